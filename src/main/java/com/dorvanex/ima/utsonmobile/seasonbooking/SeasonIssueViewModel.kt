/*
 * Holds the selected ticket type as read-only LiveData. It starts as null, and only setTicketType
 * changes it.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class SeasonIssueViewModel(application: Application) : AndroidViewModel(application) {
    private val _ticketType = MutableLiveData<String?>(null)
    val ticketType:LiveData<String?> = _ticketType

    fun setTicketType(type: String?) {
        // Assigns value directly, so this must be called on the main thread.
        _ticketType.value = type
    }
}
