package com.dorvanex.ima.utsonmobile.walletrecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SaveBooking;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HashGenerator;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.journeybooking.JrnyTicketBookedActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitems.PaymentInfo;
import com.dorvanex.ima.utsonmobile.payment.AppBookingClient;
import com.dorvanex.ima.utsonmobile.payment.CPGIntegration;
import com.dorvanex.ima.utsonmobile.payment.PaymentClient;
import com.dorvanex.ima.utsonmobile.payment.PaymentOption;
import com.dorvanex.ima.utsonmobile.platformbooking.PftTicketBookedActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.SeasonTicketBookedActivity;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeBookedActivity;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedExtra;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedResponse;
import com.dorvanex.ima.utsonmobile.token.TokenCall;
import com.dorvanex.ima.utsonmobile.walletrecharge.model.BookReferenceInput;
import com.dorvanex.ima.utsonmobile.walletrecharge.model.CpsOrderData;
import com.dorvanex.ima.utsonmobile.walletrecharge.model.PaymentProcessInput;
import com.dorvanex.ima.utsonmobile.walletrecharge.model.PaymentStatusInput;
import com.dorvanex.ima.utsonmobile.walletrecharge.model.ReferenceOutput;
import com.dorvanex.ima.utsonmobile.walletrecharge.model.SeasonPFReferenceInput;
import com.dorvanex.ima.utsonmobile.walletrecharge.model.SeasonPFType;
import com.dorvanex.uts.AppBookingRequestParameter;
import com.dorvanex.uts.AppBookingTxnResponseParameter;
import com.dorvanex.uts.AppTxnRequestParameter;
import com.dorvanex.uts.database.DBSQLiteOpenHelper;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.generalclasses.PaymentMode;
import com.dorvanex.uts.generalclasses.UtilFileKt;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class WebViewCallsActivity extends PermissionReqActivity implements InterFaceClass.webServiceCallBack, PermissionReqActivity.ServiceResponseListener {
    /**
     * Intent extra key for the chosen payment option. When its value equals PaymentOption.SBI's
     * value, the reference request is marked "CPS"; any other value, or none, gives "OTHERS".
     * call_pg also forwards it, or "extra" when absent, as the first part of the booking request's
     * extra field.
     */
    public static final String PAYMENT_CODE = "EXTRA_PAYMENT_CODE";
    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
    /**
     * Intent extra key for the season validity type. The class name is appended so the key differs
     * from any plain "extra_validity_type" used elsewhere. Read once in onCreate with a default of
     * 0.
     */
    public static final String EXTRA_VALIDITY_TYPE = "extra_validity_type" + WebViewCallsActivity.class.getName();
    public static final String TICKET_TYPE = "ticket_typeWebViewCallsActivity";
    private static final String TAG = "WebViewCallsActivity";
    /**
     * Launcher that opens every booked-ticket screen from the payment-process callback in
     * WebAppInterface. It is created as a field, so it exists before onCreate runs.
     */
    private final ActivityResultLauncher<Intent> launcherRCFour = registerActivityForResult(4, null);
    /**
     * Trail of URLs whose load finished during a gateway session, each stored with '#' removed and
     * followed by "||". doForPaymentStatusCall counts its entries to decide whether a status query
     * is worth making, and failedTransactionCall(int) sends the whole trail as one field of its
     * report.
     */
    private StringBuilder urlStringBuilder;
    /**
     * Per-name cache filled lazily by getTracker, so each TrackerName maps to a single Tracker for
     * the life of this activity instance.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * App tracker fetched in onCreate and reused for the recharge event hits in flags 4 and 7.
     */
    Tracker tracker;

    WebView mWebView;
    ProgressBar progressBar;
    TextView progressBarInsideTextView;
    /**
     * Tells onSuccessResponse which request a reply answers: 5 for the booking reference request
     * started in onCreate, 6 for the payment status request started in callPaymentStatus. It must
     * be set before executeTask is called.
     */
    int wsflag;
    /**
     * True for wallet and SMC recharges (flags 4 and 7). It is set back to false once a booking
     * reference arrives. While true, confirming a cancel or acknowledging a failure just closes
     * the screen instead of sending a failed-booking report.
     */
    private boolean isGoingForRecharge;
    /**
     * Set when the user abandons a booking or acknowledges a failure dialog.
     * doOnResponseFromFailTxn and getResponseFromService close the screen only while it is true,
     * so a report sent without it leaves the WebView open.
     */
    private boolean isUserCancelled;
    /**
     * Timer restarted by callOnReceivedError. The previous one is cancelled first, so at most one
     * of these runs at a time.
     */
    private MyCountDownTimer mMyCountDownTimer;
    /**
     * Reference sent to the gateway for non-CPS payments. It stays a single space on startup and
     * for CPS, and it must equal the gateway's appTxnId for a payment to be accepted by
     * isMatchedIDNAmount or isAmountMatched.
     */
    private String bookReferenceId = " ";
    /**
     * Fare in rupees as a decimal string. It is replaced by the "bookingfare" extra in onCreate,
     * call_pg and callCPSOrder, and amountInPaise converts it before comparing with the gateway's
     * amount.
     */
    private String bookingFare = "0";
    /**
     * Built only for journey bookings ("book"). Its being non-null is what makes the
     * payment-process callback in PaymentStatus decode the reply as a journey ticket.
     */
    private BookReferenceInput mBookReferenceInput = null;
    /**
     * Built only for platform and season bookings. Its being non-null tells callPaymentProcess to
     * use the season/platform path, and its season type picks the ticket branch in the callback.
     */
    private SeasonPFReferenceInput mSeasonPFReferenceInput = null;
    /**
     * Reference reply, null until the reference request succeeds. doForPaymentStatusCall needs it
     * to be non-null and non-CPS before it queries payment status.
     */
    private ReferenceOutput mReferenceOutput = null;
    private boolean isConcessionBooking = false;
    /**
     * Season validity type from EXTRA_VALIDITY_TYPE. It is copied into the season/platform
     * reference request as its validity-from type and also sent in the season pass-check.
     */
    private int mValidityType;

    /**
     * Read by the match checks in onSuccessResponse and isAmountMatched, which compare the
     * gateway's amount and transaction ID with these two fields.
     */
    public String getBookingFare() {
        return bookingFare;
    }

    public String getBookReferenceId() {
        return bookReferenceId;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the permission check from onCreate each time the activity comes back from the
        // stopped state.
        doIfNotGranted(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        // Window features must be requested before setContentView adds content to the window, so
        // this call cannot move below the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_term);
        // requireNonNull makes a missing action bar fail here with an exception rather than
        // silently leaving the title bar shown.
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Created before any flow starts, so onPageFinished, doForPaymentStatusCall and the
        // failure reports always find a trail, even an empty one.
        urlStringBuilder = new StringBuilder();
        isConcessionBooking = UtsApplication.getSharedData(getApplicationContext()).
                getBooleanVar("is_concession_booking", false);

        // The app tracker comes from the per-activity cache in getTracker. The screen-view hit
        // below is sent once for every creation of this screen, whatever the flag.
        tracker = getTracker(
                TrackerName.APP_TRACKER);
// Set screen name.
        tracker.setScreenName("RWallet");
// Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
// Clear the screen name field when we're done.
        tracker.setScreenName(null);

        mWebView = findViewById(R.id.webview1);
        progressBar = findViewById(R.id.progressBar);
        progressBarInsideTextView = findViewById(R.id.progressBarInsideText);
        // Defaults to 0 when the extra is missing. Only the season/platform path below uses it.
        mValidityType = getIntent().getIntExtra(EXTRA_VALIDITY_TYPE, 0);
        // Every flow, including the plain information pages, needs a connection. When offline, the
        // else branch at the very end shows an alert that closes the screen.
        if (GlobalClass.isConnected(getApplicationContext())) {

            // JavaScript is on because the payment pages call back into the app through the two
            // bridges added next. "checkoutUpiIntent" answers true to the page's query, and
            // "Android" (WebAppInterface) lets the page close the screen or hand over the payment
            // result.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.addJavascriptInterface(new PaytmJavaScriptInterface(), "checkoutUpiIntent");
            mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");

            // Null when the extra is missing. call_pg and callCPSOrder read the extra again before
            // they use it.
            bookingFare = getIntent().getStringExtra("bookingfare");
            CookieManager cookieManager = CookieManager.getInstance();
            // Third-party cookies are accepted for this WebView, so pages from other hosts met
            // during the payment redirects can keep their cookies.
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);


            // Flag 5, ticket booking. The "Callclass" extra picks the journey path ("book") or the
            // platform/season path. It must be present, because equals is called on it directly.
            // The reference reply arrives in onSuccessResponse with wsflag 5.
            if (getIntent().getIntExtra("flag", -1) == 5) {
                wsflag = 5;
                // The "str" extra must be present too: StringBuilder throws on a null string. It
                // seeds the reference input built below.
                StringBuilder sb = new StringBuilder(getIntent().getStringExtra("str"));

                if (getIntent().getStringExtra("Callclass").equals("book")) {
                    // The saved booking JSON is required here. requireNonNull throws if
                    // "extra_booking_data" is absent.
                    SaveBooking input = SaveBooking.Companion.fromJson(Objects.requireNonNull(getIntent().getStringExtra("extra_booking_data")), this);
                    mBookReferenceInput = BookReferenceInput.Companion.getBookReferenceInput(sb, input, this);
                    final String paymentCode = getIntent().getStringExtra(PAYMENT_CODE);
                    Timber.d(mBookReferenceInput.toString());

                    // Only the SBI option is sent as "CPS", which later makes onSuccessResponse
                    // post a CPS order instead of the encrypted booking request. A null payment
                    // code also falls to "OTHERS". Both branches look up the bank ID the same way.
                    if (paymentCode != null && paymentCode.equals(PaymentOption.SBI.getValue())) {
                        //Set Payment Code : CPS
                        mBookReferenceInput.setPaymentCode("CPS");
                        mBookReferenceInput.setBankID(PaymentOption.getIdFromValue(paymentCode));
                    } else {
                        //Set Payment Code : OTHERS
                        mBookReferenceInput.setPaymentCode("OTHERS");
                        mBookReferenceInput.setBankID(PaymentOption.getIdFromValue(paymentCode));
                    }
                    // IP address, user agent and the ticket type ID (from shared data, "-1" when
                    // absent) complete the request before it is serialized.
                    mBookReferenceInput.setIp(UtilFileKt.getIPAddress(this));
                    mBookReferenceInput.setUser_agent(UtilFileKt.getUserAgent(this));
                    mBookReferenceInput.setTktTypeID((short) UtsApplication.getSharedData(this).getIntVar(R.string.tktTypeIDRWallet, "-1"));
                    // The reference request travels in the URL itself: base URL, then the
                    // reference path, then the request JSON encrypted with the session's global
                    // key.
                    String url = new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("payment_gateway_book_ref_id", getString(R.string.appType)) + Encryption.urlEncrypt(mBookReferenceInput.toJson(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                    executeTask(url);
                }

                // Platform and season share one request type. A season booking makes a pass-check
                // round trip first, while a platform booking goes straight to the reference
                // request.
                if (Objects.equals(getIntent().getStringExtra("Callclass"), "platform") || Objects.equals(getIntent().getStringExtra("Callclass"), "season")) {
                    SaveBooking input = SaveBooking.Companion.fromJson(Objects.requireNonNull(getIntent().getStringExtra("extra_booking_data")), this);
                    // Built from the "str" extra and the saved booking, like the journey input
                    // above.
                    mSeasonPFReferenceInput = SeasonPFReferenceInput.Companion.getSeasonPFReferenceInput(sb, input, this);


                    final String paymentCode = getIntent().getStringExtra(PAYMENT_CODE);
                    if (paymentCode != null && paymentCode.equals(PaymentOption.SBI.getValue())) {
                        //Set Payment Code : CPS
                        mSeasonPFReferenceInput.setPaymentCode("CPS");
                        mSeasonPFReferenceInput.setBankID(PaymentOption.getIdFromValue(paymentCode));
                    } else {
                        //Set Payment Code : OTHERS
                        mSeasonPFReferenceInput.setPaymentCode("OTHERS");
                        mSeasonPFReferenceInput.setBankID(PaymentOption.getIdFromValue(paymentCode));
                    }
                    mSeasonPFReferenceInput.setIp(UtilFileKt.getIPAddress(this));
                    mSeasonPFReferenceInput.setUser_agent(UtilFileKt.getUserAgent(this));
                    // The intent's validity type is narrowed to short, as the request field
                    // requires.
                    mSeasonPFReferenceInput.setValidityFromType((short) mValidityType);

                    // Ticket type ID from shared data, "-1" when absent, as for journey bookings.
                    mSeasonPFReferenceInput.setTktTypeID((short) UtsApplication.getSharedData(this).getIntVar(R.string.tktTypeIDRWallet, "-1"));


                    // Season only: a pass-check request must succeed before a reference ID is
                    // asked for. Its reply handler then sends the same reference request that the
                    // platform path sends at once.
                    if (Objects.equals(getIntent().getStringExtra("Callclass"), "season")) {
                        progressBarVisibility(View.VISIBLE);
                        // Twelve '#'-separated fields in a fixed order: mobile, IMEI, app code,
                        // session ID, booking mode, zone, registration ID, route ID, validity
                        // type, source1, oldUTSNumber and cluster ID. The fields are positional,
                        // so their order must not change.
                        String param = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" +
                                UtsApplication.getSharedData(this).getIMEI(0) + "#" +
                                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#" +
                                UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#" +
                                mSeasonPFReferenceInput.getBookingMode() + "#" +
                                mSeasonPFReferenceInput.getZone() + "#" +
                                UtsApplication.getSharedData(this).getStringVar(R.string.registrationID) + "#" +
                                mSeasonPFReferenceInput.getRouteID() + "#" +
                                mSeasonPFReferenceInput.getValidityFromType() + "#" +
                                mSeasonPFReferenceInput.getSource1() + "#" +
                                mSeasonPFReferenceInput.getOldUTSNumber() + "#" +
                                mSeasonPFReferenceInput.getClusterID();

                        // Encrypted with the global key and appended to the pass-check URL in
                        // execute below.
                        String encryptParam = Encryption.urlEncrypt(param, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));


                        new HelpingClass.HttpAsyncTask(this, 3, "", "",
                                (result, wsFlag, extras) -> {
                                    // Reply handler. Both result and extras must be non-null.
                                    // respCode 0 with the message "success" in any case sends the
                                    // reference request. A refusal, a null reply or a JSON error
                                    // shows an alert whose finish flag closes the screen.
                                    progressBarVisibility(View.INVISIBLE);
                                    if (result != null && extras != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            String respMessage = jsonObject.getString("respMessage");
                                            if (jsonObject.getInt("respCode") == 0 && respMessage.equalsIgnoreCase("success")) {

                                                // Same encrypted input and URL as the platform
                                                // path's reference request below. The reply reaches
                                                // onSuccessResponse because wsflag is already 5.
                                                String encryptedJsonOutput = Encryption.urlEncrypt(mSeasonPFReferenceInput.toJson(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                                                String url1 = new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) + new Utils().getValueFromKey("payment_gateway_pf_ref_id", getString(R.string.appType)) + encryptedJsonOutput;
                                                executeTask(url1);
                                            } else {
                                                // A refusal shows the server's own message rather
                                                // than the generic one.
                                                new DialogBox(this, getString(R.string.alert_title), respMessage, 'E').setmFinishFlag(true);

                                            }

                                        } catch (Exception e) {
                                            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
                                        }
                                    } else {
                                        new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);

                                    }
                                }).execute(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) + new Utils().getValueFromKey("pass_check_pass_ticket", getString(R.string.appType)) + encryptParam);
                    } else {
                        // Platform path: the reference request is sent at once, with the same
                        // encrypted input and URL as the season path's success case.
                        String encryptedJsonOutput = Encryption.urlEncrypt(mSeasonPFReferenceInput.toJson(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                        String url1 = new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) + new Utils().getValueFromKey("payment_gateway_pf_ref_id", getString(R.string.appType)) + encryptedJsonOutput;
                        executeTask(url1);
                    }
                }

            }

  /*TERMS*/
            if (getIntent().getIntExtra("flag", -1) == 0) {
                // Flags 0, 1, 2, 3 and 6 only show a fixed page. Their client just toggles the
                // progress indicator around each load, and onBackPressed closes these screens
                // without asking.
                mWebView.loadUrl("https://www.railapp.example/policy/termsofuse.html");
                mWebView.setWebViewClient(new WebViewClient() {
                    // The indicator is shown on every page start and hidden on every page finish,
                    // so each redirect inside the page toggles it again.
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {

                        progressBarVisibility(View.VISIBLE);
                        super.onPageStarted(view, url, favicon);
                    }

                    public void onPageFinished(WebView view, String url) {
                        progressBarVisibility(View.INVISIBLE);
                    }
                });
            }

            /*PRIVACY*/
            if (getIntent().getIntExtra("flag", -1) == 1) {
                // Privacy page, handled exactly like the terms page.
                mWebView.loadUrl("https://www.railapp.example/policy/privacy_android.html");
                mWebView.setWebViewClient(new WebViewClient() {
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {

                        progressBarVisibility(View.VISIBLE);
                        super.onPageStarted(view, url, favicon);
                    }

                    public void onPageFinished(WebView view, String url) {
                        progressBarVisibility(View.INVISIBLE);
                    }
                });
            }

            /*GETTINGSTARTED*/
            if (getIntent().getIntExtra("flag", -1) == 2) {
                // Getting-started page, same handling as the terms page.
                mWebView.loadUrl("https://www.railapp.example/RDS/policy/getting_started.html");
                mWebView.setWebViewClient(new WebViewClient() {
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {

                        progressBarVisibility(View.VISIBLE);

                        super.onPageStarted(view, url, favicon);
                    }

                    public void onPageFinished(WebView view, String url) {
                        progressBarVisibility(View.INVISIBLE);
                    }
                });
            }

            /*FAQ*/
            if (getIntent().getIntExtra("flag", -1) == 3) {
                // FAQ page, same handling as the terms page.
                mWebView.loadUrl("https://www.railapp.example/RDS/policy/faq.html");
                mWebView.setWebViewClient(new WebViewClient() {
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {

                        progressBarVisibility(View.VISIBLE);

                        super.onPageStarted(view, url, favicon);
                    }

                    public void onPageFinished(WebView view, String url) {
                        progressBarVisibility(View.INVISIBLE);
                    }
                });
            }

            /*ContactUS*/

            if (getIntent().getIntExtra("flag", -1) == 6) {
                // Contact page, same handling as the terms page.
                mWebView.loadUrl("https://www.railapp.example/RDS/policy/contactUs.html");
                mWebView.setWebViewClient(new WebViewClient() {
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {

                        progressBarVisibility(View.VISIBLE);

                        super.onPageStarted(view, url, favicon);
                    }

                    public void onPageFinished(WebView view, String url) {
                        progressBarVisibility(View.INVISIBLE);
                    }
                });
            }

             /*Recharge*/
            if (getIntent().getIntExtra("flag", -1) == 4) {


                // Flag 4, wallet recharge. The connection is checked again here, and when offline
                // the else branch shows an alert that closes the screen.
                if (GlobalClass.isConnected(getApplicationContext())) {
                    String icardNumber = UtsApplication.getSharedData(this).getStringVar(R.string.icardNumber);
                    // Whitespace is stripped, so a card number made only of spaces counts as
                    // empty. With no card on file the user is sent to update ID details and no
                    // recharge is posted.
                    String rwalletCardNumber = icardNumber.replaceAll("\\s", "");

                    if (rwalletCardNumber.isEmpty()) {
                        HelpingClass.callToUpdateIDDetails(this,false);
                    } else {
                        // Marks this as a recharge, so onBackPressed and the failure dialogs close
                        // the screen directly rather than sending a failed-booking report.
                        isGoingForRecharge = true;
                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("UX")
                                .setAction("Wallet Recharge")
                                .setLabel(getString(R.string.submit_text))
                                .build());

                        // The app code is sent as the request's app code. The call_pg booking
                        // request uses the fixed "UTSB" instead.
                        String mAppcode = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode);


                        PaymentInfo paymentInfo = PaymentInfo.Companion.fromJson(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.keyData));
                        // Key and IV come from the recharge entry of the stored payment-info JSON
                        // when it parses. Otherwise the key falls back to the "crisKey" config
                        // value and the IV passed is null.
                        String paymentKey = (paymentInfo != null) ? PaymentInfo.getKey(paymentInfo.getRechPay()) : (new Utils().getValueFromKey("crisKey", getString(R.string.appType)));
                        // The request identifies user, session, device and registration. extra1
                        // carries the wallet migration flag ("-1" when absent), extra2 the fixed
                        // "android", and extra3 the token and global key joined by '#'.
                        AppTxnRequestParameter obj = new AppTxnRequestParameter();
                        obj.setUserId(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
                        obj.setAppCode(mAppcode);
                        obj.setAppSessionId(String.valueOf(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)));
                        obj.setImei(UtsApplication.getSharedData(this).getIMEI(0));
                        obj.setRegistrationId(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.registrationID));
                        obj.setExtra1(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.rwalletMigrationFlag, "-1"));
                        obj.setExtra2("android");
                        obj.setExtra3(UtsApplication.getSharedData(this).getStringVar(R.string.global_tkn_value) + "#" + UtsApplication.getSharedData(this).getStringVar(R.string.global_e_key));

                        String ecommerceURl = new Utils().getValueFromKey("URL_WalletRecharge", getString(R.string.appType));
                        String encrypted = "";
                        // If encryption or encoding throws, the error is only logged, and the POST
                        // below carries "data=" with an empty value.
                        try {
                            encrypted = URLEncoder.encode(PaymentClient.encryptPaymentRequestData(obj, paymentKey, (paymentInfo != null) ? PaymentInfo.getIV(paymentInfo.getRechPay()) : null), "UTF-8");
                        } catch (Exception e) {
                            Timber.d(TAG + " : " + e.getMessage());
                        }
                        String strPostData = "data=" + encrypted;
                        // The cipher text is URL-encoded because it travels in a form body
                        // "data=<value>", where reserved characters would otherwise be misread.
                        mWebView.postUrl(ecommerceURl, strPostData.getBytes());
                        mWebView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                // Any certificate error cancels the load, so a page with a bad
                                // certificate is never shown.
                                handler.cancel();
                            }

                            // Progress is shown on every page start and hidden on every finish.
                            // Every navigation is offered to launchUpiApps first, and a true
                            // result means it handled a UPI link itself.
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                super.onPageStarted(view, url, favicon);
                                progressBarVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                progressBarVisibility(View.INVISIBLE);
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                return launchUpiApps(url);
                            }
                        });
                    }

                } else {
                    // Offline at this point: an alert is shown and the screen closes.
                    new DialogBox(this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(true);
                }
            }

  /*SMC*/
            if (getIntent().getIntExtra("flag", -1) == 7) {


                // Flag 7, SMC recharge. It is built like the wallet recharge, but without the
                // three extra fields, and it is posted to the "URL_SmcRecharge" address.
                if (GlobalClass.isConnected(getApplicationContext())) {
                    String icardNumber = UtsApplication.getSharedData(this).getStringVar(R.string.icardNumber);
                    String rwalletCardNumber = icardNumber.replaceAll("\\s", "");
                    // No card on file: the user is sent to update ID details and nothing is
                    // posted.
                    if (rwalletCardNumber.isEmpty()) {
                        HelpingClass.callToUpdateIDDetails(this,false);
                    } else {
                        isGoingForRecharge = true;
                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("UX")
                                .setAction("Wallet Recharge")
                                .setLabel(getString(R.string.submit_text))
                                .build());
                        String mAppcode = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode);

                        PaymentInfo paymentInfo = PaymentInfo.Companion.fromJson(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.keyData));
                        // Same key and IV choice as the wallet recharge: the stored recharge
                        // entry, or "crisKey" with a null IV.
                        String paymentKey = (paymentInfo != null) ? PaymentInfo.getKey(paymentInfo.getRechPay()) : (new Utils().getValueFromKey("crisKey", getString(R.string.appType)));
                        AppTxnRequestParameter obj = new AppTxnRequestParameter();
                        obj.setUserId(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
                        obj.setAppCode(mAppcode);
                        obj.setAppSessionId(String.valueOf(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)));
                        obj.setImei(UtsApplication.getSharedData(this).getIMEI(0));
                        obj.setRegistrationId(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.registrationID));

                        String ecommerceURl = new Utils().getValueFromKey("URL_SmcRecharge", getString(R.string.appType));
                        String encrypted = "";
                        try {
                            encrypted = URLEncoder.encode(PaymentClient.encryptPaymentRequestData(obj, paymentKey, (paymentInfo != null) ? PaymentInfo.getIV(paymentInfo.getRechPay()) : null), "UTF-8");
                        } catch (Exception e) {
                            // An encryption failure is only logged, leaving an empty "data=" value
                            // in the POST.
                            Timber.d(TAG + " : " + e.getMessage());
                        }
                        String strPostData = "data=" + encrypted;
                        mWebView.postUrl(ecommerceURl, strPostData.getBytes());

                        // Client identical to the wallet recharge one: certificate errors cancel,
                        // progress is toggled, and UPI links go to launchUpiApps.
                        mWebView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                handler.cancel();
                            }

                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                super.onPageStarted(view, url, favicon);
                                progressBarVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                progressBarVisibility(View.INVISIBLE);
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                                return launchUpiApps(url);
                            }
                        });
                    }
                } else {
                    new DialogBox(this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(true);

                }
            }
        } else {
            // Offline on entry: no page is loaded and the alert's finish flag closes the screen.
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(true);
        }
    }

    /**
     * Keeps the spinner and its inner text in step. The network steps in this class call it with
     * VISIBLE before they start and INVISIBLE when a reply or error comes back.
     */
    private void progressBarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
        progressBarInsideTextView.setVisibility(visibility);
    }

    @Override
    public void onBackPressed() {
        // Flags 0, 1, 2, 3 and 6 are plain pages and close at once. Any other flag is a payment,
        // so the user must confirm leaving. "No" only dismisses the dialog and the payment page
        // stays.
        if (getIntent().getIntExtra("flag", -1) != 0 && getIntent().getIntExtra("flag", -1) != 1 && getIntent().getIntExtra("flag", -1) != 2 && getIntent().getIntExtra("flag", -1) != 3 && getIntent().getIntExtra("flag", -1) != 6) {
            new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.payment_text), getString(R.string.web_cancel_payment), getString(R.string.yes_text), null, getString(R.string.no_text), new CustomAlertDialog.OnClickListener() {
                @Override
                public void onClick(View view, Dialog dialog) {
                    Intent intent = new Intent();
                    // On "yes" the result is RESULT_CANCELED. A recharge then stops and destroys
                    // the WebView and closes. A booking sets isUserCancelled and lets
                    // doForPaymentStatusCall choose between a status query and a failure report.
                    setResult(RESULT_CANCELED, intent);
                    dialog.cancel();
                    progressBarVisibility(View.INVISIBLE);
                    if (isGoingForRecharge) {
                        mWebView.stopLoading();
                        mWebView.destroy();
                        finish();
                    } else {
                        isUserCancelled = true;
                        doForPaymentStatusCall();
                    }
                }
            }, null, new CustomAlertDialog.OnClickListener() {
                @Override
                public void onClick(View view, Dialog dialog) {
                    dialog.cancel();
                }
            }, false, false);
        } else {
            finish();
        }
    }

    private void doForPaymentStatusCall() {
        // The trail "a||b||c||" splits into three entries, since split drops the trailing empty
        // string, so arr.length > 2 means at least three pages finished loading. Only then, with a
        // non-CPS reference reply on hand, is the payment status queried. Otherwise, for example
        // after two pages or on the CPS path, a user-cancelled report is sent and the screen
        // closes once it answers.
        final String[] arr = urlStringBuilder.toString().split("\\|\\|");
        if (arr.length > 2 && mReferenceOutput != null &&
                !Objects.equals(mReferenceOutput.getPaymentCode(), PaymentMode.CPS.name())) {
            callPaymentStatus();
        } else {
            failedTransactionCall(R.string.user_cancelled_web_page);
        }
    }

    private void callPaymentStatus() {
        try {
            // The status query uses app code "UTSB" with the current reference ID and fare. For
            // CPS the ID would be a single space, which is why doForPaymentStatusCall skips CPS.
            PaymentStatusInput input = new PaymentStatusInput("UTSB", bookReferenceId, bookingFare);
            PaymentInfo paymentInfo = PaymentInfo.Companion.fromJson(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.keyData));
            // Key and IV come from the status entry of the stored payment-info, or the
            // "paymentStatusKey" config value with a null IV. The request is hex-encrypted and
            // URL-encoded.
            String paymentKey = (paymentInfo != null) ? PaymentInfo.getKey(paymentInfo.getPayStatus()) : new Utils().getValueFromKey("paymentStatusKey", getString(R.string.appType));
            String encryptedData = URLEncoder.encode(CPGIntegration.encryptInHex(input.getInput(), paymentKey, (paymentInfo != null) ? PaymentInfo.getIV(paymentInfo.getPayStatus()) : null), "UTF-8");
            final SharedData sharedData = UtsApplication.getSharedData(this);
            // Set before executeTask, so onSuccessResponse reads the reply in its status branch.
            wsflag = 6;
            // Outer request: mobile, IMEI, the input's app transaction ID and the encoded cipher
            // text joined by '#'. This is encrypted again with the global key and appended to the
            // status URL.
            String str = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number);
            str += "#" + sharedData.getIMEI(0);
            str += "#" + input.getAppTxnId();
            str += "#" + encryptedData;
            str = Encryption.urlEncrypt(str, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

            progressBarVisibility(View.VISIBLE);
            executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) + (new Utils().getValueFromKey("paymentStatus", getString(R.string.appType))) + str);

        } catch (Exception e) {
            // Any failure while building or encrypting the query shows the transaction-failed
            // dialog instead of sending it.
            promptFailure();
        }
    }

    Tracker getTracker(TrackerName trackerId) {
        // Synchronized so two callers cannot both miss the cache and create two trackers for one
        // name. APP_TRACKER is built from PROPERTY_ID, GLOBAL_TRACKER from the global XML config,
        // and the remaining name, ECOMMERCE_TRACKER, from the e-commerce XML.
        synchronized (this) {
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
    }

    private void failedTransactionCall(int messageId) {
        // Shown until the report's POST answers. doOnResponseFromFailTxn hides it again.
        progressBarVisibility(View.VISIBLE);
        final SharedData sharedData = UtsApplication.getSharedData(this);
        // Positional '#' record of twelve fields: mobile, IMEI, app code, session ID, three
        // blanks, booking reference, one more blank, the message text, the URL trail and the
        // registration ID. Each blank is a single space.
        String str = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number);
        str += "#" + sharedData.getIMEI(0);
        str += "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode);
        str += "#" + sharedData.getStringVar(R.string.sessionID);
        str += "#" + " ";
        str += "#" + " ";
        str += "#" + " ";
        str += "#" + bookReferenceId;
        str += "#" + " ";
        str += "#" + getString(messageId);
        // The trail's URLs had '#' removed in onPageFinished, so they cannot shift the
        // registration ID into a different position.
        str += "#" + urlStringBuilder.toString();
        str += "#" + UtsApplication.getSharedData(this).getStringVar(R.string.registrationID);
        str = Encryption.urlEncrypt(str, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
        // Success and failure of the POST are handled alike. The report is not retried, and the
        // screen then follows doOnResponseFromFailTxn.
        sPost(new Utils().getValueFromKey("URL", getString(R.string.appType)) + (new Utils().getValueFromKey("tkt_failed_trans", getString(R.string.appType))) + str, WebViewCallsActivity.this, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                doOnResponseFromFailTxn();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                doOnResponseFromFailTxn();
            }
        });
    }

    private void doOnResponseFromFailTxn() {
        // Closes the screen only when the user chose to leave. Otherwise it just hides the
        // indicator and the WebView stays usable. It is also reached from the OK button of
        // promptFailure.
        progressBarVisibility(View.INVISIBLE);
        if (isUserCancelled) {
            finishWebView();
        }
    }

    private void failedTransactionCall(JSONObject params) {
        progressBarVisibility(View.VISIBLE);
        StringBuilder str = new StringBuilder();
        final SharedData sharedData = UtsApplication.getSharedData(this);
        // Twelve '#' fields, starting with the same four as failedTransactionCall(int). Then come
        // bank code, cpgId, bank reference, app transaction ID and timestamp from the decrypted
        // gateway status, each a single space when missing or empty. The record ends with the
        // numeric status (0 if absent), the gateway message and the registration ID.
        str.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number)).append("#").append(sharedData.getIMEI(0)).append("#").append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode)).append("#").append(sharedData.getStringVar(R.string.sessionID)).append("#");
        String bankCode = params.optString("bankCode");
        String appTxnId = params.optString("appTxnId");
        String bankRefNo = params.optString("bankRefNo");
        String cpgTxnId = params.optString("cpgId");
        String txnTimeStamp = params.optString("timestamp");
        str.append(TextUtils.isEmpty(bankCode) ? " " : bankCode).append("#").append(TextUtils.isEmpty(cpgTxnId) ? " " : cpgTxnId).append("#").append(TextUtils.isEmpty(bankRefNo) ? " " : bankRefNo).append("#").append(TextUtils.isEmpty(appTxnId) ? " " : appTxnId).append("#").append(TextUtils.isEmpty(txnTimeStamp) ? " " : txnTimeStamp).append("#").append(params.optInt("status")).append("#").append(params.optString("message")).append("#").append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID));
        String enParams = Encryption.urlEncrypt(str.toString(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
        // Either outcome of the report ends in the transaction-failed dialog.
        sPost(new Utils().getValueFromKey("URL", getString(R.string.appType)) + (new Utils().getValueFromKey("tkt_failed_trans", getString(R.string.appType))) + enParams, WebViewCallsActivity.this, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                promptFailure();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                promptFailure();
            }
        });
    }

    @Override
    public void getResponseFromService(String result, int wsFlag, String extras) {
        // Ignores the reply's content. It hides the indicator and closes the screen only if the
        // user had cancelled.
        progressBarVisibility(View.INVISIBLE);
        if (isUserCancelled) {
            finishWebView();
        }
    }

    private void finishWebView() {
        // Reports RESULT_CANCELED, then stops and destroys the WebView before finishing, so no
        // gateway page keeps loading while the screen closes.
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        progressBarVisibility(View.INVISIBLE);
        mWebView.stopLoading();
        mWebView.destroy();
        finish();
    }

    void call_pg(final ReferenceOutput result) {
        // Builds the encrypted booking request for non-CPS payments, using the fixed app code
        // "UTSB", the user's session, the fare from the intent and the reference ID as transaction
        // ID. The extra field is "paymentMode#registrationID#migrationFlag", with "extra" when no
        // payment code was passed and "-1" when no migration flag is stored.
        AppBookingRequestParameter obj = new AppBookingRequestParameter();
        obj.setUserId(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
        obj.setAppCode("UTSB");
        obj.setAppSessionId(String.valueOf(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)));
        obj.setImei(UtsApplication.getSharedData(this).getIMEI(0));
        // Re-read from the intent, so the fare sent, saved and later matched is the caller's fare.
        bookingFare = getIntent().getStringExtra("bookingfare");
        obj.setFare(bookingFare);
        obj.setTxnId(result.getReferenceID());
        obj.setAppType("android");
        String paymentMode = getIntent().getStringExtra(PAYMENT_CODE);
        if (paymentMode == null) {
            paymentMode = "extra";
        }
        obj.setExtra(paymentMode + "#" + UtsApplication.getSharedData(this).getStringVar(R.string.registrationID, getString(R.string.dummyString)) + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.rwalletMigrationFlag, "-1"));
        // The booking is saved with its reference and fare before the gateway page opens, so the
        // stored record exists from the moment payment starts.
        saveBookingData(result, obj.getFare());
        PaymentInfo paymentInfo = PaymentInfo.Companion.fromJson(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.keyData));
        // Key and IV come from the booking entry of the stored payment-info, or the
        // "crisBookingKey" config value with a null IV.
        String paymentKey = (paymentInfo != null) ? PaymentInfo.getKey(paymentInfo.getBookPay()) : (new Utils().getValueFromKey("crisBookingKey", getString(R.string.appType)));
        String encryptedData = AppBookingClient.encryptPaymentRequestData(obj, paymentKey, (paymentInfo != null) ? PaymentInfo.getIV(paymentInfo.getBookPay()) : null);
        String ecommerceURl = new Utils().getValueFromKey("URL_Booking", getString(R.string.appType));
        String encodedValue = "";
        try {
            // "#V1" is appended to the cipher text before URL encoding and posting as "data=". An
            // encoding failure is only logged, and an empty value is posted.
            encodedValue = URLEncoder.encode(encryptedData + "#V1", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.d(TAG + " : " + e.getMessage());
        }
        String strPostData = "data=" + encodedValue;
        mWebView.postUrl(ecommerceURl, strPostData.getBytes());

        // Same as the recharge client, plus two additions: each finished page URL goes into the
        // trail, and load errors are reported through callOnReceivedError.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBarVisibility(View.VISIBLE);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBarVisibility(View.INVISIBLE);
                final String mURL = url.contains("#") ? url.replace("#", "") : url;
                urlStringBuilder.append(mURL).append("||");
            }

            // The newer and the deprecated error callbacks both route to callOnReceivedError, so
            // an error is handled whichever one the platform version calls.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                callOnReceivedError(error.getErrorCode());
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                callOnReceivedError(errorCode);
            }

            // Returning true stops the WebView from loading the link. launchUpiApps returns true
            // only for UPI links it took over, and false lets the page load as usual.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return launchUpiApps(url);
            }

        });
    }

    private void saveBookingData(ReferenceOutput result, String mBookingFare) {
        // Updates the booking passed in "extra_booking_data" and stores it as JSON under
        // ticketDataParam. Nothing is saved when the extra is missing or does not parse.
        String data = getIntent().getStringExtra("extra_booking_data");
        if (data != null) {
            SaveBooking mSaveBooking = SaveBooking.Companion.fromJson(data, this);

            if (mSaveBooking != null) {
                // Payment start time in milliseconds, stored with the booking.
                mSaveBooking.setPaymentInitTimeInMilli(System.currentTimeMillis());

                //Set Booking Reference ID
                if (Objects.equals(result.getPaymentCode(), PaymentMode.CPS.name())) {
                    mSaveBooking.setBookingReferenceId(String.valueOf(result.getAppReferenceID()));
                    mSaveBooking.setPaymentMode(PaymentMode.CPS.name());
                } else {
                    mSaveBooking.setBookingReferenceId(Objects.requireNonNull(result.getReferenceID()));
                    mSaveBooking.setPaymentMode(PaymentMode.OTHERS.name());
                }

                mSaveBooking.setBookingFare(mBookingFare);
                mSaveBooking.setZone(Objects.requireNonNull(result.getZone()));
                UtsApplication.getSharedData(getApplicationContext()).saveVariable(R.string.ticketDataParam, mSaveBooking.toJson(this));
            }
        }
    }

    void callCPSOrder(final ReferenceOutput result) {
        // CPS path: no request is encrypted in the app. After the booking is saved as call_pg
        // does, the order ID, merchant ID and rdata from the reference reply are posted as a form
        // to the embedded payment page.
        bookingFare = getIntent().getStringExtra("bookingfare");
        // The order data comes from the reference reply. A null CpsOrderData throws at the format
        // call below.
        CpsOrderData cpsOrderData = result.getCpsOrderData();
        saveBookingData(result, bookingFare);
        String ecommerceURl;
        if ("utspro".equals("utspro")) {
            ecommerceURl = "https://pay.billdesk.com/web/v1_2/embeddedsdk";
        } else {
            ecommerceURl = "https://uat1.billdesk.com/u2/web/v1_2/embeddedsdk";
        }
        String strPostData = String.format("bdOrderId=%s&merchantId=%s&rdata=%s", cpsOrderData.getOr_orderid(), cpsOrderData.getMercid(), cpsOrderData.getRdata());
        mWebView.postUrl(ecommerceURl, strPostData.getBytes());

        // Client identical to call_pg's: certificate errors cancel, progress is toggled, the URL
        // trail grows, load errors are reported, and UPI links are handed off.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBarVisibility(View.VISIBLE);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBarVisibility(View.INVISIBLE);
                final String mURL = url.contains("#") ? url.replace("#", "") : url;
                urlStringBuilder.append(mURL).append("||");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                callOnReceivedError(error.getErrorCode());
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                callOnReceivedError(errorCode);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return launchUpiApps(url);
            }
        });
    }


    private void callOnReceivedError(int errorCode) {
        // Online: a 3-second timer with 1-second ticks replaces any running one. Only timeouts and
        // redirect loops send a failure report, each with its own message, and other error codes
        // send nothing. Offline: the timer is reset the same way and a snackbar tells the user
        // there is no connection.
        if ((GlobalClass.isConnected(this))) {
            if (mMyCountDownTimer != null)
                mMyCountDownTimer.cancel();
            mMyCountDownTimer = new MyCountDownTimer(3000, 1000);
            mMyCountDownTimer.start();
            if (errorCode == WebViewClient.ERROR_TIMEOUT) {
                // The report alone does not close the screen, because isUserCancelled is still
                // false unless the user had cancelled.
                failedTransactionCall(R.string.connection_time_out);
            } else if (errorCode == WebViewClient.ERROR_REDIRECT_LOOP) {
                failedTransactionCall(R.string.redirect_failure_url_not_loaded);
            }
        } else {
            if (mMyCountDownTimer != null) mMyCountDownTimer.cancel();
            mMyCountDownTimer = new MyCountDownTimer(3000, 1000);
            mMyCountDownTimer.start();
            HelpingClass.showSnackBarPrompt(mWebView, this, getString(R.string.internet_connection_alert), Gravity.BOTTOM);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressBarVisibility(View.INVISIBLE);
        // Destroys the WebView even when finishWebView already did. Any exception is logged so
        // teardown continues.
        if (mWebView != null) {
            try {
                mWebView.destroy();
            } catch (Exception e) {
                Timber.d(TAG + " : " + e.getMessage());
            }
        }
    }

    @Override
    public void onSuccessResponse(String output) {
        progressBarVisibility(View.INVISIBLE);
        try {
            // Reference reply (wsflag 5). Success is respCode 0 with the message "success" in any
            // case. A refused reply returns RESULT_CANCELED with respMessage as an extra and
            // closes the screen.
            if (wsflag == 5) {
                JSONObject jsonObject = new JSONObject(output);
                String status = "success";
                String respMessage = jsonObject.getString("respMessage");

                if (jsonObject.getInt("respCode") == 0 && respMessage.equalsIgnoreCase(status)) {
                    mReferenceOutput = ReferenceOutput.fromJson(output);
                    // Saved so the bridge's PaymentStatus can read it back later with
                    // getSavedReferenceOutput.
                    ReferenceOutput.Companion.saveBookReference(this, mReferenceOutput);
                    // From here on a confirmed back press is a booking cancellation, which goes
                    // through doForPaymentStatusCall.
                    isGoingForRecharge = false;

                    // CPS leaves bookReferenceId as a space and posts the order. Other codes store
                    // the reference ID that the gateway must echo, then post the encrypted booking
                    // request.
                    if (Objects.equals(mReferenceOutput.getPaymentCode(), PaymentMode.CPS.name())) {
                        bookReferenceId = " ";
                        callCPSOrder(mReferenceOutput);
                    } else {
                        bookReferenceId = mReferenceOutput.getReferenceID();
                        call_pg(mReferenceOutput);
                    }
                } else {

                    Intent intent = new Intent();
                    intent.putExtra("respMessage", respMessage);
                    setResult(RESULT_CANCELED, intent);

                    finish();
                }

            }
            // Status reply (wsflag 6). The outer JSON must succeed and its cpgResponse status must
            // be 1. Then encdata is decrypted with the status key and IV, and the decrypted status
            // must also be 1 before ID and amount are compared.
            if (wsflag == 6) {
                JSONObject jsonObject = new JSONObject(output);
                String status = "success";
                String respMessage = jsonObject.getString("respMessage");

                if (jsonObject.getInt("respCode") == 0 && respMessage.equalsIgnoreCase(status)) {
                    String cpgResp = jsonObject.getString("cpgResponse");
                    JSONObject jsonObject2 = new JSONObject(cpgResp);
                    if (jsonObject2.getInt("status") == 1) {
                        PaymentInfo paymentInfo = PaymentInfo.Companion.fromJson(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.keyData));
                        String key = (paymentInfo != null) ? PaymentInfo.getKey(paymentInfo.getPayStatus()) : new Utils().getValueFromKey("paymentStatusKey", getString(R.string.appType));
                        String decryptedJsonOutput = CPGIntegration.decryptHex(jsonObject2.getString("encdata"), key, (paymentInfo != null) ? PaymentInfo.getIV(paymentInfo.getPayStatus()) : null);
                        jsonObject2 = new JSONObject(decryptedJsonOutput);

                        if (jsonObject2.getInt("status") == 1) {
                            // Example: with fare "12.5" the gateway must report amount "1250" and
                            // an appTxnId equal to bookReferenceId. Any other pair goes to the
                            // failure report below.
                            boolean isMatchedData = isMatchedIDNAmount(jsonObject2, getBookingFare(), getBookReferenceId());
                            if (isMatchedData) {
                                // Booking data is cleared only after a match, so on a mismatch the
                                // stored booking remains.
                                SaveBooking.Companion.clearBookingData(this);
                                Intent intent = new Intent();
                                String bankCode = jsonObject2.optString("bankCode");
                                String appTxnId = jsonObject2.optString("appTxnId");
                                String bankRefNo = jsonObject2.optString("bankRefNo");
                                String cpgTxnId = jsonObject2.optString("cpgId");
                                String txnTimeStamp = jsonObject2.optString("timestamp");

                                // Empty gateway fields are returned to the caller as a single
                                // space, the same convention as the failure record.
                                intent.putExtra("paymentMode", TextUtils.isEmpty(bankCode) ? " " : bankCode);
                                intent.putExtra("cpgTxnID", TextUtils.isEmpty(cpgTxnId) ? " " : cpgTxnId);
                                intent.putExtra("bankReferenceNo", TextUtils.isEmpty(bankRefNo) ? " " : bankRefNo);
                                intent.putExtra("referenceID", TextUtils.isEmpty(appTxnId) ? " " : appTxnId);
                                intent.putExtra("paymentConfirmTime", TextUtils.isEmpty(txnTimeStamp) ? " " : txnTimeStamp);
                                intent.putExtra("paymentStatus", jsonObject2.optInt("status"));
                                intent.putExtra("cpgErrorMessage", jsonObject2.optString("message"));
                                // The gateway amount is in paise: 1250 becomes "12.5". The caller
                                // receives RESULT_OK and the screen closes.
                                intent.putExtra("bankDeductedAmount", String.valueOf((jsonObject2.optDouble("amount") / 100)));
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // A mismatch and a decrypted status other than 1 both report the
                                // gateway's fields as a failed transaction, then show the failure
                                // dialog.
                                failedTransactionCall(jsonObject2);
                            }
                        } else {
                            failedTransactionCall(jsonObject2);
                        }
                    } else {
                        // Outer status other than 1: no report is sent, only the failure dialog.
                        promptFailure();
                    }

                } else {
                    // The server refused the status query. The alert shows its message and closes
                    // the screen.
                    new DialogBox(this, getString(R.string.alert_title), respMessage, 'E').setmFinishFlag(true);
                }
            }

        } catch (Exception e) {
            // A JSON or decryption error while reading a status reply shows the failure dialog.
            // For other flags it closes the screen.
            if (wsflag == 1) {
                new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
            } else if (wsflag == 6) {
                promptFailure();
            } else
                finish();
        }

    }


    private boolean launchUpiApps(String url) {

        try {
            if (url.startsWith("upi://pay") || url.startsWith("bhim://upi")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (intent != null) {
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                        // Started when some activity resolves the intent. Otherwise its
                        // "browser_fallback_url" extra, if non-empty, is loaded in this WebView.
                        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            startActivity(intent);
                        } else {
                            // Extract the fallback URL from the intent
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            if (fallbackUrl != null && !fallbackUrl.isEmpty()) {
                                mWebView.loadUrl(fallbackUrl);
                            } else {
                                // Handle invalid or empty fallback URL
                                Timber.tag(TAG).e("Fallback URL is null or empty");
                            }
                        }
                        // Counts as handled even when nothing could be launched and no fallback
                        // existed, so the WebView never tries to load the UPI link itself.
                        return true;
                    }
                } catch (URISyntaxException e) {
                    // A malformed link is logged and falls through to return false.
                    Timber.tag(TAG).e(e);
                }
            } else if (url.startsWith("upi:")) {
                // No resolve check here: if no app handles the link, startActivity throws, the
                // catch below swallows it and false is returned.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
        } catch (Exception ignored) {
        }
        // Reached for ordinary URLs, malformed UPI links and any swallowed exception. False lets
        // the WebView load the URL itself.
        return false;
    }

    @Override
    public void onFailureResponse(int errorCode, String errorMessage) {
        progressBarVisibility(View.INVISIBLE);

        // 401 means the session expired, and the dialog's OK sends the user to the main menu. Any
        // 5xx code, for example 503 / 100 = 5, shows the server error with TokenCall's code.
        // Anything else is treated as a connection problem. Both of those alerts close the screen.
        if (errorCode == 401) {
            new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.session_expired_alert), null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                @Override
                public void onClick(View view, Dialog dialog) {
                    dialog.cancel();
                    HelpingClass.startMainMenuOnSessionExpire(WebViewCallsActivity.this);
                }
            }, false, false);
        } else if (errorCode / 100 == 5) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.server_error) + " (" + TokenCall.getErrorCode(errorCode) + ")", 'E').setmFinishFlag(true);
        } else {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.err_in_conn_pls_try_later_text), 'E').setmFinishFlag(true);
        }
    }

    // The fare in whole paise, rounded, as the gateway reports the amount
    private static String amountInPaise(String fare) {
        // Example: "12.5" gives 12.5 × 100 = 1250.0, which is rounded and formatted as "1250.0",
        // and the text before '.' is "1250". A null or non-numeric fare throws from parseDouble.
        String amount = String.valueOf((double) Math.round(Double.parseDouble(fare) * 100));
        int pos = amount.indexOf('.');
        return String.valueOf(Integer.valueOf(amount.substring(0, pos)));
    }

    public static boolean isMatchedIDNAmount(JSONObject APIresponse, String fare, String bookrefId) throws JSONException {
        // Both fields are read with getString, so a reply without appTxnId or amount throws
        // JSONException to the caller instead of returning false. The comparison is exact text: an
        // amount "1250.00" does not match "1250".
        String TxnId = APIresponse.getString("appTxnId");
        String responseAmount = APIresponse.getString("amount");
        String amount = amountInPaise(fare);

        try {
            if (TxnId.equals(bookrefId) && (responseAmount.equals(amount))) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void preExecute() {
        // Adds the progress indicator to the parent's pre-request hook.
        super.preExecute();
        progressBarVisibility(View.VISIBLE);
    }

    // True when both the transaction id and the fare in paise match the booking
    private boolean isAmountMatched(AppBookingTxnResponseParameter bookingResponse) {
        // Same test as isMatchedIDNAmount, for the booking response: utsTxnId must equal
        // bookReferenceId, and its fare in paise must equal the rounded booking fare. A null
        // transaction ID is caught and counts as no match, but a bad booking fare throws from
        // amountInPaise before the try.
        String TxnId = bookingResponse.getUtsTxnId();
        String responseAmount = bookingResponse.getFare();
        String amount = amountInPaise(getBookingFare());

        try {
            if (TxnId.equals(getBookReferenceId()) && (responseAmount.equals(amount))) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    private void promptFailure() {
        // Shows the transaction-failed dialog. Its OK goes through doOnResponseFromFailTxn, so the
        // screen closes only when isUserCancelled is set.
        progressBarVisibility(View.INVISIBLE);

        new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.txn_failed_text), getString(R.string.trans_failed_message), null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
            @Override
            public void onClick(View view, Dialog dialog) {
                dialog.cancel();
                doOnResponseFromFailTxn();
            }
        }, false, false);
    }

    /**
     * Keys for the getTracker cache. Each one selects a different tracker configuration.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Exposed to the page as "checkoutUpiIntent". Its only method answers true to the page's
     * script on every call.
     */
    private static class PaytmJavaScriptInterface {
        @JavascriptInterface
        public boolean enableUpiIntentPureWebView() {
            synchronized (this) {
                return true;
            }
        }
    }

    /**
     * Runs for the given length (3000 ms from callOnReceivedError) with ticks that do nothing.
     * When it finishes, it cancels whichever timer the activity currently holds.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            mMyCountDownTimer.cancel();
        }

        @Override
        public void onTick(long leftTimeInMilliseconds) {

        }
    }

    /**
     * Exposed to the page as "Android". Page script calls these methods on a WebView background
     * thread, not on the main thread.
     */
    class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }


        @android.webkit.JavascriptInterface
        public void callandroid() {
            // Lets page script close the screen directly.
            finish();

        }



        @android.webkit.JavascriptInterface
        public void PaymentStatus(final String result) {
            // Receives the page's payment result text. When a reference reply is saved and has no
            // reference ID, the text goes to the payment-process service, which books the ticket.
            // Otherwise the text is decrypted here as a booking payment response and checked
            // against the booking.
            PaymentInfo paymentInfo = PaymentInfo.Companion.fromJson(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.keyData));
            ReferenceOutput bookReferenceOutput = ReferenceOutput.Companion.getSavedReferenceOutput(WebViewCallsActivity.this);

            if (bookReferenceOutput != null && bookReferenceOutput.getReferenceID() == null) {
                // A result whose second '|' field is "null" has no final status yet. Example:
                // "x|null|y" splits to ["x", "null", "y"], so the pending dialog appears and OK
                // returns home. Text without '|' goes to the service.
                if (result.contains("|") && result.split("\\|")[1].trim().equalsIgnoreCase("null")) {
                    new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), "Payment status pending. Check 'Booking History' for ticket details, if booked.", null, null, getString(R.string.ok_text), null, null, this::dismissAndNavigateHome, false, true);

                } else {
                    // The service input carries mobile, IMEI, app code, the stored session ID
                    // parsed as an int, the raw result, the zone and the registration ID. The zone
                    // is the saved reply's zone, else the station zone, else the default zone.
                    PaymentProcessInput paymentProcessInput = new PaymentProcessInput(UtsApplication.getSharedData(WebViewCallsActivity.this).getStringVar(R.string.global_mobile_number), UtsApplication.getSharedData(WebViewCallsActivity.this).getIMEI(0), UtsApplication.getSharedData(WebViewCallsActivity.this).getStringVar(R.string.global_appCode), Integer.parseInt(UtsApplication.getSharedData(WebViewCallsActivity.this).getStringVar(R.string.sessionID)), result, bookReferenceOutput.getZone() != null ? bookReferenceOutput.getZone() : UtsApplication.getSharedData(WebViewCallsActivity.this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(WebViewCallsActivity.this).getStringVar(R.string.defZone)), UtsApplication.getSharedData(WebViewCallsActivity.this).getStringVar(R.string.registrationID, getString(R.string.dummyString)));
                    showProgressBar();
                    // The boolean tells the service whether this is a season/platform booking. The
                    // callback below picks its branch by which reference input is non-null.
                    PaymentProcessInput.Companion.callPaymentProcess(WebViewCallsActivity.this, mSeasonPFReferenceInput != null, paymentProcessInput,
                            (wsResultCall, wsFlagCall, extras) -> {
                                Timber.d("Payment Process Response: %s", wsResultCall);
                                Timber.tag("TAG").d(wsResultCall);

                                // The indicator and any open dialog are dismissed before the reply
                                // is read, whatever it holds.
                                dismissProgressBar();
                                dismissDialog();
                                // Journey booking branch.
                                if (mBookReferenceInput != null) {
                                    try {
                                        DBSQLiteOpenHelper ticketDB = UtsApplication.getTicketDbInstance(WebViewCallsActivity.this);
                                        JSONObject jsonObject2 = new JSONObject(wsResultCall);
                                        SimpleDateFormat sdfTemp = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
                                        String respMessage = jsonObject2.getString("respMessage");
                                        int respCode = jsonObject2.getInt("respCode");

                                        if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                                            // The saved booking is cleared as soon as the server
                                            // confirms, before the ticket is decoded.
                                            SaveBooking.Companion.clearBookingData(WebViewCallsActivity.this);
                                            // The "encrypted" field has five leading characters, a
                                            // body, '#', five more characters, one skipped
                                            // character, then a hash. The two five-character parts
                                            // form the key passed to WSDecrypt. Example: for
                                            // "12345BODY#67890~H", the key is "1234567890",
                                            // response1 is "12345BODY#67890", the hash checked is
                                            // "H" and the body is "BODY".
                                            String ddMMyyHHmm = jsonObject2.getString("encrypted").substring(0, 5) + jsonObject2.getString("encrypted").substring(jsonObject2.getString("encrypted").indexOf("#") + 1, jsonObject2.getString("encrypted").indexOf("#") + 6);

                                            String response1 = new StringBuilder(jsonObject2.getString("encrypted").substring(0, jsonObject2.getString("encrypted").indexOf("#") + 6)).toString();
                                            // The text after the skipped character must equal
                                            // HashGenerator's hash of response1. Otherwise the
                                            // ticket is rejected, the dialog's OK returns result
                                            // code 1 and closes, and return null ends the
                                            // callback.
                                            if (!(jsonObject2.getString("encrypted").substring(jsonObject2.getString("encrypted").indexOf("#") + 7)).equals(HashGenerator.getHashValue(jsonObject2.getString("encrypted").substring(0, jsonObject2.getString("encrypted").indexOf("#") + 6)))) {
                                                new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), getString(R.string.error_in_rec_tkt_resp_text), null, null, getString(R.string.ok_text), null, null, this::finishWithResult, false, true);
                                                return null;
                                            }

                                            String tempString = response1.substring(5, response1.indexOf("#"));
                                            // The body is decrypted with the user's mobile number
                                            // and the ten-character key above, giving the ticket
                                            // JSON.
                                            String outputString = Decryption.WSDecrypt(tempString, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), ddMMyyHHmm);


                                            JSONObject temp = new JSONObject(outputString);
                                            String sucessDialogMessage = getString(R.string.tkt_booked_alert_message);
                                            // Booking mode 1 stores nothing locally. Modes 3, 2
                                            // and 4 store the full "encrypted" text in the ticket
                                            // database and choose their own message. Any other
                                            // mode keeps the generic booked message and stores
                                            // nothing.
                                            switch (Integer.parseInt(temp.getString("bookingMode"))) {
                                                case 1:
                                                    sucessDialogMessage = getString(R.string.jrny_book_paper_ticket_alert_message);
                                                    break;
                                                case 3:
                                                    HelpingClass.commitData(ticketDB, jsonObject2.getString("encrypted"));
                                                    sucessDialogMessage = getString(R.string.jrny_book_activate_alert_message);
                                                    break;
                                                case 4:
                                                case 2:
                                                    HelpingClass.commitData(ticketDB, jsonObject2.getString("encrypted"));
                                                    sucessDialogMessage = getString(R.string.paperless_tkt_alert_message);
                                                    break;
                                            }

                                            try {
                                                Intent i = null;
                                                // Ticket type label: mode "1" is paper, "2" is
                                                // paperless, and anything else is QR.
                                                String UTSticketType = getString(R.string.qr);
                                                if (temp.getString("bookingMode").equals("1")) {
                                                    UTSticketType = getString(R.string.paper);
                                                } else if (temp.getString("bookingMode").equals("2")) {
                                                    UTSticketType = getString(R.string.paperless);
                                                }
                                                // A tktType containing "S" opens the surcharge
                                                // booked screen, with an SSBookedExtra built from
                                                // the decrypted JSON. Any other type opens the
                                                // journey booked screen with the same data as
                                                // extras. Both get a GPS distance threshold of "0"
                                                // and are launched through launcherRCFour.
                                                if (temp.getString("tktType").trim().contains("S")) {

                                                    SSBookedExtra sbE = new SSBookedExtra();
                                                    Gson gson = new Gson();
                                                    SSBookedResponse sBR = gson.fromJson(outputString, SSBookedResponse.class);

                                                    sbE.setsSBookedResponse(sBR);
                                                    // The route ID comes from the journey reference
                                                    // input, not from the reply.
                                                    sbE.setRouteId(String.valueOf(mBookReferenceInput.getRouteID()));
                                                    SSBookedExtra extra = sbE;
                                                    extra.setSourceCode(sBR.getSource());
                                                    extra.setDestinationCode(sBR.getDestination());
                                                    extra.setGpsDistanceThreshold("0");
                                                    extra.setUtsTicketType(UTSticketType);
                                                    extra.setBookingMode(Integer.parseInt(temp.getString("bookingMode")));
                                                    extra.setMessage(sucessDialogMessage);
                                                    extra.setValidityDuration(sBR.getValidityType());

                                                    i = SSurchargeBookedActivity.newIntent(WebViewCallsActivity.this, extra);
                                                    launcherRCFour.launch(i);

                                                } else {
                                                    i = new Intent(WebViewCallsActivity.this, JrnyTicketBookedActivity.class);
                                                    i.putExtra("Result", outputString);
                                                    i.putExtra("routeid", String.valueOf(mBookReferenceInput.getRouteID()));
                                                    i.putExtra("srccode", temp.getString("source"));
                                                    i.putExtra("dstncode", temp.getString("destination"));
                                                    i.putExtra("gpsDistanceThreshold", "0");
                                                    i.putExtra("UTSTKTTYPE", UTSticketType);
                                                    i.putExtra("bookingMode", Integer.parseInt(temp.getString("bookingMode")));
                                                    i.putExtra("message", sucessDialogMessage);
                                                    launcherRCFour.launch(i);
                                                }
                                            } catch (ActivityNotFoundException e) {
                                                // If the target screen cannot be started, the
                                                // activity is closed.
                                                HelpingClass.finishActivity(WebViewCallsActivity.this);
                                            }
                                        } else {
                                            // Codes 113, 114 and 115 send the user home on OK.
                                            // Other refusals return result code 1 and close.
                                            if (respCode == 113 || respCode == 114 || respCode == 115) {
                                                new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, this::dismissAndNavigateHome, false, true);
                                            } else {
                                                new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, this::finishWithResultAndDismiss, false, true);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Finish flag false: after a parse or decryption failure
                                        // the alert leaves this screen open.
                                        new DialogBox(WebViewCallsActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);

                                    }
                                } else {
                                    // Season and platform branches. Each checks its own season
                                    // type and decodes "encrypted" with the same layout and hash
                                    // check as the journey branch.
                                    if (mSeasonPFReferenceInput != null) {
                                        // Platform tickets: modes 2, 3 and 4 are stored and mode 1
                                        // is not. PftTicketBookedActivity gets the ticket JSON,
                                        // mode and message.
                                        if (mSeasonPFReferenceInput.getSeasonType() == SeasonPFType.Platform.getValue()) {
                                            try {
                                                DBSQLiteOpenHelper ticketDB = UtsApplication.getTicketDbInstance(WebViewCallsActivity.this);
                                                JSONObject res = new JSONObject(wsResultCall);

                                                String respMessage = res.getString("respMessage");
                                                int respCode = res.getInt("respCode");

                                                if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {

                                                    String ddMMyyHHmm = res.getString("encrypted").substring(0, 5) + res.getString("encrypted").substring(res.getString("encrypted").indexOf("#") + 1, res.getString("encrypted").indexOf("#") + 6);

                                                    String response1 = new StringBuilder(res.getString("encrypted").substring(0, res.getString("encrypted").indexOf("#") + 6)).toString();
                                                    if (!(res.getString("encrypted").substring(res.getString("encrypted").indexOf("#") + 7)).equals(HashGenerator.getHashValue(res.getString("encrypted").substring(0, res.getString("encrypted").indexOf("#") + 6)))) {
                                                        // Unlike the journey branch, a failed hash check
                                                        // here only sets result code 1 and leaves the screen
                                                        // open.
                                                        new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), getString(R.string.error_in_rec_tkt_resp_text), null, null, getString(R.string.ok_text), null, null, this::setResultOnly, false, true);
                                                        return null;
                                                    }

                                                    String tempString = response1.substring(5, response1.indexOf("#"));
                                                    String outputString = Decryption.WSDecrypt(tempString, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), ddMMyyHHmm);

                                                    JSONObject temp = new JSONObject(outputString);

                                                    String sucessDialogMessage = getString(R.string.tkt_booked_alert_message);

                                                    switch (Integer.parseInt(temp.getString("bookingMode"))) {

                                                        case 1:
                                                            sucessDialogMessage = getString(R.string.pft_book_paper_tkt_alert_message);

                                                            break;
                                                        case 3:
                                                            HelpingClass.commitData(ticketDB, res.getString("encrypted"));
                                                            sucessDialogMessage = getString(R.string.pft_book_activation_tkt_alert_message);

                                                            break;
                                                        case 2:
                                                        case 4:
                                                            HelpingClass.commitData(ticketDB, res.getString("encrypted"));
                                                            sucessDialogMessage = getString(R.string.paperless_tkt_alert_message);

                                                            break;
                                                    }


                                                    try {
                                                        Intent i = new Intent(WebViewCallsActivity.this, PftTicketBookedActivity.class);
                                                        i.putExtra("Result", outputString);
                                                        i.putExtra("bookingMode", Integer.parseInt(temp.getString("bookingMode")));
                                                        i.putExtra("message", sucessDialogMessage);

                                                        launcherRCFour.launch(i);
                                                    } catch (ActivityNotFoundException e) {
                                                        HelpingClass.finishActivity(WebViewCallsActivity.this);
                                                    }
                                                } else {

                                                    // As for journeys, codes 113, 114 and 115 send the
                                                    // user home, and other refusals return result code 1
                                                    // and close.
                                                    if (respCode == 113 || respCode == 114 || respCode == 115) {
                                                        new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, this::dismissAndNavigateHome, false, true);
                                                    } else {
                                                        new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, this::finishWithResultAndDismiss, false, true);
                                                    }

                                                }
                                            } catch (Exception e) {
                                                new DialogBox(WebViewCallsActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                                            }
                                        }


                                        // Issue single: the booking mode comes from the decrypted
                                        // ticket, and every mode except paper (1) is stored. The
                                        // season booked screen gets the ten-character key as
                                        // "utsNumber" and cluster ID "0".
                                        if (mSeasonPFReferenceInput.getSeasonType() == SeasonPFType.IssueSingle.getValue()) {
                                            try {
                                                DBSQLiteOpenHelper ticketDB = UtsApplication.getTicketDbInstance(WebViewCallsActivity.this);
                                                JSONObject res = new JSONObject(wsResultCall);

                                                String respMessage = res.getString("respMessage");
                                                int respCode = res.getInt("respCode");

                                                if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                                                    SaveBooking.Companion.clearBookingData(WebViewCallsActivity.this);

                                                    String ddMMyyHHmm = res.getString("encrypted").substring(0, 5) + res.getString("encrypted").substring(res.getString("encrypted").indexOf("#") + 1, res.getString("encrypted").indexOf("#") + 6);

                                                    String response1 = new StringBuilder(res.getString("encrypted").substring(0, res.getString("encrypted").indexOf("#") + 6)).toString();
                                                    if (!(res.getString("encrypted").substring(res.getString("encrypted").indexOf("#") + 7)).equals(HashGenerator.getHashValue(res.getString("encrypted").substring(0, res.getString("encrypted").indexOf("#") + 6)))) {
                                                        new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), getString(R.string.error_in_rec_tkt_resp_text), null, null, getString(R.string.ok_text), null, null, this::setResultOnly, false, true);
                                                        return null;
                                                    }

                                                    String tempString = response1.substring(5, response1.indexOf("#"));
                                                    String outputString = Decryption.WSDecrypt(tempString, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), ddMMyyHHmm);


                                                    JSONObject temp = new JSONObject(outputString);
                                                    int bookingMode = Integer.parseInt(temp.getString("bookingMode"));

                                                    String UTSTicketType = getString(R.string.qr);
                                                    if (bookingMode == 1) {
                                                        UTSTicketType = getString(R.string.paper);
                                                    } else if (bookingMode == 2) {
                                                        UTSTicketType = getString(R.string.paperless);
                                                    }

                                                    if (bookingMode != 1) {
                                                        HelpingClass.commitData(ticketDB, res.getString("encrypted"));
                                                    }

                                                    try {
                                                        Intent i = new Intent(WebViewCallsActivity.this, SeasonTicketBookedActivity.class);
                                                        i.putExtra("utsNumber", ddMMyyHHmm);
                                                        i.putExtra("output", outputString);
                                                        i.putExtra("clusterID", "0");
                                                        i.putExtra("UTSTKTTYPE", UTSTicketType);
                                                        launcherRCFour.launch(i);

                                                    } catch (ActivityNotFoundException e) {
                                                        HelpingClass.finishActivity(WebViewCallsActivity.this);
                                                    }

                                                } else {
                                                    // Season refusals have no special case for codes 113
                                                    // to 115. All of them return result code 1 and
                                                    // close.
                                                    new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, this::finishWithResultAndDismiss, false, true);
                                                }
                                            } catch (Exception e) {
                                                new DialogBox(WebViewCallsActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                                            }
                                        }
                                        // Renew single: same as issue single, except that the
                                        // cluster ID comes from the season input.
                                        if (mSeasonPFReferenceInput.getSeasonType() == SeasonPFType.RenewSingle.getValue()) {
                                            try {
                                                DBSQLiteOpenHelper ticketDB = UtsApplication.getTicketDbInstance(WebViewCallsActivity.this);
                                                JSONObject res = new JSONObject(wsResultCall);
                                                String respMessage = res.getString("respMessage");
                                                int respCode = res.getInt("respCode");

                                                if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                                                    SaveBooking.Companion.clearBookingData(WebViewCallsActivity.this);
                                                    String ddMMyyHHmm = res.getString("encrypted").substring(0, 5) + res.getString("encrypted").substring(res.getString("encrypted").indexOf("#") + 1, res.getString("encrypted").indexOf("#") + 6);

                                                    String response1 = new StringBuilder(res.getString("encrypted").substring(0, res.getString("encrypted").indexOf("#") + 6)).toString();
                                                    if (!(res.getString("encrypted").substring(res.getString("encrypted").indexOf("#") + 7)).equals(HashGenerator.getHashValue(res.getString("encrypted").substring(0, res.getString("encrypted").indexOf("#") + 6)))) {
                                                        new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), getString(R.string.error_in_rec_tkt_resp_text), null, null, getString(R.string.ok_text), null, null, this::setResultOnly, false, true);
                                                        return null;
                                                    }

                                                    String tempString = response1.substring(5, response1.indexOf("#"));
                                                    String outputString = Decryption.WSDecrypt(tempString, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), ddMMyyHHmm);


                                                    JSONObject temp = new JSONObject(outputString);
                                                    int bookingMode = Integer.parseInt(temp.getString("bookingMode"));

                                                    String UTSTicketType = getString(R.string.qr);
                                                    if (bookingMode == 1) {
                                                        UTSTicketType = getString(R.string.paper);
                                                    } else if (bookingMode == 2) {
                                                        UTSTicketType = getString(R.string.paperless);
                                                    }

                                                    if (bookingMode != 1) {
                                                        HelpingClass.commitData(ticketDB, res.getString("encrypted"));
                                                    }

                                                    try {
                                                        Intent i = new Intent(WebViewCallsActivity.this, SeasonTicketBookedActivity.class);
                                                        i.putExtra("utsNumber", ddMMyyHHmm);
                                                        i.putExtra("output", outputString);
                                                        i.putExtra("clusterID", mSeasonPFReferenceInput.getClusterID());
                                                        i.putExtra("UTSTKTTYPE", UTSTicketType);
                                                        launcherRCFour.launch(i);

                                                    } catch (ActivityNotFoundException e) {
                                                        HelpingClass.finishActivity(WebViewCallsActivity.this);
                                                    }

                                                } else {
                                                    new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, this::finishWithResultAndDismiss, false, true);
                                                }
                                            } catch (Exception e) {
                                                new DialogBox(WebViewCallsActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                                            }
                                        }
                                        // Issue multi: the booking mode is taken from the season
                                        // input rather than the reply, and the ticket is stored
                                        // before the body is decrypted.
                                        if (mSeasonPFReferenceInput.getSeasonType() == SeasonPFType.IssueMulti.getValue()) {
                                            try {
                                                DBSQLiteOpenHelper ticketDB = UtsApplication.getTicketDbInstance(WebViewCallsActivity.this);
                                                JSONObject res = new JSONObject(wsResultCall);

                                                String respMessage = res.getString("respMessage");
                                                int respCode = res.getInt("respCode");

                                                if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                                                    SaveBooking.Companion.clearBookingData(WebViewCallsActivity.this);
                                                    String ddMMyyHHmm = res.getString("encrypted").substring(0, 5) + res.getString("encrypted").substring(res.getString("encrypted").indexOf("#") + 1, res.getString("encrypted").indexOf("#") + 6);

                                                    String response1 = new StringBuilder(res.getString("encrypted").substring(0, res.getString("encrypted").indexOf("#") + 6)).toString();
                                                    if (!(res.getString("encrypted").substring(res.getString("encrypted").indexOf("#") + 7)).equals(HashGenerator.getHashValue(res.getString("encrypted").substring(0, res.getString("encrypted").indexOf("#") + 6)))) {
                                                        new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), getString(R.string.error_in_rec_tkt_resp_text), null, null, getString(R.string.ok_text), null, null, this::setResultOnly, false, true);
                                                        return null;
                                                    }

                                                    int bookingMode = mSeasonPFReferenceInput.getBookingMode();

                                                    String UTSTicketType = getString(R.string.qr);
                                                    if (bookingMode == 1) {
                                                        UTSTicketType = getString(R.string.paper);
                                                    } else if (bookingMode == 2) {
                                                        UTSTicketType = getString(R.string.paperless);
                                                    }

                                                    if (bookingMode != 1) {
                                                        HelpingClass.commitData(ticketDB, res.getString("encrypted"));
                                                    }

                                                    String tempString = response1.substring(5, response1.indexOf("#"));
                                                    String outputString = Decryption.WSDecrypt(tempString, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), ddMMyyHHmm);

                                                    try {
                                                        Intent i = new Intent(WebViewCallsActivity.this, SeasonTicketBookedActivity.class);
                                                        i.putExtra("utsNumber", ddMMyyHHmm);
                                                        i.putExtra("output", outputString);
                                                        i.putExtra("clusterID", mSeasonPFReferenceInput.getClusterID());
                                                        i.putExtra("UTSTKTTYPE", UTSTicketType);
                                                        launcherRCFour.launch(i);
                                                    } catch (ActivityNotFoundException e) {
                                                        HelpingClass.finishActivity(WebViewCallsActivity.this);
                                                    }

                                                } else {
                                                    new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, this::finishWithResultAndDismiss, false, true);
                                                }
                                            } catch (Exception e) {
                                                new DialogBox(WebViewCallsActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                                            }
                                        }
                                        // Renew multi: handled the same way as issue multi, with
                                        // the cluster ID from the season input.
                                        if (mSeasonPFReferenceInput.getSeasonType() == SeasonPFType.RenewMulti.getValue()) {
                                            try {
                                                DBSQLiteOpenHelper ticketDB = UtsApplication.getTicketDbInstance(WebViewCallsActivity.this);
                                                JSONObject res = new JSONObject(wsResultCall);

                                                String respMessage = res.getString("respMessage");
                                                int respCode = res.getInt("respCode");

                                                if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                                                    SaveBooking.Companion.clearBookingData(WebViewCallsActivity.this);
                                                    String ddMMyyHHmm = res.getString("encrypted").substring(0, 5) + res.getString("encrypted").substring(res.getString("encrypted").indexOf("#") + 1, res.getString("encrypted").indexOf("#") + 6);

                                                    String response1 = new StringBuilder(res.getString("encrypted").substring(0, res.getString("encrypted").indexOf("#") + 6)).toString();
                                                    if (!(res.getString("encrypted").substring(res.getString("encrypted").indexOf("#") + 7)).equals(HashGenerator.getHashValue(res.getString("encrypted").substring(0, res.getString("encrypted").indexOf("#") + 6)))) {
                                                        new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), getString(R.string.error_in_rec_tkt_resp_text), null, null, getString(R.string.ok_text), null, null, this::setResultOnly, false, true);
                                                        return null;
                                                    }


                                                    int bookingMode = mSeasonPFReferenceInput.getBookingMode();

                                                    String UTSTicketType = getString(R.string.qr);
                                                    if (bookingMode == 1) {
                                                        UTSTicketType = getString(R.string.paper);
                                                    } else if (bookingMode == 2) {
                                                        UTSTicketType = getString(R.string.paperless);
                                                    }

                                                    if (bookingMode != 1) {
                                                        HelpingClass.commitData(ticketDB, res.getString("encrypted"));
                                                    }

                                                    String tempString = response1.substring(5, response1.indexOf("#"));
                                                    String outputString = Decryption.WSDecrypt(tempString, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), ddMMyyHHmm);

                                                    try {
                                                        Intent i = new Intent(WebViewCallsActivity.this, SeasonTicketBookedActivity.class);
                                                        i.putExtra("utsNumber", ddMMyyHHmm);
                                                        i.putExtra("output", outputString);
                                                        i.putExtra("clusterID", mSeasonPFReferenceInput.getClusterID());
                                                        i.putExtra("UTSTKTTYPE", UTSTicketType);
                                                        launcherRCFour.launch(i);
                                                    } catch (ActivityNotFoundException e) {
                                                        HelpingClass.finishActivity(WebViewCallsActivity.this);
                                                    }

                                                } else {
                                                    new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, this::finishWithResultAndDismiss, false, true);
                                                }
                                            } catch (Exception e) {
                                                new DialogBox(WebViewCallsActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                                            }
                                        }
                                    }

                                }
                                // The callback's return value carries no data, and null is
                                // returned on every path.
                                return null;
                            });
                }

            } else {
                // Booking-response path: the result is decrypted with the booking key and IV, or
                // with the "crisBookingKey" config value and a null IV.
                AppBookingTxnResponseParameter response = AppBookingClient.decryptPaymentResponseData(result, (paymentInfo != null) ? PaymentInfo.getKey(paymentInfo.getBookPay()) : (new Utils().getValueFromKey("crisBookingKey", getString(R.string.appType))), (paymentInfo != null) ? PaymentInfo.getIV(paymentInfo.getBookPay()) : null);

                // Enquiry status "1", ignoring surrounding spaces, is needed before the amount
                // check. Any other or missing status goes to the failure dialog below.
                if (response.getEnquiryStatus() != null && response.getEnquiryStatus().trim().equals("1")) {
                    try {
                        if (isAmountMatched(response)) {
                            SaveBooking.Companion.clearBookingData(WebViewCallsActivity.this);
                            Intent intent = new Intent();

                            intent.putExtra("paymentMode", response.getPaymentOption());
                            intent.putExtra("cpgTxnID", response.getCpgTxnId());
                            intent.putExtra("bankReferenceNo", response.getBankTxnId());
                            intent.putExtra("referenceID", response.getUtsTxnId());
                            intent.putExtra("paymentConfirmTime", response.getTxnTime());
                            // parseInt and parseDouble throw NumberFormatException on a bad status
                            // or fare, and the catch below then shows a toast and closes.
                            intent.putExtra("paymentStatus", Integer.parseInt(response.getPaymentStatus()));
                            intent.putExtra("cpgErrorMessage", response.getErrorMessage());
                            // Fare is in paise: "1250" becomes "12.5".
                            intent.putExtra("bankDeductedAmount", String.valueOf((Double.parseDouble(response.getFare()) / 100)));
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // Mismatch: OK sets RESULT_CANCELED. A recharge closes. A booking
                            // marks the user as cancelled and reports "amount not matched", and
                            // the screen closes once that report answers.
                            new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.txn_failed_text), getString(R.string.trans_failed_message), null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    Intent intent = new Intent();
                                    setResult(RESULT_CANCELED, intent);
                                    dialog.cancel();
                                    if (isGoingForRecharge) {
                                        finish();
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                isUserCancelled = true;
                                                failedTransactionCall(R.string.amount_not_matched);
                                            }
                                        });
                                    }
                                }
                            }, false, false);
                        }
                    } catch (NumberFormatException e) {
                        HelpingClass.makeToast(WebViewCallsActivity.this, getString(R.string.something_went_wrong_alert_text), Toast.LENGTH_SHORT).show();
                        HelpingClass.finishActivity(WebViewCallsActivity.this);
                    }
                } else {
                    // Same as the mismatch dialog, but the report says the user cancelled the
                    // page.
                    new CustomAlertDialog().createDialog(WebViewCallsActivity.this, R.drawable.error_uts, getString(R.string.txn_failed_text), getString(R.string.trans_failed_message), null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {
                            Intent intent = new Intent();
                            setResult(RESULT_CANCELED, intent);
                            dialog.cancel();
                            if (isGoingForRecharge) {
                                finish();
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isUserCancelled = true;
                                        failedTransactionCall(R.string.user_cancelled_web_page);
                                    }
                                });
                            }
                        }
                    }, false, false);
                }

            }
        }
        /**
         * Dialog handler that hides the indicator and returns to the home screen. It leaves
         * cancelling the dialog to the navigation.
         */
        private void dismissAndNavigateHome(View view, Dialog dialog) {
            dismissProgressBar();
            HelpingClass.navigateToHome(WebViewCallsActivity.this);
        }

        /**
         * Result code 1, the value of Activity.RESULT_FIRST_USER, with the extra returnValue 1,
         * then close.
         */
        private void finishWithResult(View view, Dialog dialog) {
            dialog.cancel();
            Intent intent = new Intent();
            intent.putExtra("returnValue", 1);
            setResult(1, intent);
            finish();
        }

        /**
         * Same as finishWithResult, and it also hides the progress indicator after finish is
         * requested.
         */
        private void finishWithResultAndDismiss(View view, Dialog dialog) {
            dialog.cancel();
            Intent intent = new Intent();
            intent.putExtra("returnValue", 1);
            setResult(1, intent);
            finish();
            dismissProgressBar();
        }

        /**
         * Sets the same result as finishWithResult but keeps the screen open.
         */
        private void setResultOnly(View view, Dialog dialog) {
            dialog.cancel();
            Intent intent = new Intent();
            intent.putExtra("returnValue", 1);
            setResult(1, intent);
        }
    }
}
