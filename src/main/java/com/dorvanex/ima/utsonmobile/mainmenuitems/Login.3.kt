package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.content.Context
import android.content.Intent
import android.location.Location
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.Pair
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.login.LoginViewModel
import com.dorvanex.ima.utsonmobile.login.checkBiometricAvailability
import com.dorvanex.ima.utsonmobile.login.isBiometricEnabledForApp
import com.dorvanex.ima.utsonmobile.login.setupBiometricPrompt
import com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.ForgotPasswordActivity
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.registration.Registration
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.uts.database.DBSQLiteAssetHelper
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.dorvanex.uts.location.AsyncTaskLocation
import com.dorvanex.uts.location.HelpToGetRealLocation
import com.google.android.material.textfield.TextInputLayout
import timber.log.Timber

class Login : QRBaseActivity(), TokenCall.OnTokenRequestComplete, InterFaceClass.webServiceCallBack, InterFaceClass.LocationInterface, PermissionReqActivity.ServiceResponseListener, ActivityResultListener, InterFaceClass.LocationSettings {
    private lateinit var mobileno: EditText
    private lateinit var mpasswd: EditText
    private var mPassword: String? = null
    private var assetHelper: DBSQLiteAssetHelper? = null
    private lateinit var registration: Button
    private lateinit var mMobileNumberTextInputLayout: TextInputLayout
    private lateinit var mPinTextInputLayout: TextInputLayout

    internal lateinit var viewModel: LoginViewModel

    private fun showHelpFlag6(view: View) {
        HelpingClass.hideKeyboard(this@Login)
        val intent = Intent(this@Login, HelpActivity::class.java)
        intent.putExtra("flag", 6)
        startActivity(intent)
    }

    private fun showHelpFlag2(view: View) {
        HelpingClass.hideKeyboard(this@Login)
        val intent = Intent(this@Login, HelpActivity::class.java)
        intent.putExtra("flag", 2)
        startActivity(intent)
    }

    private fun showHelpFlag3(view: View) {
        HelpingClass.hideKeyboard(this@Login)
        val intent = Intent(this@Login, HelpActivity::class.java)
        intent.putExtra("flag", 3)
        startActivity(intent)
    }

    private fun onRegistrationButtonClicked(view: View) {
        // The button's label decides its action. A label containing the sign-up text opens
        // Registration; any other label shows tickets without logging in.
        if (registration.text.toString().contains(getString(R.string.sign_up))) {
            HelpingClass.hideKeyboard(this@Login)
            startActivity(Intent(this@Login, Registration::class.java))
        } else
            workForShowingTicket()
    }

    private fun onForgotPasswordClicked(view: View) {
        HelpingClass.hideKeyboard(this@Login)
        // The typed number is passed on as it is, even when it is empty or invalid.
        startActivity(
            ForgotPasswordActivity.newIntent(this@Login, getMobileNumber(mobileno).first))
    }

    private fun onLoginClicked(view: View) {
        // Resetting the biometric flag makes the mobile number and PIN checks apply to this
        // attempt.
        viewModel.setOnBiometricAuthenticated(false)
        doOnLoginButtonClicked()
    }

    private fun onOtpLoginClicked(view: View) {
        // A previously received OTP is cleared so this attempt cannot reuse it.
        viewModel.setReceivedLoginOTP(null)
        viewModel.setOnBiometricAuthenticated(false)
        doOnLoginButtonClicked()
    }

    private fun onBiometricClicked(view: View) {
        // Check if biometric authentication is available
        if (checkBiometricAvailability() && isBiometricEnabledForApp()) {
            setupBiometricPrompt(this, BiometricAuthCallback(this))
        }
    }

    internal fun doOnLoginButtonClicked() {
        HelpingClass.setDataForWol(this@Login)
        HelpingClass.hideKeyboard(this@Login)
        if (QRBaseActivity.isPermissionsGranted(this@Login)) {
            mPassword = mpasswd.text.toString()
            HelpingClass.hideKeyboard(this@Login)
            // These checks apply only when biometricAuthenticated is exactly false. True or an
            // unset value skips both mobile number checks.
            if (getMobileNumber(mobileno).first.isEmpty() && viewModel.biometricAuthenticated.value == false)
                mMobileNumberTextInputLayout.error =
                    getString(R.string.enter_mobile_number)
            else if (! getMobileNumber(mobileno).second && viewModel.biometricAuthenticated.value == false)
                mMobileNumberTextInputLayout.error =
                    getString(R.string.enter_correct_mobile_number)
            else {
                if (GlobalClass.isConnected(this@Login)) {

                    // for checking password length if password screen is shown
                    if (viewModel.passwordChecked.value == true) {
                        if (viewModel.biometricAuthenticated.value == false) {
                            // The PIN is checked only when passwordChecked is true and no
                            // biometric login happened. At least 4 characters are needed: "123" is
                            // rejected, "1234" passes.
                            if (mPassword.isNullOrEmpty() || mPassword!!.length < 4)
                                mPinTextInputLayout.error =
                                    getString(R.string.pwd_length_alert)
                            else
                                workForGettingCurrentLocation()
                        } else {
                            workForGettingCurrentLocation()
                        }

                    } else {
                        workForGettingCurrentLocation()
                    }
                } else {
                    HelpingClass.makeToast(
                        this@Login, R.string.internet_connection_alert,
                        Toast.LENGTH_SHORT
                    ).show()
                    setVisibility(View.VISIBLE)
                }
            }

        } else {
            // Nothing is read from the fields until permissions are granted.
            requestPermit(this@Login)
        }
    }

