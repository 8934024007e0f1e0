/*
 * Signs a user in from a typed mobile number with a password, an OTP or saved biometric
 * credentials, or from a hand-over whose intent carries keys, a mobile number and a session reply
 * (the IMA app code). A login tap checks input and permissions and fetches the device location to
 * store zone and city. It then gets a token through TokenCall and posts the encrypted login
 * request. Every web request sets wsFlag first and onSuccessResponse branches on it. A successful
 * login stores the server profile and parameters in SharedData, syncs tickets, registers the FCM
 * token and opens the main menu or the profile screen.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.app.backup.BackupManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingPeriodicWorkPolicy
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityLoginUtsBinding
import com.dorvanex.ima.utsonmobile.enquiry.DobGenderActivity
import com.dorvanex.ima.utsonmobile.feedback.isRatingCallRequired
import com.dorvanex.ima.utsonmobile.feedback.models.RatingRequire
import com.dorvanex.ima.utsonmobile.feedback.saveTimeOfUserRating
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HashGenerator
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.HttpAsyncTask
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.hideKeyboard
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.makeToast
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.setGravity
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.login.LoginType
import com.dorvanex.ima.utsonmobile.login.LoginViewModel
import com.dorvanex.ima.utsonmobile.login.checkBiometricAvailability
import com.dorvanex.ima.utsonmobile.login.getCred
import com.dorvanex.ima.utsonmobile.login.getLastLoginType
import com.dorvanex.ima.utsonmobile.login.isBiometricEnabledForApp
import com.dorvanex.ima.utsonmobile.login.saveCred
import com.dorvanex.ima.utsonmobile.login.saveLastLoginType
import com.dorvanex.ima.utsonmobile.login.setupBiometricPrompt
import com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.ForgotPasswordActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.registration.Registration
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.ima.utsonmobile.transferticket.CheckIfOnBoardedOnSPAPInput
import com.dorvanex.uts.database.DBSQLiteAssetHelper
import com.dorvanex.uts.database.DBSQLiteOpenHelper
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.dorvanex.uts.location.AsyncTaskLocation
import com.dorvanex.uts.location.GetCurrentLocation
import com.dorvanex.uts.location.GetLocationOnlyGPS
import com.dorvanex.uts.location.HelpToGetRealLocation
import com.dorvanex.uts.notification.savenotification.NotificationFragmentActivity
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import valretro.`in`.org.cris.com.valretro.Utils

/**
 * The activity implements the web-service, token, location, permission, activity-result and
 * location-settings callbacks itself. Each asynchronous step of the login therefore comes back
 * into this class. There it is routed by wsFlag, by the request code or by the app code stored in
 * SharedData.
 */
