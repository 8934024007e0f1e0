/*
 * Runs the station QR flow step by step. A button stores the ticket kind in flagQR, and scanQRCode
 * checks the prerequisites and opens the scanner. onQrScanned decrypts the station and asks the
 * server for its QR limits. onQrFlagsResponse then stores the limits and the station position and
 * starts a location fix. getLocation compares that fix with the station position before opening
 * the booking screen chosen by flagQR. GPS and location-settings results, and a granted camera
 * permission while isTryingForQR is set, re-enter scanQRCode with the same flag.
 */
package com.dorvanex.ima.utsonmobile.qrbooking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityQrBookingBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.mainmenuitems.BookingHistoryActivity;
import com.dorvanex.ima.utsonmobile.qrbooking.qrjourney.QRJourneyActivity;
import com.dorvanex.ima.utsonmobile.qrbooking.qrplatform.QRPlatformActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonissueactivity.StTypeFlagInputs;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.generalclasses.UtilFileKt;
import com.dorvanex.uts.location.AsyncTaskLocation;
import com.dorvanex.uts.location.GetCurrentLocation;
import com.dorvanex.uts.location.GetLocationOnlyGPS;
import com.dorvanex.uts.location.HelpToGetRealLocation;
import com.google.android.gms.maps.model.LatLng;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The QR tickets menu opened from the main menu's QR button: book a journey or platform ticket or
 * pay a superfast surcharge by scanning the QR code at a station. As on the main menu's QR tab,
 * the scan is accepted only when the station allows QR booking and the phone is within the
 * station's QR distance and speed limits.
 */
public class QRTicketsMenuActivity extends PermissionReqActivity implements InterFaceClass.LocationInterface, ActivityResultListener {

    /**
     * Request codes given to the inherited registration helpers and compared in
     * onRegisteredActivityResult, so they must stay distinct.
     */
    private static final int RC_GPS = 1;
    private static final int RC_BOOKING = 6;
    private static final int RC_LOCATION_SETTINGS = 201;
    /**
     * Values stored in flagQR; its default 0 means no option has been picked yet, which
     * onPermissionGranted checks.
     */
    private static final int FLAG_QR_JOURNEY = 1;
    private static final int FLAG_QR_PLATFORM = 2;
    private static final int FLAG_QR_SS = 3;

    /**
     * Registered as a field initializer, before the activity is created, as the Activity Result
     * API requires. It launches every booking screen, and those screens report back under
     * RC_BOOKING.
     */
    private final ActivityResultLauncher<Intent> launcherRcSix = registerActivityForResult(RC_BOOKING, this);
    /**
     * A cancelled scan gives null contents and is ignored.
     */
    private final ActivityResultLauncher<ScanOptions> launcherRCQrScan = registerForActivityResult(new ScanContract(), result -> {
        if (result != null && result.getContents() != null) {
            onQrScanned(result.getContents());
        }
    });

    private ActivityQrBookingBinding mBinding;
    private GetCurrentLocation getCurrentLocation;
    private GetLocationOnlyGPS getLocationOnlyGPS;
    private AsyncTaskLocation mAsyncTaskLocation;
    /**
     * Set on each scanQRCode call and read again after the asynchronous steps, so the same option
     * is resumed.
     */
    private int flagQR;
    /**
     * Set when scanQRCode has to ask for camera permission; it makes the permission callbacks
     * retry the scan or show the snack bar.
     */
    private boolean isTryingForQR;
    /**
     * Upper-cased "NAME - CODE" used in dialogs and handed to the next screen.
     */
    private String mSourceStationName;
    private String mSourceStationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // launcherGPS and launchLocationSettings are inherited fields. They are registered before
        // super.onCreate, while the activity is not yet started.
        launcherGPS = registerActivityForGPSResult(RC_GPS, this);
        launchLocationSettings = registerActivityForResult(RC_LOCATION_SETTINGS, this);
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = ActivityQrBookingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        HelpingClass.setupActionBar(R.string.qr_tkt_title_text, this);

