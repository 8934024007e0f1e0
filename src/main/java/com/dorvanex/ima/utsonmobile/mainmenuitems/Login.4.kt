package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.content.Intent
import android.util.Log
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.hideKeyboard
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.makeToast
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.setGravity
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.login.LoginViewModel
import com.dorvanex.ima.utsonmobile.login.getCred
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.uts.database.DBSQLiteAssetHelper
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.dorvanex.uts.notification.savenotification.NotificationFragmentActivity
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import java.util.regex.Pattern
import timber.log.Timber

class Login : QRBaseActivity(), InterFaceClass.LocationInterface, PermissionReqActivity.ServiceResponseListener, ActivityResultListener, InterFaceClass.webServiceCallBack, InterFaceClass.LocationSettings, TokenCall.OnTokenRequestComplete {

    private lateinit var mobileno: EditText
    private lateinit var mpasswd: EditText

    private lateinit var mRememberPinCheckBox: CheckBox
    private var mPassword: String? = null


    private lateinit var mNotificationImageView: ImageView

    private var isOTPRequested: Boolean = false

    private var assetHelper: DBSQLiteAssetHelper? = null

    private var tktflag = 0


    private lateinit var mMobileNumberTextInputLayout: TextInputLayout
    private lateinit var mPinTextInputLayout: TextInputLayout


    internal lateinit var viewModel: LoginViewModel


    private fun manageRememberPin() {
        mRememberPinCheckBox = findViewById(R.id.rem_pwd_checkBox)
        // The listener is attached before the saved state is applied, so checking the box below
        // also fires it and hides the keyboard.
        mRememberPinCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            UtsApplication.getSharedData(this).isPinChecked = isChecked
            hideKeyboard(this)
        }
        if (UtsApplication.getSharedData(this).isPinChecked) {
            mRememberPinCheckBox.isChecked = true
            mpasswd.setText(UtsApplication.getSharedData(this).getStringVar(R.string.userPinID))
            // Places the cursor after the restored PIN.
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
            val notification = assetHelper?.notification
            // An empty cursor fails moveToFirst and is reported like a missing one.
            if (notification != null && notification.moveToFirst()) {
                val notificationIntent = Intent(this, NotificationFragmentActivity::class.java)
                startActivity(notificationIntent)
            } else {
                val toast = makeToast(this, R.string.no_notification_found, Toast.LENGTH_SHORT)
                setGravity(Gravity.TOP or Gravity.END, 0, actionBarHeight, toast)
                toast.show()
            }
        }

        mNotificationImageView.setOnLongClickListener {
            // Locale.US keeps the upper-casing independent of the device language.
            val desc = this.getString(R.string.notification).uppercase(Locale.US)
            val toast = makeToast(this, desc, Toast.LENGTH_SHORT)
            setGravity(Gravity.TOP or Gravity.END, 0, actionBarHeight, toast)
            toast.show()
            // Returning true consumes the long press, so the click handler does not also run.
            true
        }
    }

    private fun performLogin() {
        hideKeyboard(this)
        // These checks apply only when biometricAuthenticated is exactly false; the empty check
        // comes first so a blank field gets its own message.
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
                // The PIN must have at least four characters, and is checked only for
                // non-biometric logins.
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
            // Makes the view visible again so the user can retry after the offline message.
            setVisibility(View.VISIBLE)
        }
    }

    private fun callTokenIfRequired() {
        // Get Token.........................................
        if(viewModel.biometricAuthenticated.value==true){
            val credential = getCred(this)
            mobileno.setText(credential.userMob)
        }
        tktflag = 0
        val tkn = TokenCall(this)
        // Starts the loading state before the token request goes out.
        viewModel.onLoadStart()
        // The user id is saved only for a number that passes validation.
        if (getMobileNumber(mobileno).second) HelpingClass.saveUserId(this, getMobileNumber(mobileno).first)
        val appCode: String = Utils().getValueFromKey("appCode_uts", this.getString(R.string.appType))
        val ipAdress = getMobileNumber(mobileno).first
        var imeiNumber: String? = UtsApplication.getSharedData(this).getIMEI(0)
        // The payload is "appCode#number#imei". If getIMEI returns null, the template writes the
        // text "null".
        tkn.callRTA2("$appCode#$ipAdress#$imeiNumber")
    }

    fun setHeader(title: String) {
        // A ViewStub can be inflated only once and then leaves the hierarchy, so this lookup
        // returns null on a second call.
        val inflated = findViewById<ViewStub>(R.id.vsHeader).inflate()
        val headerTextView = inflated.findViewById<TextView>(R.id.txtHeading)
        headerTextView.textSize = 18f
        headerTextView.text = title
        headerTextView.isSelected = true
    }

    fun setFooter(title: String) {
        val inflated = findViewById<ViewStub>(R.id.vsFooter).inflate()
        val footerTextView = inflated.findViewById<TextView>(R.id.txtFooter)
        footerTextView.textSize = 15f
        footerTextView.text = title
        footerTextView.isSelected = true
    }

    override fun onPermissionGranted() {
        setVisibility(View.VISIBLE)
        val intent = getIntent()
        if (isOTPRequested && isPermissionsGranted(this)) {
            // The flag is cleared before generating the OTP so a later permission callback does
            // not repeat it.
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

    override fun onPermissionDenied() {
        val intent = getIntent()
        // The default denial handling is skipped when the caller's callFrom equals the
        // "appCode_ima" value.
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

    private fun workForGettingCurrentLocation() {
        val tempGpsTracker = HelpingClass.getGPSReference(this)
        // A null tracker is handled like disabled GPS and leads to the settings prompt.
        if (tempGpsTracker != null && tempGpsTracker.isGPSEnabled) {
            // Read only for the getter's side effect.
            currentLocation
        } else {
            goForGpsSettings(this)
        }
    }

    companion object {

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
                // For example, "0/919876543210" gives "9876543210"; an empty or unmatched field
                // gives ("", false).
                ipAdress = validNumber.substring(validNumber.length - 10, validNumber.length)
            }
            return Pair(ipAdress, isValid)
        }
    }
}
