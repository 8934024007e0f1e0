/*
 * Declares a coroutine worker for a notification id, plus a companion helper. Given a non-null id,
 * the helper builds a one-time work request for this worker that needs a connected network and
 * carries the id as input data under NOTIFY_ID.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

class InsertNotifyIdWorker(
    private val mContext: Context, workerParams: WorkerParameters
) : CoroutineWorker(mContext, workerParams) {

    override suspend fun doWork(): Result {
        TODO("Not yet implemented")
    }

    companion object {
        /**
         * Input-data key under which insertNotifyId stores the id.
         */
        const val NOTIFY_ID = "NOTIFY_ID"
        fun insertNotifyId(context: Context, notifyId: String?) {
            // With a null id, the helper does nothing.
            notifyId?.let {
                val constraints: Constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val data: Data = Data.Builder().put(NOTIFY_ID, notifyId).build()
                val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(InsertNotifyIdWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(data)
                    .setInitialDelay(1, TimeUnit.NANOSECONDS)
                    .build()
            }

        }
    }
}