    private fun workForShowingTicket() {
        HelpingClass.hideKeyboard(this@Login)
        val intentImaBook = Intent(this@Login, Show_Ticket::class.java)
        intentImaBook.putExtra("withoutLogin", true)
        startActivity(intentImaBook)
    }

    override fun getLocation(
        mCurrentLocation: Location?,
        locationFlag: String?
    ) {
        try {
            // Both location sources are stopped before the login runs. A failure to unregister the
            // GPS listeners is only logged, so the login can still continue.
            AsyncTaskLocation.setResetFlag(1)
            getCurrentLocation.stopUpdates()
            try {
                getLocationOnlyGPS.unregisterAllListeners()
            } catch (e: Exception) {
                Timber.d("Login", getString(R.string.something_went_wrong_text))
            }
            if (mCurrentLocation != null) {
                doSomethingIfFoundLocation(mCurrentLocation)
            } else {
                // Without a fix, login still goes ahead, but only for the login search tag. A
                // callback carrying any other tag does nothing more here.
                UtsApplication.getSharedData(this@Login).setVar(R.string.is_zone_empty_alert_shown, false)

                if (locationFlag == getString(R.string.GOOGLE_LOC_API_NEAREST_STN_SEARCH_LOGIN)) {
                    // The stored app code decides the path: a match with the IMA code uses
                    // loginToIMAUTS, anything else uses performLogin.
                    if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) == Utils().getValueFromKey(
                            "appCode_ima",
                            getString(R.string.appType)
                        )
                    )
                        loginToIMAUTS()
                    else
                        performLogin()
                }
            }
        } catch (e: Exception) {
            Timber.d("Login", getString(R.string.something_went_wrong_text))
        }
    }


    override fun getGPSStatus(intentSenderRequest: IntentSenderRequest) {
        launcherGPS.launch(intentSenderRequest)
    }

    private fun doSomethingIfFoundLocation(mCurrentLocation: Location) {
        // With no zone saved yet, it is worked out on this thread so it is stored before the login
        // below runs; once a zone exists, it is refreshed on the disk thread and the login goes on
        // without waiting.
        if (UtsApplication.getSharedData(this@Login).getStringVar(R.string.zone) == "") {
            saveNearestZoneAndCity(mCurrentLocation)
        } else
            AppExecutors.getInstance().diskIO.execute { saveNearestZoneAndCity(mCurrentLocation) }

        if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) == Utils().getValueFromKey(
                "appCode_ima",
                getString(R.string.appType)
            )
        )
            loginToIMAUTS()
        else
            performLogin()
    }

    private fun saveNearestZoneAndCity(mCurrentLocation: Location) {
        // If assetHelper is null, null is saved for both zone and city.
        val nearestZoneAndCity =
            assetHelper?.getNearestZoneAndCity(mCurrentLocation.latitude, mCurrentLocation.longitude)
        /* used for saved nearest zone and city to shared preference 1st index is Zone and 2nd is City */
        UtsApplication.getSharedData(this@Login).saveVariable(
            R.string.zone,
            nearestZoneAndCity?.first
        )
        UtsApplication.getSharedData(this@Login).saveVariable(
            R.string.nearest_city,
            nearestZoneAndCity?.second
        )

        // The suburban ID is saved on the disk thread, separately from the zone and city.
        AppExecutors.getInstance().diskIO.execute { saveSuburbanId(mCurrentLocation) }
    }

    /**
     * If getStationDbInstance returns null, the safe call yields null and toString() stores the
     * text "null" under nearestSuburbanID.
     */
    private fun saveSuburbanId(mCurrentLocation: Location) {
        //Choosing Nearest Suburban ID and storing to shared preference
        UtsApplication.getSharedData(this@Login).saveVariable(R.string.nearestSuburbanID,
            UtsApplication.getStationDbInstance(this@Login)?.getSuburbanId(mCurrentLocation.latitude, mCurrentLocation.longitude).toString())
    }

    private fun workForGettingCurrentLocation() {
        if (GlobalClass.isConnected(applicationContext)) {
            // When mock locations are on, no location is fetched and login does not go on.
            if (! HelpToGetRealLocation.isMockSettingsON(applicationContext)) {
                // since device is online check for GPS is On or Off
                if (! isGPSEnabled()) {
                    // The login stops here while GPS is off. getGPSStatus launches the enable
                    // request, and the user has to tap login again.
                    HelpToGetRealLocation.enableDeviseGPS(this@Login)
                } else {
                    // The login search tag passed here comes back as locationFlag in getLocation.
                    // That tag is what lets a callback without a fix still go on to login.
                    AsyncTaskLocation(
                        this@Login, getCurrentLocation, getLocationOnlyGPS
                    )
                        .execute(R.string.GOOGLE_LOC_API_NEAREST_STN_SEARCH_LOGIN)
                    getCurrentLocation.execute(1, false)
                }

            } else {
                HelpingClass.showDialogDefault(
                    getString(R.string.mock_loc_check_alert_message),
                    getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text),
                    "", 3,
                    this@Login
                )
            }

        } else {
            HelpingClass.makeToast(
                this@Login, R.string.internet_connection_alert,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
