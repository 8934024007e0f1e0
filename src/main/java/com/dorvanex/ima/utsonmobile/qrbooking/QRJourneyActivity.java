/*
 * Runs the QR-started journey booking screen, from route choice through fare enquiry, optional
 * concession or pass checks, a location check and the booking request. The source station comes
 * from the launching intent and the destination from SearchStationActivity; a matching destination
 * calls routeCall, and the wsFlag 3 reply opens QRRouteActivity, whose chosen route is kept in
 * intentQR. callParamsService (wsFlag 7) loads allowedTypes, doAfterRouteCall fills the spinners,
 * and fareWebCallGST (wsFlag 4) prices the choice. Submit runs the balance, status, login and GPS
 * checks, then book_ticket (wsFlag 5) for the wallet or callTerm for other payments. All replies
 * and launcher results come back through getResponseFromService and onRegisteredActivityResult.
 */
package com.dorvanex.ima.utsonmobile.qrbooking;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.databinding.DataBindingUtil;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityJourneyByQrBinding;
import com.dorvanex.ima.utsonmobile.databinding.LayoutEpassValDialogBinding;
import com.dorvanex.ima.utsonmobile.gettersetters.JourneyFare;
import com.dorvanex.ima.utsonmobile.gettersetters.RouteGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HashGenerator;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.Pair;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.hrms.model.PassUTSValidationInput;
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketActivity;
import com.dorvanex.ima.utsonmobile.journeybooking.JrnyTicketBookedActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationActivity;
import com.dorvanex.ima.utsonmobile.remote.remote.builder.ApiUtils;
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.PassValidationOutput;
import com.dorvanex.ima.utsonmobile.routes.model.AllowedType;
import com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt;
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.TravelPassActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model.UPass;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;
import com.dorvanex.uts.database.DBSQLiteOpenHelper;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.location.AsyncTaskLocation;
import com.dorvanex.uts.location.HelpToGetRealLocation;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements three callbacks: webServiceCallBack delivers every HelpingClass.HttpAsyncTask reply
 * to getResponseFromService tagged with the wsFlag passed at creation, LocationInterface delivers
 * getLocation and getGPSStatus, and ActivityResultListener delivers each registered launcher's
 * result to onRegisteredActivityResult with the request code it was registered under.
 */
