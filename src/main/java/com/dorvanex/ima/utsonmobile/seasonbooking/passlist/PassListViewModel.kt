/*
 * Holds the chosen ticket type and the list of renewable passes as LiveData that outlives
 * configuration changes. Both setters assign value directly, so they must run on the main thread;
 * ticketType starts as null and passList as an empty list.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking.passlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonrenew.ValidateRenew

class PassListViewModel(application: Application): AndroidViewModel(application) {
    private val _ticketType = MutableLiveData<String?>(null)
    val ticketType: LiveData<String?> = _ticketType

    private val _passList = MutableLiveData<List<ValidateRenew>>(ArrayList())
    val passList: LiveData<List<ValidateRenew>> = _passList

    fun setTicketType(s: String?){
        _ticketType.value = s
    }

    fun setPassList(list: List<ValidateRenew>){
        _passList.value = list
    }

}
