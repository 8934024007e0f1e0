/*
 * Handles the first step of password recovery. After checking the typed mobile number and the
 * connection, it fetches a token for that number through TokenCall, then sends an encrypted OTP
 * request with executeTask. The reply arrives in onSuccessResponse or onFailureResponse. The
 * progress bar is shown in preExecute and dismissed first in both handlers. On success,
 * ResetPasswordActivity is launched through launcherResetPassword, and onRegisteredActivityResult
 * closes this screen once that activity reports the password changed.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityForgotPasswordBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login
import com.dorvanex.ima.utsonmobile.token.TokenCall
import org.json.JSONObject
import valretro.`in`.org.cris.com.valretro.Utils

/**
 * First step of a forgotten password: the user confirms the mobile number and asks for an OTP
 * (enq_gen_otp, forgot-password OTP type). Once it is sent, ResetPasswordActivity takes the OTP
 * and the new password; when it reports the password changed, this screen closes too.
 */
class ForgotPasswordActivity : PermissionReqActivity(), PermissionReqActivity.ServiceResponseListener,
    ActivityResultListener {

    private lateinit var binding: ActivityForgotPasswordBinding
    /**
     * Number last accepted by onGetOtpClicked. onSuccessResponse passes it to
     * ResetPasswordActivity, so it must be set before the OTP request goes out.
     */
    private var mMobileNumber: String = ""
    /**
     * Created with the activity object, before onCreate, and tied to REQUEST_RESET_PASSWORD so
     * that onRegisteredActivityResult can recognise its result.
     */
    private val launcherResetPassword: ActivityResultLauncher<Intent> =
        registerActivityForResult(REQUEST_RESET_PASSWORD, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Permissions are checked again when the screen is created and, through onRestart,
        // whenever it comes back.
        doIfNotGranted(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password)
        binding.lifecycleOwner = this
        HelpingClass.setHeader(getString(R.string.header_text), this)

        // A missing extra leaves the field empty rather than null.
        binding.etMobileNumber.setText(intent.getStringExtra(EXTRA_MOBILE_NUMBER) ?: "")
        binding.btnGetOtp.setOnClickListener { onGetOtpClicked() }
    }

    override fun onRestart() {
        super.onRestart()
        doIfNotGranted(this)
    }

    private fun onGetOtpClicked() {
        HelpingClass.hideKeyboard(this)
        // The pair holds the number as read from the field and whether it passed Login's check. An
        // empty number is reported before an invalid one, so each case gets its own message.
        val mobileNumberPair = Login.getMobileNumber(binding.etMobileNumber)
        val mobileNumber: String = mobileNumberPair.first
        val isValid: Boolean = mobileNumberPair.second
        if (mobileNumber.isEmpty()) {
            binding.tilMobileNumber.error = getString(R.string.blank_mobile_number)
            return
        } else if (!isValid) {
            binding.tilMobileNumber.error = getString(R.string.enter_correct_mobile_number)
            return
        }
        // Clears an error left from an earlier attempt once the number passes.
        binding.tilMobileNumber.error = null
        if (!GlobalClass.isConnected(this)) {
            DialogBox(this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'C')
            return
        }
        mMobileNumber = mobileNumber
        val sharedData = UtsApplication.getSharedData(applicationContext)
        // The request is encrypted with the key of a token for this number, so the token comes
        // first, as Login does before its own requests.
        TokenCall(this, object : TokenCall.OnTokenRequestComplete {
            override fun TokenResponse() = requestOtp(mobileNumber)

            override fun TokenResponseError(errorMessage: String) {
                DialogBox(this@ForgotPasswordActivity, getString(R.string.alert_title), errorMessage, 'E').setmFinishFlag(false)
            }
        }).callRTA2(Utils().getValueFromKey("appCode_uts", getString(R.string.appType)) + "#" + mobileNumber + "#" + sharedData.getIMEI(0))
    }

    private fun requestOtp(mobileNumber: String) {
        // mobile#IMEI#otpType#osType, as for the other OTPs
        val sharedData = UtsApplication.getSharedData(applicationContext)
        // The encrypted text is appended directly after the enq_gen_otp path, so the whole request
        // travels in the URL.
        val content = Encryption.urlEncrypt(
            mobileNumber + "#" + sharedData.getIMEI(0) + "#" + getString(R.string.otpTypeFP) + "#" +
                    getString(R.string.osType),
            sharedData.getStringVar(R.string.global_e_key)
        )
        executeTask(
            Utils().getValueFromKey("URL", getString(R.string.appType)) +
                    Utils().getValueFromKey("enq_gen_otp", getString(R.string.appType)) + content
        )
    }

    /**
     * Shows the progress bar before the request goes out, and both response handlers dismiss it
     * first.
     */
    override fun preExecute() {
        super.preExecute()
        showProgressBar()
    }

    override fun onSuccessResponse(bodyStrFin: String) {
        dismissProgressBar()
        try {
            val jsonObject = JSONObject(bodyStrFin)
            val respCode = jsonObject.getInt("respCode")
            val respMessage = jsonObject.getString("respMessage")
            // Only respCode 0 together with respMessage success, in any letter case, counts as
            // sent. For example, respCode 0 with any other message shows that message as an error
            // and stays on this screen.
            if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
                launcherResetPassword.launch(ResetPasswordActivity.newIntent(this, mMobileNumber))
            } else {
                DialogBox(this, getString(R.string.forgot_password), respMessage, 'E').setmFinishFlag(false)
            }
        } catch (e: Exception) {
            DialogBox(
                this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E'
            ).setmFinishFlag(false)
        }
    }

    override fun onFailureResponse(responseCode: Int, respMsg: String?) {
        dismissProgressBar()
        when {
            // An expired session marks the token as expired and, once the user acknowledges it,
            // leaves for the main menu.
            responseCode == 401 -> {
                UtsApplication.getSharedData(application).setVar(R.string.isTokenExpired, true)
                CustomAlertDialog().createDialog(
                    this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.session_expired_alert),
                    null, null, getString(R.string.ok_text), null, null, { _, dialog ->
                        dialog.cancel()
                        HelpingClass.startMainMenuOnSessionExpire(this)
                    }, false, false
                )
            }
            // Integer division catches every code from 500 to 599: 503 / 100 is 5, while 404 / 100
            // is 4 and falls through to the last branch.
            responseCode / 100 == 5 -> DialogBox(
                this, getString(R.string.alert_title),
                getString(R.string.server_error) + " (" + TokenCall.getErrorCode(responseCode) + ")", 'E'
            ).setmFinishFlag(false)
            else -> DialogBox(
                this, getString(R.string.alert_title),
                respMsg ?: getString(R.string.err_in_conn_pls_try_later_text), 'E'
            ).setmFinishFlag(false)
        }
    }

    /**
     * Finishes only when all three conditions hold. A null data Intent makes the comparison null
     * == true, which is false, so the screen stays.
     */
    override fun onRegisteredActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The password was changed: nothing is left to do here.
        if (requestCode == REQUEST_RESET_PASSWORD && resultCode == Activity.RESULT_OK &&
            data?.getBooleanExtra(ResetPasswordActivity.CLOSE_IT, false) == true
        ) {
            finish()
        }
    }

    override fun onPermissionGranted() {
        //Do nothing.
    }

    companion object {
        private const val EXTRA_MOBILE_NUMBER = "mobile_number_extra_forgot_pwd"
        /**
         * Request code the launcher is registered with and onRegisteredActivityResult checks.
         */
        private const val REQUEST_RESET_PASSWORD = 21

        /**
         * The number given here prefills the field in onCreate.
         */
        @JvmStatic
        fun newIntent(context: Context, mobileNumber: String): Intent {
            val intent = Intent(context, ForgotPasswordActivity::class.java)
            intent.putExtra(EXTRA_MOBILE_NUMBER, mobileNumber)
            return intent
        }
    }
}
