/*
 * Holds every value of a journey-concession ticket booking and turns it into the forms the rest of
 * the app uses: a SaveBooking tagged JOURNEY_CONCESSION, a Gson JSON string, and a '#'-joined
 * string. The companion function uses the '#'-joined form. It encrypts that string with a key from
 * shared data, appends it to a URL built from two Utils lookups, and sends it through
 * HelpingClass.HttpAsyncTask. The order of values in toHashSeparated is the only layout of that
 * payload.
 */
package com.dorvanex.ima.utsonmobile.booking.models.inputs

import androidx.appcompat.app.AppCompatActivity

import valretro.`in`.org.cris.com.valretro.Utils

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.google.gson.Gson

/**
 * Optional fields default to "0" or to a single space, and capacityEnabledFlag defaults to -1. The
 * var fields can be reassigned after construction, and toHashSeparated and toJson read their
 * values at the moment of the call.
 */
data class JourneyConcession(
    val mobile: String,
    val imei: String,
    val appCode: String,
    val sessionID: String,
    val source: String,
    val destination: String,
    val via: String,
    val routeID: String,
    val classCode: String,
    val trainType: String,
    val ticketType: String,
    val journeyDate: String,
    val adult: String,
    val child: String,
    val seniorMen: String,
    val seniorWomen: String,
    val fare: String,
    val paymentCode: String,
    val latitude: Double,
    val longitude: Double,
    val deviceAccuracy: Double,
    val passengerSpeed: Double,
    val osBuildVersion: String,
    val bookingMode: String,
    var paymentMode: String,
    var cpgTxnID: String,
    var bankReferenceNo: String,
    var referenceID: String,
    var paymentConfirmTime: String,
    var paymentStatus: String,
    var cpgErrorMessage: String,
    var bankDeductedAmount: String,
    val gstPassengerName: String,
    val gstIN: String,
    val bookLatitude: Double,
    val bookLongitude: Double,
    val bookDeviceAccuracy: Double,
    val gpsSearchMode: Int,
    val registrationID: String,
    val sourceStationName: String,
    val destinationStationName: String,
    val zone: String,
    val escortCount: String = "0",
    var concessionCode: String = "0",
    val concessionFormNo: String = "0",
    val deptCode: String = "0",
    val returnJrnyDate: String = "0",
    val concessionPercentage: String = "0",
    val cardNumber: String = "0",
    val returnTrainType: String = "0",
    val returnRouteID: String = "0",
    val idCardFlag: String = "0",
    val fareChargedPercentage: String = "0",
    val transactionId: String = "0",
    val routeKms: String = "0",
    val psgnUniquePassNumber: String = "0",
    val otp: String = " ",
    val flag: String = " ",
    val message: String = " ",
    val berthClassI: String = " ",
    val berthClassII: String = " ",
    val employeeName: String = " ",
    val personalMobileNumber: String = " ",
    val passType: String = " ",
    val paymentValue: String = "0",
    val osType: String,
    val notificationID: String,
    val mobileMake: String,
    val mobileModel: String,
    val uPassCertNumber: String,
    val uPassMobNumber: String,
    val uPassPsgName: String,
    val uPassID: String,
    val txnReferenceID: String,
    val cpgResponseTime: String,
    val paymentID: String,
    val bankID: String,
    val cardType: String,
    val cardProvider: String,
    val invoiceNo: String,
    val cardNo: String,
    val vpa: String,
    val cpgPayStatus: String,
    val rwalletMigrationFlag: String,
    val chargeableAmountRWallet: String,
    val bonusCreditAmountRWallet: String,
    val bonusDebitAmountRWallet: String,
    val tktTypeIDRWallet: String,
    val rdsReferenceID: String,
    val appReferenceID:String,
    val oldUTSNumber: String = " ",
    var capacityEnabledFlag: Int = -1
) : TicketBooking(){
    // A custom getter with no backing field, so each access builds a new SaveBooking. It holds a
    // reference to this object, not a copy, so later changes to the var fields show through it.
    // Because there is no backing field, Gson does not include it in toJson.
    val savedBooking: SaveBooking
        get() = SaveBooking(
            bookingType = BookingType.JOURNEY_CONCESSION,
            bookingData = this
        )

    // Works on an instance but never reads the receiver, so any instance can parse any JSON. The
    // class has no no-argument constructor, so Gson creates the object without running the Kotlin
    // constructor. Keys missing from json then leave their fields null or zero instead of taking
    // the declared defaults.
    fun fromJson(json: String): JourneyConcession {
        return Gson().fromJson(json, JourneyConcession::class.java)
    }

    // Uses Gson reflection over the fields, so it includes oldUTSNumber and capacityEnabledFlag
    // even though toHashSeparated leaves them out.
    fun toJson(): String {
        return Gson().toJson(this)
    }

    // oldUTSNumber and capacityEnabledFlag are not part of the '#'-separated payload
    fun toHashSeparated(): String {
        // Only position identifies a value, so adding, removing or moving an entry shifts every
        // later field for whatever reads the string. Doubles go through toString, so a latitude of
        // 12.5 appears as "12.5". With adult "1" and child "0", the payload contains …#1#0#… at
        // those positions.
        return listOf(
            mobile,
            imei,
            appCode,
            sessionID,
            source,
            destination,
            via,
            routeID,
            classCode,
            trainType,
            ticketType,
            journeyDate,
            adult,
            child,
            seniorMen,
            seniorWomen,
            fare,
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
            gstPassengerName,
            gstIN,
            bookLatitude.toString(),
            bookLongitude.toString(),
            bookDeviceAccuracy.toString(),
            gpsSearchMode.toString(),
            registrationID,
            sourceStationName,
            destinationStationName,
            zone,
            escortCount,
            concessionCode,
            concessionFormNo,
            deptCode,
            returnJrnyDate,
            concessionPercentage,
            cardNumber,
            returnTrainType,
            returnRouteID,
            idCardFlag,
            fareChargedPercentage,
            transactionId,
            routeKms,
            psgnUniquePassNumber,
            otp,
            flag,
            message,
            berthClassI,
            berthClassII,
            employeeName,
            personalMobileNumber,
            passType,
            paymentValue,
            osType, notificationID, mobileMake, mobileModel, uPassCertNumber, uPassMobNumber,
            uPassPsgName, uPassID, txnReferenceID, cpgResponseTime,paymentID,bankID, cardType, cardProvider, invoiceNo, cardNo, vpa,
            cpgPayStatus,rwalletMigrationFlag,chargeableAmountRWallet,bonusCreditAmountRWallet,bonusDebitAmountRWallet,
            tktTypeIDRWallet, rdsReferenceID,appReferenceID
        ).joinToString("#")
    }

    companion object{
        /**
         * The URL is the "URL" value for this appType, then the
         * "ticketingJourneyConcessionBooking" value, then the encrypted payload, joined with no
         * separator. The key is read from shared data under R.string.global_e_key on every call.
         * Any change to toHashSeparated changes what gets encrypted. The task is started with
         * execute, and the function does not wait for it.
         */
        fun bookJourneyConcessionTicket(context: AppCompatActivity, journeyConcession: JourneyConcession,response: (String?, Int, String?) -> Unit){
            var encryptedData: String = Encryption.urlEncrypt(
                journeyConcession.toHashSeparated(),
                UtsApplication.getSharedData(context).getStringVar(R.string.global_e_key)
            )
            // The callback receives the task's (String?, Int, String?) result unchanged; nothing is
            // returned to the caller, so results arrive only through response.
            HelpingClass.HttpAsyncTask(context, 3, "",null , { s, i, s1 -> response(s, i, s1) })
                .execute((   Utils().getValueFromKey("URL", context.getString(R.string.appType)) + Utils().getValueFromKey("ticketingJourneyConcessionBooking", context.getString(R.string.appType))
                        + encryptedData))
        }
    }
}
