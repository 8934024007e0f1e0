package com.dorvanex.ima.utsonmobile.booking.models.inputs

import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Reads and writes the booking saved across a payment. The booking data is one of the
 * TicketBooking classes; its JSON names the class in "ticketClass".
 */
private val saveBookingAdapter: JsonAdapter<SaveBooking> by lazy {
    Moshi.Builder()
        .add(
            PolymorphicJsonAdapterFactory.of(TicketBooking::class.java, "ticketClass")
                .withSubtype(Journey::class.java, "Journey")
                .withSubtype(JourneyConcession::class.java, "JourneyConcession")
                .withSubtype(Platform::class.java, "Platform")
                .withSubtype(SSurcharge::class.java, "SSurcharge")
                .withSubtype(SeasonSingleIssue::class.java, "SeasonSingleIssue")
                .withSubtype(SeasonSingleRenew::class.java, "SeasonSingleRenew")
                .withSubtype(SeasonMultiIssue::class.java, "SeasonMultiIssue")
                .withSubtype(SeasonMultiRenew::class.java, "SeasonMultiRenew")
        )
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(SaveBooking::class.java)
}

/** The application's adapter for SaveBooking (SaveBooking.toJson / fromJson). */
val UtsApplication.moshiAdapter: JsonAdapter<SaveBooking>
    get() = saveBookingAdapter
