package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import android.content.Context

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication

// Stations are synced only when no new token call is required for the stored mobile number.
internal suspend fun syncServicesIfNeeded(context: Context) {
    if (!HelpingClass.isTokenCallNecessaryNew(
            context,
            UtsApplication.getSharedData(context)
                .getStringVar(R.string.global_mobile_number,
                    UtsApplication.getSharedData(context).getIMEI(0))
        )
    ) {
        // Skipped whenever a token call is still needed, so stations do not sync until that call
        // has happened.
        HelpingClass.sync_stations(context)
    }
}
