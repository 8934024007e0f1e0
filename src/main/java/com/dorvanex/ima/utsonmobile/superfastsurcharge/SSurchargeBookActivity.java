/*
 * Shows a superfast surcharge ticket's route, class, passengers and fare from intent extras and
 * submits the booking. Choosing a validity other than 'D' re-quotes the fare through an encrypted
 * '#'-separated request sent with wsflag 1. Book runs the balance, status, root, network, login
 * and confirmation checks, then bookJourneyTicketNow books at once, waits for a GPS fix in
 * getLocation, or goes through PaymentOptionsActivity first. book_ticket sends the booking with
 * wsflag 2, and onSuccessResponse checks the hashed reply before opening SSurchargeBookedActivity.
 * Fields such as mFare, mPaymentType, bookingMode, mCountClick and the possibly swapped station
 * codes carry state between these steps.
 */
package com.dorvanex.ima.utsonmobile.superfastsurcharge;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SSurcharge;
import com.dorvanex.ima.utsonmobile.databinding.ActivitySSurchargeBookBinding;
import com.dorvanex.ima.utsonmobile.geofence.GeofenceHelper;
import com.dorvanex.ima.utsonmobile.gettersetters.BookingHistoryGS;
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
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;
import com.dorvanex.ima.utsonmobile.ntes.livestation.NextTrainsActivity;
import com.dorvanex.ima.utsonmobile.payment.PaymentOptionsActivity;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedExtra;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedResponse;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSFareResponse;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The three interfaces are the entry points for asynchronous results: getLocation and getGPSStatus
 * for location, onSuccessResponse, onFailureResponse and preExecute for web requests, and
 * onRegisteredActivityResult for child screens started through the request-code launchers.
 */
