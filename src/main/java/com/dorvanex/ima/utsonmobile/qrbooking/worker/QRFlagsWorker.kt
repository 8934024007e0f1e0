package com.dorvanex.ima.utsonmobile.qrbooking.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import valretro.`in`.org.cris.com.valretro.Utils

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonissueactivity.StTypeFlagInputs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import timber.log.Timber

/**
 * Fetches the QR booking limits (distance and speed) of the station in KEY_SOURCE_CODE into shared
 * data, so that a QR scan offered after a failed booking checks the user against fresh limits.
 * Any failure, including a bad response or a missing key, ends in retry.
 */
class QRFlagsWorker(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    companion object {
        const val KEY_SOURCE_CODE = "key_source_code"
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val sourceCode = inputData.getString(KEY_SOURCE_CODE)?.trim()
        if (sourceCode.isNullOrEmpty()) {
            return@withContext Result.failure()
        }
        return@withContext fetchQRFlags(sourceCode)
    }

    private fun fetchQRFlags(sourceCode: String): Result {
        val sharedData = UtsApplication.getSharedData(context)
        // The flag names go in the order distance then speed, and the reply array is read in that
        // same order, as the QR tab does.
        val inputs = StTypeFlagInputs(
            sharedData.getStringVar(R.string.global_mobile_number),
            sharedData.getIMEI(0),
            sharedData.getStringVar(R.string.global_appCode),
            sharedData.getIntVar(R.string.sessionID),
            sourceCode,
            "QR_BOOK_DIST,QR_BOOK_SPEED",
            UtsApplication.getStationDbInstance(context).getZone(sourceCode, null)
        )
        val encryptedInputs = Encryption.urlEncrypt(
            inputs.allInputs,
            sharedData.getStringVar(R.string.global_e_key)
        )
        val response = PermissionReqActivity.sPost(
            Utils().getValueFromKey("URLpfseason", context.getString(R.string.appType)) +
                Utils().getValueFromKey("pass_get_season_type_flag", context.getString(R.string.appType)) +
                encryptedInputs,
            context
        )
        if (response != null && response.isSuccessful) {
            try {
                val jsonObject = JSONObject(response.body()!!)
                val respMessage = jsonObject.getString("respMessage")
                val respCode = jsonObject.getInt("respCode")
                if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
                    val flags = jsonObject.getJSONArray("seasonTypeFlag")
                    sharedData.saveVariable(R.string.maxQRBookDistance, flags.getString(0))
                    sharedData.saveVariable(R.string.maxQRSpeed, flags.getString(1))
                    Timber.d("QRFlagsWorker : $jsonObject")
                    return Result.success()
                }
            } catch (e: Exception) {
                Timber.d("QRFlagsWorker : ${e.message}")
            }
        }
        return Result.retry()
    }
}
