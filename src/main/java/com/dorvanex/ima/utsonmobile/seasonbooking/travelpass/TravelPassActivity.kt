/*
 * Lets a logged-in user look up travel passes tied to a beneficiary mobile number and pick one to
 * verify, then returns the chosen pass to the calling activity. Every server call goes through the
 * inherited executeTask with an encrypted, '#'-joined payload. wsFlag records which request is
 * pending so onSuccessResponse knows how to read the reply: 1 sends an OTP, 2 checks it, 3 fetches
 * the pass list and 4 verifies one pass. A number equal to the logged-in user's skips straight to
 * step 3, and any other number must pass the OTP steps first. A two-minute CountDownTimer gates
 * the resend button, and mCountClick and passResponseReceived block repeat submissions while a
 * call is in flight.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking.travelpass

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.TravelPassActivityBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication.Companion.getSharedData
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login
import com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.models.RespData
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.adapter.TravelPassListAdapter
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model.UPass
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.uts.generalclasses.getSecureRandom
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements ServiceResponseListener so that replies to executeTask arrive in onSuccessResponse or
 * onFailureResponse, and ActivityResultListener for the launcher registered in onCreate.
 */
class TravelPassActivity : PermissionReqActivity(), PermissionReqActivity.ServiceResponseListener,
    ActivityResultListener {

    private lateinit var launcherRcOTP: ActivityResultLauncher<Intent>
    private lateinit var binding: TravelPassActivityBinding
    /**
     * Assigned only when the validate button accepts the entered number, and every request builder
     * and the returned result read it afterwards, so none of them may run before that click.
     */
    private lateinit var benMobileNumber: String
    /**
     * Holds a fresh getSecureRandom value for each OTP check, which the server must echo back as
     * clientString. It is always assigned in validateOtp before wsFlag becomes 2, so the
     * comparison in the wsFlag 2 branch never reads it uninitialised.
     */
    private lateinit var random: String
    private lateinit var adapter: TravelPassListAdapter
    /**
     * Holds the pass whose verification is in flight: it is set just before the wsFlag 4 request
     * is sent and read when that request's success reply arrives.
     */
    private lateinit var uPass: UPass
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Two minutes in milliseconds (2 * 60 * 1000 = 120000), used as the resend-OTP lockout.
     */
    private var counterTime: Long = (2 * 60 * 1000).toLong()
    /**
     * True while a pass verification request is outstanding. Item taps are ignored until the
     * wsFlag 4 reply or onFailureResponse sets it back to false.
     */
    private var passResponseReceived: Boolean = false
    /**
     * Counts OTP submissions. doOnOTPSubmit sends only while it is 0, and the error paths reset it
     * so the user can submit again.
     */
    private var mCountClick = 0

    /**
     * Identifies the pending request: 1 generate OTP, 2 validate OTP, 3 get pass info, 4 verify
     * pass. Each request method sets it before executeTask, and only one value is kept, so a newer
     * request overwrites the older one's flag.
     */
    var wsFlag: Int = 0

    companion object {
        /**
         * Request code given to registerActivityForResult when creating launcherRcOTP.
         */
        const val REQUEST_CODE_OTP = 1
    }


    override fun onDestroy() {
        // Cancelling the timer stops pending ticks from writing to the OTP views after the
        // activity is gone.
        mCountDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()

        // Repeats the base class's doIfNotGranted call each time the activity comes back from the
        // stopped state, not only at creation.
        doIfNotGranted(this)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doIfNotGranted(this)
        // Must run before setContentView below, because Android rejects window features that are
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.setContentView(this, R.layout.travel_pass_activity)
        HelpingClass.setHeader(this.getString(R.string.header_text), this)

        // Makes the link text inside the alert clickable: a tap opens a web intent, and the span
        // is drawn underlined.
        val string = SpannableString(getString(R.string.upass_alert))

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = HelpingClass.getWebIntent(
                    "https://epassmsdma.mahait.org/login.htm",
                    this@TravelPassActivity
                )
                // getWebIntent may hand back null, and in that case the tap does nothing.
                intent?.let { startActivity(it) }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        val s = "https://epassmsdma.mahait.org/login.htm"
        val arr = getString(R.string.upass_alert)
        // The string resource must contain this exact link text. If it does not, indexOf returns
        // -1 and setSpan throws because the start is negative.
        val start = arr.indexOf(s)
        val end = start + s.length
        string.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.uPassAlertTv.text = string
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan; without it
        // the span would only be drawn. The highlight colour is the tint shown while the link is
        // pressed.
        binding.uPassAlertTv.movementMethod = LinkMovementMethod.getInstance()
        binding.uPassAlertTv.highlightColor = Color.RED

        launcherRcOTP = registerActivityForResult(REQUEST_CODE_OTP, this)


        // The second element of the pair from Login.getMobileNumber decides validity. A valid
        // number that equals the logged-in user's needs no OTP and goes straight to the pass
        // lookup, while any other valid number first gets an OTP. An invalid number only shows a
        // toast.
        binding.validateBtn.setOnClickListener {
            val valid = Login.getMobileNumber(binding.benMobEt).second
            if (valid) {
                benMobileNumber = binding.benMobEt.text.toString()
                if (isMobileNumberMatchesWithLoggedInUser(benMobileNumber))
                    callGetPassInfo()
                else
                    generateOtp()
            } else
                Toast.makeText(this, getString(R.string.enter_correct_mobile_number), Toast.LENGTH_SHORT).show()
        }



        binding.btnClearMobileNumber.setOnClickListener { binding.benMobEt.setText("") }
        binding.layoutOtp.clearOtp.setOnClickListener { binding.layoutOtp.etOtp.setText("") }
        // Resend simply repeats generateOtp. The button is disabled while the timer runs and is
        // enabled again by onFinish.
        binding.layoutOtp.OtpResend.setOnClickListener { generateOtp() }

        counterTime = (2 * 60 * 1000).toLong()

        // Shows the remaining time as mm:ss, where remain_min is the leftover seconds. For
        // example, 95000 ms gives 95 s, minutes 1 and remain_min 35, which shows as "01:35", while
        // 65000 ms gives remain_min 5, which the first branch pads to "01:05". The fixed leading 0
        // on minutes holds because the count never exceeds two minutes.
        mCountDownTimer = object : CountDownTimer(counterTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                val minutes = seconds / 60
                val remain_min = seconds % 60
                if (remain_min / 10 == 0L) {
                    binding.layoutOtp.downTimeTextView.text =
                        (String.format(Locale.US, "0%d:0%d", minutes, remain_min))
                } else {
                    binding.layoutOtp.downTimeTextView.text =
                        (String.format(Locale.US, "0%d:%d", minutes, remain_min))
                }
            }

            override fun onFinish() {
                // Enables resend again once the two minutes run out.
                setEnabled(true)
            }
        }
        binding.layoutOtp.OtpSubmit.setOnClickListener {
            doOnOTPSubmit()
        }
        // The adapter starts empty and is filled by the wsFlag 3 reply. A tap saves the chosen
        // number and pass fields to shared data and then verifies the pass, unless a verification
        // is already pending.
        adapter = TravelPassListAdapter(listOf(), object : TravelPassListAdapter.OnItemClickListener{
            override fun onItemClick(uPass: UPass) {
                if (passResponseReceived) return
                // These values are saved before the verification request, so they stay in shared
                // data even if verification later fails.
                getSharedData(this@TravelPassActivity).saveVariable(R.string.uPassMobNumber, benMobileNumber);
                getSharedData(this@TravelPassActivity).saveVariable(R.string.uPassCertNumber, uPass.beneficiaryId)
                getSharedData(this@TravelPassActivity).saveVariable(R.string.uPassId, uPass.id)
                getSharedData(this@TravelPassActivity).saveVariable(R.string.uPassPsgName, uPass.name)
                callPassValidation(uPass)
            }
        })
        binding.recyclerView.adapter = adapter
    }

    /**
     * Compares exactly against the number stored under global_mobile_number, so any difference in
     * the text, even spacing, sends the user down the OTP path.
     */
    private fun isMobileNumberMatchesWithLoggedInUser(benMobileNumber: String): Boolean {
        val oldNumber = getSharedData(this).getStringVar(R.string.global_mobile_number)
        return oldNumber == benMobileNumber
    }

    /**
     * Builds number#getIMEI(0)#4#osType, encrypts it with the stored global_e_key, and appends it
     * to the URL base plus the enq_gen_otp path that Utils looks up for this appType. The reply is
     * handled in the wsFlag 1 branch.
     */
    private fun generateOtp() {
        val obj_params = arrayOfNulls<String>(1)
        var msg =
            "$benMobileNumber#${getSharedData(this@TravelPassActivity)
                .getIMEI(0)}#4#${this.getString(R.string.osType)}"
        msg = Encryption.urlEncrypt(
            msg,
            getSharedData(this@TravelPassActivity).getStringVar(R.string.global_e_key))
        wsFlag = 1
        setProgressBar(true)
        obj_params[0] = (Utils().getValueFromKey("URL", this.getString(R.string.appType))
                + Utils().getValueFromKey("enq_gen_otp", this.getString(R.string.appType)) +
                msg)
        executeTask(*obj_params)
    }

    override fun onSuccessResponse(result: String) {

        // When the OTP is sent, the number form is swapped for the OTP form, resend is disabled
        // and the timer starts. A refusal brings back the number form and shows the server's
        // message, and an unparsable reply shows a generic error.
        if(wsFlag == 1){
            setProgressBar(false)
            val responseString = result ?: ""
            try {
                val jsonObject = JSONObject(responseString)
                val respCode = jsonObject.getInt("respCode")
                val respMessage = jsonObject.getString("respMessage")

                // A reply counts as success only when respCode is 0 and respMessage equals
                // "success" ignoring case. getInt and getString throw JSONException if either key
                // is missing, which lands in the catch below.
                if (respCode == 0 && "success".equals(respMessage, ignoreCase = true)) {
                    binding.layoutOtp.layoutOtpValidation.visibility = View.VISIBLE
                    binding.llValidateBMobile.visibility = View.GONE

                    setEnabled(false)
                    binding.layoutOtp.messageDownTimeTextView.text = String.format(
                        Locale.US,
                        "%s %s",
                        getString(R.string.resend_otp_text),
                        benMobileNumber
                    )
                    // Calling start again after a resend runs the countdown from the full two
                    // minutes.
                    mCountDownTimer?.start()

                } else {
                    mCountClick = 0

                    binding.layoutOtp.layoutOtpValidation.visibility = View.GONE
                    binding.llValidateBMobile.visibility = View.VISIBLE

                    val msg =  respMessage
                    val dg = DialogBox(
                        this@TravelPassActivity,
                        this.getString(R.string.alert_title),
                        msg,
                        'E'
                    )
                    dg.setmFinishFlag(false)
                }
            } catch (e: JSONException) {

                mCountClick = 0
                val msg = this.getString(R.string.something_went_wrong_alert_text)
                val dg = DialogBox(this, this.getString(R.string.alert_title), msg, 'E')
                dg.setmFinishFlag(false)
            }
        }

        // The if/else-if pairing matters here. A successful OTP check sets wsFlag to 3 and sends
        // the pass lookup, and because the wsFlag 3 branch is the else of this one, it cannot also
        // run on the OTP reply.
        if (wsFlag == 2) {
            setProgressBar(false)

            val responseString = result ?: ""

            try {
                val jsonObject = JSONObject(responseString)
                val respCode = jsonObject.getInt("respCode")
                val respMessage = jsonObject.getString("respMessage")

                if (respCode == 0 && "success".equals(respMessage, ignoreCase = true)) {

                    val gson = Gson()
                    // The same reply is parsed again into RespData to read clientString, and its
                    // respCode and respMessage are checked again by the same rule.
                    val respData = gson.fromJson(result, RespData::class.java)

                    if (respData.respCode == 0 && "success".equals(
                            respData.respMessage,
                            ignoreCase = true
                        )
                    ) {

                        val clientString = respData.clientString
                        //check clientstring
                        if (clientString == random) {
                            wsFlag = 3
                            callGetPassInfo()
                            binding.llValidateBMobile.visibility = View.GONE
                        } else {
                            mCountClick = 0
                            val dialogBox = DialogBox(
                                this,
                                getString(R.string.alert_title),
                                getString(R.string.something_went_wrong_alert_text),
                                'E'
                            )
                            dialogBox.setmFinishFlag(false)
                        }

                    } else {

                        mCountClick = 0
                        val dialogBox = DialogBox(
                            this,
                            this.getString(R.string.alert_title),
                            respData.respMessage,
                            'E'
                        )

                        dialogBox.setmFinishFlag(false)
                    }
                } else {

                    mCountClick = 0
                    val dialogBox = DialogBox(
                        this,
                        this.getString(R.string.alert_title),
                        respMessage,
                        'E'
                    )
                    dialogBox.setmFinishFlag(false)
                }
            } catch (e: JSONException) {

                mCountClick = 0
                val dialogBox = DialogBox(
                    this,
                    this.getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text),
                    'E'
                )

                dialogBox.setmFinishFlag(false)
            }
        } else if(wsFlag == 3){
            setProgressBar(false)
            val responseString = result ?: ""

            try {
                val jsonObject = JSONObject(responseString)
                val respCode = jsonObject.getInt("respCode")
                val respMessage = jsonObject.getString("respMessage")

                if (respCode == 0 && "success".equals(respMessage, ignoreCase = true)) {
                    val gson = Gson()
                    val passList = ArrayList<UPass>()

                    val jsonArray = jsonObject.optJSONArray("passes")
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length())
                            passList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), UPass::class.java))
                        adapter.setPassList(passList)
                        binding.llValidateBMobile.visibility = View.GONE
                        binding.layoutOtp.layoutOtpValidation.visibility = View.GONE
                        binding.llPassList.visibility = View.VISIBLE
                    }
                } else {
                    mCountClick = 0
                    val dialogBox = DialogBox(this, getString(R.string.alert_title), respMessage, 'E')
                    dialogBox.setmFinishFlag(false)
                }
            } catch (e: JSONException) {

                mCountClick = 0
                val dialogBox = DialogBox(
                    this,
                    this.getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text),
                    'E'
                )

                dialogBox.setmFinishFlag(false)
            }
        }

        if(wsFlag == 4){
            // Cleared first so that, however the reply turns out, the user can tap a pass again.
            passResponseReceived = false
            setProgressBar(false)
            val responseString = result ?: ""

            try {
                val jsonObject = JSONObject(responseString)
                val respCode = jsonObject.getInt("respCode")
                val respMessage = jsonObject.getString("respMessage")

                // Once verified, the pass and mobile number go back to the caller as the U_PASS
                // and BEN_MOBILE extras with RESULT_OK, and the activity closes. A refusal leaves
                // the list on screen and shows the server's message.
                if (respCode == 0 && "success".equals(respMessage, ignoreCase = true)) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("U_PASS", uPass)
                    returnIntent.putExtra("BEN_MOBILE", benMobileNumber)
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                } else {
                    val dialogBox = DialogBox(this, getString(R.string.alert_title), respMessage, 'E')
                    dialogBox.setmFinishFlag(false)
                }
            } catch (e: JSONException) {
                mCountClick = 0
                val dialogBox = DialogBox(
                    this,
                    this.getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text),
                    'E'
                )

                dialogBox.setmFinishFlag(false)
            }

        }
    }

    /**
     * For any failure, both submission guards and the progress bar are cleared first, and then the
     * message depends on the status. A 401 means the session has expired, and the dialog's OK
     * button closes the activity through HelpingClass.finishActivity. Any 5xx status (for example
     * 503 / 100 = 5) shows the server error with TokenCall.getErrorCode's text in brackets. Every
     * other status shows a connection error.
     */
    override fun onFailureResponse(errorCode: Int, message: String?) {
        mCountClick = 0
        passResponseReceived = false
        setProgressBar(false)
        if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            CustomAlertDialog().createDialog(this,
                R.drawable.error_uts,
                this.getString(R.string.alert_title),
                this.getString(R.string.session_expired_alert),
                null,
                null,
                this.getString(R.string.ok_text),
                null,
                null,
                { _, dialog ->

                    dialog.cancel()
                    HelpingClass.finishActivity(this@TravelPassActivity)

                },
                false,
                false
            )
        } else if ((errorCode / 100) == 5) {

            var errorString = getString(R.string.server_error)
            errorString += " (" + TokenCall.getErrorCode(errorCode) + ")"
            val dg = DialogBox(this, this.getString(R.string.alert_title), errorString, 'E')
            dg.setmFinishFlag(false)
        } else {

            val dg =  DialogBox(
                this,
                this.getString(R.string.alert_title),
                this.getString(R.string.err_in_conn_pls_try_later_text),
                'E'
            )
            dg.setmFinishFlag(false)
        }
    }

    override fun onPermissionGranted() {

    }

    /**
     * Sets whether the resend button is enabled and swaps its background between the normal
     * drawable and the grey one, so its look matches its state.
     */
    internal fun setEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.layoutOtp.OtpResend.isEnabled = true
            binding.layoutOtp.OtpResend.background = ResourcesCompat.getDrawable(
                this.resources,
                R.drawable.button_background_uts, null
            )
        } else {
            binding.layoutOtp.OtpResend.isEnabled = false
            binding.layoutOtp.OtpResend.background = ResourcesCompat.getDrawable(
                this.resources,
                R.drawable.button_background_disabled_gray, null
            )
        }
    }

    /**
     * The OTP must have at least 4 characters. When connected, only a tap made while mCountClick
     * is 0 sends it, and later taps are ignored until an error path resets the counter. When
     * offline, a connection dialog is shown instead.
     */
    private fun doOnOTPSubmit() {
        val strOtp = binding.layoutOtp.etOtp.text.toString()

        if (strOtp.isEmpty() || strOtp.length < 4) {
            val dialogBox = DialogBox(
                this@TravelPassActivity,
                this.getString(R.string.alert_title),
                this.getString(R.string.entr_valid_otp_alert),
                'E'
            )

            dialogBox.setmFinishFlag(false)
        } else {
            if (GlobalClass.isConnected(this@TravelPassActivity)) {
                if (mCountClick == 0) {
                    mCountClick++
                    validateOtp(strOtp)
                }
            } else
                DialogBox(this@TravelPassActivity, this.getString(R.string.alert_title),
                    this.getString(R.string.internet_connection_alert), 'C')
        }
    }

    /**
     * Sends number#getIMEI(0)#otp#4#random, encrypted with global_e_key, to the enq_validate_otp
     * path. A new random is drawn on each submit, and the reply is handled under wsFlag 2.
     */
    private fun validateOtp(strOtp: String) {
        random = getSecureRandom()
        val obj_params = arrayOfNulls<String>(1)
        val imei = getSharedData(this@TravelPassActivity).getIMEI(0)
        var message = benMobileNumber + "#" + imei + "#" + strOtp + "#" + "4" + "#" + random
        message = Encryption.urlEncrypt(message, getSharedData(applicationContext).getStringVar(R.string.global_e_key))
        wsFlag = 2
        setProgressBar(true)
        obj_params[0] = Utils().getValueFromKey("URL",
            this.getString(R.string.appType)) + (Utils().getValueFromKey("enq_validate_otp",
            this.getString(R.string.appType))
                + message)
        executeTask(*obj_params)
    }


    /**
     * Asks the pass service (the URL_U_PASS base with the u_pass_get_pass_info path) for passes,
     * sending the logged-in number and the beneficiary number joined by '#' and encrypted. It is
     * reached either directly for the user's own number or after a verified OTP.
     */
    private fun callGetPassInfo(){

        val oldNumber = getSharedData(applicationContext).getStringVar(R.string.global_mobile_number)
        val obj_params = arrayOfNulls<String>(1)
        var message = oldNumber+"#"+ benMobileNumber
        message = Encryption.urlEncrypt(
            message,
           getSharedData(applicationContext).getStringVar(R.string.global_e_key)
        )
        wsFlag = 3
        setProgressBar(true)
        obj_params[0] = (Utils().getValueFromKey("URL_U_PASS",this.getString(R.string.appType))
                +Utils().getValueFromKey("u_pass_get_pass_info",this.getString(R.string.appType))
                +message
                )
        executeTask(*obj_params)
    }

    /**
     * When offline, only a toast appears and no field changes. When online, the logged-in number
     * and the pass id are encrypted and sent to u_pass_verify_pass. If a verification is already
     * pending, nothing is sent, and uPass is recorded only when a request actually goes out.
     */
    private fun callPassValidation(pass: UPass){
        if(GlobalClass.isConnected(this)){
            val oldNumber = getSharedData(applicationContext).getStringVar(R.string.global_mobile_number)
            var message = oldNumber + "#" + pass.id
            message = Encryption.urlEncrypt(
                message, getSharedData(applicationContext).getStringVar(
                    R.string.global_e_key
                )
            )
            wsFlag = 4
            setProgressBar(true)
            if(passResponseReceived)
                return
            passResponseReceived = true
            uPass = pass
            executeTask(
                Utils().getValueFromKey("URL_U_PASS",this.getString(
                    R.string.appType)
                )+Utils().getValueFromKey("u_pass_verify_pass",this.getString(R.string.appType))
                        +message)
        }
        else{
            HelpingClass.makeToast(this, R.string.internet_connection_alert, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the shared progress overlay while a request is pending. Every branch of
     * onSuccessResponse and onFailureResponse hides it again.
     */
    private fun setProgressBar(isVisible: Boolean){
        binding.progressBarLayout.progressBarLayout.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    override fun onRegisteredActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
