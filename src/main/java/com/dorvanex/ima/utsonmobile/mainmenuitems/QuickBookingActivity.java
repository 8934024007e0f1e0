/*
 * Lists the user's stored quick-booking routes from the station database, either the paperless or
 * the paper set depending on a boolean extra, and turns a tap on one route into a ticket booking.
 * A tap saves the source station's zone; in paperless mode it first gets a GPS fix and checks that
 * the source station is among the nearby stations, while paper mode goes straight on. fareCall
 * copies the route into fields, may ask for GST details, and sends an enquiry-parameters request
 * (wsFlag 3). That reply either opens NormalBooking1Activity or, if the route's types are allowed,
 * sends a fare request (wsFlag 2) built from the saved pendingEncData; the fare reply opens
 * BookJrnyTicketActivity. A child screen that returns resultCode 1 with returnValue 1 makes this
 * screen finish with the same result, so the whole chain closes.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.adapters.QuickBookingADP;
import com.dorvanex.ima.utsonmobile.gettersetters.JourneyFare;
import com.dorvanex.ima.utsonmobile.gettersetters.QuickBookingGS;
import com.dorvanex.ima.utsonmobile.gettersetters.RouteGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketActivity;
import com.dorvanex.ima.utsonmobile.journeybooking.NormalBooking1Activity;
import com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes.FTRAdapter;
import com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes.FTRListItem;
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity;
import com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt;
import com.dorvanex.ima.utsonmobile.token.TokenCall;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.generalclasses.UtilFileKt;
import com.dorvanex.uts.location.AsyncTaskLocation;
import com.dorvanex.uts.location.GetCurrentLocation;
import com.dorvanex.uts.location.GetLocationOnlyGPS;
import com.dorvanex.uts.location.HelpToGetRealLocation;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Acts as the listener for route taps, location fixes, GPS-enable requests, location-settings
 * launches, web-service replies and registered activity results; each callback feeds the booking
 * chain described above.
 */
public class QuickBookingActivity extends QRBaseActivity implements InterFaceClass.LocationInterface, FTRAdapter.OnItemClickListener, PermissionReqActivity.ServiceResponseListener, ActivityResultListener, InterFaceClass.LocationSettings {

    private static final String PROPERTY_ID = "UA-00000000-0";
    /**
     * The key is a literal plus the simple class name, and both newIntent and onCreate build it
     * the same way, so only this class writes and reads this extra.
     */
    private static final String EXTRA_PAPERLESS_ENABLED = "extra_paperless_enabled" + QuickBookingActivity.class.getSimpleName();
    /**
     * The route values are copied from the tapped FTRListItem in fareCall; fare and currentBalance
     * come from the fare reply. Call_Book and launchNormalBooking1 read them all back when
     * building the next screen's intent.
     */
    private String src, dstn, adult, child, tktclass, via, tkttype, traintype, routeid, currentBalance, fare, srcname, dstnname;
    private String confirmMsg = "";
    /**
     * bookingMode holds the localized paper or paperless string set in doOnPaperOrPaperless.
     * doOnItemClick and the reply handlers compare it with equals, and the adapter only gets its
     * routes in that same call, so a tap on a route always finds it set.
     */
    private String gpsDistanceThreshold, bookingMode;
    private GetCurrentLocation getCurrentLocation;
    private GetLocationOnlyGPS getLocationOnlyGPS;
    /**
     * Names the request in flight: 3 for the enquiry-parameters call and 2 for the fare call. It
     * is set before executeTask, and onSuccessResponse picks its branch from it.
     */
    private int wsFlag = 0;
    private String journeyCommenceString = "";
    /**
     * Guards against duplicate requests. fareCall only sends while it is 0, a sent request raises
     * it, and every success or failure reply and onRestart set it back to 0.
     */
    private int mCountClick;
    private EditText mGSTPassengerName, mGSTIN;
    /**
     * Both are reset to a single space before each request and are appended to the fare message as
     * its last two '#' fields.
     */
    private String GSTPassengerName, GSTIN;
    /**
     * Nearby station entries for the current fix. isAvailableInFilteredList compares only the text
     * after each entry's last '-' with a station code.
     */
    private ArrayList<String> filteredStationList;
    private FTRAdapter mFTRAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Only one of the two lists is filled on a given screen, chosen by the paperless extra in
     * onCreate.
     */
    private ArrayList<FTRListItem> mFtrListPaper, mFtrListPaperless;
    /**
     * The three launchers pass request codes 4, 5 and 6 to onRegisteredActivityResult. They are
     * used for the wallet recharge page, the ticket booking screen and normal booking
     * respectively.
     */
    private ActivityResultLauncher<Intent> launcherRcFour;
    private ActivityResultLauncher<Intent> launcherRcFive;
    private ActivityResultLauncher<Intent> launcherRcSix;
    /**
     * Holds the tapped route. The location callback and the parameters reply read it after the tap
     * itself has returned, and doOnItemClick reuses it when it is called again from an activity
     * result.
     */
    private FTRListItem mFTRListItem;
    private int position;
    /**
     * Holds the unencrypted fare message between the two requests: callParamService stores it and
     * callFareAfterParamCall extends it. It stays null until the first request is sent.
     */
    private String pendingEncData = null;

