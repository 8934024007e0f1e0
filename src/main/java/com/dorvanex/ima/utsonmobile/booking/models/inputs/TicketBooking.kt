/*
 * Sealed base type for the ticket data held in SaveBooking.bookingData.
 */
package com.dorvanex.ima.utsonmobile.booking.models.inputs

sealed class TicketBooking
