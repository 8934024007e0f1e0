/*
 * Background job that, when the device holds a valid season ticket, posts the encrypted mobile
 * number, IMEI, app code and offline registration ID to a profile endpoint and stores the sync
 * time, delete time and IMEI from the reply. doWork first asks HelpingClass whether a token call
 * is needed. If it is, the endpoint is called only when callRTA2 reports success. A failed call, a
 * failed token step or an unreadable reply returns Result.retry, so WorkManager runs the job
 * again. doOnLastHCSuccess is a Java-static companion function that saves the fields and then
 * checks the ticket against the returned IMEI.
 */
package com.dorvanex.ima.utsonmobile.profile.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import valretro.`in`.org.cris.com.valretro.Utils

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.token.TokenCallBackground

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

class LastHCWorker(private val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        var result: Result

        // Without a valid season ticket there is nothing to sync, so the work reports success
        // instead of retrying.
        if (Util.isHavingValidSeasonTicket(context)) {
            val needTokenCheck = HelpingClass.isTokenCallNecessaryNew(
                context,
                UtsApplication.getSharedData(context)
                    .getStringVar(
                        R.string.global_mobile_number,
                        UtsApplication.getSharedData(context).getIMEI(0)
                    )
            )
            if (needTokenCheck) {
                // The token input is appCode#mobileNumber#IMEI, and IMEI slot 0 is passed as the
                // default value when the mobile number is looked up.
                val inputs = Utils().getValueFromKey("appCode_uts", context.getString(R.string.appType))
                    .plus("#").plus(
                        UtsApplication.getSharedData(context)
                            .getStringVar(
                                R.string.global_mobile_number,
                                UtsApplication.getSharedData(context).getIMEI(0)
                            )
                    ).plus("#").plus(UtsApplication.getSharedData(context).getIMEI(0))
                // callRTA2 is given Result.success() and its return is compared with it. Only an
                // equal result goes on to callLastHcAPI, and any other value ends in Result.retry.
                if (TokenCallBackground(context).callRTA2(
                        inputs,
                        Result.success()
                    ) == Result.success()
                ) {
                    result = if (callLastHcAPI()) Result.success() else Result.retry()
                } else
                    result = Result.retry()
            } else {
                result = if (callLastHcAPI()) Result.success() else Result.retry()
            }
        } else
            result = Result.success()

        return@withContext result
    }

    private fun callLastHcAPI(): Boolean {
        // The payload is mobile#IMEI#appCode#offlineRegistrationID, with R.string.dummyString as
        // the default for the registration ID. The whole string is encrypted with the stored e-key
        // and appended to the request URL.
        val inputs = UtsApplication.getSharedData(applicationContext)
            .getStringVar(R.string.global_mobile_number)
            .plus("#")
            .plus(UtsApplication.getSharedData(applicationContext).getIMEI(0))
            .plus("#").plus(
                UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode)
            )
            .plus("#")
            .plus(
                UtsApplication.getSharedData(applicationContext).getStringVar(
                    R.string.offlineRegistrationID, applicationContext.getString(R.string.dummyString)
                )
            )

        val finalCodeString = Encryption.urlEncrypt(
            inputs,
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
        )

        // This post returns its response directly, so it runs on the IO dispatcher that doWork
        // switched to.
        val response = PermissionReqActivity.sPost(
            Utils().getValueFromKey("URLprofile", context.getString(R.string.appType)) +
                    Utils().getValueFromKey("pfl_last_hc", context.getString(R.string.appType)) + finalCodeString,
            context
        )
        if (response != null && response.isSuccessful) {
            val responseBody = response.body()
            try {
                // A null body throws at !!, and a missing key throws JSONException. Both, along
                // with any exception from doOnLastHCSuccess, are caught below and lead to false,
                // which makes doWork retry.
                val jsonObject = JSONObject(responseBody!!)
                val message = jsonObject.getString("respMessage")
                val respCode = jsonObject.getInt("respCode")
                // Both conditions must hold, and the message is compared ignoring case. For
                // example, respCode 0 with "Success" passes, but respCode 1 with "success" fails.
                if (respCode == 0 && message.equals("success", true)) {
                    doOnLastHCSuccess(jsonObject, context)
                    return true
                }
            } catch (e: Exception) {
                // A missing or malformed response counts as a failed call
            }

        }
        return false
    }

    companion object {
        const val WORK_NAME = "LAST_HC_WORK"
        const val BACK_OFF_DELAY_MINUTES = 30

        @JvmStatic
        @Throws(JSONException::class)
        fun doOnLastHCSuccess(json: JSONObject, context: Context) {

            val sharedData = UtsApplication.getSharedData(context)
            // Each field is saved before the next key is read. If tktDeleteTime is missing, the
            // sync time is already stored when the JSONException is thrown.
            sharedData.saveVariable(R.string.lastHCSyncTime, json.getString("currentTime"))
            sharedData.saveVariable(R.string.lastHCTktDeleteTime, json.getString("tktDeleteTime"))
            sharedData.saveVariable(R.string.lastHCImei, json.getString("imei"))

            Util.deleteTicketIfIMEIMismatch(
                context, json.getString("currentTime"), json.getString("imei"), json.getString("tktDeleteTime")
            )

        }
    }
}
