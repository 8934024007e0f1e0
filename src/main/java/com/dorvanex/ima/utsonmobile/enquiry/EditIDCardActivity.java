/*
 * An Android screen for editing the user's identity card type and number, and optionally gender
 * and date of birth. onCreate fills the gender spinner and date field from shared data, then fills
 * the ID-type spinner either from a list passed in the Intent or from a web-service fetch (ws_flag
 * 1). Proceed either returns the entered card as the activity result without a network call (RFlag
 * 1), or sends a chain of update requests. In that chain both calls use ws_flag 2, and the static
 * FLAG tells the first reply from the second; the second success saves everything to shared data
 * and sets the result.
 */
package com.dorvanex.ima.utsonmobile.enquiry;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.registration.Registration;
import com.dorvanex.ima.utsonmobile.token.TokenCall;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/*
 * This class is for fetch I-Card type from Webservice and set it to spinner and display it.
 * Also update the I-Card details to server and local storage
 * Implements ServiceResponseListener */

public class EditIDCardActivity extends PermissionReqActivity implements PermissionReqActivity.ServiceResponseListener {
    /**
     * Intent extra keys read back with getBooleanExtra: the first hides the DOB/gender block, and
     * together with the second it decides whether the success dialog opens WebViewCallsActivity.
     */
    private static final String IS_CALL_FOR_HIDE_DOB_GENDER_LAYOUT = "isCallFromHideDOBGenderLayoutcom.cris.uts.mobile";
    private static final String IS_CALL_FROM_SURRENDER_WALLET = "iscallFromSurrenderWalletcom.cris.uts.mobile";
    /**
     * Carries the ID type as a decimal string; readers parse it with Integer.parseInt and treat it
     * as 1-based, so "3" selects spinner index 2.
     */
    public static final String ID_TYPE_NUMBER = "icardTypeID";
    public static final String ID_NUMBER = "idCardNumber";
    /**
     * When this extra holds a list, the type spinner is filled from it and the type-list web call
     * is skipped.
     */
    public static final String ID_LIST_KEY = "idCardListKey";
    /**
     * Property ID used only when getTracker is asked for APP_TRACKER.
     */
    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

    private EditText etIDCard, et_DOB;
    /**
     * Held as dd/MM/yyyy text, from shared data or the date picker; null makes onCreate and
     * Proceed finish, and empty makes Proceed ask for a date instead of sending.
     */
    private String dob = null;
    private Spinner sp_ID_Card, spinner_gender;
    private Calendar myCalendar;
    /**
     * Tells onSuccessResponse how to parse the reply: 1 for the type-list JSON array, 2 for the
     * single-object reply of either update call.
     */
    private int ws_flag = 0;
    /**
     * Static and shared across instances: 0 means the next ws_flag 2 success starts the gender and
     * DOB step, 1 means that step was sent and its reply is awaited. It is reset to 0 when the ID
     * card step is sent and in the confirmation dialog.
     */
    private static int FLAG = 0;// Flag to check webService call from server
    /**
     * id_type_list and id_type_list_no are parallel: index i holds a type name and its type
     * number, and both are filled in the same loop, so the spinner position can be used to look up
     * the number to send.
     */
    private ArrayList<String> id_type_list = new ArrayList<>(), mIdCardTypesList;
    private ArrayList<Integer> id_type_list_no = new ArrayList<>();
    /**
     * Cache for getTracker, so that each TrackerName gets one Tracker per activity instance.
     */
    private final HashMap<Registration.TrackerName, Tracker> mTrackers = new HashMap<>();

