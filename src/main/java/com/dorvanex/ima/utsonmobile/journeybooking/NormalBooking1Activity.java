/*
 * Runs the first step of booking a journey ticket: it asks the server which ticket classes, train
 * types and ticket types a route allows, fills the spinners from the answer, and then sends a fare
 * enquiry built from the user's choices. Each server call goes through executeTask with a
 * '#'-joined parameter string encrypted by urlEncrypt, and wsFlag records which call is in flight
 * so onSuccessResponse can pick the matching branch: 3 for route parameters, 2 for concession
 * validation, 1 for the fare. The parameter call starts from onCreate, and the spinners exist only
 * after its reply reaches doAfterParamCall. A fare reply opens BookJrnyTicketActivity with the
 * chosen values as extras, unless the wallet-balance dialog steps in first. Concession bookings
 * add a terms dialog, or for e-pass codes an OTP check through a separate Retrofit service, and
 * that check can send the fare request by itself.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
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
import com.dorvanex.ima.utsonmobile.databinding.ActivityNormalBookingBinding;
import com.dorvanex.ima.utsonmobile.databinding.LayoutEpassValDialogBinding;
import com.dorvanex.ima.utsonmobile.gettersetters.JourneyFare;
import com.dorvanex.ima.utsonmobile.gettersetters.RouteGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.Pair;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util.AdvanceBooking;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util.DateUtil;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.hrms.model.PassUTSValidationInput;
import com.dorvanex.ima.utsonmobile.remote.remote.builder.ApiUtils;
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.PassValidationOutput;
import com.dorvanex.ima.utsonmobile.routes.model.AllowedType;
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.TravelPassActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model.UPass;
import com.dorvanex.ima.utsonmobile.token.TokenCall;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.location.AsyncTaskLocation;
import com.dorvanex.uts.location.GetCurrentLocation;
import com.dorvanex.uts.location.GetLocationOnlyGPS;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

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
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import static com.dorvanex.ima.utsonmobile.helpingclasses.Encryption.urlEncrypt;
import static com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass.isConnected;
import static com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.disableSpinner;
import static com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.isLoggedIn;
import static com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.setSpinnerEnabled;
import static com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.startMainMenuOnSessionExpire;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.getAllClassCodes;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.getAllowedTickets;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.getAllowedTrains;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.getAllowedTypes;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.isBookingAllowed;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.setDefaultTrainType;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.setupForNormalBooking;
import static com.dorvanex.uts.generalclasses.UtilFileKt.saveRWalletParameters;

/**
 * Receives location and GPS-resolution callbacks through LocationInterface, server replies through
 * ServiceResponseListener (preExecute, onSuccessResponse, onFailureResponse), and results of
 * launched screens through onRegisteredActivityResult. All three launchers below send their
 * results to that one method.
 */
public class NormalBooking1Activity extends PermissionReqActivity implements InterFaceClass.LocationInterface, PermissionReqActivity.ServiceResponseListener, ActivityResultListener {
    private static final int GPS = 10;
    /**
     * Request code that onRegisteredActivityResult matches to read the pass picked in
     * TravelPassActivity.
     */
    private static final int RC_TRAVEL_PASS = 400;
    /**
     * Opens BookJrnyTicketActivity under request code 4. Its result goes to the default branch of
     * onRegisteredActivityResult, where resultCode 1 with returnValue 1 closes this screen as
     * well.
     */
    private final ActivityResultLauncher<Intent> launcherRcFour = registerActivityForResult(4, this);
    /**
     * Opens the wallet recharge web view under code 101. Its result is handled by the same default
     * branch as code 4.
     */
    private final ActivityResultLauncher<Intent> launcherRcRWalletRecharge = registerActivityForResult(101, this);
    private final ActivityResultLauncher<Intent> launcherRCTravelPass = registerActivityForResult(RC_TRAVEL_PASS, this);
    /**
     * Cache of analytics trackers, filled lazily by getTracker so that each TrackerName gets at
     * most one Tracker per activity instance.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();
    private GetCurrentLocation getCurrentLocation;
    /**
     * Google analytics
     * Property Id
     */
    private static final String PROPERTY_ID = "UA-00000000-0";
    /**
     * Sent as the first constructor argument of PassUTSValidationInput in callForPassValidation.
     */
    private static final String APP_CODE = "UTS";
    /**
     * QR Code Scan reslut validation flag
     */
    private boolean isTryingForQR;
    /**
     * For Travellers
     */
    private String GSTIN;
    /**
     * Reset to a single space by initializeGSTIN before every fare request, then overwritten with
     * typed text when the GST layout is visible. Both GST values are passed on to
     * BookJrnyTicketActivity from the fare reply.
     */
    private String GSTPassengerName;
    private GetLocationOnlyGPS getLocationOnlyGPS;
    private Button mGetFareButton;
    private Spinner mTicketClassSpinner, mTicketTypeSpinner, mTrainTypeSpinner, mPayTypeSpinner, mAdultSpinner, mChildSpinner, mConcessionTypeSpinner;
    private CheckBox mCheckBoxSCConcession;
    /**
     * Raw fare and wallet balance strings taken from the wsFlag 1 reply and compared in
     * isSomeThingRequiredForLowBalance. mCurrentBalance is set only while the user is logged in.
     */
    private String mFare, mCurrentBalance;
    private LinearLayout mGSTLinearLayout;
    private EditText mGSTPassengerName, mGSTIN;
    /**
     * Built in callForPassValidation. workDoneOnButtonClick reads its pass number when an e-pass
     * concession is selected and the SC checkbox path does not apply.
     */
    private PassUTSValidationInput mPassValidationInput;
    /**
     * Parsed from the pass validation reply. Its payment value both decides whether the fare is
     * requested at once and is appended to the e-pass fare request.
     */
    private PassValidationOutput mPassValidationOutput;
    /**
     * Selects the branch of onSuccessResponse for the reply now awaited: 1 fare enquiry, 2
     * concession validation, 3 route parameters. It must be set before executeTask, as each caller
     * does, or the reply is read with the wrong fields.
     */
    private int wsFlag;
    /**
     * Route from the ROUTE_GS extra. When it is absent, onCreate shows a toast and returns before
     * any view lookup or server call.
     */
    private RouteGS routeData;
    private ActivityNormalBookingBinding mBinding;
    /**
     * Shared scratch variable that is reassigned for every spinner adapter built here. Only the
     * spinner each adapter was given keeps a lasting reference to it.
     */
    private ArrayAdapter<String> adp;
    /**
     * True when the selected concession code contains EPPASS or EPTORD. This sends
     * workDoneOnButtonClick down the e-pass request layout instead of the senior-citizen one.
     */
    private boolean isConcessionTypeOtherThanSC;

    /**
     * upassFlag from the parameter reply. A value of 1 shows the beneficiary ID field, and that
     * field then has to be filled before a fare can be requested.
     */
    private int mUPassFlag;

    /**
     * Allowed class, train and ticket combinations from the parameter reply. isBookingAllowed
     * checks the spinner selections against this list before each fare request.
     */
    private List<AllowedType> allowedTypes;

    @Override
    public void onPermissionDenied() {
        // The QR flag switches denied permissions to a snackbar in place of the parent class's
        // handling.
        if (isTryingForQR) {
            showSnackBar();
        } else {
            super.onPermissionDenied();
        }
    }

    @Override
    public void onPermissionGranted() {

    }

    /**
     * Repeats the permission check from onCreate each time the activity comes back from being
     * stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate because AndroidX result launchers must be registered
        // before the activity reaches STARTED. getGPSStatus launches through it under request code
        // 1.
        launcherGPS = registerActivityForGPSResult(1, this);
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        // requestWindowFeature must be called before any content view is set, so it comes ahead of
        // setContentView below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        HelpingClass.setHeader(getString(R.string.header_text), this);

        // Data binding supplies mBinding, which is used for the dates layout and the beneficiary
        // ID field. The plain findViewById calls below look up views in the same inflated layout.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_normal_booking);

        Intent intent = getIntent();
        routeData = intent.getParcelableExtra("ROUTE_GS");
        // Nothing else is set up on this path, so the spinners and buttons stay unbound and no
        // parameter request is sent.
        if (routeData == null) {
            Toast.makeText(this, getString(R.string.something_went_wrong_alert_text), Toast.LENGTH_SHORT).show();
            return;
        }

/*******************   Google Analytics   ***********************/
        Tracker t = getTracker(NormalBooking1Activity.TrackerName.APP_TRACKER);

        // Screen Name
        // Set screen name.
        t.setScreenName("Normal Booking 1");

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder()
                .build());

        // Clears the screen name on the cached tracker so that later hits sent through it are not
        // tagged with this screen.
        t.setScreenName(null);
