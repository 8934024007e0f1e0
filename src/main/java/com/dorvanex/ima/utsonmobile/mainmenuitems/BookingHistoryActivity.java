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

public class BookingHistoryActivity extends PermissionReqActivity implements InterFaceClass.LocationInterface, InterFaceClass.MenuItemListener, PermissionReqActivity.ServiceResponseListener, ActivityResultListener {

        private ArrayList<String> filteredStationList;
        private double latitude;
        private double longitude;
        private double gpsAccuracy;
        private double speed;
        private String sourceStationCode;
        private int isFilteringDone;
        /**
         * Stays null until an item is clicked; after that it records whether the ticket action or
         * the other action was chosen.
         */
        private Boolean isBookTicketClicked = null;
        private String payType = null;
        DBSQLiteOpenHelper db;
        DBSQLiteAssetHelper mAssetHelper;
    private boolean fromTicketOptions = false;
    private static  String UTSTKTTYPE;
    int wsflag=0;
    StringBuilder sb = new StringBuilder();
    private String mStnNameCodeQR;
    private static final int RC_PFT = 7;
    private static final String EXTRA_STN_NAME_CODE_QR = "extra_stn_name_code_qr";
    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
    private boolean isCalledByOldHistory;
    private BookingHistoryAdapter mBookingHistoryAdapter;
    private BookingHistoryGS mBookingHistoryGS;
    private String mConcessionCode;
    private BigDecimal pass_fare;
    ArrayList<BookingHistoryGS> fillts = new ArrayList<>();
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();
    private int ticketBookStatus = 0;

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    /**
     * 'S' makes onCreate load tickets eligible for a superfast surcharge instead of the 45-day
     * history.
     */
    public static Intent newQRSSIntent(Context context, String stnNameCodeQR) {
        Intent intent = new Intent(context, BookingHistoryActivity.class);
        intent.putExtra(EXTRA_STN_NAME_CODE_QR, stnNameCodeQR);
        intent.putExtra("callFromWhichBooking", 'S');
        return intent;
    }

    public interface OnBookOrSuperFastClicked {
        void onItemClick(BookingHistoryGS bookingHistoryGS, int position, boolean isTicketClicked);

        void onNextTrainsClicked(BookingHistoryGS object);
    }

    private ActivityResultLauncher<Intent> launcherRcZero;
    private ActivityResultLauncher<Intent> launcherRcThree;
    private ActivityResultLauncher<Intent> launcherRcFour;
    private ActivityResultLauncher<Intent> launcherRcFive;
    private ActivityResultLauncher<Intent> launcherRcSix;
    private ActivityResultLauncher<Intent> launcherRcPlatfromSeven;
    private GetCurrentLocation getCurrentLocation;
    private GetLocationOnlyGPS getLocationOnlyGPS;

    String fDate;

    private View mProgressBarLayoutView;
    private EditText mGSTIN;
    private EditText mGSTPassengerName;
    private String GSTIN;
    private String GSTPassengerName;
    Tracker t;
    String balance;

    /**
     * Flag used to determine whether we are running process for superfast or normal tickets.
     */
    private char mTicketType;
    private BigDecimal availableBalance;

    /**
     * Variables to be used when requesting for ticket
     */
    private String stringForFareCall;
    private String pfStatonCode;