    @Override
    protected void onRestart() {
        super.onRestart();
        // Run on restart as well as create, so the check repeats when the user comes back to this
        // screen.
        doIfNotGranted(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        doIfNotGranted(this);
        // Android requires requestWindowFeature before setContentView adds content, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edit_personal_details);
        sp_ID_Card = findViewById(R.id.sp_id_card_type);
        HelpingClass.setupActionBar(R.string.personal_details, this);
        etIDCard = findViewById(R.id.et_id_card_value);
        spinner_gender = findViewById(R.id.sp_gender);
        et_DOB = findViewById(R.id.et_dob);
        // Spinner Drop down elements
        List<String> gender = new ArrayList<> (Arrays.asList(getResources().getStringArray(R.array.Gender)));
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<> (this, R.layout.simple_spinner_dropdown_item, gender);
        spinner_gender.setAdapter(dataAdapter);
        // Matches only the first letter of the stored gender: "M..." selects index 0, "F..." index
        // 1, and anything else, including an empty value, index 2. The success dialog stores the
        // spinner text, so the next visit matches it the same way.
        if (UtsApplication.getSharedData(this).getStringVar(R.string.genderParam).startsWith("M")) {
            spinner_gender.setSelection(0, true);
        } else if (UtsApplication.getSharedData(this).getStringVar(R.string.genderParam).startsWith("F")) {
            spinner_gender.setSelection(1, true);
        } else {
            spinner_gender.setSelection(2, true);
        }
        // A null DOB is treated as an error and closes the screen, while an empty one leaves the
        // field blank so the user must pick a date.
        dob = UtsApplication.getSharedData(this).getStringVar(R.string.dob);
        if (dob != null) {
            if (!dob.equals("")) {
                et_DOB.setText(dob);
            }
        } else {
            HelpingClass.makeToast(this, R.string.something_went_wrong_text, 0).show();
            finish();
        }
        et_DOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate();
            }
        });
        final Button btn = findViewById(R.id.btn_proceed);
        // RFlag 1 is a return-only mode: it pre-fills the number, hides DOB/gender and retitles
        // the screen, and Proceed later just hands the values back.
        if (getIntent().getIntExtra("RFlag", 0) == 1) {
            etIDCard.setText(getIntent().getStringExtra(ID_NUMBER));
            findViewById(R.id.ll_dob_gender).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_title)).setText(R.string.chng_iden_details);
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalClass.isConnected(EditIDCardActivity.this)) {
                    // An empty ID number shows a field error and sends nothing; connectivity is
                    // checked first, and with no network the dialog's finish flag is set.
                    if (!etIDCard.getText().toString().isEmpty()) {
                        etIDCard.setError(null);
                        // Request payload: mobile number, IMEI, app code, session ID, selected
                        // type number, ID number and registration ID joined with '#', encrypted
                        // with the stored key by Encryption.urlEncrypt and appended to the update
                        // URL.
                        String hashstring = Encryption.urlEncrypt(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#"
                                + UtsApplication.getSharedData(EditIDCardActivity.this).getIMEI(0) + "#"
                                + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#"
                                + UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#"
                                + id_type_list_no.get(sp_ID_Card.getSelectedItemPosition()) + "#"
                                + etIDCard.getText().toString() + "#"
                                + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.registrationID), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                        // Normal mode: the ID card update is sent only when a DOB exists, because
                        // its success triggers the gender/DOB call that needs it.
                        if (getIntent().getIntExtra("RFlag", 0) == 0) {
                            if (dob != null) {
                                if (dob.equals("")) {
                                    new DialogBox(EditIDCardActivity.this, getString(R.string.personal_details_text), getString(R.string.pls_ent_ur_dob), 'C');
                                } else {
                                    // FLAG is reset to 0 so that this reply, also routed as
                                    // ws_flag 2, is taken as the first step and starts the
                                    // gender/DOB call.
                                    ws_flag = 2;
                                    FLAG = 0;
                                    executeTask(new Utils().getValueFromKey("URLprofile", getString(R.string.appType)) + new Utils().getValueFromKey("pfl_upd_id", getString(R.string.appType)) + hashstring);
                                }
                            } else {
                                HelpingClass.makeToast(EditIDCardActivity.this, R.string.something_went_wrong_text, 0).show();
                                finish();
                            }
                        } else {
                            // Return-only mode: result code 1 with the same three extras the
                            // success dialog uses, but nothing is saved and no request is sent.
                            Intent intent = new Intent();
                            intent.putExtra("IDCardNo", etIDCard.getText().toString());
                            intent.putExtra("IDTypePosition", String.valueOf(id_type_list_no.get(sp_ID_Card.getSelectedItemPosition())));
                            intent.putExtra("IDTypeName", sp_ID_Card.getSelectedItem().toString());
                            setResult(1, intent);
                            finish();
                        }
                    } else {
                        etIDCard.requestFocus();
                        etIDCard.setError(getString(R.string.pls_ent_ur_id_car_num));
                    }
                } else {
                    new DialogBox(EditIDCardActivity.this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'C').setmFinishFlag(true);
                }
            }
        });
        // Independent of RFlag; either one can hide the DOB/gender block.
        if (getIntent().getBooleanExtra(IS_CALL_FOR_HIDE_DOB_GENDER_LAYOUT, false)) {
            findViewById(R.id.ll_dob_gender).setVisibility(View.GONE);
        }
        // With a passed list no network is needed; otherwise ws_flag is set to 1 before the fetch
        // so the reply is parsed as the type array.
        if (getIntent().getStringArrayListExtra(ID_LIST_KEY) != null) {
            populateIdTypeSpinner();
        } else {
            ws_flag = 1;
            executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("tkt_id", getString(R.string.appType)));
        }

        findViewById(R.id.btn_clear_id_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etIDCard.setText("");
            }
        });
        HelpingClass.initializeAds(this, R.id.publisherAdView, R.id.multiple_ad_sizes_view);
    }

    /**
     * Fills the type spinner from the Intent list and numbers the types by position, from 1 up,
     * instead of using IDs from the server.
     */
    private void populateIdTypeSpinner() {
        mIdCardTypesList = getIntent().getStringArrayListExtra(ID_LIST_KEY);
        if (mIdCardTypesList == null) {
            mIdCardTypesList = new ArrayList<>();
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<> (this, R.layout.simple_spinner_dropdown_item, mIdCardTypesList);
        sp_ID_Card.setAdapter(dataAdapter);
        // Integer.parseInt(null) also throws NumberFormatException, so a missing extra falls back
        // to the first type.
        int position = 1; // default type position when none is passed
        try {
            position = Integer.parseInt(getIntent().getStringExtra(ID_TYPE_NUMBER));
        } catch (NumberFormatException e) {
            Timber.d(getString(R.string.global_error_message, e.getMessage(), EditIDCardActivity.class.getSimpleName()));
        }
        int spinnerIndex = position - 1; // arraylist index starts from zero
        // Only the upper bound is checked; a type number larger than the list leaves the spinner
        // at its default first item.
        if (spinnerIndex < mIdCardTypesList.size()) {
            sp_ID_Card.setSelection(spinnerIndex);
        }
        // Removes all whitespace, so "1234 5678 9012" becomes "123456789012".
        etIDCard.setText(getIntent().getStringExtra(ID_NUMBER).replaceAll("\\s", ""));

        // For a list of three names this gives numbers 1, 2 and 3, which keeps the 1-based rule
        // used by ID_TYPE_NUMBER.
        for (int j = 0; j < mIdCardTypesList.size(); j++) {
            id_type_list.add(mIdCardTypesList.get(j));
            id_type_list_no.add(j + 1);
        }
    }

    /**
     * Opens a date picker bounded by the app's age limits and writes the chosen date into dob and
     * the field as dd/MM/yyyy.
     */
    private void setDate() {
        DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear,
                                  int selectedMonth, int selectedDay) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                Calendar newDate = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so selectedMonth is passed
                // through unchanged.
                newDate.set(selectedYear, selectedMonth, selectedDay);
                dob = sdf.format(newDate.getTime());
                et_DOB.setText(dob);
            }
        };
        myCalendar = Calendar.getInstance();
        int mYear = myCalendar.get(Calendar.YEAR);
        int mMonth = myCalendar.get(Calendar.MONTH);
        int mDay = myCalendar.get(Calendar.DAY_OF_MONTH);
        int mDayO = mDay;
        // The newest allowed birth year comes from the minimum age and the oldest from the maximum
        // age; with limits of 12 and 100 the range runs from 100 years ago to 12 years ago, on
        // today's month and day at both ends.
        int maxYear = mYear - GlobalClass.getMinAge(this);
        int minYear = mYear - GlobalClass.getMaxAge(this);
        DatePickerDialogWithMaxMinRange dpd = new DatePickerDialogWithMaxMinRange(EditIDCardActivity.this,
                datePickerListener, minYear, mMonth, mDayO, maxYear, mMonth, mDay);
        // Avoids showing a dialog on an activity that is already closing.
        if (!isFinishing()) {
            dpd.show();
        }
    }

    /**
     * Lazily builds one Tracker per name and caches it; synchronized so concurrent callers cannot
     * both build one for the same name. Names other than APP_TRACKER and GLOBAL_TRACKER get the
     * e-commerce config.
     */
    private synchronized Tracker getTracker(Registration.TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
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

    /**
     * Reorders a dd/MM/yyyy date as MM/dd/yyyy for the gender/DOB request, so "25/12/1990" becomes
     * "12/25/1990"; text that cannot be parsed is logged and null is returned.
     */
    private String myDateFomrat(String date) {
        String mdy = null;
        SimpleDateFormat mdyFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat ymdFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        try {
            mdy = ymdFormat.format(mdyFormat.parse(date));
        } catch (ParseException e) {
            Timber.d(getString(R.string.global_error_message, EditIDCardActivity.class.getSimpleName(), e.getMessage()));
        }
        return mdy;
    }

    @Override
    public void onSuccessResponse(String response) {
        // Each response handler starts by dismissing the dialog shown in preExecute.
        dismissDialog();
        CustomAlertDialog cd;
        try {
            // Type-list reply: a JSON array where each entry carries its own status; good entries
            // add a name and a server type number to the parallel lists.
            if (ws_flag == 1) {
                JSONArray jsonarr1 = new JSONArray(response);
                for (int i = 0; i < jsonarr1.length(); i++) {
                    JSONObject obj1 = jsonarr1.getJSONObject(i);
                    String respMessage1 = obj1.getString("respMessage");
                    int respCode = obj1.getInt("respCode");
                    // An entry counts as good only when respCode is 0 and respMessage equals
                    // "success", ignoring case.
                    if (respCode != 0 || !respMessage1.equalsIgnoreCase("success")) {
                        new DialogBox(EditIDCardActivity.this, getString(R.string.id_card_title_text), respMessage1, 'E');
                        finish();
                    } else {
                        id_type_list.add(obj1.getString("icard"));
                        id_type_list_no.add(obj1.getInt("icardTypeID"));
                    }
                }
                // Creating adapter for spinner
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<> (this, R.layout.simple_spinner_dropdown_item, id_type_list);
                sp_ID_Card.setAdapter(dataAdapter); // set adapter to sp_ID_Card

                // Same selection and number pre-fill rule as populateIdTypeSpinner, applied to the
                // server list.
                int position = 1; // default type position when none is passed
                try {
                    position = Integer.parseInt(getIntent().getStringExtra(ID_TYPE_NUMBER));
                } catch (NumberFormatException e) {
                    Timber.d(getString(R.string.global_error_message, e.getMessage(), EditIDCardActivity.class.getSimpleName()));
                }
                int spinnerIndex = position - 1; // arraylist index starts from zero
                if (spinnerIndex < id_type_list.size()) {
                    sp_ID_Card.setSelection(spinnerIndex);
                }
                etIDCard.setText(getIntent().getStringExtra(ID_NUMBER).replaceAll("\\s", ""));
            }
            // Both update calls answer here; a failed status shows the server message and keeps
            // the screen open so the user can retry.
            if (ws_flag == 2) {
                JSONObject obj1 = new JSONObject(response);
                String respMessage1 = obj1.getString("respMessage");
                int respCode = obj1.getInt("respCode");
                if (respCode != 0 || !respMessage1.equalsIgnoreCase("success")) {
                    new DialogBox(this, getString(R.string.alert_title), respMessage1, 'E').setmFinishFlag(false);
                } else {
                    // First success, from the ID card update: send gender (spinner text) and DOB
                    // (reformatted to MM/dd/yyyy) with FLAG set to 1, so the next success shows
                    // the confirmation instead.
                    if (FLAG != 1) {
                        String hashString = Encryption.urlEncrypt(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#"
                                + UtsApplication.getSharedData(this).getIMEI(0) + "#"
                                + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#"
                                + UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#"
                                + spinner_gender.getSelectedItem() + "#"
                                + myDateFomrat(dob) + "#"
                                + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.registrationID), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                        // ws_flag stays 2 so the second reply is parsed as a single object again.
                        ws_flag = 2;
                        FLAG = 1;
                        executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("tkt_insert_gender", getString(R.string.appType)) + hashString);
                    } else {
                        // Second success: the dialog's OK button commits the values locally, sets
                        // the activity result and closes the screen.
                        cd = new CustomAlertDialog();
                        cd.createDialog(this, R.drawable.ok_uts, getString(R.string.alert_title), getString(R.string.det_updtd_succ), null, null, getString(R.string.ok_text), null,
                                null, new CustomAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(View v, Dialog dialog) {
                                        dialog.cancel();
                                        UtsApplication.getSharedData(EditIDCardActivity.this).saveVariable(R.string.dob, dob.trim());
                                        UtsApplication.getSharedData(EditIDCardActivity.this).saveVariable(R.string.genderParam,
                                                spinner_gender.getSelectedItem().toString());
                                        // The stored type is the spinner position plus one, the
                                        // numbering populateIdTypeSpinner uses, while the result
                                        // extra below carries the number from id_type_list_no.
                                        UtsApplication.getSharedData(EditIDCardActivity.this).saveVariable(R.string.icardTypeID,
                                                String.valueOf(sp_ID_Card.getSelectedItemPosition() + 1));
                                        UtsApplication.getSharedData(EditIDCardActivity.this).saveVariable(R.string.icardNumber,
                                                etIDCard.getText().toString().trim());
                                        Intent intent = new Intent();
                                        intent.putExtra("IDCardNo", etIDCard.getText().toString());
                                        intent.putExtra("IDTypePosition", String.valueOf(id_type_list_no.get(sp_ID_Card.getSelectedItemPosition())));
                                        intent.putExtra("IDTypeName", sp_ID_Card.getSelectedItem().toString());
                                        setResult(1, intent);
                                        dialog.cancel();
                                        // Resetting the shared static FLAG here means the next
                                        // update chain starts again from the ID card step.
                                        FLAG = 0;
                                        // Only when the DOB/gender block was hidden and the caller
                                        // is not the surrender-wallet flow is WebViewCallsActivity
                                        // started with flag 4; then this screen finishes.
                                        if (getIntent().getBooleanExtra(IS_CALL_FOR_HIDE_DOB_GENDER_LAYOUT, false)
                                                && !getIntent().getBooleanExtra(IS_CALL_FROM_SURRENDER_WALLET, false)) {
                                            Intent intent4 = new Intent(EditIDCardActivity.this, WebViewCallsActivity.class);
                                            intent4.putExtra("flag", 4);
                                            startActivityForResult(intent4, 1);
                                        }
                                        finish();
                                    }
                                }, false, false);
                    }
                }
            }
        } catch (Exception e) {
            // Any JSON or parsing failure in either branch ends up here and closes the screen
            // through the dialog's finish flag.
            new DialogBox(EditIDCardActivity.this, getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }
    }

    @Override
    public void onFailureResponse(int code, String response) {
        dismissDialog();
        // 401 is treated as an expired session; OK sends the user to the main menu.
        if (code == 401) {
            CustomAlertDialog sessionExpireDialog = new CustomAlertDialog();
            sessionExpireDialog.createDialog(EditIDCardActivity.this, R.drawable.error_uts,
                    getString(R.string.alert_title), getString(R.string.session_expired_alert), null, null, getString(R.string.ok_text), null, null,
                    new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View v, Dialog dialog) {
                            dialog.cancel();
                            HelpingClass.startMainMenuOnSessionExpire(EditIDCardActivity.this);
                        }
                    }, false, false);
        } else if (code / 100 == 5) {
            // Reached for codes 500 to 599, since integer division makes 503 / 100 equal 5; the
            // message adds the code mapped by TokenCall.getErrorCode.
            DialogBox dialog = new DialogBox(this, getString(R.string.alert_title),
                    getString(R.string.server_error) + " (" + TokenCall.getErrorCode(code) + ")", 'E');
            dialog.setmFinishFlag(true);
        } else {
            // Any other code, including 4xx other than 401, is reported as a connection error and
            // the screen closes.
            DialogBox dialog = new DialogBox(this, getString(R.string.alert_title),
                    getString(R.string.err_in_conn_pls_try_later_text), 'E');
            dialog.setmFinishFlag(true);
        }
    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void preExecute() {
        // Shows the progress bar before each request; both response handlers dismiss it first.
        super.preExecute();
        showProgressBar();
    }

    /**
     * The type number is put as text, as the readers above get it.
     */
    public static Intent getIntent(Context context, boolean isCallForHideDobGenderLayout, boolean isCallFromSurrenderWallet) {
        // No ID_LIST_KEY is set here, so onCreate fetches the type list from the web service. The
        // number comes from shared data and, through populateIdTypeSpinner or the type-list reply,
        // has its whitespace removed before display.
        Intent intent = new Intent(context, EditIDCardActivity.class);
        intent.putExtra(ID_TYPE_NUMBER, String.valueOf(UtsApplication.getSharedData(context).getIntVar(R.string.icardTypeID)));
        intent.putExtra(ID_NUMBER, UtsApplication.getSharedData(context).getStringVar(R.string.icardNumber));
        intent.putExtra(IS_CALL_FOR_HIDE_DOB_GENDER_LAYOUT, isCallForHideDobGenderLayout);
        intent.putExtra(IS_CALL_FROM_SURRENDER_WALLET, isCallFromSurrenderWallet);
        return intent;
    }
}
