package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.dorvanex.ima.utsonmobile.databinding.ActivityLoginUtsBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.login.LoginViewModel
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.uts.database.DBSQLiteAssetHelper
import com.dorvanex.uts.database.DBSQLiteOpenHelper
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.google.android.gms.analytics.Tracker
import com.google.android.material.textfield.TextInputLayout
import java.util.HashMap

class Login : QRBaseActivity(), InterFaceClass.webServiceCallBack, TokenCall.OnTokenRequestComplete,
    InterFaceClass.LocationInterface, PermissionReqActivity.ServiceResponseListener, ActivityResultListener,
    InterFaceClass.LocationSettings {

    private lateinit var mForgetPwdTextView: TextView

    private var mIsCalledFromBooking = false
    private var mNotificationImageView: ImageView? = null

    private var isOTPRequested = false

    private var regId = ""
    private lateinit var mBinding: ActivityLoginUtsBinding
    private lateinit var mMobileNumberTextInputLayout: TextInputLayout
    private lateinit var mPinTextInputLayout: TextInputLayout
    private lateinit var mRememberPinCheckBox: CheckBox
    private lateinit var mLoginButton: Button
    private lateinit var mobileno: EditText
    private lateinit var mpasswd: EditText
    private lateinit var registration: Button
    private var mNoOfLoginRetries = 0
    private var mMobileNumber = ""
    private var mPassword = ""
    private var mLockExpireTime: String? = null

    private var assetHelper: DBSQLiteAssetHelper? = null
    private var db: DBSQLiteOpenHelper? = null

    private var isCacheCleared = false
    private var isOsUpdateMismatch = false

    /**
     * Registered while the activity is being constructed, because result launchers must be created
     * before the activity reaches the started state.
     */
    private var launcherRcMainMenu: ActivityResultLauncher<Intent> = registerActivityForResult(REQUEST_CODE_MAIN_MENU, this)

    private var launcherRcOTP: ActivityResultLauncher<Intent> = registerActivityForResult(REQUEST_CODE_OTP, this)

    // GPS and location settings launchers are held by the base activity
    init {
        // This runs after the field initializers above, so all four launchers are registered
        // during construction.
        launcherGPS = registerActivityForGPSResult(1, this)
        launchLocationSettings = registerActivityForResult(201, this)
    }

    companion object {
        private const val PROPERTY_ID = "YOUR_GA_PROPERTY_ID"

        private const val APP_VERSION = "appVersion"
        /**
         * These request codes differ so the shared result listener can tell an OTP result from a
         * main-menu result.
         */
        private const val REQUEST_CODE_OTP = 12
        private const val REQUEST_CODE_MAIN_MENU = 15
        private const val DEFAULT_LOGIN_RETRIES = "1"
        private const val DEFAULT_LOCK_EXPIRE_TIME = "1597407758800"

        const val REG_ID: String = "regId"
        const val TOKEN_FCM: String = "tokenFCM"
        const val BACKUP_PREFS: String = "BACKUP_PREFS"

        /**
         * The package-name prefix keeps these keys distinct from other extras. If the package
         * lookup yields null, Kotlin string concatenation makes the prefix the text "null".
         */
        private val EXTRA_IS_OTP_VALIDATED = OtpValidationActivity::class.java.`package`?.name + ".isOtpValidated"
        private val EXTRA_LOGIN_OTP = OtpValidationActivity::class.java.`package`?.name + ".extra.loginOTPValue"

        @JvmField
        val EXTRA_CALL_FOR_BOOKING = Login::class.java.`package`?.name + ".callForTicketBooking"

        @JvmField
        val EXTRA_BOOING_MODE_PAPER_LMT = Login::class.java.`package`?.name + ".extraBookingModePaperLmt"
    }

    lateinit var viewModel: LoginViewModel
    private var loginResp: LoginResp? = null

    private var wsFlag = 0
    private var tktflag = 0

    enum class TrackerName {
        APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
    }

    /**
     * Holds at most one tracker per TrackerName. The map starts empty.
     */
    private var mTrackers = HashMap<TrackerName, Tracker>()
}