    /**
     * A true isPaperless value makes onCreate load the paperless route set; a false value loads
     * the paper set.
     */
    public static Intent newIntent(AppCompatActivity context, boolean isPaperless) {
        Intent intent = new Intent(context, QuickBookingActivity.class);
        intent.putExtra(EXTRA_PAPERLESS_ENABLED, isPaperless);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_quick_booking);    // set the layout file
        HelpingClass.setupActionBar(R.string.qb_tkt_text, this);
        // Launchers from the Activity Result API must be registered before the activity reaches
        // STARTED, so this has to happen here in onCreate and not in a click handler.
        launcherRcFour = registerActivityForResult(4, this);
        launcherRcFive = registerActivityForResult(5, this);
        launcherRcSix = registerActivityForResult(6, this);
        // launcherGPS and launchLocationSettings are not declared in this class, so they come from
        // the superclass. Request code 1 marks a GPS-enable result and code 201 a
        // location-settings result.
        launcherGPS = registerActivityForGPSResult(1, this);
        launchLocationSettings = registerActivityForResult(201, this);
        mCountClick = 0;
        filteredStationList = new ArrayList<>();
        getCurrentLocation = GetCurrentLocation.getInstance(QuickBookingActivity.this);   // For getting current location
        // getCurrentLocation and getLocationOnlyGPS are both handed to AsyncTaskLocation when a
        // fix is requested, and both are stopped in getLocation.
        getLocationOnlyGPS = GetLocationOnlyGPS.getInstance(QuickBookingActivity.this);
        mRecyclerView = findViewById(R.id.recycler_view);
        mFTRAdapter = new FTRAdapter(this, R.layout.list_item_quick_booking);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mFTRAdapter);
        Intent intent = getIntent();
        // A missing extra reads as false, so the paper route set is the default.
        boolean paperlessEnabled = intent.getBooleanExtra(EXTRA_PAPERLESS_ENABLED, false);
        if (paperlessEnabled) {
            // The LiveData observer is tied to this activity's lifecycle, so each change to the
            // stored routes refreshes the adapter and bookingMode while the screen is active. Null
            // emissions are ignored.
            UtsApplication.getStationDbInstance(this).getQuickBookingRoutes(true, false).observe(this, new Observer<List<FTRListItem>>() {
                @Override
                public void onChanged(List<FTRListItem> arrayList) {
                    if (arrayList != null) {
                        mFtrListPaperless = (ArrayList<FTRListItem>) arrayList;
                        doOnPaperOrPaperless(true);
                    }
                }
            });
        } else {
            UtsApplication.getStationDbInstance(this).getQuickBookingRoutes(false, true).observe(this, new Observer<List<FTRListItem>>() {
                @Override
                public void onChanged(List<FTRListItem> arrayList) {
                    if (arrayList != null) {
                        mFtrListPaper = (ArrayList<FTRListItem>) arrayList;
                        doOnPaperOrPaperless(false);
                    }
                }
            });
        }
    }

    /**
     * Gives the adapter its routes and sets bookingMode to the matching localized label. An empty
     * list also raises a dialog that closes the screen.
     */
    private void doOnPaperOrPaperless(boolean paperless) {
        if (paperless) {
            showPromptOnEmpty(mFtrListPaperless, getString(R.string.no_paperless_ticket_enabled_route_found));
            mFTRAdapter.setArrayList(mFtrListPaperless);
            bookingMode = getString(R.string.paperless);
        } else {
            showPromptOnEmpty(mFtrListPaper, getString(R.string.no_paper_ticket_enabled_route_found));
            mFTRAdapter.setArrayList(mFtrListPaper);
            bookingMode = getString(R.string.paper);
        }
    }

    /**
     * A non-empty list leaves the screen alone. An empty list shows a dialog that cannot be
     * dismissed without its button; OK returns resultCode 1 with returnValue 1 and finishes, which
     * tells the caller to close as well.
     */
    private void showPromptOnEmpty(ArrayList<FTRListItem> list, String message) {
        if (list.isEmpty()) {
            CustomAlertDialog customAlertDialog = new CustomAlertDialog();
            customAlertDialog.createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), message, null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                @Override
                public void onClick(View v, Dialog mDialog) {
                    mDialog.cancel();
                    Intent intent = new Intent();
                    intent.putExtra("returnValue", 1);
                    setResult(1, intent);
                    finish();
                }
            }, false, false);
        }
    }

    /**
     * Using single spaces rather than empty strings means a skipped GST entry still puts a
     * character between the separators, so the message ends "# # ".
     */
    private void initializeGSTIN() {
        GSTPassengerName = " ";
        GSTIN = " ";
    }

    /**
     * Bundles every route, fare and GST value into one BookJrnyTicketActivity intent and launches
     * it on launcherRcFive, the launcher for request code 5. UTSTKTTYPE is the booking-mode label,
     * and ticketBookStatus and journeyFare come from the fare reply. For payment code RWALLET with
     * a fare above the balance, a dialog offers other payments or a wallet recharge instead. For
     * example, fare "25.00" and balance "10.00" give 25.0 > 10.0, which shows that dialog.
     */
    private void Call_Book(final String UTSTKTTYPE, final int ticketBookStatus, JourneyFare journeyFare) {
        final Intent i = new Intent(QuickBookingActivity.this, BookJrnyTicketActivity.class);
        i.putExtra("src", src);
        i.putExtra("dstn", dstn);
        i.putExtra("via", via);
        i.putExtra("routeid", this.routeid);
        i.putExtra("class", tktclass);
        i.putExtra("traintype", traintype);
        i.putExtra("tkttype", tkttype);
        i.putExtra("adult", adult);
        i.putExtra("child", child);
        i.putExtra("fare", this.fare);
        i.putExtra("balance", this.currentBalance);
        i.putExtra("srcname", srcname);
        i.putExtra("dstnname", dstnname);
        i.putExtra("gpsDistanceThreshold", this.gpsDistanceThreshold);
        i.putExtra("confirmMsg", this.confirmMsg);
        i.putExtra("jrnyCommString", this.journeyCommenceString);
        i.putExtra("UTSTKTTYPE", UTSTKTTYPE);
        i.putExtra(getString(R.string.gst_psn_name), GSTPassengerName);
        i.putExtra(getString(R.string.gstinNumber), GSTIN);
        i.putExtra(BookJrnyTicketActivity.TKT_BOOK_STATUS_KEY, ticketBookStatus);
        i.putExtra(BookJrnyTicketActivity.EXTRA_JOURNEY_FARE, journeyFare);
        if (UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.paymentCode).equals("RWALLET")) {
            // Both strings were formatted with the "#0.00" pattern and US symbols in the fare
            // branch, so they always use '.' as the decimal mark and Double.valueOf can parse
            // them.
            if (Double.valueOf(this.fare) > Double.valueOf(this.currentBalance)) {
                final Dialog dialog = new Dialog(QuickBookingActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.wallet_dialog);
                // If a view lookup or the BigDecimal parse fails, the screen finishes. The dialog
                // is still built afterwards, but the isFinishing check below then keeps it from
                // showing.
                try {
                    TextView tv = dialog.findViewById(R.id.textView_lowbal);
                    tv.setText(String.format(Locale.US, "%s%s/-", getString(R.string.rwallet_balance_text), new BigDecimal(currentBalance)));
                    TextView tvFare = dialog.findViewById(R.id.textView_lowbal_fare);
                    tvFare.setText(String.format(Locale.US, "%s%s/-", getString(R.string.fare_text), new BigDecimal(fare)));
                } catch (Exception e) {
                    Timber.d("QuickBookingActivity : " + e.getMessage());
                    finish();
                }
                Button btn1 = dialog.findViewById(R.id.btn_other_payments);
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The intent is final so that this listener can add the OTHERS paytype to
                        // it after Call_Book has returned.
                        i.putExtra("paytype", "OTHERS");
                        dialog.cancel();
                        launcherRcFive.launch(i);
                    }
                });
                Button btn2 = dialog.findViewById(R.id.btn_rech_rwallet);
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (GlobalClass.isConnected(QuickBookingActivity.this)) {
                            Intent intent = new Intent(QuickBookingActivity.this, WebViewCallsActivity.class);
                            intent.putExtra("flag", 4);
                            // The password extra is taken from this screen's own launch intent and
                            // handed on to the recharge page unchanged.
                            intent.putExtra("pwd", getIntent().getStringExtra("pwd"));
                            launcherRcFour.launch(intent);
                        } else
                            new DialogBox(QuickBookingActivity.this, getString(R.string.no_internet_title_text), getString(R.string.internet_connection_alert), 'P');
                        dialog.cancel();
                    }
                });
                // Showing a dialog on a finishing activity would fail with a bad window token, so
                // the dialog only appears while the screen is live.
                if (!isFinishing())
                    dialog.show();
            } else {
                i.putExtra("paytype", UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.paymentCode));
                launcherRcFive.launch(i);
            }
        } else {
            i.putExtra("paytype", UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.paymentCode));
            launcherRcFive.launch(i);
        }
    }

    /**
     * Sends the enquiry-parameters request for the tapped route and keeps the fare message in
     * pendingEncData for the second call. The '#'-joined payload is mobile number, IMEI, app code,
     * session id, source, the zone (falling back to the stored default zone), destination and
     * route id. It then carries the fixed "-1#-1#J#-1" fields and the booking mode, and is
     * encrypted with the stored key. The base URL and endpoint come from Utils lookups keyed by
     * appType.
     */
    private void callParamService(String message) {
        UtsApplication.getStationDbInstance(QuickBookingActivity.this).saveStationDetails(src);
        pendingEncData = message;
        String[] strURL = new String[1];
        String mUTSMessage;
        mUTSMessage = Encryption.urlEncrypt(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" + UtsApplication.getSharedData(getApplicationContext()).getIMEI(0) + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#" + UtsApplication.getSharedData(QuickBookingActivity.this).getIntVar(R.string.sessionID) + "#" + src + "#" + UtsApplication.getSharedData(QuickBookingActivity.this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(QuickBookingActivity.this).getStringVar(R.string.defZone)) + "#" + dstn + "#" + routeid + "#-1#-1#J#-1#" + UtsApplication.getSharedData(QuickBookingActivity.this).getBookingMode(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
        // wsFlag is set before executeTask so that the reply lands in the wsFlag 3 branch of
        // onSuccessResponse.
        wsFlag = 3;
        strURL[0] = new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("enquiryParameters", getString(R.string.appType)) + mUTSMessage;
        executeTask(strURL);
    }

    /**
     * Runs only after a successful parameters reply that allows the route's types. It extends
     * pendingEncData with the registration id, the zone, the uPass certificate number (default
     * "0") and the wallet migration flag (default "-1"). It then encrypts the result and calls the
     * enq_gst_fare endpoint with wsFlag 2.
     */
    private void callFareAfterParamCall() {
        wsFlag = 2;
        String[] strURL = new String[1];
        String mUTSMessage;
        mUTSMessage = Encryption.urlEncrypt(pendingEncData + "#" + UtsApplication.getSharedData(QuickBookingActivity.this).getStringVar(R.string.registrationID) + "#" + UtsApplication.getSharedData(QuickBookingActivity.this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(QuickBookingActivity.this).getStringVar(R.string.defZone)) + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.uPassCertNumber, "0") + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.rwalletMigrationFlag, "-1"), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
        strURL[0] = new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("enq_gst_fare", getString(R.string.appType)) + mUTSMessage;
        executeTask(strURL);
    }

    @Override
    protected void onRestart() {
        // The counter is cleared so that a tap works again after returning from a child screen
        // whose request never reached a reply here.
        super.onRestart();
        doIfNotGranted(this);
        mCountClick = 0;
    }

    /**
     * Stores the tapped item and its position in fields before continuing, because the location
     * callback and the later replies read them after this call returns.
     */
    @Override
    public void onItemClick(FTRListItem mFTRListItem1, int position1) {
        position = position1;
        mFTRListItem = mFTRListItem1;
        doOnItemClick();
    }

    /**
     * Also runs again from onRegisteredActivityResult after GPS is enabled or after the booking
     * screen returns RESULT_OK. In those cases it repeats the whole check with the stored
     * mFTRListItem.
     */
    private void doOnItemClick() {
        // Save zone in preferences that user clicked.
        UtsApplication.getSharedData(this).saveVariable(R.string.station_zone, UtsApplication.getStationDbInstance(QuickBookingActivity.this)
                .getZone(mFTRListItem.getSource(), null));
        if (GlobalClass.isConnected(getApplicationContext())) {//1st check if net is available or not
            if (bookingMode.equals(getString(R.string.paperless))) { // 2nd check if bookingMode is paperless, then check location before fare call
                workForGettingCurrentLocation();
            } else {
                fareCall(mFTRListItem); // If app bookingMode is paper
            }
        } else
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(true); // NO INTERNET
    }

    @Override
    public void preExecute() {
        super.preExecute();
        // The progress bar stays up until a reply branch or onFailureResponse dismisses it.
        QuickBookingActivity.this.showProgressBar();
    }

    @Override
    public void onSuccessResponse(String result) {
        // Any reply, even an error reply, re-enables fareCall for the next tap.
        mCountClick=0;
        try {
            // Reads an array of route entries. Each entry with respCode 0 and "success" is added
            // to fillts when its stations allow the current mode; any other entry shows its
            // message in a closing dialog.
            if (wsFlag == 1) {
                String statusMessage = "failure";
                boolean isTrustedChecked, isPaperLess, isPaper;
                boolean isSourcedAllowedPaperBooking, isDestinationAllowedPaperBooking, isSourceAllowedPaperlessBooking, isDestinationAllowedPaperlessBooking;
                JSONArray json = new JSONArray(result);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject c = json.getJSONObject(i);
                    statusMessage = c.getString("respMessage");
                    int resp_code = c.getInt("respCode");
                    if (resp_code == 0 && statusMessage.equalsIgnoreCase("success")) {
                        int wifiQRBookingActivation = UtsApplication.getStationDbInstance(this).wifiQRAvailabilityFlag(c.getString("source").trim(), false);
                        isSourcedAllowedPaperBooking = UtsApplication.getStationDbInstance(QuickBookingActivity.this).paperSourceCheck(c.getString("source").trim());
                        isDestinationAllowedPaperBooking = UtsApplication.getStationDbInstance(QuickBookingActivity.this).paperDestinationCheck(c.getString("destination").trim());
                        isSourceAllowedPaperlessBooking = UtsApplication.getStationDbInstance(QuickBookingActivity.this).paperlessSourceCheck(c.getString("source").trim());
                        isDestinationAllowedPaperlessBooking = UtsApplication.getStationDbInstance(QuickBookingActivity.this).paperlessDestinationCheck(c.getString("destination").trim());
                        // Wi-Fi QR flags 1 and 3 mark the source as trusted, and this only decides
                        // the outcome when neither paper nor paperless mode applies.
                        isTrustedChecked = (wifiQRBookingActivation == 1 || wifiQRBookingActivation == 3);
                        // Paper mode counts only when the launch intent's isWifiTkt extra is
                        // false. A paper-mode screen started with isWifiTkt true falls to the
                        // trusted-station check instead.
                        if (bookingMode.equals(getString(R.string.paper)) && !getIntent().getBooleanExtra("isWifiTkt", false)) {
                            isPaper = true;
                            isPaperLess = false;
                        } else {
                            if (bookingMode.equals(getString(R.string.paperless))) {
                                isPaperLess = true;
                                isPaper = false;
                            } else {
                                isPaper = false;
                                isPaperLess = false;
                            }
                        }
                        if (isPaper) {
                            if (isSourcedAllowedPaperBooking && isDestinationAllowedPaperBooking) {
                                fillts.add(new QuickBookingGS(c.getString("source"), c.getString("destination"), c.getString("adult"),
                                        c.getString("child"), c.getString("classCode"), c.getString("tktType"),
                                        c.getString("trainType"), c.getString("routeID"), c.getString("via"),
                                        UtsApplication.getStationDbInstance(getApplicationContext()).getStationName(c.getString("source")),
                                        UtsApplication.getStationDbInstance(getApplicationContext()).getStationName(c.getString("destination"))));
                            }
                        } else if (isPaperLess) {
                            if (isSourceAllowedPaperlessBooking && isDestinationAllowedPaperlessBooking) {
                                fillts.add(new QuickBookingGS(c.getString("source"), c.getString("destination"), c.getString("adult"),
                                        c.getString("child"), c.getString("classCode"), c.getString("tktType"),
                                        c.getString("trainType"), c.getString("routeID"), c.getString("via"),
                                        UtsApplication.getStationDbInstance(getApplicationContext()).getStationName(c.getString("source")),
                                        UtsApplication.getStationDbInstance(getApplicationContext()).getStationName(c.getString("destination"))));
                            }
                        } else if (isTrustedChecked) {
                            fillts.add(new QuickBookingGS(c.getString("source"), c.getString("destination"), c.getString("adult"),
                                    c.getString("child"), c.getString("classCode"), c.getString("tktType"),
                                    c.getString("trainType"), c.getString("routeID"), c.getString("via"),
                                    UtsApplication.getStationDbInstance(getApplicationContext()).getStationName(c.getString("source")),
                                    UtsApplication.getStationDbInstance(getApplicationContext()).getStationName(c.getString("destination"))));
                        }
                        new QuickBookingADP(QuickBookingActivity.this, R.layout.list_qb, fillts);
                    } else {
                        QuickBookingActivity.this.dismissProgressBar();
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                        customAlertDialog.createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), statusMessage, null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(View v, Dialog mDialog) {
                                mDialog.cancel();
                                Intent intent = new Intent();
                                intent.putExtra("returnValue", 1);
                                setResult(1, intent);
                                finish();
                            }
                        }, false, false);
                    }
                }
                QuickBookingActivity.this.dismissProgressBar();
                // statusMessage holds the last entry's message and starts as "failure". An empty
                // array therefore shows no dialog, while all-success entries that matched no
                // station rule show the no-route dialog.
                if (fillts.isEmpty() && statusMessage.equalsIgnoreCase("success")) {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                    customAlertDialog.createDialog(QuickBookingActivity.this, R.drawable.error_uts, getString(R.string.no_route_found), getString(R.string.route_not_avl_dialog_mess), null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View v, Dialog mDialog) {
                            mDialog.cancel();
                            Intent intent = new Intent();
                            intent.putExtra("returnValue", 1);
                            setResult(1, intent);
                            finish();
                        }
                    }, false, false);
                }
            }
            // Fare reply: on success, stores the formatted fare and balance, the GPS threshold and
            // the confirmation texts, then goes on to Call_Book.
            if (wsFlag == 2) {
                QuickBookingActivity.this.dismissProgressBar();
                JSONObject json = new JSONObject(result);
                String statusMessage = json.getString("respMessage");
                int resp_code = json.getInt("respCode");
                if (resp_code == 0 && statusMessage.equalsIgnoreCase("success")) {
                    // The pattern always gives two decimals with a '.' separator: a numeric fare
                    // of 5 becomes "5.00" and 0.5 becomes "0.50". A non-numeric value makes format
                    // throw, and the outer catch handles that.
                    DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                    fare = df.format(json.get("fare"));
                    currentBalance = df.format(json.get("currentBalance"));
                    gpsDistanceThreshold = json.getString("gpsDistanceThreshold");
                    confirmMsg = json.getString("confirmMsg");
                    journeyCommenceString = json.getString("jrnyCommString");
                    // The same reply also carries the paper limits and the wallet parameters; they
                    // are saved before booking so that later screens can read them.
                    Util.savePaperLimitValues(this, json);
                    UtilFileKt.saveRWalletParameters(this, json);

                    // Gson maps the whole reply onto JourneyFare, which goes to the booking screen
                    // as one extra beside the separate string extras.
                    JourneyFare journeyFareData = new Gson().fromJson(result, JourneyFare.class);

                    // The booking-mode label itself becomes UTSTKTTYPE. If bookingMode matches
                    // neither label, no screen is opened.
                    if (bookingMode.equals(getString(R.string.paperless))) {
                        Call_Book(getString(R.string.paperless), json.getInt("ticketBookStatus"), journeyFareData);
                    } else if (bookingMode.equals(getString(R.string.paper))) {
                        Call_Book(getString(R.string.paper), json.getInt("ticketBookStatus"), journeyFareData);
                    }
                } else {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                    customAlertDialog.createDialog(QuickBookingActivity.this, R.drawable.error_uts, getString(R.string.alert_title), statusMessage, null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View v, Dialog mDialog) {
                            mDialog.cancel();
                            Intent intent = new Intent();
                            intent.putExtra("returnValue", 1);
                            setResult(1, intent);
                            finish();
                        }
                    }, false, false);
                }
            }
            // Parameters reply: records terminal availability, allowed pay modes and the uPass
            // flag, then chooses between normal booking and the fare call.
            if (wsFlag == 3) {
                dismissProgressBar();
                JSONObject json = new JSONObject(result);
                String statusMessage = json.getString("respMessage");
                int resp_code = json.getInt("respCode");
                if (resp_code == 0 && statusMessage.equalsIgnoreCase("success")) {
                    // availableTerminal is a required int here; a missing key throws and ends in
                    // the generic error dialog. allowPayModes uses optString, so a missing key
                    // gives an empty string.
                    int availTerminal = json.getInt("availableTerminal");
                    ((UtsApplication) getApplication()).setAvailableTerminal(availTerminal);
                    ((UtsApplication) getApplication()).setAllowPayModes(json.optString("allowPayModes"));
                    int uPassFlag = json.getInt("upassFlag");
                    // The flag is stored as text, for example 1 becomes "1".
                    UtsApplication.getSharedData(this).saveVariable(R.string.uPassFlag, String.valueOf(uPassFlag));
                    // uPassFlag 1 saves the server's default ticket values and then opens normal
                    // booking with distance "0", as booking history does: no fare reply came for
                    // this tap. Any other value checks the tapped route's class, train type and
                    // ticket type against allowedTypes before the fare call.
                    if (uPassFlag == 1) {
                        Util.saveTicketDefaultInputs(json.getJSONArray("defaultTktValues"), this);
                        // "0" becomes the "distance" extra and the RouteGS distance in
                        // launchNormalBooking1, because no fare reply has supplied a threshold on
                        // this path.
                        gpsDistanceThreshold = "0";
                        launchNormalBooking1();
                    } else {
                        // An empty list of allowed types blocks every booking on this route and
                        // closes the screen through the dialog.
                        List allowedTypes = AllowedTypeKt.getAllowedTypes(json.optJSONArray("allowedTypes"));
                        if (allowedTypes.size() == 0) {
                            CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                            customAlertDialog.createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.booking_not_allowed_alert), null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View v, Dialog mDialog) {
                                    mDialog.cancel();
                                    Intent intent = new Intent();
                                    intent.putExtra("returnValue", 1);
                                    setResult(1, intent);
                                    finish();
                                }
                            }, false, true);
                        } else {
                            // Checks the tapped route's class code, train type and ticket type
                            // against the server's allowed types; a mismatch shows the same
                            // not-allowed dialog instead of the fare call.
                            boolean isBookingAllowed = AllowedTypeKt.isBookingAllowed(mFTRListItem.getClassCode(), mFTRListItem.getTrainType(),
                                    mFTRListItem.getTicketType(), allowedTypes);
                            if (isBookingAllowed)
                                callFareAfterParamCall();
                            else {
                                CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                                customAlertDialog.createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.booking_not_allowed_alert), null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(View v, Dialog mDialog) {
                                        mDialog.cancel();
                                        Intent intent = new Intent();
                                        intent.putExtra("returnValue", 1);
                                        setResult(1, intent);
                                        finish();
                                    }
                                }, false, true);
                            }
                        }
                    }
                } else {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                    customAlertDialog.createDialog(QuickBookingActivity.this, R.drawable.error_uts, getString(R.string.alert_title), statusMessage, null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View v, Dialog mDialog) {
                            mDialog.cancel();
                            Intent intent = new Intent();
                            intent.putExtra("returnValue", 1);
                            setResult(1, intent);
                            finish();
                        }
                    }, false, false);
                }
            }
        } catch (Exception e) {
            // Any parse failure or missing key in any branch ends here: the progress bar is
            // dismissed and an error dialog with the finish flag closes the screen.
            QuickBookingActivity.this.dismissProgressBar();
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }
    }

    /**
     * Chooses the message from the HTTP code. 401 means the session has expired, and its dialog
     * sends the user back to the main menu. Integer division groups every 5xx code, so 503 / 100
     * == 5 shows a server error with TokenCall's error code. Any other code reports a connection
     * error and finishes.
     */
    @Override
    public void onFailureResponse(int code, String result) {
        mCountClick=0;
        dismissProgressBar();
        if (code == 401) {
            CustomAlertDialog customAlertDialog = new CustomAlertDialog();
            customAlertDialog.createDialog(QuickBookingActivity.this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.session_expired_alert), null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                @Override
                public void onClick(View v, Dialog mDialog) {
                    mDialog.cancel();
                    HelpingClass.startMainMenuOnSessionExpire(QuickBookingActivity.this);
                }
            }, false, false);
        } else if (code / 100 == 5) {
            new DialogBox(QuickBookingActivity.this, getString(R.string.alert_title), getString(R.string.server_error) + " (" + TokenCall.getErrorCode(code) + ")", 'E').setmFinishFlag(true);
        } else
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.err_in_conn_pls_try_later_text), 'E').setmFinishFlag(true);
    }

    /**
     * Compares the code with the text after the last '-' of each entry, with both sides trimmed.
     * For example, "Some Name - ABC" gives " ABC", which matches "ABC". An entry without '-' has
     * lastIndexOf -1, so substring(0) compares the whole entry. An empty list returns false.
     */
    private boolean isAvailableInFilteredList(String s) {
        boolean flag = false;
        for (String stname : filteredStationList) {
            int i = stname.lastIndexOf('-');
            String name = stname.substring(i + 1);
            if (name.trim().equals(s.trim())) {
                flag = true;
                break;
            }
        }

        return flag;
    }

    //Check first if there is mock location, then start location fetching for station filtering
    private void workForGettingCurrentLocation() {
        // Location is only requested when the network is up, mock locations are off and the GPS
        // provider is enabled; each failed check leads to its own prompt instead.
        if (GlobalClass.isConnected(getApplicationContext())) {// check net option
            if (!HelpToGetRealLocation.isMockSettingsON(getApplicationContext())) {//check fake location or not
                final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    //go for gps call
                    new AsyncTaskLocation(this, getCurrentLocation, getLocationOnlyGPS).execute(R.string.GOOGLE_LOC_API_STN_FILTER_JNY);
                    // The result arrives asynchronously in getLocation with a flag that says
                    // whether it is a station-filtering fix or a fake location.
                    getCurrentLocation.execute(1, false);
                } else HelpToGetRealLocation.enableDeviseGPS(this);
            } else {
                // Shows the mock-location dialog with its go-to-settings button, using code 3.
                HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text),
                        getString(R.string.go_to_settings_text), "", 3, this);
            }
        } else
            HelpingClass.makeToast(this, R.string.internet_connection_alert, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void getGPSStatus(IntentSenderRequest intentSenderRequest) {
        // Starts whatever resolution request it is given on launcherGPS, so its result comes back
        // with request code 1.
        launcherGPS.launch(intentSenderRequest);
    }

    /**
     * Stops both location sources before acting, so later fixes do not trigger the check again.
     * Unregistering has its own try, so a failure there still lets the fix be used. A null
     * location does nothing. latitude and longitude are superclass fields and are set from the
     * fix.
     */
    @Override
    public void getLocation(Location mCurrentLocation, String locationFlag) {
        try {
            AsyncTaskLocation.setResetFlag(1);
            getCurrentLocation.stopUpdates();
            try {
                getLocationOnlyGPS.unregisterAllListeners();
            } catch (Exception e) {
                Timber.d("QuickBookingActivity : " + e.getMessage());
            }
            if (mCurrentLocation != null) {
                if (locationFlag.equals(getString(R.string.FINE_LOCATION_STATION_FILTERING))) {
                    ArrayList<Double> viewPoint1 = new ArrayList<>();
                    latitude = mCurrentLocation.getLatitude();
                    longitude = mCurrentLocation.getLongitude();
                    viewPoint1.add(0, latitude);
                    viewPoint1.add(1, longitude);
                    // Builds the list of nearby paperless journey source stations around
                    // [latitude, longitude]; isAvailableInFilteredList then searches it for the
                    // tapped route's source code.
                    filteredStationList = UtsApplication.getStationDbInstance(QuickBookingActivity.this)
                            .getStationNameOrCode(3, R.string.bookingModePaperLess, R.string.ticketTypeJourney,
                                    R.string.stationRoleSource, viewPoint1);
                    if (!isAvailableInFilteredList(mFTRListItem.getSource())) { // if filtered list does not contain allowed station from tapped
                        // position show error
                        DialogBox dialogBox = new DialogBox(this, getString(R.string.loc_out_of_range), getString(R.string.paperless_journey_station_name_range_alert, UtsApplication.getStationDbInstance(QuickBookingActivity.this).getMaxAllowedDistance(mFTRListItem.getSource(), R.string.journey), UtsApplication.getStationDbInstance(QuickBookingActivity.this).getStationName(mFTRListItem.getSource())), 'E');
                        dialogBox.setmFinishFlag(true);
                    } else {
                        fareCall(mFTRListItem);// call fare service
                    }
                } else if (locationFlag.equals(getString(R.string.HAS_FAKE_LOCATION))) { // if has fake location
                    HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text),
                            getString(R.string.go_to_settings_text), "", 3, this);
                }
            }
        } catch (Exception e) {
            // Failures here are only logged, so the progress state and the tap counter stay as
            // they were.
            Timber.d("QuickBookingActivity : " + e.getMessage());
        }
    }

    /**
     * Collects the routes accepted by the wsFlag 1 branch; whether it is empty decides if that
     * branch shows the no-route dialog.
     */
    ArrayList<QuickBookingGS> fillts = new ArrayList<>();


    /**
     * Builds the '#'-joined fare message and starts the parameters request from it. The order is
     * mobile number, IMEI, app code, session id, source, destination, via, route id, class, train
     * type, ticket type, today's date, adult and child counts, the fixed "0#0", booking mode and
     * payment code. The GST name and GSTIN are appended last. The date pattern puts a two-digit
     * month, then a two-digit day, then a four-digit year, with '-' between.
     */
    private void fareCall(FTRListItem mFTRListItem) {
        Date date = new Date();
        String dateString = new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(date);
        String msg_fare = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" + UtsApplication.getSharedData(QuickBookingActivity.this).getIMEI(0) + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#" + UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#" + (mFTRListItem.getSource()) + "#" + (mFTRListItem.getDestination()) + "#" + (mFTRListItem.getVia()) + "#" + (mFTRListItem.getRouteId()) + "#" + (mFTRListItem.getClassCode()) + "#" + (mFTRListItem.getTrainType())
                + "#" + (mFTRListItem.getTicketType()) + "#" + dateString + "#" + (mFTRListItem.getAdult()) + "#" + (mFTRListItem.getChild()) + "#0#0#" + UtsApplication.getSharedData(QuickBookingActivity.this).getBookingMode() + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.paymentCode);
        src = (mFTRListItem.getSource());
        dstn = (mFTRListItem.getDestination());
        adult = (mFTRListItem.getAdult());
        child = (mFTRListItem.getChild());
        tktclass = (mFTRListItem.getClassCode());
        tkttype = (mFTRListItem.getTicketType());
        routeid = (mFTRListItem.getRouteId());
        traintype = (mFTRListItem.getTrainType());
        via = (mFTRListItem.getVia());
        srcname = UtsApplication.getStationDbInstance(QuickBookingActivity.this).getStationName(mFTRListItem.getSource());
        dstnname = UtsApplication.getStationDbInstance(QuickBookingActivity.this).getStationName(mFTRListItem.getDestination());
        // A nonzero counter means a request has already gone out for this screen; the tap is then
        // ignored until a reply or onRestart sets the counter back to 0.
        if (mCountClick == 0) {
            StringBuilder msgNew = new StringBuilder(msg_fare);
            initializeGSTIN();
            // The GST dialog appears only when the stored journey GST flag is 1 and the class code
            // contains "FC". Skip just closes the dialog without sending anything and leaves the
            // counter at 0, so tapping the route again reopens it.
            if ((UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_gstJrnyFlag)) == 1 && tktclass.contains("FC")) {
                final Dialog dialog = new Dialog(QuickBookingActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_gstin);
                mGSTPassengerName = dialog.findViewById(R.id.psn_cmp_name);
                mGSTPassengerName.setText(UtsApplication.getSharedData(QuickBookingActivity.this).getStringVar(R.string.userName));
                mGSTIN = dialog.findViewById(R.id.gstin_value);
                Button btnSkip = dialog.findViewById(R.id.btn_skip);
                btnSkip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                Button btnSubmit = dialog.findViewById(R.id.btn_submit);
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty fields keep the single-space placeholders; only typed text
                        // replaces them.
                        if (!mGSTPassengerName.getText().toString().isEmpty())
                            GSTPassengerName = mGSTPassengerName.getText().toString();
                        if (!mGSTIN.getText().toString().isEmpty())
                            GSTIN = mGSTIN.getText().toString();
                        dialog.cancel();
                        // The counter is raised before the request is sent, so a second Submit or
                        // tap during the request sends nothing.
                        mCountClick++;
                        msgNew.append("#").append(GSTPassengerName).append("#").append(GSTIN);
                        callParamService(msgNew.toString());
                    }
                });
                if (!isFinishing())
                    dialog.show();
            } else {
                // Without the dialog, the placeholders are appended as they are, so the message
                // ends "# # ".
                mCountClick++;
                msgNew.append("#").append(GSTPassengerName).append("#").append(GSTIN);
                callParamService(msgNew.toString());
            }
        }
    }

    /**
     * Three independent checks run on each result. For resultCode 1, a returnValue of 1 passes the
     * close signal upward and finishes; a missing extra reads as 2 and is ignored. Request code 1
     * (GPS) with RESULT_OK retries the tap, while any other result opens location settings.
     * Request code 5 (booking) with RESULT_OK repeats the tap with the same route.
     */
    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            if (data != null) { // last activity will have to be popped
                int returnValue = data.getIntExtra("returnValue", 2);
                if (returnValue == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("returnValue", 1);
                    setResult(1, intent);
                    finish();
                }
            }
        }
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // if result is ok
                doOnItemClick();
            } else {
                //Ask the user to enable location in settings
                openLocationSettings();
            }
        }
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                doOnItemClick();
            }
        }

    }

    @Override
    public void launchLocationSettings(Intent intent) {
        // This launcher was registered with code 201, and no request-code branch handles 201, so
        // only the resultCode 1 check in onRegisteredActivityResult applies to its result.
        launchLocationSettings.launch(intent);
    }

    /**
     * Used when the parameters reply has uPassFlag 1. It saves the source station details, then
     * opens normal booking with the route's stations, via, allowed train type and route id. It
     * sets suburbanFlag to -1 and passes bookingMode as UTSTKTTYPE. RouteGS carries via, the "0"
     * distance and the route id with -1 for both remaining fields. The launch uses code 6, whose
     * result is handled only by the resultCode 1 check.
     */
    private void launchNormalBooking1() {
        //Save source station details
        UtsApplication.getStationDbInstance(this).saveStationDetails(src);
        Intent intent1 = new Intent(QuickBookingActivity.this, NormalBooking1Activity.class);
        intent1.putExtra("suburbanFlag", -1);
        intent1.putExtra("src_stn", src);
        intent1.putExtra("dstn_stn", dstn);
        intent1.putExtra("srcname", srcname);
        intent1.putExtra("dstnname", dstnname);
        intent1.putExtra("via", via);
        intent1.putExtra("distance", gpsDistanceThreshold);
        intent1.putExtra("allowedTrains", traintype);
        intent1.putExtra("RouteId", routeid);
        intent1.putExtra("UTSTKTTYPE", bookingMode);

        RouteGS routeGS = new RouteGS(via, gpsDistanceThreshold, routeid, -1, -1);
        intent1.putExtra("ROUTE_GS", routeGS);
        launcherRcSix.launch(intent1);
    }

    @Override
    public void onPermissionGranted() {
    }

}
