/*
 * Builds an encrypted booking-processing request from the payment details and sends it through an
 * HTTP task, passing the result to a callback. The data class is serialized to JSON and encrypted
 * with a key read from shared data. The encrypted text is added after a "#" to a base URL (chosen
 * by the season flag) plus an endpoint path.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge.model

import androidx.appcompat.app.AppCompatActivity

import valretro.`in`.org.cris.com.valretro.Utils

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.google.gson.Gson

data class PaymentProcessInput(
        val mob: String,
        val imei: String,
        val appCode: String,
        val sessionID: Int,
        var urlData: String,
        val zone: String,
        val registrationID: String
) {

    companion object {
        fun callPaymentProcess(context: AppCompatActivity, isSeasonPF: Boolean, input: PaymentProcessInput, response: (String?, Int, String?) -> Unit) {
            // The whole object, urlData included, is turned into JSON and then encrypted with the
            // key stored under global_e_key.
            val encrypt = Encryption.urlEncrypt(input.toJson(), UtsApplication.getSharedData(context).getStringVar(R.string.global_e_key))

            // When isSeasonPF is true, the "URLpfseason" base is used instead of "URL". Both
            // lookups and the endpoint path are keyed by the app type string.
            val url = Utils().getValueFromKey(if (isSeasonPF) "URLpfseason" else "URL", context.getString(R.string.appType)) +
                    Utils().getValueFromKey("process_booking_data", context.getString(R.string.appType)) + "#" + encrypt
            val httpTask = HelpingClass.HttpAsyncTask(
                    context,
                    3,
                    "",
                    null,
                    InterFaceClass.webServiceCallBack { s, i, s1 -> response(s, i, s1) }
            )
            // The response is delivered only through the callback above, not as a return value.
            httpTask.execute(url)
        }
    }

    fun toJson(): String = Gson().toJson(this, PaymentProcessInput::class.java)
}