class Login : QRBaseActivity(), InterFaceClass.webServiceCallBack, TokenCall.OnTokenRequestComplete,
    InterFaceClass.LocationInterface, PermissionReqActivity.ServiceResponseListener, ActivityResultListener,
    InterFaceClass.LocationSettings {

    private lateinit var mForgetPwdTextView: TextView

    /**
     * True when this screen was opened to fetch the wallet balance for booking (the
     * requireCallForBalance variable). At the end of a login it sends the flow to
     * callForCurrentBalance, which finishes the screen, instead of opening the main menu.
     */
    private var mIsCalledFromBooking = false


    private lateinit var mNotificationImageView: ImageView

    /**
     * Set by the OTP dialog handlers just before they ask for permissions. onPermissionGranted and
     * onPermissionDenied check it first, clear it and continue with generateOtp once the
     * permissions are present.
     */
    private var isOTPRequested = false
    /**
     * FCM token read from the tokenFCM preferences. registerFCMID reads it again before storing it
     * under regId and sending it to the server.
     */
    private var regId: String? = null
    private lateinit var mBinding: ActivityLoginUtsBinding
    private lateinit var mMobileNumberTextInputLayout: TextInputLayout
    private lateinit var mPinTextInputLayout: TextInputLayout
    private lateinit var mRememberPinCheckBox: CheckBox
    private lateinit var mLoginButton: Button
    private lateinit var mobileno: EditText
    private lateinit var mpasswd: EditText
    private lateinit var registration: Button
    /**
     * Retry count sent as one field of every login request. doLoginWithPasswordOrOTP loads it from
     * SharedData, and resetLoginRetries sets it back to 1 after a login, after a password reset or
     * once it exceeds 3.
     */
    private var mNoOfLoginRetries = 0
    /**
     * Set from the input field in TokenResponse. The OTP screen's result reuses it in loginToUTS,
     * so the login after the OTP goes out with the number that asked for the token.
     */
    private var mMobileNumber = ""
    /**
     * Password read at the last login tap. It is sent in the login request, stored as userPinID
     * when remember PIN is on, and handed to the main menu or profile screen as the pwd extra.
     */
    private var mPassword = ""
    /**
     * Stored lock expiry as milliseconds in text form. isLoginAllowedAfterLock refuses a login
     * until the current time is past it.
     */
    private var mLockExpireTime: String? = null

    private var assetHelper: DBSQLiteAssetHelper? = null
    private var db: DBSQLiteOpenHelper? = null

    /**
     * Second value returned by isSyncTicketRequired in doAfterNotificationCall. When the sync
     * reply arrives it decides which branch of doSomethingForTicketSync handles it.
     */
    private var isCacheCleared = false
    /**
     * Set to true only by reply 30056 and to false by reply 30052. Flag 5 passes it to
     * OtpValidationActivity.newIntent when that screen opens.
     */
    internal var isOsUpdateMismatch = false

    /**
     * MainMenuActivity results come back to onRegisteredActivityResult with request code 15. A
     * result code of 56780 there makes this screen finish.
     */
    private var launcherRcMainMenu: ActivityResultLauncher<Intent> = registerActivityForResult(REQUEST_CODE_MAIN_MENU, this)

    /**
     * OTP screen results come back with request code 12. They carry the EXTRA_IS_OTP_VALIDATED
     * flag and the EXTRA_LOGIN_OTP text built by newIntent.
     */
    private var launcherRcOTP: ActivityResultLauncher<Intent> = registerActivityForResult(REQUEST_CODE_OTP, this)

    // GPS and location settings launchers are held by the base activity
    init {
        // Codes 1 and 201 are matched as literals in onRegisteredActivityResult. Changing either
        // number here needs the same change there, or the GPS and settings results fall into the
        // finishing branch.
        launcherGPS = registerActivityForGPSResult(1, this)
        launchLocationSettings = registerActivityForResult(201, this)
    }

    companion object {
        private const val PROPERTY_ID = "YOUR_GA_PROPERTY_ID"

        private const val APP_VERSION = "appVersion"
        /**
         * REQUEST_CODE_OTP and REQUEST_CODE_MAIN_MENU are compared as the literals 12 and 15 in
         * onRegisteredActivityResult, so the two places must stay in step.
         */
        private const val REQUEST_CODE_OTP = 12
        private const val REQUEST_CODE_MAIN_MENU = 15
        private const val DEFAULT_LOGIN_RETRIES = "1"
        private const val DEFAULT_LOCK_EXPIRE_TIME = "1597407758800"

        const val REG_ID: String = "regId"
        const val TOKEN_FCM: String = "tokenFCM"
        /**
         * Name of the preference file that saveDataForBackup writes after a login and getIMEITwo
         * reads on the next login.
         */
        const val BACKUP_PREFS: String = "BACKUP_PREFS"

        /**
         * The package-name prefix keeps these keys distinct from other extras. If the package
         * lookup yields null, Kotlin string concatenation makes the prefix the text "null".
         * These keys must match between newIntent and onRegisteredActivityResult.
         */
        private val EXTRA_IS_OTP_VALIDATED = OtpValidationActivity::class.java.`package`?.name + ".isOtpValidated"
        private val EXTRA_LOGIN_OTP = OtpValidationActivity::class.java.`package`?.name + ".extra.loginOTPValue"

        @JvmField
        val EXTRA_CALL_FOR_BOOKING = Login::class.java.`package`?.name + ".callForTicketBooking"

        /**
         * Intent extra read in doLoginWithPasswordOrOTP. Any value above 0 replaces the zone with
         * the station zone and sets the station-zone marker of the request to 1.
         */
        @JvmField
        val EXTRA_BOOING_MODE_PAPER_LMT = Login::class.java.`package`?.name + ".extraBookingModePaperLmt"

        private val TAG = Login::class.java.simpleName

        @JvmStatic
        fun getMobileNumber(editText: EditText): Pair<String, Boolean> {
            val validNumber = editText.text.toString().trim()
            val matPhoneNumber = "(0/91)?[7-9][0-9]{9}"
            val mobileRE = Pattern.compile(matPhoneNumber)
            val matcher = mobileRE.matcher(validNumber)

            Log.d(Login.TAG, "$validNumber $matcher")
            var ipAdress = ""

            val isValid = matcher.matches()
            if (isValid) {
                // The last ten characters drop any prefix, so the stored and sent number always
                // has ten digits.
                ipAdress = validNumber.substring(validNumber.length - 10, validNumber.length)
            }
            return Pair(ipAdress, isValid)
        }

        @JvmStatic
        fun getFCMId(context: Context): String? {
            // Access the value using SharedPreferences
            val sharedPreferences = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
            val registrationId = sharedPreferences.getString("regId", "")
            return if (TextUtils.isEmpty(registrationId))
                context.getString(R.string.notification_id_not_available)
            else registrationId
        }
        @JvmStatic
        fun getUniqueNumber(data: String): String {
            val sImen = data.substring(0, 5)
            val sImen1 = data.substring(data.indexOf("#") + 1, data.indexOf("#") + 6)
            return sImen + sImen1
        }

        @JvmStatic
        fun newIntent(isOtpValidated: Boolean, enteredOTP: String): Intent {
            /*
            Create a new Intent
             */
            val intent = Intent()
            /*
            Add all the extra information received from the Activity
             */
            intent.putExtra(EXTRA_IS_OTP_VALIDATED, isOtpValidated)
            intent.putExtra(EXTRA_LOGIN_OTP, enteredOTP)
            /*
            Return the Intent to the calling Activity
             */
            return intent
        }
    }

    lateinit var viewModel: LoginViewModel
    private var loginResp: LoginResp? = null

    /**
     * Chooses the branch of onSuccessResponse for the next reply: 1 login, 2 forgot password, 3, 6
     * or 7 ticket sync, 4 FCM registration, 5 OTP for otpTypeCH, 9 login OTP. Each sender sets it
     * just before executeTask, so only one such request may be pending. A second request sent
     * first would route the earlier reply to the wrong branch.
     */
    private var wsFlag = 0
    /**
     * A value of 2 makes TokenResponse continue with forgotPassword. callTokenIfRequired sets it
     * to 0 before each token call.
     */
    private var tktflag = 0

    enum class TrackerName {
        APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
    }

    /**
     * Tracker cache that getTracker fills lazily, with at most one tracker per TrackerName.
     */
    private var mTrackers = HashMap<TrackerName, Tracker>()

    /**
     * Sets up the screen in this order: permission check, layout and data binding, secure data for
     * the IMA or UTS app code, action bar, input fields, remember-PIN state, click handlers, and
     * the observers for the rating reply and the password form. When the intent's callFrom extra
     * equals the IMA app code, the location step starts at once without a tap.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Check permissions
        doIfNotGranted(this)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_login_uts)

        // Both location helpers are singletons. Taking them here lets
        // workForGettingCurrentLocation start the same instances that getLocation later stops.
        getCurrentLocation = GetCurrentLocation.getInstance(this)
        // initilize to get only location
        getLocationOnlyGPS = GetLocationOnlyGPS.getInstance(this)

        // mBinding must be set before the view model is bound and before otpLoginBtn and
        // biometricFL get their listeners further down.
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

        // Read before any login, so the end of the flow knows whether to fetch the balance and
        // finish.
        mIsCalledFromBooking = UtsApplication.getSharedData(this@Login)
            .getVar(R.string.requireCallForBalance)
        // Save current time from the station database
        UtsApplication.getSharedData(applicationContext)
            .saveVariable(
                R.string.currentTime,
                UtsApplication.getStationDbInstance(this@Login).getCurrentTime()
            )

        // A callFrom extra equal to the IMA app code marks a hand-over, and the secure data is
        // then set for IMA. Any other or missing extra sets it for UTS.
        if (intent.getStringExtra("callFrom") != null && intent.getStringExtra("callFrom") == Utils().getValueFromKey(
                "appCode_ima",
                getString(R.string.appType)
            )
        ) {
            GlobalClass().setSecureDataForIMA(this@Login)
        } else GlobalClass().setSecureDataForUTS(this@Login)
        // Only runs whose stored app code is not the IMA code get the custom header, its font and
        // the notification icon. requireNotNull throws at once if the theme gives no action bar.
        if (UtsApplication.getSharedData(applicationContext)
                .getStringVar(R.string.global_appCode) != Utils().getValueFromKey(
                "appCode_ima",
                getString(R.string.appType)
            )
        ) {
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
        regId = prefs.getString("tokenFCM", "")
        val notificationManager =
            this@Login.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes any shown notification with id 1 from the tray when the login screen opens.
        notificationManager.cancel(1)
        registration = findViewById(R.id.Login_Registration)
        registration!!.transformationMethod = null
        // User ID text field
        mMobileNumberTextInputLayout = findViewById(R.id.LogMobile)
        mobileno = mMobileNumberTextInputLayout.editText!!
        // User password field
        mPinTextInputLayout = findViewById(R.id.LMPIN)
        mPinTextInputLayout.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL))
        mpasswd = mPinTextInputLayout.editText!!
        // Handling forget password forgetPwdLink
        mForgetPwdTextView = findViewById(R.id.forgot_password)
        // A number saved by saveDataAfterLogin after an earlier login prefills the field. Focus
        // then moves to the password, unless remember PIN has already filled it. manageRememberPin
        // must run in both branches because it binds mRememberPinCheckBox, which is read just
        // below.
        if (UtsApplication.getSharedData(this@Login)
                .getStringVar(R.string.global_mn_show_tkt).trim { it <= ' ' }.isNotEmpty()
        ) {
            mobileno.setText(
                UtsApplication.getSharedData(this@Login)
                    .getStringVar(R.string.global_mn_show_tkt)
            )
            mobileno.clearFocus()
            manageRememberPin()
            if (!mRememberPinCheckBox.isChecked) {
                mpasswd.requestFocus()
            }
        } else {
            mobileno.requestFocus()
            manageRememberPin()
        }
        // Station and ticket databases used for zone lookups, ticket sync, ticket deletion and the
        // notification check.
        assetHelper = UtsApplication.getStationDbInstance(this@Login)
        db = UtsApplication.getTicketDbInstance(this@Login)
        findViewById<View>(R.id.contact_us).setOnClickListener(::showContactUs)
        // getting started
        findViewById<View>(R.id.Getting_Started).setOnClickListener(::showGettingStarted)
        // FAQ
        findViewById<View>(R.id.FAQ).setOnClickListener(::showFaq)
        registration!!.setOnClickListener(::onRegistrationButtonClicked)
        mForgetPwdTextView.setOnClickListener(::onForgotPasswordClicked)
        mLoginButton!!.transformationMethod = null

        mLoginButton!!.setOnClickListener(::onLoginClicked)
        mBinding.otpLoginBtn.setOnClickListener(::onOtpLoginClicked)
        // In a hand-over there is no login tap. The location step starts here when permissions are
        // already granted, and otherwise the permission callbacks start it.
        if (intent.getStringExtra("callFrom") != null && intent.getStringExtra("callFrom") == Utils().getValueFromKey(
                "appCode_ima", getString(R.string.appType)
            )
        ) {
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

            // A valid number moves focus to the password field. Both branches clear any error left
            // by an earlier failed tap.
            override fun afterTextChanged(s: Editable) {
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
                // Typing in the password clears the short-password error set by the login checks.
                mPinTextInputLayout.isErrorEnabled = false
            }
        })
        setVisibility(View.VISIBLE)
        // ads
        HelpingClass.initializeAds(this, R.id.publisherAdView, R.id.multiple_ad_sizes_view)

        // Handles the reply to the rating check started in onSuccessResponse. Both rating keys are
        // reset first, so a failed call leaves flag 0 and an empty average. A reply with code 0
        // and message success stores the new flag and average, and a flag of 0 also records the
        // current time. Whatever the outcome, the login goes on with doAfterRatingApiCall.
        // resetResultLiveData keeps the same result from being delivered twice.
        viewModel.resultLiveData.observe(this) { networkResult ->
            networkResult?.let { result ->
                UtsApplication.getSharedData(this@Login).saveVariable(R.string.ratingFlagKey, "0")
                UtsApplication.getSharedData(this@Login).saveVariable(R.string.lastAvgRatingKey, "")
                when (result) {
                    is NetworkResult.Success -> {
                        val outputs: RatingRequire.Outputs = result.data!! as RatingRequire.Outputs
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
                        // Every result that is not Success is cast to Error. Its data, when
                        // present, is the numeric code that onFailureResponse turns into a dialog.
                        val error = result as NetworkResult.Error<*>
                        val message = error.message
                        val errorCode = error.data as Int?
                        if (errorCode != null) {
                            onFailureResponse(errorCode, message ?: "")
                        } else {
                            Timber.d(message ?: getString(R.string.something_went_wrong_alert_text))
                        }
                    }
                }

                loginResp?.let {
                    doAfterRatingApiCall(it)
                }
                viewModel.resetResultLiveData()
            }
        }
        // When the password form is active, the biometric prompt is offered if the device supports
        // it and the app setting allows it. biometricAuthenticated is then observed so that a
        // successful biometric check can start the login.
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
                            LoginBiometricSetter(this@Login)
                        )
                    }
                    viewModel.biometricAuthenticated.observe(
                        this@Login,
                        LoginBiometricLogin(this@Login)
                    )
                }

                else -> {
                    // Do Nothing
                }
            }
        }
        mBinding.biometricFL.setOnClickListener(::onBiometricClicked)

    }

    /**
     * The three help handlers differ only in the flag extra that tells HelpActivity which page to
     * show.
     */
    private fun showContactUs(view: View) {
        HelpingClass.hideKeyboard(this@Login)
        val intent = Intent(this@Login, HelpActivity::class.java)
        intent.putExtra("flag", HelpActivity.FLAG_CONTACT_US)
        startActivity(intent)
    }

    private fun showGettingStarted(view: View) {
        HelpingClass.hideKeyboard(this@Login)
        val intent = Intent(this@Login, HelpActivity::class.java)
        intent.putExtra("flag", HelpActivity.FLAG_GETTING_STARTED)
        startActivity(intent)
    }

    private fun showFaq(view: View) {
        HelpingClass.hideKeyboard(this@Login)
        val intent = Intent(this@Login, HelpActivity::class.java)
        intent.putExtra("flag", HelpActivity.FLAG_FAQ)
        startActivity(intent)
    }

    /**
     * The same button signs up when its text contains the sign_up string. Otherwise it opens the
     * ticket screen without a login.
     */
    private fun onRegistrationButtonClicked(view: View) {
        if (registration.text.toString().contains(getString(R.string.sign_up))) {
            HelpingClass.hideKeyboard(this@Login)
            startActivity(Intent(this@Login, Registration::class.java))
        } else
            workForShowingTicket()
    }

    private fun onForgotPasswordClicked(view: View) {
        HelpingClass.hideKeyboard(this@Login)
        // Passes the number only when the field holds a valid one, and otherwise an empty string.
        startActivity(
            ForgotPasswordActivity.newIntent(this@Login, getMobileNumber(mobileno).first))
    }

    private fun onLoginClicked(view: View) {
        // A login tap clears any biometric state, so the typed number and password are used.
        viewModel.setOnBiometricAuthenticated(false)
        doOnLoginButtonClicked()
    }

    private fun onOtpLoginClicked(view: View) {
        // Clears any earlier OTP, so loginToUTS asks for a new one when the password form is not
        // shown.
        viewModel.setReceivedLoginOTP(null)
        viewModel.setOnBiometricAuthenticated(false)
        doOnLoginButtonClicked()
    }

    /**
     * Unlike a login tap, this only offers the prompt. The login itself starts from the
     * biometricAuthenticated observer.
     */
    private fun onBiometricClicked(view: View) {
        // Check if biometric authentication is available
        if (checkBiometricAvailability(this) && isBiometricEnabledForApp(this)) {
            setupBiometricPrompt(this, LoginBiometricSetter(this))
        }
    }

    /**
     * First check of a login tap. It needs permissions, a valid number unless biometric login is
     * set, and network. When the password form is shown it also needs a password of at least 4
     * characters, unless biometric login is set. It then only starts the location step.
     * performLogin repeats these checks once a location result arrives.
     */
    internal fun doOnLoginButtonClicked() {
        HelpingClass.setDataForWol(this@Login)
        HelpingClass.hideKeyboard(this@Login)
        if (QRBaseActivity.isPermissionsGranted(this@Login)) {
            mPassword = mpasswd.text.toString()
            HelpingClass.hideKeyboard(this@Login)
            // The comparison == false is false for a null value too, so while
            // biometricAuthenticated is still unset the number checks are skipped.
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
                            // Example: abc shows pwd_length_alert, while abcd goes on to the
                            // location step.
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
            // Without permissions nothing is read. The permission callbacks take over, and the
            // user has to tap again unless a hand-over or OTP is waiting.
            requestPermit(this@Login)
        }
    }

    private fun workForShowingTicket() {
        HelpingClass.hideKeyboard(this@Login)
        val intentImaBook = Intent(this@Login, Show_Ticket::class.java)
        intentImaBook.putExtra("withoutLogin", true)
        startActivity(intentImaBook)
    }

    /**
     * Callback from the location helpers. Both location sources are stopped first, so no second
     * fix starts another login. With a fix, doSomethingIfFoundLocation stores the zone and logs
     * in. Without a fix, it goes on only when the flag names the login station search, and first
     * clears is_zone_empty_alert_shown so the zone alert can show again. Exceptions are logged,
     * and the login then does not continue.
     */
    override fun getLocation(
        mCurrentLocation: Location?,
        locationFlag: String?
    ) {
        try {
            AsyncTaskLocation.setResetFlag(1)
            getCurrentLocation.stopUpdates()
            try {
                getLocationOnlyGPS.unregisterAllListeners()
            } catch (e: Exception) {
                Timber.tag("Login").d(getString(R.string.something_went_wrong_text))
            }
            if (mCurrentLocation != null) {
                doSomethingIfFoundLocation(mCurrentLocation)
            } else {
                UtsApplication.getSharedData(this@Login).setVar(R.string.is_zone_empty_alert_shown, false)

                if (locationFlag == getString(R.string.GOOGLE_LOC_API_NEAREST_STN_SEARCH_LOGIN)) {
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
            Timber.tag("Login").d(getString(R.string.something_went_wrong_text))
        }
    }


    /**
     * Starts the resolution request that turns location on. Its outcome returns to
     * onRegisteredActivityResult with request code 1.
     */
    override fun getGPSStatus(intentSenderRequest: IntentSenderRequest) {
        launcherGPS.launch(intentSenderRequest)
    }

    /**
     * With no stored zone, the lookup runs on this thread before the login, so the request built
     * in doLoginWithPasswordOrOTP can read the zone. An existing zone is refreshed on the disk
     * thread while the login goes on. The app code then selects loginToIMAUTS or performLogin.
     */
    private fun doSomethingIfFoundLocation(mCurrentLocation: Location) {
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

    /**
     * The asset database returns a pair of zone and city. A null helper stores null for both. The
     * suburban id lookup always runs on the disk thread after these writes.
     */
    private fun saveNearestZoneAndCity(mCurrentLocation: Location) {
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

        AppExecutors.getInstance().diskIO.execute { saveSuburbanId(mCurrentLocation) }
    }

    private fun saveSuburbanId(mCurrentLocation: Location) {
        //Choosing Nearest Suburban ID and storing to shared preference
        UtsApplication.getSharedData(this@Login).saveVariable(R.string.nearestSuburbanID,
            UtsApplication.getStationDbInstance(this@Login)?.getSuburbanId(mCurrentLocation.latitude, mCurrentLocation.longitude).toString())
    }

    /**
     * Needs network and mock locations turned off. With GPS off it asks the user to turn it on.
     * Codes 1 and 201 in onRegisteredActivityResult call this method again once GPS and
     * permissions allow. With GPS on, both the location task and the current-location helper
     * start, and their fix arrives in getLocation.
     */
    private fun workForGettingCurrentLocation() {
        if (GlobalClass.isConnected(applicationContext)) {
            if (! HelpToGetRealLocation.isMockSettingsON(applicationContext)) {
                // since device is online check for GPS is On or Off
                if (! isGPSEnabled()) {
                    HelpToGetRealLocation.enableDeviseGPS(this@Login)
                } else {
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


    /**
     * Binds the checkbox to the isPinChecked setting and fills the password from userPinID when
     * the setting is on, with the cursor at the end. When it is off the field is emptied. It runs
     * again on restart and after the OTP screen, so the field always matches the stored setting.
     */
    private fun manageRememberPin() {
        mRememberPinCheckBox = findViewById(R.id.rem_pwd_checkBox)
        mRememberPinCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            UtsApplication.getSharedData(this).isPinChecked = isChecked
            hideKeyboard(this)
        }
        if (UtsApplication.getSharedData(this).isPinChecked) {
            mRememberPinCheckBox.isChecked = true
            mpasswd.setText(UtsApplication.getSharedData(this).getStringVar(R.string.userPinID))
            mpasswd.setSelection(mpasswd.text.length)
            mpasswd.clearFocus()
            hideKeyboard(this)
        } else {
            mpasswd.setText("")
            mRememberPinCheckBox.isChecked = false
        }
    }

    private fun doSomethingForNotification() {
        mNotificationImageView.setOnClickListener {
            // A cursor whose moveToFirst succeeds means at least one stored notification exists.
            // Otherwise a toast says none was found.
            val notification = assetHelper?.notification
            if (notification != null && notification.moveToFirst()) {
                val notificationIntent = Intent(this, NotificationFragmentActivity::class.java)
                startActivity(notificationIntent)
            } else {
                val toast = makeToast(this, R.string.no_notification_found, Toast.LENGTH_SHORT)
                // Places the toast at the top end of the screen, offset down by the action-bar
                // height so it appears below the bar.
                setGravity(Gravity.TOP or Gravity.END, 0, actionBarHeight, toast)
                toast.show()
            }
        }

        mNotificationImageView.setOnLongClickListener {
            val desc = this.getString(R.string.notification).uppercase(Locale.US)
            val toast = makeToast(this, desc, Toast.LENGTH_SHORT)
            setGravity(Gravity.TOP or Gravity.END, 0, actionBarHeight, toast)
            toast.show()
            true
        }
    }

    /**
     * Second round of checks after the location step, with the same rules as
     * doOnLoginButtonClicked. Each failure sets a field error and returns. Both the password path
     * and the non-password path go on through callTokenIfRequired.
     */
    private fun performLogin() {
        hideKeyboard(this)
        if (getMobileNumber(mobileno).first.isEmpty() && viewModel.biometricAuthenticated.value == false) {
            mMobileNumberTextInputLayout.error = this.getString(R.string.enter_mobile_number)
            return
        }
        if (!getMobileNumber(mobileno).second && viewModel.biometricAuthenticated.value == false) {
            mMobileNumberTextInputLayout.error = this.getString(R.string.enter_correct_mobile_number)
            return
        }
        if (GlobalClass.isConnected(this)) {
            if (viewModel.passwordChecked.value == true && viewModel.biometricAuthenticated.value == false) {
                val mPass = mPassword
                if (mPass.isNullOrEmpty() || mPass.length < 4) {
                    mPinTextInputLayout.error = this.getString(R.string.pwd_length_alert)
                    return
                }
                callTokenIfRequired()
            }else{
                callTokenIfRequired()
            }
        } else {
            makeToast(this, R.string.internet_connection_alert, Toast.LENGTH_SHORT).show()
            setVisibility(View.VISIBLE)
        }
    }

    /**
     * With biometric login, the saved mobile number is written into the field first. The token
     * request, the saved user id and later getMobileNumber calls all read that field. The request
     * is appCode#mobile#IMEI. For example, app code A, number 9876543210 and IMEI X give
     * A#9876543210#X, and TokenResponse continues the flow.
     */
    private fun callTokenIfRequired() {
        // Get Token.........................................
        if(viewModel.biometricAuthenticated.value==true){
            val credential = getCred(this)
            mobileno.setText(credential.userMob)
        }
        tktflag = 0
        val tkn = TokenCall(this)
        viewModel.onLoadStart()
        // The user id is saved only for a valid number, while the token request below still goes
        // out with an empty number when the field is invalid.
        if (getMobileNumber(mobileno).second) HelpingClass.saveUserId(this, getMobileNumber(mobileno).first)
        val appCode: String = Utils().getValueFromKey("appCode_uts", this.getString(R.string.appType))
        val ipAdress = getMobileNumber(mobileno).first
        var imeiNumber: String? = UtsApplication.getSharedData(this).getIMEI(0)
        tkn.callRTA2("$appCode#$ipAdress#$imeiNumber")
    }

    /**
     * Inflates the header stub and shows the title at 18sp. The text view is selected so that a
     * marquee ellipsize, if the layout sets one, can scroll.
     */
    fun setHeader(title: String) {
        val inflated = findViewById<ViewStub>(R.id.vsHeader).inflate()
        val headerTextView = inflated.findViewById<TextView>(R.id.txtHeading)
        headerTextView.textSize = 18f
        headerTextView.text = title
        headerTextView.isSelected = true
    }

    /**
     * Same as setHeader for the footer stub, at 15sp.
     */
    fun setFooter(title: String) {
        val inflated = findViewById<ViewStub>(R.id.vsFooter).inflate()
        val footerTextView = inflated.findViewById<TextView>(R.id.txtFooter)
        footerTextView.textSize = 15f
        footerTextView.text = title
        footerTextView.isSelected = true
    }

    /**
     * Continues whatever was waiting for permission: a pending OTP request first, then the
     * location step of a hand-over. When neither applies but the stored app code is IMA, the
     * screen closes.
     */
    override fun onPermissionGranted() {
        setVisibility(View.VISIBLE)
        val intent = getIntent()
        if (isOTPRequested && isPermissionsGranted(this)) {
            isOTPRequested = false
            generateOtp()

        } else if (intent.getStringExtra("callFrom") != null && intent.getStringExtra("callFrom") == Utils().getValueFromKey("appCode_ima", this.getString(R.string.appType))) {
            if (isPermissionsGranted(this)) {
                workForGettingCurrentLocation()

            } else {
                requestPermit(this)
            }
        } else if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) == Utils().getValueFromKey("appCode_ima", this.getString(R.string.appType))) {
            Timber.d("Login : Finish on Permission granted")
            finish()
        }
    }

    /**
     * Only non-hand-over runs pass the denial on to the base activity. The pending OTP and
     * hand-over cases are then retried exactly as in onPermissionGranted, and a hand-over asks for
     * permissions again.
     */
    override fun onPermissionDenied() {
        val intent = getIntent()
        if (intent.getStringExtra("callFrom") == null || (intent.getStringExtra("callFrom") != Utils().getValueFromKey("appCode_ima", this.getString(R.string.appType)))) {
            super.onPermissionDenied()
        }
        if (isOTPRequested && isPermissionsGranted(this)) {
            isOTPRequested = false
            generateOtp()

        } else if (intent.getStringExtra("callFrom") != null && intent.getStringExtra("callFrom") == Utils().getValueFromKey("appCode_ima", this.getString(R.string.appType))) {
            if (isPermissionsGranted(this)) {
                workForGettingCurrentLocation()

            } else {
                requestPermit(this)
            }
        } else if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) == Utils().getValueFromKey("appCode_ima", this.getString(R.string.appType))) {
            Timber.d("Login : Finish on Permission denied!")
            finish()
        }
    }




	/**
	 * Routes each web reply by wsFlag, which the sender set before executeTask. Each branch parses
	 * respCode and respMessage, and only code 0 with the message success (in any letter case)
	 * counts as success. In flags 1 and 9 every failure path resets the click counter and
	 * dismisses progress, so a new tap can send again.
	 */
	override fun onSuccessResponse(result: String) {
		when (wsFlag) {
			1 -> {
				try {
					val jsonObject = JSONObject(result)
					val respCode = jsonObject.getInt("respCode")
					val respMessage = jsonObject.getString("respMessage")
					// Credentials are saved only after a typed-password login, so a biometric or
					// OTP login never overwrites them.
					if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
						if(viewModel.biometricAuthenticated.value == false){
							if(viewModel.passwordChecked.value == true){
								saveCred((mobileno.text ?: " ").toString(), (mpasswd.text ?: " ").toString(),this)
							}
						}
						//reset received otp
						viewModel.setReceivedLoginOTP(null)
						// Stores the paper limit values from the reply, then the mobile number and
						// backup data, before the reply is parsed into loginResp.
						Util.savePaperLimitValues(this@Login, jsonObject)
						saveDataAfterLogin()
						var appCode: String
						// loginResp is kept in a field so the rating observer can finish the login
						// after the rating call replies. Without a rating call, the login is
						// finished here at once.
						loginResp = Gson().fromJson(result, LoginResp::class.java)
						if (isRatingCallRequired(this@Login)) {
							appCode = UtsApplication.getSharedData(applicationContext)
								.getStringVar(R.string.global_appCode) + "A"
							val appVersion = getString(R.string.appVersionG)
							val mobile_number = UtsApplication.getSharedData(this@Login)
								.getStringVar(R.string.global_mobile_number)
							val sessionID = loginResp!!.sessionID
							val input = RatingRequire.Inputs(
								appCode, appVersion, mobile_number, sessionID
							)
							viewModel.ratingRequiredApi(input)
						} else {
							if (loginResp != null) doAfterRatingApiCall(loginResp!!)
						}
					} else if (respCode == 30056) { // imei is different
						// After the 30056 reply, the typed PIN is kept when remember PIN is on and
						// isOsUpdateMismatch is set for a later OTP screen. The dialog then offers
						// registration or a warning dialog.
						val sharedData = UtsApplication.getSharedData(this@Login)
						if (sharedData.isPinChecked) {
							sharedData.saveVariable(R.string.userPinID, mPassword)
						}
						mCountClick = 0
						isOsUpdateMismatch = true
						dismissProgress()
						val customAlertDialog = CustomAlertDialog()
						customAlertDialog.createDialog(
							this@Login,
							R.drawable.error_uts,
							getString(R.string.imei_mismatch_title),
							respMessage,
							getString(R.string.reg_no),
							null,
							getString(R.string.reg_yes),
							{ _, _ ->
								val intent = Intent(this@Login, Registration::class.java)
								startActivity(intent)
							},
							null,
							{ _, _ ->
								UserFragmentWarningDialog().showDialog(supportFragmentManager, "")
							},
							true,
							true
						)
					} else if (respCode == 30052) { // please register
						// Same handling as 30056, but isOsUpdateMismatch is cleared.
						val sharedData = UtsApplication.getSharedData(this@Login)
						if (sharedData.isPinChecked) {
							sharedData.saveVariable(R.string.userPinID, mPassword)
						}
						mCountClick = 0
						isOsUpdateMismatch = false
						dismissProgress()
						val customAlertDialog = CustomAlertDialog()
						customAlertDialog.createDialog(
							this@Login,
							R.drawable.error_uts,
							getString(R.string.imei_mismatch_title),
							respMessage,
							getString(R.string.reg_no),
							null,
							getString(R.string.reg_yes),
							{ _, _ ->
								val intent =
									Intent(this@Login, Registration::class.java)
								startActivity(intent)
							},
							null,
							{ _, _ ->
								UserFragmentWarningDialog().showDialog(
									supportFragmentManager,
									""
								)
							},
							true,
							true
						)
					} else if (respCode == 30035) { // update app
						// The update dialog opens the store intent from resources. Its cancel
						// action returns to UTSOnMobile with CLEAR_TOP and SINGLE_TOP, and
						// finishAffinity closes this activity and those below it with the same
						// affinity.
						val sharedData = UtsApplication.getSharedData(this@Login)
						if (sharedData.isPinChecked) {
							sharedData.saveVariable(R.string.userPinID, mPassword)
						}
						mCountClick = 0
						dismissProgress()
						val customAlertDialog = CustomAlertDialog()
						customAlertDialog.createDialog(
							this@Login,
							null,
							null,
							respMessage,
							getString(R.string.cancel_text),
							null,
							getString(R.string.update_text),
							{ _, _ ->
								val BASE_URL = getString(R.string.play_store_intent)
								val intent = Intent(Intent.ACTION_VIEW)
								intent.data = Uri.parse(BASE_URL)
								startActivity(intent)
							},
							null,
							{ _, _ ->
								val intent = Intent(this@Login, UTSOnMobile::class.java)
								intent.flags =
									Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
								intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
								startActivity(intent)
								finishAffinity()
							},
							true,
							true
						)
					} else if (respCode == 30005) {
						// Counts a failed attempt: the stored retry count goes up by one and is
						// sent with the next login. Example: stored 2 becomes 3, and above 3
						// doLoginWithPasswordOrOTP starts again from 1. After a failed biometric
						// login the biometric option is turned off.
						val sharedData = UtsApplication.getSharedData(applicationContext)
						val retries =
							sharedData.getIntVar(R.string.noOfLoginRetries, "1")
						sharedData.saveVariable(R.string.noOfLoginRetries, (retries + 1).toString())
						mCountClick = 0
						dismissProgress()
						DialogBox(this@Login, getString(R.string.login_text), respMessage, 'E')
						if(getLastLoginType(this) == LoginType.BMC){
							viewModel.saveBiometricEnabled(false)
						}
					} else if (respCode == 30058) { // Your account has been locked till '--------'.
						val sharedData = UtsApplication.getSharedData(applicationContext)
						// Takes the text between the first and last apostrophe of the message, for
						// example locked till 'X' gives X. A message without apostrophes gives
						// indexes that throw, and the catch below shows the general error.
						val expirytime = respMessage.substring(
							respMessage.indexOf("'") + 1,
							respMessage.lastIndexOf("'")
						)
						// Parsed with the MMM dd yyyy h:mma pattern into milliseconds.
						// isLoginAllowedAfterLock compares the current time against the stored
						// value, and getLockExpireTime formats it back as a time of day.
						val lockExpirationTime = HelpingClass.getTimeInMilliSeconds(
							expirytime.trim { it <= ' ' },
							"MMM dd yyyy h:mma"
						)
						sharedData.saveVariable(R.string.lockExpireTime, lockExpirationTime.toString())
						sharedData.saveVariable(R.string.noOfLoginRetries,
							(sharedData.getIntVar(R.string.noOfLoginRetries,"1") + 1).toString())
						mCountClick = 0
						dismissProgress()
						val dialogBox = DialogBox(
							this@Login,
							getString(R.string.login_text),
							getString(
								R.string.account_locked_message,
								getLockExpireTime()
							),
							'E'
						)
						dialogBox.setmFinishFlag(true)
					} else if (respCode == 30012) {
						// The only button of this dialog sets the last login type to password and
						// clears the stored lastLoginType variable.
						mCountClick = 0
						dismissProgress()
						val customAlertDialog = CustomAlertDialog()
						customAlertDialog.createDialog(
							this@Login,
							R.drawable.error_uts,
							getString(R.string.alert_title),
							respMessage,
							null,
							null,
							getString(R.string.ok_text),
							null,
							null,
							{ _, _ ->
								saveLastLoginType(LoginType.PWD, this)
								SharedData.getInstance(this).saveVariable(R.string.lastLoginType,null)
							},
							false,
							false
						)
					} else {
						mCountClick = 0
						dismissProgress()
						DialogBox(this@Login, getString(R.string.login_text), respMessage, 'E')
					}
				} catch (e: Exception) {
					// Any parse or runtime error in the login branch ends with the general error
					// dialog and leaves the form usable again.
					mCountClick = 0
					dismissProgress()
					DialogBox(
						this@Login, getString(R.string.alert_title),
						getString(
							R.string.something_went_wrong_alert_text
						),
						'E'
					)
				}
			}
			// Reply to forgotPassword. Success shows pwd_sent_response and resets the retry
			// counter, so the next login starts from 1.
			2 -> try {
				val jsonObject = JSONObject(result)
				val respCode = jsonObject.getInt("respCode")
				val respMessage = jsonObject.getString("respMessage")
				if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
					DialogBox(
						this@Login, getString(R.string.forgot_password),
						getString(
							R.string.pwd_sent_response
						), 'O'
					)
					resetLoginRetries()
				} else {
					DialogBox(
						this@Login, getString(R.string.forgot_password), respMessage,
						'E'
					)
				}
			} catch (e: Exception) {
				DialogBox(
					this@Login, getString(R.string.alert_title),
					getString(
						R.string.something_went_wrong_alert_text
					),
					'E'
				)
			}
			// All three sync flags share one handler. isCacheCleared comes from the last
			// isSyncTicketRequired check in doAfterNotificationCall.
			3, 6, 7 -> doSomethingForTicketSync(result, isCacheCleared)
			// Reply to registerFCMID. On success the stored FCM token is emptied, so
			// getNotificationID returns empty and later logins skip registration until a new token
			// is saved. A parse error is only logged. Every outcome then goes on to the balance
			// call, the main menu or the profile screen.
			4 -> {
				try {
					val jsonObject = JSONObject(result)
					val respCode = jsonObject.getInt("respCode")
					val respMessage = jsonObject.getString("respMessage")
					if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
						val editor = getSharedPreferences(
							"tokenFCM",
							MODE_PRIVATE
						).edit()
						editor.putString("tokenFCM", "")
						editor.apply()
					}
				} catch (e: JSONException) {
					Timber.d("Login : " + e.message)
				}
				// Gender and date of birth from the login reply must both be present. Otherwise
				// DobGenderActivity collects them, and the password goes with it.
				if (UtsApplication.getSharedData(this@Login).getStringVar(R.string.genderParam) != "" && UtsApplication.getSharedData(
						this@Login
					).getStringVar(R.string.dob) != ""
				) {
					if (mIsCalledFromBooking) {
						callForCurrentBalance()
					} else  {
						if (UtsApplication.getSharedData(applicationContext)
								.getStringVar(R.string.global_appCode) == Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
						) {
							val intent = Intent(this@Login, MainMenuActivity::class.java)
							intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true)
							// Only the IMA run passes the password to the main menu.
							intent.putExtra("pwd", mPassword)
							dismissProgress()
							launcherRcMainMenu.launch(intent)
						} else {
							val intent = Intent(this@Login, MainMenuActivity::class.java)
							intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true)
							dismissProgress()
							launcherRcMainMenu.launch(intent)
						}
					}
				} else {
					val intent = Intent(this@Login, DobGenderActivity::class.java)
					intent.putExtra("pwd", mPassword)
					startActivity(intent)
				}
			}
			// Reply to generateOtp. Success opens the OTP screen with isOsUpdateMismatch, and its
			// result arrives with code 12.
			5 -> {
				try {
					val jsonObject = JSONObject(result)
					val respCode = jsonObject.getInt("respCode")
					val respMessage = jsonObject.getString("respMessage")
					if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
						val intent = OtpValidationActivity.newIntent(
							this@Login,
							getString(R.string.extra_from_login_value),
							isOsUpdateMismatch
						)
						dismissProgress()
						launcherRcOTP.launch(intent)
					} else {
						DialogBox(
							this@Login, getString(R.string.alert_title),
							respMessage, 'E'
						).setmFinishFlag(false)
					}
				} catch (e: JSONException) {
					DialogBox(
						this@Login, getString(R.string.alert_title),
						getString(
							R.string.something_went_wrong_alert_text
						),
						'E'
					).setmFinishFlag(false)
				}
			}
			// Reply to generateLoginOtp. Success opens the OTP screen in login-with-OTP mode. The
			// returned OTP is set in onRegisteredActivityResult, which calls loginToUTS again.
			9 -> try {
				val jsonObject = JSONObject(result)
				val respCode = jsonObject.getInt("respCode")
				val respMessage = jsonObject.getString("respMessage")
				if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
					val intent = OtpValidationActivity.newIntentOTPLogin(
						this@Login,
						getString(R.string.extra_from_login_value), true
					)
					dismissProgress()
					launcherRcOTP.launch(intent)
				} else {
					mCountClick = 0
					dismissProgress()
					DialogBox(
						this@Login, getString(R.string.alert_title),
						respMessage, 'E'
					).setmFinishFlag(false)
				}
			} catch (e: JSONException) {
				mCountClick = 0
				dismissProgress()
				DialogBox(
					this@Login, getString(R.string.alert_title),
					getString(
						R.string.something_went_wrong_alert_text
					),
					'E'
				).setmFinishFlag(false)
			}
		}
	}

