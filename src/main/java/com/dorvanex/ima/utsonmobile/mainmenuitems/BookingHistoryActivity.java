/*
 * Lists a user's past ticket bookings, fetched from the server or from a saved copy, and lets each
 * row be booked again by sending '#'-joined, encrypted request strings and acting on the replies.
 * onSuccessResponse chooses its handler by reading wsflag, so wsflag must be set before each
 * executeTask call. Rebooking runs as a chain: a parameter enquiry, a choice among paper,
 * paperless and QR, an optional location check, a fare enquiry, and then a booking screen opened
 * through one of the registered result launchers. The shared StringBuilder sb, the static
 * UTSTKTTYPE and fields such as mBookingHistoryGS carry the request and the chosen mode from one
 * step to the next.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityBookingHistoryBinding;
import com.dorvanex.ima.utsonmobile.gettersetters.BookingHistoryGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.helpingclasses.WrapContentLinearLayoutManager;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;
import com.dorvanex.uts.database.DBSQLiteOpenHelper;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.location.AsyncTaskLocation;
import com.dorvanex.uts.location.GetCurrentLocation;
import com.dorvanex.uts.location.GetLocationOnlyGPS;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import timber.log.Timber;
import android.app.Dialog;
import android.widget.Button;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;
import java.util.Arrays;
import java.util.Locale;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.ViewStub;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;
import com.dorvanex.ima.utsonmobile.payment.PaymentOptionsActivity;
import com.dorvanex.uts.generalclasses.UtilFileKt;
import com.dorvanex.uts.location.HelpToGetRealLocation;
import com.google.android.gms.analytics.GoogleAnalytics;
import android.os.Parcelable;
import com.dorvanex.ima.utsonmobile.gettersetters.JourneyFare;
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.HashGenerator;
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketActivity;
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ConnectedTrainsActivity;
import com.dorvanex.ima.utsonmobile.ntes.livestation.activity.LiveStationActivity;
import com.dorvanex.ima.utsonmobile.platformbooking.PftTicketBookedActivity;
import com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SSListAdapter;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeBookActivity;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.AllowedSSTickets;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSFareResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import com.dorvanex.ima.utsonmobile.token.TokenCall;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import android.view.Menu;
import android.view.MenuItem;
import com.dorvanex.ima.utsonmobile.gettersetters.RouteGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.Pair;
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData;
import com.dorvanex.ima.utsonmobile.journeybooking.NormalBooking1Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.dorvanex.ima.utsonmobile.databinding.ListItemBhBinding;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import androidx.core.content.res.ResourcesCompat;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SFAllowedMode;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

/**
 * Screen showing past bookings as a list. It also receives location, menu-item, service-response
 * and activity-result callbacks through the interfaces it implements.
 * Screen that re-books a ticket from a booking-history entry. It builds a '#'-separated request
 * string and sends it, encrypted, as a fare enquiry.
 */
public class BookingHistoryActivity extends PermissionReqActivity implements InterFaceClass.LocationInterface, InterFaceClass.MenuItemListener, PermissionReqActivity.ServiceResponseListener, ActivityResultListener {

        /**
         * Holds the station strings near the device, as getStationNameOrCode returns them for the
         * latest fix. isAvailableInFilteredList reads the code after the last '-' in each entry.
         * onCreate sets it to an empty list, so any check made before a fix has arrived finds no
         * station.
         */
        private ArrayList<String> filteredStationList;
        /**
         * The last fix is stored here by bookPlatformTicketPaperLess. callTerm writes these four
         * values into the paperless platform request, so they only hold real values after a fine
         * location has arrived.
         */
        private double latitude;
        private double longitude;
        private double gpsAccuracy;
        private double speed;
        /**
         * Trimmed source code of the booking in progress. book_ticket sets it, and so does the
         * platform branch of getLocation. getLocation then looks for it among the nearby stations
         * in filteredStationList.
         */
        private String sourceStationCode;
        /**
         * Chooses which branch of getLocation handles a fix. 0 is the platform fine-location path,
         * 1 is the journey station filter, and any other value (2 is used) is the platform station
         * filter. initializeLocation resets it to 0, so a caller that wants 1 or 2 must set it
         * after calling that method.
         */
        private int isFilteringDone;
        /**
         * Stays null until an item is clicked; after that it records whether the ticket action or
         * the other action was chosen.
         * Three states. In fareCall, null is treated the same as true; only false selects the wallet
         * fare request.
         */
        private Boolean isBookTicketClicked = null;
        /**
         * Payment code saved by bookPlatformTicket(String, BookingHistoryGS) before it asks for a
         * GPS fix. bookPlatformTicketPaperLess reads it once the fix arrives: "RWALLET" books
         * directly, and any other code opens the payment options screen.
         */
        private String payType = null;
        /**
         * Ticket database that receives the raw encrypted reply of a platform booking made in
         * paperless, QR or activation mode.
         */
        DBSQLiteOpenHelper db;
        DBSQLiteAssetHelper mAssetHelper;
    private boolean fromTicketOptions = false;
    /**
     * Compared against the paper, paperless and qr string resources. It must be non-null before a
     * non-platform booking, because equals is called on it.
     * Static, so one value is shared by every instance of this activity.
     */
    private static  String UTSTKTTYPE;
    /**
     * Tells onSuccessResponse what kind of reply to expect. 0 is a list enquiry, 1 a journey fare,
     * 7 a parameter check and 8 a surcharge fare. Any other value goes to the platform branch,
     * where 4 means a platform fare and any other value a booked ticket. Replies carry no type of
     * their own, so it must be set before each executeTask call.
     */
    int wsflag=0;
    /**
     * Request text for the current booking, built up across several methods. book_ticket or
     * bookPlatformTicket(String, BookingHistoryGS) clears and starts it, the location and payment
     * steps append to it, and bookPlatformTicket(Intent) sends it and clears it. Each booking has
     * to start at one of the two methods that clear it.
     */
    StringBuilder sb = new StringBuilder();
    /**
     * Station text passed in by newQRSSIntent, and null for any other launch. When set, the
     * surcharge list is narrowed to tickets whose source appears in it, and doOnClick takes the QR
     * route at stations whose wifi QR flag is 2 or more.
     */
    private String mStnNameCodeQR;
    /**
     * Request code of the launcher that opens the platform fare screen from callPfFareAllService.
     */
    private static final int RC_PFT = 7;
    /**
     * Intent extra key that newQRSSIntent writes the station text under; onCreate reads it back
     * into mStnNameCodeQR.
     */
    private static final String EXTRA_STN_NAME_CODE_QR = "extra_stn_name_code_qr";
    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
    /*Variable used for calling old Booking History Activity */
    private boolean isCalledByOldHistory;
    private BookingHistoryAdapter mBookingHistoryAdapter;
    /**
     * The row being rebooked, set by every click handler. Later steps such as fare replies,
     * payment results and location callbacks read this field rather than receiving the row as an
     * argument. A new click therefore replaces the row for any step that is still pending.
     */
    private BookingHistoryGS mBookingHistoryGS;
    /**
     * Concession code copied from the row by book_ticket. fareCall compares it with the three
     * senior-citizen codes to choose the concession fare enquiry, so book_ticket must have run
     * before fareCall.
     */
    private String mConcessionCode;
    /**
     * Fare that book_ticket compares with availableBalance before a platform booking. The platform
     * fare reply sets it, and doOnBookingHistoryResponse also sets it for each row as the list
     * loads, so after a load it holds the fare of the last row in sorted order.
     */
    private BigDecimal pass_fare;
    /**
     * Rows shown by the adapter, newest first. The row click handlers index this list by adapter
     * position, so it must stay the same list object that the adapter holds.
     */
    ArrayList<BookingHistoryGS> fillts = new ArrayList<>();
    /**
     * Cache used by getTracker, so each TrackerName gets a single Tracker per activity instance.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();
    /**
     * Status taken from the platform fare reply. 0 lets bookPftAfterStatusCheck book at once. Any
     * other value first shows the already-booked dialog, whose second button opens booking history
     * when the status is 1 and the ticket view otherwise.
     */
    private int ticketBookStatus = 0;

    /**
     * List of possible Tracker name which can be used
     *   1. Application Specific : APP_TRACKER
     *   2. Global : GLOBAL_TRACKER
     *   3. E-Commerce : ECOMMERCE_TRACKER
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    /**
     * Builds the intent for the surcharge mode with a QR station. The 'S' extra makes onCreate
     * request the surcharge-eligible tickets, and the station text then filters them. A null
     * station text gives the same result as a plain 'S' launch.
     */
    public static Intent newQRSSIntent(Context context, String stnNameCodeQR) {
        Intent intent = new Intent(context, BookingHistoryActivity.class);
        intent.putExtra(EXTRA_STN_NAME_CODE_QR, stnNameCodeQR);
        // Stored as a char. onCreate, onOptionsItemSelectedN and onCreateOptionsMenuN read it with
        // getCharExtra, which returns the 'N' default when no char is stored under this key.
        intent.putExtra("callFromWhichBooking", 'S');
        return intent;
    }

    /**
     * Interface listener for books ticket click
     */
    public interface OnBookOrSuperFastClicked {
        /**
         * isBookTicketClicked is true for the book-ticket button and false for the surcharge
         * button. The activity stores it in its field of the same name, and later steps branch on
         * that field.
         */
        void onItemClick(BookingHistoryGS bookingHistoryGS, int position, boolean isBookTicketClicked);
        /**
         * Asks for the live station screen for platform rows, or connected trains for other rows,
         * from the row's source, destination and via.
         */
        void onNextTrainsClicked(BookingHistoryGS bookingHistoryGS);
    }

    /**
     * Launchers registered in onCreate with request codes 0, 3, 4, 5, 6 and RC_PFT. Each result
     * arrives in onRegisteredActivityResult with that code, which is how that method tells the
     * calling step apart.
     */
    private ActivityResultLauncher<Intent> launcherRcZero;
    private ActivityResultLauncher<Intent> launcherRcThree;
    private ActivityResultLauncher<Intent> launcherRcFour;
    private ActivityResultLauncher<Intent> launcherRcFive;
    private ActivityResultLauncher<Intent> launcherRcSix;
    private ActivityResultLauncher<Intent> launcherRcPlatfromSeven;
    /**
     * Location helpers fetched by initializeLocation. getLocation stops both of them as soon as
     * one result arrives, so every new location request has to start them again.
     */
    private GetCurrentLocation getCurrentLocation;
    private GetLocationOnlyGPS getLocationOnlyGPS;

    String fDate;

    /**
     * Progress row, shown by preExecute and hidden again in both response callbacks.
     */
    private View mProgressBarLayoutView;
    /**
     * GST dialog inputs and the values taken from them. initializeGSTIN sets both values to a
     * single space before each non-platform booking, and only non-empty input replaces them, so
     * the request always carries a character between its '#' separators.
     */
    private EditText mGSTIN;
    private EditText mGSTPassengerName;
    private String GSTIN;
    private String GSTPassengerName;
    /**
     * App tracker from onCreate. The rooted-device events in book_ticket and bookPlatformTicket
     * are sent through it.
     */
    Tracker t;
    /**
     * Balance text from the latest fare reply. It is passed to the booking screen and parsed for
     * the low-wallet-balance check.
     */
    String balance;

    /**
     * Flag used to determine whether we are running process for superfast or normal tickets.
     */
    private char mTicketType;
    /**
     * Parsed from currentBalance in the platform fare reply. book_ticket compares pass_fare with
     * it before booking a platform ticket.
     */
    private BigDecimal availableBalance;

    /**
     * Variables to be used when requesting for ticket
     */
    private String stringForFareCall;
    /**
     * Source code of the platform ticket, assigned inside callTerm and bookPlatformTicket(String,
     * BookingHistoryGS). bookPlatformTicket(Intent) uses it to look up the station name it sends.
     */
    private String pfStatonCode;

    private static String setmessage;
    /**
     * Checks each listed directory for a file of the given name and stops at the first one found.
     * Only existence is tested; nothing is run. isRooted treats a true result for "su" as a rooted
     * device.
     */
    public static boolean findBinary(String binaryName) {
        boolean found = false;

        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};

