/*
 * Drives the one-time-password screen for three flows: new-user registration, a change-of-handset
 * request (including one started with data handed over from another caller), and login with OTP.
 * The code is received either by the user typing it or by SMS callbacks that fill the field and
 * submit it automatically. Requests are '#'-joined strings, encrypted with the stored key and
 * appended to a URL, and the int wsFlag records which request is outstanding so onSuccessResponse
 * can read the reply. A two-minute countdown keeps the resend button disabled. A nonce sent with
 * each validation must come back in the reply before the next step, registration or the handset
 * change, is sent.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.Pair;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.models.RespData;
import com.dorvanex.ima.utsonmobile.token.TokenCall;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.generalclasses.UtilFileKt;
import com.dorvanex.uts.notification.SMSReceiver;
import com.dorvanex.uts.readsms.OnReceivedSMSListener;
import com.dorvanex.uts.readsms.SMSUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Server replies arrive through onSuccessResponse and onFailureResponse, the registration submit
 * result through getResponseFromService, and auto-read OTPs through onSuccess and onSMSReceived.
 */
public class OtpValidationActivity extends PermissionReqActivity implements SMSReceiver.OnMsgReceived, InterFaceClass.webServiceCallBack, OnReceivedSMSListener, PermissionReqActivity.ServiceResponseListener {
    /**
     * Assigned only by enableMessageListener, which onCreate calls with this activity.
     */
    SMSReceiver.OnMsgReceived onMsgReceived;
    /**
     * When this extra is absent the activity runs the registration flow and reads "mobileno",
     * "name", "city", "gender", "dob" and "credential" straight from the launching intent.
     */
    private static final String EXTRA_CALL_FROM = "OPT_CALL_IMA";
    /**
     * Boolean extra set only by newIntent; onCreate turns it into mOsUpdateFlag.
     */
    private static final String EXTRA_OS_UPDATED_FLAG = "extra_os_updated_flagOtpValidationActivity";
    /**
     * Boolean extra set only by newIntentOTPLogin; when true, submitting hands the OTP back to the
     * caller instead of validating it here.
     */
    private static final String EXTRA_IS_CALL_FOR_LOGIN_WITH_OTP_FLAG = "extra_is_call_for_login_with_otp_flagOtpValidationActivity";
    private CountDownTimer mCountDownTimer;
    private TextInputLayout mOtpInputLayout;
    private Button mSendButton;
    /**
     * Length of the resend countdown in milliseconds; both branches in onCreate set 120000, which
     * is two minutes.
     */
    private long mCounterTime;
    private TextView mCounterTextView, mMessageTextView;
    private Button mResendButton;
    private String mStringFromLogin;
    /**
     * Tells onSuccessResponse which request the reply belongs to: 1 registration OTP check, 2
     * handset OTP check, 3 handset change request, 4 registration resend, 5 login or handset
     * resend. 3 and the initial 0 both fall into the final else branch there.
     */
    private int wsFlag = 0;
    /**
     * mRandom is a fresh nonce from getSecureRandom for each validation; the reply's clientString
     * must equal it before the flow moves on.
     */
    private String mEnteredOtp, mRandom;
    /**
     * Guards the registration validation so it is sent only while this is 0; it is set to 1 on
     * send and reset to 0 on every error path, so a failed attempt can be retried but a second tap
     * during a request sends nothing.
     */
    private int mCountClick = 0;
    private Button clear_otp;
    private EditText mOtpEditText;
    /**
     * Kept as 0 or 1 because requestChangeHandSet concatenates the number itself into the request
     * string.
     */
    private int mOsUpdateFlag = 0;
    private boolean mIsCallForLoginWithOtp = false;

    /**
     * Builds the intent for the handset-change flow; isOsUpdateMissMatch becomes the 0/1 flag sent
     * in the change request.
     */
    public static Intent newIntent(Context packageContext, String extra_from_ima_value, boolean isOsUpdateMissMatch) {
        Intent intent = new Intent(packageContext, OtpValidationActivity.class);
        intent.putExtra(EXTRA_CALL_FROM, extra_from_ima_value);
        intent.putExtra(EXTRA_OS_UPDATED_FLAG, isOsUpdateMissMatch);
        return intent;
    }

