package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import valretro.in.org.cris.com.valretro.Utils;
import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.gettersetters.BookingHistoryGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;
import com.dorvanex.ima.utsonmobile.payment.PaymentOptionsActivity;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.generalclasses.UtilFileKt;
import com.dorvanex.uts.location.AsyncTaskLocation;
import com.dorvanex.uts.location.GetCurrentLocation;
import com.dorvanex.uts.location.GetLocationOnlyGPS;
import com.dorvanex.uts.location.HelpToGetRealLocation;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import java.util.ArrayList;
import java.util.HashMap;

public class BookingHistoryActivity extends PermissionReqActivity implements InterFaceClass.LocationInterface, InterFaceClass.MenuItemListener, PermissionReqActivity.ServiceResponseListener,
        ActivityResultListener {
    String fDate;
    private static String UTSTKTTYPE;
    private String pfStatonCode;
    int wsflag = 0;
    StringBuilder sb = new StringBuilder();

    private View mProgressBarLayoutView;

    private double longitude, latitude, gpsAccuracy, speed;

    Tracker t;
    private ArrayList<String> filteredStationList;

    private GetCurrentLocation getCurrentLocation;
    private GetLocationOnlyGPS getLocationOnlyGPS;
    private BookingHistoryGS mBookingHistoryGS;
    private String GSTIN ;
    private String GSTPassengerName ;
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
    private int ticketBookStatus = 0;
    private String payType = null;
    private int isFilteringDone = 0;
    private ActivityResultLauncher<Intent> launcherRcPlatfromSeven;
    private ActivityResultLauncher<Intent> launcherRcFive;

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
    private boolean rootedFlag;

    private void initializeGSTIN() {
        GSTPassengerName = " ";
        GSTIN = " ";
    }

    /**
     * Creates at most one tracker per TrackerName and reuses it afterwards. The method is
     * synchronized so two callers cannot create separate trackers for the same key.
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

    @Override
    public void onBackPressed() {
        // Back only closes this screen and returns no result.
        finish();
    }
    public void setHeader(String msg) {
        ViewStub stub = (ViewStub) findViewById(R.id.vsHeader);
        // A ViewStub can be inflated only once; afterwards it leaves the layout, so this method
        // works once per screen.
        View inflatedView = stub.inflate();
        TextView lblPageHeading = (TextView) inflatedView.findViewById(R.id.txtHeading);
        lblPageHeading.setTextSize(19);
        lblPageHeading.setText(msg);
        // Selection is what lets a marquee-ellipsized heading scroll.
        lblPageHeading.setSelected(true);

    }

    public void setFooter(String msg) {
        ViewStub stubFooter = (ViewStub) findViewById(R.id.vsFooter);
        View inflatedViewFooter = stubFooter.inflate();
        TextView footer = (TextView) inflatedViewFooter.findViewById(R.id.txtFooter);
        footer.setTextSize(15);
        footer.setText(msg);
        footer.setSelected(true);
    }
    public boolean isHavingGPS(Context context) {
        // This reports whether GPS hardware exists, not whether the GPS provider is switched on.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    protected void callTerm() {
        Intent intent = new Intent(BookingHistoryActivity.this, PaymentOptionsActivity.class);
        intent.putExtra("flag", 5);
        // Field order is mobile number, IMEI, app code, session ID, source station code, "P", 2,
        // fare and "OTHERS". Reordering shifts every later '#' field. Assigning pfStatonCode here
        // keeps the station name lookup after payment pointed at the same station.
        String str = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number)
                + "#" + UtsApplication.getSharedData(this).getIMEI(0) + "#"
                + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode)
                + "#" + UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#"
                + (pfStatonCode = mBookingHistoryGS.getSrcCode()) + "#P" + "#" + 2 + "#"
                + mBookingHistoryGS.getCashReceived().trim() + "#" + "OTHERS";
        // UTSTKTTYPE must be set before this runs, because equals is called on it. If it matches
        // neither type, no location or mode fields are added and the string is shorter.
        if (UTSTKTTYPE.equals(getString(R.string.paper))) {
            // Paper tickets send four zeros where paperless tickets send latitude, longitude,
            // accuracy and speed, so the field count stays the same. The final mode field is 3
            // when booking mode is 3, and 1 otherwise. Paperless always ends with 2.
            str += "#" + "0" + "#" + "0" + "#" + "0" +  "#" + "0" + "#" + android.os.Build.VERSION.SDK_INT + "#";
            if(UtsApplication.getSharedData(this).getBookingMode() == 3)
                str += 3;
            else str += 1;
        } else if (UTSTKTTYPE.equals(getString(R.string.paperless))) {
            str += "#" + latitude + "#" + longitude + "#" + gpsAccuracy + "#" + speed + "#" + android.os.Build.VERSION.SDK_INT + "#2";
        }
        // Three trailing zeros are followed by the GPS search mode for every ticket type.
        str += "#" + "0#0#0#" + UtsApplication.getSharedData(this).getGPSSearchMode();
        intent.putExtra("bookingfare", mBookingHistoryGS.getCashReceived().trim());
        intent.putExtra("Callclass", "platform");
        intent.putExtra("str", str);
        launcherRcFive.launch(intent);
    }

    private void bookPlatformTicket(Intent data) {
        // A null result means no payment screen was used, which is the R-Wallet path from
        // bookPaperTicket. Eleven zeros stand in for the eight payment fields and the three zeros
        // of the other branch, so later fields keep their positions (8 + 3 = 11).
        if (data == null) {
            sb.append("#").append(0).append("#").append(0).append("#").append(0).append("#").append(0).
                    append("#").append(0).append("#").append(0).append("#").append(0).append("#").append(0).append("#")
                    .append(0).append("#").append(0).append("#").append(0);
            sb.append("#").append(UtsApplication.getSharedData(this).getGPSSearchMode());
            sb.append("#").append(UtsApplication.getSharedData(this)
                    .getStringVar(R.string.registrationID)).append("#").append(UtsApplication.
                    getStationDbInstance(this).getStationName(pfStatonCode));
            sb.append("#").append(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone,
                    UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));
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
            HelpingClass.resetBookingHistoryBackUpFlag(BookingHistoryActivity.this);
            // Clearing after sending leaves the shared builder empty for the next booking.
            sb.setLength(0);
        }else{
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

    private void bookPftAfterStatusCheck(String paymentCode,BookingHistoryGS object) {
        // Status 0 books at once. Any other status warns about a recent identical booking but
        // still lets the user book again. Status 1 leads to booking history, other values lead to
        // the ticket display.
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
                            // CLEAR_TOP reuses an existing MainMenuActivity and drops the
                            // activities above it. finish also closes this screen so back does not
                            // return to it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    },false,false);
        }
    }

    private void bookPlatformTicket(String paymentCode, BookingHistoryGS object) {
        // sb is shared with bookPlatformTicket(Intent), which appends to this prefix. Clearing it
        // first stops an abandoned earlier attempt from leaking fields into this request.
        sb.setLength(0);
        sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number))
    .append("#").append(UtsApplication.getSharedData(this).getIMEI(0))
            .append("#").append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode)).
            append("#").append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID))
            .append("#").append(pfStatonCode = object.getSrcCode().trim())
            .append("#").append(object.getAdult()).append("#").append(object.getCashReceived().trim())
            .append("#").append(fDate).append("#").append(paymentCode);
        // Only paper tickets are booked here directly. Paperless tickets first need a GPS fix, and
        // their location fields are appended once it arrives.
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
                // A rooted device only sends an analytics event. Booking is not blocked.
                rootedFlag = isRooted();
                if(isRooted()){
                    t.send(new HitBuilders.EventBuilder().setCategory("UX")
                            .setAction(getString(R.string.device_rooted_book_tkt))
                            .setLabel(getString(R.string.submit_text)).build());
                }
                if (!HelpToGetRealLocation.isMockSettingsON(getApplicationContext())) {
                    if (mlocManager != null && mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        // Location arrives asynchronously, so the payment code is kept in a field
                        // for when it returns.
                        payType = paymentCode;
                        // Fresh location helper instances must exist before AsyncTaskLocation is
                        // built, because it is given them.
                        initializeLocation(this);
                        // The mock-permission check is stored before getLocationOnlyGPS.execute
                        // receives it. It is re-evaluated on every attempt.
                        HelpToGetRealLocation.isAppsWithMockPermissionAvailable = HelpToGetRealLocation.isAppsWithMockPermissionAvailable(BookingHistoryActivity.this);
                        new AsyncTaskLocation(this, getCurrentLocation, getLocationOnlyGPS).execute(R.string.ONLY_GPS);
                        getLocationOnlyGPS.execute(HelpToGetRealLocation.isAppsWithMockPermissionAvailable);
                    } else {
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

    private void initializeLocation(AppCompatActivity appCompatActivity) {
        // Resetting the filter flag makes a new location request filter stations again.
        isFilteringDone = 0;
        getCurrentLocation = GetCurrentLocation.getInstance(appCompatActivity);
        getLocationOnlyGPS = GetLocationOnlyGPS.getInstance(appCompatActivity);
    }
    @Override
    public void preExecute() {
        super.preExecute();
        // mProgressBarLayoutView must already be bound before any request starts.
        mProgressBarLayoutView.setVisibility(View.VISIBLE);
        showProgressBar();
    }

    private void callPfFareAllService(String paymentCode) {
        Intent intent = MainMenuActivity.newIntent(this
                ,mBookingHistoryGS.getSrcCode().trim(),UTSTKTTYPE,paymentCode);
        launcherRcPlatfromSeven.launch(intent);
    }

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

    private boolean isAvailableInFilteredList(String destCode) {
        // An empty list returns false. filteredStationList itself must not be null.
        if(filteredStationList.isEmpty()) return false;
        else{
            for(String stationString : filteredStationList){
                // Entries are read as "name-code": the code is the trimmed text after the last
                // '-'. For "Some Halt - SMH" the code is "SMH". An entry with no '-' is compared
                // whole.
                String stationCode = stationString.substring(stationString.lastIndexOf('-')+1).trim();
                if(stationCode.equals(destCode)) return true;
            }
        }
        return false;
    }
}