    private static String setmessage;
    /**
     * Checks a fixed list of directories and stops at the first one holding the file. A hit
     * records message UT02 in the static setmessage.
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
     * True means exec did not throw; the process's exit status and output are never read.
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
    public boolean isRooted() {

        // Paper tickets skip root detection entirely. UTSTKTTYPE must be non-null here.
        if (UTSTKTTYPE.equals(getString(R.string.paper))) {
            return false;
        } else {
            try {
                // Superuser.apk counts as rooted and records message UTS01.
                if (new File("/system/app/Superuser.apk").exists()) {
                    setmessage = "MESID:UTS01";
                    return true;
                }
            } catch (Exception e) {
                Timber.d("BookingHistoryActivity : " + e.getMessage());
            }
            try {
                // Finding su only records the result in isBinaryFlag; both branches return false.
                if(findBinary("su")) {
                    isBinaryFlag = true;
                    return false;
                }else {
                    isBinaryFlag = false;
                    return false;
                }
            } catch (Exception e) {
                Timber.d("BookingHistoryActivity : " + e.getMessage());
                // The exec fallback runs only if the binary search threw.
                return canExecuteCommand("/system/xbin/which su") || canExecuteCommand("/system/bin/which su") || canExecuteCommand("which su");
            }
        }
    }
    private boolean rootedFlag;

    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
    }

    private ActivityBookingHistoryBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_booking_history);
        // Launchers are registered in onCreate because the result API needs registration before
        // the activity is started. The number passed identifies which result callback runs.
        launcherRcZero = registerActivityForResult(0, this);
        launcherRcThree = registerActivityForResult(3, this);
        launcherRcFour = registerActivityForResult(4, this);
        launcherRcFive = registerActivityForResult(5, this);
        launcherRcSix = registerActivityForResult(6, this);
        launcherRcPlatfromSeven = registerActivityForResult(RC_PFT, this);
        launcherGPS = registerActivityForGPSResult(1,this);

        mStnNameCodeQR = getIntent().getStringExtra(EXTRA_STN_NAME_CODE_QR);

        HelpingClass.setupActionBar(R.string.booking_history_text, this);

        mProgressBarLayoutView = findViewById(R.id.horizontal_progress_layout);


        RecyclerView routes_rv = findViewById(R.id.Booking_History_Routes);
        WrapContentLinearLayoutManager wcllm = new WrapContentLinearLayoutManager(this);
        routes_rv.setLayoutManager(wcllm);
        mBookingHistoryAdapter = new BookingHistoryAdapter(this, fillts, new OnBookOrSuperFastClicked() {
            @Override
            public void onItemClick(BookingHistoryGS bookingHistoryGS, int position, boolean isTicketClicked) {
                mBookingHistoryGS = bookingHistoryGS;
                isBookTicketClicked = isTicketClicked;
                if (isTicketClicked) {
                    // Tickets of type J or R go through callParamService before booking; other
                    // types book directly.
                    if (bookingHistoryGS.getTktType().trim().equals("J") || bookingHistoryGS.getTktType().trim().equals("R"))
                        callParamService(bookingHistoryGS);
                    else
                        onBookTicketClicked(bookingHistoryGS, true);
                } else {
                    onBookTicketClicked(bookingHistoryGS, false);
                }
            }

            @Override
            public void onNextTrainsClicked(BookingHistoryGS object) {
            }
        });
        routes_rv.setAdapter(mBookingHistoryAdapter);
        initializeLocation(this);

        // The request prefix is mobile number, IMEI slot 0, app code, session id, registration id
        // and zone, joined by '#'. Zone falls back to defZone when unset. Every request below
        // starts with this prefix.
        final String eMNum = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" + UtsApplication.getSharedData(this).getIMEI(0) + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#" + UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.registrationID) + "#" + UtsApplication.getSharedData(this).getStringVar(R.string.zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone));


        /*Clearing The Space QR Location*/
        UtsApplication.getSharedData(this).saveQRLocation("0", "0", false);
        // Saved QR locations are reset to zeros every time this screen is created.
        UtsApplication.getSharedData(this).saveLocationAfterQR("0", "0", "0", false);
        t = getTracker(TrackerName.APP_TRACKER);
        t.setScreenName(getString(R.string.title_activity_booking__history));
        t.send(new HitBuilders.ScreenViewBuilder().build());
        // Cleared after the hit so later hits through the same tracker do not carry this screen
        // name.
        t.setScreenName(null);

