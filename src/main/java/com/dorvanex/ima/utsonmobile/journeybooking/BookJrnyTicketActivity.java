/*
 * Shows a journey-ticket summary built from the launching intent's extras, then runs the booking
 * flow. A tap passes through BookTicketClickListener, the inner bookTicketListener, an optional QR
 * scan and bookJrnyTicketAfterStatusCheck into bookJourneyTicket. From there the path splits three
 * ways: a wallet paper ticket books at once, a paperless ticket first waits for a GPS fix in
 * getLocation, and anything else goes through the payment screen opened by callTerm. book_ticket
 * joins every field with '#', encrypts the text and sends it with executeTask, and the reply
 * arrives in onSuccessResponse or onFailureResponse. The steps share bookingMode, the mCountClick
 * gate, the last location fields and two QR-location slots in shared data, which onDestroy clears.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.Journey;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.JourneyConcession;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SaveBooking;
import com.dorvanex.ima.utsonmobile.databinding.ActivityTicketSummaryBinding;
import com.dorvanex.ima.utsonmobile.geofence.GeofenceHelper;
import com.dorvanex.ima.utsonmobile.gettersetters.BookingHistoryGS;
import com.dorvanex.ima.utsonmobile.gettersetters.JourneyFare;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HashGenerator;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.LogErrorsData;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.hrms.model.PassUTSValidationInput;
import com.dorvanex.ima.utsonmobile.journeybooking.model.JourneyFareResponse;
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;
import com.dorvanex.ima.utsonmobile.ntes.livestation.NextTrainsActivity;
import com.dorvanex.ima.utsonmobile.payment.PaymentOptionsActivity;
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.PassValidationOutput;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;
import com.dorvanex.uts.database.DBSQLiteOpenHelper;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.generalclasses.UtilFileKt;
import com.dorvanex.uts.location.AsyncTaskLocation;
import com.dorvanex.uts.location.GetCurrentLocation;
import com.dorvanex.uts.location.GetLocationOnlyGPS;
import com.dorvanex.uts.location.HelpToGetRealLocation;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BookJrnyTicketActivity extends PermissionReqActivity implements InterFaceClass.LocationInterface, PermissionReqActivity.ServiceResponseListener, ActivityResultListener {

    /**
     * Intent key for the concession code. onCreate reads it into mConcessionCode and matches it as
     * a substring against the valid concession codes.
     */
    public static final String CONCESSION_CODE = "concession_codeBookJrnyTicketActivity";
    /**
     * Intent key for a boolean flag. When true, onCreate shows the concession row, callTerm sends
     * a JourneyConcession model, and book_ticket adds the concession fields and uses the
     * concession booking endpoint.
     */
    public static final String IS_CONCESSION_BOOKING = "IS_SENIOR_CITIZEN_BOOKING";

    /**
     * Intent key for a string that book_ticket appends right after the child count in the
     * senior-citizen branches with no '#' before it. For the later fields to line up with the
     * other branches, which add "#0#0#", this value has to bring its own separators and the two
     * counts.
     */
    public static final String SENIOR_CITIZEN_MEN_OR_WOMEN = "SENIOR_CITIZEN_MEN_WOMEN";
    /**
     * Key of the server message that the payment screen may return. onRegisteredActivityResult
     * shows it in a dialog when that screen comes back with result code 0.
     */
    public static final String KEY_RESP_MESSAGE = "respMessage";
    /**
     * Intent key for an int booking status. 0, also the value when the extra is absent, lets
     * booking go ahead at once. Any other value first shows the already-booked dialog in
     * bookJrnyTicketAfterStatusCheck.
     */
    public static final String TKT_BOOK_STATUS_KEY = "tkt_booking_statusBookJrnyTicketActivity";
    /**
     * Tracker id that getTracker passes to newTracker only for TrackerName.APP_TRACKER.
     */
    private static final String PROPERTY_ID = "UA-00000000-0";
    
    static ArrayList<String> testString = new ArrayList<>();
    private static final String EXTRA_BOOK_TICKET = "extra_book_ticketBookJrnyTicketActivity";
    public static final String EXTRA_JOURNEY_FARE = "extra_journey_fareBookJrnyTicketActivity";
    /**
     * Builder reused by book_ticket, which clears it with setLength(0) at the start of each build.
     * callTerm declares its own local builder with the same name instead.
     */
    StringBuilder sb = new StringBuilder();
    /**
     * Ticket database opened in onCreate. onSuccessResponse writes the encrypted ticket into it
     * for booking modes 2, 3 and 4.
     */
    DBSQLiteOpenHelper db = null;
    /**
     * Launchers are registered as field initializers so they exist before the activity starts, as
     * the Activity Result API requires. The numbers 4, 5 and 101 are the request codes that
     * onRegisteredActivityResult compares against.
     */
    private final ActivityResultLauncher<Intent> launcherRCFour = registerActivityForResult(4, this);
    private final ActivityResultLauncher<Intent> launcherRCFive = registerActivityForResult(5, this);
    private final ActivityResultLauncher<Intent> launcherRCRWalletRch = registerActivityForResult(101, this);

    private ActivityTicketSummaryBinding mBinding;
    private BookJrnyTicketViewModel mViewModel;

    /**
     * Wallet balance as text. It is filled in onCreate only when the user is logged in, or in
     * onRestart after a login, and it is parsed by the low-balance check.
     */
    private String mCurrentBalance;
    private String mConcessionCode;
    private String mAdult;
    private String mChild;
    private String mFare;
    /**
     * Payment type from the "paytype" extra. The code compares it with "RWALLET" and "OTHERS", and
     * calls equals on it in several places, so it must not be null. The low-balance dialog can
     * switch it to "OTHERS".
     */
    private String mPaymentType;
    /**
     * Booking mode read from shared data. 4 means the QR flow, where a tap opens the scanner.
     * callTerm, getJourneyData, getJourneyConcessionData and book_ticket overwrite it with 4
     * whenever the shared QR flag is set. In onSuccessResponse, modes 1 to 4 each pick the stored
     * data and the message.
     */
    private int bookingMode;
    /**
     * Set the first time the server rejects a booking with code -2 at a station that offers QR
     * booking. The QR retry offer is then made only once, and bookJrnyTicketAfterStatusCheck stops
     * asking about earlier bookings.
     */
    private boolean isQRTicketFlowRunOnce;
    private JourneyFare mJourneyFare;
    private GetCurrentLocation getCurrentLocation;
    private GetLocationOnlyGPS getLocationOnlyGPS;
    private Button mJRBookButton;
    /**
     * Gate for sending a booking. While it is 0 the click listener and getLocation may proceed.
     * book_ticket raises it to 1 just before sending the request, and only resetCount puts it back
     * to 0, before a fresh QR scan.
     */
    private int mCountClick;
    private boolean isLoggedIn;
    /**
     * Set whenever a QR scan is attempted, so that onPermissionGranted relaunches the scanner only
     * for that case.
     */
    private boolean isTryingForQR;
    /**
     * The last fine GPS fix written by getLocation: degrees, accuracy in metres and speed in m/s.
     * They stay 0.0 until a fix arrives, and every booking payload includes them.
     */
    private double latitude;
    private double longitude;
    private double gpsAccuracy;
    private double speed;
    Tracker analyticsTracker;
    /**
     * Keys for the per-activity tracker cache in mTrackers, filled lazily by getTracker.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
    private int ticketBookStatus;

    /**
     * Builds an explicit intent for this screen that carries only the booking-history parcel under
     * EXTRA_BOOK_TICKET.
     */
    public static Intent newIntent(BookingHistoryGS bookingHistoryGS, Context context) {
        Intent intent = new Intent(context,BookJrnyTicketActivity.class);
        intent.putExtra(EXTRA_BOOK_TICKET, bookingHistoryGS);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // launcherGPS is a field inherited from PermissionReqActivity. It is registered here,
        // before the activity starts, so that getGPSStatus can launch the location-settings
        // resolution request through it.
        launcherGPS = registerActivityForGPSResult(1, this);
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        // requestWindowFeature has to run before setContentView, which the data-binding call on
        // the next line performs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_ticket_summary);
        // Kept in the db field so a successful booking can commit the ticket without opening the
        // database again.
        db = UtsApplication.getTicketDbInstance(this);
        mViewModel = new ViewModelProvider(this).get(BookJrnyTicketViewModel.class);
        mBinding.setViewModel(mViewModel);
        mBinding.setLifecycleOwner(this);
        HelpingClass.setHeader(getString(R.string.header_text),this);
        mJRBookButton = findViewById(R.id.BT_Done);
        // A missing extra gives 0, so a caller that sends no status skips the already-booked
        // prompt.
        ticketBookStatus = getIntent().getIntExtra(TKT_BOOK_STATUS_KEY,0);

        // Fare parcel. bookJourneyTicket stops booking with an alert when its error message holds
        // real text.
        mJourneyFare = getIntent().getParcelableExtra(EXTRA_JOURNEY_FARE);
        bookingMode = UtsApplication.getSharedData(getApplicationContext()).getBookingMode();

        //Analytics
        analyticsTracker = getTracker(
                BookJrnyTicketActivity.TrackerName.APP_TRACKER);
        Tracker sTracker;
        sTracker = analyticsTracker;
        sTracker.setScreenName(getString(R.string.book_tkt_text));
        sTracker.send(new HitBuilders.ScreenViewBuilder().build());
        sTracker.setScreenName(null);
        mCountClick = 0;
        // Reading getExtras from the intent
        mPaymentType = getIntent().getStringExtra("paytype");
        initializeLocation(this);

        // Giving values to the TextViews
        TextView temporaryTextViewSrcName = (findViewById(R.id.Bt_1_src));
        temporaryTextViewSrcName.setText(getIntent().getStringExtra("srcname"));
        TextView temporaryTextViewDstnName = (findViewById(R.id.Bt_1_dstn));
        temporaryTextViewDstnName.setText(getIntent().getStringExtra("dstnname"));
        TextView temporaryTextViewViaName = (findViewById(R.id.Bt_1_via));
        // The via code is turned into a station name. An empty or blank result hides the via row
        // instead of showing an empty label.
        temporaryTextViewViaName.setText(UtsApplication.getStationDbInstance(this).getViaStationName
                (getIntent().getStringExtra("via")));
        if (temporaryTextViewViaName.getText().toString().trim().equals("")) {
            temporaryTextViewViaName.setVisibility(View.GONE);
        }
        // The wallet rows only matter when paying from the wallet and logged in. onRestart can
        // show them again after a login.
        if(mPaymentType.equals("OTHERS") || !HelpingClass.isLoggedIn(this)){
            setWalletBalanceVisibility(View.GONE);
        }
        // The concession row shows the first valid "J" code that contains mConcessionCode. For
        // example, with codes [SRCTZN, SRCTZW] and code SRCTZW, the first code does not contain it
        // and the second does, so SRCTZW is shown. A null code becomes "", which every string
        // contains, so the first valid code is shown.
        if(getIntent().getBooleanExtra(IS_CONCESSION_BOOKING,false)) {
            ArrayList<String> concessionValidCodes = UtsApplication.getStationDbInstance(this).
                    getValidConcessionCodes("J");
            TextView tvConcessionCode = findViewById(R.id.tv_concession_code);
            LinearLayout llConcession = findViewById(R.id.ll_concession);
            mConcessionCode = getIntent().getStringExtra(CONCESSION_CODE);
            for(String concessionCode : concessionValidCodes){
                if(concessionCode.contains(mConcessionCode==null?"":mConcessionCode)) {
                    llConcession.setVisibility(View.VISIBLE);
                    tvConcessionCode.setText(concessionCode);
                    break;
                }
            }
        }

        // Class and train-type codes from the intent are turned into display names through lookups
        // keyed by the two resource ids.
        TextView temporaryTextViewClassName = (findViewById(R.id.Bt_1_class));
        temporaryTextViewClassName.setText(UtsApplication.getStationDbInstance(this).getCodeToName
                (R.string.CODE_TO_NAME,getIntent().getStringExtra("class")));
        TextView temporaryTextViewTrainTypeName = findViewById(R.id.Bt_1_traintype);
        temporaryTextViewTrainTypeName.setText(UtsApplication.getStationDbInstance(this).getCodeToName
                (R.string.LN_TRAIN_TYPE,getIntent().getStringExtra("traintype")));
        TextView temporaryTextViewTypeName = (findViewById(R.id.Bt_1_jrnytype));
        temporaryTextViewTypeName.setText(getIntent().getStringExtra("tkttype"));

        // Ticket type "J" or "R" is swapped for a localized journey or return label. Any other
        // value stays as it was sent.
        if(temporaryTextViewTypeName.getText().equals("J")){
            temporaryTextViewTypeName.setText(R.string.nw_journey);
        } else if(temporaryTextViewTypeName.getText().equals("R")){
            temporaryTextViewTypeName.setText(R.string.nw_return);
        }

        // Adult and child counts stay as strings, exactly as received, because every payload
        // builder copies them through unchanged.
        mAdult = getIntent().getStringExtra("adult");
        ((TextView) findViewById(R.id.Bt_1_adult)).setText(mAdult);
        mChild = getIntent().getStringExtra("child");
        ((TextView) findViewById(R.id.Bt_1_child)).setText(mChild);
        // The real booking action, reached only through BookTicketClickListener. It works only
        // while no booking has been sent. Without a network it shows the no-internet dialog. It
        // stops if the low-balance dialog was shown; otherwise it opens the QR scanner in mode 4
        // or goes to the status check. ActivityNotFoundException closes the screen, and any other
        // exception is only logged.
        final View.OnClickListener bookTicketListener = new View.OnClickListener() {
            public void onClick(View v) {
                doIfNotGranted(BookJrnyTicketActivity.this);
                if(mCountClick == 0) {
                    if (GlobalClass.isConnected(getApplicationContext())) {
                        try {
                            // A low wallet balance dialog takes over the click
                            if (isSomeThingRequiredForLowBalance()) {
                                return;
                            }
                            if(bookingMode == 4) {
                                isTryingForQR = true;
                                launcherRCQrScan.launch(UtilFileKt.getScanOptions());
                            } else {
                                bookJrnyTicketAfterStatusCheck();
                            }
                        }
                        catch(ActivityNotFoundException ex){
                            HelpingClass.finishActivity(BookJrnyTicketActivity.this);
                        }
                        catch(Exception e){
                            Timber.d("BookJrnyTicketActivity : "+e.getMessage());
                        }
                    } else {
                        // Showing No Internet Dialog
                        HelpingClass.showDialogDefault(BookJrnyTicketActivity.this.getString(R.string.internet_connection_alert),
                                BookJrnyTicketActivity.this.getString(R.string.book_tkt_text), BookJrnyTicketActivity.this.getString(R.string
                                        .ok_text),"", 4, BookJrnyTicketActivity.this);
                    }
                }
            }
        };
        // Wrapping the listener lets the closing dialog and the paper-ticket daily limit run
        // before the listener above.
        mJRBookButton.setOnClickListener(new BookTicketClickListener(this, bookTicketListener));
        isLoggedIn = HelpingClass.isLoggedIn(this);
        mFare = getIntent().getStringExtra("fare");
        mViewModel.setJourneyCommenceString(getIntent().getStringExtra("jrnyCommString"));
        TextView temporaryTextViewFare = (findViewById(R.id.Bt_Fare));
        // The fare text is shown as-is with a rupee sign and "/-". For example, fare "15" displays
        // as "₹15/-". Locale.US keeps the formatting the same on every device.
        temporaryTextViewFare.setText(String.format(Locale.US,"\u20B9%s/-",mFare));
        if (HelpingClass.isLoggedIn(this)) {
            // The balance comes from the extra here. onRestart rereads it from shared data after a
            // later login.
            mCurrentBalance = getIntent().getStringExtra("balance");
            TextView textView_Bt_Bal = (findViewById(R.id.Bt_Bal));
            textView_Bt_Bal.setText(String.format(Locale.US,"\u20B9%s/-",mCurrentBalance));
        }
        HelpingClass.initializeAds(BookJrnyTicketActivity.this,R.id.publisherAdView,R.id.multiple_ad_sizes_view);

        TextView upComingTrainsTv = findViewById(R.id.upcomingTrainsTv);
        final String srcCode = getIntent().getStringExtra("src");
        final String dstCode = getIntent().getStringExtra("dstn");
        final String srcName = getIntent().getStringExtra("srcname");
        final String dstName = getIntent().getStringExtra("dstnname");
        // The whole string is one clickable span that opens upcoming trains for this route.
        // LinkMovementMethod is needed for a ClickableSpan to get touches at all.
        SpannableString ss = new SpannableString(getString(R.string.check_upcoming_trains));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                startActivity(NextTrainsActivity.newIntent(BookJrnyTicketActivity.this, srcCode, srcName, dstCode, dstName,getIntent().getStringExtra("via")));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        ss.setSpan(clickableSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        upComingTrainsTv.setText(ss);
        upComingTrainsTv.setMovementMethod(LinkMovementMethod.getInstance());
        upComingTrainsTv.setHighlightColor(Color.RED);

        // The blinking alert opens the same upcoming-trains screen as the link above.
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.blink);
        TextView tktBookingAlertTv = findViewById(R.id.tktBookingAlertTv);
        tktBookingAlertTv.startAnimation(animation);
        tktBookingAlertTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(NextTrainsActivity.newIntent(BookJrnyTicketActivity.this, srcCode, srcName, dstCode, dstName,getIntent().getStringExtra("via")));
            }
        });

        // The view model's loading flag drives the progress overlay. onLoadStart in book_ticket
        // turns it on, and onLoadComplete in the response callbacks turns it off.
        mViewModel.isLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                if(loading){
                    mBinding.progressBarLayout.progressBarLayout.setVisibility(View.VISIBLE);
                } else {
                    mBinding.progressBarLayout.progressBarLayout.setVisibility(View.GONE);
                }
            }
        });

        // The paper-ticket alert needs both the source code and the source name. If either extra
        // is missing it is skipped.
        if(srcCode != null && srcName != null) {
            UtilFileKt.showPaperTicketAlertIfRequired(BookJrnyTicketActivity.this, bookingMode, UtilFileKt.getStationNameAndCode(srcName, srcCode));
        }
    }
    /**
     * The three wallet views are always switched together so the balance label never shows without
     * its row.
     */
    private void setWalletBalanceVisibility(int visibility){
        findViewById(R.id.rl_wallet_balance).setVisibility(visibility);
        findViewById(R.id.ti_walletfare).setVisibility(visibility);
        findViewById(R.id.Bt_Bal).setVisibility(visibility);
    }

    /**
     * Builds the payment-screen input and opens it with request code 5; its result comes back to
     * onRegisteredActivityResult. The extra "str" joins mobile, device id, app code, session,
     * source, destination, a fixed field, fare, payment type, location, SDK level and mode with
     * '#'. The JSON under "extra_booking_data" comes from getJourneyConcessionData or
     * getJourneyData. Only ActivityNotFoundException is caught here; other exceptions go back to
     * the caller.
     */
    protected void callTerm() {
        try {
            Intent intent = new Intent(BookJrnyTicketActivity.this,PaymentOptionsActivity.class);
            intent.putExtra("flag",5);
            StringBuilder sb = new StringBuilder();
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number)).append("#");
            sb.append(UtsApplication.getSharedData(this).getIMEI(0)).append("#");
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode)).append("#");
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)).append("#");
            sb.append(getIntent().getStringExtra("src")).append("#");
            sb.append(getIntent().getStringExtra("dstn")).append("#");
            sb.append("2").append("#");
            sb.append(mFare).append("#");
            // mFare must parse as a number. A fare of "0" or below is sent as "CASH" instead of
            // the chosen payment type.
            if (Double.parseDouble(mFare) > 0) {
                sb.append(mPaymentType).append("#");
            } else {
                sb.append("CASH").append("#");
            }
            sb.append(latitude).append("#");
            sb.append(longitude).append("#");
            sb.append(gpsAccuracy).append("#");
            sb.append(speed).append("#");
            sb.append(Build.VERSION.SDK_INT).append("#");
            // The QR flag overwrites the bookingMode field itself, so every later step on this
            // screen also sees mode 4.
            if (UtsApplication.getSharedData(BookJrnyTicketActivity.this).getQRTktFlag()) {
                bookingMode = 4;
            }

            sb.append(bookingMode);

            // Location tail: in mode 4 with a saved after-scan location it appends
            // latitude#longitude#accuracy#search mode. In mode 4 without one it appends nothing.
            // In any other mode it appends zeros for the three values plus the search mode.
            if (bookingMode == 4){
                if(UtsApplication.getSharedData(this).getLocationAfterQRFlag()){
                    JSONArray locationAfterQRJSONArray = UtsApplication.getSharedData(this).getLocationAfterQR();
                    try {
                        sb.append("#").append(locationAfterQRJSONArray.getString(0)).append("#").append(locationAfterQRJSONArray.getString(1)).
                                append("#").append(locationAfterQRJSONArray.getString(2)).append("#").
                                append(UtsApplication.getSharedData(BookJrnyTicketActivity.this).getGPSSearchMode());
                    } catch (JSONException e) {
                        Timber.d("BookJrnyTicketActivity : "+e.getMessage());
                    }
                }
            } else{
                sb.append("#").append(0).append("#").append(0).append("#").append(0).
                        append("#").append(UtsApplication.getSharedData(BookJrnyTicketActivity.this).getGPSSearchMode());
            }
            intent.putExtra("str",sb.toString());
            intent.putExtra("Callclass","book");
            intent.putExtra("bookingfare",mFare);
            // The concession flag picks which model is serialized. Both builders call
            // requireNonNull on several extras, so a missing one throws here.
            if(getIntent().getBooleanExtra(IS_CONCESSION_BOOKING,false)) {
                JourneyConcession journeyConcession = getJourneyConcessionData();
                intent.putExtra("extra_booking_data",journeyConcession.getSavedBooking().toJson(this));
                Timber.d(journeyConcession.toJson());
            } else {
                Journey journey = getJourneyData();
                intent.putExtra("extra_booking_data", journey.getSavedBooking().toJson(this));
                Timber.d(journey.toJson());
            }
            launcherRCFive.launch(intent);
        } catch (ActivityNotFoundException e) {
            Timber.d("BookJrnyTicketActivity : "+e.getMessage());
            HelpingClass.finishActivity(BookJrnyTicketActivity.this);
        }
    }

    /**
     * Builds the Journey model that callTerm serializes. It uses the same QR override and location
     * rules as callTerm, but copies the values into typed fields instead of a '#' string.
     */
    private Journey getJourneyData(){
        UtsApplication.getStationDbInstance(BookJrnyTicketActivity.this);
        if (UtsApplication.getSharedData(BookJrnyTicketActivity.this).getQRTktFlag()) {
            bookingMode = 4;
        }
        // The location list always ends with three entries. Mode 4 takes up to three strings from
        // the saved after-scan JSON, other modes use zeros, and the loop pads any shortfall. For
        // example, if reading the JSON fails after the first value "12.97", the list becomes
        // ["12.97", "0", "0"].
        List<String> location = new ArrayList<>();
        if (bookingMode == 4){
            if(UtsApplication.getSharedData(this).getLocationAfterQRFlag()){
                JSONArray locationAfterQRJSONArray = UtsApplication.getSharedData(this).getLocationAfterQR();
                try {
                    location.add(locationAfterQRJSONArray.getString(0));
                    location.add(locationAfterQRJSONArray.getString(1));
                    location.add(locationAfterQRJSONArray.getString(2));

                } catch (JSONException e) {
                    Timber.d("BookJrnySinglePageActivity : "+e.getMessage());
                }
            }
        }
        else{
            location.add("0");
            location.add("0");
            location.add("0");
        }
        while (location.size() < 3) {
            location.add("0");
        }
        // Each requireNonNull makes a missing extra throw NullPointerException at once. The GSTIN
        // number is passed without that check, so it may be null. The three location strings are
        // parsed into doubles, so "0" becomes 0.0.
        return new Journey(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getIMEI(0),
                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode),
                String.valueOf(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)),
                Objects.requireNonNull(getIntent().getStringExtra("src")),
                Objects.requireNonNull(getIntent().getStringExtra("dstn")),
                Objects.requireNonNull(getIntent().getStringExtra("via")),
                Objects.requireNonNull(getIntent().getStringExtra("routeid")),
                Objects.requireNonNull(getIntent().getStringExtra("class")),
                Objects.requireNonNull(getIntent().getStringExtra("traintype")),
                Objects.requireNonNull(getIntent().getStringExtra("tkttype")),
                Util.currentDate(),
                mAdult,
                mChild,
                "0",
                "0",
                mFare,
                Double.parseDouble(mFare) > 0 ? mPaymentType : "CASH",
                latitude,
                longitude,
                gpsAccuracy,
                speed,
                String.valueOf(Build.VERSION.SDK_INT),
                String.valueOf(bookingMode),
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                Objects.requireNonNull(getIntent().getStringExtra(getString(R.string.gst_psn_name))),
                getIntent().getStringExtra(getString(R.string.gstinNumber)),
                Double.parseDouble(location.get(0)),
                Double.parseDouble(location.get(1)),
                Double.parseDouble(location.get(2)),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getGPSSearchMode(),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.registrationID),
                Objects.requireNonNull(getIntent().getStringExtra("srcname")),
                Objects.requireNonNull(getIntent().getStringExtra("dstnname")),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).
                        getStringVar(R.string.station_zone,UtsApplication.getSharedData(BookJrnyTicketActivity.this).
                                getStringVar(R.string.defZone)),
                getString(R.string.osType),
                Objects.requireNonNull(Login.getFCMId(BookJrnyTicketActivity.this)),
                Build.MANUFACTURER,
                Build.MODEL,
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.uPassCertNumber, "0"),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.uPassMobNumber, "0"),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.uPassPsgName, "0"),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.uPassId, "0"),
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.rwalletMigrationFlag, "-1"),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.chargeableAmountRWallet, "0"),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.bonusCreditAmountRWallet, "0"),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.bonusDebitAmountRWallet, "0"),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.tktTypeIDRWallet, "0"), "0",
                " ",
                " ",
                JourneyFareResponse.INSTANCE.getCapacityEnabledFlag(this));

    }

    /**
     * Builds the JourneyConcession model. Passenger counts depend on the concession code, and two
     * pass codes add their validation data.
     */
    private JourneyConcession getJourneyConcessionData(){
        UtsApplication.getStationDbInstance(BookJrnyTicketActivity.this);
        if (UtsApplication.getSharedData(BookJrnyTicketActivity.this).getQRTktFlag()) {
            bookingMode = 4;
        }
        String seniorCitizenMen = "0",seniorCitizenWomen = "0";
        String noOfAdult;
        String noOfChild;
        if(getIntent().getBooleanExtra(IS_CONCESSION_BOOKING,false)) {
            // A switch on a null String throws, so mConcessionCode must be set whenever the
            // concession extra is true. SRCTZN moves the adult count into the men field, SRCTZW
            // moves it into the women field, and both zero the adult and child counts. For
            // example, SRCTZW with adult "2" and child "1" sends women 2, adults 0 and children 0.
            // Any other code keeps the counts unchanged.
            switch (mConcessionCode) {
                case "SRCTZN":
                    seniorCitizenMen = mAdult;
                    noOfAdult = "0";
                    noOfChild = "0";
                    break;
                case "SRCTZW":
                    seniorCitizenWomen = mAdult;
                    noOfAdult = "0";
                    noOfChild = "0";
                    break;
                default:
                    noOfAdult = mAdult;
                    noOfChild = mChild;
                    break;
            }
        } else {
                    noOfAdult = mAdult;
                    noOfChild = mChild;
        }
        // Same three-entry location rule as getJourneyData: saved values only in mode 4, zeros
        // otherwise, padded to three.
        List<String> location = new ArrayList<>();
        if (bookingMode == 4){
            if(UtsApplication.getSharedData(this).getLocationAfterQRFlag()){
                JSONArray locationAfterQRJSONArray = UtsApplication.getSharedData(this).getLocationAfterQR();
                try {
                    location.add(locationAfterQRJSONArray.getString(0));
                    location.add(locationAfterQRJSONArray.getString(1));
                    location.add(locationAfterQRJSONArray.getString(2));
                } catch (JSONException e) {
                    Timber.d("BookJrnySinglePageActivity : "+e.getMessage());
                }
            }
        }
        else{
            location.add("0");
            location.add("0");
            location.add("0");
        }
        while (location.size() < 3) {
            location.add("0");
        }
        String idCardFlag = String.valueOf(UtsApplication.getSharedData(this).getIntVar(R.string.idCardFlag));
        // Defaults sent for concessions without a pass: "0" for number fields and a single space
        // for text fields, so the model always gets a value in every position.
        String concessionPassNumber = "0";
        String paymentValue = "0";
        String fareChargedPercentage = "0";
        String transactionId = "0";
        String routeKms = "0";
        String passengerPassNumber = "0";
        String otp = " ";
        String validationFlag = " ";
        String validationMessage = " ";
        String berthClassI = " ";
        String berthClassII = " ";
        String employeeName = " ";
        String personalMobileNumber = " ";
        String passType = " ";
        String passPaymentValue = "0";
        // For the two pass codes, the validation input and output are read as JSON strings from
        // shared data and parsed with Gson. Gson returns null for a null string, so both must have
        // been saved before this runs. The route distance is cut to an int, so 12.7 km becomes
        // "12".
        if(mConcessionCode.equals("EPPASS") || mConcessionCode.equals("EPTORD")){
            Gson gson = new Gson();
            String passUtsValidationInput = (UtsApplication.getSharedData(this).getStringVar(R.string.passValidationInput));
            PassUTSValidationInput passUTSValidationInput = gson.fromJson(passUtsValidationInput,PassUTSValidationInput.class);
            String passUtsValidationOutput = (UtsApplication.getSharedData(this).getStringVar(R.string.passValidationOutput));
            PassValidationOutput validationOutput = gson.fromJson(passUtsValidationOutput,PassValidationOutput.class);
            concessionPassNumber = String.valueOf(passUTSValidationInput.getPassengerUniquePassNumber());
            paymentValue = String.valueOf(validationOutput.getPaymentValue());
            fareChargedPercentage = String.valueOf(validationOutput.getFareChargedPercentage());
            transactionId = String.valueOf(validationOutput.getTransactionId());
            routeKms = String.valueOf((int) passUTSValidationInput.getRouteKms());
            passengerPassNumber = String.valueOf(passUTSValidationInput.getPassengerUniquePassNumber());
            otp = passUTSValidationInput.getOtp();
            validationFlag = validationOutput.getFlag();
            validationMessage = validationOutput.getMessage();
            berthClassI = validationOutput.getBerthClassI();
            berthClassII = validationOutput.getBerthClassII();
            employeeName = validationOutput.getEmployeeName();
            personalMobileNumber = validationOutput.getPersonalMobileNumber();
            passType = validationOutput.getPassType();
            passPaymentValue = String.valueOf(validationOutput.getPaymentValue());
        }
        return new JourneyConcession(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getIMEI(0),
                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode),
                String.valueOf(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)),
                Objects.requireNonNull(getIntent().getStringExtra("src")),
                Objects.requireNonNull(getIntent().getStringExtra("dstn")),
                Objects.requireNonNull(getIntent().getStringExtra("via")),
                Objects.requireNonNull(getIntent().getStringExtra("routeid")),
                Objects.requireNonNull(getIntent().getStringExtra("class")),
                Objects.requireNonNull(getIntent().getStringExtra("traintype")),
                Objects.requireNonNull(getIntent().getStringExtra("tkttype")),
                Util.currentDate(),
                noOfAdult,
                noOfChild,
                seniorCitizenMen,
                seniorCitizenWomen,
                mFare,
                Double.parseDouble(mFare) > 0 ? mPaymentType : "CASH",
                latitude,
                longitude,
                gpsAccuracy,
                speed,
                String.valueOf(Build.VERSION.SDK_INT),
                String.valueOf(bookingMode),
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                Objects.requireNonNull(getIntent().getStringExtra(getString(R.string.gst_psn_name))),
                Objects.requireNonNull(getIntent().getStringExtra(getString(R.string.gstinNumber))),
                Double.parseDouble(location.get(0)),
                Double.parseDouble(location.get(1)),
                Double.parseDouble(location.get(2)),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getGPSSearchMode(),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.registrationID),
                Objects.requireNonNull(getIntent().getStringExtra("srcname")),
                Objects.requireNonNull(getIntent().getStringExtra("dstnname")),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).
                        getStringVar(R.string.station_zone,UtsApplication.getSharedData(BookJrnyTicketActivity.this).
                                getStringVar(R.string.defZone)),
                "0",
                mConcessionCode,
                concessionPassNumber,
                "0",
                "0",
                paymentValue,
                "0",
                "0",
                "0",
                idCardFlag,
                fareChargedPercentage,
                transactionId,
                routeKms,
                passengerPassNumber,
                otp,
                validationFlag,
                validationMessage,
                berthClassI,
                berthClassII,
                employeeName,
                personalMobileNumber,
                passType,
                passPaymentValue,
                getString(R.string.osType),
                Objects.requireNonNull(Login.getFCMId(BookJrnyTicketActivity.this)),
                Build.MANUFACTURER,
                Build.MODEL,
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.uPassCertNumber, "0"),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.uPassMobNumber, "0"),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.uPassPsgName, "0"),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.uPassId, "0"),
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.rwalletMigrationFlag, "-1"),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.chargeableAmountRWallet, "0"),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.bonusCreditAmountRWallet, "0"),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.bonusDebitAmountRWallet, "0"),
                UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.tktTypeIDRWallet, "0")
                , "0",
                " ",
                " ",
                JourneyFareResponse.INSTANCE.getCapacityEnabledFlag(this));

    }

    @Override
    public void getGPSStatus(IntentSenderRequest intentSenderRequest) {
        launcherGPS.launch(intentSenderRequest);
    }

    @Override
    public void getLocation(Location mCurrentLocation, String flag) {
        try {
            AsyncTaskLocation.setResetFlag(1);
            getCurrentLocation.stopUpdates();
            try {
                getLocationOnlyGPS.unregisterAllListeners();
            } catch(Exception e){
                Timber.d("BookJrnyTicketActivity : "+e.getMessage());
            }

            if(mCurrentLocation != null && mCountClick == 0) {
                if(flag.equals(getString(R.string.HAS_FAKE_LOCATION))){
                    HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message),
                            getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text), "", 3, this);

                } else if(flag.equals(getString(R.string.FINE_ACCURATE_LOCATION))) {
                    latitude = mCurrentLocation.getLatitude();
                    longitude = mCurrentLocation.getLongitude();
                    gpsAccuracy = mCurrentLocation.getAccuracy();
                    speed = mCurrentLocation.getSpeed();

                    // In the QR flow the fix must be near the scanned station and nearly still.
                    // distanceBetween gives metres and getSpeed gives m/s. With the defaults of
                    // 1000 m and 3 m/s, a fix 400 m away at 1.2 m/s books the ticket. A fix 1500 m
                    // away shows the away-from-station dialog instead.
                    if (UtsApplication.getSharedData(BookJrnyTicketActivity.this).getQRTktFlag()) {

                        JSONArray jsonArray = UtsApplication.getSharedData(BookJrnyTicketActivity.this).getQRLocation();
                        float[] distance = new float[3];
                        // distanceBetween writes the straight-line distance into distance[0],
                        // which is the only element read.
                        Location.distanceBetween(latitude, longitude, Double.parseDouble(jsonArray.getString(0)),
                                Double.valueOf(jsonArray.getString(1)), distance);
                        if (distance[0] < Double.parseDouble(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.maxQRBookDistance, "1000")) &&
                                speed <= Double.parseDouble(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.maxQRSpeed, "3"))) {
                            // A wallet payment books straight away with no payment result. Any
                            // other payment type goes to the payment screen first.
                            if(mPaymentType.equals("RWALLET")){
                                book_ticket(null);
                            } else {
                                callTerm();
                            }
                        }
                        else {
                            new DialogBox(this, getString(R.string.qr_tkt_title_text), getString(R.string.it_seems_that_u_r_away_from_tkt_booking_station),
                                    'C').setmFinishFlag(true);
                        }
                    } else {

                        // Outside the QR flow the fix is saved into the after-scan slot with the
                        // flag set. Later payload builders that check that slot in mode 4 then
                        // find it filled.
                        UtsApplication.getSharedData(this).
                                saveLocationAfterQR(String.valueOf(latitude), String.valueOf(longitude), String.valueOf(gpsAccuracy), true);
                        if(mPaymentType.equals("RWALLET")){
                            book_ticket(null);
                        } else {
                            callTerm();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.d("BookJrnyTicketActivity : "+e.getMessage());
        }
    }

    /**
     * A ViewStub can be inflated only once, after which it leaves the layout. Call setHeader at
     * most once, and setFooter likewise.
     */
    public void setHeader(String text){
        ViewStub stub = findViewById(R.id.vsHeader);
        View inflate = stub.inflate();
        TextView tvHeading = inflate.findViewById(R.id.txtHeading);
        tvHeading.setTextSize(19);
        tvHeading.setText(text);
        tvHeading.setSelected(true);
    }
    public void setFooter(String text){
        ViewStub stub = findViewById(R.id.vsFooter);
        View inflate = stub.inflate();
        TextView tvHeading = inflate.findViewById(R.id.txtFooter);
        tvHeading.setTextSize(15);
        tvHeading.setText(text);
        tvHeading.setSelected(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
        if (HelpingClass.isLoggedIn(this) && !isLoggedIn) {
            isLoggedIn = true;
            mCurrentBalance = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.currentBalance);
            TextView textView_Bt_Bal = (findViewById(R.id.Bt_Bal));
            textView_Bt_Bal.setText(String.format(Locale.US,"\u20B9%s/-",mCurrentBalance));
            if (mPaymentType.equals("RWALLET")) {
                setWalletBalanceVisibility(View.VISIBLE);
            } else {
                setWalletBalanceVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPermissionGranted() {
        if(isPermissionsGrantedWithCamera(this) && isTryingForQR){
            resetCount();
            launcherRCQrScan.launch(UtilFileKt.getScanOptions());
        }
    }

    private void resetCount() {
        mCountClick = 0;
    }

    @Override
    public void onPermissionDenied() {
        HelpingClass.finishActivity(this);
    }

    @Override
    public void onSuccessResponse(String response) {
        mJRBookButton.setEnabled(true);
        dismissDialog();
        mViewModel.onLoadComplete();
        JSONObject jsonObject;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm",Locale.US);
        try {
            jsonObject = new JSONObject(response);
            String respMsg = jsonObject.getString("respMessage");
            int respCode = jsonObject.getInt("respCode");
            if(respCode != 0 || !respMsg.equalsIgnoreCase("success")){
                int isQrAvailable = UtsApplication.getStationDbInstance(this).wifiQRAvailabilityFlag
                        (getIntent().getStringExtra("src").trim(), false);
                // At a station where the QR lookup returns 2 or 3, and before the QR retry has
                // run, code -2 offers booking by QR code. Other codes clear the saved QR location
                // and show the message. Both cases return early.
                if(isQrAvailable == 2 || isQrAvailable == 3 ){
                    if(!isQRTicketFlowRunOnce){
                        if(respCode == -2){
                            isQRTicketFlowRunOnce = true;
                            HelpingClass.getQRConstants(getIntent().getStringExtra("src"), this);
                            new CustomAlertDialog().createDialog(this  , R.drawable.error_uts, getString(R.string.book_tkt_text),
                                    respMsg, getString(R.string.exit_text), null, getString(R.string.book_using_qr_code),
                                    this::finishOnSuccessClose, null, this::retryQrScanOnSuccess, false, true);
                            return;
                        }else{
                            UtsApplication.getSharedData(this).saveQRLocation("0", "0", false);
                            new CustomAlertDialog().createDialog(this  , R.drawable.error_uts, getString(R.string.book_tkt_text), respMsg, null, null,
                                    getString(R.string.ok_text), null, null , this::finishOnSuccessDone, false , true);
                            return;
                        }
                    }
                }
                // For every other failure the saved QR location is cleared, so a later attempt
                // does not reuse the scanned station.
                UtsApplication.getSharedData(this).saveQRLocation("0", "0", false);
                //In case of Showing alerts to the User
                new CustomAlertDialog().createDialog(this  , R.drawable.error_uts, getString(R.string.book_tkt_text), respMsg, null, null,
                        getString(R.string.ok_text), null, null , this::finishOnSuccessExit, false, true);
            } else {
                // Success clears the saved booking data before the reply is parsed.
                SaveBooking.Companion.clearBookingData(this);
                // Let E be the "encrypted" value and h the index of its first '#'. The key suffix
                // joins E[0..5) with E[h+1..h+6). The hash check compares everything from h+7
                // onward with the hash of E[0..h+6), and the character at h+6 is not read. The
                // part sent to decryption is E[5..h). If '#' is missing, h is -1 and the substring
                // calls throw, which leads to the generic error.
                String resultDecryptWithOutTktInfo =
                        "" + (jsonObject.getString("encrypted").substring(0, 5)) +
                                "" + (jsonObject.getString("encrypted").substring((jsonObject.getString("encrypted").indexOf("#") + 1), (jsonObject.getString("encrypted").indexOf("#") + 6)));
                if(!((jsonObject.getString("encrypted").substring((jsonObject.getString("encrypted")).indexOf("#") + 7))).
                        equals(HashGenerator.getHashValue(jsonObject.getString("encrypted").
                                substring(0, (jsonObject.getString("encrypted").
                                        indexOf("#") + 6))))){
                    new CustomAlertDialog().createDialog(this  , R.drawable.error_uts, getString(R.string.book_tkt_text),
                            getString(R.string.error_in_rec_tkt_resp_text), null, null,
                            getString(R.string.ok_text), null, null, this::finishOnSuccessOk , false, true);
                    return;
                }
                //Decryption
                String result = Decryption.WSDecrypt(jsonObject.getString("encrypted").
                        substring(5,jsonObject.getString("encrypted").indexOf("#")),
                        UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number),
                        resultDecryptWithOutTktInfo);
                String message;
                // Booking mode picks the message and whether the ticket is stored. Mode 1 stores
                // nothing. Mode 3 stores the ticket. Modes 2 and 4 store it and create geofences
                // for the source and destination stations. Any other mode gets the generic booked
                // message.
                if(bookingMode == 1) {
                    message = getString(R.string.jrny_book_paper_ticket_alert_message);
                } else if(bookingMode == 3){
                    HelpingClass.commitData(db, jsonObject.getString("encrypted"));
                    message = getString(R.string.jrny_book_activate_alert_message);
                } else if(bookingMode == 2 || bookingMode == 4){
                    HelpingClass.commitData(db, jsonObject.getString("encrypted"));
                    message = getString(R.string.paperless_tkt_alert_message);
                    GeofenceHelper.prepareAndCreateGeofence(getIntent().getStringExtra("src"), this);
                    GeofenceHelper.prepareAndCreateGeofence(getIntent().getStringExtra("dstn"), this);
                } else {
                    message = getString(R.string.tkt_booked_alert_message);
                }
                // The booked-ticket screen opens with request code 4. When it returns result 1,
                // onRegisteredActivityResult passes that result on.
                try {
                    Intent intent = new Intent(BookJrnyTicketActivity.this, JrnyTicketBookedActivity.class);
                    intent.putExtra("Result", result);
                    intent.putExtra("routeid", getIntent().getStringExtra("routeid"));
                    intent.putExtra("srccode", getIntent().getStringExtra("src"));
                    intent.putExtra("dstncode", getIntent().getStringExtra("dstn"));
                    intent.putExtra("gpsDistanceThreshold", getIntent().getStringExtra("gpsDistanceThreshold"));
                    intent.putExtra("UTSTKTTYPE", getIntent().getStringExtra("UTSTKTTYPE"));
                    intent.putExtra("bookingMode", bookingMode);
                    intent.putExtra("message", message);
                    launcherRCFour.launch(intent);
                } catch (ActivityNotFoundException e) {
                    HelpingClass.finishActivity(BookJrnyTicketActivity.this);
                }
            }
        } catch (Exception e) {
            new DialogBox(this, getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }
    }

    /**
     * The dialog finish helpers all close the dialog, return result 1 with returnValue 1, and
     * finish the screen.
     */
    private void finishOnSuccessOk(View view, Dialog dialog) {
        dialog.cancel();
        Intent resultValue = new Intent();
        resultValue.putExtra("returnValue",1);
        setResult(1,resultValue);
        finish();
    }

    private void finishOnSuccessClose(View view, Dialog dialog) {
        dialog.cancel();
        Intent resultValue = new Intent();
        resultValue.putExtra("returnValue",1);
        setResult(1,resultValue);
        finish();
    }

    /**
     * The QR retry offered after a -2 rejection. Without camera permission it asks for it, and
     * onPermissionGranted launches the scan because isTryingForQR is now set. Otherwise it clears
     * the gate and scans at once.
     */
    private void retryQrScanOnSuccess(View view, Dialog dialog) {
        isTryingForQR = true;
        dialog.cancel();
        if(!isPermissionsGrantedWithCamera(this)){
            requestPermitWithCamera(this);
        } else {
            resetCount();
            launcherRCQrScan.launch(UtilFileKt.getScanOptions());
        }
    }

    private void finishOnSuccessDone(View view, Dialog dialog) {
        dialog.cancel();
        Intent resultValue = new Intent();
        resultValue.putExtra("returnValue",1);
        setResult(1,resultValue);
        finish();
    }

    private void finishOnSuccessExit(View view, Dialog dialog) {
        dialog.cancel();
        Intent resultValue = new Intent();
        resultValue.putExtra("returnValue",1);
        setResult(1,resultValue);
        finish();
    }

    @Override
    public void onFailureResponse(int statusCode, String failureMessage) {
        mJRBookButton.setEnabled(true);
        dismissDialog();
        mViewModel.onLoadComplete();
        if(statusCode == 401){
            new CustomAlertDialog().createDialog(this  , null, getString(R.string.book_tkt_text),
                    getString(R.string.session_expired_alert), null, null,
                    getString(R.string.ok_text), null, null ,this::openMainMenuOnSessionExpire, false, true);
        } else {
            setErrorLogData(isTimeoutOccurred);
            if(isTimeoutOccurred){
                HelpingClass.NavigateForTicketStatus(BookJrnyTicketActivity.this, 'O');
            } else {
                HelpingClass.NavigateForTicketStatus(BookJrnyTicketActivity.this, 'E');
            }
        }
    }

    private void openMainMenuOnSessionExpire(View view, Dialog dialog) {
        dialog.cancel();
        HelpingClass.startMainMenuOnSessionExpire(this);
    }

    @Override
    public void preExecute() {
        super.preExecute();
        mJRBookButton.setEnabled(false);
        //Dialog Box with Progress
        showProgressBar();
        mBinding.progressBarLayout.progressBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Saves one error-log entry with the source, route, ticket type, class, train type and zone
     * from this booking. The message text depends on whether the request timed out.
     */
    private void setErrorLogData(boolean isTimeout) {
        LogErrorsData sErrorsLog = new LogErrorsData();
        DBSQLiteAssetHelper stationdb = UtsApplication.getStationDbInstance(BookJrnyTicketActivity.this);
        stationdb.truncateErrorLog();
        sErrorsLog.setErrorTime(stationdb.getCurrentTime());
        sErrorsLog.setSourceStationCode(getIntent().getStringExtra("src"));
        sErrorsLog.setRouteID(getIntent().getStringExtra("routeid"));
        sErrorsLog.setTicketType(getIntent().getStringExtra("tkttype"));
        sErrorsLog.setClassCode(getIntent().getStringExtra("class"));
        sErrorsLog.setTrainType(getIntent().getStringExtra("traintype"));
        String message;
        if(isTimeout){
            message =getString(R.string.helpingclass_we_enc_problem_alert);
        } else {
            message =getString(R.string.helpingclass_book_history_alert);
        }
        sErrorsLog.setErrorMessage(message);
        sErrorsLog.setZone(UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.station_zone,UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.defZone)));
        sErrorsLog.setVersion(1);
        stationdb.saveErrorLogs(sErrorsLog);
    }

    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent intent)  {
        if(requestCode==5){
            if(resultCode == 0) {
                if(intent != null && intent.hasExtra("respMessage")){
                    new CustomAlertDialog().createDialog(BookJrnyTicketActivity.this  , R.drawable.error_uts, getString(R.string.book_tkt_text),
                            //For BE Messages other than success
                            intent.getStringExtra(KEY_RESP_MESSAGE), null
                            , null, getString(R.string.ok_text)
                            , null, null ,this::finishWithPaymentCancelled, false, true);
                } else {
                    Intent resultValue = new Intent();
                    resultValue.putExtra("returnValue",1);
                    setResult(2, resultValue);
                    finish();
                }
            }
            if (resultCode== Activity.RESULT_OK)  {
                book_ticket(intent);
            }
        }
        // This runs for every request code, including 4 from the booked-ticket screen, so that
        // screen's "done" result also closes this one.
        if(resultCode == 1){
            if(intent != null) {
                if (intent.getIntExtra("returnValue", 2)==1) {
                    Intent resultValue = new Intent();
                    resultValue.putExtra("returnValue", 1);
                    setResult(1, resultValue);
                    finish();
                }
            }
        }
        // Any return from the wallet recharge screen, request 101, closes this screen, whatever
        // the result.
        if(requestCode==101){
            finish();
        }
    }

    private void finishWithPaymentCancelled(View view, Dialog dialog) {
        dialog.cancel();
        Intent resultValue = new Intent();
        resultValue.putExtra("returnValue",1);
        setResult(2,resultValue);
        finish();
    }

    /**
     * Creates one tracker per name on first use and caches it in mTrackers. The app tracker uses
     * PROPERTY_ID, and the other two load XML configurations.
     */
    synchronized Tracker getTracker(BookJrnyTicketActivity.TrackerName trackerId) {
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
     * Reports whether the device has GPS hardware; whether GPS is switched on is checked
     * separately in bookJourneyTicketNow.
     */
    public boolean isHavingGPS(Context mContext1){
        boolean mHasGPS = mContext1.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
        return mHasGPS;
    }

    /**
     * Static state written by the root checks. setmessage is appended to the rooted-device dialog
     * text and is never reset, so it can keep a value from an earlier check.
     */
    static String setmessage;
    static boolean rootedFlag;
    static boolean isBinaryFlag;

    /**
     * A paper ticket returns false without checking, so UTSTKTTYPE must be present. Otherwise it
     * checks for the file, then runs findBinary for "su". The three command attempts run only when
     * findBinary throws.
     */
    public boolean isRooted() {
        // Paper tickets skip the root check
        if(getIntent().getStringExtra("UTSTKTTYPE").
                equals(getString(R.string.paper))){
            return false;
        }
        try {
            if ((new File("/system/app/Superuser.apk")).exists()) {
                setmessage="MESID:UTS01";
                return true;
            }
        } catch(Exception e) {
            Timber.d("BookJrnyTicketActivity : "+e.getMessage());
        }
        try {
            if(findBinary("su")){
                isBinaryFlag=true;
                return true;
            }else{
                isBinaryFlag=false;
                return false;
            }
        }catch(Exception e){
            Timber.d("BookJrnyTicketActivity : "+e.getMessage());
            return canExecuteCommand("/system/xbin/which su")
                    ||canExecuteCommand("/system/bin/which su")
                    || canExecuteCommand("which su");
        }
    }
    /**
     * Returns true as soon as exec starts the process without throwing. The process's output and
     * exit status are never read.
     */
    private static boolean canExecuteCommand(String command) {
        boolean executedSuccesfully;
        try {
            Runtime.getRuntime().exec(command);
            executedSuccesfully = true;
        } catch (Exception e) {
            executedSuccesfully = false;
        }
        return executedSuccesfully;
    }

    /**
     * Looks for the binary in eight directories, in order. The first one found sets the message
     * and ends the search.
     */
    public static boolean findBinary(String binaryName) {
        boolean found = false;
        String[] places = { "/sbin/", "/system/bin/", "/system/xbin/",
                "/data/local/xbin/", "/data/local/bin/",
                "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/" };
        for (String where : places) {
            if ( new File( where + binaryName ).exists() ) {
                found = true;
                setmessage="MESID:UTS02";
                break;
            }
        }
        return found;
    }

    /**
     * Builds and sends the booking request. Only paper and paperless ticket types proceed; any
     * other type shows a toast. The text is a '#'-joined list of identity, route, passenger, fare,
     * location, mode, payment, GST, station and zone fields. Concession bookings then get more
     * fields and a different endpoint. Exceptions are only logged.
     */
    void book_ticket(Intent intent) {
        try {
            if(!testString.isEmpty()) {
                testString.clear();
            }

            if(getIntent().getStringExtra("UTSTKTTYPE").
                    equals(getString(R.string.paper)) ||
                    getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless))){
                // sb is a field reused across calls, so it is cleared before each build.
                sb.setLength(0);
                sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number)).
                        append("#");
                sb.append(UtsApplication.getSharedData(this).getIMEI(0)).append("#").
                        append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode)).
                        append("#");
                sb.append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)).
                        append("#");
                sb.append(getIntent().getStringExtra("src")).append("#");
                sb.append(getIntent().getStringExtra("dstn")).append("#");
                sb.append(getIntent().getStringExtra("via")).append("#");
                sb.append(getIntent().getStringExtra("routeid")).append("#");
                sb.append(getIntent().getStringExtra("class")).append("#");
                sb.append(getIntent().getStringExtra("traintype")).append("#");
                sb.append(getIntent().getStringExtra("tkttype")).append("#");
                sb.append(Util.currentDate());
                // Passenger segment. Non-senior bookings append "#adult#child#0#0#". SRCTZN and
                // SRCTZW replace the counts with zeros. Both senior branches rely on the extra for
                // the rest of the segment.
                if (getIntent().getBooleanExtra(IS_CONCESSION_BOOKING,false)) {
                    if(mConcessionCode.equals("SRCTZT")) {
                        sb.append("#").append(mAdult).append("#").append(mChild).append(getIntent().getStringExtra(
                                SENIOR_CITIZEN_MEN_OR_WOMEN));
                    } else if(mConcessionCode.equals("SRCTZN") || mConcessionCode.equals("SRCTZW")) {
                        sb.append("#").append("0").append("#").append("0").append(getIntent().getStringExtra(
                                SENIOR_CITIZEN_MEN_OR_WOMEN));
                    } else{
                        sb.append("#").append(mAdult).append("#").append(mChild).append("#").append("0").append("#").append("0").append("#");
                    }
                } else {
                    sb.append("#").append(mAdult).append("#").append(mChild).append("#").append("0").append(
                            "#").append("0").append("#");
                }
                sb.append(mFare).append("#");
                if (Double.parseDouble(mFare) > 0) {
                    sb.append(mPaymentType).append("#");
                } else {
                    sb.append("CASH").append("#");
                }
                sb.append(latitude).append("#");
                sb.append(longitude).append("#");
                sb.append(gpsAccuracy).append("#");
                sb.append(speed).append("#");
                sb.append(Build.VERSION.SDK_INT).append("#");
                // In the QR flow the mode is forced to 4. The scanned-station location is cleared
                // here, once it has served its purpose for this booking.
                if (UtsApplication.getSharedData(BookJrnyTicketActivity.this).getQRTktFlag()) {
                    bookingMode = 4;
                    UtsApplication.getSharedData(this).saveQRLocation("0", "0", false);
                }
                sb.append(bookingMode);
                // Eight payment fields. Wallet bookings send zeros. Other bookings copy them from
                // the payment result intent, so intent must not be null here. paymentStatus is
                // sent as 9 when the extra is absent.
                if (mPaymentType.equals("RWALLET")) {
                    sb.append("#").append("0").append("#").append("0").append("#").append("0");
                    sb.append("#").append("0").append("#").append("0").append("#").append(0);
                    sb.append("#").append("0").append("#").append("0");
                } else {
                    sb.append("#").append(intent.getStringExtra("paymentMode")).append("#").
                            append(intent.getStringExtra("cpgTxnID")).append("#");
                    sb.append(intent.getStringExtra("bankReferenceNo")).append("#").
                            append(intent.getStringExtra("referenceID")).append("#");
                    sb.append(intent.getStringExtra("paymentConfirmTime")).append("#").append(intent.getIntExtra("paymentStatus", 9)).
                            append("#").append(intent.getStringExtra("cpgErrorMessage")).append("#").append(intent.getStringExtra("bankDeductedAmount"));
                }
                sb.append("#").append(getIntent().getStringExtra(getString(R.string.gst_psn_name))).append("#").append(getIntent().getStringExtra(getString(R.string.gstinNumber)));

                // In mode 4 with a saved after-scan location it appends the three values and the
                // search mode, then clears the slot. In mode 4 without one it appends nothing. Any
                // other mode appends zeros and the search mode.
                if (bookingMode == 4){
                    if(UtsApplication.getSharedData(this).getLocationAfterQRFlag()){
                        JSONArray locationAfterQRJSONArray = UtsApplication.getSharedData(this).getLocationAfterQR();
                        sb.append("#").append(locationAfterQRJSONArray.getString(0)).append("#").append(locationAfterQRJSONArray.getString(1)).
                                append("#").append(locationAfterQRJSONArray.getString(2))
                                .append("#")
                                .append(UtsApplication.getSharedData(BookJrnyTicketActivity.this).getGPSSearchMode());
                        UtsApplication.getSharedData(BookJrnyTicketActivity.this).saveLocationAfterQR("0", "0", "0", false);
                    }
                }
                else{
                    sb.append("#").append(0).append("#").append(0).append("#").append(0).
                            append("#").append(UtsApplication.getSharedData(BookJrnyTicketActivity.this).getGPSSearchMode());
                }
                DBSQLiteAssetHelper dataBaseAdapter = UtsApplication.getStationDbInstance(BookJrnyTicketActivity.this);
                sb.append("#").append(UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.registrationID))
                        .append("#").append(dataBaseAdapter.getStationName(getIntent().getStringExtra("src"))).append("#").
                        append(dataBaseAdapter.getStationName(getIntent().getStringExtra("dstn")));
                sb.append("#").append(UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.station_zone,UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.defZone)));
                // A booking is sent only for a positive mode and while the gate is 0. A mode of 0
                // or below shows the error dialog that returns to home.
                if (bookingMode > 0) {
                    if(mCountClick == 0) {
                        // The gate is raised before sending, so later clicks and location
                        // callbacks are ignored while the request is in flight.
                        mCountClick += 1;
                        // temp holds the base fields before any concession fields are added. Only
                        // the non-concession branch uses it; the concession branch keeps adding to
                        // sb.
                        String temp = sb.toString();
                        // Proceed with booking the ticket.

                        if (getIntent().getBooleanExtra(IS_CONCESSION_BOOKING,false)) {
                            // The pass concession codes add their validation data, read from
                            // shared data as in getJourneyConcessionData. Other concession codes
                            // get the same number of fields filled with "0" or a single space.
                            if(mConcessionCode.equals("EPPASS") || mConcessionCode.equals("EPTORD")){
                                Gson gson = new Gson();
                                String passUtsValidationInput = (UtsApplication.getSharedData(this).getStringVar(R.string.passValidationInput));
                                PassUTSValidationInput passUTSValidationInput = gson.fromJson(passUtsValidationInput,PassUTSValidationInput.class);
                                String passUtsValidationOutput = (UtsApplication.getSharedData(this).getStringVar(R.string.passValidationOutput));
                                PassValidationOutput validationOutput = gson.fromJson(passUtsValidationOutput,PassValidationOutput.class);
                                sb.append("#").append("0").append("#").append(mConcessionCode).append("#").append(passUTSValidationInput.getPassengerUniquePassNumber()).append("#").append("0").append("#").append("0").append("#");
                                sb.append(validationOutput.getPaymentValue()).append("#").append("0").append("#").append("0").append("#").append("0");
                                sb.append("#").append(UtsApplication.getSharedData(this).getIntVar(R.string.idCardFlag)).append("#").append(validationOutput.getFareChargedPercentage()).append("#").append(validationOutput.getTransactionId()).append("#").append((int) passUTSValidationInput.getRouteKms()).append("#").append(passUTSValidationInput.getPassengerUniquePassNumber()).append("#").append(passUTSValidationInput.getOtp()).append("#").append(validationOutput.getFlag()).append("#").append(validationOutput.getMessage()).append("#").append(validationOutput.getBerthClassI()).append("#").append(validationOutput.getBerthClassII()).append("#").append(validationOutput.getEmployeeName()).append("#").append(validationOutput.getPersonalMobileNumber()).append("#").append(validationOutput.getPassType()).append("#").append(validationOutput.getPaymentValue());
                            } else {
                                sb.append("#").append("0").append("#").append(mConcessionCode).append("#").append("0").append("#").append("0").append("#").append("0").append("#");
                                sb.append("0").append("#").append("0").append("#").append("0").append("#").append("0").append("#").append(UtsApplication.getSharedData(this).getIntVar(R.string.idCardFlag));
                                sb.append("#").append("0").append("#").append("0").append("#").append("0").append("#").append("0").append("#").append(" ");
                                sb.append("#").append(" ").append("#").append(" ").append("#").append(" ").append("#").append(" ");
                                sb.append("#").append(" ").append("#").append(" ").append("#").append(" ").append("#").append("0");
                            }
                            // The plain text ends with the OS type, FCM id, device make and model,
                            // four pass fields, the extra booking inputs, "# #" and the capacity
                            // flag. It is encrypted with the key stored in shared data before
                            // being added to the URL.
                            String encryptedData = Encryption.urlEncrypt(sb.toString() + "#" + getString(R.string.osType) + "#" + Login.getFCMId(BookJrnyTicketActivity.this) + "#" + Util.getDeviceMakeAndModel() + "#" +
                                            UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.uPassCertNumber, "0") + "#" +
                                            UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.uPassMobNumber, "0") + "#" +
                                            UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.uPassPsgName, "0") + "#" +
                                            UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.uPassId, "0") +
                                            UtilFileKt.getExtraBookingInputs(this, intent) + "# #" + JourneyFareResponse.INSTANCE.getCapacityEnabledFlag(this),
                                    UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                            String url;
                            String sTempURLServerType = getString(R.string.appType);
                            // The base URL and the endpoint path are looked up by key for the
                            // configured server type, and the encrypted data is appended at the
                            // end.
                            url = new Utils().getValueFromKey("URL", sTempURLServerType) + new Utils().getValueFromKey("ticketingJourneyConcessionBooking", sTempURLServerType) + encryptedData;
                            executeTask(url);
                        } else {
                            String encryptedData = Encryption.urlEncrypt(temp + "#" + getString(R.string.osType) + "#" + Login.getFCMId(BookJrnyTicketActivity.this) + "#" + Util.getDeviceMakeAndModel() + "#" +
                                            UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.uPassCertNumber, "0") + "#" +
                                            UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.uPassMobNumber, "0") + "#" +
                                            UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.uPassPsgName, "0") + "#" +
                                            UtsApplication.getSharedData(BookJrnyTicketActivity.this).getStringVar(R.string.uPassId, "0") +
                                            UtilFileKt.getExtraBookingInputs(this, intent) + "# #" + JourneyFareResponse.INSTANCE.getCapacityEnabledFlag(this),
                                    UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                            String url;
                            String sTempURLServerType = getString(R.string.appType);
                            url = new Utils().getValueFromKey("URL", sTempURLServerType) + new Utils().getValueFromKey("tkt_book_jrny_tkt", sTempURLServerType) + encryptedData;
                            executeTask(url);
                        }
                        // Shows the progress overlay through the view-model observer, and resets
                        // the booking-history backup flag for the new booking.
                        mViewModel.onLoadStart();
                        HelpingClass.resetBookingHistoryBackUpFlag(BookJrnyTicketActivity.this);
                    }
                }
                else {
                    mViewModel.onLoadComplete();
                    new DialogBox(BookJrnyTicketActivity.this, getString(R.string.alert_title),
                            getString(R.string.something_went_wrong_alert_text), 'E').setSwitchToHome(true);
                }
            }
            else{
                HelpingClass.makeToast(BookJrnyTicketActivity.this,R.string.tkt_can_not_booked_select_booking_type,Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Timber.d("BookJrnyTicketActivity : "+e.getMessage());
        }
    }

    /**
     * Gets the two location sources. bookJourneyTicketNow fetches them again just before each
     * location request.
     */
    private void initializeLocation(AppCompatActivity context) {
        getCurrentLocation = GetCurrentLocation.getInstance(context);
        getLocationOnlyGPS = GetLocationOnlyGPS.getInstance(context);
    }

    /**
     * Pre-booking checks, in order. First, a rooted device combined with a non-zero
     * gpsDistanceThreshold, which must parse as an integer. Second, a fare error message that is
     * not null, not "null" after trimming, and not blank; for example " null " is skipped. Third,
     * connectivity, then login. Finally, either the paper-ticket prompt, the confirmMsg prompt, or
     * booking right away.
     */
    private void bookJourneyTicket(){

        //Is device Rooted
        if (isRooted() && (Integer.parseInt(getIntent().getStringExtra("gpsDistanceThreshold")) != 0)) {
            analyticsTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("UX")
                    .setAction(getString(R.string.device_rooted_book_tkt))
                    .setLabel(getString(R.string.submit_text))
                    .build());

            new CustomAlertDialog().createDialog(this  , R.drawable.error_uts,
                    getString(R.string.book_tkt_text),
                    getString(R.string.rooted_device_alert_message) + setmessage, null , null,
                    getString(R.string.ok_text), null, null , this::finishWithResultTwo, false, true);
        }else if(mJourneyFare.getErrorMessage()!=null && !mJourneyFare.getErrorMessage().trim().equals("null")
                && !mJourneyFare.getErrorMessage().trim().isEmpty()){
            new CustomAlertDialog().createDialog(this  , R.drawable.error_uts, getString(R.string.alert_title),
                    mJourneyFare.getErrorMessage(), null, null,
                    getString(R.string.ok_text), null, null ,this::finishWithResultOne, false, true);
        } else if (GlobalClass.isConnected(getApplicationContext())) {
            if (HelpingClass.isLoggedIn(this)) {
                // The paper-ticket terminal prompt appears only outside the QR flow, for paper
                // tickets, and when isTimeForPrompt allows it.
                if(!(UtsApplication.getSharedData(BookJrnyTicketActivity.this).getQRTktFlag())
                        && getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paper)) && HelpingClass.isTimeForPrompt()) {
                    new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.alert_title),
                            getString(R.string.print_paper_ticket_alert,UtilFileKt.getAvailableTerminal(this,"")),
                            getString(R.string.cancel_text),null,
                            getString(R.string.book_tkt_text),this::closeFromBookingDialogAlt,null,
                            this::proceedBookingFromDialogAlt, false, true);
                } else {
                    // confirmMsg is trimmed without a null check, so the extra must be present. A
                    // non-empty message must be accepted before booking continues.
                    String roamingExpireMessage = getIntent().getStringExtra("confirmMsg").trim();
                    if(!TextUtils.isEmpty(roamingExpireMessage)){
                        new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.alert_title),
                                roamingExpireMessage, getString(R.string.cancel_text), null,
                                getString(R.string.book_tkt_text),this::closeFromBookingDialog, null,
                                this::proceedBookingFromDialog, false, true);
                    }else{
                        bookJourneyTicketNow();
                    }
                }
            } else {
                // LOGIN Activity
                HelpingClass.loginToProceedFurtherWithData(BookJrnyTicketActivity.this,bookingMode);
            }
        } else {
            // Showing No Internet Dialog
            HelpingClass.showDialogDefault(BookJrnyTicketActivity.this.getString(R.string.internet_connection_alert),
                    BookJrnyTicketActivity.this.getString(R.string.book_tkt_text), BookJrnyTicketActivity.this.getString(R.string
                            .ok_text),"", 4, BookJrnyTicketActivity.this);
        }
    }

    /**
     * The two result helpers do the same thing: close the dialog, return result 1 with returnValue
     * 1, and finish. The close helper and the proceed helper below each come in two copies for the
     * two prompts.
     */
    private void finishWithResultOne(View view,Dialog dialog){
        dialog.cancel();
        Intent resultValue = new Intent();
        resultValue.putExtra("returnValue", 1);
        setResult(1, resultValue);
        finish();
    }

    private void finishWithResultTwo(View view,Dialog dialog){
        dialog.cancel();
        Intent resultValue = new Intent();
        resultValue.putExtra("returnValue", 1);
        setResult(1, resultValue);
        finish();
    }

    private void closeFromBookingDialog(View view,Dialog dialog){
        dialog.cancel();
        HelpingClass.finishActivity(BookJrnyTicketActivity.this);
    }

    private void proceedBookingFromDialog(View view,Dialog d){
        d.cancel();
        bookJourneyTicketNow();
    }

    private void closeFromBookingDialogAlt(View view,Dialog d){
        d.cancel();
        HelpingClass.finishActivity(BookJrnyTicketActivity.this);
    }

    private void proceedBookingFromDialogAlt(View view,Dialog d){
        d.cancel();
        bookJourneyTicketNow();
    }

    /**
     * Picks the booking route. A paper ticket paid from the wallet books at once. A paperless
     * ticket needs GPS hardware, no mock-location setting and an enabled GPS provider before it
     * asks for a fix, which arrives in getLocation. Everything else goes to the payment screen
     * through callTerm.
     */
    private void bookJourneyTicketNow() {
        if (getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paper)) && mPaymentType.equals("RWALLET")) {
            book_ticket(null);
        } else if (getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless))) {
            LocationManager locationManager = (LocationManager) BookJrnyTicketActivity.this.getSystemService(Context.LOCATION_SERVICE);
            if (isHavingGPS(BookJrnyTicketActivity.this.getApplicationContext())) {
                // isRooted is called twice: first to store the static flag, then to decide whether
                // to send the rooted-device analytics event. Booking on this path goes on either
                // way.
                rootedFlag = isRooted();
                if (isRooted()) {
                    analyticsTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("UX")
                            .setAction(getString(R.string.device_rooted_book_tkt))
                            .setLabel(getString(R.string.submit_text))
                            .build());
                }
                if (!(HelpToGetRealLocation.isMockSettingsON(BookJrnyTicketActivity.this.getApplicationContext()))) {
                    if (!(locationManager == null) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        initializeLocation(BookJrnyTicketActivity.this);
                        HelpToGetRealLocation.isAppsWithMockPermissionAvailable = HelpToGetRealLocation.isAppsWithMockPermissionAvailable(this);
                        // Starts the combined location task and the GPS-only listener. Both report
                        // back through getLocation, which stops them again.
                        new AsyncTaskLocation(BookJrnyTicketActivity.this, getCurrentLocation, getLocationOnlyGPS).execute(R.string.ONLY_GPS);
                        getLocationOnlyGPS.execute(HelpToGetRealLocation.isAppsWithMockPermissionAvailable);
                    } else {
                        HelpToGetRealLocation.enableDeviseGPS(BookJrnyTicketActivity.this);
                    }

                } else {
                    HelpingClass.showDialogDefault(BookJrnyTicketActivity.this.getString(R.string.mock_loc_check_alert_message),
                            BookJrnyTicketActivity.this.getString(R.string.mock_location_enabled_text), BookJrnyTicketActivity.this.getString(R.string
                                    .go_to_settings_text),"", 3, BookJrnyTicketActivity.this);

                }

            } else {
                // No GPS
                HelpingClass.showDialogDefault(BookJrnyTicketActivity.this.getString(R.string.dev_not_having_gps_alert_message),
                        BookJrnyTicketActivity.this.getString(R.string.gps_provider_not_found), BookJrnyTicketActivity.this.getString(R.string.ok_text)
                        ,"", 5, BookJrnyTicketActivity.this);
            }

        } else {
            callTerm();
        }
    }

    /**
     * Goes to bookJourneyTicket at once when no earlier booking was flagged, or after the QR retry
     * has run. Otherwise it shows the already-booked dialog, where "book again" continues and the
     * other button opens booking history (status 1) or the ticket view (any other status).
     */
    private void bookJrnyTicketAfterStatusCheck(){
        if(ticketBookStatus == 0 || isQRTicketFlowRunOnce){
            bookJourneyTicket();
        } else {
            String status;
            if(ticketBookStatus == 1){
                status = getString(R.string.check_booking_id_text);
            } else {
                status = getString(R.string.check_tkt_text);
            }
            new CustomAlertDialog().createDialog(this  , R.drawable.error_uts, getString(R.string.tkt_already_booked_title_text),
                    getString(R.string.booked_same_ticket_in_10_min_alert_text), getString(R.string.book_again_title_text), null,
                    status , this::proceedAfterStatusDialog, null, this::openMainMenuFromStatusDialog, false, true);

        }
    }

    private void proceedAfterStatusDialog(View view, Dialog dialog) {
        dialog.cancel();
        bookJourneyTicket();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings back an existing main menu and removes the screens above it.
     * The extra tells it which section to open.
     */
    private void openMainMenuFromStatusDialog(View view, Dialog dialog){
        dialog.cancel();
        try {
            Intent mainMenuIntent = new Intent(this, MainMenuActivity.class);
            if(ticketBookStatus == 1) {
                mainMenuIntent.putExtra(getString(R.string.callForBookingHistory), true);
            } else {
                mainMenuIntent.putExtra(getString(R.string.callForShowTicket), true);
            }
            mainMenuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainMenuIntent);
            finish();
        } catch (ActivityNotFoundException e) {
            HelpingClass.finishActivity(BookJrnyTicketActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtsApplication.getSharedData(this).saveQRLocation("0", "0", false);
        UtsApplication.getSharedData(this).saveLocationAfterQR("0", "0", "0", false);

    }

    /**
     * Returns true when it has shown the low-balance dialog, and the caller then stops. This
     * happens only for a logged-in wallet payment where the fare is more than the balance. For
     * example, fare "30" and balance "25.50" give 30 > 25.5, so the dialog is shown. Any
     * exception, such as a null balance, is rethrown with the generic error text.
     */
    private boolean isSomeThingRequiredForLowBalance() throws Exception {
        try {
            if (HelpingClass.isLoggedIn(this)) {
                if (mPaymentType.equals("RWALLET") && Double.parseDouble(mFare) > Double.parseDouble(mCurrentBalance)) {
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);

                    dialog.setContentView(R.layout.wallet_dialog);
                    // BigDecimal keeps the balance string's exact digits, so "25.50" is shown as
                    // 25.50 rather than as a rounded double.
                    String temp1 = getString(R.string.rwallet_balance_text) + new BigDecimal(mCurrentBalance);
                    ((TextView) dialog.findViewById(R.id.textView_lowbal)).setText(String.format(Locale.US,"%s/-",temp1));
                    String temp2 = getString(R.string.fare_text) + new BigDecimal(mFare);
                    ((TextView) dialog.findViewById(R.id.textView_lowbal_fare)).setText(String.format(Locale.US,"%s/-",temp2));
                    (dialog.findViewById(R.id.btn_other_payments)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Switches this booking to other payment methods and hides the wallet
                            // rows. The user has to tap book again, and the next tap skips this
                            // dialog because the type is no longer RWALLET.
                            setWalletBalanceVisibility(View.GONE);
                            mPaymentType = "OTHERS";
                            HelpingClass.makeToast(BookJrnyTicketActivity.this,getString(R.string.now_you_can_pay_using),Toast.LENGTH_LONG).show();
                            dialog.cancel();
                        }
                    });
                    (dialog.findViewById(R.id.btn_rech_rwallet)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (GlobalClass.isConnected(BookJrnyTicketActivity.this)) {
                                try {
                                    // Opens wallet recharge with request code 101.
                                    // onRegisteredActivityResult closes this screen on any return
                                    // from it.
                                    Intent intent = new Intent(BookJrnyTicketActivity.this, WebViewCallsActivity.class);
                                    intent.putExtra("flag", 4);
                                    launcherRCRWalletRch.launch(intent);
                                } catch (ActivityNotFoundException e) {
                                    HelpingClass.finishActivity(BookJrnyTicketActivity.this);
                                }
                            } else {
                                new DialogBox(BookJrnyTicketActivity.this, getString(R.string.no_internet_title_text),
                                        getString(R.string.internet_connection_alert), 'P');
                            }
                            dialog.cancel();
                        }
                    });

                    // Does not show the dialog for an activity that is already closing.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                    return true;
                } else{
                    return false;
                }
            } else {
                return false;
            }
        }
        catch (Exception e) {
            throw new Exception(getString(R.string.something_went_wrong_alert_text));
        }
    }

    /**
     * Scanner result. A cancelled scan gives null contents and nothing happens. Otherwise the
     * decrypted text is split on ':' and needs at least four parts, the second being the station
     * code. For example, "A:xyz :1:2" gives "XYZ". That station's coordinates are saved as the QR
     * location, and booking continues only if the code matches the source extra. A mismatch clears
     * the location and closes the screen. Any exception, such as too few parts or an unknown
     * station, only shows a toast.
     */
    private final ActivityResultLauncher<ScanOptions> launcherRCQrScan = registerForActivityResult(new ScanContract(), new ActivityResultCallback<ScanIntentResult>() {
        @Override
        public void onActivityResult(ScanIntentResult result) {
            if(result != null){
                if(result.getContents() != null){
                    try {
                        String stringQR = Decryption.decrypt(result.getContents());
                        String[] strings = stringQR.split(":");
                        String prefix = strings[0].toUpperCase().trim();
                        String stationCode = strings[1].toUpperCase().trim();
                        String utsQRID = strings[2];
                        String utsQRSuffix = strings[3];
                        DBSQLiteAssetHelper assetHelper = DBSQLiteAssetHelper.getInstance(BookJrnyTicketActivity.this);
                        LatLng latLng = assetHelper.getLatLngForStation(strings[1].toUpperCase(Locale.US).trim());

                        UtsApplication.getSharedData(BookJrnyTicketActivity.this).saveQRLocation
                                (String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), true);

                        if(strings[1].toUpperCase().trim().equals(BookJrnyTicketActivity.this.getIntent()
                                .getStringExtra("src").trim())){
                            bookJrnyTicketAfterStatusCheck();
                        } else {
                            UtsApplication.getSharedData(BookJrnyTicketActivity.this).saveQRLocation("0", "0", false);
                            HelpingClass.makeToast(BookJrnyTicketActivity.this,R.string.kindly_scan_valid_qr_code,Toast.LENGTH_LONG).show();
                            HelpingClass.finishActivity(BookJrnyTicketActivity.this);
                        }
                    } catch (Exception e) {
                        Timber.d("BookJrnyTicketActivity : " + e.getMessage());
                        HelpingClass.makeToast(BookJrnyTicketActivity.this,R.string.kindly_scan_valid_qr_code,Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    });

    /**
     * Click listener for booking on BookJrnyTicketActivity. Unlike the single-page screen, it checks
     * only the paper limit and low balance; the train type and fare inputs are not checked.
     */
    private static class BookTicketClickListener implements View.OnClickListener {
        final BookJrnyTicketActivity activity;
        private final View.OnClickListener bookTicketListener;

        BookTicketClickListener(BookJrnyTicketActivity activity, View.OnClickListener bookTicketListener) {

            this.activity = activity;
            this.bookTicketListener = bookTicketListener;

        }


        @Override
        public void onClick(View v) {
            // Each tap goes through showUTSCloseDialog with two callbacks: one continues to
            // checkAndBookTicket, and the other opens a store listing. Which one runs is decided
            // inside that call.
            UtilFileKt.showUTSCloseDialog(this.activity,() -> this.checkAndBookTicket(v), () -> this.openAikyamMarket());
        }

        /**
         * Opens the store listing for the package id passed to launchMarket. It returns null only
         * to satisfy the callback's return type.
         */
        private Object openAikyamMarket() {
            this.activity.launchMarket("org.cris.aikyam");
            return null;
        }

        private Object checkAndBookTicket(View v) {
            // The limit applies only when the user is logged in and bookingMode is 1. Reaching it
            // shows the alert and returns before booking.
            if (HelpingClass.isLoggedIn(this.activity) && this.activity.bookingMode == 1) {
                if (Util.isPaperTktDailyLimitReached(this.activity)) {
                    DialogBox dialogBox = new DialogBox(this.activity, this.activity.getString(R.string.alert_title), this.activity.getString(R.string.paper_ticket_limit_reached), 'E');
                    dialogBox.setmFinishFlag(true);
                    return null;
                }
            }

            // The low-balance check and the booking run in the screen's own book listener.
            this.bookTicketListener.onClick(v);

            return null;
        }
    }
}
