/*
 * Runs on the IO dispatcher and compares the station version saved in shared data with the highest
 * version in the local station database. Only when the saved version is higher does it call
 * syncStations. That method builds the request from the mobile number, both versions and the zone,
 * encrypts it, and posts it with PermissionReqActivity.sPost. It then hands the successful records
 * to the station database in one call.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.workers.sync.stations

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.uts.database.DBSQLiteAssetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Brings the station master up to the server's station version (saved by SyncVersionWorker under
 * destinationSyncVersion): tkt_sync_stn returns the station records added or deleted since the
 * local version, which DBSQLiteAssetHelper.syncStationDetails applies.
 */
class SyncStationWorker(
    private val mContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(mContext, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val serverVersion = UtsApplication.getSharedData(mContext).getIntVar(R.string.destinationSyncVersion)
            val localVersion = UtsApplication.getStationDbInstance(mContext)
                .getMaxSyncVersion(DBSQLiteAssetHelper.MaxSyncVersion.MUSER_STATION)
            // Equal or lower versions succeed without any request. For example, saved 42 and local
            // 40 sends 42#40, while 40 and 40 returns at once.
            if (serverVersion > localVersion) syncStations(serverVersion, localVersion) else Result.success()
        }
    }

    private fun syncStations(serverVersion: Int, localVersion: Int): Result {
        val sharedData = UtsApplication.getSharedData(mContext)
        // mobile#server station version#local max version#zone (defZone when unset)
        val inputParam = sharedData.getStringVar(R.string.global_mobile_number) + "#" + serverVersion + "#" +
                localVersion + "#" + sharedData.getStringVar(R.string.zone, sharedData.getStringVar(R.string.defZone))
        val urlPath = Utils().getValueFromKey("URL", mContext.getString(R.string.appType)) +
                Utils().getValueFromKey("tkt_sync_stn", mContext.getString(R.string.appType)) +
                Encryption.urlEncrypt(inputParam, sharedData.getStringVar(R.string.global_e_key))
        val response = PermissionReqActivity.sPost(urlPath, mContext)
        // A missing or unsuccessful reply fails the work without touching the database.
        if (response == null || !response.isSuccessful) return Result.failure()
        return try {
            val stations = ArrayList<JSONObject>()
            val jsonArray = JSONArray(response.body())
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                // Each record is checked on its own, so one with another code or message is
                // skipped instead of failing the sync. An empty array still calls
                // syncStationDetails with an empty list.
                if (jsonObject.getInt("respCode") == 0 && jsonObject.getString("respMessage").equals("success", ignoreCase = true)) {
                    stations.add(jsonObject)
                }
            }
            UtsApplication.getStationDbInstance(mContext).syncStationDetails(stations)
            Result.success()
        } catch (e: Exception) {
            // A body that is not a JSON array, or a record missing respCode or respMessage, fails
            // the work. The database call sits inside the try as well, so its exceptions also end
            // here.
            Result.failure()
        }
    }
}
