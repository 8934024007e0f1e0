/*
 * Asks the repository for all ids and publishes the raw result for the screen to observe. The
 * repository answers through a callback, which posts the result into a SingleLiveEvent exposed as
 * LiveData of Any. Observers must check or cast it to NetworkResult themselves.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.SingleLiveEvent
import com.dorvanex.ima.utsonmobile.repository.UtsMobileRepository

import kotlinx.coroutines.launch

class SeasonRenew1ViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = UtsMobileRepository(application as UtsApplication)
    internal val _idsResponse = SingleLiveEvent<Any>()
    val idsResponse: LiveData<Any> = _idsResponse

    fun getAllIds(){
        viewModelScope.launch {
            val getIdsCallback = object : NetworkResult.CallBack {
                override fun onResponse(data: NetworkResult<*>) {
                    // Uses postValue rather than value, so the callback may run on any thread.
                    _idsResponse.postValue(data)
                }
            }
            repository.getAllIds(getIdsCallback)
        }
    }
}
