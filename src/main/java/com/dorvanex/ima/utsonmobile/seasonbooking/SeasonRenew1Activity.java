/*
 * Renews a season pass from details handed in as intent extras. onCreate copies the editable
 * values (date of birth, ID type, address) into fields, draws the pass, and starts two requests at
 * once: the ID-card list through the view model and the route-parameters web call. The parameters
 * reply fills the duration spinner and decides whether the travel pass and concession controls
 * appear. Get Fare checks the form, then sends the fare call. Every web reply comes back through
 * getResponseFromService, routed by its tag, and a successful fare reply launches booking with the
 * edited fields. Results from the address, travel pass and booking screens return through
 * onRegisteredActivityResult, routed by request code.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityStRenew1Binding;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult;
import com.dorvanex.ima.utsonmobile.remote.models.IdCard;
import com.dorvanex.ima.utsonmobile.routes.model.AllowedType;
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.TravelPassActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model.UPass;
import com.dorvanex.uts.generalclasses.InterFaceClass;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import static com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt.getAllowedTypes;
import static com.dorvanex.ima.utsonmobile.seasonbooking.SeasonIssue1Activity.buildSeasonFareInput;
import static com.dorvanex.ima.utsonmobile.seasonbooking.SeasonIssue1Activity.emptyAsSpace;
import static com.dorvanex.ima.utsonmobile.seasonbooking.SeasonIssue1Activity.firstNonNull;
import static com.dorvanex.ima.utsonmobile.seasonbooking.SeasonIssue1Activity.getSeasonFareKey;
import static com.dorvanex.uts.generalclasses.UtilFileKt.saveRWalletParameters;

/**
 * Renewal details of the season pass chosen in PassListActivity: route, class and train type stay
 * as on the pass; the passenger may change date of birth, ID card type and address, picks the
 * duration and payment type (and a concession or travel pass where allowed), and gets the fare.
 * The fare reply opens BookSeasonTicketActivity to book and pay.
 */
public class SeasonRenew1Activity extends PermissionReqActivity implements InterFaceClass.webServiceCallBack, ActivityResultListener {

    /**
     * Request codes given to registerActivityForResult; onRegisteredActivityResult matches
     * RC_ADDRESS and RC_TRAVEL_PASS by code, but its last branch checks only the result code and
     * extras, not RC_BOOK.
     */
    private static final int RC_BOOK = 1;
    private static final int RC_ADDRESS = 2;
    private static final int RC_TRAVEL_PASS = 400;

    /**
     * Tags handed to HttpAsyncTask and returned as the extras argument of getResponseFromService,
     * which switches on them to decide how to handle each reply.
     */
    private static final String WS_PARAMS = "1";
    private static final String WS_CONCESSION = "3";
    private static final String WS_FARE = "4";

    /**
     * Launchers are built in field initializers, so they are registered while the activity is
     * constructed, before onCreate and before it can start.
     */
    private final ActivityResultLauncher<Intent> launcherBook = registerActivityForResult(RC_BOOK, this);
    private final ActivityResultLauncher<Intent> launcherAddress = registerActivityForResult(RC_ADDRESS, this);
    private final ActivityResultLauncher<Intent> launcherTravelPass = registerActivityForResult(RC_TRAVEL_PASS, this);

    /**
     * Editable pass values live in these fields, not in mIntent, because the edit handlers change
     * them and openBookSeasonTicket sends the edited values on.
     */
    private ActivityStRenew1Binding mBinding;
    private Intent mIntent;
    private String mTicketType;
    private String mDob;
    private String mIdTypeID;
    private String mAddress1, mAddress2, mAddress3, mPinCode;
    /**
     * Filled by the view-model observer; empty until the ID-card list arrives, and the ID type
     * dialog does nothing while it stays empty.
     */
    private final List<IdCard> mIdCards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same permission step runs again in onRestart, so it repeats each time the screen
        // returns from the background.
        doIfNotGranted(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_st_renew1);
        HelpingClass.setHeader(getString(R.string.header_text), this);
        // The progress layout stays hidden until execute shows it for a request;
        // getResponseFromService hides it again when the reply arrives.
        mBinding.progressBarLayout.progressBarLayout.setVisibility(View.GONE);