/*******************   Google Analytics   ***********************/
        getCurrentLocation = GetCurrentLocation.getInstance(this);
        getLocationOnlyGPS = GetLocationOnlyGPS.getInstance(this);
        mGetFareButton = findViewById(R.id.Nb_Get_Fare);
        mTicketClassSpinner = findViewById(R.id.Nb_Class);
        mTicketTypeSpinner = findViewById(R.id.Nb_Ticket_Type);
        mTrainTypeSpinner = findViewById(R.id.Nb_traintype);
        mPayTypeSpinner = findViewById(R.id.Nb_paytype);
        mAdultSpinner = findViewById(R.id.Nb_Adult);
        mChildSpinner = findViewById(R.id.Nb_Child);
        mConcessionTypeSpinner = findViewById(R.id.concession_spinner);
        mCheckBoxSCConcession = findViewById(R.id.checkBoxSCConcession);
        mGSTPassengerName = findViewById(R.id.psn_cmp_name);
        mGSTIN = findViewById(R.id.gstin_value);
        mGSTLinearLayout = findViewById(R.id.gst_layout);

        /*****   Google Ad   *****/
        HelpingClass.initializeAds(NormalBooking1Activity.this, R.id.publisherAdView, R.id.multiple_ad_sizes_view);
 /****************************** Google Ad **********************************/
        callParamsService();

    }

    /**
     * Runs only from the wsFlag 3 reply, and only when the allowed-type list is non-empty. It
     * stores the list, gives every spinner its adapter and attaches the listeners, so any user
     * action on this screen depends on the parameter call succeeding first.
     */
    private void doAfterParamCall(List<AllowedType> allowedTypes, String defaultTrainType) {
        this.allowedTypes = allowedTypes;
        // Passenger-count entries are later parsed by taking the text from just after the first
        // '(' to just before the last character, so each entry must end in ')' with a number
        // inside. For example, an entry ending "(2)" yields 2.
        List<String> travellers = Arrays.asList(getResources().getStringArray(R.array.no_0f_passengers));
        adp = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, travellers);
        // The adult and child spinners each get their own adapter instance built from the same
        // list.
        mAdultSpinner.setAdapter(adp);
        adp = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, travellers);
        mChildSpinner.setAdapter(adp);

        // Concession entries, where position 0 is treated as "no concession" by the listener and
        // by workDoneOnButtonClick. The code itself is read as the trimmed text after the last
        // '-'.
        List<String> concessionTypes = UtsApplication.getStationDbInstance(this).getValidConcessionCodes("J");

        adp = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, concessionTypes);
        mConcessionTypeSpinner.setAdapter(adp);

        adp = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, UtsApplication
                .getStationDbInstance(this).codesToNameList(0, getAllClassCodes(allowedTypes)));
        mTicketClassSpinner.setAdapter(adp);
        disableSpinner(mTicketClassSpinner, 0, this);

        // Resets the stored QR scan location and the location saved after a QR check to "0", with
        // their flags false, so values from an earlier booking are not reused here.
        UtsApplication.getSharedData(this).saveQRLocation("0", "0", false);
        UtsApplication.getSharedData(this).saveLocationAfterQR("0", "0", "0", false);

        mConcessionTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is skipped, so the setSelection(0) calls made by the checkbox
                // listener never start a validation request.
                if (position > 0) {
                    // Layout:
                    // mobile#IMEI#appCode#sessionID#concessionCode#classCode#ticketTypeCode#date#zone.
                    // Class and ticket type codes are the text inside the trailing parentheses of
                    // the spinner labels.
                    String postParameters = UtsApplication.getSharedData(getApplicationContext())
                            .getStringVar(R.string.global_mobile_number) + "#" + UtsApplication.getSharedData(NormalBooking1Activity.this).getIMEI(0) + "#" +
                            UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode)
                            + "#" + UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)
                            + "#" + mConcessionTypeSpinner.getItemAtPosition(position).toString().substring(mConcessionTypeSpinner
                            .getItemAtPosition(position).toString().lastIndexOf("-") + 1).trim()
                            + "#" + mTicketClassSpinner.getSelectedItem().toString().substring(mTicketClassSpinner.getSelectedItem()
                            .toString().indexOf("(") + 1, mTicketClassSpinner.getSelectedItem().toString().length() - 1)
                            + "#" + mTicketTypeSpinner.getSelectedItem().toString().substring(mTicketTypeSpinner.getSelectedItem().toString().indexOf("(") + 1,
                            mTicketTypeSpinner.getSelectedItem().toString().length() - 1) + "#";
                    Date date = new Date();
                    // Locale.US keeps the digits of the MM-dd-yyyy date ASCII whatever the device
                    // language is.
                    SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
                    postParameters += formatter.format(date) + "#" +
                            UtsApplication.getSharedData(NormalBooking1Activity.this).getStringVar(R.string.station_zone,
                                    UtsApplication.getSharedData(NormalBooking1Activity.this).getStringVar(R.string.defZone));
                    // Worked out when the concession is chosen, before validation, so the Get Fare
                    // button already knows which request layout to use.
                    isConcessionTypeOtherThanSC = mConcessionTypeSpinner.getItemAtPosition(position).toString().substring(mConcessionTypeSpinner
                            .getItemAtPosition(position).toString().lastIndexOf("-") + 1).trim().contains("EPPASS") ||
                            mConcessionTypeSpinner.getItemAtPosition(position).toString().substring(mConcessionTypeSpinner
                                    .getItemAtPosition(position).toString().lastIndexOf("-") + 1).trim().contains("EPTORD");

                    // Routes the reply to the icardFlag branch of onSuccessResponse.
                    wsFlag = 2;

                    // The full URL is the base URL, then the endpoint path, then the encrypted
                    // parameters, all joined directly with nothing in between.
                    executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) +
                            new Utils().getValueFromKey("ticketingValidateConcession", getString(R.string.appType)) +
                            urlEncrypt(postParameters, UtsApplication.getSharedData(getApplicationContext())
                                    .getStringVar(R.string.global_e_key)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Checking the box shows the concession spinner and resets it to "none". Unchecking resets
        // it, hides it, and re-enables the child spinner that the concession dialogs disable.
        // Several failure paths uncheck the box to undo a concession in progress.
        mCheckBoxSCConcession.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mConcessionTypeSpinner.setVisibility(View.VISIBLE);
                mConcessionTypeSpinner.setSelection(0);
            } else {
                mConcessionTypeSpinner.setSelection(0);
                mConcessionTypeSpinner.setVisibility(View.GONE);
                setSpinnerEnabled(mChildSpinner, true, NormalBooking1Activity.this);
            }
        });

        mPayTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the displayed label of the second entry is replaced, and the adapter item
                // stays unchanged. The view can be null when the spinner has not laid out its
                // selected view yet, hence the early return.
                if (position == 1) {
                    if (view == null) return;
                    ((TextView) view).setText(R.string.payment_type);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Order matters: index 0 is the wallet option and index 1 the other payment option. The
        // listener above and the low-balance dialog both select by index 1.
        List<String> paymentTypes = new ArrayList<>();
        paymentTypes.add(0, getString(R.string.rwallet_payment_type));
        paymentTypes.add(1, getString(R.string.other_payment_type_desc));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, paymentTypes);
        mPayTypeSpinner.setAdapter(dataAdapter);


        adp = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, getAllowedTickets(allowedTypes));
        mTicketTypeSpinner.setAdapter(adp);
        disableSpinner(mTicketTypeSpinner, 2, this);

        ArrayList<String> allowedTrainTypes = getAllowedTrains(allowedTypes);

        adp = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, allowedTrainTypes);
        mTrainTypeSpinner.setAdapter(adp);

        // Picks the starting train type from the allowed list, using the route's suburban flag and
        // the server's defaultTrainType.
        setDefaultTrainType(mTrainTypeSpinner, allowedTrainTypes, routeData.getSuburbanFlag(), defaultTrainType);

        disableSpinner(mTrainTypeSpinner, 4, this);

        // Preselects the second passenger entry for adults, while children stay on the first.
        mAdultSpinner.setSelection(1);

        mGetFareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In advance mode, one of the three date radios must be checked. The choice is
                // stored in AdvanceBooking before the request is built, because
                // workDoneOnButtonClick reads getAdvanceDate from there.
                if (AdvanceBooking.getInstance().isOptedForAdvance()) {
                    if (isDateSelected()) {
                        AdvanceBooking.getInstance().setAdvanceDate(mBinding.datesLayout.rbFirst.isChecked(),
                                mBinding.datesLayout.rbSecond.isChecked(), mBinding.datesLayout.rbThird.isChecked());
                        workDoneOnButtonClick();
                    } else {
                        HelpingClass.makeToast(NormalBooking1Activity.this, R.string.alert_select_journey_date, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    workDoneOnButtonClick();
                }
            }
        });

        // Prefills the GST passenger name with the stored user name. An empty box at submit time
        // falls back to the single-space default.
        mGSTPassengerName.setText(UtsApplication.getSharedData(NormalBooking1Activity.this).getStringVar(R.string.userName));

        mTicketClassSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The GST fields appear only when the selected class label contains the
                // first-class string and the stored gstJrnyFlag is non-zero. In every other case
                // the layout is hidden, and the request then carries the space defaults.
                if (mTicketClassSpinner.getSelectedItem() != null &&
                        mTicketClassSpinner.getSelectedItem().toString().contains(getString(R.string.class_first))) {
                    if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_gstJrnyFlag) == 0) {
                        mGSTLinearLayout.setVisibility(View.GONE);

                    } else {
                        mGSTLinearLayout.setVisibility(View.VISIBLE);

                    }
                } else {
                    mGSTLinearLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Applies the same GST rule at once to the current selection instead of waiting for the
        // listener's first callback.
        if (mTicketClassSpinner.getSelectedItem() != null &&
                mTicketClassSpinner.getSelectedItem().toString().contains(getString(R.string.class_first))) {
            if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_gstJrnyFlag) == 0) {
                mGSTLinearLayout.setVisibility(View.GONE);

            } else {
                mGSTLinearLayout.setVisibility(View.VISIBLE);

            }
        } else {
            mGSTLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the inputs and sends a fare enquiry, using one of two request layouts: a
     * senior-citizen concession checked in the box, or everything else including e-pass
     * concessions. Any exception, such as a label without parentheses or a null field, ends up in
     * the catch at the end, which finishes the activity.
     */
    private void workDoneOnButtonClick() {
        try {
            // Example: an adult label ending "(3)" gives the substring "3" and so noOfAdult 3.
            int noOfAdult = Integer.parseInt(mAdultSpinner.getSelectedItem().toString()
                    .substring(mAdultSpinner.getSelectedItem().toString().indexOf("(") + 1, mAdultSpinner.getSelectedItem().toString().length() - 1));
            int noOfChild = Integer.parseInt(mChildSpinner.getSelectedItem().toString()
                    .substring(mChildSpinner.getSelectedItem().toString().indexOf("(") + 1, mChildSpinner.getSelectedItem().toString().length() - 1));

            // first holds whether the counts suit the selected class, and second holds the message
            // shown when they do not.
            Pair<Boolean, String> validInputs = Util.isValidTicketInputs(noOfAdult, noOfChild,
                    Util.getCodeFromName(mTicketClassSpinner), this);

            // Once the beneficiary field is shown (upassFlag 1), a fare cannot be requested until
            // a pass has been picked into it.
            if (mBinding.tilBen.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mBinding.benIDEt.getText().toString())) {
                new DialogBox(
                        this,
                        getString(R.string.alert_title),
                        getString(R.string.enter_upass_id_to_proceed_further),
                        'E')
                        .setmFinishFlag(false);
                return;
            }

            // Both the validator and a non-zero total are required. Zero passengers gets its own
            // message in the else branch below.
            if (validInputs.first && noOfAdult + noOfChild > 0) {
                // The senior-citizen path: the box is checked and the chosen concession is not an
                // e-pass type. E-pass concessions fall through to the else branch, which carries
                // the pass number and payment value.
                if (mCheckBoxSCConcession.isChecked() && !isConcessionTypeOtherThanSC) {

                    // Children are refused here. The OK handler rebuilds the child adapter,
                    // selects its first entry and disables it, so the user has to press Get Fare
                    // again.
                    if (mCheckBoxSCConcession.isChecked() && noOfChild > 0) {
                        new CustomAlertDialog()
                                .createDialog(
                                        this,
                                        R.drawable.error_uts,
                                        getString(R.string.alert_title),
                                        getString(R.string.child_passengers_not_allowed),
                                        null,
                                        null,
                                        getString(R.string.ok_text),
                                        null, null,
                                        (view, dialog) -> {
                                            dialog.cancel();
                                            adp = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item,
                                                    Arrays.asList(getResources().getStringArray(R.array.no_0f_passengers)));
                                            mChildSpinner.setAdapter(adp);
                                            mChildSpinner.setSelection(0);
                                            setSpinnerEnabled(mChildSpinner, false, this);
                                        }, false, true
                                );
                    } else {
                        if (isConnected(this)) {
                            // Fields in order: mobile, IMEI, appCode, sessionID, source,
                            // destination, via, routeId, class code, train type code, ticket type
                            // code, journey date, four passenger slots, booking mode, pay type,
                            // GST name, GSTIN, registrationID, zone, concession part, uPass
                            // certificate number, wallet migration flag.
                            StringBuilder postParameters = new StringBuilder();
                            postParameters.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number)).append("#")
                                    .append(UtsApplication.getSharedData(this).getIMEI(0)).append("#")
                                    .append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode)).append("#")
                                    .append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)).append("#")
                                    .append(getIntent().getStringExtra("src_stn")).append("#")
                                    .append(getIntent().getStringExtra("dstn_stn")).append("#")
                                    .append(getIntent().getStringExtra("via")).append("#")
                                    .append(getIntent().getStringExtra("RouteId")).append("#")
                                    .append(mTicketClassSpinner.getSelectedItem().toString().substring(mTicketClassSpinner.getSelectedItem()
                                            .toString().indexOf("(") + 1, mTicketClassSpinner.getSelectedItem().toString().length() - 1)).append("#")
                                    .append(mTrainTypeSpinner.getSelectedItem().toString().substring(mTrainTypeSpinner.getSelectedItem()
                                            .toString().indexOf("(") + 1, mTrainTypeSpinner.getSelectedItem().toString().length() - 1)).append("#")
                                    .append(mTicketTypeSpinner.getSelectedItem().toString().substring(mTicketTypeSpinner.getSelectedItem().toString().indexOf("(") + 1,
                                            mTicketTypeSpinner.getSelectedItem().toString().length() - 1)).append("#");
                            Date date = new Date();
                            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
                            // An advance booking sends the stored advance date, otherwise today's
                            // date formatted as MM-dd-yyyy.
                            postParameters.append(AdvanceBooking.getInstance().isOptedForAdvance() ? AdvanceBooking.getInstance().getAdvanceDate() : formatter.format(date));
                            int selectedSpinnerItemPosition = mConcessionTypeSpinner.getSelectedItemPosition();
                            String noOfMen = mAdultSpinner.getSelectedItem().toString().substring(mAdultSpinner.getSelectedItem().toString().indexOf("(") + 1,
                                    mAdultSpinner.getSelectedItem().toString().length() - 1);
                            String concessionCode = mConcessionTypeSpinner.getItemAtPosition(selectedSpinnerItemPosition).toString().substring(mConcessionTypeSpinner
                                    .getItemAtPosition(selectedSpinnerItemPosition).toString().lastIndexOf("-") + 1).trim();
                            // Four passenger slots follow. For example, with 2 adults: SRCTZN
                            // gives "#0#0#2#0#", SRCTZW gives "#0#0#0#2#", any other code gives
                            // "#2#0#0#0#", and no concession gives "#2#<children>#0#0#". Each form
                            // ends in '#', ready for the booking mode that comes next.
                            if (selectedSpinnerItemPosition > 0) {
                                if (concessionCode.equals("SRCTZN")) {
                                    postParameters.append("#0#0#").append(noOfMen).append("#0#");
                                } else if (concessionCode.equals("SRCTZW")) {
                                    postParameters.append("#0#0#0#").append(noOfMen).append("#");
                                } else {
                                    postParameters.append("#").append(noOfMen).append("#0#0#0#");
                                }
                            } else {
                                postParameters.append("#").append(noOfMen).append("#" + mChildSpinner
                                        .getSelectedItem().toString()
                                        .substring(mChildSpinner.getSelectedItem().toString()
                                                .indexOf("(") + 1, mChildSpinner.getSelectedItem().toString().length() - 1))
                                        .append("#0#0#");
                            }
                            // Appended straight after the trailing '#' of the passenger slots.
                            postParameters.append(UtsApplication.getSharedData(this).getBookingMode()).append("#")
                                    .append(HelpingClass.getPaymentSpinnerItem(mPayTypeSpinner, NormalBooking1Activity.this));

                            // gstFlag
                            initializeGSTIN();
                            // When the GST layout is visible, typed text replaces the space
                            // defaults and is also stored back into the fields for the fare reply
                            // to pass on. When hidden, the space defaults go out unchanged.
                            if (mGSTLinearLayout.getVisibility() == View.VISIBLE) {
                                postParameters.append("#");
                                if (!mGSTPassengerName.getText().toString().isEmpty())
                                    postParameters.append(GSTPassengerName = mGSTPassengerName.getText().toString());
                                else postParameters.append(GSTPassengerName);
                                postParameters.append("#");
                                if (!mGSTIN.getText().toString().isEmpty())
                                    postParameters.append(GSTIN = mGSTIN.getText().toString());
                                else postParameters.append(GSTIN);
                            } else {
                                postParameters.append("#").append(GSTPassengerName).append("#").append(GSTIN);
                            }
                            postParameters.append("#").append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID))
                                    .append("#").append(UtsApplication
                                    .getSharedData(this)
                                    .getStringVar(R.string.station_zone, UtsApplication.getSharedData(this)
                                            .getStringVar(R.string.defZone)));
                            // Set before the allowed-combination check, so it stays 1 even when no
                            // request is sent.
                            wsFlag = 1;
                            // Refuses class, train and ticket type combinations that are not in
                            // the parameter reply's allowed list, showing a dialog in place of a
                            // request.
                            if (isBookingAllowed(mTicketClassSpinner, mTrainTypeSpinner, mTicketTypeSpinner, allowedTypes)) {
                                if (selectedSpinnerItemPosition > 0) {
                                    String concessionFare = mConcessionTypeSpinner.getItemAtPosition(selectedSpinnerItemPosition).toString().substring(mConcessionTypeSpinner
                                            .getItemAtPosition(selectedSpinnerItemPosition).toString().lastIndexOf("-") + 1).trim();
                                    // On this path the pass-number and payment-value slots are
                                    // filled with zeros. The e-pass branch below fills them with
                                    // real values.
                                    postParameters.append("#").append(concessionFare).append("#0#0");
                                    String postValue = postParameters.toString();
                                    // Default "0" for the certificate number and "-1" for the
                                    // migration flag when nothing is stored.
                                    postValue += "#" + UtsApplication.getSharedData(getApplicationContext()).
                                            getStringVar(R.string.uPassCertNumber, "0")
                                            + "#" + UtsApplication.getSharedData(getApplicationContext()).
                                            getStringVar(R.string.rwalletMigrationFlag, "-1");

                                    executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) +
                                            new Utils().getValueFromKey("enquiryFareConcession", getString(R.string.appType)) +
                                            urlEncrypt(postValue, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key)));
                                } else if (mCheckBoxSCConcession.isChecked()) {
                                    // The box is checked but no concession is chosen, so a toast
                                    // is shown and nothing is sent.
                                    HelpingClass.makeToast(this, getString(R.string.please_select_concession_type_to_proceed), Toast.LENGTH_SHORT).show();
                                } else {
                                    String postValue = postParameters.toString();
                                    postValue += "#" + UtsApplication.getSharedData(getApplicationContext()).
                                            getStringVar(R.string.uPassCertNumber, "0")
                                            + "#" + UtsApplication.getSharedData(getApplicationContext()).
                                            getStringVar(R.string.rwalletMigrationFlag, "-1");

                                    String finalPostValue = urlEncrypt(postValue, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

                                    // Without a concession, the request goes to the plain fare
                                    // endpoint with the same field layout minus the concession
                                    // part.
                                    executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) +
                                            new Utils().getValueFromKey("enq_gst_fare", getString(R.string.appType)) +
                                            finalPostValue);
                                }
                            } else {
                                new DialogBox(this, getString(R.string.alert_title),
                                        getString(R.string.booking_not_allowed_alert), 'E').setmFinishFlag(false);
                            }
                        } else {
                            // Offline: confirming reports resultCode 1 with returnValue 1, the
                            // same pair this activity's own onRegisteredActivityResult treats as a
                            // signal to close, and then finishes.
                            new CustomAlertDialog()
                                    .createDialog(
                                            this,
                                            R.drawable.error_uts,
                                            getString(R.string.normal_booking_title_text),
                                            getString(R.string.internet_connection_alert),
                                            null,
                                            null,
                                            getString(R.string.ok_text),
                                            null, null,
                                            (view, dialog) -> {
                                                dialog.cancel();
                                                Intent returnIntent = new Intent();
                                                returnIntent.putExtra("returnValue", 1);
                                                setResult(1, returnIntent);
                                                finish();
                                            },
                                            false, true
                                    );
                        }
                    }
                } else {
                    // Reached when the box is unchecked, or when an e-pass concession was chosen.
                    // An unchecked box resets the spinner to "none", so a concession position
                    // above 0 here means an e-pass that callForPassValidation has already handled.
                    if (isConnected(this)) {
                        StringBuilder postParameters = new StringBuilder();
                        postParameters.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number)).append("#")
                                .append(UtsApplication.getSharedData(this).getIMEI(0)).append("#")
                                .append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode)).append("#")
                                .append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)).append("#")
                                .append(getIntent().getStringExtra("src_stn")).append("#")
                                .append(getIntent().getStringExtra("dstn_stn")).append("#")
                                .append(getIntent().getStringExtra("via")).append("#")
                                .append(getIntent().getStringExtra("RouteId")).append("#")
                                .append(mTicketClassSpinner.getSelectedItem().toString().substring(mTicketClassSpinner.getSelectedItem()
                                        .toString().indexOf("(") + 1, mTicketClassSpinner.getSelectedItem().toString().length() - 1)).append("#")
                                .append(mTrainTypeSpinner.getSelectedItem().toString().substring(mTrainTypeSpinner.getSelectedItem()
                                        .toString().indexOf("(") + 1, mTrainTypeSpinner.getSelectedItem().toString().length() - 1)).append("#")
                                .append(mTicketTypeSpinner.getSelectedItem().toString().substring(mTicketTypeSpinner.getSelectedItem().toString().indexOf("(") + 1,
                                        mTicketTypeSpinner.getSelectedItem().toString().length() - 1)).append("#");
                        Date date = new Date();
                        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
                        postParameters.append(AdvanceBooking.getInstance().isOptedForAdvance() ? AdvanceBooking.getInstance().getAdvanceDate() : formatter.format(date));
                        int selectedSpinnerItemPosition = mConcessionTypeSpinner.getSelectedItemPosition();
                        String noOfMen = mAdultSpinner.getSelectedItem().toString().substring(mAdultSpinner.getSelectedItem().toString().indexOf("(") + 1,
                                mAdultSpinner.getSelectedItem().toString().length() - 1);

                        // Adults and children always go in the first two passenger slots on this
                        // path, even with an e-pass concession.
                        postParameters.append("#").append(noOfMen).append("#" + mChildSpinner
                                .getSelectedItem().toString()
                                .substring(mChildSpinner.getSelectedItem().toString()
                                        .indexOf("(") + 1, mChildSpinner.getSelectedItem().toString().length() - 1))
                                .append("#0#0#");

                        postParameters.append(UtsApplication.getSharedData(this).getBookingMode()).append("#")
                                .append(HelpingClass.getPaymentSpinnerItem(mPayTypeSpinner, NormalBooking1Activity.this));

                        // gstFlag
                        initializeGSTIN();
                        if (mGSTLinearLayout.getVisibility() == View.VISIBLE) {
                            postParameters.append("#");
                            if (!mGSTPassengerName.getText().toString().isEmpty())
                                postParameters.append(GSTPassengerName = mGSTPassengerName.getText().toString());
                            else postParameters.append(GSTPassengerName);
                            postParameters.append("#");
                            if (!mGSTIN.getText().toString().isEmpty())
                                postParameters.append(GSTIN = mGSTIN.getText().toString());
                            else postParameters.append(GSTIN);
                        } else {
                            postParameters.append("#").append(GSTPassengerName).append("#").append(GSTIN);
                        }
                        postParameters.append("#").append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID))
                                .append("#").append(UtsApplication
                                .getSharedData(this)
                                .getStringVar(R.string.station_zone, UtsApplication.getSharedData(this)
                                        .getStringVar(R.string.defZone)));
                        wsFlag = 1;
                        if (isBookingAllowed(mTicketClassSpinner, mTrainTypeSpinner, mTicketTypeSpinner, allowedTypes)) {
                            if (selectedSpinnerItemPosition > 0) {
                                String concessionFare = mConcessionTypeSpinner.getItemAtPosition(selectedSpinnerItemPosition).toString().substring(mConcessionTypeSpinner
                                        .getItemAtPosition(selectedSpinnerItemPosition).toString().lastIndexOf("-") + 1).trim();
                                // E-pass request: concession code, then the validated pass number
                                // and payment value. These come from mPassValidationInput and
                                // mPassValidationOutput, so this step relies on an earlier
                                // successful validation.
                                postParameters.append("#").append(concessionFare).append("#").append(mPassValidationInput.getPassengerUniquePassNumber())
                                        .append("#").append(mPassValidationOutput.getPaymentValue());

                                String postValue = postParameters.toString();
                                postValue += "#" + UtsApplication.getSharedData(getApplicationContext()).
                                        getStringVar(R.string.uPassCertNumber, "0")
                                        + "#" + UtsApplication.getSharedData(getApplicationContext()).
                                        getStringVar(R.string.rwalletMigrationFlag, "-1");

                                String finalPostValue = urlEncrypt(postValue, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

                                executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) +
                                        new Utils().getValueFromKey("enquiryFareConcession", getString(R.string.appType)) +
                                        finalPostValue);
                            } else if (mCheckBoxSCConcession.isChecked()) {
                                // Same guard as in the senior-citizen path: concession box ticked
                                // but no type chosen.
                                HelpingClass.makeToast(this, getString(R.string.please_select_concession_type_to_proceed), Toast.LENGTH_SHORT).show();
                            } else {
                                String postValue = postParameters.toString();
                                postValue += "#" + UtsApplication.getSharedData(getApplicationContext()).
                                        getStringVar(R.string.uPassCertNumber, "0")
                                        + "#" + UtsApplication.getSharedData(getApplicationContext()).
                                        getStringVar(R.string.rwalletMigrationFlag, "-1");

                                String finalPostValue = urlEncrypt(postValue, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

                                executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) +
                                        new Utils().getValueFromKey("enq_gst_fare", getString(R.string.appType)) +
                                        finalPostValue);
                            }
                        } else {
                            new DialogBox(this, getString(R.string.alert_title),
                                    getString(R.string.booking_not_allowed_alert), 'E').setmFinishFlag(false);
                        }
                    } else {
                        new CustomAlertDialog()
                                .createDialog(
                                        this,
                                        R.drawable.error_uts,
                                        getString(R.string.normal_booking_title_text),
                                        getString(R.string.internet_connection_alert),
                                        null,
                                        null,
                                        getString(R.string.ok_text),
                                        null, null,
                                        (view, dialog) -> {
                                            dialog.cancel();
                                            Intent returnIntent = new Intent();
                                            returnIntent.putExtra("returnValue", 1);
                                            setResult(1, returnIntent);
                                            finish();
                                        }, false, true
                                );
                    }
                }
            } else {
                // A total of zero gets its own message. Otherwise the validator's message is shown
                // as it is.
                if (noOfAdult + noOfChild == 0) {
                    new CustomAlertDialog()
                            .createDialog(this,
                                    R.drawable.error_uts,
                                    getString(R.string.normal_booking_title_text),
                                    getString(R.string.no_of_pasngr_cant_zero_alert),
                                    null,
                                    null,
                                    getString(R.string.ok_text),
                                    null, null,
                                    (view, dialog) -> dialog.cancel()
                                    , false, true);
                } else {
                    new CustomAlertDialog()
                            .createDialog(this, R.drawable.error_uts, getString(R.string.normal_booking_title_text),
                                    validInputs.second, null, null, getString(R.string.ok_text), null, null,
                                    (view, dialog) -> dialog.cancel(), false, true);
                }
            }
        } catch (Exception e) {
            // Any failure while reading spinners or building the request closes the screen without
            // a message.
            finish();
        }
    }

    /**
     * In advance mode, the ticket type list is replaced by a single "ADVANCE (A)" entry, whose
     * code parses to A with the same parenthesis rule, and that spinner is then disabled.
     */
    private void doSomethingIfAdvanceBooking() {
        initializeDatesLayout();
        if (AdvanceBooking.getInstance().isOptedForAdvance()) {
            List<String> ticketTypeList = new ArrayList<>();
            ticketTypeList.add("ADVANCE (A)");
            ArrayAdapter<String> dataAdapterTktType = new ArrayAdapter<>(this,
                    R.layout.simple_spinner_dropdown_item, ticketTypeList);
            mTicketTypeSpinner.setAdapter(dataAdapterTktType);

            disableSpinner(mTicketTypeSpinner, 2, this);
        }
    }

    /**
     * True when any one of the three journey-date radios is checked.
     */
    private boolean isDateSelected() {
        return mBinding.datesLayout.rbFirst.isChecked() || mBinding.datesLayout.rbSecond.isChecked() || mBinding.datesLayout.rbThird.isChecked();
    }

    /**
     * Shows the date heading only in advance mode, labels the three options with
     * DateUtil.getFormattedDate at offsets 1, 2 and 3 from now in "EEE, dd MMM" form, and makes
     * the three choices exclusive.
     */
    private void initializeDatesLayout() {
        if (AdvanceBooking.getInstance().isOptedForAdvance()) {
            mBinding.datesLayout.llHeadingDates.setVisibility(View.VISIBLE);
        } else {
            mBinding.datesLayout.llHeadingDates.setVisibility(View.GONE);
        }

        mBinding.datesLayout.tvFirst.setText(DateUtil.getFormattedDate(new Date(), 1, "EEE, dd MMM"));
        mBinding.datesLayout.tvSecond.setText(DateUtil.getFormattedDate(new Date(), 2, "EEE, dd MMM"));
        mBinding.datesLayout.tvThird.setText(DateUtil.getFormattedDate(new Date(), 3, "EEE, dd MMM"));

        // Row clicks and radios turning on both go through setChecked. Unchecking the other two
        // fires their listeners with false, which they ignore, and re-checking an already checked
        // radio fires nothing, so the calls do not loop.
        mBinding.datesLayout.llFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(true, false, false);
            }
        });
        mBinding.datesLayout.llSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(false, true, false);
            }
        });
        mBinding.datesLayout.llThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(false, false, true);
            }
        });
        mBinding.datesLayout.rbFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setChecked(true, false, false);
                }
            }
        });
        mBinding.datesLayout.rbSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setChecked(false, true, false);
                }
            }
        });
        mBinding.datesLayout.rbThird.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setChecked(false, false, true);
                }
            }
        });
    }

    /**
     * Sets all three radios at once, so exactly one stays checked when one argument is true.
     */
    private void setChecked(boolean first, boolean second, boolean third) {
        mBinding.datesLayout.rbFirst.setChecked(first);
        mBinding.datesLayout.rbSecond.setChecked(second);
        mBinding.datesLayout.rbThird.setChecked(third);
    }

    /**
     * Stores the source station's details locally, then sends
     * mobile#IMEI#appCode#sessionID#source#zone#destination#routeId#-1#suburbanFlag#J#combinationFlag#bookingMode,
     * encrypted, to the parameters endpoint. Source, destination and route ID are trimmed first.
     */
    private void callParamsService() {

        UtsApplication.getStationDbInstance(this).saveStationDetails(getIntent().getStringExtra("src_stn").trim());
        String postParameters = urlEncrypt(UtsApplication.getSharedData(getApplicationContext())
                .getStringVar(R.string.global_mobile_number) + "#" + UtsApplication.getSharedData(getApplicationContext()).getIMEI(0)
                + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode)
                + "#" + UtsApplication.getSharedData(NormalBooking1Activity.this).getIntVar(R.string.sessionID) + "#" +
                getIntent().getStringExtra("src_stn").trim() + "#" + UtsApplication
                .getSharedData(NormalBooking1Activity.this)
                .getStringVar(R.string.station_zone, UtsApplication
                        .getSharedData(NormalBooking1Activity.this)
                        .getStringVar(R.string.defZone)) + "#" +
                getIntent().getStringExtra("dstn_stn").trim() + "#" +
                routeData.getRouteId().trim() + "#-1#" +
                routeData.getSuburbanFlag() + "#J#" +
                routeData.getCombinationFlag() + "#"
                + UtsApplication.getSharedData(this).getBookingMode(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
        // Routes the reply to the branch that builds the spinners through doAfterParamCall.
        wsFlag = 3;
        executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) +
                new Utils().getValueFromKey("enquiryParameters", getString(R.string.appType)) +
                postParameters);
    }


    /**
     * Sets both GST fields to a single space. The request builders append them as they are when
     * the GST layout is hidden or a box is empty, so those slots carry a space.
     */
    private void initializeGSTIN() {
        GSTPassengerName = " ";
        GSTIN = " ";
    }


    /**
     * A ViewStub removes itself from the layout when inflated, so a second call would find no
     * vsHeader. This can therefore run at most once per content view.
     */
    public void setHeader(String header) {
        TextView txt_Title;

        ViewStub vs = findViewById(R.id.vsHeader);
        View view = vs.inflate();
        txt_Title = view.findViewById(R.id.txtHeading);
        txt_Title.setTextSize(19);

        txt_Title.setText(header);
        txt_Title.setSelected(true);
    }

    /**
     * Same single-use ViewStub rule as setHeader, applied to vsFooter.
     */
    public void setFooter(String value) {
        TextView txt_footer;

        ViewStub vs = findViewById(R.id.vsFooter);
        View view = vs.inflate();
        txt_footer = view.findViewById(R.id.txtFooter);
        txt_footer.setTextSize(15);

        txt_footer.setText(value);
        txt_footer.setSelected(true);
    }

    @Override
    public void getGPSStatus(IntentSenderRequest resolvableApiException) {
        // Starts the location-settings resolution under request code 1. The default branch of
        // onRegisteredActivityResult skips that code.
        launcherGPS.launch(resolvableApiException);
    }

    @Override
    public void getLocation(Location location, String locationFlag) {
        // Treats each fix as final: updates from both location sources are stopped before it is
        // used, and failures are only logged.
        try {
            AsyncTaskLocation.setResetFlag(1);

            getCurrentLocation.stopUpdates();
            try {
                getLocationOnlyGPS.unregisterAllListeners();
            } catch (Exception e) {
                Timber.d("NormalBooking1Activity : " + e.getMessage());
            }
            if (location != null) {
                // Only the fine-location flag runs the QR distance check, and only while a QR
                // ticket is in progress.
                if (locationFlag.equals(getString(R.string.FINE_LOCATION_STATION_FILTERING))) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    double accuracy = location.getAccuracy();
                    double speed = location.getSpeed();
                    if (UtsApplication.getSharedData(this).getQRTktFlag()) {
                        // distanceBetween writes metres into results[0]. The stored QR location is
                        // a JSON array of latitude then longitude as strings.
                        float[] results = new float[3];
                        JSONArray json = UtsApplication.getSharedData(this).getQRLocation();
                        Location.distanceBetween(latitude, longitude, Double.valueOf(json.getString(0)),
                                Double.valueOf(json.getString(1)), results);
                        // Example with the defaults: a fix 850 m from the scanned point at 1.2 m/s
                        // passes (850 < 1000 and 1.2 <= 3) and switches the booking mode to 4. A
                        // fix 1200 m away opens the dialog, whose finish flag closes the screen.
                        if (results[0] < Double.parseDouble(UtsApplication.getSharedData(getApplicationContext())
                                .getStringVar(R.string.maxQRBookDistance, "1000")) && speed <= Double
                                .parseDouble(UtsApplication.getSharedData(getApplicationContext())
                                        .getStringVar(R.string.maxQRSpeed, "3"))) {
                            UtsApplication.getSharedData(getApplicationContext()).setBookingMode(4);// QR TICKET Booking
                            UtsApplication.getSharedData(this).saveLocationAfterQR(String.valueOf(latitude),
                                    String.valueOf(longitude), String.valueOf(accuracy), true);
                        } else {
                            new DialogBox(this, getString(R.string.qr_tkt_title_text),
                                    getString(R.string.it_seems_that_u_r_away_from_tkt_booking_station), 'C')
                                    .setmFinishFlag(true);
                        }
                    }
                } else if (locationFlag.equals(getString(R.string.HAS_FAKE_LOCATION))) {
                    // A fix marked as mock location brings up the dialog pointing the user to
                    // settings.
                    HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R
                                    .string.mock_location_enabled_text), getString(R.string.go_to_settings_text),
                            "", 3, this);
                }
            }
        } catch (Exception e) {
            Timber.d("NormalBooking1Activity : " + e.getMessage());
        }

    }

    @Override
    public void onSuccessResponse(String o) {
        // The progress dialog from preExecute is dismissed before the reply is parsed, whichever
        // branch follows.
        dismissDialog();

        try {
            JSONObject json = new JSONObject(o);
            int respCode = json.getInt("respCode");
            String respMessage = json.getString("respMessage");
            String postParameters;
            // Success requires respCode 0 and respMessage equal to "success" ignoring case. Any
            // other pair shows respMessage in the else branch.
            if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                try {
                    // Fare reply: copies the request choices and the reply values into extras for
                    // BookJrnyTicketActivity.
                    if (wsFlag == 1) {
                        // Two fixed decimals with a US separator: a fare of 15 shows as "15.00"
                        // and 7.5 as "7.50".
                        DecimalFormat decim = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                        Intent datatoNBActivity1 = new Intent(this, BookJrnyTicketActivity.class);
                        Intent intent = getIntent();
                        datatoNBActivity1.putExtra("src", intent.getStringExtra("src_stn"));
                        datatoNBActivity1.putExtra("dstn", intent.getStringExtra("dstn_stn"));
                        datatoNBActivity1.putExtra("via", intent.getStringExtra("via"));
                        datatoNBActivity1.putExtra("routeid", intent.getStringExtra("RouteId"));
                        datatoNBActivity1.putExtra("class", mTicketClassSpinner.getSelectedItem().toString()
                                .substring(mTicketClassSpinner.getSelectedItem().toString()
                                        .indexOf("(") + 1, mTicketClassSpinner.getSelectedItem().toString().length() - 1));
                        datatoNBActivity1.putExtra("traintype", mTrainTypeSpinner.getSelectedItem().toString().substring(mTrainTypeSpinner.getSelectedItem().toString()
                                .indexOf("(") + 1, mTrainTypeSpinner.getSelectedItem().toString().length() - 1));
                        datatoNBActivity1.putExtra("tkttype", mTicketTypeSpinner.getSelectedItem().toString().substring(mTicketTypeSpinner.getSelectedItem().toString()
                                .indexOf("(") + 1, mTicketTypeSpinner.getSelectedItem().toString().length() - 1));
                        String noOfMen = mAdultSpinner.getSelectedItem().toString().substring(mAdultSpinner.getSelectedItem().toString()
                                .indexOf("(") + 1, mAdultSpinner.getSelectedItem().toString().length() - 1);
                        datatoNBActivity1.putExtra("adult", noOfMen);
                        datatoNBActivity1.putExtra("child", mChildSpinner.getSelectedItem().toString().substring(mChildSpinner.getSelectedItem().toString()
                                .indexOf("(") + 1, mChildSpinner.getSelectedItem().toString().length() - 1));
                        datatoNBActivity1.putExtra("fare", decim.format(json.get("fare")));
                        datatoNBActivity1.putExtra("gpsDistanceThreshold", json.getString("gpsDistanceThreshold"));
                        datatoNBActivity1.putExtra("confirmMsg", json.getString("confirmMsg"));
                        datatoNBActivity1.putExtra("jrnyCommString", json.getString("jrnyCommString"));

                        // Paper limits and wallet parameters from this reply are saved for later
                        // screens before the next screen opens.
                        Util.savePaperLimitValues(this, json);
                        saveRWalletParameters(this, json);

                        // The raw fare string, not the formatted one, is kept for the numeric
                        // balance comparison.
                        mFare = json.getString("fare");
                        // The balance extra and mCurrentBalance are set only for a logged-in user,
                        // which is also the first condition of the low-balance check.
                        if (isLoggedIn(this)) {
                            mCurrentBalance = json.getString("currentBalance");
                            datatoNBActivity1.putExtra("balance", decim.format(json.get("currentBalance")));
                        }

                        datatoNBActivity1.putExtra("srcname", intent.getStringExtra("srcname"));
                        datatoNBActivity1.putExtra("dstnname", intent.getStringExtra("dstnname"));
                        datatoNBActivity1.putExtra("UTSTKTTYPE", intent.getStringExtra("UTSTKTTYPE"));

                        datatoNBActivity1.putExtra(getString(R.string.gst_psn_name), GSTPassengerName);
                        datatoNBActivity1.putExtra(getString(R.string.gstinNumber), GSTIN);
                        // The whole reply is also parsed with Gson into JourneyFare and passed as
                        // a Parcelable extra.
                        datatoNBActivity1.putExtra(BookJrnyTicketActivity.TKT_BOOK_STATUS_KEY, json.getInt("ticketBookStatus"));
                        datatoNBActivity1.putExtra(BookJrnyTicketActivity.EXTRA_JOURNEY_FARE, (Parcelable) new Gson().fromJson(o,
                                JourneyFare.class));

                        int selectedSpinnerItemPosition = mConcessionTypeSpinner.getSelectedItemPosition();
                        // For any chosen concession, e-pass included, the code and a
                        // senior-citizen flag are passed on. With 2 adults the men/women string is
                        // "#2#0#" for SRCTZN, "#0#2#" for SRCTZW and "#0#0#" otherwise.
                        if (selectedSpinnerItemPosition > 0) {
                            String concessionCode = mConcessionTypeSpinner.getItemAtPosition(selectedSpinnerItemPosition).toString()
                                    .substring(mConcessionTypeSpinner
                                            .getItemAtPosition(selectedSpinnerItemPosition).toString().lastIndexOf("-") + 1).trim();
                            datatoNBActivity1.putExtra(BookJrnyTicketActivity.CONCESSION_CODE, concessionCode);
                            datatoNBActivity1.putExtra("IS_SENIOR_CITIZEN_BOOKING", true);
                            postParameters = "#";
                            if (concessionCode.equals("SRCTZN")) {
                                postParameters += noOfMen + "#0#";
                            } else if (concessionCode.equals("SRCTZW")) {
                                postParameters += "0#" + noOfMen + "#";
                            } else {
                                postParameters += "0#0#";
                            }
                            datatoNBActivity1.putExtra("SENIOR_CITIZEN_MEN_WOMEN", postParameters);
                        }
                        // When the wallet is short, the dialog takes over and launches the next
                        // screen only if the user picks another payment option.
                        if (!isSomeThingRequiredForLowBalance(mFare, mCurrentBalance, datatoNBActivity1)) {
                            datatoNBActivity1.putExtra("paytype", HelpingClass.getPaymentSpinnerItem(mPayTypeSpinner, NormalBooking1Activity.this));
                            launcherRcFour.launch(datatoNBActivity1);
                        }

                    } else if (wsFlag == 2) {
                        // The icardFlag is stored. Value 3 leads to the e-pass OTP dialog, and any
                        // other value to the concession terms dialog.
                        UtsApplication.getSharedData(this).saveVariable(R.string.idCardFlag, json.getString("icardFlag"));
                        if (json.getInt("icardFlag") == 3) {
                            validateEPass(json);
                        } else {
                            showDialogPrompt(json);
                        }
                    } else if (wsFlag == 3) {
                        ((UtsApplication) getApplication()).setAvailableTerminal(json.getInt("availableTerminal"));
                        ((UtsApplication) getApplication()).setAllowPayModes(json.optString("allowPayModes"));
                        // Stores the server's default ticket inputs, then reads the allowed types.
                        // An empty list ends the screen through the dialog with result 1.
                        Util.saveTicketDefaultInputs(json.getJSONArray("defaultTktValues"), this);
                        Timber.d(json.getJSONArray("allowedTypes").toString());
                        List<AllowedType> allowedTypes = getAllowedTypes(json.optJSONArray("allowedTypes"));
                        if (allowedTypes.size() == 0) {
                            new CustomAlertDialog()
                                    .createDialog(
                                            this,
                                            R.drawable.error_uts,
                                            getString(R.string.alert_title),
                                            getString(R.string.booking_not_allowed_alert),
                                            null,
                                            null,
                                            getString(R.string.ok_text),
                                            null, null,
                                            (view, dialog) -> {
                                                dialog.cancel();
                                                Intent returnIntent = new Intent();
                                                returnIntent.putExtra("returnValue", 1);
                                                setResult(1, returnIntent);
                                                finish();
                                            }, false, true
                                    );
                        } else {
                            // doAfterParamCall must create the adapters before
                            // setupForNormalBooking acts on the three spinners.
                            doAfterParamCall(allowedTypes, json.optString("defaultTrainType") );
                            setupForNormalBooking(mTicketClassSpinner, mTrainTypeSpinner, mTicketTypeSpinner, allowedTypes);
                            // Stored both in the field and in shared data as a string.
                            mUPassFlag = json.getInt("upassFlag");
                            UtsApplication.getSharedData(this).saveVariable(R.string.uPassFlag, String.valueOf(mUPassFlag));
                            // The senior-citizen checkbox is offered only when jrnyConcessionFlag
                            // is 1.
                            if (json.getInt("jrnyConcessionFlag") == 1) {
                                mCheckBoxSCConcession.setVisibility(View.VISIBLE);
                            } else {
                                mCheckBoxSCConcession.setVisibility(View.GONE);
                            }
                            // With upassFlag 1, tapping the beneficiary field opens
                            // TravelPassActivity, and the picked pass's ID is written back in
                            // onRegisteredActivityResult.
                            if(mUPassFlag == 1){
                                mBinding.tilBen.setVisibility(View.VISIBLE);
                                mBinding.benIDEt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(NormalBooking1Activity.this, TravelPassActivity.class);
                                        launcherRCTravelPass.launch(intent);
                                    }
                                });
                            } else {
                                mBinding.tilBen.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Missing keys or bad spinner labels in a success reply close the screen
                    // without a message.
                    finish();
                }
            } else {
                // Shows the server message. The result is set to 1, but the screen stays open.
                // After a failed concession validation (wsFlag 2), the box is unchecked, which
                // also clears and hides the concession spinner.
                new CustomAlertDialog().createDialog(this, R.drawable.error_uts,
                        getString(R.string.normal_booking_title_text),
                        respMessage, null, null, getString(R.string.ok_text), null, null,
                        (view, dialog) -> {
                            dialog.cancel();
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("returnValue", 1);
                            setResult(1, returnIntent);
                            if (wsFlag == 2)
                                mCheckBoxSCConcession.setChecked(false);
                        }, false, true);
            }
        } catch (Exception e) {
            // A reply that is not JSON, or has no respCode or respMessage, gets a generic error
            // dialog that finishes the activity.
            new DialogBox(this, getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }

    }

    private void validateEPass(JSONObject json) {
        // The dialog cannot be cancelled by back or outside taps, so only its two buttons close
        // it.
        LayoutEpassValDialogBinding epassValDialogBinding =
                DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.layout_epass_val_dialog, null, false));
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(epassValDialogBinding.getRoot());
        String concessionCode = mConcessionTypeSpinner.getSelectedItem().toString();

        epassValDialogBinding.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Despite its name, sTrainNumber holds the pass number typed into the dialog.
                String sTrainNumber = "";
                String sOtp = "";
                if (epassValDialogBinding.editTextPassNumber.getText() != null) {
                    sTrainNumber = epassValDialogBinding.editTextPassNumber.getText().toString();
                }
                if (epassValDialogBinding.editTextOTP.getText() != null) {
                    sOtp = epassValDialogBinding.editTextOTP.getText().toString();
                }
                // An empty pass number is reported first, then an empty OTP. Only when both are
                // filled does validation start, and the dialog stays open meanwhile.
                if (TextUtils.isEmpty(sTrainNumber)) {
                    epassValDialogBinding.inputLayoutPassNumber.setErrorEnabled(true);
                    epassValDialogBinding.inputLayoutPassNumber.setError(getString(R.string.enter_valid_pass_number));
                    epassValDialogBinding.inputLayoutPassNumber.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.dark_red)));
                    HelpingClass.makeToast(NormalBooking1Activity.this, getString(R.string.enter_valid_pass_number), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(sOtp)) {
                    epassValDialogBinding.inputLayoutOTP.setErrorEnabled(true);
                    epassValDialogBinding.inputLayoutOTP.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.dark_red)));
                    epassValDialogBinding.inputLayoutOTP.setError(getString(R.string.enter_valid_otp));
                    HelpingClass.makeToast(NormalBooking1Activity.this, getString(R.string.enter_valid_otp), Toast.LENGTH_SHORT).show();

                } else {
                    callForPassValidation(epassValDialogBinding, dialog);
                }
            }
        });

        // Declining removes the concession: the child spinner is re-enabled and the box unchecked.
        epassValDialogBinding.declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                setSpinnerEnabled(mChildSpinner, true, NormalBooking1Activity.this);
                mCheckBoxSCConcession.setChecked(false);
            }
        });
        // Showing a dialog for an activity that is finishing can fail with a bad window token,
        // hence the check.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void callForPassValidation(LayoutEpassValDialogBinding epassValDialogBinding, Dialog dialog) {
        // Maps the train type code for the pass service. The checks run in order: "M/E" becomes
        // EXP, otherwise any "S" becomes SUP, otherwise any "O" becomes ORD, and anything else is
        // sent unchanged. So a code such as "M/E" never reaches the "S" test.
        String trainType = mTrainTypeSpinner.getSelectedItem().toString().substring(mTrainTypeSpinner.getSelectedItem().toString()
                .indexOf("(") + 1, mTrainTypeSpinner.getSelectedItem().toString().length() - 1);
        if (trainType.contains("M/E")) {
            trainType = "EXP";
        } else if (trainType.contains("S")) {
            trainType = "SUP";
        } else if (trainType.contains("O")) {
            trainType = "ORD";
        }

        String classCode = mTicketClassSpinner.getSelectedItem().toString()
                .substring(mTicketClassSpinner.getSelectedItem().toString()
                        .indexOf("(") + 1, mTicketClassSpinner.getSelectedItem().toString().length() - 1);

        // Counts are parsed as bytes, and the total is their sum cast back to byte.
        byte adult_both = Byte.parseByte(mAdultSpinner.getSelectedItem().toString()
                .substring(mAdultSpinner.getSelectedItem().toString()
                        .indexOf("(") + 1, mAdultSpinner.getSelectedItem().toString().length() - 1));

        byte child_both = Byte.parseByte(mChildSpinner.getSelectedItem().toString()
                .substring(mChildSpinner.getSelectedItem().toString()
                        .indexOf("(") + 1, mChildSpinner.getSelectedItem().toString().length() - 1));
        // Combines the route extras (source, destination, via and the distance parsed as a float),
        // the current date in dd/MM/yyyy and time in dd/MM/yyyy HH:mm, the class and counts, and
        // the pass number parsed as a long with the trimmed OTP.
        mPassValidationInput = new PassUTSValidationInput(APP_CODE, trainType, getIntent().getStringExtra("src_stn"),
                getIntent().getStringExtra("dstn_stn"), HelpingClass.getCurrentTime("dd/MM/yyyy"),
                HelpingClass.getCurrentTime("dd/MM/yyyy HH:mm"), classCode, (byte) (adult_both + child_both), adult_both,
                child_both, getIntent().getStringExtra("via"), Float.parseFloat(Objects.requireNonNull(getIntent().getStringExtra("distance"))),
                Long.parseLong(Objects.requireNonNull(epassValDialogBinding.editTextPassNumber.getText()).toString().trim()),
                Objects.requireNonNull(epassValDialogBinding.editTextOTP.getText()).toString().trim());

        // The request body is saved before the call is made.
        UtsApplication.getSharedData(this).saveVariable(R.string.passValidationInput, mPassValidationInput.getInput());
        // The spinner in the dialog shows while the call runs. Every callback path below hides it
        // again.
        epassValDialogBinding.progressCircular.setVisibility(View.VISIBLE);
        HelpingClass.hideKeyboard(this);
        try {
            // Asynchronous Retrofit call with an endpoint and an authorization value looked up by
            // key. On Android, Retrofit delivers these callbacks on the main thread, so they can
            // touch views directly.
            ApiUtils.getPassValidationService()
                    .callPassValidation(new Utils().getValueFromKey("hrms_pass_validation", getString(R.string.appType)),
                    mPassValidationInput.getInput(), new Utils()
                            .getValueFromKey("hrms_authorization", getString(R.string.appType))).enqueue(
                    new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            epassValDialogBinding.progressCircular.setVisibility(View.GONE);
                            Gson gson;
                            Toast toast;
                            // A non-2xx response is treated the same as a network failure: a
                            // toast, the dialog closed and the concession undone.
                            if (response.isSuccessful()) {
                                gson = new Gson();
                                mPassValidationOutput = gson.fromJson(response.body(),
                                        PassValidationOutput.class);
                                // Flag "Y" means the pass is valid. Any other flag shows the
                                // service message and leaves the dialog open for another try.
                                if (mPassValidationOutput.getFlag().equals("Y")) {

                                    // Pass type PTO requires the EPTORD concession, and every
                                    // other pass type requires EPPASS. A mismatch closes the
                                    // dialog and undoes the concession.
                                    String selectedConcessionCode = mConcessionTypeSpinner.getSelectedItem().toString();
                                    if (mPassValidationOutput.getPassType().equals("PTO")) {
                                        if (!selectedConcessionCode.contains("EPTORD")) {
                                            toast = HelpingClass.makeToast(NormalBooking1Activity.this, getString(R.string.select_valid_concession_code_to_proceed_further),
                                                    Toast.LENGTH_SHORT);
                                            HelpingClass.setGravity(Gravity.CENTER, 0, 0, toast);
                                            toast.show();
                                            dialog.cancel();
                                            mCheckBoxSCConcession.setChecked(false);
                                            return;
                                        }
                                    } else if (!selectedConcessionCode.contains("EPPASS")) {
                                        toast = HelpingClass.makeToast(NormalBooking1Activity.this, getString(R.string.select_valid_concession_code_to_proceed_further),
                                                Toast.LENGTH_SHORT);
                                        HelpingClass.setGravity(Gravity.CENTER, 0, 0, toast);
                                        toast.show();
                                        dialog.cancel();
                                        mCheckBoxSCConcession.setChecked(false);
                                        return;
                                    }

                                    // The pass is accepted: the reply is stored and every option
                                    // is locked so the request cannot drift from what was
                                    // validated.
                                    dialog.cancel();
                                    UtsApplication.getSharedData(NormalBooking1Activity.this).saveVariable(R.string.passValidationOutput, response.body());
                                    setAllOptionsEnabled(false);
                                    // A positive payment value re-enables only the pay type
                                    // spinner, so the user chooses how to pay and presses Get
                                    // Fare. Zero or less sends the fare request at once through
                                    // workDoneOnButtonClick.
                                    if (mPassValidationOutput.getPaymentValue() > 0) {
                                        setSpinnerEnabled(mPayTypeSpinner, true, NormalBooking1Activity.this);
                                    } else {
                                        setSpinnerEnabled(mPayTypeSpinner, false, NormalBooking1Activity.this);
                                        workDoneOnButtonClick();
                                    }
                                } else {
                                    toast = HelpingClass.makeToast(NormalBooking1Activity.this, mPassValidationOutput.getMessage(), Toast.LENGTH_SHORT);
                                    HelpingClass.setGravity(Gravity.CENTER, 0, 0, toast);
                                    toast.show();
                                }
                            } else {
                                // Same undo as the other failure paths: toast, close the dialog,
                                // uncheck the concession box.
                                HelpingClass.makeToast(NormalBooking1Activity.this, R.string.something_went_wrong_alert_text, Toast.LENGTH_SHORT).show();
                                dialog.cancel();
                                mCheckBoxSCConcession.setChecked(false);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            epassValDialogBinding.progressCircular.setVisibility(View.GONE);
                            HelpingClass.makeToast(NormalBooking1Activity.this, R.string.something_went_wrong_alert_text, Toast.LENGTH_SHORT).show();
                            dialog.cancel();
                            mCheckBoxSCConcession.setChecked(false);
                        }
                    }
            );

        } catch (Exception e) {
            // Errors thrown while setting up the call are handled like a failed call.
            Timber.d(e);
            epassValDialogBinding.progressCircular.setVisibility(View.GONE);
            HelpingClass.makeToast(this, R.string.something_went_wrong_alert_text, Toast.LENGTH_SHORT).show();
            dialog.cancel();
            mCheckBoxSCConcession.setChecked(false);
        }
    }

    /**
     * Switches all seven spinners and the concession checkbox together. Only the validated e-pass
     * path calls it, with false.
     */
    private void setAllOptionsEnabled(boolean enable) {
        setSpinnerEnabled(mAdultSpinner, enable, this);
        setSpinnerEnabled(mChildSpinner, enable, this);
        setSpinnerEnabled(mTicketTypeSpinner, enable, this);
        setSpinnerEnabled(mTrainTypeSpinner, enable, this);
        setSpinnerEnabled(mTicketClassSpinner, enable, this);
        setSpinnerEnabled(mPayTypeSpinner, enable, this);
        setSpinnerEnabled(mConcessionTypeSpinner, enable, this);
        mCheckBoxSCConcession.setEnabled(enable);
    }

    @Override
    public void onFailureResponse(int errorCode, String message) {
        dismissDialog();

        // 401 means the session has expired. Confirming returns the user to the main menu through
        // startMainMenuOnSessionExpire.
        if (errorCode == 401) {
            new CustomAlertDialog()
                    .createDialog(
                            this,
                            null,
                            getString(R.string.normal_booking_title_text),
                            getString(R.string.session_expired_alert),
                            null,
                            null,
                            getString(R.string.ok_text),
                            null, null,
                            (view, dialog) -> {
                                dialog.cancel();
                                startMainMenuOnSessionExpire(this);
                            }, false, true);
        } else if (errorCode / 100 == 5) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("returnValue", 1);
            setResult(1, returnIntent);
            new DialogBox(this, getString(R.string.alert_title),
                    getString(R.string.server_error) + " (" + TokenCall.getErrorCode(errorCode) + ")", 'E')
                    .setmFinishFlag(true);
        } else {
            // Any other code is reported as a connection error. Both this path and the 5xx one set
            // result 1 and finish through the dialog's finish flag.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("returnValue", 1);
            setResult(1, returnIntent);
            new DialogBox(this, getString(R.string.alert_title), getString(R
                    .string.err_in_conn_pls_try_later_text), 'E').setmFinishFlag(true);
        }
    }

    @Override
    public void preExecute() {
        super.preExecute();

        // The parent's preExecute runs first, then the progress display that onSuccessResponse and
        // onFailureResponse dismiss.
        showProgressBar();
    }


    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RC_TRAVEL_PASS:
                // Fills the beneficiary field from the chosen pass. A cancelled pick leaves the
                // field as it was.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    UPass uPass = data.getParcelableExtra("U_PASS");
                    mBinding.benIDEt.setText(uPass.getBeneficiaryId());
                }
                break;

            default:
                // Covers the booking (4) and wallet recharge (101) screens, and skips the GPS
                // resolution code 1. When either screen returns resultCode 1 with returnValue 1
                // (the extra defaults to 2 if missing), the same result is passed up and this
                // screen finishes.
                if (requestCode != 1 && resultCode == 1 && data != null) {
                    int aValue = data.getIntExtra("returnValue", 2);
                    if (aValue == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("returnValue", 1);
                        setResult(1, intent);
                        finish();
                    }
                }
        }
    }

    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     * <p>
     * <p>
     * A single tracker is usually enough for most purposes. In case you do need multiple trackers,
     * storing them all in Application object helps ensure that they are created only
     * once per application instance.
     */
    public enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
        GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
        ECOMMERCE_TRACKER // Tracker used for eCommerce.
    }

    /**
     * Creates a tracker the first time each name is asked for and returns the cached one
     * afterwards. APP_TRACKER uses PROPERTY_ID, and the other two names use XML configurations.
     * Locking on this keeps two threads from creating the same tracker twice.
     */
    Tracker getTracker(TrackerName trackerId) {
        synchronized (this) {
            if (!mTrackers.containsKey(trackerId)) {

                GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
                Tracker t;
                if (trackerId == TrackerName.APP_TRACKER) {
                    t = analytics.newTracker(PROPERTY_ID);
                } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                    t = analytics.newTracker(R.xml.global_tracker);
                } else {
                    t = analytics.newTracker(R.xml.ecommerce_tracker);
                }

                mTrackers.put(trackerId, t);

            }
            return mTrackers.get(trackerId);
        }
    }

    private boolean isSomeThingRequiredForLowBalance(String mFare, String mCurrentBalance, final Intent datatoNBActivity) {
        // Short-circuit order matters: mCurrentBalance is set only for logged-in users, and the
        // login test comes first. The selected item must equal "RWALLET" exactly, so the check
        // depends on the wallet resource's text. Example: fare "25" and balance "10.5" gives 25 >
        // 10.5, so the dialog shows and true is returned.
        if (isLoggedIn(this) && mPayTypeSpinner.getSelectedItem().equals("RWALLET") && Double.parseDouble(mFare) > Double.parseDouble(mCurrentBalance)) {
            final Dialog d = new Dialog(NormalBooking1Activity.this);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.setContentView(R.layout.wallet_dialog);
            TextView tv_rwall = d.findViewById(R.id.textView_lowbal);
            // BigDecimal prints the strings as the server sent them, with no binary float
            // rounding: "10.5" stays "10.5".
            tv_rwall.setText(String.format(Locale.US, "%s%s/-", getString(R.string.rwallet_balance_text), new BigDecimal(mCurrentBalance)));
            tv_rwall = d.findViewById(R.id.textView_lowbal_fare);
            tv_rwall.setText(String.format(Locale.US, "%s%s/-", getString(R.string.fare_text), new BigDecimal(mFare)));
            View btn_rech = d.findViewById(R.id.btn_rech_rwallet);
            View btn_other = d.findViewById(R.id.btn_other_payments);
            // Switches to the second payment entry, rewrites the paytype extra to match, and then
            // launches the booking screen that was held back.
            btn_other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPayTypeSpinner.setSelection(1);
                    datatoNBActivity.putExtra("paytype", HelpingClass.getPaymentSpinnerItem(mPayTypeSpinner, NormalBooking1Activity.this));
                    d.cancel();
                    launcherRcFour.launch(datatoNBActivity);
                }
            });
            // Opens the wallet recharge web view with flag 4 and the caller's pwd extra. The
            // booking screen is not launched from here, so the fare must be requested again
            // afterwards.
            btn_rech.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isConnected(NormalBooking1Activity.this)) {
                        Intent walletrecharge_inbook = new Intent(NormalBooking1Activity.this, WebViewCallsActivity.class);
                        walletrecharge_inbook.putExtra("flag", 4);
                        walletrecharge_inbook.putExtra("pwd", NormalBooking1Activity.this.getIntent().getStringExtra("pwd"));
                        launcherRcRWalletRecharge.launch(walletrecharge_inbook);
                    } else {
                        new DialogBox(NormalBooking1Activity.this, getString(R.string.no_internet_title_text),
                                getString(R.string.internet_connection_alert), 'P');
                    }
                    d.cancel();
                }
            });
            if (!isFinishing()) {
                d.show();
            }
            // True tells the caller the launch is now up to the dialog and it must not start the
            // next screen itself.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Senior-citizen terms dialog shown after the concession validation reply. The note text is
     * picked by code (SRCTZN, SRCTZW or other) and carries the server's minAge.
     */
    private void showDialogPrompt(JSONObject json) throws JSONException {
        final Dialog d = new Dialog(NormalBooking1Activity.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(false);
        d.setContentView(R.layout.concession_dialog);
        String minAge = json.getString("minAge");
        String spinnerValue = mConcessionTypeSpinner.getSelectedItem().toString();
        String noteString1;

        if (spinnerValue.contains("SRCTZN")) {
            noteString1 = getString(R.string.nw_note1_one, minAge);
        } else if (spinnerValue.contains("SRCTZW")) {
            noteString1 = getString(R.string.nw_note1_two, minAge);
        } else {
            noteString1 = getString(R.string.nw_note1_three, minAge);
        }
        TextView accept_dialog_message = d.findViewById(R.id.note1);
        accept_dialog_message.setText(noteString1);

        CheckBox checkBoxSRCTZ = d.findViewById(R.id.checkBoxSCConcession);

        d.findViewById(R.id.accept_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selected children close the dialog with a toast. An unticked terms box keeps it
                // open with an error. Otherwise it closes. In all three cases the lines after this
                // block reset the child spinner to its first entry and disable it.
                if (mChildSpinner.getSelectedItemPosition() > 0) {
                    HelpingClass.makeToast(NormalBooking1Activity.this, getString(R.string.child_passengers_not_allowed), Toast.LENGTH_SHORT).show();
                    d.cancel();
                } else if (!checkBoxSRCTZ.isChecked()) {
                    checkBoxSRCTZ.setError(getString(R.string.pls_accet_terms_and_conditions));
                    checkBoxSRCTZ.requestFocus();
                } else {

                    d.cancel();
                }
                adp = new ArrayAdapter<>(NormalBooking1Activity.this, R.layout.simple_spinner_dropdown_item,
                        Arrays.asList(getResources().getStringArray(R.array.no_0f_passengers)));
                mChildSpinner.setAdapter(adp);
                mChildSpinner.setSelection(0);
                setSpinnerEnabled(mChildSpinner, false, NormalBooking1Activity.this);
            }
        });

        // Declining drops the concession the same way as in the e-pass dialog: the child spinner
        // is re-enabled and the box unchecked.
        d.findViewById(R.id.decline_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.cancel();
                setSpinnerEnabled(mChildSpinner, true, NormalBooking1Activity.this);
                mCheckBoxSCConcession.setChecked(false);
            }
        });
        if (!isFinishing()) {
            d.show();
        }
    }
}
