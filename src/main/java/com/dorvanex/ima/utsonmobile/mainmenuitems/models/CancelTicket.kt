/*
 * Holds a ticket cancellation response as Gson maps it from JSON: a response code and message,
 * plus the cancelled ticket's route, passenger counts, class, fare, payment and journey details.
 * Gson matches each property to the JSON key named in its @SerializedName, so the Kotlin names can
 * differ from the wire names.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.models

import com.google.gson.annotations.SerializedName

/**
 * Only the two concession fields are declared nullable; every other property is expected to be
 * present in the response.
 */
data class CancelTicket(
    @SerializedName("respCode") val responseCode: Int,
    @SerializedName("respMessage") val responseMessage: String,
    @SerializedName("routeID") val routeId: Long,
    @SerializedName("source") val source: String,
    @SerializedName("destination") val destination: String,
    @SerializedName("via") val via: String,
    @SerializedName("adult") val adultCount: Int,
    @SerializedName("child") val childCount: Int,
    @SerializedName("classCode") val classCode: String,
    @SerializedName("tktType") val ticketType: String,
    @SerializedName("trainType") val trainType: String,
    @SerializedName("fare") val fare: Double,
    @SerializedName("utsNumber") val utsNumber: String,
    @SerializedName("txnTime") val transactionTime: String,
    @SerializedName("paymentCode") val paymentCode: String,
    @SerializedName("bookingMode") val bookingMode: Int,
    @SerializedName("jrnyDate") val journeyDate: String,
    @SerializedName("icardFlag") val iCardFlag: Int,
    @SerializedName("concessionFormNo") val concessionFormNo: String?,
    @SerializedName("concessionCode") val concessionCode: String?,
)
