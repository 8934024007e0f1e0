/*
 * Background job that posts a notification when a valid season ticket's remaining time before
 * deletion is short and the device has no connection. It takes the time since the last sync and
 * subtracts it from the ticket delete time in hours. It alerts only when that remainder is at
 * least 1 and below 4, the last sync value is positive and the device is offline. Every path
 * returns success, so this job never asks WorkManager to retry.
 */
package com.dorvanex.ima.utsonmobile.profile.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.Util

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfflineWorker(val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            if (Util.isHavingValidSeasonTicket(context)) {
                val alertTimeInAdvance = 4L
                val lastSyncTime = Util.getTimeDifferenceFromLastSync(context)
                val remainDeleteTime = Util.getTicketDeleteTimeInHours(context) -  lastSyncTime

                // The range is 1 until 4, so it includes 1 to 3. For example, a delete time of 24
                // and 21 since the last sync leaves 3, which alerts, while 4 or 0 does not.
                if (remainDeleteTime in 1 until alertTimeInAdvance) {
                    withContext(Dispatchers.Main) {
                        if (lastSyncTime > 0 && !GlobalClass.isConnected(context)) {
                            val str =
                                context.getString(R.string.season_pass_deletion_notify_message)
                            // The format string receives lastSyncTime first and remainDeleteTime
                            // second, and Locale.US fixes how the numbers are formatted.
                            HelpingClass(context).sendNotificationWithoutSave(
                                String.format(Locale.US, str, lastSyncTime, remainDeleteTime),
                                context.getString(R.string.season_pass_alert)
                            )
                        }
                    }
                }
            }
            Result.success()
        }

    }

    companion object {
        const val WORK_NAME = "OFFLINE_WORK"
        const val BACK_OFF_DELAY_MINUTES = 30
    }

}
