/*
 * Lists every kind of booking that SaveBooking.bookingType can name for payment-issue messages.
 */
package com.dorvanex.ima.utsonmobile.booking.models.inputs

enum class BookingType {
    PLATFORM,
    JOURNEY_NORMAL,
    JOURNEY_CONCESSION,
    SUPERFAST_SURCHARGE,
    SEASON_SINGLE_ISSUE,
    SEASON_SINGLE_RENEW,
    SEASON_MULTI_ISSUE,
    SEASON_MULTI_RENEW
}