/**
 * Closes the dialog, shows the form again and finishes when running as the IMA app.
 */
private fun onCloseDialog(view: View?, dialog: Dialog) {
    dialog.cancel()
    setVisibility(View.VISIBLE)
    if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
        Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
    ) {
        finish()
    }
}

/**
 * Closes the dialog and requests an OTP when the device is online.
 */
internal fun onRequestOtpDialog(view: View?, dialog: Dialog) {
    dialog.cancel()
    if (GlobalClass.isConnected(this)) {
        isOTPRequested = true
        if (QRBaseActivity.isPermissionsGrantedWithSMS(this)) {
            generateOtp()
        } else {
            requestPermitWithSMS(this)
        }
    } else {
        DialogBox(
            this,
            getString(R.string.alert_title),
            getString(R.string.internet_connection_alert),
            'C'
        )
    }
}

/**
 * Closes the dialog, shows the form again and finishes when running as the IMA app.
 */
internal fun onCloseAlertDialog(view: View?, dialog: Dialog) {
    dialog.cancel()
    setVisibility(View.VISIBLE)
    if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
        Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
    ) {
        finish()
    }
}

/**
 * Closes the dialog and requests an OTP when the device is online.
 */
internal fun onRequestOtpAlertDialog(view: View?, dialog: Dialog) {
    dialog.cancel()
    if (GlobalClass.isConnected(this)) {
        isOTPRequested = true
        if (QRBaseActivity.isPermissionsGrantedWithSMS(this)) {
            generateOtp()
        } else {
            requestPermitWithSMS(this)
        }
    } else {
        DialogBox(
            this,
            getString(R.string.alert_title),
            getString(R.string.internet_connection_alert),
            'C'
        )
    }
}

