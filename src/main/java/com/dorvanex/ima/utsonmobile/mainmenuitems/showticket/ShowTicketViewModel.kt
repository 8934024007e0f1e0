/*
 * Reads ticket strings from the ticket database once, at construction, and exposes them read-only
 * through ticketLiveData. onLoadStart and onLoadComplete wrap the read, and onLoadComplete is
 * called on both success and exception.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.showticket

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowTicketViewModel(application: Application): BaseViewModel(application){
    /**
     * Starts as null, so observers see null until the read posts its list.
     */
    private val mutableTicketLiveData = MutableLiveData<ArrayList<String>>(null)
    val ticketLiveData : LiveData<ArrayList<String>> get() = mutableTicketLiveData

    init {
        viewModelScope.launch {
            try {
                onLoadStart()
                val ticketDAO = UtsApplication.getTicketDbInstance(application)
                withContext(Dispatchers.IO){

                    // Uses postValue rather than setValue because this runs on an IO thread.
                    mutableTicketLiveData.postValue(ticketDAO.ticketsIncludingSomeSS)

                }
                onLoadComplete()
            } catch (e: Exception) {
                onLoadComplete()
            }

        }
    }
}
