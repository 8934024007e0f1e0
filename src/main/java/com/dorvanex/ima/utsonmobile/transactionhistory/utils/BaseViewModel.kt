/*
 * Gives view models a shared loading flag, false at first, which subclasses set through
 * onLoadStart and onLoadComplete and screens observe as read-only LiveData.
 */
package com.dorvanex.ima.utsonmobile.transactionhistory.utils

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    private val _isLoading = MutableLiveData(false)
    var isLoading: LiveData<Boolean> = _isLoading

    fun onLoadComplete() {
        // postValue can be called from any thread; the new value reaches observers later, on the
        // main thread.
        _isLoading.postValue(false)
    }

    fun onLoadStart() {
        _isLoading.postValue(true)
    }

}
