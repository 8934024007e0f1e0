/*
 * Holds the main menu screen's state as LiveData: a source code given at construction, a flag
 * recording when that code has been used, a renewal ticket, source and destination stations, and
 * the status list of version-sync jobs. Each setter replaces one private MutableLiveData value,
 * while observers see only the read-only LiveData views.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.dorvanex.ima.utsonmobile.mainmenuitems.workers.sync.version.SyncVersionWorker
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult
import com.dorvanex.ima.utsonmobile.repository.UtsMobileRepository
import com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonrenew.ValidateRenew

class MainMenuViewModel(context: Context, sourceCode: String) : ViewModel() {
    private val _sourceCode = MutableLiveData<String>()
    var sourceCode: LiveData<String> = _sourceCode

    private val _isDataUsed = MutableLiveData(false)
    var isDataUsed: LiveData<Boolean> = _isDataUsed

    private val _validateRenew = MutableLiveData<ValidateRenew?>(null)
    val validateRenew: LiveData<ValidateRenew?> = _validateRenew
    var outputWorkInfos: LiveData<List<WorkInfo>>

    init {
        // Tracks every WorkManager job tagged by SyncVersionWorker, so observers see each one as
        // it is enqueued, runs and finishes.
        outputWorkInfos = WorkManager.getInstance(context.applicationContext)
            .getWorkInfosByTagLiveData(SyncVersionWorker.TAG_SYNC_VERSION)
        // setValue must be called on the main thread, and so must every setter in this class.
        _sourceCode.value = sourceCode
    }

    /**
     * Clears the code and sets isDataUsed to true, marking that the code given at construction has
     * been used.
     */
    fun resetSourceCode() {
        _sourceCode.value = ""
        _isDataUsed.value = true
    }

    fun setValidateRenew(ticket: ValidateRenew?) {
        _validateRenew.value = ticket
    }

    fun resetValidateRenew() {
        _validateRenew.value = null
    }

    /**
     * Property initializers and init blocks run in declaration order, so this repository is
     * created after the init block above.
     */
    private val repository: UtsMobileRepository = UtsMobileRepository(context)

    private val resultMutableLiveData: MutableLiveData<NetworkResult<*>> = MutableLiveData(null)
    var resultLiveData: LiveData<NetworkResult<*>> = resultMutableLiveData

    /**
     * Both stations start with the text "STN" until a setter replaces it.
     */
    private val _sourceStation = MutableLiveData("STN")
    val sourceStation: LiveData<String> = _sourceStation

    fun setSourceStation(source: String) {
        _sourceStation.value = source
    }

    private val _destStation = MutableLiveData("STN")
    val destStation: LiveData<String> = _destStation

    fun setDestinationStation(dest: String) {
        _destStation.value = dest
    }
}