        mIntent = getIntent();
        mTicketType = mIntent.getStringExtra("UTSTKTTYPE");
        // Missing extras become a single space (or "0" for the ID type), so later trim() calls and
        // showAddress never see null.
        mDob = firstNonNull(mIntent.getStringExtra("dob"), " ");
        mIdTypeID = firstNonNull(mIntent.getStringExtra("icardTypeID"), "0");
        mAddress1 = firstNonNull(mIntent.getStringExtra("address1"), " ");
        mAddress2 = firstNonNull(mIntent.getStringExtra("address2"), " ");
        mAddress3 = firstNonNull(mIntent.getStringExtra("address3"), " ");
        mPinCode = firstNonNull(mIntent.getStringExtra("pincode"), " ");
        // showPass also hides the travel pass field and concession controls; only the parameters
        // reply can show them again.
        showPass();

        mBinding.imvEditDob.setOnClickListener(v -> showDobPicker());
        mBinding.imvEditAddress.setOnClickListener(v -> launcherAddress.launch(
                EditAddressActivity.newIntent(this, mAddress1, mAddress2, mAddress3, mPinCode)));
        mBinding.imvEditIdCardType.setOnClickListener(v -> showIdTypeChoice());
        mBinding.benIDEt.setOnClickListener(v -> launcherTravelPass.launch(new Intent(this, TravelPassActivity.class)));
        // Resetting to position 0 clears any earlier concession choice, because
        // getSelectedConcessionCode and the spinner listener both treat position 0 as no choice.
        mBinding.checkBoxConcession.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mBinding.concessionSpinner.setSelection(0);
            mBinding.concessionSpinner.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        mBinding.btnGetFare.setOnClickListener(v -> callFareService());