/**
 * Shows the form again, closes the dialog and finishes when running as the IMA app.
 */
private fun onCloseInfoDialog(view: View?, dialog: Dialog) {
    // Shows the form before closing the dialog, in the reverse order of onCloseDialog.
    setVisibility(View.VISIBLE)
    dialog.cancel()
    if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
        Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
    ) {
        finish()
    }
}

/**
 * Opens the app page in the store, falling back to the web page.
 */
private fun onUpdateAppDialog(view: View?, dialog: Dialog) {
    // If no app handles the store intent, ActivityNotFoundException falls back to the web page. A
    // failure there shows a toast.
    dialog.cancel()
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + applicationContext.packageName)
            )
        )
    } catch (e: ActivityNotFoundException) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + applicationContext.packageName)
                )
            )
        } catch (e1: Exception) {
            Toast.makeText(this, getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Closes the dialog and opens the OTP validation screen.
 */
private fun onOtpLoginDialog(view: View?, dialog: Dialog) {
    dialog.cancel()
    // Uses the same true argument that flag 9 passes after a login OTP is generated.
    val intent = OtpValidationActivity.newIntentOTPLogin(
        this,
        getString(R.string.extra_from_login_value),
        true
    )
    dismissProgress()
    launcherRcOTP.launch(intent)
}

/**
 * The method get the response if call is successful.
 *
 * @param loginResp The response of the api call.
 */
private fun doAfterRatingApiCall(loginResp: LoginResp) {
    val sharedData = UtsApplication.getSharedData(this)
    // Station sync runs on an IO coroutine. It is skipped while a new token is still needed.
    callSyncServices()
    sharedData.saveVariable(R.string.userName, loginResp.userName)
    sharedData.saveVariable(R.string.sessionID, loginResp.sessionID.toString())
    sharedData.saveVariable(R.string.paymentCode, loginResp.paymentCode)
    sharedData.saveVariable(R.string.registrationID, loginResp.registrationID)
    sharedData.saveVariable(
        R.string.offlineRegistrationID,
        loginResp.registrationID
    )
    sharedData.saveVariable(R.string.icardTypeID, loginResp.icardTypeID.toString())
    sharedData.saveVariable(R.string.icardNumber, loginResp.icardNumber)
    sharedData.saveVariable(R.string.genderParam, loginResp.gender)
    sharedData.saveVariable(R.string.dob, loginResp.dob)
    sharedData.saveVariable(R.string.currentTime, loginResp.currentTime)
    sharedData.saveVariable(R.string.lastHcLoginTime, loginResp.currentTime)
    sharedData.saveVariable(R.string.hcrCompleteTime, loginResp.hcrCompleteTime)
    sharedData.saveVariable(R.string.oldTktShowTime, loginResp.oldTktShowTime)
    sharedData.saveVariable(R.string.isHcrHappend, loginResp.isHcrHappend)
    sharedData.saveVariable(R.string.oldTktTypesShow, loginResp.oldTktTypesShow)
    sharedData.saveVariable(
        R.string.healthCheckInterval,
        loginResp.healthCheckInterval.toString()
    )
    sharedData.saveVariable(
        R.string.sfAllowedModeLogin,
        loginResp.sfAllowMode
    )
    sharedData.saveVariable(
        R.string.rwalletMigrationFlag,
        loginResp.rwalletMigrationFlag.toString()
    )
    sharedData.saveVariable(R.string.keyData, loginResp.data?.toJson())

    val paramitems: MutableMap<Any?, Any?> = mutableMapOf()
    // Later duplicate paramItem names overwrite earlier ones, and an empty or missing list leaves
    // the map empty.
    if(loginResp.paramItems.isNullOrEmpty().not()) {
        loginResp.paramItems!!.forEach {
            paramitems[it.paramItem] = it.paramValue
        }
    }

    // check if user is on boarded on spap
    viewModel.checkIfUserIsOnBoardedOnSPAP(
        context = this,
        input =
        CheckIfOnBoardedOnSPAPInput(
            mobileNo = sharedData.getStringVar(R.string.global_mobile_number),
            imei = sharedData.getIMEI(0),
            appCode = sharedData.getStringVar(R.string.global_appCode),
            sessionID = loginResp.sessionID,
            registrationID = loginResp.registrationID ?: ""
        )
    )

    sharedData.saveVariable(
        R.string.mtktDelTime,
        paramitems["MTKT_DEL_TIME"].toString()
    )
    sharedData.saveVariable(
        R.string.showTimeOldApp,
        paramitems["SHOW_TIM_OLDAPP"].toString()
    )
    sharedData.saveVariable(
        R.string.showTimeOtherApp,
        paramitems["SHOW_TIM_OTHAPP"].toString()
    )

    sharedData.saveVariable(R.string.seasonNonSubFlag, paramitems["MOB_ST_NONSUB"].toString())
    // Saved as IMEI#SDK level. getTicketIMEINumber later sends only the part before the #, so X#33
    // gives X.
    sharedData.saveVariable(R.string.imeiOsVersion,sharedData.getIMEI(0) +"#"+Build.VERSION.SDK_INT)
    sharedData.saveVariable(R.string.global_stDeclarationFlag, paramitems["ST_DECLARATION"].toString())
    sharedData.saveVariable(R.string.global_sourceDisplayFlag, paramitems["SRC_LIST_DIST"].toString())
    sharedData.saveVariable(R.string.global_gstJrnyFlag, paramitems["GST_JRNY_GSTIN"].toString())
    sharedData.saveVariable(R.string.global_gstSeasonFlag, paramitems["GST_ST_GSTIN"].toString())
    sharedData.saveFlag(paramitems["MTKT_SHOW"] as Int? ?: 0)
    // Reset login form to login.
    resetLoginRetries()
    sharedData.setVar(R.string.isLastLoginTimeDisplayed, false)
    val currentTime = loginResp.currentTime
    // Run the ticket deletion check on the disk thread.
    AppExecutors.getInstance().diskIO
        .execute { db?.doSomethingForTicketDeletion(currentTime) }
    sharedData.saveVariable(R.string.tktSyncInterval, paramitems["TKT_SYNC_INTVL"].toString())
    sharedData.saveVariable(R.string.serverInfo, paramitems["SERVER_INFO"].toString())
    sharedData.saveVariable(R.string.ntesFlag, paramitems["NTES_SERVICE"].toString())

    // The typed password is kept only when remember PIN is on, and manageRememberPin reads it back
    // on the next visit.
    if (sharedData.isPinChecked())
        sharedData.saveVariable(R.string.userPinID, mPassword)
    sharedData.saveVariable(R.string.fundamentalFlagParam,paramitems["FUND_MNTL_DUTY"].toString())
    if (HelpingClass.isNewFlashMessageAvailable(this)) {
        callNotificationService()
    } else {
        doAfterNotificationCall()
    }
    UtsApplication.getSharedData(applicationContext).saveVariable(
        R.string.withOrWithOutLogin,
        "2"
    )
}

/**
 * The method handles the error scenario that is if some error is received from the server.
 *
 * @param errorCode Error received from the server.
 * *
 * @param message   Error message.
 */
override fun onFailureResponse(errorCode: Int, message: String?) {
    viewModel.onLoadComplete()
    val errorMsg: String
    if (errorCode == 401) {

        mCountClick = 0
        dismissProgress()

        CustomAlertDialog().createDialog(this,null,this.getString(R.string.alert_title),
            this.getString(R.string.session_expired_alert),null,
            null,this.getString(R.string.ok_text),
            null,null,{ view, dialog -> onSessionExpiredDialog(view, dialog) },
            false,true)

    } else if (errorCode / 100 == 5) {
        if (!UtsApplication.getSharedData(this).isPinChecked()) mpasswd.setText("")

        errorMsg =
            this.getString(R.string.server_error) + " (" + TokenCall.getErrorCode(errorCode) + ")"

        DialogBox(
            this, this.getString(R.string.alert_title),
            errorMsg, 'E'
        ).setmFinishFlag(false)
    } else if (errorCode / 100 in 1..4) {

        if (!UtsApplication.getSharedData(this).isPinChecked())
            mpasswd.setText("")
        errorMsg = this.getString(R.string.err_in_conn_pls_try_later_text) +
                " (" + TokenCall.getErrorCode(errorCode) + ")"

        DialogBox(this, this.getString(R.string.alert_title),
            errorMsg, 'E'
        ).setmFinishFlag(false)
    } else {
        if (!UtsApplication.getSharedData(this).isPinChecked())
            mpasswd.setText("")

        errorMsg = this.getString(R.string.err_in_conn_pls_try_later_text)
        DialogBox(
            this, this.getString(R.string.alert_title),
            errorMsg, 'E'
        ).setmFinishFlag(false)
    }
}

/**
 * Closes the session expired dialog and restarts the login screen unless running as the IMA app.
 */
private fun onSessionExpiredDialog(view: View?, dialog: Dialog) {
    dialog.cancel()
    if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) !=
        Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
    ) {
        val intent = Intent(this, Login::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
    finish()
}


    /**
     * Parses the reply as an array of ticket records. A record with code 0 and success is checked
     * against its hash and stored only when its unique number is not already in the ticket
     * database. A hash mismatch shows an error dialog, and the loop still goes on with the next
     * record. After the loop the sync time is saved and workAfterSyncTicket continues the login. A
     * parse failure shows the general error instead.
     */
    private fun doSomethingForTicketSync(fResult: String, isCacheCleared: Boolean) {
        try {

            if (!isCacheCleared) {
                val array = JSONArray(fResult)
                var utsNumberList: ArrayList<String>? = null
                if (null != db)
                    utsNumberList = db!!.utsNumberList
                var i = 0
                val size = array.length()
                while (i < size) {
                    val jsonObject: JSONObject = array.getJSONObject(i)
                    val respCode = jsonObject.getInt("respCode")
                    val respMessage: String = jsonObject.getString("respMessage")
                    if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
                        // The text after the '#' marker holds the hash of the ticket data before it
                        val msg1: String =
                            jsonObject.getString("encrypted").substring(jsonObject.getString("encrypted").indexOf("#") + 7)
                        // Example: for AAAAA#BBBBBXHASH the # is at 5, msg2 is AAAAA#BBBBB (up to
                        // index 11), and msg1 starts at index 12 and is HASH. The character at
                        // index 11 belongs to neither part.
                        val msg2: String = jsonObject.getString("encrypted").substring(0, jsonObject.getString("encrypted").indexOf("#") + 6)
                        val s = getUniqueNumber(jsonObject.getString("encrypted"))
                        if (!msg1.equals(HashGenerator.getHashValue(msg2))) {
                            mCountClick = 0
                            dismissProgress()
                            CustomAlertDialog().createDialog(
                                this, R.drawable.error_uts,
                                getString(R.string.alert_title), getString(R.string.error_in_rec_tkt_resp_text), null, null,
                                getString(R.string.ok_text), null, null,
                                { v: View?, dialog: Dialog ->
                                    dialog.cancel()
                                    setVisibility(View.VISIBLE)
                                    run {
                                        if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode)
                                            == Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
                                        ) {
                                            finish()
                                        }
                                    }
                                }, false, true)

                        } else {
                            // A null database leaves utsNumberList null, so nothing is stored.
                            if (null != utsNumberList && !utsNumberList.contains(s)) {
                                HelpingClass.commitData(db, jsonObject.getString("encrypted"))
                            }
                            // Only this branch checks whether a ticket must be deleted. The
                            // cache-cleared branch below only stores.
                            HelpingClass.deleteTicketIfRequired(this, jsonObject.getString("encrypted"))
                        }

                    }
                    i++
                }
                UtsApplication.getStationDbInstance(this).setLastSyncStatus()
                workAfterSyncTicket()

            } else {
                // Same processing as above for a cleared cache, without the deletion check.
                val array = JSONArray(fResult)
                var utsNumberList: ArrayList<String>? = null
                if (null != db)
                    utsNumberList = db!!.utsNumberList
                var i = 0
                val size = array.length()
                while (i < size) {
                    val jsonObject: JSONObject = array.getJSONObject(i)
                    val respCode: Int = jsonObject.getInt("respCode")
                    val respMessage: String = jsonObject.getString("respMessage")
                    if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
                        val msg1: String =
                            jsonObject.getString("encrypted").substring(jsonObject.getString("encrypted").indexOf("#") + 7)
                        val msg2: String = jsonObject.getString("encrypted").substring(0, jsonObject.getString("encrypted").indexOf("#") + 6)
                        val s: String = getUniqueNumber(jsonObject.getString("encrypted"))
                        if (!msg1.equals(HashGenerator.getHashValue(msg2))) {
                            mCountClick = 0
                            dismissProgress()
                            CustomAlertDialog().createDialog(
                                this, R.drawable.error_uts,
                                getString(R.string.alert_title), getString(R.string.error_in_rec_tkt_resp_text), null, null,
                                getString(R.string.ok_text), null, null,
                                { v: View?, dialog: Dialog ->
                                    dialog.cancel()
                                    setVisibility(View.VISIBLE)
                                    run {
                                        if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode)
                                            == Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
                                        ) {
                                            finish()
                                        }
                                    }
                                }, false, true)

                        } else {
                            if (null != utsNumberList && !utsNumberList.contains(s)) {
                                HelpingClass.commitData(db, jsonObject.getString("encrypted"))
                            }
                        }

                    }
                    i++
                }
                UtsApplication.getStationDbInstance(this).setLastSyncStatus()
                workAfterSyncTicket()
            }


        } catch (ex: Exception) {
            DialogBox(
                this@Login,
                getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E'
            )
        }

    }

    /**
     * Builds mobile#IMEI#appCode#sessionID#osType#second id#registrationID#zone#0#0, encrypts it
     * with global_e_key and sends it to the profile sync address. The caller's flag becomes
     * wsFlag, so the reply reaches doSomethingForTicketSync.
     */
    private fun callSyncTicket(callingFlag: Int, zone: String) {
        val url = arrayOfNulls<String>(1)
        val strVar = UtsApplication.getSharedData(this@Login).getIMEI(0) +
                "#" + UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) +
                "#" + UtsApplication.getSharedData(this@Login).getIntVar(R.string.sessionID) +
                "#" + getString(R.string.osType) + "#" + UtsApplication.getSharedData(this@Login).getIMEI(1) + "#" +
                UtsApplication.getSharedData(this@Login).getStringVar(R.string.registrationID) + "#" + zone + "#0#0"
        val encStr = Encryption.urlEncrypt(
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) + "#" + strVar,
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
        )
        wsFlag = callingFlag

        url[0] = Utils().getValueFromKey("URLprofile", getString(R.string.appType)) +
                Utils().getValueFromKey("pfl_sync_tkt", getString(R.string.appType)) + encStr
        executeTask(*url)


    }


    /**
     * A stored flag of 1 (from MTKT_SHOW) asks the station database whether tickets need syncing,
     * based on the server time and tktSyncInterval. If so, the sync runs with flag 7, and
     * otherwise workAfterSyncTicket goes on at once. Any other flag skips the sync and the FCM
     * registration and opens the balance call, main menu or profile screen directly.
     */
    internal fun doAfterNotificationCall() {
        if (UtsApplication.getSharedData(this@Login).getFlag() == 1) {
            if (GlobalClass.isConnected(this@Login)) {
                val response = UtsApplication.getStationDbInstance(this@Login).isSyncTicketRequired(
                    UtsApplication.getSharedData(this@Login)
                        .getStringVar(R.string.currentTime),
                    UtsApplication.getSharedData(this@Login).getIntVar(R.string.tktSyncInterval)
                )

                // Kept for the sync reply, which is handled by the branch that matches this value.
                isCacheCleared = response.second as Boolean
                if (response.first) {
                    // The zone falls back to defZone when none was stored.
                    val zone = UtsApplication.getSharedData(this@Login).getStringVar(R.string.zone, UtsApplication.getSharedData(this@Login).getStringVar(R.string.defZone))
                    callSyncTicket(7, zone)
                } else {
                    workAfterSyncTicket()
                }
            } else {
                DialogBox(
                    this@Login,
                    getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'C'
                )
            }
        } else {
            if ((UtsApplication.getSharedData(this@Login).getStringVar(R.string.genderParam) != "")
                && (UtsApplication.getSharedData(this@Login).getStringVar(R.string.dob) != "")
            ) {
                if (mIsCalledFromBooking) {
                    callForCurrentBalance()
                } else if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
                    Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
                ) {
                    val intent: Intent = Intent(this@Login, MainMenuActivity::class.java)
                    intent.putExtra("pwd", mPassword)
                    intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true)
                    dismissProgress()
                    launcherRcMainMenu.launch(intent)

                } else {
                    val intent: Intent = Intent(this@Login, MainMenuActivity::class.java)
                    intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true)
                    dismissProgress()
                    launcherRcMainMenu.launch(intent)
                }
            } else {
                val intent: Intent = Intent(this@Login, DobGenderActivity::class.java)
                intent.putExtra("pwd", mPassword)
                startActivity(intent)
            }
        }
    }


    /* Making Notification Call Start*/

    private fun callNotificationService() {
        // Request key: mobile#nearest city#notification version#highest ALERT_NOTIFICATION sync
        // version#zone. The zone falls back to defZone.
        val e_key = UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) +
                "#" + UtsApplication.getSharedData(applicationContext).getStringVar(R.string.nearest_city) +
                "#" + UtsApplication.getSharedData(applicationContext).getStringVar(R.string.notificationVersionParam) +
                "#" + UtsApplication.getStationDbInstance(this).getMaxSyncVersion("ALERT_NOTIFICATION") + "#" +
                UtsApplication.getSharedData(this).getStringVar(R.string.zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone))
        val encStr = Encryption.urlEncrypt(e_key, UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key))

        val uri = Utils().getValueFromKey("URL_Notify_FlashMessage", getString(R.string.appType)) + encStr

        sPost(uri, this@Login, LoginNotificationCallback(this))
    }

    internal fun callErrorLogService() {
        // Sends the stored error-log record as one #-joined string. Only a reply of code 0 and
        // success truncates the table, so a failed call, a missing body or an unreadable reply
        // keeps the log for a later attempt.
        val logErrorsKeyReq = UtsApplication.getStationDbInstance(this).errorLogs

        val e_key = UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) +
                "#" + UtsApplication.getSharedData(applicationContext).getIMEI(0) +
                "#" + UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) +
                "#" + UtsApplication.getSharedData(this).getIntVar(R.string.sessionID) +
                "#" + UtsApplication.getSharedData(this).getStringVar(R.string.registrationID) +
                "#" + logErrorsKeyReq.errorTime +
                "#" + logErrorsKeyReq.sourceStationCode +
                "#" + logErrorsKeyReq.routeID +
                "#" + logErrorsKeyReq.ticketType +
                "#" + logErrorsKeyReq.classCode +
                "#" + logErrorsKeyReq.trainType +
                "#" + logErrorsKeyReq.errorMessage +
                "#" + logErrorsKeyReq.zone

        val encStr = Encryption.urlEncrypt(e_key, UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key))
        val uri = Utils().getValueFromKey(
            "URL", getString(R.string.appType)
        ) + Utils().getValueFromKey("ticketingLogError", getString(R.string.appType)) + encStr

        sPost(uri, this@Login, object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (response.isSuccessful) {
                    try {
                        //Trying to get String from Retrofit Response Object
                        val result = response.body()!!
                        val jsonObject: JSONObject = JSONObject(result)
                        val respCode: Int = jsonObject.getInt("respCode")

                        val respMessage: String = jsonObject.getString("respMessage")
                        if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
                            UtsApplication.getStationDbInstance(this@Login).truncateErrorLog()
                        }
                    } catch (e: JSONException) {
                        // error in parsing json
                    } catch (e: NullPointerException) {
                    }
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
            }
        })
    }


    /**
     * Call Otp Service
     */
    private fun generateOtp() {
        //<mobno>#<imei>#<otptype>#<ostype>
        val requestParams = arrayOfNulls<String>(1)
        // Encrypts mobile#IMEI#otpTypeCH#osType with global_e_key. The number comes from
        // SharedData, not from the input field.
        val encryptedReq = Encryption.urlEncrypt( // #-Separated(Concatenated) String
            (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) + "#" +
                    UtsApplication.getSharedData(this).getIMEI(0) + "#" +
                    getString(R.string.otpTypeCH) + "#" +
                    getString(R.string.osType)),
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
        )
        // Flag 5 routes the reply to the branch that opens OtpValidationActivity.
        wsFlag = 5
        requestParams[0] = Utils().getValueFromKey("URL", getString(R.string.appType)) +
                Utils().getValueFromKey("enq_gen_otp", getString(R.string.appType)) + encryptedReq
        executeTask(*requestParams)
    }

    private fun generateLoginOtp() {
        //<mobno>#<imei>#<otptype>#<ostype>
        val requestParams = arrayOfNulls<String>(1)
        // Same request as generateOtp with otpTypeLoginWithOTP. Flag 9 routes its reply to the
        // login-OTP branch.
        val encryptedReq = Encryption.urlEncrypt( // #-Separated(Concatenated) String
            (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) + "#" +
                    UtsApplication.getSharedData(this).getIMEI(0) + "#" +
                    getString(R.string.otpTypeLoginWithOTP) + "#" +
                    getString(R.string.osType)),
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
        )
        wsFlag = 9
        requestParams[0] = Utils().getValueFromKey("URL", getString(R.string.appType)) +
                Utils().getValueFromKey("enq_gen_otp", getString(R.string.appType)) + encryptedReq
        executeTask(*requestParams)
    }

    override fun TokenResponse() {
        // When tktflag is 2, the token callback continues with forgot password. Any other value
        // goes on with the partner app's hand-over (IMA app code), else logs in with the mobile
        // number from the input field.
        if(tktflag == 2){
            dismissProgress()
            forgotPassword()
        }else if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
            Utils().getValueFromKey("appCode_ima", getString(R.string.appType))) {
            mCountClick = 0
            loginToIMAUTS()
        }else{
            mCountClick = 0
            // The field is read again after the token arrives, so an invalid number gives an empty
            // mobNo.
            val (mobNo, _) = getMobileNumber(mobileno)
            mMobileNumber = mobNo
            loginToUTS(mobNo, mPassword)
        }
    }

    /**
     * Call Forgot Password Service
     */
    private fun forgotPassword() {
        //<mobno>#<appcode>
        val requestParams = arrayOfNulls<String>(1)
        // Sends mobile#appCode, encrypted with global_e_key, to the profile forgot-password
        // address. Flag 2 handles the reply.
        val encryptedReq = Encryption.urlEncrypt( // #-Separated(Concatenated) String
            (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) + "#" +
                    UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode)),
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
        )
        wsFlag = 2
        requestParams[0] = Utils().getValueFromKey("URLprofile", getString(R.string.appType)) +
                Utils().getValueFromKey("pfl_forgot_pwd", getString(R.string.appType)) + encryptedReq
        executeTask(*requestParams)
    }

    /**
     * Call This Service for Login.
     *
     * @param mobNo [String] Mobile No of user.
     * @param pwd   [String] Password of user.
     */
    private fun loginToUTS(mobNo: String, pwd: String?) {
        // With the password form shown, the login is sent at once. Otherwise the first pass has no
        // OTP and asks for one through generateLoginOtp. The OTP screen's result then sets
        // receivedLoginOTP and calls this method again to send the login.
        val receivedOTP = viewModel.receivedLoginOTP.value
        if (viewModel.passwordChecked.value == true) {
            doLoginWithPasswordOrOTP(mobNo,pwd,receivedOTP)
        } else { // Login Process through OTP.
            if (viewModel.isLoginWithOTPReceived()) {
                doLoginWithPasswordOrOTP(mobNo,pwd,receivedOTP)
            } else
                generateLoginOtp()
        }
    }

    /**
     * Fetches [Cred] corresponding to [LoginType.BMC] when biometric authentication is done, then calls the login service.
     *
     * @param mobNo [String] Mobile number of the Login User.
     * @param pwd [String] Password Of user when he login with Password.
     * @param receivedOTP [String] Received Otp when user login with otp.
     */
    private fun doLoginWithPasswordOrOTP(mobNo: String,pwd: String?,receivedOTP: String? = " ") {
        // After Biometric Authentication fetch the mobNo and pwd from the saved credentials.
        var userMob = mobNo
        var userPwd = pwd
        // After a biometric check, the saved credentials replace both the given number and the
        // password.
        if (viewModel.biometricAuthenticated.value == true) {
            getCred(this).apply {
                userMob = this.userMob
                userPwd = this.userPwd
            }
        }
        val sharedData: SharedData = UtsApplication.getSharedData(applicationContext)
        // Retry count and lock time are reloaded from SharedData each time, so changes made by
        // earlier replies apply to this request.
        mNoOfLoginRetries = sharedData.getIntVar(R.string.noOfLoginRetries, "1")
        mLockExpireTime = sharedData.getStringVar(R.string.lockExpireTime, "1597407758800")

        // While the lock is active, no request is sent and the dialog shows the expiry time.
        if (isLoginAllowedAfterLock(mLockExpireTime ?: "1597407758800")) {
            // Example: a stored count of 4 is reset to 1 before sending, so the server sees 1.
            if (mNoOfLoginRetries > 3) {
                resetLoginRetries()
            }
            // The click counter prevents a double send: only 0 sends, and replies and failures set
            // it back to 0.
            if (mCountClick == 0) {
                mCountClick++
                val pwdVal = if (TextUtils.isEmpty(userPwd)) "0" else userPwd
                val details = (userMob + "#" + UtsApplication.getSharedData(this).getIMEI(0) + "#" +
                        pwdVal + "#" +
                        sharedData.getStringVar(R.string.global_appCode) + "#" +
                        getString(R.string.appVersionG) + "#" + Build.MANUFACTURER + "#" + Build.MODEL + "#" + getIMEITwo(userMob) + "#" +
                        Build.VERSION.SDK_INT
                        )
                var isStationZone = 0
                val bookingMode = intent.getIntExtra(EXTRA_BOOING_MODE_PAPER_LMT, 0)
                var stnZone: String? = sharedData.getStringVar(R.string.zone, sharedData.getStringVar(R.string.defZone))
                if (bookingMode > 0) {
                    isStationZone = 1
                    stnZone = sharedData.getStringVar(R.string.station_zone, sharedData.getStringVar(R.string.defZone))
                }

                // Example: zone CR with booking mode 0 gives CR#0#0#type#OTP, and a null OTP is
                // written as the text null. An empty zone becomes a single space, without the
                // other parts.
                if(stnZone.isNullOrEmpty()){
                    stnZone = " "
                }else
                    stnZone += ("#" + (isStationZone) + "#" + bookingMode + "#" + viewModel.getLoginType(receivedOTP) + "#"+ receivedOTP)

                // Full request: mobile#IMEI#password#appCode#version#manufacturer#model#second
                // id#SDK#osType#ticket id#retries#zone part, encrypted with global_e_key.
                val encryptedReq = Encryption.urlEncrypt( // #-Separated(Concatenated) String
                    details + "#" + getString(R.string.osType) + "#" + getTicketIMEINumber() + "#" + mNoOfLoginRetries +
                            "#" + ((stnZone.toString())), sharedData.getStringVar(R.string.global_e_key))

                // The login type is saved before sending, so a 30005 reply can tell whether the
                // failed attempt was biometric.
                if (viewModel.biometricAuthenticated.value == true)
                    saveLastLoginType(LoginType.BMC,this)
                else
                    saveLastLoginType(LoginType.getLoginType(viewModel.getLoginType(receivedOTP)),this)

                // Flag 1 sends the reply to the login branch of onSuccessResponse.
                wsFlag = 1
                val serviceReq = Utils().getValueFromKey("URL", getString(R.string.appType)) +
                        Utils().getValueFromKey("tkt_login", getString(R.string.appType)) + encryptedReq
                executeTask(serviceReq)
            }
        } else {
            DialogBox(
                this, getString(R.string.login_text),
                getString(R.string.account_locked_message, getLockExpireTime()), 'E'
            ).setmFinishFlag(true)
            dismissProgress()
        }
    }

    // Uses the backed-up device id when the backup belongs to the same user and device, clearing stored tickets.
    private fun getIMEITwo(mobNo: String): String? {
        // On Android 10 and above, the backed-up device id replaces the current second id when the
        // backup's mobile, manufacturer and model all match this login and the stored id differs.
        // Stored tickets are then cleared on the disk thread. Otherwise the current second id is
        // returned unchanged.
        var imeitwo: String? = UtsApplication.getSharedData(this).getIMEI(1)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val sharedPreferences = GlobalClass.getSharedPreferences(this, "BACKUP_PREFS")
            if (sharedPreferences != null && sharedPreferences.getString(getString(R.string.mobileNumberKey), "").equals(mobNo, false) &&
                sharedPreferences.getString(getString(R.string.deviceManufacturerKey), "").equals(Build.MANUFACTURER, false) &&
                sharedPreferences.getString(getString(R.string.deviceModelKey), "").equals(Build.MODEL, false) &&
                imeitwo != sharedPreferences.getString(getString(R.string.deviceIdKey), "")) {

                imeitwo = sharedPreferences.getString(getString(R.string.deviceIdKey), "")
                AppExecutors.getInstance().diskIO.execute { db?.truncate_ticket() }
            }
        }

        return imeitwo
    }


    /**
     * On Android 9 and above, writes the mobile, OS version, model, manufacturer and device id
     * that getIMEITwo compares on a later login, and asks the backup service to save them.
     */
    private fun saveDataForBackup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val imei = UtsApplication.getSharedData(this).getIMEI(0)
            GlobalClass.getSharedPreferences(this, "BACKUP_PREFS")?.apply {
                edit()
                        .putString(
                                getString(R.string.mobileNumberKey),
                                getMobileNumber(mobileno).first
                        )
                        .putString(getString(R.string.osVersionKey), Build.VERSION.SDK_INT.toString())
                        .putString(getString(R.string.deviceModelKey), Build.MODEL)
                        .putString(getString(R.string.deviceManufacturerKey), Build.MANUFACTURER)
                        .putString(getString(R.string.deviceIdKey), imei)
                        .apply()
            }
            requestBackup()
        }
    }

    private fun requestBackup() {
        BackupManager(this).dataChanged()
    }

    /**
     * Writes 1 and reads it back, so the field and the stored value agree.
     */
    private fun resetLoginRetries() {
        UtsApplication.getSharedData(applicationContext).apply {
            saveVariable(R.string.noOfLoginRetries, "1")
            mNoOfLoginRetries = getIntVar(R.string.noOfLoginRetries, "1")
        }
    }

    /**
     * Formats the stored lock time as a US time of day in upper case, for example 03:45 PM. Text
     * that is not a number throws NumberFormatException.
     */
    private fun getLockExpireTime(): String {
        val lockExpireTime = UtsApplication.getSharedData(applicationContext)
            .getStringVar(R.string.lockExpireTime, "1597407758800")
        val time: Long = lockExpireTime.toLong()
        val dateFormat = SimpleDateFormat("hh:mm a", Locale.US)
        val localTime = dateFormat.format(Date(time))
        return localTime.uppercase(Locale.US)
    }

    /**
     * True only when the current time is strictly after the stored value. Text that is not a
     * number throws NumberFormatException.
     */
    private fun isLoginAllowedAfterLock(lockExpireTime: String): Boolean {
        return System.currentTimeMillis() > lockExpireTime.toLong()
    }
    
     /**
      * Logs in for a hand-over. It takes the keys, number and session from the intent, then posts
      * the session info request with flag 1, so the reply goes through the normal login branch.
      * The click counter guards against a second send.
      */
     private fun loginToIMAUTS() {


        if (mCountClick == 0) {
            mCountClick++
            viewModel.onLoadStart()
            GlobalClass().setSecureDataForIMA(this)
            // Without a token of its own (a fresh install) the app takes one first and comes back
            // here (TokenResponse): executeTask would take it only after the request below is
            // encrypted with the partner's key, which the new token replaces.
            val sharedData = UtsApplication.getSharedData(this)
            if (HelpingClass.isTokenCallNecessaryNew(this, sharedData.getStringVar(R.string.global_mobile_number, sharedData.getIMEI(0)))) {
                TokenCall(this).callRTA2(Utils().getValueFromKey("appCode_uts", getString(R.string.appType)) + "#" + intent.getStringExtra("mob") + "#" + sharedData.getIMEI(0))
                return
            }
            // Must run before FResult is parsed, because it copies the intent extras into
            // SharedData and FResult.
            captureDataFromIMA()
            try {
                // The sessionID from the hand-over reply is saved first and then goes into the
                // encrypted request.
                val `object` = JSONObject(FResult)
                UtsApplication.getSharedData(this).saveVariable(R.string.sessionID, `object`.getString("sessionID"))
                val result =
                    Encryption.urlEncrypt(
                        UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number)
                                + "#" + UtsApplication.getSharedData(this@Login).getIMEI(0)
                                + "#" + UtsApplication.getSharedData(this@Login).getIMEI(1)
                                + "#" + UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode)
                                + "#" + `object`.getString("sessionID")
                                + "#" + getString(R.string.appVersionG)
                                + "#" + Build.MANUFACTURER
                                + "#" + Build.MODEL
                                + "#" + getString(R.string.osType),
                        UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
                    )
                // Flag 1 treats this reply exactly like a typed login.
                wsFlag = 1
                executeTask(
                    Utils().getValueFromKey("UTS_LOGIN_INFO_URL", getString(R.string.appType)) +
                            Utils().getValueFromKey("tkt_uts_info", getString(R.string.appType)) + result
                )
            } catch (e: JSONException) {
                Timber.d("Login : " + e.message)
            }
        }
    }

    private fun captureDataFromIMA() {

        // Stores the hand-over key, token value and secret, mobile number and session reply. Every
        // later encrypted request reads these values.
        UtsApplication.getSharedData(applicationContext).saveVariable(R.string.global_e_key, intent.getStringExtra("ekey"))
        UtsApplication.getSharedData(applicationContext).saveVariable(R.string.global_tkn_value, intent.getStringExtra("tvalue"))
        UtsApplication.getSharedData(applicationContext).saveVariable(R.string.global_tkn_secret, intent.getStringExtra("tsecret"))
        UtsApplication.getSharedData(applicationContext).saveVariable(R.string.global_mobile_number, intent.getStringExtra("mob"))
        FResult = intent.getStringExtra("FResult")

    }

    /**
     * Resets the click counter and shows the token error. Closing the dialog finishes the screen
     * for the IMA app code. The form is shown again either way.
     */
    override fun TokenResponseError(errorMessage: String) {
        dismissProgress()
        mCountClick = 0
        CustomAlertDialog().createDialog(
            this, R.drawable.error_uts,
            getString(R.string.alert_title), errorMessage, null, null,
            getString(R.string.ok_text), null, null, { view, dialog ->
                dialog.cancel()
                if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
                    Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
                ) {
                    Timber.d("Login : Finish on Token Response error")
                    finish()
                }
            }, false, true
        )
        setVisibility(View.VISIBLE)
    }

    fun getMTrackers(): HashMap<TrackerName, Tracker> {
        return mTrackers
    }

    fun setMTrackers(mTrackers: HashMap<TrackerName, Tracker>) {
        this.mTrackers = mTrackers
    }

    fun getTracker(trackerId: TrackerName): Tracker? {
        // Creates each tracker once under a lock, so concurrent callers share one instance.
        // APP_TRACKER uses a property id, GLOBAL_TRACKER its XML config, and any other name the
        // e-commerce config.
        synchronized(this) {
            if (!mTrackers.containsKey(trackerId)) {

                val analytics =
                    GoogleAnalytics.getInstance(this)
                val t =
                    if (trackerId == TrackerName.APP_TRACKER) analytics
                        .newTracker("UA-XXXXXXXX-X") else if (trackerId == TrackerName.GLOBAL_TRACKER) analytics
                        .newTracker(R.xml.global_tracker) else analytics
                        .newTracker(R.xml.ecommerce_tracker)
                mTrackers[trackerId] = t
            }
            return mTrackers[trackerId]
        }
    }


    /**
     * For IMA, the hand-over number from SharedData is copied to the show-ticket number. Otherwise
     * the typed number becomes both the global mobile number and the show-ticket number that
     * prefills the field next time. Backup data is written afterwards.
     */
    private fun saveDataAfterLogin() {

        if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
            Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
        ) {
            UtsApplication.getSharedData(applicationContext).saveVariable(
                R.string.global_mn_show_tkt,
                UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number)
            )

        } else {
            UtsApplication.getSharedData(applicationContext).saveVariable(
                R.string.global_mobile_number,
                getMobileNumber(mobileno).first
            )
            UtsApplication.getSharedData(applicationContext).saveVariable(
                R.string.global_mn_show_tkt,
                getMobileNumber(mobileno).first
            )
        }

        // Save Data for offline support on server
        saveDataForBackup()

    }

    /**
     * Registers the device's FCM token with the server.
     */
    private fun registerFCMID() {
        // Stores the token under regId in the Login preferences, then sends mobile#token#ANDROID
        // with flag 4.
        val sharedPreferences = getSharedPreferences("tokenFCM", 0)
        regId = sharedPreferences.getString("tokenFCM", "")
        storeRegistrationId(regId)

        wsFlag = 4
        executeTask(
            Utils().getValueFromKey(
                "URL",
                getString(R.string.appType)
            ) + Utils().getValueFromKey(
                "not_insert_id",
                getString(R.string.appType)
            ) + Encryption.urlEncrypt(
                UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) + "#"
                        + regId + "#ANDROID",
                UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
            )
        )
    }

    private fun getNotificationID(): String {
        val sharedPreferences = getSharedPreferences("tokenFCM", 0)
        // getString returns the empty default when the key is absent, and this non-null result is
        // what allows !!.
        val registrationId: String = sharedPreferences.getString("tokenFCM", "")!!
        return if (registrationId.isEmpty()) {
            ""
        } else registrationId
    }

    /**
     * Writes the token and appVersion 2 to the Login preferences that getFCMId reads.
     */
    private fun storeRegistrationId(regId: String?) {
        val prefs: SharedPreferences = getSharedPreferences(
            "Login",
            Context.MODE_PRIVATE
        )
        val editor =
            prefs.edit()
        editor.putString("regId", regId)
        editor.putInt("appVersion", 2)
        editor.apply()
    }

    /**
     * Returning to this screen checks permissions, refreshes the remember-PIN state and shows the
     * form. For the IMA app code it finishes instead, because a hand-over runs only once.
     */
    override fun onRestart() {
        super.onRestart()
        doIfNotGranted(this)
        manageRememberPin()
        setVisibility(View.VISIBLE)
        HelpingClass.setDataForWol(this)

        if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
            Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
        ) {
            Timber.d("Login : Finish on Restart")
            finish()
        }
    }

    /**
     * Only non-IMA runs toggle the form's scroll container. An IMA run keeps its layout as it is.
     */
    private fun setVisibility(visibility: Int) {
        if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) !=
            Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
        ) {
            findViewById<View>(R.id.scroll).visibility = visibility
        }
    }

    /**
     * With a stored FCM token it registers it with flag 4, and that reply opens the next screen.
     * Otherwise it opens the balance call, the main menu or the profile screen. The periodic and
     * offline work is rescheduled in both cases, replacing any earlier schedule.
     */
    private fun workAfterSyncTicket() {
        mCountClick = 0
        if (!TextUtils.isEmpty(getNotificationID())) {
            registerFCMID()
        } else {
            if (UtsApplication.getSharedData(this).getStringVar(R.string.genderParam) != ""
                    && UtsApplication.getSharedData(this).getStringVar(R.string.dob) != ""
            ) {

                if (mIsCalledFromBooking) {
                    // Get Current Balance of wallet while login from booking
                    callForCurrentBalance()
                } else {
                    if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
                        Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
                    ) {

                        val intent = Intent(this, MainMenuActivity::class.java)
                        intent.putExtra("pwd", mPassword)
                        intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true)
                        dismissProgress()
                        launcherRcMainMenu.launch(intent)

                    } else {
                        val intent = Intent(this, MainMenuActivity::class.java)
                        intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true)
                        dismissProgress()
                        launcherRcMainMenu.launch(intent)

                    }
                }
            } else {
                val intent = Intent(this, DobGenderActivity::class.java)
                intent.putExtra("pwd", mPassword)
                startActivity(intent)
            }
        }
        Util.scheduleTaskIfRequired(this, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE)
        Util.scheduleOfflineTask(this, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE)
    }

    /**
     * Ends both the view-model loading state and the shared progress dialog.
     */
    private fun dismissProgress() {
        viewModel.onLoadComplete()
        HelpingClass.cancelProgress(this)
    }


    fun getResponse(s: String?, data: String?, n: Int, language: String?) {


    }

    /**
     * A null result continues the login as in workAfterSyncTicket. Otherwise the third argument
     * holds the caller's flag, and only 1, the balance call, is handled. A reply with code 0 and
     * success stores the balance, clears requireCallForBalance and finishes. A JSON error stores
     * 0.00 and finishes too.
     */
    override fun getResponseFromService(result: String?, wsFlagReceived: Int, languageTableName: String?) {
        if (result == null) {
            if (!TextUtils.isEmpty(getNotificationID())) {
                registerFCMID()
            } else {
                if (UtsApplication.getSharedData(this).getStringVar(R.string.genderParam) != ""
                        && UtsApplication.getSharedData(this).getStringVar(R.string.dob) != ""
                ) {

                    if (mIsCalledFromBooking) {
                        // Get Current Balance of wallet while login from booking
                        callForCurrentBalance()
                    } else {
                        if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
                            Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
                        ) {

                            val intent = Intent(this, MainMenuActivity::class.java)
                            intent.putExtra("pwd", mPassword)
                            intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true)
                            dismissProgress()
                            launcherRcMainMenu.launch(intent)

                        } else {
                            val intent = Intent(this, MainMenuActivity::class.java)
                            intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true)
                            dismissProgress()
                            launcherRcMainMenu.launch(intent)

                        }
                    }
                } else {
                    val intent = Intent(this, DobGenderActivity::class.java)
                    intent.putExtra("pwd", mPassword)
                    startActivity(intent)
                }
            }
        } else {
            // The request flag arrives in the third argument
            val flag1 = languageTableName?.toInt()
            // toInt throws for text that is not a number. callForCurrentBalance passes 1.
            if (flag1 != null) {
                if (flag1 == 1) {
                    try {
                        val jsonobj = JSONObject(result)
                        val msg: String = jsonobj.getString("respMessage")
                        if (jsonobj.getInt("respCode") == 0) {
                            if (msg.equals("success", ignoreCase = true)) {
                                UtsApplication.getSharedData(this).saveVariable(R.string.currentBalance, jsonobj.optString("currentBalance"))
                                UtsApplication.getSharedData(this).setVar(R.string.requireCallForBalance, false)
                                Timber.d("Login : Got balance")
                                finish()
                            }
                        }
                    } catch (je: JSONException) {
                        Timber.d("Login : " + je.message + "Json Exception for balance")
                        UtsApplication.getSharedData(this).saveVariable(R.string.currentBalance, "0.00")
                        UtsApplication.getSharedData(this).setVar(R.string.requireCallForBalance, false)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Runs during construction, before onCreate reads the stored value.
     */
    init {
        mIsCalledFromBooking = false
    }

    private fun callForCurrentBalance() {
        // Request: mobile#IMEI#appCode#sessionID#registrationID#wallet migration flag, where the
        // flag is -1 when none is stored.
        val strUrl =
            Utils().getValueFromKey("URL", getString(R.string.appType)) +
                    Utils().getValueFromKey("enq_balance", getString(R.string.appType))

        val urlParameters = arrayOfNulls<String>(1)
        val data = Encryption.urlEncrypt(
            (UtsApplication.getSharedData(applicationContext)
                .getStringVar(R.string.global_mobile_number) + "#"
                    + UtsApplication.getSharedData(applicationContext)
                .getIMEI(0)) + "#"
                    + UtsApplication.getSharedData(applicationContext)
                .getStringVar(R.string.global_appCode) + "#"
                    + UtsApplication.getSharedData(applicationContext)
                .getIntVar(R.string.sessionID) + "#"
                    + UtsApplication.getSharedData(applicationContext)
                .getStringVar(R.string.registrationID)
                    + "#"
                    + UtsApplication.getSharedData(applicationContext)
                .getStringVar(R.string.rwalletMigrationFlag,"-1")
            ,
            UtsApplication.getSharedData(applicationContext)
                .getStringVar(R.string.global_e_key)
        )


        // The fourth argument, 1, is the value getResponseFromService checks to recognise the
        // balance reply.
        val ha = HttpAsyncTask(
            this,
            3,
            getString(R.string.login_login_please_wait_progress_dialog),
            "1"
        )


        urlParameters[0] = strUrl + data
        ha.execute(*urlParameters)
    }

    private fun updateAndroidSecurityProvider(callingActivity: AppCompatActivity) {
        // Runs on the default dispatcher in the lifecycle scope, so the work is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            this.updateAndroidSecurityProvider(callingActivity)
        }
    }


    private fun getTicketIMEINumber(): String {
        // An empty ticket table sends NO_TICKET. Otherwise the part before the first # of
        // imeiOsVersion is sent, which is also NO_TICKET when nothing is stored. A null database
        // skips the table check.
        if (db != null && db!!.getData_TKT().isEmpty()) {
            return "NO_TICKET"
        }
        val imeiOsVersion = UtsApplication.getSharedData(this).getStringVar(
            R.string.imeiOsVersion, "NO_TICKET"
        )
        return imeiOsVersion.split("#").toTypedArray()[0]
    }

    private fun callSyncServices(){
        CoroutineScope(Dispatchers.IO).launch{
            if ( !HelpingClass.isTokenCallNecessaryNew(this@Login, UtsApplication.getSharedData(this@Login).getStringVar(R.string.global_mobile_number, UtsApplication.getSharedData(this@Login).getIMEI(0))) ){
                HelpingClass.sync_stations(this@Login)
            }
        }
    }
    /**
     * Code 12 with a true flag means the OTP check passed. Tickets are cleared and the login is
     * sent. A false flag carries the typed OTP, which is sent as a login with OTP. Code 1 reruns
     * the location step after GPS is turned on, or opens settings if the user declined. Code 15
     * with 56780 closes the screen. Code 201 retries once GPS is on. Any other result finishes an
     * IMA run.
     */
    override fun onRegisteredActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
         if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null) {
             val isOTPValidated = data.getBooleanExtra(EXTRA_IS_OTP_VALIDATED, false)
             /*
             Check whether login with OTP is completed or not by looking at the Boolean extra
             received. If true we move forward to logging in the User.
              */
             if (isOTPValidated) {
                 viewModel.onLoadStart()
                 manageRememberPin()
                 setVisibility(View.INVISIBLE)
                 // Clear the stored tickets in the background, no need to wait for the completion
                 AppExecutors.getInstance().diskIO.execute { db?.truncate_ticket() }
                 /*
                 Now call the method to login to UTS by calling the Web service
                  */
                 loginToUTS(mMobileNumber, mPassword)
             } else {
                 viewModel.onLoadStart()
                 /*
                 Get the Login OTP entered by the user
                  */
                 val loginOTP = data.getStringExtra(EXTRA_LOGIN_OTP)
                 /*
                 Set the value received to the ViewModel from the Login OTP Activity
                  */
                 viewModel.setReceivedLoginOTP(loginOTP)

                 // The login is sent only when the view model reports an OTP. Otherwise progress
                 // stays started with nothing sent.
                 if (viewModel.isLoginWithOTPReceived()) {
                     /*
                      Display the User Interface
                      */
                     setVisibility(View.VISIBLE)
                     loginToUTS(mMobileNumber, mPassword)
                 }
             }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK){
                if (isPermissionsGranted(this)){
                    workForGettingCurrentLocation();
                }else{
                    requestPermit(this)
                }
            }else{
                openLocationSettings()
            }
        } else if (requestCode == 15 && resultCode == 56780) {
            manageRememberPin()
            setVisibility(View.VISIBLE)
            Timber.d("Login : Request to close all")
            finish()
        } else if (requestCode == 201) {
            if (isGPSEnabled()) {
                if (isPermissionsGranted(this)){
                    workForGettingCurrentLocation();
                }else{
                    requestPermit(this)
                }
            }
        } else {
            if (UtsApplication.getSharedData(applicationContext)
                    .getStringVar(R.string.global_appCode) ==
                Utils().getValueFromKey("appCode_ima", getString(R.string.appType))) {
                Timber.d("Login : Finish if permission denied!")
                finish()
            }
        }
    }
    /**
     * Opens the location settings screen. Its result returns with request code 201.
     */
    override  fun launchLocationSettings(intent:Intent){
        launchLocationSettings.launch(intent)
    }
}
