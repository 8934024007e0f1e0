/*
 * Lets the user scan a station QR code and, once location and distance checks pass, opens the
 * journey, platform or season-ticket booking screen for that station. A tap runs scanQRCode, which
 * checks network, mock location, GPS and camera permission before launching the scanner. The scan
 * callback decrypts the code into a station name and code, then getQRConstants requests the QR
 * distance and speed limits from the server. The reply comes back through the listener handed to
 * MainMenuActivity, whose getResponseFromService calls doAfterQRScan; that saves the limits and
 * station coordinates and starts a location fix, which returns through the listener's getLocation.
 * flagQR and mPosition carry the chosen button across permission and GPS-settings round trips, so
 * they must be set before any of those detours starts.
 */
package com.dorvanex.ima.utsonmobile.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.mainmenuitems.BookingHistoryActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;
import com.dorvanex.ima.utsonmobile.qrbooking.qrjourney.QRJourneyActivity;
import com.dorvanex.ima.utsonmobile.qrbooking.qrplatform.QRPlatformActivity;
import com.dorvanex.ima.utsonmobile.registration.Registration;
import com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonissueactivity.StTypeFlagInputs;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;
import com.dorvanex.uts.generalclasses.UtilFileKt;
import com.dorvanex.uts.location.AsyncTaskLocation;
import com.dorvanex.uts.location.GetCurrentLocation;
import com.dorvanex.uts.location.GetLocationOnlyGPS;
import com.dorvanex.uts.location.HelpToGetRealLocation;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.model.LatLng;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Serves as the click handler for the three scan buttons and as the result listener for the
 * launchers registered in onCreate.
 */
