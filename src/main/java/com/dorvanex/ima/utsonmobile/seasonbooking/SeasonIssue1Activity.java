/*
 * onCreate reads the route from intent extras, fills the saved passenger details and starts two
 * requests: route parameters and ID card types. Each request goes through execute with a tag, and
 * getResponseFromService routes the reply by that tag. The parameters reply fills the spinners, a
 * concession choice triggers a validation request, and the fare reply opens the booking screen.
 * The address, travel pass and booking screens answer through onRegisteredActivityResult. The
 * address fields, mIdTypeIds and mValConcOutput carry state between these steps.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityStIssue1Binding;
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
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.ValConcOutput;
import com.dorvanex.ima.utsonmobile.routes.model.AllowedType;
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.TravelPassActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model.UPass;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.getAllClassCodes;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.getAllTicketTypeCodes;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.getAllowedTrains;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.getAllowedTypes;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.setDefaultTrainType;
import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.setupForSeasonIssueBooking;
import static com.dorvanex.uts.generalclasses.UtilFileKt.saveRWalletParameters;

/**
 * Second step of a season ticket issue: on the route chosen before, the passenger picks train
 * type, class and duration, enters name, date of birth, gender, ID card and address (and a
 * concession or travel pass where the route allows), and gets the fare. The fare reply opens
 * BookSeasonTicketActivity, which books and pays.
 */
public class SeasonIssue1Activity extends PermissionReqActivity implements InterFaceClass.webServiceCallBack, ActivityResultListener {

    /**
     * Request codes handed to registerActivityForResult and given back to
     * onRegisteredActivityResult. The booking result is matched there by its result code, not by
     * RC_BOOK.
     */
    private static final int RC_BOOK = 1;
    private static final int RC_ADDRESS = 2;
    private static final int RC_TRAVEL_PASS = 400;

    /** Request tags echoed back by the web service task. */
    private static final String WS_PARAMS = "1";
    /**
     * Each tag must be unique, because getResponseFromService decides what a reply is only by
     * comparing extras with these tags.
     */
    private static final String WS_ID_TYPES = "2";
    private static final String WS_CONCESSION = "3";
    private static final String WS_FARE = "4";

    /**
     * Created as field initializers, so the launchers exist before onCreate runs.
     */
    private final ActivityResultLauncher<Intent> launcherBook = registerActivityForResult(RC_BOOK, this);
    private final ActivityResultLauncher<Intent> launcherAddress = registerActivityForResult(RC_ADDRESS, this);
    private final ActivityResultLauncher<Intent> launcherTravelPass = registerActivityForResult(RC_TRAVEL_PASS, this);

