package com.dorvanex.ima.utsonmobile.mainmenuitems.workers.sync.stations

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the station lists that the station pickers offer into the in-memory cache, off the main
 * thread, when the main menu starts.
 */
class LoadStationWorker(
    private val mContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(mContext, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            HelpingClass.initializeStationData(mContext)
            Result.success()
        }
    }
}