public class SSurchargeBookActivity extends PermissionReqActivity implements
        InterFaceClass.LocationInterface, PermissionReqActivity.ServiceResponseListener, ActivityResultListener {

    private static final String PROPERTY_ID = "UA-57716138-1";
    /**
     * Both extra keys carry the simple class name as a suffix, so newIntent and onCreate must use
     * these constants to put and read the same two parcelables.
     */
    private static final String EXTRA_BOOKING_HISTORY_SS = "extra_book_ticket" + SSurchargeBookActivity.class.getSimpleName();
    private static final String EXTRA_FARE_RESPONSE_SS = "extra_fare_response_ss" + SSurchargeBookActivity.class.getSimpleName();
    public static final String SENIOR_CITIZEN_MEN_OR_WOMEN = "SENIOR_CITIZEN_MEN_WOMEN";
    public static final String CONCESSION_CODE = "concession_code" + SSurchargeBookActivity.class.getSimpleName();
    /**
     * When this extra is true, onCreate looks up the concession code passed under CONCESSION_CODE
     * and shows the matching concession row.
     */
    public static final String IS_CONCESSION_BOOKING = "IS_SENIOR_CITIZEN_BOOKING";
    public static final String KEY_RESP_MESSAGE = "respMessage";
    /**
     * Static, so they are shared by every instance of this activity; rootedFlag is set in
     * bookJourneyTicketNow and isBinaryFlag by isRooted after the su search.
     */
    static boolean rootedFlag, isBinaryFlag;
    /**
     * Static marker text set by isRooted or findBinary when a root sign is found;
     * bookJourneyTicket appends it to the rooted-device alert message.
     */
    static String setmessage;
    /**
     * Static list emptied at the start of every book_ticket call.
     */
    static ArrayList<String> testString = new ArrayList<>();
    private GetLocationOnlyGPS getLocationOnlyGPS;
    private ActivityResultLauncher<ScanOptions> launcherRCQrScan;
    private SSurchargeBookViewModel mViewModel;
    Tracker t;
    /**
     * Reused by book_ticket, which clears it with setLength(0) before building each booking
     * request.
     */
    StringBuilder sb = new StringBuilder();
    DBSQLiteOpenHelper db = null;
    private ActivitySSurchargeBookBinding binding;
    private String sourceCode;
    private String destCode;
    private String destName;
    private String sourceName;
    private GetCurrentLocation getCurrentLocation;
    private double latitude;
    private double longitude;
    private double gpsAccuracy;
    private double speed;
    private String mAdult;
    private String mChild;
    private Button mJRBookButton;
    private String mFare;
    private String mPaymentType;
    private String mCurrentBalance;
    /**
     * Submission guard: book_ticket sends only while this is 0 and then increments it, and
     * getLocation ignores fixes once it is nonzero. resetCount sets it back before a QR rescan so
     * a new fix and a new submission are accepted.
     */
    private int mCountClick;
    /**
     * Tells onSuccessResponse which request the reply belongs to: 1 for the fare quote from
     * callFare, 2 for the booking from book_ticket. It must be set before executeTask is called.
     */
    private int wsflag = 0;
    /**
     * Set by retryQrScanFlow so that onPermissionGranted launches the QR scanner after a camera
     * permission request; otherwise a grant does not open the scanner.
     */
    private boolean isTryingForQR;
    /**
     * Read from shared data in onCreate and forced to 4 whenever the QR ticket flag is set.
     * onSuccessResponse picks its message and whether to store the ticket from it, and book_ticket
     * refuses to send when it is not positive.
     */
    private int bookingMode;
    /**
     * Taken from the fare response; any nonzero value makes the Book button and
     * bookJrnyTicketAfterStatusCheck ask before booking again.
     */
    private int ticketBookStatus;
    /**
     * Lets the QR fallback in onSuccessResponse be offered once per activity; once true it also
     * lets bookJrnyTicketAfterStatusCheck skip the already-booked prompt.
     */
    private boolean isQRTicketFlowRunOnce;
    /**
     * Login state captured in onCreate; onRestart compares it with the current state to detect a
     * login made on another screen.
     */
    private boolean isLoggedIn;
    private String mConcessionCode;
    /**
     * Lazily filled cache used by getTracker, holding one tracker per TrackerName.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();
    /**
     * Request code 101; onRegisteredActivityResult finishes this activity when the wallet recharge
     * screen returns, whatever its result.
     */
    private ActivityResultLauncher<Intent> launcherRCRWalletRch;
    /**
     * Request code 5 for PaymentOptionsActivity; RESULT_OK leads to book_ticket(data),
     * RESULT_CANCELED ends this screen with result 2.
     */
    private ActivityResultLauncher<Intent> launcherRCFive;
    /**
     * Request code 4 for SSurchargeBookedActivity; a result of 1 with returnValue 1 is passed on
     * to this activity's caller.
     */
    private ActivityResultLauncher<Intent> launcherRCFour;

    /**
     * Only the two parcelables are set here, while onCreate also reads extras such as src, dstn,
     * srcname, dstnname, paytype, userMsg and UTSTKTTYPE, so the caller must add those to the
     * returned intent.
     */
    public static Intent newIntent(BookingHistoryGS ticketData, SSFareResponse fareResponse, Context context) {
        Intent intent = new Intent(context, SSurchargeBookActivity.class);
        intent.putExtra(EXTRA_BOOKING_HISTORY_SS, ticketData);
        intent.putExtra(EXTRA_FARE_RESPONSE_SS, fareResponse);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        // requestWindowFeature has to run before any content view is set, which is why it comes
        // ahead of the data binding call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These intent values are the original route; resetSourceAndDestination reloads them to
        // undo a swap.
        sourceCode = getIntent().getStringExtra("src");
        destCode = getIntent().getStringExtra("dstn");
        sourceName = getIntent().getStringExtra("srcname");
        destName = getIntent().getStringExtra("dstnname");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_s_surcharge_book);
        db = UtsApplication.getTicketDbInstance(this);
        // The numeric request codes here are the values onRegisteredActivityResult branches on;
        // the launchers are created in onCreate because result launchers must be registered before
        // the activity is started.
        launcherGPS = registerActivityForGPSResult(1, this);
        launcherRCFour = registerActivityForResult(4, this);
        launcherRCFive = registerActivityForResult(5, this);
        launcherRCRWalletRch = registerActivityForResult(101, this);
        // Handles the QR code scanned in the fallback flow started by retryQrScanFlow or
        // onPermissionGranted.
        launcherRCQrScan = registerForActivityResult(new ScanContract(), new ActivityResultCallback<ScanIntentResult>() {
            @Override
            public void onActivityResult(ScanIntentResult result) {
                // A cancelled scan has no contents; the method returns and the screen stays as it
                // was.
                if (result == null || result.getContents() == null) {
                    return;
                }
                try {
                    // The decrypted payload is split on ':' and needs at least four fields; a
                    // shorter payload throws ArrayIndexOutOfBoundsException, which the catch below
                    // reports as an invalid QR code.
                    String qrValues = Decryption.decrypt(result.getContents());
                    String[] arr = qrValues.split(":");
                    String operatorId = arr[0].toUpperCase().trim();
                    String qrSourceCode = arr[1].toUpperCase().trim();
                    String routeId = arr[2];
                    String vendorId = arr[3];
                    // The scanned station's coordinates are stored with the QR flag set, so
                    // getLocation can measure the distance from the device to that station.
                    LatLng latLng = DBSQLiteAssetHelper.getInstance(SSurchargeBookActivity.this).getLatLngForStation(arr[1].toUpperCase(Locale.US).trim());
                    UtsApplication.getSharedData(SSurchargeBookActivity.this).saveQRLocation(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), true);
                    // The scanned station must equal the current sourceCode, which may be swapped;
                    // on a mismatch the stored QR location is cleared again and the activity
                    // finishes.
                    if (arr[1].toUpperCase().trim().equals(sourceCode.trim())) {
                        bookJrnyTicketAfterStatusCheck();
                    } else {
                        UtsApplication.getSharedData(SSurchargeBookActivity.this).saveQRLocation("0", "0", false);
                        HelpingClass.makeToast(SSurchargeBookActivity.this, R.string.kindly_scan_valid_qr_code, Toast.LENGTH_LONG).show();
                        HelpingClass.finishActivity(SSurchargeBookActivity.this);
                    }
                } catch (Exception exception) {
                    // A decryption or parsing failure only shows a toast and keeps the activity
                    // open, unlike the station mismatch above, which finishes it.
                    Timber.d(SSurchargeBookActivity.class.getSimpleName() + " : " + exception.getMessage());
                    HelpingClass.makeToast(SSurchargeBookActivity.this, R.string.kindly_scan_valid_qr_code, Toast.LENGTH_LONG).show();
                }
            }
        });
        // The ViewModel outlives configuration changes; its isLoading value drives the progress
        // overlay observed further down.
        mViewModel = new ViewModelProvider(this).get(SSurchargeBookViewModel.class);
        binding.setViewModel(mViewModel);
        HelpingClass.setHeader(getString(R.string.header_text), this);
        mJRBookButton = findViewById(R.id.BT_Done);
        bookingMode = UtsApplication.getSharedData(getApplicationContext()).getBookingMode();
        final BookingHistoryGS ticketData = getIntent().getParcelableExtra(EXTRA_BOOKING_HISTORY_SS);
        final SSFareResponse fareResponse = getIntent().getParcelableExtra(EXTRA_FARE_RESPONSE_SS);
        // The status from the fare response the caller passed in decides whether the first Book
        // press asks for confirmation.
        ticketBookStatus = fareResponse.getTicketBookStatus();
        // The screen name is cleared after the screen view is sent so that later hits on the same
        // cached tracker are not tagged with it.
        t = getTracker(TrackerName.APP_TRACKER);
        t.setScreenName(getString(R.string.book_tkt_text));
        t.send(new HitBuilders.ScreenViewBuilder().build());
        t.setScreenName(null);
        mCountClick = 0;
        // The positions matter: 0 is the wallet and 1 the other payment option, which
        // setPaymentTypeSpinner and the payment listener both rely on.
        ArrayList<String> paymentTypes = new ArrayList<>();
        paymentTypes.add(0, getString(R.string.rwallet_payment_type));
        paymentTypes.add(1, getString(R.string.other_payment_type_desc));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, paymentTypes);
        binding.paymentTypeSpinner.setAdapter(arrayAdapter);
        // The paytype extra must be non-null and non-empty, because setPaymentTypeSpinner reads
        // its first character.
        mPaymentType = getIntent().getStringExtra("paytype");
        setPaymentTypeSpinner();
        // Validity entries are kept when their first character's code is not greater than that of
        // the ticket type. With type "J", an entry starting with 'D' is kept because 'D' comes
        // before 'J', while one starting with 'M' is dropped.
        String[] validities = getResources().getStringArray(R.array.validity_type);
        ArrayList<String> tktTypeSpinnerItems = new ArrayList<>();
        for (String validity : validities) {
            if (validity.charAt(0) <= ticketData.getTktType().charAt(0)) {
                tktTypeSpinnerItems.add(validity);
            }
        }
        binding.validityTypeSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, tktTypeSpinnerItems));
        initializeLocation(this);
        setSourceAndDestination();
        TextView via = findViewById(R.id.Bt_1_via);
        // The via station name is looked up from the code in the intent; a blank name hides the
        // row.
        via.setText(UtsApplication.getStationDbInstance(this).getViaStationName(getIntent().getStringExtra("via")));
        if (via.getText().toString().trim().equals("")) {
            via.setVisibility(View.GONE);
        }
        // The wallet balance rows are hidden for the other payment type and for users who are not
        // logged in.
        if (mPaymentType.equals(getString(R.string.other_payment_type)) || ! HelpingClass.isLoggedIn(this))
            setWalletBalanceVisibility(View.GONE);

        //Begin cancessionShow---------------------------------------------
        if (getIntent().getBooleanExtra(IS_CONCESSION_BOOKING, false)) {
            // Shows the first valid "J" concession entry that contains the passed code. A null
            // code becomes "", which every string contains, so then the first valid entry is
            // shown.
            ArrayList<String> validConcessionCodes = UtsApplication.getStationDbInstance(this).getValidConcessionCodes("J");
            TextView concessionCodeTv = findViewById(R.id.tv_concession_code);
            LinearLayout concessionLayout = findViewById(R.id.ll_concession);
            mConcessionCode = getIntent().getStringExtra(CONCESSION_CODE);
            for (String str : validConcessionCodes) {
                String concessionCode = mConcessionCode == null ? "" : mConcessionCode;
                if (str.contains(concessionCode)) {
                    concessionLayout.setVisibility(View.VISIBLE);
                    concessionCodeTv.setText(str);
                    break;
                }
            }
        }
        //End---------------------------------------------------------------------------

        TextView classText = findViewById(R.id.Bt_1_class);
        classText.setText(UtsApplication.getStationDbInstance(this).getCodeToName(R.string.CODE_TO_NAME, getIntent().getStringExtra("class")));

        TextView ln_trainType = findViewById(R.id.Bt_1_traintype);
        ln_trainType.setText(UtsApplication.getStationDbInstance(this).getCodeToName(R.string.LN_TRAIN_TYPE, getIntent().getStringExtra("traintype")));

        TextView tktTypeText = findViewById(R.id.Bt_1_jrnytype);
        // The codes J and R are shown as the localized journey and return labels; any other code
        // stays as received.
        tktTypeText.setText(getIntent().getStringExtra("tkttype"));
        if (tktTypeText.getText().equals("J"))
            tktTypeText.setText(R.string.nw_journey);
        else if (tktTypeText.getText().equals("R"))
            tktTypeText.setText(R.string.nw_return);

        TextView adultText = findViewById(R.id.Bt_1_adult);
        mAdult = getIntent().getStringExtra("adult");
        adultText.setText(mAdult);

        TextView childText = findViewById(R.id.Bt_1_child);
        mChild = getIntent().getStringExtra("child");
        childText.setText(mChild);

        // The low-balance check comes first; if it shows its dialog or throws, the click stops
        // there.
        mJRBookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isSomeThingRequiredForLowBalance()) {
                        return;
                    }
                } catch (Exception e) {
                    Timber.d(SSurchargeBookActivity.class.getSimpleName() + " : " + e.getMessage());
                    return;
                }
                String terminal = UtilFileKt.getAvailableTerminal(SSurchargeBookActivity.this, "");
                // A nonzero booking status asks YES or NO here first; YES goes on to
                // bookJrnyTicketAfterStatusCheck, which shows its own book-again dialog unless the
                // QR flow has already run.
                if (ticketBookStatus != 0) {
                    new AlertDialog.Builder(SSurchargeBookActivity.this).setMessage(
                            getString(R.string.book_again_alert_help_text, terminal))
                            .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    bookJrnyTicketAfterStatusCheck();
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .setIcon(R.drawable.error_uts)
                            .show();
                } else
                    bookJrnyTicketAfterStatusCheck();
            }
        });
        isLoggedIn = HelpingClass.isLoggedIn(this);
        // Fills in the fare, and the balance from the intent, for the initial validity.
        setFareUI(fareResponse);
        HelpingClass.initializeAds(this, R.id.publisherAdView, R.id.multiple_ad_sizes_view);
        TextView textView = findViewById(R.id.upcomingTrainsTv);
        // The clickable span covers the whole text; LinkMovementMethod is what routes touches to a
        // ClickableSpan, so without it the link would not respond.
        Spannable spannableString = new SpannableString(getString(R.string.check_upcoming_trains));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(NextTrainsActivity.newIntent(SSurchargeBookActivity.this,
                        sourceCode, sourceName, destCode,
                        destName, getIntent().getStringExtra("via")));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.RED);
        // The blinking alert opens the same upcoming-trains screen as the link above, using the
        // current, possibly swapped, stations.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.blink);
        TextView tktBookingAlertTv = findViewById(R.id.tktBookingAlertTv);
        tktBookingAlertTv.startAnimation(anim);
        tktBookingAlertTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(NextTrainsActivity.newIntent(SSurchargeBookActivity.this,
                        sourceCode, sourceName, destCode,
                        destName, getIntent().getStringExtra("via")));
            }
        });
        // Swap visibility is updated first because it may restore the original stations, which
        // callFare then sends. 'D' reuses the fare response from the intent; any other validity
        // requests a new quote.
        binding.validityTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setSwapVisibility(ticketData);
                if (parent.getItemAtPosition(position).toString().charAt(0) == 'D') {
                    setFareUI(fareResponse);
                } else {
                    callFare(ticketData);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.paymentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For position 1 the selected view is relabelled with the generic payment label;
                // if the view is null the method returns before mPaymentType is changed.
                if (position == 1) {
                    if (view == null)
                        return;
                    ((TextView) view).setText(R.string.payment_type);
                    mPaymentType = getString(R.string.other_payment_type);
                    setWalletBalanceVisibility(View.GONE);
                } else {
                    mPaymentType = getString(R.string.rwallet_payment_type);
                    setWalletBalanceVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mViewModel.isLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    binding.progressBarLayout.progressBarLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.progressBarLayout.progressBarLayout.setVisibility(View.GONE);
                }
            }
        });
        // The userMsg extra must be present, since it is trimmed straight away; a non-empty
        // message is shown once in an alert.
        String msg = getIntent().getStringExtra("userMsg").trim();
        if (!TextUtils.isEmpty(msg))
            new CustomAlertDialog().createDialog(SSurchargeBookActivity.this, R.drawable.error_uts, getString(R.string.alert_title), msg, null, null, getString(R.string.ok_text), null, null, (view, dialog) -> dialog.cancel(), false, true);
        binding.swapImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swapSrcDest();
            }
        });
        // Sets the swap icon for the validity initially selected in the spinner.
        setSwapVisibility(ticketData);
    }

    /**
     * Swapping is offered only with a 'D' validity and a ticket type other than J or R. In every
     * other case the icon is hidden and the stations are reset to the intent values, undoing any
     * earlier swap. INVISIBLE keeps the icon's layout space.
     */
    private void setSwapVisibility(BookingHistoryGS ticketData) {
        if (binding.validityTypeSpinner.getSelectedItem().toString().charAt(0) != 'D') {
            binding.swapImv.setVisibility(View.INVISIBLE);
            resetSourceAndDestination();
        } else if (Arrays.asList("J", "R").contains(ticketData.getTktType())) {
            binding.swapImv.setVisibility(View.INVISIBLE);
            resetSourceAndDestination();
        } else
            binding.swapImv.setVisibility(View.VISIBLE);
    }

    /**
     * A payment type starting with 'R' selects the wallet entry; anything else selects position 1.
     * The selection fires the payment listener, which sets mPaymentType and the balance rows to
     * match.
     */
    private void setPaymentTypeSpinner() {
        if (mPaymentType.charAt(0) == 'R') binding.paymentTypeSpinner.setSelection(0);
        else binding.paymentTypeSpinner.setSelection(1);
    }

    /**
     * Refreshes both ticketBookStatus and mFare from a fare response, so a new quote also changes
     * the already-booked check. The balance shown comes from the "balance" intent extra, not from
     * shared data as in onRestart.
     */
    private void setFareUI(SSFareResponse fareResponse) {
        ticketBookStatus = fareResponse.getTicketBookStatus();
        mFare = String.valueOf(fareResponse.getFare());
        // Locale.US keeps the digits in ASCII whatever the device locale; the rupee sign and "/-"
        // wrap the value.
        binding.BtFare.setText(String.format(Locale.US, "₹%s/-", mFare));
        if (HelpingClass.isLoggedIn(this)) {
            mCurrentBalance = getIntent().getStringExtra("balance");
            binding.BtBal.setText(String.format(Locale.US, "₹%s/-", mCurrentBalance));
        }
    }

    /**
     * Builds the fare quote request as '#'-separated fields, encrypts it with the stored key and
     * appends the result to the fare endpoint URL. The field order is the request format, so
     * fields must not be reordered.
     */
    private void callFare(BookingHistoryGS ticketData) {
        StringBuilder str1 = new StringBuilder("");
        str1.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
        str1.append("#");
        str1.append(UtsApplication.getSharedData(this).getIMEI(0));
        str1.append("#");
        str1.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode));
        str1.append("#");
        str1.append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID));
        str1.append("#");
        // The UTSTKTTYPE extra is mapped to a numeric code: paper gives 1, paperless 2, and
        // anything else 4.
        if (getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paper)))
            str1.append("1");
        else if (getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless)))
            str1.append("2");
        else
            str1.append("4");
        str1.append("#");
        str1.append(mPaymentType);
        str1.append("#");
        str1.append(ticketData.getClassCode());
        str1.append("#");
        // J and R tickets send their journey date, converted from dd/MM/yyyy to MM/dd/yyyy; other
        // types send the current date, converted from MM-dd-yyyy.
        if (Arrays.asList("J", "R").contains(ticketData.getTktType())) {
            str1.append(Util.DateUtil.getFormattedDate(ticketData.getJrnyDate(), 0, "dd/MM/yyyy", "MM/dd/yyyy"));
        } else {
            str1.append(Util.DateUtil.getFormattedDate(Util.currentDate(), 0, "MM-dd-yyyy", "MM/dd/yyyy"));
        }
        str1.append("#");
        // Adults and children are sent as one total; a non-numeric count throws
        // NumberFormatException here.
        str1.append(Integer.parseInt(ticketData.getAdult()) + Integer.parseInt(ticketData.getChild()));
        str1.append("#");
        str1.append(ticketData.getUtsno());
        str1.append("#");
        str1.append(binding.validityTypeSpinner.getSelectedItem().toString().charAt(0));
        str1.append("#");
        str1.append(sourceCode);
        str1.append("#");
        str1.append(destCode);
        // "# " followed by "#" puts a field holding a single space between the destination and the
        // registration ID.
        str1.append("# ");
        str1.append("#");

        str1.append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID));
        str1.append("#");
        str1.append(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));
        str1.append("#");
        str1.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.rwalletMigrationFlag, "-1"));
        String myurl_str = str1.toString();
        String e_keyval = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key);
        e_keyval = Encryption.urlEncrypt(myurl_str, e_keyval);
        // wsflag is set before the request starts so that onSuccessResponse treats the reply as a
        // fare quote.
        wsflag = 1;
        // The base URL and the fare endpoint are both looked up by key for the app type, and the
        // encrypted payload is appended directly to them.
        executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) +
                new Utils().getValueFromKey("sf_ticket_fare", getString(R.string.appType)) + e_keyval);
        mViewModel.onLoadStart();
    }

    /**
     * The three wallet views are always shown or hidden together.
     */
    private void setWalletBalanceVisibility(int visibility) {
        findViewById(R.id.rl_wallet_balance).setVisibility(visibility);
        findViewById(R.id.ti_walletfare).setVisibility(visibility);
        findViewById(R.id.Bt_Bal).setVisibility(visibility);
    }

    /**
     * Sends non-wallet and paper-with-other-payment bookings to PaymentOptionsActivity with
     * request code 5; on RESULT_OK onRegisteredActivityResult passes its data to book_ticket. The
     * '#' string and the JSON booking data both go as extras.
     */
    protected void callTerm() {
        try {
            Intent ci = new Intent(this, PaymentOptionsActivity.class);
            ci.putExtra("flag", 5);
            StringBuilder sb = new StringBuilder();
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#");
            sb.append(UtsApplication.getSharedData(this).getIMEI(0) + "#");
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#");
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#");
            sb.append(sourceCode + "#");
            sb.append(destCode + "#");
            sb.append("2#");
            sb.append(Double.parseDouble(mFare) + "#");
            // A fare of zero or less is sent as CASH instead of the chosen payment type.
            sb.append(((Double.parseDouble(mFare) > 0) ? mPaymentType : "CASH") + "#");
            sb.append(latitude + "#");
            sb.append(longitude + "#");
            sb.append(gpsAccuracy + "#");
            sb.append(speed + "#");
            sb.append(Build.VERSION.SDK_INT + "#");

            // A set QR ticket flag forces booking mode 4 here as well as in book_ticket and
            // getSuperfastSurchargeData.
            if (UtsApplication.getSharedData(this).getQRTktFlag())
                bookingMode = 4;

            sb.append(bookingMode);
            // In mode 4 the three values saved by getLocation and the GPS search mode are appended
            // only when the saved-location flag is set; otherwise these fields are missing. Other
            // modes send three zeros and the search mode.
            if (bookingMode == 4) {
                if (UtsApplication.getSharedData(this).getLocationAfterQRFlag()) {
                    JSONArray jsonArray = UtsApplication.getSharedData(this).getLocationAfterQR();
                    try {
                        sb.append("#");
                        sb.append(jsonArray.getString(0));
                        sb.append("#");
                        sb.append(jsonArray.getString(1));
                        sb.append("#");
                        sb.append(jsonArray.getString(2));
                        sb.append("#");
                        sb.append(UtsApplication.getSharedData(this).getGPSSearchMode());
                    } catch (JSONException jsonException) {
                        Timber.d(SSurchargeBookActivity.class.getSimpleName() + " : " + jsonException.getMessage());
                    }
                }
            } else {
                sb.append("#0");
                sb.append("#0");
                sb.append("#0");
                sb.append("#");
                sb.append(UtsApplication.getSharedData(this).getGPSSearchMode());
            }
            String addBookResponse = sb.toString();
            ci.putExtra("str", addBookResponse);
            ci.putExtra("Callclass", "book");
            ci.putExtra("bookingfare", mFare);
            SSurcharge superfastSurchargeData = getSuperfastSurchargeData();
            ci.putExtra("extra_booking_data", superfastSurchargeData.getSavedBooking().toJson(this));
            launcherRCFive.launch(ci);
        } catch (ActivityNotFoundException e) {
            Timber.d(SSurchargeBookActivity.class.getSimpleName() + " : " + e.getMessage());
            HelpingClass.finishActivity(this);
        }
    }

    /**
     * Builds the same booking as a structured SSurcharge for the payment screen. It repeats
     * book_ticket's date choice, mode 4 override and QR location handling, with zeros in place of
     * payment result fields.
     */
    private SSurcharge getSuperfastSurchargeData() {
        BookingHistoryGS ticketData = getIntent().getParcelableExtra(EXTRA_BOOKING_HISTORY_SS);
        String mBookingDate;
        if (Arrays.asList("J", "R").contains(ticketData.getTktType())) {
            mBookingDate = Util.DateUtil.getFormattedDate(ticketData.getJrnyDate(), 0, "dd/MM/yyyy", "MM/dd/yyyy");
        } else {
            mBookingDate = Util.DateUtil.getFormattedDate(Util.currentDate(), 0, "MM-dd-yyyy", "MM/dd/yyyy");
        }
        if (UtsApplication.getSharedData(this).getQRTktFlag())
            bookingMode = 4;
        List<String> latLngList = new ArrayList<>();
        if (bookingMode == 4) {
            if (UtsApplication.getSharedData(this).getLocationAfterQRFlag()) {
                JSONArray jsonArray = UtsApplication.getSharedData(this).getLocationAfterQR();
                try {
                    latLngList.add(jsonArray.getString(0));
                    latLngList.add(jsonArray.getString(1));
                    latLngList.add(jsonArray.getString(2));
                } catch (JSONException jsonException) {
                    Timber.d("BookJrnySinglePageActivity : " + jsonException.getMessage());
                }
            }
        } else {
            latLngList.add("0");
            latLngList.add("0");
            latLngList.add("0");
        }
        // Pads the list so the three get calls below cannot go out of range. In mode 4 with no
        // saved location the list is empty and becomes "0", "0", "0"; a JSON failure after one
        // value gives that value plus two zeros.
        while (latLngList.size() < 3) {
            latLngList.add("0");
        }
        SSurcharge ssSurcharge = new SSurcharge(
                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number),
                UtsApplication.getSharedData(this).getIMEI(0),
                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode),
                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.sessionID),
                sourceCode,
                Integer.parseInt(ticketData.getAdult()) + Integer.parseInt(ticketData.getChild()),
                Double.parseDouble(mFare),
                mBookingDate,
                (Double.parseDouble(mFare) > 0) ? mPaymentType : "CASH",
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
                Double.parseDouble(latLngList.get(0)),
                Double.parseDouble(latLngList.get(1)),
                Double.parseDouble(latLngList.get(2)),
                UtsApplication.getSharedData(this).getGPSSearchMode(),
                UtsApplication.getSharedData(this).getStringVar(R.string.registrationID),
                destCode,
                UtsApplication.getSharedData(this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone)),
                getString(R.string.osType),
                Objects.requireNonNull(Login.getFCMId(this)),
                android.os.Build.MANUFACTURER,
                android.os.Build.MODEL,
                ticketData.getClassCode(),
                ticketData.getUtsno(),
                String.valueOf(binding.validityTypeSpinner.getSelectedItem().toString().charAt(0)),
                Objects.requireNonNull(getIntent().getStringExtra(getString(R.string.gst_psn_name))),
                Objects.requireNonNull(getIntent().getStringExtra(getString(R.string.gstinNumber))),
                " ",
                " ",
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
                UtsApplication.getSharedData(this).getStringVar(R.string.rwalletMigrationFlag, "-1"),
                UtsApplication.getSharedData(this).getStringVar(R.string.chargeableAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.bonusCreditAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.bonusDebitAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.tktTypeIDRWallet, "0"),
                "0",
                " ");
        return ssSurcharge;
    }

    @Override
    public void getGPSStatus(IntentSenderRequest intentSenderRequest) {
        // Launches the system request to turn on location, as asked by the location helper.
        launcherGPS.launch(intentSenderRequest);
    }

    /**
     * Location callback for the GPS request started in bookJourneyTicketNow. Both location sources
     * are stopped first, so later fixes are dropped; a fix is used only when non-null and while no
     * booking has been sent yet.
     */
    @Override
    public void getLocation(Location mCurrentLocation, String locationFlag) {
        try {
            AsyncTaskLocation.setResetFlag(1);
            getCurrentLocation.stopUpdates();
            try {
                getLocationOnlyGPS.unregisterAllListeners();
            } catch (Exception exception) {
                Timber.d(SSurchargeBookActivity.class.getSimpleName() + " : " + exception.getMessage());
            }
            if (mCurrentLocation != null && mCountClick == 0){
                // A mock location only shows the settings dialog. The fix is used only for the
                // fine-accurate flag; any other flag does nothing.
                if (locationFlag.equals(getString(R.string.HAS_FAKE_LOCATION))) {
                    HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text), "", 3, this);
                } else if (locationFlag.equals(getString(R.string.FINE_ACCURATE_LOCATION))) {
                    // These four values are sent in the booking request by book_ticket, callTerm
                    // and getSuperfastSurchargeData.
                    latitude = mCurrentLocation.getLatitude();
                    longitude = mCurrentLocation.getLongitude();
                    gpsAccuracy = mCurrentLocation.getAccuracy();
                    speed = mCurrentLocation.getSpeed();
                    if (UtsApplication.getSharedData(this).getQRTktFlag()) {
                        JSONArray jsonArray = UtsApplication.getSharedData(this).getQRLocation();

                        float[] results = new float[3];

                        // Distance between the scanned QR station and the current location
                        Location.distanceBetween(latitude, longitude, Double.valueOf(jsonArray.getString(0)), Double.valueOf(jsonArray.getString(1)), results);
                        if (results[0] < Double.parseDouble(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.maxQRBookDistance, "1000")) &&
                                speed <= Double.parseDouble(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.maxQRSpeed, "3"))) {
                            if (mPaymentType.equals(getString(R.string.rwallet_payment_type)))
                                book_ticket(null);
                            else
                                callTerm();
                        } else {
                            DialogBox dialogBox = new DialogBox(this, getString(R.string.qr_tkt_title_text), getString(R.string.it_seems_that_u_r_away_from_tkt_booking_station), 'C');
                            dialogBox.setmFinishFlag(true);
                        }
                    } else {
                        // Outside the QR flow the current fix is saved as the after-QR location
                        // with its flag set, which the mode 4 branches of callTerm and book_ticket
                        // read.
                        UtsApplication.getSharedData(this).saveLocationAfterQR(String.valueOf(latitude), String.valueOf(longitude), String.valueOf(gpsAccuracy), true);

                        if (mPaymentType.equals(getString(R.string.rwallet_payment_type)))
                            book_ticket(null);
                        else
                            callTerm();
                    }
                }
            }
        } catch (Exception exception) {
            Timber.d(SSurchargeBookActivity.class.getSimpleName() + " : " + exception.getMessage());
        }

    }

    /**
     * A ViewStub can be inflated only once, since inflating replaces it in the layout; a second
     * setHeader call finds no stub. setSelected(true) lets a marquee-ellipsized heading scroll.
     */
    public void setHeader(String header) {
        View v = ((ViewStub) findViewById(R.id.vsHeader)).inflate();
        TextView headertext = v.findViewById(R.id.txtHeading);
        headertext.setTextSize(19f);
        headertext.setText(header);
        headertext.setSelected(true);
    }

    /**
     * Like setHeader, this works only once per layout because the footer stub is replaced on
     * inflation.
     */
    public void setFooter(String footer) {
        View v = ((ViewStub) findViewById(R.id.vsFooter)).inflate();
        TextView footertext = v.findViewById(R.id.txtFooter);
        footertext.setTextSize(15f);
        footertext.setText(footer);
        footertext.setSelected(true);

    }

    /**
     * If the user logged in while away, the balance is reloaded from shared data and the wallet
     * rows are shown only for the wallet payment type; isLoggedIn is set so this runs once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
        if (HelpingClass.isLoggedIn(this) && !isLoggedIn) {
            isLoggedIn = true;
            mCurrentBalance = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.currentBalance);
            ((TextView) findViewById(R.id.Bt_Bal)).setText(String.format(Locale.US, "₹%s/-", mCurrentBalance));
            if (mPaymentType.equals(getString(R.string.rwallet_payment_type)))
                setWalletBalanceVisibility(View.VISIBLE);
            else
                setWalletBalanceVisibility(View.GONE);
        }
    }

    @Override
    public void onPermissionGranted() {
        // The scanner is launched only when the camera permission is granted during a QR retry;
        // resetCount lets the next location fix and booking go through.
        if (isPermissionsGrantedWithCamera(this)) {
            if (isTryingForQR) {
                resetCount();
                launcherRCQrScan.launch(UtilFileKt.getScanOptions());
            }
        }
    }

    private void resetCount() {
        mCountClick = 0;
    }

    @Override
    public void onPermissionDenied() {
        // Refusing the requested permissions ends the booking screen.
        HelpingClass.finishActivity(this);
    }

    /**
     * Handles both web replies: the button, dialog and progress overlay are reset first, then
     * wsflag picks the fare branch or the booking branch. A missing respMessage or respCode, or
     * any other exception, ends in the generic error dialog that finishes the activity.
     */
    @Override
    public void onSuccessResponse(String response) {
        mJRBookButton.setEnabled(true);
        dismissDialog();
        mViewModel.onLoadComplete();
        try {
            JSONObject jobjm = new JSONObject(response);
            String respMessage = jobjm.getString(KEY_RESP_MESSAGE);
            int respCode = jobjm.getInt("respCode");
            if (wsflag == 1) {
                // A successful quote saves the paper limit and wallet values carried in the reply,
                // then maps the whole reply to SSFareResponse to refresh the fare and status.
                if ((respCode == 0) && respMessage.equalsIgnoreCase("success")) {
                    Util.savePaperLimitValues(this, jobjm);
                    UtilFileKt.saveRWalletParameters(this, jobjm);
                    setFareUI(new Gson().fromJson(jobjm.toString(), SSFareResponse.class));
                } else {
                    new DialogBox(this, getString(R.string.alert_title), respMessage, 'E').setmFinishFlag(true);
                }
            }

            if (wsflag == 2) {
                if ((respCode == 0) && respMessage.equalsIgnoreCase("success")) {
                    // The encrypted field is split around its first '#'. With '#' at index 20, rcv
                    // joins characters 0 to 4 and 21 to 25, characters 0 to 25 are hashed and
                    // compared with the text from index 27, and characters 5 to 19 are decrypted.
                    String rcv = jobjm.getString("encrypted").substring(0, 5) +
                            jobjm.getString("encrypted").substring(jobjm.getString("encrypted").indexOf("#") + 1, jobjm.getString("encrypted").indexOf("#") + 6);
                    String chStr = jobjm.getString("encrypted").substring(jobjm.getString("encrypted").indexOf("#") + 7);
                    String chStr1 = HashGenerator.getHashValue(jobjm.getString("encrypted").substring(0, jobjm.getString("encrypted").indexOf("#") + 6));
                    if (chStr.equals(chStr1)) {
                        String respData = Decryption.WSDecrypt(jobjm.getString("encrypted").substring(5, jobjm.getString("encrypted").indexOf("#")), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), rcv);
                        final String description;
                        // Mode 1 only sets the paper ticket message. Modes 3, 2 and 4 store the
                        // encrypted ticket, and 2 and 4 also create geofences around both
                        // stations; any other mode gets the generic booked message.
                        if (bookingMode == 1) {
                            description = getString(R.string.jrny_book_paper_ticket_alert_message);
                        } else if (bookingMode == 3) {
                            description = getString(R.string.jrny_book_activate_alert_message);
                            HelpingClass.commitData(db, jobjm.getString("encrypted"));
                        } else if (bookingMode == 2 || bookingMode == 4) {
                            description = getString(R.string.paperless_tkt_alert_message);
                            HelpingClass.commitData(db, jobjm.getString("encrypted"));
                            GeofenceHelper.prepareAndCreateGeofence(sourceCode, this);
                            GeofenceHelper.prepareAndCreateGeofence(destCode, this);
                        } else {
                            description = getString(R.string.tkt_booked_alert_message);
                        }
                        try {
                            // The booked screen gets the decrypted ticket plus route, stations,
                            // ticket type, mode, message and the first character of the validity;
                            // its result returns on request code 4.
                            SSBookedExtra ssBookedExtra = new SSBookedExtra();
                            ssBookedExtra.setsSBookedResponse(new Gson().fromJson(respData, SSBookedResponse.class));
                            ssBookedExtra.setRouteId(getIntent().getStringExtra("routeid"));
                            ssBookedExtra.setSourceCode(sourceCode);
                            ssBookedExtra.setDestinationCode(destCode);
                            ssBookedExtra.setGpsDistanceThreshold(getIntent().getStringExtra("gpsDistanceThreshold"));
                            ssBookedExtra.setUtsTicketType(getIntent().getStringExtra("UTSTKTTYPE"));
                            ssBookedExtra.setBookingMode(bookingMode);
                            ssBookedExtra.setMessage(description);
                            ssBookedExtra.setValidityDuration(binding.validityTypeSpinner.getSelectedItem().toString().substring(0, 1));
                            Intent intent = SSurchargeBookedActivity.newIntent(this, ssBookedExtra);
                            launcherRCFour.launch(intent);
                        } catch (ActivityNotFoundException e) {
                            HelpingClass.finishActivity(this);
                        }
                    } else {
                        // A hash mismatch shows an error whose OK button finishes with result 1.
                        CustomAlertDialog dialogBox = new CustomAlertDialog();
                        dialogBox.createDialog(SSurchargeBookActivity.this, R.drawable.error_uts,
                                getString(R.string.book_tkt_text),
                                getString(R.string.error_in_rec_tkt_resp_text),
                                null, null, getString(R.string.ok_text), null, null, (view, dialog) -> finishAfterBookingA(view, dialog), false, true);
                    }
                } else {
                    // The station's QR availability flag decides the fallback: for 2 or 3, a
                    // respCode of -2 on the first try offers booking by QR code, and any other
                    // failure clears the stored QR location and finishes on OK.
                    int qrFlag = UtsApplication.getStationDbInstance(this).wifiQRAvailabilityFlag(sourceCode.trim(), false);

                    if ((qrFlag == 2 || qrFlag == 3) && !isQRTicketFlowRunOnce) {
                        if (respCode == -2) {
                            isQRTicketFlowRunOnce = true;
                            HelpingClass.getQRConstants(sourceCode, this);
                            CustomAlertDialog dialog = new CustomAlertDialog();
                            dialog.createDialog(SSurchargeBookActivity.this, R.drawable.error_uts,
                                    getString(R.string.book_tkt_text), respMessage,
                                    getString(R.string.exit_text), null, getString(R.string.book_using_qr_code),
                                    (view, dialog1) -> finishAfterBookingB(view, dialog1),
                                    null, (view, dialog1) -> retryQrScanFlow(view, dialog1), false, true);
                        } else {
                            UtsApplication.getSharedData(SSurchargeBookActivity.this).saveQRLocation("0", "0", false);
                            new CustomAlertDialog().createDialog(SSurchargeBookActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, (view, dialog) -> finishAfterBookingC(view, dialog), false, true);
                        }
                    } else {
                        UtsApplication.getSharedData(this).saveQRLocation("0", "0", false);
                        new CustomAlertDialog().createDialog(SSurchargeBookActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), respMessage, null, null, getString(R.string.ok_text), null, null, (view, dialog) -> finishAfterBookingD(view, dialog), false, true);
                    }
                }
            }
        } catch (Exception e) {
            new DialogBox(SSurchargeBookActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }
    }

    /**
     * Closes the screen with result code 1 and returnValue 1; finishAfterBookingB, C and D do the
     * same for their own dialogs.
     */
    private void finishAfterBookingA(View view, Dialog dialog) {
        dialog.cancel();
        Intent intent = new Intent();
        intent.putExtra("returnValue", 1);
        setResult(1, intent);
        finish();
    }

    private void finishAfterBookingB(View view, Dialog dialog) {
        dialog.cancel();
        Intent intent = new Intent();
        intent.putExtra("returnValue", 1);
        setResult(1, intent);
        finish();
    }

    /**
     * Starts the QR fallback: the flag tells onPermissionGranted to open the scanner once the
     * camera permission is granted, and resetCount lets the following location fix and booking
     * through.
     */
    private void retryQrScanFlow(View view, Dialog dialog) {
        isTryingForQR = true;
        dialog.cancel();
        if (! isPermissionsGrantedWithCamera(this)) {
            requestPermitWithCamera(this);
        } else {
            resetCount();
            launcherRCQrScan.launch(UtilFileKt.getScanOptions());
        }
    }

    private void finishAfterBookingC(View view, Dialog dialog) {
        dialog.cancel();
        Intent intent = new Intent();
        intent.putExtra("returnValue", 1);
        setResult(1, intent);
        finish();
    }

    private void finishAfterBookingD(View view, Dialog dialog) {
        dialog.cancel();
        Intent intent = new Intent();
        intent.putExtra("returnValue", 1);
        setResult(1, intent);
        finish();
    }

    /**
     * A 401 asks the user to log in again. Any other failure writes an error log entry and opens
     * the ticket status screen, 'O' after a timeout and 'E' otherwise.
     */
    @Override
    public void onFailureResponse(int code, String message) {
        mViewModel.onLoadComplete();
        mJRBookButton.setEnabled(true);
        dismissDialog();
        if (code == 401) {
            new CustomAlertDialog().createDialog(SSurchargeBookActivity.this,
                    null, getString(R.string.book_tkt_text), getString(R.string.session_expired_alert),
                    null, null, getString(R.string.ok_text), null, null, (view, dialog) -> sessionExpiredLogin(view, dialog), false, true);
        } else {
            setErrorLogData(isTimeoutOccurred);
            if (isTimeoutOccurred)
                HelpingClass.NavigateForTicketStatus(this, 'O');
            else
                HelpingClass.NavigateForTicketStatus(this, 'E');
        }
    }

    private void sessionExpiredLogin(View view, Dialog dialog) {
        dialog.cancel();
        HelpingClass.startMainMenuOnSessionExpire(this);
    }

    /**
     * The Book button stays disabled while a request runs, so it cannot be tapped twice; both
     * response handlers enable it again.
     */
    @Override
    public void preExecute() {
        super.preExecute();
        mJRBookButton.setEnabled(false);
        showProgressBar();
    }

    /**
     * The error log is truncated before this one entry is saved, built from the route and ticket
     * extras, with a message that depends on whether a timeout occurred.
     */
    private void setErrorLogData(boolean timeoutOccured) {
        LogErrorsData logErrorsData = new LogErrorsData();
        DBSQLiteAssetHelper db = UtsApplication.getStationDbInstance(this);
        db.truncateErrorLog();
        logErrorsData.setErrorTime(db.getCurrentTime());
        logErrorsData.setSourceStationCode(sourceCode);
        logErrorsData.setRouteID(getIntent().getStringExtra("routeid"));
        logErrorsData.setTicketType(getIntent().getStringExtra("tkttype"));
        logErrorsData.setClassCode(getIntent().getStringExtra("class"));
        logErrorsData.setTrainType(getIntent().getStringExtra("traintype"));
        if (timeoutOccured)
            logErrorsData.setErrorMessage(getString(R.string.helpingclass_we_enc_problem_alert));
        else
            logErrorsData.setErrorMessage(getString(R.string.helpingclass_book_history_alert));
        logErrorsData.setZone(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));
        logErrorsData.setVersion(1);
        db.saveErrorLogs(logErrorsData);
    }

    /**
     * The checks are not chained with else, so one result can match more than one. Request 5 books
     * on RESULT_OK and finishes with result 2 on cancel, showing the payment screen's message
     * first if it sent one; any result 1 with returnValue 1 is passed up; request 101 always
     * finishes.
     */
    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5) {
            if (resultCode == RESULT_CANCELED) {
                if (data != null && data.hasExtra(KEY_RESP_MESSAGE)) {
                    new CustomAlertDialog().createDialog(SSurchargeBookActivity.this, R.drawable.error_uts,
                            getString(R.string.book_tkt_text),
                            data.getStringExtra(KEY_RESP_MESSAGE),
                            null, null,
                            getString(R.string.ok_text), null, null, (view, dialog) -> finishWithErrorResult(view, dialog), false, true);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("returnValue", 1);
                    setResult(2, intent);
                    finish();
                }
            }
            if (resultCode == RESULT_OK) {
                book_ticket(data);
            }
        }
        if (resultCode == 1 && data != null && data.getIntExtra("returnValue", 2) == 1) {
            Intent intent = new Intent();
            intent.putExtra("returnValue", 1);
            setResult(1, intent);
            finish();
        }
        if (requestCode == 101) {
            finish();
        }
    }

    private void finishWithErrorResult(View view, Dialog dialog) {
        dialog.cancel();
        Intent intent = new Intent();
        intent.putExtra("returnValue", 1);
        setResult(2, intent);
        finish();
    }

    /**
     * Creates each tracker on first use and caches it in mTrackers; the synchronized block keeps
     * two threads from creating the same tracker twice.
     */
    Tracker getTracker(TrackerName trackerId) {
        synchronized (this) {
            if (!mTrackers.containsKey(trackerId)) {
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
                Tracker t = (trackerId == TrackerName.APP_TRACKER) ? analytics.newTracker(PROPERTY_ID)
                        : (trackerId == TrackerName.GLOBAL_TRACKER) ? analytics.newTracker(R.xml.global_tracker)
                        : analytics.newTracker(R.xml.ecommerce_tracker);
                mTrackers.put(trackerId, t);

            }
            return mTrackers.get(trackerId);
        }
    }

    public boolean isHavingGPS(Context mContext) {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    /**
     * Paper tickets always return false. Otherwise the Superuser.apk path returns true. An su
     * binary in a listed directory sets isBinaryFlag and returns true. The 'which su' commands
     * are tried only if that search throws.
     */
    public boolean isRooted() {
        // The UTSTKTTYPE extra must be present, since equals is called on it directly.
        if (getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paper))) {
            return false;
        } else {
            try {
                String filePath = "/system/app/Superuser.apk";
                File file = new File(filePath);
                if (file.exists()) {
                    setmessage = "MESID:UTS01";
                    return true;
                }
            } catch (Exception e) {
                Timber.d(SSurchargeBookActivity.class.getSimpleName() + " : " + e.getMessage());
            }
            try {
                if (findBinary("su")) {
                    isBinaryFlag = true;
                    return true;
                } else {
                    isBinaryFlag = false;
                }
            } catch (Exception e) {
                Timber.d(SSurchargeBookActivity.class.getSimpleName() + " : " + e.getMessage());
                // canExecuteCommand only reports whether the process could be started; the output
                // of which is never read.
                if (canExecuteCommand("/system/xbin/which su") || canExecuteCommand("/system/bin/which su") || canExecuteCommand("which su")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true when Runtime.exec starts the process without throwing; the process is not
     * waited for and its exit code is not checked.
     */
    private static boolean canExecuteCommand(String command) {
        boolean executedSuccessfully;
        try {
            Runtime.getRuntime().exec(command);
            executedSuccessfully = true;
        } catch (Exception e) {
            executedSuccessfully = false;
        }
        return executedSuccessfully;
    }

    /**
     * Checks the fixed directories in order for a file with the given name and stops at the first
     * hit, setting the marker message.
     */
    public static boolean findBinary(String binaryName) {
        boolean found = false;
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        for (String where : places) {
            String loc = where + binaryName;
            File fl = new File(loc);
            if (fl.exists()) {
                setmessage = "MESID:UTS02";
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Builds the booking request as '#'-separated fields, encrypts it and sends it with wsflag 2.
     * data is read only when the payment type is not the wallet; wallet callers pass null.
     */
    void book_ticket(Intent data) {
        try {
            final BookingHistoryGS ticketData = getIntent().getParcelableExtra(EXTRA_BOOKING_HISTORY_SS);
            if (!testString.isEmpty())
                testString.clear();
            // Only paper, paperless and QR ticket types can be booked; any other type shows a
            // toast and nothing is sent.
            if (!getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paper)) && !getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless)) && !getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.qr))) {
                HelpingClass.makeToast(this, R.string.tkt_can_not_booked_select_booking_type, Toast.LENGTH_LONG).show();
                return;
            }

            sb.setLength(0);
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
            sb.append("#");
            sb.append(UtsApplication.getSharedData(this).getIMEI(0));
            sb.append("#");
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode));
            sb.append("#");
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID));
            sb.append("#");
            sb.append(sourceCode);
            sb.append("#");
            sb.append(Integer.parseInt(ticketData.getAdult()) + Integer.parseInt(ticketData.getChild()));
            sb.append("#");
            sb.append(Double.parseDouble(mFare));
            sb.append("#");
            String mBookingDate;
            if (Arrays.asList("J", "R").contains(ticketData.getTktType())) {
                mBookingDate = Util.DateUtil.getFormattedDate(ticketData.getJrnyDate(), 0, "dd/MM/yyyy", "MM/dd/yyyy");
            } else {
                mBookingDate = Util.DateUtil.getFormattedDate(Util.currentDate(), 0, "MM-dd-yyyy", "MM/dd/yyyy");
            }
            sb.append(mBookingDate);
            sb.append("#");
            sb.append(((Double.parseDouble(mFare) > 0) ? mPaymentType : "CASH"));
            sb.append("#");
            sb.append(latitude);
            sb.append("#");
            sb.append(longitude);
            sb.append("#");
            sb.append(gpsAccuracy);
            sb.append("#");
            sb.append(speed);
            sb.append("#");
            sb.append(Build.VERSION.SDK_INT);
            sb.append("#");

            // A set QR ticket flag forces mode 4 and clears the stored QR station location, so the
            // next booking does not reuse it.
            if (UtsApplication.getSharedData(this).getQRTktFlag()) {
                bookingMode = 4;
                UtsApplication.getSharedData(this).saveQRLocation("0", "0", false);
            }

            sb.append(bookingMode);
            // Both branches add eight payment fields in the same order: zeros for the wallet, or
            // the payment screen's result values, with 9 as the status when none was returned.
            if (mPaymentType.equals(getString(R.string.rwallet_payment_type))) {
                sb.append("#");
                sb.append("0");
                sb.append("#");
                sb.append("0");
                sb.append("#");
                sb.append("0");
                sb.append("#");
                sb.append("0");
                sb.append("#");
                sb.append("0");
                sb.append("#");
                sb.append(0);
                sb.append("#");
                sb.append("0");
                sb.append("#");
                sb.append("0");
            } else {
                sb.append("#");
                sb.append(data.getStringExtra("paymentMode"));
                sb.append("#");
                sb.append(data.getStringExtra("cpgTxnID"));
                sb.append("#");
                sb.append(data.getStringExtra("bankReferenceNo"));
                sb.append("#");
                sb.append(data.getStringExtra("referenceID"));
                sb.append("#");
                sb.append(data.getStringExtra("paymentConfirmTime"));
                sb.append("#");
                sb.append(data.getIntExtra("paymentStatus", 9));
                sb.append("#");
                sb.append(data.getStringExtra("cpgErrorMessage"));
                sb.append("#");
                sb.append(data.getStringExtra("bankDeductedAmount"));
            }
            // In mode 4 the saved after-QR location is appended and then cleared; if its flag is
            // not set, the three fields are left out. Other modes send three zeros.
            if (bookingMode == 4) {
                if (UtsApplication.getSharedData(this).getLocationAfterQRFlag()) {
                    JSONArray jsonArray = UtsApplication.getSharedData(this).getLocationAfterQR();
                    sb.append("#");
                    sb.append(jsonArray.getString(0));
                    sb.append("#");
                    sb.append(jsonArray.getString(1));
                    sb.append("#");
                    sb.append(jsonArray.getString(2));
                    UtsApplication.getSharedData(this).saveLocationAfterQR("0", "0", "0", false);
                }
            } else {
                sb.append("#");
                sb.append(0);
                sb.append("#");
                sb.append(0);
                sb.append("#");
                sb.append(0);
            }

            sb.append("#");
            sb.append(UtsApplication.getSharedData(this).getGPSSearchMode());
            sb.append("#");
            sb.append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID));
            sb.append("#");
            sb.append(destCode);
            sb.append("#");
            sb.append(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));
            sb.append("#");
            sb.append(getString(R.string.osType));
            sb.append("#");
            sb.append(Login.getFCMId(this));
            sb.append("#");
            sb.append(Util.getDeviceMakeAndModel());
            sb.append("#");
            sb.append(ticketData.getClassCode());
            sb.append("#");
            sb.append(ticketData.getUtsno());
            sb.append("#");
            sb.append(binding.validityTypeSpinner.getSelectedItem().toString().charAt(0));
            sb.append("#");
            sb.append(getIntent().getStringExtra(getString(R.string.gst_psn_name)));
            sb.append("#");
            sb.append(getIntent().getStringExtra(getString(R.string.gstinNumber)));
            sb.append("#");
            sb.append(" ");
            sb.append("#");
            sb.append(" ");

            // optional booking inputs such as ticket type and quota
            sb.append(UtilFileKt.getExtraBookingInputs(this, data));

            String myurl_enter = sb.toString();
            // A positive mode is required. The mCountClick check lets only the first call send;
            // later calls return without a message until resetCount.
            if (bookingMode > 0) {
                if (mCountClick == 0) {
                    mCountClick++;
                    String e_keyval = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key);
                    e_keyval = Encryption.urlEncrypt(myurl_enter, e_keyval);
                    wsflag = 2;
                    executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("sf_book_ticket",
                            getString(R.string.appType)) + e_keyval);
                    HelpingClass.resetBookingHistoryBackUpFlag(this);
                    mViewModel.onLoadStart();
                }
            } else {
                // A mode of zero or less shows the generic error dialog, which switches to the
                // home screen.
                new DialogBox(SSurchargeBookActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setSwitchToHome(true);
            }
        } catch (Exception e) {
            Timber.d(SSurchargeBookActivity.class.getSimpleName() + " : " + e.getMessage());
        }
    }

    /**
     * Both location helpers come from getInstance; bookJourneyTicketNow calls this again before
     * each GPS request.
     */
    private void initializeLocation(AppCompatActivity context) {
        getCurrentLocation = GetCurrentLocation.getInstance(context);
        getLocationOnlyGPS = GetLocationOnlyGPS.getInstance(context);
    }

    /**
     * The checks run in order: rooted device, but only when the gpsDistanceThreshold extra parses
     * to a nonzero int, then network, then login, then the paper print prompt or the confirmation
     * message. Each of them can stop the booking.
     */
    private void bookJourneyTicket() {
        if (isRooted() && Integer.parseInt(getIntent().getStringExtra("gpsDistanceThreshold")) != 0) {
            t.send(new HitBuilders.EventBuilder().setCategory("UX").setAction(getString(R.string.device_rooted_book_tkt)).setLabel(getString(R.string.submit_text)).build());
            new CustomAlertDialog().createDialog(SSurchargeBookActivity.this, R.drawable.error_uts, getString(R.string.book_tkt_text), getString(R.string.rooted_device_alert_message) + setmessage, null, null, getString(R.string.ok_text), null, null, (view, dialog1) -> {
                finishAfterRootedAlert(view, dialog1);
            }, false, true);
        } else if (GlobalClass.isConnected(getApplicationContext())) {
            if (HelpingClass.isLoggedIn(this)) {
                // The print prompt appears only for paper tickets outside the QR flow and when
                // HelpingClass.isTimeForPrompt allows it.
                if (!UtsApplication.getSharedData(this).getQRTktFlag() && getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paper)) && HelpingClass.isTimeForPrompt()) {
                    new CustomAlertDialog().createDialog(SSurchargeBookActivity.this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.print_paper_ticket_alert, UtilFileKt.getAvailableTerminal(this, "")), getString(R.string.cancel_text), null, getString(R.string.book_tkt_text), (view, dialog) -> closeAfterPrintPrompt(view, dialog), null, (view, dialog) -> bookNowAfterPrint(view, dialog), false, true);
                } else {
                    // The confirmMsg extra must be present; a blank message books straight away
                    // without a dialog.
                    String msg = getIntent().getStringExtra("confirmMsg").trim();
                    if (!TextUtils.isEmpty(msg)) {
                        new CustomAlertDialog().createDialog(SSurchargeBookActivity.this, R.drawable.error_uts, getString(R.string.alert_title), msg, getString(R.string.cancel_text), null, getString(R.string.book_tkt_text), (view, dialog) -> closeAfterConfirmCancel(view, dialog), null, (view, dialog) -> bookNowAfterConfirm(view, dialog), false, true);
                    } else {
                        bookJourneyTicketNow();
                    }
                }
            } else {
                HelpingClass.loginToProceedFurther(this);
            }
        } else {
            HelpingClass.showDialogDefault(getString(R.string.internet_connection_alert), getString(R.string.book_tkt_text), getString(R.string.ok_text), "", 4, this);
        }
    }

    private void finishAfterRootedAlert(View view, Dialog dialog) {
        dialog.cancel();
        Intent intent = new Intent();
        intent.putExtra("returnValue", 1);
        setResult(1, intent);
        finish();
    }

    private void closeAfterPrintPrompt(View view, Dialog dialog) {
        dialog.cancel();
        HelpingClass.finishActivity(SSurchargeBookActivity.this);
    }

    private void bookNowAfterPrint(View view, Dialog dialog) {
        dialog.cancel();
        bookJourneyTicketNow();
    }

    private void closeAfterConfirmCancel(View view, Dialog dialog) {
        dialog.cancel();
        HelpingClass.finishActivity(SSurchargeBookActivity.this);
    }

    private void bookNowAfterConfirm(View view, Dialog dialog) {
        dialog.cancel();
        bookJourneyTicketNow();
    }

    /**
     * Paper with the wallet books at once. Paperless and QR first need a GPS fix, and getLocation
     * then books or goes to payment. Everything else, including paper with the other payment type,
     * goes to callTerm.
     */
    private void bookJourneyTicketNow() {
        if (getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paper)) && mPaymentType.equals(getString(R.string.rwallet_payment_type))) {
            book_ticket(null);
        } else if (getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless)) || getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.qr))) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (isHavingGPS(getApplicationContext())) {

                // The root check runs again only to send the analytics event; it does not stop the
                // booking here.
                rootedFlag = isRooted();

                if (isRooted())
                    t.send(new HitBuilders.EventBuilder().setCategory("UX").setAction(getString(R.string.device_rooted_book_tkt)).setLabel(getString(R.string.submit_text)).build());
                // Mock location settings must be off and the GPS provider enabled; otherwise the
                // user is sent to settings or asked to enable GPS.
                if (!HelpToGetRealLocation.isMockSettingsON(getApplicationContext())) {
                    if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        initializeLocation(SSurchargeBookActivity.this);
                        HelpToGetRealLocation.isAppsWithMockPermissionAvailable = HelpToGetRealLocation.isAppsWithMockPermissionAvailable(this);
                        // Both location sources are started; the first fix delivered to
                        // getLocation stops both.
                        new AsyncTaskLocation(this, getCurrentLocation, getLocationOnlyGPS).execute(R.string.ONLY_GPS);
                        getLocationOnlyGPS.execute(HelpToGetRealLocation.isAppsWithMockPermissionAvailable);
                    } else {
                        HelpToGetRealLocation.enableDeviseGPS(this);
                    }
                } else {
                    HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text), "", 3, this);
                }
            } else {
                HelpingClass.showDialogDefault(getString(R.string.dev_not_having_gps_alert_message), getString(R.string.gps_provider_not_found), getString(R.string.ok_text), "", 5, this);
            }
        } else {
            callTerm();
        }
    }

    /**
     * Status 0, or a QR flow already started, books directly. Otherwise a dialog offers to book
     * again or to check an existing booking; its label shows a booking ID check for status 1 and a
     * ticket check for other values.
     */
    private void bookJrnyTicketAfterStatusCheck() {
        if (ticketBookStatus == 0 || isQRTicketFlowRunOnce)
            bookJourneyTicket();
        else {
            String msg = ticketBookStatus == 1 ? getString(R.string.check_booking_id_text) : getString(R.string.check_tkt_text);
            new CustomAlertDialog().createDialog(SSurchargeBookActivity.this, R.drawable.error_uts, getString(R.string.tkt_already_booked_title_text), getString(R.string.booked_superfast_surcharge_again_alert_text), getString(R.string.book_again_title_text), null, msg, (view, dialog) -> bookAfterAgainConfirm(view, dialog), null, (view, dialog) -> openMainMenuFromStatus(view, dialog), false, true);
        }
    }

    private void bookAfterAgainConfirm(View view, Dialog dialog) {
        dialog.cancel();
        bookJourneyTicket();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing main menu instance forward and clears the
     * activities above it, then this screen finishes.
     */
    private void openMainMenuFromStatus(View view, Dialog dialog) {
        dialog.cancel();
        try {
            Intent intent = new Intent(this, MainMenuActivity.class);
            intent.putExtra(getString(R.string.callForBookingHistory), true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            HelpingClass.finishActivity(SSurchargeBookActivity.this);
        }
    }

    /**
     * Both stored QR locations are cleared when the screen is destroyed, so a later booking starts
     * without them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtsApplication.getSharedData(this).saveQRLocation("0", "0", false);
        UtsApplication.getSharedData(this).saveLocationAfterQR("0", "0", "0", false);
    }

    /**
     * Returns true when a logged-in wallet user's fare is strictly above the balance, and shows
     * the low-balance dialog. A fare of 15.0 with a balance of 10 returns true, 10 against 10
     * returns false. A missing or unparseable value is rethrown as the generic error, and the
     * caller stops.
     */
    private boolean isSomeThingRequiredForLowBalance() throws Exception {
        try {
            if (HelpingClass.isLoggedIn(this) && mPaymentType.equals(getString(R.string.rwallet_payment_type)) &&
                    Double.parseDouble(mFare) > Double.parseDouble(mCurrentBalance)) {
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.wallet_dialog);
                TextView textView_lowbal = dialog.findViewById(R.id.textView_lowbal);
                TextView textView_lowbal_fare = dialog.findViewById(R.id.textView_lowbal_fare);
                // BigDecimal keeps the scale of the stored text, so a balance of "10.50" prints as
                // 10.50, not 10.5 as a double would.
                textView_lowbal.setText(String.format(Locale.US, "%s%s/-", getString(R.string.rwallet_balance_text), new BigDecimal(mCurrentBalance)));
                textView_lowbal_fare.setText(String.format(Locale.US, "%s%s/-", getString(R.string.fare_text), new BigDecimal(mFare)));
                // Switches to the other payment type, hides the wallet rows and moves the spinner
                // to position 1.
                dialog.findViewById(R.id.btn_other_payments).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        setWalletBalanceVisibility(View.GONE);
                        mPaymentType = getString(R.string.other_payment_type);
                        setPaymentTypeSpinner();
                        HelpingClass.makeToast(SSurchargeBookActivity.this, getString(R.string.now_you_can_pay_using), Toast.LENGTH_LONG).show();
                        dialog.cancel();
                    }
                });
                // Opens the wallet recharge screen on request code 101, which finishes this
                // activity when it returns; without a network an alert is shown. The dialog is
                // closed in both cases.
                dialog.findViewById(R.id.btn_rech_rwallet).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (GlobalClass.isConnected(SSurchargeBookActivity.this)) {
                            try {
                                Intent intent = new Intent(SSurchargeBookActivity.this, WebViewCallsActivity.class);
                                intent.putExtra("flag", 4);
                                launcherRCRWalletRch.launch(intent);
                            } catch (ActivityNotFoundException e) {

                                HelpingClass.finishActivity(SSurchargeBookActivity.this);
                            }
                        } else
                            new DialogBox(SSurchargeBookActivity.this, getString(R.string.no_internet_title_text), getString(R.string.internet_connection_alert), 'P');
                        dialog.cancel();
                    }
                });
                // A dialog is not shown while the activity is finishing, since showing one on a
                // closing window fails.
                if (!SSurchargeBookActivity.this.isFinishing())
                    dialog.show();
                return true;
            }
            return false;
        } catch (Exception ex) {
            throw new Exception(getString(R.string.something_went_wrong_alert_text));
        }
    }

    /**
     * Later fare quotes, bookings, the QR station match and the upcoming-trains link all use the
     * swapped codes.
     */
    private void swapSrcDest() {
        String tempCode = sourceCode;
        sourceCode = destCode;
        destCode = tempCode;
        String tempName = sourceName;
        sourceName = destName;
        destName = tempName;
        setSourceAndDestination();
    }

    private void setSourceAndDestination() {
        ((TextView) findViewById(R.id.Bt_1_src)).setText(sourceName);
        ((TextView) findViewById(R.id.Bt_1_dstn)).setText(destName);
    }

    /**
     * Restores the route from the intent extras, undoing any swap.
     */
    private void resetSourceAndDestination() {
        sourceCode = getIntent().getStringExtra("src");
        destCode = getIntent().getStringExtra("dstn");
        sourceName = getIntent().getStringExtra("srcname");
        destName = getIntent().getStringExtra("dstnname");
        setSourceAndDestination();
    }

    /**
     * Chooses which tracker getTracker creates and caches: the property ID for APP_TRACKER, an XML
     * configuration for the other two.
     */
    public enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
        GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
        ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a company.
    }

}
