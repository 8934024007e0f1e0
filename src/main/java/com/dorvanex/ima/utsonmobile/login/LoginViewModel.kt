/*
 * Keeps the login screen's state as LiveData: whether biometric login is on, whether password or
 * OTP mode is picked, whether an OTP was generated and which OTP was received. The biometric flag
 * is read through isBiometricEnabledForApp at construction and written back by
 * saveBiometricEnabled. The rating-required call posts its result into one nullable LiveData,
 * which resetResultLiveData clears to null. An OTP login needs an OTP of at least four characters
 * and OTP mode selected; otherwise the login type is password. A separate call asks whether the
 * user is onboarded on SPAP and stores the answer in SharedData.
 */
package com.dorvanex.ima.utsonmobile.login

import android.app.Application
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.feedback.models.RatingRequire
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult
import com.dorvanex.ima.utsonmobile.repository.UtsMobileRepository
import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel
import com.dorvanex.ima.utsonmobile.transferticket.CheckIfOnBoardedOnSPAPInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

class LoginViewModel(private val application: Application) : BaseViewModel(application) {

    private val _isBiometricEnabled = MutableLiveData(false)
    val isBiometricEnabled: LiveData<Boolean> = _isBiometricEnabled

    internal var repository: UtsMobileRepository = UtsMobileRepository(application)
    internal val resultMutableLiveData = MutableLiveData<NetworkResult<*>?>(null)
    var resultLiveData: LiveData<NetworkResult<*>?> = resultMutableLiveData

    private val _biometricAuthenticated = MutableLiveData(false)
    val biometricAuthenticated: LiveData<Boolean> = _biometricAuthenticated

    private val _passwordChecked = MutableLiveData(true)
    val passwordChecked: LiveData<Boolean> = _passwordChecked

    private val _generateLoginOTPCalled = MutableLiveData(false)
    val generateLoginOTPCalled: LiveData<Boolean> = _generateLoginOTPCalled

    /**
     * A single space stands for "no OTP": its length of 1 is below the threshold of 4, so a
     * cleared value never passes isLoginWithOTPReceived.
     */
    private val _receivedLoginOTP = MutableLiveData<String?>(" ")
    val receivedLoginOTP: LiveData<String?> = _receivedLoginOTP

    // region Biometric authentication helper setups (Populating initial value & update)
    init {
        _isBiometricEnabled.value = isBiometricEnabledForApp(application) // Initialize with saved value
    }
    // Save whenever changed
    fun saveBiometricEnabled(enabled: Boolean) {
        _isBiometricEnabled.value = enabled
        saveIsBiometricEnabledForApp(enabled, application)
    }
    // endregion

    // Rating required api call
    fun ratingRequiredApi(inputs: RatingRequire.Inputs) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The repository reports through a callback, and postValue is used so the result
                // can be delivered from a background thread.
                repository.ratingRequiredApi(inputs, callBack = object :
                    NetworkResult.CallBack {
                    override fun onResponse(data: NetworkResult<Any>) {
                        resultMutableLiveData.postValue(data)
                    }
                })
            }
        }
    }

    // region All helpers methods for the login UI
    fun resetResultLiveData() {
        // This uses value, not postValue, so it must be called on the main thread; observers then
        // receive null.
        resultMutableLiveData.value = null
    }

    fun setOnBiometricAuthenticated(authenticated: Boolean) {
        _biometricAuthenticated.value = authenticated
    }

    fun onLoginTypeCheckChanged() = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        // Clearing the received login otp when the type of login changes
        setReceivedLoginOTP(null)
        // Any id other than rbOtp selects password mode, including -1, which RadioGroup reports
        // when the check is cleared.
        when (checkedId) {
            R.id.rbOtp -> {
                _passwordChecked.value = false
            }

            R.id.rbPassword -> {
                _passwordChecked.value = true
            }

            else -> _passwordChecked.value = true
        }
    }

    fun setGenerateOTPCalled(isGenerated: Boolean) {
        _generateLoginOTPCalled.value = isGenerated
    }

    fun setReceivedLoginOTP(receivedOTP: String?) {
        // Null becomes the one-space placeholder, keeping the LiveData non-null.
        _receivedLoginOTP.value = receivedOTP ?: " "
    }

    fun isLoginWithOTPReceived(): Boolean {
        // For example, "1234" has length 4 and gives true, while the placeholder " " gives 1 and a
        // null value falls back to 1, so both give false.
        return (_receivedLoginOTP.value?.length ?: 1) >= 4
    }

    fun getLoginType(receivedOTP: String?): Int {
        // Both checks must hold: a six-digit OTP with the password button checked still gives PWD,
        // and so does a null passwordChecked value.
        return if ((receivedOTP?.length ?: 1) >= 4 && passwordChecked.value == false) {
            LoginType.OTP.value
        } else {
            LoginType.PWD.value
        }
    }
    // endregion

    fun checkIfUserIsOnBoardedOnSPAP(context: AppCompatActivity, input: CheckIfOnBoardedOnSPAPInput) {
        viewModelScope.launch {
            CheckIfOnBoardedOnSPAPInput.checkIfOnBoardedOnSuperApp(
                context,input ) { payment_response, payment_error_code, payment_error_message ->
                Timber.d("Payment Process Response: %s", payment_response)
                Timber.tag("TAG").d(payment_response)
                // Malformed JSON, missing keys or wrong types throw here and are only logged, so
                // the stored onboarding flag stays unchanged.
                try {
                    val respJson = JSONObject(payment_response ?: "")
                    val respMessage = respJson.getString("respMessage")
                    val respCode = respJson.getInt("respCode")
                    // The flag is stored only when respCode is 0 and respMessage equals "success",
                    // ignoring case; getBoolean then throws if userOnboarded is missing.
                    if(respCode == 0 && respMessage.equals("success", true)){
                        val sharedData = SharedData.getInstance(context)
                        val isOnboard =  respJson.getBoolean("userOnboarded")
                        sharedData.setVar(R.string.isOnBoardedUserParam, isOnboard)
                    }else{
                        Timber.d("Fetching onboarding details failed $respCode : $respMessage")
                    }
                }catch(e:Exception){
                    Timber.d("Exception in fetching onBoarding Details ${e.message}")
                }

            }
        }
    }
}
