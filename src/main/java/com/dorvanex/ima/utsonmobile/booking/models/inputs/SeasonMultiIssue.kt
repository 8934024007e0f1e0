/*
 * Models the request for issuing a season pass over several source and destination stations. It
 * also carries payment, identity, medical, GST and device data. A caller fills one instance and
 * passes it to bookSeasonIssueMultiRoute. That method flattens it with toHashSeparatedString,
 * encrypts the text and appends it to a looked-up URL for an HTTP task. getSavedBooking, toJson
 * and fromJson wrap or serialize the same object without touching the network.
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
 * Moshi generates an adapter for this class at build time, and it applies the "0" defaults below
 * when a JSON key is absent; Gson is used separately in toJson and fromJson.
 */
@JsonClass(generateAdapter = true)
data class SeasonMultiIssue(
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
    var bookingMode: String,
    var paymentMode: String,
    var cpgTxnID: String,
    var bankReferenceNo: String,
    var referenceID: String,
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
    var uPassMobileNo: String,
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
    var rdsReferenceID: String,
    var appReferenceID: String
) : TicketBooking() {

    fun getSavedBooking(): SaveBooking {
        // Tags the booking as SEASON_MULTI_ISSUE so a reader of the saved booking can tell which
        // TicketBooking subtype bookingData holds.
        return SaveBooking(
            bookingType = BookingType.SEASON_MULTI_ISSUE,
            bookingData = this
        )
    }

    fun toJson(): String {
        // Gson serializes the properties by reflection, so the field names become the JSON keys
        // and the Double fields become JSON numbers.
        return Gson().toJson(this)
    }

    // This ignores the receiver's own values and returns a new instance built only from json.
    fun fromJson(json: String): SeasonMultiIssue {
        // Gson does not call the Kotlin constructor here, so a key missing from json leaves that
        // property null instead of taking its "0" default.
        return Gson().fromJson(json, SeasonMultiIssue::class.java)
    }

    // The receiving side reads fields by position, so the order here must match the constructor
    // declaration order, and a field can only be added or removed in step with that receiver.
    fun toHashSeparatedString(): String {
        // Values are joined as-is with no escaping, so an empty value gives adjacent separators,
        // as in "98##12". The Doubles use Kotlin's default formatting, so a latitude of 19.0
        // appears as "19.0".
        return mobileNumber + "#" +
                imei + "#" +
                applicationCode + "#" +
                sessionId + "#" +
                sourceStation1 + "#" +
                sourceStation2 + "#" +
                sourceStation3 + "#" +
                destinationStation1 + "#" +
                destinationStation2 + "#" +
                destinationStation3 + "#" +
                via + "#" +
                routeId + "#" +
                classCode + "#" +
                trainType + "#" +
                ticketType + "#" +
                clusterId + "#" +
                validFrom + "#" +
                dob + "#" +
                icardType + "#" +
                icardNumber + "#" +
                name + "#" +
                sex + "#" +
                address1 + "#" +
                address2 + "#" +
                address3 + "#" +
                pincode + "#" +
                fare + "#" +
                paymentCode + "#" +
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
                gstin + "#" +
                registrationId + "#" +
                sourceStationName1 + "#" +
                sourceStationName2 + "#" +
                sourceStationName3 + "#" +
                destinationStationName1 + "#" +
                destinationStationName2 + "#" +
                destinationStationName3 + "#" +
                zone + "#" +
                osType + "#" +
                notificationId + "#" +
                emergencyNo + "#" +
                bloodGroup + "#" +
                specialMedicalConcession + "#" +
                subsidyForgoPercentage + "#" +
                covidCertificateNo + "#" +
                uPassMobileNo + "#" +
                covidCertificateUserName + "#" +
                passId + "#" +
                validityFromType + "#" +
                latitude + "#" +
                longitude + "#" +
                deviceAccuracy + "#" +
                passengerSpeed + "#" +
                mobileMake + "#" +
                mobileModel + "#" +
                txnReferenceID + "#" +
                cpgResponseTime + "#" +
                paymentID + "#" +
                bankID + "#" +
                cardType + "#" +
                cardProvider + "#" +
                invoiceNo + "#" +
                cardNo + "#" +
                vpa + "#" +
                cpgStatus + "#" +
                rWalletMigrationFlag + "#" +
                chargeableAmount + "#" +
                bonusCreditAmount + "#" +
                bonusDebitAmount + "#" +
                tktTypeID + "#" +
                rdsReferenceID + "#" +
                appReferenceID
    }

    // Holds the network call as a static-style entry point, so a caller needs an instance only as
    // data, not as the receiver.
    companion object {
        /**
         * The response lambda gets whatever data, status code and use-case string the HTTP task
         * reports; no result is returned from this method itself.
         */
        fun bookSeasonIssueMultiRoute(
            context: AppCompatActivity,
            input: SeasonMultiIssue,
            response: (data: String?, isSuccess: Int, useCase: String?) -> Unit
        ) {
            // The whole hash-joined payload is encrypted with the key stored in shared data under
            // R.string.global_e_key. This must happen before the URL is built, because the
            // encrypted text is appended raw to the endpoint.
            val dataString = Encryption.urlEncrypt(
                input.toHashSeparatedString(),
                UtsApplication.getSharedData(context).getStringVar(R.string.global_e_key)
            )
            // The callback only forwards its three arguments to response unchanged. The URL is the
            // value looked up for "URLpfseason" followed by the value for
            // "pass_issue_multi_route", both resolved with the app type from resources, and then
            // the encrypted data string.
            HelpingClass.HttpAsyncTask(
                context,
                3,
                "",
                null,
                { data: String?, isSuccess: Int, useCase: String? ->
                    response(data, isSuccess, useCase)
                }
            ).execute(
                Utils().getValueFromKey("URLpfseason", context.getString(R.string.appType))
                        + Utils().getValueFromKey("pass_issue_multi_route", context.getString(R.string.appType))
                        + dataString
            )
        }
    }
}