        // Order matters: index 0 is the R-wallet entry and index 1 is the other payment type, and
        // the fare input and booking extras read the selected item.
        List<String> paymentTypes = new ArrayList<>();
        paymentTypes.add(getString(R.string.rwallet_payment_type));
        paymentTypes.add(getString(R.string.other_payment_type_desc));
        mBinding.spinnerPayType.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, paymentTypes));

        SeasonRenew1ViewModel viewModel = new ViewModelProvider(this).get(SeasonRenew1ViewModel.class);
        // Only a Success whose data is a List is used; other results are ignored. The list is
        // cleared first so a repeated emission does not duplicate entries. Elements that are not
        // IdCard are skipped, and showIdType then turns the stored ID into a name.
        viewModel.getIdsResponse().observe(this, result -> {
            if (result instanceof NetworkResult.Success && ((NetworkResult.Success<?>) result).getData() instanceof List) {
                mIdCards.clear();
                for (Object idCard : (List<?>) ((NetworkResult.Success<?>) result).getData()) {
                    if (idCard instanceof IdCard) {
                        mIdCards.add((IdCard) idCard);
                    }
                }
                showIdType();
            }
        });
        // The two requests are independent. The ID list only labels and edits the ID type, while
        // the parameters reply gates the fare.
        viewModel.getAllIds();
        callParamsService();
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

    private void showPass() {
        mBinding.tvNameValue.setText(mIntent.getStringExtra("name"));
        mBinding.tvAgeValue.setText(mIntent.getStringExtra("age"));
        mBinding.tvDobValue.setText(mDob);
        mBinding.tvSourceValue.setText(joinNames(mIntent.getStringExtra("fromStationName"),
                mIntent.getStringExtra("fromStationName2"), mIntent.getStringExtra("fromStationName3")));
        mBinding.tvDestinationValue.setText(joinNames(mIntent.getStringExtra("toStationName"),
                mIntent.getStringExtra("toStationName2"), mIntent.getStringExtra("toStationName3")));
        // Some extras arrive as the literal text "null", so that text is treated like an empty via
        // and both via views are hidden.
        String via = firstNonNull(mIntent.getStringExtra("via")).trim();
        if (via.isEmpty() || via.equals("null")) {
            mBinding.tvViaLabel.setVisibility(View.GONE);
            mBinding.tvViaValue.setVisibility(View.GONE);
        } else {
            mBinding.tvViaValue.setText(via);
        }
        // Train type and class codes from the pass are shown as names through the station database
        // lookups.
        mBinding.tvTrainTypeValue.setText(UtsApplication.getStationDbInstance(this)
                .getCodeToName(R.string.LN_TRAIN_TYPE, firstNonNull(mIntent.getStringExtra("trainType")).trim()));
        mBinding.tvTrainClassValue.setText(UtsApplication.getStationDbInstance(this)
                .getCodeToName(R.string.CODE_TO_NAME, firstNonNull(mIntent.getStringExtra("classCode")).trim()));
        mBinding.tvFromDateValue.setText(firstNonNull(mIntent.getStringExtra("validFrom")).trim());
        // The end date stays blank until a fare reply supplies validUpto.
        mBinding.tvToDateValue.setText("");
        mBinding.tvIdCardNumberValue.setText(mIntent.getStringExtra("icardNo"));
        showAddress();
        // The GSTIN section appears only for class code "FC" and only when the global GST season
        // flag is non-zero; openBookSeasonTicket sends the entered GSTIN only while it is visible.
        mBinding.gstLayout.setVisibility(firstNonNull(mIntent.getStringExtra("classCode")).trim().equals("FC")
                && UtsApplication.getSharedData(this).getIntVar(R.string.global_gstSeasonFlag) != 0 ? View.VISIBLE : View.GONE);
        mBinding.tilBen.setVisibility(View.GONE);
        mBinding.checkBoxConcession.setVisibility(View.GONE);
        mBinding.concessionSpinner.setVisibility(View.GONE);
    }

    /**
     * Appends the second and third names only when they are non-blank, trimmed and joined by "/".
     * For example, ("A", " B ", "") gives "A/B".
     */
    private static String joinNames(String first, String second, String third) {
        StringBuilder names = new StringBuilder(firstNonNull(first));
        if (second != null && !second.trim().isEmpty()) {
            names.append("/").append(second.trim());
        }
        if (third != null && !third.trim().isEmpty()) {
            names.append("/").append(third.trim());
        }
        return names.toString();
    }

    private void showAddress() {
        StringBuilder address = new StringBuilder(mAddress1.trim());
        for (String part : new String[]{mAddress2, mAddress3}) {
            if (!part.trim().isEmpty()) {
                address.append(", ").append(part.trim());
            }
        }
        if (!mPinCode.trim().isEmpty()) {
            address.append(" - ").append(mPinCode.trim());
        }
        mBinding.tvAddressValue.setText(address.toString());
    }

    /**
     * The first card whose ID, as a string, equals the trimmed mIdTypeID sets the label. Cards
     * with a null ID are skipped, and if none match, the label keeps its previous text.
     */
    private void showIdType() {
        for (IdCard idCard : mIdCards) {
            if (idCard.getIcardTypeID() != null && String.valueOf(idCard.getIcardTypeID()).equals(mIdTypeID.trim())) {
                mBinding.tvIdTypeValue.setText(idCard.getIcard());
                return;
            }
        }
    }

    /**
     * With no ID cards loaded, whether the request is still pending or failed, the edit icon does
     * nothing.
     */
    private void showIdTypeChoice() {
        if (mIdCards.isEmpty()) {
            return;
        }
        String[] names = new String[mIdCards.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mIdCards.get(i).getIcard();
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            // The names array was built in mIdCards order, so which indexes the same card. The ID
            // is stored as a string to match how showIdType compares it.
            mIdTypeID = String.valueOf(mIdCards.get(which).getIcardTypeID());
            showIdType();
        }).show();
    }

    /**
     * The date of birth keeps the form it came with from the pass list: MM/dd/yyyy.
     */
    private void showDobPicker() {
        // The picker opens 18 years before today and cannot go past today.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // DatePicker months count from zero, hence month + 1. Picking 5 March 1990 stores mDob
            // "03/05/1990", but getAge is given "05/03/1990", with the day first.
            mDob = String.format(Locale.US, "%02d/%02d/%04d", month + 1, dayOfMonth, year);
            mBinding.tvDobValue.setText(mDob);
            mBinding.tvAgeValue.setText(SeasonIssue1Activity.getAge(String.format(Locale.US, "%02d/%02d/%04d", dayOfMonth, month + 1, year)));
        }, calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.show();
    }

    /**
     * Gives "1" when the ticket type is paper and "2" otherwise. It goes into both the parameters
     * and fare inputs, and paper also drops H and Y durations in doAfterParamCall.
     */
    private String getBookingModeValue() {
        return getString(R.string.paper).equals(mTicketType) ? "1" : "2";
    }

    /**
     * Every request input starts with mobile number, first IMEI, app code and session ID, joined
     * by "#".
     */
    private String getUserFields() {
        return UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number) + "#" +
                UtsApplication.getSharedData(this).getIMEI(0) + "#" +
                UtsApplication.getSharedData(this).getStringVar(R.string.global_appCode) + "#" +
                UtsApplication.getSharedData(this).getIntVar(R.string.sessionID);
    }

    /**
     * The URL is the base value for baseKey plus the path value for pathKey, both looked up for
     * this app type, followed by the input encrypted with the stored key. The tag travels with the
     * task so the reply can be routed.
     */
    private void execute(String baseKey, String pathKey, String input, String tag) {
        mBinding.progressBarLayout.progressBarLayout.setVisibility(View.VISIBLE);
        new HelpingClass.HttpAsyncTask(this, 3, getString(R.string.loading_prog_alert), tag)
                .execute(new Utils().getValueFromKey(baseKey, getString(R.string.appType)) +
                        new Utils().getValueFromKey(pathKey, getString(R.string.appType)) +
                        Encryption.urlEncrypt(input, UtsApplication.getSharedData(this).getStringVar(R.string.global_e_key)));
    }

    /**
     * The route's season parameters; the pass carries no suburban or combination flag, so -1 goes
     * in their places.
     */
    private void callParamsService() {
        // The saved station zone is used, falling back to the default zone when none is saved.
        String zone = UtsApplication.getSharedData(this).getStringVar(R.string.station_zone,
                UtsApplication.getSharedData(this).getStringVar(R.string.defZone));
        // Field order after the user fields: from station, zone, to station, route ID, the -1
        // placeholders and "S", then booking mode.
        execute("URL", "enquiryParameters", getUserFields() + "#" + firstNonNull(mIntent.getStringExtra("fromStation")).trim() + "#" +
                zone + "#" + firstNonNull(mIntent.getStringExtra("toStation")).trim() + "#" +
                firstNonNull(mIntent.getStringExtra("routeID")).trim() + "#-1#-1#S#-1#" + getBookingModeValue(), WS_PARAMS);
    }

    /**
     * Durations offered are those allowed for the pass's train type and class; paper leaves out
     * half-yearly and yearly.
     */
    private void doAfterParamCall(JSONObject json) {
        ((UtsApplication) getApplication()).setAllowPayModes(json.optString("allowPayModes"));
        // Durations must match the pass's own train type and class, so the route and class cannot
        // change on renewal.
        String trainType = firstNonNull(mIntent.getStringExtra("trainType")).trim();
        String classCode = firstNonNull(mIntent.getStringExtra("classCode")).trim();
        ArrayList<String> durations = new ArrayList<>();
        // Each allowed type is kept once per ticket type code. For example, with a pass of O/SL
        // and allowed types (O,SL,M), (O,SL,M), (O,SL,Q) and (O,FC,M), durations becomes [M, Q];
        // for a paper ticket, H and Y would also be dropped.
        for (AllowedType allowedType : getAllowedTypes(json.optJSONArray("allowedTypes"))) {
            if (trainType.equals(allowedType.getTrainTypeCode()) && classCode.equals(allowedType.getClassCode())
                    && !durations.contains(allowedType.getTktTypeCode())
                    && !(getString(R.string.paper).equals(mTicketType)
                    && ("H".equals(allowedType.getTktTypeCode()) || "Y".equals(allowedType.getTktTypeCode())))) {
                durations.add(allowedType.getTktTypeCode());
            }
        }
        // With no duration left, the error dialog is built with the finish flag set, and nothing
        // else is shown.
        if (durations.isEmpty()) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.season_booking_disabled), 'E').setmFinishFlag(true);
            return;
        }
        // Codes are turned into display names for the spinner. Util.getCodeFromName later reads
        // the code back from the selected name.
        ArrayAdapter<String> durationAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item,
                UtsApplication.getStationDbInstance(this).codesToNameList(3, durations));
        mBinding.spinnerDuration.setAdapter(durationAdapter);
        // The pass's current duration is preselected by matching a name ending in "(code)". The
        // loop does not break, so the last match wins; with no match, the first entry stays
        // selected.
        String passDuration = firstNonNull(mIntent.getStringExtra("tktType")).trim();
        for (int i = 0; i < durationAdapter.getCount(); i++) {
            if (durationAdapter.getItem(i).endsWith("(" + passDuration + ")")) {
                mBinding.spinnerDuration.setSelection(i);
            }
        }
        // The travel pass field appears only when upassFlag is 1, and callFareService then
        // requires a beneficiary ID.
        mBinding.tilBen.setVisibility(json.optInt("upassFlag") == 1 ? View.VISIBLE : View.GONE);
        // The concession checkbox, the spinner adapter and its listener are set up only when
        // jrnyConcessionFlag is 1; otherwise the checkbox stays hidden and no concession can be
        // chosen.
        if (json.optInt("jrnyConcessionFlag") == 1) {
            mBinding.checkBoxConcession.setVisibility(View.VISIBLE);
            mBinding.concessionSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item,
                    UtsApplication.getStationDbInstance(this).getValidConcessionCodes("S")));
            mBinding.concessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the no-choice entry, so resetting the spinner sends no
                    // validation request.
                    if (position > 0) {
                        // Input after the user fields: concession code, class, selected duration
                        // code, today's date as MM-dd-yyyy, and zone. A failure reply unchecks the
                        // checkbox.
                        execute("URL", "seasonTicketingValidateConcession", getUserFields() + "#" + getSelectedConcessionCode() + "#" +
                                classCode + "#" + Util.getCodeFromName(mBinding.spinnerDuration) + "#" +
                                new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(new Date()) + "#" +
                                UtsApplication.getSharedData(SeasonRenew1Activity.this).getStringVar(R.string.station_zone,
                                        UtsApplication.getSharedData(SeasonRenew1Activity.this).getStringVar(R.string.defZone)), WS_CONCESSION);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * Returns null when the checkbox is off or nothing past position 0 is chosen. Otherwise it
     * takes the text after the last '-', trimmed: "Name - AB" gives "AB", and an item without '-'
     * is returned whole.
     */
    private String getSelectedConcessionCode() {
        if (!mBinding.checkBoxConcession.isChecked() || mBinding.concessionSpinner.getSelectedItemPosition() <= 0) {
            return null;
        }
        String item = mBinding.concessionSpinner.getSelectedItem().toString();
        return item.substring(item.lastIndexOf('-') + 1).trim();
    }

    /**
     * The checks run in order and the first one that fails shows its message. The concession code
     * is read once, so the check and the appended input use the same value.
     */
    private void callFareService() {
        String concessionCode = getSelectedConcessionCode();
        if (mBinding.spinnerDuration.getSelectedItem() == null) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.booking_not_allowed_alert), 'E').setmFinishFlag(false);
        } else if (mBinding.tilBen.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mBinding.benIDEt.getText().toString())) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.enter_upass_id_to_proceed_further), 'E').setmFinishFlag(false);
        } else if (mBinding.checkBoxConcession.isChecked() && concessionCode == null) {
            HelpingClass.makeToast(this, getString(R.string.please_select_concession_type_to_proceed), 0).show();
        } else if (!GlobalClass.isConnected(this)) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(false);
        } else {
            // A missing cluster ID becomes "-1". It goes into the fare input and also helps
            // getSeasonFareKey choose the endpoint.
            String clusterID = firstNonNull(mIntent.getStringExtra("clusterID"), "-1");
            String input = buildSeasonFareInput(this, firstNonNull(mIntent.getStringExtra("fromStation")).trim(),
                    mIntent.getStringExtra("fromStation2"), mIntent.getStringExtra("fromStation3"),
                    firstNonNull(mIntent.getStringExtra("toStation")).trim(), mIntent.getStringExtra("toStation2"),
                    mIntent.getStringExtra("toStation3"), mIntent.getStringExtra("via"),
                    firstNonNull(mIntent.getStringExtra("routeID")).trim(), clusterID,
                    firstNonNull(mIntent.getStringExtra("classCode")).trim(), firstNonNull(mIntent.getStringExtra("trainType")).trim(),
                    Util.getCodeFromName(mBinding.spinnerDuration), mIntent.getStringExtra("validFrom"), mDob,
                    getBookingModeValue(), HelpingClass.getPaymentSpinnerItem(mBinding.spinnerPayType, this),
                    mIntent.getStringExtra("utsNumber"));
            // With a concession, three more fields follow: the code, the ID card number (blank
            // becomes a space) and a final single-space field.
            if (concessionCode != null) {
                input += "#" + concessionCode + "#" + emptyAsSpace(mIntent.getStringExtra("icardNo")) + "# ";
            }
            // The fare call uses its own base key, and the path key depends on the cluster ID and
            // on whether a concession is sent.
            execute("URLpfseason", getSeasonFareKey(this, clusterID, concessionCode != null), input, WS_FARE);
        }
    }

    @Override
    public void getResponseFromService(String result, int wsFlag, String extras) {
        // The progress layout is hidden first so it clears for every reply, including errors.
        mBinding.progressBarLayout.progressBarLayout.setVisibility(View.GONE);
        try {
            JSONObject json = new JSONObject(result);
            String respMessage = json.getString("respMessage");
            // A reply counts as failed unless respCode is 0 and respMessage equals "success",
            // ignoring case. Missing keys, bad JSON and errors thrown while handling the reply all
            // fall to the generic error dialog.
            if (json.getInt("respCode") != 0 || !respMessage.equalsIgnoreCase("success")) {
                if (WS_CONCESSION.equals(extras)) {
                    // Unchecking the box also resets and hides the concession spinner through the
                    // checkbox listener.
                    mBinding.checkBoxConcession.setChecked(false);
                }
                // Only a failed parameters reply sets the finish flag, since without it there are
                // no durations to choose from.
                new DialogBox(this, getString(R.string.alert_title), respMessage, 'E').setmFinishFlag(WS_PARAMS.equals(extras));
                return;
            }
            switch (extras) {
                case WS_PARAMS:
                    doAfterParamCall(json);
                    break;
                case WS_CONCESSION:
                    // The concession is accepted; the fare request carries it.
                    break;
                case WS_FARE:
                    openBookSeasonTicket(json);
                    break;
            }
        } catch (Exception e) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
        }
    }

    /**
     * The pass's own extras go on to the booking screen, with the new duration, dates, fare and
     * any edited date of birth, ID type and address; callFromFlag 0 marks a renewal.
     */
    private void openBookSeasonTicket(JSONObject json) throws Exception {
        // Limit and wallet values from the fare reply are saved before booking starts.
        Util.savePaperLimitValues(this, json);
        saveRWalletParameters(this, json);
        // The new dates are also shown here, so they remain visible when booking returns to this
        // screen.
        mBinding.tvFromDateValue.setText(json.getString("validFrom"));
        mBinding.tvToDateValue.setText(json.getString("validUpto"));
        // US symbols keep '.' as the decimal point on every device locale: 1234.5 becomes
        // "1234.50". DecimalFormat needs a Number, so a fare sent as text throws, and that reaches
        // the generic error dialog.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        Intent intent = new Intent(this, BookSeasonTicketActivity.class);
        // All incoming extras are copied first, so the puts that follow replace the pass's old
        // duration, dates of birth and validity, age and address.
        intent.putExtras(mIntent);
        intent.putExtra("callFromFlag", 0);
        intent.putExtra("tktType", Util.getCodeFromName(mBinding.spinnerDuration));
        intent.putExtra("dob", mDob);
        intent.putExtra("age", mBinding.tvAgeValue.getText().toString());
        // The edited ID type goes under "icardType", while the copied extras still carry the
        // original "icardTypeID".
        intent.putExtra("icardType", mIdTypeID);
        intent.putExtra("address1", mAddress1);
        intent.putExtra("address2", mAddress2);
        intent.putExtra("address3", mAddress3);
        intent.putExtra("pincode", mPinCode);
        intent.putExtra("fare", decimalFormat.format(json.get("fare")));
        // The wallet balance is sent only for a logged-in user; when sent, it is formatted the
        // same way as the fare.
        if (HelpingClass.isLoggedIn(this)) {
            intent.putExtra("currentBalance", decimalFormat.format(json.get("currentBalance")));
        }
        intent.putExtra("validFrom", json.getString("validFrom"));
        intent.putExtra("validUpto", json.getString("validUpto"));
        intent.putExtra("routeMessage", json.optString("routeMessage"));
        intent.putExtra("paytype", HelpingClass.getPaymentSpinnerItem(mBinding.spinnerPayType, this));
        intent.putExtra(getString(R.string.gst_psn_name), firstNonNull(mIntent.getStringExtra("name")));
        // The GSTIN is sent only while the GST section is visible, with blank text becoming a
        // single space; otherwise a single space is sent.
        intent.putExtra(getString(R.string.gstinNumber), mBinding.gstLayout.getVisibility() == View.VISIBLE
                ? emptyAsSpace(mBinding.gstinValue.getText().toString()) : " ");
        // The pass's own UTS number goes to booking as the old number.
        intent.putExtra(BookSeasonTicketActivity.EXTRA_OLD_UTS_NUMBER, mIntent.getStringExtra("utsNumber"));
        String concessionCode = getSelectedConcessionCode();
        // The concession extras are added only when a concession is still selected on screen at
        // this point. The ID card number comes from the pass, not from any edit made here.
        if (concessionCode != null) {
            intent.putExtra(BookSeasonTicketActivity.EXTRA_IS_CONCESSION_BOOKING, true);
            intent.putExtra(BookSeasonTicketActivity.EXTRA_CONCESSION_CODE, concessionCode);
            intent.putExtra(BookSeasonTicketActivity.EXTRA_CONCESSION_ICARD, mIntent.getStringExtra("icardNo"));
            intent.putExtra("escortId", " ");
        }
        launcherBook.launch(intent);
    }

    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        // An accepted address replaces all four parts, with missing parts becoming a single space,
        // and the summary line is redrawn.
        if (requestCode == RC_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            mAddress1 = firstNonNull(data.getStringExtra(EditAddressActivity.EXTRA_ADDRESS_1), " ");
            mAddress2 = firstNonNull(data.getStringExtra(EditAddressActivity.EXTRA_ADDRESS_2), " ");
            mAddress3 = firstNonNull(data.getStringExtra(EditAddressActivity.EXTRA_ADDRESS_3), " ");
            mPinCode = firstNonNull(data.getStringExtra(EditAddressActivity.EXTRA_PIN_CODE), " ");
            showAddress();
        } else if (requestCode == RC_TRAVEL_PASS && resultCode == Activity.RESULT_OK && data != null) {
            // The chosen travel pass fills the beneficiary field, which callFareService requires
            // while that field is visible.
            UPass uPass = data.getParcelableExtra("U_PASS");
            if (uPass != null) {
                mBinding.benIDEt.setText(uPass.getBeneficiaryId());
            }
        } else if (resultCode == 1 && data != null && data.getIntExtra("returnValue", 2) == 1) {
            Intent intent = new Intent();
            intent.putExtra("returnValue", 1);
            setResult(1, intent);
            finish();
        }
    }
}