public class QRBookingFragment extends BaseFragment implements View.OnClickListener, ActivityResultListener {
    private static final String TAG = "QRBookingFragment";
    /**
     * The key has TAG appended, giving "arg_section_numberQRBookingFragment".
     */
    private static final String ARG_SECTION_NUMBER = "arg_section_number" + TAG;
    /**
     * Kept as a field so onDestroy can dismiss its progress dialog and cancel it if the fragment
     * goes away before a fix arrives.
     */
    private AsyncTaskLocation mAsyncTaskLocation;
    private String mSourceStationName;
    private String mSourceStationCode;
    /**
     * Holds the raw, still-encrypted scanned text, because doAfterQRScan decrypts it again after
     * the server reply arrives.
     */
    private String mQrContent;
    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    private ActivityResultLauncher<ScanOptions> launcherRCQrScan = registerForActivityResult(
            new ScanContract(),
            new ActivityResultCallback<ScanIntentResult>() {
                @Override
                public void onActivityResult(ScanIntentResult result) {
                    // A null result or null contents, as when the scanner is closed without a
                    // code, leaves every field unchanged and shows nothing.
                    if (result!= null && result.getContents() != null) {
                        try {
                            String decryptedString = Decryption.decrypt(result.getContents());
                            // The decrypted text must have at least four colon-separated fields,
                            // or the index reads throw and an error is shown. For
                            // example, "abc:xyz:..." gives the name "ABC - XYZ" and the code
                            // "XYZ".
                            String[] params = decryptedString.split(":");
                            String type = params[2];
                            String content = params[3];
                            mSourceStationName = params[0].toUpperCase().trim() + " - " + params[1].toUpperCase().trim();
                            mSourceStationCode = params[1].toUpperCase().trim();
                            mQrContent = result.getContents();
                            // Starts an asynchronous request; the station fields above must
                            // already be set, because the reply handler reads mQrContent and the
                            // later screens read the station name and code.
                            getQRConstants(mSourceStationCode);
                        } catch (Exception e) {
                            Timber.d(getString(R.string.global_error_message, TAG,e.getMessage()));
                            // Decryption or parsing failures end the flow here with an error
                            // dialog that does not finish the activity.
                            new DialogBox(requireActivity(), getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                        }
                    }
                }
            });

    /**
     * Defaults to 1 and is replaced in onCreate only when arguments were supplied.
     */
    private int mIndex = 1;
    /**
     * Stays 0 until scanQRCode runs; 0 matches none of the three constants below, so doAfterQRScan
     * and getLocation then take no booking branch.
     */
    private int flagQR = 0;

    /**
     * These values match the mPosition values set in onClick and the cases of scanOnItemClick.
     */
    private final static int flagQRJourney = 1;
    private final static int flagQRPlatform = 2;
    private final static int flagQRSS = 3;

    /**
     * Set in onClick before scanning, so a permission grant that arrives later can repeat the same
     * scan through scanOnItemClick.
     */
    private int mPosition;

    /**
     * Set to true only when scanQRCode asks for camera permission, so a denial from that path
     * shows the snackbar instead of the base handling.
     */
    private boolean isTryingForQR;
    private static final String PROPERTY_ID = "UA-00000000-0";
    /**
     * Filled lazily by getTracker, with at most one tracker per tracker name.
     */
    HashMap<Registration.TrackerName, Tracker> mTrackers = new HashMap<Registration.TrackerName, Tracker>();



    /**
     * Request code 6; opens the booking screens, and their results come back through
     * onRegisteredActivityResult.
     */
    private ActivityResultLauncher<Intent> launcherRcSix;

    /**
     * Stores the index in the arguments bundle so it survives recreation and is read back in
     * onCreate.
     */
    public static Fragment newInstance(int index) {
        QRBookingFragment fragment = new QRBookingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPermissionGranted() {
        scanOnItemClick(mPosition);
    }

    @Override
    public void onPermissionDenied() {
        // The cast to MainMenuActivity can throw when hosted elsewhere; that case is only logged.
        if (isTryingForQR) {
            try {
                ((MainMenuActivity) requireActivity()).showSnackBar();
            } catch (Exception e) {
                Timber.d(TAG + " : " + e.getMessage());
            }
        } else
            super.onPermissionDenied();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_qr_booking, container, false);
        return rootView;
    }


    /**
     * Maps 1, 2 and 3 to the matching scan; any other value, such as 0 before a button is tapped,
     * does nothing.
     */
    private void scanOnItemClick(int position) {

        switch (position) {
            case flagQRJourney:
                scanQRCode(1);
                break;
            case flagQRPlatform:
                scanQRCode(2);
                break;
            case flagQRSS:
                scanQRCode(3);
                break;

        }
    }

    /**
     * Checks run in a fixed order: network, mock location, GPS, camera permission, then the
     * scanner launch; each failed check shows a dialog or starts a recovery step and returns
     * without scanning.
     */
    private void scanQRCode(int flag) {

        if (GlobalClass.isConnected(requireActivity())) {
            LocationManager service = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);

            if (!HelpToGetRealLocation.isMockSettingsON(requireActivity().getApplicationContext())) {

                // Saved before the GPS and permission detours, because the retries in
                // onRegisteredActivityResult call scanQRCode(flagQR) to resume the same scan type.
                flagQR = flag;

                // A null LocationManager counts as GPS being off.
                boolean enabled = service != null && service
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (enabled) {
                    // Returns after requesting permission; onPermissionGranted resumes through
                    // mPosition or onPermissionDenied shows the snackbar.
                    if (!isPermissionsGrantedWithCamera(getActivity())) {
                        isTryingForQR = true;
                        ((MainMenuActivity) requireActivity()).requestPermitWithCamera(getActivity());
                        return;
                    }

                    // The scan result is handled by the launcherRCQrScan callback above.
                    launcherRCQrScan.launch(UtilFileKt.getScanOptions());
                } else {
                    // The outcome of this request returns with request code 1 or 201 and retries
                    // the scan when GPS ends up on.
                    HelpToGetRealLocation.enableDeviseGPS(getActivity());
                }
            } else {
                // Mock-location apps block scanning entirely, with a dialog pointing to settings.
                HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message),
                        getString(R.string.mock_location_enabled_text),
                        getString(R.string.go_to_settings_text),
                        "",
                        3,
                        getActivity());
            }
        } else {
            // No scan starts without a network connection, since the limits must be fetched before
            // booking.
            DialogBox dialogBox = new DialogBox(
                    requireActivity(),
                    getString(R.string.no_internet_title_text),
                    getString(R.string.internet_connection_alert),
                    'E');
            dialogBox.setmFinishFlag(false);
        }
    }

    /**
     * Builds the request for the booking limits of the scanned station; the reply is routed back
     * by the "1" flag passed to the task below.
     */
    private void getQRConstants(String stationCode) {
        SharedData sharedData = UtsApplication.getSharedData(requireActivity());

        // The requested names are listed distance first, then speed, and doAfterQRScan reads the
        // reply array in that order; the zone is looked up from the station database for the same
        // code.
        StTypeFlagInputs inputs = new StTypeFlagInputs(
                sharedData.getStringVar(R.string.global_mobile_number),
                sharedData.getIMEI(0),
                sharedData.getStringVar(R.string.global_appCode),
                sharedData.getIntVar(R.string.sessionID),
                stationCode,
                "QR_BOOK_DIST,QR_BOOK_SPEED",
                UtsApplication.getStationDbInstance(getActivity()).getZone(stationCode, null)
        );

        // The whole input string is encrypted with the stored key before it goes into the URL.
        String mEncryptedInputs = Encryption.urlEncrypt(inputs.getAllInputs(), sharedData.getStringVar(R.string.global_e_key));

        // The base URL and path both come from Utils lookups for this app type and are joined with
        // no separator.
        String url_seasonticket = new Utils().getValueFromKey("URLpfseason",
                getString(R.string.appType))
                + new Utils().getValueFromKey("pass_get_season_type_flag",
                getString(R.string.appType));

        // The encrypted inputs are appended directly to the URL rather than sent as a body.
        String postURL = url_seasonticket + mEncryptedInputs;

        // The last argument, "1", comes back as extraFlag and selects the cast_id 1 branch of
        // getResponseFromService.
        HelpingClass.HttpAsyncTask sl_task = new HelpingClass.HttpAsyncTask(
                ((AppCompatActivity) requireActivity()),
                3,
                getString(R.string.loading_prog_alert),
                "1");
        sl_task.execute(postURL);
    }

    /**
     * Runs after a successful limits reply; it saves the limits, checks that QR booking is enabled
     * for the station, stores the station coordinates and starts a location fix whose result
     * reaches getLocation.
     */
    private void doAfterQRScan(JSONObject obj, String qrContent) {
        try {
            SharedData sharedData = UtsApplication.getSharedData(requireActivity());
            // Index 0 holds the distance limit and index 1 the speed limit, saved as strings and
            // parsed in getLocation.
            sharedData.saveVariable(R.string.maxQRBookDistance, obj.getJSONArray("seasonTypeFlag").getString(0));
            sharedData.saveVariable(R.string.maxQRSpeed, obj.getJSONArray("seasonTypeFlag").getString(1));

            // Re-decrypts the raw scan so the station fields come from the same code that started
            // the request.
            String decryptedString = Decryption.decrypt(qrContent);
            String[] params = decryptedString.split(":");
            String type = params[2];
            String content = params[3];
            mSourceStationName = params[0].toUpperCase().trim() + " - " + params[1].toUpperCase().trim();
            mSourceStationCode = params[1].toUpperCase().trim();

            // Only a flag value of 2 or more lets the flow continue; lower values show a dialog
            // naming the station.
            if (UtsApplication.getStationDbInstance(requireActivity()).wifiQRAvailabilityFlag(mSourceStationCode, false)
                    >= 2) {
                if (flagQR == flagQRJourney || flagQR == flagQRPlatform || flagQR == flagQRSS) {

                    // The station coordinates are stored as the QR location, which getLocation
                    // later measures the device fix against.
                    LatLng latLng = DBSQLiteAssetHelper.getInstance(requireActivity()).getLatLngForStation(params[1].toUpperCase(Locale.US).trim());
                    UtsApplication.getSharedData(requireActivity()).saveQRLocation(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), true);

                    // Both location helpers are kept in fields so getLocation can stop them once a
                    // fix arrives.
                    this.getCurrentLocation = GetCurrentLocation.getInstance((AppCompatActivity) getActivity());
                    this.getLocationOnlyGPS = GetLocationOnlyGPS.getInstance((AppCompatActivity) getActivity());

                    mAsyncTaskLocation = new AsyncTaskLocation(
                            (AppCompatActivity) requireActivity(),
                            this.getCurrentLocation,
                            this.getLocationOnlyGPS);

                    // The task is started first, then location updates; the fix is delivered
                    // through the listener's getLocation.
                    mAsyncTaskLocation.execute(R.string.GOOGLE_LOC_API_QR_LOCATION);
                    this.getCurrentLocation.execute(1, false);
                }
            } else {
                DialogBox dialogBox = new DialogBox(
                        requireActivity(),
                        getString(R.string.alert_title),
                        getString(R.string.qr_not_enabled_for, mSourceStationName),
                        'C');
                dialogBox.setmFinishFlag(false);
            }
        } catch (Exception ex) {
            // Any exception here, including a failed reply parse or lookup, is only logged and
            // shows no dialog.
            Timber.d(getString(R.string.global_error_message, TAG,ex.getMessage()));
        }
    }
    /**
     * Creates each tracker once and caches it; APP_TRACKER uses PROPERTY_ID, GLOBAL_TRACKER uses
     * the global_tracker config and any other name gets the ecommerce_tracker config.
     */
    synchronized Tracker getTracker(Registration.TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(requireActivity());
            Tracker t;
            if (trackerId == Registration.TrackerName.APP_TRACKER) {
                t = analytics.newTracker(PROPERTY_ID);
            } else if (trackerId == Registration.TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending location task keeps it from delivering a result or leaving its
        // dialog up after the fragment is gone.
        super.onDestroy();
        if (mAsyncTaskLocation != null) {
            mAsyncTaskLocation.dismissProgressDialog();
            mAsyncTaskLocation.cancel(true);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(final View view) {
        MainMenuActivity mainMenuActivity = (MainMenuActivity) requireActivity();
        // Shows a dialog with two callbacks: the first runs the scan for the tapped button and the
        // second opens a market listing through launchMarket.
        UtilFileKt.showUTSCloseDialog(mainMenuActivity,
                () -> {
                    // mPosition is set before each scan so a later permission grant can repeat it.
                    switch (view.getId()) {
                        case R.id.btn_journey_qr:
                            mPosition = 1;
                            scanQRCode(1);
                            break;
                        case R.id.btn_platform_qr:
                            mPosition = 2;
                            scanQRCode(2);
                            break;
                        // The season-ticket scan needs a logged-in user; otherwise the login
                        // prompt is shown and no scan starts.
                        case R.id.btn_ss_by_qr:
                            if (HelpingClass.isLoggedIn(requireActivity())) {
                                mPosition = 3;
                                scanQRCode(3);
                            } else
                                HelpingClass.loginToProceedFurther(requireActivity());
                            break;
                    }
                    // Each callback returns null because the callback type expects a return value.
                    return null;
                          },
                () -> {
                    MainMenuActivity mainMenuActivity1 = (MainMenuActivity) requireActivity();
                    mainMenuActivity1.launchMarket("org.cris.aikyam");
                    return null;
                }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Launchers are registered before super.onCreate, since registration must happen before
        // the fragment is started; codes 6, 1 and 201 match the checks in
        // onRegisteredActivityResult.
        launcherRcSix = registerActivityForResult(6, this);
        launcherGPS = registerActivityForGPSResult(1, this);
        launchLocationSettings = registerActivityForResult(201, this);

        super.onCreate(savedInstanceState);
        // Without arguments mIndex keeps its default of 1.
        if (getArguments() != null) {
            mIndex = getArguments().getInt(ARG_SECTION_NUMBER);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three buttons share this fragment's onClick, which tells them apart by view id.
        Button btn_journey_qr = view.findViewById(R.id.btn_journey_qr);
        Button btn_platform_qr = view.findViewById(R.id.btn_platform_qr);
        Button btn_ss_by_qr = view.findViewById(R.id.btn_ss_by_qr);
        btn_platform_qr.setOnClickListener(this);
        btn_journey_qr.setOnClickListener(this);
        btn_ss_by_qr.setOnClickListener(this);
        // The market button and the listener below are set up only while the fragment is attached,
        // because both need requireActivity.
        if (isAdded()) {
            view.findViewById(R.id.btn_download_now).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainMenuActivity mainMenuActivity = (MainMenuActivity) requireActivity();
                    mainMenuActivity.launchMarket("org.cris.aikyam");
                }
            });

            ((MainMenuActivity) requireActivity()).passVal(new MainMenuActivity.QRBookingFragmentListener() {
                @Override
                public void getGPSStatus(IntentSenderRequest intentSenderRequest) {
                    // Runs the GPS resolution request from the activity with the launcher
                    // registered for request code 1.
                    launcherGPS.launch(intentSenderRequest);
                }

                @Override
                public void launchLocationSettings(Intent intent) {
                    // Opens location settings with the launcher for request code 201, so the retry
                    // check runs on return.
                    QRBookingFragment.this.launchLocationSettings.launch(intent);
                }

                @Override
                public void getLocation(Location mCurrentLocation, String accuracy) {
                    // Receives the location fix started in doAfterQRScan and decides whether
                    // booking may continue.
                    try {

                        // Both location sources are stopped before the fix is used, so no later
                        // update runs this check again.
                        AsyncTaskLocation.setResetFlag(1);
                        QRBookingFragment.this.getCurrentLocation.stopUpdates();
                        try {
                            // Wrapped on its own so a failure to unregister does not skip the
                            // distance and speed checks.
                            QRBookingFragment.this.getLocationOnlyGPS.unregisterAllListeners();
                        } catch (Exception ex) {
                            Timber.d(TAG + " : " + ex.getMessage());
                        }

                        // A null fix ends the method with no dialog.
                        if (mCurrentLocation != null) {
                            // Only a fine fix is checked against the station; a fake-location
                            // result shows the mock dialog, and any other accuracy value does
                            // nothing.
                            if (accuracy.equals(getString(R.string.FINE_LOCATION_STATION_FILTERING))) {
                                double latitude = mCurrentLocation.getLatitude();
                                double longitude = mCurrentLocation.getLongitude();
                                double mcarAccuracy = mCurrentLocation.getAccuracy();
                                double mSpeed = mCurrentLocation.getSpeed();

                                JSONArray qrLoc = UtsApplication.getSharedData(requireActivity()).getQRLocation();

                                // distanceBetween writes the distance in metres at index 0 and
                                // bearings at the later indexes.
                                float distance[] = new float[3];

                                Location.distanceBetween(latitude, longitude,
                                        Double.parseDouble(qrLoc.getString(0)),
                                        Double.parseDouble(qrLoc.getString(1)),
                                        distance);

                                // The limit defaults to "1000" metres when none was saved; with
                                // that default a fix 800 m from the station passes and one 1200 m
                                // away shows the away-from-station dialog.
                                if (distance[0] < Double.parseDouble(UtsApplication.getSharedData(requireActivity()).getStringVar(R.string.maxQRBookDistance, "1000"))) {
                                    // getSpeed is in metres per second, with a default limit of
                                    // "3"; a fix moving at 4.5 m/s is refused even when it is near
                                    // the station.
                                    if (mSpeed > Double.parseDouble(UtsApplication.getSharedData(getActivity()).getStringVar(R.string.maxQRSpeed, "3"))) {
                                        DialogBox dialogBox = new DialogBox(requireActivity(), getString(R.string.qr_tkt_title_text), getString(R.string.it_seems_that_u_r_away_from_tkt_booking_station), 'C');
                                        dialogBox.setmFinishFlag(false);
                                    } else {
                                        // The accepted fix is saved so the booking screens can use
                                        // the verified position.
                                        UtsApplication.getSharedData(getActivity()).saveLocationAfterQR(
                                                String.valueOf(latitude),
                                                String.valueOf(longitude),
                                                String.valueOf(mcarAccuracy),
                                                true);
                                        if (flagQR == flagQRJourney) {
                                            // The station details are saved on the disk executor,
                                            // off the main thread, and the screen opens without
                                            // waiting for the save.
                                            AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    UtsApplication.getStationDbInstance(getActivity()).saveStationDetails(mSourceStationCode);
                                                }
                                            });
                                            Intent intent = new Intent(requireActivity(), QRJourneyActivity.class);
                                            intent.putExtra("stationName", mSourceStationName);
                                            launcherRcSix.launch(intent);
                                        } else if (flagQR == flagQRPlatform) {
                                            Intent intent = new Intent(requireActivity(), QRPlatformActivity.class);
                                            intent.putExtra("stationName", mSourceStationName);
                                            launcherRcSix.launch(intent);
                                        } else if (flagQR == flagQRSS) {
                                            // Season-ticket scans open booking history with the
                                            // station code instead of a booking screen.
                                            launcherRcSix.launch(BookingHistoryActivity.newQRSSIntent(requireActivity(), mSourceStationCode));
                                        }
                                    }
                                } else {
                                    DialogBox dialogBox = new DialogBox(requireActivity(), getString(R.string.qr_tkt_title_text), getString(R.string.it_seems_that_u_r_away_from_tkt_booking_station), 'C');
                                    dialogBox.setmFinishFlag(false);
                                }
                            } else if (accuracy.equals(getString(R.string.HAS_FAKE_LOCATION))) {
                                HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message),
                                        getString(R.string.mock_location_enabled_text),
                                        getString(R.string.go_to_settings_text),
                                        "",
                                        3,
                                        getActivity());
                            }
                        }
                    } catch (Exception ex) {
                        // Errors here, such as an unparsable stored coordinate, show an error
                        // dialog that switches to home.
                        DialogBox dialogBox = new DialogBox(requireActivity(), getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E');
                        dialogBox.setSwitchToHome(true);
                    }
                }

                @Override
                public void getResponseFromService(String str_data, int resp_code,String extraFlag) {
                    // A non-numeric extraFlag throws here, before the attachment check.
                    int cast_id = Integer.parseInt(extraFlag);

                    // The reply can arrive after the fragment is detached, when requireActivity
                    // would throw, so it is dropped.
                    if (!isAdded())
                        return;

                    if (cast_id == 1) {
                        try {
                            JSONObject obj_top = new JSONObject(str_data);
                            int respCode = obj_top.getInt("respCode");
                            String respMessage = obj_top.getString("respMessage");

                            // Success needs respCode 0 and a message of "success" in any letter
                            // case; anything else shows the server's message.
                            if(respCode == 0 && respMessage.equalsIgnoreCase("success"))
                            {
                                doAfterQRScan(obj_top, mQrContent);
                            }
                            else {
                                DialogBox dialogBox = new DialogBox(
                                        requireActivity(),
                                        getString(R.string.alert_title),
                                        respMessage,
                                        'E');
                                // A server rejection finishes the activity, while a parse failure
                                // below keeps it open.
                                dialogBox.setmFinishFlag(true);
                            }
                        }
                        catch (Exception ex)
                        {
                            DialogBox dialogBox = new DialogBox(
                                    requireActivity(),
                                    getString(R.string.alert_title),
                                    getString(R.string.something_went_wrong_alert_text),
                                    'E');
                            dialogBox.setmFinishFlag(false);
                        }
                    }
                }

                @Override
                public void onRestart() {

                    if (!isAdded())
                        return;

                    // Clears any progress bar still showing from a request when the activity comes
                    // back.
                    HelpingClass.dismissProgressBar(requireActivity());
                }

                @Override
                public void onActivityResultToFragment(int requestCode, int resultCode, Intent data) {
                    // Request code 1 is the GPS resolution: acceptance retries the scan and
                    // refusal falls back to the location settings screen.
                    if (requestCode == 1) {
                        if (resultCode == Activity.RESULT_OK) {
                            scanQRCode(flagQR);
                        } else
                            openLocationSettings();
                    }

                    // Returned from the location settings screen
                    if (requestCode == 201) {
                        // The scan is retried only if the user actually turned GPS on in settings.
                        if (isGPSEnabled()) {
                            scanQRCode(flagQR);
                        }
                    }

                    // A child result of 1 whose returnValue extra is 1 is passed on as the host
                    // activity's own result; a missing extra reads as 2 and passes nothing.
                    if (resultCode == 1 && data != null) {
                        int result = data.getIntExtra("returnValue", 2);
                        if (result == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("returnValue", 1);
                            requireActivity().setResult(1, intent);
                        }
                    }
                }

                @Override
                public void onPermissionGranted() {
                    // Repeats the scan for the last tapped button after the activity reports that
                    // permission was granted.
                    scanOnItemClick(mPosition);
                }

                @Override
                public void onPermissionDenied() {
                    // Outside the scan path a denial is ignored here and no snackbar is shown.
                    if (isTryingForQR) {
                        try {
                            ((MainMenuActivity) requireActivity()).showSnackBar();
                        } catch (Exception e) {
                            Timber.d(TAG + " : " + e.getMessage());
                        }
                    }
                }

                @Override
                public void passWsData(String data) {

                }

                @Override
                public void onTokenSuccess() {

                }
            }, 5);
            // Sets up the ad views in the host activity's layout after the listener is registered.
            HelpingClass.initializeAds(requireActivity(), R.id.publisherAdView, R.id.multiple_ad_sizes_view);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of 1 from a booking screen with returnValue 1 becomes the host activity's
        // result, so the flow's outcome reaches the activity's caller.
        if (resultCode == 1 && data != null) {
            int result = data.getIntExtra("returnValue", 2);
            if (result == 1) {
                Intent intent = new Intent();
                intent.putExtra("returnValue", 1);
                requireActivity().setResult(1, intent);
            }
        }
        if (requestCode == 1) {
            // After GPS is enabled through the resolution dialog, the interrupted scan resumes
            // with the saved flagQR.
            if (resultCode == Activity.RESULT_OK) {
                scanQRCode(flagQR);
            } else
                openLocationSettings();
        }

        // Returned from the location settings screen
        if (requestCode == 201) {
            // Only a GPS that is now on leads to a retry; otherwise the user stays on this screen
            // with no message.
            if (isGPSEnabled()) {
                scanQRCode(flagQR);
            }
        }
    }
}
