/*
 * Holds the fields of an onboarding-check request and sends it. The fields are turned into JSON,
 * encrypted with a key read from the application's shared data, and added after a '#' to a URL
 * built from two looked-up values. An asynchronous HTTP task then makes the call and passes its
 * result to the caller's callback.
 */
package com.dorvanex.ima.utsonmobile.transferticket

import androidx.appcompat.app.AppCompatActivity

import valretro.`in`.org.cris.com.valretro.Utils

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.google.gson.Gson

data class CheckIfOnBoardedOnSPAPInput(val mobileNo: String,
                                       val imei: String,
                                       val appCode: String,
                                       val sessionID: Int,
                                       val registrationID: String) {
    fun toJson(): String {
        return Gson().toJson(this, CheckIfOnBoardedOnSPAPInput::class.java)
    }

    companion object {
        public fun checkIfOnBoardedOnSuperApp(
            context: AppCompatActivity, input: CheckIfOnBoardedOnSPAPInput,
            response: (String?, Int, String?) -> Unit
        ) {
            // The encryption key is looked up again on each call, so the key stored at that moment
            // is the one used.
            val encryptedMessage = Encryption.urlEncrypt(
                input.toJson(),
                UtsApplication.getSharedData((context)).getStringVar(
                    R.string.global_e_key
                )
            )
            val classObj = HelpingClass.HttpAsyncTask(
                context, 3,
                "", null
            ) { aString, statusCode, resultString ->
                response.invoke(aString, statusCode, resultString)
                return@HttpAsyncTask
            }
            // The URL is the "URLprofile" value, then the "checkIfOnBoarded" value, both looked up
            // by the app type string, then '#' and the encrypted body.
            classObj.execute(
                Utils().getValueFromKey(
                    "URLprofile",
                    context.getString(R.string.appType)
                ) + Utils().getValueFromKey(
                    "checkIfOnBoarded",
                    context.getString(R.string.appType)
                ) + "#" + encryptedMessage
            )
        }
    }
}
