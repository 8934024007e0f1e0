package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.BookingUtilsKt;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.Journey;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.JourneyConcession;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.Platform;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SSurcharge;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SaveBooking;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SeasonMultiIssue;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SeasonMultiRenew;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SeasonSingleIssue;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SeasonSingleRenew;
import com.dorvanex.ima.utsonmobile.geofence.GeofenceHelper;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog.OnClickListener;
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnySinglePageActivity;
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketActivity;
import com.dorvanex.ima.utsonmobile.journeybooking.JrnyTicketBookedActivity;
import com.dorvanex.ima.utsonmobile.journeybooking.NormalBooking1Activity;
import com.dorvanex.ima.utsonmobile.journeybooking.model.JourneyFareResponse;
import com.dorvanex.ima.utsonmobile.login.BiometricManagerKt;
import com.dorvanex.ima.utsonmobile.login.LoginType;
import com.dorvanex.ima.utsonmobile.mainmenuitems.BookingHistoryActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitems.CancelTicketActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitems.HelpActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login;
import com.dorvanex.ima.utsonmobile.mainmenuitems.NotificationResultActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitems.OtpValidationActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitems.PaymentInfo;
import com.dorvanex.ima.utsonmobile.mainmenuitems.QuickBookingActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitems.Show_Ticket;
import com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.ForgotPasswordActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationActivity;
import com.dorvanex.ima.utsonmobile.ntes.livestation.activity.LiveStationActivity;
import com.dorvanex.ima.utsonmobile.payment.CPGIntegration;
import com.dorvanex.ima.utsonmobile.platformbooking.PftTicketBookedActivity;
import com.dorvanex.ima.utsonmobile.profile.ProfileActivity;
import com.dorvanex.ima.utsonmobile.profile.worker.LastHCWorker;
import com.dorvanex.ima.utsonmobile.qrbooking.QRTicketsMenuActivity;
import com.dorvanex.ima.utsonmobile.qrbooking.qrjourney.QRJourneyActivity;
import com.dorvanex.ima.utsonmobile.qrbooking.qrplatform.QRPlatformActivity;
import com.dorvanex.ima.utsonmobile.registration.Registration;
import com.dorvanex.ima.utsonmobile.remote.remote.api.GeneralCallService;
import com.dorvanex.ima.utsonmobile.remote.remote.builder.ApiUtils;
import com.dorvanex.ima.utsonmobile.seasonbooking.BookSeasonTicketActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.EditAddressActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.SeasonIssueActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.SeasonRenew1Activity;
import com.dorvanex.ima.utsonmobile.seasonbooking.SeasonRenewActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.SeasonTicketBookedActivity;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeBookedActivity;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedExtra;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedResponse;
import com.dorvanex.ima.utsonmobile.token.TokenCall;
import com.dorvanex.ima.utsonmobile.transactionhistory.TransactionHistoryActivity;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;
import com.dorvanex.ima.utsonmobile.walletrecharge.model.BodyData;
import com.dorvanex.ima.utsonmobile.walletrecharge.rwallet.RWalletMainActivity;
import com.dorvanex.uts.database.DBSQLiteOpenHelper;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.generalclasses.PaymentMode;
import com.dorvanex.uts.generalclasses.UtilFileKt;
import com.dorvanex.uts.location.AsyncTaskLocation;
import com.dorvanex.uts.notification.savenotification.NotificationFragmentActivity;
import com.dorvanex.uts.notification.savenotification.main.AlertNotifyActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import oauth.signpost.basic.DefaultOAuthConsumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Abstract only because onPermissionGranted is abstract; every other member has a default. Several
 * methods test this instanceof specific subclasses to vary menus, navigation and checks, so adding
 * a new screen can mean adding it to those lists as well.
 */
public abstract class PermissionReqActivity extends AppCompatActivity {

    private final static String TAG = "PermissionReqActivity";
    protected final String MAX_QR_DISTANCE = "1000";
    /**
     * Request code given to every requestPermissions call in this class. onRequestPermissionResult
     * ignores results that carry any other code, so a subclass that asks with its own code must
     * handle the answer itself.
     */
    public static final int MULTIPLE_PERMISSION_REQUEST_CODE = 10;
    public static final int REQUEST_CODE_LOCATION_SETTINGS = 0xC9;
    protected int Errorcode;
    protected String FResult;
    /**
     * Set to this activity inside callService just before each request, so the Retrofit callbacks
     * report to the screen that made the call; it is public and is overwritten on every call.
     */
    public ServiceResponseListener mServiceResponseListener;
    protected final String MAX_QR_SPEED = "3";
    protected final int REQUEST_CODE_R_WALLET_RECHARGE = 101;
    protected int WsSuccess = 0;
    protected boolean isTimeoutOccurred = false;

    /**
     * onSuccessResponse receives the decrypted payload when the body is a successful three-field
     * envelope, and the raw body otherwise. onFailureResponse receives the HTTP status code with a
     * null message, or -200 with a user-facing message when no HTTP response arrived at all.
     */
    public interface ServiceResponseListener {
        void onSuccessResponse(@NonNull String bodyStrFin);

        void onFailureResponse(int responseCode, @Nullable String respMsg);
    }

