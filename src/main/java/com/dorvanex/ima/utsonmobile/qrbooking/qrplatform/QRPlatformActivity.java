/*
 * Runs a platform-ticket booking for a station whose name arrives in the launching intent, and
 * checks the user's position against a stored QR location before booking. onCreate sets up the
 * screen and sends a parameters enquiry (flag 7). Its reply either opens a travel-pass screen or
 * goes straight to a fare request (flag 3), whose reply fills in the fare, wallet balance and
 * recent-booking status. Submit goes through bookPftAfterStatusCheck and bookPlatformTicket to a
 * location fix. getLocation then books directly from the wallet (book_ticket, flag 4) or opens
 * payment options through callTerm, whose result comes back into book_ticket. The methods share
 * pass_fare, availableBalance, ticketBookStatus, mCountClick, the location fields and the sb
 * builder, so the order of calls decides which values are sent.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrplatform;

import android.app.Activity;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.Platform;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SaveBooking;
import com.dorvanex.ima.utsonmobile.databinding.ActivityPlatformByQrBinding;
import com.dorvanex.ima.utsonmobile.fragments.platformbooking.model.PlatformBookingViewModel;
import com.dorvanex.ima.utsonmobile.fragments.platformbooking.model.PlatformFare;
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
import com.dorvanex.ima.utsonmobile.payment.PaymentOptionsActivity;
import com.dorvanex.ima.utsonmobile.platformbooking.PftTicketBookedActivity;
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.TravelPassActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model.UPass;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.generalclasses.UtilFileKt;
import com.dorvanex.uts.location.AsyncTaskLocation;
import com.dorvanex.uts.location.HelpToGetRealLocation;
import com.google.android.gms.analytics.HitBuilders;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class QRPlatformActivity extends QRBaseActivity implements InterFaceClass.webServiceCallBack, InterFaceClass.LocationInterface, ActivityResultListener {
    /**
     * The two spinners drive every request. Passenger entries must end in ")" with the count
     * inside the parentheses: for "Adult (3)" the text between "(" and the last character gives
     * "3". The payment entry's text is compared with "RWALLET" to pick the wallet path.
     */
    Spinner passengerSpinner, payTypeSpinner;
 
    /**
     * Adapter over the resource array of passenger choices; each entry's text carries the count in
     * parentheses.
     */
    ArrayAdapter<String> mPassengerAdapter;
    private TextView fareText;
    /**
     * availableBalance holds a decimal string that later goes into new BigDecimal, so it must be
     * numeric whenever a logged-in comparison runs. stationCode is set only by callParamsService
     * and reused for fare requests after the enquiry or travel-pass result.
     */
    private String availableBalance, stationCode;
    private AutoCompleteTextView stnNameAutoTextView;
    private RelativeLayout currentBalanceLayout;
    private Button mButtonSubmit;
    /**
     * Login state captured at the end of onCreate. onRestart compares it with the current state to
     * notice a login that happened on another screen.
     */
    private boolean isLoggedIn;
    private TextView availableBalanceTextView;
    /**
     * Builder shared by fareCallPlatform, book_ticket and the fare response handler; each resets
     * it with setLength(0) before building, so none of them may run while another is still
     * building.
     */
    StringBuilder sb = new StringBuilder();
    /**
     * Fare sent with bookings and payments. It is set by the passenger spinner (count × stored
     * per-person fare), by the fare response (per-person fare) and by bookPftAfterStatusCheck
     * (count × cached fare).
     */
    private BigDecimal pass_fare;
    private QRPlatformViewModel viewModel;
    private ActivityPlatformByQrBinding binding;
    /**
     * Request code for the travel-pass screen; its result is handled in
     * onRegisteredActivityResult.
     */
    private static final int RC_TRAVEL_PASS = 400;
    /**
     * Holds the last fetched PlatformFare, which pairs a station code with the per-person fare so
     * that a repeat submit can skip the fare request.
     */
    private PlatformBookingViewModel platformBookingViewModel;
    /**
     * Each launcher is registered with its own request code (5 payment options, 6 booked ticket,
     * 101 wallet recharge, 400 travel pass), and every result is routed to
     * onRegisteredActivityResult with that code.
     */
    private ActivityResultLauncher<Intent> launcherRCFive;
    private ActivityResultLauncher<Intent> launcherRCSix;
    private ActivityResultLauncher<Intent> launcherRCRWalletRch;
    private ActivityResultLauncher<Intent> launcherRCTravelPass;
    private boolean isTimeoutOccurred = false;
    private boolean isPlatformFareCall = false;

    @Override
    protected void onRestart() {
        // Permission check runs again because the user may have changed permissions while the
        // activity was stopped.
        super.onRestart();
        doIfNotGranted(this);

        // Runs only on a change from logged out to logged in since the last snapshot. The balance
        // is reread from shared data, so the label appears without a new fare request; for a
        // stored "50.5" it shows "₹50.5/-".
        if (HelpingClass.isLoggedIn(this) && !isLoggedIn) {
            isLoggedIn = true;
            availableBalance = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.currentBalance);
            // A local builder that shadows the field, so the shared request builder is left
            // untouched.
            StringBuilder sb = new StringBuilder();
            sb.append("₹").append(new BigDecimal(availableBalance)).append("/-");
            SpannableString balance = new SpannableString(sb.toString());
            balance.setSpan(new UnderlineSpan(), 0, balance.length(), 0);
            balance.setSpan(new StyleSpan(Typeface.BOLD), 0, balance.length(), 0);
            availableBalanceTextView.setText(balance);
            // The balance row is shown only while the wallet entry is selected, matching the
            // payment spinner's listener.
            if (payTypeSpinner.getSelectedItem().toString().equals("RWALLET")) {
                currentBalanceLayout.setVisibility(View.VISIBLE);
            } else {
                currentBalanceLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Permission check runs before the layout is set so that a missing permission is dealt
        // with first.
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);

        // Data binding inflates the layout and binds the view model. The lifecycle owner is needed
        // so that LiveData-bound views update.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_platform_by_qr);
        viewModel = new ViewModelProvider(this).get(QRPlatformViewModel.class);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        HelpingClass.setHeader(getString(R.string.header_text), this);
        platformBookingViewModel = new ViewModelProvider(this).get(PlatformBookingViewModel.class);
        // Result launchers must be registered here, before the activity is started, as the
        // Activity Result API requires. The GPS launcher uses code 1 and the others use the codes
        // handled in onRegisteredActivityResult.
        launcherGPS = registerActivityForGPSResult(1, this);
        launcherRCFive = registerActivityForResult(5, this);
        launcherRCSix = registerActivityForResult(6, this);
        launcherRCRWalletRch = registerActivityForResult(101, this);
        launcherRCTravelPass = registerActivityForResult(RC_TRAVEL_PASS, this);
        // mCountClick gates both location handling and sending a booking request; it starts at 0
        // so the first fix can lead to a booking.
        mCountClick = 0;
        // Sends one screen-view hit, then clears the screen name so that later event hits are not
        // tagged with it.
        tracker = getTracker(BookJrnyTicketActivity.TrackerName.APP_TRACKER);
        tracker.setScreenName("QR Platform Book");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        tracker.setScreenName(null);

        mButtonSubmit = findViewById(R.id.book_pfTicket);
        stnNameAutoTextView = findViewById(R.id.Nb_Stn);
        // The station name comes from the "stationName" extra and the field is disabled. The
        // station code is always taken as the trimmed text after the last '-', so for "Some
        // Station - ABC" the code is "ABC".
        stnNameAutoTextView.setText(getIntent().getStringExtra("stationName"));
        stnNameAutoTextView.setEnabled(false);

        currentBalanceLayout = findViewById(R.id.ll_balance);
        availableBalanceTextView = findViewById(R.id.available_balance);
        // Passenger choices come from a resource array; their text format is what every count
        // parse in this class relies on.
        List<String> passengerItemList = Arrays.asList(getResources().getStringArray(R.array.no_0f_passengers_platform));
        mPassengerAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, passengerItemList);
        payTypeSpinner = findViewById(R.id.Reg_PaymentType);
        // Keeps the wallet balance row in step with the payment choice: shown only for the wallet
        // entry and only when logged in.
        payTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int position, long arg3) {
                if (payTypeSpinner.getSelectedItem().toString().equals("RWALLET")) {
                    if (HelpingClass.isLoggedIn(QRPlatformActivity.this)) {
                        currentBalanceLayout.setVisibility(View.VISIBLE);
                    } else {
                        currentBalanceLayout.setVisibility(View.GONE);
                    }
                } else {
                    currentBalanceLayout.setVisibility(View.GONE);
                }
                // When the second entry is chosen, its displayed text is replaced with the
                // payment_type string, so the closed spinner shows that label instead of the long
                // description.
                if (position == 1) {
                    ((TextView) view).setText(R.string.payment_type);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        // The order is fixed: index 0 is the wallet and index 1 is other payments. The low-balance
        // dialogs switch away from the wallet by selecting index 1.
        ArrayList<String> payTypeList = new ArrayList<>();
        payTypeList.add(0, getString(R.string.rwallet_payment_type));
        payTypeList.add(1, getString(R.string.other_payment_type_desc));
        ArrayAdapter<String> payTypeAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, payTypeList);
        payTypeSpinner.setAdapter(payTypeAdapter);

        // A separate builder for the fare label, so the listener never touches the shared request
        // builder; it is cleared after each use.
        final StringBuilder sbBal = new StringBuilder();
        passengerSpinner = findViewById(R.id.Reg_Adult);
        passengerSpinner.setAdapter(mPassengerAdapter);
        passengerSpinner.setSelection(0);
        fareText = findViewById(R.id.fareText);
        sbBal.setLength(0);
        passengerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                try {
                    // Total fare = passenger count × stored per-person fare, where "10" is used
                    // when none is stored yet. For "Adult (2)" and a stored "15.00" this gives
                    // 30.00. Any parse failure, such as an entry without parentheses, finishes the
                    // activity.
                    pass_fare = new BigDecimal(passengerSpinner.getSelectedItem().toString().substring(passengerSpinner.getSelectedItem().toString().indexOf("(") + 1, passengerSpinner.getSelectedItem().toString().length() - 1))
                            .multiply(new BigDecimal(UtsApplication.getSharedData(QRPlatformActivity.this).getStringVar(R.string.platformFare, "10")));

                    sbBal.append("₹").append(pass_fare).append("/-");
                    SpannableString totalPay = new SpannableString(sbBal.toString());
                    totalPay.setSpan(new UnderlineSpan(), 0, totalPay.length(), 0);
                    totalPay.setSpan(new StyleSpan(Typeface.BOLD), 0, totalPay.length(), 0);
                    fareText.setText(totalPay);
                    sbBal.setLength(0);

                } catch (Exception ignored) {
                    finish();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The beneficiary field is visible only on the travel-pass path. There a
                // beneficiary ID is required, and only the first passenger entry is allowed.
                if (binding.tilBen.getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.benIDEt.getText().toString())) {

                    new DialogBox(QRPlatformActivity.this, getString(R.string.alert_title), getString(R.string.enter_upass_id_to_proceed_further), 'E').setmFinishFlag(false);

                } else if (binding.tilBen.getVisibility() == View.VISIBLE && binding.RegAdult.getSelectedItemPosition() > 0) {

                    // Any position above 0 means more than the first passenger entry, which the
                    // travel-pass path rejects with a limit of 1.
                    new DialogBox(QRPlatformActivity.this, getString(R.string.alert_title), getString(R.string.no_of_passengers_should_not_exceed, 1), 'E').setmFinishFlag(false);

                } else {

                    // All other cases go on to the fare and recent-booking checks before any
                    // booking starts.
                    bookPftAfterStatusCheck();
                }

            }
        });

        // The zone is looked up from the station code in the field and saved before
        // callParamsService runs, because that request and every later one read station_zone
        // (falling back to defZone).
        UtsApplication.getSharedData(this).saveVariable(R.string.station_zone, UtsApplication.getStationDbInstance(this).getZone(stnNameAutoTextView.getText().toString().substring(stnNameAutoTextView.getText().toString().lastIndexOf('-') + 1, stnNameAutoTextView.length()).trim(), null));
        // Starts the parameters enquiry (flag 7); its reply decides between the travel-pass flow
        // and the fare request.
        callParamsService(Util.getStationCodeFromName(stnNameAutoTextView.getText().toString()));
        isLoggedIn = HelpingClass.isLoggedIn(this);
        HelpingClass.hideKeyboard(stnNameAutoTextView, this);
        HelpingClass.initializeAds(this, R.id.publisherAdView, R.id.multiple_ad_sizes_view);

        // Shows the progress overlay while loading is true. onLoadStart is called before each
        // request and onLoadComplete at the start of every response.
        viewModel.isLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    binding.progressBarLayout.progressBarLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.progressBarLayout.progressBarLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void bookPftAfterStatusCheck() {
        // Station code parsed from the field in the same way as everywhere else in the class, so
        // it matches the code stored in the cached PlatformFare.
        String stnCode = stnNameAutoTextView.getText().toString().substring(stnNameAutoTextView.getText().toString().lastIndexOf('-') + 1, stnNameAutoTextView.length()).trim();
        // The cached fare is reused only if it belongs to the same station. Otherwise totalFare
        // stays 0.
        PlatformFare platformFare = platformBookingViewModel.getPftFareLD().getValue();
        int noOfPass = Integer.parseInt(passengerSpinner.getSelectedItem().toString().substring(passengerSpinner.getSelectedItem().toString().indexOf("(") + 1, passengerSpinner.getSelectedItem().toString().length() - 1));

        float totalFare = 0;
        if ((platformFare != null ? platformFare.getSourceCode() : null) != null && platformFare.getSourceCode().equals(stnCode)) {
            // For 3 passengers and a cached fare of 10.0 this gives 30.0, which is then stored
            // back into pass_fare as a BigDecimal.
            totalFare = new BigDecimal(noOfPass).multiply(BigDecimal.valueOf(platformFare.getFare())).floatValue();
        }

        // Without a usable cached fare (or with a cached fare of 0), only the fare is fetched. The
        // fare reply updates the screen but does not book, so the user must press submit again.
        if (totalFare == 0) {
            fareCallPlatform(stnCode);
        } else {
            pass_fare = BigDecimal.valueOf(totalFare);
            // ticketBookStatus comes from the fare response. 0 books at once. Any other value
            // first warns that the same ticket was booked recently, and "book again" continues to
            // bookPlatformTicket.
            if (ticketBookStatus == 0) {
                bookPlatformTicket();
            } else {
                // A status of 1 offers booking history; any other non-zero status offers to show
                // the ticket. The same choice picks the extra put on the main-menu intent below.
                String dialogText = ticketBookStatus == 1 ? getString(R.string.check_booking_id_text) : getString(R.string.check_tkt_text);
                new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts, getString(R.string.tkt_already_booked_title_text), getString(R.string.booked_same_ticket_in_10_min_alert_text), getString(R.string.book_again_title_text), null, dialogText, new CustomAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, Dialog dialog) {
                        dialog.cancel();
                        bookPlatformTicket();
                    }
                }, null, new CustomAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, Dialog dialog) {
                        try {
                            Intent checkJourneyDetailsIntent = new Intent(QRPlatformActivity.this, MainMenuActivity.class);
                            if (ticketBookStatus == 1) {
                                checkJourneyDetailsIntent.putExtra(getString(R.string.callForBookingHistory), true);
                            } else {
                                checkJourneyDetailsIntent.putExtra(getString(R.string.callForShowTicket), true);
                            }

                            // CLEAR_TOP brings back an existing main-menu instance, and the
                            // activities above it are cleared, before this one finishes.
                            checkJourneyDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(checkJourneyDetailsIntent);
                            finish();
                        } catch (ActivityNotFoundException a) {
                            HelpingClass.finishActivity(QRPlatformActivity.this);
                        }
                    }
                }, false, false);
            }
        }
    }

    private void fareCallPlatform(String stnCode) {

        // Fare request: the fields are joined with '#' in a fixed order that the server reads by
        // position. The whole string is encrypted with the stored key and appended to the URL
        // looked up from Utils. The reply arrives in getResponseFromService with flag 3.
        sb.setLength(0);
        sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
        sb.append("#");
        sb.append(UtsApplication.getSharedData(this).getIMEI(0));
        sb.append("#");
        sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode));
        sb.append("#");
        sb.append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID));
        sb.append("#");
        sb.append(stnCode);
        sb.append("#");
        sb.append(4);
        sb.append("#");
        // The payment type is read from the spinner at request time, so the fare and the reply's
        // status follow the current payment choice.
        sb.append(HelpingClass.getPaymentSpinnerItem(payTypeSpinner, this));
        sb.append("#");
        sb.append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID));
        sb.append("#");
        sb.append(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));
        // Travel-pass certificate number (default "0") and wallet migration flag (default "-1")
        // are added after the zone.
        String finalInputStr2 = sb.toString() + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.uPassCertNumber, "0") + "#"
                + UtsApplication.getSharedData(this).getStringVar(R.string.rwalletMigrationFlag, "-1");
        finalInputStr2 = Encryption.urlEncrypt(finalInputStr2, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

        // Offline, no request is made and only an error dialog appears, so the loading state is
        // not started.
        if (GlobalClass.isConnected(getApplicationContext())) {

            viewModel.onLoadStart();
            new HelpingClass.HttpAsyncTask(this, 3, getString(R.string.gting_pft_fare_prog_mess), null).execute((new Utils()).getValueFromKey("URLpfseason", getString(R.string.appType))
                    + (new Utils()).getValueFromKey("pft_platform_fare", getString(R.string.appType)) + finalInputStr2);
        } else {
            new DialogBox(QRPlatformActivity.this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(false);
        }
    }

    /**
     * Sends the booking request (flag 4). bt is the payment-options result for non-wallet payment
     * and null on the wallet path from getLocation. Both branches build the same prefix and
     * suffix, and differ only in the eight payment fields, which are zeros for the wallet.
     */
    void book_ticket(Intent bt) {
        if (GlobalClass.isConnected(getApplicationContext())) {
            // The passenger count is parsed once for the extra platform inputs at the end; the
            // same text is also appended into the request directly.
            int noOfPassenger = Integer.parseInt(passengerSpinner.getSelectedItem().toString().substring(passengerSpinner.getSelectedItem().toString().indexOf("(") + 1, passengerSpinner.getSelectedItem().toString().length() - 1));
            viewModel.onLoadStart();
            // The shared builder is reset, since fareCallPlatform may have left its fields in it.
            sb.setLength(0);
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
            sb.append("#");
            sb.append(UtsApplication.getSharedData(QRPlatformActivity.this).getIMEI(0));
            sb.append("#");
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode));
            sb.append("#");
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID));
            sb.append("#");
            String stnCode = stnNameAutoTextView.getText().toString().substring(stnNameAutoTextView.getText().toString().lastIndexOf('-') + 1, stnNameAutoTextView.length()).trim();
            sb.append(stnCode);
            sb.append("#");
            sb.append(passengerSpinner.getSelectedItem().toString().substring(passengerSpinner.getSelectedItem().toString().indexOf("(") + 1, passengerSpinner.getSelectedItem().toString().length() - 1));
            sb.append("#");
            // pass_fare must already hold the total, set by bookPftAfterStatusCheck or the
            // spinner, because the server receives exactly this value.
            sb.append(pass_fare);
            sb.append("#");
            sb.append(Util.currentDate());
            sb.append("#");
            sb.append(HelpingClass.getPaymentSpinnerItem(payTypeSpinner, this));
            sb.append("#");
            // Location fields are those stored by getLocation from the accepted fix.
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
            sb.append(4);

            // The wallet path is chosen by the selected text; other payments take their eight
            // payment fields from the gateway result intent.
            if (payTypeSpinner.getSelectedItem().toString().equals("RWALLET")) {
                sb.append("#");
                sb.append(0);
                sb.append("#");
                sb.append(0);
                sb.append("#");
                sb.append(0);
                sb.append("#");
                sb.append(0);
                sb.append("#");
                sb.append(0);
                sb.append("#");
                sb.append(0);
                sb.append("#");
                sb.append(0);
                sb.append("#");
                sb.append(0);
                // The QR location's three stored values and the GPS search mode follow the payment
                // fields. A JSONException is only logged.
                try {
                    JSONArray qrLocation = UtsApplication.getSharedData(QRPlatformActivity.this).getLocationAfterQR();
                    sb.append("#");
                    sb.append(qrLocation.getString(0));
                    sb.append("#");
                    sb.append(qrLocation.getString(1));
                    sb.append("#");
                    sb.append(qrLocation.getString(2));
                    sb.append("#");
                    sb.append(UtsApplication.getSharedData(QRPlatformActivity.this).getGPSSearchMode());
                } catch (JSONException e) {
                    Timber.d("QRPlatformActivity" + " : " + e.getMessage());

                }


                // The balance is compared only when logged in; when logged out
                // compareWalletBalance stays 0 and the booking goes ahead. For a fare of 20 and a
                // balance of "15.00", compareTo returns 1, so the low-balance dialog appears
                // instead.
                int compareWalletBalance = 0;
                if (HelpingClass.isLoggedIn(QRPlatformActivity.this)) {
                    compareWalletBalance = pass_fare.compareTo(new BigDecimal(availableBalance));
                }
                if (compareWalletBalance <= 0) {
                    sb.append("#");
                    sb.append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID));

                    sb.append("#");
                    sb.append(UtsApplication.getStationDbInstance(this).getStationName(stnCode));
                    sb.append("#");
                    sb.append(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));
                    // After the OS type, push-token id and device model come the travel-pass
                    // fields (each defaulting to "0") and then the extra platform inputs built
                    // from bt and the passenger count.
                    String finalInputStr = sb.toString() + "#" + getString(R.string.osType) + "#" + Login.getFCMId(QRPlatformActivity.this) + "#" + Util.getDeviceMakeAndModel() + "#"
                            +
                            UtsApplication.getSharedData(this).getStringVar(R.string.uPassCertNumber, "0") + "#"
                            + UtsApplication.getSharedData(this).getStringVar(R.string.uPassMobNumber, "0") + "#" + UtsApplication.getSharedData(this).getStringVar(R.string.uPassPsgName, "0") + "#"
                            + UtsApplication.getSharedData(this).getStringVar(R.string.uPassId, "0") + "#"
                            + UtilFileKt.getExtraBookingInputsPlatform(QRPlatformActivity.this, bt, noOfPassenger);
                    finalInputStr = Encryption.urlEncrypt(finalInputStr, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                    // The button is disabled and mCountClick is raised from 0, so one activity
                    // instance sends at most one booking request; nothing in this class lowers the
                    // count again.
                    mButtonSubmit.setClickable(false);
                    if (mCountClick == 0) {
                        mCountClick = mCountClick + 1;
                        viewModel.onLoadStart();
                        new HelpingClass.HttpAsyncTask(QRPlatformActivity.this, 4, getString(R.string.booking_tkt_prog_message), null).execute((new Utils()).getValueFromKey("URLpfseason", getString(R.string.appType))
                                + (new Utils()).getValueFromKey("pft_book_pft_ticket", getString(R.string.appType)) + finalInputStr);
                        HelpingClass.resetBookingHistoryBackUpFlag(this);
                    }
                } else {
                    // Low-balance dialog. "Other payments" switches the spinner to index 1 and
                    // goes straight to callTerm. "Recharge" opens the recharge web view, and its
                    // result (code 101) finishes this activity.
                    final Dialog dialog = new Dialog(QRPlatformActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.wallet_dialog);
                    // Formatting failure, such as a non-numeric balance, finishes the activity.
                    try {
                        ((TextView) dialog.findViewById(R.id.textView_lowbal)).setText(String.format(Locale.US, "%s%s/-", getString(R.string.rwallet_balance_text), new BigDecimal(availableBalance)));
                        ((TextView) dialog.findViewById(R.id.textView_lowbal_fare)).setText(String.format(Locale.US, "%s%s/-", getString(R.string.fare_text), pass_fare));
                    } catch (Exception ignored) {
                        finish();
                    }

                    dialog.findViewById(R.id.btn_other_payments)
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    payTypeSpinner.setSelection(1);
                                    dialog.cancel();
                                    callTerm();
                                }
                            });

                    dialog.findViewById(R.id.btn_rech_rwallet)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (GlobalClass.isConnected(QRPlatformActivity.this)) {
                                        try {
                                            Intent recharge = new Intent(QRPlatformActivity.this, WebViewCallsActivity.class);
                                            recharge.putExtra("flag", 4);
                                            launcherRCRWalletRch.launch(recharge);
                                        } catch (ActivityNotFoundException a) {
                                            HelpingClass.finishActivity(QRPlatformActivity.this);
                                        }
                                    } else {
                                        new DialogBox(QRPlatformActivity.this, getString(R.string.no_internet_title_text), getString(R.string.internet_connection_alert), 'P');
                                    }
                                    dialog.cancel();
                                }
                            });

                    // The dialog is not shown while the activity is finishing, because a dialog
                    // shown over a finishing window fails.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                }
            } else {
                // Gateway path: each payment field comes from the payment-options result.
                // paymentStatus falls back to 9 when the extra is missing, and missing string
                // extras append as "null".
                sb.append("#");
                sb.append(bt.getStringExtra("paymentMode"));  //PAYMENT_MODE
                sb.append("#");
                sb.append(bt.getStringExtra("cpgTxnID"));  //CPG_TRANSACTION_ID
                sb.append("#");
                sb.append(bt.getStringExtra("bankReferenceNo"));  //BANK_TRANSACTION_ID
                sb.append("#");
                sb.append(bt.getStringExtra("referenceID"));  //PG_TRANSACTION_ID
                sb.append("#");
                sb.append(bt.getStringExtra("paymentConfirmTime"));  //PAYMENT_CONFIRMATION_TIME
                sb.append("#");
                sb.append(bt.getIntExtra("paymentStatus", 9));  //PAYMENT_STATUS
                sb.append("#");
                sb.append(bt.getStringExtra("cpgErrorMessage"));  //CPG ERROR MSG
                sb.append("#");
                sb.append(bt.getStringExtra("bankDeductedAmount"));  //BANK_DED_AMT
                try {
                    JSONArray qrLocation = UtsApplication.getSharedData(QRPlatformActivity.this).getLocationAfterQR();
                    sb.append("#");
                    sb.append(qrLocation.getString(0));
                    sb.append("#");
                    sb.append(qrLocation.getString(1));
                    sb.append("#");
                    sb.append(qrLocation.getString(2));
                    sb.append("#");
                    sb.append(UtsApplication.getSharedData(QRPlatformActivity.this).getGPSSearchMode());

                } catch (JSONException e) {
                    Timber.d("QRPlatformActivity" + " : " + e.getMessage());

                }

                // From here on the fields match the wallet branch, so the server sees the same
                // layout after the payment block.
                sb.append("#");
                sb.append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID));

                sb.append("#");
                sb.append(UtsApplication.getStationDbInstance(this).getStationName(stnCode));
                sb.append("#");
                sb.append(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));
                String finalInputStr = sb.toString() + "#" + getString(R.string.osType) + "#" + Login.getFCMId(QRPlatformActivity.this) + "#" + Util.getDeviceMakeAndModel() + "#"
                        +
                        UtsApplication.getSharedData(this).getStringVar(R.string.uPassCertNumber, "0") + "#"
                        + UtsApplication.getSharedData(this).getStringVar(R.string.uPassMobNumber, "0") + "#" + UtsApplication.getSharedData(this).getStringVar(R.string.uPassPsgName, "0") + "#"
                        + UtsApplication.getSharedData(this).getStringVar(R.string.uPassId, "0") + "#"
                        + UtilFileKt.getExtraBookingInputsPlatform(QRPlatformActivity.this, bt, noOfPassenger);
                finalInputStr = Encryption.urlEncrypt(finalInputStr, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                // The same one-request guard as on the wallet path.
                mButtonSubmit.setClickable(false);
                if (mCountClick == 0) {
                    mCountClick = mCountClick + 1;
                    viewModel.onLoadStart();
                    new HelpingClass.HttpAsyncTask(QRPlatformActivity.this, 4, getString(R.string.booking_tkt_prog_message), null).execute((new Utils()).getValueFromKey("URLpfseason", getString(R.string.appType))
                            + (new Utils()).getValueFromKey("pft_book_pft_ticket", getString(R.string.appType)) + finalInputStr);
                    HelpingClass.resetBookingHistoryBackUpFlag(this);
                }
            }
        } else {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(false);
        }
    }

    @Override
    public void getResponseFromService(String result, int wsFlag, String requestParamsStr) {
        // The loading state is cleared first for every flag, including failures and exceptions.
        viewModel.onLoadComplete();
        // Flag 3 is the fare reply. It is applied only when respCode is 0 and respMessage is
        // "success" in any case. Any other reply shows its message, and OK closes the activity
        // with result 1.
        if (wsFlag == 3) {
            String respMsg;
            try {
                JSONObject jo1 = new JSONObject(result);
                respMsg = jo1.getString("respMessage");
                int respCode = jo1.getInt("respCode");
                if (respCode == 0) {
                    if (respMsg.equalsIgnoreCase("success")) {
                        // The passenger spinner goes back to the first entry, and pass_fare
                        // becomes the per-person fare from the reply.
                        passengerSpinner.setSelection(0);
                        sb.setLength(0);

                        // Two decimals with US symbols, so the value always uses '.' whatever the
                        // device locale; a reply fare of 10 becomes "10.00".
                        DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                        // The raw fare is stored as platformFare, which the passenger spinner
                        // multiplies by the count.
                        UtsApplication.getSharedData(this).saveVariable(R.string.platformFare, jo1.getString("platformFare"));
                        pass_fare = new BigDecimal(df.format(jo1.get("platformFare")));

                        String stnCode = stnNameAutoTextView.getText().toString().substring(stnNameAutoTextView.getText().toString().lastIndexOf('-') + 1, stnNameAutoTextView.length()).trim();
                        // Caches the fare with this station's code so that bookPftAfterStatusCheck
                        // can skip the fare request on the next submit.
                        PlatformFare fare = new PlatformFare(stnCode, Float.parseFloat(jo1.getString("platformFare")));
                        platformBookingViewModel.setPlatformFare(fare);
                        // Read here and used by bookPftAfterStatusCheck to decide whether to warn
                        // about a recent identical booking.
                        ticketBookStatus = jo1.getInt("ticketBookStatus");

                        sb.append("₹").append(pass_fare).append("/-");
                        SpannableString totalFare = new SpannableString(sb.toString());
                        totalFare.setSpan(new UnderlineSpan(), 0, totalFare.length(), 0);
                        totalFare.setSpan(new StyleSpan(Typeface.BOLD), 0, totalFare.length(), 0);
                        fareText.setText(totalFare);
                        sb.setLength(0);

                        // Saves limit values and wallet parameters from the same reply; the wallet
                        // values are read back from shared data when later requests are built.
                        Util.savePaperLimitValues(QRPlatformActivity.this, jo1);
                        UtilFileKt.saveRWalletParameters(QRPlatformActivity.this, jo1);

                        try {

                            // The balance is taken only when logged in. A value DecimalFormat
                            // cannot format throws IllegalArgumentException and finishes the
                            // activity.
                            if (HelpingClass.isLoggedIn(this)) {
                                availableBalance = df.format(jo1.get("currentBalance"));
                                sb.append("₹").append(new BigDecimal(availableBalance)).append("/-");
                                currentBalanceLayout.setVisibility(View.VISIBLE);
                            } else {
                                currentBalanceLayout.setVisibility(View.GONE);
                            }
                        } catch (IllegalArgumentException e) {
                            finish();
                        }

                        // When logged out, sb is empty here, so the balance label is set to an
                        // empty string.
                        SpannableString currentBalance = new SpannableString(sb.toString());
                        currentBalance.setSpan(new UnderlineSpan(), 0, currentBalance.length(), 0);
                        currentBalance.setSpan(new StyleSpan(Typeface.BOLD), 0, currentBalance.length(), 0);
                        TextView nBalance = findViewById(R.id.available_balance);
                        nBalance.setText(currentBalance);

                    } else {
                        new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts, getString(R.string.alert_title), respMsg, null, null,
                                getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(View view, Dialog dialog) {
                                        dialog.cancel();
                                        // returnValue 1 with result code 1 is the close signal.
                                        // This class finishes on the same signal from its own
                                        // children, so the screen that launched it can close as
                                        // well.
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("returnValue", 1);
                                        setResult(1, returnIntent);
                                        finish();

                                    }
                                }, false, false);
                    }
                } else {
                    new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts, getString(R.string.alert_title), respMsg, null, null,
                            getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("returnValue", 1);
                                    setResult(1, returnIntent);
                                    finish();

                                }
                            }, false, false);
                }

            } catch (Exception e) {
                Timber.d("QRPlatformActivity" + " : " + e.getMessage());
                new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
            }
        }
        // Flag 4 is the booking reply. On success the saved booking data is cleared before the
        // ticket payload is checked.
        if (wsFlag == 4) {

            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
            String respMessage;
            int respCode;
            try {
                JSONObject jo1 = new JSONObject(result);
                respMessage = jo1.getString("respMessage");
                respCode = jo1.getInt("respCode");

                if (respCode == 0) {

                    if (respMessage.equalsIgnoreCase("success")) {

                        SaveBooking.Companion.clearBookingData(QRPlatformActivity.this);

                        // Layout of "encrypted" as read here: five key characters, ciphertext up
                        // to the first '#', five more key characters, one further character, then
                        // a hash. The key is the first five characters plus the five after '#'.
                        String plainTxtKey = jo1.getString("encrypted").substring(0, 5) + jo1.getString("encrypted").substring(jo1.getString("encrypted").indexOf("#") + 1, jo1.getString("encrypted").indexOf("#") + 6);
                        // Authenticated only if the text after '#'+7 equals the hash of everything
                        // up to '#'+6. Without this match nothing is decrypted, stored or shown.
                        boolean isMsgAuthenticated = jo1.getString("encrypted").substring(jo1.getString("encrypted").indexOf("#") + 7).equals(HashGenerator.getHashValue(jo1.getString("encrypted").substring(0, jo1.getString("encrypted").indexOf("#") + 6)));

                        if (isMsgAuthenticated) {
                            // Decrypts the ciphertext with the stored mobile number and the
                            // ten-character key. The untouched payload is committed to the ticket
                            // database, and the plain text goes to the booked-ticket screen
                            // (request 6).
                            String authPlainText = Decryption.WSDecrypt(jo1.getString("encrypted").substring(5, jo1.getString("encrypted").indexOf("#")), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), plainTxtKey);
                            HelpingClass.commitData(UtsApplication.getTicketDbInstance(this), jo1.getString("encrypted"));
                            String text = getString(R.string.paperless_tkt_alert_message);
                            Intent intent = null;
                            try {
                                intent = new Intent(QRPlatformActivity.this, PftTicketBookedActivity.class);
                                intent.putExtra("Result", authPlainText);
                                intent.putExtra("bookingMode", 4);
                                intent.putExtra("message", text);
                                launcherRCSix.launch(intent);
                            } catch (ActivityNotFoundException a) {
                                HelpingClass.finishActivity(QRPlatformActivity.this);
                            }
                        } else {
                            // An authentication mismatch shows a receipt error, and OK closes with
                            // the result-1 signal.
                            new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.error_in_rec_tkt_resp_text), null, null,
                                    getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                        @Override
                                        public void onClick(View view, Dialog dialog) {
                                            dialog.cancel();
                                            Intent returnIntent = new Intent();
                                            returnIntent.putExtra("returnValue", 1);
                                            setResult(1, returnIntent);
                                            finish();

                                        }
                                    }, false, false);
                        }

                    } else {
                        new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts, getString(R.string.alert_title), respMessage, null, null,
                                getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(View view, Dialog dialog) {
                                        dialog.cancel();
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("returnValue", 1);
                                        setResult(1, returnIntent);
                                        finish();

                                    }
                                }, false, false);
                    }
                } else {
                    new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts, getString(R.string.alert_title), respMessage, null, null,
                            getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("returnValue", 1);
                                    setResult(1, returnIntent);
                                    finish();

                                }
                            }, false, false);
                }
            } catch (Exception e) {
                new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
            }
        }

        // Flag 7 is the parameters reply. upassFlag and the allowed pay modes are saved first,
        // then the flag picks the next step.
        if (wsFlag == 7) {

            try {
                JSONObject jo1 = new JSONObject(result);
                String respMsg = jo1.getString("respMessage");
                int respCode = jo1.getInt("respCode");
                if (respCode == 0) {
                    if (respMsg.equalsIgnoreCase("success")) {

                        int upassFlag = jo1.getInt("upassFlag");
                        UtsApplication.getSharedData(getApplicationContext()).saveVariable(R.string.uPassFlag, String.valueOf(upassFlag));
                        UtsApplication application = ((UtsApplication) getApplication());
                        application.setAllowPayModes(jo1.optString("allowPayModes"));

                        // Flag 1 opens the travel-pass screen and shows the beneficiary field; the
                        // fare is fetched after that screen returns. Any other value hides the
                        // field and fetches the fare for stationCode at once.
                        if (upassFlag == 1) {
                            Intent myIntent;
                            myIntent = new Intent(this, TravelPassActivity.class);
                            launcherRCTravelPass.launch(myIntent);

                            binding.tilBen.setVisibility(View.VISIBLE);

                        } else {
                            binding.tilBen.setVisibility(View.GONE);
                            fareCallPlatform(stationCode);
                        }

                    } else {
                        new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts, getString(R.string.alert_title), respMsg, null, null,
                                getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(View view, Dialog dialog) {
                                        dialog.cancel();
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("returnValue", 1);
                                        setResult(1, returnIntent);
                                        finish();

                                    }
                                }, false, false);
                    }
                } else {
                    new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts, getString(R.string.alert_title), respMsg, null, null,
                            getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("returnValue", 1);
                                    setResult(1, returnIntent);
                                    finish();

                                }
                            }, false, false);
                }

            } catch (Exception e) {
                Timber.d("QRPlatformActivity" + " : " + e.getMessage());
                // A malformed reply, such as a missing key, shows a generic error whose finish
                // flag is true.
                new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
            }
        }
    }

    @Override
    public void getGPSStatus(IntentSenderRequest intentSenderRequest) {
        // The location helpers report a GPS-enable request here, and it is launched through the
        // launcher registered with code 1.
        launcherGPS.launch(intentSenderRequest);
    }

    @Override
    public void getLocation(Location mCurrentLocation, String locationFlag) {
        try {

            // Both location sources are stopped before the fix is used, so one submit leads to at
            // most one booking attempt from later callbacks.
            AsyncTaskLocation.setResetFlag(1);
            getCurrentLocation.stopUpdates();

            try {
                getLocationOnlyGPS.unregisterAllListeners();
            } catch (Exception exec) {
                Timber.d("QRPlatformActivity" + " : " + exec.getMessage());
            }

            // Ignored once a booking has started (mCountClick above 0) or when no fix arrived.
            // Flags other than the two checked here do nothing.
            if (mCurrentLocation != null && mCountClick == 0) {
                if (locationFlag.equals(getString(R.string.HAS_FAKE_LOCATION))) {
                    HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text),
                            "", 3, this);
                } else if (locationFlag.equals(getString(R.string.FINE_ACCURATE_LOCATION))) {
                    // The fix is stored in the inherited fields that book_ticket, callTerm and
                    // getPlatformData send.
                    latitude = mCurrentLocation.getLatitude();
                    longitude = mCurrentLocation.getLongitude();
                    gpsAccuracy = mCurrentLocation.getAccuracy();
                    speed = mCurrentLocation.getSpeed();
                    JSONArray qrLocation = UtsApplication.getSharedData(this).getQRLocation();
                    float[] results = new float[3];
                    // Distance in metres from the fix to the stored QR location. The first two QR
                    // values are read as latitude and longitude.
                    Location.distanceBetween(latitude, longitude, Double.valueOf(qrLocation.getString(0)), Double.valueOf(qrLocation.getString(1)), results);
                    // The fix must be nearer than maxQRBookDistance (default "1000" metres) and no
                    // faster than maxQRSpeed (default "3" m/s). For 850 m at 1.2 m/s it books, and
                    // for 1200 m it shows the away-from-station dialog and finishes.
                    if (results[0] < Double.parseDouble(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.maxQRBookDistance, "1000"))
                            && speed <= Double.parseDouble(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.maxQRSpeed, "3"))) {
                        // The wallet books straight away with no payment result, while other
                        // payments go to the payment options screen first.
                        if (HelpingClass.getPaymentSpinnerItem(payTypeSpinner, this).equals("RWALLET")) {
                            book_ticket(null);
                        } else {
                            callTerm();
                        }

                    } else {
                        new DialogBox(this, getString(R.string.qr_tkt_title_text), getString(R.string.it_seems_that_u_r_away_from_tkt_booking_station), 'C')
                                .setmFinishFlag(true);
                    }
                }
            }

        } catch (Exception exec) {
            // Any failure, including an unreadable QR location, is only logged and no booking
            // follows.
            Timber.d("QRPlatformActivity" + " : " + exec.getMessage());
        }
    }

    private void bookPlatformTicket() {
        // Checks in this order: station text, network, wallet balance, rooted device, login, GPS
        // hardware, mock-location settings, GPS provider. Only the last step starts location, and
        // the fix comes back through getLocation.
        if (stnNameAutoTextView.getText().toString().trim().length() > 0) {
            if (GlobalClass.isConnected(this)) {
                int compareWalletBalance = 0;

                if (HelpingClass.isLoggedIn(this)) {
                    // When logged out, compareWalletBalance stays 0, so the low-balance dialog
                    // never appears and the login check further down stops the flow.
                    compareWalletBalance = pass_fare.compareTo(new BigDecimal(availableBalance));
                }

                // Low balance blocks only the wallet choice. Here "other payments" just switches
                // the spinner, and the user submits again.
                if (compareWalletBalance > 0 && payTypeSpinner.getSelectedItem().toString().equals("RWALLET")) {
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.wallet_dialog);
                    try {
                        ((TextView) dialog.findViewById(R.id.textView_lowbal)).setText(String.format(Locale.US, "%s%s/-", getString(R.string.rwallet_balance_text), new BigDecimal(availableBalance)));
                        ((TextView) dialog.findViewById(R.id.textView_lowbal_fare)).setText(String.format(Locale.US, "%s%s/-", getString(R.string.fare_text), pass_fare));
                    } catch (Exception ignored) {
                        finish();
                    }

                    dialog.findViewById(R.id.btn_other_payments)
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    payTypeSpinner.setSelection(1);
                                    dialog.cancel();
                                }
                            });

                    dialog.findViewById(R.id.btn_rech_rwallet)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (GlobalClass.isConnected(QRPlatformActivity.this)) {
                                        try {
                                            Intent recharge = new Intent(QRPlatformActivity.this, WebViewCallsActivity.class);
                                            recharge.putExtra("flag", 4);
                                            launcherRCRWalletRch.launch(recharge);
                                        } catch (ActivityNotFoundException a) {
                                            HelpingClass.finishActivity(QRPlatformActivity.this);
                                        }
                                    } else {
                                        new DialogBox(QRPlatformActivity.this, getString(R.string.no_internet_title_text), getString(R.string.internet_connection_alert), 'P');
                                    }
                                    dialog.cancel();
                                }
                            });

                    if (!isFinishing()) {
                        dialog.show();
                    }

                } else if (isRooted()) {
                    tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("Device Rooted Platform Ticket ").setLabel(getString(R.string.submit_text)).build());
                    new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.rooted_device_alert_message) + setmessage, null, null,
                            getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("returnValue", 1);
                                    setResult(1, returnIntent);
                                    finish();

                                }
                            }, false, false);
                } else {
                    if (GlobalClass.isConnected(getApplicationContext())) {
                        if (HelpingClass.isLoggedIn(this)) {

                            // The location manager is needed below only to check whether the GPS
                            // provider is enabled.
                            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                            if (isHavingGPS(getApplicationContext())) {
                                if (isRooted()) {
                                    tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("Device Rooted Platform Ticket ").setLabel(getString(R.string.submit_text)).build());
                                }
                                // Mock-location settings stop the flow before any fix is
                                // requested, and the same dialog appears as for a fake fix.
                                if (!HelpToGetRealLocation.isMockSettingsON(getApplicationContext())) {
                                    if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        // Location helpers are set up before use. The static
                                        // mock-permission flag is set before the GPS-only listener
                                        // runs because that listener receives it.
                                        initializeLocation(this);
                                        HelpToGetRealLocation.isAppsWithMockPermissionAvailable = HelpToGetRealLocation.isAppsWithMockPermissionAvailable(this);
                                        (new AsyncTaskLocation(this, getCurrentLocation, getLocationOnlyGPS)).execute(R.string.ONLY_GPS);
                                        getLocationOnlyGPS.execute(HelpToGetRealLocation.isAppsWithMockPermissionAvailable);
                                    } else {
                                        // With GPS off, enabling it is requested instead of a fix,
                                        // and the user submits again afterwards.
                                        HelpToGetRealLocation.enableDeviseGPS(this);
                                    }
                                } else {
                                    HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text),
                                            "", 3, this);
                                }
                            } else {
                                HelpingClass.showDialogDefault(getString(R.string.dev_not_having_gps_alert_message), getString(R.string.gps_provider_not_found), getString(R.string.ok_text),
                                        "", 5, this);
                            }
                        } else {
                            // Not logged in, so the user is sent to log in; onRestart then
                            // refreshes the balance on return.
                            HelpingClass.loginToProceedFurther(this);
                        }
                    } else {
                        HelpingClass.showDialogDefault(getString(R.string.internet_connection_alert), getString(R.string.pft_tkt_text), getString(R.string.ok_text),
                                "", 4, this);
                    }
                }
            } else {
                HelpingClass.showDialogDefault(getString(R.string.internet_connection_alert), getString(R.string.pft_tkt_text), getString(R.string.ok_text),
                        "", 4, this);
            }
        } else {
            // station name is blank
            HelpingClass.showDialogDefault(getString(R.string.station_name_field_not_blank), getString(R.string.pft_tkt_text), getString(R.string.ok_text), "", 7, this);
        }
    }

    protected void callTerm() {
        // Builds the payment-options input (flag 5). Its result returns with request code 5, and
        // RESULT_OK passes the payment details to book_ticket.
        if (stnNameAutoTextView.getText().toString().trim().length() > 0) {
            if (GlobalClass.isConnected(this)) {
                try {
                    Intent myIntent1 = new Intent(this, PaymentOptionsActivity.class);
                    myIntent1.putExtra("flag", 5);
                    // A local builder that shadows the field; the comments that follow name each
                    // field in order.
                    StringBuilder sb = new StringBuilder();//Mobile no.
                    sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
                    sb.append("#"); //IMEI no.
                    sb.append(UtsApplication.getSharedData(this).getIMEI(0));
                    sb.append("#"); //AppCode
                    sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode));
                    sb.append("#"); //Session Id
                    sb.append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID));
                    sb.append("#"); //Station Code
                    sb.append(stnNameAutoTextView.getText().toString().substring(stnNameAutoTextView.getText().toString().lastIndexOf('-') + 1, stnNameAutoTextView.length()).trim());
                    // Fixed fields follow the station code, then the fare and the "OTHERS" pay
                    // type; the server reads them by position.
                    sb.append("#P#2#");
                    sb.append(pass_fare);
                    sb.append("#OTHERS");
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
                    sb.append("#4");
                    try {
                        JSONArray qrLocation = UtsApplication.getSharedData(QRPlatformActivity.this).getLocationAfterQR();
                        sb.append("#");
                        sb.append(qrLocation.getString(0));
                        sb.append("#");
                        sb.append(qrLocation.getString(1));
                        sb.append("#");
                        sb.append(qrLocation.getString(2));
                        sb.append("#");
                        sb.append(UtsApplication.getSharedData(QRPlatformActivity.this).getGPSSearchMode());
                    } catch (JSONException e) {
                        Timber.d("QRPlatformActivity" + " : " + e.getMessage());
                    }

                    // The fare is also passed on its own, together with the calling-screen tag
                    // "platform", so the payment screen can show and charge it.
                    myIntent1.putExtra("bookingfare", String.valueOf(pass_fare));
                    myIntent1.putExtra("Callclass", "platform");
                    myIntent1.putExtra("str", sb.toString());

                    // The same booking is also passed as JSON built by getPlatformData, whose
                    // preconditions therefore apply here too.
                    Platform platform = getPlatformData();
                    myIntent1.putExtra("extra_booking_data", platform.getSavedBooking().toJson(this));
                    Timber.d(platform.toJson());

                    launcherRCFive.launch(myIntent1);
                } catch (ActivityNotFoundException e) {
                    HelpingClass.finishActivity(QRPlatformActivity.this);
                }
            } else {
                HelpingClass.showDialogDefault(getString(R.string.internet_connection_alert), getString(R.string.pft_tkt_text), getString(R.string.ok_text), "", 4, this);
            }
        } else {
            HelpingClass.showDialogDefault(getString(R.string.station_name_field_not_blank), getString(R.string.pft_tkt_text), getString(R.string.ok_text), "", 7, this);
        }

    }

    private Platform getPlatformData() {
        // The location-after-QR flag must be set, because the three
        // Double.parseDouble(lonlatAcc.get(i)) calls below need all three entries.
        List<String> lonlatAcc = new ArrayList<>();
        if (UtsApplication.getSharedData(this).getLocationAfterQRFlag()) {
            JSONArray qrLocation = UtsApplication.getSharedData(this).getLocationAfterQR();
            try {
                lonlatAcc.add(qrLocation.getString(0));
                lonlatAcc.add(qrLocation.getString(1));
                lonlatAcc.add(qrLocation.getString(2));
            } catch (JSONException e) {
                Timber.d("BookJrnySinglePageActivity : " + e.getMessage());
            }
        }

        String stnCode = stnNameAutoTextView.getText().toString().substring(stnNameAutoTextView.getText().toString().lastIndexOf('-') + 1, stnNameAutoTextView.length()).trim();

        // Arguments are positional, in the same order as book_ticket's wallet request: user and
        // device fields, station, count, fare, date, pay type, fix, SDK level, "4", eight "0"
        // payment fields, QR location and search mode, then registration, station name, zone and
        // device details. Login.getFCMId must not return null, because requireNonNull throws.
        return new Platform(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number),
                UtsApplication.getSharedData(this).getIMEI(0),
                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode),
                String.valueOf(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)),
                stnCode,
                passengerSpinner.getSelectedItem().toString().substring(passengerSpinner.getSelectedItem().toString().indexOf("(") + 1, passengerSpinner.getSelectedItem().toString().length() - 1),
                String.valueOf(pass_fare),
                Util.currentDate(),
                HelpingClass.getPaymentSpinnerItem(payTypeSpinner, this),
                latitude,
                longitude,
                gpsAccuracy,
                speed,
                String.valueOf(Build.VERSION.SDK_INT),
                "4",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                Double.parseDouble(lonlatAcc.get(0)),
                Double.parseDouble(lonlatAcc.get(1)),
                Double.parseDouble(lonlatAcc.get(2)),
                String.valueOf(UtsApplication.getSharedData(this).getGPSSearchMode()),
                UtsApplication.getSharedData(this).getStringVar(R.string.registrationID),
                UtsApplication.getStationDbInstance(this).getStationName(stnCode),
                UtsApplication.getSharedData(this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone)),
                getString(R.string.osType),
                Objects.requireNonNull(Login.getFCMId(this)),
                Build.MANUFACTURER,
                Build.MODEL,
                UtsApplication.getSharedData(this).getStringVar(R.string.uPassCertNumber, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.uPassMobNumber, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.uPassPsgName, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.uPassId, "0"),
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
                "0", " "
        );
    }

    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 5 is payment options. Cancel shows respMessage if one is given, then closes with
        // the result-1 signal; RESULT_OK books with the payment details in data.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null && data.hasExtra("respMessage")) {
                    new CustomAlertDialog().createDialog(QRPlatformActivity.this, R.drawable.error_uts, getString(R.string.alert_title),
                            data.getStringExtra("respMessage"), null, null, getString(R.string.ok_text), null, null,
                            new CustomAlertDialog.OnClickListener() {

                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("returnValue", 1);
                                    setResult(1, returnIntent);
                                    finish();

                                }
                            }, false, false);
                } else {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("returnValue", 1);
                    setResult(1, returnIntent);
                    finish();
                }
            }
            if (resultCode == RESULT_OK) {
                book_ticket(data);
            }
        }
        // Checked for every request code. A child that returns result 1 with returnValue 1, such
        // as the booked-ticket screen, makes this activity pass the same signal up and finish.
        if (resultCode == 1) {
            if (data != null && data.getIntExtra("returnValue", 2) == 1) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("returnValue", 1);
                setResult(1, returnIntent);
                finish();
            }
        }
        // After wallet recharge (code 101) the activity always finishes, whatever the result.
        if (requestCode == 101) {
            finish();
        }

        if (requestCode == RC_TRAVEL_PASS) {
            // A travel pass chosen with RESULT_OK fills the beneficiary ID and fetches the fare;
            // data must carry "U_PASS", since its beneficiary ID is read without a null check. Any
            // other result finishes the activity.
            if (resultCode == Activity.RESULT_OK && data != null) {
                UPass uPass = data.getParcelableExtra("U_PASS");
                data.getStringExtra("BEN_MOBILE");
                binding.benIDEt.setText(uPass.getBeneficiaryId());
                fareCallPlatform(stationCode);
            } else {
                finish();
            }
        }
    }

    private void callParamsService(String stnCode) {
        // Stores the station code that the flag-7 reply and the travel-pass result later use for
        // the fare request.
        stationCode = stnCode;

        UtsApplication.getStationDbInstance(this).saveStationDetails(stnCode);
        // The enquiry string holds the station code twice, with the zone saved in onCreate between
        // them, followed by fixed trailing fields. It is encrypted with the stored key like the
        // other requests.
        String jrnyparamsreq = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#";
        jrnyparamsreq = jrnyparamsreq + UtsApplication.getSharedData(getApplicationContext()).getIMEI(0)
                + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#"
                + UtsApplication.getSharedData(this).getIntVar(R.string.sessionID) + "#"
                + stnCode + "#"
                + UtsApplication.getSharedData(this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone)) //Zone ID
                + "#" + stnCode + "#0#-1#-1#P#-1#4";
        jrnyparamsreq = Encryption.urlEncrypt(jrnyparamsreq, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

        // The reply arrives in getResponseFromService with flag 7 and decides between the
        // travel-pass flow and the fare request.
        viewModel.onLoadStart();
        new HelpingClass.HttpAsyncTask(this, 7, getString(R.string.qr_jrny_loading_please_wait_prog_dialog), null).execute((new Utils()).getValueFromKey("URL", getString(R.string.appType)) +
                (new Utils()).getValueFromKey("enquiryParameters", getString(R.string.appType)) + jrnyparamsreq);
    }
}
