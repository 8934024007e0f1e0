/*
 * Holds two read-only flags for a profile screen: whether biometrics are enabled and whether the
 * last login type was OTP. Both are read once from the application during construction. Only the
 * biometric flag can change later, and setBiometricEnabled updates just this LiveData value.
 */
package com.dorvanex.ima.utsonmobile.profile

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dorvanex.ima.utsonmobile.login.getLastLoginType
import com.dorvanex.ima.utsonmobile.login.isBiometricEnabledForApp
import com.dorvanex.ima.utsonmobile.login.LoginType
import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel

class ProfileViewModel(private val application: Application) : BaseViewModel(application) {

    private val _isBiometricEnabled = MutableLiveData(false)
    val isBiometricEnabled: LiveData<Boolean> = _isBiometricEnabled

    private val _isLoggedInWithOTP = MutableLiveData(false)
    val isLoggedInWithOTP: LiveData<Boolean> = _isLoggedInWithOTP

    init {
        // Setting value inside init means the view model must be built on the main thread, because
        // MutableLiveData.setValue requires it.
        _isBiometricEnabled.value = isBiometricEnabledForApp(application)
        _isLoggedInWithOTP.value = getLastLoginType(application) == LoginType.OTP
    }

    fun setBiometricEnabled(enable: Boolean) {
        _isBiometricEnabled.value = enable
    }

}
