package com.dorvanex.ima.utsonmobile.fragments.platformbooking.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Keeps the last platform fare reply (station code and per-person fare), so that booking uses the
 * fare of the station it was fetched for.
 */
class PlatformBookingViewModel : ViewModel() {

    private val _pftFareLD = MutableLiveData<PlatformFare>()
    val pftFareLD: LiveData<PlatformFare>
        get() = _pftFareLD

    /**
     * Uses setValue, so it must be called on the main thread; the value is readable at once.
     */
    fun setPlatformFare(platformFare: PlatformFare) {
        _pftFareLD.value = platformFare
    }
}
