/*
 * Books a journey ticket on one screen for the route passed in the ROUTE_GS extra. It first asks
 * the enquiryParameters service which classes, ticket types and train types the route allows, and
 * fills the spinners from that reply. Every later spinner change records the selected positions in
 * the view model, whose observer fetches the fare; the fare reply fills the summary and sets the
 * fare, balance, confirm message and booking status fields that the booking steps read. Booking
 * runs a duplicate-ticket check and device and login checks, then either books from the wallet at
 * once, takes a GPS reading first for paperless tickets, or opens the payment options and books
 * with their result. A booking reply is checked against its hash, stored for paperless modes and
 * shown on JrnyTicketBookedActivity; a code -2 reply at a QR-enabled station offers one retry by
 * scanning the station's QR code.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.Journey;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.JourneyConcession;
import com.dorvanex.ima.utsonmobile.databinding.ActivityBookJrnySinglePageBinding;
import com.dorvanex.ima.utsonmobile.databinding.LayoutEpassValDialogBinding;
import com.dorvanex.ima.utsonmobile.geofence.GeofenceHelper;
import com.dorvanex.ima.utsonmobile.gettersetters.JourneyFare;
import com.dorvanex.ima.utsonmobile.gettersetters.RouteGS;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SaveBooking;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HashGenerator;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.Pair;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util.AdvanceBooking;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.hrms.model.PassUTSValidationInput;
import com.dorvanex.ima.utsonmobile.journeybooking.model.JourneyFareResponse;
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;
import com.dorvanex.ima.utsonmobile.ntes.livestation.NextTrainsActivity;
import com.dorvanex.ima.utsonmobile.payment.PaymentOptionsActivity;
import com.dorvanex.ima.utsonmobile.remote.remote.builder.ApiUtils;
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.PassValidationOutput;
import com.dorvanex.ima.utsonmobile.routes.model.AllowedType;
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.TravelPassActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model.UPass;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;
import com.dorvanex.uts.database.DBSQLiteOpenHelper;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.generalclasses.UtilFileKt;
import com.dorvanex.uts.location.AsyncTaskLocation;
import com.dorvanex.uts.location.GetCurrentLocation;
import com.dorvanex.uts.location.GetLocationOnlyGPS;
import com.dorvanex.uts.location.HelpToGetRealLocation;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.getAllClassCodes;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.getAllowedTickets;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.getAllowedTrains;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.getAllowedTypes;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.isBookingAllowed;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.setupForNormalBooking;
import static com.dorvanex.uts.generalclasses.UtilFileKt.saveRWalletParameters;

/**
 * Books a journey ticket on one page: on the route chosen in RouteJrnyActivity the user picks
 * passengers, class, ticket and train type (and a concession or travel pass where allowed). Every
 * change fetches the fare again; the book button (BookJrnySinglePageBookClickListener) books with
 * the wallet or through the payment gateway and opens the booked ticket.
 */
public class BookJrnySinglePageActivity extends PermissionReqActivity implements InterFaceClass.LocationInterface, ActivityResultListener {

    /**
     * The fare request's inputs (spinner codes, concession entry and payment type). The QR journey
     * screen sends them with its fare request as JSON and reads them back with the reply.
     */
    public record FareInputs(String adult, String child, String ticketType, String trainType, String classCode,
                             String escort, String concession, String payType) {
        /**
         * Serialises the eight string components with a fresh Gson instance; fromJson below
         * reverses it, so the two must stay in step whenever a component is added or renamed.
         */
        public String toJson() {
            return new Gson().toJson(this);
        }

        /**
         * Builds a new Gson for each call; nothing is cached between calls, so it can be called
         * from any point in the QR journey screen's reply handling.
         */
        public static FareInputs fromJson(String json) {
            return new Gson().fromJson(json, FareInputs.class);
        }
    }

    /**
     * Request codes that onRegisteredActivityResult switches on; each launcher below is registered
     * with exactly one of them, and RC_GPS is also used for the GPS settings launcher set in
     * onCreate.
     */
    private static final int RC_GPS = 1;
    private static final int RC_BOOKED = 4;
    private static final int RC_PAYMENT = 5;
    private static final int RC_RWALLET_RECHARGE = 101;
    private static final int RC_TRAVEL_PASS = 400;
    /**
     * Sent as the application code field of the pass validation input built in
     * callForPassValidation.
     */
    private static final String APP_CODE = "UTS";

    /** Tags echoed back by the web service task. */
    private static final String WS_PARAMS = "3";
    /**
     * Tags passed to the web service task with each request; the callbacks given to execute ignore
     * the tag they get back and each handles only its own reply.
     */
    private static final String WS_FARE = "4";
    private static final String WS_CONCESSION = "6";

    /**
     * Registered while the activity is being constructed, because the Activity Result API needs
     * every launcher registered before the activity is started; each passes this screen as the
     * listener, so results arrive in onRegisteredActivityResult under the matching request code.
     */
    private final ActivityResultLauncher<Intent> launcherRCFour = registerActivityForResult(RC_BOOKED, this);
    private final ActivityResultLauncher<Intent> launcherRCFive = registerActivityForResult(RC_PAYMENT, this);
    private final ActivityResultLauncher<Intent> launcherRCRWalletRch = registerActivityForResult(RC_RWALLET_RECHARGE, this);
    private final ActivityResultLauncher<Intent> launcherRCTravelPass = registerActivityForResult(RC_TRAVEL_PASS, this);
    /**
     * A cancelled or empty scan gives no contents and is ignored, so the booking simply stays
     * where the error dialog left it.
     */
    private final ActivityResultLauncher<ScanOptions> launcherRCQrScan = registerForActivityResult(new ScanContract(), result -> {
        if (result != null && result.getContents() != null) {
            onQrScanned(result.getContents());
        }
    });

    ActivityBookJrnySinglePageBinding mBinding;
    /**
     * Starts as the booking mode from the shared settings; getBookingLocation and bookTicket
     * switch it to 4 when the shared QR ticket flag is set, and onBookingResponse chooses whether
     * to store the ticket and which message to show by its value.
     */
    int bookingMode;

    private BookJrnySinglePageViewModel mViewModel;
    private DBSQLiteOpenHelper db;
    private RouteGS routeData;
    /**
     * Filled from the params reply and empty until then; the spinner contents, the train-type
     * filter and the isBookingAllowed check in doFareCall all read it.
     */
    private List<AllowedType> allowedTypes = new ArrayList<>();
    private GetCurrentLocation getCurrentLocation;
    private GetLocationOnlyGPS getLocationOnlyGPS;
    /**
     * The last accurate GPS reading taken in getLocation; they stay 0 for paper wallet bookings,
     * which book without a reading, and are sent as they are with the booking.
     */
    private double latitude, longitude, gpsAccuracy, speed;

    /**
     * The last successful fare, formatted with two decimals (a fare of 15 becomes "15.00"); null
     * whenever no fare is shown, which makes bookJrnyTicketAfterStatusCheck do nothing.
     */
    private String mFare;
    /**
     * Wallet balance from the fare reply, set only when logged in; null otherwise, which onRestart
     * uses to notice a login made after the fare arrived.
     */
    private String mCurrentBalance;
    /**
     * The payment type the last fare was fetched for, taken from the spinner when the reply
     * arrives; the wallet-only paths compare it with "RWALLET" rather than reading the spinner
     * again.
     */
    private String mPaymentType;
    /**
     * Confirmation text from the fare reply; when it is not blank, bookJourneyTicket asks the user
     * to confirm before booking.
     */
    private String mConfirmMsg = "";
    /**
     * Kept as text from the fare reply and parsed as an integer in bookJourneyTicket, where a
     * non-zero value turns the root check on; it is also passed to the booked-ticket screen.
     */
    private String mGpsDistanceThreshold = "0";
    private JourneyFare mJourneyFare;
    /**
     * 0 when the fare reply reports no recent identical booking; any other value makes
     * bookJrnyTicketAfterStatusCheck ask first, and 1 picks the booking-history view over the
     * ticket view.
     */
    private int ticketBookStatus;
    /**
     * False until the params reply has filled the spinners, so selections fired while filling them
     * request no fare; onParamsResponse sets it and then asks for the first fare itself.
     */
    private boolean isParamsLoaded;
    /**
     * Set when the QR retry is offered, so it is offered at most once per screen and the booking
     * started after a scan skips the duplicate-ticket dialog.
     */
    private boolean isQRTicketFlowRunOnce;
    /**
     * Tells onPermissionGranted that the permission request came from the QR retry, so a grant
     * opens the scanner only in that case.
     */
    private boolean isTryingForQR;
    /**
     * Guard against booking twice: bookTicket returns at once unless it is 0 and then raises it,
     * onBookingResponse sets it back to 0, and getLocation ignores readings while it is non-zero.
     */
    private int mCountClick;
    /**
     * True for pass concessions (codes containing EPPASS or EPTORD); those are checked with the
     * pass service and send the pass number and payment value with the fare request and the
     * booking.
     */
    private boolean isConcessionTypeOtherThanSC;
    /**
     * Input and reply of the last successful pass validation; both must be non-null, together with
     * isConcessionTypeOtherThanSC, before any pass field is sent.
     */
    private PassUTSValidationInput mPassValidationInput;
    private PassValidationOutput mPassValidationOutput;
    /**
     * A single space stands for no GST detail; doFareCall resets both each time and fills them
     * only while the GST row is visible, and the booking sends the values the last fare request
     * used.
     */
    private String GSTPassengerName = " ";
    private String GSTIN = " ";

    /**
     * Suffix added to the rooted-device alert; it is static and is set only by the Superuser file
     * check and findBinary, so it keeps its last value across screens.
     */
    static String setmessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so this launcher, like the field launchers, is registered
        // before the activity starts; getGPSStatus launches it when the location helper needs GPS
        // turned on.
        launcherGPS = registerActivityForGPSResult(RC_GPS, this);
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        // Must come before setContentView, because Android accepts window features only before the
        // content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_jrny_single_page);
        // The view model survives configuration changes, so the recorded fare inputs and the last
        // successful inputs outlive a rotation while the activity fields do not.
        mViewModel = new ViewModelProvider(this).get(BookJrnySinglePageViewModel.class);
        mBinding.setViewModel(mViewModel);
        mBinding.setLifecycleOwner(this);
        HelpingClass.setHeader(getString(R.string.header_text), this);
        db = UtsApplication.getTicketDbInstance(this);

