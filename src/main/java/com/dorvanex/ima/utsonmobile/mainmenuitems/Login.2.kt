/*
 * Handles the Login screen's actions: navigation buttons, password and mobile-number checks,
 * server or OTP login, biometric login, the remember-PIN field, backup data and mobile-number
 * parsing. Each listener factory takes the Login activity and returns a View.OnClickListener or a
 * result callback. The login listener checks the fields, writes the credentials to shared data,
 * then either calls the server login directly, when they match the stored pair, or requests an
 * OTP. Shared data from UtsApplication.getSharedData links the steps: the number saved by the
 * login click is read back after a successful biometric prompt.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.content.Intent
import android.widget.EditText
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.uts.generalclasses.InterFaceClass
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.login.checkBiometricAvailability
import timber.log.Timber
import com.dorvanex.ima.utsonmobile.helpingclasses.Pair
import android.util.Log
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.databinding.ActivityLoginBinding

/*
 * The rest of Login (Login.kt) holds the members the app calls. This piece keeps the members of
 * another version of the screen: they open or use classes no current code has (ContactUs,
 * GettingStarted, Feedback, UtsRegisteredTwo, ForgetPwd, LoginRequest, PatternUtil, Constants,
 * ActivityLoginBinding, MyBookingActivity) or members the current Login and LoginViewModel lack
 * (otpLogin, getOTPRequest, launchBiometricPrompt, viewModel.login, getGPSReference, ...), and
 * other forms of getMobileNumber and of the OTP extra keys. It stays out of the build
 * (maven/left-out.txt, README "Staying out of the build").
 */
