/*
 * Gives the UI the stations that are active at the moment this view model is created, as LiveData
 * from the application's Room database DAO.
 */
package com.dorvanex.uts.database.stationdb

import android.app.Application
import androidx.lifecycle.LiveData
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel
import com.dorvanex.uts.database.stationdb.dao.MUserStationDao
import com.dorvanex.uts.database.stationdb.entities.MUserStation

class StationsViewModel(application: Application):BaseViewModel(application) {
    private var mUserStationDao : MUserStationDao = (application as UtsApplication).stationsRoomDbInstance.mUserStationDao()
    val stationsMLD: LiveData<List<MUserStation>>
    init {
        // The time is read once, in init. The LiveData re-emits when the table changes, but every
        // emission still compares against this same timestamp.
        val currentTime: String = HelpingClass.getCurrentTime("yyyy-MM-dd HH:mm:ss")
        stationsMLD = mUserStationDao.getActiveStations(currentTime)
    }

}