public class QRJourneyActivity extends QRBaseActivity implements
        InterFaceClass.webServiceCallBack, InterFaceClass.LocationInterface, ActivityResultListener {

    /**
     * Most spinner labels are parsed with the same substring rule, from just after the first "("
     * to one character before the end, so a label such as "Two (2)" yields "2"; a label without
     * "(" keeps all but its last character.
     */
    Spinner tktClassSpinner, tktTypeSpinner, adultSpinner, childSpinner,
            trainTypeSpinner, payTypeSpinner;
    /**
     * Index 0 of this spinner means no concession; every branch that treats a concession as chosen
     * tests for position > 0.
     */
    private Spinner mConcessionTypeSpinner;
    ArrayAdapter<String> stn_adp;
    /**
     * Shared adapter field that is replaced each time a spinner gets new items, so it only ever
     * holds the adapter assigned most recently.
     */
    private ArrayAdapter<String> adp;
    /**
     * Both values are strings taken from the wsFlag 4 fare reply (availableBalance is also
     * reloaded in onRestart); they are parsed with Double.parseDouble in the low-balance check,
     * book_ticket and callTerm.
     */
    private String availableBalance, mFare;
    /**
     * The part of each field's text after its last '-' is used as the station code, and the part
     * before it as the name sent on to QRRouteActivity.
     */
    private EditText src_stn, dstn_stn;
    /**
     * Route selection returned by QRRouteActivity; every request builder reads its extras src_stn,
     * dstn_stn, via, RouteId and, for pass checks, distance, so it must be set before any fare or
     * booking call.
     */
    private Intent intentQR;
    /**
     * Destination list from the cache; it feeds the search screen and is also the whitelist the
     * TextWatcher checks before calling routeCall.
     */
    ArrayList<String> stn_list = new ArrayList<>();
    /**
     * Reused only by book_ticket, which clears it with setLength(0) first so that a later booking
     * does not append to an earlier request string.
     */
    StringBuilder sb = new StringBuilder();
    /**
     * Request codes used as keys when registering launchers; onRegisteredActivityResult branches
     * on them, and RC_ONE is shared by the route launcher and the GPS launcher.
     */
    private static final int RC_ONE = 1;
    private static final int RC_FOUR = 4;
    private static final int RC_FIVE = 5;
    private static final int RC_DES = 100;
    private static final int RC_TRAVEL_PASS = 400, RC_RWALLET_ADD_MONEY = 101;
    /**
     * Sent as the first field of the pass validation input in callForPassValidation.
     */
    private static final String APP_CODE = "UTS";
    private TextView mFareTextView;
    private TextView mAvlBalanceTextView;
    /**
     * Read from the fare reply; in bookJourneyTicket, a nonzero value on a rooted device blocks
     * booking, and the value is also passed to JrnyTicketBookedActivity.
     */
    private int mGPSDistanceThreshold;
    private CheckBox mCheckBoxSCConcession;
    /**
     * Parsed from the whole fare reply; bookJourneyTicket shows its error message instead of
     * booking when it is present, not the literal "null" and not blank.
     */
    private JourneyFare mJourneyFare;
    /**
     * Confirmation text from the fare reply; when it is not blank, bookJourneyTicket asks the user
     * to confirm it before the location step.
     */
    private String mConfirmMsg = "";
    private LinearLayout mJrnyDetailsLinearLayout;
    /**
     * Set when the chosen concession label contains EPPASS or EPTORD; fareWebCallGST then takes
     * the pass branch, which sends the validated pass number and payment value, instead of the
     * senior-citizen branch.
     */
    private boolean isConcessionTypeOtherThanSC;
    /**
     * Filled only after the pass number and OTP are submitted; the pass branch of fareWebCallGST
     * reads both of these objects, so it relies on a successful callForPassValidation.
     */
    private PassUTSValidationInput mPassValidationInput;
    private PassValidationOutput mPassValidationOutput;
    /**
     * Code taken from the concession label after its last '-' when an item past index 0 is picked;
     * book_ticket uses it to choose the passenger layout and concession fields.
     */
    private String mConcessionCode;
    /**
     * Id of the spinner whose listener last fired a fare change; after a successful fare reply,
     * only that spinner gets its listener set again, or all five do while it is still 0.
     */
    private long currentlyClickedSpinnerId;
    /**
     * Ticket options allowed for the route, from the wsFlag 7 reply; they fill the train, class
     * and ticket-type spinners and are checked again by isBookingAllowed before booking.
     */
    private List<AllowedType> allowedTypes;
    private EditText mGSTPassengerName, mGSTIN;
    private LinearLayout mGSTLinearLayout;
    /**
     * Reset to a single space by initializeGSTIN before each fare request and then filled from the
     * GST fields when visible; book_ticket sends whatever the last fare request left here.
     */
    private String GSTPassengerName, GSTIN;
    /**
     * Login state captured in onCreate; onRestart compares it with the current state to spot a
     * login made on another screen and then load the balance once.
     */
    private boolean isLoggedIn;
    /**
     * From the wsFlag 7 reply; the value 1 sends the user to TravelPassActivity for a beneficiary
     * before the fare is fetched.
     */
    private int mUPassFlag = 0;
    private ActivityJourneyByQrBinding mBinding;
    /**
     * Each launcher is registered once in onCreate under its request code, and each result comes
     * back to onRegisteredActivityResult.
     */
    private ActivityResultLauncher<Intent> launcherRCOne, launcherRCFour, launcherRCFive,
            launcherRCDes, launcherRCRWalletRch, launcherRCTravelPass;

    /**
     * Intentionally empty: no step here waits on a permission grant.
     */
    @Override
    public void onPermissionGranted() {
    }

    //  ActivityResultListener implementation :
    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        // The route screen returns resultCode 2 with the chosen route; because the GPS launcher is
        // also registered under RC_ONE, only a result with data and code 2 is treated as a route
        // and triggers the parameter enquiry.
        if (requestCode == RC_ONE) {
            if (data != null && resultCode == 2) {
                intentQR = data;
                callParamsService();
            }
        }

        // Checked for every request code: a child screen that returns code 1 with returnValue 1
        // asks this screen to pass that result on and close. The default of 2 means a missing
        // extra does not count as done.
        if (resultCode == 1) {
            if (data != null && data.getIntExtra("returnValue", 2) == 1) {
                Intent done = new Intent();
                done.putExtra("returnValue", 1);
                setResult(1, done);
                finish();
            }
        }

//        when Booking canceled
        if (requestCode == RC_FIVE) {
//            When booking cancelled manually ResultCode will be 0
            if (resultCode == RESULT_CANCELED) {
                // Cancelled payment: a server message, when one is sent back, is shown first, and
                // either way this screen closes with returnValue 1 so the caller knows the flow
                // ended.
                if (data != null && data.hasExtra("respMessage")) {
                    new CustomAlertDialog()
                            .createDialog(this, R.drawable.error_uts,
                                    getString(R.string.alert_title), data.getStringExtra("respMessage"),
                                    null, null, getString(R.string.ok_text),
                                    null, null,
                                    new CustomAlertDialog.OnClickListener() {
                                        @Override
                                        public void onClick(View view, Dialog dialog) {
                                            dialog.cancel();
                                            Intent doneIntnet = new Intent();
                                            doneIntnet.putExtra("returnValue", 1);
                                            setResult(1, doneIntnet);
                                            finish();
                                        }
                                    },
                                    false, false);
                } else {
                    Intent doneIntent = new Intent();
                    doneIntent.putExtra("returnValue", 1);
                    setResult(1, doneIntent);
                    finish();
                }
            }
            // Successful payment: the returned intent carries the gateway fields that book_ticket
            // reads in its non-wallet branch.
            if (resultCode == RESULT_OK) {
                book_ticket(data);
            }
        }
        // A picked destination is written into the field, which fires the TextWatcher; routeCall
        // runs only if the code is in stn_list.
        if (requestCode == RC_DES && resultCode == RESULT_OK && null != data) {
            String stationCode = data.getStringExtra("EXTRA_STATION_NAME_CODE");
            dstn_stn.setText(stationCode);
        }
        // Returning from wallet recharge closes this screen whatever the result code, so the user
        // starts the QR booking again with the new balance.
        if (requestCode == RC_RWALLET_ADD_MONEY) {
            finish();
        }
        // With a chosen pass, the beneficiary id is shown and the flow continues with the stored
        // route; backing out of the pass picker closes the screen, since this route needs a pass.
        if (requestCode == RC_TRAVEL_PASS) {
            if (resultCode == RESULT_OK && data != null) {
                UPass uPass = data.getParcelableExtra("U_PASS");
                mBinding.benIDEt.setText(uPass.getBeneficiaryId());
                mBinding.tilBen.setVisibility(View.VISIBLE);
                doAfterRouteCall(intentQR);
            } else {
                finish();
            }

        }
    }

    /**
     * Builds the screen and its listeners. Station data, concession codes and the source station
     * are loaded here, but ticket options stay provisional until doAfterRouteCall replaces them
     * with the route's allowed types.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permission check runs before the layout is set, and onRestart runs it again.
        doIfNotGranted(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_journey_by_qr);
        HelpingClass.setHeader(getString(R.string.header_text), this);
        // register GPS launcher that takes IntentSenderRequest
        launcherGPS = registerActivityForGPSResult(RC_ONE, this);
        // Every launcher is created here in onCreate, before any step in the flow can call launch
        // on it.
        launcherRCOne = registerActivityForResult(RC_ONE, this);
        launcherRCFour = registerActivityForResult(RC_FOUR, this);
        launcherRCFive = registerActivityForResult(RC_FIVE, this);
        launcherRCDes = registerActivityForResult(RC_DES, this);
        launcherRCRWalletRch = registerActivityForResult(RC_RWALLET_ADD_MONEY, this);
        launcherRCTravelPass = registerActivityForResult(RC_TRAVEL_PASS, this);
        // Reset so the first location fix can lead to a booking; book_ticket increments it, which
        // blocks a second booking request from this screen instance.
        mCountClick = 0;
        // Sends one screen-view hit and then clears the screen name so later event hits are not
        // tagged with it.
        tracker = getTracker(BookJrnyTicketActivity.TrackerName.APP_TRACKER);
        tracker.setScreenName("QR Journey Book");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        tracker.setScreenName(null);
        // Journey details stay hidden until the first fare reply (wsFlag 4) makes them visible.
        mJrnyDetailsLinearLayout = findViewById(R.id.linearLayoutJrnyDetails);
        mJrnyDetailsLinearLayout.setVisibility(View.INVISIBLE);
        Button submit = findViewById(R.id.Nb_Get_Fare);
        findViewById(R.id.rl_via).setVisibility(View.GONE);  // initially hide via
        tktClassSpinner = findViewById(R.id.Nb_Class);
        tktTypeSpinner = findViewById(R.id.Nb_Ticket_Type);
        trainTypeSpinner = findViewById(R.id.Nb_traintype);
        payTypeSpinner = findViewById(R.id.Nb_paytype);
        // Initial class list is station details list 0; doAfterRouteCall later replaces it with
        // classes from allowedTypes.
        adp = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item,
                UtsApplication.getSharedData(this).getStationDetails(0));
        tktClassSpinner.setAdapter(adp);
        HelpingClass.disableSpinner(tktClassSpinner, 0, this);
        mFareTextView = findViewById(R.id.Bt_Fare);
        mAvlBalanceTextView = findViewById(R.id.Bt_Bal);
        mConcessionTypeSpinner = findViewById(R.id.concession_spinner);
        mCheckBoxSCConcession = findViewById(R.id.checkBoxSCConcession);
        adultSpinner = findViewById(R.id.Nb_Adult);
        childSpinner = findViewById(R.id.Nb_Child);
        // Adult and child share one passenger-count adapter; adult starts at index 1 and child at
        // index 0, so the default is one adult passenger.
        adp = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item,
                Arrays.asList(getResources().getStringArray(R.array.no_0f_passengers)));
        adultSpinner.setAdapter(adp);
        adultSpinner.setSelection(1);
        childSpinner.setAdapter(adp);
        childSpinner.setSelection(0);
        // Concession codes valid for journey type "J"; the spinner starts at index 0, which means
        // no concession.
        adp = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item,
                DBSQLiteAssetHelper.getInstance(this)
                        .getValidConcessionCodes("J"));
        mConcessionTypeSpinner.setAdapter(adp);
        mConcessionTypeSpinner.setSelection(0);
        // Checking shows the concession spinner reset to index 0, without a fare call. Unchecking
        // hides it, re-enables child counts, clears the applied-concession text and asks for the
        // fare again without the concession.
        mCheckBoxSCConcession.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mConcessionTypeSpinner.setSelection(0);
                    mConcessionTypeSpinner.setVisibility(View.VISIBLE);
                } else {
                    mConcessionTypeSpinner.setSelection(0);
                    mConcessionTypeSpinner.setVisibility(View.GONE);
                    HelpingClass.setSpinnerEnabled(childSpinner, true, QRJourneyActivity.this);
                    doSomethingForConcessionVisibility();
                    fareWebCallGST();
                }
            }
        });
        mConcessionTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A real concession was picked, so the server validates it before the fare
                // changes. The request is mobile#device id#appCode#sessionID#concession code#class
                // code#ticket type code#date#zone, encrypted with the global key and added to the
                // URL; the reply arrives as wsFlag 6.
                if (position > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
                    sb.append("#");
                    sb.append(UtsApplication.getSharedData(QRJourneyActivity.this).getIMEI(0));
                    sb.append("#");
                    sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode));
                    sb.append("#");
                    sb.append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID));
                    sb.append("#");
                    String concession = mConcessionTypeSpinner.getItemAtPosition(position).toString();
                    // Code is the text after the last '-', trimmed, so a label "Senior - SRCTZN"
                    // gives "SRCTZN"; a label without '-' is used whole.
                    mConcessionCode = concession.substring(concession.lastIndexOf("-") + 1).trim();
                    sb.append(mConcessionCode);
                    sb.append("#");
                    sb.append(tktClassSpinner.getSelectedItem().toString().substring(tktClassSpinner.getSelectedItem().toString().indexOf("(") + 1, tktClassSpinner
                            .getSelectedItem().toString().length() - 1));
                    sb.append("#");
                    sb.append(tktTypeSpinner.getSelectedItem().toString().substring(tktTypeSpinner.getSelectedItem().toString().indexOf("(") + 1, tktTypeSpinner
                            .getSelectedItem().toString().length() - 1));
                    sb.append("#");
                    // Date is formatted MM-dd-yyyy with Locale.US, so the digits and order do not
                    // depend on the device locale.
                    Date date = new Date();
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy",
                            Locale.US);
                    sb.append(simpleDateFormat.format(date));
                    sb.append("#");
                    sb.append(UtsApplication.getSharedData(QRJourneyActivity.this).getStringVar(R.string.station_zone,
                            UtsApplication.getSharedData(QRJourneyActivity.this).getStringVar(R.string.defZone)));
                    // Set before the validation request so that, when the fare is later requested,
                    // fareWebCallGST already knows whether this is a pass concession.
                    isConcessionTypeOtherThanSC = concession.contains("EPPASS") || concession.contains("EPTORD");
                    String str = sb.toString();
                    String enc = Encryption.urlEncrypt(str,
                            UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                    HelpingClass.HttpAsyncTask httpAsyncTask = new HelpingClass.HttpAsyncTask(QRJourneyActivity.this, 6,
                            getString(R.string.qr_jrny_loading_please_wait_prog_dialog), null);
                    Utils util = new Utils();
                    httpAsyncTask.execute(util.getValueFromKey("URL", getString(R.string.appType)) + util.getValueFromKey("ticketingValidateConcession",
                            getString(R.string.appType)) + enc);
                } else {
                    // Back at index 0, so children are allowed again.
                    HelpingClass.setSpinnerEnabled(childSpinner, true, QRJourneyActivity.this);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        payTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 1 is the non-wallet payment entry (see the list built below): the wallet
                // balance row is hidden, and the shown label is replaced. The cast sits in try so
                // a missing or non-TextView view is only logged.
                if (position == 1) {
                    try {
                        ((TextView) view).setText(R.string.payment_type);
                    } catch (Exception e) {
                        Timber.d("QRJourneyActivity : " + e.getMessage());
                    }
                    findViewById(R.id.ll_balance).setVisibility(View.GONE);
                } else {
                    // Wallet chosen: the balance row appears only for a logged-in user, since the
                    // balance comes from the account.
                    if (HelpingClass.isLoggedIn(QRJourneyActivity.this)) {
                        findViewById(R.id.ll_balance).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.ll_balance).setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Order matters: index 0 is the wallet and index 1 is other payment; the pay-type listener
        // and the low-balance dialog's setSelection(1) both rely on it.
        List<String> tempPayList = new ArrayList<>();
        tempPayList.add(0, getString(R.string.rwallet_payment_type));
        tempPayList.add(1, getString(R.string.other_payment_type_desc));
        ArrayAdapter<String> payTypeAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, tempPayList);
        payTypeSpinner.setAdapter(payTypeAdapter);
        // Initial ticket types come from station details list 2 and are later replaced from
        // allowedTypes.
        ArrayAdapter<String> tktTypeAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item,
                UtsApplication.getSharedData(this).getStationDetails(2));
        tktTypeSpinner.setAdapter(tktTypeAdapter);
        HelpingClass.disableSpinner(tktTypeSpinner, 2, this);
        dstn_stn = findViewById(R.id.et_destination);
        src_stn = findViewById(R.id.et_source);
        // Source station is fixed by the QR scan, so the field is filled from the launch intent
        // and locked.
        src_stn.setText(getIntent().getStringExtra("stationName"));
        src_stn.setEnabled(false);
        // Zone of the source station is looked up by the code after the last '-' of the station
        // name and saved; every request reads station_zone with defZone as the fallback.
        UtsApplication.getSharedData(this).saveVariable(R.string.station_zone,
                DBSQLiteAssetHelper.getInstance(this)
                        .getZone(getIntent().getStringExtra("stationName")
                                .substring(getIntent().getStringExtra("stationName")
                                        .lastIndexOf('-') + 1), null));
        // If destination setup throws, a generic error dialog with its finish flag set is shown
        // instead of the destination controls.
        try {
            stn_list = Util.DbCache.getInstance()
                    .getPaperlessJourneyDest(QRJourneyActivity.this);
            dstn_stn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty destination list leaves nothing to pick, so tapping the field
                    // closes the screen.
                    if (!stn_list.isEmpty()) {
                        launcherRCDes.launch(SearchStationActivity.newIntent(stn_list, QRJourneyActivity.this, SearchStationActivity.StationType.DESTINATION));
                    } else {
                        finish();
                    }
                }
            });
            dstn_stn.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                    // routeCall fires only when the whole text equals a list entry, so an empty
                    // field or a partial match does nothing.
                    if (s.length() != 0) {
                        if (stn_list.contains(s.toString())) {
                            routeCall();
                        }
                    }
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

            });
        } catch (Exception e) {
            new DialogBox(this, getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text), 'E')
                    .setmFinishFlag(true);
        }


        // changing  VIA ...
        findViewById(R.id.changeViaText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the via route reruns the same route lookup as picking a destination,
                // and the wsFlag 3 reply reopens QRRouteActivity.
                routeCall();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the beneficiary field is shown (pass route), an empty id blocks booking
                // with an error dialog.
                if (mBinding.tilBen.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mBinding.benIDEt.getText().toString())) {
                    new DialogBox(QRJourneyActivity.this, getString(R.string.alert_title), getString(R.string.enter_upass_id_to_proceed_further), 'E').setmFinishFlag(false);
                } else {
                    try {
                        // The low-balance check returns true when it has shown its dialog, and
                        // booking continues only otherwise. A NumberFormatException from parsing
                        // fare or balance ends in a toast and the screen closing.
                        if (!isSomeThingRequiredForLowBalance()) {
                            bookJrnyTicketAfterStatusCheck();
                        }
                    } catch (NumberFormatException nfe) {
                        HelpingClass.makeToast(QRJourneyActivity.this,
                                getString(R.string.something_went_wrong_alert_text), Toast.LENGTH_SHORT).show();
                        HelpingClass.finishActivity(QRJourneyActivity.this);
                    }
                }
            }
        });
        // GST name is prefilled with the saved user name; GSTIN starts empty and is sent as a
        // single space if left blank.
        mGSTPassengerName = findViewById(R.id.psn_cmp_name);
        mGSTPassengerName.setText(UtsApplication.getSharedData(this).getStringVar(R.string.userName));
        mGSTIN = findViewById(R.id.gstin_value);
        mGSTLinearLayout = findViewById(R.id.gst_layout);
        // GST fields appear only for a first-class label and a nonzero global GST flag. Once a
        // successful fare reply sets fare listeners with fareCallOnSpinnerItemSelection, this
        // listener is replaced.
        tktClassSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (tktClassSpinner.getSelectedItem().toString().contains(getString(R.string.class_first))) {
                    if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_gstJrnyFlag) == 0)
                        mGSTLinearLayout.setVisibility(View.GONE);
                    else
                        mGSTLinearLayout.setVisibility(View.VISIBLE);
                } else
                    mGSTLinearLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Same GST rule applied once to the initial selection; the null check covers an empty
        // class adapter.
        if (tktClassSpinner.getSelectedItem() != null
                && tktClassSpinner.getSelectedItem().toString().contains(getString(R.string.class_first))) {
            if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_gstJrnyFlag) == 0)
                mGSTLinearLayout.setVisibility(View.GONE);
            else
                mGSTLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mGSTLinearLayout.setVisibility(View.GONE);
        }
        // Snapshot used by onRestart to detect a login made on another screen.
        isLoggedIn = HelpingClass.isLoggedIn(this);
        // Tapping the beneficiary field reopens the travel pass picker; the result goes through
        // RC_TRAVEL_PASS.
        mBinding.benIDEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QRJourneyActivity.this, TravelPassActivity.class);
                launcherRCTravelPass.launch(intent);
            }
        });
    }


    /*
     * Funtion name : callParamsService()
     * Description  : This method is used to call the enquiry parameters web Service for paperless ticket
     * Arguments    : NA
     * Used in      : onRegisteredActivityResult()
     * */
    private void callParamsService() {
        // Request fields are mobile#device
        // id#appCode#sessionID#source#zone#destination#RouteId#-1#suburbanFlag#J#combinationFlag;
        // the reply arrives as wsFlag 7.
        StringBuilder sb;
        // Station details for the source code are saved before the request.
        DBSQLiteAssetHelper.getInstance(this).saveStationDetails(intentQR.getStringExtra("src_stn").trim());
        sb = new StringBuilder();
        sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
        sb.append("#");
        sb.append(UtsApplication.getSharedData(getApplicationContext()).getIMEI(0));
        sb.append("#");
        sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode));
        sb.append("#");
        sb.append(UtsApplication.getSharedData(this).getIntVar(R.string.sessionID));
        sb.append("#");
        sb.append(intentQR.getStringExtra("src_stn").trim());
        sb.append("#");
        sb.append(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone,
                UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));
        sb.append("#");
        sb.append(intentQR.getStringExtra("dstn_stn").trim());
        sb.append("#");
        sb.append(intentQR.getStringExtra("RouteId").trim());
        sb.append("#");
        sb.append("-1");
        sb.append("#");
        // suburbanFlag defaults to -1 when the route result does not carry it.
        sb.append(intentQR.getIntExtra("suburbanFlag", -1));
        sb.append("#");
        sb.append("J");
        sb.append("#");
        // ROUTE_GS must be present in the route result, since its combination flag is read
        // directly.
        RouteGS rgs = intentQR.getParcelableExtra("ROUTE_GS");
        sb.append(rgs.getCombinationFlag());
        String str = sb.toString();
        String enc = Encryption.urlEncrypt(str,
                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
        new HelpingClass.HttpAsyncTask(this, 7, getString(R.string.qr_jrny_loading_please_wait_prog_dialog), null)
                .execute(new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("enquiryParameters", getString(R.string.appType)) + enc);
    }

    /*
       Function Name : callForPassValidation()
       Description   : To validate the entered pass number and OTP
       Used in       : validateEPass()
   */
    private void callForPassValidation(LayoutEpassValDialogBinding binding, Dialog dialog) {
        // Train type code is mapped for the pass service: a code containing "M/E" becomes EXP,
        // otherwise one containing "S" becomes SUP, otherwise one containing "O" becomes ORD, and
        // any other code is sent unchanged. The test order decides codes containing more than one
        // of these letters.
        String trainType = trainTypeSpinner.getSelectedItem().toString()
                .substring(trainTypeSpinner.getSelectedItem().toString().indexOf("(") + 1
                        , (trainTypeSpinner.getSelectedItem().toString()).length() - 1);
        if (trainType.contains("M/E"))
            trainType = "EXP";
        else if (trainType.contains("S"))
            trainType = "SUP";
        else if (trainType.contains("O"))
            trainType = "ORD";

        String bookingClassType = tktClassSpinner.getSelectedItem().toString()
                .substring(tktClassSpinner.getSelectedItem().toString().indexOf("(") + 1
                        , (tktClassSpinner.getSelectedItem().toString()).length() - 1);

        // Counts are parsed as bytes from the "(n)" part of the label, and the total is cast back
        // to byte for the input.
        byte adultCount = Byte.parseByte(adultSpinner.getSelectedItem().toString().substring(adultSpinner.getSelectedItem()
                .toString().indexOf("(") + 1, adultSpinner.getSelectedItem().toString().length() - 1));
        byte childCount = Byte.parseByte(childSpinner.getSelectedItem().toString().substring(childSpinner.getSelectedItem()
                .toString().indexOf("(") + 1, childSpinner.getSelectedItem().toString().length() - 1));
        // Station codes are the text after the last '-' of each field; the journey date uses
        // dd/MM/yyyy and the booking time dd/MM/yyyy HH:mm. Distance comes from the route result
        // as a float, and the pass number is parsed as a long.
        mPassValidationInput = new PassUTSValidationInput(
                APP_CODE,
                trainType,
                src_stn.getText().toString().substring(src_stn.getText().toString().lastIndexOf('-') + 1, src_stn.length()).trim(),
                dstn_stn.getText().toString().substring(dstn_stn.getText().toString().lastIndexOf('-') + 1, dstn_stn.length()).trim(),
                HelpingClass.getCurrentTime("dd/MM/yyyy"),
                HelpingClass.getCurrentTime("dd/MM/yyyy HH:mm"),
                bookingClassType,
                (byte) (adultCount + childCount),
                adultCount,
                childCount,
                intentQR.getStringExtra("via"),
                Float.parseFloat((Objects.requireNonNull(intentQR.getStringExtra("distance")))),
                Long.parseLong(Objects.requireNonNull(binding.editTextPassNumber.getText()).toString().trim()),
                Objects.requireNonNull(binding.editTextOTP.getText()).toString().trim()
        );
        // The input is saved so that book_ticket can rebuild it with Gson when it adds the pass
        // fields to the booking request.
        UtsApplication.getSharedData(this).saveVariable(R.string.passValidationInput, mPassValidationInput.getInput());
        // Spinner shows while the request runs; every reply path hides it again.
        binding.progressCircular.setVisibility(View.VISIBLE);
        HelpingClass.hideKeyboard(this);
        try {
            Utils util = new Utils();
            // Endpoint, request body and authorization value come from Utils by key. The call is
            // enqueued, so the user waits in the open dialog until a callback arrives.
            ApiUtils.getPassValidationService().callPassValidation(
                    util.getValueFromKey("hrms_pass_validation", getString(R.string.appType)),
                    mPassValidationInput.getInput(),
                    util.getValueFromKey("hrms_authorization", getString(R.string.appType))
            ).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    binding.progressCircular.setVisibility(View.GONE);
                    // A non-2xx HTTP reply goes to the else branch, which closes the dialog and
                    // unchecks the concession box.
                    if (response.isSuccessful()) {
                        String res;
                        res = response.body();
                        mPassValidationOutput = new Gson().fromJson(res, PassValidationOutput.class);
                        // Flag "Y" means the pass is valid. Pass type PTO must be paired with an
                        // EPTORD concession and any other type with EPPASS; a mismatch closes the
                        // dialog and unchecks the box, whose listener then asks for the plain
                        // fare.
                        if (mPassValidationOutput.getFlag().equals("Y")) {
                            String concessionCode = mConcessionTypeSpinner.getSelectedItem().toString();
                            if (mPassValidationOutput.getPassType().equals("PTO")) {
                                if (!concessionCode.contains("EPTORD")) {
                                    Toast toast = HelpingClass.makeToast(QRJourneyActivity.this, getString(R.string.select_valid_concession_code_to_proceed_further), Toast.LENGTH_SHORT);
                                    HelpingClass.setGravity(Gravity.CENTER, 0, 0, toast);
                                    toast.show();
                                    dialog.cancel();
                                    mCheckBoxSCConcession.setChecked(false);
                                    return;
                                }
                            } else {
                                if (!concessionCode.contains("EPPASS")) {
                                    Toast toast = HelpingClass.makeToast(QRJourneyActivity.this, getString(R.string.select_valid_concession_code_to_proceed_further), Toast.LENGTH_SHORT);
                                    HelpingClass.setGravity(Gravity.CENTER, 0, 0, toast);
                                    toast.show();
                                    dialog.cancel();
                                    mCheckBoxSCConcession.setChecked(false);
                                    return;
                                }
                            }
                            // Raw reply saved for book_ticket, which reads payment value,
                            // percentage, transaction id and holder details from it.
                            UtsApplication.getSharedData(QRJourneyActivity.this)
                                    .saveVariable(R.string.passValidationOutput, response.body());
                            // Every ticket option is locked so the fare stays tied to the
                            // validated pass; pay type is enabled again only when the pass leaves
                            // something to pay.
                            setAllOptionsEnabled(false);
                            if (mPassValidationOutput.getPaymentValue() > 0) {
                                HelpingClass.setSpinnerEnabled(payTypeSpinner, true, QRJourneyActivity.this);
                            } else
                                HelpingClass.setSpinnerEnabled(payTypeSpinner, false, QRJourneyActivity.this);
                            doSomethingForConcessionVisibility();
                            fareWebCallGST();
                            dialog.cancel();
                        } else {
                            // Invalid pass: the server message is toasted and the dialog stays
                            // open so the user can correct the number or OTP.
                            Toast toast = HelpingClass.makeToast(QRJourneyActivity.this, mPassValidationOutput.getMessage(), Toast.LENGTH_SHORT);
                            HelpingClass.setGravity(Gravity.CENTER, 0, 0, toast);
                            toast.show();
                        }
                    } else {
                        // HTTP error: the dialog closes and the concession is dropped.
                        HelpingClass.makeToast(QRJourneyActivity.this, R.string.something_went_wrong_alert_text, Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                        mCheckBoxSCConcession.setChecked(false);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network failure ends the same way as an HTTP error.
                    binding.progressCircular.setVisibility(View.GONE);
                    HelpingClass.makeToast(QRJourneyActivity.this, R.string.something_went_wrong_alert_text, Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                    mCheckBoxSCConcession.setChecked(false);
                }
            });
        } catch (Exception e) {
            // Errors thrown while building or sending the call are logged and end the same way as
            // a network failure.
            Timber.d(e);
            binding.progressCircular.setVisibility(View.GONE);
            HelpingClass.makeToast(this, R.string.something_went_wrong_alert_text, Toast.LENGTH_SHORT).show();
            dialog.cancel();
            mCheckBoxSCConcession.setChecked(false);
        }
    }

    /*
       Function Name : setAllOptionsEnabled()
       Description   : One Method to enable or disable all ticket options used for fare enquiry
       Used in       : callForPassValidation()
    */
    private void setAllOptionsEnabled(boolean enabled) {
        // Covers every control that changes the fare request, including the concession checkbox;
        // callForPassValidation disables them after a valid pass.
        HelpingClass.setSpinnerEnabled(adultSpinner, enabled, QRJourneyActivity.this);
        HelpingClass.setSpinnerEnabled(childSpinner, enabled, QRJourneyActivity.this);
        HelpingClass.setSpinnerEnabled(tktTypeSpinner, enabled, QRJourneyActivity.this);
        HelpingClass.setSpinnerEnabled(trainTypeSpinner, enabled, QRJourneyActivity.this);
        HelpingClass.setSpinnerEnabled(tktClassSpinner, enabled, QRJourneyActivity.this);
        HelpingClass.setSpinnerEnabled(payTypeSpinner, enabled, QRJourneyActivity.this);
        HelpingClass.setSpinnerEnabled(mConcessionTypeSpinner, enabled, QRJourneyActivity.this);
        mCheckBoxSCConcession.setEnabled(enabled);
    }

    private void doSomethingForConcessionVisibility() {
        // Shows which concession applies: the code after the last '-' of the selection is looked
        // up in the journey concession list, and the first entry containing it is shown as
        // "Concession applied:- <entry>". If no entry matches, the text view is left as it was.
        int spinnerPosition = mConcessionTypeSpinner.getSelectedItemPosition();
        String concession = mConcessionTypeSpinner.getItemAtPosition(spinnerPosition).toString();
        String code = concession.substring(concession.lastIndexOf("-") + 1).trim();
        TextView textView = findViewById(R.id.concession_type_textView);
        if (spinnerPosition > 0) {
            // applied concession text visible
            List<String> concessionList = DBSQLiteAssetHelper.getInstance(this)
                    .getValidConcessionCodes("J");
            for (String conc : concessionList) {
                if (conc.contains(code)) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(String.format(Locale.US, "Concession applied:- %s", conc));
                    return;
                }
            }
        } else {
            // applied concession text not visible
            textView.setVisibility(View.GONE);
        }
    }

    /*
       method used to calling fare service whenever spinner items changed.
       calls fareWebCallGST method after setting selected item.
   */
    private void fareCallOnSpinnerItemSelection(final Spinner spinnerView) {
        // Replaces the spinner's existing listener. It records which spinner changed so the next
        // successful fare reply sets only that one again.
        spinnerView.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        currentlyClickedSpinnerId = parent.getId();
                        // A train-type change reloads the class list from the allowed class codes
                        // instead of fetching a fare here; the class spinner's new selection can
                        // then drive the fare.
                        if (parent.getId() == trainTypeSpinner.getId()) {
                            adp = new ArrayAdapter<>(QRJourneyActivity.this, R.layout.simple_spinner_dropdown_item,
                                    DBSQLiteAssetHelper.getInstance(QRJourneyActivity.this)
                                            .codesToNameList(0, AllowedTypeKt.getAllClassCodes(allowedTypes)));
                            tktClassSpinner.setAdapter(adp);
                            HelpingClass.disableSpinner(tktClassSpinner, 0, QRJourneyActivity.this);
                        } else {
                            // Concession spinner changes are excluded because the concession has
                            // its own validation request.
                            if (spinnerView.getId() != mConcessionTypeSpinner.getId())
                                fareWebCallGST();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /**
     * Single spaces stand in for blank GST values so the "#"-separated fields in the fare and
     * booking requests are never empty.
     */
    private void initializeGSTIN() {
        GSTPassengerName = " ";
        GSTIN = " ";
    }

    private void fareWebCallGST() {
        // Counts come from the "(n)" part of each label; the validator must accept them and at
        // least one passenger is required, or an alert is shown instead of a request.
        int adultCount = Integer.parseInt(adultSpinner.getSelectedItem().toString()
                .substring(adultSpinner.getSelectedItem().toString().indexOf("(") + 1,
                        (adultSpinner.getSelectedItem().toString()).length() - 1));
        int childCount = Integer.parseInt(childSpinner.getSelectedItem().toString()
                .substring(childSpinner.getSelectedItem().toString().indexOf("(") + 1,
                        (childSpinner.getSelectedItem().toString()).length() - 1));
        Pair<Boolean, String> isValidTicketDetails = Util.isValidTicketInputs(adultCount, childCount,
                Util.getCodeFromName(tktClassSpinner), QRJourneyActivity.this);
        if (isValidTicketDetails.first && (adultCount + childCount > 0)) {
            // Senior-citizen style concession: the box is checked and the chosen code is not a
            // pass code.
            if (mCheckBoxSCConcession.isChecked() && !isConcessionTypeOtherThanSC) {
                // Children are not allowed with this concession: the alert rebuilds the child
                // spinner, selects 0 and disables it instead of sending a request.
                if (mCheckBoxSCConcession.isChecked() && childCount > 0) {
                    new CustomAlertDialog().createDialog(QRJourneyActivity.this,
                            R.drawable.error_uts, getString(R.string.alert_title),
                            getString(R.string.child_passengers_not_allowed),
                            null, null, getString(R.string.ok_text),
                            null, null,
                            new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    adp = new ArrayAdapter<>(QRJourneyActivity.this,
                                            R.layout.simple_spinner_dropdown_item,
                                            Arrays.asList(getResources().getStringArray(R.array.no_0f_passengers)));
                                    childSpinner.setAdapter(adp);
                                    childSpinner.setSelection(0);
                                    HelpingClass.setSpinnerEnabled(childSpinner, false, QRJourneyActivity.this);
                                }
                            },
                            false, true);
                } else {
                    // All Ok for fare..
                    StringBuilder sb;
                    // With no connection the request is skipped and the alert closes the screen
                    // with returnValue 1.
                    if (GlobalClass.isConnected(QRJourneyActivity.this)) {
                        // Request prefix is mobile#device
                        // id#appCode#sessionID#source#destination#via#RouteId#class#train
                        // type#ticket type#date (MM-dd-yyyy), followed by the four passenger slots
                        // below.
                        sb = new StringBuilder();
                        sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
                        sb.append("#");
                        sb.append(UtsApplication.getSharedData(this).getIMEI(0));
                        sb.append("#");
                        sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode));
                        sb.append("#");
                        sb.append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID));
                        sb.append("#");
                        sb.append(intentQR.getStringExtra("src_stn"));
                        sb.append("#");
                        sb.append(intentQR.getStringExtra("dstn_stn"));
                        sb.append("#");
                        sb.append(intentQR.getStringExtra("via"));
                        sb.append("#");
                        sb.append(intentQR.getStringExtra("RouteId"));
                        sb.append("#");
                        sb.append(tktClassSpinner.getSelectedItem().toString().substring(tktClassSpinner.getSelectedItem()
                                .toString().indexOf("(") + 1, tktClassSpinner.getSelectedItem().toString().length() - 1));
                        sb.append("#");
                        sb.append(trainTypeSpinner.getSelectedItem().toString().substring(trainTypeSpinner.getSelectedItem()
                                .toString().indexOf("(") + 1, trainTypeSpinner.getSelectedItem().toString()
                                .length() - 1));
                        sb.append("#");
                        sb.append(tktTypeSpinner.getSelectedItem().toString().substring(tktTypeSpinner.getSelectedItem().
                                toString().indexOf("(") + 1, tktTypeSpinner.getSelectedItem().toString().length() - 1));
                        sb.append("#");
                        Date date = new Date();
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                "MM-dd-yyyy", Locale.US);
                        sb.append(simpleDateFormat.format(date));
                        int spinnerPosition = mConcessionTypeSpinner.getSelectedItemPosition();
                        String adult = adultSpinner.getSelectedItem().toString().substring(adultSpinner.getSelectedItem().
                                toString().indexOf("(") + 1, adultSpinner.getSelectedItem().toString().length() - 1);
                        // Adults move into a slot chosen by concession code: with 2 adults, SRCTZN
                        // gives "#0#0#2#0#", SRCTZW "#0#0#0#2#", and any other code "#2#0#0#0#".
                        // Children are never sent in this branch.
                        if (spinnerPosition > 0) {
                            String concession = mConcessionTypeSpinner.getItemAtPosition(spinnerPosition).toString();
                            String code = concession.substring(concession.lastIndexOf("-") + 1).trim();
                            if (code.equals("SRCTZN")) {
                                sb.append("#");
                                sb.append("0");
                                sb.append("#");
                                sb.append("0");
                                sb.append("#");
                                sb.append(adult);
                                sb.append("#");
                                sb.append("0");
                                sb.append("#");
                            } else if (code.equals("SRCTZW")) {
                                sb.append("#");
                                sb.append("0");
                                sb.append("#");
                                sb.append("0");
                                sb.append("#");
                                sb.append("0");
                                sb.append("#");
                                sb.append(adult);
                                sb.append("#");
                            } else {
                                sb.append("#");
                                sb.append(adult);
                                sb.append("#");
                                sb.append("0");
                                sb.append("#");
                                sb.append("0");
                                sb.append("#");
                                sb.append("0");
                                sb.append("#");
                            }
                        } else {
                            // No concession selected in this branch: adult and child counts fill
                            // the first two slots and the last two are 0.
                            sb.append("#");
                            sb.append(adult);
                            sb.append("#");
                            sb.append(childSpinner.getSelectedItem().toString().substring(childSpinner.getSelectedItem()
                                    .toString().indexOf("(") + 1, childSpinner.getSelectedItem().toString().length() - 1));
                            sb.append("#");
                            sb.append("0");
                            sb.append("#");
                            sb.append("0");
                            sb.append("#");
                        }
                        // Fixed field 4 closes the passenger block, then the pay-type code of the
                        // selected payment spinner item follows.
                        sb.append("4");
                        sb.append("#");
                        sb.append(HelpingClass.getSpinnerItem(payTypeSpinner, QRJourneyActivity.this));
                        // GST values are reset to spaces on every request, so cleared fields do
                        // not keep old values.
                        initializeGSTIN();
                        // Typed GST values are used only when the GST layout is visible; otherwise
                        // the space placeholders are sent.
                        if (mGSTLinearLayout.getVisibility() == View.VISIBLE) {
                            sb.append("#");
                            if (!mGSTPassengerName.getText().toString().isEmpty()) {
                                GSTPassengerName = mGSTPassengerName.getText().toString();
                                sb.append(GSTPassengerName);
                            } else {
                                sb.append(GSTPassengerName);
                            }
                            sb.append("#");
                            if (!mGSTIN.getText().toString().isEmpty()) {
                                GSTIN = mGSTIN.getText().toString();
                                sb.append(GSTIN);
                            } else
                                sb.append(GSTIN);
                        } else {
                            sb.append("#");
                            sb.append(GSTPassengerName);
                            sb.append("#");
                            sb.append(GSTIN);
                        }
                        // Registration id and zone (defZone fallback) follow the GST pair in both
                        // branches.
                        sb.append("#");
                        sb.append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID));
                        sb.append("#")
                                .append(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone,
                                        UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));

                        // With a concession, the code and two 0 fields go before the UPass
                        // certificate number and the request goes to the enquiryFareConcession
                        // endpoint; without one, only the certificate number is added and
                        // enq_gst_fare is used. Both replies arrive as wsFlag 4.
                        if (spinnerPosition > 0) {
                            String concession = mConcessionTypeSpinner.getItemAtPosition(spinnerPosition).toString();
                            String code = concession.substring(concession.lastIndexOf("-") + 1).trim();
                            sb.append("#");
                            sb.append(code);
                            sb.append("#");
                            sb.append("0");
                            sb.append("#");
                            sb.append("0");
                            sb.append("#");
                            // UPass certificate number defaults to "0" when none is saved.
                            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.uPassCertNumber, "0"));
                            String str = sb.toString();
                            String enc = Encryption.urlEncrypt(str,
                                    UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                            new HelpingClass.HttpAsyncTask(QRJourneyActivity.this, 4,
                                    getString(R.string.qr_jrny_loading_please_wait_prog_dialog), null)
                                    .execute(new Utils().getValueFromKey("URL", getString(R.string.appType))
                                            + new Utils().getValueFromKey("enquiryFareConcession", getString(R.string.appType)) + enc);
                        } else {
                            sb.append("#");
                            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.uPassCertNumber, "0"));
                            String str = sb.toString();
                            String enc = Encryption.urlEncrypt(str,
                                    UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                            new HelpingClass.HttpAsyncTask(QRJourneyActivity.this, 4,
                                    getString(R.string.qr_jrny_loading_please_wait_prog_dialog), null)
                                    .execute(new Utils().getValueFromKey("URL", getString(R.string.appType))
                                            + new Utils().getValueFromKey("enq_gst_fare", getString(R.string.appType)) + enc);
                        }
                    } else {
                        new CustomAlertDialog().createDialog(QRJourneyActivity.this,
                                R.drawable.error_uts, getString(R.string.alert_title),
                                getString(R.string.internet_connection_alert),
                                null, null, getString(R.string.ok_text),
                                null, null,
                                new CustomAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(View view, Dialog dialog) {
                                        dialog.cancel();
                                        Intent done = new Intent();
                                        done.putExtra("returnValue", 1);
                                        setResult(1, done);
                                        finish();
                                    }
                                },
                                false, false);
                    }
                }
            } else {
                // Plain or pass-concession fare: the same prefix and GST fields as above, but
                // adult and child counts are always sent as entered.
                StringBuilder sb;
                if (GlobalClass.isConnected(QRJourneyActivity.this)) {
                    sb = new StringBuilder();
                    sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
                    sb.append("#");
                    sb.append(UtsApplication.getSharedData(this).getIMEI(0));
                    sb.append("#");
                    sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode));
                    sb.append("#");
                    sb.append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID));
                    sb.append("#");
                    sb.append(intentQR.getStringExtra("src_stn"));
                    sb.append("#");
                    sb.append(intentQR.getStringExtra("dstn_stn"));
                    sb.append("#");
                    sb.append(intentQR.getStringExtra("via"));
                    sb.append("#");
                    sb.append(intentQR.getStringExtra("RouteId"));
                    sb.append("#");
                    sb.append(tktClassSpinner.getSelectedItem().toString().
                            substring(tktClassSpinner.getSelectedItem().toString().indexOf("(")
                                    + 1, tktClassSpinner.getSelectedItem().toString().length() - 1));
                    sb.append("#");
                    sb.append(trainTypeSpinner.getSelectedItem().toString()
                            .substring(trainTypeSpinner.getSelectedItem().toString().indexOf("(") + 1, trainTypeSpinner.getSelectedItem().toString().length() - 1));
                    sb.append("#");
                    sb.append(tktTypeSpinner.getSelectedItem()
                            .toString().substring(tktTypeSpinner.getSelectedItem().toString().indexOf("(") + 1,
                                    tktTypeSpinner.getSelectedItem().toString().length() - 1));
                    sb.append("#");
                    Date date = new Date();
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            "MM-dd-yyyy", Locale.US);
                    sb.append(simpleDateFormat.format(date));
                    // Position is read here but used only after the shared fields are built.
                    int spinnerPosition = mConcessionTypeSpinner.getSelectedItemPosition();
                    String adult = adultSpinner.getSelectedItem().toString().substring(adultSpinner
                            .getSelectedItem().toString().indexOf("(") + 1, adultSpinner.getSelectedItem()
                            .toString().length() - 1);
                    sb.append("#");
                    sb.append(adult);
                    sb.append("#");
                    sb.append(childSpinner.getSelectedItem().toString()
                            .substring(childSpinner.getSelectedItem().toString().indexOf("(") + 1
                                    , childSpinner.getSelectedItem().toString().length() - 1));
                    sb.append("#");
                    sb.append("0");
                    sb.append("#");
                    sb.append("0");
                    sb.append("#");
                    sb.append("4");
                    sb.append("#");
                    sb.append(HelpingClass.getSpinnerItem(payTypeSpinner, QRJourneyActivity.this));
                    initializeGSTIN();
                    if (mGSTLinearLayout.getVisibility() == View.VISIBLE) {
                        sb.append("#");
                        if (!mGSTPassengerName.getText().toString().isEmpty()) {
                            GSTPassengerName = mGSTPassengerName.getText().toString();
                            sb.append(GSTPassengerName);
                        } else {
                            sb.append(GSTPassengerName);
                        }
                        sb.append("#");
                        if (!mGSTIN.getText().toString().isEmpty()) {
                            GSTIN = mGSTIN.getText().toString();
                            sb.append(GSTIN);
                        } else
                            sb.append(GSTIN);
                    } else {
                        sb.append("#");
                        sb.append(GSTPassengerName);
                        sb.append("#");
                        sb.append(GSTIN);
                    }
                    sb.append("#");
                    sb.append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID));
                    sb.append("#").append(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone,
                            UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));

                    // A selected concession on this path means a validated pass, so the pass
                    // number and payment value from callForPassValidation follow the code; both
                    // pass objects must already be set.
                    if (spinnerPosition > 0) {
                        String concession = mConcessionTypeSpinner.getItemAtPosition(spinnerPosition).toString();
                        String code = concession.substring(concession.lastIndexOf("-") + 1).trim();
                        sb.append("#");
                        sb.append(code);
                        sb.append("#");
                        sb.append(mPassValidationInput.getPassengerUniquePassNumber());
                        sb.append("#");
                        sb.append(mPassValidationOutput.getPaymentValue());
                        sb.append("#");
                        sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.uPassCertNumber, "0"));
                        String str = sb.toString();
                        String enc = Encryption.urlEncrypt(str,
                                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                        new HelpingClass.HttpAsyncTask(QRJourneyActivity.this, 4,
                                getString(R.string.qr_jrny_loading_please_wait_prog_dialog), null)
                                .execute(new Utils().getValueFromKey("URL", getString(R.string.appType))
                                        + new Utils().getValueFromKey("enquiryFareConcession", getString(R.string.appType)) + enc);
                    } else {
                        sb.append("#");
                        sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.uPassCertNumber, "0"));
                        String str = sb.toString();
                        String enc = Encryption.urlEncrypt(str,
                                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                        new HelpingClass.HttpAsyncTask(QRJourneyActivity.this, 4,
                                getString(R.string.qr_jrny_loading_please_wait_prog_dialog), null)
                                .execute(new Utils().getValueFromKey("URL", getString(R.string.appType))
                                        + new Utils().getValueFromKey("enq_gst_fare", getString(R.string.appType)) + enc);
                    }
                } else {
                    new CustomAlertDialog().createDialog(QRJourneyActivity.this,
                            R.drawable.error_uts, getString(R.string.alert_title),
                            getString(R.string.internet_connection_alert),
                            null, null, getString(R.string.ok_text),
                            null, null,
                            new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    Intent done = new Intent();
                                    done.putExtra("returnValue", 1);
                                    setResult(1, done);
                                    finish();
                                }
                            },
                            false, false);
                }
            }
        } else {
            // Zero passengers resets adult to index 1 (one adult); any other validator failure
            // shows its message and resets both counts to the defaults.
            if ((adultCount + childCount) == 0) {
                new CustomAlertDialog().createDialog(QRJourneyActivity.this,
                        R.drawable.error_uts, null,
                        getString(R.string.no_of_pasngr_cant_zero_alert),
                        null, null, getString(R.string.ok_text),
                        null, null,
                        new CustomAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(View view, Dialog dialog) {
                                dialog.cancel();
                                adultSpinner.setSelection(1);
                            }
                        },
                        false, false);
            } else {
                new CustomAlertDialog().createDialog(QRJourneyActivity.this,
                        R.drawable.error_uts, null,
                        isValidTicketDetails.second,
                        null, null, getString(R.string.ok_text),
                        null, null,
                        new CustomAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(View view, Dialog dialog) {
                                dialog.cancel();
                                adultSpinner.setSelection(1);
                                childSpinner.setSelection(0);
                            }
                        },
                        false, false);
            }
        }
    }

    private boolean isSomeThingRequiredForLowBalance() {
        // Applies only to a logged-in user paying by wallet, since only then is the balance known
        // and used.
        if (HelpingClass.isLoggedIn(this)
                && payTypeSpinner.getSelectedItem().equals("RWALLET")) {
            // Fare and balance are compared as doubles: fare "15.00" against balance "10.00" gives
            // 15 > 10, so the dialog is shown and true is returned; an equal balance passes.
            if (Double.parseDouble(mFare) > Double.parseDouble(availableBalance)) {
                // Non-cancelable dialog forces one of its two choices.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.wallet_dialog);
                TextView availabalBalanceTextView = dialog.findViewById(R.id.textView_lowbal);
                // BigDecimal prints the balance and fare strings as sent, without rounding.
                availabalBalanceTextView.setText(String.format(Locale.US,
                        "%s%s/-", getString(R.string.rwallet_balance_text), new BigDecimal(availableBalance)));
                TextView fareAmtTextView = dialog.findViewById(R.id.textView_lowbal_fare);
                fareAmtTextView.setText(String.format(Locale.US,
                        "%s%s/-", getString(R.string.fare_text), new BigDecimal(mFare)));
                dialog.findViewById(R.id.btn_other_payments).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Other payment switches the pay spinner to index 1, after which the user
                        // can submit again.
                        payTypeSpinner.setSelection(1);
                        dialog.cancel();
                    }
                });
                dialog.findViewById(R.id.btn_rech_rwallet).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recharge opens WebViewCallsActivity with flag 4 under
                        // RC_RWALLET_ADD_MONEY; returning from it closes this screen.
                        if (GlobalClass.isConnected(QRJourneyActivity.this)) {
                            try {
                                Intent webViewRequest = new Intent(QRJourneyActivity.this,
                                        WebViewCallsActivity.class);
                                webViewRequest.putExtra("flag", 4);
                                launcherRCRWalletRch.launch(webViewRequest);
                            } catch (ActivityNotFoundException e) {
                                HelpingClass.finishActivity(QRJourneyActivity.this);
                            }
                        } else {
                            new DialogBox(QRJourneyActivity.this,
                                    QRJourneyActivity.this.getString(
                                            R.string.no_internet_title_text),
                                    QRJourneyActivity.this.getString(R.string.internet_connection_alert),
                                    'P');
                        }
                        // The low-balance dialog closes after either recharge outcome, including
                        // the offline message.
                        dialog.cancel();
                    }
                });
                // Showing a dialog on a finishing activity can fail with a window token error, so
                // it is skipped then; true is still returned so booking does not go ahead.
                if (!isFinishing()) {
                    dialog.show();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the selected via and sets up the ticket spinners after a route is chosen, then fetches the fare.
     */
    private void doAfterRouteCall(Intent data) {
        // Shows the via row for the chosen route; a via text containing "---" hides the change-via
        // link.
        findViewById(R.id.rl_via).setVisibility(View.VISIBLE);
        TextView via = findViewById(R.id.ti_via);
        via.setText(data.getStringExtra("via"));
        if (data.getStringExtra("via").contains("---"))
            findViewById(R.id.changeViaText).setVisibility(View.INVISIBLE);
        else
            findViewById(R.id.changeViaText).setVisibility(View.VISIBLE);
        // intentQR is updated here because this method can also be called from the travel pass
        // result with the stored route.
        intentQR = data;
        // Train types, classes and ticket types are rebuilt from allowedTypes, and
        // setupForNormalBooking then applies the route's selections before the first fare request.
        ArrayAdapter<String> trainTypeAdapter = new ArrayAdapter<>(QRJourneyActivity.this,
                R.layout.simple_spinner_dropdown_item, AllowedTypeKt.getAllowedTrains(allowedTypes));
        trainTypeSpinner.setAdapter(trainTypeAdapter);
        HelpingClass.disableSpinner(trainTypeSpinner, 4, QRJourneyActivity.this);
        adp = new ArrayAdapter<>(QRJourneyActivity.this, R.layout.simple_spinner_dropdown_item,
                DBSQLiteAssetHelper.getInstance(QRJourneyActivity.this).codesToNameList(0, AllowedTypeKt.getAllClassCodes(allowedTypes)));
        tktClassSpinner.setAdapter(adp);
        HelpingClass.disableSpinner(tktClassSpinner, 0, QRJourneyActivity.this);
        adp = new ArrayAdapter<>(QRJourneyActivity.this, R.layout.simple_spinner_dropdown_item,
                AllowedTypeKt.getAllowedTickets(allowedTypes));
        tktTypeSpinner.setAdapter(adp);
        HelpingClass.disableSpinner(tktTypeSpinner, 2, QRJourneyActivity.this);
        AllowedTypeKt.setupForNormalBooking(tktClassSpinner, trainTypeSpinner, tktTypeSpinner, allowedTypes);
        // Fare for the route's default choices; its reply enables the fare and submit area.
        fareWebCallGST();
    }

    /**
     * To book ticket after ticket booking status check.
     */
    private void bookJrnyTicketAfterStatusCheck() {
        // ticketBookStatus comes from the fare reply: 0 means no recent matching ticket, so
        // booking goes ahead directly.
        if (ticketBookStatus == 0) {
            // here we want to jump to booking section
            bookJourneyTicket();
        } else {
            // For status 1 the second button leads to booking history; for any other nonzero
            // status it leads to the ticket view.
            String btn = getString(R.string.check_tkt_text);
            if (ticketBookStatus == 1)
                btn = getString(R.string.check_booking_id_text);

            // Book again continues booking; the other button opens MainMenuActivity with the
            // matching extra, clears the stack above it and closes this screen.
            new CustomAlertDialog().createDialog(
                    this,
                    R.drawable.error_uts,
                    getString(R.string.tkt_already_booked_title_text),
                    getString(R.string.booked_same_ticket_in_10_min_alert_text),
                    getString(R.string.book_again_title_text),
                    null,
                    btn,
                    new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {
                            dialog.cancel();
                            bookJourneyTicket();
                        }
                    },
                    null,
                    new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {
                            try {
                                Intent intent = new Intent(QRJourneyActivity.this, MainMenuActivity.class);
                                if (ticketBookStatus == 1) {
                                    intent.putExtra(getString(R.string.callForBookingHistory), true);
                                } else {
                                    intent.putExtra(getString(R.string.callForShowTicket), true);
                                }
                                //noinspection MagicConstant
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } catch (ActivityNotFoundException e) {
                                HelpingClass.finishActivity(QRJourneyActivity.this);
                            }
                        }
                    },
                    false, false);
        }
    }


    private void bookJourneyTicket() {
        Integer alertIcon = R.drawable.error_uts;
        // A rooted device with a nonzero distance threshold is refused: the event is tracked and
        // the alert closes the screen with returnValue 1.
        if ((isRooted() && mGPSDistanceThreshold != 0)) {
            tracker.send(new HitBuilders.EventBuilder().setCategory("UX")
                    .setAction(getString(R.string.device_rooted_book_tkt))
                    .setLabel(getString(R.string.submit_text)).build());
            new CustomAlertDialog().createDialog(QRJourneyActivity.this,
                    alertIcon, getString(R.string.alert_title),
                    getString(R.string.rooted_device_alert_message) + setmessage,
                    null, null,
                    getString(R.string.ok_text), null, null,
                    new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {
                            dialog.cancel();
                            Intent done = new Intent();
                            done.putExtra("returnValue", 1);
                            setResult(1, done);
                            finish();
                        }
                    },
                    false, false);

        } else if (mJourneyFare.getErrorMessage() != null &&
                !mJourneyFare.getErrorMessage().trim().equals("null") &&
                !mJourneyFare.getErrorMessage().trim().isEmpty()) {
            // A fare-reply error message blocks booking and closes the screen once acknowledged.
            new CustomAlertDialog().createDialog(QRJourneyActivity.this,
                    alertIcon, getString(R.string.alert_title),
                    mJourneyFare.getErrorMessage(), null, null,
                    getString(R.string.ok_text), null, null,
                    new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {
                            dialog.cancel();
                            Intent done = new Intent();
                            done.putExtra("returnValue", 1);
                            setResult(1, done);
                            finish();
                        }
                    },
                    false, true);
        } else {
            // Order of checks is connection, then login, then the optional confirmation; only a
            // logged-in user reaches the location check in doIfLoggedIn.
            if (GlobalClass.isConnected(QRJourneyActivity.this)) {
                if (HelpingClass.isLoggedIn(this)) {
                    String str = mConfirmMsg.trim();
                    // A non-blank confirmation message must be accepted first; cancel closes the
                    // screen.
                    if (!TextUtils.isEmpty(str)) {
                        new CustomAlertDialog().createDialog(QRJourneyActivity.this,
                                alertIcon, getString(R.string.alert_title),
                                str, getString(R.string.cancel_text),
                                null, getString(R.string.book_tkt_text),
                                new CustomAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(View view, Dialog dialog) {
                                        dialog.cancel();
                                        HelpingClass.finishActivity(QRJourneyActivity.this);
                                    }
                                },
                                null,
                                new CustomAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(View view, Dialog dialog) {
                                        dialog.cancel();
                                        doIfLoggedIn();
                                    }
                                },
                                false, true);
                    } else {
                        doIfLoggedIn();
                    }

                } else {
                    // Not logged in: the login prompt is shown, and onRestart later picks up the
                    // new login and balance.
                    HelpingClass.loginToProceedFurther(QRJourneyActivity.this);
                }
            } else {
                HelpingClass.showDialogDefault(getString(R.string.internet_connection_alert),
                        getString(R.string.book_tkt_text), getString(R.string.ok_text), "", 4, QRJourneyActivity.this);
            }
        }
    }


    /*Function Name : doIfLoggedIn
     * Description  : checks GPS availability and mock location, then starts fetching the current location.
     * Arguments    : NA
     * */
    private void doIfLoggedIn() {
        // Location gate before booking: the device must have GPS, mock location must be off and
        // the GPS provider must be on before the current position is requested.
        LocationManager manager = (LocationManager) getSystemService(
                Context.LOCATION_SERVICE);
        if (isHavingGPS(getApplicationContext())) {
            // Root status is only reported to analytics here; bookJourneyTicket has already
            // refused rooted devices with a nonzero threshold.
            if (isRooted() || isBinaryFlag) {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("UX")
                        .setAction(getString(R.string.device_rooted_qr_book_tkt))
                        .setLabel(getString(R.string.submit_text)).build());
            }
            if (!HelpToGetRealLocation.isMockSettingsON(getApplicationContext())) {
                if (null != manager
                        && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // Location helpers are set up before the task that uses them, and the
                    // mock-permission app check is stored for the GPS-only listener.
                    initializeLocation(QRJourneyActivity.this);
                    HelpToGetRealLocation.isAppsWithMockPermissionAvailable =
                            HelpToGetRealLocation.isAppsWithMockPermissionAvailable(this);
                    new AsyncTaskLocation(QRJourneyActivity.this,
                            getCurrentLocation, getLocationOnlyGPS)
                            .execute(R.string.ONLY_GPS);
                    getLocationOnlyGPS.execute(HelpToGetRealLocation.isAppsWithMockPermissionAvailable);
                } else {
                    // GPS turned off: the helper handles enabling it, and a resolution request
                    // comes back through getGPSStatus.
                    HelpToGetRealLocation.enableDeviseGPS(QRJourneyActivity.this);
                }
            } else {
                // Mock location settings on: dialog type 3 points the user to settings instead of
                // booking.
                HelpingClass.showDialogDefault(
                        getString(R.string.mock_loc_check_alert_message),
                        getString(R.string.mock_location_enabled_text),
                        getString(R.string.go_to_settings_text), "", 3,
                        QRJourneyActivity.this);
            }
        } else {
            HelpingClass.showDialogDefault(getString(R.string.dev_not_having_gps_alert_message),
                    getString(R.string.gps_provider_not_found), getString(R.string.ok_text),
                    "", 5, QRJourneyActivity.this);
        }
    }

    /**
     * Launches the GPS enable request.
     */
    @Override
    public void getGPSStatus(IntentSenderRequest intentSenderRequest) {
        // Launcher was registered under RC_ONE in onCreate.
        launcherGPS.launch(intentSenderRequest);
    }

    /*
       Function Name : getLocation()
       Description   : Receives the current location and books the ticket if the user is near the QR station
       Arguments     : location and its flag
       Used in       : location callback
    */
    @Override
    public void getLocation(Location mLocation, String locationFlag) {
        try {
            // Updates and listeners are stopped first so later fixes do not call this method again
            // while a booking is in progress.
            AsyncTaskLocation.setResetFlag(1);
            getCurrentLocation.stopUpdates();
            try {
                getLocationOnlyGPS.unregisterAllListeners();
            } catch (Exception e) {
                Timber.d("QRJourneyActivity : " + e.getMessage());
            }
            if (null != mLocation) {
                // A booking already sent (mCountClick > 0) makes any later fix do nothing.
                if (mCountClick == 0) {
                    // A fix marked as fake gets the mock-location dialog; a flag that is neither
                    // fake nor fine-accurate is ignored.
                    if (locationFlag.equals(
                            getString(R.string.HAS_FAKE_LOCATION))) {
                        HelpingClass.showDialogDefault(
                                getString(R.string.mock_loc_check_alert_message),
                                getString(R.string.mock_location_enabled_text),
                                getString(R.string.go_to_settings_text), "", 3,
                                QRJourneyActivity.this);
                    } else if (locationFlag.equals(
                            getString(R.string.FINE_ACCURATE_LOCATION))) {
                        // Position, accuracy and speed are stored in fields that book_ticket and
                        // callTerm send with the request.
                        latitude = mLocation.getLatitude();
                        longitude = mLocation.getLongitude();
                        gpsAccuracy = mLocation.getAccuracy();
                        speed = mLocation.getSpeed();
                        // Saved QR location holds latitude at index 0 and longitude at index 1;
                        // results[0] receives the distance in metres.
                        JSONArray qrLocationArray = UtsApplication.getSharedData(this).getQRLocation();

                        float results[] = new float[3];
                        Location.distanceBetween(
                                latitude,
                                longitude,
                                Double.valueOf(qrLocationArray.getString(0)),
                                Double.valueOf(qrLocationArray.getString(1)), results);
                        // Booking needs distance below maxQRBookDistance (default 1000) and speed
                        // at most maxQRSpeed (default 3). For example, 850 m at 1.2 m/s passes,
                        // while 1200 m, or 500 m at 5 m/s, shows the away-from-station dialog.
                        if ((results[0] < Double.parseDouble(UtsApplication.getSharedData(getApplicationContext())
                                .getStringVar(R.string.maxQRBookDistance, "1000")))
                                && speed <= Double.parseDouble(UtsApplication.getSharedData(getApplicationContext())
                                .getStringVar(R.string.maxQRSpeed, "3"))) {
                            // Wallet payment books at once with no gateway data; any other payment
                            // first goes through callTerm and the RC_FIVE result.
                            if (HelpingClass.getSpinnerItem(payTypeSpinner, this).equals("RWALLET"))
                                book_ticket(null);
                            else
                                callTerm();
                        } else {
                            new DialogBox(QRJourneyActivity.this,
                                    getString(R.string.qr_tkt_title_text),
                                    getString(R.string.it_seems_that_u_r_away_from_tkt_booking_station),
                                    'C').setmFinishFlag(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception here, including reading the saved QR location, closes the screen.
            HelpingClass.finishActivity(this);
        }
    }

    /* handles the responses of the web service calls */
    @Override
    public void getResponseFromService(String data, int wsFlag, String flag) {
        // Separate if blocks handle each wsFlag: 3 route, 4 fare, 5 booking, 6 concession check, 7
        // route parameters. Each parses respCode and respMessage, and success needs code 0 with
        // message "success" in any case.
        Integer alertIcon = R.drawable.error_uts;
        if (wsFlag == 3) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int respCode = jsonObject.getInt("respCode");
                String respMessage = jsonObject.getString("respMessage");
                if ((respCode == 0) && respMessage.equalsIgnoreCase("success")) {
                    try {
                        Intent intent = new Intent(QRJourneyActivity.this, QRRouteActivity.class);
                        // Source and destination are passed without their code part (text before
                        // the last '-'), and the whole route reply goes under route_text.
                        intent.putExtra("src_stn", src_stn.getText().toString().
                                substring(0, src_stn.getText().toString()
                                        .lastIndexOf('-')));
                        intent.putExtra("dstn_stn", dstn_stn.getText().toString().
                                substring(0, dstn_stn.getText().toString()
                                        .lastIndexOf('-')));
                        intent.putExtra(getString(R.string.route_text), data);
                        intent.putExtra("UTSTKTTYPE", getString(R.string.paper));
                        // The route screen's result comes back as RC_ONE with resultCode 2.
                        launcherRCOne.launch(intent);
                    } catch (ActivityNotFoundException e) {
                        HelpingClass.finishActivity(this);
                    }
                } else {
                    // A failed route lookup closes the screen with returnValue 1 once
                    // acknowledged.
                    new CustomAlertDialog().createDialog(QRJourneyActivity.this,
                            alertIcon, getString(R.string.alert_title),
                            respMessage, null, null,
                            getString(R.string.ok_text), null, null,
                            new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    Intent done = new Intent();
                                    done.putExtra("returnValue", 1);
                                    setResult(1, done);
                                    finish();
                                }
                            },
                            false, false);
                }

            } catch (Exception e) {
                // An unparseable reply shows the generic error dialog with its finish flag set.
                new DialogBox(QRJourneyActivity.this, getString(R.string.alert_title),
                        getString(R.string.something_went_wrong_alert_text), 'E')
                        .setmFinishFlag(true);
            }

        }
        if (wsFlag == 4) {
            try {
                JSONObject jsonObject = new JSONObject(data); // fare enquiry response
                int respCode = jsonObject.getInt("respCode");
                String respMessage = jsonObject.getString("respMessage");
                // Details become visible even when the fare reply fails, so the user can see and
                // change the choices.
                mJrnyDetailsLinearLayout.setVisibility(View.VISIBLE);
                if ((respCode == 0) && respMessage.equalsIgnoreCase("success")) {
                    setFareBalanceButtonLayoutVisibility(View.VISIBLE);
                    // Fare listeners are set only after a successful reply, so selection events
                    // raised while adapters are being filled do not start fare requests; the first
                    // time, all five spinners get one.
                    if (currentlyClickedSpinnerId == tktClassSpinner.getId())
                        fareCallOnSpinnerItemSelection(tktClassSpinner);
                    else if (currentlyClickedSpinnerId == tktTypeSpinner.getId())
                        fareCallOnSpinnerItemSelection(tktTypeSpinner);
                    else if (currentlyClickedSpinnerId == adultSpinner.getId())
                        fareCallOnSpinnerItemSelection(adultSpinner);
                    else if (currentlyClickedSpinnerId == childSpinner.getId())
                        fareCallOnSpinnerItemSelection(childSpinner);
                    else if (currentlyClickedSpinnerId == trainTypeSpinner.getId())
                        fareCallOnSpinnerItemSelection(trainTypeSpinner);
                    else {
                        fareCallOnSpinnerItemSelection(tktClassSpinner);
                        fareCallOnSpinnerItemSelection(tktTypeSpinner);
                        fareCallOnSpinnerItemSelection(adultSpinner);
                        fareCallOnSpinnerItemSelection(childSpinner);
                        fareCallOnSpinnerItemSelection(trainTypeSpinner);
                    }
                    // "#0.00" with US symbols gives two decimals and a dot, so 5 becomes "5.00"
                    // and 0.5 becomes "0.50"; mFare keeps this string for the booking request.
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00",
                            new DecimalFormatSymbols(Locale.US));
                    // Balance is read and shown only for a logged-in user; otherwise the balance
                    // row is hidden.
                    if (HelpingClass.isLoggedIn(this)) {
                        availableBalance = jsonObject.getString("currentBalance");
                        mAvlBalanceTextView.setText(String.format(Locale.US,
                                "\u20B9%s/-", decimalFormat.format(jsonObject.get("currentBalance"))));
                    } else {
                        findViewById(R.id.ll_balance)
                                .setVisibility(View.GONE);
                    }
                    mFareTextView.setText("\u20B9" + decimalFormat.format(jsonObject.get("fare")) + "/-");
                    // A missing key among these throws JSONException, which is caught below and
                    // shows the generic error dialog.
                    ticketBookStatus = jsonObject.getInt("ticketBookStatus");
                    // The whole reply is kept as a JourneyFare so bookJourneyTicket can check its
                    // error message.
                    mJourneyFare = new Gson().fromJson(data, JourneyFare.class);
                    mFare = decimalFormat.format(jsonObject.get("fare"));
                    mGPSDistanceThreshold = jsonObject.getInt("gpsDistanceThreshold");
                    mConfirmMsg = jsonObject.getString("confirmMsg");
                    // Paper limit values from the reply are saved for later use.
                    Util.savePaperLimitValues(this, jsonObject);
                    // Called for its dialog only, so a user paying by wallet sees the low-balance
                    // choice as soon as the fare is known; the return value is not needed here.
                    isSomeThingRequiredForLowBalance();
                } else {
                    // Failed fare: the fare and submit area is hidden, and after the message the
                    // fare listeners are set again so a changed choice retries.
                    setFareBalanceButtonLayoutVisibility(View.GONE);
                    new CustomAlertDialog().createDialog(QRJourneyActivity.this,
                            alertIcon, getString(R.string.alert_title),
                            respMessage, null, null,
                            getString(R.string.ok_text), null, null,
                            new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    fareCallOnSpinnerItemSelection(tktClassSpinner);
                                    fareCallOnSpinnerItemSelection(tktTypeSpinner);
                                    fareCallOnSpinnerItemSelection(adultSpinner);
                                    fareCallOnSpinnerItemSelection(childSpinner);
                                    fareCallOnSpinnerItemSelection(trainTypeSpinner);
                                    // A selected concession is dropped by unchecking the box,
                                    // whose listener asks for the plain fare.
                                    if (mConcessionTypeSpinner.getSelectedItemPosition() > 0) {
                                        mCheckBoxSCConcession.setChecked(false);
                                    }
                                }
                            },
                            false, false);
                }
            } catch (Exception e) {
                new DialogBox(QRJourneyActivity.this, getString(R.string.alert_title),
                        getString(R.string.something_went_wrong_alert_text), 'E')
                        .setmFinishFlag(true);
            }
        }
        // Booking reply: the ticket comes back in the "encrypted" field, is checked against its
        // hash, decrypted, stored and shown.
        if (wsFlag == 5) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String decrypted;
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm",
                        Locale.US);
                String respMessage = jsonObject.getString("respMessage");
                int respCode = jsonObject.getInt("respCode");
                if ((respCode == 0) && respMessage.equalsIgnoreCase("success")) {
                    // With '#' at index p, the key is characters 0 to 4 plus p+1 to p+5, the
                    // payload is 5 to p-1, and the hash text from p+7 on must equal getHashValue
                    // of characters 0 to p+5. For p = 40 that is key 0–4 + 41–45, payload 5–39,
                    // hash from 47.
                    String wsKey = jsonObject.getString("encrypted").substring(0, 5) +
                            jsonObject.getString("encrypted")
                                    .substring(jsonObject.getString("encrypted").indexOf("#") + 1,
                                            jsonObject.getString("encrypted")
                                                    .indexOf("#") + 6
                                    );
                    // for checking hash value
                    if (!(jsonObject.getString("encrypted")
                            .substring(jsonObject.getString("encrypted").
                                    indexOf("#") + 7)).equals(HashGenerator.getHashValue(
                            jsonObject.getString("encrypted")
                                    .substring(0, jsonObject.getString("encrypted")
                                            .indexOf("#") + 6)
                    ))) {
                        new CustomAlertDialog().createDialog(QRJourneyActivity.this,
                                alertIcon, getString(R.string.alert_title),
                                getString(R.string.error_in_rec_tkt_resp_text), null, null,
                                getString(R.string.ok_text), null, null,
                                new CustomAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(View view, Dialog dialog) {
                                        dialog.cancel();
                                        Intent done = new Intent();
                                        done.putExtra("returnValue", 1);
                                        setResult(1, done);
                                        finish();
                                    }
                                },
                                false, false);
                        // Hash mismatch: the ticket is not decrypted or stored, and the alert
                        // closes the screen.
                        return;
                    }
                    // The payload is decrypted with the saved mobile number and the key built
                    // above.
                    decrypted = Decryption.WSDecrypt(jsonObject.getString("encrypted")
                            .substring(5, jsonObject.getString("encrypted")
                                    .indexOf("#")),
                            UtsApplication.getSharedData(getApplicationContext())
                                    .getStringVar(R.string.global_mobile_number), wsKey);
                    // The raw encrypted reply, not the decrypted text, is stored in the local
                    // database.
                    HelpingClass.commitData(DBSQLiteOpenHelper.getInstance(QRJourneyActivity.this),
                            jsonObject.getString("encrypted"));
                    String message = getString(R.string.paperless_tkt_alert_message);
                    try {
                        // Ticket screen gets the decrypted ticket, the route codes and booking
                        // mode 4; its result under RC_FOUR is handled only by the generic
                        // resultCode 1 check.
                        Intent intent = new Intent(QRJourneyActivity.this, JrnyTicketBookedActivity.class);
                        intent.putExtra("Result", decrypted);
                        intent.putExtra("routeid", intentQR.getStringExtra("RouteId"));
                        intent.putExtra("srccode", intentQR.getStringExtra("src_stn"));
                        intent.putExtra("dstncode", intentQR.getStringExtra("dstn_stn"));
                        intent.putExtra("gpsDistanceThreshold", mGPSDistanceThreshold);
                        intent.putExtra("bookingMode", 4);
                        intent.putExtra("message", message);
                        launcherRCFour.launch(intent);
                    } catch (ActivityNotFoundException e) {
                        HelpingClass.finishActivity(this);
                    }
                } else {
                    new CustomAlertDialog().createDialog(QRJourneyActivity.this,
                            alertIcon, getString(R.string.alert_title),
                            respMessage, null, null,
                            getString(R.string.ok_text), null, null,
                            new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    Intent done = new Intent();
                                    done.putExtra("returnValue", 1);
                                    setResult(1, done);
                                    finish();
                                }
                            },
                            false, false);
                }
            } catch (Exception e) {
                new DialogBox(this, getString(R.string.alert_title),
                        getString(R.string.something_went_wrong_alert_text), 'E')
                        .setmFinishFlag(true);
            }
        }
        // Concession check reply: icardFlag is saved (book_ticket sends it), then 3 opens the pass
        // number and OTP dialog and any other value opens the declaration dialog.
        if (wsFlag == 6) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String respMessage = jsonObject.getString("respMessage");
                int respCode = jsonObject.getInt("respCode");
                if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                    UtsApplication.getSharedData(this).saveVariable(R.string.idCardFlag,
                            jsonObject.getString("icardFlag"));
                    if (jsonObject.getInt("icardFlag") == 3) {
                        validateEPass(jsonObject);
                    } else {
                        showDialogPrompt(jsonObject);
                    }

                } else {
                    // On rejection the acknowledgement sets returnValue 1 and unchecks the box,
                    // which hides the concession spinner and asks for the plain fare; the screen
                    // stays open.
                    new CustomAlertDialog().createDialog(QRJourneyActivity.this,
                            alertIcon, getString(R.string.alert_title),
                            respMessage, null, null,
                            getString(R.string.ok_text), null, null,
                            new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    Intent done = new Intent();
                                    done.putExtra("returnValue", 1);
                                    setResult(1, done);
                                    mCheckBoxSCConcession.setChecked(false);
                                }
                            },
                            false, false);
                }
            } catch (Exception e) {
                new DialogBox(this, getString(R.string.alert_title),
                        getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
            }
        }
        // Route parameter reply: defaults, the UPass flag and concession visibility are saved
        // before allowedTypes decides whether booking can continue.
        if (wsFlag == 7) {  // paramfetching
            try {
                JSONObject jsonObject = new JSONObject(data);
                String respMessage = jsonObject.getString("respMessage");
                int respCode = jsonObject.getInt("respCode");
                if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                    Util.saveTicketDefaultInputs(jsonObject.getJSONArray("defaultTktValues"), this);
                    mUPassFlag = jsonObject.getInt("upassFlag");
                    // UPass flag is also saved as a string for other screens.
                    UtsApplication.getSharedData(this).saveVariable(R.string.uPassFlag, String.valueOf(mUPassFlag));
                    if (jsonObject.getInt("jrnyConcessionFlag") == 1)
                        mCheckBoxSCConcession.setVisibility(View.VISIBLE);
                    else
                        mCheckBoxSCConcession.setVisibility(View.GONE);
                    // optJSONArray gives null when allowedTypes is missing, and getAllowedTypes
                    // turns that into the list checked below.
                    allowedTypes = AllowedTypeKt.getAllowedTypes(jsonObject.optJSONArray("allowedTypes"));
                    // No allowed type means this route cannot be booked, so the screen closes once
                    // acknowledged.
                    if (allowedTypes.size() == 0) {
                        new CustomAlertDialog().createDialog(QRJourneyActivity.this, alertIcon,
                                getString(R.string.alert_title), getString(R.string.booking_not_allowed_alert),
                                null, null, getString(R.string.ok_text), null, null,
                                new CustomAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(View view, Dialog dialog) {
                                        dialog.cancel();
                                        Intent done = new Intent();
                                        done.putExtra("returnValue", 1);
                                        setResult(1, done);
                                        finish();
                                    }
                                },
                                false, true);
                    } else {
                        // With UPass required, the pass picker runs first and its RC_TRAVEL_PASS
                        // result calls doAfterRouteCall; otherwise the beneficiary field is hidden
                        // and the flow continues.
                        if (mUPassFlag == 1) {
                            Intent intent = new Intent(this, TravelPassActivity.class);
                            launcherRCTravelPass.launch(intent);
                        } else {
                            mBinding.tilBen.setVisibility(View.GONE);
                            doAfterRouteCall(intentQR);
                        }
                    }
                } else {
                    new CustomAlertDialog().createDialog(QRJourneyActivity.this,
                            alertIcon, getString(R.string.alert_title),
                            respMessage, null, null,
                            getString(R.string.ok_text), null, null,
                            new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    Intent done = new Intent();
                                    done.putExtra("returnValue", 1);
                                    setResult(1, done);
                                    finish();
                                }
                            },
                            false, false);
                }
            } catch (JSONException e) {
                // Only JSONException is caught here, and it closes the screen.
                HelpingClass.finishActivity(this);
            }
        }
    }

    private void validateEPass(JSONObject jsonObject) {
        // Dialog view is inflated and bound so the callbacks can reach its fields, buttons and
        // progress circle.
        LayoutEpassValDialogBinding binding = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.layout_epass_val_dialog, null, false));
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Non-cancelable, so the user must accept or decline; declining undoes the concession.
        dialog.setCancelable(false);
        dialog.setContentView(binding.getRoot());
        mConcessionTypeSpinner.getSelectedItem().toString();
        // Accept needs a non-empty pass number and OTP, marking the empty field in red and
        // stopping at the first one, before callForPassValidation runs.
        binding.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Process on click event
                String passNumber = "";
                String otpString = "";

                if (binding.editTextPassNumber.getText() != null)
                    passNumber = binding.editTextPassNumber.getText().toString();

                if (binding.editTextOTP.getText() != null)
                    otpString = binding.editTextOTP.getText().toString();

                if (TextUtils.isEmpty(passNumber)) {
                    binding.inputLayoutPassNumber.setErrorEnabled(true);
                    binding.inputLayoutPassNumber
                            .setError(getString(R.string.enter_valid_pass_number));
                    binding.inputLayoutPassNumber.setErrorTextColor(
                            ColorStateList.valueOf(getResources().getColor(R.color.dark_red))
                    );
                    HelpingClass.makeToast(QRJourneyActivity.this,
                            getString(R.string.enter_valid_pass_number),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(otpString)) {
                    binding.inputLayoutOTP.setErrorEnabled(true);
                    binding.inputLayoutOTP
                            .setErrorTextColor(
                                    ColorStateList.valueOf(getResources()
                                            .getColor(R.color.dark_red))
                            );
                    binding.inputLayoutOTP.setError(getString(R.string.enter_valid_otp));
                    HelpingClass.makeToast(QRJourneyActivity.this,
                            getString(R.string.enter_valid_otp),
                            Toast.LENGTH_SHORT).show();
                } else {
                    callForPassValidation(binding, dialog);
                }
            }
        });
        // Decline closes the dialog, re-enables children, unchecks the box and refreshes the
        // applied-concession text; the unchecked listener then asks for the fare again.
        binding.declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                HelpingClass.setSpinnerEnabled(childSpinner, true, QRJourneyActivity.this);
                mCheckBoxSCConcession.setChecked(false);
                doSomethingForConcessionVisibility();
            }
        });
        // Not shown on a finishing activity, to avoid a window token error.
        if (!this.isFinishing())
            dialog.show();
    }

    /**
     * Declaration dialog for non-pass concessions, with the minimum age from the reply put into
     * the note.
     */
    private void showDialogPrompt(JSONObject jsonObject) throws JSONException {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.concession_dialog);
        String minAge = jsonObject.getString("minAge");
        String concession = mConcessionTypeSpinner.getSelectedItem().toString();
        String note1;
        // SRCTZN uses note_1_male, SRCTZW note_1_female, and any other code note_1_transgender.
        if (concession.contains("SRCTZN"))
            note1 = getString(R.string.note_1_male, minAge);
        else if (concession.contains("SRCTZW"))
            note1 = getString(R.string.note_1_female, minAge);
        else
            note1 = getString(R.string.note_1_transgender, minAge);

        ((TextView) dialog.findViewById(R.id.note1)).setText(note1);
        final CheckBox checkBoxSRCTZ = dialog.findViewById(R.id.checkBoxSCConcession);
        dialog.findViewById(R.id.accept_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With children selected, accept resets the child count to 0, disables it and
                // closes with a toast without needing the declaration box; the fare is not
                // requested here.
                if (childSpinner.getSelectedItemPosition() > 0) {
                    adp = new ArrayAdapter<>(QRJourneyActivity.this, R.layout.simple_spinner_dropdown_item,
                            Arrays.asList(getResources().getStringArray(R.array.no_0f_passengers)));
                    childSpinner.setAdapter(adp);
                    childSpinner.setSelection(0);
                    HelpingClass.setSpinnerEnabled(childSpinner, false, QRJourneyActivity.this);
                    doSomethingForConcessionVisibility();
                    HelpingClass.makeToast(QRJourneyActivity.this,
                            getString(R.string.child_passengers_not_allowed), Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                } else {
                    // With no children, the declaration box must be ticked; otherwise an error is
                    // set on it and the dialog stays open.
                    if (checkBoxSRCTZ.isChecked()) {
                        adp = new ArrayAdapter<>(QRJourneyActivity.this,
                                R.layout.simple_spinner_dropdown_item,
                                Arrays.asList(getResources().getStringArray(R.array.no_0f_passengers)));
                        childSpinner.setAdapter(adp);
                        childSpinner.setSelection(0);
                        HelpingClass.setSpinnerEnabled(childSpinner, false, QRJourneyActivity.this);
                        doSomethingForConcessionVisibility();
                        dialog.cancel();
                    } else {
                        checkBoxSRCTZ.setError(getString(R.string.pls_accet_terms_and_conditions));
                        checkBoxSRCTZ.requestFocus();
                    }
                }
            }
        });
        // Decline undoes the concession the same way as in the pass dialog.
        dialog.findViewById(R.id.decline_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                HelpingClass.setSpinnerEnabled(childSpinner, true, QRJourneyActivity.this);
                mCheckBoxSCConcession.setChecked(false);
                doSomethingForConcessionVisibility();
            }
        });
        if (!this.isFinishing())
            dialog.show();
    }

    /**
     * Shows or hides the fare/balance layout and the booking button.
     */
    private void setFareBalanceButtonLayoutVisibility(int visibility) {
        // Fare and balance row and the submit button are shown or hidden together, so no booking
        // can start without a current fare.
        findViewById(R.id.ll_fare_n_balance).setVisibility(visibility);
        findViewById(R.id.Nb_Get_Fare).setVisibility(visibility);
    }

    /**
     * Builds and sends the booking request (wsFlag 5). A null paymentstatus is valid only for
     * wallet payment, which never reads it; any exception closes the screen.
     */
    void book_ticket(Intent paymentstatus) {

        try {

            sb.setLength(0);
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
            sb.append("#");
            sb.append(UtsApplication.getSharedData(this).getIMEI(0));
            sb.append("#");
            sb.append(UtsApplication.getSharedData(getApplicationContext())
                    .getStringVar(R.string.global_appCode));
            sb.append("#");
            sb.append(UtsApplication.getSharedData(getApplicationContext())
                    .getIntVar(R.string.sessionID));
            sb.append("#");
            // Route fields come from intentQR in the same order as the fare request, but the date
            // comes from Util.loginDate.
            sb.append(intentQR.getStringExtra("src_stn"));
            sb.append("#");
            sb.append(intentQR.getStringExtra("dstn_stn"));
            sb.append("#");
            sb.append(intentQR.getStringExtra("via"));
            sb.append("#");
            sb.append(intentQR.getStringExtra("RouteId"));
            sb.append("#");
            sb.append(tktClassSpinner.getSelectedItem().toString().substring(
                    tktClassSpinner.getSelectedItem().toString().indexOf("(") + 1,
                    tktClassSpinner.getSelectedItem().toString().length() - 1));
            sb.append("#");
            sb.append(trainTypeSpinner.getSelectedItem().toString().substring(
                    trainTypeSpinner.getSelectedItem().toString().indexOf("(") + 1,
                    trainTypeSpinner.getSelectedItem().toString()
                            .length() - 1));
            sb.append("#");
            sb.append(tktTypeSpinner.getSelectedItem().toString().substring(
                    tktTypeSpinner.getSelectedItem().toString().indexOf("(") + 1,
                    tktTypeSpinner.getSelectedItem().toString().length() - 1));
            sb.append("#");
            sb.append(Util.loginDate(QRJourneyActivity.this));
            String adult = adultSpinner
                    .getSelectedItem()
                    .toString()
                    .substring(
                            adultSpinner
                                    .getSelectedItem().toString()
                                    .indexOf("(") + 1,
                            adultSpinner.getSelectedItem().toString()
                                    .length() - 1);
            // Passenger slots follow mConcessionCode: with 2 adults, SRCTZN gives "#0#0#2#0#",
            // SRCTZW "#0#0#0#2#", SRCTZT "#2#0#0#0#", and any other code, or none, sends adults
            // and children in the first two slots.
            int spinnerPosition = mConcessionTypeSpinner.getSelectedItemPosition();
            if (spinnerPosition > 0) {
                if (mConcessionCode.equals("SRCTZN")) {
                    sb.append("#");
                    sb.append("0");
                    sb.append("#");
                    sb.append("0");
                    sb.append("#");
                    sb.append(adult);
                    sb.append("#");
                    sb.append("0");
                    sb.append("#");
                } else if (mConcessionCode.equals("SRCTZW")) {
                    sb.append("#");
                    sb.append("0");
                    sb.append("#");
                    sb.append("0");
                    sb.append("#");
                    sb.append("0");
                    sb.append("#");
                    sb.append(adult);
                    sb.append("#");
                } else if (mConcessionCode.equals("SRCTZT")) {
                    sb.append("#");
                    sb.append(adult);
                    sb.append("#");
                    sb.append("0");
                    sb.append("#");
                    sb.append("0");
                    sb.append("#");
                    sb.append("0");
                    sb.append("#");
                } else {
                    sb.append("#");
                    sb.append(adult);
                    sb.append("#");
                    sb.append(childSpinner.getSelectedItem().toString().substring(
                            childSpinner.getSelectedItem().toString().indexOf("(") + 1,
                            childSpinner.getSelectedItem().toString()
                                    .length() - 1));
                    sb.append("#");
                    sb.append("0");
                    sb.append("#");
                    sb.append("0");
                    sb.append("#");
                }
            } else {
                sb.append("#");
                sb.append(adult);
                sb.append("#");
                sb.append(childSpinner.getSelectedItem().toString().substring(
                        childSpinner.getSelectedItem().toString().indexOf("(") + 1,
                        childSpinner.getSelectedItem().toString()
                                .length() - 1));
                sb.append("#");
                sb.append("0");
                sb.append("#");
                sb.append("0");
                sb.append("#");
            }
            // mFare is the two-decimal string from the fare reply; a fare of 0 sends "CASH"
            // instead of the selected pay type.
            sb.append(mFare);
            sb.append("#");
            sb.append((Double.parseDouble(mFare) > 0 ? HelpingClass.getSpinnerItem(payTypeSpinner,
                    QRJourneyActivity.this) : "CASH"));
            sb.append("#");
            // Location fields are those stored by getLocation, followed by the SDK level and fixed
            // field 4.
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
            // Wallet payment sends eight 0 fields where gateway payment sends the fields returned
            // by the payment screen (paymentStatus defaults to 9 if missing).
            if (HelpingClass.getSpinnerItem(payTypeSpinner,
                    QRJourneyActivity.this).equals("RWALLET")) {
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
                sb.append(paymentstatus.getStringExtra("paymentMode"));
                sb.append("#");
                sb.append(paymentstatus.getStringExtra("cpgTxnID"));
                sb.append("#");
                sb.append(paymentstatus.getStringExtra("bankReferenceNo"));
                sb.append("#");
                sb.append(paymentstatus.getStringExtra("referenceID"));
                sb.append("#");
                sb.append(paymentstatus
                        .getStringExtra("paymentConfirmTime"));
                sb.append("#");
                sb.append(paymentstatus.getIntExtra("paymentStatus", 9));
                sb.append("#");
                sb.append(paymentstatus.getStringExtra("cpgErrorMessage"));
                sb.append("#");
                sb.append(paymentstatus
                        .getStringExtra("bankDeductedAmount"));

            }
            // GST DETAILS - START
            sb.append("#");
            // GST values are those left by the last fare request.
            sb.append(GSTPassengerName);
            sb.append("#");
            sb.append(GSTIN);
            // location after QR scan
            JSONArray fLocation = UtsApplication.getSharedData(this)
                    .getLocationAfterQR();
            // Saved location after the QR scan gives three values and the search mode; a JSONArray
            // with fewer than three entries throws and closes the screen.
            sb.append("#").append(fLocation.getString(0))
                    .append("#").append(fLocation.getString(1))
                    .append("#").append(fLocation.getString(2))
                    .append("#")
                    .append(UtsApplication.getSharedData(this).getGPSSearchMode());
            // Station names are looked up from the codes, after the registration id; the zone
            // falls back to defZone.
            sb.append("#").append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID))
                    .append("#")
                    .append(DBSQLiteAssetHelper.getInstance(
                            QRJourneyActivity.this)
                            .getStationName(intentQR
                                    .getStringExtra("src_stn")))
                    .append("#")
                    .append(DBSQLiteAssetHelper.getInstance(QRJourneyActivity.this)
                            .getStationName(
                                    intentQR.getStringExtra("dstn_stn")))
                    .append("#").append(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone,
                            UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));
            // The chosen class, train and ticket type must still be among allowedTypes, or a
            // not-allowed dialog is shown and nothing is sent.
            if (AllowedTypeKt.isBookingAllowed(tktClassSpinner, trainTypeSpinner, tktTypeSpinner, allowedTypes)) {
                // Only the first call sends a request: mCountClick rises to 1 before anything is
                // sent.
                if (mCountClick == 0) {
                    mCountClick++;
                    // Snapshot taken before concession fields are added; the no-concession path
                    // sends this snapshot.
                    String jDetString = sb.toString();
                    if (spinnerPosition > 0) {
                        // Pass concessions add their details from the objects saved by
                        // callForPassValidation, rebuilt with Gson, so the pass must have been
                        // validated on this screen.
                        if (mConcessionCode.equals("EPPASS")
                                || mConcessionCode.equals("EPTORD")) {
                            Gson gson = new Gson();
                            PassUTSValidationInput passUTSValidationInput = gson.fromJson(UtsApplication.getSharedData(this)
                                    .getStringVar(R.string.passValidationInput), PassUTSValidationInput.class);
                            PassValidationOutput passValidationOutput = gson.fromJson(UtsApplication.getSharedData(this)
                                    .getStringVar(R.string.passValidationOutput), PassValidationOutput.class);
                            sb.append("#");
                            sb.append("0");
                            sb.append("#");
                            sb.append(mConcessionCode);
                            sb.append("#");
                            sb.append(passUTSValidationInput.getPassengerUniquePassNumber());
                            sb.append("#");
                            sb.append("0");
                            sb.append("#");
                            sb.append("0");
                            sb.append("#");
                            sb.append(passValidationOutput.getPaymentValue());
                            sb.append("#");
                            sb.append("0");
                            sb.append("#");
                            sb.append("0");
                            sb.append("#");
                            sb.append("0");
                            sb.append("#");
                            // icardFlag saved from the concession check reply.
                            sb.append(UtsApplication.getSharedData(this).getIntVar(R.string.idCardFlag));
                            sb.append("#");  // percent
                            sb.append(passValidationOutput.getFareChargedPercentage());
                            sb.append("#");
                            sb.append(passValidationOutput.getTransactionId());

                            sb.append("#");
                            // Route distance is sent as whole kilometres by truncation, so 12.9
                            // becomes 12.
                            sb.append((int) passUTSValidationInput.getRouteKms());
                            sb.append("#");
                            sb.append(passUTSValidationInput.getPassengerUniquePassNumber());
                            sb.append("#");
                            sb.append(passUTSValidationInput.getOtp());
                            sb.append("#");
                            sb.append(passValidationOutput.getFlag());
                            sb.append("#");
                            sb.append(passValidationOutput.getMessage());
                            sb.append("#");
                            sb.append(passValidationOutput.getBerthClassI());
                            sb.append("#");
                            sb.append(passValidationOutput.getBerthClassII());
                            sb.append("#");
                            sb.append(passValidationOutput.getEmployeeName());
                            sb.append("#");
                            sb.append(passValidationOutput.getPersonalMobileNumber());
                            sb.append("#");
                            sb.append(passValidationOutput.getPassType());
                            sb.append("#");
                            sb.append(passValidationOutput.getPaymentValue());
                        } else {
                            // Other concessions fill the same slots with 0 and single-space
                            // placeholders so the field count matches the pass layout.
                            sb.append("#");
                            sb.append("0");
                            sb.append("#");
                            sb.append(mConcessionCode);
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
                            sb.append("0");
                            sb.append("#");
                            sb.append("0");
                            sb.append("#");
                            sb.append(UtsApplication.getSharedData(this)
                                    .getIntVar(R.string.idCardFlag));
                            sb.append("#");  // percent
                            sb.append("0");

                            sb.append("#");  // txn
                            sb.append("0");

                            sb.append("#");   // routekm
                            sb.append("0");

                            sb.append("#");
                            sb.append("0");

                            sb.append("#");
                            sb.append(" ");

                            sb.append("#");
                            sb.append(" ");

                            sb.append("#");
                            sb.append(" ");

                            sb.append("#");
                            sb.append(" ");

                            sb.append("#");
                            sb.append(" ");

                            sb.append("#");
                            sb.append(" ");

                            sb.append("#");
                            sb.append(" ");
                            sb.append("#");
                            sb.append(" ");
                            sb.append("#");
                            sb.append("0");
                        }

                        // Every concession booking adds OS type, FCM id, device make and model,
                        // and four UPass values (each "0" if unsaved), then encrypts and sends to
                        // the concession booking endpoint.
                        final String enc = Encryption.urlEncrypt(sb.toString() + "#" + getString(R.string.osType) + "#"
                                        + Login.getFCMId(this) + "#" + Util.getDeviceMakeAndModel() + "#"
                                        + UtsApplication.getSharedData(this).getStringVar(R.string.uPassCertNumber, "0") + "#"
                                        + UtsApplication.getSharedData(this).getStringVar(R.string.uPassMobNumber, "0") + "#"
                                        + UtsApplication.getSharedData(this).getStringVar(R.string.uPassPsgName, "0") + "#"
                                        + UtsApplication.getSharedData(this).getStringVar(R.string.uPassId, "0"),
                                UtsApplication.getSharedData(getApplicationContext())
                                        .getStringVar(R.string.global_e_key));
                        new HelpingClass.HttpAsyncTask(QRJourneyActivity.this, 5,
                                getString(R.string.booking_tkt_prog_message), null)
                                .execute(new Utils().getValueFromKey("URL", getString(R.string.appType))
                                        + new Utils().getValueFromKey("ticketingJourneyConcessionBooking",
                                        getString(R.string.appType)) + enc);
                        // The backup flag is reset once a booking request is sent.
                        HelpingClass.resetBookingHistoryBackUpFlag(QRJourneyActivity.this);
                    } else {
                        // Box checked with no concession chosen: nothing is sent apart from a
                        // toast asking for a concession type.
                        if (mCheckBoxSCConcession.isChecked()) {
                            HelpingClass.makeToast(QRJourneyActivity.this,
                                    getString(R.string.please_select_concession_type_to_proceed),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // Plain booking adds the same trailing fields to the snapshot and uses
                            // the standard journey booking endpoint.
                            final String enc = Encryption.urlEncrypt(jDetString + "#" + getString(R.string.osType) + "#"
                                            + Login.getFCMId(this) + "#" + Util.getDeviceMakeAndModel() + "#"
                                            + UtsApplication.getSharedData(this).getStringVar(R.string.uPassCertNumber, "0") + "#"
                                            + UtsApplication.getSharedData(this).getStringVar(R.string.uPassMobNumber, "0") + "#"
                                            + UtsApplication.getSharedData(this).getStringVar(R.string.uPassPsgName, "0") + "#"
                                            + UtsApplication.getSharedData(this).getStringVar(R.string.uPassId, "0"),
                                    UtsApplication.getSharedData(getApplicationContext())
                                            .getStringVar(R.string.global_e_key));
                            new HelpingClass.HttpAsyncTask(QRJourneyActivity.this, 5,
                                    getString(R.string.booking_tkt_prog_message), null)
                                    .execute(new Utils().getValueFromKey("URL", getString(R.string.appType))
                                            + new Utils().getValueFromKey("tkt_book_jrny_tkt",
                                            getString(R.string.appType)) + enc);
                            HelpingClass.resetBookingHistoryBackUpFlag(QRJourneyActivity.this);
                        }
                    }
                }
            } else {
                DialogBox dialogBox = new DialogBox(this, getString(R.string.alert_title),
                        getString(R.string.booking_not_allowed_alert), 'E');
                dialogBox.setmFinishFlag(false);
            }

        } catch (Exception e) {
            HelpingClass.finishActivity(QRJourneyActivity.this);
        }
    }

    /**
     * Prepares the payment screen for non-wallet payment; a successful payment comes back under
     * RC_FIVE and leads to book_ticket with the gateway data.
     */
    protected void callTerm() {
        Intent intent = new Intent(QRJourneyActivity.this,
                WebViewCallsActivity.class);
        try {
            // Flag 5 selects the payment flow in WebViewCallsActivity.
            intent.putExtra("flag", 5);
            StringBuilder sb = new StringBuilder();
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
            sb.append("#");
            sb.append(UtsApplication.getSharedData(this).getIMEI(0));
            sb.append("#");
            sb.append(UtsApplication.getSharedData(getApplicationContext())
                    .getStringVar(R.string.global_appCode));
            sb.append("#");
            sb.append(UtsApplication.getSharedData(getApplicationContext())
                    .getIntVar(R.string.sessionID));
            sb.append("#");
            sb.append(intentQR.getStringExtra("src_stn"));
            sb.append("#");
            sb.append(intentQR.getStringExtra("dstn_stn"));
            sb.append("#");
            // Fixed field 2 follows the station codes; a fare above 0 sends "OTHERS", and a fare
            // of 0 sends "CASH".
            sb.append(2);
            sb.append("#");
            sb.append(mFare);
            sb.append("#");
            sb.append((Double.parseDouble(mFare) > 0 ? "OTHERS" : "CASH"));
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
            sb.append(4);
            // Without the saved post-scan location, the payment screen is not opened and this
            // screen closes.
            try {
                JSONArray fLocation = UtsApplication.getSharedData(this).getLocationAfterQR();
                sb.append("#").append(fLocation.getString(0))
                        .append("#").append(fLocation.getString(1))
                        .append("#").append(fLocation.getString(2))
                        .append("#")
                        .append(UtsApplication.getSharedData(this).getGPSSearchMode());
            } catch (JSONException e) {
                HelpingClass.finishActivity(QRJourneyActivity.this);
                return;
            }
            // The payment screen gets the string, the fare, "book" as the calling class and the
            // ticket type code from the ticket spinner label.
            intent.putExtra("str", sb.toString());
            intent.putExtra("Callclass", "book");
            intent.putExtra("bookingfare", mFare);
            intent.putExtra(WebViewCallsActivity.TICKET_TYPE, tktTypeSpinner.getSelectedItem().toString()
                    .substring(
                            tktTypeSpinner.getSelectedItem().toString().indexOf("(") + 1,
                            tktTypeSpinner.getSelectedItem().toString().length() - 1));
            launcherRCFive.launch(intent);
        } catch (ActivityNotFoundException e) {
            HelpingClass.finishActivity(QRJourneyActivity.this);
        }
    }

    /**
     * Checks permission again and, after a login made elsewhere, loads the saved balance once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
        HelpingClass.hideKeyboard(this);
        if (HelpingClass.isLoggedIn(this)) {
            // Runs only on the change from logged out to logged in, so the balance is loaded once
            // per login.
            if (!isLoggedIn) {
                isLoggedIn = true;
                // Balance is shown as "₹" + value + "/-" with underline and bold spans across the
                // whole text; a saved "12.5" shows as "₹12.5/-".
                availableBalance = UtsApplication.getSharedData(getApplicationContext())
                        .getStringVar(R.string.currentBalance);
                StringBuilder balText = new StringBuilder();
                balText.setLength(0);
                balText.append("\u20B9")
                        .append(new BigDecimal(availableBalance))
                        .append("/-");
                SpannableString balanceStringBuilder = new SpannableString(balText
                        .toString());
                balanceStringBuilder.setSpan(new UnderlineSpan(), 0,
                        balanceStringBuilder.length(), 0);
                balanceStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, balanceStringBuilder
                        .length(),
                        0);
                mAvlBalanceTextView.setText(balanceStringBuilder);
                // Balance row shows only when the selected pay item's text is "RWALLET".
                if (payTypeSpinner.getSelectedItem().toString().equals("RWALLET"))
                    findViewById(R.id.ll_balance).setVisibility(View.VISIBLE);
                else
                    findViewById(R.id.ll_balance).setVisibility(View.GONE);
            }
        }
    }

    /**
     * A ViewStub can be inflated only once, so a second call on the same screen finds no stub;
     * setSelected(true) lets a marquee TextView scroll.
     */
    public void setFooter(String title) {
        TextView footerText = ((ViewStub) findViewById(R.id.vsFooter)).inflate().findViewById(R.id.txtFooter);
        footerText.setTextSize(15);
        footerText.setText(title);
        footerText.setSelected(true);
    }

    /**
     * Same one-time ViewStub rule as setFooter, with a larger text size for the header.
     */
    public void setHeader(String title) {
        TextView headerText = ((ViewStub) findViewById(R.id.vsHeader)).inflate().findViewById(R.id.txtHeading);
        headerText.setTextSize(19);
        headerText.setText(title);
        headerText.setSelected(true);
    }

}
