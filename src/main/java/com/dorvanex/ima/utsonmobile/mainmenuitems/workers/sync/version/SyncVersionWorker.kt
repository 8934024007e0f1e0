/*
 * Runs as a background WorkManager job that asks the server for the current data version numbers
 * and caches them in the app's shared data. doWork moves onto the IO dispatcher and hands off to
 * syncVersions, which builds the request URL, posts it, parses the JSON reply and stores seven
 * fields. Its outcome tells WorkManager either to finish or to schedule another attempt, and
 * MainMenuViewModel follows jobs carrying TAG_SYNC_VERSION to learn that outcome.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.workers.sync.version

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import valretro.`in`.org.cris.com.valretro.Utils

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import retrofit2.Response

import timber.log.Timber

class SyncVersionWorker(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * MainMenuViewModel reads this constant to observe the status of jobs tagged with it.
         */
        const val TAG_SYNC_VERSION = "sync_version_worker_tag"
    }

    /**
     * sPost returns its Response directly rather than suspending, so syncVersions runs on the IO
     * dispatcher instead of the worker's default context.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val result = syncVersions()
        return@withContext result
    }

    private fun syncVersions(): Result {
        // Starts as retry, so every path that misses the full success branch asks WorkManager to
        // try again: a null or failed HTTP response, a nonzero respCode, or any other message.
        var result: Result = Result.retry()
        // The stored mobile number and key go through Encryption.urlEncrypt, and the result is
        // appended directly to the endpoint URL below.
        val inputJsonString = Encryption.urlEncrypt(
            UtsApplication.getSharedData(context).getStringVar(R.string.global_mobile_number),
            UtsApplication.getSharedData(context).getStringVar(R.string.global_e_key)
        )
        var response: Response<String>? = null

        // The endpoint is the "URL" value plus the "tkt_sync_version" value, both looked up for
        // this build's appType, followed by the encrypted string.
        response =
            PermissionReqActivity.sPost(
                Utils().getValueFromKey(
                    "URL",
                    context.getString(R.string.appType)
                ) + Utils().getValueFromKey(
                    "tkt_sync_version",
                    context.getString(R.string.appType)
                )
                        + inputJsonString,
                context
            )

        if (response != null && response.isSuccessful) {
            try {
                val result1 = response.body() as String?
                val jsonObject = JSONObject(result1!!)
                val respMessage: String? = jsonObject.getString("respMessage")
                val respCode: Int = jsonObject.getInt("respCode")
                // Only respCode 0 with a message of "success" in any letter case counts; for
                // example, respCode 0 with "failure" leaves the result as retry.
                if (respCode == 0 && respMessage.equals(other = "success", ignoreCase = true)) {
                    Timber.d("SyncVersion : $jsonObject")
                    val sharedData: SharedData = UtsApplication.getSharedData(context)
                    // Values are saved one after another, with the server's stationSyncVersion
                    // stored under destinationSyncVersion; if a later key such as ageLimit is
                    // missing, the earlier values stay saved and getString's exception leads to a
                    // retry.
                    sharedData.saveVariable(
                        R.string.destinationSyncVersion, jsonObject.getString(
                            "stationSyncVersion"
                        )
                    )
                    sharedData.saveVariable(
                        R.string.concessionVersion, jsonObject.getString(
                            "concessionVersion"
                        )
                    )
                    sharedData.saveVariable(
                        R.string.languageVersions, jsonObject.getString(
                            "languageVersion"
                        )
                    )
                    sharedData.saveVariable(
                        R.string.notificationVersionParam, jsonObject.getString(
                            "notificationVersion"
                        )
                    )
                    sharedData.saveVariable(
                        R.string.epassFlagParam, jsonObject.getString(
                            "epassFlag"
                        )
                    )
                    sharedData.saveVariable(
                        R.string.bonusPercentageParam,
                        jsonObject.getString("bonusPercent")
                    )
                    sharedData
                        .saveVariable(R.string.app_min_age_param, jsonObject.getString("ageLimit"))

                    result = Result.success()
                }
            } catch (e: Exception) {
                result = Result.retry()
            }
        }
        return result
    }


}
