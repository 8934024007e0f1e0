/*
 * Builds and sends the request that issues a single-route season pass. bookSeasonIssueSingleRoute
 * joins every field into one "#"-separated string via toHashSeparatedString, encrypts it with a
 * key read from the application's shared data, and appends the result to a URL made from two
 * lookups keyed by the app type. It then runs HelpingClass.HttpAsyncTask with that URL, and the
 * task's callback goes straight back to the caller. toJson and fromJson give a Gson JSON form, and
 * getSavedBooking wraps the instance in a SaveBooking tagged SEASON_SINGLE_ISSUE.
 */
package com.dorvanex.ima.utsonmobile.booking.models.inputs

import androidx.appcompat.app.AppCompatActivity

import valretro.`in`.org.cris.com.valretro.Utils

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.google.gson.Gson
import com.squareup.moshi.JsonClass

/**
 * Moshi generates a JsonAdapter for this class at build time. The nine payment fields from
 * cpgResponseTime to cpgStatus default to "0", so a caller can leave them out and they still fill
 * their slots in the joined string.
 */
@JsonClass(generateAdapter = true)
data class SeasonSingleIssue(
    var mobileNumber: String,
    var imei: String,
    var applicationCode: String,
    var sessionId: String,
    var source: String,
    var destination: String,
    var via: String,
    var routeId: String,
    var classCode: String,
    var trainType: String,
    var ticketType: String,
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
    var sourceStationName: String,
    var destinationStationName: String,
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
    var passID: String,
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
    companion object {
        /**
         * Returns at once, because the network call runs in the async task. The result arrives
         * later through response, which gets the type, response code and exception message exactly
         * as the web-service callback passes them. context supplies both the shared data that
         * holds the key and the appType string resource.
         */
        fun bookSeasonIssueSingleRoute(
            context: AppCompatActivity,
            input: SeasonSingleIssue,
            response: (type: String?, response: Int, exceptionMessage: String?) -> Unit
        ) {
            // The payload must be encrypted before the URL is assembled, since the encrypted text
            // is its final segment. The key is read again from shared data under
            // R.string.global_e_key on every call.
            val encData = Encryption.urlEncrypt(
                input.toHashSeparatedString(),
                UtsApplication.getSharedData(context).getStringVar(R.string.global_e_key)
            )

            // The arguments 3, "" and null go to HttpAsyncTask unchanged. The URL is the
            // "URLpfseason" value, then the "pass_issue_single_route" value, then encData, joined
            // with nothing in between, so any separator must already be part of the looked-up
            // values.
            HelpingClass.HttpAsyncTask(
                context,
                3,
                "",
                null,
                InterFaceClass.webServiceCallBack { type, responseCode, exceptionMessage ->
                    response(type, responseCode, exceptionMessage)
                }
            ).execute(
                Utils().getValueFromKey(
                    "URLpfseason",
                    context.getString(R.string.appType)
                ) +
                        Utils().getValueFromKey(
                            "pass_issue_single_route",
                            context.getString(R.string.appType)
                        ) +
                        encData
            )
        }
    }
    // Gson builds a new object by reflection and leaves the receiver unchanged. Because this is an
    // instance method, it can only be called on an existing object.
    fun fromJson(json: String): SeasonSingleIssue = Gson().fromJson(json, SeasonSingleIssue::class.java)

    // Gson serializes the properties by reflection, so the Double fields come out as JSON numbers,
    // not strings.
    fun toJson(): String = Gson().toJson(this)

    // The order of the calls fixes each value's position in the payload, so adding, removing or
    // reordering a property changes the layout. Values are not escaped, so one containing "#" adds
    // an extra separator. Doubles use toString, so a latitude of 19.5 becomes "19.5". With
    // mobileNumber "98" and imei "35" the string starts "98#35#". Default payment fields give
    // "0#0#0#0#0#0#0#0#0", and appReferenceID ends the string with no trailing "#".
    fun toHashSeparatedString() =
        mobileNumber.plus("#")
            .plus(imei).plus("#")
            .plus(applicationCode).plus("#")
            .plus(sessionId).plus("#")
            .plus(source).plus("#")
            .plus(destination).plus("#")
            .plus(via).plus("#")
            .plus(routeId).plus("#")
            .plus(classCode).plus("#")
            .plus(trainType).plus("#")
            .plus(ticketType).plus("#")
            .plus(validFrom).plus("#")
            .plus(dob).plus("#")
            .plus(icardType).plus("#")
            .plus(icardNumber).plus("#")
            .plus(name).plus("#")
            .plus(sex).plus("#")
            .plus(address1).plus("#")
            .plus(address2).plus("#")
            .plus(address3).plus("#")
            .plus(pincode).plus("#")
            .plus(fare).plus("#")
            .plus(paymentCode).plus("#")
            .plus(bookingMode).plus("#")
            .plus(paymentMode).plus("#")
            .plus(cpgTxnID).plus("#")
            .plus(bankReferenceNo).plus("#")
            .plus(referenceID).plus("#")
            .plus(paymentConfirmTime).plus("#")
            .plus(paymentStatus).plus("#")
            .plus(cpgErrorMessage).plus("#")
            .plus(bankDeductedAmount).plus("#")
            .plus(gstPassengerName).plus("#")
            .plus(gstin).plus("#")
            .plus(registrationId).plus("#")
            .plus(sourceStationName).plus("#")
            .plus(destinationStationName).plus("#")
            .plus(zone).plus("#")
            .plus(osType).plus("#")
            .plus(notificationId).plus("#")
            .plus(emergencyNo).plus("#")
            .plus(bloodGroup).plus("#")
            .plus(specialMedicalConcession).plus("#")
            .plus(subsidyForgoPercentage).plus("#")
            .plus(covidCertificateNo).plus("#")
            .plus(uPassMobileNo).plus("#")
            .plus(covidCertificateUserName).plus("#")
            .plus(passID).plus("#")
            .plus(validityFromType).plus("#")
            .plus(latitude).plus("#")
            .plus(longitude).plus("#")
            .plus(deviceAccuracy).plus("#")
            .plus(passengerSpeed).plus("#")
            .plus(mobileMake).plus("#")
            .plus(mobileModel).plus("#")
            .plus(txnReferenceID).plus("#")
            .plus(cpgResponseTime).plus("#")
            .plus(paymentID).plus("#")
            .plus(bankID).plus("#")
            .plus(cardType).plus("#")
            .plus(cardProvider).plus("#")
            .plus(invoiceNo).plus("#")
            .plus(cardNo).plus("#")
            .plus(vpa).plus("#")
            .plus(cpgStatus).plus("#")
            .plus(rWalletMigrationFlag).plus("#")
            .plus(chargeableAmount).plus("#")
            .plus(bonusCreditAmount).plus("#")
            .plus(bonusDebitAmount).plus("#")
            .plus(tktTypeID).plus("#")
            .plus(rdsReferenceID).plus("#")
            .plus(appReferenceID)

    // Passes this instance itself as bookingData, with no copy made here, and tags it
    // SEASON_SINGLE_ISSUE.
    fun getSavedBooking(): SaveBooking = SaveBooking(
        bookingType = BookingType.SEASON_SINGLE_ISSUE,
        bookingData = this
    )
}
