/*
 * Books a platform ticket for the station named in the launching intent, but only after checking
 * that the device is close to the stored QR location. onCreate fixes the station, saves its zone
 * and sends a parameter enquiry. The reply to that enquiry either opens the travel-pass screen
 * first or goes straight to the fare request, and the fare reply sets pass_fare, ticketBookStatus
 * and the wallet balance. Submit runs the already-booked check and then a chain of balance, root,
 * login, GPS and mock-location checks before a location fetch starts. getLocation checks distance
 * and speed, then books by wallet through book_ticket or opens the payment page through callTerm,
 * whose successful result calls book_ticket with the payment details. All three server replies
 * return through getResponseFromService keyed by call type, and sb, pass_fare, availableBalance
 * and mCountClick carry state between these steps.
 */
package com.dorvanex.ima.utsonmobile.qrbooking;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.databinding.DataBindingUtil;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityPlatformByQrBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HashGenerator;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;
import com.dorvanex.ima.utsonmobile.platformbooking.PftTicketBookedActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.TravelPassActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model.UPass;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;
import com.dorvanex.uts.database.DBSQLiteOpenHelper;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.location.AsyncTaskLocation;
import com.dorvanex.uts.location.HelpToGetRealLocation;
import com.google.android.gms.analytics.HitBuilders;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Acts as the callback target for three flows: server replies (getResponseFromService, keyed by
 * call type 3, 4 or 7), location results (getLocation, getGPSStatus) and results from launched
 * screens (onRegisteredActivityResult, keyed by the request code each launcher was registered
 * with).
 */