        mBinding.btnJourneyQr.setOnClickListener(v -> onQrOptionClicked(FLAG_QR_JOURNEY));
        mBinding.btnPlatformQr.setOnClickListener(v -> onQrOptionClicked(FLAG_QR_PLATFORM));
        mBinding.btnSsByQr.setOnClickListener(v -> onQrOptionClicked(FLAG_QR_SS));
        // Opens the market listing of the given package through the inherited launchMarket.
        mBinding.btnDownloadNow.setOnClickListener(v -> launchMarket("org.cris.aikyam"));
        HelpingClass.initializeAds(this, R.id.publisherAdView, R.id.multiple_ad_sizes_view);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog and cancels a pending location task so it does not outlive the
        // activity.
        if (mAsyncTaskLocation != null) {
            mAsyncTaskLocation.dismissProgressDialog();
            mAsyncTaskLocation.cancel(true);
        }
    }

    /**
     * Options act only from the close dialog's first callback; the surcharge needs a logged-in
     * user.
     */
    private void onQrOptionClicked(int flag) {
        // The close dialog's first callback goes on with the option and the second opens the
        // market listing.
        UtilFileKt.showUTSCloseDialog(this, () -> {
            if (flag == FLAG_QR_SS && !HelpingClass.isLoggedIn(this)) {
                HelpingClass.loginToProceedFurther(this);
            } else {
                scanQRCode(flag);
            }
            return null;
        }, () -> {
            launchMarket("org.cris.aikyam");
            return null;
        });
    }

    /**
     * Connectivity, mock location, GPS and camera permission are checked in that order.
     */
    private void scanQRCode(int flag) {
        // Stored before any check, so the GPS, settings and permission callbacks can retry the
        // same option.
        flagQR = flag;
        if (!GlobalClass.isConnected(this)) {
            new DialogBox(this, getString(R.string.no_internet_title_text), getString(R.string.internet_connection_alert), 'E')
                    .setmFinishFlag(false);
        } else if (HelpToGetRealLocation.isMockSettingsON(getApplicationContext())) {
            HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text),
                    getString(R.string.go_to_settings_text), "", 3, this);
        } else if (!isGPSEnabled()) {
            // The enable request comes back through getGPSStatus, which launches it under RC_GPS.
            HelpToGetRealLocation.enableDeviseGPS(this);
        } else if (!isPermissionsGrantedWithCamera(this)) {
            // Marks that the next permission result belongs to this scan attempt.
            isTryingForQR = true;
            requestPermitWithCamera(this);
        } else {
            // The scanner opens only when connectivity, mock location, GPS and camera permission
            // all pass.
            launcherRCQrScan.launch(UtilFileKt.getScanOptions());
        }
    }

    @Override
    public void onPermissionGranted() {
        // flagQR != 0 ensures an option was picked before the grant.
        if (isTryingForQR && flagQR != 0) {
            scanQRCode(flagQR);
        }
    }

    @Override
    public void onPermissionDenied() {
        // Denials outside a scan attempt get the inherited handling.
        if (isTryingForQR) {
            showSnackBar();
        } else {
            super.onPermissionDenied();
        }
    }

    /**
     * A station QR code decrypts to "name:code:type:content". The station's QR distance and
     * speed limits are fetched before the location check.
     */
    private void onQrScanned(String contents) {
        try {
            // Fewer than two ":" fields throw and end in the error dialog. For "Foo :ab:t:c", the
            // name becomes "FOO - AB" and the code becomes "AB". Case is raised before trimming.
            String[] params = Decryption.decrypt(contents).split(":");
            mSourceStationName = params[0].toUpperCase(Locale.US).trim() + " - " + params[1].toUpperCase(Locale.US).trim();
            mSourceStationCode = params[1].toUpperCase(Locale.US).trim();
            SharedData sharedData = UtsApplication.getSharedData(this);
            // Asks for two flags by name in this order. The reply's seasonTypeFlag array is read
            // in the same order: index 0 is the distance and index 1 is the speed.
            StTypeFlagInputs inputs = new StTypeFlagInputs(sharedData.getStringVar(R.string.global_mobile_number), sharedData.getIMEI(0),
                    sharedData.getStringVar(R.string.global_appCode), sharedData.getIntVar(R.string.sessionID), mSourceStationCode,
                    "QR_BOOK_DIST,QR_BOOK_SPEED", UtsApplication.getStationDbInstance(this).getZone(mSourceStationCode, null));
            // The URL is made of two keyed values and the encrypted inputs; the reply goes to
            // onQrFlagsResponse.
            new HelpingClass.HttpAsyncTask(this, 3, getString(R.string.loading_prog_alert), "1", this::onQrFlagsResponse)
                    .execute(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) +
                            new Utils().getValueFromKey("pass_get_season_type_flag", getString(R.string.appType)) +
                            Encryption.urlEncrypt(inputs.getAllInputs(), sharedData.getStringVar(R.string.global_e_key)));
        } catch (Exception e) {
            Timber.d("QRTicketsMenuActivity : " + e.getMessage());
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E')
                    .setmFinishFlag(false);
        }
    }

    private void onQrFlagsResponse(String result, int wsFlag, String extras) {
        try {
            JSONObject json = new JSONObject(result);
            String respMessage = json.getString("respMessage");
            // Requires both respCode 0 and respMessage "success" in any case; otherwise the
            // server's message is shown with the finish flag set.
            if (json.getInt("respCode") != 0 || !respMessage.equalsIgnoreCase("success")) {
                new DialogBox(this, getString(R.string.alert_title), respMessage, 'E').setmFinishFlag(true);
                return;
            }
            // The limits are kept as strings and parsed in getLocation, with defaults when absent;
            // they are saved even if the availability check below then stops the flow.
            UtsApplication.getSharedData(this).saveVariable(R.string.maxQRBookDistance, json.getJSONArray("seasonTypeFlag").getString(0));
            UtsApplication.getSharedData(this).saveVariable(R.string.maxQRSpeed, json.getJSONArray("seasonTypeFlag").getString(1));
            // An availability flag below 2 stops here with the not-enabled dialog for this
            // station.
            if (UtsApplication.getStationDbInstance(this).wifiQRAvailabilityFlag(mSourceStationCode, false) < 2) {
                new DialogBox(this, getString(R.string.alert_title), getString(R.string.qr_not_enabled_for, mSourceStationName), 'C')
                        .setmFinishFlag(false);
                return;
            }
            // The station's position is what the location fix is measured against.
            LatLng latLng = DBSQLiteAssetHelper.getInstance(this).getLatLngForStation(mSourceStationCode);
            // getLocation reads this back through getQRLocation, so it must be saved before the
            // fix is started.
            UtsApplication.getSharedData(this).saveQRLocation(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), true);
            getCurrentLocation = GetCurrentLocation.getInstance(this);
            getLocationOnlyGPS = GetLocationOnlyGPS.getInstance(this);
            // Both the location task and getCurrentLocation are started; the resulting fix is
            // handled in getLocation.
            mAsyncTaskLocation = new AsyncTaskLocation(this, getCurrentLocation, getLocationOnlyGPS);
            mAsyncTaskLocation.execute(R.string.GOOGLE_LOC_API_QR_LOCATION);
            getCurrentLocation.execute(1, false);
        } catch (Exception e) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E')
                    .setmFinishFlag(false);
        }
    }

    @Override
    public void getGPSStatus(IntentSenderRequest intentSenderRequest) {
        // Launches the GPS enable request under RC_GPS.
        launcherGPS.launch(intentSenderRequest);
    }

    /**
     * Booking goes on only within the QR distance (default 1000 m) and at no more than the QR
     * speed (default 3 m/s).
     */
    @Override
    public void getLocation(Location location, String flag) {
        try {
            // Updates and GPS listeners are stopped first, so further fixes do not trigger the
            // check again.
            AsyncTaskLocation.setResetFlag(1);
            getCurrentLocation.stopUpdates();
            try {
                // Kept in its own try so a failure here does not stop the fix from being handled.
                getLocationOnlyGPS.unregisterAllListeners();
            } catch (Exception e) {
                Timber.d("QRTicketsMenuActivity : " + e.getMessage());
            }
            // A null fix ends the flow without any message.
            if (location == null) {
                return;
            }
            // Flags other than these two are ignored.
            if (flag.equals(getString(R.string.HAS_FAKE_LOCATION))) {
                HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text),
                        getString(R.string.go_to_settings_text), "", 3, this);
            } else if (flag.equals(getString(R.string.FINE_LOCATION_STATION_FILTERING))) {
                JSONArray qrLocation = UtsApplication.getSharedData(this).getQRLocation();
                // distanceBetween puts the distance in metres into index 0; the other slots
                // receive bearings.
                float[] distance = new float[3];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        Double.parseDouble(qrLocation.getString(0)), Double.parseDouble(qrLocation.getString(1)), distance);
                // With the defaults of 1000 m and 3 m/s, a fix 1000 m away is rejected because of
                // >=, while one 999.9 m away passes. A speed of 3.0 passes, while 3.1 is rejected.
                // getSpeed is in metres per second.
                if (distance[0] >= Double.parseDouble(UtsApplication.getSharedData(this).getStringVar(R.string.maxQRBookDistance, "1000"))
                        || location.getSpeed() > Double.parseDouble(UtsApplication.getSharedData(this).getStringVar(R.string.maxQRSpeed, "3"))) {
                    new DialogBox(this, getString(R.string.qr_tkt_title_text), getString(R.string.it_seems_that_u_r_away_from_tkt_booking_station), 'C')
                            .setmFinishFlag(false);
                    return;
                }
                // Only a fix that passes the check is stored for the booking screens.
                UtsApplication.getSharedData(this).saveLocationAfterQR(String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude()), String.valueOf(location.getAccuracy()), true);
                if (flagQR == FLAG_QR_JOURNEY) {
                    // Copied to a local so the background save uses the code of this scan even if
                    // the field changes later.
                    final String stationCode = mSourceStationCode;
                    AppExecutors.getInstance().getDiskIO().execute(() ->
                            UtsApplication.getStationDbInstance(this).saveStationDetails(stationCode));
                    Intent intent = new Intent(this, QRJourneyActivity.class);
                    intent.putExtra("stationName", mSourceStationName);
                    launcherRcSix.launch(intent);
                } else if (flagQR == FLAG_QR_PLATFORM) {
                    Intent intent = new Intent(this, QRPlatformActivity.class);
                    intent.putExtra("stationName", mSourceStationName);
                    launcherRcSix.launch(intent);
                } else if (flagQR == FLAG_QR_SS) {
                    // The surcharge option opens booking history for the scanned station code.
                    launcherRcSix.launch(BookingHistoryActivity.newQRSSIntent(this, mSourceStationCode));
                }
            }
        } catch (Exception e) {
            // Any failure here shows the dialog with switch-to-home set.
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setSwitchToHome(true);
        }
    }

    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_GPS) {
            // A declined GPS request falls back to the location settings screen.
            if (resultCode == Activity.RESULT_OK) {
                scanQRCode(flagQR);
            } else {
                openLocationSettings();
            }
        } else if (requestCode == RC_LOCATION_SETTINGS) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // After returning from the settings screen, the scan is retried only if the GPS
            // provider is now on; otherwise nothing happens.
            if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                scanQRCode(flagQR);
            }
        } else if (resultCode == 1 && data != null && data.getIntExtra("returnValue", 2) == 1) {
            Intent intent = new Intent();
            intent.putExtra("returnValue", 1);
            setResult(1, intent);
            finish();
        }
    }
}