    /**
     * Builds the intent for login with OTP; the activity then returns the entered OTP to its
     * caller through setResult.
     */
    public static Intent newIntentOTPLogin(Context packageContext, String extra_from_ima_value, boolean isCallForLoginWithOTP) {
        Intent intent = new Intent(packageContext, OtpValidationActivity.class);
        intent.putExtra(EXTRA_CALL_FROM, extra_from_ima_value);
        intent.putExtra(EXTRA_IS_CALL_FOR_LOGIN_WITH_OTP_FLAG, isCallForLoginWithOTP);
        return intent;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the permission check from onCreate whenever the activity comes back from the
        // stopped state.
        doIfNotGranted(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        doIfNotGranted(this);

        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_otp_registration);
        HelpingClass.setHeader(getString(R.string.header_text), OtpValidationActivity.this);
        // The retriever started here is stopped in onDestroy.
        SMSUtils.startSMSRetriever(this);

        // Sends one screen-view hit for this screen, then clears the screen name so it is not
        // attached to later hits on the shared tracker.
        Tracker tracker = getTracker(TrackerName.APP_TRACKER);
        tracker.setScreenName(getString(R.string.otp_text));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        tracker.setScreenName(null);

        // Absent extras default to false, so a registration or OTP-login launch yields flag 0 and
        // false.
        mOsUpdateFlag = (getIntent().getBooleanExtra(EXTRA_OS_UPDATED_FLAG, false)) ? 1 : 0;
        mIsCallForLoginWithOtp = getIntent().getBooleanExtra(EXTRA_IS_CALL_FOR_LOGIN_WITH_OTP_FLAG, false);

        clear_otp = findViewById(R.id.clear_otp);
        mCounterTextView = findViewById(R.id.down_time_text_view);
        mMessageTextView = findViewById(R.id.message_down_time_text_view);
        mResendButton = findViewById(R.id.Otp_Resend);
        mOtpEditText = findViewById(R.id.et_otp);
        // The resend button stays disabled until the countdown's onFinish enables it.
        setEnabled(false);

        clear_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOtpEditText.setText("");
            }
        });

        mResendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch follows how the activity was started: no caller extra means
                // registration (number from "mobileno"), the OTP-login flag means a login OTP
                // type, and anything else means a change-handset OTP type; the last two use the
                // stored mobile number.
                if (getIntent().getStringExtra(EXTRA_CALL_FROM) == null) {
                    String sBuilder = getIntent().getStringExtra("mobileno") + "#" +
                            UtsApplication.getSharedData(OtpValidationActivity.this).getIMEI(0) +
                            "#" + getString(R.string.osType);
                    // wsFlag is set before executeTask so the reply is read as a resend
                    // acknowledgement.
                    wsFlag = 4;

                    // The payload is encrypted with the key held in shared data, so that key must
                    // already be stored, for instance by captureDataFromIMA in the IMA flow.
                    String content = Encryption.urlEncrypt(
                            sBuilder,
                            UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

                    // The final URL is the base URL, then the endpoint path, then the encrypted
                    // payload, each looked up by key for this app type.
                    executeTask(
                            new Utils().getValueFromKey("URL", getString(R.string.appType))
                                    + new Utils().getValueFromKey("send_again_otp", getString(R.string.appType))
                                    + content);
                } else if (getIntent().getBooleanExtra(EXTRA_IS_CALL_FOR_LOGIN_WITH_OTP_FLAG, false)) {
                    String senBuilder = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" +
                            UtsApplication.getSharedData(OtpValidationActivity.this).getIMEI(0) +
                            "#" + getString(R.string.otpTypeLoginWithOTP) + "#"
                            + getString(R.string.osType);
                    String content = Encryption.urlEncrypt(senBuilder, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                    wsFlag = 5;
                    executeTask(
                            new Utils().getValueFromKey("URL", getString(R.string.appType))
                                    + new Utils().getValueFromKey("enq_gen_otp", getString(R.string.appType))
                                    + content);
                } else {
                    String senBuilder = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" +
                            UtsApplication.getSharedData(OtpValidationActivity.this).getIMEI(0) +
                            "#" + getString(R.string.otpTypeCH) + "#"
                            + getString(R.string.osType);
                    String content = Encryption.urlEncrypt(senBuilder, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                    wsFlag = 5;
                    executeTask(
                            new Utils().getValueFromKey("URL", getString(R.string.appType))
                                    + new Utils().getValueFromKey("enq_gen_otp", getString(R.string.appType))
                                    + content);
                }
            }
        });

        // The prompt shows the number the OTP went to: the stored number when a caller extra is
        // present, otherwise the "mobileno" extra.
        if (getIntent().getStringExtra(EXTRA_CALL_FROM) != null) {
            mMessageTextView.setText(String.format(Locale.US, "%s %s", getString(R.string.resend_otp_text), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number)));
            mCounterTime = 120000L;
        } else {
            mMessageTextView.setText(String.format(Locale.US, "%s %s", getString(R.string.resend_otp_text), getIntent().getStringExtra("mobileno")));
            mCounterTime = 120000L;
        }

        // Ticks every second for mCounterTime milliseconds and writes the time left as mm:ss.
        mCountDownTimer = new CountDownTimer(mCounterTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Worked example: 65000 ms gives sec 65, min 1, sec 5; 5/10 is 0, so the text is
                // "01:05". The largest value, 120000, gives "02:00". The leading 0 in front of the
                // minutes suits only single-digit minutes, which holds while the timer is two
                // minutes.
                long sec = millisUntilFinished / 1000;
                long min = sec / 60;
                sec = sec % 60;
                // sec/10 == 0 means sec is a single digit, which gets a leading zero.
                if (sec / 10 == 0) {
                    mCounterTextView.setText(String.format(Locale.US, "0%d:0%d", min, sec));
                } else
                    mCounterTextView.setText(String.format(Locale.US, "0%d:%d", min, sec));
            }

            @Override
            public void onFinish() {
                // Once the countdown ends, the user may ask for another OTP.
                setEnabled(true);
            }
        }.start();

        // mStringFromLogin chooses the path in validateRegisterOTP and in the final success branch
        // of onSuccessResponse.
        if (getIntent().getStringExtra(EXTRA_CALL_FROM) != null) {
            mStringFromLogin = getIntent().getStringExtra(EXTRA_CALL_FROM);

            // captureDataFromIMA runs here in onCreate, before any click handler can read the key
            // or mobile number it stores.
            if (mStringFromLogin.equals(getString(R.string.extra_from_ima_value))) {
                captureDataFromIMA();
            }
        } else {
            // This default value matches neither caller value, which sends validateRegisterOTP
            // down the registration path.
            mStringFromLogin = getString(R.string.default_string);
        }

        // The submit button found here is a local variable, so the mSendButton field is never
        // assigned by this code.
        Button mSendButton = findViewById(R.id.Otp_Submit);
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnOTPSubmit();
            }
        });

        // Registered for the SMS_RECEIVED broadcast with this activity as its callback; it is
        // unregistered in onDestroy.
        smsReceiver = new SMSReceiver();
        IntentFilter intentFilterForAutoRead = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, intentFilterForAutoRead);
        smsReceiver.setOnMsgReceived(this);

        enableMessageListener(this);
    }

    /**
     * Shared by the submit button and both auto-read callbacks, so an auto-filled OTP goes through
     * the same length and connectivity checks as a typed one.
     */
    private void doOnOTPSubmit() {
        mEnteredOtp = mOtpEditText.getText().toString();
        // Fewer than four characters is rejected; for example "123" shows the invalid-OTP alert
        // and nothing is sent.
        if (!mEnteredOtp.isEmpty() && mEnteredOtp.length() >= 4) {
            if (GlobalClass.isConnected(OtpValidationActivity.this)) {
                // Login with OTP ends here: the OTP goes back to the caller through
                // Login.newIntent(false, otp) with no network call from this screen.
                if (mIsCallForLoginWithOtp) {
                    setResult(RESULT_OK, Login.newIntent(false, mEnteredOtp));
                    finish();
                } else {
                    validateRegisterOTP();
                }
            } else {
                // Without a connection, only an alert is shown and no request is made.
                new DialogBox(OtpValidationActivity.this, getString(R.string.alert_title),
                        getString(R.string.internet_connection_alert), 'C');
            }
        } else
            new DialogBox(OtpValidationActivity.this, getString(R.string.alert_title),
                    getString(R.string.entr_valid_otp_alert), 'E').setmFinishFlag(false);

    }

    /*Validating entered OTP*/
    private void validateRegisterOTP() {
        // Both the login and IMA callers validate against the stored mobile number via validateOtp
        // (wsFlag 2); any other caller uses the registration check (wsFlag 1).
        if (mStringFromLogin.equals(getString(R.string.extra_from_login_value))) {
            validateOtp(mEnteredOtp);
        } else if (mStringFromLogin.equals(getString(R.string.extra_from_ima_value))) {
            validateOtp(mEnteredOtp);
        } else {
            // A new nonce for each attempt; onSuccessResponse compares it with the echoed
            // clientString.
            mRandom = UtilFileKt.getSecureRandom();
            String sBuilder = getIntent().getStringExtra("mobileno") + "#" +
                    UtsApplication.getSharedData(OtpValidationActivity.this).getIMEI(0) +
                    "#" + mEnteredOtp + "#" +
                    getString(R.string.otpTypeRG) + "#" + mRandom;

            String content = Encryption.urlEncrypt(
                    sBuilder,
                    UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

            // Only the first tap sends; mCountClick stays 1 until an error path resets it, so taps
            // during a request or after a successful check do nothing.
            if (mCountClick == 0) {
                mCountClick = mCountClick + 1;
                wsFlag = 1;
                executeTask(
                        new Utils().getValueFromKey("URL", getString(R.string.appType))
                                + new Utils().getValueFromKey("enq_validate_otp", getString(R.string.appType))
                                + content);
            }
        }
    }

    /**
     * Created and registered in onCreate and released in onDestroy.
     */
    private SMSReceiver smsReceiver;
    private static final String PROPERTY_ID = "UA-00000000-0";
    /**
     * Cache of one tracker per TrackerName, filled lazily by getTracker.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    /**
     * Keys for getTracker's cache; onCreate asks only for APP_TRACKER.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Worked example: for "Your code is 4821" followed by the end marker, the text after the last
     * lowercase "is" is "4821 " plus the marker, and cutting at the marker gives "4821". The match
     * is case-sensitive.
     */
    @Override
    public void onSuccess(String message) {
        // The OTP is the text between the last "is" and "CRIS"
        String afterIs = message.substring(message.lastIndexOf("is") + 2).trim();
        // A message without the end marker is ignored, leaving the field and timer untouched.
        if (afterIs.contains("CRIS")) {
            String otp = afterIs.substring(0, afterIs.indexOf("CRIS")).trim();
            mCounterTextView.setVisibility(View.GONE);
            mOtpEditText.setText(otp.trim());
            mOtpEditText.setSelection(mOtpEditText.getText().toString().length());
            // The timer is cancelled before the auto-submit so that its onFinish cannot enable
            // resend while validation is in progress.
            setEnabled(false);
            mCountDownTimer.cancel();
            doOnOTPSubmit();
        }
    }

    @Override
    public void onTimeout() {
        HelpingClass.finishActivity(OtpValidationActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onFinish from touching the views after destruction.
        mCountDownTimer.cancel();
        // unregisterReceiver throws if the receiver is not registered, so the failure is only
        // logged and destruction continues.
        try {
            unregisterReceiver(smsReceiver);
            SMSUtils.stopSMSRetriever(OtpValidationActivity.this);
        } catch (Exception e) {
            Timber.d(OtpValidationActivity.class.getSimpleName() + " : " + e.getMessage());
        }
    }

    @Override
    public void onSMSReceived(String otp) {
        mCounterTextView.setVisibility(View.GONE);
        mOtpEditText.setText(otp);
        mOtpEditText.setSelection(mOtpEditText.getText().toString().length());
        setEnabled(false);
        mCountDownTimer.cancel();
        doOnOTPSubmit();
    }

    @Override
    public void onPermissionGranted() {
        //Do nothing.
    }

    /**
     * Only stores the listener in onMsgReceived.
     */
    private void enableMessageListener(SMSReceiver.OnMsgReceived listener) {
        onMsgReceived = listener;
    }

    /*VALIDATE OTP AUTOMATICALLY*/
    private void validateOtp(String otp) {
        mRandom = UtilFileKt.getSecureRandom();
        String sBuilder = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" +
                UtsApplication.getSharedData(OtpValidationActivity.this).getIMEI(0) +
                "#" + otp + "#" +
                getString(R.string.otpTypeCH) + "#" + mRandom;

        String content = Encryption.urlEncrypt(
                sBuilder,
                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

        wsFlag = 2;

        executeTask(
                new Utils().getValueFromKey("URL", getString(R.string.appType))
                        + new Utils().getValueFromKey("enq_validate_otp", getString(R.string.appType))
                        + content);
    }

    /*Stores the data passed in from IMA*/
    private void captureDataFromIMA() {
        new GlobalClass().setSecureDataForIMA(OtpValidationActivity.this);
        UtsApplication.getSharedData(getApplicationContext()).saveVariable(R.string.global_e_key, getIntent().getStringExtra("ekey"));
        UtsApplication.getSharedData(getApplicationContext()).saveVariable(R.string.global_tkn_value, getIntent().getStringExtra("tvalue"));
        UtsApplication.getSharedData(getApplicationContext()).saveVariable(R.string.global_tkn_secret, getIntent().getStringExtra("tsecret"));
        UtsApplication.getSharedData(getApplicationContext()).saveVariable(R.string.global_mobile_number, getIntent().getStringExtra("mob"));
    }

    @Override
    public void onSuccessResponse(String jsonResp) {
        dismissProgressBar();
        try {

            JSONObject obj = new JSONObject(jsonResp);
            int repCode = obj.getInt("respCode");
            String respMsg = obj.getString("respMessage");
            if (repCode == 0 && respMsg.equalsIgnoreCase("success")) {
                // Status is Success for current service
                if (wsFlag == 1) {
                    Gson gson = new Gson();

                    // The reply is parsed again with Gson into RespData to get at clientString,
                    // which the JSONObject check above does not read.
                    RespData respData = gson.fromJson(jsonResp, RespData.class);
                    if (respData.getRespCode() == 0 && respData.getRespMessage().equalsIgnoreCase("success")) {
                        // The echoed nonce must equal the one just sent; otherwise a generic error
                        // is shown and the user can retry.
                        if (respData.getClientString().equals(mRandom)) {
                            // Registration continues only if a device id of at least 10 characters
                            // is found; otherwise an alert that finishes the activity is shown.
                            Pair<Boolean, String> errorObj = getIMEINumberForRegistration();

                            if (errorObj.first) {
                                // The registration record is positional: fixed literals, app
                                // defaults from resources, intent extras, device maker and model,
                                // OS type and the credential, joined by '#'. Adding, removing or
                                // reordering one field shifts all the fields after it.
                                String sReg = getIntent().getStringExtra("mobileno") + "#" +
                                        "2" +
                                        "#" + errorObj.second + "#"
                                        + "1" + "#"
                                        + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#"
                                        + "U" + "#"
                                        + "1111" + "#"
                                        + getIntent().getStringExtra("name") + "#" /*Name*/
                                        + getIntent().getStringExtra("city")
                                        + "#" + getString(R.string.default_class_code) + "#"
                                        + getString(R.string.default_ticket_type_code) + "#"
                                        + "MNO" + "#"
                                        + getString(R.string.default_train_type_code) + "#"
                                        + getString(R.string.default_adult_count) + "#"
                                        + getString(R.string.default_child_count) + "#"
                                        + getString(R.string.rwallet_payment_type) + "#"
                                        + getString(R.string.default_route_id) + "#"
                                        + getString(R.string.default_route_id) + "#"
                                        + getString(R.string.default_route_id) + "#"
                                        + getString(R.string.default_route_id) + "#"
                                        + getString(R.string.default_route_id) + "#"
                                        + getString(R.string.default_id_type) + "#"
                                        + getString(R.string.default_id_number) + "#"
                                        + Build.MANUFACTURER + "#"
                                        + Build.MODEL + "#"
                                        + getIntent().getStringExtra("gender")
                                        + "#" + getIntent().getStringExtra("dob") + "#"
                                        + getString(R.string.osType) + "#"
                                        /*CREDENTIALS*/
                                        + getIntent().getStringExtra("credential");

                                String contentTWO = Encryption.urlEncrypt(
                                        sReg, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                                // This submission goes through HttpAsyncTask with code 3, not
                                // executeTask, so wsFlag is not involved; its result is handled by
                                // case 3 of getResponseFromService.
                                HelpingClass.HttpAsyncTask rTask = new HelpingClass.HttpAsyncTask(OtpValidationActivity.this,
                                        3, getString(R.string.please_wait),
                                        getString(R.string.timeout_text) + ":" + getString(R.string.time_out));
                                rTask.execute(new Utils().getValueFromKey("URL", getString(R.string.appType))
                                        + new Utils().getValueFromKey("tkt_reg_with_id", getString(R.string.appType))
                                        + contentTWO);
                            } else {
                                // Resetting the guard lets the user submit again after the dialog.
                                mCountClick = 0;

                                new DialogBox(OtpValidationActivity.this,
                                        getString(R.string.registration_not_allowed_text),
                                        getString(R.string.registration_not_allowed_alert),
                                        'E').setmFinishFlag(true);
                            }
                        } else {
                            mCountClick = 0;

                            new DialogBox(OtpValidationActivity.this, getString(R.string.alert_title),
                                    getString(R.string.something_went_wrong_alert_text),
                                    'E').setmFinishFlag(false);
                        }
                    } else {
                        mCountClick = 0;

                        new DialogBox(OtpValidationActivity.this, getString(R.string.alert_title),
                                respData.getRespMessage(), 'E').setmFinishFlag(false);
                    }
                } else if (wsFlag == 2) {
                    Gson gson = new Gson();
                    RespData respData = gson.fromJson(jsonResp, RespData.class);
                    if (respData.getRespCode() == 0 && respData.getRespMessage().equalsIgnoreCase("success")) {
                        if (respData.getClientString().equals(mRandom)) {
                            requestChangeHandSet();
                        } else {
                            mCountClick = 0;
                            new DialogBox(OtpValidationActivity.this, getString(R.string.alert_title),
                                    getString(R.string.something_went_wrong_alert_text),
                                    'E').setmFinishFlag(false);
                        }

                    } else {
                        mCountClick = 0;

                        new DialogBox(OtpValidationActivity.this, getString(R.string.alert_title),
                                respData.getRespMessage(), 'E').setmFinishFlag(false);
                    }
                } else if (wsFlag == 4 || wsFlag == 5) {
                    mCounterTextView.setVisibility(View.GONE);
                    setEnabled(false);
                } else {
                    if (mStringFromLogin.equals(getString(R.string.extra_from_ima_value))) {
                        new DialogBox(OtpValidationActivity.this, getString(R.string.chng_handset_req_title_text),
                                getString(R.string.change_handset_submitted_alert), 'O').setmFinishFlag(true);
                    } else {
                        setResult(RESULT_OK, Login.newIntent(true, ""));
                        finish();
                    }
                }
            } else {
                // A non-success status shows the server's own message.
                mCountClick = 0;
                new DialogBox(OtpValidationActivity.this, getString(R.string.alert_title),
                        respMsg, 'E').setmFinishFlag(false);
            }
        } catch (Exception e) {
            mCountClick = 0;
            new DialogBox(OtpValidationActivity.this, getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text),
                    'E').setmFinishFlag(false);
        }
    }

    @Override
    public void onFailureResponse(int Errorcode, String Errordescription) {
        dismissProgressBar();
        mCountClick = 0;

        if (Errorcode == 401) {
            new CustomAlertDialog().createDialog(OtpValidationActivity.this,
                    R.drawable.error_uts,
                    getString(R.string.alert_title),
                    getString(R.string.session_expired_alert),
                    null, null,
                    getString(R.string.ok_text),
                    null, null,
                    new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View clickedView, Dialog dialog) {
                            dialog.cancel();
                            HelpingClass.finishActivity(OtpValidationActivity.this);
                        }
                    }, false, false);

        } else
            //5xx Error , server issues.
            if (Errorcode / 100 == 5)
                new DialogBox(OtpValidationActivity.this, getString(R.string.alert_title),
                        getString(R.string.server_error) + " (" + TokenCall.getErrorCode(Errorcode) + ")",
                        'E').setmFinishFlag(false);
            else
                new DialogBox(OtpValidationActivity.this, getString(R.string.alert_title),
                        getString(R.string.err_in_conn_pls_try_later_text),
                        'E').setmFinishFlag(false);
    }

    @Override
    public void preExecute() {
        // Shows the progress bar that both response callbacks dismiss.
        super.preExecute();
        showProgressBar();
    }

    @Override
    public void getResponseFromService(String output, int error_code, String msg) {
        switch (error_code) {
            case 3:
                // A null output is an error, and its message is chosen by the same 5xx rule as
                // onFailureResponse.
                if (output != null) {
                    try {
                        JSONObject object = new JSONObject(output);
                        int respCode = object.getInt("respCode");
                        String respMsg = object.getString("respMessage");

                        // The success and rejection dialogs both close the activity when OK is
                        // tapped; they differ only in icon, title and text.
                        if (respCode == 0 && respMsg.equalsIgnoreCase("success")) {
                            new CustomAlertDialog().createDialog(OtpValidationActivity.this,
                                    R.drawable.ok_uts,
                                    getString(R.string.done_text),
                                    getString(R.string.reg_success_message),
                                    null, null,
                                    getString(R.string.ok_text),
                                    null, null,
                                    new CustomAlertDialog.OnClickListener() {
                                        @Override
                                        public void onClick(View clickedView, Dialog dialog) {
                                            dialog.cancel();
                                            HelpingClass.finishActivity(OtpValidationActivity.this);
                                        }
                                    }, false, false);
                        } else {
                            new CustomAlertDialog().createDialog(OtpValidationActivity.this,
                                    R.drawable.error_uts,
                                    getString(R.string.alert_title),
                                    respMsg,
                                    null, null,
                                    getString(R.string.ok_text),
                                    null, null,
                                    new CustomAlertDialog.OnClickListener() {
                                        @Override
                                        public void onClick(View clickedView, Dialog dialog) {
                                            dialog.cancel();
                                            HelpingClass.finishActivity(OtpValidationActivity.this);
                                        }
                                    }, false, false);
                        }
                    } catch (Exception e) {
                        // A reply that cannot be parsed shows a generic alert that also finishes
                        // the activity.
                        new DialogBox(OtpValidationActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
                    }
                } else {
                    //5xx Error , server issues.
                    if (Errorcode / 100 == 5)
                        new DialogBox(OtpValidationActivity.this, getString(R.string.alert_title),
                                getString(R.string.server_error) + " (" + TokenCall.getErrorCode(Errorcode) + ")",
                                'E').setmFinishFlag(true);
                    else
                        new DialogBox(OtpValidationActivity.this, getString(R.string.alert_title),
                                getString(R.string.err_in_conn_pls_try_later_text),
                                'E').setmFinishFlag(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sent after a handset OTP passes. The payload has the stored mobile number, both device ids,
     * the app code, mOsUpdateFlag, the OS type and the SDK level. Its reply, under wsFlag 3, falls
     * into the final else branch of onSuccessResponse.
     */
    private void requestChangeHandSet() {
        String sBuilder = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" +
                UtsApplication.getSharedData(OtpValidationActivity.this).getIMEI(0) +
                "#" + UtsApplication.getSharedData(OtpValidationActivity.this).getIMEI(1) +
                "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode);
        // mOsUpdateFlag is written as a digit, 0 or 1, from the launch extra.
        String sReg = sBuilder + "#" + mOsUpdateFlag + "#" + getString(R.string.osType) + "#" + Build.VERSION.SDK_INT;
        String content = Encryption.urlEncrypt(
                sReg, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

        wsFlag = 3;
        executeTask(
                new Utils().getValueFromKey("URL", getString(R.string.appType))
                        + new Utils().getValueFromKey("tkt_change_handset_login", getString(R.string.appType))
                        + content);
    }

    /**
     * Builds each tracker once and caches it in mTrackers: APP_TRACKER from the PROPERTY_ID
     * constant, GLOBAL_TRACKER and any other value from their XML configurations. It is
     * synchronized so concurrent callers do not create the same tracker twice.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(PROPERTY_ID);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }

    /**
     * Affects only the resend button, setting both its enabled state and a matching background.
     */
    private void setEnabled(boolean enable) {
        if (enable) {
            mResendButton.setEnabled(true);
            mResendButton.setBackground(getResources().getDrawable(R.drawable.button_background_uts));

        } else {
            mResendButton.setEnabled(false);
            mResendButton.setBackground(getResources().getDrawable(R.drawable.button_background_disabled_gray));
        }
    }

    /**
     * Returns the first device id of at least 10 characters, trying slot 0 before slot 1. For
     * example, an empty slot-0 id and a 15-character slot-1 id give (true, slot-1 id). If neither
     * qualifies it returns (false, slot-0 id). Both ids must be non-null, since length() is called
     * on them.
     */
    private Pair<Boolean, String> getIMEINumberForRegistration() {
        SharedData data = UtsApplication.getSharedData(this);
        final String imei = data.getIMEI(0);
        final String imei2 = data.getIMEI(1);
        if (imei.length() >= 10) {
            return new Pair<>(true, imei);
        } else if (imei2.length() >= 10) {
            return new Pair<>(true, imei2);
        } else {
            return new Pair<>(false, imei);
        }
    }
}
