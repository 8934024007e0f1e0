/*
 * Transfers a season ticket received through the intent: the user gives consent, requests an OTP,
 * then submits it to move the ticket. Both network steps go through TransferTicketViewModel with
 * callbacks that receive a raw JSON string. Each callback clears showProgressBar, reads respCode
 * and respMessage, and then either updates view-model flags or shows a DialogBox or toast. A
 * 90-second CountDownTimer is shared by generateOTP and onDestroy; it shows the countdown text and
 * turns on resend when it ends. After a successful transfer, the local ticket row is deleted by
 * UTS number.
 */
package com.dorvanex.ima.utsonmobile.transferticket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityTransferTicketBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.uts.database.DBSQLiteOpenHelper
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale

class TransferTicketActivity : PermissionReqActivity() {

    /**
     * This is assigned only after a successful OTP response, so every use first checks
     * isInitialized.
     */
    private lateinit var countDownTimer: CountDownTimer
    internal lateinit var binding: ActivityTransferTicketBinding
    internal lateinit var viewModel: TransferTicketViewModel

    override fun onPermissionGranted() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer_ticket)
        HelpingClass.setupActionBar(R.string.transfer_season_ticket, this)
        viewModel = ViewModelProvider(this).get(TransferTicketViewModel::class.java)
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets the layout follow the view-model values that the
        // callbacks below change, such as showProgressBar and otpGeneratedSuccess.
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        // This can be null when the extra is missing. With consent given, neither the generate
        // handler nor the transfer handler then does anything.
        val transferTicket = intent?.getParcelableExtra<TransferTicketInput>(EXTRA_TRANSFER_TICKET)
        viewModel.transferTicketInput.value = transferTicket

        binding.generateOTPBtn.setOnClickListener {
            generateOTP(transferTicket)
        }

        binding.declineBtnBeforeOTP.setOnClickListener {
            finish()
        }

        binding.transferToRailOneBtn.setOnClickListener {
            val instance = DBSQLiteOpenHelper.getInstance(this)
            // The OTP must be non-blank and at least 4 characters long. For example, "123" or four
            // spaces fall through to the enter-OTP dialog.
            if (binding.etOtp.text != null && !binding.etOtp.text.isNullOrBlank() && (binding.etOtp.text?.length ?: 0) >= 4) {
                if (transferTicket != null) {
                    // The OTP is written onto the parcelled input object before it is sent, so a
                    // later retry reuses that object with the new value.
                    transferTicket.otp = binding.etOtp.text.toString()
                    viewModel.showProgressBar.value = true
                    viewModel.transferTicketToRailOne(this, transferTicket) { responseString, _, _ ->
                        Timber.d(responseString)
                        viewModel.showProgressBar.value = false
                        try {
                            // A null response throws at the non-null assertion, and a missing key
                            // throws JSONException. Both land in the catch below, which shows the
                            // generic error dialog.
                            val responseJObj = JSONObject(responseString!!)
                            val respCode = responseJObj.getString("respCode")
                            val respMessage = responseJObj.getString("respMessage")
                            // Both checks are exact, case-sensitive string matches. generateOTP
                            // instead reads respCode as an int and compares the message ignoring
                            // case.
                            if (respCode == "0" && respMessage == "success") {
                                // delete existing ticket from database and inform success to user
                                instance.deleteTktBasedOnUTSNumber(transferTicket.utsNumber)
                                HelpingClass.resetBookingHistoryBackUpFlag(this)
                                val successMsg = "Ticket transferred successfully"
                                // Only this success dialog passes true to setmFinishFlag; every
                                // other dialog here passes false.
                                DialogBox(this, this.getString(R.string.alert_title), successMsg, 'E').setmFinishFlag(true)
                            } else {
                                // Any other response shows the server's respMessage to the user.
                                DialogBox(this, this.getString(R.string.alert_title), responseJObj.getString("respMessage"), 'E').setmFinishFlag(false)
                            }
                        } catch (ex: Exception) {
                            Timber.d(ex.message ?: getString(R.string.something_went_wrong_alert_text))
                            DialogBox(this, this.getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false)
                        }
                    }
                }
            } else {
                DialogBox(this, this.getString(R.string.alert_title), "Enter OTP to proceed further!", 'E').setmFinishFlag(false)
            }
        }

        binding.resendOtpBtn.setOnClickListener {
            generateOTP(transferTicket, isResend = true)
        }
    }

    private fun generateOTP(transferTicket: TransferTicketInput?, isResend: Boolean = false) {
        // A consent value of null counts the same as false and brings up the consent dialog.
        if (viewModel.consentGiven.value == true) {
            if (transferTicket != null) {
                val generateOtpInput = GenerateOtpInput(
                    transferTicket.mobileNo, transferTicket.imei, getString(R.string.otpTypeTT), getString(R.string.osType)
                )
                viewModel.showProgressBar.value = true
                viewModel.generateOTP(generateOtpInput, this) { responseString, _, _ ->
                    Timber.tag("TAG").d(responseString.toString())
                    viewModel.showProgressBar.value = false
                    try {
                        // A null response becomes an empty string, which JSONObject rejects with
                        // JSONException. That is only logged, so the user sees no message.
                        val jsonObject = JSONObject(responseString ?: "")
                        val responseCode = jsonObject.getInt("respCode")
                        val responseMessage = jsonObject.getString("respMessage")
                        if (responseCode == 0 && responseMessage.equals("success", true)) {
                            viewModel.otpGeneratedSuccess.value = true
                            // Cancelling the earlier timer stops two countdowns from writing to
                            // the same text view after repeated requests.
                            if (::countDownTimer.isInitialized) {
                                countDownTimer.cancel()
                            }
                            // The countdown runs for 90,000 ms and ticks once per second.
                            countDownTimer = object : CountDownTimer(1000 * 90.toLong(), 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    var diff = millisUntilFinished
                                    // Worked example: 75,000 ms left gives Mins 1, then diff
                                    // 15,000 and Seconds 15, shown as "01:15". With 8,000 ms left
                                    // it shows "00:08". The fixed leading "0" fits because minutes
                                    // never exceed 1 here.
                                    val Mins = diff / (60 * 1000)
                                    diff -= Mins * (60 * 1000)
                                    val Seconds: Long = diff / 1000
                                    // A quotient of zero means the seconds value has a single
                                    // digit, so a padding zero is added.
                                    if (Seconds / 10 == 0.toLong()) {
                                        binding.downTimeTextView.text = String.format(Locale.US, "0%d:0%d", Mins, Seconds)
                                    } else {
                                        binding.downTimeTextView.text = String.format(Locale.US, "0%d:%d", Mins, Seconds)
                                    }
                                }
                                override fun onFinish() {
                                    try {
                                        // This runs on the timer's schedule, so failures are
                                        // caught and logged rather than allowed to crash.
                                        viewModel.enableResendOTP.value = true
                                        binding.downTimeTextView.visibility = View.GONE
                                    } catch (ex: Exception) {
                                        Timber.d(ex.message ?: getString(R.string.something_went_wrong_alert_text))
                                    }
                                }
                            }
                            // On a resend, the new timer is built and the old one cancelled, but
                            // the new one is not started; only enableResendOTP is cleared.
                            if (isResend) {
                                viewModel.enableResendOTP.value = false
                            } else {
                                countDownTimer.start()
                            }
                        } else {
                            // A non-success response shows the server message as a short toast,
                            // not a dialog.
                            HelpingClass.makeToast(this, responseMessage, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: JSONException) {
                        Timber.d(e.message ?: getString(R.string.something_went_wrong_alert_text))
                    }
                }
            }
        } else {
            DialogBox(this, this.getString(R.string.alert_title), "Kindly accept the consent to proceed further!", 'E').setmFinishFlag(false)
        }
    }

    override fun onDestroy() {
        // Cancelling here stops onTick and onFinish from touching the binding after the activity
        // is destroyed.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        super.onDestroy()
    }

    companion object {
        const val EXTRA_TRANSFER_TICKET = "extra_transfer_ticket_utsonmobile"

        /**
         * This builds the launch intent that carries the ticket under EXTRA_TRANSFER_TICKET, which
         * onCreate reads back as a parcelable.
         */
        fun newIntent(context: Context, transferTicket: TransferTicketInput): Intent {
            val intent = Intent(context, TransferTicketActivity::class.java)
            intent.putExtra(EXTRA_TRANSFER_TICKET, transferTicket)
            return intent
        }
    }
}