        for (String where : places) {
            if ( new File( where + binaryName ).exists() ) {
                setmessage = "MESID:UT02";
                found = true;
                break;
            }
        }
        return found;
    }
    private boolean isBinaryFlag = false;

    /**
     * Returns true when Runtime.exec starts the command without throwing. The started process is
     * not waited for, and neither its output nor its exit code is read.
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
     * Paper tickets skip all checks and return false. For other modes the method looks for the
     * superuser package file first, then for an su binary through findBinary. The which-command
     * probes run only when findBinary throws.
     */
    public boolean isRooted() {

        if (UTSTKTTYPE.equals(getString(R.string.paper))) {
            return false;
        } else {
            try {
                // An exception from this probe is logged and the su search below still runs.
                if (new File("/system/app/Superuser.apk").exists()) {
                    setmessage = "MESID:UTS01";
                    return true;
                }
            } catch (Exception e) {
                Timber.d("BookingHistoryActivity : " + e.getMessage());
            }
            try {
                // Finding su counts as rooted; the result is also recorded in isBinaryFlag.
                if(findBinary("su")) {
                    isBinaryFlag = true;
                    return true;
                }else {
                    isBinaryFlag = false;
                    return false;
                }
            } catch (Exception e) {
                Timber.d("BookingHistoryActivity : " + e.getMessage());
                // Reached only when findBinary throws. Each probe counts as a hit when its command
                // could be started.
                return canExecuteCommand("/system/xbin/which su") || canExecuteCommand("/system/bin/which su") || canExecuteCommand("which su");
            }
        }
    }
    private boolean rootedFlag;

    /**
     * Runs the permission check from onCreate again each time the activity comes back from the
     * stopped state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
    }

    private ActivityBookingHistoryBinding mBinding;

    /**
     * Sets up the screen, the list and the result launchers, then fetches content according to the
     * 'callFromWhichBooking' extra: the 45-day history, the surcharge-eligible tickets or recent
     * transactions. Without a connection no enquiry is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        // Must be called before the content view is set, since Android refuses window features
        // requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_booking_history);
        // Registration has to happen here during creation, as the Activity Result API requires.
        // Each launcher's request code is handed back to onRegisteredActivityResult.
        launcherRcZero = registerActivityForResult(0, this);
        launcherRcThree = registerActivityForResult(3, this);
        launcherRcFour = registerActivityForResult(4, this);
        launcherRcFive = registerActivityForResult(5, this);
        launcherRcSix = registerActivityForResult(6, this);
        launcherRcPlatfromSeven = registerActivityForResult(RC_PFT, this);
        // GPS-settings launcher that getGPSStatus uses when a location request needs GPS switched
        // on.
        launcherGPS = registerActivityForGPSResult(1,this);

        // Null unless the activity was started through newQRSSIntent; with null, the surcharge
        // list is not filtered.
        mStnNameCodeQR = getIntent().getStringExtra(EXTRA_STN_NAME_CODE_QR);

        HelpingClass.setupActionBar(R.string.booking_history_text, this);

        mProgressBarLayoutView = findViewById(R.id.horizontal_progress_layout);


        RecyclerView routes_rv = findViewById(R.id.Booking_History_Routes);
        WrapContentLinearLayoutManager wcllm = new WrapContentLinearLayoutManager(this);
        routes_rv.setLayoutManager(wcllm);
        // The click callback stores the row and the button in fields because later steps read them
        // from there. Journey and return rows clicked on the book button first go through the
        // server parameter check; every other case goes straight to onBookTicketClicked.
        mBookingHistoryAdapter = new BookingHistoryAdapter(this, fillts, new OnBookOrSuperFastClicked() {
            @Override
            public void onItemClick(BookingHistoryGS bookingHistoryGS, int position, boolean isTicketClicked) {
                mBookingHistoryGS = bookingHistoryGS;
                isBookTicketClicked = isTicketClicked;
                if (isTicketClicked) {
                    // "J" and "R" rows need the wsflag 7 parameter enquiry. Its reply runs the
                    // allowed-type check, then doOnListItemClick, and from there
                    // onBookTicketClicked.
                    if (bookingHistoryGS.getTktType().trim().equals("J") || bookingHistoryGS.getTktType().trim().equals("R"))
                        callParamService(bookingHistoryGS);
                    else
                        onBookTicketClicked(bookingHistoryGS, true);
                } else {
                    onBookTicketClicked(bookingHistoryGS, false);
                }
            }

            // Left empty. The history rows' next-train button is handled inside
            // BookingHistoryViewHolder, which starts those screens itself.
            @Override
            public void onNextTrainsClicked(BookingHistoryGS object) {
            }
        });
        routes_rv.setAdapter(mBookingHistoryAdapter);
        // Fetches the location helpers and sets isFilteringDone to 0 before any booking asks for a
        // fix.
        initializeLocation(this);

        // Identity fields shared by all three enquiries, joined with '#': mobile number,
        // getIMEI(0), app code, session id, registration id and zone, with defZone used when no
        // zone is stored. Each enquiry appends its own fields after these.
        final String eMNum = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" + UtsApplication.getSharedData(this).getIMEI(0) + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#" + UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.registrationID) + "#" + UtsApplication.getSharedData(this).getStringVar(R.string.zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone));


        /*Clearing The Space QR Location*/
        UtsApplication.getSharedData(this).saveQRLocation("0", "0", false);
        // Both QR location slots are reset to zeros each time this screen is created.
        UtsApplication.getSharedData(this).saveLocationAfterQR("0", "0", "0", false);
        // Sends one screen-view hit, then clears the screen name so that later event hits sent on
        // t are not tagged with this screen.
        t = getTracker(TrackerName.APP_TRACKER);
        t.setScreenName(getString(R.string.title_activity_booking__history));
        t.send(new HitBuilders.ScreenViewBuilder().build());
        t.setScreenName(null);

        if (!fillts.isEmpty()) {
            fillts.clear();
        }
        filteredStationList = new ArrayList<>();
        // Ticket and station databases from the application; the station database also supplies
        // names, zones and mode flags throughout the booking steps.
        db = UtsApplication.getTicketDbInstance(this);
        mAssetHelper = UtsApplication.getStationDbInstance(this);
        // Without a connection the DialogBox is flagged to finish the activity, so the screen
        // closes once the alert is dismissed.
        if (GlobalClass.isConnected(getApplicationContext())) {

            wsflag = 0;
            // 'N' asks for the 45-day history, 'S' for surcharge-eligible tickets, and any other
            // char for recent transactions of that ticket type.
            mTicketType = getIntent().getCharExtra("callFromWhichBooking", 'N');
            /* Booking history of the last 45 days */
            if (mTicketType == 'N') {
                // Appends two MM-dd-yyyy dates, 45 days back and today, so the request ends with
                // #fromDate#toDate after the identity fields.
                final String strBHEntry = eMNum + "#" + Util.DateUtil.getFormattedDate(new Date(), -45, "MM-dd-yyyy") + "#" + Util.DateUtil.getFormattedDate(new Date(), 0, "MM-dd-yyyy");
                String enc = Encryption.urlEncrypt(strBHEntry, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

                // When the backup flag is set, the saved reply is shown without a network call,
                // and an empty saved reply falls back to the enquiry. onSuccessResponse stores the
                // copy, and bookPlatformTicket(Intent) resets the flag after a platform booking so
                // the list is fetched again.
                if (HelpingClass.isBooingHistoryBackUpFlagSet(this)) {
                    String response = HelpingClass.getBookingHistoryDetails(this);
                    if (!TextUtils.isEmpty(response)) {
                        doOnBookingHistoryResponse(response);
                    } else {
                        executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("enq_history", getString(R.string.appType)) + enc);
                    }
                } else {
                    executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("enq_history", getString(R.string.appType)) + enc);
                }
            }
            /* Tickets on which a superfast surcharge is allowed */
            else if (mTicketType == 'S') {
                // The surcharge enquiry sends the identity fields alone, and the screen title and
                // heading are switched to surcharge text.
                String enc = Encryption.urlEncrypt(eMNum, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                HelpingClass.setupActionBar(R.string.label_superfast_surcharge, this);
                ((TextView) findViewById(R.id.ti_class)).setText(getString(R.string.superfast_surcharge_tickets));
                executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("sf_allowed_tickets", getString(R.string.appType)) + enc);
            }
            /* Recent transactions of the given ticket type */
            else {
                String enc;
                ((TextView) findViewById(R.id.ti_class)).setText(getString(R.string.booking_transactions));

                // The ticket type goes in as one character after the identity fields, e.g.
                // eMNum#J.
                final String strTransEntry = eMNum + "#" + mTicketType;
                enc = Encryption.urlEncrypt(strTransEntry, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("enq_recent_transaction", getString(R.string.appType)) + enc);
            }
        } else
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(true);
        // Sets up the page's ad views by their ids once the layout is in place.
        HelpingClass.initializeAds(this, R.id.publisherAdView, R.id.multiple_ad_sizes_view);
    }

    /**
     * LocationInterface callback that launches the resolution request to turn GPS on; its result
     * comes back through launcherGPS.
     */
    @Override
    public void getGPSStatus(IntentSenderRequest intentSenderRequest) {
        launcherGPS.launch(intentSenderRequest);
    }

    /**
     * Handles one location result, choosing the branch by isFilteringDone. Each branch first stops
     * both helpers so that only this result is used, and a null location is ignored. locationError
     * names the kind of result and is compared with string resources; a fake-location result shows
     * the mock-location dialog in every branch.
     */
    @Override
    public void getLocation(Location mCurrentLocation, String locationError) {
        // Branch 0: platform ticket after a fine GPS fix, requested by bookPlatformTicket(String,
        // BookingHistoryGS).
        if (isFilteringDone == 0) {
            try {
                AsyncTaskLocation.setResetFlag(1);
                getCurrentLocation.stopUpdates();
                try {
                    // Kept in its own try so that a failure to unregister does not stop the
                    // location below from being used.
                    getLocationOnlyGPS.unregisterAllListeners();
                } catch (Exception e) {
                    Timber.d("BookingHistoryActivity : " + e.getMessage());
                }
                // Only a fine, accurate result continues the platform booking; any other non-fake
                // result is dropped here.
                if (mCurrentLocation != null) {
                    if (locationError.equals(getString(R.string.HAS_FAKE_LOCATION)))
                        HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text), "", 3, this);
                    else if (locationError.equals(getString(R.string.FINE_ACCURATE_LOCATION)))
                        bookPlatformTicketPaperLess(mCurrentLocation);
                }
            } catch (Exception e) {
                Timber.d("BookingHistoryActivity : " + e.getMessage());
            }
        } else if (isFilteringDone == 1) {
            // Branch 1: paperless journey booking, requested from book_ticket once the request
            // text was parked in stringForFareCall.
            try {
                AsyncTaskLocation.setResetFlag(1);
                getCurrentLocation.stopUpdates();
                try {
                    getLocationOnlyGPS.unregisterAllListeners();
                } catch (Exception e) {
                    Timber.d("BookingHistoryActivity : " + e.getMessage());
                }
                if (mCurrentLocation != null) {
                    if (locationError.equals(getString(R.string.FINE_LOCATION_STATION_FILTERING))) {
                        // getStationNameOrCode receives latitude at index 0 and longitude at index
                        // 1, and the journey ticket type selects the journey distance limits.
                        ArrayList<Double> mFilterLocation = new ArrayList<Double>();
                        mFilterLocation.add(0, mCurrentLocation.getLatitude());
                        mFilterLocation.add(1, mCurrentLocation.getLongitude());
                        filteredStationList = UtsApplication.getStationDbInstance(this).getStationNameOrCode(3,
                                R.string.bookingModePaperLess, R.string.ticketTypeJourney, R.string.stationRoleSource, mFilterLocation);
                        // Sends the fare enquiry only when the booking's source is among the
                        // nearby stations. Otherwise the out-of-range dialog names the allowed
                        // distance and the station, and the activity finishes.
                        if (isAvailableInFilteredList(sourceStationCode))
                            fareCall(stringForFareCall);
                        else
                            new DialogBox(this, getString(R.string.loc_out_of_range), getString(R.string.paperless_journey_station_name_range_alert, UtsApplication.getStationDbInstance(this).getMaxAllowedDistance(sourceStationCode, R.string.journey), UtsApplication.getStationDbInstance(this).getStationName(sourceStationCode)), 'E').setmFinishFlag(true);
                    } else if (locationError.equals(getString(R.string.HAS_FAKE_LOCATION)))
                        HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text), "", 3, this);
                }
            } catch (Exception e) {
                Timber.d("BookingHistoryActivity : " + e.getMessage());
            }
        } else {
            // Branch for any other isFilteringDone value: a paperless platform ticket, set up by
            // onBookTicketClicked or by result code 4.
            try {
                AsyncTaskLocation.setResetFlag(1);
                getCurrentLocation.stopUpdates();
                try {
                    getLocationOnlyGPS.unregisterAllListeners();
                } catch (Exception e) {
                    Timber.d("BookingHistoryActivity : " + e.getMessage());
                }
                if (mCurrentLocation != null) {
                    if (locationError.equals(getString(R.string.FINE_LOCATION_STATION_FILTERING))) {
                        ArrayList<Double> mFilterLocation = new ArrayList<>();
                        mFilterLocation.add(0, mCurrentLocation.getLatitude());
                        mFilterLocation.add(1, mCurrentLocation.getLongitude());
                        filteredStationList = UtsApplication.getStationDbInstance(this).getStationNameOrCode(3,
                                R.string.bookingModePaperLess, R.string.ticketTypePlatform, R.string.stationRoleSource, mFilterLocation);
                        // Read from the row here, because the platform path reaches this point
                        // without running book_ticket.
                        sourceStationCode = mBookingHistoryGS.getSrcCode().trim();
                        if (isAvailableInFilteredList(sourceStationCode)) {
                            // Paperless mode is fixed here, and the platform fare screen opens
                            // with the saved payment code.
                            UTSTKTTYPE = getString(R.string.paperless);
                            callPfFareAllService(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.paymentCode));
                        } else
                            new DialogBox(this, getString(R.string.loc_out_of_range), getString(R.string.paperless_platfrom_station_name_range_alert, UtsApplication.getStationDbInstance(this).getMaxAllowedDistance(sourceStationCode, R.string.platform), UtsApplication.getStationDbInstance(this).getStationName(sourceStationCode)), 'E').setmFinishFlag(true);
                    } else if (locationError.equals(getString(R.string.HAS_FAKE_LOCATION)))
                        HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text), "", 3, this);
                }
            } catch (Exception e) {
                Timber.d("BookingHistoryActivity : " + e.getMessage());
            }
        }
    }

    /**
     * Appends the fix to sb as #lat#lon#accuracy#speed#sdk#2, after the fields that
     * bookPlatformTicket(String, BookingHistoryGS) put there, so that method must have run first.
     * For example latitude 12.5, longitude 77.25, accuracy 8.0 and speed 0.0 give
     * "#12.5#77.25#8.0#0.0#" followed by the SDK level and "#2".
     */
    private void bookPlatformTicketPaperLess(final Location mCurrentLocation) {
        latitude = mCurrentLocation.getLatitude();
        longitude = mCurrentLocation.getLongitude();
        gpsAccuracy = mCurrentLocation.getAccuracy();
        speed = mCurrentLocation.getSpeed();

       sb.append("#").append(latitude).append("#").append(longitude).append("#").append(gpsAccuracy).append("#").append(speed).append("#").append(Build.VERSION.SDK_INT).append("#").append(2);

        // "RWALLET" books straight away from sb; any other payment code opens the payment options
        // screen, which sends a request of its own.
        if (payType.equals("RWALLET"))
            bookPlatformTicket(null);
        else
            callTerm();
    }


    /**
     * Builds the request for a row in sb: identity, route, class, train type, ticket type and
     * today's date, then the passenger counts. Platform rows continue to a root check, a
     * confirmation dialog and a balance check. Other rows get concession counts, a mode digit, the
     * payment code and GST fields, then either a location check or fareCall.
     */
    private void book_ticket(BookingHistoryGS bookingHistoryGS) {

        if (GlobalClass.isConnected(getApplicationContext())) {
            // Cleared so that this booking does not carry fields left by an earlier one.
            sb.setLength(0);

            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
            sb.append("#").append(UtsApplication.getSharedData(BookingHistoryActivity.this).getIMEI(0));
            sb.append("#").append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode)).append("#");
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID));
            sb.append("#");
            // Kept for getLocation's journey branch, which looks for it among the nearby stations.
            sourceStationCode = bookingHistoryGS.getSrcCode().trim();
            sb.append(bookingHistoryGS.getSrcCode());
            sb.append("#").append(bookingHistoryGS.getDesCode());
            sb.append("#").append(bookingHistoryGS.getVia());
            sb.append("#").append(bookingHistoryGS.getRouteID());
            sb.append("#").append(bookingHistoryGS.getClassCode());
            sb.append("#").append(bookingHistoryGS.getTrainType()).append("#");
            sb.append(bookingHistoryGS.getTktType()).append("#");
            // Today's date as Util.currentDate returns it; fareCall later parses the same value
            // with the pattern MM-dd-yyyy.
            sb.append(Util.currentDate());

            // Set before either path, so a journey fare reply sent by fareCall is read as case 1.
            wsflag = 1;

            // Platform rows send the adult and child counts followed by two zero fields, e.g. 3
            // adults give #3#0#0#0 when the row's child count is 0.
            if (bookingHistoryGS.getTktType().trim().equals("P")) {

                sb.append("#").append(bookingHistoryGS.getAdult()).append("#").append(bookingHistoryGS.getChild()).append("#0#0");

                // A rooted device gets an analytics event and an alert that finishes the activity;
                // the booking stops here.
                if (isRooted()) {
                    t.send(new HitBuilders.EventBuilder().setCategory("UX").setAction(BookingHistoryActivity.this.getString(R.string.device_rooted_book_tkt))
                            .setLabel(BookingHistoryActivity.this.getString(R.string.submit_text)).build());

                    DialogBox dialog = new DialogBox(this, getString(R.string.alert_title), getString(R.string.rooted_device_alert_message), 'E');
                    dialog.setmFinishFlag(true);
                } else {
                    // The left button only closes the dialog. The right button runs the wallet and
                    // connection checks below before booking.
                    new CustomAlertDialog().createDialog(BookingHistoryActivity.this, R.drawable.ok_uts, getString(R.string.pft_tkt_text),
                            getString(R.string.going_to_book_pft, bookingHistoryGS.getSource().trim(), bookingHistoryGS.getAdult().trim()),
                            getString(R.string.cancel_text), null, getString(R.string.ok_text), new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dailog) {
                                    dailog.cancel();
                                }
                            }, null,
                            new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dailog1) {
                                    dailog1.cancel();

                                    // compareTo returns a negative number, zero or a positive
                                    // number. A fare no higher than the balance books at once; for
                                    // example a fare of 10.00 against a balance of 25.50 compares
                                    // below zero.
                                    int reqBalance = pass_fare.compareTo(availableBalance);
                                    if (GlobalClass.isConnected(BookingHistoryActivity.this.getApplicationContext())) {
                                        if (reqBalance <= 0) {
                                            bookPftAfterStatusCheck(UtsApplication.getSharedData(BookingHistoryActivity.this.getApplicationContext()).
                                                    getStringVar(R.string.paymentCode), bookingHistoryGS);
                                        } else if (UtsApplication.getSharedData(BookingHistoryActivity.this.getApplicationContext()).
                                                getStringVar(R.string.paymentCode).equals("RWALLET")) {
                                            // The fare is above the balance and "RWALLET" is the
                                            // payment code, so a dialog offers another payment
                                            // method or a wallet recharge instead of booking.
                                            Dialog dlg = new Dialog(BookingHistoryActivity.this);
                                            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dlg.setContentView(R.layout.wallet_dialog);
                                            TextView textView_lowBal = dlg.findViewById(R.id.textView_lowbal);
                                            textView_lowBal.setText(String.format(Locale.US, "%s%s/-",
                                                    getString(R.string.rwallet_balance_text), availableBalance));
                                            TextView textView_requiredBal = dlg.findViewById(R.id.textView_lowbal_fare);
                                            textView_requiredBal.setText(String.format(Locale.US, "%s%s/-", getString(R.string.fare_text),
                                                    pass_fare));
                                            Button othersButton = dlg.findViewById(R.id.btn_other_payments);
                                            othersButton.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View view) {
                                                    dlg.cancel();
                                                    // Books with "OTHERS" as the payment code, which
                                                    // leads to callTerm and the payment options screen
                                                    // in both paper and paperless mode.
                                                    bookPftAfterStatusCheck("OTHERS", bookingHistoryGS);
                                                }
                                            });
                                            Button rechargeRWalletBtn = dlg.findViewById(R.id.btn_rech_rwallet);
                                            rechargeRWalletBtn.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View view) {
                                                    if (GlobalClass.isConnected(BookingHistoryActivity.this)) {
                                                        Intent intentLoadRwallet = new Intent(BookingHistoryActivity.this,
                                                                WebViewCallsActivity.class);
                                                        // The recharge screen returns with request code 3,
                                                        // and onRegisteredActivityResult then finishes this
                                                        // activity.
                                                        intentLoadRwallet.putExtra("flag", 4);
                                                        intentLoadRwallet.putExtra("pwd", getIntent().getStringExtra("pwd"));
                                                        launcherRcThree.launch(intentLoadRwallet);

                                                    } else
                                                        new DialogBox(BookingHistoryActivity.this, getString(R.string.no_internet_title_text),
                                                                getString(R.string.internet_connection_alert), 'P');
                                                    dlg.cancel();
                                                }
                                            });

                                            // Prevents showing a dialog over an activity that is
                                            // already finishing, which Android would refuse.
                                            if (!isFinishing()) {
                                                dlg.show();
                                            }
                                        } else {
                                            // Any other payment code books even when the balance
                                            // is below the fare.
                                            bookPftAfterStatusCheck(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.paymentCode), mBookingHistoryGS);
                                        }
                                    } else
                                        HelpingClass.showDialogDefault(getString(R.string.internet_connection_alert),
                                                getString(R.string.book_tkt_text), getString(R.string.ok_text), "", 4, BookingHistoryActivity.this);
                                }
                            }, false, false);
                }
            } else {
                // Senior-citizen concessions replace the four count fields; any other code uses
                // adult#child#0#0. For example 2 adults and 1 child with no concession append
                // #2#1#0#0, while SRCTZN appends #0#0#1#0.
                mConcessionCode = bookingHistoryGS.getConcessionCode();
                switch (mConcessionCode) {
                    case "SRCTZN":
                        sb.append("#0#0");
                        sb.append("#1#0");
                        break;
                    case "SRCTZT":
                        sb.append("#1#0");
                        sb.append("#0#0");
                        break;
                    case "SRCTZW":
                        sb.append("#0#0");
                        sb.append("#0#1");
                        break;
                    default:
                        sb.append("#").append(bookingHistoryGS.getAdult()).append("#")
                                .append(bookingHistoryGS.getChild()).append("#0#0");
                        break;
                }
                // Mode digit: 2 for paperless, 1 for paper (3 when the stored booking mode is 3),
                // 4 for QR. If UTSTKTTYPE matches none of them, no digit is added and the field is
                // left empty.
                sb.append("#");
               if (UTSTKTTYPE.equals(getString(R.string.paperless)))
                    sb.append("2");
                if (UTSTKTTYPE.equals(getString(R.string.paper))) {
                   if (UtsApplication.getSharedData(BookingHistoryActivity.this).getBookingMode() == 3)
                        sb.append("3");
                    else sb.append("1");
                }
                if (UTSTKTTYPE.equals(getString(R.string.qr)))
                    sb.append("4");

                sb.append("#").append(UtsApplication.getSharedData(getApplicationContext()).getStringVar
                        (R.string.paymentCode));

                // Puts both GST values back to a single space, so values typed for an earlier
                // booking are used only if entered again.
                initializeGSTIN();

                // The GST dialog opens only when the stored GST flag is 1 and the class code
                // contains "FC". Skip only closes the dialog and sends nothing. Submit appends the
                // values and continues the same way as the no-dialog branch.
                if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_gstJrnyFlag) == 1 && bookingHistoryGS.getClassCode().contains("FC")) {
                    Dialog dlg1 = new Dialog(BookingHistoryActivity.this);
                    dlg1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dlg1.setContentView(R.layout.dialog_gstin);
                    mGSTPassengerName = dlg1.findViewById(R.id.psn_cmp_name);
                    mGSTPassengerName.setText(UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.userName));
                    mGSTIN = dlg1.findViewById(R.id.gstin_value);
                    Button gstInskip = dlg1.findViewById(R.id.btn_skip);
                    Button gstInsubmit = dlg1.findViewById(R.id.btn_submit);

                    gstInsubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!mGSTPassengerName.getText().toString().isEmpty())
                                GSTPassengerName = mGSTPassengerName.getText().toString();
                            if (!mGSTIN.getText().toString().isEmpty())
                                GSTIN = mGSTIN.getText().toString();

                            dlg1.cancel();
                            wsflag = 1;

                            sb.append("#").append(GSTPassengerName).append("#").append(GSTIN);
                            // A paperless journey first needs a fix near the source station. The
                            // text is parked in stringForFareCall, and isFilteringDone is set to 1
                            // so that getLocation sends it once the station is confirmed.
                            if (UTSTKTTYPE.equals(getString(R.string.paperless))) {
                                stringForFareCall = sb.toString();
                                isFilteringDone = 1;
                                workForGettingCurrentLocation();
                            } else
                                fareCall(sb.toString());


                        }
                    });


                    gstInskip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dlg1.cancel();

                        }
                    });
                    if (!isFinishing())
                        dlg1.show();


                } else {
                    wsflag = 1;

                    sb.append("#").append(GSTPassengerName).append("#").append(GSTIN);
                    // Same split as the GST submit handler: paperless waits for a location check,
                    // and paper and QR go straight to the fare enquiry.
                    if (UTSTKTTYPE.equals(getString(R.string.paperless))) {
                        stringForFareCall = sb.toString();
                        isFilteringDone = 1;
                        workForGettingCurrentLocation();
                    } else
                        fareCall(sb.toString());
                }

            }
        } else new DialogBox(this, getString(R.string.tkt_booking_text), getString(R.string.internet_connection_alert), 'E');
    }



    /**
     * Sends the fare enquiry. For the book-ticket button, or before any click, it adds
     * registration and zone to the given text and calls the concession or GST fare endpoint;
     * wsflag keeps the 1 set by book_ticket. For the surcharge button it builds a new request from
     * the stored row and asks for the surcharge fare under wsflag 8. The parameter is reused to
     * hold the encrypted text.
     */
    private void fareCall(String locationDetails) {

        if (isBookTicketClicked == null || isBookTicketClicked) {

            // UPass on with no stored certificate number sends the user to NormalBooking1Activity
            // instead of an enquiry. Both values come from stored strings with "0" as the default.
            int uPassFlag = Integer.parseInt(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.uPassFlag, "0"));
            long uPassCertNumber = Long.parseLong(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.uPassCertNumber,
                    "0"));

            if (uPassFlag == 1 && uPassCertNumber == 0)
                launchNormalBooking1();
            else {

                StringBuilder sb = new StringBuilder(locationDetails);

                sb.append("#").append(UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.registrationID));
                sb.append("#").append(UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.station_zone,
                        UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.defZone)));


                // Concession requests also carry the code and two zeros, so the text ends
                // ...#SRCTZN#0#0#certNumber#migrationFlag.
                if (mConcessionCode.equals("SRCTZW") || mConcessionCode.equals("SRCTZN") || mConcessionCode.equals("SRCTZT")) {

                    sb.append("#").append(mConcessionCode).append("#0#0");
                    String[] params = new String[1];

                    // Both requests end with the UPass certificate number and then the wallet
                    // migration flag, which default to "0" and "-1".
                    locationDetails = sb.toString() + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar
                            (R.string.uPassCertNumber, "0");
                    locationDetails = Encryption.urlEncrypt(locationDetails + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar
                            (R.string.rwalletMigrationFlag, "-1"), UtsApplication.getSharedData(getApplicationContext()).getStringVar
                            (R.string.global_e_key));

                    Utils utils = new Utils();
                    params[0] = utils.getValueFromKey("URL", getString(R.string.appType)) + utils.getValueFromKey("enquiryFareConcession",
                            getString(R.string.appType)) + locationDetails;

                    executeTask(params);

                } else {

                    String[] params = new String[1];

                    locationDetails = Encryption.urlEncrypt(sb + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar
                            (R.string.uPassCertNumber, "0") + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar
                            (R.string.rwalletMigrationFlag, "-1"), UtsApplication.getSharedData(getApplicationContext()).getStringVar
                            (R.string.global_e_key));

                    Utils utils = new Utils();

                    params[0] = utils.getValueFromKey("URL", getString(R.string.appType)) + utils.getValueFromKey("enq_gst_fare",
                            getString(R.string.appType)) + locationDetails;
                    executeTask(params);
                }
            }
        } else {

            // Surcharge request: identity, mode digit, a fixed RWALLET, class, date, passenger
            // total and route details, all taken from mBookingHistoryGS.
            StringBuilder sb = new StringBuilder("");

            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number)).append("#").
                    append(UtsApplication.getSharedData(BookingHistoryActivity.this).getIMEI(0)).append("#");
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode)).append("#").
                    append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)).append("#");

            // Mode digit: 1 for paper, 2 for paperless and 4 for any other value.
            if (UTSTKTTYPE.equals(getString(R.string.paper)))
                sb.append("1");
            else if (UTSTKTTYPE.equals(getString(R.string.paperless)))
                sb.append("2");
            else sb.append("4");

            sb.append("#RWALLET#").append(mBookingHistoryGS.getClassCode()).append("#");

            // Journey and return rows send their own journey date, converted from dd/MM/yyyy;
            // other types send today, converted from MM-dd-yyyy. Both come out as MM/dd/yyyy.
            String[] availableTktTypes = {"J", "R"};

            if (Arrays.asList(availableTktTypes).contains(mBookingHistoryGS.getTktType()))
                sb.append(Util.DateUtil.getFormattedDate(mBookingHistoryGS.getJrnyDate(), 0,
                        "dd/MM/yyyy", "MM/dd/yyyy"));
            else
                sb.append(Util.DateUtil.getFormattedDate(Util.currentDate(), 0,
                        "MM-dd-yyyy", "MM/dd/yyyy"));

            // The passenger total is adult plus child, e.g. 2 and 1 give 3. Then come the row's
            // getUtsno value, a fixed D, source, destination, a field holding one space,
            // registration id, zone and the wallet migration flag.
            sb.append("#").append(Integer.parseInt(mBookingHistoryGS.getAdult()) + Integer.parseInt(mBookingHistoryGS.getChild()))
                    .append("#").append(mBookingHistoryGS.getUtsno()).append("#D").append("#")
                    .append(mBookingHistoryGS.getSrcCode()).append("#")
                    .append(mBookingHistoryGS.getDesCode()).append("# ").append("#").
                    append(UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar
                            (R.string.registrationID)).append("#").
                    append(UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.station_zone,
                            UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.defZone))).append("#").
                    append(UtsApplication.getSharedData(getApplicationContext()).getStringVar
                            (R.string.rwalletMigrationFlag, "-1"));

            // Marks the reply as a surcharge fare, which onSuccessResponse handles in case 8.
            wsflag = 8;
            locationDetails = Encryption.urlEncrypt(sb.toString(), UtsApplication.getSharedData(getApplicationContext()).getStringVar
                    (R.string.global_e_key));

            Utils utils = new Utils();

            String[] data = new String[1];
            data[0] = utils.getValueFromKey("URL", getString(R.string.appType)) + utils.getValueFromKey("sf_ticket_fare",
                    getString(R.string.appType)) + locationDetails;
            executeTask(data);
        }

    }

    /**
     * Uses a single space rather than an empty value, so each GST field still holds a character
     * between its '#' separators.
     */
    private void initializeGSTIN() {
        GSTPassengerName = " ";
        GSTIN = " ";
    }

    /**
     * Creates a tracker the first time each name is requested and caches it. It is synchronized so
     * that two threads cannot each create a tracker for the same name. The app tracker uses a
     * property id string; the other two use XML configurations.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker("UA-00000000-0");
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
     * Finishes at once; unless a result was set earlier, the caller receives RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * ViewStub.inflate takes the stub out of the layout, so a later lookup of the stub id returns
     * nothing; the header can be set once per layout.
     */
    public void setHeader(String msg) {
        ViewStub stub = findViewById(R.id.vsHeader);
        View inflatedView = stub.inflate();
        TextView lblPageHeading = inflatedView.findViewById(R.id.txtHeading);
        lblPageHeading.setTextSize(19);
        lblPageHeading.setText(msg);
        lblPageHeading.setSelected(true);

    }

    /**
     * Same single-use stub pattern as setHeader, for the footer text.
     */
    public void setFooter(String msg) {
        ViewStub stubFooter = findViewById(R.id.vsFooter);
        View inflatedViewFooter = stubFooter.inflate();
        TextView footer = inflatedViewFooter.findViewById(R.id.txtFooter);
        footer.setTextSize(15);
        footer.setText(msg);
        footer.setSelected(true);
    }
    /**
     * Checks only for GPS hardware; bookPlatformTicket checks separately whether the GPS provider
     * is switched on.
     */
    public boolean isHavingGPS(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    /**
     * Opens the payment options screen for a platform ticket with its own request text. Paper
     * sends zero location fields and mode 1 or 3. Paperless sends the fix stored by
     * bookPlatformTicketPaperLess and mode 2. Every form ends with #0#0#0# and the GPS search
     * mode. The result comes back with request code 5.
     */
    protected void callTerm() {
        Intent intent = new Intent(BookingHistoryActivity.this, PaymentOptionsActivity.class);
        intent.putExtra("flag", 5);
        // pfStatonCode is assigned inside the expression, so bookPlatformTicket(Intent) can name
        // the station later. Then come P, a fixed 2, the row's fare and OTHERS.
        String str = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number)
                + "#" + UtsApplication.getSharedData(this).getIMEI(0) + "#"
                + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode)
                + "#" + UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#"
                + (pfStatonCode = mBookingHistoryGS.getSrcCode()) + "#P" + "#" + 2 + "#"
                + mBookingHistoryGS.getCashReceived().trim() + "#" + "OTHERS";
        // Paper tail example: #0#0#0#0#sdk#1, or #3 as the last field when the stored booking mode
        // is 3.
        if (UTSTKTTYPE.equals(getString(R.string.paper))) {
            str += "#" + "0" + "#" + "0" + "#" + "0" +  "#" + "0" + "#" + android.os.Build.VERSION.SDK_INT + "#";
            if(UtsApplication.getSharedData(this).getBookingMode() == 3)
                str += 3;
            else str += 1;
        } else if (UTSTKTTYPE.equals(getString(R.string.paperless))) {
            str += "#" + latitude + "#" + longitude + "#" + gpsAccuracy + "#" + speed + "#" + android.os.Build.VERSION.SDK_INT + "#2";
        }
        str += "#" + "0#0#0#" + UtsApplication.getSharedData(this).getGPSSearchMode();
        // The fare shown on the payment screen is the row's original fare, trimmed.
        intent.putExtra("bookingfare", mBookingHistoryGS.getCashReceived().trim());
        intent.putExtra("Callclass", "platform");
        intent.putExtra("str", str);
        // The result arrives with code 5: RESULT_OK books through bookPlatformTicket(data), and a
        // cancel finishes with RESULT_FIRST_USER.
        launcherRcFive.launch(intent);
    }

    /**
     * Completes the platform request in sb and sends it with wsflag 5. With data, eight payment
     * fields come from the payment screen's extras, with paymentStatus defaulting to 9, followed
     * by three zeros. With null data all eleven of those fields are 0. Both branches then append
     * the device, UPass and extra inputs, encrypt, reset the history backup flag and clear sb.
     */
    private void bookPlatformTicket(Intent data) {
        if (data == null) {
            sb.append("#").append(0).append("#").append(0).append("#").append(0).append("#").append(0).
                    append("#").append(0).append("#").append(0).append("#").append(0).append("#").append(0).append("#")
                    .append(0).append("#").append(0).append("#").append(0);
            // The GPS search mode, registration id, the source station name and the zone follow in
            // both branches.
            sb.append("#").append(UtsApplication.getSharedData(this).getGPSSearchMode());
            sb.append("#").append(UtsApplication.getSharedData(this)
                    .getStringVar(R.string.registrationID)).append("#").append(UtsApplication.
                    getStationDbInstance(this).getStationName(pfStatonCode));
            sb.append("#").append(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone,
                    UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));
            // The OS type, messaging id, device make and model, four UPass fields and the extra
            // booking inputs close the text before it is encrypted with the global key.
            String posdata = Encryption.urlEncrypt(sb.toString() + "#" + getString(R.string.osType)
                    + "#" + Login.getFCMId(this) + "#"
                    + Util.getDeviceMakeAndModel() + "#"+ UtsApplication.getSharedData(this).
                    getStringVar(R.string.uPassCertNumber,"0") +"#"+ UtsApplication.getSharedData(this).
                    getStringVar(R.string.uPassMobNumber,"0") +"#"+ UtsApplication.getSharedData(this).
                    getStringVar(R.string.uPassPsgName,"0") +"#"+ UtsApplication.getSharedData(this).getStringVar(R.string.uPassId,"0")
                    +"#"+ UtilFileKt.getExtraBookingInputs(this,null)
                    , UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
            wsflag = 5;
            String[] passMobileApiUrl;
            passMobileApiUrl = new String[1];
            passMobileApiUrl[0] = new Utils().getValueFromKey("URLpfseason", getString(R.string.appType))+ new Utils().getValueFromKey("pft_book_pft_ticket", getString(R.string.appType)) + posdata;
            executeTask(passMobileApiUrl);
            // Resets the history backup flag so that the next onCreate fetches a fresh list that
            // includes this booking instead of showing the saved copy.
            HelpingClass.resetBookingHistoryBackUpFlag(BookingHistoryActivity.this);
            sb.setLength(0);
        }else{
            // Payment extras in fixed order: mode, gateway transaction id, bank reference,
            // reference id, confirm time, status, error message and deducted amount.
            sb.append("#").append(data.getStringExtra("paymentMode")).append("#").append(data.getStringExtra("cpgTxnID")).append("#").
                    append(data.getStringExtra("bankReferenceNo")).append("#").append(data.getStringExtra("referenceID")).append("#").
                    append(data.getStringExtra("paymentConfirmTime")).append("#").append(data.getIntExtra("paymentStatus",9)).append("#")
                    .append(data.getStringExtra("cpgErrorMessage")).append("#").append(data.getStringExtra("bankDeductedAmount"));
            sb.append("#").append(0).append("#").append(0).append("#").append(0)
            .append("#").append(UtsApplication.getSharedData(this).getGPSSearchMode());
            sb.append("#").append(UtsApplication.getSharedData(this)
                        .getStringVar(R.string.registrationID)).append("#").append(UtsApplication.
                        getStationDbInstance(this).getStationName(pfStatonCode));
            sb.append("#").append(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone,
                    UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));
            String posdata = Encryption.urlEncrypt(sb.toString() + "#" + getString(R.string.osType)
                    + "#" + Login.getFCMId(this) + "#"
                    + Util.getDeviceMakeAndModel() + "#" +UtsApplication.getSharedData(this).
                    getStringVar(R.string.uPassCertNumber,"0") +"#"+ UtsApplication.getSharedData(this).
                    getStringVar(R.string.uPassMobNumber,"0") +"#"+ UtsApplication.getSharedData(this).
                    getStringVar(R.string.uPassPsgName,"0")  +"#"+ UtsApplication.getSharedData(this).getStringVar(R.string.uPassId,"0")
                    +"#"+UtilFileKt.getExtraBookingInputs(this,data)
                    , UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
            wsflag = 5;
            String[] passMobileApiUrl;
            passMobileApiUrl = new String[1];
            passMobileApiUrl[0] = new Utils().getValueFromKey("URLpfseason", getString(R.string.appType))+ new Utils().getValueFromKey("pft_book_pft_ticket", getString(R.string.appType)) + posdata;
            executeTask(passMobileApiUrl);
            HelpingClass.resetBookingHistoryBackUpFlag(BookingHistoryActivity.this);
            sb.setLength(0);
        }
    }

    /**
     * Status 0 books at once. Otherwise a dialog warns that the same ticket was booked recently
     * and offers booking again or viewing the earlier booking (status 1) or ticket (any other
     * value) in MainMenuActivity.
     */
    private void bookPftAfterStatusCheck(String paymentCode,BookingHistoryGS object) {
        if(ticketBookStatus == 0){
            bookPlatformTicket(paymentCode,object);
        }else {
            String stringToDisplay = (ticketBookStatus == 1)?  getString(R.string.
                    check_booking_id_text):getString(R.string.check_tkt_text);
            new CustomAlertDialog().createDialog(BookingHistoryActivity.this,
                    R.drawable.error_uts,
                    getString(R.string.tkt_already_booked_title_text),
                    getString(R.string.booked_same_ticket_in_10_min_alert_text),
                    getString(R.string.book_again_title_text),
                    null,stringToDisplay,
                    new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {
                            dialog.cancel();
                            bookPlatformTicket(paymentCode,object);
                        }
                    }, null,
                    new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {
                            dialog.cancel();
                            Intent intent = new Intent(BookingHistoryActivity.this,
                                    MainMenuActivity.class);
                            if (ticketBookStatus == 1) {
                                intent.putExtra(getString(R.string.callForBookingHistory), true);
                            }else {
                                intent.putExtra(getString(R.string.callForShowTicket), true);
                            }
                            // CLEAR_TOP brings back an existing MainMenuActivity and closes the
                            // screens above it; this activity then finishes.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    },false,false);
        }
    }

    /**
     * Starts a new platform request in sb: identity, source, adult count, fare, fDate and payment
     * code. Paper adds zero location fields and mode 1 or 3 and books at once. Other modes need
     * GPS hardware, mock locations off and GPS switched on, and then ask for a fine GPS fix that
     * continues in branch 0 of getLocation.
     */
    private void bookPlatformTicket(String paymentCode, BookingHistoryGS object) {
        sb.setLength(0);
        sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number))
    .append("#").append(UtsApplication.getSharedData(this).getIMEI(0))
            .append("#").append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode)).
            append("#").append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID))
            .append("#").append(pfStatonCode = object.getSrcCode().trim())
            .append("#").append(object.getAdult()).append("#").append(object.getCashReceived().trim())
            .append("#").append(fDate).append("#").append(paymentCode);
        // Paper mode needs no location, so the four location fields are zeros and only the SDK
        // level and mode are real.
        if (UTSTKTTYPE.equals(getString(R.string.paper))) {
            sb.append("#").append(0).append("#").append(0).append("#").append(0)
                    .append("#").append(0).append("#").append(android.os.Build.VERSION.SDK_INT).append("#");
            if(UtsApplication.getSharedData(this).getBookingMode() == 3)
                sb.append(3);
            else sb.append(1);
            bookPaperTicket(object.getSource().trim(), paymentCode);
        }
        else {
            LocationManager mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (isHavingGPS(getApplicationContext())) {
                rootedFlag = isRooted();
                // On a rooted device this path only sends an analytics event; the booking carries
                // on.
                if(isRooted()){
                    t.send(new HitBuilders.EventBuilder().setCategory("UX")
                            .setAction(getString(R.string.device_rooted_book_tkt))
                            .setLabel(getString(R.string.submit_text)).build());
                }
                if (!HelpToGetRealLocation.isMockSettingsON(getApplicationContext())) {
                    if (mlocManager != null && mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        // Saved for bookPlatformTicketPaperLess, which runs later from the
                        // location callback.
                        payType = paymentCode;
                        // Fetches the helpers again and sets isFilteringDone to 0, so the fix is
                        // handled by the platform branch.
                        initializeLocation(this);
                        HelpToGetRealLocation.isAppsWithMockPermissionAvailable = HelpToGetRealLocation.isAppsWithMockPermissionAvailable(BookingHistoryActivity.this);
                        // Asks for a GPS-only fix, passing along whether apps with mock-location
                        // permission were found on the device.
                        new AsyncTaskLocation(this, getCurrentLocation, getLocationOnlyGPS).execute(R.string.ONLY_GPS);
                        getLocationOnlyGPS.execute(HelpToGetRealLocation.isAppsWithMockPermissionAvailable);
                    } else {
                        // GPS is switched off, so the user is asked to turn it on instead of a fix
                        // being requested.
                        HelpToGetRealLocation.enableDeviseGPS(this);
                    }
                } else
                    HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text), "", 3, BookingHistoryActivity.this);
            } else
                HelpingClass.showDialogDefault(getString(R.string.dev_not_having_gps_alert_message), getString(R.string.gps_provider_not_found), getString(R.string.ok_text), "", 5, BookingHistoryActivity.this);
        }
    }

    // R-Wallet payments book directly; other payment modes go through the payment options screen first.
    private void bookPaperTicket(String stnName, final String paymentCode) {
        if (paymentCode.equals("RWALLET")) {
            bookPlatformTicket(null);
        } else {
            callTerm();
        }
    }

    /**
     * Resets isFilteringDone to 0 and fetches the helper instances. Callers that want a
     * station-filter branch set isFilteringDone after calling it.
     */
    private void initializeLocation(AppCompatActivity appCompatActivity) {
        isFilteringDone = 0;
        getCurrentLocation = GetCurrentLocation.getInstance(appCompatActivity);
        getLocationOnlyGPS = GetLocationOnlyGPS.getInstance(appCompatActivity);
    }
    /**
     * Runs before each executeTask request and shows the progress row, which both response
     * callbacks hide again.
     */
    @Override
    public void preExecute() {
        super.preExecute();
        mProgressBarLayoutView.setVisibility(View.VISIBLE);
        showProgressBar();
    }

    /**
     * Opens the screen that MainMenuActivity.newIntent builds for this source station, mode and
     * payment code, through the RC_PFT launcher.
     */
    private void callPfFareAllService(String paymentCode) {
        Intent intent = MainMenuActivity.newIntent(this
                ,mBookingHistoryGS.getSrcCode().trim(),UTSTKTTYPE,paymentCode);
        launcherRcPlatfromSeven.launch(intent);
    }

    /**
     * Asks for a station-filter fix when online, with mock locations off and GPS on. The result
     * reaches getLocation, which tells journey from platform by isFilteringDone. Offline, it only
     * shows a toast and the booking goes no further.
     */
    private void workForGettingCurrentLocation() {
        if (GlobalClass.isConnected(getApplicationContext())) {
            if (!HelpToGetRealLocation.isMockSettingsON(getApplicationContext())) {
                LocationManager mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (mlocManager != null && mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    new AsyncTaskLocation(this, getCurrentLocation, getLocationOnlyGPS).execute(R.string.GOOGLE_LOC_API_STN_FILTER_JNY);
                    getCurrentLocation.execute(1, false);
                } else {
                    HelpToGetRealLocation.enableDeviseGPS(this);
                }
            }else HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text), "", 3, BookingHistoryActivity.this);
        } else {
            HelpingClass.makeToast(BookingHistoryActivity.this, R.string.internet_connection_alert, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes the text after the last '-' in each entry as its code and compares it exactly, e.g.
     * "Some Station - ABC" gives "ABC". An entry with no '-' is compared whole, because
     * lastIndexOf returns -1 and the substring then starts at 0.
     */
    private boolean isAvailableInFilteredList(String destCode) {
        if(filteredStationList.isEmpty()) return false;
        else{
            for(String stationString : filteredStationList){
                String stationCode = stationString.substring(stationString.lastIndexOf('-')+1).trim();
                if(stationCode.equals(destCode)) return true;
            }
        }
        return false;
    }

    /**
     * Hides the progress views and handles the reply according to wsflag. Any exception, including
     * a field missing from a reply, ends in a generic error dialog that finishes the activity.
     */
    @Override
    public void onSuccessResponse(String result) {
        dismissDialog();
        mProgressBarLayoutView.setVisibility(View.GONE);
        try {
            switch (wsflag) {
            // booking history list
            case 0:
                // History reply: a JSON array whose first element carries the status. On success
                // the raw reply is saved and the list is built from it.
                if (mTicketType == 'N') {
                    JSONArray jsonArray = new JSONArray(result);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String res_message = jsonObject.getString("respMessage");
                    int res_code = jsonObject.getInt("respCode");
                    if (res_code == 0 && res_message.equalsIgnoreCase("success")) {
                        if (!isCalledByOldHistory) {
                            // Written on the disk executor, off the main thread. The backup flag
                            // is set after the data is saved, so a flagged copy is always one that
                            // has been stored.
                            AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                                @Override
                                public void run() {
                                    HelpingClass.saveBookingHistoryDetails(
                                            BookingHistoryActivity.this, result);
                                    HelpingClass.setBookingHistoryBackUpFlag(
                                            BookingHistoryActivity.this);
                                }
                            });
                        } else {
                            // A reply to the old-history request is shown but not saved, and the
                            // flag is cleared for the next request.
                            isCalledByOldHistory = false;
                        }
                        doOnBookingHistoryResponse(result);
                    } else {
                        HelpingClass.makeToast(BookingHistoryActivity.this,
                                res_message, Toast.LENGTH_LONG).show();
                    }
                }
                // Surcharge reply, parsed by Gson into AllowedSSTickets. The status is read from
                // the first element, so an empty array ends in the generic error.
                if (mTicketType == 'S') {
                    Type listType = new TypeToken<List<AllowedSSTickets>>() {
                    }.getType();
                    List<AllowedSSTickets> mAllowedSSTktList = new Gson().fromJson(result, listType);
                    String res_message = mAllowedSSTktList.get(0).getRespMessage();
                    int res_code = mAllowedSSTktList.get(0).getRespCode();
                    if (res_code == 0 && res_message.equalsIgnoreCase("success")) {
                        // With a QR station, only tickets whose source appears in the station text
                        // are listed. If none match, a dialog finishes the activity.
                        if (mStnNameCodeQR !=null) {
                            List<AllowedSSTickets> mQREligibleTicketList = getQREligibleTickets(mAllowedSSTktList, mStnNameCodeQR);
                            if (mQREligibleTicketList.isEmpty()) {
                                new DialogBox(this, getString(R.string.alert_title),
                                        getString(R.string.no_eligible_ticket_found_for_ss), 'E')
                                        .setmFinishFlag(true);
                            } else {
                                // A new adapter replaces the history adapter on the same
                                // RecyclerView. Its item callback stores the row and calls
                                // onBookTicketClicked directly, without the parameter check.
                                SSListAdapter mAdapter = new SSListAdapter(new OnBookOrSuperFastClicked() {
                                    @Override
                                    public void onItemClick(BookingHistoryGS gs, int pos, boolean isBookTktClicked) {
                                        mBookingHistoryGS = gs;
                                        isBookTicketClicked = isBookTktClicked;
                                        onBookTicketClicked(gs, isBookTktClicked);
                                    }

                                    @Override
                                    public void onNextTrainsClicked(BookingHistoryGS bookingHistoryGS) {
                                        // Platform rows open the live station screen for the
                                        // source and destination; other rows open connected trains
                                        // with the via as well.
                                        if (bookingHistoryGS.getTktType().trim().equals("P")) {
                                            startActivity(LiveStationActivity.newIntent(
                                                    BookingHistoryActivity.this,
                                                    bookingHistoryGS.getSrcCode(),
                                                    bookingHistoryGS.getDesCode()));
                                        } else {
                                            startActivity(ConnectedTrainsActivity.newIntent(
                                                    BookingHistoryActivity.this,
                                                    bookingHistoryGS.getSrcCode(),
                                                    bookingHistoryGS.getDesCode(),
                                                    bookingHistoryGS.getVia()));
                                        }
                                    }
                                });
                                mBinding.BookingHistoryRoutes.setAdapter(mAdapter);
                                mAdapter.submitList(mQREligibleTicketList);
                            }
                        } else {
                            // Without a QR station, every ticket in the reply is listed.
                            SSListAdapter mAdapter = new SSListAdapter(new OnBookOrSuperFastClicked() {
                                @Override
                                public void onItemClick(BookingHistoryGS gs, int pos, boolean isBookTktClicked) {
                                    mBookingHistoryGS = gs;
                                    isBookTicketClicked = isBookTktClicked;
                                    onBookTicketClicked(gs, isBookTktClicked);
                                }

                                @Override
                                public void onNextTrainsClicked(BookingHistoryGS bookingHistoryGS) {
                                    if (bookingHistoryGS.getTktType().trim().equals("P")) {
                                        startActivity(LiveStationActivity.newIntent(
                                                BookingHistoryActivity.this,
                                                bookingHistoryGS.getSrcCode(),
                                                bookingHistoryGS.getDesCode()));
                                    } else {
                                        startActivity(ConnectedTrainsActivity.newIntent(
                                                BookingHistoryActivity.this,
                                                bookingHistoryGS.getSrcCode(),
                                                bookingHistoryGS.getDesCode(),
                                                bookingHistoryGS.getVia()));
                                    }
                                }
                            });
                            mBinding.BookingHistoryRoutes.setAdapter(mAdapter);
                            mAdapter.submitList(mAllowedSSTktList);
                        }
                    } else {
                        new DialogBox(this, getString(R.string.alert_title), res_message, 'E')
                                .setmFinishFlag(true);
                    }
                }
                // recent transactions come as history entries
                if (mTicketType != 'N' && mTicketType != 'S')
                    doOnBookingHistoryResponse(result);
                break;
            // journey ticket fare
            case 1:
                // Journey fare accepted: the row's fields and the reply's fare details are passed
                // to BookJrnyTicketActivity as extras.
                JSONObject jsonObject1 = new JSONObject(result);
                String res_message = jsonObject1.getString("respMessage");
                int res_code = jsonObject1.getInt("respCode");
                if (res_code == 0 && res_message.equalsIgnoreCase("success")) {
                    Intent booktkt = BookJrnyTicketActivity.newIntent(mBookingHistoryGS, this);

                    booktkt.putExtra("src", mBookingHistoryGS.getSrcCode());
                    booktkt.putExtra("dstn", mBookingHistoryGS.getDesCode());
                    booktkt.putExtra("srcname", mBookingHistoryGS.getSource());
                    booktkt.putExtra("dstnname", mBookingHistoryGS.getDestination());
                    booktkt.putExtra("via", mBookingHistoryGS.getVia());
                    booktkt.putExtra("routeid", mBookingHistoryGS.getRouteID());
                    booktkt.putExtra("class", mBookingHistoryGS.getClassCode());
                    booktkt.putExtra("traintype", mBookingHistoryGS.getTrainType());
                    booktkt.putExtra("tkttype", mBookingHistoryGS.getTktType());

                    String adult = mBookingHistoryGS.getAdult();
                    booktkt.putExtra("adult", adult);

                    booktkt.putExtra("child", mBookingHistoryGS.getChild());
                    String p_fare = jsonObject1.getString("fare");
                    booktkt.putExtra("fare", p_fare);
                    // The same reply is also parsed by Gson into JourneyFare and passed as a
                    // Parcelable next to the separate fare extras.
                    JourneyFare journeyFare = new Gson().fromJson(result, JourneyFare.class);
                    booktkt.putExtra(BookJrnyTicketActivity.EXTRA_JOURNEY_FARE, (Parcelable) journeyFare);

                    String gpsDistance = jsonObject1.getString("gpsDistanceThreshold");
                    booktkt.putExtra("gpsDistanceThreshold", gpsDistance);

                    String confirm_msg = jsonObject1.getString("confirmMsg");
                    booktkt.putExtra("confirmMsg", confirm_msg);

                    String jrnyCommString = jsonObject1.getString("jrnyCommString");
                    booktkt.putExtra("jrnyCommString", jrnyCommString);

                    StringBuilder seniorCitizenMenWomen = new StringBuilder();
                    // Senior counts are packed as #first#second#. SRCTZN puts the adult count
                    // first, SRCTZW puts it second, and SRCTZT sends #0#0#. For example SRCTZW
                    // with 2 adults gives #0#2#.
                    switch (mBookingHistoryGS.getConcessionCode()) {
                    case "SRCTZN":
                        booktkt.putExtra(BookJrnyTicketActivity.CONCESSION_CODE, "SRCTZN");
                        booktkt.putExtra("IS_SENIOR_CITIZEN_BOOKING", true);
                        booktkt.putExtra("SENIOR_CITIZEN_MEN_WOMEN", seniorCitizenMenWomen.append("#").append(adult).append("#").append(0).append("#").toString());
                        break;
                    case "SRCTZW":
                        booktkt.putExtra(BookJrnyTicketActivity.CONCESSION_CODE, "SRCTZW");
                        booktkt.putExtra("IS_SENIOR_CITIZEN_BOOKING", true);
                        booktkt.putExtra("SENIOR_CITIZEN_MEN_WOMEN", seniorCitizenMenWomen.append("#").append(0).append("#").append(adult).append("#").toString());
                        break;
                    case "SRCTZT":
                        booktkt.putExtra(BookJrnyTicketActivity.CONCESSION_CODE, "SRCTZT");
                        booktkt.putExtra("IS_SENIOR_CITIZEN_BOOKING", true);
                        booktkt.putExtra("SENIOR_CITIZEN_MEN_WOMEN", "#0#0#");
                        break;
                    }
                    balance = jsonObject1.getString("currentBalance");
                    booktkt.putExtra("balance", balance);
                    booktkt.putExtra("UTSTKTTYPE", UTSTKTTYPE);

                    // Stores the paper limits and wallet parameters from this reply before the
                    // booking screen opens.
                    Util.savePaperLimitValues(this, jsonObject1);
                    UtilFileKt.saveRWalletParameters(this, jsonObject1);

                    booktkt.putExtra(getString(R.string.gst_psn_name), GSTPassengerName);
                    booktkt.putExtra(getString(R.string.gstinNumber), GSTIN);

                    booktkt.putExtra(BookJrnyTicketActivity.TKT_BOOK_STATUS_KEY, jsonObject1.getInt("ticketBookStatus"));

                    // With "RWALLET", a fare above the reported balance opens the low-balance
                    // dialog instead of launching; an equal amount launches. The fare compared is
                    // the row's original cash amount. For example a balance of 20.00 against 25.00
                    // shows the dialog.
                    if (UtsApplication.getSharedData(getApplicationContext()).
                            getStringVar(R.string.paymentCode).equals("RWALLET")) {
                        double balance_dbl = Double.parseDouble(balance);
                        double ticketFare = Double.parseDouble(mBookingHistoryGS.getCashReceived());
                        if (ticketFare > balance_dbl) {
                            final Dialog dialog = new Dialog(this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.wallet_dialog);
                            try {
                                String rwallet_balance_text_dialogVar = getString(R.string.rwallet_balance_text);
                                BigDecimal balanceBigDecimal = new BigDecimal(balance);
                                TextView textView = dialog.findViewById(R.id.textView_lowbal);
                                textView.setText(String.format(Locale.US, "%s%s/-", rwallet_balance_text_dialogVar, balanceBigDecimal));

                                String fare_text_dialogVar = getString(R.string.fare_text);
                                BigDecimal fareBigDecimal = new BigDecimal(mBookingHistoryGS.getCashReceived());
                                TextView textView_fare = dialog.findViewById(R.id.textView_lowbal_fare);
                                textView_fare.setText(String.format(Locale.US, "%s%s/-", fare_text_dialogVar, fareBigDecimal));
                            } catch (Exception e) {
                                // If either amount cannot be parsed the activity finishes, and the
                                // isFinishing check below then keeps the dialog hidden.
                                finish();
                            }

                            Button btn_other_payment = dialog.findViewById(R.id.btn_other_payments);
                            btn_other_payment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // "OTHERS" replaces the stored payment code for this launch
                                    // only.
                                    booktkt.putExtra("paytype", "OTHERS");
                                    dialog.cancel();
                                    // The booking screen returns with request code 0, which
                                    // finishes this activity whatever the result.
                                    launcherRcZero.launch(booktkt);
                                }
                            });

                            Button btn_rech_rwallet = dialog.findViewById(R.id.btn_rech_rwallet);
                            btn_rech_rwallet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(GlobalClass.isConnected(BookingHistoryActivity.this)) {
                                        Intent intent2 = new Intent(BookingHistoryActivity.this, WebViewCallsActivity.class);
                                        intent2.putExtra("flag", 4);
                                        intent2.putExtra("pwd", getIntent().getStringExtra("pwd"));
                                        launcherRcThree.launch(intent2);
                                    } else {
                                        new DialogBox(BookingHistoryActivity.this, getString(R.string.no_internet_title_text),
                                                getString(R.string.internet_connection_alert), 'P');
                                    }
                                    dialog.cancel();
                                }
                            });
                            if (!isFinishing())
                                dialog.show();
                        } else {
                            booktkt.putExtra("paytype",
                                    UtsApplication.getSharedData(getApplicationContext()).
                                            getStringVar(R.string.paymentCode));
                            launcherRcZero.launch(booktkt);
                        }
                    } else {
                        booktkt.putExtra("paytype",
                                UtsApplication.getSharedData(getApplicationContext()).
                                        getStringVar(R.string.paymentCode));
                        launcherRcZero.launch(booktkt);
                    }
                } else {
                    new DialogBox(this, getString(R.string.alert_title), res_message, 'E')
                            .setmFinishFlag(true);
                }
                break;
            // allowed ticket types check before booking
            case 7:
                // Parameter reply. It stores the terminal count, pay modes, UPass flag and default
                // ticket values, then checks whether this row's class, train type and ticket type
                // are allowed.
                JSONObject jsonObject17 = new JSONObject(result);
                res_message = jsonObject17.getString("respMessage");
                res_code = jsonObject17.getInt("respCode");
                if (res_code == 0 && res_message.equalsIgnoreCase("success")) {
                    int availableTerminal = jsonObject17.getInt("availableTerminal");
                    ((UtsApplication) getApplication()).setAvailableTerminal(availableTerminal);
                    ((UtsApplication) getApplication()).setAllowPayModes(jsonObject17.optString("allowPayModes"));

                    int upassFlag = jsonObject17.getInt("upassFlag");
                    UtsApplication.getSharedData(this).saveVariable(R.string.uPassFlag,
                            String.valueOf(upassFlag));
                    Util.saveTicketDefaultInputs(jsonObject17.getJSONArray("defaultTktValues"),
                            this);

                    List mAllowedTypeList = AllowedTypeKt.getAllowedTypes(
                            jsonObject17.optJSONArray("allowedTypes"));
                    // With no allowed types, the dialog closes the activity with RESULT_CANCELED;
                    // a row whose type is not allowed only finishes it.
                    if (mAllowedTypeList.size() == 0) {
                        new CustomAlertDialog().createDialog(this, R.drawable.error_uts,
                                getString(R.string.alert_title),
                                getString(R.string.booking_not_allowed_alert),
                                null, null, getString(R.string.ok_text), null,
                                null, (view, dialog) -> {
                                    dialog.cancel();
                                    Intent intent = new Intent();
                                    intent.putExtra("returnValue", 1);
                                    setResult(RESULT_CANCELED, intent);
                                    finish();
                                }, false, true);
                    } else if (AllowedTypeKt.isBookingAllowed(mBookingHistoryGS.getClassCode(),
                            mBookingHistoryGS.getTrainType(), mBookingHistoryGS.getTktType(),
                            mAllowedTypeList)) {
                        // Allowed rows go on to the UPass check in doOnListItemClick.
                        doOnListItemClick(mBookingHistoryGS);
                    } else {
                        new CustomAlertDialog().createDialog(this, R.drawable.error_uts,
                                getString(R.string.alert_title),
                                getString(R.string.booking_not_allowed_alert),
                                null, null, getString(R.string.ok_text), null,
                                null, (view, dialog) -> {
                                    dialog.cancel();
                                    finish();
                                }, false, true);
                    }
                } else {
                    new CustomAlertDialog().createDialog(this, R.drawable.error_uts,
                            getString(R.string.alert_title), res_message,
                            null, null, getString(R.string.ok_text), null, null,
                            (view, dialog) -> {
                                dialog.cancel();
                                Intent intent = new Intent();
                                intent.putExtra("returnValue", 1);
                                // A server error message finishes with RESULT_FIRST_USER and a
                                // returnValue of 1.
                                setResult(RESULT_FIRST_USER, intent);
                                finish();
                            }, false, false);
                }
                break;
            // superfast surcharge fare
            case 8:
                // Surcharge fare accepted. It works like case 1 but launches
                // SSurchargeBookActivity, forces the train type to "S" and uses the reply's fare
                // for the low-balance test.
                JSONObject jsonObject2 = new JSONObject(result);
                String message = jsonObject2.getString("respMessage");
                int code = jsonObject2.getInt("respCode");
                if (code == 0 && message.equalsIgnoreCase("success")) {
                    Util.savePaperLimitValues(this, jsonObject2);
                    UtilFileKt.saveRWalletParameters(this, jsonObject2);

                    // Turned back into text so that Gson can fill SSFareResponse from the same
                    // reply.
                    String jsonString = jsonObject2.toString();
                    Gson GsonSs = new Gson();
                    SSFareResponse mSsResponse = GsonSs.fromJson(jsonString, SSFareResponse.class);
                    Intent booktkt = SSurchargeBookActivity.newIntent(mBookingHistoryGS, mSsResponse, this);
                    booktkt.putExtra("src", mBookingHistoryGS.getSrcCode());
                    booktkt.putExtra("dstn", mBookingHistoryGS.getDesCode());
                    booktkt.putExtra("srcname", mBookingHistoryGS.getSource());
                    booktkt.putExtra("dstnname", mBookingHistoryGS.getDestination());
                    booktkt.putExtra("via", mBookingHistoryGS.getVia());
                    booktkt.putExtra("routeid", mBookingHistoryGS.getRouteID());
                    booktkt.putExtra("class", mBookingHistoryGS.getClassCode());
                    booktkt.putExtra("traintype", "S");
                    booktkt.putExtra("tkttype", mBookingHistoryGS.getTktType());
                    String adult = mBookingHistoryGS.getAdult();
                    booktkt.putExtra("adult", adult);
                    booktkt.putExtra("child", mBookingHistoryGS.getChild());
                    String p_fare = jsonObject2.getString("fare");
                    booktkt.putExtra("fare", p_fare);
                    String gpsDistance = jsonObject2.getString("gpsDistanceThreshold");
                    booktkt.putExtra("gpsDistanceThreshold", gpsDistance);
                    String confirm_msg = jsonObject2.getString("confirmMsg");
                    booktkt.putExtra("confirmMsg", confirm_msg);
                    String userMsg = jsonObject2.getString("userMsg");
                    booktkt.putExtra("userMsg", userMsg);

                    StringBuilder seniorCitizenMenWomen = new StringBuilder();
                    switch (mBookingHistoryGS.getConcessionCode()) {
                    case "SRCTZN":
                        booktkt.putExtra(BookJrnyTicketActivity.CONCESSION_CODE, "SRCTZN");
                        booktkt.putExtra("IS_SENIOR_CITIZEN_BOOKING", true);
                        booktkt.putExtra("SENIOR_CITIZEN_MEN_WOMEN", seniorCitizenMenWomen.append("#").append(adult).append("#").append(0).append("#").toString());
                        break;
                    case "SRCTZW":
                        booktkt.putExtra(BookJrnyTicketActivity.CONCESSION_CODE, "SRCTZW");
                        booktkt.putExtra("IS_SENIOR_CITIZEN_BOOKING", true);
                        booktkt.putExtra("SENIOR_CITIZEN_MEN_WOMEN", seniorCitizenMenWomen.append("#").append(0).append("#").append(adult).append("#").toString());
                        break;
                    case "SRCTZT":
                        booktkt.putExtra(BookJrnyTicketActivity.CONCESSION_CODE, "SRCTZT");
                        booktkt.putExtra("IS_SENIOR_CITIZEN_BOOKING", true);
                        booktkt.putExtra("SENIOR_CITIZEN_MEN_WOMEN", "#0#0#");
                        break;
                    }
                    balance = jsonObject2.getString("currentBalance");
                    booktkt.putExtra("balance", balance);
                    booktkt.putExtra("UTSTKTTYPE", UTSTKTTYPE);
                    booktkt.putExtra(getString(R.string.gst_psn_name), GSTPassengerName);
                    booktkt.putExtra(getString(R.string.gstinNumber), GSTIN);
                    booktkt.putExtra(BookJrnyTicketActivity.TKT_BOOK_STATUS_KEY, jsonObject2.getInt("ticketBookStatus"));

                    if (UtsApplication.getSharedData(getApplicationContext()).
                            getStringVar(R.string.paymentCode).equals("RWALLET")) {
                        double balance_dbl = Double.parseDouble(balance);
                        // The reply's fare is turned into text and parsed, so the balance test
                        // uses the new surcharge fare rather than the row's amount.
                        double ticketFare = Double.parseDouble(String.valueOf(mSsResponse.getFare()));
                        if (ticketFare > balance_dbl) {
                            final Dialog dialog = new Dialog(this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.wallet_dialog);
                            try {
                                String rwallet_balance_text_dialogVar = getString(R.string.rwallet_balance_text);
                                BigDecimal balanceBigDecimal = new BigDecimal(balance);
                                TextView textView = dialog.findViewById(R.id.textView_lowbal);
                                textView.setText(String.format(Locale.US, "%s%s/-", rwallet_balance_text_dialogVar, balanceBigDecimal));

                                String fare_text_dialogVar = getString(R.string.fare_text);
                                BigDecimal fareBigDecimal = new BigDecimal(String.valueOf(mSsResponse.getFare()));
                                TextView textView_fare = dialog.findViewById(R.id.textView_lowbal_fare);
                                textView_fare.setText(String.format(Locale.US, "%s%s/-", fare_text_dialogVar, fareBigDecimal));
                            } catch (Exception e) {
                                finish();
                            }

                            Button btn_other_payment = dialog.findViewById(R.id.btn_other_payments);
                            btn_other_payment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    booktkt.putExtra("paytype", "OTHERS");
                                    dialog.cancel();
                                    launcherRcZero.launch(booktkt);
                                }
                            });

                            Button btn_rech_rwallet = dialog.findViewById(R.id.btn_rech_rwallet);
                            btn_rech_rwallet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(GlobalClass.isConnected(BookingHistoryActivity.this)){
                                        Intent intent2 = new Intent(BookingHistoryActivity.this, WebViewCallsActivity.class);
                                        intent2.putExtra("flag", 4);
                                        intent2.putExtra("pwd", getIntent().getStringExtra("pwd"));
                                        launcherRcThree.launch(intent2);
                                    } else {
                                        new DialogBox(BookingHistoryActivity.this, getString(R.string.no_internet_title_text),
                                                getString(R.string.internet_connection_alert), 'P');
                                    }
                                    dialog.cancel();
                                }
                            });
                            if (!isFinishing())
                                dialog.show();
                        } else {
                            booktkt.putExtra("paytype",
                                    UtsApplication.getSharedData(getApplicationContext()).
                                            getStringVar(R.string.paymentCode));
                            launcherRcZero.launch(booktkt);
                        }
                    } else {
                        booktkt.putExtra("paytype",
                                UtsApplication.getSharedData(getApplicationContext()).
                                        getStringVar(R.string.paymentCode));
                        launcherRcZero.launch(booktkt);
                    }
                } else {
                    new DialogBox(this, getString(R.string.alert_title), message, 'E')
                            .setmFinishFlag(true);
                }
                break;
            // platform ticket fare and booking
            default:
                // Platform replies. wsflag 4 carries a fare and balance and continues into
                // book_ticket; any other value is read as a booked ticket that is verified,
                // decrypted and shown.
                JSONObject jsonObject3 = new JSONObject(result);
                String res_message1 = jsonObject3.getString("respMessage");
                int res_code1 = jsonObject3.getInt("respCode");
                if (res_code1 == 0 && res_message1.equalsIgnoreCase("success")) {
                    String pass_tokenKey_s, pass_dgtlsgn_s;
                    if (wsflag == 4) {
                        // Formatted to two decimals with US symbols before BigDecimal, so a fare
                        // of 10 becomes 10.00 and the device locale's decimal separator cannot
                        // leak in.
                        DecimalFormat df2 = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                        pass_fare = new BigDecimal(df2.format(jsonObject3.get("platformFare")));
                        ticketBookStatus = jsonObject3.getInt("ticketBookStatus");
                        balance = jsonObject3.getString("currentBalance");
                        availableBalance = new BigDecimal(balance);
                        // Continues to the booking step with pass_fare, availableBalance and
                        // ticketBookStatus now set from this reply.
                        book_ticket(mBookingHistoryGS);
                    } else {
                        // The key is the first five characters plus the five after the first '#';
                        // the cipher text runs from index 5 up to that '#'. With '#' at index 20,
                        // the key is characters 0–4 and 21–25, the cipher is 5–19, and the
                        // signature starts at 27.
                        pass_tokenKey_s = jsonObject3.getString("encrypted").substring(0, 5) +
                                jsonObject3.getString("encrypted").substring(jsonObject3.getString("encrypted").indexOf("#") + 1, jsonObject3.getString("encrypted").indexOf("#") + 6);
                        // the part after the separator is the hash of the data before it
                        pass_dgtlsgn_s = jsonObject3.getString("encrypted").substring(jsonObject3.getString("encrypted").indexOf("#") + 7);
                        // The hash covers everything before index '#'+6, so with '#' at 20 that is
                        // characters 0–25. A mismatch stops here with a finishing dialog, before
                        // anything is decrypted or stored.
                        if (!pass_dgtlsgn_s.equals(HashGenerator.getHashValue(jsonObject3.getString("encrypted").
                                substring(0, jsonObject3.getString("encrypted").indexOf("#") + 6)))) {
                            new DialogBox(this, getString(R.string.alert_title),
                                    getString(R.string.error_in_rec_tkt_resp_text), 'E')
                                    .setmFinishFlag(true);
                            return;
                        }
                        // The cipher part is decrypted with the mobile number and the combined
                        // key, and the plain text goes to PftTicketBookedActivity as "Result".
                        String pass_data_result = Decryption.WSDecrypt(jsonObject3.getString("encrypted").
                                        substring(5, jsonObject3.getString("encrypted").indexOf("#")),
                                UtsApplication.getSharedData(getApplicationContext()).
                                        getStringVar(R.string.global_mobile_number), pass_tokenKey_s);
                        String pft_dialogMessage = "";
                        int bookingMode = UtsApplication.getSharedData(BookingHistoryActivity.this).getBookingMode();
                        // Modes 2, 4 and 3 store the raw encrypted reply in the ticket database.
                        // Any other mode, paper included, stores nothing and only picks its
                        // message.
                        switch (bookingMode) {
                            case 2:
                            case 4:
                                HelpingClass.commitData(db, jsonObject3.getString("encrypted"));
                                pft_dialogMessage = getString(R.string.paperless_tkt_alert_message);
                                break;
                            case 3:
                                HelpingClass.commitData(db, jsonObject3.getString("encrypted"));
                                pft_dialogMessage = getString(R.string.pft_book_activation_tkt_alert_message);
                                break;
                            default:
                                pft_dialogMessage = getString(R.string.pft_book_paper_tkt_alert_message);
                                break;
                        }
                        Intent intent = new Intent(BookingHistoryActivity.this, PftTicketBookedActivity.class);
                        intent.putExtra("Result", pass_data_result);
                        intent.putExtra("bookingMode", bookingMode);
                        intent.putExtra("message", pft_dialogMessage);
                        startActivity(intent);
                        // Finishes after starting the ticket screen, so going back from there
                        // skips this list.
                        finish();
                    }
                } else {
                    new DialogBox(this, getString(R.string.alert_title), res_message1, 'E')
                            .setmFinishFlag(true);
                }
                break;
            }
        } catch (Exception e) {
            new DialogBox(this, getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text), 'E')
                    .setmFinishFlag(true);
        }
    }
    /**
     * Pairs a decrypted booking with its time in milliseconds so that the list can be sorted.
     */
    static class BookingData implements Comparable<BookingData> {
        long getBookingTime() {
            return bookingTime;
        }

        long bookingTime;
        JSONObject bookingDetails;

        // Newest bookings first
        @Override
        public int compareTo(BookingData bookingData) {
            // Returns the other booking's time minus this one, in whole minutes. A booking 90
            // seconds newer than this one gives 1, so this one sorts after it. Times less than a
            // minute apart compare as 0 and keep their order, because Collections.sort is stable.
            long milisTime = bookingData.getBookingTime();

            return (int) TimeUnit.MILLISECONDS.toMinutes(milisTime - this.bookingTime);
        }
    }

    private void onSuccessDialogConfirmed(View view, Dialog dialog) {
        dialog.cancel();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("returnValue", 1);
        setResult(RESULT_FIRST_USER, returnIntent);
        finish();
    }


    private void onSuccessDialogDismissed(View view, Dialog dialog) {
        dialog.cancel();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("returnValue", 1);
        setResult(RESULT_FIRST_USER, returnIntent);
        finish();
    }
    /**
     * Keeps a ticket when its trimmed source text appears anywhere in the trimmed station text,
     * e.g. source "ABC" matches "Some Station - ABC". The input order is kept.
     */
    private List<AllowedSSTickets> getQREligibleTickets(List<AllowedSSTickets> tickets, String stnNameCodeQR) {
        List<AllowedSSTickets> eligibleQRTickets = new ArrayList<>();
        for (AllowedSSTickets ticket : tickets) {
            if (stnNameCodeQR.trim().contains(ticket.getSource().trim())) {
                eligibleQRTickets.add(ticket);
            }
        }
        return eligibleQRTickets;
    }
    /**
     * Checks each element, splits and decrypts its encrypted field with the mobile number into a
     * booking JSON, and dates it from txnTime. The bookings are then sorted newest first, mapped
     * to BookingHistoryGS with station names from the database, and given to the adapter. A failed
     * element shows a finishing dialog, but the other elements are still processed.
     */
    void doOnBookingHistoryResponse(String response) {
        try {
            ArrayList<BookingData> bookings = new ArrayList<BookingData>();

            JSONArray res = new JSONArray(response);
            for (int j = 0; j < res.length(); j++){
                JSONObject responseJson = res.getJSONObject(j);
                String respMessageStr = responseJson.getString("respMessage");
                int respCode = responseJson.getInt("respCode");
                if (respCode == 0 && respMessageStr.equalsIgnoreCase("success")) {


                    // Same key layout as a platform reply: the first five characters plus the five
                    // after the '#', with the cipher text between them.
                    String encR = responseJson.getString("encrypted").substring(0, 5)
                            + responseJson.getString("encrypted").substring(responseJson.getString("encrypted").indexOf("#") + 1, responseJson.getString("encrypted").indexOf("#") + 6);
                    String HashKey = Decryption.WSDecrypt(responseJson.getString("encrypted").substring(5, responseJson.getString("encrypted").indexOf("#")),
                            UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), encR);
                    JSONObject decryptedjsonObject = new JSONObject(HashKey);


                    BookingData bookingData = new BookingData();
                    try {
                        // Parsed with the pattern MMM dd, yyyy HH:mm:ss in the US locale. A time
                        // that does not parse falls back to the current time, so that entry sorts
                        // among the newest.
                        SimpleDateFormat iFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.US);

                        Date d = iFormat.parse(decryptedjsonObject.getString("txnTime"));
                        bookingData.bookingTime = d.getTime();
                        bookingData.bookingDetails = decryptedjsonObject;
                        bookings.add(bookingData);


                    } catch (Exception e) {
                        Timber.d( "BookingHistoryActivity : " + e.getMessage());
                        bookingData.bookingTime = System.currentTimeMillis();
                        bookingData.bookingDetails = decryptedjsonObject;
                        bookings.add(bookingData);
                    }
                } else {
                    new DialogBox(BookingHistoryActivity.this, getString(R.string.alert_title),
                            respMessageStr, 'E').setmFinishFlag(true);
                }
            }

            // Sorted with BookingData.compareTo, newest first.
            Collections.sort(bookings);

            if(!fillts.isEmpty())
                fillts.clear();

            for (BookingData bd : bookings) {
                // Gson maps the decrypted JSON onto BookingHistoryGS, and the source and
                // destination names are then replaced by the station database's names for the
                // row's codes.
                BookingHistoryGS journey = new Gson().fromJson(bd.bookingDetails.toString(), BookingHistoryGS.class);
                pass_fare = new BigDecimal(journey.getCashReceived());
                journey.setSource(UtsApplication.getStationDbInstance(getApplicationContext()).getStationName(journey.getSrcCode()));
                journey.setDestination(UtsApplication.getStationDbInstance(getApplicationContext()).getStationName(journey.getDesCode()));
                fillts.add(journey);
            }
            // Hands over the same fillts list; setArrayList calls notifyDataSetChanged, so every
            // row is redrawn.
            mBookingHistoryAdapter.setArrayList(fillts);



        } catch (JSONException e) {
            new DialogBox(BookingHistoryActivity.this, getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }
    }

    /**
     * A 401 shows a session-expired dialog that leads back to the main menu. Codes in the 500s
     * show a server error with TokenCall's code, since e.g. 503 / 100 is 5 in integer division.
     * Anything else shows a connection error. Both of the latter dialogs finish the activity.
     */
    @Override
    public void onFailureResponse(int responseCode, String errorMessage) {

        mProgressBarLayoutView.setVisibility(View.GONE);
        /*
        progressbar dismiss code
         */
        dismissDialog();
        if (responseCode == 401) {
            CustomAlertDialog tokenAlert = new CustomAlertDialog();
            tokenAlert.createDialog(BookingHistoryActivity.this, R.drawable.error_uts, getString(R.string.alert_title),
                    getString(R.string.session_expired_alert),
                    null, null, getString(R.string.ok_text), null, null,
                    new CustomAlertDialog.OnClickListener() {


                        @Override
                        public void onClick(View v, Dialog dialog) {
                            dialog.cancel();
                            HelpingClass.startMainMenuOnSessionExpire(BookingHistoryActivity.this);
                        }
                    }, false, false
            );
        }
        else {
            if (responseCode / 100 == 5){
                new DialogBox(BookingHistoryActivity.this, getString(R.string.alert_title),
                        getString(R.string.server_error)+" ("+TokenCall.getErrorCode(responseCode) +")", 'E').setmFinishFlag(true);
            }
            else {
                new DialogBox(BookingHistoryActivity.this, getString(R.string.alert_title),
                        getString(R.string.err_in_conn_pls_try_later_text), 'E').setmFinishFlag(true);
            }
        }
    }

    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles results by the launcher's request code: 5 is the payment screen, 4 the platform
        // mode choice, 6 the journey mode choice, and 3 (recharge) and 0 (booking screen) just
        // finish. Other codes do nothing here.
        if (requestCode == 5){
            if (resultCode == RESULT_CANCELED){

                // if some message from server
                if (data != null && data.hasExtra("respMessage")) {

                    // A server message from the payment screen is shown first; closing it finishes
                    // with RESULT_FIRST_USER.
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog();

                    customAlertDialog.createDialog(BookingHistoryActivity.this, R.drawable.error_uts,
                            getString(R.string.book_tkt_text), data.getStringExtra("respMessage"), null, null,
                            getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View v, Dialog dialog) {
                                    dialog.cancel();
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("returnValue", 1);
                                    setResult(RESULT_FIRST_USER, returnIntent);
                                    finish();
                                }
                            }, false, false
                    );
                }
                else {
                    // A cancel without a message finishes at once with the same result.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("returnValue", 1);
                    setResult(RESULT_FIRST_USER, returnIntent);
                    finish();
                }
            }
            // RESULT_OK adds the payment extras to sb and sends the platform booking.
            if(resultCode == RESULT_OK){
                bookPlatformTicket(data);
            }
        }


        else if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                fromTicketOptions=true;
                // book_mode defaults to 3 when absent, which matches neither branch, so nothing
                // happens. 0 chooses paperless and asks for a platform station-filter fix
                // (isFilteringDone 2); 1 chooses paper and opens the platform fare screen.
                if(data!=null && data.getIntExtra("book_mode",3)==0){
                    UTSTKTTYPE = getString(R.string.paperless);
                    isFilteringDone = 2;
                    workForGettingCurrentLocation();
                }else if(data!=null && data.getIntExtra("book_mode",3)==1){
                    UTSTKTTYPE = getString(R.string.paper);
                    if(UtsApplication.getSharedData(this).getBookingMode()==3){
                        callPfFareAllService(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.paymentCode));
                    }else {
                        callPfFareAllService(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.paymentCode));
                    }
                }
            }
        }
        else if (requestCode == 6) {
            if (resultCode == RESULT_OK) {
                fromTicketOptions  = true;
                // Sets the mode from book_mode, 0 paperless and 1 paper; any other value keeps the
                // current UTSTKTTYPE. book_ticket then rebuilds the request for the stored row.
                if(data.getIntExtra("book_mode",3)==0){
                    UTSTKTTYPE = getString(R.string.paperless);
                }else if(data.getIntExtra("book_mode",3)==1){
                    UTSTKTTYPE = getString(R.string.paper);
                }
                book_ticket(mBookingHistoryGS);
            }
        }
        else if (requestCode == 3){
            // The recharge screen's result ends this screen whatever its outcome.
            finish();
        }
        else if (requestCode == 0){
            // The booking screen's result, from request code 0, also ends this screen.
            finish();
        }

    }
    private void onBookTicketClicked(BookingHistoryGS mBookingHistoryGS, boolean isBookTicketClicked) {
        // Stores the source station's zone first, because later requests read station_zone.
        UtsApplication.getSharedData(BookingHistoryActivity.this).saveVariable(R.string.station_zone, UtsApplication.getStationDbInstance(this).getZone(mBookingHistoryGS.getSrcCode().trim(), null));
        // Platform rows choose paper, paperless or a choice screen from the station flags. The
        // listed journey-like types go to doOnClick or fetch parameters first. "W", "F" and "A"
        // rows get a refusal that keeps the activity open.
        switch (mBookingHistoryGS.getTktType()) {
            case "P":
                int QRAllowFlag = UtsApplication.getStationDbInstance(this).wifiQRAvailabilityFlag(mBookingHistoryGS.getSrcCode().trim(),false);
                boolean paperAvailable = UtsApplication.getStationDbInstance(this).paperPlatformCheck(mBookingHistoryGS.getSrcCode().trim());
                boolean paperLessAvailable = UtsApplication.getStationDbInstance(this).paperlessPlatformCheck(mBookingHistoryGS.getSrcCode().trim());
                // Wifi QR counts as available only for flags 1 and 3.
                boolean isWifiQRAvailable = (QRAllowFlag == 1 || QRAllowFlag == 3);
                // All three modes open the choice screen with TKT_FLAG 7, and paper plus paperless
                // with TKT_FLAG 3; the choice comes back as request code 4.
                if(paperAvailable && paperLessAvailable && isWifiQRAvailable){
                    Intent switch_intent = new Intent(BookingHistoryActivity.this, BookingOptionsActivity.class);
                    switch_intent.putExtra("TKT_FLAG",7);
                    launcherRcFour.launch(switch_intent);
                } else if (paperAvailable && paperLessAvailable) {
                    Intent switch_intent = new Intent(getApplicationContext(), BookingOptionsActivity.class);
                    switch_intent.putExtra("TKT_FLAG",3);
                    launcherRcFour.launch(switch_intent);
                }
                else if(paperLessAvailable){
                    // Only paperless is possible: booking mode 2 is stored and a platform
                    // station-filter fix is requested, which branch 2 of getLocation continues.
                    UtsApplication.getSharedData(getApplicationContext()).setBookingMode(2);
                    UTSTKTTYPE = getString(R.string.paperless);
                    isFilteringDone = 2;
                    workForGettingCurrentLocation();
                }else if(paperAvailable){
                    // Only paper is possible: booking mode 1 is stored and the platform fare
                    // screen opens at once, without a location check.
                    UtsApplication.getSharedData(getApplicationContext()).setBookingMode(1);
                    UTSTKTTYPE = getString(R.string.paper);
                    callPfFareAllService(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.paymentCode));
                }else
                {
                    // Neither mode is allowed at this station; the dialog only closes itself.
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                    customAlertDialog.createDialog(this, R.drawable.ok_uts, getString(R.string.rebook_not_allowed_text), getString(R.string.rebooking_not_allowed_alert_text),
                            null, null, getString(R.string.ok_text), null, null,
                            new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View v, Dialog dialog) {
                                    dialog.cancel();
                                }
                            }, false, false
                    );
                }
                break;
            case "H":
            case "J":
            case "Y":
            case "Q":
            case "M":
            case "R":
                // The book button goes straight to mode selection. The surcharge button first
                // fetches parameters, and only a success reply reaches doOnClick.
                if(isBookTicketClicked) {
                    doOnClick(mBookingHistoryGS);
                }else {
                    // bookingType "0" gives booking mode 1 and any other value gives 2. For
                    // example "1" makes the enquiry below end with #2.
                    int bookingMode = mBookingHistoryGS.getBookingType().trim().equals("0") ? 1 : 2;
                    UtsApplication.getSharedData(getApplicationContext()).setBookingMode(bookingMode);
                    // Fields: identity, source, zone, destination, route, -1, -1, P, -1 and the
                    // booking mode.
                    String enq_req_str = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + '#'
                            + UtsApplication.getSharedData(getApplicationContext()).getIMEI(0) + '#'
                            + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + '#'
                            + UtsApplication.getSharedData(BookingHistoryActivity.this).getIntVar(R.string.sessionID) + '#'
                            + mBookingHistoryGS.getSrcCode() + '#' + UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.station_zone,
                            UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.defZone)) + '#' + mBookingHistoryGS.getDesCode() + '#'
                            + mBookingHistoryGS.getRouteID() + '#' + -1 + '#' + -1 + '#' + 'P' + '#' + -1 + '#' + bookingMode;
                    enq_req_str = Encryption.urlEncrypt(enq_req_str, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

                    // Sent through its own task and callback rather than executeTask, so wsflag
                    // plays no part and onSuccessResponse never sees this reply.
                    new HelpingClass.HttpAsyncTask(this, 3, "",  "",
                            (response, errorCode, recordID) -> {
                                onBookingStatusResponse(mBookingHistoryGS, response, errorCode, recordID);
                            }).execute(new Utils().getValueFromKey("URL", getString(R.string.appType)) +
                            new Utils().getValueFromKey("enquiryParameters", getString(R.string.appType)) + enq_req_str);
                }
                break;
            case "W":
            case "F":
                new DialogBox(BookingHistoryActivity.this, getString(R.string.alert_title),
                        getString(R.string.rebook_st_tkt_alert_text), 'E').setmFinishFlag(false);
                break;
            case "A":
                new DialogBox(BookingHistoryActivity.this, getString(R.string.alert_title),
                        getString(R.string.rebook_advance_tkt_alert_text), 'E').setmFinishFlag(false);
                break;
            default:
                break;
        }
    }

    /**
     * On success it stores the allowed pay modes and continues to doOnClick. A server message ends
     * with RESULT_FIRST_USER. An unreadable or null reply shows an error that keeps the activity
     * open.
     */
    private void onBookingStatusResponse(BookingHistoryGS mBookingHistoryGS, String response, int errorCode, String recordID){
        try {
            JSONObject res = new JSONObject(response);
            String respMessage = res.getString("respMessage");
            int respCode = res.getInt("respCode");
            if(respCode == 0 && respMessage.equalsIgnoreCase("success")){
                UtsApplication application = (UtsApplication) getApplication();
                application.setAllowPayModes(res.optString("allowPayModes"));
                doOnClick(mBookingHistoryGS);
            }else {
                CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                customAlertDialog.createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), respMessage,
                        null, null,
                        getString(R.string.ok_text), null, null,
                        new CustomAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(View view, Dialog dialog) {
                                dialog.cancel();
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("returnValue", 1);
                                setResult(RESULT_FIRST_USER, returnIntent);
                                finish();
                            }
                        }, false, false
                );
            }
        } catch (JSONException | NullPointerException e) {
            Timber.e(e);
            new DialogBox(BookingHistoryActivity.this, getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
        }
    }

	/**
	 * Chooses the booking mode from station-database flags for the source and destination. QR wins
	 * when the source wifi flag is 2 or more and a QR station was given. Otherwise the modes
	 * allowed at both ends decide: a choice screen when several are possible, a direct paper or
	 * paperless booking when only one is, and a refusal when none is. For the surcharge button,
	 * the row's bookingType and sfAllowMode refine the choice.
	 */
	private void doOnClick(BookingHistoryGS mBookingHistoryGS) {
		int wifiAllowedFlagQR = 0;
		int wifiAllowedStatus = UtsApplication
				.getStationDbInstance(BookingHistoryActivity.this)
				.wifiQRAvailabilityFlag(
						mBookingHistoryGS.getSrcCode().trim(), false);

		boolean paperAllowedFlagSrcQR = UtsApplication
				.getStationDbInstance(BookingHistoryActivity.this)
				.paperSourceCheck(mBookingHistoryGS.getSrcCode().trim());

		boolean paperAllowedFlagDstQR = UtsApplication
				.getStationDbInstance(BookingHistoryActivity.this)
				.paperDestinationCheck(mBookingHistoryGS.getDesCode().trim());

		boolean paperlessAllowedFlagSrcQR = UtsApplication
				.getStationDbInstance(BookingHistoryActivity.this)
				.paperlessSourceCheck(mBookingHistoryGS.getSrcCode().trim());

		boolean paperlessAllowedFlagDstQR = UtsApplication
				.getStationDbInstance(BookingHistoryActivity.this)
				.paperlessDestinationCheck(mBookingHistoryGS.getDesCode().trim());

		// Only status 1 or 3 enables the three-way choice; status 2 allows the QR route above but
		// not that choice.
		if ((wifiAllowedStatus == 1) || (wifiAllowedStatus == 3)) {
			wifiAllowedFlagQR = 1;
		} else {
			wifiAllowedFlagQR = 0;
		}

		// For QR booking
		if (wifiAllowedStatus >= 2 && mStnNameCodeQR != null) {
			// QR booking stores mode 4 and sets UTSTKTTYPE to qr before book_ticket.
			bookQRTicket(mBookingHistoryGS);
		}
		// Paperless and Paper
		else {

			// getSfAllowMode is parsed as an int. Rows with bookingType "0" read the pair's first
			// value, and all other rows read the second.
			Pair<Boolean, Boolean> stationAllowedModePair = HelpingClass
					.getPaperPaperlessPair(Integer.parseInt(mBookingHistoryGS.getSfAllowMode()));
			if (paperAllowedFlagSrcQR && paperAllowedFlagDstQR && paperlessAllowedFlagDstQR
					&& paperlessAllowedFlagSrcQR && wifiAllowedFlagQR != 0) {
				// For Paper+ paperless + QR
				if (isBookTicketClicked) {
					// The book button shows the three-way choice; the result comes back as request
					// code 6.
					Intent i = new Intent(BookingHistoryActivity.this,
							BookingOptionsActivity.class);
					i.putExtra("TKT_FLAG", 7);
					launcherRcSix.launch(i);
				}
				/* For Paper+ paperless + QR element*/
				else {
					// A paper row ("0") whose first value is true gets the choice screen,
					// otherwise paper only. Other rows get it when the second value is true,
					// otherwise paperless only.
					if (mBookingHistoryGS.getBookingType().equals("0")) {
						if (stationAllowedModePair.first) {
							Intent i = new Intent(BookingHistoryActivity.this,
									BookingOptionsActivity.class);
							i.putExtra("TKT_FLAG", 7);
							launcherRcSix.launch(i);
						} else {
							bookOnlyPaperTicket(mBookingHistoryGS);
						}
					} else {
						if (stationAllowedModePair.second) {
							Intent i = new Intent(BookingHistoryActivity.this,
									BookingOptionsActivity.class);
							i.putExtra("TKT_FLAG", 7);
							launcherRcSix.launch(i);
						} else {
							bookOnlyPaperlessTicket(mBookingHistoryGS);
						}
					}
				}
			}
			// For Paper + paperless
			else if (paperAllowedFlagSrcQR && paperAllowedFlagDstQR
					&& paperlessAllowedFlagDstQR && paperlessAllowedFlagSrcQR) {
				// Paper and Paperless(click on Book Ticket)
				if (isBookTicketClicked) {
					Intent i = new Intent(BookingHistoryActivity.this,
							BookingOptionsActivity.class);
					i.putExtra("TKT_FLAG", 3);
					launcherRcSix.launch(i);
				}
				// Paper and Paperless from element
				else {
					// Same rule as the three-way branch, with TKT_FLAG 3 for the two-way choice.
					if (mBookingHistoryGS.getBookingType().equals("0")) {
						if (stationAllowedModePair.first) {
							Intent i = new Intent(BookingHistoryActivity.this,
									BookingOptionsActivity.class);
							i.putExtra("TKT_FLAG", 3);
							launcherRcSix.launch(i);
						} else {
							bookOnlyPaperTicket(mBookingHistoryGS);
						}
					} else {
						if (stationAllowedModePair.second) {
							Intent i = new Intent(BookingHistoryActivity.this,
									BookingOptionsActivity.class);
							i.putExtra("TKT_FLAG", 3);
							launcherRcSix.launch(i);
						} else {
							bookOnlyPaperlessTicket(mBookingHistoryGS);
						}
					}
				}

			}
			// For Paperless
			else if (paperlessAllowedFlagSrcQR && paperlessAllowedFlagDstQR) {
				// click on Book Ticket
				if (isBookTicketClicked) {
					// Only paperless is allowed at both ends; the book button books paperless
					// directly.
					bookOnlyPaperlessTicket(mBookingHistoryGS);
				} else {
					// A paper row on the surcharge button books paperless only when the pair's
					// first value is true; otherwise it is refused without finishing.
					if (mBookingHistoryGS.getBookingType().equals("0")) {
						if (stationAllowedModePair.first) {
							bookOnlyPaperlessTicket(mBookingHistoryGS);
						} else {
							new DialogBox(BookingHistoryActivity.this,
									getString(R.string.alert_title),
									getString(R.string.preferred_mode_booking_not_allowed),
									'E').setmFinishFlag(false);
						}
					} else {
						bookOnlyPaperlessTicket(mBookingHistoryGS);
					}
				}
			}
			// For Paper
			else if (paperAllowedFlagDstQR && paperAllowedFlagSrcQR) {
				// click on Book Ticket
				if (isBookTicketClicked) {
					bookOnlyPaperTicket(mBookingHistoryGS);
				} else {
					// A paper row books paper directly; other rows need the pair's second value to
					// be true, or they are refused.
					if (mBookingHistoryGS.getBookingType().equals("0")) {
						bookOnlyPaperTicket(mBookingHistoryGS);
					} else {
						if (stationAllowedModePair.second) {
							bookOnlyPaperTicket(mBookingHistoryGS);
						} else {
							new DialogBox(BookingHistoryActivity.this,
									getString(R.string.alert_title),
									getString(R.string.preferred_mode_booking_not_allowed),
									'E').setmFinishFlag(false);
						}
					}
				}
			} else {
				// Neither mode is allowed at both ends; the refusal keeps the activity open.
				new DialogBox(BookingHistoryActivity.this,
						getString(R.string.alert_title),
						getString(R.string.rebooking_not_allowed_alert_text), 'E')
						.setmFinishFlag(false);
			}

		}
	}

	/**
	 * Each of these three helpers stores a booking mode (paperless 2, QR 4, paper 1) and sets
	 * UTSTKTTYPE before book_ticket, which reads both.
	 */
	private void bookOnlyPaperlessTicket(BookingHistoryGS mBookingHistoryGS) {
		UtsApplication.getSharedData(getApplicationContext()).setBookingMode(
				2);
		UTSTKTTYPE = getString(R.string.paperless);
		book_ticket(mBookingHistoryGS);
	}

	private void bookQRTicket(BookingHistoryGS mBookingHistoryGS) {
		UtsApplication.getSharedData(getApplicationContext()).setBookingMode(4);
		UTSTKTTYPE = getString(R.string.qr);
		book_ticket(mBookingHistoryGS);
	}

	private void bookOnlyPaperTicket(BookingHistoryGS mBookingHistoryGSelm) {
		UtsApplication.getSharedData(getApplicationContext()).setBookingMode(
				1);
		UTSTKTTYPE = getString(R.string.paper);
		book_ticket(mBookingHistoryGSelm);
	}

	/**
	 * The sync item fetches the 45-day history again with the same fields as onCreate, but always
	 * from the network rather than from the saved copy. For types other than 'N' it sends nothing.
	 */
	@Override
	public void onOptionsItemSelectedN(MenuItem menuItem) {
		if (menuItem.getItemId() == R.id.menu_item_sync_data) {
			if (GlobalClass.isConnected(getApplicationContext())) {
				wsflag = 0;
				mTicketType = getIntent().getCharExtra("callFromWhichBooking", 'N');
				if (mTicketType == 'N') {
					// Same order as eMNum in onCreate, followed by the two MM-dd-yyyy dates.
					String request = UtsApplication.getSharedData(getApplicationContext()).getStringVar(
							R.string.global_mobile_number)
							+ '#'
							+ UtsApplication.getSharedData(this).getIMEI(0)
							+ '#'
							+ UtsApplication.getSharedData(getApplicationContext()).getStringVar(
							R.string.global_appCode)
							+ '#'
							+ UtsApplication.getSharedData(getApplicationContext()).getIntVar(
							R.string.sessionID)
							+ '#'
							+ UtsApplication.getSharedData(getApplicationContext()).getStringVar(
							R.string.registrationID)
							+ '#'
							+ UtsApplication.getSharedData(this).getStringVar(R.string.zone,
							UtsApplication.getSharedData(this).getStringVar(R.string.defZone))
							+ '#'
							+ Util.DateUtil.getFormattedDate(new Date(), -45, "MM-dd-yyyy") + "#"
							+ Util.DateUtil.getFormattedDate(new Date(), 0, "MM-dd-yyyy");
					String encryptedData = Encryption.urlEncrypt(request,
							UtsApplication.getSharedData(getApplicationContext()).getStringVar(
									R.string.global_e_key));

					String[] params = new String[1];
					String urlString = new Utils().getValueFromKey("URL",
							getString(R.string.appType));
					String enquiryString = new Utils().getValueFromKey("enq_history",
							getString(R.string.appType));
					params[0] = urlString + enquiryString + encryptedData;
					executeTask(params);

				}
			} else {
				new DialogBox(BookingHistoryActivity.this,
						getString(R.string.alert_title),
						getString(R.string.internet_connection_alert), 'E')
						.setmFinishFlag(true);
			}
		}
	}

	private void callOldBookingHistory(String fromDate, String toDate) {
		if (GlobalClass.isConnected(BookingHistoryActivity.this)) {
			wsflag = 0;
			mTicketType = 'N';
			isCalledByOldHistory = true;
			/*ArrayList has been initialized so that we can update the recyclerView*/
			mBookingHistoryAdapter.setArrayList(new ArrayList<BookingHistoryGS>());
			String request = UtsApplication.getSharedData(getApplicationContext()).getStringVar(
					R.string.global_mobile_number)
					+ '#'
					+ UtsApplication.getSharedData(BookingHistoryActivity.this).getIMEI(0)
					+ '#'
					+ UtsApplication.getSharedData(getApplicationContext()).getStringVar(
					R.string.global_appCode)
					+ '#'
					+ UtsApplication.getSharedData(getApplicationContext()).getIntVar(
					R.string.sessionID)
					+ '#'
					+ UtsApplication.getSharedData(getApplicationContext()).getStringVar(
					R.string.registrationID)
					+ '#'
					+ UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.zone,
					UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.defZone))
					+ '#'
					+ Util.DateUtil.getFormattedDate(fromDate, 0, "dd/MM/yyyy", "MM/dd/yyyy")
					+ '#'
					+ Util.DateUtil.getFormattedDate(toDate, 0, "dd/MM/yyyy", "MM/dd/yyyy");
			String encryptedData = Encryption.urlEncrypt(request,
					UtsApplication.getSharedData(getApplicationContext()).getStringVar(
							R.string.global_e_key));

			String[] params = new String[1];
			String urlString = new Utils().getValueFromKey("URL",
					getString(R.string.appType));
			String enquiryString = new Utils().getValueFromKey("enq_old_history",
					getString(R.string.appType));
			params[0] = urlString + enquiryString + encryptedData;
			executeTask(params);
		} else {
			new DialogBox(BookingHistoryActivity.this,
					getString(R.string.alert_title),
					getString(R.string.internet_connection_alert), 'E')
					.setmFinishFlag(true);
		}
	}

	/**
	 * Only the 'N' list shows the sync item; the old-history item is hidden in both cases.
	 */
	@Override
	public void onCreateOptionsMenuN(Menu menu) {
		mTicketType = getIntent().getCharExtra("callFromWhichBooking", 'N');

		if (mTicketType == 'N') {
			menu.findItem(R.id.menu_item_sync_data).setVisible(true);
			menu.findItem(R.id.menu_item_old_history).setVisible(false);
		} else {
			menu.findItem(R.id.menu_item_sync_data).setVisible(false);
			menu.findItem(R.id.menu_item_old_history).setVisible(false);
		}
	}

	// service call for getting parameters.
	private void callParamService(BookingHistoryGS mBookingHistoryGS) {
		//save station details in StationDb for faster response
		UtsApplication.getStationDbInstance(BookingHistoryActivity.this).saveStationDetails(
				mBookingHistoryGS.getSrcCode());
		//getting parameters now
		String request = UtsApplication.getSharedData(getApplicationContext()).getStringVar(
				R.string.global_mobile_number)
				+ '#'
				+ UtsApplication.getSharedData(getApplicationContext()).getIMEI(0)
				+ '#'
				+ UtsApplication.getSharedData(getApplicationContext()).getStringVar(
				R.string.global_appCode)
				+ '#'
				+ UtsApplication.getSharedData(this).getIntVar(R.string.sessionID)
				+ '#'
				+ mBookingHistoryGS.getSrcCode()
				+ '#'
				+ UtsApplication.getSharedData(this).getStringVar(
				R.string.station_zone,
				UtsApplication.getSharedData(this).getStringVar(R.string.defZone))
				+ '#' + mBookingHistoryGS.getDesCode() + '#'
				+ mBookingHistoryGS.getRouteID() + '#' + "-1" + '#'
				+ "-1" + '#' + 'J' + '#' + "-1" + '#'
				+ (UtsApplication.getSharedData(BookingHistoryActivity.this).getBookingMode());
		// The request above carries identity, source, zone, destination, route, -1, -1, J, -1 and
		// the stored booking mode, encrypted with the global key.
		String enc_data = Encryption.urlEncrypt(request,
				UtsApplication.getSharedData(getApplicationContext()).getStringVar(
						R.string.global_e_key));

		// Set just before sending, so the reply goes to the parameter check in case 7.
		wsflag = 7;
		String[] paramArr = new String[1];
		String urlString = new Utils().getValueFromKey("URL",
				getString(R.string.appType));
		String enquiryString = new Utils().getValueFromKey(
				"enquiryParameters", getString(R.string.appType));
		paramArr[0] = (urlString+enquiryString+enc_data);

		executeTask(paramArr);
	}

	/* method which will be called when we click on any list item*/
	private void doOnListItemClick(BookingHistoryGS mBookingHistoryGS) {
		wsflag = 6;
		SharedData sharedData = UtsApplication.getSharedData(this);
		// UPass off: stored UPass data is cleared and the booking goes ahead as a normal one.
		// UPass on with a certificate number of 0 on the row also books normally. Otherwise a
		// dialog shows the row's certificate details first.
		int uPassFlag = Integer.parseInt(sharedData.getStringVar(R.string.uPassFlag, "0").trim());
		long covidCertNo = Long.parseLong(mBookingHistoryGS.getCovidCertNo().trim());

		// If UPass flag is off, book ticket normally as UPass is disabled
		if(uPassFlag == 0) {
			Util.resetUPassData(this);
			onBookTicketClicked(mBookingHistoryGS, isBookTicketClicked);
		} else {
			if(covidCertNo == 0) {
				// Current ticket is non upass ticket. So book non upass ticket
				onBookTicketClicked(mBookingHistoryGS, isBookTicketClicked);
			} else {
				//UPass flag is ON and booking is for UPass ticket. So check if user want to continue with booking or not
				CustomAlertDialog customDialog = new CustomAlertDialog();
				// No only clears UPass data and books nothing. Yes stores the row's certificate
				// mobile, number, pass id and name for the request, then books.
				customDialog.createDialog(this,
						R.drawable.ok_uts,
						getString(R.string.vaccination_details),
						getString(R.string.vaccination_validation_alert,
								mBookingHistoryGS.getCovidCertName(),
								mBookingHistoryGS.getCovidCertNo(),
								mBookingHistoryGS.getCovidCertMob()),
						getString(R.string.no_text), null, getString(R.string.yes_text),
						new CustomAlertDialog.OnClickListener() {

							@Override
							public void onClick(View v, Dialog mCustomDlg) {
								mCustomDlg.cancel();
								Util.resetUPassData(BookingHistoryActivity.this);
							}
						}, null,
						new CustomAlertDialog.OnClickListener() {

							@Override
							public void onClick(View v, Dialog mCustomDlg) {
								sharedData.saveVariable(R.string.uPassMobNumber,
										mBookingHistoryGS.getCovidCertMob());

								sharedData.saveVariable(R.string.uPassCertNumber,
										mBookingHistoryGS.getCovidCertNo());

								sharedData.saveVariable(R.string.uPassId,
										mBookingHistoryGS.getPassID());

								sharedData.saveVariable(R.string.uPassPsgName,
										mBookingHistoryGS.getCovidCertName());
								mCustomDlg.cancel();
								onBookTicketClicked(mBookingHistoryGS, isBookTicketClicked);
							}
						}, false, false);
			}
		}
	}

	/**
	 * Opens NormalBooking1Activity prefilled from the row, with distance "0" and a RouteGS built
	 * from the via and route id. Its result returns with request code 6, and RESULT_OK runs
	 * book_ticket again.
	 */
	private void launchNormalBooking1() {
		Intent intent = new Intent(BookingHistoryActivity.this,
				NormalBooking1Activity.class);
		intent.putExtra("suburbanFlag", -1);
		intent.putExtra("src_stn", mBookingHistoryGS.getSrcCode());
		intent.putExtra("dstn_stn", mBookingHistoryGS.getDesCode());
		intent.putExtra("srcname", mBookingHistoryGS.getSource());
		intent.putExtra("dstnname", mBookingHistoryGS.getDestination());
		intent.putExtra("via", mBookingHistoryGS.getVia());
		intent.putExtra("distance","0");
		intent.putExtra("allowedTrains", mBookingHistoryGS.getTrainType());
		intent.putExtra("RouteId", mBookingHistoryGS.getRouteID());
		intent.putExtra("UTSTKTTYPE",UTSTKTTYPE);

		intent.putExtra(
				"ROUTE_GS",
				new RouteGS(mBookingHistoryGS.getVia(), "0", mBookingHistoryGS
						.getRouteID(), -1, -1));

		launcherRcSix.launch(intent);
	}

    /**
     * Nothing runs on a grant; location is requested only when a booking step needs it.
     */
    @Override
    public void onPermissionGranted() {
        
    }

    /**
     * Adapter for the booking history list
     * This is the list adapter for booking history rows. As an inner class it reaches the
     * activity's resources, shared data and startActivity.
     */
    public class BookingHistoryAdapter extends RecyclerView.Adapter<BookingHistoryAdapter.BookingHistoryViewHolder> {
        private final Context mContext;
        /**
         * Receives book-ticket clicks with true and surcharge clicks with false.
         */
        private final OnBookOrSuperFastClicked mOnSuperFastSurChargeClicked;
        /**
         * The same list object as fillts after construction and after each history load. Click
         * handlers read fillts at the adapter position, so the two must stay the same object.
         */
        private ArrayList<BookingHistoryGS> mList;

        /**
         * Constructor to initialize list
         *
         * @param list ArrayList
         */
        public BookingHistoryAdapter(Context context, ArrayList<BookingHistoryGS> list
                , OnBookOrSuperFastClicked onSuperFastSurChargeClicked) {
            mContext = context;
            mList = list;
            mOnSuperFastSurChargeClicked = onSuperFastSurChargeClicked;
        }

        /**
         * Method to set array list reference
         *
         * @param list ArrayList
         */
        void setArrayList(ArrayList<BookingHistoryGS> list) {
            // Replaces the reference, not the contents, and then redraws every row.
            mList = list;
            notifyDataSetChanged();
        }


        /**
         * attachToRoot is false because RecyclerView adds the row view to the parent itself.
         */
        @Override
        public BookingHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = LayoutInflater.from(mContext);

            return new BookingHistoryViewHolder(layoutInflater
                    .inflate(R.layout.list_item_bh, parent, false));
        }

        @Override
        public void onBindViewHolder(final BookingHistoryViewHolder holder, final int position) {
            holder.bindBookingHistory(mList.get(position));

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mList != null ? mList.size() : 0;
        }

        /**
         * Shows one row of information for a single booking.
         * This holds the views for one history row plus its data binding. Instances are reused
         * across items, so every bind must set each view it relies on.
         */
        public class BookingHistoryViewHolder extends RecyclerView.ViewHolder
        {
            TextView mTextViewTicketType;
            TextView mTextViewSource;
            TextView mTextViewDestination;
            TextView mTextViewVia;
            TextView mTextViewViaLabel;
            LinearLayout mLinearLayoutVia;
            TextView mTextViewAdult;
            TextView mTextViewChild;
            TextView mTextViewAdultLabel;
            TextView mTextViewFare;
            TextView mTextViewBookingId;
            TextView mTextViewDate;
            TextView mTextViewJourneyDate;
            LinearLayout mLinearLayoutJourneyDate;
            AdManagerAdView mPublisherAdView;
            LinearLayout mLinearLayoutChild;
            ImageView mImageViewDestination;
            TextView mTextViewClass;
            TextView mTextViewTrainType;
            private final LinearLayout mLinearLayoutNextTrain;
            RelativeLayout mRelativeLayoutLiveStation;
            private final LinearLayout mLinearLayoutBookTicket;
            RelativeLayout mRelativeLayoutCancelTicket;
            LinearLayout mll_paper_tkt_warnings;
            ImageView mImageViewStamp;
            TextView mTextPaperTktWarnings;
            TextView mTextViewDateLabel;
            TextView mTextViewUtsNumber;
            RelativeLayout mRelativeLayoutBookingId;
            /**
             * Holders are recycled across bookings, so this flag belongs to the row view, not to
             * any one booking.
             * This is true once this holder has passed through the ad setup. It is never cleared
             * here.
             */
            private boolean mAdLoaded;
            private final ListItemBhBinding mListItemBhBinding;

            /**
             * Constructor to initialize view
             *
             * @param itemView View
             */
            public BookingHistoryViewHolder(View itemView) {
                super(itemView);

                // The binding drives the book and surcharge buttons and the surcharge flag; the
                // views found below cover the rest of the row.
                mListItemBhBinding = DataBindingUtil.bind(itemView);

                mTextViewTicketType = itemView.findViewById(R.id.tv_ticket_type_value);
                mTextViewSource = itemView.findViewById(R.id.tv_source);
                mTextViewDestination = itemView.findViewById(R.id.tv_destination);
                mTextViewVia = itemView.findViewById(R.id.tv_via_value);
                mTextViewViaLabel = itemView.findViewById(R.id.tv_via_label);
                mLinearLayoutVia = itemView.findViewById(R.id.ll_via);
                mTextViewAdult = itemView.findViewById(R.id.tv_adult_value);
                mTextViewChild = itemView.findViewById(R.id.tv_child_value);
                mTextViewAdultLabel = itemView.findViewById(R.id.tv_adult_label);
                mTextViewClass = itemView.findViewById(R.id.tv_class_value);
                mTextViewTrainType = itemView.findViewById(R.id.tv_train_type_value);
                mTextViewTicketType = itemView.findViewById(R.id.tv_ticket_type_value);
                mTextViewFare = itemView.findViewById(R.id.tv_fare_value);
                mTextViewBookingId = itemView.findViewById(R.id.tv_booking_id);
                mTextViewDate = itemView.findViewById(R.id.tv_date_value);
                mTextPaperTktWarnings = itemView.findViewById(R.id.tv_paper_tkt_warnings);
                mLinearLayoutNextTrain = itemView.findViewById(R.id.ll_next_train);
                mImageViewDestination = itemView.findViewById(R.id.imv_destination);
                mTextViewJourneyDate = itemView.findViewById(R.id.tv_journey_date);
                mLinearLayoutJourneyDate = itemView.findViewById(R.id.ll_journey_date);
                mll_paper_tkt_warnings = itemView.findViewById(R.id.ll_paper_tkt_warnings);
                mRelativeLayoutBookingId = itemView.findViewById(R.id.rl_booking_id);
                mImageViewStamp = itemView.findViewById(R.id.imv_stamp);
                mLinearLayoutChild = itemView.findViewById(R.id.ll_child);
                mLinearLayoutBookTicket = itemView.findViewById(R.id.ll_book_ticket);
                mPublisherAdView = itemView.findViewById(R.id.multiple_ad_sizes_view);

            }


            /**
             * Fills one row. The ticket-type label, stamp and visible sections come from tktType
             * together with bookingType, where "0" selects the paper labels and stamp and "1" the
             * mobile ones. The next-train and both booking buttons get fresh listeners, and the ad
             * slot is shown or hidden by position.
             */
            public void bindBookingHistory(final BookingHistoryGS rowItem)
            {
                this.mTextViewSource.setText(rowItem.getSource());
                this.mTextViewDestination.setText(rowItem.getDestination());
                this.mTextViewVia.setText(rowItem.getVia());
                // Resets to the adult label first; the senior and platform branches overwrite it.
                this.mTextViewAdultLabel.setText(getString(R.string.adult));
                // Senior concession rows show only the adult count, under the senior label.
                if (rowItem.getConcessionCode().equals("SRCTZN") || rowItem.getConcessionCode().equals("SRCTZW") || rowItem.getConcessionCode().equals("SRCTZT")) {
                    mTextViewAdultLabel.setText(String.format(Locale.US, "%s: ", getString(R.string.senior_text)));
                    this.mTextViewAdult.setText(rowItem.getAdult());
                } else {
                    this.mTextViewAdult.setText(rowItem.getAdult());
                    this.mTextViewChild.setText(rowItem.getChild());
                }
                // Shows "Name (CODE)" from a station-database lookup, so a code X appears as its
                // looked-up name followed by (X); a blank code clears the text.
                if(!rowItem.getClassCode().trim().equals(""))
                    this.mTextViewClass.setText(String.format(Locale.US, "%s (%s)", UtsApplication.getStationDbInstance(mContext).getCodeToName(R.string.CODE_TO_NAME, rowItem.getClassCode()), rowItem.getClassCode().trim()));
                else
                    mTextViewClass.setText("");
                if(!rowItem.getTrainType().trim().equals(""))
                    this.mTextViewTrainType.setText(String.format(Locale.US, "%s (%s)", UtsApplication.getStationDbInstance(mContext).getCodeToName(R.string.LN_TRAIN_TYPE, rowItem.getTrainType()), rowItem.getTrainType().trim()));
                else
                    mTextViewTrainType.setText("");
                this.mTextViewJourneyDate.setText(rowItem.getJrnyDate());
                // Only rows whose ticket code starts with "A" show the journey-date row.
                boolean isBooked = rowItem.getTktType().trim().startsWith("A");
                if (!isBooked) {
                    this.mLinearLayoutJourneyDate.setVisibility(View.GONE);
                } else {
                    this.mLinearLayoutJourneyDate.setVisibility(View.VISIBLE);
                }
                mTextViewBookingId.setText(rowItem.getBookingID());
                // The book-ticket button is hidden for these six ticket types and shown for all
                // others.
                if (Arrays.asList("M", "Q", "H", "Y", "F", "W").contains(rowItem.getTktType().trim())) {
                    mListItemBhBinding.llBookTicket.setVisibility(View.GONE);
                } else {
                    mListItemBhBinding.llBookTicket.setVisibility(View.VISIBLE);
                }
                // Twelve branches pair a ticket type with bookingType "1" or "0". "1" rows hide
                // the booking id and print warnings and use the paperless stamp; "0" rows show
                // both and use the paper stamp.
                if (rowItem.getTktType().trim().equals("J") && rowItem.getBookingType().trim().equals("1")) {
                    // PT_J MT Start
                    this.mTextViewTicketType.setText(R.string.jrny_mticket_label);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mRelativeLayoutBookingId.setVisibility(View.GONE);
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mll_paper_tkt_warnings.setVisibility(View.GONE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    // The via row appears only when the via text is non-empty; TextUtils.isEmpty
                    // treats null as empty too.
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paperless_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.VISIBLE);
                    // PT_J MT End
                } else if (rowItem.getTktType().trim().equals("J") && rowItem.getBookingType().trim().equals("0")) {
                    // PT_J PT Start
                    this.mTextViewTicketType.setText(R.string.jrny_paper_tkt_label);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mRelativeLayoutBookingId.setVisibility(View.VISIBLE);
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mTextPaperTktWarnings.setText(R.string.str_print_paper_warnings);
                    this.mll_paper_tkt_warnings.setVisibility(View.VISIBLE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paper_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.VISIBLE);
                    // PT_J PT End
                } else if (rowItem.getTktType().trim().equals("A") && rowItem.getBookingType().trim().equals("1")) {
                    // AT_M Start
                    this.mTextViewTicketType.setText(R.string.advance_mticket_label);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mRelativeLayoutBookingId.setVisibility(View.GONE);
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mll_paper_tkt_warnings.setVisibility(View.GONE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paperless_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.VISIBLE);
                    // AT_M End
                } else if (rowItem.getTktType().trim().equals("A") && rowItem.getBookingType().trim().equals("0")) {
                    // AT_P Start
                    this.mTextViewTicketType.setText(R.string.advance_paper_tkt_label);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mRelativeLayoutBookingId.setVisibility(View.VISIBLE);
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mTextPaperTktWarnings.setText(R.string.str_print_paper_warnings);
                    this.mll_paper_tkt_warnings.setVisibility(View.VISIBLE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paper_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.VISIBLE);
                    // AT_P End
                } else if (rowItem.getTktType().trim().equals("R") && rowItem.getBookingType().trim().equals("1")) {
                    // RT_M Start
                    this.mTextViewTicketType.setText(R.string.return_mticket_label);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mRelativeLayoutBookingId.setVisibility(View.GONE);
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mll_paper_tkt_warnings.setVisibility(View.GONE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paperless_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.VISIBLE);
                    // RT_M End
                } else if (rowItem.getTktType().trim().equals("R") && rowItem.getBookingType().trim().equals("0")) {
                    // RT_P Start
                    this.mTextViewTicketType.setText(R.string.return_paper_tkt_label);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mRelativeLayoutBookingId.setVisibility(View.VISIBLE);
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mTextPaperTktWarnings.setText(R.string.str_print_paper_warnings);
                    this.mll_paper_tkt_warnings.setVisibility(View.VISIBLE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paper_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.VISIBLE);
                    // RT_P End
                }
                else if(rowItem.getTktType().trim().equals("P") && rowItem.getBookingType().trim().equals("1")) {
                    // PT_M Start
                    this.mTextViewTicketType.setText(R.string.pft_mticket_label);
                    // Platform rows label the count as persons and hide the via row, the child row
                    // and the destination icon.
                    this.mTextViewAdultLabel.setText(mContext.getString(R.string.persons_col_text));
                    this.mTextViewAdult.setText(rowItem.getAdult());
                    this.mRelativeLayoutBookingId.setVisibility(View.GONE);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mll_paper_tkt_warnings.setVisibility(View.GONE);
                    this.mImageViewDestination.setVisibility(View.GONE);
                    this.mLinearLayoutVia.setVisibility(View.GONE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paperless_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.GONE);
                    // PT_M End
                } else if(rowItem.getTktType().trim().equals("P") && rowItem.getBookingType().trim().equals("0")) {
                    // PT_P Start
                    this.mTextViewTicketType.setText(R.string.pft_paper_tkt_label);
                    this.mTextViewAdultLabel.setText(mContext.getString(R.string.persons_col_text));
                    this.mTextViewAdult.setText(rowItem.getAdult());
                    this.mRelativeLayoutBookingId.setVisibility(View.VISIBLE);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mTextPaperTktWarnings.setText(R.string.str_print_paper_warnings);
                    this.mll_paper_tkt_warnings.setVisibility(View.VISIBLE);
                    this.mImageViewDestination.setVisibility(View.GONE);
                    this.mLinearLayoutVia.setVisibility(View.GONE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paper_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.GONE);
                    // PT_P End
                }
                else if(Arrays.asList("S","SM","SQ").contains(rowItem.getTktType().trim()) && rowItem.getBookingType().trim().equals("0")) {
                    // SFT_P Start

                    this.mTextViewTicketType.setText(R.string.superfast_paper_tkt_label);
                    // Surcharge types S, SM and SQ show a persons count and hide the child row,
                    // but keep the destination icon.
                    this.mTextViewAdultLabel.setText(mContext.getString(R.string.persons_col_text));
                    this.mTextViewAdult.setText(rowItem.getAdult());
                    this.mRelativeLayoutBookingId.setVisibility(View.VISIBLE);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mTextPaperTktWarnings.setText(R.string.str_print_paper_warnings);
                    this.mll_paper_tkt_warnings.setVisibility(View.VISIBLE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paper_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.GONE);
                    // SFT_P End
                }
                else if(Arrays.asList("S","SM","SQ").contains(rowItem.getTktType().trim()) && rowItem.getBookingType().trim().equals("1")) {
                    // SFT_M Start
                    this.mTextViewTicketType.setText(R.string.superfast_mticket_label);
                    this.mTextViewAdultLabel.setText(mContext.getString(R.string.persons_col_text));
                    this.mTextViewAdult.setText(rowItem.getAdult());
                    this.mRelativeLayoutBookingId.setVisibility(View.GONE);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mll_paper_tkt_warnings.setVisibility(View.GONE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paperless_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.GONE);
                    //SFT_M End

                } else if((rowItem.getTktType().trim().equals("M") || rowItem.getTktType().trim().equals("Q") || rowItem.getTktType().trim().equals("H") || rowItem.getTktType().trim().equals("Y")) && rowItem.getBookingType().trim().equals("1")) {
                    // ST_M Start
                    this.mTextViewTicketType.setText(R.string.season_mticket_label);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mRelativeLayoutBookingId.setVisibility(View.GONE);
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mll_paper_tkt_warnings.setVisibility(View.GONE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paperless_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.VISIBLE);
                    // ST_M End
                } else if((rowItem.getTktType().trim().equals("M") || rowItem.getTktType().trim().equals("Q") || rowItem.getTktType().trim().equals("H") || rowItem.getTktType().trim().equals("Y")) && rowItem.getBookingType().trim().equals("0")) {
                    this.mTextViewTicketType.setText(R.string.st_paper_tkt_label);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mRelativeLayoutBookingId.setVisibility(View.VISIBLE);
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mTextPaperTktWarnings.setText(R.string.str_print_paper_warnings);
                    this.mll_paper_tkt_warnings.setVisibility(View.VISIBLE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paper_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.VISIBLE);
                }
                // The next-train link is shown only when the stored ntesFlag is 2.
                if (UtsApplication.getSharedData(BookingHistoryActivity.this).getIntVar(R.string.ntesFlag) == 2) {
                    mLinearLayoutNextTrain.setVisibility(View.VISIBLE);
                } else {
                    mLinearLayoutNextTrain.setVisibility(View.GONE);
                }
                // Listeners are attached again on every bind and read fillts at the current
                // adapter position, so they act on the row shown now. NO_POSITION, reported for a
                // row being removed, is ignored.
                mLinearLayoutNextTrain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        if (rowItem.getTktType().trim().equals("P")) {
                            startActivity(LiveStationActivity.newIntent(BookingHistoryActivity.this, fillts.get(getAdapterPosition()).getSrcCode(), fillts.get(getAdapterPosition()).getDesCode()));
                        } else {
                            startActivity(ConnectedTrainsActivity.newIntent(BookingHistoryActivity.this, fillts.get(getAdapterPosition()).getSrcCode(), fillts.get(getAdapterPosition()).getDesCode(), fillts.get(getAdapterPosition()).getVia()));
                        }
                    }
                });
                mLinearLayoutBookTicket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                        // Both buttons end in the activity's onItemClick, with true here and false
                        // for the surcharge button below.
                        mOnSuperFastSurChargeClicked.onItemClick(fillts.get(getAdapterPosition()), getAdapterPosition(), true);
                    }
                });
                mListItemBhBinding.llBookSupSurTicket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        mOnSuperFastSurChargeClicked.onItemClick(fillts.get(getAdapterPosition()), getAdapterPosition(), false);
                    }
                });

                // Ad slot placement: with more than two rows it shows only at position 1, and with
                // two or fewer only at the last position. For example 5 rows show it on the second
                // row, and a single row shows it on that row.
                if(mList.size()>2)
                {
                    if(getAdapterPosition()==1)
                    {
                        mPublisherAdView.setVisibility(View.VISIBLE);
                        AdManagerAdRequest adRequestMain = new AdManagerAdRequest.Builder()
                                .build();

                        if (!mAdLoaded) {
                            if (mPublisherAdView.getAdSize() == null) {
                                mPublisherAdView.getAdUnitId();
                            }
                            mAdLoaded = true;
                        }


                    }
                    else
                    {
                        mPublisherAdView.setVisibility(View.GONE);
                    }


                }
                else if (getAdapterPosition()==mList.size()-1)
                {
                    mPublisherAdView.setVisibility(View.VISIBLE);
                    AdManagerAdRequest adRequestMain = new AdManagerAdRequest.Builder()
                            .build();

                    if (!mAdLoaded) {
                        if (mPublisherAdView.getAdSize() == null) {
                            mPublisherAdView.getAdUnitId();
                        }
                        mAdLoaded = true;
                    }
                }
                else
                {
                    mPublisherAdView.setVisibility(View.GONE);
                }

                // Rows whose sfAllowMode equals SFAllowedMode.FOUR as text get "0" as the
                // surcharge flag; other rows pass their own flag to the binding.
                if (rowItem.getSfAllowMode().equals(String.valueOf(SFAllowedMode.FOUR))) {
                    mListItemBhBinding.setAllowSfFlag("0");
                } else {
                    mListItemBhBinding.setAllowSfFlag(rowItem.getAllowSfFlag());
                }
                mListItemBhBinding.setTicketType(rowItem.getTktType());
                // Applies the binding values during this bind rather than on the next frame, so a
                // recycled row does not briefly show the previous row's values.
                mListItemBhBinding.executePendingBindings();



            }




        }
    }

}