        // Everything below reads routeData, so without it the screen only shows a toast, closes,
        // and returns before any request is made.
        routeData = getIntent().getParcelableExtra("ROUTE_GS");
        if (routeData == null) {
            Toast.makeText(this, getString(R.string.something_went_wrong_alert_text), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        bookingMode = UtsApplication.getSharedData(this).getBookingMode();
        getCurrentLocation = GetCurrentLocation.getInstance(this);
        getLocationOnlyGPS = GetLocationOnlyGPS.getInstance(this);

        mBinding.Bt1Src.setText(getIntent().getStringExtra("srcname"));
        mBinding.Bt1Dstn.setText(getIntent().getStringExtra("dstnname"));
        // The via codes from the extra are turned into station names; a blank result hides the via
        // row instead of showing an empty one.
        String viaNames = UtsApplication.getStationDbInstance(this).getViaStationNameForRoute(getIntent().getStringExtra("via"));
        mBinding.Bt1Via.setText(viaNames);
        mBinding.Bt1Via.setVisibility(viaNames.trim().isEmpty() ? View.GONE : View.VISIBLE);
        // Summary, concession, escort, travel pass, GST, wallet and dummy rows start hidden; the
        // params and fare replies show the ones that apply.
        mBinding.ticketSummaryLl.setVisibility(View.GONE);
        mBinding.ticketSummaryLabelLl.setVisibility(View.GONE);
        mBinding.llConcession.setVisibility(View.GONE);
        mBinding.llEscort.setVisibility(View.GONE);
        mBinding.tilBen.setVisibility(View.GONE);
        mBinding.gstLayout.setVisibility(View.GONE);
        mBinding.NbDummytype.setVisibility(View.GONE);
        mBinding.checkBoxSCConcession.setVisibility(View.GONE);
        mBinding.psnCmpName.setText(UtsApplication.getSharedData(this).getStringVar(R.string.userName));
        setWalletBalanceVisibility(View.GONE);

        // The progress overlay follows the view model's loading flag, which execute raises and
        // getSuccessReply or onBookingResponse clears.
        mViewModel.isLoading().observe(this, loading ->
                mBinding.progressBarLayout.progressBarLayout.setVisibility(loading ? View.VISIBLE : View.GONE));
        // Every change of the fare inputs fetches the fare for them.
        mViewModel.fareInputLD.observe(this, inputs -> doFareCall());

        mBinding.BTDone.setOnClickListener(new BookJrnySinglePageBookClickListener(this));
        // The chosen travel pass comes back through RC_TRAVEL_PASS, which fills the beneficiary id
        // and fetches the fare again.
        mBinding.benIDEt.setOnClickListener(v -> launcherRCTravelPass.launch(new Intent(this, TravelPassActivity.class)));
        // Checking the box shows the concession list; unchecking drops the concession and fetches
        // the fare again without it.
        mBinding.checkBoxSCConcession.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Resetting to the placeholder first means a code is validated only after the user
            // picks one; the placeholder's listener call also clears the shown concession code.
            mBinding.concessionSpinner.setSelection(0);
            mBinding.concessionSpinner.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            mBinding.tvConcessionCode.setText("");
            // Unchecking also clears any escort count and enables every option again, since a pass
            // validation may have locked them, then fetches the fare without the concession.
            if (!isChecked) {
                mBinding.NbEscort.setSelection(0);
                mBinding.llEscort.setVisibility(View.GONE);
                setAllOptionsEnabled(true);
                setSelectedFareInputs();
            }
        });
        setUpcomingTrainsLinks();