    private ActivityStIssue1Binding mBinding;
    private RouteGS mRoute;
    /**
     * The first leg of the route. The suffix 1 and 2 groups below are the second and third legs,
     * set to " " when not sent.
     */
    private String mSrcCode, mDstnCode, mSrcName, mDstnName;
    private String mSrcCode1, mDstnCode1, mSrcName1, mDstnName1;
    private String mSrcCode2, mDstnCode2, mSrcName2, mDstnName2;
    private String mClusterID, mVia, mRouteID, mTicketType;
    /**
     * These start as " ", so the address check in callFareService fails until EditAddressActivity
     * returns a result.
     */
    private String mAddress1 = " ", mAddress2 = " ", mAddress3 = " ", mPinCode = " ";
    /**
     * Runs parallel to the items of idCardTypeSpinner1: the id at index i belongs to the name at
     * position i.
     */
    private final List<Integer> mIdTypeIds = new ArrayList<>();
    /**
     * Null until a concession validation succeeds. It is cleared again whenever the concession
     * checkbox changes.
     */
    private ValConcOutput mValConcOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_st_issue1);
        HelpingClass.setHeader(getString(R.string.header_text), this);
        mBinding.progressBarLayout.progressBarLayout.setVisibility(View.GONE);

        Intent intent = getIntent();
        mRoute = intent.getParcelableExtra("ROUTE_GS");
        // With no route, nothing below can build a request, so the screen closes and returns at
        // once.
        if (mRoute == null) {
            HelpingClass.makeToast(this, R.string.something_went_wrong_alert_text, 0).show();
            finish();
            return;
        }
        // The season route screen sends "srccode"/"srcname"...; the journey route screen, used for
        // single routes, sends "src_stn"/"srcname" and "RouteId".
        mSrcCode = firstNonNull(intent.getStringExtra("srccode"), intent.getStringExtra("src_stn")).trim();
        // firstNonNull never returns null, so trim always has a string to work on.
        mDstnCode = firstNonNull(intent.getStringExtra("dstncode"), intent.getStringExtra("dstn_stn")).trim();
        mSrcName = firstNonNull(intent.getStringExtra("srcname"), mSrcCode);
        // Destination name: "desname", then "dstnname", then the station code.
        mDstnName = firstNonNull(intent.getStringExtra("desname"), intent.getStringExtra("dstnname"), mDstnCode);
        mSrcCode1 = firstNonNull(intent.getStringExtra("srccode1"), " ");
        mDstnCode1 = firstNonNull(intent.getStringExtra("descode1"), " ");
        mSrcName1 = firstNonNull(intent.getStringExtra("srcname1"), " ");
        mDstnName1 = firstNonNull(intent.getStringExtra("desname1"), " ");
        mSrcCode2 = firstNonNull(intent.getStringExtra("srccode2"), " ");
        mDstnCode2 = firstNonNull(intent.getStringExtra("descode2"), " ");
        mSrcName2 = firstNonNull(intent.getStringExtra("srcname2"), " ");
        mDstnName2 = firstNonNull(intent.getStringExtra("desname2"), " ");
        // "-1" makes getSeasonFareKey treat the route as single under route format 3.
        mClusterID = firstNonNull(intent.getStringExtra("clusterID"), "-1");
        mVia = firstNonNull(intent.getStringExtra("via"), " ");
        // Route id: "routeID", then "RouteId", then the route object's own id.
        mRouteID = firstNonNull(intent.getStringExtra("routeID"), intent.getStringExtra("RouteId"), mRoute.getRouteId());
        // This may be null. getBookingModeValue then gives "2", and the fare screen's setup takes
        // the paperless branch.
        mTicketType = intent.getStringExtra("UTSTKTTYPE");

        fillPassengerDefaults();
        // Not focusable, so a tap opens the date picker instead of the keyboard. The address field
        // below works the same way.
        mBinding.etDob.setFocusable(false);
        mBinding.etDob.setOnClickListener(v -> showDobPicker());
        mBinding.etAddressText.setFocusable(false);
        mBinding.etAddressText.setOnClickListener(v -> launcherAddress.launch(
                EditAddressActivity.newIntent(this, mAddress1, mAddress2, mAddress3, mPinCode)));
        mBinding.benIDEt.setOnClickListener(v -> launcherTravelPass.launch(new Intent(this, TravelPassActivity.class)));
        // Each toggle resets to the placeholder, hides the escort field and drops the previous
        // validation, so a new concession is checked again before use.
        mBinding.checkBoxConcession.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mBinding.concessionSpinner.setSelection(0);
            mBinding.concessionSpinner.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            mBinding.escortIdInputLayout.setVisibility(View.GONE);
            mValConcOutput = null;
        });
        mBinding.btnGetFare.setOnClickListener(v -> callFareService());

        // Both requests run together. Their replies may arrive in either order and are told apart
        // by tag.
        callParamsService();
        loadIdTypes();
        HelpingClass.initializeAds(this, R.id.publisherAdView, R.id.multiple_ad_sizes_view);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
    }

    @Override
    public void onPermissionGranted() {
    }

    /**
     * Returns the first argument that is not null, or "" when all of them are null. For example,
     * firstNonNull(null, "X", "Y") gives "X".
     */
    static String firstNonNull(String... values) {
        for (String value : values) {
            if (value != null) {
                return value;
            }
        }
        return "";
    }

    /**
     * The logged-in user's saved name, date of birth and gender fill the form; the user can change
     * them.
     */
    private void fillPassengerDefaults() {
        mBinding.editTextName.setText(UtsApplication.getSharedData(this).getStringVar(R.string.userName));
        mBinding.etDob.setText(UtsApplication.getSharedData(this).getStringVar(R.string.dob));
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item,
                Arrays.asList(getResources().getStringArray(R.array.Gender)));
        mBinding.sexSpinner.setAdapter(genderAdapter);
        String gender = UtsApplication.getSharedData(this).getStringVar(R.string.genderParam);
        // R.array.Gender is ordered M, F, then any other.
        mBinding.sexSpinner.setSelection(gender.startsWith("M") ? 0 : gender.startsWith("F") ? 1 : 2);
        mBinding.resultidCard.setText(UtsApplication.getSharedData(this).getStringVar(R.string.icardNumber));
        List<String> paymentTypes = new ArrayList<>();
        // The wallet comes first and the other payment type second. The payment spinner item read
        // later follows this order.
        paymentTypes.add(getString(R.string.rwallet_payment_type));
        paymentTypes.add(getString(R.string.other_payment_type_desc));
        mBinding.paytype.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, paymentTypes));
        // Hidden until a first-class choice turns it on in the class listener.
        mBinding.gstLayout.setVisibility(View.GONE);
    }

    private void showDobPicker() {
        Calendar calendar = Calendar.getInstance();
        // DatePicker months are 0-based, hence month + 1. Picking 5 March 2000 writes
        // "05/03/2000", the dd/MM/yyyy form that getAge parses.
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                mBinding.etDob.setText(String.format(Locale.US, "%02d/%02d/%04d", dayOfMonth, month + 1, year)),
                calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.show();
    }

    private String getBookingModeValue() {
        // Only an exact match with the paper label gives "1". Any other value, null included,
        // gives "2".
        return getString(R.string.paper).equals(mTicketType) ? "1" : "2";
    }

    private String getZone() {
        // The zone saved by callParamsService, or defZone when none is saved.
        return UtsApplication.getSharedData(this).getStringVar(R.string.station_zone,
                UtsApplication.getSharedData(this).getStringVar(R.string.defZone));
    }

    /**
     * mobile#IMEI#appCode#sessionID, the prefix shared by every request of this screen.
     */
    private String getUserFields() {
        return UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number) + "#" +
                UtsApplication.getSharedData(this).getIMEI(0) + "#" +
                UtsApplication.getSharedData(this).getStringVar(R.string.global_appCode) + "#" +
                UtsApplication.getSharedData(this).getIntVar(R.string.sessionID);
    }

    /**
     * Shows the progress bar, which getResponseFromService hides. A null input adds nothing after
     * the path. The URL is base value + path value + the encrypted input, and tag comes back to
     * the callback as extras.
     */
    private void execute(String baseKey, String pathKey, String input, String tag) {
        mBinding.progressBarLayout.progressBarLayout.setVisibility(View.VISIBLE);
        String encrypted = input == null ? "" : Encryption.urlEncrypt(input,
                UtsApplication.getSharedData(this).getStringVar(R.string.global_e_key));
        new HelpingClass.HttpAsyncTask(this, 3, getString(R.string.loading_prog_alert), tag)
                .execute(new Utils().getValueFromKey(baseKey, getString(R.string.appType)) +
                        new Utils().getValueFromKey(pathKey, getString(R.string.appType)) + encrypted);
    }

    /**
     * The route's parameters as for a journey, with ticket kind "S": the reply lists the allowed
     * train type, class and duration combinations.
     */
    private void callParamsService() {
        // The source station's zone is saved before getZone is read in the same request, so the
        // parameters call carries that zone.
        UtsApplication.getSharedData(this).saveVariable(R.string.station_zone,
                UtsApplication.getStationDbInstance(this).getZone(mSrcCode, null));
        // Fields: user fields, source, zone, destination, route id, -1, suburban flag, S,
        // combination flag and booking mode.
        execute("URL", "enquiryParameters", getUserFields() + "#" + mSrcCode + "#" + getZone() + "#" + mDstnCode + "#" +
                mRouteID.trim() + "#-1#" + mRoute.getSuburbanFlag() + "#S#" + mRoute.getCombinationFlag() + "#" +
                getBookingModeValue(), WS_PARAMS);
    }

    /**
     * ID card types are cached after the first fetch, as the profile screens do.
     */
    private void loadIdTypes() {
        String cached = UtsApplication.getSharedData(this).getStringVar(R.string.idDetails, "");
        // Only an empty cache triggers the request. fillIdTypes writes the cache only after the
        // whole array parses.
        if (TextUtils.isEmpty(cached)) {
            execute("URL", "tkt_id", null, WS_ID_TYPES);
        } else {
            fillIdTypes(cached);
        }
    }

    private void fillIdTypes(String result) {
        try {
            JSONArray idDetails = new JSONArray(result);
            List<String> idTypeNames = new ArrayList<>();
            mIdTypeIds.clear();
            for (int i = 0; i < idDetails.length(); i++) {
                JSONObject idDetail = idDetails.getJSONObject(i);
                // Only entries with respCode 0 and "success" are kept. Name and id are appended
                // together, so their indices stay aligned.
                if (idDetail.getInt("respCode") == 0 && idDetail.getString("respMessage").equalsIgnoreCase("success")) {
                    idTypeNames.add(idDetail.getString("icard"));
                    mIdTypeIds.add(idDetail.getInt("icardTypeID"));
                }
            }
            mBinding.idCardTypeSpinner1.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, idTypeNames));
            // indexOf gives -1 when the saved type is not in the list. The spinner then stays on
            // its first item.
            int savedType = mIdTypeIds.indexOf(UtsApplication.getSharedData(this).getIntVar(R.string.icardTypeID));
            if (savedType >= 0) {
                mBinding.idCardTypeSpinner1.setSelection(savedType);
            }
            UtsApplication.getSharedData(this).saveVariable(R.string.idDetails, result);
        } catch (Exception e) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }
    }

    private void doAfterParamCall(JSONObject json) throws Exception {
        ((UtsApplication) getApplication()).setAllowPayModes(json.optString("allowPayModes"));
        List<AllowedType> allowedTypes = getAllowedTypes(json.optJSONArray("allowedTypes"));
        // No allowed combination means this route cannot be booked: the dialog's OK button closes
        // the screen, and no spinner is filled.
        if (allowedTypes.isEmpty()) {
            new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.alert_title),
                    getString(R.string.season_booking_disabled), null, null, getString(R.string.ok_text), null, null,
                    (view, dialog) -> {
                        dialog.cancel();
                        finish();
                    }, false, true);
            return;
        }
        ArrayList<String> trainTypes = getAllowedTrains(allowedTypes);
        mBinding.trainTypeSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, trainTypes));
        setDefaultTrainType(mBinding.trainTypeSpinner, trainTypes, mRoute.getSuburbanFlag(), json.optString("defaultTrainType"));
        mBinding.trainClassSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item,
                UtsApplication.getStationDbInstance(this).codesToNameList(0, getAllClassCodes(allowedTypes))));
        mBinding.tktDurationSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item,
                UtsApplication.getStationDbInstance(this).codesToNameList(3, getAllTicketTypeCodes(allowedTypes))));
        // Narrows class and duration to what the chosen train type allows; paper leaves out the
        // half-yearly and yearly durations.
        setupForSeasonIssueBooking(mBinding.trainClassSpinner, mBinding.trainTypeSpinner, mBinding.tktDurationSpinner,
                allowedTypes, getString(R.string.paper).equals(mTicketType) ? R.string.paper : R.string.paperless);
        mBinding.trainClassSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // GST entry is shown only when the selected class name contains the first-class
                // label and global_gstSeasonFlag is non-zero. Otherwise it is hidden, and the fare
                // step sends " " as the GSTIN.
                boolean isFirstClass = mBinding.trainClassSpinner.getSelectedItem() != null
                        && mBinding.trainClassSpinner.getSelectedItem().toString().contains(getString(R.string.class_first));
                mBinding.gstLayout.setVisibility(isFirstClass && UtsApplication.getSharedData(SeasonIssue1Activity.this)
                        .getIntVar(R.string.global_gstSeasonFlag) != 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // This visibility is what callFareService checks when it requires a travel pass id.
        mBinding.tilBen.setVisibility(json.optInt("upassFlag") == 1 ? View.VISIBLE : View.GONE);
        if (json.optInt("jrnyConcessionFlag") == 1) {
            mBinding.checkBoxConcession.setVisibility(View.VISIBLE);
            mBinding.concessionSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item,
                    UtsApplication.getStationDbInstance(this).getValidConcessionCodes("S")));
            mBinding.concessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the placeholder, so only a real choice is sent for validation.
                    if (position > 0) {
                        callValidateConcession();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            mBinding.checkBoxConcession.setVisibility(View.GONE);
        }
        // Both stay hidden until the checkbox is checked.
        mBinding.concessionSpinner.setVisibility(View.GONE);
        mBinding.escortIdInputLayout.setVisibility(View.GONE);
    }

    private String getSelectedConcessionCode() {
        // Null when the checkbox is off or the placeholder is selected. Callers treat null as "no
        // concession".
        if (!mBinding.checkBoxConcession.isChecked() || mBinding.concessionSpinner.getSelectedItemPosition() <= 0) {
            return null;
        }
        String item = mBinding.concessionSpinner.getSelectedItem().toString();
        // The code is the text after the last '-': "Name - X1" gives "X1". Text with no '-' is
        // returned whole, trimmed.
        return item.substring(item.lastIndexOf('-') + 1).trim();
    }

    /**
     * Checks the chosen concession against the class and duration, as the journey screens do;
     * the reply says whether an escort is required.
     */
    private void callValidateConcession() {
        // Today's date in MM-dd-yyyy, with Locale.US so the digits stay ASCII.
        String date = new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(new Date());
        execute("URL", "seasonTicketingValidateConcession", getUserFields() + "#" + getSelectedConcessionCode() + "#" +
                Util.getCodeFromName(mBinding.trainClassSpinner) + "#" + Util.getCodeFromName(mBinding.tktDurationSpinner) + "#" +
                date + "#" + getZone(), WS_CONCESSION);
    }

    /**
     * The checks run in order and the first failure is shown: name, date of birth, ID card,
     * address, travel pass, concession.
     */
    private void callFareService() {
        String name = mBinding.editTextName.getText().toString().trim();
        String dob = mBinding.etDob.getText().toString().trim();
        String idNumber = mBinding.resultidCard.getText().toString().trim();
        String concessionCode = getSelectedConcessionCode();
        // Empty train type or duration spinners mean the parameters reply has not filled them, or
        // filled nothing.
        if (mBinding.trainTypeSpinner.getSelectedItem() == null || mBinding.tktDurationSpinner.getSelectedItem() == null) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.booking_not_allowed_alert), 'E').setmFinishFlag(false);
        } else if (TextUtils.isEmpty(name)) {
            mBinding.editTextName.setError(getString(R.string.enter_ur_name));
        } else if (TextUtils.isEmpty(dob)) {
            mBinding.etDob.setError(getString(R.string.pls_ent_ur_dob));
        } else if (TextUtils.isEmpty(idNumber) || mBinding.idCardTypeSpinner1.getSelectedItem() == null) {
            mBinding.resultidCard.setError(getString(R.string.enter_id_card_number));
        } else if (TextUtils.isEmpty(mAddress1.trim())) {
            mBinding.etAddressText.setError(getString(R.string.enter_address_line));
        } else if (mBinding.tilBen.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mBinding.benIDEt.getText().toString())) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.enter_upass_id_to_proceed_further), 'E').setmFinishFlag(false);
        } else if (mBinding.checkBoxConcession.isChecked() && concessionCode == null) {
            HelpingClass.makeToast(this, getString(R.string.please_select_concession_type_to_proceed), 0).show();
        } else if (concessionCode != null && mValConcOutput != null && "Y".equals(mValConcOutput.getEscortMandatory())
                && TextUtils.isEmpty(mBinding.escortIdEditText.getText().toString().trim())) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.invalid_no_escort_concession), 'E').setmFinishFlag(false);
        } else if (!GlobalClass.isConnected(this)) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(false);
        } else {
            // The second and third legs go in as src2/src3 and dstn2/dstn3. validFrom " " leaves
            // the start date to the server, and the last " " is the old UTS number, blank for an
            // issue.
            String input = buildSeasonFareInput(this, mSrcCode, mSrcCode1, mSrcCode2, mDstnCode, mDstnCode1, mDstnCode2,
                    mVia, mRouteID, mClusterID, Util.getCodeFromName(mBinding.trainClassSpinner),
                    Util.getCodeFromName(mBinding.trainTypeSpinner), Util.getCodeFromName(mBinding.tktDurationSpinner),
                    " ", dob, getBookingModeValue(), HelpingClass.getPaymentSpinnerItem(mBinding.paytype, this), " ");
            if (concessionCode != null) {
                // The concession suffix is #code#ID number#escort id, with a blank escort sent as
                // " ". The same flag switches the key to the "_conc" one.
                input += "#" + concessionCode + "#" + idNumber + "#" + emptyAsSpace(mBinding.escortIdEditText.getText().toString());
            }
            execute("URLpfseason", getSeasonFareKey(this, mClusterID, concessionCode != null), input, WS_FARE);
        }
    }

    /**
     * Null or blank gives " ", and anything else is trimmed, so no field between '#' separators is
     * ever empty.
     */
    static String emptyAsSpace(String text) {
        return text == null || text.trim().isEmpty() ? " " : text.trim();
    }

    /**
     * Route format 1 is single route, 2 multi route, and 3 is multi when the cluster id is above
     * zero; a concession uses the "_conc" key.
     */
    static String getSeasonFareKey(Context context, String clusterID, boolean isConcession) {
        // For example, format 3 with clusterID "12" gives "pass_multi_route_fare", or
        // "pass_multi_route_fare_conc" with a concession. With clusterID "-1", or format 1, it
        // gives "pass_single_route_fare".
        int routeFormat = UtsApplication.getSharedData(context).getIntVar(R.string.global_seasonRenewFlag);
        boolean isMulti = routeFormat == 2 || (routeFormat == 3 && parseIntOr(clusterID, -1) > 0);
        return (isMulti ? "pass_multi_route_fare" : "pass_single_route_fare") + (isConcession ? "_conc" : "");
    }

    /**
     * Null, blank or non-numeric values return fallback, because the NullPointerException from
     * trim is caught along with NumberFormatException.
     */
    static int parseIntOr(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * The season fare request, '#'-joined: user fields, three sources, three destinations (blank
     * ones as a space), via, route id, cluster id, class, train type, duration, valid-from date
     * (dd/MM/yyyy, or a space to let the server choose), date of birth, medium (1 paper, 2
     * paperless), payment type, registration id, zone, wallet migration flag and, for a renewal,
     * the old UTS number (a space for an issue).
     */
    static String buildSeasonFareInput(Context context, String src, String src2, String src3, String dstn, String dstn2,
                                       String dstn3, String via, String routeID, String clusterID, String classCode,
                                       String trainType, String tktType, String validFrom, String dob, String bookingMode,
                                       String payType, String oldUtsNumber) {
        return UtsApplication.getSharedData(context).getStringVar(R.string.global_mobile_number) + "#" +
                UtsApplication.getSharedData(context).getIMEI(0) + "#" +
                UtsApplication.getSharedData(context).getStringVar(R.string.global_appCode) + "#" +
                UtsApplication.getSharedData(context).getIntVar(R.string.sessionID) + "#" +
                src + "#" + emptyAsSpace(src2) + "#" + emptyAsSpace(src3) + "#" +
                dstn + "#" + emptyAsSpace(dstn2) + "#" + emptyAsSpace(dstn3) + "#" +
                emptyAsSpace(via) + "#" + routeID + "#" + clusterID + "#" + classCode + "#" + trainType + "#" + tktType + "#" +
                emptyAsSpace(validFrom) + "#" + dob + "#" + bookingMode + "#" + payType + "#" +
                UtsApplication.getSharedData(context).getStringVar(R.string.registrationID) + "#" +
                UtsApplication.getSharedData(context).getStringVar(R.string.station_zone,
                        UtsApplication.getSharedData(context).getStringVar(R.string.defZone)) + "#" +
                UtsApplication.getSharedData(context).getStringVar(R.string.rwalletMigrationFlag, "-1") + "#" +
                emptyAsSpace(oldUtsNumber);
    }

    /**
     * Age in whole years on today's date, from a dd/MM/yyyy date of birth; "0" when it does not
     * parse.
     */
    static String getAge(String dob) {
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(dob));
            Calendar today = Calendar.getInstance();
            // Calendar months are 0-based on both sides, so they compare directly. Born 15/08/2000
            // and today 10/08/2024 gives 24, then 23 because the birthday has not yet come.
            int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                    || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            // A date of birth in the future gives a negative count, which is returned as "0".
            return String.valueOf(Math.max(age, 0));
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void getResponseFromService(String result, int wsFlag, String extras) {
        // Hidden for every reply, including failures, before any parsing.
        mBinding.progressBarLayout.progressBarLayout.setVisibility(View.GONE);
        try {
            // The ID types reply is a JSON array, so it is handled before the JSONObject parse
            // below.
            if (WS_ID_TYPES.equals(extras)) {
                fillIdTypes(result);
                return;
            }
            JSONObject json = new JSONObject(result);
            String respMessage = json.getString("respMessage");
            if (json.getInt("respCode") != 0 || !respMessage.equalsIgnoreCase("success")) {
                // Unchecking the box also runs its listener, which hides the spinner and clears
                // mValConcOutput.
                if (WS_CONCESSION.equals(extras)) {
                    mBinding.checkBoxConcession.setChecked(false);
                }
                // The finish flag is true only for a failed parameters reply.
                new DialogBox(this, getString(R.string.alert_title), respMessage, 'E').setmFinishFlag(WS_PARAMS.equals(extras));
                return;
            }
            switch (extras) {
                case WS_PARAMS:
                    doAfterParamCall(json);
                    break;
                case WS_CONCESSION:
                    mValConcOutput = new Gson().fromJson(result, ValConcOutput.class);
                    // The escort field's visibility follows the reply, and callFareService reads
                    // the same value.
                    mBinding.escortIdInputLayout.setVisibility("Y".equals(mValConcOutput.getEscortMandatory()) ? View.VISIBLE : View.GONE);
                    break;
                case WS_FARE:
                    openBookSeasonTicket(json);
                    break;
            }
        } catch (Exception e) {
            // Any parse error or missing key in the handlers ends here with the generic message.
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
        }
    }

    private void openBookSeasonTicket(JSONObject json) throws Exception {
        Util.savePaperLimitValues(this, json);
        saveRWalletParameters(this, json);
        // With Locale.US the decimal point is always '.', and two places are kept: 12.5 becomes
        // "12.50". A non-numeric "fare" makes format throw, which lands in the catch of
        // getResponseFromService.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        Intent intent = new Intent(this, BookSeasonTicketActivity.class);
        // callFromFlag 1 is an issue; 0 is a renewal.
        intent.putExtra("callFromFlag", 1);
        intent.putExtra("UTSTKTTYPE", mTicketType);
        intent.putExtra("fromStation", mSrcCode);
        intent.putExtra("toStation", mDstnCode);
        intent.putExtra("fromStationName", mSrcName);
        intent.putExtra("toStationName", mDstnName);
        intent.putExtra("fromStation2", mSrcCode1);
        intent.putExtra("toStation2", mDstnCode1);
        intent.putExtra("fromStationName2", mSrcName1);
        intent.putExtra("toStationName2", mDstnName1);
        intent.putExtra("fromStation3", mSrcCode2);
        intent.putExtra("toStation3", mDstnCode2);
        intent.putExtra("fromStationName3", mSrcName2);
        intent.putExtra("toStationName3", mDstnName2);
        intent.putExtra("clusterID", mClusterID);
        intent.putExtra("via", mVia);
        intent.putExtra("routeID", mRouteID);
        // The booking screen reads the route from the saved seasonRouteID, as for a renewal.
        UtsApplication.getSharedData(this).saveVariable(R.string.seasonRouteID, mRouteID.trim());
        intent.putExtra("classCode", Util.getCodeFromName(mBinding.trainClassSpinner));
        intent.putExtra("trainType", Util.getCodeFromName(mBinding.trainTypeSpinner));
        intent.putExtra("tktType", Util.getCodeFromName(mBinding.tktDurationSpinner));
        String dob = mBinding.etDob.getText().toString().trim();
        intent.putExtra("name", mBinding.editTextName.getText().toString().trim());
        intent.putExtra("dob", dob);
        intent.putExtra("age", getAge(dob));
        // Positions 0 and 1 map to M and F. Any other position is sent as "T".
        intent.putExtra("sex", mBinding.sexSpinner.getSelectedItemPosition() == 0 ? "M"
                : mBinding.sexSpinner.getSelectedItemPosition() == 1 ? "F" : "T");
        // The spinner position is mapped to the server's type id through the parallel list.
        // callFareService has already required a selected item.
        intent.putExtra("icardType", String.valueOf(mIdTypeIds.get(mBinding.idCardTypeSpinner1.getSelectedItemPosition())));
        intent.putExtra("icardNo", mBinding.resultidCard.getText().toString().trim());
        intent.putExtra("address1", mAddress1);
        intent.putExtra("address2", mAddress2);
        intent.putExtra("address3", mAddress3);
        intent.putExtra("pincode", mPinCode);
        intent.putExtra("fare", decimalFormat.format(json.get("fare")));
        // currentBalance is read only for a logged-in user, so the reply needs that key only then.
        if (HelpingClass.isLoggedIn(this)) {
            intent.putExtra("currentBalance", decimalFormat.format(json.get("currentBalance")));
        }
        intent.putExtra("validFrom", json.getString("validFrom"));
        intent.putExtra("validUpto", json.getString("validUpto"));
        intent.putExtra("routeMessage", json.optString("routeMessage"));
        intent.putExtra("paytype", HelpingClass.getPaymentSpinnerItem(mBinding.paytype, this));
        // The GSTIN is sent only when the GST field is shown, with a blank value as " ".
        String gstin = mBinding.gstLayout.getVisibility() == View.VISIBLE ? emptyAsSpace(mBinding.gstinValue.getText().toString()) : " ";
        intent.putExtra(getString(R.string.gst_psn_name), mBinding.editTextName.getText().toString().trim());
        intent.putExtra(getString(R.string.gstinNumber), gstin);
        String concessionCode = getSelectedConcessionCode();
        // The concession extras are sent only when a concession code is selected. The ID number is
        // sent again as the concession card.
        if (concessionCode != null) {
            intent.putExtra(BookSeasonTicketActivity.EXTRA_IS_CONCESSION_BOOKING, true);
            intent.putExtra(BookSeasonTicketActivity.EXTRA_CONCESSION_CODE, concessionCode);
            intent.putExtra(BookSeasonTicketActivity.EXTRA_CONCESSION_ICARD, mBinding.resultidCard.getText().toString().trim());
            intent.putExtra("escortId", emptyAsSpace(mBinding.escortIdEditText.getText().toString()));
        }
        launcherBook.launch(intent);
    }

    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            // Each missing extra becomes " ", keeping the same blank convention as the field
            // defaults.
            mAddress1 = firstNonNull(data.getStringExtra(EditAddressActivity.EXTRA_ADDRESS_1), " ");
            mAddress2 = firstNonNull(data.getStringExtra(EditAddressActivity.EXTRA_ADDRESS_2), " ");
            mAddress3 = firstNonNull(data.getStringExtra(EditAddressActivity.EXTRA_ADDRESS_3), " ");
            mPinCode = firstNonNull(data.getStringExtra(EditAddressActivity.EXTRA_PIN_CODE), " ");
            mBinding.etAddressText.setError(null);
            // For parts "Line A", " ", "Town, State" and "411001", the format gives "Line A, ,
            // Town, State - 411001", and the replace turns it into "Line A, Town, State - 411001".
            mBinding.etAddressText.setText(String.format(Locale.US, "%s, %s, %s - %s", mAddress1, mAddress2.trim(), mAddress3, mPinCode)
                    .replace(", ,", ","));
        } else if (requestCode == RC_TRAVEL_PASS && resultCode == Activity.RESULT_OK && data != null) {
            // A null parcel leaves the travel pass field unchanged.
            UPass uPass = data.getParcelableExtra("U_PASS");
            if (uPass != null) {
                mBinding.benIDEt.setText(uPass.getBeneficiaryId());
            }
        } else if (resultCode == 1 && data != null && data.getIntExtra("returnValue", 2) == 1) {
            // A finished booking closes each screen of the chain in turn.
            Intent intent = new Intent();
            // The same result code and extra are passed up, so the screen below can close too.
            intent.putExtra("returnValue", 1);
            setResult(1, intent);
            finish();
        }
    }
}
