/*
 * Builds the request that asks the payment gateway for a booking reference and turns it into JSON.
 * getBookReferenceInput reads the saved booking's data and picks the fields by its runtime kind:
 * plain journey, concession journey or surcharge. It converts the booking's values to the
 * request's types, for example mode flags to Short and the route ID to Long. It leaves tktTypeID,
 * bankID, ip and user_agent at their defaults. These, like paymentCode, are vars and must be
 * assigned on the returned object before toJson, which reads the values at the moment it is
 * called.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge.model

import android.content.Context
import com.dorvanex.ima.utsonmobile.booking.models.inputs.Journey
import com.dorvanex.ima.utsonmobile.booking.models.inputs.JourneyConcession
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SSurcharge
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SaveBooking
import com.google.gson.Gson
import java.math.BigDecimal

/**
 * Request body of payment_gateway_book_ref_id for a journey or superfast-surcharge payment: the
 * booking the reference is asked for, sent as JSON (Gson, so the property names are the keys).
 * Payment code, bank ID, IP, user agent and wallet ticket type are set by the payment screen.
 */
data class BookReferenceInput(
    val mob: String = "",
    val imei: String = "",
    val appCode: String = "",
    val sessionID: Int = 0,
    val source: String = "",
    val destination: String = "",
    val via: String = "",
    val routeID: Long = 0,
    val classCode: String = "",
    val trainType: String = "",
    val tktType: String = "",
    val journeyDate: String = "",
    val adult: Int = 0,
    val child: Int = 0,
    val fare: BigDecimal = BigDecimal.ZERO,
    var paymentCode: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val deviceAccuracy: Double = 0.0,
    val passengerSpeed: Double = 0.0,
    val osBuildVersion: String = "",
    val bookingMode: Short = 0,
    val bookLatitude: Double = 0.0,
    val bookLongitude: Double = 0.0,
    val bookDeviceAccuracy: Double = 0.0,
    val gpsSearchMode: Short = 0,
    val registrationID: String = "",
    val zone: String = "",
    val sourceStationName: String = "",
    val destinationStationName: String = "",
    val gstPassengerName: String = "",
    val GstIN: String = "",
    val osType: String = "",
    val notificationID: String = "",
    val mobileMake: String = "",
    val mobileModel: String = "",
    val concessionCode: String = "",
    val oldUTSNumber: String = " ",
    val validityType: String = "",
    val rwalletMigrationFlag: Short = 0,
    val chargeableAmount: BigDecimal = BigDecimal.ZERO,
    val bonusCreditAmount: BigDecimal = BigDecimal.ZERO,
    val bonusDebitAmount: BigDecimal = BigDecimal.ZERO,
    var tktTypeID: Short = 0,
    var bankID: Int = 0,
    var ip: String = "",
    var user_agent: String = ""
) {
    // The journey and concession branches pass their first 36 arguments by position, so they
    // depend on the constructor's property order: moving or inserting a property of the same type
    // shifts values under the wrong keys without a compile error. A routeID that is not a whole
    // number, e.g. "12A", becomes 0, while "1205" becomes 1205. Only the journey branch turns a
    // null GST number into an empty string. Only the surcharge branch fills oldUTSNumber and
    // validityType and sends its passenger count as adult; it leaves via, route, train, ticket
    // type, child and station names at their defaults.
    companion object {
        /**
         * Built from the saved booking, which holds every field of the request; sb (the same
         * booking '#'-separated) adds nothing to it. Another kind of booking, or none, gives an
         * all-default request.
         */
        fun getBookReferenceInput(sb: StringBuilder, ticket: SaveBooking?, context: Context): BookReferenceInput =
            when (val b = ticket?.bookingData) {
                is Journey -> BookReferenceInput(
                    b.mobile, b.imei, b.appCode, b.sessionID.toInt(), b.source, b.destination, b.via,
                    b.routeID.toLongOrNull() ?: 0, b.classCode, b.trainType, b.ticketType, b.journeyDate,
                    b.adult.toInt(), b.child.toInt(), BigDecimal(b.fare), b.paymentCode, b.latitude, b.longitude,
                    b.deviceAccuracy, b.passengerSpeed, b.osBuildVersion, b.bookingMode.toShort(),
                    b.bookLatitude, b.bookLongitude, b.bookDeviceAccuracy, b.gpsSearchMode.toShort(),
                    b.registrationID, b.zone, b.sourceStationName, b.destinationStationName,
                    b.gstPassengerName, b.gstIN ?: "", b.osType, b.notificationID, b.mobileMake, b.mobileModel,
                    rwalletMigrationFlag = b.rwalletMigrationFlag.toShort(),
                    chargeableAmount = BigDecimal(b.chargeableAmountRWallet),
                    bonusCreditAmount = BigDecimal(b.bonusCreditAmountRWallet),
                    bonusDebitAmount = BigDecimal(b.bonusDebitAmountRWallet)
                )
                is JourneyConcession -> BookReferenceInput(
                    b.mobile, b.imei, b.appCode, b.sessionID.toInt(), b.source, b.destination, b.via,
                    b.routeID.toLongOrNull() ?: 0, b.classCode, b.trainType, b.ticketType, b.journeyDate,
                    b.adult.toInt(), b.child.toInt(), BigDecimal(b.fare), b.paymentCode, b.latitude, b.longitude,
                    b.deviceAccuracy, b.passengerSpeed, b.osBuildVersion, b.bookingMode.toShort(),
                    b.bookLatitude, b.bookLongitude, b.bookDeviceAccuracy, b.gpsSearchMode.toShort(),
                    b.registrationID, b.zone, b.sourceStationName, b.destinationStationName,
                    b.gstPassengerName, b.gstIN, b.osType, b.notificationID, b.mobileMake, b.mobileModel,
                    concessionCode = b.concessionCode,
                    rwalletMigrationFlag = b.rwalletMigrationFlag.toShort(),
                    chargeableAmount = BigDecimal(b.chargeableAmountRWallet),
                    bonusCreditAmount = BigDecimal(b.bonusCreditAmountRWallet),
                    bonusDebitAmount = BigDecimal(b.bonusDebitAmountRWallet)
                )
                is SSurcharge -> BookReferenceInput(
                    b.mobile, b.imei, b.appCode, b.sessionID.toInt(), b.source, b.destination,
                    classCode = b.classCode, journeyDate = b.journeyDate, adult = b.passenger,
                    fare = BigDecimal.valueOf(b.fare), paymentCode = b.paymentCode, latitude = b.latitude,
                    longitude = b.longitude, deviceAccuracy = b.deviceAccuracy, passengerSpeed = b.passengerSpeed,
                    osBuildVersion = b.osBuildVersion, bookingMode = b.bookingMode.toShort(),
                    bookLatitude = b.bookLatitude, bookLongitude = b.bookLongitude,
                    bookDeviceAccuracy = b.bookDeviceAccuracy, gpsSearchMode = b.gpsSearchMode.toShort(),
                    registrationID = b.registrationID, zone = b.zone, gstPassengerName = b.gstPassengerName,
                    GstIN = b.gstIN, osType = b.osType, notificationID = b.notificationID,
                    mobileMake = b.mobileMake, mobileModel = b.mobileModel, oldUTSNumber = b.utsNumber,
                    validityType = b.validityType,
                    rwalletMigrationFlag = b.rwalletMigrationFlag.toShort(),
                    chargeableAmount = BigDecimal(b.chargeableAmountRWallet),
                    bonusCreditAmount = BigDecimal(b.bonusCreditAmountRWallet),
                    bonusDebitAmount = BigDecimal(b.bonusDebitAmountRWallet)
                )
                else -> BookReferenceInput()
            }
    }

    fun toJson(): String = Gson().toJson(this, BookReferenceInput::class.java)
}
