/*
 * Holds the fare input for the QR journey screen as LiveData that observers can watch.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.dorvanex.ima.utsonmobile.qrbooking.qrjourney.model.FareInput
import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel

class QRJourneyViewModel(application: Application) : BaseViewModel(application) {

    private val _fareInputMLD: MutableLiveData<FareInput> = MutableLiveData()
    val fareInputLD: MutableLiveData<FareInput>
        get() = _fareInputMLD

    public fun setFareInput(fareInput: FareInput) {
        // postValue can be called from any thread and delivers on the main thread; if several
        // values are posted before delivery, only the last reaches observers.
        _fareInputMLD.postValue(fareInput)
    }
}
