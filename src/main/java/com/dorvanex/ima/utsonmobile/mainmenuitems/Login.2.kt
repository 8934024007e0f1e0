package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityLoginUtsBinding
import com.dorvanex.ima.utsonmobile.feedback.models.RatingRequire
import com.dorvanex.ima.utsonmobile.feedback.saveTimeOfUserRating
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.login.LoginViewModel
import com.dorvanex.ima.utsonmobile.login.checkBiometricAvailability
import com.dorvanex.ima.utsonmobile.login.isBiometricEnabledForApp
import com.dorvanex.ima.utsonmobile.login.setupBiometricPrompt
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.uts.database.DBSQLiteAssetHelper
import com.dorvanex.uts.database.DBSQLiteOpenHelper
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.dorvanex.uts.location.GetCurrentLocation
import com.dorvanex.uts.location.GetLocationOnlyGPS
import com.google.android.material.textfield.TextInputLayout
import timber.log.Timber

class Login : QRBaseActivity(), TokenCall.OnTokenRequestComplete, InterFaceClass.webServiceCallBack,
    InterFaceClass.LocationInterface,
    PermissionReqActivity.ServiceResponseListener, ActivityResultListener,
    InterFaceClass.LocationSettings {

    private var mIsCalledFromBooking = false

    private var assetHelper: DBSQLiteAssetHelper? = null
    private var db: DBSQLiteOpenHelper? = null

    private var loginResp: LoginResp? = null
    private var mNotificationImageView: ImageView? = null

    private var mLoginButton: Button? = null
    private var registration: Button? = null
    private lateinit var mobileno: EditText
    private lateinit var mpasswd: EditText
    private lateinit var mMobileNumberTextInputLayout: TextInputLayout
    private lateinit var mPinTextInputLayout: TextInputLayout

    private lateinit var mForgetPwdTextView: TextView
    private var regId: String? = null
    private lateinit var mRememberPinCheckBox: CheckBox

    private lateinit var mBinding: ActivityLoginUtsBinding

    lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Check permissions
        doIfNotGranted(this)
        // A window feature has to be requested before any content view is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_login_uts)

        getCurrentLocation = GetCurrentLocation.getInstance(this)
        // initilize to get only location
        getLocationOnlyGPS = GetLocationOnlyGPS.getInstance(this)

        // This sets the layout again through data binding. Every findViewById below resolves
        // against this hierarchy, so view lookups must stay after this line.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_uts)

        //getViewModel
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        mBinding.viewModel = viewModel//setViewModel
        mBinding.lifecycleOwner = this@Login

        // Set WOL data
        HelpingClass.setDataForWol(this)
        //CHECK AND UPDATE THE SECURITYPROVIDER
        updateAndroidSecurityProvider(this)

        mLoginButton = findViewById(R.id.Login)

        mIsCalledFromBooking = UtsApplication.getSharedData(this@Login)
            .getVar(R.string.requireCallForBalance)
        // Save current time from the station database
        UtsApplication.getSharedData(applicationContext)
            .saveVariable(
                R.string.currentTime,
                UtsApplication.getStationDbInstance(this@Login).getCurrentTime()
            )

        // The callFrom extra decides which secure data set is loaded. Only a value equal to the
        // IMA app code selects the IMA set.
        if (intent.getStringExtra("callFrom") != null && intent.getStringExtra("callFrom") == Utils().getValueFromKey(
                "appCode_ima",
                getString(R.string.appType)
            )
        ) {
            GlobalClass().setSecureDataForIMA(this@Login)
        } else GlobalClass().setSecureDataForUTS(this@Login)
        // This reads the stored app code, which is why it comes after the secure data is set
        // above. Any code other than IMA gets the custom UTS header.
        if (UtsApplication.getSharedData(applicationContext)
                .getStringVar(R.string.global_appCode) != Utils().getValueFromKey(
                "appCode_ima",
                getString(R.string.appType)
            )
        ) {
            // requireNotNull throws IllegalStateException if the theme supplies no action bar.
            with(requireNotNull(supportActionBar)) {
                setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
                setDisplayShowCustomEnabled(true)
                setCustomView(R.layout.header_login)
                setBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.gradient_bg_uts,
                        null
                    )
                )
            }
            HelpingClass.setFontStyle(
                this@Login,
                requireNotNull(supportActionBar).customView.findViewById(R.id.txtHeading), "fonts/moon_bold.otf"
            )
            mNotificationImageView = requireNotNull(supportActionBar).customView.findViewById(R.id.imageView2)
            //Initialize notification icon
            doSomethingForNotification()
        } else {
            HelpingClass.setHeader(getString(R.string.header_text), this@Login)
        }
        val prefs = getSharedPreferences("tokenFCM", Context.MODE_PRIVATE)
        // When no FCM token has been stored, regId is the empty string.
        regId = prefs.getString("tokenFCM", "")
        val notificationManager =
            this@Login.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This removes a posted notification with id 1, if there is one, each time the login
        // screen is created.
        notificationManager.cancel(1)
        registration = findViewById(R.id.Login_Registration)
        // Clearing the transformation shows the button text as written, without the default
        // all-caps.
        registration!!.transformationMethod = null
        // User ID text field
        mMobileNumberTextInputLayout = findViewById(R.id.LogMobile)
        mobileno = mMobileNumberTextInputLayout.editText!!
        // User password field
        mPinTextInputLayout = findViewById(R.id.LMPIN)
        // The PIN layout is given a serif typeface.
        mPinTextInputLayout.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL))
        mpasswd = mPinTextInputLayout.editText!!
        // Handling forget password forgetPwdLink
        mForgetPwdTextView = findViewById(R.id.forgot_password)
        // The trim removes spaces and control characters, so a stored number made only of those
        // counts as empty. A saved number prefills the field and sends focus to the PIN unless the
        // remember-PIN box is ticked.
        if (UtsApplication.getSharedData(this@Login)
                .getStringVar(R.string.global_mn_show_tkt).trim { it <= ' ' }.isNotEmpty()
        ) {
            mobileno.setText(
                UtsApplication.getSharedData(this@Login)
                    .getStringVar(R.string.global_mn_show_tkt)
            )
            mobileno.clearFocus()
            manageRememberPin()
            // The checkbox is read only after manageRememberPin has run in this branch.
            if (!mRememberPinCheckBox.isChecked) {
                mpasswd.requestFocus()
            }
        } else {
            mobileno.requestFocus()
            manageRememberPin()
        }
        assetHelper = UtsApplication.getStationDbInstance(this@Login)
        db = UtsApplication.getTicketDbInstance(this@Login)
        findViewById<View>(R.id.contact_us).setOnClickListener(contactUsClickListener(this))
        // getting started
        findViewById<View>(R.id.Getting_Started).setOnClickListener(gettingStartedClickListener(this))
        // feedback
        findViewById<View>(R.id.FAQ).setOnClickListener(faqClickListener(this))
        registration!!.setOnClickListener(registrationClickListener(this))
        mForgetPwdTextView.setOnClickListener(forgotPasswordClickListener(this))
        mLoginButton!!.transformationMethod = null

        mLoginButton!!.setOnClickListener(loginClickListener(this))
        mBinding.otpLoginBtn.setOnClickListener(otpLoginClickListener(this))
        if (intent.getStringExtra("callFrom") != null && intent.getStringExtra("callFrom") == Utils().getValueFromKey(
                "appCode_ima", getString(R.string.appType)
            )
        ) {
            // Location is requested only when the IMA app launches this screen. Without
            // permissions, the permission request runs first.
            if (isPermissionsGranted(this@Login)) workForGettingCurrentLocation()
            else requestPermit(this@Login)
        }
        mobileno.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Every edit clears the mobile number error. Focus moves on to the PIN only when
                // getMobileNumber reports the number as valid.
                if (getMobileNumber(mobileno).second) {
                    mMobileNumberTextInputLayout.isErrorEnabled = false
                    mpasswd.requestFocus()
                } else mMobileNumberTextInputLayout.isErrorEnabled = false
            }
        })
        mpasswd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Any edit to the PIN clears the error left by the last login attempt.
                mPinTextInputLayout.isErrorEnabled = false
            }
        })
        setVisibility(View.VISIBLE)
        // ads
        HelpingClass.initializeAds(this, R.id.publisherAdView, R.id.multiple_ad_sizes_view)

        // The rating keys are reset to "0" and "" before the result is examined. Any error or
        // non-success response therefore leaves these defaults in place.
        viewModel.resultLiveData.observe(this) { networkResult ->
            networkResult?.let { result ->
                UtsApplication.getSharedData(this@Login).saveVariable(R.string.ratingFlagKey, "0")
                UtsApplication.getSharedData(this@Login).saveVariable(R.string.lastAvgRatingKey, "")
                when (result) {
                    is NetworkResult.Success -> {
                        // A Success result is assumed to carry data; a null payload throws here.
                        val outputs: RatingRequire.Outputs = result.data!!
                        val respMsg = outputs.respMessage
                        val respCode = outputs.respCode
                        if (respCode == 0) {
                            if (respMsg != null && respMsg.equals("success", ignoreCase = true)) {
                                Timber.d(outputs.toString())
                                UtsApplication.getSharedData(this@Login).saveVariable(
                                    R.string.ratingFlagKey,
                                    outputs.ratingFlag.toString()
                                )
                                UtsApplication.getSharedData(this@Login).saveVariable(
                                    R.string.lastAvgRatingKey,
                                    outputs.lastAvgRating
                                        ?: ""
                                )
                                // A rating flag of 0 also records the current time through
                                // saveTimeOfUserRating.
                                if (outputs.ratingFlag == 0) {
                                    saveTimeOfUserRating(this@Login)
                                }
                            } else {
                                Timber.d(
                                    outputs.respMessage
                                        ?: getString(R.string.something_went_wrong_alert_text)
                                )
                            }
                        } else {
                            Timber.d(
                                outputs.respMessage
                                    ?: getString(R.string.something_went_wrong_alert_text)
                            )
                        }

                    }

                    else -> {
                        val error = result as NetworkResult.Error<*>
                        val message = error.message
                        // The error's data is cast to Int?. A non-null payload of another type
                        // throws ClassCastException here instead of being logged.
                        val errorCode = error.data as Int?
                        if (errorCode != null) {
                            onFailureResponse(errorCode, message ?: "")
                        } else {
                            Timber.d(message ?: getString(R.string.something_went_wrong_alert_text))
                        }
                    }
                }

                // Login continues with the saved loginResp whether the rating call succeeded or
                // failed. When loginResp is null, nothing proceeds from here.
                loginResp?.let {
                    doAfterRatingApiCall(it)
                }
                // The result is cleared after handling. Otherwise a later re-observe, for example
                // after recreation, would receive the same value again and repeat the login step.
                viewModel.resetResultLiveData()
            }
        }
        viewModel.passwordChecked.observe(this) { status ->
            when (status) {
                true -> {
                    // Check if biometric authentication is available and set it up if it is
                    if (checkBiometricAvailability(this@Login) && isBiometricEnabledForApp(
                            this@Login
                        )
                    ) {
                        setupBiometricPrompt(
                            this@Login,
                            biometricPromptResultHandler(this@Login)
                        )
                    }
                    // The biometric-result observer is registered only once the password check
                    // reports true.
                    viewModel.biometricAuthenticated.observe(
                        this@Login,
                        biometricAuthenticatedObserver(this@Login)
                    )
                }

                else -> {
                    // Do Nothing
                }
            }
        }
        mBinding.biometricFL.setOnClickListener(biometricFlClickListener(this@Login))

    }

    private fun contactUsClickListener(activity: Login): View.OnClickListener {
        return View.OnClickListener {
            try {
                activity.startActivity(Intent(activity, ContactUs::class.java))
                // The current screen is finished, so pressing back from Contact Us does not come
                // back to this login screen.
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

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
                // Finishing here means this login screen is not kept in the back stack.
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun faqClickListener(activity: Login): View.OnClickListener {
        return View.OnClickListener {

            try {
                val intent = Intent(activity, Feedback::class.java)
                intent.putExtra(QRBaseActivity.PageTitle, activity.getString(R.string.feedback))
                intent.putExtra(QRBaseActivity.LangId, "66")
                activity.startActivity(intent)
                // As with the other links, the login screen closes when Feedback opens.
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun registrationClickListener(activity: Login): View.OnClickListener {
        return View.OnClickListener {
            try {
                with(activity) {
                    startActivity(Intent(this, UtsRegisteredTwo::class.java))
                    // The login screen is finished once registration starts.
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun forgotPasswordClickListener(activity: Login): View.OnClickListener {
        return View.OnClickListener {
            try {
                with(activity) {
                    startActivity(Intent(this, ForgetPwd::class.java))
                    // The login screen is finished once the forgot-password screen opens.
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loginClickListener(activity: Login): View.OnClickListener {
        return View.OnClickListener {
            try {
                // The availability result is cached on each login tap. The biometric button reads
                // this cached value rather than checking again.
                checkBiometricAvailability = checkBiometricAvailability(activity)
                val mobileNumber = getMobileNumber(activity.mobileno)
                // This check does not end the chain. The else-if chain below runs anyway and can
                // replace its message; a blank entry, for example, ends up showing the
                // blank-password text instead.
                if (activity.mpasswd.text.toString().length < 4) {
                    activity.mPinTextInputLayout.isErrorEnabled = true
                    activity.mPinTextInputLayout.error =
                        activity.getString(R.string.wrong_password_alert_text)
                    activity.mpasswd.requestFocus()
                }
                // Password problems are reported before mobile-number problems. Within the
                // password checks, blank comes first, then too short, then too long.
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
                        // Both login buttons stay disabled while a request is in flight, so
                        // repeated taps cannot send it twice. Of the code shown here, only the
                        // catch below turns them back on.
                        mLoginButton!!.isEnabled = false
                        mBinding.otpLoginBtn.isEnabled = false
                        updateHeaderForUtsReg()
                        // The credentials are stored before any request is sent. The PIN is
                        // encrypted, the mobile number is kept as plain text, the auth source is
                        // set to "U" and any earlier OTP is cleared.
                        UtsApplication.getSharedData(activity)
                            .saveEncryptVar(R.string.global_mp_show_tkt, mpasswd.text.toString())
                        UtsApplication.getSharedData(activity)
                            .saveVariable(R.string.global_mn_show_tkt, mobileno.text.toString())
                        UtsApplication.getSharedData(activity)
                            .saveEncryptVar(R.string.global_auth_srvr_src, "U")
                        UtsApplication.getSharedData(activity).saveEncryptVar(R.string.global_utsOtp, "")
                        // Only a mobile number that equals the stored global_mobileNumber_One,
                        // with a PIN that equals the stored global_password_One, logs in directly.
                        // Every other case goes through an OTP request.
                        if (mobileno.text.toString() == UtsApplication.getSharedData(activity)
                                .getStringVar(R.string.global_mobileNumber_One)
                        ) {
                            if (mpasswd.text.toString() == UtsApplication.getSharedData(activity)
                                    .getEncryptVar(R.string.global_password_One)
                            ) {
                                // The views are hidden while the direct login call runs.
                                setVisibility(View.GONE)
                                val loginRequest = LoginRequest()
                                loginRequest.inputs.setLm(mobileno.text.toString())
                                loginRequest.inputs.setPwd(mpasswd.text.toString())
                                GlobalClass().callsForLogin(this@Login, loginRequest)
                            } else {
                                updateHeaderForUtsReg()
                                setVisibility(View.VISIBLE)
                                // Before the OTP request is built, both fields are overwritten
                                // with the stored number and password. The request therefore
                                // carries the stored credentials, not the PIN the user typed.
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
                // Any exception outside the submit branch is only logged, and the screen stays as
                // it was.
                Timber.d(e)
            }
        }
    }

    private fun otpLoginClickListener(activity: Login): View.OnClickListener {
        return View.OnClickListener {
            // Log in using OTP
            otpLogin(activity,activity.mobileno.text.toString(),activity.mpasswd.text.toString())
        }
    }

    private fun biometricFlClickListener(activity: Login): View.OnClickListener {
        return View.OnClickListener {
            when (checkBiometricAvailability) {
                true -> {
                    launchBiometricPrompt()
                }

                else -> {
                    // The match is on exact API levels. Only 34 and R (30) open an enrolment
                    // screen. Levels 31–33, 35 and later, and anything below 30 all open the
                    // general security settings.
                    when (Build.VERSION.SDK_INT) {
                        34 -> {
                            val intent = Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                                putExtra(
                                    Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                    BIOMETRIC_STRONG or DEVICE_CREDENTIAL
                                )
                            }
                            activity.startActivityForResult(intent, REQUEST_CODE)
                        }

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

    private fun biometricPromptResultHandler(activity: Login): (Boolean) -> Unit {
        return { result ->
            if (result) {
                // Biometric authentication succeeded, proceed with login
                activity.showBiometricPrompt(true)
                // On biometric success the saved mobile number is used, not the text in the field.
                // The PIN still comes from the PIN field.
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

    private fun biometricAuthenticatedObserver(activity: Login): (Boolean) -> Unit {
        return { isAuthenticated ->
            when (isAuthenticated) {
                true -> {
                    viewModel.login()
                }

                else -> {
                    // Only lockout and permanent lockout mark the prompt as cancelled by error.
                    // Other failures leave the screen unchanged.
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
}
