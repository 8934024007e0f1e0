/*
 * Holds every field of a superfast surcharge booking request and converts it into the forms that
 * are sent and saved. To book, the companion function joins the fields with toHashSeparated,
 * encrypts that string with a key from the app's shared data, and appends the result to a URL
 * built from two Utils lookups. It then runs the request on HelpingClass.HttpAsyncTask. toJson and
 * fromJson round-trip the object through Gson, and getSavedBooking wraps it for storage. The
 * payment-result fields from paymentMode to bankDeductedAmount are var, so they can be set after
 * construction and before serialisation.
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
 * Moshi generates an adapter from this annotation, while toJson and fromJson use Gson, so in both
 * cases the property names become the JSON keys.
 */
@JsonClass(generateAdapter = true)
data class SSurcharge(
    val mobile: String,
    val imei:String,
    val appCode:String,
    val sessionID:String,
    val source:String,
    val passenger:Int,
    val fare: Double,
    val journeyDate:String,
    val paymentCode:String,
    val latitude: Double,
    val longitude: Double,
    val deviceAccuracy: Double,
    val passengerSpeed: Double,
    val osBuildVersion:String,
    val bookingMode:String,
    var paymentMode:String,
    var cpgTxnID:String,
    var bankReferenceNo:String,
    var referenceID:String,
    var paymentConfirmTime:String,
    var paymentStatus:String,
    var cpgErrorMessage:String,
    var bankDeductedAmount:String,
    val bookLatitude: Double,
    val bookLongitude: Double,
    val bookDeviceAccuracy: Double,
    val gpsSearchMode:Int,
    val registrationID:String,
    val destination:String,
    val zone:String,
    val osType:String,
    val notificationID:String,
    val mobileMake:String,
    val mobileModel:String,
    val classCode:String,
    val utsNumber:String,
    val validityType:String,
    val gstPassengerName:String,
    val gstIN:String,
    val covidCertUserName:String,
    val passID:String,
    val cpgTxnReferenceID:String,
    val cpgResponseTime:String,
    val paymentID:String,
    val bankID:String,
    val cardType:String,
    val cardProvider:String,
    val invoiceNo:String,
    val cardNo:String,
    val vpa:String,
    val cpgPayStatus:String,
    val rwalletMigrationFlag:String,
    val chargeableAmountRWallet:String,
    val bonusCreditAmountRWallet:String,
    val bonusDebitAmountRWallet:String,
    val tktTypeIDRWallet:String,
    val rdsReferenceID:String,
    val appReferenceID:String

):TicketBooking() {

    // Creates a new Gson on each call and writes the properties under their declared names.
    fun toJson(): String = Gson().toJson(this)

    // This is an instance method but ignores its receiver; it returns a new object parsed from
    // json.
    fun fromJson(json: String): SSurcharge = Gson().fromJson(json, SSurcharge::class.java)

    companion object{
        // Sends the encrypted, '#'-separated booking request and hands the service reply to response.
        fun bookSuperfastSurcharge(context: AppCompatActivity, input: SSurcharge, response: (output:String?, success: Int,msg:String?)->Unit){
            // The plaintext is the full '#'-joined field list, and the key is read from shared
            // data under global_e_key, so that value must already be stored.
            val encryptedReq = Encryption.urlEncrypt(input.toHashSeparated(), UtsApplication.getSharedData(context).getStringVar(R.string.global_e_key))
            // The URL is the base "URL" value, then the "sf_book_ticket" path, then the encrypted
            // text, all joined with no separator; both lookups are keyed by appType. The callback
            // passes output, status and message through unchanged.
            HelpingClass.HttpAsyncTask(context, 3 ,"",null, InterFaceClass.webServiceCallBack { output, success, msg ->
                response.invoke(output, success, msg)
            }).execute(Utils().getValueFromKey("URL", context.getString(R.string.appType)) + Utils().getValueFromKey("sf_book_ticket", context.getString(R.string.appType)) + encryptedReq)
        }
    }

    // All fields in constructor order, joined with '#'.
    fun toHashSeparated(): String{
       // Position is the only thing that identifies each field, so reordering or inserting a field
       // shifts every later one. Numbers use Kotlin toString, so passenger 2 and fare 15.0 give
       // "2#15.0".
       return listOf(
            mobile,
            imei,
            appCode,
            sessionID,
            source,
            passenger.toString(),
            fare.toString(),
            journeyDate,
            paymentCode,
            latitude.toString(),
            longitude.toString(),
            deviceAccuracy.toString(),
            passengerSpeed.toString(),
            osBuildVersion,
            bookingMode,
            paymentMode,
            cpgTxnID,
            bankReferenceNo,
            referenceID,
            paymentConfirmTime,
            paymentStatus,
            cpgErrorMessage,
            bankDeductedAmount,
            bookLatitude.toString(),
            bookLongitude.toString(),
            bookDeviceAccuracy.toString(),
            gpsSearchMode.toString(),
            registrationID,
            destination,
            zone,
            osType,
            notificationID,
           mobileMake,
           mobileModel,
           classCode,
           utsNumber,
           validityType,
           gstPassengerName,
           gstIN,
           covidCertUserName,
           passID,
           cpgTxnReferenceID,
           cpgResponseTime,
           paymentID,
           bankID,
           cardType,
           cardProvider,
           invoiceNo,
           cardNo,
           vpa,
           cpgPayStatus,
           rwalletMigrationFlag,
           chargeableAmountRWallet,
           bonusCreditAmountRWallet,
           bonusDebitAmountRWallet,
           tktTypeIDRWallet,
           rdsReferenceID,
           appReferenceID
        ).joinToString(separator = "#")
    }

    // The SUPERFAST_SURCHARGE tag records which booking kind bookingData holds.
    fun getSavedBooking(): SaveBooking {
        return SaveBooking(bookingType = BookingType.SUPERFAST_SURCHARGE, bookingData = this)
    }
}