    /**
     * Decides whether a token refresh must come first. The check is keyed by the stored mobile
     * number, falling back to IMEI slot 0; when a refresh is needed the request is parked in the
     * callback and runs only after TokenCall reports success, otherwise it goes straight to
     * doInBackground.
     */
    private void callTokenIfRequired(final String receivedApiCall) {
        if (HelpingClass.isTokenCallNecessaryNew(this, UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number, UtsApplication.getSharedData(this).getIMEI(0)))) {
            TokenCall.OnTokenRequestComplete onTokenRequestComplete = new TokenCall.OnTokenRequestComplete() {
                @Override
                public void TokenResponse() {
                    // Sync services are started first, and the parked request is replayed
                    // afterwards.
                    MainMenuActivity.callSyncServices(PermissionReqActivity.this);
                    // Messages carrying both '#' and '=' have their payload rebuilt: the text
                    // between the first and second '=' is prefixed with the mobile number and
                    // encrypted with the stored e_key. For "svc?d=a#b" the split gives ["svc?d",
                    // "a#b"], and the call becomes "svc?d=" followed by urlEncrypt(mobile + "a#b",
                    // key).
                    if (receivedApiCall.contains("#") && receivedApiCall.contains("=")) {
                        String[] temp = receivedApiCall.split("=");
                        doInBackground(String.format(Locale.US, "%s=%s", temp[0], Encryption.urlEncrypt(UtsApplication.getSharedData(PermissionReqActivity.this).getStringVar(R.string.global_mobile_number) + temp[1], UtsApplication.getSharedData(PermissionReqActivity.this).getStringVar(R.string.global_e_key))));
                    } else {
                        // Messages lacking either character are replayed unchanged.
                        doInBackground(receivedApiCall);
                    }
                }

                @Override
                public void TokenResponseError(String receivedApiMsg) {

                    // A failed token request drops the parked call without calling the listener;
                    // the user only sees the error text that TokenCall returned.
                    new DialogBox(PermissionReqActivity.this, getString(R.string.alert_title), receivedApiMsg, 'E').setmFinishFlag(false);

                }
            };

            TokenCall tokenCall = new TokenCall(PermissionReqActivity.this, onTokenRequestComplete);
            // The token request is three '#'-joined fields: the app code looked up from Utils by
            // appType, the mobile number (IMEI slot 0 when none is stored) and IMEI slot 0.
            tokenCall.callRTA2(new Utils().getValueFromKey("appCode_uts", getString(R.string.appType)) + "#" + UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number, UtsApplication.getSharedData(this).getIMEI(0)) + "#" + UtsApplication.getSharedData(this).getIMEI(0));
        } else {
            doInBackground(receivedApiCall);
        }
    }


    /**
     * Entry point for service calls. preExecute runs first, and then only params[0] is used; extra
     * arguments are ignored, and an empty array throws ArrayIndexOutOfBoundsException.
     */
    public void executeTask(String... params) {
        preExecute();
        callTokenIfRequired(params[0]);

    }

    /**
     * Empty hook that runs synchronously before any token check or network call; subclasses
     * override it for work that must come before the request.
     */
    public void preExecute() {
    }

    /**
     * Runs on the calling thread; callService only enqueues the request, so nothing here blocks.
     * An UnsupportedEncodingException is logged and the listener is not told, so the caller gets
     * no callback in that case.
     */
    public void doInBackground(String... paramString) {

        try {
            callService(paramString[0]);
        } catch (UnsupportedEncodingException e) {
            Timber.d(getString(R.string.global_error_message, "PermissionReqActivity", e.getMessage()));
        }
    }

    public void callService(String receivedApiMsg) throws UnsupportedEncodingException {

        // Builds the signed Authorization header. Consumer key and value come from preferences.
        // The token string is appCode,mobile,token for URLs containing the configured tkt_uts_info
        // path and appCode#mobile#token#registrationID#sessionID for all others, and the stored
        // token secret signs it.
        String authHeader = HelpingClass.setTokenWithSecretAndReturn(new DefaultOAuthConsumer(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_key), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_value)), receivedApiMsg.contains(new Utils().getValueFromKey("tkt_uts_info", getString(R.string.appType))) ? UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "," + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "," + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_tkn_value) : UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_tkn_value) + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.registrationID) + "#" + UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_tkn_secret));


        // The activity casts itself, so a subclass that does not implement ServiceResponseListener
        // fails here with ClassCastException before any request is made.
        mServiceResponseListener = (ServiceResponseListener) this;
        // The payload is everything after the first '='. With no '=', indexOf gives -1 and the
        // whole message is used. After Decryption.decode, spaces become '+', so a decoded "ab cd"
        // is sent as "ab+cd".
        final String encedData = Decryption.decode(receivedApiMsg.substring((receivedApiMsg.indexOf('=') + 1))).replaceAll(" ", "+");

        final String receivedApiMsgFin;

        // Only the part before '?' is the endpoint path: "svc/book?data=XYZ" becomes "svc/book",
        // and the payload travels separately as encedData.
        if (receivedApiMsg.contains("?")) {
            receivedApiMsgFin = receivedApiMsg.substring(0, receivedApiMsg.indexOf("?"));
        } else {
            receivedApiMsgFin = receivedApiMsg;
        }

        // A service instance is built for each call from the header, the token secret and the
        // path; the same path is passed again to the call method below.
        GeneralCallService service = ApiUtils.getGeneralService(PermissionReqActivity.this, authHeader, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_tkn_secret), receivedApiMsgFin);

        // The two payment-gateway reference-id endpoints are matched on the path part of their
        // configured URLs and take the payload as a JSON body. Every other endpoint takes it as an
        // argument of callRetroService in the else branch.
        if (receivedApiMsgFin.contains(new Utils().getValueFromKey("payment_gateway_book_ref_id", getString(R.string.appType)).split("\\?")[0])
        || receivedApiMsgFin.contains(new Utils().getValueFromKey("payment_gateway_pf_ref_id", getString(R.string.appType)).split("\\?")[0])) {
            // BodyData wraps the encrypted payload, and toJon serialises it as the
            // application/json request body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), new BodyData(encedData).toJon());

            try {
                service.callRetroServiceWithBody(receivedApiMsgFin, authHeader, body).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (response.isSuccessful()) {
                            // Starts empty and is set to the raw body first, so a later parse
                            // failure still hands the raw text to the listener.
                            String bodyStrFin = "";

                            final String bodyStr;
                            try {
                                bodyStrFin = response.body();
                                Timber.d("API Response: %s", response.body());
                                JSONObject jbobj = new JSONObject(Objects.requireNonNull(response.body()));
                                // Only a response with exactly three top-level keys is treated as
                                // the respCode, respMessage, respData envelope; any other shape
                                // passes through untouched.
                                if (jbobj.length() == 3) {
                                    int responseCode = jbobj.optInt("respCode");
                                    String respMessage = jbobj.optString("respMessage");
                                    // respCode 0 with the message "success", in any letter case,
                                    // unlocks respData. It is decrypted with the value stored
                                    // under tknFareRspDecrpPinSecret, and the decrypted text
                                    // replaces the raw body.
                                    if (responseCode == 0 && respMessage.equalsIgnoreCase("success")) {
                                        if (jbobj.has("respData")) {
                                            String dataStr = jbobj.getString("respData");
                                            String p1data = Decryption.urlDecrypt(dataStr, new Utils().getValueFromKey("tknFareRspDecrpPinSecret", getString(R.string.appType)));
                                            bodyStrFin = p1data;

                                            try {
                                                JSONObject jsonObject = new JSONObject(p1data);
                                                // optDouble yields NaN when currentBalance is not
                                                // numeric, and NaN is stored as 0.0, so
                                                // {"currentBalance":"x"} reaches the listener as
                                                // {"currentBalance":0.0}. The body is re-serialised
                                                // only in this case; a payload with just
                                                // capacityEnabledFlag is delivered as decrypted.
                                                if (jsonObject.has("currentBalance")) {
                                                    double currentBalance = jsonObject.optDouble("currentBalance");
                                                    jsonObject.put("currentBalance", Double.isNaN(currentBalance) ? 0.0 : currentBalance);
                                                    bodyStrFin = jsonObject.toString();
                                                }
                                                // capacityEnabledFlag is kept in the
                                                // JourneyFareResponse singleton; bookForPendingTxn
                                                // later copies it into a pending Journey before
                                                // booking.
                                                if (jsonObject.has("capacityEnabledFlag")) {
                                                    int capacityEnabledFlag = jsonObject.getInt("capacityEnabledFlag");
                                                    JourneyFareResponse.INSTANCE.setCapacityEnabledFlag(PermissionReqActivity.this, capacityEnabledFlag);
                                                }

                                            } catch (JSONException | NullPointerException e) {
                                                // A decrypted payload that is not JSON still goes to
                                                // the listener as plain text.
                                                Timber.d(TAG + " : " + e.getMessage());
                                            }
                                        }
                                    } else {
                                        // Any other envelope code goes to the logout check, and
                                        // the raw envelope is still delivered to
                                        // onSuccessResponse.
                                        HelpingClass.setUserLoggedOutOnRespCode(responseCode, PermissionReqActivity.this);
                                    }
                                }

                            } catch (JSONException | NullPointerException e) {
                                // Bodies that are not JSON land here and are delivered as they
                                // were received.
                                Timber.d(TAG + " : " + e.getMessage());
                            }

                            bodyStr = bodyStrFin;

                            // A second logout check runs on the final text, which is the decrypted
                            // payload when unwrapping succeeded.
                            HelpingClass.setUserLoggedOutOnRespCode(bodyStr, PermissionReqActivity.this);

                            mServiceResponseListener.onSuccessResponse(bodyStr);
                        } else if (response.code() == 401) {
                            UtsApplication.getSharedData(getApplicationContext()).setVar(R.string.isTokenExpired, true);
                            callTokenIfRequired(receivedApiMsg);
                        } else {
                            // Other HTTP errors report only the status code; the message is null
                            // and the error body is not read.
                            mServiceResponseListener.onFailureResponse(response.code(), null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                        // No HTTP response arrived, and every branch reports -200. The message
                        // depends on checks made in order: no connection, connected but not
                        // online, a certificate path validation failure (whose raw exception text
                        // is passed on), and finally a DNS-style error for everything else.
                        if (GlobalClass.isConnected(PermissionReqActivity.this)) {
                            if (GlobalClass.isOnline(PermissionReqActivity.this)) {
                                if (t.getMessage() != null && t.getMessage().contains("java.security.cert.CertPathValidatorException")) {
                                    mServiceResponseListener.onFailureResponse(-200, t.getMessage());
                                } else {
                                    mServiceResponseListener.onFailureResponse(-200, getString(R.string.on_failure_dns_error));
                                }
                            } else {
                                mServiceResponseListener.onFailureResponse(-200, getString(R.string.no_internet_available_to_uts));
                            }
                        } else {
                            mServiceResponseListener.onFailureResponse(-200, getString(R.string.internet_connection_alert));
                        }
                    }
                });
            } catch (Exception e) {
                // Catches exceptions thrown while creating or enqueueing the call; errors during
                // the request itself arrive in onFailure instead.
                Timber.d(e);
                mServiceResponseListener.onFailureResponse(-200, getString(R.string.something_went_wrong_alert_text));
            }
        } else {
            try {
                // Non-gateway endpoints send encedData as an argument of callRetroService. The
                // response handling below repeats the body-call branch line for line, so a change
                // to one branch needs the same change in the other.
                service.callRetroService(receivedApiMsgFin, encedData, authHeader).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (response.isSuccessful()) {
                            String bodyStrFin = "";

                            final String bodyStr;
                            try {
                                bodyStrFin = response.body();
                                Timber.d("API Response: %s", response.body());
                                JSONObject jbobj = new JSONObject(Objects.requireNonNull(response.body()));
                                // The same three-key envelope rule applies here: exactly respCode,
                                // respMessage and respData.
                                if (jbobj.length() == 3) {
                                    int responseCode = jbobj.optInt("respCode");
                                    String respMessage = jbobj.optString("respMessage");
                                    if (responseCode == 0 && respMessage.equalsIgnoreCase("success")) {
                                        if (jbobj.has("respData")) {
                                            String dataStr = jbobj.getString("respData");
                                            String p1data = Decryption.urlDecrypt(dataStr, new Utils().getValueFromKey("tknFareRspDecrpPinSecret", getString(R.string.appType)));
                                            bodyStrFin = p1data;

                                            try {
                                                JSONObject jsonObject = new JSONObject(p1data);
                                                // currentBalance normalisation and capacity-flag
                                                // storage repeat the gateway branch.
                                                if (jsonObject.has("currentBalance")){
                                                    double currentBalance = jsonObject.optDouble("currentBalance");
                                                    jsonObject.put("currentBalance", Double.isNaN(currentBalance) ? 0.0 : currentBalance);
                                                    bodyStrFin = jsonObject.toString();
                                                }
                                                if (jsonObject.has("capacityEnabledFlag")){
                                                    int capacityEnabledFlag = jsonObject.getInt("capacityEnabledFlag");
                                                    JourneyFareResponse.INSTANCE.setCapacityEnabledFlag(PermissionReqActivity.this, capacityEnabledFlag);
                                                }

                                            } catch (JSONException | NullPointerException e){
                                                Timber.d(TAG + " : " + e.getMessage());
                                            }
                                        }
                                    } else {
                                        HelpingClass.setUserLoggedOutOnRespCode(responseCode, PermissionReqActivity.this);
                                    }
                                }

                            } catch (JSONException | NullPointerException exe) {
                                Timber.d(TAG + " : " + exe.getMessage());
                            }

                            bodyStr = bodyStrFin;

                            HelpingClass.setUserLoggedOutOnRespCode(bodyStr, PermissionReqActivity.this);

                            mServiceResponseListener.onSuccessResponse(bodyStr);
                        } else if (response.code() == 401) {
                            UtsApplication.getSharedData(getApplicationContext()).setVar(R.string.isTokenExpired, true);
                            callTokenIfRequired(receivedApiMsg);
                        } else {
                            mServiceResponseListener.onFailureResponse(response.code(), null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                        // Same connectivity-based failure messages as the body-call branch, all
                        // reported with code -200.
                        if (GlobalClass.isConnected(PermissionReqActivity.this)) {
                            if (GlobalClass.isOnline(PermissionReqActivity.this)) {
                                if (t.getMessage() != null && t.getMessage().contains("java.security.cert.CertPathValidatorException")) {
                                    mServiceResponseListener.onFailureResponse(-200, t.getMessage());
                                } else {
                                    mServiceResponseListener.onFailureResponse(-200, getString(R.string.on_failure_dns_error));
                                }
                            } else {
                                mServiceResponseListener.onFailureResponse(-200, getString(R.string.no_internet_available_to_uts));
                            }
                        } else {
                            mServiceResponseListener.onFailureResponse(-200, getString(R.string.internet_connection_alert));
                        }
                    }
                });
            } catch (Exception e) {
                Timber.d(e);
                mServiceResponseListener.onFailureResponse(-200, getString(R.string.something_went_wrong_alert_text));
            }
        }
    }

    protected void requestPermit(Context mContext) {
        // Permission sets differ by API level: below 29 location and phone state, from 29 to 32
        // location only, and from 33 up location and notifications. Each branch takes the prompt
        // path when the system says a rationale is due for any permission in its set, and requests
        // directly otherwise.
        if (Build.VERSION.SDK_INT < 29) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                // Provide an additional rationale to the user. This would happen if the user denied the
                // request previously, but didn't check the "Don't ask again" checkbox.
                showPrompt(R.string.show_build_in_prompt, mContext);
            } else {
                // Request permission. It's possible this can be auto answered if device policy
                // sets the permission in a given state or the user denied the request
                // previously with the "Don't ask again" checkbox checked.
                requestForPermissions();
            }
        } else if (Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 33) {
            // From API 29 to 32 only fine location is requested, so only its rationale is
            // consulted.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Provide an additional rationale to the user. This would happen if the user denied the
                // request previously, but didn't check the "Don't ask again" checkbox.
                showPrompt(R.string.show_build_in_prompt, mContext);
            } else {
                // Request permission. It's possible this can be auto answered if device policy
                // sets the permission in a given state or the user denied the request
                // previously with the "Don't ask again" checkbox checked.
                requestForPermissions();
            }
        } else if (Build.VERSION.SDK_INT >= 33) {

            // From API 33 up, a rationale due for either location or notifications takes the
            // prompt path.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                // Provide an additional rationale to the user. This would happen if the user denied the
                // request previously, but didn't check the "Don't ask again" checkbox.
                showPrompt(R.string.show_build_in_prompt, mContext);
            } else {
                // Request permission. It's possible this can be auto answered if device policy
                // sets the permission in a given state or the user denied the request
                // previously with the "Don't ask again" checkbox checked.
                requestForPermissions();
            }
        }
    }

    /**
     * The context argument is not used; the set including the camera is requested straight away,
     * with no rationale check.
     */
    public void requestPermitWithCamera(Context context) {
        requestForPermissionsWithCamera();
    }

    /**
     * Requests the same location-based set as requestPermit's direct path; no SMS permission is
     * part of it.
     */
    protected void requestPermitWithSMS(Context mContext) {
        requestForPermissions();
    }

    /**
     * Shared request list for requestPermit and showPrompt. These sets must stay in step with
     * isPermissionsGranted, or a granted request will still read as missing.
     */
    private void requestForPermissions() {
        if (Build.VERSION.SDK_INT < 29) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, MULTIPLE_PERMISSION_REQUEST_CODE);
        } else if (Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 33) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MULTIPLE_PERMISSION_REQUEST_CODE);
        } else if (Build.VERSION.SDK_INT >= 33) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS}, MULTIPLE_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Adds CAMERA to each API level's set; isPermissionsGrantedWithCamera checks the same
     * combinations.
     */
    private void requestForPermissionsWithCamera() {
        if (Build.VERSION.SDK_INT < 29) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA}, MULTIPLE_PERMISSION_REQUEST_CODE);
        } else if (Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 33) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, MULTIPLE_PERMISSION_REQUEST_CODE);
        } else if (Build.VERSION.SDK_INT >= 33) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS}, MULTIPLE_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * The screen test uses the mContext argument, not this. On Login, MainMenuActivity,
     * Registration or ForgotPasswordActivity with permissions still missing, show_dialog_prompt
     * opens the app's settings page and any other message id asks again. In every other case
     * MainMenuActivity restarts in a fresh task, whatever messageResId is.
     */
    protected void showPrompt(
            @StringRes final int messageResId,
            final Context mContext
    ) {
        if ((mContext instanceof Login
                || mContext instanceof MainMenuActivity
                || mContext instanceof Registration
                || mContext instanceof ForgotPasswordActivity) && !isPermissionsGranted(mContext)) {
            if (messageResId == R.string.show_dialog_prompt) {
                openGrantPermissionDialog(this, null);
            } else {
                requestForPermissions();
            }

        } else {
            // NEW_TASK with CLEAR_TASK drops the whole back stack, and the extra marks
            // MainMenuActivity as reached from the home button; the overridden startActivity adds
            // the slide animation.
            Intent intent = new Intent(PermissionReqActivity.this, MainMenuActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(MainMenuActivity.EXTRA_CALL_FROM_HOME_BUTTON, true);
            startActivity(intent);
        }
    }

    /**
     * Opens the system details page for this package through a package: URI, where the user can
     * grant permissions by hand.
     */
    private static void openAppSettings(Context mContext) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    /**
     * The permission argument is ignored; the result is always the app settings page.
     */
    public static void openGrantPermissionDialog(final Context mContext, String permission) {
        openAppSettings(mContext);
    }

    public static boolean isPermissionsGranted(
            Context mContext
    ) {
        // checkSelfPermission returns 0 for granted and -1 for denied, so a sum equals
        // PERMISSION_GRANTED (0) only when every checked permission is granted. On API 33,
        // location granted (0) plus notifications denied (-1) gives -1, and the result is false.
        // The per-level sets match requestForPermissions.
        return Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 33 ? (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
                : Build.VERSION.SDK_INT >= 33 ? ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                + ContextCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS))
                == PackageManager.PERMISSION_GRANTED)
                : ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                + ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE))
                == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * Performs exactly the same checks as isPermissionsGranted; READ_SMS is not among them.
     */
    public static boolean isPermissionsGrantedWithSMS(
            Context mContext
    ) {
        return Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 33 ? (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
                : Build.VERSION.SDK_INT >= 33 ? ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                + ContextCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS))
                == PackageManager.PERMISSION_GRANTED)
                : ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                + ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE))
                == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Adds the camera to the sum. Below API 29, location, phone state and camera all granted give
     * 0+0+0 = 0 and true, while a denied camera gives -1 and false. From 29 to 32 only location
     * and camera are summed.
     */
    public static boolean isPermissionsGrantedWithCamera(
            Context mContext
    ) {
        return Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 33 ? ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                + ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)) == PackageManager.PERMISSION_GRANTED)
                : Build.VERSION.SDK_INT >= 33 ? ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                + ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                + ContextCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS))
                == PackageManager.PERMISSION_GRANTED)
                : ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                + ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                + ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA))
                == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Callback received when a permissions request has been completed.
     */

    protected void onRequestPermissionResult(int requestCode, int[] grantResults, String[] permissions) {
        // Acts only on this class's request code with a non-empty result array. An empty array,
        // which the framework delivers when the request is interrupted, leaves everything
        // unchanged.
        if (requestCode == MULTIPLE_PERMISSION_REQUEST_CODE && grantResults.length > 0) {

            // One denial is enough to clear isAllowed. Each denied permission adds its localised
            // explanation to permissionsArray; a denied permission missing from the switch clears
            // isAllowed without adding any text.
            boolean isAllowed = true;
            ArrayList<String> permissionsArray = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {

                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllowed = false;
                    switch (permissions[i]) {
                        case Manifest.permission.ACCESS_FINE_LOCATION:
                            permissionsArray.add(getString(R.string.nw_loc_permission));
                            break;
                        case Manifest.permission.CAMERA:
                            permissionsArray.add(getString(R.string.nw_access_camera));
                            break;
                        case Manifest.permission.READ_PHONE_STATE:
                            permissionsArray.add(getString(R.string.nw_read_phone_state));
                            break;
                        case Manifest.permission.POST_NOTIFICATIONS:
                            permissionsArray.add(getString(R.string.nw_access_notifications));
                            break;
                        case Manifest.permission.READ_SMS:
                            permissionsArray.add(getString(R.string.nw_read_sms));
                            break;
                        default:
                            break;
                    }
                }
            }
            // Only the case where everything was granted reaches onPermissionGranted.
            if (isAllowed) {
                onPermissionGranted();
            } else {
                // Each denied permission gets a long toast, and onPermissionDenied waits so the
                // toasts can appear first: with one message it waits 3.5 s, with two it waits 6 s.
                if (permissionsArray.size() == 1) {
                    HelpingClass.makeToast(PermissionReqActivity.this, permissionsArray.get(0), Toast.LENGTH_LONG).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onPermissionDenied();
                        }
                    }, 3500L);
                } else if (permissionsArray.size() == 2) {
                    HelpingClass.makeToast(PermissionReqActivity.this, permissionsArray.get(0), Toast.LENGTH_LONG).show();
                    HelpingClass.makeToast(PermissionReqActivity.this, permissionsArray.get(1), Toast.LENGTH_LONG).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onPermissionDenied();
                        }
                    }, 6000L);
                } else if (permissionsArray.size() == 3) {
                    HelpingClass.makeToast(PermissionReqActivity.this, permissionsArray.get(0), Toast.LENGTH_LONG).show();
                    HelpingClass.makeToast(PermissionReqActivity.this, permissionsArray.get(1), Toast.LENGTH_LONG).show();
                    HelpingClass.makeToast(PermissionReqActivity.this, permissionsArray.get(2), Toast.LENGTH_LONG).show();
                    // Three messages wait twice: the outer 3.5 s post queues the inner 3.5 s post
                    // on the same handler, so onPermissionDenied runs about 7 s after the result.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Runnable permissionCheckRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    onPermissionDenied();
                                }
                            };

                            handler.postDelayed(permissionCheckRunnable, 3500L);
                        }
                    }, 3500L);

                } else {
                    HelpingClass.makeToast(PermissionReqActivity.this, permissionsArray.get(0), Toast.LENGTH_LONG).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onPermissionDenied();
                        }
                    }, 3500L);
                }
            }

            return;
        }
    }

    /**
     * Default denial handling. show_dialog_prompt makes showPrompt open the app settings page on
     * entry screens and restart the main menu elsewhere; subclasses may override this with their
     * own handling.
     */
    public void onPermissionDenied() {
        showPrompt(R.string.show_dialog_prompt, PermissionReqActivity.this);
    }

    /**
     * Called once every permission in the request has been granted; each subclass decides what to
     * continue with.
     */
    public abstract void onPermissionGranted();

    /**
     * Framework callback. It forwards to onRequestPermissionResult with grantResults and
     * permissions swapped into that method's parameter order.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onRequestPermissionResult(requestCode, grantResults, permissions);
    }

    /**
     * Requests the permissions if they have not been granted yet.
     */
    public void doIfNotGranted(Context context) {

        // Does nothing when the API level's set is already granted, so it can be called on every
        // visit.
        if (!isPermissionsGranted(context)) {
            requestPermit(context);
        }

    }

    public void doIfNotGrantedWithCamera(Context context) {
        // Camera variant: checks and requests the set that includes CAMERA.
        if (!isPermissionsGrantedWithCamera(context)) {
            requestPermitWithCamera(context);
        }

    }

    /**
     * Shows a {@link Snackbar} asking the user to grant the permissions.
     */
    public void showSnackBar() {
        // The Enable action opens the app settings page. The Snackbar is anchored to the window's
        // root decor view, so any screen can call this without a layout of its own.
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), getString(R.string.please_grant_permission_to_proceed), Snackbar.LENGTH_LONG).setAction(R.string.enable, view -> openGrantPermissionDialog(PermissionReqActivity.this, null));
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.SnackBarColor));
        // The cast assumes the Snackbar's view carries FrameLayout params. The bottom margin is in
        // raw pixels, so the gap differs across screen densities.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sbView.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        lp.bottomMargin = 144;
        sbView.setLayoutParams(lp);
        // Text is styled in code: 14 sp (the default unit of setTextSize), at most two lines,
        // white, with the Roboto regular font read from assets on each call.
        TextView textView = (snackbar.getView().findViewById(R.id.snackbar_text));
        textView.setTextSize(14);
        textView.setMaxLines(2);
        textView.setTextColor(getResources().getColor(R.color.colorWhite, null));
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/roboto_regular.ttf");
        textView.setTypeface(custom_font);
        // Not shown once the activity is finishing.
        if (!isFinishing()) {
            snackbar.show();
        }
    }

    /**
     * Empty click handlers that take a View; the screens that use them override them.
     */
    public void onBookTicketClicked(View view) {
    }

    public void onSeasonTicketClicked(View view) {
    }

    public void onQuickBookingClicked(View view) {
    }

    /**
     * Every finish, including the ones called from this class, plays the exit slide. The
     * transition call has to follow super.finish to apply to this close.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransitionExit();
    }

    /**
     * Every startActivity from these screens, including the many in this class, gets the enter
     * slide; overridePendingTransition only affects the transition started just before it.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransitionEnter();
    }

    /**
     * Same enter slide for the result-returning variant, which onQRBookingClicked uses.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransitionEnter();
    }

    /**
     * Overrides the pending Activity transition by performing the "Enter" animation.
     */
    protected void overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_from_right_uts, R.anim.slide_to_left_uts);
    }

    /**
     * Overrides the pending Activity transition by performing the "Exit" animation.
     */
    protected void overridePendingTransitionExit() {
        overridePendingTransition(R.anim.slide_from_left_uts, R.anim.slide_to_right_uts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The app signature is checked against the sign_uts value, and a mismatch ends the
            // whole process with System.exit(0). Any exception from the check is swallowed, and
            // the screen carries on.
            if (!BookingUtilsKt.isSignatureValid(this, new Utils().getValueFromKey("sign_uts", getString(R.string.appType)))) {
                System.exit(0);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Screens in this list get no menu at all: nothing is inflated, yet true is still
        // returned. All other screens inflate uts_menu_list and adjust it below.
        if (!((this instanceof NotificationResultActivity)
                || (this instanceof NotificationFragmentActivity)
                || (this instanceof LiveStationActivity)
                || (this instanceof Show_Ticket)
                || (this instanceof ForgotPasswordActivity)
                || (this instanceof Registration)
                || (this instanceof OtpValidationActivity)
                || (this instanceof EditAddressActivity)
                || (this instanceof JrnyTicketBookedActivity)
                || (this instanceof PftTicketBookedActivity)
                || (this instanceof SeasonTicketBookedActivity)
                || (this instanceof SearchStationActivity)
                || (this instanceof ProfileActivity)
                || (this instanceof CancelTicketActivity)
                || (this instanceof RWalletMainActivity)
                || (this instanceof HelpActivity)
                || (this instanceof QuickBookingActivity))
        ) {
            getMenuInflater().inflate(R.menu.uts_menu_list, menu);

            // Each call checks one item if its code equals the stored selected_lang, which
            // defaults to "en"; at most one of these calls matches.
            setLanguageItemChecked(menu, "hi", R.id.menu_item_hindi); // set hindi as selected
            setLanguageItemChecked(menu, "en", R.id.menu_item_english); // set english as selected

            setLanguageItemChecked(menu, "bn", R.id.menu_item_bengali);
            setLanguageItemChecked(menu, LocaleHelper.lang_code_kannada, R.id.menu_item_kannada);
            setLanguageItemChecked(menu, LocaleHelper.lang_code_marathi, R.id.menu_item_marathi);
            setLanguageItemChecked(menu, LocaleHelper.lang_code_oriya, R.id.menu_item_oriya);
            setLanguageItemChecked(menu, LocaleHelper.lang_code_telugu, R.id.menu_item_telugu);
            setLanguageItemChecked(menu, LocaleHelper.lang_code_malayalam, R.id.menu_item_malayalam);
            setLanguageItemChecked(menu, LocaleHelper.lang_code_tamil, R.id.menu_item_tamil);

            // Both user-id items show the stored mobile number, or IMEI slot 0 when none is
            // stored; the code below decides which one stays visible.
            menu.findItem(R.id.menu_item_user_id_1).setTitle(getString(R.string.user_id_menu_item, UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number, UtsApplication.getSharedData(this).getIMEI(0))));
            menu.findItem(R.id.menu_item_user_id_2).setTitle(getString(R.string.user_id_menu_item, UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number, UtsApplication.getSharedData(this).getIMEI(0))));
            // The language submenu starts hidden; only MainMenuActivity shows it again.
            menu.findItem(R.id.language_item).setVisible(false);

            // Login hides every account item. The notification item is hidden when the stored app
            // code equals the configured appCode_ima value and is offered as an action-bar icon
            // otherwise.
            if (this instanceof Login) {
                menu.findItem(R.id.menu_item_login).setVisible(false);
                menu.findItem(R.id.menu_item_register).setVisible(false);
                menu.findItem(R.id.menu_item_home).setVisible(false);
                menu.findItem(R.id.menu_item_user_id_1).setVisible(false);
                menu.findItem(R.id.menu_item_user_id_2).setVisible(false);
                menu.findItem(R.id.menu_item_log_out).setVisible(false);
                if (UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode).equals(new Utils().getValueFromKey("appCode_ima", getString(R.string.appType)))) {
                    menu.findItem(R.id.menu_item_notification).setVisible(false);
                } else {
                    menu.findItem(R.id.menu_item_notification).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
            } else if (this instanceof MainMenuActivity) {
                if (HelpingClass.isLoggedIn(this)) {
                    menu.findItem(R.id.menu_item_login).setVisible(false);
                    menu.findItem(R.id.menu_item_register).setVisible(false);
                    menu.findItem(R.id.menu_item_home).setVisible(false);
                    menu.findItem(R.id.menu_item_user_id_1).setVisible(false);
                    menu.findItem(R.id.menu_item_log_out).setVisible(true);
                    if (UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode).equals(new Utils().getValueFromKey("appCode_ima", getString(R.string.appType)))) {
                        menu.findItem(R.id.menu_item_notification).setVisible(false);
                    } else {
                        menu.findItem(R.id.menu_item_notification).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } else {
                    menu.findItem(R.id.menu_item_home).setVisible(false);
                    menu.findItem(R.id.menu_item_user_id_2).setVisible(false);
                    menu.findItem(R.id.menu_item_log_out).setVisible(false);
                }
                menu.findItem(R.id.language_item).setVisible(true);

            } else {
                if (HelpingClass.isLoggedIn(this)) {
                    menu.findItem(R.id.menu_item_login).setVisible(false);
                    menu.findItem(R.id.menu_item_register).setVisible(false);
                    menu.findItem(R.id.menu_item_notification).setVisible(false);
                    menu.findItem(R.id.menu_item_user_id_1).setVisible(false);
                    menu.findItem(R.id.menu_item_log_out).setVisible(false);
                    menu.findItem(R.id.menu_item_home).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                } else {
                    menu.findItem(R.id.menu_item_notification).setVisible(false);
                    menu.findItem(R.id.menu_item_user_id_2).setVisible(false);
                    menu.findItem(R.id.menu_item_log_out).setVisible(false);
                }
            }

            // The sync and old-history items appear only on BookingHistoryActivity. That screen
            // must implement InterFaceClass.MenuItemListener, because it is cast to one here and
            // in onOptionsItemSelected.
            menu.findItem(R.id.menu_item_sync_data).setVisible(false);
            menu.findItem(R.id.menu_item_old_history).setVisible(false);
            if (this instanceof BookingHistoryActivity) {
                menu.findItem(R.id.menu_item_sync_data).setVisible(true);
                menu.findItem(R.id.menu_item_old_history).setVisible(true);
                menu.findItem(R.id.menu_item_user_id_2).setVisible(false);
                menu.findItem(R.id.menu_item_home).setVisible(false);
                ((InterFaceClass.MenuItemListener) this).onCreateOptionsMenuN(menu);
            }
            // Both user-id items are hidden when the stored number equals IMEI slot 0, which is
            // also what the lookup returns when no number is saved. They are also hidden when the
            // app code is the appCode_ima value.
            if ((UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number, UtsApplication.getSharedData(getApplicationContext()).getIMEI(0)).equals(UtsApplication.getSharedData(getApplicationContext()).getIMEI(0))) || UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode).equals(new Utils().getValueFromKey("appCode_ima", getString(R.string.appType)))) {
                menu.findItem(R.id.menu_item_user_id_1).setVisible(false);
                menu.findItem(R.id.menu_item_user_id_2).setVisible(false);
            }
            // Under the appCode_ima app code the home item is hidden on every screen that has a
            // menu, overriding the choices above.
            if (UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode).equals(new Utils().getValueFromKey("appCode_ima", getString(R.string.appType)))) {
                menu.findItem(R.id.menu_item_home).setVisible(false);
            }
        }
        // Returns true even when nothing was inflated, so the empty menu is still treated as
        // displayed.
        return true;
    }

    private void setLanguageItemChecked(Menu menu, String selectedLang, int selectedId) {
        // Compares the stored language code, default "en", with the item's code; it never unchecks
        // other items.
        if (UtsApplication.getSharedData(PermissionReqActivity.this).getStringVar(R.string.selected_lang, "en").equals(selectedLang)) {
            menu.findItem(selectedId).setChecked(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Login from a booking screen (journey, season, QR journey or QR platform) also sets
        // requireCallForBalance before opening Login. From Show_Ticket the screen is passed to
        // HelpingClass.finishActivity, and SeasonIssueActivity finishes after either path.
        if (item.getItemId() == R.id.menu_item_login) {
            if (!(this instanceof BookJrnyTicketActivity) && !(this instanceof BookSeasonTicketActivity) && !(this instanceof QRJourneyActivity) && !(this instanceof QRPlatformActivity)) {
                Intent intent = new Intent(this, Login.class);
                intent.putExtra(Login.EXTRA_CALL_FOR_BOOKING, true);
                startActivity(intent);
                if (this instanceof Show_Ticket) {
                    HelpingClass.finishActivity(this);
                }
            } else {
                Intent intent = new Intent(this, Login.class);
                intent.putExtra(Login.EXTRA_CALL_FOR_BOOKING, true);
                UtsApplication.getSharedData(this).setVar(R.string.requireCallForBalance, true);
                startActivity(intent);
            }
            if (this instanceof SeasonIssueActivity) {
                finish();
            }
            return true;
        } else if (item.getItemId() == R.id.menu_item_register) {
            startActivity(new Intent(this, Registration.class));
            return true;
        } else if (item.getItemId() == R.id.menu_item_notification) {
            // The cursor is used only to ask whether any stored notification exists, and it is
            // closed at once. With none and no valid alert popups, a short toast is pinned top-end
            // just under the action bar; otherwise AlertNotifyActivity opens.
            Cursor notification = UtsApplication.getStationDbInstance(this).getNotification();
            boolean hasNotification = notification.moveToFirst();
            notification.close();
            if (!hasNotification && UtsApplication.getStationDbInstance(this).getAllValidAlertPopups().isEmpty()) {
                Toast noNotificationToast = HelpingClass.makeToast(this, R.string.no_notification_found, Toast.LENGTH_SHORT);
                HelpingClass.setGravity(Gravity.END | Gravity.TOP, 0, getActionBarHeight(), noNotificationToast);
                noNotificationToast.show();
            } else {
                startActivity(new Intent(this, AlertNotifyActivity.class));
            }
            return true;
        } else if (item.getItemId() == R.id.menu_item_home) {
            // Booking-flow screens simply finish and fall through to super.onOptionsItemSelected.
            // Every other screen opens MainMenuActivity with the home-button extra and reports the
            // item handled.
            if (this instanceof NormalBooking1Activity
                    || this instanceof SeasonRenewActivity
                    || this instanceof SeasonRenew1Activity
                    || this instanceof SeasonIssueActivity
                    || this instanceof QRJourneyActivity
                    || this instanceof QRPlatformActivity
                    || this instanceof BookJrnySinglePageActivity) {
                finish();
            } else {
                Intent intent = new Intent(this, MainMenuActivity.class);
                intent.putExtra(MainMenuActivity.EXTRA_CALL_FROM_HOME_BUTTON, true);
                startActivity(intent);
                return true;
            }
        } else if (item.getItemId() == R.id.menu_item_log_out) {
            // Log out differs by app code. For the appCode_uts value, the session id is reset to
            // the zero string, the isLoggedOut flag is set, and doOnLogOut closes the screens. For
            // other codes the WOL data is reset and MainMenuActivity restarts with
            // isCallFromSplash before this screen finishes.
            if (UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode).equals(new Utils().getValueFromKey("appCode_uts", getString(R.string.appType)))) {
                UtsApplication.getSharedData(this).saveVariable(R.string.sessionID, getString(R.string.zero));
                HelpingClass.makeToast(this, R.string.logged_out_text, Toast.LENGTH_SHORT).show();

                UtsApplication.getSharedData(this).setVar(R.string.isLoggedOut, true);
                doOnLogOut();
            } else {
                HelpingClass.setDataForWol(this);

                Intent intent = new Intent(this, MainMenuActivity.class);
                intent.putExtra("isCallFromSplash", true);
                startActivity(intent);

                finish();
            }
            return true;
        } else if (item.getItemId() == R.id.menu_item_sync_data || item.getItemId() == R.id.menu_item_old_history) {
            ((InterFaceClass.MenuItemListener) this).onOptionsItemSelectedN(item);
        } else if (item.getItemId() == R.id.menu_item_hindi) {
            // Language items mark themselves checked and switch the locale. Like the sync items
            // above, they fall through to super.onOptionsItemSelected.
            changeLocale(item, "hi");
        } else if (item.getItemId() == R.id.menu_item_english) {
            changeLocale(item, "en");
        } else if (item.getItemId() == R.id.menu_item_bengali) {
            changeLocale(item, "bn");
        } else if (item.getItemId() == R.id.menu_item_kannada) {
            changeLocale(item, LocaleHelper.lang_code_kannada);
        } else if (item.getItemId() == R.id.menu_item_marathi) {
            changeLocale(item, LocaleHelper.lang_code_marathi);
        } else if (item.getItemId() == R.id.menu_item_oriya) {
            changeLocale(item, LocaleHelper.lang_code_oriya);
        } else if (item.getItemId() == R.id.menu_item_telugu) {
            changeLocale(item, LocaleHelper.lang_code_telugu);
        } else if (item.getItemId() == R.id.menu_item_malayalam) {
            changeLocale(item, LocaleHelper.lang_code_malayalam);
        } else if (item.getItemId() == R.id.menu_item_tamil) {
            changeLocale(item, LocaleHelper.lang_code_tamil);
        }
        // Items not returned above, including the language items, the sync items and the home item
        // on booking screens, reach the AppCompat default handling.
        return super.onOptionsItemSelected(item);
    }


    private void changeLocale(MenuItem item, String languageCode) {
        // The item is checked at once, while LocaleHelper.setLocale runs on the network I/O
        // executor. recreate is posted back to the UI thread only after setLocale returns, so the
        // rebuilt activity passes through attachBaseContext with the new setting already saved.
        item.setChecked(true);
        AppExecutors.getInstance()
                .getNetworkIO()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        LocaleHelper.setLocale(PermissionReqActivity.this, languageCode);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recreate();
                            }
                        });
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        // Order matters in onStart: session handling and the home redirect come first, then WOL
        // data for guests, the MSISDN check and the open-time stamp, and then the integrity
        // checks. The first integrity check that fails shows its dialog and returns, skipping both
        // the pending-booking recovery and invalidateOptionsMenu.
        super.onStart();


        // An expired token stamps the current time as the session-expiry time, and a logged-in
        // user is sent to the main menu. The go-home check is made only when the token is still
        // valid.
        if (HelpingClass.isTokenExpired(this)) {
            UtsApplication.getSharedData(this).saveVariable(R.string.currentTimeForSessionExpire, String.valueOf(HelpingClass.getCurrentTime()));
            if (HelpingClass.isLoggedIn(this)) {
                HelpingClass.startMainMenuOnSessionExpire(this);
            }
        } else if (HelpingClass.isRequiredToGoHomePage(this)) {
            HelpingClass.navigateToHome(this);
        }
        // Guests get their WOL data reset on every start.
        if (!HelpingClass.isLoggedIn(this)) {
            HelpingClass.setDataForWol(this);
        }
        // Resets WOL data when the show-ticket number and the logged-in mobile number differ.
        validateMSISDN();


        // Records when this screen came to the front, as the string form of
        // HelpingClass.getCurrentTime.
        UtsApplication.getSharedData(this).saveVariable(R.string.applicationOpenTime, String.valueOf(HelpingClass.getCurrentTime()));

        // An emulator ends the process outright, before any dialog is shown.
        if (BookingUtilsKt.isEmulator()) {
            System.exit(0);
        }

        // Developer options, USB debugging, wifi debugging and proxy use are checked in that
        // order, and only the first hit is reported. In the first three dialogs the Settings
        // button opens developer options and swallows any exception; the early return leaves the
        // menu as it was.
        if (HelpingClass.checkIfDeveloperOptionEnabled(this)) {
            new CustomAlertDialog().createDialog(this, Integer.valueOf(R.drawable.error_uts), null, "Developer options are enabled. Turn off Developer options in Settings to continue.", null, null, getString(R.string.settings), null, null, new OnClickListener() {
                @Override
                public void onClick(View view, Dialog dialog) {
                    dialog.cancel();
                    try {
                        BookingUtilsKt.openDeveloperOptions(PermissionReqActivity.this);
                    } catch (Exception e) {
                    }
                }
            }, false, false);

            return;

        } else if (HelpingClass.checkIfUSBDebuggingOptionsEnabled(this)) {
            new CustomAlertDialog().createDialog(this, Integer.valueOf(R.drawable.error_uts), null, "USB debugging is enabled. Turn it off in Settings to continue.", null, null, getString(R.string.settings), null, null, new OnClickListener() {
                @Override
                public void onClick(View view, Dialog dialog) {
                    dialog.cancel();
                    try {
                        BookingUtilsKt.openDeveloperOptions(PermissionReqActivity.this);
                    } catch (Exception e) {
                    }
                }
            }, false, false);

            return;
        } else if (HelpingClass.isWifiDebuggingEnabled(this)) {
            new CustomAlertDialog().createDialog(this, Integer.valueOf(R.drawable.error_uts), null, "Wifi debugging is enabled. Turn it off in Settings to continue.", null, null, getString(R.string.settings), null, null, new OnClickListener() {
                @Override
                public void onClick(View view, Dialog dialog) {
                    dialog.cancel();
                    try {
                        BookingUtilsKt.openDeveloperOptions(PermissionReqActivity.this);
                    } catch (Exception e) {
                    }
                }
            }, false, false);
            return;
        } else if (BookingUtilsKt.isUsingProxy(this)) {
            new CustomAlertDialog().createDialog(this, Integer.valueOf(R.drawable.error_uts), null, "Proxy network detected. Please disable proxy settings to continue.", null, null, getString(R.string.exit_text), null, null, new OnClickListener() {
                @Override
                public void onClick(View view, Dialog dialog) {
                    dialog.cancel();
                    System.exit(0);
                }
            }, false, false);

            return;
        } else if (!Util.isAutomaticTimeEnabled(PermissionReqActivity.this)) {

            new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), null, getString(R.string.automatic_time_zone_to_be_enabled), null, null, getString(R.string.settings), null, null, new OnClickListener() {
                @Override
                public void onClick(View view, Dialog dialog) {
                    dialog.cancel();
                    Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                    try {
                        startActivity(intent);
                    } catch (Exception ex) {
                        Intent intent1 = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent1);
                    }
                }
            }, false, false);
        } else {
            // Runs only when every check above passes; Util removes a valid season ticket whose
            // IMEI no longer matches this device.
            if (Util.isHavingValidSeasonTicket(this)) {
                Util.deleteTicketIfIMEIMismatch(this);
            }

            // Pending-booking recovery happens only on MainMenuActivity for a logged-in user.
            if (this instanceof MainMenuActivity) {
                if (HelpingClass.isLoggedIn(this)) {
                    if (SaveBooking.Companion.isAnyEligibleSavedTicket(this)) {
                        SaveBooking saveBooking = SaveBooking.Companion.getSavedBooking(this);
                        if (saveBooking != null) {
                            // A booking saved under the CPS payment mode is settled by syncing
                            // tickets from the server; any other mode asks the user first.
                            if (saveBooking.getPaymentMode().equals(PaymentMode.CPS.name())) {
                                syncTickets(saveBooking);
                            } else {
                                // The dialog offers Cancel or Book; the Book button queries the
                                // last payment status.
                                new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.payment_issue), BookingUtilsKt.getPaymentIssueMessage(saveBooking, PermissionReqActivity.this), getString(R.string.cancel_text), null, getString(R.string.book_tkt_text), (view, dialog) -> {
                                    // Cancel clears the saved booking, so the dialog does not
                                    // return on the next start.
                                    dialog.cancel();
                                    SaveBooking.Companion.clearBookingData(PermissionReqActivity.this);
                                }, null, (view, dialog) -> {
                                    dialog.cancel();
                                    // The progress bar shows until the status callback, which
                                    // dismisses it before anything else.
                                    showProgressBar();
                                    SaveBooking.Companion.getLastPaymentStatus(PermissionReqActivity.this, saveBooking, (respDataKotlin, respCodeKotlin, respMessageKotlin) -> {
                                        JSONObject jbobj;
                                        String respMessage;
                                        try {
                                            dismissProgressBar();
                                            // Every failure path in this callback clears the saved
                                            // booking before showing its dialog, so a failed
                                            // recovery is not offered again.
                                            jbobj = new JSONObject(respDataKotlin);
                                            respMessage = jbobj.getString("respMessage");
                                            if ((jbobj.getInt("respCode") == 0) && respMessage.equalsIgnoreCase("success")) {
                                                String cpgResponse = jbobj.getString("cpgResponse");
                                                JSONObject jsonObject = new JSONObject(cpgResponse);
                                                // Gateway status 1 on the outer cpgResponse leads to
                                                // decrypting encdata; any other status is treated as
                                                // a generic error.
                                                if (jsonObject.getInt("status") == 1) {

                                                    // PaymentInfo is rebuilt from the keyData
                                                    // preference; when fromJson gives null, the
                                                    // fallbacks below apply.
                                                    PaymentInfo paymentInfo = PaymentInfo.Companion.fromJson(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.keyData));
                                                    String paykey;
                                                    // With stored PaymentInfo, the key and IV come from
                                                    // its pay status. Without it, the configured
                                                    // paymentStatusKey is used and the IV is null.
                                                    if (((paymentInfo != null))) {
                                                        paykey = PaymentInfo.getKey(paymentInfo.getPayStatus());
                                                    } else {
                                                        paykey = new Utils().getValueFromKey("paymentStatusKey", getString(R.string.appType));
                                                    }
                                                    // decryptHex takes the hex-encoded encdata with the
                                                    // chosen key and IV. An exception here lands in the
                                                    // catch below, which also clears the booking.
                                                    String paymentDataAES256String = CPGIntegration.decryptHex(jsonObject.getString("encdata"), paykey, ((paymentInfo != null)) ? PaymentInfo.getIV(paymentInfo.getPayStatus()) : null);
                                                    JSONObject jsonObjectAES = new JSONObject(paymentDataAES256String);
                                                    // The decrypted payment must also report status 1
                                                    // and match the saved fare and reference id;
                                                    // otherwise the user is told the money will be
                                                    // refunded.
                                                    if (jsonObjectAES.getInt("status") == 1) {
                                                        if (WebViewCallsActivity.isMatchedIDNAmount(jsonObjectAES, saveBooking.getBookingFare(), saveBooking.getBookingReferenceId())) {
                                                            bookForPendingTxn(saveBooking, jsonObjectAES);
                                                        } else {
                                                            SaveBooking.Companion.clearBookingData(PermissionReqActivity.this);
                                                            new DialogBox(PermissionReqActivity.this, getString(R.string.payment_failed), getString(R.string.refunded_within_5_to_7_working_days), 'E').setmFinishFlag(false);

                                                        }
                                                    } else {
                                                        SaveBooking.Companion.clearBookingData(PermissionReqActivity.this);
                                                        new DialogBox(PermissionReqActivity.this, getString(R.string.payment_failed), getString(R.string.refunded_within_5_to_7_working_days), 'E').setmFinishFlag(false);
                                                    }

                                                } else {
                                                    SaveBooking.Companion.clearBookingData(PermissionReqActivity.this);
                                                    new DialogBox(PermissionReqActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);

                                                }

                                            } else {
                                                SaveBooking.Companion.clearBookingData(PermissionReqActivity.this);
                                                new DialogBox(PermissionReqActivity.this, getString(R.string.alert_title), respMessage, 'E').setmFinishFlag(false);
                                            }
                                        } catch (Exception e) {
                                            SaveBooking.Companion.clearBookingData(PermissionReqActivity.this);
                                            new DialogBox(PermissionReqActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                                        }
                                        // The Kotlin callback expects a return value; null is
                                        // returned since nothing uses it.
                                        return null;
                                    });
                                }, false, false, 17, 17);
                            }
                        }
                    } else {
                        // With no saved booking, a password login on a device with biometrics
                        // available offers biometric login once. Both buttons record that the
                        // prompt was shown, so it does not appear again.
                        if (BiometricManagerKt.checkBiometricAvailability(this)) {
                            boolean isAlreadyShown = BiometricManagerKt.isBiometricPromptDisplayed(this);
                            if (BiometricManagerKt.getLastLoginType(PermissionReqActivity.this) == LoginType.PWD && !isAlreadyShown) {
                                new CustomAlertDialog().createDialog(this, Integer.valueOf(R.drawable.error_uts), getString(R.string.enable_biometric), getString(R.string.do_you_want_to_enable_biometric_authentication), getString(R.string.skip_caps), null, getString(R.string.enable), (view, dialog) -> {
                                    dialog.cancel();
                                    // Skip turns biometric login off for the app.
                                    BiometricManagerKt.saveIsBiometricPromptDisplayed(true, this);
                                    BiometricManagerKt.saveIsBiometricEnabledForApp(false, this);
                                }, null, (view, dialog) -> {
                                    dialog.cancel();
                                    BiometricManagerKt.saveIsBiometricPromptDisplayed(true, this);
                                    // Enable runs the system biometric setup, and its true or
                                    // false result is stored as the app's biometric setting.
                                    BiometricManagerKt.setupBiometricPrompt(this, isEnable -> {
                                        BiometricManagerKt.saveIsBiometricEnabledForApp(isEnable, this);
                                        return null;
                                    });
                                }, false, false, 17, 17);
                            }
                        }
                    }
                }
            }

        }

        // Rebuilds the options menu so login-state changes made above show up; the early returns
        // skip it.
        invalidateOptionsMenu();
    }

    /**
     * Resumes a booking whose payment the gateway confirmed. Each case copies gateway fields from
     * the decrypted payment JSON into the saved booking model, calls that booking type's API,
     * checks the returned ticket's checksum, stores non-paper tickets in the ticket database and
     * opens the matching booked-ticket screen. Booking types not listed in the switch do nothing.
     */
    private void bookForPendingTxn(SaveBooking saveBooking, JSONObject jsonObjectAES) {
        switch (saveBooking.getBookingType()) {
            case SEASON_SINGLE_ISSUE:
                SeasonSingleIssue seasonSingleIssue = (SeasonSingleIssue) saveBooking.getBookingData();

                // optString returns an empty string for a missing key. Empty text is stored as a
                // single space, so bankCode, cpgId, bankRefNo, appTxnId and timestamp are never
                // sent empty.
                String paymentMode = jsonObjectAES.optString("bankCode");
                seasonSingleIssue.setPaymentMode(TextUtils.isEmpty(paymentMode) ? " " : paymentMode);

                String cpgTxnId = jsonObjectAES.optString("cpgId");
                seasonSingleIssue.setCpgTxnID(TextUtils.isEmpty(cpgTxnId) ? " " : cpgTxnId);

                String bankRefId = jsonObjectAES.optString("bankRefNo");
                seasonSingleIssue.setBankReferenceNo(TextUtils.isEmpty(bankRefId) ? " " : bankRefId);

                String referenceId = jsonObjectAES.optString("appTxnId");
                seasonSingleIssue.setReferenceID(TextUtils.isEmpty(referenceId) ? " " : referenceId);

                String paymentConfirmTime = jsonObjectAES.optString("timestamp");
                seasonSingleIssue.setPaymentConfirmTime(TextUtils.isEmpty(paymentConfirmTime) ? " " : paymentConfirmTime);

                // Status and message are copied verbatim, even when they are empty.
                String paymentStatus = jsonObjectAES.optString("status");
                seasonSingleIssue.setPaymentStatus(paymentStatus);

                String cpgErrorMessage = jsonObjectAES.optString("message");
                seasonSingleIssue.setCpgErrorMessage(cpgErrorMessage);

                // The gateway amount is divided by 100, so 1500 is stored as "15.0".
                String bankDeductedAmount = String.valueOf(jsonObjectAES.optDouble("amount") / 100);
                seasonSingleIssue.setBankDeductedAmount(bankDeductedAmount);

                // Writes the updated model back into the saved booking.
                saveBooking.setBookingData(seasonSingleIssue);

                Timber.tag("TAG").d(seasonSingleIssue.toJson());
                showProgressBar();

                // The booking callback dismisses both the progress bar and the dialog helper
                // before parsing the response.
                SeasonSingleIssue.Companion.bookSeasonIssueSingleRoute(PermissionReqActivity.this, seasonSingleIssue, (respDataKotlin, respCodeKotlin, respMessageKotlin) -> {
                    Timber.tag("TAG").d(respDataKotlin);
                    dismissProgressBar();
                    dismissDialog();
                    try {
                        final DBSQLiteOpenHelper ticketDb = (UtsApplication.getTicketDbInstance(PermissionReqActivity.this));
                        JSONObject jbobj = new JSONObject(respDataKotlin);
                        String respMessage = jbobj.getString("respMessage");
                        if ((jbobj.getInt("respCode") == 0) && respMessage.equalsIgnoreCase("success")) {
                            // The saved booking is cleared as soon as the server reports success,
                            // before the checksum is checked, so the recovery prompt will not
                            // appear again even if the ticket is rejected below.
                            SaveBooking.Companion.clearBookingData(PermissionReqActivity.this);
                            // The ticket number is the first five characters plus the five after
                            // the first '#'. For "ABCDExyz#FGHIJ|hhhh", the number is
                            // "ABCDEFGHIJ", the hashed part is "ABCDExyz#FGHIJ", and the checksum
                            // is "hhhh", taken after skipping one more character.
                            String UTS = jbobj.getString("encrypted").substring(0, 5) + jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 1, jbobj.getString("encrypted").indexOf('#') + 6);
                            String chkSum = jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 7);
                            // On a checksum mismatch the ticket is neither stored nor shown; OK
                            // sets result 1 with returnValue 1 for whoever launched this screen.
                            if (!chkSum.equals(HashGenerator.getHashValue(jbobj.getString("encrypted").substring(0, jbobj.getString("encrypted").indexOf('#') + 6)))) {
                                new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.book_tkt_text), getString(R.string.error_in_rec_tkt_resp_text), null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                                    dialog.cancel();
                                    Intent intent = new Intent();
                                    intent.putExtra("returnValue", 1);
                                    setResult(1, intent);
                                }, false, true);
                                return null;
                            }

                            // Mode 1 is labelled paper and mode 2 paperless, and any other mode
                            // keeps the QR label. Paper tickets (mode 1) are not written to the
                            // ticket database.
                            int mode = Integer.parseInt(seasonSingleIssue.getBookingMode());
                            String TicketType = getString(R.string.qr);
                            if (mode == 1) {
                                TicketType = getString(R.string.paper);
                            } else if (mode == 2) {
                                TicketType = getString(R.string.paperless);
                            }

                            if (mode != 1) {
                                HelpingClass.commitData(ticketDb, jbobj.getString("encrypted"));
                            }
                            // The cipher text between index 5 and the first '#' ("xyz" in the
                            // example above) is decrypted with the mobile number and the ticket
                            // number.
                            String Result = Decryption.WSDecrypt(jbobj.getString("encrypted").substring(5, jbobj.getString("encrypted").indexOf('#')), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), UTS);

                            try {
                                Intent intent = new Intent(PermissionReqActivity.this, SeasonTicketBookedActivity.class);
                                intent.putExtra("utsNumber", UTS);
                                intent.putExtra("output", Result);
                                // A single-route issue passes clusterID "0"; the other season
                                // cases pass the model's cluster id.
                                intent.putExtra("clusterID", "0");
                                intent.putExtra("UTSTKTTYPE", TicketType);
                                // The launcher has no listener, so the booked screen's result is
                                // dropped. If that screen cannot be found, this activity is passed
                                // to HelpingClass.finishActivity.
                                launchSeason.launch(intent);
                            } catch (ActivityNotFoundException exception) {
                                HelpingClass.finishActivity(PermissionReqActivity.this);
                            }
                        } else {
                            // On a server refusal its message is shown, and OK sets result 1 and
                            // hides the progress bar.
                            new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                                dialog.cancel();
                                Intent intent = new Intent();
                                intent.putExtra("returnValue", 1);
                                setResult(1, intent);
                                dismissProgressBar();
                            }, false, true);
                        }
                    } catch (Exception exe) {
                        // JSON errors and a non-numeric booking mode end here with a generic error
                        // dialog.
                        new DialogBox(PermissionReqActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                    }

                    return null;
                });

                break;

            case SEASON_SINGLE_RENEW:
                // Single-route renewal follows the same flow, but its setters are named
                // setCpgTxnId and setReferenceId.
                SeasonSingleRenew seasonSingleRenew = (SeasonSingleRenew) saveBooking.getBookingData();

                paymentMode = jsonObjectAES.optString("bankCode");
                seasonSingleRenew.setPaymentMode(TextUtils.isEmpty(paymentMode) ? " " : paymentMode);

                cpgTxnId = jsonObjectAES.optString("cpgId");
                seasonSingleRenew.setCpgTxnId(TextUtils.isEmpty(cpgTxnId) ? " " : cpgTxnId);

                bankRefId = jsonObjectAES.optString("bankRefNo");
                seasonSingleRenew.setBankReferenceNo(TextUtils.isEmpty(bankRefId) ? " " : bankRefId);

                referenceId = jsonObjectAES.optString("appTxnId");
                seasonSingleRenew.setReferenceId(TextUtils.isEmpty(referenceId) ? " " : referenceId);

                paymentConfirmTime = jsonObjectAES.optString("timestamp");
                seasonSingleRenew.setPaymentConfirmTime(TextUtils.isEmpty(paymentConfirmTime) ? " " : paymentConfirmTime);

                paymentStatus = jsonObjectAES.optString("status");
                seasonSingleRenew.setPaymentStatus(paymentStatus);

                cpgErrorMessage = jsonObjectAES.optString("message");
                seasonSingleRenew.setCpgErrorMessage(cpgErrorMessage);

                bankDeductedAmount = String.valueOf(jsonObjectAES.optDouble("amount") / 100);
                seasonSingleRenew.setBankDeductedAmount(bankDeductedAmount);

                saveBooking.setBookingData(seasonSingleRenew);

                Timber.tag("TAG").d(seasonSingleRenew.toJson());
                showProgressBar();

                // The renewal booking call; its response is handled the same way as a single-route
                // issue.
                SeasonSingleRenew.Companion.bookSeasonRenewSingleRoute(PermissionReqActivity.this, seasonSingleRenew, (respDataKotlin, respCodeKotlin, respMessageKotlin) -> {
                    Timber.tag("TAG").d(respDataKotlin);
                    dismissProgressBar();
                    dismissDialog();
                    try {
                        final DBSQLiteOpenHelper ticketDb = (UtsApplication.getTicketDbInstance(PermissionReqActivity.this));
                        JSONObject jbobj = new JSONObject(respDataKotlin);
                        String respMessage = jbobj.getString("respMessage");
                        if ((jbobj.getInt("respCode") == 0) && respMessage.equalsIgnoreCase("success")) {
                            SaveBooking.Companion.clearBookingData(PermissionReqActivity.this);
                            String UTS = jbobj.getString("encrypted").substring(0, 5) + jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 1, jbobj.getString("encrypted").indexOf('#') + 6);
                            String chkSum = jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 7);
                            if (!chkSum.equals(HashGenerator.getHashValue(jbobj.getString("encrypted").substring(0, jbobj.getString("encrypted").indexOf('#') + 6)))) {
                                new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.book_tkt_text), getString(R.string.error_in_rec_tkt_resp_text), null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                                    dialog.cancel();
                                    Intent intent = new Intent();
                                    intent.putExtra("returnValue", 1);
                                    setResult(1, intent);
                                }, false, true);
                                return null;
                            }

                            int mode = Integer.parseInt(seasonSingleRenew.getBookingMode());
                            String TicketType = getString(R.string.qr);
                            if (mode == 1) {
                                TicketType = getString(R.string.paper);
                            } else if (mode == 2) {
                                TicketType = getString(R.string.paperless);
                            }

                            if (mode != 1) {
                                HelpingClass.commitData(ticketDb, jbobj.getString("encrypted"));
                            }
                            String Result = Decryption.WSDecrypt(jbobj.getString("encrypted").substring(5, jbobj.getString("encrypted").indexOf('#')), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), UTS);

                            try {
                                Intent intent = new Intent(PermissionReqActivity.this, SeasonTicketBookedActivity.class);
                                intent.putExtra("utsNumber", UTS);
                                intent.putExtra("output", Result);
                                // The cluster id comes from the renewal model.
                                intent.putExtra("clusterID", seasonSingleRenew.getClusterId());
                                intent.putExtra("UTSTKTTYPE", TicketType);
                                launchSeason.launch(intent);
                            } catch (ActivityNotFoundException exception) {
                                HelpingClass.finishActivity(PermissionReqActivity.this);
                            }
                        } else {
                            new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                                dialog.cancel();
                                Intent intent = new Intent();
                                intent.putExtra("returnValue", 1);
                                setResult(1, intent);
                                dismissProgressBar();
                            }, false, true);
                        }
                    } catch (Exception exe) {
                        new DialogBox(PermissionReqActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                    }

                    return null;
                });

                break;

            case SEASON_MULTI_ISSUE:
                // Multi-route issue uses the same field copying and response handling, with the
                // model's cluster id.
                SeasonMultiIssue seasonMultiIssue = (SeasonMultiIssue) saveBooking.getBookingData();

                paymentMode = jsonObjectAES.optString("bankCode");
                seasonMultiIssue.setPaymentMode(TextUtils.isEmpty(paymentMode) ? " " : paymentMode);

                cpgTxnId = jsonObjectAES.optString("cpgId");
                seasonMultiIssue.setCpgTxnID(TextUtils.isEmpty(cpgTxnId) ? " " : cpgTxnId);

                bankRefId = jsonObjectAES.optString("bankRefNo");
                seasonMultiIssue.setBankReferenceNo(TextUtils.isEmpty(bankRefId) ? " " : bankRefId);

                referenceId = jsonObjectAES.optString("appTxnId");
                seasonMultiIssue.setReferenceID(TextUtils.isEmpty(referenceId) ? " " : referenceId);

                paymentConfirmTime = jsonObjectAES.optString("timestamp");
                seasonMultiIssue.setPaymentConfirmTime(TextUtils.isEmpty(paymentConfirmTime) ? " " : paymentConfirmTime);

                paymentStatus = jsonObjectAES.optString("status");
                seasonMultiIssue.setPaymentStatus(paymentStatus);

                cpgErrorMessage = jsonObjectAES.optString("message");
                seasonMultiIssue.setCpgErrorMessage(cpgErrorMessage);

                bankDeductedAmount = String.valueOf(jsonObjectAES.optDouble("amount") / 100);
                seasonMultiIssue.setBankDeductedAmount(bankDeductedAmount);

                saveBooking.setBookingData(seasonMultiIssue);

                Timber.tag("TAG").d(seasonMultiIssue.toJson());
                showProgressBar();

                // Calls the multi-route issue API; the response handling matches the single-route
                // cases.
                SeasonMultiIssue.Companion.bookSeasonIssueMultiRoute(PermissionReqActivity.this, seasonMultiIssue, (respDataKotlin, respCodeKotlin, respMessageKotlin) -> {
                    Timber.tag("TAG").d(respDataKotlin);
                    dismissProgressBar();
                    dismissDialog();
                    try {
                        final DBSQLiteOpenHelper ticketDb = (UtsApplication.getTicketDbInstance(PermissionReqActivity.this));
                        JSONObject jbobj = new JSONObject(respDataKotlin);
                        String respMessage = jbobj.getString("respMessage");
                        if ((jbobj.getInt("respCode") == 0) && respMessage.equalsIgnoreCase("success")) {
                            SaveBooking.Companion.clearBookingData(PermissionReqActivity.this);
                            String UTS = jbobj.getString("encrypted").substring(0, 5) + jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 1, jbobj.getString("encrypted").indexOf('#') + 6);
                            String chkSum = jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 7);
                            if (!chkSum.equals(HashGenerator.getHashValue(jbobj.getString("encrypted").substring(0, jbobj.getString("encrypted").indexOf('#') + 6)))) {
                                new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.book_tkt_text), getString(R.string.error_in_rec_tkt_resp_text), null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                                    dialog.cancel();
                                    Intent intent = new Intent();
                                    intent.putExtra("returnValue", 1);
                                    setResult(1, intent);
                                }, false, true);
                                return null;
                            }

                            int mode = Integer.parseInt(seasonMultiIssue.getBookingMode());
                            String TicketType = getString(R.string.qr);
                            if (mode == 1) {
                                TicketType = getString(R.string.paper);
                            } else if (mode == 2) {
                                TicketType = getString(R.string.paperless);
                            }

                            if (mode != 1) {
                                HelpingClass.commitData(ticketDb, jbobj.getString("encrypted"));
                            }
                            String Result = Decryption.WSDecrypt(jbobj.getString("encrypted").substring(5, jbobj.getString("encrypted").indexOf('#')), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), UTS);

                            try {
                                Intent intent = new Intent(PermissionReqActivity.this, SeasonTicketBookedActivity.class);
                                intent.putExtra("utsNumber", UTS);
                                intent.putExtra("output", Result);
                                intent.putExtra("clusterID", seasonMultiIssue.getClusterId());
                                intent.putExtra("UTSTKTTYPE", TicketType);
                                launchSeason.launch(intent);
                            } catch (ActivityNotFoundException exception) {
                                HelpingClass.finishActivity(PermissionReqActivity.this);
                            }
                        } else {
                            new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                                dialog.cancel();
                                Intent intent = new Intent();
                                intent.putExtra("returnValue", 1);
                                setResult(1, intent);
                                dismissProgressBar();
                            }, false, true);
                        }
                    } catch (Exception exe) {
                        new DialogBox(PermissionReqActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                    }

                    return null;
                });

                break;

            case SEASON_MULTI_RENEW:
                // Multi-route renewal, using the renewal setter names setCpgTxnId and
                // setReferenceId.
                SeasonMultiRenew seasonMultiRenew = (SeasonMultiRenew) saveBooking.getBookingData();

                paymentMode = jsonObjectAES.optString("bankCode");
                seasonMultiRenew.setPaymentMode(TextUtils.isEmpty(paymentMode) ? " " : paymentMode);

                cpgTxnId = jsonObjectAES.optString("cpgId");
                seasonMultiRenew.setCpgTxnId(TextUtils.isEmpty(cpgTxnId) ? " " : cpgTxnId);

                bankRefId = jsonObjectAES.optString("bankRefNo");
                seasonMultiRenew.setBankReferenceNo(TextUtils.isEmpty(bankRefId) ? " " : bankRefId);

                referenceId = jsonObjectAES.optString("appTxnId");
                seasonMultiRenew.setReferenceId(TextUtils.isEmpty(referenceId) ? " " : referenceId);

                paymentConfirmTime = jsonObjectAES.optString("timestamp");
                seasonMultiRenew.setPaymentConfirmTime(TextUtils.isEmpty(paymentConfirmTime) ? " " : paymentConfirmTime);

                paymentStatus = jsonObjectAES.optString("status");
                seasonMultiRenew.setPaymentStatus(paymentStatus);

                cpgErrorMessage = jsonObjectAES.optString("message");
                seasonMultiRenew.setCpgErrorMessage(cpgErrorMessage);

                bankDeductedAmount = String.valueOf(jsonObjectAES.optDouble("amount") / 100);
                seasonMultiRenew.setBankDeductedAmount(bankDeductedAmount);

                saveBooking.setBookingData(seasonMultiRenew);

                Timber.tag("TAG").d(seasonMultiRenew.toJson());
                showProgressBar();

                // Response handling for the multi-route renewal is the same as for the other
                // season cases.
                SeasonMultiRenew.Companion.bookSeasonRenewMultiRoute(PermissionReqActivity.this, seasonMultiRenew, (respDataKotlin, respCodeKotlin, respMessageKotlin) -> {
                    Timber.tag("TAG").d(respDataKotlin);
                    dismissProgressBar();
                    dismissDialog();
                    try {
                        final DBSQLiteOpenHelper ticketDb = (UtsApplication.getTicketDbInstance(PermissionReqActivity.this));
                        JSONObject jbobj = new JSONObject(respDataKotlin);
                        String respMessage = jbobj.getString("respMessage");
                        if ((jbobj.getInt("respCode") == 0) && respMessage.equalsIgnoreCase("success")) {
                            SaveBooking.Companion.clearBookingData(PermissionReqActivity.this);
                            String UTS = jbobj.getString("encrypted").substring(0, 5) + jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 1, jbobj.getString("encrypted").indexOf('#') + 6);
                            String chkSum = jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 7);
                            if (!chkSum.equals(HashGenerator.getHashValue(jbobj.getString("encrypted").substring(0, jbobj.getString("encrypted").indexOf('#') + 6)))) {
                                new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.book_tkt_text), getString(R.string.error_in_rec_tkt_resp_text), null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                                    dialog.cancel();
                                    Intent intent = new Intent();
                                    intent.putExtra("returnValue", 1);
                                    setResult(1, intent);
                                }, false, true);
                                return null;
                            }

                            int mode = Integer.parseInt(seasonMultiRenew.getBookingMode());
                            String TicketType = getString(R.string.qr);
                            if (mode == 1) {
                                TicketType = getString(R.string.paper);
                            } else if (mode == 2) {
                                TicketType = getString(R.string.paperless);
                            }

                            if (mode != 1) {
                                HelpingClass.commitData(ticketDb, jbobj.getString("encrypted"));
                            }
                            String Result = Decryption.WSDecrypt(jbobj.getString("encrypted").substring(5, jbobj.getString("encrypted").indexOf('#')), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), UTS);

                            try {
                                Intent intent = new Intent(PermissionReqActivity.this, SeasonTicketBookedActivity.class);
                                intent.putExtra("utsNumber", UTS);
                                intent.putExtra("output", Result);
                                intent.putExtra("clusterID", seasonMultiRenew.getClusterId());
                                intent.putExtra("UTSTKTTYPE", TicketType);
                                launchSeason.launch(intent);
                            } catch (ActivityNotFoundException exception) {
                                HelpingClass.finishActivity(PermissionReqActivity.this);
                            }
                        } else {
                            new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                                dialog.cancel();
                                Intent intent = new Intent();
                                intent.putExtra("returnValue", 1);
                                setResult(1, intent);
                                dismissProgressBar();
                            }, false, true);
                        }
                    } catch (Exception exe) {
                        new DialogBox(PermissionReqActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                    }

                    return null;
                });

                break;

            case JOURNEY_NORMAL:
                // Normal journey booking. Unlike the season cases, the message shown depends on
                // the mode, and the booked screen gets route, source and destination.
                Journey journey = (Journey) saveBooking.getBookingData();

                paymentMode = jsonObjectAES.optString("bankCode");
                journey.setPaymentMode(TextUtils.isEmpty(paymentMode) ? " " : paymentMode);

                cpgTxnId = jsonObjectAES.optString("cpgId");
                journey.setCpgTxnID(TextUtils.isEmpty(cpgTxnId) ? " " : cpgTxnId);

                bankRefId = jsonObjectAES.optString("bankRefNo");
                journey.setBankReferenceNo(TextUtils.isEmpty(bankRefId) ? " " : bankRefId);

                referenceId = jsonObjectAES.optString("appTxnId");
                journey.setReferenceID(TextUtils.isEmpty(referenceId) ? " " : referenceId);

                paymentConfirmTime = jsonObjectAES.optString("timestamp");
                journey.setPaymentConfirmTime(TextUtils.isEmpty(paymentConfirmTime) ? " " : paymentConfirmTime);

                paymentStatus = jsonObjectAES.optString("status");
                journey.setPaymentStatus(paymentStatus);

                cpgErrorMessage = jsonObjectAES.optString("message");
                journey.setCpgErrorMessage(cpgErrorMessage);

                bankDeductedAmount = String.valueOf(jsonObjectAES.optDouble("amount") / 100);
                journey.setBankDeductedAmount(bankDeductedAmount);

                saveBooking.setBookingData(journey);

                Timber.tag("TAG").d(journey.toJson());

                // Copies the capacity flag that callService saved from an earlier fare response.
                // It is set after the JSON is logged, so the log line does not include it.
                journey.setCapacityEnabledFlag(JourneyFareResponse.INSTANCE.getCapacityEnabledFlag(PermissionReqActivity.this));

                showProgressBar();

                Journey.Companion.bookJourneyTicket(PermissionReqActivity.this, journey, (respDataKotlin, respCodeKotlin, respMessageKotlin) -> {
                    Timber.tag("TAG").d(respDataKotlin);

                    dismissProgressBar();
                    dismissDialog();
                    try {
                        final DBSQLiteOpenHelper ticketDb = (UtsApplication.getTicketDbInstance(PermissionReqActivity.this));
                        JSONObject jbobj = new JSONObject(respDataKotlin);
                        SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
                        String respMessage = jbobj.getString("respMessage");
                        if ((jbobj.getInt("respCode") == 0) && respMessage.equalsIgnoreCase("success")) {
                            SaveBooking.Companion.clearBookingData(PermissionReqActivity.this);
                            String UTS = jbobj.getString("encrypted").substring(0, 5) + jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 1, jbobj.getString("encrypted").indexOf('#') + 6);
                            String chkSum = jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 7);
                            if (!chkSum.equals(HashGenerator.getHashValue(jbobj.getString("encrypted").substring(0, jbobj.getString("encrypted").indexOf('#') + 6)))) {
                                new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.book_tkt_text), getString(R.string.error_in_rec_tkt_resp_text), null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                                    dialog.cancel();
                                    Intent intent = new Intent();
                                    intent.putExtra("returnValue", 1);
                                    setResult(1, intent);
                                }, false, true);
                                return null;
                            }
                            String Result = Decryption.WSDecrypt(jbobj.getString("encrypted").substring(5, jbobj.getString("encrypted").indexOf('#')), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), UTS);

                            String message1 = getString(R.string.tkt_booked_alert_message);
                            int mode = Integer.parseInt(journey.getBookingMode());
                            // The mode picks the message and whether the ticket is stored. Mode 1
                            // shows the paper message without storing, 3 stores and asks for
                            // activation, 2 or 4 store and show the paperless message, and other
                            // modes keep the default message without storing.
                            if (mode == 1) {
                                message1 = getString(R.string.jrny_book_paper_ticket_alert_message);

                            } else if (mode == 3) {
                                HelpingClass.commitData(ticketDb, jbobj.getString("encrypted"));
                                message1 = getString(R.string.jrny_book_activate_alert_message);
                            } else if (mode == 2 || mode == 4) {
                                HelpingClass.commitData(ticketDb, jbobj.getString("encrypted"));
                                message1 = getString(R.string.paperless_tkt_alert_message);
                            }
                            try {
                                String TicketType = getString(R.string.qr);
                                // The ticket type compares the mode as text: "1" is paper, "2" is
                                // paperless, and anything else is QR.
                                if (journey.getBookingMode().equals("1")) {
                                    TicketType = getString(R.string.paper);
                                } else if (journey.getBookingMode().equals("2")) {
                                    TicketType = getString(R.string.paperless);
                                }
                                Intent intent = new Intent(PermissionReqActivity.this, JrnyTicketBookedActivity.class);
                                intent.putExtra("Result", Result);
                                intent.putExtra("routeid", journey.getRouteID());
                                intent.putExtra("srccode", journey.getSource());
                                intent.putExtra("dstncode", journey.getDestination());
                                intent.putExtra("gpsDistanceThreshold", "0");
                                intent.putExtra("UTSTKTTYPE", TicketType);
                                intent.putExtra("bookingMode", mode);
                                intent.putExtra("message", message1);
                                // Booked journey screens go through launcherRCFour, which has no
                                // result listener.
                                launcherRCFour.launch(intent);
                            } catch (ActivityNotFoundException exception) {
                                HelpingClass.finishActivity(PermissionReqActivity.this);
                            }
                        } else {
                            new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                                dialog.cancel();
                                Intent intent = new Intent();
                                intent.putExtra("returnValue", 1);
                                setResult(1, intent);
                                dismissProgressBar();
                            }, false, true);
                        }
                    } catch (Exception exe) {
                        new DialogBox(PermissionReqActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);

                    }

                    return null;
                });

                break;

            case JOURNEY_CONCESSION:
                // Concession journey: the same flow as a normal journey, except that a checksum
                // mismatch also finishes this activity when OK is pressed.
                JourneyConcession journeyConcession = (JourneyConcession) saveBooking.getBookingData();

                paymentMode = jsonObjectAES.optString("bankCode");
                journeyConcession.setPaymentMode(TextUtils.isEmpty(paymentMode) ? " " : paymentMode);

                cpgTxnId = jsonObjectAES.optString("cpgId");
                journeyConcession.setCpgTxnID(TextUtils.isEmpty(cpgTxnId) ? " " : cpgTxnId);

                bankRefId = jsonObjectAES.optString("bankRefNo");
                journeyConcession.setBankReferenceNo(TextUtils.isEmpty(bankRefId) ? " " : bankRefId);

                referenceId = jsonObjectAES.optString("appTxnId");
                journeyConcession.setReferenceID(TextUtils.isEmpty(referenceId) ? " " : referenceId);

                paymentConfirmTime = jsonObjectAES.optString("timestamp");
                journeyConcession.setPaymentConfirmTime(TextUtils.isEmpty(paymentConfirmTime) ? " " : paymentConfirmTime);

                paymentStatus = jsonObjectAES.optString("status");
                journeyConcession.setPaymentStatus(paymentStatus);

                cpgErrorMessage = jsonObjectAES.optString("message");
                journeyConcession.setCpgErrorMessage(cpgErrorMessage);

                bankDeductedAmount = String.valueOf(jsonObjectAES.optDouble("amount") / 100);
                journeyConcession.setBankDeductedAmount(bankDeductedAmount);

                saveBooking.setBookingData(journeyConcession);

                Timber.tag("TAG").d(journeyConcession.toJson());

                showProgressBar();

                JourneyConcession.Companion.bookJourneyConcessionTicket(PermissionReqActivity.this, journeyConcession, (respDataKotlin, respCodeKotlin, respMessageKotlin) -> {
                    Timber.tag("TAG").d(respDataKotlin);

                    dismissProgressBar();
                    dismissDialog();
                    try {
                        final DBSQLiteOpenHelper ticketDb = (UtsApplication.getTicketDbInstance(PermissionReqActivity.this));
                        JSONObject jbobj = new JSONObject(respDataKotlin);
                        SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
                        String respMessage = jbobj.getString("respMessage");
                        if ((jbobj.getInt("respCode") == 0) && respMessage.equalsIgnoreCase("success")) {
                            SaveBooking.Companion.clearBookingData(PermissionReqActivity.this);
                            String UTS = jbobj.getString("encrypted").substring(0, 5) + jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 1, jbobj.getString("encrypted").indexOf('#') + 6);
                            String chkSum = jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 7);
                            if (!chkSum.equals(HashGenerator.getHashValue(jbobj.getString("encrypted").substring(0, jbobj.getString("encrypted").indexOf('#') + 6)))) {
                                new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.book_tkt_text), getString(R.string.error_in_rec_tkt_resp_text), null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                                    dialog.cancel();
                                    Intent intent = new Intent();
                                    intent.putExtra("returnValue", 1);
                                    setResult(1, intent);
                                    // Only this case closes the screen after a checksum failure.
                                    finish();
                                }, false, true);
                                return null;
                            }
                            String Result = Decryption.WSDecrypt(jbobj.getString("encrypted").substring(5, jbobj.getString("encrypted").indexOf('#')), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), UTS);

                            String message1 = getString(R.string.tkt_booked_alert_message);
                            int mode = Integer.parseInt(journeyConcession.getBookingMode());
                            if (mode == 1) {
                                message1 = getString(R.string.jrny_book_paper_ticket_alert_message);
                            } else if (mode == 3) {
                                HelpingClass.commitData(ticketDb, jbobj.getString("encrypted"));
                                message1 = getString(R.string.jrny_book_activate_alert_message);
                            } else if (mode == 2 || mode == 4) {
                                HelpingClass.commitData(ticketDb, jbobj.getString("encrypted"));
                                message1 = getString(R.string.paperless_tkt_alert_message);
                            }
                            try {
                                String TicketType = getString(R.string.qr);
                                if (journeyConcession.getBookingMode().equals("1")) {
                                    TicketType = getString(R.string.paper);
                                } else if (journeyConcession.getBookingMode().equals("2")) {
                                    TicketType = getString(R.string.paperless);
                                }
                                Intent intent = new Intent(PermissionReqActivity.this, JrnyTicketBookedActivity.class);
                                intent.putExtra("Result", Result);
                                intent.putExtra("routeid", journeyConcession.getRouteID());
                                intent.putExtra("srccode", journeyConcession.getSource());
                                intent.putExtra("dstncode", journeyConcession.getDestination());
                                intent.putExtra("gpsDistanceThreshold", "0");
                                intent.putExtra("UTSTKTTYPE", TicketType);
                                intent.putExtra("bookingMode", mode);
                                intent.putExtra("message", message1);
                                launcherRCFour.launch(intent);
                            } catch (ActivityNotFoundException exception) {
                                HelpingClass.finishActivity(PermissionReqActivity.this);
                            }
                        } else {
                            new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                                dialog.cancel();
                                Intent intent = new Intent();
                                intent.putExtra("returnValue", 1);
                                setResult(1, intent);
                                dismissProgressBar();
                            }, false, true);
                        }
                    } catch (Exception exe) {
                        new DialogBox(PermissionReqActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                    }

                    return null;
                });

                break;

            case SUPERFAST_SURCHARGE:
                // Superfast surcharge: the same field copying; on success the booked screen
                // receives its data in an SSBookedExtra.
                SSurcharge ssurcharge = (SSurcharge) saveBooking.getBookingData();

                paymentMode = jsonObjectAES.optString("bankCode");
                ssurcharge.setPaymentMode(TextUtils.isEmpty(paymentMode) ? " " : paymentMode);

                cpgTxnId = jsonObjectAES.optString("cpgId");
                ssurcharge.setCpgTxnID(TextUtils.isEmpty(cpgTxnId) ? " " : cpgTxnId);

                bankRefId = jsonObjectAES.optString("bankRefNo");
                ssurcharge.setBankReferenceNo(TextUtils.isEmpty(bankRefId) ? " " : bankRefId);

                referenceId = jsonObjectAES.optString("appTxnId");
                ssurcharge.setReferenceID(TextUtils.isEmpty(referenceId) ? " " : referenceId);

                paymentConfirmTime = jsonObjectAES.optString("timestamp");
                ssurcharge.setPaymentConfirmTime(TextUtils.isEmpty(paymentConfirmTime) ? " " : paymentConfirmTime);

                paymentStatus = jsonObjectAES.optString("status");
                ssurcharge.setPaymentStatus(paymentStatus);

                cpgErrorMessage = jsonObjectAES.optString("message");
                ssurcharge.setCpgErrorMessage(cpgErrorMessage);

                bankDeductedAmount = String.valueOf(jsonObjectAES.optDouble("amount") / 100);
                ssurcharge.setBankDeductedAmount(bankDeductedAmount);

                saveBooking.setBookingData(ssurcharge);

                Timber.tag("TAG").d(ssurcharge.toJson());

                showProgressBar();

                SSurcharge.Companion.bookSuperfastSurcharge(PermissionReqActivity.this, ssurcharge, (respDataKotlin, respCodeKotlin, respMessageKotlin) -> {
                    Timber.tag("TAG").d(respDataKotlin);

                    dismissProgressBar();
                    dismissDialog();
                    try {

                        final DBSQLiteOpenHelper ticketDb = (UtsApplication.getTicketDbInstance(PermissionReqActivity.this));
                        JSONObject jbobj = new JSONObject(respDataKotlin);
                        SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
                        String respMessage = jbobj.getString("respMessage");
                        if ((jbobj.getInt("respCode") == 0) && respMessage.equalsIgnoreCase("success")) {
                            SaveBooking.Companion.clearBookingData(PermissionReqActivity.this);
                            String UTS = jbobj.getString("encrypted").substring(0, 5) + jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 1, jbobj.getString("encrypted").indexOf('#') + 6);
                            String chkSum = jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 7);
                            if (!chkSum.equals(HashGenerator.getHashValue(jbobj.getString("encrypted").substring(0, jbobj.getString("encrypted").indexOf('#') + 6)))) {
                                new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.book_tkt_text), getString(R.string.error_in_rec_tkt_resp_text), null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                                    dialog.cancel();
                                    Intent intent = new Intent();
                                    intent.putExtra("returnValue", 1);
                                    setResult(1, intent);
                                }, false, true);
                                return null;
                            }
                            String Result = Decryption.WSDecrypt(jbobj.getString("encrypted").substring(5, jbobj.getString("encrypted").indexOf('#')), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), UTS);

                            int mode = Integer.parseInt(ssurcharge.getBookingMode());
                            String message1 = getString(R.string.tkt_booked_alert_message);
                            if (mode == 1) {
                                message1 = getString(R.string.jrny_book_paper_ticket_alert_message);
                            } else if (mode == 3) {
                                HelpingClass.commitData(ticketDb, jbobj.getString("encrypted"));
                                message1 = getString(R.string.jrny_book_activate_alert_message);
                            } else if (mode == 2 || mode == 4) {
                                HelpingClass.commitData(ticketDb, jbobj.getString("encrypted"));
                                message1 = getString(R.string.paperless_tkt_alert_message);
                                // Paperless modes 2 and 4 also create geofences around the source
                                // and destination stations.
                                GeofenceHelper.prepareAndCreateGeofence(ssurcharge.getSource(), PermissionReqActivity.this);
                                GeofenceHelper.prepareAndCreateGeofence(ssurcharge.getDestination(), PermissionReqActivity.this);
                            }
                            try {
                                String TicketType = getString(R.string.qr);
                                if (mode == 1) {
                                    TicketType = getString(R.string.paper);
                                } else if (mode == 2) {
                                    TicketType = getString(R.string.paperless);
                                }
                                SSBookedExtra ssBookedExtra = new SSBookedExtra();
                                Gson gson = new Gson();
                                // Gson parses the decrypted ticket text into SSBookedResponse.
                                SSBookedResponse ssBookedResponse = gson.fromJson(Result, SSBookedResponse.class);
                                ssBookedExtra.setsSBookedResponse(ssBookedResponse);
                                // The route id is read from this activity's own launching intent
                                // extra "routeid", not from the saved booking.
                                ssBookedExtra.setRouteId(getIntent().getStringExtra("routeid"));
                                ssBookedExtra.setSourceCode(ssurcharge.getSource());
                                ssBookedExtra.setDestinationCode(ssurcharge.getDestination());
                                ssBookedExtra.setGpsDistanceThreshold("0");
                                ssBookedExtra.setUtsTicketType(TicketType);
                                ssBookedExtra.setBookingMode(mode);
                                ssBookedExtra.setMessage(message1);
                                // The validity duration comes from the surcharge model's validity
                                // type.
                                ssBookedExtra.setValidityDuration(ssurcharge.getValidityType());
                                Intent intent = SSurchargeBookedActivity.newIntent(PermissionReqActivity.this, ssBookedExtra);
                                launcherRCFour.launch(intent);
                            } catch (ActivityNotFoundException exception) {
                                HelpingClass.finishActivity(PermissionReqActivity.this);
                            }
                        } else {
                            new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                                dialog.cancel();
                                Intent intent = new Intent();
                                intent.putExtra("returnValue", 1);
                                setResult(1, intent);
                                dismissProgressBar();
                            }, false, true);
                        }
                    } catch (Exception exe) {
                        new DialogBox(PermissionReqActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                    }

                    return null;
                });

                break;

            case PLATFORM:
                // Platform ticket: the same field copying; the result screen is
                // PftTicketBookedActivity, and no route data is passed.
                Platform platform = (Platform) saveBooking.getBookingData();

                paymentMode = jsonObjectAES.optString("bankCode");
                platform.setPaymentMode(TextUtils.isEmpty(paymentMode) ? " " : paymentMode);

                cpgTxnId = jsonObjectAES.optString("cpgId");
                platform.setCpgTxnID(TextUtils.isEmpty(cpgTxnId) ? " " : cpgTxnId);

                bankRefId = jsonObjectAES.optString("bankRefNo");
                platform.setBankReferenceNo(TextUtils.isEmpty(bankRefId) ? " " : bankRefId);

                referenceId = jsonObjectAES.optString("appTxnId");
                platform.setReferenceID(TextUtils.isEmpty(referenceId) ? " " : referenceId);

                paymentConfirmTime = jsonObjectAES.optString("timestamp");
                platform.setPaymentConfirmTime(TextUtils.isEmpty(paymentConfirmTime) ? " " : paymentConfirmTime);

                paymentStatus = jsonObjectAES.optString("status");
                platform.setPaymentStatus(paymentStatus);

                cpgErrorMessage = jsonObjectAES.optString("message");
                platform.setCpgErrorMessage(cpgErrorMessage);

                bankDeductedAmount = String.valueOf(jsonObjectAES.optDouble("amount") / 100);
                platform.setBankDeductedAmount(bankDeductedAmount);

                saveBooking.setBookingData(platform);

                Timber.tag("TAG").d(platform.toJson());
                showProgressBar();

                Platform.Companion.bookPlatformTicket(PermissionReqActivity.this, platform, (respDataKotlin, respCodeKotlin, respMessageKotlin) -> {
                    Timber.tag("TAG").d(respDataKotlin);
                    dismissProgressBar();
                    dismissDialog();
                    try {
                        final DBSQLiteOpenHelper ticketDb = (UtsApplication.getTicketDbInstance(PermissionReqActivity.this));
                        JSONObject jbobj = new JSONObject(respDataKotlin);
                        String respMessage = jbobj.getString("respMessage");
                        if ((jbobj.getInt("respCode") == 0) && respMessage.equalsIgnoreCase("success")) {
                            SaveBooking.Companion.clearBookingData(PermissionReqActivity.this);
                            String UTS = jbobj.getString("encrypted").substring(0, 5) + jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 1, jbobj.getString("encrypted").indexOf('#') + 6);
                            String chkSum = jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 7);
                            if (!chkSum.equals(HashGenerator.getHashValue(jbobj.getString("encrypted").substring(0, jbobj.getString("encrypted").indexOf('#') + 6)))) {
                                new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.book_tkt_text), getString(R.string.error_in_rec_tkt_resp_text), null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                                    dialog.cancel();
                                    Intent intent = new Intent();
                                    intent.putExtra("returnValue", 1);
                                    setResult(1, intent);
                                }, false, true);
                                return null;
                            }
                            String Result = Decryption.WSDecrypt(jbobj.getString("encrypted").substring(5, jbobj.getString("encrypted").indexOf('#')), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), UTS);

                            String message1 = getString(R.string.tkt_booked_alert_message);
                            int mode = Integer.parseInt(platform.getBookingMode());
                            // Modes 2 and 4 store the ticket with the paperless message, mode 3
                            // stores it with the activation message, and mode 1 shows the paper
                            // message without storing. Other modes keep the default message and
                            // are not stored.
                            if (mode == 2 || mode == 4) {
                                HelpingClass.commitData(ticketDb, jbobj.getString("encrypted"));
                                message1 = getString(R.string.paperless_tkt_alert_message);
                            } else if (mode == 3) {
                                HelpingClass.commitData(ticketDb, jbobj.getString("encrypted"));
                                message1 = getString(R.string.pft_book_activation_tkt_alert_message);
                            } else if (mode == 1) {
                                message1 = getString(R.string.pft_book_paper_tkt_alert_message);
                            }
                            try {
                                Intent intent = new Intent(PermissionReqActivity.this, PftTicketBookedActivity.class);
                                intent.putExtra("Result", Result);
                                intent.putExtra("bookingMode", mode);
                                intent.putExtra("message", message1);
                                // Platform results go through launcherRCSix.
                                launcherRCSix.launch(intent);
                            } catch (ActivityNotFoundException exception) {
                                HelpingClass.finishActivity(PermissionReqActivity.this);
                            }
                        } else {
                            new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                                dialog.cancel();
                                Intent intent = new Intent();
                                intent.putExtra("returnValue", 1);
                                setResult(1, intent);
                                dismissProgressBar();
                            }, false, true);
                        }
                    } catch (Exception exe) {
                        new DialogBox(PermissionReqActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                    }

                    return null;
                });

                break;
        }
    }

    /**
     * Settles a CPS booking by asking the server for this user's tickets instead of querying the
     * payment status.
     */
    private void syncTickets(SaveBooking saveBooking) {
        // Sync request fields, joined by '#': show-ticket number, IMEI slot 0, app code, session
        // id, OS type, IMEI slot 1, then registration id, the saved booking's zone, 0 and 0. The
        // whole string is encrypted with the e_key and appended to the profile URL plus the sync
        // path.
        String alltkt = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mn_show_tkt) + "#" + UtsApplication.getSharedData(PermissionReqActivity.this).getIMEI(0) + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#" + UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#" + getString(R.string.osType) + "#" + UtsApplication.getSharedData(PermissionReqActivity.this).getIMEI(1);
        alltkt = Encryption.urlEncrypt(alltkt + "#" + UtsApplication.getSharedData(PermissionReqActivity.this).getStringVar(R.string.registrationID) + "#" + saveBooking.getZone() + "#" + 0 + "#" + 0, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

        // HttpAsyncTask type 3 with an empty progress message; the response goes to
        // doSomethingForTicketSync.
        new HelpingClass.HttpAsyncTask(PermissionReqActivity.this, 3, "", null, (respDataKotlin, respCodeKotlin, respMessageKotlin) -> {
            doSomethingForTicketSync(respDataKotlin);
        }).execute(new Utils().getValueFromKey("URLprofile", getString(R.string.appType)) + new Utils().getValueFromKey("pfl_sync_tkt", getString(R.string.appType)) + alltkt);

    }

    /**
     * Expects a JSON array of per-ticket envelopes. Entries with code 0 and "success" are
     * checksum-checked like a fresh booking; valid ones are stored when their number is not
     * already in the database and are then passed to deleteTicketIfRequired. Other entries are
     * skipped.
     */
    private void doSomethingForTicketSync(String result) {
        try {
            final JSONArray jsonArray;
            final DBSQLiteOpenHelper ticketDb;
            jsonArray = new JSONArray(result);

            ticketDb = UtsApplication.getTicketDbInstance(PermissionReqActivity.this);


            // The stored ticket numbers are read once, before the loop.
            ArrayList<String> utsTktListInDB = ticketDb.getUtsNumberList();

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jbobj = jsonArray.getJSONObject(i);
                int respCode = jbobj.getInt("respCode");
                String respMsg = jbobj.getString("respMessage");
                if (respCode == 0 && respMsg.equalsIgnoreCase("success")) {
                    final String chkSum = jbobj.getString("encrypted").substring(jbobj.getString("encrypted").indexOf('#') + 7);
                    String encData = jbobj.getString("encrypted").substring(0, jbobj.getString("encrypted").indexOf('#') + 6);
                    String utsTktNo = Login.getUniqueNumber(jbobj.getString("encrypted"));
                    // A checksum failure shows a dialog for that entry and the loop continues, so
                    // several bad entries can open several dialogs.
                    if (!chkSum.equals(HashGenerator.getHashValue(encData))) {
                        new CustomAlertDialog().createDialog(PermissionReqActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.alert_title), getString(R.string.error_in_rec_tkt_resp_text), null, null, getString(R.string.ok_text), null, null, new OnClickListener() {
                            @Override
                            public void onClick(View view, Dialog dialog) {
                                dialog.cancel();
                            }
                        }, false, false);

                    } else {
                        if (!utsTktListInDB.contains(utsTktNo)) {
                            HelpingClass.commitData(ticketDb, jbobj.getString("encrypted"));
                        }
                        HelpingClass.deleteTicketIfRequired(PermissionReqActivity.this, jbobj.getString("encrypted"));
                    }
                }

            }


            // Only a response processed without exception clears the saved booking and records the
            // sync time. On any exception the saved booking remains, and the recovery runs again
            // on the next start.
            SaveBooking.Companion.clearBookingData(PermissionReqActivity.this);
            UtsApplication.getStationDbInstance(PermissionReqActivity.this).setLastSyncStatus();
        } catch (Exception e) {
            Timber.d("Show_Ticket" + " : " + e.getMessage());
            dismissDialog();
            new DialogBox(PermissionReqActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E');
        }
    }

    /**
     * Acts only for a logged-in user; guests already get their WOL data reset in onStart.
     */
    private void validateMSISDN() {
        if ((!UtsApplication.getSharedData(this).getStringVar(R.string.global_mn_show_tkt).equals(UtsApplication.getSharedData(PermissionReqActivity.this).getStringVar(R.string.global_mobile_number)))) {

            if (HelpingClass.isLoggedIn(this)) {
                HelpingClass.setDataForWol(this);
            }

        }
    }

    /**
     * Checks whether the location provider used by this screen is enabled.
     *
     * @return true if the provider is enabled, false otherwise.
     */


    public boolean isGPSEnabled() {

        LocationManager locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        // Login and Registration accept the network location provider, and every other screen
        // needs the GPS provider. A missing LocationManager counts as disabled.
        if (this instanceof Login || this instanceof Registration) {
            return locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } else {
            return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
    }


    protected final static int REQUEST_CHECK_SETTINGS = 0x01;


    /**
     * Only shows the instruction dialog; the settings screen opens from the dialog's button.
     */
    public void openLocationSettings() {
        showAlertDialogLocation();
    }

    /**
     * show dialog with instruction to open location sttings
     */
    protected void showAlertDialogLocation() {
        // Cancel just closes the dialog. Change mode hands an ACTION_LOCATION_SOURCE_SETTINGS
        // intent to the subclass through InterFaceClass.LocationSettings.
        new CustomAlertDialog().createDialog(this, Integer.valueOf(R.drawable.error_uts), getString(R.string.high_accuracy_required), getString(R.string.high_accuracy_alert), getString(R.string.cancel_text), null, getString(R.string.change_mode), new OnClickListener() {

            @Override
            public void onClick(View view, Dialog dialog) {
                dialog.cancel();
            }
        }, null, new OnClickListener() {

            @Override
            public void onClick(View view, Dialog dialog) {
                // Only ActivityNotFoundException is caught, and it shows the high-accuracy text as
                // a toast. A screen that does not implement LocationSettings fails with
                // ClassCastException instead.
                try {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    ((InterFaceClass.LocationSettings) PermissionReqActivity.this).launchLocationSettings(intent);
                } catch (ActivityNotFoundException exception) {
                    HelpingClass.makeToast(PermissionReqActivity.this, getString(R.string.high_accuracy_alert), Toast.LENGTH_LONG).show();
                }
            }
        }, false, false);
    }


    /**
     * Resolves the theme's actionBarSize and converts it to pixels; a theme without it gives 0.
     * The no-notification toast uses this value as its y offset.
     */
    public int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources()
                    .getDisplayMetrics());

        return actionBarHeight;
    }

    @Override
    protected void onResume() {
        // UtsApplication is told that this screen is in the foreground, and onPause reports the
        // opposite, so the two calls must stay paired.
        super.onResume();
        UtsApplication.activityResumed();

        // Opening booking history or quick booking clears any advance-booking choice held in the
        // Util.AdvanceBooking singleton.
        if (this instanceof BookingHistoryActivity) {
            Util.AdvanceBooking.getInstance().setOptedForAdvance(false);
        }

        if (this instanceof QuickBookingActivity) {
            Util.AdvanceBooking.getInstance().setOptedForAdvance(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtsApplication.activityPaused();
    }

    /**
     * Static asynchronous POST for callers outside this activity. URLs containing /epass/ use a
     * fresh challenge and verifier from Util and Util's encryption key; all others use the stored
     * token value, token secret and e_key. The header's token slot carries the challenge, and the
     * verifier signs it.
     */
    public static void sPost(String url, Context context, Callback<String> callback) {
        try {
            DefaultOAuthConsumer defaultOAuthConsumer = new DefaultOAuthConsumer(UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.global_key), UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.global_value));

            String challenge = "";
            String verifier = "";
            String encDecKey = "";


            if (url.contains("/epass/")) {
                Pair challengeVerifierPair = Util.getChallengeAndVerifier();
                challenge = (String) challengeVerifierPair.first;
                verifier = (String) challengeVerifierPair.second;
                encDecKey = Util.getEncKey(context);
            } else {
                challenge = UtsApplication.getSharedData(context).getStringVar(R.string.global_tkn_value);
                verifier = UtsApplication.getSharedData(context).getStringVar(R.string.global_tkn_secret);
                encDecKey = UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.global_e_key);
            }

            String authHeader = HelpingClass.setTokenWithSecretAndReturn(defaultOAuthConsumer, url.contains(new Utils().getValueFromKey("tkt_uts_info", context.getString(R.string.appType))) ? UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.global_appCode) + "," + UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.global_mobile_number) + "," + UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.global_tkn_value) : UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.global_appCode) + "#" + UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" + challenge + "#" + UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.registrationID) + "#" + UtsApplication.getSharedData(context.getApplicationContext()).getIntVar(R.string.sessionID), verifier);

            // As in callService, the payload after the first '=' is decoded with spaces turned to
            // '+', and it is then also decrypted with encDecKey.
            final String encedData = Decryption.decode(url.substring((url.indexOf('=') + 1))).replaceAll(" ", "+");
            final String inputData = Decryption.urlDecrypt(encedData, encDecKey);
            // The header is URL-encoded as UTF-8 and passed, with the decrypted input and the
            // verifier, to ApiUtils.getAuthorization before the request is built.
            final String utf_8 = URLEncoder.encode(authHeader, "utf-8");

            ApiUtils.getAuthorization(context, url, inputData, utf_8, verifier);

            final String receivedApiMsgFin;

            if (url.contains("?")) {
                receivedApiMsgFin = url.substring(0, url.indexOf("?"));
            } else {
                receivedApiMsgFin = url;
            }

            // Posts to the path before '?' with the payload still encrypted. The caller's callback
            // receives the raw response; no envelope unwrapping happens here.
            Call<String> call = ApiUtils.getGeneralService(context, authHeader, verifier, receivedApiMsgFin).callRetroService(receivedApiMsgFin, encedData, authHeader);
            call.enqueue(callback);
        } catch (Exception exe) {
            // Any exception is only logged, so the callback is never called in that case.
            Timber.d("PermissionReqActivity : " + exe.getMessage());
        }

    }

    /**
     * Blocking variant of sPost: call.execute waits for the response on the current thread. Any
     * exception, including the one Android throws for network access on the main thread, is logged
     * and null is returned, so callers must handle null.
     */
    public static Response<String> sPost(String url, Context context) {
        Response<String> response = null;
        try {
            DefaultOAuthConsumer defaultOAuthConsumer = new DefaultOAuthConsumer(UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.global_key), UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.global_value));

            String challenge = "";
            String verifier = "";
            String encDecKey = "";


            if (url.contains("/epass/")) {
                // A new challenge and verifier pair is generated for each epass call, as in the
                // asynchronous version.
                Pair challengeVerifierPair = Util.getChallengeAndVerifier();
                challenge = (String) challengeVerifierPair.first;
                verifier = (String) challengeVerifierPair.second;
                encDecKey = Util.getEncKey(context);
            } else {
                challenge = UtsApplication.getSharedData(context).getStringVar(R.string.global_tkn_value);
                verifier = UtsApplication.getSharedData(context).getStringVar(R.string.global_tkn_secret);
                encDecKey = UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.global_e_key);
            }

            String authHeader = HelpingClass.setTokenWithSecretAndReturn(defaultOAuthConsumer, url.contains(new Utils().getValueFromKey("tkt_uts_info", context.getString(R.string.appType))) ? UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.global_appCode) + "," + UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.global_mobile_number) + "," + UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.global_tkn_value) : UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.global_appCode) + "#" + UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" + challenge + "#" + UtsApplication.getSharedData(context.getApplicationContext()).getStringVar(R.string.registrationID) + "#" + UtsApplication.getSharedData(context.getApplicationContext()).getIntVar(R.string.sessionID), verifier);

            final String encedData = Decryption.decode(url.substring((url.indexOf('=') + 1))).replaceAll(" ", "+");
            final String inputData = Decryption.urlDecrypt(encedData, encDecKey);
            final String utf_8 = URLEncoder.encode(authHeader, "utf-8");


            ApiUtils.getAuthorization(context, url, inputData, utf_8, verifier);

            final String receivedApiMsgFin;

            if (url.contains("?")) {
                receivedApiMsgFin = url.substring(0, url.indexOf("?"));
            } else {
                receivedApiMsgFin = url;
            }

            Call<String> call = ApiUtils.getGeneralService(context, authHeader, verifier, receivedApiMsgFin).callRetroService(receivedApiMsgFin, encedData, authHeader);
            response = call.execute();
        } catch (Exception exe) {
            Timber.d("PermissionReqActivity : " + exe.getMessage());
        }
        return response;
    }

    /**
     * Several shortcuts share this gate: without permissions they start the permission request;
     * with them, a guest is sent to login through loginToProceedFurther and a logged-in user
     * reaches the target screen.
     */
    public void onCancelClicked(View view) {
        if (isPermissionsGranted(PermissionReqActivity.this)) {
            if (HelpingClass.isLoggedIn(PermissionReqActivity.this)) {
                startActivity(new Intent(PermissionReqActivity.this, CancelTicketActivity.class));
            } else {
                HelpingClass.loginToProceedFurther(PermissionReqActivity.this);
            }
        } else {
            requestPermit(this);
        }
    }

    public void onBookingHistoryClicked(View view) {
        if (isPermissionsGranted(PermissionReqActivity.this)) {
            if (HelpingClass.isLoggedIn(PermissionReqActivity.this)) {
                startActivity(new Intent(PermissionReqActivity.this, BookingHistoryActivity.class));
            } else {
                HelpingClass.loginToProceedFurther(PermissionReqActivity.this);
            }
        } else {
            requestPermit(this);
        }
    }

    /**
     * Booked tickets open directly unless Util reports the device offline for too long. In that
     * case, when connected, a last-HC request refreshes state before Show_Ticket opens; when not
     * connected, the user is told after how many hours tickets will be deleted.
     */
    public void onBookedTicketClicked(View view) {
        if (isPermissionsGranted(PermissionReqActivity.this)) {

            if (Util.isDeviceOfflineForLongTime(PermissionReqActivity.this)) {
                if (GlobalClass.isConnected(PermissionReqActivity.this)) {
                    // Request fields, joined by '#': mobile number, IMEI slot 0, app code and the
                    // offline registration id, which falls back to the dummyString resource.
                    final String enc_Inp = UtsApplication.getSharedData(PermissionReqActivity.this).getStringVar(R.string.global_mobile_number) +
                            "#" + UtsApplication.getSharedData(PermissionReqActivity.this).getIMEI(0) + "#" + UtsApplication.getSharedData(PermissionReqActivity.this).getStringVar(R.string.global_appCode) +
                            "#" + UtsApplication.getSharedData(PermissionReqActivity.this).getStringVar(R.string.offlineRegistrationID, getString(R.string.dummyString));

                    final String encedData = Encryption.urlEncrypt(enc_Inp, UtsApplication.getSharedData(PermissionReqActivity.this).getStringVar(R.string.global_e_key));

                    final HelpingClass.HttpAsyncTask asyncTask = new HelpingClass.HttpAsyncTask(PermissionReqActivity.this, 3, getString(R.string.please_wait), null, (respDataKotlin, respCodeKotlin, respMessageKotlin) -> {
                        String result = respDataKotlin;
                        if (result != null) {
                            JSONObject jbobj;
                            String message;
                            try {

                                jbobj = new JSONObject(result);

                                message = jbobj.getString("respMessage");

                                if ((jbobj.getInt("respCode") == 0) && message.equalsIgnoreCase("success")) {
                                    // Inside the lambda this is still the activity, since Java
                                    // lambdas do not rebind this.
                                    LastHCWorker.doOnLastHCSuccess(jbobj, this);
                                    openShowTicket();
                                } else {
                                    new DialogBox(PermissionReqActivity.this, getString(R.string.alert_title), message, 'E').setmFinishFlag(false);
                                }

                            } catch (Exception exe) {
                                new DialogBox(PermissionReqActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                            }
                        } else {
                            // A null response is treated the same as a parse error.
                            new DialogBox(PermissionReqActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                        }
                    });
                    asyncTask.execute(new Utils().getValueFromKey("URLprofile", getString(R.string.appType))
                            + new Utils().getValueFromKey("pfl_last_hc", getString(R.string.appType)) + encedData);
                } else {
                    // Not connected: no request is made, and Show_Ticket does not open.
                    long ticketDeleteTime = Util.getTicketDeleteTimeInHours(this);
                    // The hour count from Util is formatted into the deletion message with
                    // Locale.US.
                    new DialogBox(PermissionReqActivity.this, getString(R.string.offline_alert), String.format(Locale.US, getString(R.string.season_pass_deletion_dialog_message), ticketDeleteTime), 'E').setmFinishFlag(false);
                }
            } else {
                // Devices that synced recently go straight to the ticket list.
                openShowTicket();
            }

        } else {
            requestPermit(this);
        }
    }

    private void openShowTicket() {
        Intent show_ticketintent = new Intent(PermissionReqActivity.this, Show_Ticket.class);
        show_ticketintent.putExtra("fromMainmenu", true);
        startActivity(show_ticketintent);
    }

    public void onRwalletClicked(View view) {
        if (isPermissionsGranted(PermissionReqActivity.this)) {
            if (HelpingClass.isLoggedIn(PermissionReqActivity.this)) {
                startActivity(new Intent(PermissionReqActivity.this, RWalletMainActivity.class));
            } else {
                HelpingClass.loginToProceedFurther(PermissionReqActivity.this);
            }
        } else {
            requestPermit(this);
        }
    }

    public void onProfileClicked(View view) {
        if (isPermissionsGranted(PermissionReqActivity.this)) {
            if (HelpingClass.isLoggedIn(PermissionReqActivity.this)) {
                startActivity(new Intent(PermissionReqActivity.this, ProfileActivity.class));
            } else {
                HelpingClass.loginToProceedFurther(PermissionReqActivity.this);
            }
        } else {
            requestPermit(this);
        }
    }

    public void onPassBookClicked(View view) {
        if (isPermissionsGranted(PermissionReqActivity.this)) {
            if (HelpingClass.isLoggedIn(PermissionReqActivity.this)) {

                startActivity(new Intent(PermissionReqActivity.this, TransactionHistoryActivity.class));

            } else {
                HelpingClass.loginToProceedFurther(PermissionReqActivity.this);
            }
        } else {
            requestPermit(this);
        }
    }

    public void onTransactionStatus(View view) {
        if (isPermissionsGranted(PermissionReqActivity.this)) {
            if (HelpingClass.isLoggedIn(PermissionReqActivity.this)) {
                // Opens transaction history through its newIntent factory with false, unlike the
                // plain intent that onPassBookClicked uses.
                startActivity(TransactionHistoryActivity.newIntent(PermissionReqActivity.this, false));
            } else {
                HelpingClass.loginToProceedFurther(PermissionReqActivity.this);
            }
        } else {
            requestPermit(this);
        }
    }

    /**
     * Help opens with no permission or login check.
     */
    public void onHelpClicked(View view) {
        Intent intent1 = new Intent(PermissionReqActivity.this, HelpActivity.class);
        startActivity(intent1);
    }

    public void onQRBookingClicked(View view) {
        Intent intent = new Intent(PermissionReqActivity.this, QRTicketsMenuActivity.class);
        // Request code 8 uses the older result API; the overridden startActivityForResult adds the
        // enter slide.
        startActivityForResult(intent, 8);
    }

    /**
     * Created as field initialisers because androidx requires registerForActivityResult to be
     * called before the activity reaches STARTED. The values 4, 6 and 7 would only reach a
     * listener.
     */
    private final ActivityResultLauncher<Intent> launcherRCFour = registerActivityForResult(4, null);
    private final ActivityResultLauncher<Intent> launcherRCSix = registerActivityForResult(6, null);
    private final ActivityResultLauncher<Intent> launchSeason = registerActivityForResult(7, null);

    /**
     * Left null here; subclasses that use them must assign them, for example with
     * registerActivityForResult or registerActivityForGPSResult, before launching.
     */
    protected ActivityResultLauncher<Intent> launchLocationSettings;
    protected ActivityResultLauncher<IntentSenderRequest> launcherGPS;

    /**
     * Marks the token expired and resets WOL data, then closes screens: for one specific package
     * only this activity finishes, and for any other the whole task affinity does. If closing
     * throws, Login is started in a cleared task.
     */
    protected void doOnLogOut() {
        UtsApplication.getSharedData(PermissionReqActivity.this).setVar(R.string.isTokenExpired, true);

        HelpingClass.setDataForWol(PermissionReqActivity.this);

        try {
            if (getPackageName().equals("com.dorvanex.uima")) {
                finish();
            } else {
                finishAffinity();
            }
        } catch (Exception ex) {
            Intent intent = new Intent(PermissionReqActivity.this, Login.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Closes every activity in this task's affinity; if that throws, this screen finishes and
     * Login starts in a cleared task.
     */
    protected void closeAppOnBackPress() {
        try {
            finishAffinity();
        } catch (Exception ex) {
            Intent intent = new Intent(PermissionReqActivity.this, Login.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Alias for dismissProgressBar; the booking callbacks call both, which hides the same progress
     * view twice.
     */
    public void dismissDialog() {
        dismissProgressBar();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected void showProgressBar() {
        HelpingClass.showProgressBar(PermissionReqActivity.this);

    }

    protected void dismissProgressBar() {
        HelpingClass.dismissProgressBar(PermissionReqActivity.this);
    }

    @Override
    public void onBackPressed() {
        try {

            // Screens without a progressBarLayout throw NullPointerException here and fall back to
            // plain back handling in the catch.
            View relativeLayout = findViewById(R.id.progressBarLayout);
            // findViewById on a view also matches the view itself, so this lookup returns the same
            // layout.
            relativeLayout = relativeLayout.findViewById(R.id.progressBarLayout);
            // A hidden overlay allows normal back navigation, and the check below still runs
            // afterwards.
            if (relativeLayout.getVisibility() == View.GONE) {
                super.onBackPressed();
            }
            relativeLayout = findViewById(R.id.progressBarLayout);
            View textView = relativeLayout.findViewById(R.id.messageTextView);
            // With the progress message showing on any screen other than Login or
            // MainMenuActivity, back also hides the progress overlay and sets the
            // AsyncTaskLocation reset flag to 2.
            if (textView.getVisibility() == View.VISIBLE && !(this instanceof Login || this instanceof MainMenuActivity)) {
                AsyncTaskLocation.setResetFlag(2);
                HelpingClass.dismissProgressBar(PermissionReqActivity.this);
            }

        } catch (NullPointerException e) {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every subclass gets the context returned by
        // LocaleHelper.onAttach, with "en" passed as the language argument.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    /**
     * Wraps StartActivityForResult; the requestType given here is echoed to the listener together
     * with the result code and data.
     */
    protected ActivityResultLauncher<Intent> registerActivityForResult(int requestType, ActivityResultListener listener) {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // The booking launchers are registered without a listener
            if (listener != null) {
                listener.onRegisteredActivityResult(requestType, result.getResultCode(), result.getData());
            }
        });
    }

    protected ActivityResultLauncher<IntentSenderRequest> registerActivityForGPSResult(int requestType, ActivityResultListener listener) {
        // Unlike registerActivityForResult, this calls the listener without a null check, so it
        // must not be null.
        return registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> listener.onRegisteredActivityResult(requestType, result.getResultCode(), result.getData()));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Tries the market: app link first and falls back to the store's web page; if neither can be
     * opened, the failure is only logged.
     */
    public void launchMarket(String app_name) {
        Uri uri = Uri.parse("market://details?id=" + app_name);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Timber.d("BaseActivity : " + e.getMessage());
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app_name)));
            } catch (Exception e1) {
                Timber.d("BaseActivity : " + e1.getMessage());
            }
        }
    }

}
