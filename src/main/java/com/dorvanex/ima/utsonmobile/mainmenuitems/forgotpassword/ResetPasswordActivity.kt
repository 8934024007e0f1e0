/*
 * Runs a password reset that uses a one-time password for the mobile number passed in the intent,
 * or else for the stored global mobile number. The user types the OTP, which is sent for
 * validation once it has four or more characters; after a successful validation the motion layout
 * moves on to the new password fields, and submitting sends the reset request. Every network
 * outcome for OTP generation, OTP validation and the reset itself comes back through one result
 * LiveData on the view model. The observer picks its handling from the type of the payload and
 * clears the result after each one. A successful reset finishes the screen with RESULT_OK and the
 * CLOSE_IT extra set to true.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityResetPasswordBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.login.saveIsBiometricEnabledForApp
import com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.models.GenerateOTP
import com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.models.ResetPassword
import com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.models.ValidateOTP
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.uts.generalclasses.isValidPassword

class ResetPasswordActivity : AppCompatActivity() {

    private lateinit var binding: ActivityResetPasswordBinding
    private lateinit var viewModel: ResetPasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The extra is absent when the screen is started without newIntent, so the number falls
        // back to the global mobile number kept in shared data.
        val mobileNumber = intent.getStringExtra(MOBILE_NUMBER) ?: UtsApplication.getSharedData(applicationContext)
            .getStringVar(R.string.global_mobile_number)

        // The factory passes the application and the mobile number to the view model, and
        // ViewModelProvider keeps that instance across configuration changes of this activity.
        viewModel = ViewModelProvider(
            this, ResetPasswordViewModel.ResetPasswordViewModelFactory(application, mobileNumber)
        ).get(ResetPasswordViewModel::class.java)
        binding.viewModel = viewModel
        // Without a lifecycle owner the layout's bindings to the view model's LiveData would not
        // refresh.
        binding.lifecycleOwner = this
        binding.tilOtp.editText?.requestFocus()

        viewModel.resultLiveData.observe(this, Observer {
            it?.let { result ->
                when (result) {
                    is NetworkResult.Success<*> -> {
                        // The payload type decides the branch: GenerateOTP, ValidateOTP, and every
                        // other success payload is cast to ResetPassword.
                        when (val rawData = result.data) {
                            is GenerateOTP -> {
                                val data = rawData as GenerateOTP
                                // Success needs a non-null respCode of 0 and respMessage equal to
                                // "success", ignoring case. For example, code 0 with "SUCCESS"
                                // passes, while code 0 with "ok" opens the error dialog showing
                                // "ok".
                                if (data.respCode != null && data.respCode == 0 && data.respMessage.equals("success", true)) {
                                    CustomAlertDialog().createDialog(
                                        this, R.drawable.success_tick_uts, getString(R.string.alert_title), getString(
                                            R.string.otp_sent_success
                                        ), null, null, getString(R.string.ok_text), null, null, { _, dialog ->
                                            dialog.cancel()
                                            // Only after the user dismisses the dialog does the
                                            // layout move to its middle state, and the resend link
                                            // is hidden at the same time.
                                            binding.motionLayout.transitionToState(R.id.middle)
                                            binding.resendOtpTv.visibility = View.GONE
                                            binding.resendLine.visibility = View.GONE
                                        }, false, false
                                    )
                                } else {
                                    DialogBox(
                                        this, getString(R.string.alert_title), data.respMessage
                                            ?: getString(R.string.something_went_wrong_alert_text), 'E'
                                    ).setmFinishFlag(false)
                                }
                            }
                            is ValidateOTP -> {
                                val data = rawData as ValidateOTP
                                if (data.respCode != null && data.respCode == 0 && data.respMessage.equals("success", true)) {
                                    HelpingClass.makeToast(
                                        this, getString(R.string.otp_validated_successfully), Toast.LENGTH_SHORT
                                    ).show()
                                    binding.resendOtpTv.visibility = View.GONE
                                    binding.resendLine.visibility = View.GONE
                                    // Records in the view model that the OTP check has passed
                                    // before the layout moves on to the password fields.
                                    viewModel.setIfOTPValidated(true)

                                    // Short delay before moving on to the new password fields
                                    object : CountDownTimer(1000, 100) {
                                        // Runs once after 1000 ms; the 100 ms ticks are ignored.
                                        // It then focuses the new password field and finishes the
                                        // motion transition.
                                        override fun onFinish() {
                                            binding.tilNewPwd.requestFocus(View.FOCUS_DOWN)
                                            binding.motionLayout.transitionToEnd()
                                        }

                                        override fun onTick(millisUntilFinished: Long) {}
                                    }.start()
                                } else {
                                    DialogBox(
                                        this, getString(R.string.alert_title), data.respMessage
                                            ?: getString(R.string.something_went_wrong_alert_text), 'E'
                                    ).setmFinishFlag(false)
                                }
                            }
                            else -> {
                                val data = rawData as ResetPassword
                                if (data.respCode != null && data.respCode == 0 && data.respMessage.equals("success", true)) {

                                    // Biometric login is turned off and the user PIN is reset as
                                    // soon as the reset succeeds, before the confirmation dialog
                                    // appears.
                                    saveIsBiometricEnabledForApp(false, this)
                                    HelpingClass.resetUserPin(this)

                                    CustomAlertDialog().createDialog(
                                        this, R.drawable.success_tick_uts, null, getString(
                                            R.string.pwd_changed_successfully
                                        ), null, null, getString(R.string.ok_text), null, null, { _, dialog ->
                                            dialog.cancel()
                                            // The caller gets RESULT_OK with CLOSE_IT set to true
                                            // only after the success dialog is dismissed.
                                            val intent = Intent()
                                            intent.putExtra(CLOSE_IT, true)
                                            setResult(RESULT_OK, intent)
                                            finish()
                                        }, false, false
                                    )
                                } else {
                                    DialogBox(
                                        this, getString(R.string.alert_title), data.respMessage
                                            ?: getString(R.string.something_went_wrong_alert_text), 'E'
                                    ).setmFinishFlag(false)
                                }
                            }
                        }
                    }

                    else -> {
                        // Every result that is not a Success is cast to Error. Its data is either
                        // null or an Int error code.
                        val error = result as NetworkResult.Error<*>
                        when (val errCode = error.data) {
                            // With no code, the error's own message is shown and the screen stays
                            // open.
                            null -> DialogBox(this, getString(R.string.alert_title), error.message, 'E').setmFinishFlag(
                                false
                            )
                            else -> {
                                onFailureResponse(errCode as Int)
                            }
                        }
                    }
                }
                // Runs after every handled result, whether success or error, so that one result is
                // consumed once. Any null value is skipped by the let above.
                viewModel.resetResultLiveData()
            }
        })

        // The checks run in a fixed order: an OTP of at least 4 characters, then both passwords of
        // at least 8 characters, then the two passwords matching. For example, OTP "123" with
        // valid passwords shows the OTP alert first.
        binding.submitBtn.setOnClickListener {
            val otpText = viewModel.otp.value
            val newPwd = viewModel.password.value
            val reNewPwd = viewModel.rePassword.value
            if (TextUtils.isEmpty(otpText) || (otpText?.length ?: 0) < 4) {
                DialogBox(this, getString(R.string.alert_title), getString(R.string.enter_valid_otp), 'E').setmFinishFlag(
                    false
                )
            } else if (TextUtils.isEmpty(newPwd) || (newPwd?.length ?: 0) < 8 || TextUtils.isEmpty(
                    reNewPwd
                ) || (reNewPwd?.length ?: 0) < 8
            ) {
                DialogBox(this, getString(R.string.alert_title), getString(R.string.pwd_length_alert), 'E').setmFinishFlag(
                    false
                )
            } else {
                if (newPwd == reNewPwd) {
                    // The length check has already ruled out null, so the non-null assertion holds
                    // here.
                    viewModel.requestForgotPassword(newPwd!!)
                } else {
                    DialogBox(
                        this, getString(R.string.alert_title), getString(R.string.password_mismatch), 'E'
                    ).setmFinishFlag(false)
                }
            }
        }

        binding.resendOtpTv.setOnClickListener {
            // Resending is allowed only when timeFinished equals exactly 120000 ms, that is 2 × 60
            // × 1000; any other value makes the click do nothing.
            if (viewModel.timeFinished.value == 2 * 60 * 1000L) viewModel.sendAgainOTP()
        }
        viewModel.timeFinished.observe(this) {
            if (it == 2 * 60 * 1000L) {
                // Forces the pending bindings to run at once when the two-minute mark is reached,
                // rather than waiting for the next frame.
                binding.executePendingBindings()
            }
        }

        binding.tilOtp.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit that leaves 4 or more characters triggers a new validation. For example,
            // typing a fifth digit after four sends a second request.
            override fun afterTextChanged(s: Editable?) {
                s?.let { editable ->
                    if (editable.length >= 4) {
                        viewModel.validateOTP(s.toString())
                    }
                }
            }
        })

        binding.tilNewPwd.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let { editable ->
                    val validPair = isValidPassword(this@ResetPasswordActivity, s.toString())
                    if (!validPair.first) {
                        binding.tilNewPwd.isErrorEnabled = true
                        binding.tilNewPwd.error = validPair.second
                    } else {
                        binding.tilNewPwd.isErrorEnabled = false
                        binding.tilNewPwd.error = null
                    }
                }
            }
        })

        binding.tilReEnterPwd.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let { editable ->
                    if (editable.length >= (binding.tilNewPwd.editText?.text?.length ?: 0)) {
                        if (s.toString() == binding.tilNewPwd.editText?.text.toString()) {
                            binding.tilReEnterPwd.isErrorEnabled = false
                            binding.tilReEnterPwd.error = null
                        } else {
                            binding.tilReEnterPwd.isErrorEnabled = true
                            binding.tilReEnterPwd.error = getString(R.string.password_mismatch)
                        }
                    }
                }
            }
        })
    }

    /**
     * The toolbar's up arrow closes the screen without setting a result. The call to super still
     * supplies the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Turns an HTTP-style error code into a dialog.
     */
    private fun onFailureResponse(errCode: Int) {
        when (errCode) {
            // A 401 marks the token as expired in shared data. Dismissing the alert then takes the
            // user to the main menu through the session-expiry path.
            401 -> {
                UtsApplication.getSharedData(application).setVar(R.string.isTokenExpired, true)
                CustomAlertDialog().createDialog(
                    this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.session_expired_alert),
                    null, null, getString(R.string.ok_text), null, null, { _, dialog ->
                        dialog.cancel()
                        HelpingClass.startMainMenuOnSessionExpire(this)
                    }, false, false
                )
            }
            else -> {
                // Integer division picks out the 5xx codes. For example, 503 / 100 = 5 gives the
                // server-error text with the code mapped by TokenCall, while 404 / 100 = 4 gives
                // the connection error.
                if ((errCode / 100) == 5) {
                    // Unlike the other error dialogs in this screen, both of these are built with
                    // the finish flag set to true.
                    DialogBox(
                        this, getString(R.string.alert_title), getString(R.string.server_error) + " (" + TokenCall.getErrorCode(errCode) + ")", 'E'
                    ).setmFinishFlag(true)
                } else {
                    DialogBox(
                        this, getString(R.string.alert_title),
                        getString(R.string.err_in_conn_pls_try_later_text), 'E'
                    ).setmFinishFlag(true)
                }
            }
        }
    }

    companion object {
        /**
         * Puts the mobile number under MOBILE_NUMBER, the key onCreate reads before it falls back
         * to shared data.
         */
        fun newIntent(context: Context, mobileNumber: String): Intent {
            val intent = Intent(context, ResetPasswordActivity::class.java)
            intent.putExtra(MOBILE_NUMBER, mobileNumber)
            return intent
        }

        const val MOBILE_NUMBER = "mobile_number_extra_reset_pwd"
        /**
         * Key of the boolean extra in the result intent set to true when the reset succeeds.
         */
        const val CLOSE_IT = "close_it_reset_password"
    }
}
