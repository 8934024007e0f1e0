package com.dorvanex.ima.utsonmobile.mainmenuitems.workers.sync.reglang

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Syncs the station names of one regional language (the language's string id comes in
 * KEY_REG_LANG_ID); HelpingClass.syncRegLang does the work.
 */
class SyncRegLangWorker(
    private val mContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(mContext, workerParams) {

    override suspend fun doWork(): Result {
        val language = inputData.getInt(KEY_REG_LANG_ID, 0)
        if (language == 0) return Result.failure()
        return withContext(Dispatchers.IO) {
            HelpingClass.syncRegLang(language, mContext)
        }
    }

    companion object {
        const val KEY_REG_LANG_ID = "key_reg_lang_id"
    }
}
