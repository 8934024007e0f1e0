/*
 * Builds and sends the journey-ticket booking request from one object holding every request field,
 * with the payment result fields declared var so they can be reassigned after construction.
 * bookJourneyTicket turns the instance into a '#'-joined string with toHashSeparated, encrypts it
 * with a key read from shared data, appends the result to a URL assembled from two Utils lookups
 * for the app type, and runs an HttpAsyncTask whose callback goes straight to the caller. toJson
 * and fromJson round-trip the object through Gson, and getSavedBooking wraps it as a SaveBooking
 * of type JOURNEY_NORMAL.
 */
package com.dorvanex.ima.utsonmobile.booking.models.inputs

import androidx.appcompat.app.AppCompatActivity
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.google.gson.Gson
import com.squareup.moshi.JsonClass

/*
* Ticket reservation request parameter
* */
@JsonClass(generateAdapter = true)
data class Journey(
    val mobile : String, //Mobile number of registered user
    val imei : String, // IMEI no of device
   val appCode :String,
   val sessionID: String, // Session id
   val source: String,
    val destination :String,
   val via: String,
    val routeID : String,
    val classCode: String,
    val trainType : String,
    val ticketType: String,
   val journeyDate : String, // Date of journey
   val adult :String, // Total No of Adult traveler
    val child :String, // Total No of Child  traveler
    val seniorMen: String, // Total No of SeniorMen  traveler
    val seniorWomen : String,
    val fare : String,
    val paymentCode :String,
    val latitude : Double,
    val longitude : Double,
    val deviceAccuracy : Double,
    val passengerSpeed : Double,
   val osBuildVersion : String, // OS version
   val bookingMode :String,
   var paymentMode :String, // Payment mode
   var cpgTxnID : String, // CPG transaction ID
   var bankReferenceNo :String,// Bank reference number
   var referenceID : String, // Reference id
   var paymentConfirmTime :String, // Payment confirm time
   var paymentStatus : String, // Payment status
   var cpgErrorMessage : String, // CPG error message
   var bankDeductedAmount : String, // Bank deducted amount
    val gstPassengerName : String,
    val gstIN : String?,
    val bookLatitude : Double, // Booking latitude
    val bookLongitude : Double, // Booking longitude
   val bookDeviceAccuracy : Double, // Accuracy of Lat Lang
   val gpsSearchMode : Int,
   val registrationID : String,
   val sourceStationName : String,
   val destinationStationName : String,
   val zone : String,
    val osType : String,
   val notificationID: String,
   val mobileMake: String, //mobile company
   val mobileModel: String, // mobile model
    val uPassCertNumber : String,
    val uPassMobNumber :String,
   val uPassPsgName : String,
    val uPassID : String,
   val txnReferenceID: String,
   val cpgResponseTime : String,
    val paymentID : String,
    val bankID : String,
   val cardType: String,
   val cardProvider : String,
   val invoiceNo : String,
    val cardNo : String,
   val vpa: String,
   val cpgPayStatus : String,
   val rwalletMigrationFlag: String,
   val chargeableAmountRWallet: String,
   val bonusCreditAmountRWallet: String,
   val bonusDebitAmountRWallet: String,
   val tktTypeIDRWallet: String,
   val rdsReferenceID: String,
   val appReferenceID: String,
val oldUTSNumber: String = " ",
 var  capacityEnabledFlag: Int = -1
):TicketBooking() {
    companion object {
        /**
         * The three values that HttpAsyncTask passes to its callback reach response unchanged, in
         * the same order: result, rescode and error.
         */
        fun bookJourneyTicket(context: AppCompatActivity, journeyInput: Journey, response: (String?, Int, String?) -> Unit) {
            // The payload is the encrypted form of toHashSeparated, so the field order there is
            // exactly the order the request carries, and any reordering changes the request.
            val journeyEn =
                Encryption.urlEncrypt(
                    journeyInput.toHashSeparated(),
                    UtsApplication.getSharedData(context)
                        .getStringVar (R.string.global_e_key)
                )
            // The URL is the "URL" value followed by the "tkt_book_jrny_tkt" value, both looked up
            // for the same app type, with the encrypted payload appended directly and no separator
            // added here.
            HelpingClass.HttpAsyncTask(
                context,
                3,
                "",
                null, { result, rescode, error -> response(result, rescode, error) }).execute(
                Utils().getValueFromKey("URL", context.getString (R.string.appType)) +
                    Utils().getValueFromKey(
                        "tkt_book_jrny_tkt",
                        context.getString (R.string.appType)
                    ) + journeyEn
            )
        }
    }

    // Although it is an instance method, it reads nothing from this and returns a new Journey
    // built from the JSON. Gson does not run the Kotlin constructor for this class, so fields
    // missing from the JSON do not receive their defaults (a space for oldUTSNumber and -1 for
    // capacityEnabledFlag).
    fun fromJson(json: String): Journey = Gson().fromJson(json, Journey::class.java)

    // The current instance, including any payment fields already reassigned, becomes the booking
    // data, tagged BookingType.JOURNEY_NORMAL.
    fun getSavedBooking(): SaveBooking = SaveBooking(
        bookingType = BookingType.JOURNEY_NORMAL,
        bookingData = this
    )

    // Serializes every property at its current value, including the var payment fields, in the
    // shape that fromJson reads back.
    fun toJson(): String = Gson().toJson(this)

    // All fields in request order, separated by '#'
    fun toHashSeparated(): String {
        // Joins 69 values with 68 '#' separators. The comments marked 10 and 15 give zero-based
        // positions: ticketType is at 10 and seniorWomen at 15. Doubles use Kotlin's toString, so
        // a latitude of 19.0 appears as "19.0", and a null gstIN is written as the text "null".
        // With the defaults, the string ends in "# #-1". A '#' inside any value would add a field
        // boundary and move every later field one position along.
        return mobile + "#" +
                imei + "#" +
                appCode + "#" +
                sessionID + "#" +
                source + "#" +
                destination + "#" +
                via + "#" +
                routeID + "#" +
                classCode + "#" +
                trainType + "#" +
                ticketType + "#" + //10
                journeyDate + "#" +
                adult + "#" +
                child + "#" +
                seniorMen + "#" +
                seniorWomen + "#" +  //15
                fare + "#" +
                paymentCode + "#" +
                latitude + "#" +
                longitude + "#" +
                deviceAccuracy + "#" +
                passengerSpeed + "#" +
                osBuildVersion + "#" +
                bookingMode + "#" +
                paymentMode + "#" +
                cpgTxnID + "#" +
                bankReferenceNo + "#" +
                referenceID + "#" +
                paymentConfirmTime + "#" +
                paymentStatus + "#" +
                cpgErrorMessage + "#" +
                bankDeductedAmount + "#" +
                gstPassengerName + "#" +
                gstIN + "#" +
                bookLatitude + "#" +
                bookLongitude + "#" +
                bookDeviceAccuracy + "#" +
                gpsSearchMode + "#" +
                registrationID + "#" +
                sourceStationName + "#" +
                destinationStationName + "#" +
                zone + "#" +
                osType + "#" +
                notificationID + "#" +mobileMake + "#" +
                mobileModel + "#" +
                uPassCertNumber + "#" +
                uPassMobNumber + "#" +
                uPassPsgName + "#"+
                uPassID + "#"+
                txnReferenceID + "#" +
                cpgResponseTime + "#" +
                paymentID + "#" +
                bankID + "#" +
                cardType + "#" +
                cardProvider + "#" +
                invoiceNo + "#" +
                cardNo + "#" +
                vpa + "#" +
                cpgPayStatus + "#" +  rwalletMigrationFlag + "#" + chargeableAmountRWallet + "#"+bonusCreditAmountRWallet+ "#"+bonusDebitAmountRWallet+ "#"+tktTypeIDRWallet+"#"+rdsReferenceID+"#"+appReferenceID+"#"+oldUTSNumber+"#"+capacityEnabledFlag
    }

}
