/*
 * Represents a pending ticket payment: the booking type, ticket data, fare, reference id, zone,
 * payment mode and when payment started. It is converted to and from JSON with the application's
 * Moshi adapter. getSavedBooking reads the JSON stored in shared app data and parses it,
 * clearBookingData nulls that entry, and isAnyEligibleSavedTicket decides whether the stored
 * booking can still be used. getLastPaymentStatus builds an encrypted status query from a
 * booking's reference id and fare and sends it in an asynchronous HTTP task whose reply goes to
 * the caller's lambda.
 */
package com.dorvanex.ima.utsonmobile.booking.models.inputs

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import valretro.`in`.org.cris.com.valretro.Utils

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication.Companion.getSharedData
import com.dorvanex.ima.utsonmobile.mainmenuitems.PaymentInfo
import com.dorvanex.ima.utsonmobile.payment.CPGIntegration
import com.dorvanex.ima.utsonmobile.walletrecharge.model.PaymentStatusInput
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.squareup.moshi.JsonClass

import java.net.URLEncoder

@JsonClass(generateAdapter = true)
data class SaveBooking(
    var paymentInitTimeInMilli: Long = System.currentTimeMillis(),
    var bookingType: BookingType, //not Null
    var bookingData: TicketBooking, //not Null

    var bookingFare: String = "0", //not Null
    var bookingReferenceId: String = "0", //not Null
    var zone: String="NR",
    var paymentMode: String="OTHERS"
) {
    fun toJson(context: Context): String {
        // Throws ClassCastException if the application object is not a UtsApplication; fromJson
        // has the same requirement.
        val json: String = (context.applicationContext as UtsApplication).moshiAdapter.toJson(this)
        return json
    }

    companion object {
        /** Takes Json format and returns SaveBooking object*/
        fun fromJson(json: String, context: Context): SaveBooking? {
            val allTicketInput: SaveBooking? =
                (context.applicationContext as UtsApplication).moshiAdapter.fromJson(json)
            return allTicketInput
        }

        /** Returns null if no booking data stored*/
        fun getSavedBooking(context: Context): SaveBooking? {
            // A missing entry and a stored null both give null here, so getSavedBooking returns
            // null without calling fromJson.
            val bookingAllDataString =
                getSharedData(context).getStringVar(R.string.ticketDataParam, null)
            return if (bookingAllDataString != null) {
                fromJson(bookingAllDataString, context)
            } else {
                null
            }
        }

        fun clearBookingData(context: Context) {
            // Writes null under the same key getSavedBooking reads.
            getSharedData(context).saveVariable(R.string.ticketDataParam, null)
        }

        fun isAnyEligibleSavedTicket(context: Context): Boolean {
            var isSavedTicketAvailable = false
            val booking = getSavedBooking(context)
            if (booking != null) {
                // Bookings in mode "CPS" stay eligible with no time limit.
                if (booking.paymentMode == "CPS") {
                    isSavedTicketAvailable =
                        true
                } else {
                    // eligible only while the payment was started less than five minutes ago
                    isSavedTicketAvailable =
                        (System.currentTimeMillis() - booking.paymentInitTimeInMilli) < 300000
                }
            }
            return isSavedTicketAvailable
        }

        fun getLastPaymentStatus(
            context: AppCompatActivity,
            saveBooking: SaveBooking,
            response: (String?, Int, String?) -> Unit
        ) {
            val paymentStatusInput = PaymentStatusInput(
                "UTSB",
                saveBooking.bookingReferenceId,
                saveBooking.bookingFare
            )

            // A stored PaymentInfo supplies both the key and the IV; without one, the key comes
            // from the app-type configuration and the IV is null.
            val paymentInfo =
                PaymentInfo.fromJson(
                    getSharedData(context.applicationContext)
                        .getStringVar(R.string.keyData)
                )
            val URL = "URL"
            val paymentKey =
                if (paymentInfo != null) PaymentInfo.getKey(paymentInfo.payStatus) else Utils().getValueFromKey(
                    "paymentStatusKey",
                    context.getString(R.string.appType)
                )
            val globalIV = if (paymentInfo != null) PaymentInfo.getIV(paymentInfo.payStatus) else null
            val payload = CPGIntegration.encryptInHex(paymentStatusInput.input, paymentKey, globalIV)
            // The payload is URL-encoded as UTF-8 before it is joined to the other fields with
            // '#', the separator used in the plain text.
            val encPayload = URLEncoder.encode(payload, "UTF-8")
            // The plain text is mobile number, IMEI slot 0, the input's appTxnId and the payload,
            // joined by '#' and encrypted with the stored global e-key.
            val dataJSON = Encryption.urlEncrypt(
                (getSharedData(context.applicationContext)
                    .getStringVar(R.string.global_mobile_number) + "#" + getSharedData(context.applicationContext)
                    .getIMEI(0) + "#" + paymentStatusInput.appTxnId + "#" + encPayload),
                (getSharedData(context.applicationContext)
                    .getStringVar(R.string.global_e_key)))

            HelpingClass.HttpAsyncTask(
                context,
                3,
                "",
                null,
                InterFaceClass.webServiceCallBack { resp, counter, savedPaymentId ->
                    response(resp, counter, savedPaymentId)
                }
            ).execute(
                Utils().getValueFromKey(URL, context.getString(R.string.appType))
                        + Utils().getValueFromKey(
                    "paymentStatus",
                    context.getString(R.string.appType)
                )
                        + dataJSON
            )
        }
    }
}
