/*
 * Builds ConnectedTrainsViewModel with the source, destination and via strings, which the default
 * factory cannot supply. Asking it for any other view model class throws IllegalArgumentException.
 */
package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ConnectedTrainsViewModelFactory(
    private val application: Application,
    private val source: String,
    private val destination: String,
    private val via: String,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ConnectedTrainsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ConnectedTrainsViewModel(application, source, destination, via) as T
        }
        throw IllegalArgumentException("Invalid view model class")
    }
}
