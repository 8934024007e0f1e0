/*
 * Immutable holder for a fare request: the source and destination codes, the via point, the adult
 * and child counts, and the ticket, train and class choices.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney.model

data class FareInput(
    private val sourceCode: String,
    private val destinationCode: String,
    private val via: String,
    private val adult: Int,
    private val child: Int,
    private val ticketType: String,
    private val trainType: String,
    private val ticketClass: String
)
