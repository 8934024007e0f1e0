/*
 * Holds every field of a platform-ticket booking request, which can be round-tripped through JSON
 * with Gson or wrapped in a SaveBooking. bookPlatformTicket flattens a Platform into a '#'-joined
 * string and encrypts it with a key from shared app data. It appends that result to a URL looked
 * up per app type and sends it through HelpingClass.HttpAsyncTask. The HTTP result is passed back
 * through the caller's callback.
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

data class Platform(
    var mob : String ,
    var imei : String ,
    var appCode : String ,
    var sessionID : String ,
    var station : String ,
    var passenger : String ,
    var fare : String ,
    var journeyDate : String ,
    var paymentCode : String  ,
    var latitude : Double ,
    var longitude : Double ,
    var deviceAccuracy : Double  ,
    var passengerSpeed : Double ,
    var osBuildVersion : String ,
    var bookingMode : String ,
    var paymentMode : String ,
    var cpgTxnID : String ,
    var bankReferenceNo : String ,
    var referenceID : String ,
    var paymentConfirmTime : String ,
    var paymentStatus : String ,
    var cpgErrorMessage : String ,
    var bankDeductedAmount : String  ,
    var bookLatitude : Double ,
    var bookLongitude : Double ,
    var bookDeviceAccuracy : Double  ,
    var gpsSearchMode : String ,
    var registrationID : String ,
    var stationName : String ,
    var zone : String  ,
    var osType : String ,
    var notificationID : String ,
    var mobileMake : String  ,
    var mobileModel : String  ,
    var covidCertNo : String  ,
    var upassMob : String  ,
    var covidCertName : String  ,
    var passID : String  ,
    var txnReferenceID : String  ,
    var cpgResponseTime : String  ,
    var paymentID : String  ,
    var bankID : String  ,
    var cardType : String  ,
    var cardProvider : String  ,
    var invoiceNo : String  ,
    var cardNo : String  ,
    var vpa : String  ,
    var cpgPayStatus : String  ,
    var rwalletMigrationFlag : String  ,
    var chargeableAmount : String  ,
    var bonusCreditAmount : String  ,
    var bonusDebitAmount : String  ,
    var tktTypeID : String  ,
    var rdsReferenceID : String  ,
    var appReferenceID : String

) : TicketBooking() {


    // Reads nothing from the receiver and returns a new instance parsed by Gson, so any existing
    // Platform can be used to call it.
    fun fromJson(json: String): Platform {
        Gson().run {
            val mm: Platform = fromJson(json, Platform::class.java)
            return mm
        }
    }

    companion object{

        /**
         * Needs the activity both for shared data, to get the encryption key, and for string
         * resources, to get the app type. The response lambda receives the task's result, checkSum
         * and command unchanged, with checkSum arriving as status.
         */
        fun bookPlatformTicket(
            context: AppCompatActivity,
            platformInput: Platform,
            response: (response: String?, status: Int, command: String?) -> Unit,
        ) {
            // The encrypted text is concatenated straight onto the request URL, so the whole
            // booking travels in the URL rather than in a body.
            var inputEncryptedPfs =
                Encryption.urlEncrypt(
                    platformInput.toHashSeparated(),
                    UtsApplication.getSharedData(context)
                        .getStringVar(R.string.global_e_key)
                )

            // The forwarding lambda is the only route by which the result reaches the caller.
            val hi = HelpingClass.HttpAsyncTask(
                context, 3, "",
                null,
                InterFaceClass.webServiceCallBack{ result, checkSum, command ->
                    response.invoke(result, checkSum, command) }
            )

            // The URL is the value for key "URLpfseason", then the value for
            // "pft_book_pft_ticket", then the payload, with no separators added, so the looked-up
            // values must supply any '/' or '?'.
            hi.execute(
                (Utils().getValueFromKey(
                    "URL"+"pfseason",
                    context.getString(R.string.appType)

                )
                        + Utils().getValueFromKey(
                    "pft_book_pft_ticket",
                    context.getString(R.string.appType)
                ) +inputEncryptedPfs
                        )
            )
        }
    }

    // Passes this same instance as bookingData, tagged PLATFORM.
    fun getSavedBooking() = SaveBooking(
        bookingType = BookingType.PLATFORM,
        bookingData = this)

    fun toJson(): String = Gson().toJson(this)

    // Values are positional and unescaped, so the order must match what the receiver expects and
    // no value may contain '#'. Empty strings give adjacent separators, as in "a##b". Doubles use
    // toString, so 19.07 becomes "19.07".
    fun toHashSeparated(): String {
        return arrayOf(
            mob, imei, appCode , sessionID ,station ,passenger ,fare , journeyDate
            ,paymentCode ,latitude ,longitude ,deviceAccuracy ,passengerSpeed ,osBuildVersion ,bookingMode
            ,paymentMode  ,cpgTxnID ,bankReferenceNo ,referenceID ,paymentConfirmTime ,paymentStatus  ,cpgErrorMessage  ,
            bankDeductedAmount  ,bookLatitude  ,bookLongitude  ,bookDeviceAccuracy ,gpsSearchMode  ,registrationID ,stationName  ,
            zone  ,osType  ,notificationID ,mobileMake  ,mobileModel  ,covidCertNo  ,
            upassMob  ,covidCertName  ,passID ,txnReferenceID  ,cpgResponseTime ,paymentID  ,bankID  ,
            cardType  ,cardProvider  ,invoiceNo  ,cardNo  ,vpa  ,cpgPayStatus  ,rwalletMigrationFlag  ,
            chargeableAmount ,bonusCreditAmount  ,bonusDebitAmount ,tktTypeID  ,rdsReferenceID ,appReferenceID  ).joinToString("#")
    }
}
