package com.dorvanex.ima.utsonmobile.booking.models.inputs

import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Reads and writes the booking saved across a payment. The booking data is one of the
 * TicketBooking classes; its JSON names the class (simple name) in "ticketClass".
 */
private val saveBookingAdapter: JsonAdapter<SaveBooking> by lazy {
    Moshi.Builder()
        .add(
            TicketBooking::class.sealedSubclasses.fold(
                PolymorphicJsonAdapterFactory.of(TicketBooking::class.java, "ticketClass")
            ) { factory, subclass -> factory.withSubtype(subclass.java, subclass.java.simpleName) }
        )
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(SaveBooking::class.java)
}

/** The application's adapter for SaveBooking (SaveBooking.toJson / fromJson). */
val UtsApplication.moshiAdapter: JsonAdapter<SaveBooking>
    get() = saveBookingAdapter