        // fillts backs the adapter, so it is cleared in place rather than replaced.
        if (!fillts.isEmpty()) {
            fillts.clear();
        }
        filteredStationList = new ArrayList<>();
        db = UtsApplication.getTicketDbInstance(this);
        mAssetHelper = UtsApplication.getStationDbInstance(this);
        if (GlobalClass.isConnected(getApplicationContext())) {

            wsflag = 0;
            // A missing extra defaults to 'N', the plain booking history.
            mTicketType = getIntent().getCharExtra("callFromWhichBooking", 'N');
            /* Booking history of the last 45 days */
            if (mTicketType == 'N') {
                // The window runs from 45 days before today to today, both formatted MM-dd-yyyy
                // and appended after the prefix.
                final String strBHEntry = eMNum + "#" + Util.DateUtil.getFormattedDate(new Date(), -45, "MM-dd-yyyy") + "#" + Util.DateUtil.getFormattedDate(new Date(), 0, "MM-dd-yyyy");
                String enc = Encryption.urlEncrypt(strBHEntry, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

                // A stored backup response is used instead of the network. An empty stored value
                // falls back to the request.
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
                String enc = Encryption.urlEncrypt(eMNum, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                HelpingClass.setupActionBar(R.string.label_superfast_surcharge, this);
                ((TextView) findViewById(R.id.ti_class)).setText(getString(R.string.superfast_surcharge_tickets));
                executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("sf_allowed_tickets", getString(R.string.appType)) + enc);
            }
            /* Recent transactions of the given ticket type */
            else {
                String enc;
                ((TextView) findViewById(R.id.ti_class)).setText(getString(R.string.booking_transactions));

                // Any type other than N or S is sent as a single character after the prefix.
                final String strTransEntry = eMNum + "#" + mTicketType;
                enc = Encryption.urlEncrypt(strTransEntry, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("enq_recent_transaction", getString(R.string.appType)) + enc);
            }
        } else
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(true);
        HelpingClass.initializeAds(this, R.id.publisherAdView, R.id.multiple_ad_sizes_view);
    }

    @Override
    public void getGPSStatus(IntentSenderRequest intentSenderRequest) {
        launcherGPS.launch(intentSenderRequest);
    }

    @Override
    public void getLocation(Location mCurrentLocation, String locationError) {
        // isFilteringDone picks what the fix is used for: 0 books a paperless platform ticket, 1
        // checks the journey source station before the fare call, and any other value checks the
        // platform source station.
        if (isFilteringDone == 0) {
            try {
                // Updates are stopped and GPS listeners removed before the fix is used. A failure
                // to unregister is only logged, so the fix is still handled.
                AsyncTaskLocation.setResetFlag(1);
                getCurrentLocation.stopUpdates();
                try {
                    getLocationOnlyGPS.unregisterAllListeners();
                } catch (Exception e) {
                    Timber.d("BookingHistoryActivity : " + e.getMessage());
                }
                // A null location does nothing. A mock location shows the settings dialog instead
                // of booking, and any other status string is ignored.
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
                        // Latitude goes at index 0 and longitude at index 1.
                        ArrayList<Double> mFilterLocation = new ArrayList<Double>();
                        mFilterLocation.add(0, mCurrentLocation.getLatitude());
                        mFilterLocation.add(1, mCurrentLocation.getLongitude());
                        filteredStationList = UtsApplication.getStationDbInstance(this).getStationNameOrCode(3,
                                R.string.bookingModePaperLess, R.string.ticketTypeJourney, R.string.stationRoleSource, mFilterLocation);
                        // The source station must be among the paperless journey stations near the
                        // fix. If it is not, an out-of-range dialog with the allowed distance is
                        // shown and the screen is flagged to finish.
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
                        // Taken from the item chosen in onItemClick, so this branch needs an
                        // earlier item click.
                        sourceStationCode = mBookingHistoryGS.getSrcCode().trim();
                        if (isAvailableInFilteredList(sourceStationCode)) {
                            // Set before the fare call because it is static, and isRooted reads it
                            // to decide whether to run root checks.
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

    private void bookPlatformTicketPaperLess(final Location mCurrentLocation) {
        latitude = mCurrentLocation.getLatitude();
        longitude = mCurrentLocation.getLongitude();
        gpsAccuracy = mCurrentLocation.getAccuracy();
        speed = mCurrentLocation.getSpeed();

       // Appends "#lat#lon#accuracy#speed#sdk#2" to the shared builder. For example, 19.07, 72.87,
       // 12.5 m, 0.0 m/s on SDK 33 gives "#19.07#72.87#12.5#0.0#33#2". sb is an instance field, so
       // each call adds after whatever it already holds.
       sb.append("#").append(latitude).append("#").append(longitude).append("#").append(gpsAccuracy).append("#").append(speed).append("#").append(Build.VERSION.SDK_INT).append("#").append(2);

        // payType must be set before this runs, because it starts as null. RWALLET goes straight
        // to booking; any other pay type goes through callTerm first.
        if (payType.equals("RWALLET"))
            bookPlatformTicket(null);
        else
            callTerm();
    }

}
