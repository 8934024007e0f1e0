package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.database.UtsDatabase
import com.dorvanex.ima.utsonmobile.database.entities.FrequentStation
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Filters the station list the caller handed over ("NAME - CODE" entries) by the typed text and,
 * when chosen, by the suburban network of the nearest city, and keeps the stations recently picked
 * for the same role (source, destination or platform).
 */
class SearchStationViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        private const val MAX_RECENT_STATIONS = 5
    }

    private var stations: ArrayList<String> = ArrayList()
    private var suburbanStations: ArrayList<String>? = null
    private var stationType: Char = 'S'
    private var query: String = ""
    private var isSuburbanOnly = false

    private val _filteredStations = MutableLiveData<List<String>>()
    val filteredStations: LiveData<List<String>>
        get() = _filteredStations

    private val _recentStations = MutableLiveData<List<String>>()
    val recentStations: LiveData<List<String>>
        get() = _recentStations

    private val utsDao = UtsDatabase.getDataBase(application).utsDao()

    fun setStations(stationList: ArrayList<String>, type: Char) {
        stations = stationList
        stationType = type
        filter()
        viewModelScope.launch {
            // Only recent stations that the current list still offers are shown.
            val recent = withContext(Dispatchers.IO) { utsDao.getFrequentStations(stationType) }
                .filterNotNull()
                .filter { stations.contains(it) }
                .take(MAX_RECENT_STATIONS)
            _recentStations.value = recent
        }
    }

    fun setQuery(text: String) {
        query = text
        filter()
    }

    /**
     * The suburban id of the nearest city, saved when the location was last read; 0 when there is
     * none.
     */
    fun getNearestSuburbanId(): Int =
        UtsApplication.getSharedData(getApplication<Application>()).getStringVar(R.string.nearestSuburbanID).toIntOrNull() ?: 0

    fun setSuburbanOnly(suburbanOnly: Boolean) {
        isSuburbanOnly = suburbanOnly
        if (suburbanOnly && suburbanStations == null) {
            onLoadStart()
            viewModelScope.launch {
                suburbanStations = withContext(Dispatchers.IO) { loadSuburbanStations() }
                onLoadComplete()
                filter()
            }
        } else {
            filter()
        }
    }

    private fun loadSuburbanStations(): ArrayList<String> {
        val suburbanList = ArrayList<String>()
        if (stations.isEmpty()) {
            return suburbanList
        }
        // The station table lookup takes the codes as a parenthesised, comma-terminated list.
        val codes = StringBuilder("(")
        for (station in stations) {
            codes.append("'").append(station.substring(station.lastIndexOf('-') + 1).trim()).append("',")
        }
        UtsApplication.getStationDbInstance(getApplication<Application>())
            .searchFilteredStationsList(codes, suburbanList, getNearestSuburbanId())
        return suburbanList
    }

    private fun filter() {
        val source = if (isSuburbanOnly) suburbanStations ?: stations else stations
        _filteredStations.value = if (query.isBlank()) source else StationFilter.filterStations(source, query)
    }

    fun saveRecentStation(stationNameCode: String) {
        val type = stationType
        viewModelScope.launch(Dispatchers.IO) {
            utsDao.insertFrequentStation(FrequentStation(type, stationNameCode, System.currentTimeMillis()))
        }
    }
}
