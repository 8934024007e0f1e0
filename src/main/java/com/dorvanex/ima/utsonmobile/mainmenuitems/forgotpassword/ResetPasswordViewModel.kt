/*
 * Holds the state of a reset-password screen for one mobile number: the OTP, the new password and
 * its repeat, and a two-minute countdown that starts when the view model is created. Each of the
 * three network calls (forgot-password request, OTP resend and OTP validation) calls onLoadStart,
 * runs the repository on the IO dispatcher and posts its callback's response into one shared
 * result LiveData. Because the three calls share that LiveData, an observer cannot tell from the
 * slot which call produced a result. After handling a result, the observer should call
 * resetResultLiveData, which clears the slot and ends the loading state. The nested factory passes
 * the mobile number in at construction.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult
import com.dorvanex.ima.utsonmobile.repository.UtsMobileRepository
import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel
import com.dorvanex.uts.generalclasses.isValidPassword
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResetPasswordViewModel(application: Application, mobileNumber: String) :
    BaseViewModel(application) {

    private val repository = UtsMobileRepository(application as UtsApplication)
    val otp = MutableLiveData<String>("")
    private val _timeFinished = MutableLiveData<Long>(0)
    val timeFinished: LiveData<Long>
        get() = _timeFinished

    fun setTimeFinished(time: Long?) {
        _timeFinished.value = time
    }

    val password = MutableLiveData<String>("")
    val rePassword = MutableLiveData<String>("")

    private val _mobile = MutableLiveData<String>(mobileNumber)
    val mobile: LiveData<String>
        get() = _mobile

    private val _isOTPValidated = MutableLiveData<Boolean>(false)
    val isOTPValidated: LiveData<Boolean>
        get() = _isOTPValidated

    fun setIfOTPValidated(is_it: Boolean) {
        _isOTPValidated.value = is_it
    }

    private var countDownTimer: CountDownTimer? = null

    init {
        startTimer()
    }

    private fun startTimer() {
        // onTick posts the milliseconds still remaining, for example 119000 after the first
        // second. onFinish posts MILLI_FUTURE (120000) rather than zero, so the value at the end
        // equals the full duration again.
        countDownTimer = object : CountDownTimer(MILLI_FUTURE, COUNT_DOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                _timeFinished.postValue(millisUntilFinished)
            }

            override fun onFinish() {
                _timeFinished.postValue(MILLI_FUTURE)
            }
        }.start()


    }

    /**
     * Cancelling the timer stops it from posting ticks after the view model is cleared.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

    private val resultMutableLiveData: MutableLiveData<NetworkResult<*>?> =
        MutableLiveData<NetworkResult<*>?>(null)

    var resultLiveData: LiveData<NetworkResult<*>?> = resultMutableLiveData


    fun validPassword(): Boolean {
        // isValidPassword returns a pair, and only its first component is used here. A null
        // password is passed through as it is.
        val isValidated = isValidPassword(getApplication<Application>(), password.value)
        return isValidated.first
    }

    fun matchedPassword(): Boolean {
        // A null field is treated as an empty string, so two unset fields count as matching.
        return (password.value ?: "") == (rePassword.value ?: "")
    }

    /**
     * The password is taken from pwd, not from the password LiveData, so the caller chooses which
     * value is sent.
     */
    fun requestForgotPassword(pwd: String) {
        onLoadStart()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.requestForgotPassword(
                    _mobile.value,
                    pwd,
                    object : NetworkResult.CallBack {
                        override fun onResponse(response: NetworkResult<*>?) {
                            // postValue is used so the callback may run on any thread. A response
                            // that arrives before an earlier one is observed replaces it.
                            resultMutableLiveData.postValue(response)
                        }

                    }
                )
            }
        }
    }


    fun resetResultLiveData() {
        // Setting the value directly means this must run on the main thread.
        resultMutableLiveData.value = null
        onLoadComplete()
    }

    fun sendAgainOTP() {
        onLoadStart()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.sendAgainOTP(
                    _mobile.value,
                    object : NetworkResult.CallBack {
                        override fun onResponse(response: NetworkResult<*>?) {
                            resultMutableLiveData.postValue(response)
                        }

                    }
                )
            }
        }
    }

    fun validateOTP(otp: String) {
        onLoadStart()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.validateOTP(
                    _mobile.value,
                    otp,
                    object : NetworkResult.CallBack {
                        override fun onResponse(response: NetworkResult<*>?) {
                            resultMutableLiveData.postValue(response)
                        }

                    }
                )
            }
        }
    }

    companion object {
        const val COUNT_DOWN_INTERVAL: Long = 1000
        /**
         * 2 * 60 * 1000 = 120000 ms, which is two minutes.
         */
        const val MILLI_FUTURE: Long = 2 * 60 * 1000
    }

    class ResetPasswordViewModelFactory(
        private val application: Application,
        private val mobileNumber: String
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The check passes for ResetPasswordViewModel itself or any supertype of it. Any other
         * class throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ResetPasswordViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ResetPasswordViewModel(application, mobileNumber) as T
            } else {
                throw IllegalArgumentException("Invalid view model class")
            }
        }
    }
}
