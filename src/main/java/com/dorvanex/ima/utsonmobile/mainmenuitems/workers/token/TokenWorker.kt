/*
 * Background WorkManager job that checks whether a token request is needed for the stored mobile
 * number and, if so, sends one through TokenCallBackground. doWork runs on the IO dispatcher,
 * builds a '#'-separated message and returns whatever Result callRTA2 produces; when no call is
 * needed it simply succeeds.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.workers.token

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import valretro.`in`.org.cris.com.valretro.Utils

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.token.TokenCallBackground

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TokenWorker(private val mContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(mContext, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        var result: Result
        // getIMEI(0) is passed as the second argument when reading the mobile number, both here
        // and in the message below.
        result = if (HelpingClass.isTokenCallNecessaryNew(
                mContext,
                UtsApplication.getSharedData(mContext)
                    .getStringVar(
                        R.string.global_mobile_number,
                        UtsApplication.getSharedData(mContext).getIMEI(0)
                    )
            )
        ) {
            // The message layout is appCode#mobile#IMEI, for example "APP#NUM#ID" for those three
            // values.
            val callMessage =
                Utils().getValueFromKey("appCode_uts", mContext.getString(R.string.appType)) +
                        "#" +
                        UtsApplication.getSharedData(mContext)
                            .getStringVar(
                                R.string.global_mobile_number,
                                UtsApplication.getSharedData(mContext).getIMEI(0)
                            ) +
                        "#" +
                        UtsApplication.getSharedData(mContext).getIMEI(0)

            val callImsi = TokenCallBackground(mContext)
            callImsi.callRTA2(callMessage)
        } else {
            Result.success()
        }
        return@withContext result
    }
    companion object{
        /**
         * Tag attached to enqueued token jobs so WorkManager can look them up by tag.
         */
        const val TAG_TOKEN_WORK="token_work_tag"
    }
}
