/*
 * Holds every value needed to renew a season pass across multiple routes and sends it to the
 * server. A caller fills a SeasonMultiRenew and passes it to bookSeasonRenewMultiRoute, which
 * flattens it with toHashSeparatedString, encrypts that text with a key from shared app data, and
 * appends it to a looked-up URL run through HelpingClass.HttpAsyncTask. The same object can also
 * be wrapped as a SEASON_MULTI_RENEW saved booking or converted to and from JSON with Gson.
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

/**
 * Moshi generates an adapter for this class, while the JSON helpers below use Gson; the
 * payment-gateway fields defaulting to "0" can be omitted by callers and are still sent as "0".
 */
@JsonClass(generateAdapter = true)
data class SeasonMultiRenew(
    var mobileNumber: String,
    var imei: String,
    var applicationCode: String,
    var sessionId: String,
    var sourceStation1: String,
    var sourceStation2: String,
    var sourceStation3: String,
    var destinationStation1: String,
    var destinationStation2: String,
    var destinationStation3: String,
    var via: String,
    var routeId: String,
    var classCode: String,
    var trainType: String,
    var ticketType: String,
    var clusterId: String,
    var validFrom: String,
    var dob: String,
    var oldUtsNumber: String,
    var icardType: String,
    var icardNumber: String,
    var name: String,
    var sex: String,
    var address1: String,
    var address2: String,
    var address3: String,
    var pincode: String,
    var fare: String,
    var paymentCode: String,
    var server: String,
    var bookingMode: String,
    var paymentMode: String,
    var cpgTxnId: String,
    var bankReferenceNo: String,
    var referenceId: String,
    var paymentConfirmTime: String,
    var paymentStatus: String,
    var cpgErrorMessage: String,
    var bankDeductedAmount: String,
    var gstPassengerName: String,
    var gstin: String,
    var registrationId: String,
    var sourceStationName1: String,
    var sourceStationName2: String,
    var sourceStationName3: String,
    var destinationStationName1: String,
    var destinationStationName2: String,
    var destinationStationName3: String,
    var zone: String,
    var osType: String,
    var notificationId: String,
    var emergencyNo: String,
    var bloodGroup: String,
    var specialMedicalConcession: String,
    var subsidyForgoPercentage: String,
    var covidCertificateNo: String,
    var upassMobileNo: String,
    var covidCertificateUserName: String,
    var passId: String,
    var validityFromType: String,
    var latitude: Double,
    var longitude: Double,
    var deviceAccuracy: Double,
    var passengerSpeed: Double,
    var mobileMake: String,
    var mobileModel: String,
    var txnReferenceID: String,
    var cpgResponseTime: String = "0",
    var paymentID: String = "0",
    var bankID: String = "0",
    var cardType: String = "0",
    var cardProvider: String = "0",
    var invoiceNo: String = "0",
    var cardNo: String = "0",
    var vpa: String = "0",
    var cpgStatus: String = "0",
    var rWalletMigrationFlag: String,
    var chargeableAmount: String,
    var bonusCreditAmount: String,
    var bonusDebitAmount: String,
    var tktTypeID: String,
    var rdsReferenceID: String
    , var appReferenceID: String) : TicketBooking() {

    // Tags this object as a SEASON_MULTI_RENEW booking so it can be stored alongside other
    // TicketBooking kinds.
    fun getSavedBooking(): SaveBooking {
        return SaveBooking(bookingType = BookingType.SEASON_MULTI_RENEW, bookingData = this)
    }

    // Builds a new instance from the JSON text without reading or changing the receiver, so any
    // existing instance can be used to call it.
    fun fromJson(json: String): SeasonMultiRenew = Gson().fromJson(json, SeasonMultiRenew::class.java)

    // Gson counterpart of fromJson.
    fun toJson(): String = Gson().toJson(this)

    // Joins every field with '#' in declaration order, with no '#' after appReferenceID; inserting
    // or moving a field shifts every later position. Doubles use Kotlin's toString, so a latitude
    // of 19.0 appears as "19.0".
    fun toHashSeparatedString(): String
            = "$mobileNumber#$imei#$applicationCode#$sessionId#$sourceStation1#$sourceStation2#$sourceStation3#" +
            "$destinationStation1#$destinationStation2#$destinationStation3#" +
            "$via#$routeId#$classCode#$trainType#$ticketType#$clusterId#" +
            "$validFrom#$dob#$oldUtsNumber#$icardType#" +
            "$icardNumber#$name#$sex#$address1#$address2#$address3#" +
            "$pincode#$fare#$paymentCode#$server#$bookingMode#$paymentMode#" +
            "$cpgTxnId#$bankReferenceNo#$referenceId#$paymentConfirmTime#$paymentStatus#" +
            "$cpgErrorMessage#$bankDeductedAmount#$gstPassengerName#" +
            "$gstin#$registrationId#$sourceStationName1#$sourceStationName2#" +
            "$sourceStationName3#$destinationStationName1#$destinationStationName2#" +
            "$destinationStationName3#$zone#$osType#$notificationId#$emergencyNo#" +
            "$bloodGroup#$specialMedicalConcession#$subsidyForgoPercentage#$covidCertificateNo#$upassMobileNo#$covidCertificateUserName#$passId#$validityFromType" +
            "#$latitude#$longitude#$deviceAccuracy#$passengerSpeed#$mobileMake#$mobileModel#$txnReferenceID#$cpgResponseTime#$paymentID#$bankID#" +
            "$cardType#$cardProvider#$invoiceNo#$cardNo#$vpa#" +
            "$cpgStatus#$rWalletMigrationFlag#" +
            "$chargeableAmount#" +
            "$bonusCreditAmount#" +
            "$bonusDebitAmount#" +
            "$tktTypeID#" +
            "$rdsReferenceID#"+
            "$appReferenceID"

    companion object {
        /**
         * The callback receives the result text, status code and tag exactly as HttpAsyncTask
         * reports them.
         */
        fun bookSeasonRenewMultiRoute(
            context: AppCompatActivity,
            input: SeasonMultiRenew,
            response: (result: String?, status: Int, tag: String?) -> Unit
        ) {
            // The whole hash-separated string is encrypted in one piece with the global_e_key
            // value from shared app data, so that key must already be stored.
            val encryptedParams = Encryption.urlEncrypt(
                input.toHashSeparatedString(),
                UtsApplication.getSharedData(context).getStringVar(R.string.global_e_key)
            )
            // The URL is the URLpfseason base plus the pass_renew_multi_route path, each looked up
            // for the current appType, with the encrypted text appended directly and no separator.
            HelpingClass.HttpAsyncTask(context, 3, "", null) { result, status, tag ->
                response(result, status, tag)
            }.execute(Utils().getValueFromKey("URLpfseason", context.getString(R.string.appType)) +
                    Utils().getValueFromKey("pass_renew_multi_route", context.getString(R.string.appType)) +
                    encryptedParams)
        }
    }
}