        // The params request has to finish before any fare can be asked for: its reply fills the
        // spinners and sets isParamsLoaded.
        callParamsService();
        HelpingClass.initializeAds(this, R.id.publisherAdView, R.id.multiple_ad_sizes_view);
        // The paper-ticket alert needs both the source name and code to build its station label,
        // so it is skipped when either extra is missing.
        if (getIntent().getStringExtra("srcname") != null && getIntent().getStringExtra("src_stn") != null) {
            UtilFileKt.showPaperTicketAlertIfRequired(this, bookingMode,
                    UtilFileKt.getStationNameAndCode(getIntent().getStringExtra("srcname"), getIntent().getStringExtra("src_stn")));
        }
    }

    /**
     * Covers a login made from this screen after a fare arrived while logged out: the balance is
     * still null, so the balance saved by the login is shown without asking for the fare again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
        // After a login from this screen the balance comes from the login's wallet enquiry.
        if (HelpingClass.isLoggedIn(this) && mCurrentBalance == null && mFare != null) {
            mCurrentBalance = UtsApplication.getSharedData(this).getStringVar(R.string.currentBalance);
            mBinding.BtBal.setText(String.format(Locale.US, "\u20B9%s/-", mCurrentBalance));
            setWalletBalanceVisibility("RWALLET".equals(mPaymentType) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the scanner only when the camera permission is now granted and the request came from
     * the QR retry; the click guard is reset so the booking after the scan is not blocked.
     */
    @Override
    public void onPermissionGranted() {
        if (isPermissionsGrantedWithCamera(this) && isTryingForQR) {
            mCountClick = 0;
            launcherRCQrScan.launch(UtilFileKt.getScanOptions());
        }
    }

    /**
     * Clears the saved QR station position and the saved post-QR location, so a later booking
     * screen starts without this screen's QR state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtsApplication.getSharedData(this).saveQRLocation("0", "0", false);
        UtsApplication.getSharedData(this).saveLocationAfterQR("0", "0", "0", false);
    }

    /**
     * The balance row, its label and its value are always shown or hidden together.
     */
    private void setWalletBalanceVisibility(int visibility) {
        mBinding.rlWalletBalance.setVisibility(visibility);
        mBinding.tiWalletfare.setVisibility(visibility);
        mBinding.BtBal.setVisibility(visibility);
    }

    /**
     * Both the underlined link and the blinking alert open NextTrainsActivity with this route's
     * source, destination and via extras.
     */
    private void setUpcomingTrainsLinks() {
        final String srcCode = getIntent().getStringExtra("src_stn");
        final String dstCode = getIntent().getStringExtra("dstn_stn");
        View.OnClickListener openNextTrains = v -> startActivity(NextTrainsActivity.newIntent(this, srcCode,
                getIntent().getStringExtra("srcname"), dstCode, getIntent().getStringExtra("dstnname"), getIntent().getStringExtra("via")));
        SpannableString upcomingTrains = new SpannableString(getString(R.string.check_upcoming_trains));
        // The clickable span covers the whole text, and the draw state forces an underline so the
        // text looks like a link.
        upcomingTrains.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                openNextTrains.onClick(textView);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, 0, upcomingTrains.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.upcomingTrainsTv.setText(upcomingTrains);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        mBinding.upcomingTrainsTv.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.upcomingTrainsTv.setHighlightColor(Color.RED);
        mBinding.tktBookingAlertTv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
        mBinding.tktBookingAlertTv.setOnClickListener(openNextTrains);
    }

    // ------------------------------------------------------------------ requests

    private String getUserFields() {
        // Returns the four '#'-joined fields that start every request this screen builds: mobile
        // number, device id from getIMEI(0), app code and session id.
        return UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number) + "#" +
                UtsApplication.getSharedData(this).getIMEI(0) + "#" +
                UtsApplication.getSharedData(this).getStringVar(R.string.global_appCode) + "#" +
                UtsApplication.getSharedData(this).getIntVar(R.string.sessionID);
    }

    /**
     * Uses the zone callParamsService saved for the source station, and falls back to the saved
     * default zone when none is stored.
     */
    private String getZone() {
        return UtsApplication.getSharedData(this).getStringVar(R.string.station_zone,
                UtsApplication.getSharedData(this).getStringVar(R.string.defZone));
    }

    /**
     * Shared path of the '#'-delimited requests. Without a connection it shows the alert and sends
     * nothing, so no loading state begins. Otherwise the URL is the base URL value followed by the
     * pathKey's path, both looked up for the app type, and then the input encrypted with the
     * stored key; the callback's handler ends the loading state through getSuccessReply.
     */
    private void execute(String pathKey, String input, String tag, InterFaceClass.webServiceCallBack callBack) {
        if (!GlobalClass.isConnected(this)) {
            HelpingClass.showDialogDefault(getString(R.string.internet_connection_alert), getString(R.string.book_tkt_text),
                    getString(R.string.ok_text), "", 4, this);
            return;
        }
        // Raised before the task starts; getSuccessReply lowers it when the reply is handled.
        mViewModel.onLoadStart();
        new HelpingClass.HttpAsyncTask(this, 3, getString(R.string.loading_prog_alert), tag, callBack)
                .execute(new Utils().getValueFromKey("URL", getString(R.string.appType)) +
                        new Utils().getValueFromKey(pathKey, getString(R.string.appType)) +
                        Encryption.urlEncrypt(input, UtsApplication.getSharedData(this).getStringVar(R.string.global_e_key)));
    }

    /**
     * Reads a reply of the common form; a failure shows its message and gives null. With
     * closeOnError the dialog closes the screen and returns result 1.
     */
    private JSONObject getSuccessReply(String result, boolean closeOnError) {
        // Ends the loading state before parsing, so the progress overlay goes away for failed and
        // unreadable replies as well.
        mViewModel.onLoadComplete();
        try {
            JSONObject json = new JSONObject(result);
            String respMessage = json.getString("respMessage");
            // Both conditions must hold: respCode 0 and a respMessage equal to "success" in any
            // letter case; a reply with code 0 and message "Failed" still shows "Failed" and gives
            // null.
            if (json.getInt("respCode") == 0 && respMessage.equalsIgnoreCase("success")) {
                return json;
            }
            new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.normal_booking_title_text),
                    respMessage, null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                        dialog.cancel();
                        if (closeOnError) {
                            finishWithReturnValue();
                        }
                    }, false, true);
        } catch (Exception e) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E')
                    .setmFinishFlag(closeOnError);
        }
        return null;
    }

    /**
     * Result 1 with returnValue 1 is the same pair onRegisteredActivityResult looks for in results
     * from the screens this one opens.
     */
    private void finishWithReturnValue() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("returnValue", 1);
        setResult(1, returnIntent);
        finish();
    }

    /**
     * The route's allowed classes, ticket and train types, as for the two-step booking.
     */
    private void callParamsService() {
        // The source station's details and zone are saved before the request is built, because
        // getZone reads that saved zone while building this very request.
        String src = getIntent().getStringExtra("src_stn").trim();
        UtsApplication.getStationDbInstance(this).saveStationDetails(src);
        UtsApplication.getSharedData(this).saveVariable(R.string.station_zone, UtsApplication.getStationDbInstance(this).getZone(src, null));
        // After the user fields come source, zone, destination, route id, -1, the suburban flag,
        // J, the combination flag and the booking mode.
        execute("enquiryParameters", getUserFields() + "#" + src + "#" + getZone() + "#" +
                getIntent().getStringExtra("dstn_stn").trim() + "#" + routeData.getRouteId().trim() + "#-1#" +
                routeData.getSuburbanFlag() + "#J#" + routeData.getCombinationFlag() + "#" + bookingMode,
                WS_PARAMS, (result, wsFlag, extras) -> onParamsResponse(result));
    }

    private void onParamsResponse(String result) {
        // closeOnError is true here: without the params nothing on this screen can be booked, so a
        // failed reply closes it.
        JSONObject json = getSuccessReply(result, true);
        if (json == null) {
            return;
        }
        // Terminal count and allowed pay modes go to the application object, where other screens
        // read them.
        try {
            ((UtsApplication) getApplication()).setAvailableTerminal(json.getInt("availableTerminal"));
            ((UtsApplication) getApplication()).setAllowPayModes(json.optString("allowPayModes"));
            Util.saveTicketDefaultInputs(json.getJSONArray("defaultTktValues"), this);
            allowedTypes = getAllowedTypes(json.optJSONArray("allowedTypes"));
            // A route with no allowed type cannot be booked; the dialog closes the screen with
            // result 1 and the spinners are never filled.
            if (allowedTypes.isEmpty()) {
                new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.alert_title),
                        getString(R.string.booking_not_allowed_alert), null, null, getString(R.string.ok_text), null, null,
                        (view, dialog) -> {
                            dialog.cancel();
                            finishWithReturnValue();
                        }, false, true);
                return;
            }
            // The spinners are filled before the flags are read, so a missing upassFlag or
            // jrnyConcessionFlag, which makes getInt throw, still leaves them filled while the
            // catch closes the screen.
            fillSpinners(json.optString("defaultTrainType"));
            int uPassFlag = json.getInt("upassFlag");
            UtsApplication.getSharedData(this).saveVariable(R.string.uPassFlag, String.valueOf(uPassFlag));
            mBinding.tilBen.setVisibility(uPassFlag == 1 ? View.VISIBLE : View.GONE);
            // The concession row and its check box show only when jrnyConcessionFlag is 1; the
            // code list stays hidden until the box is ticked.
            int concessionVisibility = json.getInt("jrnyConcessionFlag") == 1 ? View.VISIBLE : View.GONE;
            mBinding.llConcession.setVisibility(concessionVisibility);
            mBinding.checkBoxSCConcession.setVisibility(concessionVisibility);
            mBinding.concessionSpinner.setVisibility(View.GONE);
            // Set only after the spinners are filled; the first fare is then requested explicitly,
            // because the selections made during filling were ignored.
            isParamsLoaded = true;
            setSelectedFareInputs();
        } catch (Exception e) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }
    }

    /**
     * The train type list starts with a "Select Train Type" entry; the route's default train
     * type is preselected when there is one.
     */
    private void fillSpinners(String defaultTrainType) {
        // Adults, children and escorts share one list; adults start at position 1, the others at
        // position 0.
        List<String> travellers = Arrays.asList(getResources().getStringArray(R.array.no_0f_passengers));
        mBinding.NbAdult.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, travellers));
        mBinding.NbChild.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, travellers));
        mBinding.NbEscort.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, travellers));
        mBinding.NbAdult.setSelection(1);
        // Concession codes valid for "J" tickets, read from the station database; position 0 is
        // treated as no concession by getSelectedConcessionCode.
        mBinding.concessionSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item,
                UtsApplication.getStationDbInstance(this).getValidConcessionCodes("J")));
        // Position 0 is the wallet and position 1 any other payment;
        // isSomeThingRequiredForLowBalance relies on position 1 being the other payment type.
        List<String> paymentTypes = new ArrayList<>();
        paymentTypes.add(getString(R.string.rwallet_payment_type));
        paymentTypes.add(getString(R.string.other_payment_type_desc));
        mBinding.NbPaytype.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, paymentTypes));

        mBinding.NbClass.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item,
                UtsApplication.getStationDbInstance(this).codesToNameList(0, getAllClassCodes(allowedTypes))));
        // An advance booking offers only the advance ticket type, whatever the route allows.
        if (AdvanceBooking.getInstance().isOptedForAdvance()) {
            mBinding.NbTicketType.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item,
                    new ArrayList<>(Arrays.asList("ADVANCE (A)"))));
        } else {
            mBinding.NbTicketType.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, getAllowedTickets(allowedTypes)));
        }
        // Position 0 is the "Select Train Type" entry, and doFareCall hides the fare while it is
        // selected.
        ArrayList<String> trainTypes = new ArrayList<>();
        trainTypes.add(getString(R.string.select_train_type));
        trainTypes.addAll(getAllowedTrains(allowedTypes));
        mBinding.NbTraintype.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, trainTypes));
        // Entries end with their code in brackets, so a default of "O" selects the first entry
        // ending in "(O)"; a null or empty default skips the loop and leaves the placeholder
        // selected.
        for (int i = 1; i < trainTypes.size() && defaultTrainType != null && !defaultTrainType.isEmpty(); i++) {
            if (trainTypes.get(i).endsWith("(" + defaultTrainType + ")")) {
                mBinding.NbTraintype.setSelection(i);
                break;
            }
        }
        // Keeps class and ticket type to what the chosen train type allows (on a touch); this
        // screen's own listener also asks for the fare.
        if (!AdvanceBooking.getInstance().isOptedForAdvance()) {
            setupForNormalBooking(mBinding.NbClass, mBinding.NbTraintype, mBinding.NbTicketType, allowedTypes);
        }
        initializeDatesLayout();

        // Captured before it is replaced below, so the new listener can still call the filter
        // setupForNormalBooking installed on the train type spinner; in advance mode no filter is
        // installed and this is null.
        final AdapterView.OnItemSelectedListener trainTypeFilter = mBinding.NbTraintype.getOnItemSelectedListener();
        // All seven spinners share one listener; while isParamsLoaded is false it only runs the
        // train-type filter and the GST check and requests no fare.
        for (Spinner spinner : new Spinner[]{mBinding.NbAdult, mBinding.NbChild, mBinding.NbClass, mBinding.NbTicketType,
                mBinding.NbTraintype, mBinding.NbEscort, mBinding.NbPaytype}) {
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (parent == mBinding.NbTraintype && trainTypeFilter != null) {
                        trainTypeFilter.onItemSelected(parent, view, position, id);
                    }
                    if (parent == mBinding.NbClass) {
                        showGstIfFirstClass();
                    }
                    if (isParamsLoaded) {
                        setSelectedFareInputs();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        // Picking a concession code sends it for validation instead of fetching the fare; the fare
        // follows once the terms or pass dialog is accepted, and the placeholder only clears the
        // shown code.
        mBinding.concessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    callValidateConcession();
                } else {
                    mBinding.tvConcessionCode.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Runs once after filling so the GST row matches the class selected first.
        showGstIfFirstClass();
    }

    /**
     * The GST row shows only when the selected class name contains the first-class label and the
     * saved journey GST flag is not 0.
     */
    private void showGstIfFirstClass() {
        boolean isFirstClass = mBinding.NbClass.getSelectedItem() != null
                && mBinding.NbClass.getSelectedItem().toString().contains(getString(R.string.class_first));
        mBinding.gstLayout.setVisibility(isFirstClass && UtsApplication.getSharedData(this)
                .getIntVar(R.string.global_gstJrnyFlag) != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The date row shows only for an advance booking; one of the three dates must be chosen.
     */
    private void initializeDatesLayout() {
        // Labels the three dates through Util.DateUtil with 1, 2 and 3; the row is visible only in
        // advance mode, and doFareCall refuses a fare there until one is chosen.
        boolean isAdvance = AdvanceBooking.getInstance().isOptedForAdvance();
        mBinding.datesLayout.llHeadingDates.setVisibility(isAdvance ? View.VISIBLE : View.GONE);
        mBinding.datesLayout.tvFirst.setText(Util.DateUtil.getFormattedDate(new Date(), 1, "EEE, dd MMM"));
        mBinding.datesLayout.tvSecond.setText(Util.DateUtil.getFormattedDate(new Date(), 2, "EEE, dd MMM"));
        mBinding.datesLayout.tvThird.setText(Util.DateUtil.getFormattedDate(new Date(), 3, "EEE, dd MMM"));
        // Row taps and radio buttons all go through setDateChecked, which keeps exactly one of the
        // three checked.
        mBinding.datesLayout.llFirst.setOnClickListener(v -> setDateChecked(true, false, false));
        mBinding.datesLayout.llSecond.setOnClickListener(v -> setDateChecked(false, true, false));
        mBinding.datesLayout.llThird.setOnClickListener(v -> setDateChecked(false, false, true));
        mBinding.datesLayout.rbFirst.setOnCheckedChangeListener((b, checked) -> {
            if (checked) setDateChecked(true, false, false);
        });
        mBinding.datesLayout.rbSecond.setOnCheckedChangeListener((b, checked) -> {
            if (checked) setDateChecked(false, true, false);
        });
        mBinding.datesLayout.rbThird.setOnCheckedChangeListener((b, checked) -> {
            if (checked) setDateChecked(false, false, true);
        });
    }

    /**
     * changed is worked out before any button is set, so tapping the date that is already checked
     * sends no fare request.
     */
    private void setDateChecked(boolean first, boolean second, boolean third) {
        boolean changed = mBinding.datesLayout.rbFirst.isChecked() != first || mBinding.datesLayout.rbSecond.isChecked() != second
                || mBinding.datesLayout.rbThird.isChecked() != third;
        mBinding.datesLayout.rbFirst.setChecked(first);
        mBinding.datesLayout.rbSecond.setChecked(second);
        mBinding.datesLayout.rbThird.setChecked(third);
        // The chosen date is kept in the AdvanceBooking singleton, where doFareCall reads it back
        // with getAdvanceDate.
        AdvanceBooking.getInstance().setAdvanceDate(first, second, third);
        if (changed && isParamsLoaded) {
            doFareCall();
        }
    }

    private boolean isDateSelected() {
        return mBinding.datesLayout.rbFirst.isChecked() || mBinding.datesLayout.rbSecond.isChecked() || mBinding.datesLayout.rbThird.isChecked();
    }

    // ------------------------------------------------------------------ concession

    private String getSelectedConcessionCode() {
        // Null when the box is unticked or the placeholder is selected; otherwise the text after
        // the last '-', so "Name - CODE" gives "CODE", and an item without '-' is returned whole,
        // trimmed.
        if (!mBinding.checkBoxSCConcession.isChecked() || mBinding.concessionSpinner.getSelectedItemPosition() <= 0) {
            return null;
        }
        String item = mBinding.concessionSpinner.getSelectedItem().toString();
        return item.substring(item.lastIndexOf("-") + 1).trim();
    }

    private void callValidateConcession() {
        String concessionCode = getSelectedConcessionCode();
        if (concessionCode == null) {
            return;
        }
        // Pass concessions are checked with the pass service, not the senior citizen terms.
        isConcessionTypeOtherThanSC = concessionCode.contains("EPPASS") || concessionCode.contains("EPTORD");
        // Sends the user fields, the concession code, the class and ticket type codes, today's
        // date as MM-dd-yyyy and the zone.
        execute("ticketingValidateConcession", getUserFields() + "#" + concessionCode + "#" + Util.getCodeFromName(mBinding.NbClass) +
                        "#" + Util.getCodeFromName(mBinding.NbTicketType) + "#" + new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(new Date()) +
                        "#" + getZone(),
                WS_CONCESSION, (result, wsFlag, extras) -> onConcessionResponse(result));
    }

    private void onConcessionResponse(String result) {
        // A failed validation unticks the box, whose listener hides the list, clears the escort,
        // enables the options again and fetches the fare without the concession.
        JSONObject json = getSuccessReply(result, false);
        if (json == null) {
            mBinding.checkBoxSCConcession.setChecked(false);
            return;
        }
        try {
            // The whole reply and its icardFlag are saved in the shared data;
            // getJourneyConcessionData reads the saved icardFlag back when building the booking.
            UtsApplication.getSharedData(this).saveVariable(R.string.valConcOutput, result);
            UtsApplication.getSharedData(this).saveVariable(R.string.idCardFlag, json.getString("icardFlag"));
            mBinding.tvConcessionCode.setText(mBinding.concessionSpinner.getSelectedItem().toString());
            // The escort row opens only when icardFlag is 2 and escortMandatory is "Y" in any
            // case; in every other case it is hidden.
            if (json.getInt("icardFlag") == 2 && "Y".equalsIgnoreCase(json.optString("escortMandatory"))) {
                mBinding.llEscort.setVisibility(View.VISIBLE);
                mBinding.NbEscort.setSelection(0);
            } else {
                mBinding.llEscort.setVisibility(View.GONE);
            }
            // icardFlag 3 leads to the pass number and OTP dialog; every other value shows the
            // terms dialog.
            if (json.getInt("icardFlag") == 3) {
                validateEPass();
            } else {
                showDialogPrompt(json);
            }
        } catch (JSONException e) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
        }
    }

    /**
     * Senior citizen and other concessions: the terms are accepted and children are not allowed.
     */
    private void showDialogPrompt(JSONObject json) throws JSONException {
        // The dialog cannot be dismissed by touching outside it or pressing back, so it closes
        // only through accept or decline.
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(false);
        d.setContentView(R.layout.concession_dialog);
        String minAge = json.getString("minAge");
        String spinnerValue = mBinding.concessionSpinner.getSelectedItem().toString();
        String note;
        if (spinnerValue.contains("SRCTZN")) {
            note = getString(R.string.nw_note1_one, minAge);
        } else if (spinnerValue.contains("SRCTZW")) {
            note = getString(R.string.nw_note1_two, minAge);
        } else {
            note = getString(R.string.nw_note1_three, minAge);
        }
        ((TextView) d.findViewById(R.id.note1)).setText(note);
        CheckBox checkBoxTerms = d.findViewById(R.id.checkBoxSCConcession);
        // Leaving through accept sets children to 0 and locks the child spinner, then fetches the
        // fare with the concession; when the terms are unticked and no child is selected, the
        // error is shown and the dialog stays open.
        d.findViewById(R.id.accept_button).setOnClickListener(v -> {
            if (mBinding.NbChild.getSelectedItemPosition() > 0) {
                HelpingClass.makeToast(this, getString(R.string.child_passengers_not_allowed), Toast.LENGTH_SHORT).show();
            } else if (!checkBoxTerms.isChecked()) {
                checkBoxTerms.setError(getString(R.string.pls_accet_terms_and_conditions));
                checkBoxTerms.requestFocus();
                return;
            }
            d.cancel();
            mBinding.NbChild.setSelection(0);
            HelpingClass.setSpinnerEnabled(mBinding.NbChild, false, this);
            setSelectedFareInputs();
        });
        // Declining unticks the concession box, whose listener drops the concession and fetches
        // the fare again.
        d.findViewById(R.id.decline_button).setOnClickListener(v -> {
            d.cancel();
            mBinding.checkBoxSCConcession.setChecked(false);
        });
        if (!isFinishing()) {
            d.show();
        }
    }

    /**
     * Railway employee pass concessions: the pass number and OTP are checked with the pass
     * service before the fare is asked for.
     */
    private void validateEPass() {
        // Inflated without a parent because the view becomes the dialog's whole content.
        LayoutEpassValDialogBinding dialogBinding = DataBindingUtil.bind(LayoutInflater.from(this)
                .inflate(R.layout.layout_epass_val_dialog, null, false));
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(dialogBinding.getRoot());
        // The pass number is checked first and then the OTP; the pass service is called only when
        // both are non-empty.
        dialogBinding.acceptButton.setOnClickListener(v -> {
            String passNumber = dialogBinding.editTextPassNumber.getText() == null ? "" : dialogBinding.editTextPassNumber.getText().toString().trim();
            String otp = dialogBinding.editTextOTP.getText() == null ? "" : dialogBinding.editTextOTP.getText().toString().trim();
            if (TextUtils.isEmpty(passNumber)) {
                dialogBinding.inputLayoutPassNumber.setError(getString(R.string.enter_valid_pass_number));
            } else if (TextUtils.isEmpty(otp)) {
                dialogBinding.inputLayoutOTP.setError(getString(R.string.enter_valid_otp));
            } else {
                callForPassValidation(dialogBinding, dialog, passNumber, otp);
            }
        });
        dialogBinding.declineButton.setOnClickListener(v -> {
            dialog.cancel();
            mBinding.checkBoxSCConcession.setChecked(false);
        });
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void callForPassValidation(LayoutEpassValDialogBinding dialogBinding, Dialog dialog, String passNumber, String otp) {
        // The train code is mapped for the pass service: a code containing "M/E" becomes EXP,
        // otherwise one containing "S" becomes SUP and one containing "O" becomes ORD; any other
        // code is sent unchanged. Because "M/E" is tested first, it wins over any later letter
        // match.
        String trainType = Util.getCodeFromName(mBinding.NbTraintype);
        if (trainType.contains("M/E")) {
            trainType = "EXP";
        } else if (trainType.contains("S")) {
            trainType = "SUP";
        } else if (trainType.contains("O")) {
            trainType = "ORD";
        }
        try {
            // Counts are parsed as bytes and the total is their sum cast to byte; a non-numeric
            // count, pass number or distance throws and ends in the catch below as a failed
            // validation.
            byte adult = Byte.parseByte(Util.getCodeFromName(mBinding.NbAdult));
            byte child = Byte.parseByte(Util.getCodeFromName(mBinding.NbChild));
            mPassValidationInput = new PassUTSValidationInput(APP_CODE, trainType, getIntent().getStringExtra("src_stn"),
                    getIntent().getStringExtra("dstn_stn"), HelpingClass.getCurrentTime("dd/MM/yyyy"),
                    HelpingClass.getCurrentTime("dd/MM/yyyy HH:mm"), Util.getCodeFromName(mBinding.NbClass), (byte) (adult + child),
                    adult, child, getIntent().getStringExtra("via"), Float.parseFloat(getIntent().getStringExtra("distance")),
                    Long.parseLong(passNumber), otp);
            // The input is saved before the call is made, whether or not the validation later
            // succeeds.
            UtsApplication.getSharedData(this).saveVariable(R.string.passValidationInput, mPassValidationInput.getInput());
            dialogBinding.progressCircular.setVisibility(View.VISIBLE);
            // The service URL and authorization come from the same key lookup as the other URLs;
            // Retrofit on Android delivers the callbacks on the main thread, so they may touch the
            // views.
            ApiUtils.getPassValidationService().callPassValidation(
                    new Utils().getValueFromKey("hrms_pass_validation", getString(R.string.appType)), mPassValidationInput.getInput(),
                    new Utils().getValueFromKey("hrms_authorization", getString(R.string.appType))).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    dialogBinding.progressCircular.setVisibility(View.GONE);
                    dialog.cancel();
                    // A non-2xx reply counts as a failed validation and unticks the concession
                    // box.
                    if (!response.isSuccessful()) {
                        onPassValidationFailed(getString(R.string.something_went_wrong_alert_text));
                        return;
                    }
                    // The validation must report flag "Y", and the pass type must match the chosen
                    // concession: PTO needs an EPTORD code and any other type needs an EPPASS
                    // code.
                    mPassValidationOutput = new Gson().fromJson(response.body(), PassValidationOutput.class);
                    String selectedConcession = mBinding.concessionSpinner.getSelectedItem().toString();
                    if (!"Y".equals(mPassValidationOutput.getFlag())) {
                        onPassValidationFailed(mPassValidationOutput.getMessage());
                    } else if ("PTO".equals(mPassValidationOutput.getPassType()) ? !selectedConcession.contains("EPTORD")
                            : !selectedConcession.contains("EPPASS")) {
                        onPassValidationFailed(getString(R.string.select_valid_concession_code_to_proceed_further));
                    } else {
                        // The reply body is saved; the options are then locked so the fare and the
                        // booking use the validated passengers and class, and pay type stays
                        // selectable only when the pass leaves a payment value above 0.
                        UtsApplication.getSharedData(BookJrnySinglePageActivity.this).saveVariable(R.string.passValidationOutput, response.body());
                        // The fare is fetched for exactly the inputs that were validated.
                        setAllOptionsEnabled(false);
                        HelpingClass.setSpinnerEnabled(mBinding.NbPaytype, mPassValidationOutput.getPaymentValue() > 0, BookJrnySinglePageActivity.this);
                        setSelectedFareInputs();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    dialogBinding.progressCircular.setVisibility(View.GONE);
                    dialog.cancel();
                    onPassValidationFailed(getString(R.string.something_went_wrong_alert_text));
                }
            });
        } catch (Exception e) {
            Timber.d(e);
            dialog.cancel();
            onPassValidationFailed(getString(R.string.something_went_wrong_alert_text));
        }
    }

    /**
     * Unticking the box makes its listener drop the concession, enable the options again and fetch
     * the fare.
     */
    private void onPassValidationFailed(String message) {
        HelpingClass.makeToast(this, message, Toast.LENGTH_SHORT).show();
        mBinding.checkBoxSCConcession.setChecked(false);
    }

    /**
     * The escort spinner is not in this list, so it keeps its state when the options are locked.
     */
    private void setAllOptionsEnabled(boolean enable) {
        for (Spinner spinner : new Spinner[]{mBinding.NbAdult, mBinding.NbChild, mBinding.NbTicketType, mBinding.NbTraintype,
                mBinding.NbClass, mBinding.NbPaytype, mBinding.concessionSpinner}) {
            HelpingClass.setSpinnerEnabled(spinner, enable, this);
        }
        mBinding.checkBoxSCConcession.setEnabled(enable);
    }

    // ------------------------------------------------------------------ fare

    /**
     * The selected position of every spinner that feeds the fare request, by spinner id.
     */
    private Map<Integer, Integer> getCurrentFareInputs() {
        // Maps each of the eight spinners' view ids to its selected position, for example adults
        // at 1 and children at 0; two snapshots are equal only when every spinner is at the same
        // position.
        Map<Integer, Integer> inputs = new HashMap<>();
        for (Spinner spinner : new Spinner[]{mBinding.NbAdult, mBinding.NbChild, mBinding.NbClass, mBinding.NbTicketType,
                mBinding.NbTraintype, mBinding.NbEscort, mBinding.NbPaytype, mBinding.concessionSpinner}) {
            inputs.put(spinner.getId(), spinner.getSelectedItemPosition());
        }
        return inputs;
    }

    /**
     * Records the current inputs, which fetches the fare for them.
     */
    void setSelectedFareInputs() {
        // The view model stores the snapshot in fareInputLD, whose observer set in onCreate then
        // calls doFareCall.
        mViewModel.setFareInputs(getCurrentFareInputs());
    }

    /**
     * Whether the inputs now shown are those the last fare request was made for.
     */
    boolean isInputsSameAsBeforeFareCall() {
        // Compares with fareInputLD, the inputs last recorded for a request, whether or not their
        // fare has arrived.
        return getCurrentFareInputs().equals(mViewModel.fareInputLD.getValue());
    }

    /**
     * Whether the inputs now shown differ from those of the last fare that arrived.
     */
    boolean isFareInputsChanged() {
        // Compares with fareInputSuccessLD, the inputs onFareResponse stored with the last fare
        // that arrived, so a fare shown for older selections counts as changed.
        return !getCurrentFareInputs().equals(mViewModel.fareInputSuccessLD.getValue());
    }

    /**
     * Clearing mFare is what blocks booking until a new fare arrives; hiding the rows only changes
     * the display.
     */
    private void hideFare() {
        mFare = null;
        mBinding.ticketSummaryLl.setVisibility(View.GONE);
        mBinding.ticketSummaryLabelLl.setVisibility(View.GONE);
        setWalletBalanceVisibility(View.GONE);
    }

    /**
     * Builds the fare request from the spinners, as the two-step booking does: enq_gst_fare, or
     * enquiryFareConcession with a concession (pass concessions with the validated pass).
     */
    private void doFareCall() {
        // No fare is asked for before the params arrive or while the train type placeholder is
        // selected.
        if (!isParamsLoaded || mBinding.NbTraintype.getSelectedItemPosition() <= 0) {
            hideFare();
            return;
        }
        // In advance mode the request needs one of the three dates, since the date field is taken
        // from AdvanceBooking.
        if (AdvanceBooking.getInstance().isOptedForAdvance() && !isDateSelected()) {
            hideFare();
            HelpingClass.makeToast(this, R.string.alert_select_journey_date, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The counts are parsed from the spinner codes; a code that is not a number throws and
            // ends in the catch, which hides the fare.
            int noOfAdult = Integer.parseInt(Util.getCodeFromName(mBinding.NbAdult));
            int noOfChild = Integer.parseInt(Util.getCodeFromName(mBinding.NbChild));
            Pair<Boolean, String> validInputs = Util.isValidTicketInputs(noOfAdult, noOfChild, Util.getCodeFromName(mBinding.NbClass), this);
            // Zero passengers is rejected before Util's own check is looked at, with its own
            // message.
            if (noOfAdult + noOfChild == 0) {
                hideFare();
                new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.normal_booking_title_text),
                        getString(R.string.no_of_pasngr_cant_zero_alert), null, null, getString(R.string.ok_text), null, null,
                        (view, dialog) -> dialog.cancel(), false, true);
                return;
            }
            if (!validInputs.first) {
                hideFare();
                new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.normal_booking_title_text),
                        validInputs.second, null, null, getString(R.string.ok_text), null, null, (view, dialog) -> dialog.cancel(), false, true);
                return;
            }
            // The class, train type and ticket type chosen must form one of the allowed
            // combinations from the params reply.
            if (!isBookingAllowed(mBinding.NbClass, mBinding.NbTraintype, mBinding.NbTicketType, allowedTypes)) {
                hideFare();
                new DialogBox(this, getString(R.string.alert_title), getString(R.string.booking_not_allowed_alert), 'E').setmFinishFlag(false);
                return;
            }
            String concessionCode = getSelectedConcessionCode();
            // A ticked box with no code chosen yet gets no fare; choosing a code starts
            // validation, which asks for the fare afterwards.
            if (mBinding.checkBoxSCConcession.isChecked() && concessionCode == null) {
                hideFare();
                return;
            }
            // The adult count is sent as the first passenger field, or as seniors under a senior
            // concession.
            String noOfMen = Util.getCodeFromName(mBinding.NbAdult);
            // Field order after the user fields: source, destination, via, route id, class, train
            // type, ticket type, then the advance date in advance mode or today's date as
            // MM-dd-yyyy.
            StringBuilder postParameters = new StringBuilder(getUserFields()).append("#")
                    .append(getIntent().getStringExtra("src_stn")).append("#")
                    .append(getIntent().getStringExtra("dstn_stn")).append("#")
                    .append(getIntent().getStringExtra("via")).append("#")
                    .append(getIntent().getStringExtra("RouteId")).append("#")
                    .append(Util.getCodeFromName(mBinding.NbClass)).append("#")
                    .append(Util.getCodeFromName(mBinding.NbTraintype)).append("#")
                    .append(Util.getCodeFromName(mBinding.NbTicketType)).append("#")
                    .append(AdvanceBooking.getInstance().isOptedForAdvance() ? AdvanceBooking.getInstance().getAdvanceDate()
                            : new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(new Date()));
            // Adults, children, senior men and senior women: senior concessions count the adults
            // as seniors; children are not allowed with them.
            if (concessionCode != null && !isConcessionTypeOtherThanSC) {
                // For 2 adults and 1 child: SRCTZN sends "#0#0#2#0#", SRCTZW sends "#0#0#0#2#",
                // another non-pass concession sends "#2#0#0#0#", and no concession or a pass
                // concession sends "#2#1#0#0#".
                if (concessionCode.equals("SRCTZN")) {
                    postParameters.append("#0#0#").append(noOfMen).append("#0#");
                } else if (concessionCode.equals("SRCTZW")) {
                    postParameters.append("#0#0#0#").append(noOfMen).append("#");
                } else {
                    postParameters.append("#").append(noOfMen).append("#0#0#0#");
                }
            } else {
                postParameters.append("#").append(noOfMen).append("#").append(Util.getCodeFromName(mBinding.NbChild)).append("#0#0#");
            }
            // The booking mode is read again from the shared settings here, not from the
            // bookingMode field.
            postParameters.append(UtsApplication.getSharedData(this).getBookingMode()).append("#")
                    .append(HelpingClass.getPaymentSpinnerItem(mBinding.NbPaytype, this));
            // Reset on every request so details typed for a first class fare are not sent after
            // the class changes.
            GSTPassengerName = " ";
            GSTIN = " ";
            if (mBinding.gstLayout.getVisibility() == View.VISIBLE) {
                if (!mBinding.psnCmpName.getText().toString().trim().isEmpty()) {
                    GSTPassengerName = mBinding.psnCmpName.getText().toString().trim();
                }
                if (!mBinding.gstinValue.getText().toString().trim().isEmpty()) {
                    GSTIN = mBinding.gstinValue.getText().toString().trim();
                }
            }
            postParameters.append("#").append(GSTPassengerName).append("#").append(GSTIN)
                    .append("#").append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID))
                    .append("#").append(getZone());
            // Without a concession the fare comes from enq_gst_fare; any concession switches to
            // enquiryFareConcession and adds the code and two more fields.
            String pathKey = "enq_gst_fare";
            if (concessionCode != null) {
                pathKey = "enquiryFareConcession";
                // A validated pass concession adds the pass number and the pass payment value;
                // every other concession sends 0 for both.
                if (isConcessionTypeOtherThanSC && mPassValidationInput != null && mPassValidationOutput != null) {
                    postParameters.append("#").append(concessionCode).append("#").append(mPassValidationInput.getPassengerUniquePassNumber())
                            .append("#").append(mPassValidationOutput.getPaymentValue());
                } else {
                    postParameters.append("#").append(concessionCode).append("#0#0");
                }
            }
            // Every request ends with the uPass certificate number, default "0", and the wallet
            // migration flag, default "-1".
            postParameters.append("#").append(UtsApplication.getSharedData(this).getStringVar(R.string.uPassCertNumber, "0"))
                    .append("#").append(UtsApplication.getSharedData(this).getStringVar(R.string.rwalletMigrationFlag, "-1"));
            // The snapshot is taken when the request is sent, so onFareResponse records the inputs
            // this fare was made for even if the user changes a spinner before it arrives.
            final Map<Integer, Integer> sentInputs = getCurrentFareInputs();
            execute(pathKey, postParameters.toString(), WS_FARE, (result, wsFlag, extras) -> onFareResponse(result, sentInputs));
        } catch (Exception e) {
            Timber.d("BookJrnySinglePageActivity : " + e.getMessage());
            hideFare();
        }
    }

    /**
     * A failed reply hides the fare, so mFare is null and booking is blocked until a new fare
     * arrives.
     */
    private void onFareResponse(String result, Map<Integer, Integer> sentInputs) {
        JSONObject json = getSuccessReply(result, false);
        if (json == null) {
            hideFare();
            return;
        }
        try {
            // Formats with '.' as the decimal sign in every locale, so 15 gives "15.00" and 7.5
            // gives "7.50"; a value DecimalFormat cannot format ends in the catch.
            DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
            mFare = decimalFormat.format(json.get("fare"));
            mGpsDistanceThreshold = json.getString("gpsDistanceThreshold");
            mConfirmMsg = json.getString("confirmMsg");
            ticketBookStatus = json.getInt("ticketBookStatus");
            // The whole reply is also mapped to JourneyFare, whose error message bookJourneyTicket
            // checks before booking.
            mJourneyFare = new Gson().fromJson(result, JourneyFare.class);
            // Taken from the spinner at reply time, so it belongs to the fare just shown.
            mPaymentType = HelpingClass.getPaymentSpinnerItem(mBinding.NbPaytype, this);
            Util.savePaperLimitValues(this, json);
            // Wallet parameters from the reply are saved; the booking later reads the chargeable
            // and bonus amounts back from the shared data.
            saveRWalletParameters(this, json);
            mViewModel.setJourneyCommenceString(json.getString("jrnyCommString"));

            mBinding.BtFare.setText(String.format(Locale.US, "\u20B9%s/-", mFare));
            mBinding.Bt1Adult.setText(Util.getCodeFromName(mBinding.NbAdult));
            mBinding.Bt1Child.setText(Util.getCodeFromName(mBinding.NbChild));
            mBinding.Bt1Escort.setText(Util.getCodeFromName(mBinding.NbEscort));
            mBinding.Bt1Class.setText(mBinding.NbClass.getSelectedItem().toString());
            mBinding.Bt1Traintype.setText(mBinding.NbTraintype.getSelectedItem().toString());
            mBinding.Bt1Jrnytype.setText(mBinding.NbTicketType.getSelectedItem().toString());
            mBinding.ticketSummaryLl.setVisibility(View.VISIBLE);
            mBinding.ticketSummaryLabelLl.setVisibility(View.VISIBLE);
            // The reply's balance is used only when logged in; when logged out mCurrentBalance is
            // null and the wallet row stays hidden.
            if (HelpingClass.isLoggedIn(this)) {
                mCurrentBalance = decimalFormat.format(json.get("currentBalance"));
                mBinding.BtBal.setText(String.format(Locale.US, "\u20B9%s/-", mCurrentBalance));
                setWalletBalanceVisibility("RWALLET".equals(mPaymentType) ? View.VISIBLE : View.GONE);
            } else {
                mCurrentBalance = null;
                setWalletBalanceVisibility(View.GONE);
            }
            // Recorded last, only after every field parsed, so a reply that fails in parsing never
            // counts as the fare for these inputs.
            mViewModel.setFareInputsOnSuccess(sentInputs);
        } catch (Exception e) {
            hideFare();
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
        }
    }

    // ------------------------------------------------------------------ booking

    /**
     * A wallet payment larger than the balance offers a recharge or another payment type; true
     * means the dialog took over the click.
     */
    boolean isSomeThingRequiredForLowBalance() throws Exception {
        // Returns false unless the user is logged in, pays by wallet, both amounts are known and
        // the fare exceeds the balance: a fare of 30.00 against 25.50 opens the dialog and returns
        // true, while 25.50 against 25.50 returns false.
        try {
            if (mFare == null || mCurrentBalance == null || !HelpingClass.isLoggedIn(this) || !"RWALLET".equals(mPaymentType)
                    || Double.parseDouble(mFare) <= Double.parseDouble(mCurrentBalance)) {
                return false;
            }
            // The dialog cannot be dismissed without choosing, so the click waits on the user's
            // choice.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.wallet_dialog);
            ((TextView) dialog.findViewById(R.id.textView_lowbal)).setText(String.format(Locale.US, "%s%s/-",
                    getString(R.string.rwallet_balance_text), new BigDecimal(mCurrentBalance)));
            ((TextView) dialog.findViewById(R.id.textView_lowbal_fare)).setText(String.format(Locale.US, "%s%s/-",
                    getString(R.string.fare_text), new BigDecimal(mFare)));
            dialog.findViewById(R.id.btn_other_payments).setOnClickListener(v -> {
                // Switching the pay type fetches the fare again for the other payment type.
                mBinding.NbPaytype.setSelection(1);
                HelpingClass.makeToast(this, getString(R.string.now_you_can_pay_using), Toast.LENGTH_LONG).show();
                dialog.cancel();
            });
            // A recharge opens only when online; its result comes back as RC_RWALLET_RECHARGE,
            // which fetches the fare again for the new balance.
            dialog.findViewById(R.id.btn_rech_rwallet).setOnClickListener(v -> {
                if (GlobalClass.isConnected(this)) {
                    Intent intent = new Intent(this, WebViewCallsActivity.class);
                    intent.putExtra("flag", 4);
                    launcherRCRWalletRch.launch(intent);
                } else {
                    new DialogBox(this, getString(R.string.no_internet_title_text), getString(R.string.internet_connection_alert), 'P');
                }
                dialog.cancel();
            });
            if (!isFinishing()) {
                dialog.show();
            }
            return true;
        } catch (Exception e) {
            // Any failure, such as an amount that is not a number, reaches the caller as an
            // exception carrying the generic error text.
            throw new Exception(getString(R.string.something_went_wrong_alert_text));
        }
    }

    /**
     * The same ticket booked in the last ten minutes is flagged by the fare reply; the user may
     * book again or look at the bookings.
     */
    void bookJrnyTicketAfterStatusCheck() {
        // Nothing is booked without a current fare, for example after hideFare or a failed fare
        // reply.
        if (mFare == null) {
            return;
        }
        // A booking status of 0, or the booking started after a QR scan, goes straight on; any
        // other status asks whether to book the same ticket again.
        if (ticketBookStatus == 0 || isQRTicketFlowRunOnce) {
            bookJourneyTicket();
        } else {
            // Status 1 points the user to the booking history; any other non-zero status points to
            // the ticket view.
            String status = getString(ticketBookStatus == 1 ? R.string.check_booking_id_text : R.string.check_tkt_text);
            new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.tkt_already_booked_title_text),
                    getString(R.string.booked_same_ticket_in_10_min_alert_text), getString(R.string.book_again_title_text), null,
                    status, (view, dialog) -> {
                        dialog.cancel();
                        bookJourneyTicket();
                    }, null, (view, dialog) -> {
                        dialog.cancel();
                        Intent mainMenuIntent = new Intent(this, MainMenuActivity.class);
                        mainMenuIntent.putExtra(getString(ticketBookStatus == 1 ? R.string.callForBookingHistory : R.string.callForShowTicket), true);
                        mainMenuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainMenuIntent);
                        finish();
                    }, false, true);
        }
    }

    /**
     * The checks run in order and the first that applies wins: root check (only when the threshold
     * is not 0), fare error message, connection, login, paper-ticket prompt, confirmation message,
     * and finally the booking itself. The root check and the error message both close the screen.
     */
    private void bookJourneyTicket() {
        if (isRooted() && Integer.parseInt(mGpsDistanceThreshold) != 0) {
            new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.book_tkt_text),
                    getString(R.string.rooted_device_alert_message) + setmessage, null, null, getString(R.string.ok_text), null, null,
                    (view, dialog) -> {
                        dialog.cancel();
                        finishWithReturnValue();
                    }, false, true);
        } else if (mJourneyFare != null && mJourneyFare.getErrorMessage() != null && !mJourneyFare.getErrorMessage().trim().equals("null")
                && !mJourneyFare.getErrorMessage().trim().isEmpty()) {
            new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.alert_title),
                    mJourneyFare.getErrorMessage(), null, null, getString(R.string.ok_text), null, null, (view, dialog) -> {
                        dialog.cancel();
                        finishWithReturnValue();
                    }, false, true);
        } else if (!GlobalClass.isConnected(this)) {
            HelpingClass.showDialogDefault(getString(R.string.internet_connection_alert), getString(R.string.book_tkt_text),
                    getString(R.string.ok_text), "", 4, this);
        } else if (!HelpingClass.isLoggedIn(this)) {
            // Login starts from here; on return onRestart shows the balance from the login without
            // a new fare request.
            HelpingClass.loginToProceedFurtherWithData(this, bookingMode);
        } else if (!UtsApplication.getSharedData(this).getQRTktFlag() && getString(R.string.paper).equals(getIntent().getStringExtra("UTSTKTTYPE"))
                && HelpingClass.isTimeForPrompt()) {
            // The paper-ticket prompt appears only outside the QR flow, for paper tickets, when
            // HelpingClass.isTimeForPrompt allows it, and it names the available print terminal.
            new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.alert_title),
                    getString(R.string.print_paper_ticket_alert, UtilFileKt.getAvailableTerminal(this, "")),
                    getString(R.string.cancel_text), null, getString(R.string.book_tkt_text),
                    (view, dialog) -> dialog.cancel(), null, (view, dialog) -> {
                        dialog.cancel();
                        bookJourneyTicketNow();
                    }, false, true);
        } else if (!TextUtils.isEmpty(mConfirmMsg.trim())) {
            new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), mConfirmMsg,
                    getString(R.string.cancel_text), null, getString(R.string.book_tkt_text),
                    (view, dialog) -> dialog.cancel(), null, (view, dialog) -> {
                        dialog.cancel();
                        bookJourneyTicketNow();
                    }, false, true);
        } else {
            bookJourneyTicketNow();
        }
    }

    /**
     * Paper tickets paid from the wallet book at once; paperless tickets first take a GPS fix
     * (getLocation continues); every other case goes to the payment options.
     */
    private void bookJourneyTicketNow() {
        // Paper tickets paid by wallet book at once; paperless tickets need a GPS reading first;
        // every other case goes to the payment options.
        String ticketType = getIntent().getStringExtra("UTSTKTTYPE");
        if (getString(R.string.paper).equals(ticketType) && "RWALLET".equals(mPaymentType)) {
            bookTicket(null);
        } else if (getString(R.string.paperless).equals(ticketType)) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // A device without GPS cannot book paperless, and mock location settings block the
            // booking before any reading is taken.
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
                HelpingClass.showDialogDefault(getString(R.string.dev_not_having_gps_alert_message),
                        getString(R.string.gps_provider_not_found), getString(R.string.ok_text), "", 5, this);
            } else if (HelpToGetRealLocation.isMockSettingsON(getApplicationContext())) {
                HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message),
                        getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text), "", 3, this);
            } else if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Reset so getLocation accepts the coming reading; it ignores readings while the
                // guard is non-zero.
                mCountClick = 0;
                HelpToGetRealLocation.isAppsWithMockPermissionAvailable = HelpToGetRealLocation.isAppsWithMockPermissionAvailable(this);
                // Starts both location sources; the first usable reading arrives in getLocation,
                // which stops them.
                new AsyncTaskLocation(this, getCurrentLocation, getLocationOnlyGPS).execute(R.string.ONLY_GPS);
                getLocationOnlyGPS.execute(HelpToGetRealLocation.isAppsWithMockPermissionAvailable);
            } else {
                // Asks the user to turn GPS on; the helper reports back through getGPSStatus, and
                // an OK result under RC_GPS runs this method again.
                HelpToGetRealLocation.enableDeviseGPS(this);
            }
        } else {
            callTerm();
        }
    }

    @Override
    public void getGPSStatus(IntentSenderRequest intentSenderRequest) {
        // The resolution's result returns as RC_GPS, and RESULT_OK there starts
        // bookJourneyTicketNow again.
        launcherGPS.launch(intentSenderRequest);
    }

    /**
     * A paperless booking goes on with the fix; after a QR scan the fix must lie within the QR
     * distance and speed limits of the scanned station.
     */
    @Override
    public void getLocation(Location location, String flag) {
        // Updates are stopped before the reading is examined, so no later reading arrives; a null
        // reading or a booking already under way ends here.
        try {
            AsyncTaskLocation.setResetFlag(1);
            getCurrentLocation.stopUpdates();
            try {
                getLocationOnlyGPS.unregisterAllListeners();
            } catch (Exception e) {
                Timber.d("BookJrnySinglePageActivity : " + e.getMessage());
            }
            if (location == null || mCountClick != 0) {
                return;
            }
            // Only the fake-location and accurate-location flags are acted on; any other flag does
            // nothing.
            if (flag.equals(getString(R.string.HAS_FAKE_LOCATION))) {
                HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message),
                        getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text), "", 3, this);
            } else if (flag.equals(getString(R.string.FINE_ACCURATE_LOCATION))) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                gpsAccuracy = location.getAccuracy();
                speed = location.getSpeed();
                // In the QR flow the reading must be under the saved maximum distance (default
                // 1000 metres) from the scanned station and the speed must not exceed the saved
                // maximum (default 3 metres per second); a reading 1200 metres away closes the
                // screen.
                if (UtsApplication.getSharedData(this).getQRTktFlag()) {
                    JSONArray qrLocation = UtsApplication.getSharedData(this).getQRLocation();
                    float[] distance = new float[3];
                    // distanceBetween needs a result array of at least one element and writes the
                    // distance in metres to index 0, the only value used here.
                    Location.distanceBetween(latitude, longitude, Double.parseDouble(qrLocation.getString(0)),
                            Double.parseDouble(qrLocation.getString(1)), distance);
                    if (distance[0] >= Double.parseDouble(UtsApplication.getSharedData(this).getStringVar(R.string.maxQRBookDistance, "1000"))
                            || speed > Double.parseDouble(UtsApplication.getSharedData(this).getStringVar(R.string.maxQRSpeed, "3"))) {
                        new DialogBox(this, getString(R.string.qr_tkt_title_text), getString(R.string.it_seems_that_u_r_away_from_tkt_booking_station), 'C')
                                .setmFinishFlag(true);
                        return;
                    }
                } else {
                    // Outside the QR flow the reading is saved as the post-QR location with its
                    // flag set; getBookingLocation reads it back only when the booking mode is 4.
                    UtsApplication.getSharedData(this).saveLocationAfterQR(String.valueOf(latitude), String.valueOf(longitude),
                            String.valueOf(gpsAccuracy), true);
                }
                // The wallet books directly; other payment types go to the payment options, which
                // send this reading along.
                if ("RWALLET".equals(mPaymentType)) {
                    bookTicket(null);
                } else {
                    callTerm();
                }
            }
        } catch (Exception e) {
            Timber.d("BookJrnySinglePageActivity : " + e.getMessage());
        }
    }

    private boolean isConcessionBooking() {
        return getSelectedConcessionCode() != null;
    }

    /**
     * As a side effect the QR ticket flag switches bookingMode to 4; the location is "0","0","0"
     * unless the mode is 4 and a post-QR location is saved.
     */
    private List<String> getBookingLocation() {
        if (UtsApplication.getSharedData(this).getQRTktFlag()) {
            bookingMode = 4;
        }
        List<String> location = new ArrayList<>(Arrays.asList("0", "0", "0"));
        if (bookingMode == 4 && UtsApplication.getSharedData(this).getLocationAfterQRFlag()) {
            try {
                JSONArray locationAfterQR = UtsApplication.getSharedData(this).getLocationAfterQR();
                location = new ArrayList<>(Arrays.asList(locationAfterQR.getString(0), locationAfterQR.getString(1), locationAfterQR.getString(2)));
            } catch (JSONException e) {
                Timber.d("BookJrnySinglePageActivity : " + e.getMessage());
            }
        }
        return location;
    }

    /**
     * A fare of 0, for example "0.00", is sent as CASH; any higher fare uses the payment type of
     * the last fare.
     */
    private String getPaymentCode() {
        return Double.parseDouble(mFare) > 0 ? mPaymentType : "CASH";
    }

    /**
     * Builds the ordinary booking from the user fields, the intent extras, the spinner codes, the
     * last fare and reading, the saved wallet and uPass values, and the booking location; both
     * senior counts are sent as "0".
     */
    private Journey getJourneyData() {
        List<String> location = getBookingLocation();
        return new Journey(UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number),
                UtsApplication.getSharedData(this).getIMEI(0),
                UtsApplication.getSharedData(this).getStringVar(R.string.global_appCode),
                String.valueOf(UtsApplication.getSharedData(this).getIntVar(R.string.sessionID)),
                getIntent().getStringExtra("src_stn"), getIntent().getStringExtra("dstn_stn"), getIntent().getStringExtra("via"),
                getIntent().getStringExtra("RouteId"), Util.getCodeFromName(mBinding.NbClass), Util.getCodeFromName(mBinding.NbTraintype),
                Util.getCodeFromName(mBinding.NbTicketType), Util.currentDate(),
                Util.getCodeFromName(mBinding.NbAdult), Util.getCodeFromName(mBinding.NbChild), "0", "0",
                mFare, getPaymentCode(), latitude, longitude, gpsAccuracy, speed,
                String.valueOf(Build.VERSION.SDK_INT), String.valueOf(bookingMode),
                "0", "0", "0", "0", "0", "0", "0", "0",
                GSTPassengerName, GSTIN,
                Double.parseDouble(location.get(0)), Double.parseDouble(location.get(1)), Double.parseDouble(location.get(2)),
                UtsApplication.getSharedData(this).getGPSSearchMode(),
                UtsApplication.getSharedData(this).getStringVar(R.string.registrationID),
                getIntent().getStringExtra("srcname"), getIntent().getStringExtra("dstnname"), getZone(),
                getString(R.string.osType), Login.getFCMId(this), Build.MANUFACTURER, Build.MODEL,
                UtsApplication.getSharedData(this).getStringVar(R.string.uPassCertNumber, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.uPassMobNumber, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.uPassPsgName, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.uPassId, "0"),
                "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                UtsApplication.getSharedData(this).getStringVar(R.string.rwalletMigrationFlag, "-1"),
                UtsApplication.getSharedData(this).getStringVar(R.string.chargeableAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.bonusCreditAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.bonusDebitAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.tktTypeIDRWallet, "0"), "0",
                " ", " ", JourneyFareResponse.INSTANCE.getCapacityEnabledFlag(this));
    }

    /**
     * Builds the concession booking; a senior concession moves the adults into the senior field
     * and sends 0 adults and 0 children, so 2 adults under SRCTZW give seniorWomen "2".
     */
    private JourneyConcession getJourneyConcessionData() {
        List<String> location = getBookingLocation();
        String concessionCode = getSelectedConcessionCode();
        String adult = Util.getCodeFromName(mBinding.NbAdult);
        String seniorMen = "0", seniorWomen = "0", noOfAdult = adult, noOfChild = Util.getCodeFromName(mBinding.NbChild);
        if ("SRCTZN".equals(concessionCode)) {
            seniorMen = adult;
            noOfAdult = "0";
            noOfChild = "0";
        } else if ("SRCTZW".equals(concessionCode)) {
            seniorWomen = adult;
            noOfAdult = "0";
            noOfChild = "0";
        }
        // Defaults for the pass fields, "0" for numbers and a single space for text, are sent
        // unless a pass was validated.
        String concessionPassNumber = "0", paymentValue = "0", fareChargedPercentage = "0", transactionId = "0", routeKms = "0";
        String otp = " ", validationFlag = " ", validationMessage = " ", berthClassI = " ", berthClassII = " ";
        String employeeName = " ", personalMobileNumber = " ", passType = " ";
        if (isConcessionTypeOtherThanSC && mPassValidationInput != null && mPassValidationOutput != null) {
            concessionPassNumber = String.valueOf(mPassValidationInput.getPassengerUniquePassNumber());
            paymentValue = String.valueOf(mPassValidationOutput.getPaymentValue());
            fareChargedPercentage = String.valueOf(mPassValidationOutput.getFareChargedPercentage());
            transactionId = String.valueOf(mPassValidationOutput.getTransactionId());
            // The route distance is cut to whole kilometres, so 12.7 is sent as 12.
            routeKms = String.valueOf((int) mPassValidationInput.getRouteKms());
            otp = mPassValidationInput.getOtp();
            validationFlag = mPassValidationOutput.getFlag();
            validationMessage = mPassValidationOutput.getMessage();
            berthClassI = mPassValidationOutput.getBerthClassI();
            berthClassII = mPassValidationOutput.getBerthClassII();
            employeeName = mPassValidationOutput.getEmployeeName();
            personalMobileNumber = mPassValidationOutput.getPersonalMobileNumber();
            passType = mPassValidationOutput.getPassType();
        }
        // The escort count is sent only while the escort row is visible, otherwise "0".
        return new JourneyConcession(UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number),
                UtsApplication.getSharedData(this).getIMEI(0),
                UtsApplication.getSharedData(this).getStringVar(R.string.global_appCode),
                String.valueOf(UtsApplication.getSharedData(this).getIntVar(R.string.sessionID)),
                getIntent().getStringExtra("src_stn"), getIntent().getStringExtra("dstn_stn"), getIntent().getStringExtra("via"),
                getIntent().getStringExtra("RouteId"), Util.getCodeFromName(mBinding.NbClass), Util.getCodeFromName(mBinding.NbTraintype),
                Util.getCodeFromName(mBinding.NbTicketType), Util.currentDate(),
                noOfAdult, noOfChild, seniorMen, seniorWomen,
                mFare, getPaymentCode(), latitude, longitude, gpsAccuracy, speed,
                String.valueOf(Build.VERSION.SDK_INT), String.valueOf(bookingMode),
                "0", "0", "0", "0", "0", "0", "0", "0",
                GSTPassengerName, GSTIN,
                Double.parseDouble(location.get(0)), Double.parseDouble(location.get(1)), Double.parseDouble(location.get(2)),
                UtsApplication.getSharedData(this).getGPSSearchMode(),
                UtsApplication.getSharedData(this).getStringVar(R.string.registrationID),
                getIntent().getStringExtra("srcname"), getIntent().getStringExtra("dstnname"), getZone(),
                mBinding.llEscort.getVisibility() == View.VISIBLE ? Util.getCodeFromName(mBinding.NbEscort) : "0",
                concessionCode, concessionPassNumber, "0", "0", paymentValue, "0", "0", "0",
                String.valueOf(UtsApplication.getSharedData(this).getIntVar(R.string.idCardFlag)),
                fareChargedPercentage, transactionId, routeKms, concessionPassNumber, otp, validationFlag, validationMessage,
                berthClassI, berthClassII, employeeName, personalMobileNumber, passType, paymentValue,
                getString(R.string.osType), Login.getFCMId(this), Build.MANUFACTURER, Build.MODEL,
                UtsApplication.getSharedData(this).getStringVar(R.string.uPassCertNumber, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.uPassMobNumber, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.uPassPsgName, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.uPassId, "0"),
                "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                UtsApplication.getSharedData(this).getStringVar(R.string.rwalletMigrationFlag, "-1"),
                UtsApplication.getSharedData(this).getStringVar(R.string.chargeableAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.bonusCreditAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.bonusDebitAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.tktTypeIDRWallet, "0"), "0",
                " ", " ", JourneyFareResponse.INSTANCE.getCapacityEnabledFlag(this));
    }

    /**
     * Opens the payment options with what the payment page needs: the '#'-joined payment fields
     * ("str"), the fare and the booking, which the page saves before paying.
     */
    private void callTerm() {
        // Opens the payment options; the payment page needs the '#'-joined payment fields, the
        // fare, and the booking as JSON, built as a concession or ordinary booking.
        try {
            // Read before the string is built, so in the QR flow bookingMode is already 4 when it
            // is written into the fields.
            List<String> location = getBookingLocation();
            String str = getUserFields() + "#" + getIntent().getStringExtra("src_stn") + "#" + getIntent().getStringExtra("dstn_stn") +
                    "#2#" + mFare + "#" + getPaymentCode() + "#" + latitude + "#" + longitude + "#" + gpsAccuracy + "#" + speed + "#" +
                    Build.VERSION.SDK_INT + "#" + bookingMode + "#" + location.get(0) + "#" + location.get(1) + "#" + location.get(2) +
                    "#" + UtsApplication.getSharedData(this).getGPSSearchMode();
            Intent intent = new Intent(this, PaymentOptionsActivity.class);
            intent.putExtra("flag", 5);
            intent.putExtra("str", str);
            intent.putExtra("Callclass", "book");
            intent.putExtra("bookingfare", mFare);
            intent.putExtra("extra_booking_data", isConcessionBooking()
                    ? getJourneyConcessionData().getSavedBooking().toJson(this) : getJourneyData().getSavedBooking().toJson(this));
            launcherRCFive.launch(intent);
        } catch (ActivityNotFoundException e) {
            HelpingClass.finishActivity(this);
        }
    }

    /**
     * Books with the wallet (paymentResult null) or with the gateway's result, once per tap.
     */
    private void bookTicket(Intent paymentResult) {
        // A second tap while a booking is under way is ignored; onBookingResponse resets the guard
        // when the reply comes.
        if (mCountClick != 0) {
            return;
        }
        mCountClick++;
        // In the QR flow the booking is sent as mode 4 and the saved station position is cleared
        // before the request goes out.
        if (UtsApplication.getSharedData(this).getQRTktFlag()) {
            bookingMode = 4;
            UtsApplication.getSharedData(this).saveQRLocation("0", "0", false);
        }
        mViewModel.onLoadStart();
        HelpingClass.resetBookingHistoryBackUpFlag(this);
        if (isConcessionBooking()) {
            JourneyConcession journeyConcession = getJourneyConcessionData();
            // The gateway's result extras are copied onto the booking; a missing string extra
            // becomes the text "null" through String.valueOf, and a missing payment status becomes
            // 9.
            if (paymentResult != null) {
                journeyConcession.setPaymentMode(String.valueOf(paymentResult.getStringExtra("paymentMode")));
                journeyConcession.setCpgTxnID(String.valueOf(paymentResult.getStringExtra("cpgTxnID")));
                journeyConcession.setBankReferenceNo(String.valueOf(paymentResult.getStringExtra("bankReferenceNo")));
                journeyConcession.setReferenceID(String.valueOf(paymentResult.getStringExtra("referenceID")));
                journeyConcession.setPaymentConfirmTime(String.valueOf(paymentResult.getStringExtra("paymentConfirmTime")));
                journeyConcession.setPaymentStatus(String.valueOf(paymentResult.getIntExtra("paymentStatus", 9)));
                journeyConcession.setCpgErrorMessage(String.valueOf(paymentResult.getStringExtra("cpgErrorMessage")));
                journeyConcession.setBankDeductedAmount(String.valueOf(paymentResult.getStringExtra("bankDeductedAmount")));
            }
            // The Kotlin callback must return Unit, so the lambda returns Unit.INSTANCE after
            // handling the reply.
            JourneyConcession.Companion.bookJourneyConcessionTicket(this, journeyConcession, (result, code, extras) -> {
                onBookingResponse(result);
                return Unit.INSTANCE;
            });
        } else {
            Journey journey = getJourneyData();
            if (paymentResult != null) {
                journey.setPaymentMode(String.valueOf(paymentResult.getStringExtra("paymentMode")));
                journey.setCpgTxnID(String.valueOf(paymentResult.getStringExtra("cpgTxnID")));
                journey.setBankReferenceNo(String.valueOf(paymentResult.getStringExtra("bankReferenceNo")));
                journey.setReferenceID(String.valueOf(paymentResult.getStringExtra("referenceID")));
                journey.setPaymentConfirmTime(String.valueOf(paymentResult.getStringExtra("paymentConfirmTime")));
                journey.setPaymentStatus(String.valueOf(paymentResult.getIntExtra("paymentStatus", 9)));
                journey.setCpgErrorMessage(String.valueOf(paymentResult.getStringExtra("cpgErrorMessage")));
                journey.setBankDeductedAmount(String.valueOf(paymentResult.getStringExtra("bankDeductedAmount")));
            }
            Journey.Companion.bookJourneyTicket(this, journey, (result, code, extras) -> {
                onBookingResponse(result);
                return Unit.INSTANCE;
            });
        }
        // Cleared once the request has been sent; the booking data built above already holds the
        // location.
        UtsApplication.getSharedData(this).saveLocationAfterQR("0", "0", "0", false);
    }

    /**
     * A booked ticket's blob is checked against its hash, stored for paperless tickets (with
     * geofences at both stations) and shown on the booked screen. Code -2 at a QR-enabled station
     * offers booking by scanning the station's QR code.
     */
    private void onBookingResponse(String response) {
        // Ends the loading state and resets the click guard on every reply, so a failed booking
        // can be tried again.
        mViewModel.onLoadComplete();
        mCountClick = 0;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String respMsg = jsonObject.getString("respMessage");
            int respCode = jsonObject.getInt("respCode");
            if (respCode != 0 || !respMsg.equalsIgnoreCase("success")) {
                // The QR retry needs a QR flag of 2 or 3 for the source station, a respCode of -2,
                // and no earlier retry on this screen.
                int isQrAvailable = UtsApplication.getStationDbInstance(this).wifiQRAvailabilityFlag(getIntent().getStringExtra("src_stn").trim(), false);
                if ((isQrAvailable == 2 || isQrAvailable == 3) && !isQRTicketFlowRunOnce && respCode == -2) {
                    isQRTicketFlowRunOnce = true;
                    HelpingClass.getQRConstants(getIntent().getStringExtra("src_stn"), this);
                    new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.book_tkt_text), respMsg,
                            getString(R.string.exit_text), null, getString(R.string.book_using_qr_code),
                            (view, dialog) -> {
                                dialog.cancel();
                                finishWithReturnValue();
                            }, null, (view, dialog) -> {
                                dialog.cancel();
                                // Lets onPermissionGranted open the scanner if the camera
                                // permission is granted only after this request.
                                isTryingForQR = true;
                                if (!isPermissionsGrantedWithCamera(this)) {
                                    requestPermitWithCamera(this);
                                } else {
                                    launcherRCQrScan.launch(UtilFileKt.getScanOptions());
                                }
                            }, false, true);
                    return;
                }
                // Any other failure clears the QR station position and closes the screen after the
                // message.
                UtsApplication.getSharedData(this).saveQRLocation("0", "0", false);
                new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.book_tkt_text), respMsg, null, null,
                        getString(R.string.ok_text), null, null, (view, dialog) -> {
                            dialog.cancel();
                            finishWithReturnValue();
                        }, false, true);
                return;
            }
            // The booking saved for the payment page is cleared once the booking is confirmed.
            SaveBooking.Companion.clearBookingData(this);
            String encrypted = jsonObject.getString("encrypted");
            // With '#' at index 40, the ticket key is characters 0–4 plus 41–45; the hash of
            // characters 0–45 must equal the text from index 47 on, and characters 5–39 are the
            // part decrypted.
            String ticketKey = encrypted.substring(0, 5) + encrypted.substring(encrypted.indexOf("#") + 1, encrypted.indexOf("#") + 6);
            if (!encrypted.substring(encrypted.indexOf("#") + 7).equals(HashGenerator.getHashValue(encrypted.substring(0, encrypted.indexOf("#") + 6)))) {
                new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.book_tkt_text),
                        getString(R.string.error_in_rec_tkt_resp_text), null, null, getString(R.string.ok_text), null, null,
                        (view, dialog) -> {
                            dialog.cancel();
                            finishWithReturnValue();
                        }, false, true);
                return;
            }
            String result = Decryption.WSDecrypt(encrypted.substring(5, encrypted.indexOf("#")),
                    UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number), ticketKey);
            String message;
            // Mode 1 only shows the paper ticket message; mode 3 stores the ticket; modes 2 and 4
            // store it and set geofences at both stations; any other mode shows the plain booked
            // message.
            if (bookingMode == 1) {
                message = getString(R.string.jrny_book_paper_ticket_alert_message);
            } else if (bookingMode == 3) {
                HelpingClass.commitData(db, encrypted);
                message = getString(R.string.jrny_book_activate_alert_message);
            } else if (bookingMode == 2 || bookingMode == 4) {
                HelpingClass.commitData(db, encrypted);
                message = getString(R.string.paperless_tkt_alert_message);
                GeofenceHelper.prepareAndCreateGeofence(getIntent().getStringExtra("src_stn"), this);
                GeofenceHelper.prepareAndCreateGeofence(getIntent().getStringExtra("dstn_stn"), this);
            } else {
                message = getString(R.string.tkt_booked_alert_message);
            }
            // The booked screen returns under RC_BOOKED, and a result of 1 with returnValue 1
            // closes this screen as well.
            Intent intent = new Intent(this, JrnyTicketBookedActivity.class);
            intent.putExtra("Result", result);
            intent.putExtra("routeid", getIntent().getStringExtra("RouteId"));
            intent.putExtra("srccode", getIntent().getStringExtra("src_stn"));
            intent.putExtra("dstncode", getIntent().getStringExtra("dstn_stn"));
            intent.putExtra("gpsDistanceThreshold", mGpsDistanceThreshold);
            intent.putExtra("UTSTKTTYPE", getIntent().getStringExtra("UTSTKTTYPE"));
            intent.putExtra("bookingMode", bookingMode);
            intent.putExtra("message", message);
            launcherRCFour.launch(intent);
        } catch (Exception e) {
            // Any error in reading the reply closes the screen after the generic alert.
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }
    }

    /**
     * Only the QR code of the journey's own source station is accepted; its position becomes the
     * reference point of the location check.
     */
    private void onQrScanned(String contents) {
        // The decrypted text is split on ':' and the second part is the station code; text with
        // fewer than two parts lands in the catch and only shows the toast.
        try {
            String[] strings = Decryption.decrypt(contents).split(":");
            String stationCode = strings[1].toUpperCase(Locale.US).trim();
            // A match saves the station's position with the QR flag on and books again; with
            // isQRTicketFlowRunOnce set the duplicate-ticket dialog is skipped.
            if (stationCode.equals(getIntent().getStringExtra("src_stn").trim())) {
                LatLng latLng = DBSQLiteAssetHelper.getInstance(this).getLatLngForStation(stationCode);
                UtsApplication.getSharedData(this).saveQRLocation(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), true);
                bookJrnyTicketAfterStatusCheck();
            } else {
                UtsApplication.getSharedData(this).saveQRLocation("0", "0", false);
                HelpingClass.makeToast(this, R.string.kindly_scan_valid_qr_code, Toast.LENGTH_LONG).show();
                HelpingClass.finishActivity(this);
            }
        } catch (Exception e) {
            Timber.d("BookJrnySinglePageActivity : " + e.getMessage());
            HelpingClass.makeToast(this, R.string.kindly_scan_valid_qr_code, Toast.LENGTH_LONG).show();
        }
    }

    // ------------------------------------------------------------------ device checks

    /**
     * Paper tickets skip the root check.
     */
    public boolean isRooted() {
        // Paper tickets return false before any check; the Superuser file check, then findBinary,
        // then the which-su commands if findBinary throws, each can return true.
        if (getString(R.string.paper).equals(getIntent().getStringExtra("UTSTKTTYPE"))) {
            return false;
        }
        if (new File("/system/app/Superuser.apk").exists()) {
            setmessage = "MESID:UTS01";
            return true;
        }
        try {
            return findBinary("su");
        } catch (Exception e) {
            return canExecuteCommand("/system/xbin/which su") || canExecuteCommand("/system/bin/which su")
                    || canExecuteCommand("which su");
        }
    }

    /**
     * Returns true as soon as the process starts without an exception; the exit status and output
     * are not read.
     */
    private static boolean canExecuteCommand(String command) {
        try {
            Runtime.getRuntime().exec(command);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Looks for the binary in eight fixed directories and stops at the first match, such as
     * /system/xbin/su, after setting the alert suffix.
     */
    public static boolean findBinary(String binaryName) {
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/",
                "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        for (String where : places) {
            if (new File(where + binaryName).exists()) {
                setmessage = "MESID:UTS02";
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ results

    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RC_PAYMENT:
                // A payment OK books with the gateway's result; a cancel carrying a response
                // message shows it and closes the screen, while a cancel without one leaves the
                // screen open.
                if (resultCode == Activity.RESULT_OK) {
                    bookTicket(data);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    if (data != null && data.hasExtra(BookJrnyTicketActivity.KEY_RESP_MESSAGE)) {
                        new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.book_tkt_text),
                                data.getStringExtra(BookJrnyTicketActivity.KEY_RESP_MESSAGE), null, null, getString(R.string.ok_text),
                                null, null, (view, dialog) -> {
                                    dialog.cancel();
                                    finishWithReturnValue();
                                }, false, true);
                    }
                }
                break;
            case RC_TRAVEL_PASS:
                // A chosen travel pass fills the beneficiary id and fetches the fare again; a
                // cancel or missing pass changes nothing.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    UPass uPass = data.getParcelableExtra("U_PASS");
                    if (uPass != null) {
                        mBinding.benIDEt.setText(uPass.getBeneficiaryId());
                        setSelectedFareInputs();
                    }
                }
                break;
            case RC_GPS:
                // GPS turned on through the resolution restarts the paperless booking step; a
                // refusal leaves the booking stopped.
                if (resultCode == Activity.RESULT_OK) {
                    bookJourneyTicketNow();
                }
                break;
            case RC_RWALLET_RECHARGE:
                // The balance changed; the fare reply carries the new one.
                doFareCall();
                break;
            default:
                break;
        }
        // A finished booking comes back as result 1 with returnValue 1 and closes this screen too.
        if (requestCode != RC_GPS && resultCode == 1 && data != null && data.getIntExtra("returnValue", 2) == 1) {
            finishWithReturnValue();
        }
    }
}
