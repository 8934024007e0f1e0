/*
 * Pulls concession code records from a server and passes the successful ones to the station
 * database. doWork runs on the IO dispatcher. It calls syncConcessionCodes only when the
 * concession version in shared data is greater than the database's highest CONCESSION_CODE sync
 * version. doWork returns success even when the sync is skipped or fails, because it discards the
 * result of syncConcessionCodes.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.workers.sync.info

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response

class SyncConcessionCodeWorker(
        private val mContext: Context,
        workerParams: WorkerParameters
) : CoroutineWorker(mContext, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // Sync only when the stored concession version is newer than the local database's
            if((UtsApplication.getSharedData(mContext).getIntVar(R.string.concessionVersion)) > (UtsApplication.getStationDbInstance(mContext).getMaxSyncVersion("CONCESSION_CODE"))){
                syncConcessionCodes(mContext)
            }
            Result.success()
        }
    }

    private fun syncConcessionCodes(mContext: Context): Result {
        var responseStatus = false
        // Builds the request by joining four values with '#', giving a#b#c#d: the mobile number,
        // the shared concession version, the database's highest sync version, and the zone value
        // read with defZone passed as its second argument.
        val inputParam = UtsApplication.getSharedData(mContext).getStringVar(R.string.global_mobile_number).toString() + "#" + UtsApplication.getSharedData(mContext).getStringVar(R.string.concessionVersion).toString() + "#" + UtsApplication.getStationDbInstance(mContext).getMaxSyncVersion("CONCESSION_CODE").toString() + "#" + UtsApplication.getSharedData(mContext).getStringVar(R.string.zone,UtsApplication.getSharedData(mContext).getStringVar(R.string.defZone))
        val urlStr = Encryption.urlEncrypt(inputParam, UtsApplication.getSharedData(mContext).getStringVar(R.string.global_e_key))
        // The full URL is the base address, then the concession-sync path (both looked up by
        // appType), then the encrypted parameters.
        val urlPath = (Utils().getValueFromKey("URL", mContext.getString(R.string.appType)).toString() + Utils().getValueFromKey(
            "tkt_sync_conc_code",
            mContext.getString(R.string.appType)
        ) + urlStr)
        var result: Result
        val response: Response<String>? = PermissionReqActivity.sPost(urlPath, mContext)
        // A null response leaves responseStatus false, so it is handled like an unsuccessful HTTP
        // status.
        if (response != null) {
            responseStatus = response.isSuccessful
        }
        if (responseStatus) {
            val resultData = response?.body()
            try {
                val codeList: ArrayList<JSONObject> = ArrayList()
                val jsonArray = JSONArray(resultData)
                val jsonArrayLength = jsonArray.length()
                for (i in 0 until jsonArrayLength) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val message = jsonObject.getString("respMessage")
                    val code = jsonObject.getInt("respCode")
                    // Keeps only entries with respCode 0 and respMessage "success" in any case. An
                    // entry missing either field throws, and the whole sync returns failure.
                    if (code == 0 && message.equals("success", ignoreCase = true)) {
                        codeList.add(jsonObject)
                    }
                }
                // The filtered list is passed on even when it is empty.
                UtsApplication.getStationDbInstance(mContext).syncConcessionCodeDetails(codeList)
                result = Result.success()
                return result
            } catch (jsonExv: Exception) {
                result = Result.failure()
                return result
            }
        } else result = Result.failure()
        return result
    }


}