class Login : QRBaseActivity(), TokenCall.OnTokenRequestComplete, InterFaceClass.webServiceCallBack,
    InterFaceClass.LocationInterface,
    PermissionReqActivity.ServiceResponseListener, ActivityResultListener,
    InterFaceClass.LocationSettings {

    /**
     * Opens the contact screen and finishes Login, so Back does not return here; any exception is
     * only printed.
     */
    private fun contactUsClickListener(activity: Login): View.OnClickListener {
        return View.OnClickListener {
            try {
                activity.startActivity(Intent(activity, ContactUs::class.java))
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Opens the getting-started screen with a page-title extra from resources and a fixed
     * language-id extra, then finishes Login.
     */
    private fun gettingStartedClickListener(activity: Login): View.OnClickListener {
        return View.OnClickListener {

            try {
                val intent = Intent(activity, GettingStarted::class.java)
                intent.putExtra(
                    QRBaseActivity.PageTitle,
                    activity.getString(R.string.getting_started)
                )
                intent.putExtra(QRBaseActivity.LangId, "0")
                activity.startActivity(intent)
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens the feedback screen with the feedback title and its own language-id extra, then
     * finishes Login like the other navigation listeners.
     */
    private fun faqClickListener(activity: Login): View.OnClickListener {
        return View.OnClickListener {

            try {
                val intent = Intent(activity, Feedback::class.java)
                intent.putExtra(QRBaseActivity.PageTitle, activity.getString(R.string.feedback))
                intent.putExtra(QRBaseActivity.LangId, "66")
                activity.startActivity(intent)
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Starts registration from the activity's own context via with(activity), then finishes Login.
     */
    private fun registrationClickListener(activity: Login): View.OnClickListener {
        return View.OnClickListener {
            try {
                with(activity) {
                    startActivity(Intent(this, UtsRegisteredTwo::class.java))
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts the password-recovery screen and finishes Login; failures are printed and the user
     * stays on Login.
     */
    private fun forgotPasswordClickListener(activity: Login): View.OnClickListener {
        return View.OnClickListener {
            try {
                with(activity) {
                    startActivity(Intent(this, ForgetPwd::class.java))
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Main login action: checks the PIN and mobile fields in order, stops at the first failure
     * with an inline error and focus, and only when every check passes saves the credentials and
     * starts either a direct login or an OTP request.
     */
    private fun loginClickListener(activity: Login): View.OnClickListener {
        return View.OnClickListener {
            try {
                // Biometric availability is refreshed on each tap, so the biometric button
                // reflects the state at the last login attempt.
                checkBiometricAvailability = checkBiometricAvailability(activity)
                // Parsed before validation; its first element, with the country code or leading
                // zero removed, is what the phone pattern is matched against.
                val mobileNumber = getMobileNumber(activity.mobileno)
                // This check stands apart from the else-if chain below, which still runs and can
                // replace this error message with its own.
                if (activity.mpasswd.text.toString().length < 4) {
                    activity.mPinTextInputLayout.isErrorEnabled = true
                    activity.mPinTextInputLayout.error =
                        activity.getString(R.string.wrong_password_alert_text)
                    activity.mpasswd.requestFocus()
                }
                // The trim predicate drops every character up to the space, control characters
                // included, so a PIN of only spaces counts as blank.
                if (activity.mpasswd.text.toString().trim { it <= ' ' }.isEmpty()) {
                    activity.mPinTextInputLayout.isErrorEnabled = true
                    activity.mPinTextInputLayout.error =
                        activity.getString(R.string.blank_password_alert_text)
                    activity.mpasswd.requestFocus()
                } else if (activity.mpasswd.text.toString()
                        .trim { it <= ' ' }.length < Constants().MIN_USER_PWD
                ) {
                    activity.mPinTextInputLayout.isErrorEnabled = true
                    activity.mPinTextInputLayout.error =
                        activity.getString(R.string.wrong_password_alert_text)
                    activity.mpasswd.requestFocus()
                } else if (activity.mpasswd.text.toString().trim { it <= ' ' }
                        .length > Constants().MAX_USER_PWD) {
                    activity.mPinTextInputLayout.isErrorEnabled = true
                    activity.mPinTextInputLayout.error =
                        activity.getString(R.string.wrong_password_alert_text)
                    activity.mpasswd.requestFocus()
                } else if (activity.mobileno.text.toString()
                        .trim { it <= ' ' }.isNullOrEmpty()
                ) {
                    // all mandatory field checking
                    activity.mMobileNumberTextInputLayout.isErrorEnabled = true
                    activity.mMobileNumberTextInputLayout.error =
                        activity.getString(R.string.blank_mobile_number)
                    activity.mobileno.requestFocus()
                } else if (!PatternUtil().ValidPhoneNumberPattern
                        .matcher(mobileNumber.first).matches()
                ) {
                    activity.mMobileNumberTextInputLayout.isErrorEnabled = true
                    activity.mMobileNumberTextInputLayout.error =
                        activity.getString(R.string.wrong_mobile_number)
                    activity.mobileno.requestFocus()
                } else if (mobileno.text.toString().startsWith("00")) {
                    mMobileNumberTextInputLayout.isErrorEnabled = true
                    mMobileNumberTextInputLayout.error =
                        getString(R.string.internationalCodeErrorMessage)
                    mobileno.requestFocus()
                } else {
                    try {
                        // Both login buttons are disabled before any request so a second tap
                        // cannot send it twice; the catch below enables them again.
                        mLoginButton!!.isEnabled = false
                        mBinding.otpLoginBtn.isEnabled = false
                        updateHeaderForUtsReg()
                        // The PIN is stored encrypted and the number in plain form, and the OTP
                        // value is reset to empty, before either login path runs.
                        UtsApplication.getSharedData(activity)
                            .saveEncryptVar(R.string.global_mp_show_tkt, mpasswd.text.toString())
                        UtsApplication.getSharedData(activity)
                            .saveVariable(R.string.global_mn_show_tkt, mobileno.text.toString())
                        UtsApplication.getSharedData(activity)
                            .saveEncryptVar(R.string.global_auth_srvr_src, "U")
                        UtsApplication.getSharedData(activity).saveEncryptVar(R.string.global_utsOtp, "")
                        // Direct login happens only when both the typed number and PIN equal the
                        // stored pair; any mismatch falls through to the OTP path.
                        if (mobileno.text.toString() == UtsApplication.getSharedData(activity)
                                .getStringVar(R.string.global_mobileNumber_One)
                        ) {
                            if (mpasswd.text.toString() == UtsApplication.getSharedData(activity)
                                    .getEncryptVar(R.string.global_password_One)
                            ) {
                                setVisibility(View.GONE)
                                val loginRequest = LoginRequest()
                                loginRequest.inputs.setLm(mobileno.text.toString())
                                loginRequest.inputs.setPwd(mpasswd.text.toString())
                                GlobalClass().callsForLogin(this@Login, loginRequest)
                            } else {
                                updateHeaderForUtsReg()
                                setVisibility(View.VISIBLE)
                                // On a PIN mismatch the fields are overwritten with the stored
                                // number and PIN, so the OTP request below is built from those
                                // values, not from what was typed.
                                mobileno.setText(
                                    UtsApplication.getSharedData(activity)
                                        .getStringVar(R.string.global_mobileNumber_One)
                                )
                                mpasswd.setText(
                                    UtsApplication.getSharedData(activity)
                                        .getEncryptVar(R.string.global_password_One)
                                )
                                // This method will generate OTP for User mobile number

                                val otpRequest = getOTPRequest(
                                    mobileno.text.toString(),
                                    mpasswd.text.toString(), activity
                                )
                                otpRequest(activity, otpRequest)
                            }
                        } else {
                            updateHeaderForUtsReg()
                            setVisibility(View.VISIBLE)
                            // This method will generate OTP for User mobile number

                            val otpRequest = getOTPRequest(
                                mobileno.text.toString(),
                                mpasswd.text.toString(), activity
                            )
                            otpRequest(activity, otpRequest)
                        }
                    } catch (e: Exception) {
                        // On failure the buttons are enabled again, the stored session keys are
                        // cleared and isLogin is set to 0, leaving the app logged out.
                        mLoginButton!!.isEnabled = true
                        mBinding.otpLoginBtn.isEnabled = true
                        e.printStackTrace()
                        val sharedData = UtsApplication.getSharedData(activity)
                        sharedData.clearVariable(R.string.password_one)
                        sharedData.clearVariable(R.string.mobileNumber_One)
                        sharedData.clearVariable(R.string.phAgainstBic)
                        sharedData.clearVariable(R.string.mbAgainstBic)
                        sharedData.clearVariable(R.string.isLogin)
                        sharedData.clearVariable(R.string.providerName)
                        sharedData.clearVariable(R.string.POperator)
                        sharedData.clearVariable(R.string.emailIdAgainstBic)
                        UtsApplication.getSharedData(activity)
                            .saveVariable(R.string.isLogin, 0)
                    }
                }
            } catch (e: Exception) {
                // Failures in validation itself are only logged through Timber; the buttons keep
                // their state.
                Timber.d(e)
            }
        }
    }

    /**
     * OTP login reads the number and PIN straight from the fields, without the checks the main
     * login listener runs.
     */
    private fun otpLoginClickListener(activity: Login): View.OnClickListener {
        return View.OnClickListener {
            // Log in using OTP
            otpLogin(activity,activity.mobileno.text.toString(),activity.mpasswd.text.toString())
        }
    }

    /**
     * When biometrics are usable the prompt opens; otherwise the user is sent to an enrolment or
     * settings screen picked by SDK level.
     */
    private fun biometricFlClickListener(activity: Login): View.OnClickListener {
        return View.OnClickListener {
            when (checkBiometricAvailability) {
                true -> {
                    launchBiometricPrompt()
                }

                else -> {
                    when (Build.VERSION.SDK_INT) {
                        // Only SDK 34 uses the biometric-enrol action; SDK 31 to 33 and 35 and up
                        // fall through to the security-settings branch.
                        34 -> {
                            val intent = Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                                putExtra(
                                    Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                    BIOMETRIC_STRONG or DEVICE_CREDENTIAL
                                )
                            }
                            // Started for a result under REQUEST_CODE so the activity can react
                            // when the user returns from enrolment.
                            activity.startActivityForResult(intent, REQUEST_CODE)
                        }

                        // Build.VERSION_CODES.R is SDK 30, which gets the fingerprint-enrol action
                        // with the same allowed-authenticators extra.
                        Build.VERSION_CODES.R -> {
                            val intent = Intent(Settings.ACTION_FINGERPRINT_ENROLL).apply {
                                putExtra(
                                    Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                    BIOMETRIC_STRONG or DEVICE_CREDENTIAL
                                )
                            }
                            activity.startActivityForResult(intent, REQUEST_CODE)
                        }

                        else -> {
                            val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                            activity.startActivityForResult(intent, REQUEST_CODE)
                        }
                    }
                }
            }
        }
    }

    /**
     * After a successful prompt, login uses the number saved under global_mn_show_tkt by an
     * earlier login tap, together with the PIN currently in the field.
     */
    private fun biometricPromptResultHandler(activity: Login): (Boolean) -> Unit {
        return { result ->
            if (result) {
                // Biometric authentication succeeded, proceed with login
                activity.showBiometricPrompt(true)
                otpLogin(activity,
                    UtsApplication.getSharedData(activity)
                        .getStringVar(R.string.global_mn_show_tkt), activity.mpasswd.text.toString()
                )
            } else {
                // Biometric authentication failed
                activity.showBiometricPrompt(false)
            }
        }

    }

    /**
     * A successful authentication calls viewModel.login; on failure only the two lockout error
     * codes mark the biometric as cancelled by error, and all other codes are ignored.
     */
    private fun biometricAuthenticatedObserver(activity: Login): (Boolean) -> Unit {
        return { isAuthenticated ->
            when (isAuthenticated) {
                true -> {
                    viewModel.login()
                }

                else -> {
                    when (viewModel.biometricErrorCode) {
                        HelpingClass.ERROR_LOCKOUT_CODE, HelpingClass.ERROR_LOCKOUT_PERMANENT_CODE -> {
                            activity.setIsBiometricCancelledByError()
                        }

                        else -> {
                            // Do Nothing
                        }
                    }
                }
            }
        }
    }

    /**
     * With a tracker and GPS on, the currentLocation property is only read and its value
     * discarded, so any work happens in its getter; a null tracker or GPS off leads to the GPS
     * settings screen.
     */
    private fun workForGettingCurrentLocation() {
        val tempGpsTracker = HelpingClass.getGPSReference(this)
        if (tempGpsTracker != null && tempGpsTracker.isGPSEnabled) {
            currentLocation
        } else {
            goForGpsSettings(this)
        }
    }


    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException, and
     * manageRememberPin depends on it.
     */
    lateinit var binding: ActivityLoginBinding



    /**
     * When a saved PIN exists and remember-PIN is on, the decrypted PIN fills the field, editing
     * is locked, the change link is shown and the checkbox ticked; otherwise a stored credential
     * is split on "#".
     */
    private fun manageRememberPin() {

        if (UtsApplication.getSharedData(this).savedStringVar(R.string.saved_pin) != ""
            || UtsApplication.getSharedData(this).savedStringVar(R.string.PIN) != ""
        ) {
            if (UtsApplication.getSharedData(this).getVar(R.string.ch_remember_pin)) {
                binding.edPin.setText(
                    Encryption.decryptData(
                        UtsApplication.getSharedData(this).savedStringVar(R.string.PIN)
                    )
                )
                binding.edPin.isEnabled = false
                binding.tvChange.visibility = View.VISIBLE
                binding.chRememberPin.isChecked = true
            }
        } else if (UtsApplication.getSharedData(this).getStringVar(R.string.global_credential) != "") {
            val fetchCredential =
                UtsApplication.getSharedData(this).getStringVar(R.string.global_credential).split("#")

            if (UtsApplication.getSharedData(this).getStringVar(R.string.global_file_path) != "") {
            } else {
                if (fetchCredential[0].length == 10) {
                } else {
                }
            }
        }
    }

    /**
     * Stores the device model and device ID for backup, then records the mobile number one of two
     * ways depending on requireCallForBalance.
     */
    private fun saveDataForBackup() {


        UtsApplication.getSharedData(applicationContext).saveVariable(R.string.phone_model, Build.MODEL)
        UtsApplication.getSharedData(applicationContext).saveVariable(R.string.android_id, Util.getUniqueDeviceID())

        // With no balance call pending, the current number goes to the recently-used list, but
        // only when assetDbHelper is not null.
        if (!UtsApplication.getSharedData(applicationContext).getVar(R.string.requireCallForBalance)) {
            // now save number without updating display, after setting password
            assetDbHelper?.let {
                assetDbHelper!!.saveRecentlyUsedNumber(
                    UtsApplication.getSharedData(applicationContext)
                        .getStringVar(R.string.global_mobile_number)
                )
            }
        } else {
            // It should be one time, so save number to preference and if balance call work, then we will save number else discard it.
            UtsApplication.getSharedData(applicationContext).saveVariable(
                R.string.global_mobile_number, UtsApplication.getSharedData(
                    applicationContext
                ).getStringVar(R.string.numberLastTyped)
            )
        }

        // Saved station codes are updated only when the ticket counter is not "0" and the
        // ticket-created flag is set.
        if (UtsApplication.getSharedData(applicationContext).savedStringVar(R.string.tktCounter) != "0" && UtsApplication.getSharedData(
                applicationContext
            ).getBoolean(MyBookingActivity.TICKET_SUC_CREATED)
        ) {
            assetDbHelper?.let {
                UtsApplication.getSharedData(applicationContext).let {
                    assetDbHelper!!.updateSavedStationCodes(it)
                }
            }
        }
    }

    companion object {

        /**
         * Private keys for the OTP-validated and login-OTP extras; as private members of the
         * companion they are usable only inside Login.
         */
        private val EXTRA_IS_OTP_VALIDATED: String = "isOTPValidated"
        private val EXTRA_LOGIN_OTP: String = "LoginOTP"
        /**
         * The Boolean means the text is an accepted number: "+91" followed by ten digits (13
         * chars) gives "0123456789"; "01234567890" (11 chars) gives "1234567890"; ten characters
         * not starting with "0" or "+" are returned as typed; anything else comes back unchanged
         * with false.
         */
        @JvmStatic
        fun getMobileNumber(editText:EditText):Pair<String,Boolean>{
            val mobileNumberString = editText.text.toString()
            return when{
                /*
                Check if the Entered string is of the correct length
                and does not start with "0" or "+".
                 */
                ( (mobileNumberString.length == 10) &&
                        !mobileNumberString.startsWith("0") && !mobileNumberString.startsWith(
                    "+") ) -> Pair(mobileNumberString,true)

                /*
                Check if we have a String of the Correct length and starts with the Country Code.
                If it does then Return the String excluding the Country Code
                 */
                ( (mobileNumberString.length == 13) &&
                        mobileNumberString.startsWith("+91") ) ->{
                    Pair(mobileNumberString.substring(3),true)
                }

                ( (mobileNumberString.length == 11) &&
                        mobileNumberString.startsWith("0") ) ->{
                    Pair(mobileNumberString.substring(1),true)
                }

                else -> {
                    Pair(mobileNumberString,false)
                }
                /*
                String is not in correct format and so, return false along with the same String
                 */
            }
        }

        /**
         * The Boolean here marks a number taken from the hint instead of the text: typed text is
         * returned with false; an empty field uses the hint with true unless the hint contains the
         * recent-number label; with both empty the result is ("", false).
         */
        @JvmStatic
        fun getMobileNumber(editText: EditText): Pair<String, Boolean> {
            var isSaveNumber = false
            var newMNO = ""
            if (editText.text.toString() != "") {
                newMNO = editText.text.toString()
            } else if (editText.hint.toString() != ""
                && !editText.hint.contains(UtsApplication.getRes().getString(R.string.recent_number))
            ) {
                newMNO = editText.hint.toString()
                isSaveNumber = true
            }
            return Pair(newMNO, isSaveNumber)
        }
    }
}