public class QRPlatformActivity extends QRBaseActivity implements InterFaceClass.webServiceCallBack,
        InterFaceClass.LocationInterface, ActivityResultListener {

    /**
     * Passenger-count choices. Each entry's text between its first '(' and its last character is
     * parsed as the passenger count, both for the fare and for the booking string.
     */
    ArrayAdapter<String> mPassengerAdapter;
    private Button mButtonSubmit;
    private AutoCompleteTextView stnNameAutoTextView;
    /**
     * Builder shared by fareCallPlatform, book_ticket and the fare reply handler. Each of them
     * clears it with setLength(0) before use, because leftover text would be prepended to the next
     * request or label.
     */
    StringBuilder sb = new StringBuilder();
    Spinner passengerSpinner, payTypeSpinner;
    private TextView fareText;
    /**
     * Wallet balance as a "#0.00" string, taken from the fare reply or from stored data in
     * onRestart. It is parsed with new BigDecimal wherever it is compared with pass_fare, so it
     * must already hold a number whenever a logged-in wallet comparison runs.
     */
    private String availableBalance;
    private TextView availableBalanceTextView;
    private RelativeLayout currentBalanceLayout;
    /**
     * Launcher for request code 5, the payment page opened by callTerm. Its RESULT_OK result leads
     * to book_ticket with the payment extras.
     */
    private ActivityResultLauncher<Intent> launcherRCFive;
    /**
     * Launcher for request code 6, the booked-ticket screen opened after a successful booking
     * reply.
     */
    private ActivityResultLauncher<Intent> launcherRCSix;
    /**
     * Launcher for request code 101, the wallet recharge page. Any result for this code finishes
     * this screen.
     */
    private ActivityResultLauncher<Intent> launcherRCRWalletRch;
    /**
     * Login state captured in onCreate. onRestart compares it with the current state to detect a
     * login that happened on another screen, and then refreshes the balance once.
     */
    private boolean isLoggedIn;
    private ActivityPlatformByQrBinding binding;
    /**
     * Request code for the travel-pass screen. It is opened when the parameter reply carries
     * upassFlag 1.
     */
    private static final int RC_TRAVEL_PASS = 400;
    private ActivityResultLauncher<Intent> launcherRCTravelPass;
    /**
     * Station code saved by callParamsService so the fare request can be sent later from the
     * travel-pass result, where the local value from onCreate is no longer in scope.
     */
    private String stationCode;
    /**
     * Total fare, equal to the passenger count times the stored per-passenger platform fare. For
     * example, a count of 2 and a stored fare of "10" give 20. The fare reply sets it to the
     * single-passenger fare, and the passenger spinner listener recomputes it.
     */
    private BigDecimal pass_fare;
    private boolean isTimeoutOccurred = false;
    private boolean isPlatformFareCall;

    @Override
    public void onPermissionGranted() {

    }

    /**
     * Routes every registered result by request code. The resultCode 1 check is applied to every
     * request code, so an error result from any child screen also closes this one.
     */
    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 5 is the payment page. A canceled result (0) shows the server message if one was
        // sent, and either way returns result 1 with returnValue 1 to the caller before finishing.
        if (requestCode == 5) {
            if (resultCode == 0) {
                if (intent != null && intent.hasExtra("respMessage")) {
                    new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts,
                            getString(R.string.alert_title),
                            intent.getStringExtra("respMessage"),
                            null, null, getString(R.string.ok_text), null,
                            null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    Intent intent_error = new Intent();
                                    intent_error.putExtra("returnValue", 1);
                                    setResult(1, intent_error);
                                    finish();
                                }
                            }, false, false);
                } else {
                    Intent intent_error = new Intent();
                    intent_error.putExtra("returnValue", 1);
                    setResult(1, intent_error);
                    finish();
                }
            }
            // A successful payment passes the returned intent on, so book_ticket takes the gateway
            // fields (paymentMode, cpgTxnID and so on) from it.
            if (resultCode == RESULT_OK) {
                book_ticket(intent);
            }
        }
        // A child screen that ended with result 1 and returnValue 1 is passed up the chain the
        // same way, so a stack of screens unwinds on one error. The default of 2 means a missing
        // extra does not count as an error.
        if (resultCode == 1) {
            if (intent != null && intent.getIntExtra("returnValue", 2) == 1) {
                Intent intent_error = new Intent();
                intent_error.putExtra("returnValue", 1);
                setResult(1, intent_error);
                finish();
            }
        }
        // The wallet recharge page (request 101) ends this screen whatever it returns. A booking
        // then has to be started again with a fresh balance.
        if (requestCode == 101) {
            finish();
        }
        // The travel-pass screen must return OK with a pass. Otherwise the screen closes, because
        // the fare request was held back until this result arrived.
        if (requestCode == RC_TRAVEL_PASS) {
            if (resultCode == RESULT_OK && intent != null) {
                UPass uPass = intent.getParcelableExtra("U_PASS");
                intent.getStringExtra("BEN_MOBILE");
                // Fills the beneficiary field that the submit check requires while that field is
                // visible. The fare request deferred by the parameter reply is then sent.
                binding.benIDEt.setText(uPass.getBeneficiaryId());
                fareCallPlatform(stationCode);
            } else {
                finish();
            }


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission check runs again in onRestart, so returning from settings re-checks it.
        doIfNotGranted(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_platform_by_qr);
        HelpingClass.setHeader(getString(R.string.header_text), QRPlatformActivity.this);
        // Each launcher is tied to the request code that onRegisteredActivityResult switches on.
        // Code 1 is used for the GPS resolution request sent from getGPSStatus.
        launcherGPS = registerActivityForGPSResult(1, this);
        launcherRCFive = registerActivityForResult(5, this);
        launcherRCSix = registerActivityForResult(6, this);
        launcherRCRWalletRch = registerActivityForResult(101, this);
        launcherRCTravelPass = registerActivityForResult(RC_TRAVEL_PASS, this);
        // Guard for a single booking call. book_ticket sends only while it is 0 and then raises
        // it, and getLocation ignores fixes once it is no longer 0.
        mCountClick = 0;
        tracker = getTracker(BookJrnyTicketActivity.TrackerName.APP_TRACKER); // Google Analytics
        // The screen name is set only for this one screen-view hit and then cleared, so later
        // events sent on the shared tracker, such as the rooted-device event, do not carry it.
        tracker.setScreenName("QR Platform Book");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        tracker.setScreenName(null);

        mButtonSubmit = findViewById(R.id.book_pfTicket);
        stnNameAutoTextView = findViewById(R.id.Nb_Stn);
        // The station comes from the launching intent and the field is disabled. Later
        // station-code and zone lookups all read this text.
        stnNameAutoTextView.setText(getIntent().getStringExtra("stationName"));
        stnNameAutoTextView.setEnabled(false);
        currentBalanceLayout = findViewById(R.id.ll_balance);
        availableBalanceTextView = findViewById(R.id.available_balance);
        mPassengerAdapter = new ArrayAdapter<>(
                this,
                R.layout.simple_spinner_dropdown_item,
                Arrays.asList(getResources()
                        .getStringArray(R.array.no_0f_passengers_platform))
        );
        payTypeSpinner = findViewById(R.id.Reg_PaymentType);

        // The balance row is shown only for the "RWALLET" entry and only when the user is logged
        // in. The check compares the literal "RWALLET" with the adapter text, so it matches only
        // if that entry reads exactly so.
        payTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                if (payTypeSpinner.getSelectedItem().toString().equals("RWALLET")) {
                    if (HelpingClass.isLoggedIn(QRPlatformActivity.this))
                        currentBalanceLayout.setVisibility(View.VISIBLE);
                    else
                        currentBalanceLayout.setVisibility(View.GONE);
                } else
                    currentBalanceLayout.setVisibility(View.GONE);
                // When the second payment entry is chosen, the closed spinner shows the
                // payment_type label instead of the entry text.
                if (position == 1)
                    ((TextView) view).setText(R.string.payment_type);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Two fixed entries: index 0 is the wallet option and index 1 the other-payment option.
        // The low-balance dialogs switch payment by selecting index 1.
        ArrayList<String> paymentType = new ArrayList<>();
        paymentType.add(0, getString(R.string.rwallet_payment_type));
        paymentType.add(1, getString(R.string.other_payment_type_desc));
        ArrayAdapter<String> paymentTypeArrayAdapter = new ArrayAdapter<>(
                this,
                R.layout.simple_spinner_dropdown_item,
                paymentType
        );
        payTypeSpinner.setAdapter(paymentTypeArrayAdapter);
        // Local builder used only for the fare label in the passenger listener. It is cleared
        // after each use so labels do not pile up.
        final StringBuilder sb_bal = new StringBuilder();

        passengerSpinner = findViewById(R.id.Reg_Adult);
        passengerSpinner.setAdapter(mPassengerAdapter);
        // Selecting the first entry gives the listener a selection to compute from. Until the fare
        // reply arrives, that computation uses the stored platform fare or the default "10".
        passengerSpinner.setSelection(0);
        fareText = findViewById(R.id.fareText);
        sb_bal.setLength(0);
        passengerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int arg2, long arg3) {
                try {
                    // Takes the passenger count from the entry text between '(' and the last
                    // character, then multiplies it by the stored platformFare. For example, an
                    // entry ending "(3)" with a stored "10.00" gives 30.00. Any parse failure
                    // finishes the screen.
                    pass_fare = new BigDecimal(passengerSpinner.getSelectedItem()
                            .toString().substring(passengerSpinner.getSelectedItem()
                                    .toString().indexOf("(") + 1,
                                    passengerSpinner.getSelectedItem().toString().length() - 1))
                            .multiply(new BigDecimal(UtsApplication.
                                    getSharedData(QRPlatformActivity.this).getStringVar(R.string.platformFare, "10")));
                    // The label is the rupee sign, the fare and "/-". Underline and bold are
                    // applied across the whole text.
                    sb_bal.append("\u20b9")
                            .append(pass_fare)
                            .append("/-");
                    SpannableString sMsgBal = new SpannableString(sb_bal.toString());
                    UnderlineSpan underlineSpan = new UnderlineSpan();
                    sMsgBal.setSpan(underlineSpan, 0, sMsgBal.length(), 0);
                    StyleSpan bss = new StyleSpan(Typeface.BOLD);
                    sMsgBal.setSpan(bss, 0, sMsgBal.length(), 0);
                    fareText.setText(sMsgBal);
                    sb_bal.setLength(0);
                } catch (Exception e) {
                    finish();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // A visible beneficiary field means a travel-pass booking. Such a booking needs a
        // beneficiary ID and allows only the first passenger entry; any larger count shows an
        // error and nothing is sent.
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.tilBen.getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.benIDEt.getText().toString())) {
                    new DialogBox(QRPlatformActivity.this, getString(R.string.alert_title),
                            getString(R.string.enter_upass_id_to_proceed_further), 'E')
                            .setmFinishFlag(false);
                    return;
                } else if (binding.tilBen.getVisibility() == View.VISIBLE && binding.RegAdult.getSelectedItemPosition() > 0) {
                    new DialogBox(QRPlatformActivity.this, getString(R.string.alert_title),
                            getString(R.string.no_of_passengers_should_not_exceed, 1),
                            'E').setmFinishFlag(false);
                } else {
                    bookPftAfterStatusCheck();
                }

            }
        });
        // The zone key is the text after the last '-' in the station name, trimmed. For "NAME -
        // XYZ" the key is "XYZ". The saved zone is read, with a default-zone fallback, by every
        // request built later, so it must be stored before callParamsService.
        UtsApplication.getSharedData(this).saveVariable(R.string.station_zone,
                DBSQLiteAssetHelper.getInstance(this).getZone(stnNameAutoTextView.getText().toString()
                        .substring(stnNameAutoTextView.getText().toString().lastIndexOf('-') + 1, stnNameAutoTextView.length()).trim(), null));
        // The enquiry reply (call type 7) decides whether the travel-pass step or the fare request
        // comes next.
        String stationCode = Util.getStationCodeFromName(stnNameAutoTextView.getText().toString());
        callParamsService(stationCode);
        // Snapshot for onRestart's login-change check.
        isLoggedIn = HelpingClass.isLoggedIn(this);
        HelpingClass.hideKeyboard(stnNameAutoTextView, QRPlatformActivity.this);
        HelpingClass.initializeAds(this, R.id.publisherAdView, R.id.multiple_ad_sizes_view);
    }

    /**
     * ticketBookStatus comes from the fare reply. 0 books at once. Any other value warns about a
     * recent identical booking and offers "book again" or a jump to booking history (status 1) or
     * to the ticket display (any other status).
     */
    private void bookPftAfterStatusCheck() {
        if (ticketBookStatus == 0) {
            bookPlatformTicket();
        } else {
            String statusType;
            if (ticketBookStatus == 1) {
                statusType = getString(R.string.check_booking_id_text);
            } else {
                statusType = getString(R.string.check_tkt_text);
            }
            // The positive button repeats the full booking checks through bookPlatformTicket. The
            // other button reopens the main menu with CLEAR_TOP and the extra that picks history
            // or ticket, then finishes this screen.
            new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts,
                    getString(R.string.tkt_already_booked_title_text),
                    getString(R.string.booked_same_ticket_in_10_min_alert_text),
                    getString(R.string.book_again_title_text), null,
                    statusType, new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {
                            dialog.cancel();
                            bookPlatformTicket();
                        }
                    }, null, new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {
                            try {
                                Intent bhintent = new Intent(QRPlatformActivity.this, MainMenuActivity.class);
                                if (ticketBookStatus == 1) {
                                    bhintent.putExtra(getString(R.string.callForBookingHistory), true);
                                } else {
                                    bhintent.putExtra(getString(R.string.callForShowTicket), true);
                                }
                                bhintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(bhintent);
                                finish();
                            } catch (ActivityNotFoundException ae) {
                                HelpingClass.finishActivity(QRPlatformActivity.this);
                            }
                        }
                    }, false, false);
        }
    }

    /**
     * Checks run in a fixed order: station present, network, low wallet balance, rooted device,
     * login, GPS hardware, mock settings, GPS enabled. Only when all of them pass does a location
     * fetch start, and its result arrives in getLocation.
     */
    private void bookPlatformTicket() {
        if (stnNameAutoTextView.getText().toString().trim().length() > 0) {
            if (GlobalClass.isConnected(QRPlatformActivity.this)) {
                // The low-balance check applies only to a logged-in wallet payment whose fare
                // exceeds the balance. For example, a fare of 20.00 against a balance of 15.00
                // shows the recharge dialog. It needs pass_fare and availableBalance to be set by
                // the fare reply.
                if (HelpingClass.isLoggedIn(this) &&
                        pass_fare.compareTo(new BigDecimal(availableBalance)) > 0 &&
                        payTypeSpinner.getSelectedItem().toString().equals("RWALLET")) {
                    // Offers two ways on: switch to other payments, which only changes the spinner
                    // so the user can submit again, or recharge the wallet through request 101.
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.wallet_dialog);
                    try {
                        ((TextView) dialog.findViewById(R.id.textView_lowbal)).
                                setText(String.format(Locale.US, "%s%s/-", getString(R.string.rwallet_balance_text),
                                        new BigDecimal(availableBalance)));
                        ((TextView) dialog.findViewById(R.id.textView_lowbal_fare))
                                .setText(String.format(Locale.US, "%s%s/-", getString(R.string.fare_text),
                                        pass_fare));
                    } catch (Exception e) {
                        // If the balance or fare cannot be formatted, the screen closes instead of
                        // showing a half-filled dialog.
                        finish();
                    }

                    dialog.findViewById(R.id.btn_other_payments).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payTypeSpinner.setSelection(1);
                            dialog.cancel();
                        }
                    });
                    dialog.findViewById(R.id.btn_rech_rwallet).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (GlobalClass.isConnected(QRPlatformActivity.this)) {
                                try {
                                    Intent rechargeIntent = new Intent(QRPlatformActivity.this, WebViewCallsActivity.class);
                                    rechargeIntent.putExtra("flag", 4);
                                    launcherRCRWalletRch.launch(rechargeIntent);
                                } catch (ActivityNotFoundException ae) {
                                    HelpingClass.finishActivity(QRPlatformActivity.this);
                                }
                            } else
                                new DialogBox(QRPlatformActivity.this, QRPlatformActivity.this.getString(R.string.no_internet_title_text),
                                        QRPlatformActivity.this.getString(R.string.internet_connection_alert), 'P');
                            dialog.cancel();
                        }
                    });
                    // A dialog shown on a finishing activity has no valid window, so it is skipped
                    // when finish has already been called, for example from the catch above.
                    if (!isFinishing())
                        dialog.show();
                    // Check if device is rooted or not
                } else if (isRooted()) {
                    // Google Analytics
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("UX")
                            .setAction("Device Rooted Platform Ticket ")
                            .setLabel(getString(R.string.submit_text))
                            .build());
                    // A rooted device stops the booking. The dialog returns result 1 with
                    // returnValue 1, so the calling screen closes too.
                    new CustomAlertDialog().createDialog(QRPlatformActivity.this,
                            R.drawable.error_uts, getString(R.string.alert_title),
                            getString(R.string.rooted_device_alert_message) + setmessage,
                            null, null, getString(R.string.ok_text), null,
                            null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    Intent intent_error = new Intent();
                                    intent_error.putExtra("returnValue", 1);
                                    setResult(1, intent_error);
                                    finish();
                                }
                            }, false, false);

                } else {
                    // Check internet connection
                    if (GlobalClass.isConnected(getApplicationContext())) {
                        // Check user has logged in or not
                        if (HelpingClass.isLoggedIn(this)) {
                            // Read before the branch so the GPS-enabled check further down can use
                            // it.
                            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                            // Check if device having gps or not
                            if (isHavingGPS(getApplicationContext())) {
                                // Check again if device is rooted or not
                                if (isRooted()) {

                                    tracker.send(new HitBuilders.EventBuilder()
                                            .setCategory("UX")
                                            .setAction("Device Rooted Platform Ticket ")
                                            .setLabel(getString(R.string.submit_text))
                                            .build());
                                }
                                // Check mock location is ON or not
                                if (!HelpToGetRealLocation.isMockSettingsON(getApplicationContext())) {
                                    // Location is requested only when the GPS provider is enabled.
                                    // Otherwise the user is asked to turn GPS on, and that path
                                    // can come back through getGPSStatus.
                                    if (lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        // Initialize location object
                                        initializeLocation(this);
                                        HelpToGetRealLocation.isAppsWithMockPermissionAvailable =
                                                HelpToGetRealLocation.isAppsWithMockPermissionAvailable(this);
                                        // Both searches report back through getLocation, which
                                        // stops both of them on the first result.
                                        new AsyncTaskLocation(this, getCurrentLocation, getLocationOnlyGPS)
                                                .execute(R.string.ONLY_GPS);
                                        getLocationOnlyGPS.execute(HelpToGetRealLocation.isAppsWithMockPermissionAvailable);
                                    } else {
                                        // Ask user to enable GPS
                                        HelpToGetRealLocation.enableDeviseGPS(this);
                                    }
                                } else {
                                    // Show dialog to user to disable mock location permission
                                    HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message),
                                            getString(R.string.mock_location_enabled_text),
                                            getString(R.string.go_to_settings_text),
                                            "", 3, this);
                                }
                            } else {
                                // The device has no GPS hardware, so the distance check against
                                // the QR location cannot be made.
                                HelpingClass.showDialogDefault(getString(R.string.dev_not_having_gps_alert_message),
                                        getString(R.string.gps_provider_not_found),
                                        getString(R.string.ok_text),
                                        "", 5, this);
                            }
                        } else {
                            // Logging in happens on another screen. When the user comes back,
                            // onRestart picks up the new login and refreshes the balance.
                            HelpingClass.loginToProceedFurther(this);
                        }
                    } else {
                        // Show dialog to user to enable internet
                        HelpingClass.showDialogDefault(getString(R.string.internet_connection_alert),
                                getString(R.string.pft_tkt_text),
                                getString(R.string.ok_text),
                                "", 4, this);
                    }
                }
            } else {
                HelpingClass.showDialogDefault(getString(R.string.internet_connection_alert),
                        getString(R.string.pft_tkt_text), getString(R.string.ok_text),
                        "", 4, this);
            }

        } else {
            HelpingClass.showDialogDefault(getString(R.string.station_name_field_not_blank),
                    getString(R.string.pft_tkt_text), getString(R.string.ok_text),
                    "", 7, this);
        }
    }

    /**
     * Stores the station code for the later fare call and saves the station details. It then sends
     * a '#'-joined enquiry of mobile number, getIMEI(0) value, app code, session ID, station code,
     * zone (default zone if none is saved), station code again and fixed trailing fields. The
     * reply arrives as call type 7.
     */
    private void callParamsService(String stationCode) {
        this.stationCode = stationCode;
        DBSQLiteAssetHelper.getInstance(this).saveStationDetails(stationCode);
        // The whole string is encrypted with the stored key and appended to the base URL plus the
        // enquiryParameters path, both read for the current app type.
        String encrypts = Encryption.urlEncrypt(
                UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#"
                        + UtsApplication.getSharedData(this.getApplicationContext()).getIMEI(0) + "#"
                        + UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.global_appCode) + "#"
                        + UtsApplication.getSharedData(QRPlatformActivity.this).getIntVar(R.string.sessionID) + "#"
                        + stationCode + "#"
                        + UtsApplication.getSharedData(QRPlatformActivity.this).getStringVar(R.string.station_zone,
                        UtsApplication.getSharedData(QRPlatformActivity.this).getStringVar(R.string.defZone)) + "#"
                        + stationCode + "#0#-1#-1#P#-1", UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.global_e_key));
        new HelpingClass.HttpAsyncTask(this, 7,
                getString(R.string.qr_jrny_loading_please_wait_prog_dialog)
                , null).execute(new Utils().getValueFromKey("URL", getString(R.string.appType))
                + new Utils().getValueFromKey("enquiryParameters", getString(R.string.appType))
                + encrypts);
    }

    /**
     * Builds the fare request: mobile number, getIMEI(0) value, app code, session ID, station
     * code, the fixed 4, the currently selected payment type, registration ID, zone and the
     * travel-pass certificate number (default "0"). The reply arrives as call type 3.
     */
    private void fareCallPlatform(String stationCode) {
        // sb may still hold text from an earlier request or label, so it is emptied first.
        sb.setLength(0);
        sb.append(UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.global_mobile_number)).append("#")
                .append(UtsApplication.getSharedData(QRPlatformActivity.this).getIMEI(0)).append("#")
                .append(UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.global_appCode)).append("#")
                .append(UtsApplication.getSharedData(QRPlatformActivity.this.getApplicationContext()).getIntVar(R.string.sessionID)).append("#")
                .append(stationCode).append("#")
                .append(4).append("#")
                .append(HelpingClass.getSpinnerItem(payTypeSpinner, this)).append("#")
                .append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID)).append("#")
                .append(UtsApplication.getSharedData(QRPlatformActivity.this).getStringVar(R.string.station_zone,
                        UtsApplication.getSharedData(QRPlatformActivity.this).getStringVar(R.string.defZone)));
        String encrypts = Encryption.urlEncrypt(sb.toString()
                        + "#" + UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.uPassCertNumber, "0"),
                UtsApplication.getSharedData(QRPlatformActivity.this.getApplicationContext()).getStringVar(R.string.global_e_key));
        // Without a network the request is not sent and the dialog keeps the screen open. The user
        // has no retry here, so the fare stays at the locally computed value.
        if (GlobalClass.isConnected(this.getApplicationContext())) {
            // Call webservice to get fare of platform ticket
            new HelpingClass.HttpAsyncTask(this, 3,
                    getString(R.string.gting_pft_fare_prog_mess),
                    null).execute(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType))
                    + new Utils().getValueFromKey("pft_platform_fare", getString(R.string.appType))
                    + encrypts);
        } else {
            // Show dialog to user to enable internet
            new DialogBox(this, getString(R.string.alert_title),
                    getString(R.string.internet_connection_alert), 'E')
                    .setmFinishFlag(false);
        }
    }

    /**
     * intent is null for a wallet booking (from getLocation) and carries the payment result for
     * other payments (from request 5). Both paths build the same fields after the shared prefix,
     * so the server receives one field order.
     */
    void book_ticket(Intent intent) {
        if (GlobalClass.isConnected(this.getApplicationContext())) {
            sb.setLength(0);
            sb.append(UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.global_mobile_number)).append("#")
                    .append(UtsApplication.getSharedData(this).getIMEI(0)).append("#")
                    .append(UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.global_appCode)).append("#")
                    .append(UtsApplication.getSharedData(this.getApplicationContext()).getIntVar(R.string.sessionID)).append("#");
            // Station code is the text after the last '-' in the station name, the same rule used
            // for the zone lookup in onCreate.
            String stn_code = stnNameAutoTextView.getText().toString().substring(stnNameAutoTextView.getText().
                    toString().lastIndexOf('-') + 1, stnNameAutoTextView.length()).trim();
            // Shared prefix after the station: passenger count parsed from the spinner text,
            // pass_fare, login date, payment type, the base activity's latitude, longitude,
            // accuracy and speed from getLocation, SDK level and the fixed 4.
            sb.append(stn_code).append("#")
                    .append(passengerSpinner.getSelectedItem().toString().substring(passengerSpinner.getSelectedItem().
                            toString().indexOf("(") + 1, passengerSpinner.getSelectedItem().toString().length() - 1)).append("#")
                    .append(pass_fare).append("#")
                    .append(Util.loginDate(this)).append("#")
                    .append(HelpingClass.getSpinnerItem(payTypeSpinner, this)).append("#")
                    .append(latitude).append("#")
                    .append(longitude).append("#")
                    .append(gpsAccuracy).append("#")
                    .append(speed).append("#")
                    .append(Build.VERSION.SDK_INT).append("#")
                    .append(4);
            // A wallet booking has no gateway fields, so eight zeros fill the eight places that
            // the other branch takes from the payment result.
            if (payTypeSpinner.getSelectedItem().toString().equals("RWALLET")) {
                sb.append("#")
                        .append(0).append("#")
                        .append(0).append("#")
                        .append(0).append("#")
                        .append(0).append("#")
                        .append(0).append("#")
                        .append(0).append("#")
                        .append(0).append("#")
                        .append(0);
                // Appends the first three entries of the location stored after the QR scan and the
                // GPS search mode. If the stored array cannot be read, these fields are left out
                // and the error is only logged.
                try {
                    JSONArray jsonArray = UtsApplication.getSharedData(this).getLocationAfterQR();
                    sb.append("#").append(jsonArray.getString(0)).
                            append("#").append(jsonArray.getString(1)).append("#").
                            append(jsonArray.getString(2)).append("#").
                            append(UtsApplication.getSharedData(this).getGPSSearchMode());
                } catch (JSONException e) {
                    Timber.d("QRPlatformActivity : " + e.getMessage());
                }

                // Balance is only compared when the user is logged in
                int balanceCompare = 0;

                if (HelpingClass.isLoggedIn(this)) {
                    balanceCompare = pass_fare.compareTo(new BigDecimal(availableBalance));
                }

                if (balanceCompare > 0)

                {
                    // Same low-balance dialog as in bookPlatformTicket, except that choosing other
                    // payments also goes straight to the payment page through callTerm.
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.wallet_dialog);
                    try {
                        ((TextView) dialog.findViewById(R.id.textView_lowbal))
                                .setText(String.format(Locale.US, "%s%s/-",
                                        getString(R.string.rwallet_balance_text),
                                        new BigDecimal(availableBalance)));
                        ((TextView) dialog.findViewById(R.id.textView_lowbal_fare))
                                .setText(String.format(Locale.US, "%s%s/-",
                                        getString(R.string.fare_text),
                                        pass_fare));
                    } catch (Exception e) {
                        finish();
                    }

                    dialog.findViewById(R.id.btn_other_payments).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payTypeSpinner.setSelection(1);
                            dialog.cancel();
                            callTerm();
                        }
                    });
                    dialog.findViewById(R.id.btn_rech_rwallet).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (GlobalClass.isConnected(QRPlatformActivity.this)) {
                                try {
                                    Intent rechargeIntent = new Intent(QRPlatformActivity.this, WebViewCallsActivity.class);
                                    rechargeIntent.putExtra("flag", 4);
                                    launcherRCRWalletRch.launch(rechargeIntent);
                                } catch (ActivityNotFoundException ae) {
                                    HelpingClass.finishActivity(QRPlatformActivity.this);
                                }
                            } else
                                new DialogBox(QRPlatformActivity.this, QRPlatformActivity.this.getString(R.string.no_internet_title_text),
                                        QRPlatformActivity.this.getString(R.string.internet_connection_alert), 'P');
                            dialog.cancel();
                        }
                    });
                    if (!isFinishing())
                        dialog.show();
                } else {
                    // Tail fields: registration ID, station name looked up from the code, zone,
                    // then OS type, FCM ID, device make and model, and the four travel-pass
                    // values, each defaulting to "0" when not stored.
                    sb.append("#")
                            .append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID)).append("#")
                            .append(DBSQLiteAssetHelper.getInstance(QRPlatformActivity.this).getStationName(stn_code));
                    sb.append("#").append(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone,
                            UtsApplication.getSharedData(QRPlatformActivity.this).getStringVar(R.string.defZone)));
                    String encrypts = Encryption.urlEncrypt(sb.toString() +
                                    "#" + getString(R.string.osType) + "#" + Login.getFCMId(this) + "#" + Util.getDeviceMakeAndModel()
                                    + "#" + UtsApplication.getSharedData(this).getStringVar(R.string.uPassCertNumber, "0")
                                    + "#" + UtsApplication.getSharedData(this).getStringVar(R.string.uPassMobNumber, "0")
                                    + "#" + UtsApplication.getSharedData(this).getStringVar(R.string.uPassPsgName, "0")
                                    + "#" + UtsApplication.getSharedData(this).getStringVar(R.string.uPassId, "0"), UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.global_e_key));
                    // The button is disabled and mCountClick lets only the first call send. A
                    // second entry into this method still builds the string but sends nothing,
                    // since the counter is not reset here.
                    mButtonSubmit.setClickable(false);
                    if (mCountClick == 0) {
                        mCountClick++;
                        // Call book ticket
                        new HelpingClass.HttpAsyncTask(this, 4,
                                getString(R.string.booking_tkt_prog_message),
                                null).execute(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType))
                                + new Utils().getValueFromKey("pft_book_pft_ticket", getString(R.string.appType))
                                + encrypts);
                        // Reset after the booking request is dispatched, not after its reply,
                        // which arrives later as call type 4.
                        HelpingClass.resetBookingHistoryBackUpFlag(this);
                    }

                }
            } else {
                // Gateway fields come from the payment page's result. paymentStatus defaults to 9
                // when the extra is missing, and missing string extras are appended as "null".
                sb.append("#")
                        .append(intent.getStringExtra("paymentMode")).append("#")
                        .append(intent.getStringExtra("cpgTxnID")).append("#")
                        .append(intent.getStringExtra("bankReferenceNo")).append("#")
                        .append(intent.getStringExtra("referenceID")).append("#")
                        .append(intent.getStringExtra("paymentConfirmTime")).append("#")
                        .append(intent.getIntExtra("paymentStatus", 9)).append("#")
                        .append(intent.getStringExtra("cpgErrorMessage")).append("#")
                        .append(intent.getStringExtra("bankDeductedAmount"));
                try {
                    JSONArray jsonArray = UtsApplication.getSharedData(this).getLocationAfterQR();
                    sb.append("#").append(jsonArray.getString(0)).
                            append("#").append(jsonArray.getString(1)).append("#").
                            append(jsonArray.getString(2)).append("#").
                            append(UtsApplication.getSharedData(this).getGPSSearchMode());
                } catch (JSONException e) {
                    Timber.d("QRPlatformActivity : " + e.getMessage());
                }
                // Same tail as the wallet branch, so both booking strings end with identical
                // fields.
                sb.append("#")
                        .append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID)).append("#")
                        .append(DBSQLiteAssetHelper.getInstance(QRPlatformActivity.this).getStationName(stn_code));
                sb.append("#").append(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone,
                        UtsApplication.getSharedData(QRPlatformActivity.this).getStringVar(R.string.defZone)));

                String encrypts = Encryption.urlEncrypt(sb.toString()
                                + "#" + getString(R.string.osType) + "#" + Login.getFCMId(this) + "#" + Util.getDeviceMakeAndModel()
                                + "#" + UtsApplication.getSharedData(this).getStringVar(R.string.uPassCertNumber, "0")
                                + "#" + UtsApplication.getSharedData(this).getStringVar(R.string.uPassMobNumber, "0")
                                + "#" + UtsApplication.getSharedData(this).getStringVar(R.string.uPassPsgName, "0")
                                + "#" + UtsApplication.getSharedData(this).getStringVar(R.string.uPassId, "0"),
                        UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.global_e_key));
                // Same single-send guard as the wallet branch.
                mButtonSubmit.setClickable(false);
                if (mCountClick == 0) {
                    mCountClick++;
                    // Call book ticket
                    new HelpingClass.HttpAsyncTask(this, 4,
                            getString(R.string.booking_tkt_prog_message),
                            null).execute(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType))
                            + new Utils().getValueFromKey("pft_book_pft_ticket", getString(R.string.appType))
                            + encrypts);
                    HelpingClass.resetBookingHistoryBackUpFlag(this);
                }
            }
        } else {
            // Show dialog to user to enable internet
            new DialogBox(this, getString(R.string.alert_title),
                    getString(R.string.internet_connection_alert), 'E')
                    .setmFinishFlag(false);
        }
    }

    /**
     * Opens the payment page (flag 5) with the fare and a booking summary. Its result returns as
     * request 5, and a RESULT_OK result there calls book_ticket with the payment extras.
     */
    protected void callTerm() {
        if (stnNameAutoTextView.getText().toString().trim().length() > 0) {
            if (GlobalClass.isConnected(this)) {
                try {
                    Intent Intent5 = new Intent(this, WebViewCallsActivity.class);
                    Intent5.putExtra("flag", 5);
                    StringBuilder strBookingInputInfo = new StringBuilder();
                    strBookingInputInfo.append(UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.global_mobile_number)).append("#")
                            .append(UtsApplication.getSharedData(this).getIMEI(0)).append("#")
                            .append(UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.global_appCode)).append("#")
                            .append(UtsApplication.getSharedData(this.getApplicationContext()).getIntVar(R.string.sessionID)).append("#");
                    // Same station-code rule as book_ticket.
                    String stn_code = stnNameAutoTextView.getText().toString().substring(stnNameAutoTextView.getText().
                            toString().lastIndexOf('-') + 1, stnNameAutoTextView.length()).trim();
                    // After the station code this string carries the literal "P" and 2, the fare
                    // and the literal "OTHERS" as payment type, followed by the same location, SDK
                    // and fixed 4 fields. It has no passenger count or login date.
                    strBookingInputInfo.append(stn_code).append("#")
                            .append("P").append("#")
                            .append(2).append("#")
                            .append(pass_fare).append("#")
                            .append("OTHERS").append("#")
                            .append(latitude).append("#")
                            .append(longitude).append("#")
                            .append(gpsAccuracy).append("#")
                            .append(speed).append("#")
                            .append(Build.VERSION.SDK_INT).append("#")
                            .append(4);
                    // QR location fields as in book_ticket. On a read failure they are omitted and
                    // only logged.
                    try {
                        JSONArray jsonArray = UtsApplication.getSharedData(this).getLocationAfterQR();
                        strBookingInputInfo.append("#").append(jsonArray.getString(0)).
                                append("#").append(jsonArray.getString(1)).append("#").
                                append(jsonArray.getString(2)).append("#").
                                append(UtsApplication.getSharedData(this).getGPSSearchMode());
                    } catch (JSONException e) {
                        Timber.d("QRPlatformActivity : " + e.getMessage());
                    }
                    // The page receives the fare separately from the summary, and the caller tag
                    // "platform".
                    Intent5.putExtra("bookingfare", String.valueOf(pass_fare));
                    Intent5.putExtra("Callclass", "platform");
                    Intent5.putExtra("str", strBookingInputInfo.toString());
                    launcherRCFive.launch(Intent5);
                } catch (ActivityNotFoundException e) {
                    HelpingClass.finishActivity(this);
                }

            } else {
                // Show dialog to user to enable internet
                HelpingClass.showDialogDefault(getString(R.string.internet_connection_alert),
                        getString(R.string.pft_tkt_text), getString(R.string.ok_text),
                        "", 4, this);

            }
        } else {

            HelpingClass.showDialogDefault(getString(R.string.station_name_field_not_blank),
                    getString(R.string.pft_tkt_text), getString(R.string.ok_text),
                    "", 7, this);
        }
    }

    /**
     * Runs the system request to enable location with the launcher registered for request code 1
     * in onCreate.
     */
    @Override
    public void getGPSStatus(IntentSenderRequest intentSender) {
        launcherGPS.launch(intentSender);
    }

    /**
     * Handles the first location result. Both searches are stopped and the reset flag is set so
     * later fixes are not processed. Booking continues only while mCountClick is 0, so a fix that
     * arrives after a booking was sent is ignored.
     */
    @Override
    public void getLocation(Location mCurrentLocation, String HAVE_LOCATION) {
        try {
            AsyncTaskLocation.setResetFlag(1);
            getCurrentLocation.stopUpdates();
            try {
                getLocationOnlyGPS.unregisterAllListeners();
            } catch (Exception e) {
                Timber.d("QRPlatformActivity : " + e.getMessage());
            }

            if (mCurrentLocation != null && mCountClick == 0) {
                // A fix flagged as fake shows the mock-location dialog and stops. Result kinds
                // other than fake and fine-accurate do nothing.
                if (HAVE_LOCATION.equals(getString(R.string.HAS_FAKE_LOCATION))) {
                    HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message),
                            getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text),
                            "", 3, this);
                } else if (HAVE_LOCATION.equals(getString(R.string.FINE_ACCURATE_LOCATION))) {
                    // perform book ticket service call after getting location from gps
                    latitude = mCurrentLocation.getLatitude();
                    // Saved in the base activity's fields, which book_ticket and callTerm read
                    // when they build their strings.
                    longitude = mCurrentLocation.getLongitude();
                    gpsAccuracy = mCurrentLocation.getAccuracy();
                    speed = mCurrentLocation.getSpeed();
                    // The stored QR location holds latitude at index 0 and longitude at index 1,
                    // as strings.
                    JSONArray jsonArray = UtsApplication.getSharedData(this).getQRLocation();
                    float[] distance = new float[3];
                    // distanceBetween writes the distance in metres to the first element of the
                    // array. The array has three slots because the method can also write the
                    // initial and final bearings.
                    Location.distanceBetween(latitude, longitude, Double.valueOf(jsonArray.getString(0)), Double.valueOf(jsonArray.getString(1)), distance);
                    // The booking proceeds only if the device is strictly nearer than
                    // maxQRBookDistance (default 1000) and moving no faster than maxQRSpeed
                    // (default 3, compared with Location speed in metres per second). For example,
                    // 800 m at speed 2 passes, while 1200 m shows the away-from-station dialog,
                    // which finishes the screen.
                    if (distance[0] < Double.parseDouble(UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.maxQRBookDistance, "1000"))
                            && speed <= Double.parseDouble(UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.maxQRSpeed, "3"))) {
                        // The payment type chooses the path: wallet books directly, any other type
                        // opens the payment page first.
                        if (HelpingClass.getSpinnerItem(payTypeSpinner, this).equals("RWALLET"))
                            book_ticket(null);
                        else
                            callTerm();
                    } else {
                        //You are not near to the Booking Station
                        new DialogBox(this, getString(R.string.qr_tkt_title_text),
                                getString(R.string.it_seems_that_u_r_away_from_tkt_booking_station), 'C')
                                .setmFinishFlag(true);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure here, such as unreadable stored QR coordinates, is only logged and
            // leaves the screen waiting.
            Timber.d("QRPlatformActivity : " + e.getMessage());
        }
    }

    @Override
    public void getResponseFromService(String response, int callType, String encryptionParams) {
        // Fare reply. The fare and balance are applied only when respCode is 0 and the message is
        // "success". Any other reply shows the server message and closes with result 1.
        if (callType == 3) {
            /*
             *  get Fare of Platform Ticket
             */
            try {
                JSONObject jsonObject = new JSONObject(response);
                String respMessage = jsonObject.getString("respMessage");
                if ((jsonObject.getInt("respCode") == 0)) {

                    if (respMessage.equalsIgnoreCase("success")) {
                        // Resets to the first passenger entry so the shown fare matches pass_fare,
                        // which this reply sets to the single-passenger fare.
                        passengerSpinner.setSelection(0);
                        sb.setLength(0);
                        // US symbols keep '.' as the decimal separator on every device locale,
                        // which new BigDecimal needs. For example, 10 formats as "10.00". A
                        // platformFare that is not a number makes format throw, and the outer
                        // catch then shows the error dialog and finishes.
                        DecimalFormat dfs = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                        // The raw fare is stored so the passenger listener can multiply it by
                        // later count choices.
                        UtsApplication.getSharedData(this).saveVariable(R.string.platformFare,
                                jsonObject.getString("platformFare"));
                        pass_fare = new BigDecimal(dfs.format(jsonObject.get("platformFare")));
                        // Read by bookPftAfterStatusCheck on submit to decide whether to warn
                        // about a recent identical booking.
                        ticketBookStatus = jsonObject.getInt("ticketBookStatus");
                        sb.append("\u20b9")
                                .append(pass_fare)
                                .append("/-");
                        SpannableString sMsgFare = new SpannableString(sb.toString());
                        UnderlineSpan underlineSpan = new UnderlineSpan();
                        sMsgFare.setSpan(underlineSpan, 0, sMsgFare.length(), 0);
                        StyleSpan bss = new StyleSpan(Typeface.BOLD);
                        sMsgFare.setSpan(bss, 0, sMsgFare.length(), 0);
                        fareText.setText(sMsgFare);
                        // Emptied so the same builder can hold the balance text next.
                        sb.setLength(0);
                        Util.savePaperLimitValues(this, jsonObject);
                        try {
                            if (HelpingClass.isLoggedIn(this)) {
                                // The balance is stored as "#0.00" text for later BigDecimal
                                // comparisons. A logged-out user gets an empty balance label and a
                                // hidden balance row.
                                availableBalance = dfs.format(jsonObject.get("currentBalance"));
                                sb.append("\u20b9")
                                        .append(new BigDecimal(availableBalance))
                                        .append("/-");
                                currentBalanceLayout.setVisibility(View.VISIBLE);
                            } else
                                currentBalanceLayout.setVisibility(View.GONE);
                        } catch (IllegalArgumentException e) {
                            finish();
                        }
                        SpannableString sMsg = new SpannableString(sb.toString());
                        sMsg.setSpan(new UnderlineSpan(), 0, sMsg.length(), 0);
                        sMsg.setSpan(new StyleSpan(Typeface.BOLD), 0, sMsg.length(), 0);
                        ((TextView) findViewById(R.id.available_balance)).setText(sMsg);
                    } else {
                        new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts,
                                getString(R.string.alert_title),
                                respMessage,
                                null, null, getString(R.string.ok_text),
                                null, null, new CustomAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(View view, Dialog dialog) {
                                        dialog.cancel();
                                        Intent intent_error = new Intent();
                                        intent_error.putExtra("returnValue", 1);
                                        setResult(1, intent_error);
                                        finish();
                                    }
                                }, false, false);
                    }
                } else {
                    new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts,
                            getString(R.string.alert_title),
                            respMessage,
                            null, null, getString(R.string.ok_text),
                            null, null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    Intent intent_error = new Intent();
                                    intent_error.putExtra("returnValue", 1);
                                    setResult(1, intent_error);
                                    finish();
                                }
                            }, false, false);
                }
            } catch (Exception e) {
                // Any parse failure in the fare reply shows a generic error that finishes the
                // screen.
                Timber.d("QRPlatformActivity : " + e.getMessage());
                new DialogBox(this, getString(R.string.alert_title),
                        getString(R.string.something_went_wrong_alert_text), 'E')
                        .setmFinishFlag(true);

            }
        } else if (callType == 4) {
            /*
             *  Book Platform Ticket
             */
            try {
                // Booking reply. The ticket is used only if respCode is 0, the message is
                // "success" and the hash inside "encrypted" checks out.
                JSONObject jsonObject = new JSONObject(response);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
                String respMessage = jsonObject.getString("respMessage");
                int respCode = jsonObject.getInt("respCode");
                if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                    //  successfully ticket generated
                    String readK = jsonObject.getString("encrypted").substring(0, 5) + jsonObject.getString("encrypted").substring(
                            (jsonObject.getString("encrypted").indexOf("#") + 1), (jsonObject.getString("encrypted").indexOf("#") + 6));
                    // The hash starts at the seventh character after '#' and must equal
                    // HashGenerator's hash of everything up to and including the 5 key characters.
                    // In the same example, the hash of characters 0–25 is compared with characters
                    // 27 onward.
                    if (!jsonObject.getString("encrypted").substring((jsonObject.
                                    getString("encrypted").indexOf("#") + 7)).
                            equals(HashGenerator.getHashValue(jsonObject.getString("encrypted").
                                    substring(0, (jsonObject.getString("encrypted").indexOf("#") + 6))))) {
                        new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts,
                                getString(R.string.alert_title),
                                getString(R.string.error_in_rec_tkt_resp_text), null,
                                null, getString(R.string.ok_text), null, null,
                                new CustomAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(View view, Dialog dialog) {
                                        dialog.cancel();
                                        Intent intent_error = new Intent();
                                        intent_error.putExtra("returnValue", 1);
                                        setResult(1, intent_error);
                                        finish();
                                    }
                                }, false, false);
                        // On a hash mismatch nothing is decrypted or stored, and the dialog closes
                        // the screen with result 1.
                        return;
                    }
                    // The payload lies between index 5 and the first '#'. It is decrypted with the
                    // stored mobile number and the key built above, and the result replaces
                    // respMessage as the ticket text.
                    respMessage = Decryption.WSDecrypt(jsonObject.getString("encrypted").
                                    substring(5, jsonObject.getString("encrypted").indexOf("#")),
                            UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.global_mobile_number), readK);
                    // Inserting ticket details to the database
                    HelpingClass.commitData(DBSQLiteOpenHelper.getInstance(this), jsonObject.getString("encrypted"));
                    final String strSeasonType = getString(R.string.paperless_tkt_alert_message);
                    try {
                        // The booked-ticket screen gets the decrypted text, booking mode 4 and the
                        // paperless message. Its result returns as request 6 and is handled only
                        // by the generic result-1 check.
                        Intent in = new Intent(QRPlatformActivity.this, PftTicketBookedActivity.class);
                        in.putExtra("Result", respMessage);
                        in.putExtra("bookingMode", 4);
                        in.putExtra("message", strSeasonType);
                        launcherRCSix.launch(in);
                    } catch (ActivityNotFoundException ae) {
                        HelpingClass.finishActivity(this);
                    }

                } else {
                    // booking failed due to some reasons
                    new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts,
                            getString(R.string.alert_title),
                            respMessage,
                            null, null, getString(R.string.ok_text),
                            null, null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    Intent intent_error = new Intent();
                                    intent_error.putExtra("returnValue", 1);
                                    setResult(1, intent_error);
                                    finish();
                                }
                            }, false, false);
                }
            } catch (Exception e) {
                // A parse or decryption failure shows a generic error that finishes the screen.
                new DialogBox(this, getString(R.string.alert_title),
                        getString(R.string.something_went_wrong_alert_text), 'E')
                        .setmFinishFlag(true);
            }
        } else if (callType == 7) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String respMessage = jsonObject.getString("respMessage");
                int respCode = jsonObject.getInt("respCode");
                if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                    int isUpassFlag = jsonObject.getInt("upassFlag");
                    UtsApplication.getSharedData(this.getApplicationContext()).saveVariable(R.string.uPassFlag,
                            String.valueOf(isUpassFlag));
                    // For travel-pass users the fare request waits for the travel-pass result
                    // (RC_TRAVEL_PASS). The beneficiary field becomes visible, which turns on the
                    // submit checks for ID and passenger count.
                    if (isUpassFlag == 1) {
                        Intent intent = new Intent(this, TravelPassActivity.class);
                        launcherRCTravelPass.launch(intent);
                        binding.tilBen.setVisibility(View.VISIBLE);
                    } else {
                        // Without a travel pass the field stays hidden and the fare request is
                        // sent at once with the code saved by callParamsService.
                        binding.tilBen.setVisibility(View.GONE);
                        fareCallPlatform(stationCode);
                    }
                } else {
                    new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts,
                            getString(R.string.alert_title),
                            respMessage,
                            null, null, getString(R.string.ok_text),
                            null, null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    Intent intent_error = new Intent();
                                    intent_error.putExtra("returnValue", 1);
                                    setResult(1, intent_error);
                                    finish();
                                }
                            }, false, false);
                }
            } catch (Exception e) {
                // Any parse failure shows a generic error that finishes the screen.
                Timber.d("QRPlatformActivity : " + e.getMessage());
                new DialogBox(this, getString(R.string.alert_title),
                        getString(R.string.something_went_wrong_alert_text), 'E')
                        .setmFinishFlag(true);
            }
        }
    }

    /**
     * Re-checks permissions on return. If the user logged in on another screen since onCreate, it
     * shows the stored balance and sets the balance row by payment type, once per login.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
        if (HelpingClass.isLoggedIn(this) && !isLoggedIn) {
            isLoggedIn = true;
            // Reads the stored balance rather than calling the server, so the value is whatever
            // was last saved under currentBalance. It must parse as a number for BigDecimal.
            availableBalance = UtsApplication.getSharedData(this.getApplicationContext())
                    .getStringVar(R.string.currentBalance);
            StringBuilder balanceBuilder = new StringBuilder();
            balanceBuilder.setLength(0);
            balanceBuilder.append("\u20b9")
                    .append(new BigDecimal(availableBalance))
                    .append("/-");
            SpannableString sMsgBal = new SpannableString(balanceBuilder.toString());
            sMsgBal.setSpan(new UnderlineSpan(), 0, sMsgBal.length(), 0);
            sMsgBal.setSpan(new StyleSpan(Typeface.BOLD), 0, sMsgBal.length(), 0);
            availableBalanceTextView.setText(sMsgBal);
            // Same visibility rule as the payment spinner listener, applied now that the user is
            // logged in.
            if (payTypeSpinner.getSelectedItem().toString().equals("RWALLET"))
                currentBalanceLayout.setVisibility(View.VISIBLE);
            else
                currentBalanceLayout.setVisibility(View.GONE);
        }
    }
}
