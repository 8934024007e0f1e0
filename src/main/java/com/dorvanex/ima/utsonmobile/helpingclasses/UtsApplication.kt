package com.dorvanex.ima.utsonmobile.helpingclasses

import android.app.Application
import android.content.Context

import com.dorvanex.uts.database.DBSQLiteAssetHelper
import com.dorvanex.uts.database.DBSQLiteOpenHelper
import com.dorvanex.uts.database.stationdb.StationsDatabase
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

/**
 * The application: hands out the shared settings and the two databases, and keeps what the last
 * fare or booking-eligibility reply said about print terminals and payment modes.
 */
class UtsApplication : Application() {

    private var availableTerminal = 0
    private var allowPayModes = ""

    val stationsRoomDbInstance: StationsDatabase
        get() = StationsDatabase.getInstance(this)

    fun setAvailableTerminal(availableTerminal: Int) {
        this.availableTerminal = availableTerminal
    }

    fun getAvailableTerminal(): Int = availableTerminal

    fun setAllowPayModes(allowPayModes: String) {
        this.allowPayModes = allowPayModes
    }

    fun getAllowPayModes(): String = allowPayModes

    override fun onCreate() {
        super.onCreate()
        // Until a fetched config says otherwise, every payment gateway may be offered.
        Firebase.remoteConfig.setDefaultsAsync(mapOf(
            RCConstants.SBI_OPTION_VISIBLE to true, RCConstants.PAYTM_OPTION_VISIBLE to true,
            RCConstants.MOBIKWIK_OPTION_VISIBLE to true, RCConstants.FREECHARGE_OPTION_VISIBLE to true))
    }

    companion object {
        private var activityVisible = false

        @JvmStatic
        fun getSharedData(context: Context?): SharedData = SharedData.getInstance(context)

        @JvmStatic
        fun getStationDbInstance(context: Context?): DBSQLiteAssetHelper = DBSQLiteAssetHelper.getInstance(context)

        @JvmStatic
        fun getTicketDbInstance(context: Context?): DBSQLiteOpenHelper = DBSQLiteOpenHelper.getInstance(context)

        @JvmStatic
        fun activityResumed() {
            activityVisible = true
        }

        @JvmStatic
        fun activityPaused() {
            activityVisible = false
        }
    }
}
