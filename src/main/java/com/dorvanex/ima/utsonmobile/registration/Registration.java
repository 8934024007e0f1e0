/*
 * Runs a sign-up screen that collects mobile number, name, password, gender, birth date and
 * nearest station, then asks the server for an OTP and passes the entered details to an OTP
 * validation screen. A valid mobile number triggers a token request, and its TokenResponse
 * callback enables the form, loads source stations from the bundled station database and starts a
 * location lookup. That lookup's getLocation callback replaces the station list with nearby
 * stations. The OTP button checks the fields in a fixed order, then connectivity, the terms box
 * and permissions, before generateOtp sets wsflag so onSuccessResponse knows how to parse the
 * reply. Results from the GPS prompt, the location settings screen and the OTP screen return
 * through onRegisteredActivityResult, keyed by request code, and onCreate ends by showing a dialog
 * whose two buttons both close the screen with result code 1.
 */
package com.dorvanex.ima.utsonmobile.registration;

import static com.dorvanex.uts.generalclasses.UtilFileKt.isValidName;
import static com.dorvanex.uts.generalclasses.UtilFileKt.isValidPassword;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.enquiry.DatePickerDialogWithMaxMinRange;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.mainmenuitems.HelpActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login;
import com.dorvanex.ima.utsonmobile.mainmenuitems.OtpValidationActivity;
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity;
import com.dorvanex.ima.utsonmobile.token.TokenCall;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.location.AsyncTaskLocation;
import com.dorvanex.uts.location.GetCurrentLocation;
import com.dorvanex.uts.location.GetLocationOnlyGPS;
import com.dorvanex.uts.location.HelpToGetRealLocation;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements the token, location, permission-service, activity-result and location-settings
 * callbacks, so each asynchronous step reports back into this activity rather than returning a
 * value.
 */
public class Registration extends QRBaseActivity implements TokenCall.OnTokenRequestComplete, InterFaceClass.LocationInterface,
        PermissionReqActivity.ServiceResponseListener, ActivityResultListener, InterFaceClass.LocationSettings {
    /**
     * Chooses how onSuccessResponse parses the server reply: 2 means an OTP-generation reply (set
     * in generateOtp) and 3 means a JSON array of ID-card types. With any other value the reply is
     * ignored after the progress dialog is dismissed.
     */
    int wsflag = 0;
    Spinner mIDTypeSpinner;
    CheckBox cb;
    EditText mEditTextDOB, mEditTextGender;
    ImageView logingFormBtn;
    String dob;
    private TextView mTextViewErrorGender, mTextViewErrorDOB;
    private static final String TAG = "Registration";
    /**
     * Keys for the tracker cache in getTracker; APP_TRACKER is built from PROPERTY_ID, while the
     * other two are built from XML tracker configurations.
     */
    public enum TrackerName {
        APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER,
    }
    /**
     * Backing list for every station adapter on the autocomplete field. It is cleared and refilled
     * in place, first with database source stations in TokenResponse and later with nearby
     * stations in getLocation, and a new adapter is built over it after each refill.
     */
    ArrayList<String> nearestRailwayStationList = new ArrayList<>();
    /**
     * ID-card type names shown in the spinner, kept index-aligned with id_type_list_no; both are
     * filled only in the wsflag 3 branch of onSuccessResponse.
     */
    ArrayList<String> id_type_list = new ArrayList<>();
    TextView error_pwd;
    /**
     * Numeric ID-card type identifiers, at the same index as the matching name in id_type_list.
     */
    ArrayList<Integer> id_type_list_no = new ArrayList<>();
    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
    private DBSQLiteAssetHelper assetHelper;

    /**
     * Lazily filled by getTracker so that each TrackerName gets at most one Tracker for the life
     * of this activity.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();
    TextView mTermsOfUseTextView, mPrivacyPolTextView;
    TextView error_conf_pwd;
    private GetCurrentLocation getCurrentLocation;
    private GetLocationOnlyGPS getLocationOnlyGPS;
    private AutoCompleteTextView mAutoCompleteNearestRailwayStation;
    private Button mGenerateOTPButton;
    private EditText mMobileNumberEditText, mNameEditText, mIDCardEditText, mPasswordEditText, mConfirmPasswordEditText;
    /**
     * Set to true only after every field check passes and the terms box is ticked, so the
     * permission callbacks know whether to continue straight into generateOtp once permissions are
     * granted.
     */
    private boolean isGenerateOtpCalled;
    /**
     * Becomes true when getLocation receives a non-null fix; after that, tapping the station field
     * only opens the dropdown instead of starting another lookup.
     */
    private boolean isLocationReceived;
    /**
     * Launches the OTP validation screen with request code 2; a result code of 1 from it finishes
     * this screen.
     */
    private ActivityResultLauncher<Intent> launcherRCTwo;
    private TextInputLayout mPasswordLayout,mConfirmPasswordLayout;
    /**
     * Holds "MALE", "FEMALE" or "TRANSGENDER" as chosen in the gender dialog; it stays empty until
     * a choice is made and is sent as the gender extra to the OTP screen.
     */
    String gender="";

    /**
     * Resumes the OTP request only when the user has already passed validation and permissions are
     * now granted. If permissions are still missing it asks again; if they are granted but the
     * button was never tapped, it does nothing.
     */
    @Override
    public void onPermissionGranted() {
        if (isGenerateOtpCalled && isPermissionsGranted(this)) {
            generateOtp();
        } else if (!isPermissionsGranted(this)) {
            requestPermit(this);
        }
    }

    /**
     * Uses the same test as onPermissionGranted, so a denial leads to another permission request
     * for as long as permissions stay missing.
     */
    @Override
    public void onPermissionDenied() {
        if (isGenerateOtpCalled && isPermissionsGranted(this)) {
            generateOtp();
        } else if (!isPermissionsGranted(this)) {
            requestPermit(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        HelpingClass.setDataForWol(this);
    }

    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);
        // Request codes 1, 201 and 2 registered here are the values onRegisteredActivityResult
        // branches on: the GPS enable prompt, the location settings screen and the OTP validation
        // screen.
        launcherGPS = registerActivityForGPSResult(1, this);
        launchLocationSettings = registerActivityForResult(201, this);
        launcherRCTwo = registerActivityForResult(2, this);
        HelpingClass.setHeader(getString(R.string.header_text), this);
        // Asks for the general permissions as soon as the screen opens; the OTP path checks again
        // later, this time including SMS.
        if (!isPermissionsGranted(this)) {
            requestPermit(this);
        }
        // Stores the current time read from the station database under the currentTime key in
        // shared data.
        UtsApplication.getSharedData(getApplicationContext()).saveVariable(R.string.currentTime, UtsApplication.getStationDbInstance(this).getCurrentTime());
        // Sends a single screen-view hit under the registration title, then clears the screen name
        // so later hits from the cached tracker are not tagged with it.
        Tracker tracker = getTracker( TrackerName.APP_TRACKER);
        tracker.setScreenName(getString(R.string.reg_title_text));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        tracker.setScreenName(null);

        // Initializing views
        error_pwd = findViewById(R.id.error_pwd);
        error_conf_pwd = findViewById(R.id.error_conf_pwd);

        mTextViewErrorGender = findViewById(R.id.tv_error_gender);
        mTextViewErrorDOB = findViewById(R.id.tv_error_dob);

        // Each text field sits inside a TextInputLayout; the inner EditText returned by
        // getEditText is what all later reads, watchers and errors use.
        TextInputLayout textInputLayoutMobNumber = findViewById(R.id.Reg_MobileNo);
        mMobileNumberEditText = textInputLayoutMobNumber.getEditText();

        TextInputLayout mNameLayout = findViewById(R.id.Reg_Name);
        mNameEditText = mNameLayout.getEditText();

        TextInputLayout idCardEditTextLayout = findViewById(R.id.Reg_Id);
        mIDCardEditText = idCardEditTextLayout.getEditText();

        mAutoCompleteNearestRailwayStation = findViewById(R.id.ac_nearest_station);

        mPasswordLayout = findViewById(R.id.new_password);
        mPasswordEditText = mPasswordLayout.getEditText();

        mConfirmPasswordLayout = findViewById(R.id.confirm_password);
        mConfirmPasswordEditText = mConfirmPasswordLayout.getEditText();


        mIDTypeSpinner = findViewById(R.id.Reg_id_type);
        cb = findViewById(R.id.Reg_chkbox);
        mTermsOfUseTextView = findViewById(R.id.Reg_term1);
        mPrivacyPolTextView = findViewById(R.id.Reg_term3);


        assetHelper = UtsApplication.getStationDbInstance(this);

        mEditTextDOB = findViewById(R.id.et_dob);

        getCurrentLocation = GetCurrentLocation.getInstance(this);
        getLocationOnlyGPS = GetLocationOnlyGPS.getInstance(this);
        // Both link labels get underline, bold and italic spans over their full length, with span
        // flags 0; a failure while styling is only logged, and the label is still set as plain
        // text.
        SpannableString pt1 = new SpannableString("Terms of Use");
        SpannableString pt2 = new SpannableString("Privacy Policy");
        try {
            pt1.setSpan(new UnderlineSpan(), 0, pt1.length(), 0);
            pt1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, pt1.length(), 0);
            pt1.setSpan(new StyleSpan(Typeface.ITALIC), 0, pt1.length(), 0);
            pt2.setSpan(new UnderlineSpan(), 0, pt2.length(), 0);
            pt2.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, pt2.length(), 0);
            pt2.setSpan(new StyleSpan(Typeface.ITALIC), 0, pt2.length(), 0);
        } catch (Exception e) {
            Timber.d(TAG + " : " + e.getMessage());
        }
        mPrivacyPolTextView.setText(pt2);
        // Privacy policy and terms of use open the same web view screen and differ only in the
        // "flag" extra, 1 for privacy and 0 for terms of use.
        mPrivacyPolTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Registration.this, WebViewCallsActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
            }
        });
        mTermsOfUseTextView.setText(pt1);
        mTermsOfUseTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Registration.this, WebViewCallsActivity.class);
                intent.putExtra("flag", 0);
                startActivity(intent);
            }
        });

        // The three help links hide the keyboard first and then open HelpActivity with a flag
        // constant that selects contact, getting-started or FAQ content.
        findViewById(R.id.contact_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpingClass.hideKeyboard(Registration.this);
                Intent intent = new Intent(Registration.this, HelpActivity.class);
                intent.putExtra("flag", HelpActivity.FLAG_CONTACT_US);
                startActivity(intent);
            }
        });
        findViewById(R.id.Getting_Started).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpingClass.hideKeyboard(Registration.this);
                Intent intent = new Intent(Registration.this, HelpActivity.class);
                intent.putExtra("flag", HelpActivity.FLAG_GETTING_STARTED);
                startActivity(intent);
            }
        });
        findViewById(R.id.FAQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpingClass.hideKeyboard(Registration.this);
                Intent intent = new Intent(Registration.this, HelpActivity.class);
                intent.putExtra("flag", HelpActivity.FLAG_FAQ);
                startActivity(intent);
            }
        });


        // Re-checks the mobile number after every edit. Once it is valid, the screen starts the
        // token request that unlocks the rest of the form.
        mMobileNumberEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editableMobNumber) {

                // Login.getMobileNumber returns the number text together with a validity flag;
                // only a valid number goes on.
                android.util.Pair<String, Boolean> pairMobile = Login.getMobileNumber(mMobileNumberEditText);

                if (pairMobile.second) {
                    if (GlobalClass.isConnected(Registration.this)) {
                        mNameEditText.getParent().requestChildFocus(mNameEditText, mNameEditText);
                        mNameEditText.setSelection(0);
                        // The token payload is app code, mobile number and first IMEI joined by
                        // "#". The outcome arrives in TokenResponse or TokenResponseError.
                        new TokenCall(Registration.this).callRTA2(new Utils().getValueFromKey("appCode_uts", getString(R.string.appType))
                                + "#" + Login.getMobileNumber(mMobileNumberEditText).first + "#" + UtsApplication.getSharedData(Registration.this).getIMEI(0));
                    } else {
                        // When there is no connection, an error dialog opens with its finish flag
                        // set, so the lookup is not attempted.
                        new DialogBox(Registration.this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(true);
                    }
                }
            }
        });
        // Tapping or typing in the ID card field scrolls the OTP button into view, so it stays
        // reachable above the keyboard.
        mIDCardEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGenerateOTPButton.getParent().requestChildFocus(mGenerateOTPButton, mGenerateOTPButton);
            }
        });
        mIDCardEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mGenerateOTPButton.getParent().requestChildFocus(mGenerateOTPButton, mGenerateOTPButton);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mGenerateOTPButton.getParent().requestChildFocus(mGenerateOTPButton, mGenerateOTPButton);
            }

            @Override
            public void afterTextChanged(Editable s) {
                mGenerateOTPButton.getParent().requestChildFocus(mGenerateOTPButton, mGenerateOTPButton);
            }
        });

        // Either callback saves the field's trimmed current text under the nearest_station key, so
        // the stored value follows the visible text even when nothing was picked.
        mAutoCompleteNearestRailwayStation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                UtsApplication.getSharedData(Registration.this).saveVariable(R.string.nearest_station,

                        mAutoCompleteNearestRailwayStation.getText().toString().trim());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                UtsApplication.getSharedData(Registration.this).saveVariable(R.string.nearest_station,
                        mAutoCompleteNearestRailwayStation.getText().toString().trim());
            }
        });
        mAutoCompleteNearestRailwayStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tap builds an adapter over the current list and starts a location
                // lookup. Once a fix has been received, later taps only open the dropdown.
                if (!isLocationReceived) {
                    ArrayAdapter<String> stnCodeAdapter = new ArrayAdapter<>(Registration.this,
                            android.R.layout.simple_spinner_dropdown_item, nearestRailwayStationList);
                    mAutoCompleteNearestRailwayStation.setThreshold(0);
                    mAutoCompleteNearestRailwayStation.setAdapter(stnCodeAdapter);
                    workForGettingCurrentLocation();
                } else {
                    HelpingClass.showDropDown(mAutoCompleteNearestRailwayStation, Registration.this);
                }
            }
        });

        mGenerateOTPButton = findViewById(R.id.Reg_Done);
        mGenerateOTPButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order and stop at the first failure, each showing its own
                // error: empty mobile, invalid mobile, name, password rule, confirm-password rule,
                // mismatch, gender, date of birth. Only after all of these pass are connectivity
                // and the terms box checked.
                String name = mNameEditText.getText().toString();
                // isValidPassword returns a Pair of validity and message, and the message is shown
                // in the matching error TextView when validity is false.
                Pair<Boolean, String> pairPassword = isValidPassword(Registration.this, mPasswordEditText.getText().toString());
                Pair<Boolean, String> pairConfirmPassword = isValidPassword(Registration.this, mConfirmPasswordEditText.getText().toString());


                if (Login.getMobileNumber(mMobileNumberEditText).first.isEmpty()) {
                    mMobileNumberEditText.getParent().requestChildFocus(mMobileNumberEditText, mMobileNumberEditText);
                    mMobileNumberEditText.requestFocus();
                    mMobileNumberEditText.setError(getString(R.string.enter_mobile_number));
                } else if (!Login.getMobileNumber(mMobileNumberEditText).second) {
                    mMobileNumberEditText.getParent().requestChildFocus(mMobileNumberEditText, mMobileNumberEditText);
                    mMobileNumberEditText.requestFocus();
                    mMobileNumberEditText.setError(getString(R.string.enter_correct_mobile_number));
                } else if (!isValidName(Registration.this, name)) {
                    mNameEditText.getParent().requestChildFocus(mMobileNumberEditText, mMobileNumberEditText);
                    mMobileNumberEditText.setError(null);
                    mNameEditText.requestFocus();
                    mNameEditText.setError(getString(R.string.enter_ur_name));
                } else if(!pairPassword.getFirst()) {
                    mPasswordEditText.getParent().requestChildFocus(mMobileNumberEditText, mMobileNumberEditText);
                    mNameEditText.setError(null);
                    error_pwd.setVisibility(View.VISIBLE);
                    error_pwd.setTextColor(getResources().getColor(R.color.dark_red));
                    error_pwd.setText(pairPassword.getSecond());
                } else if(!pairConfirmPassword.getFirst()) {
                    mConfirmPasswordEditText.getParent().requestChildFocus(mMobileNumberEditText, mMobileNumberEditText);
                    error_conf_pwd.setVisibility(View.VISIBLE);
                    error_conf_pwd.setTextColor(getResources().getColor(R.color.dark_red));
                    error_conf_pwd.setText(pairConfirmPassword.getSecond());
                } else if (!mConfirmPasswordEditText.getText().toString().equals(mPasswordEditText.getText().toString())) {
                    mConfirmPasswordEditText.getParent().requestChildFocus(mMobileNumberEditText, mMobileNumberEditText);
                    error_conf_pwd.setVisibility(View.VISIBLE);
                    error_conf_pwd.setTextColor(getResources().getColor(R.color.dark_red));
                    error_conf_pwd.setText(getString(R.string.password_mismatch));
                } else if (TextUtils.isEmpty(mEditTextGender.getText().toString())) {
                    error_conf_pwd.setVisibility(View.GONE);
                    mTextViewErrorGender.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(mEditTextDOB.getText().toString())) {
                    mTextViewErrorGender.setVisibility(View.GONE);
                    mTextViewErrorDOB.setVisibility(View.VISIBLE);
                } else {
                    // Every field passed, so the leftover error labels are hidden before the
                    // connectivity and terms checks.
                    error_conf_pwd.setVisibility(View.GONE);
                    mTextViewErrorGender.setVisibility(View.GONE);
                    mTextViewErrorDOB.setVisibility(View.GONE);
                    if (GlobalClass.isConnected(getApplicationContext())) {
                        if (!cb.isChecked()) {
                            mIDCardEditText.setError(null);
                            // The checkbox is made focusable in touch mode so that requestFocus
                            // can move to it and show its error; the checked-change listener turns
                            // this off again once the box is ticked.
                            cb.setFocusableInTouchMode(true);
                            cb.setError(getString(R.string.pls_accet_terms_and_conditions));
                            cb.requestFocus();
                        } else {
                            // The flag is set before permissions are requested so that
                            // onPermissionGranted can call generateOtp when the grant comes back.
                            isGenerateOtpCalled = true;
                            if(PermissionReqActivity.isPermissionsGrantedWithSMS(Registration.this)) {
                                generateOtp();
                            }else{
                                requestPermitWithSMS(Registration.this);
                            }
                        }
                    } else {
                        new DialogBox(Registration.this, getString(R.string.reg_title_text), getString(R.string.internet_connection_alert), 'E');
                    }
                }
            }
        });
        mEditTextGender = findViewById(R.id.et_gender);
        mEditTextDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date of birth field opens the picker instead of taking typed input; focus
                // moves to the station field and the keyboard is hidden first.
                HelpingClass.hideKeyboard(Registration.this);
                mAutoCompleteNearestRailwayStation.getParent().requestChildFocus(mAutoCompleteNearestRailwayStation, mAutoCompleteNearestRailwayStation);
                setDate();
            }
        });
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonView.setChecked(isChecked);
                // Ticking the box removes the terms error and drops the touch focusability that
                // the OTP button handler added.
                if(isChecked){
                    buttonView.setFocusableInTouchMode(false);
                    buttonView.setError(null);
                }
            }
        });
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validates the password on every edit, so its error label appears or disappears
                // live with the message from isValidPassword.
                Pair<Boolean, String> pairPassword = isValidPassword(Registration.this, s.toString());
                if(pairPassword.getFirst()){
                    error_pwd.setVisibility(View.GONE);
                }else{
                    error_pwd.setVisibility(View.VISIBLE);
                    error_pwd.setTextColor(getResources().getColor(R.color.dark_red));
                    error_pwd.setText(pairPassword.getSecond());
                }

            }
        });

        mConfirmPasswordEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mConfirmPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit of the confirm field. An exact match shows a green
                // confirmation, prefills the station field and prompts for GPS, so the form moves
                // on to station selection.
                if(s.toString().equals(mPasswordEditText.getText().toString())){
                    error_conf_pwd.setVisibility(View.VISIBLE);
                    error_conf_pwd.setTextColor(getResources().getColor(R.color.darkgreen));
                    error_conf_pwd.setText(getString(R.string.password_matched));
                    ArrayAdapter<String> stnCodeAdapter = new ArrayAdapter<>(Registration.this,
                            android.R.layout.simple_spinner_dropdown_item, nearestRailwayStationList);
                    mAutoCompleteNearestRailwayStation.setThreshold(0);
                    try {
                        // The list is empty if TokenResponse has not run yet; the
                        // IndexOutOfBoundsException is caught and the field keeps its text.
                        mAutoCompleteNearestRailwayStation.setText(nearestRailwayStationList.get(0));
                    } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                        Timber.d(TAG + " : " + indexOutOfBoundsException.getMessage());
                    }
                    mAutoCompleteNearestRailwayStation.setAdapter(stnCodeAdapter);

                    // If GPS is off, the enable prompt is raised now, so that a later location
                    // lookup does not stall.
                    if (!isGPSEnabled()) {
                        HelpToGetRealLocation.enableDeviseGPS(Registration.this);
                    }

                    mAutoCompleteNearestRailwayStation.requestFocus();

                } else if (s.toString().isEmpty()) {
                    error_conf_pwd.setVisibility(View.GONE);

                } else {
                    error_conf_pwd.setVisibility(View.VISIBLE);
                    error_conf_pwd.setTextColor(getResources().getColor(R.color.dark_red));
                    error_conf_pwd.setText(getString(R.string.password_mismatch));
                }

            }
        });
        // Everything except the mobile field stays disabled until the token succeeds. This call
        // has to come after mGenerateOTPButton and mEditTextGender are assigned, because
        // setViewsEnabled uses both.
        setViewsEnabled(false);
        HelpingClass.initializeAds(this, R.id.publisherAdView, R.id.multiple_ad_sizes_view);
        // Shows the registration-disabled notice. Both buttons cancel the dialog, set result code
        // 1 with returnValue 1 and finish; the second button also opens the market listing for the
        // package it names.
        new CustomAlertDialog().createDialog(Registration.this, R.drawable.error_uts, "Registration Permanently Disabled", "Registration is permanently disabled on the UTSonMobile App. For booking Unreserved Tickets or Platform Tickets, please download the RailOne App.", "Try Later", null, "Download Now", new CustomAlertDialog.OnClickListener() {
            @Override
            public void onClick(View view, Dialog dialog) {
                dialog.cancel();
                Intent intent = new Intent();
                intent.putExtra("returnValue", 1);
                setResult(1, intent);
                finish();
            }
        }, null, new CustomAlertDialog.OnClickListener() {
            @Override
            public void onClick(View view, Dialog dialog) {
                dialog.cancel();
                Intent intent = new Intent();
                intent.putExtra("returnValue", 1);
                setResult(1, intent);
                finish();
                launchMarket("org.cris.aikyam");
            }
        }, false, false);
    }

    /**
     * Inflates the header stub, sets a scrolling, selected title, and wires the login button to
     * open Login and finish this screen. Call it only once, because an inflated ViewStub leaves
     * the view hierarchy.
     */
    public void setHeader(String string) {
        ViewStub stub = findViewById(R.id.vsHeader);
        View inflatedView = stub.inflate();
        TextView txt = inflatedView.findViewById(R.id.txtHeading);
        txt.setTextSize(19.0F);
        txt.setText(string);
        txt.setSelected(true);
        logingFormBtn = findViewById(R.id.loginBtn);
        logingFormBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Registration.this, Login.class));
                finish();
            }
        });
    }

    /**
     * Opens a birth-date picker limited by the age bounds. The chosen date is written as
     * MM/dd/yyyy into both dob and the field, and any date-of-birth error is cleared.
     */
    public void setDate() {
        DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

                Calendar calendar = Calendar.getInstance();
                // Calendar months are zero-based, but the format prints them one-based; for
                // example monthOfYear 4 with day 7 becomes "05/07/" followed by the four-digit
                // year.
                calendar.set(year, monthOfYear, dayOfMonth);
                dob = sdf.format(calendar.getTime());
                mEditTextDOB.setText(dob);
                mTextViewErrorDOB.setVisibility(View.GONE);
            }
        };
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Both bounds count back from the current year; with a minimum age of 12 and a maximum of
        // 100, the picker gets years Y−100 and Y−12, each on today's month and day.
        int minYear = year - GlobalClass.getMinAge(this);
        int maxYear = year - GlobalClass.getMaxAge(this);
        DatePickerDialogWithMaxMinRange startDate = new DatePickerDialogWithMaxMinRange(this, callBack, maxYear, month, day,
                minYear, month, day);
        // The picker is not shown while the activity is finishing, because a dialog cannot attach
        // to a closing window.
        if (!isFinishing()) {
            startDate.show();
        }

    }

    /**
     * Success callback of the token request started by the mobile watcher. It fills the ID-type
     * spinner, enables the form, loads source stations for all booking modes from the station
     * database and then starts a location lookup.
     */
    @Override
    public void TokenResponse() {
        ArrayAdapter<String> id_type = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, id_type_list);
        mIDTypeSpinner.setAdapter(id_type);
        setViewsEnabled(true);
        nearestRailwayStationList.clear();
        nearestRailwayStationList.addAll(assetHelper.getStationNameOrCode(
                3, R.string.bookingModeAll, R.string.ticketTypeJourney,
                R.string.stationRoleSource, null));
        ArrayAdapter<String> stnCodeAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, nearestRailwayStationList);
        mAutoCompleteNearestRailwayStation.setThreshold(0);
        mAutoCompleteNearestRailwayStation.setAdapter(stnCodeAdapter);
        // The location lookup runs after the database stations are loaded, so the field has a
        // usable list even if no fix arrives.
        workForGettingCurrentLocation();
    }

    /**
     * A token failure only shows a toast, and the form stays disabled until a later valid mobile
     * edit retries the request.
     */
    @Override
    public void TokenResponseError(String message) {
        HelpingClass.makeToast(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the cached tracker for the key, creating it on first use. The method is synchronized
     * so that concurrent callers cannot create two trackers for the same key.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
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

    /**
     * Starts the GPS resolution request; its result comes back with request code 1.
     */
    @Override
    public void getGPSStatus(IntentSenderRequest intentSenderRequest) {
        launcherGPS.launch(intentSenderRequest);
    }

    /**
     * LocationInterface callback for this screen. It stops both location sources, then, for a
     * non-null fix, replaces the station list with stations near that point. Any exception is only
     * logged.
     */
    @Override
    public void getLocation(Location mCurrentLocation, String locationFlag) {
        try {
            AsyncTaskLocation.setResetFlag(1);
            // Both providers are stopped before the list is used, so late updates do not refill
            // it; a failure to unregister the GPS listeners is only logged.
            getCurrentLocation.stopUpdates();
            try {
                getLocationOnlyGPS.unregisterAllListeners();
            }catch (Exception e){
                Timber.d(TAG + " : " + e.getMessage());
            }
            // A null fix leaves both the list and isLocationReceived unchanged, so the next tap on
            // the station field starts another lookup.
            if (mCurrentLocation != null) {
                isLocationReceived = true;
                if (!nearestRailwayStationList.isEmpty()) {
                    nearestRailwayStationList.clear();
                }
                nearestRailwayStationList.addAll(assetHelper.getNearestRailwayStationList(mCurrentLocation.getLatitude(),
                        mCurrentLocation.getLongitude()));
                // If no name has been entered yet, focus moves to the name field; otherwise the
                // first nearby station is prefilled and the station field gets focus.
                if (mNameEditText.getText().toString().isEmpty()) {
                    mIDTypeSpinner.getParent().requestChildFocus(mMobileNumberEditText, mMobileNumberEditText);
                    mNameEditText.requestFocus();
                } else {

                    ArrayAdapter<String> stnCodeAdapter = new ArrayAdapter<>(Registration.this,
                            android.R.layout.simple_spinner_dropdown_item, nearestRailwayStationList);
                    mAutoCompleteNearestRailwayStation.setThreshold(0);
                    try {
                        mAutoCompleteNearestRailwayStation.setText(nearestRailwayStationList.get(0));
                    } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                        Timber.d(TAG + " : " + indexOutOfBoundsException.getMessage());
                    }
                    mIDTypeSpinner.getParent().requestChildFocus(mIDTypeSpinner, mIDTypeSpinner);
                    mAutoCompleteNearestRailwayStation.requestFocus();
                    mAutoCompleteNearestRailwayStation.setAdapter(stnCodeAdapter);
                }
            }

        } catch (Exception e) {
            Timber.d(TAG + " : " + e.getMessage());
        }

    }

    /**
     * Checks connectivity, mock-location settings and GPS in turn, and starts a lookup only when
     * all three allow it; each blocked step shows its own prompt or toast.
     */
    private void workForGettingCurrentLocation() {

        if (GlobalClass.isConnected(getApplicationContext())) {

            // With mock locations on, no lookup starts; a dialog points the user to settings
            // instead.
            if (HelpToGetRealLocation.isMockSettingsON(getApplicationContext())) {

                String message = getString(R.string.mock_loc_check_alert_message);
                String title = getString(R.string.mock_location_enabled_text);
                String titlePositiveButton = getString(R.string.go_to_settings_text);
                HelpingClass.showDialogDefault(message, title, titlePositiveButton, "", 3, this);


            } else {

                // With GPS off, the enable prompt is raised; its result returns through request
                // code 1 and calls this method again.
                if (!isGPSEnabled()) {
                    HelpToGetRealLocation.enableDeviseGPS(Registration.this);

                } else {
                    // Starts the async nearest-station lookup and the current-location request
                    // together, and getLocation stops both once a fix arrives.
                    new AsyncTaskLocation(this,getCurrentLocation,getLocationOnlyGPS).execute(R.string.GOOGLE_LOC_API_NEAREST_STN_SEARCH);

                    getCurrentLocation.execute(1, false);
                }
            }

        } else {
            HelpingClass.makeToast(this, R.string.internet_connection_alert, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Dismisses the progress dialog, then parses the reply according to wsflag. Any parse or
     * lookup failure ends in an error dialog with its finish flag set.
     */
    @Override
    public void onSuccessResponse(String response) {
        dismissDialog();
        try {
            if (wsflag == 2) {
                JSONObject jsonObject = new JSONObject(response);
                int respCode = jsonObject.getInt("respCode");
                String respMessage = jsonObject.getString("respMessage");
                // An OTP is treated as sent only when respCode is 0 and respMessage equals
                // "success" ignoring case; any other reply shows the server message in a toast.
                if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                    Intent intent = new Intent(Registration.this, OtpValidationActivity.class);
                    intent.putExtra("mobileno", Login.getMobileNumber(mMobileNumberEditText).first);
                    intent.putExtra("name", mNameEditText.getText().toString());
                    String stnCodeStr = mAutoCompleteNearestRailwayStation.getText().toString();
                    // The station code is taken after the last '-', so "Some Station - ABC" gives
                    // "ABC". Text with no '-' gives index 0, and the whole trimmed text is then
                    // used as the code.
                    intent.putExtra("city", assetHelper.getCityFromStationCode(stnCodeStr.substring(stnCodeStr.lastIndexOf('-') + 1).trim()));
                    // The ID number and ID name are sent as the fixed values 1 and "", not read
                    // from the ID card field or the spinner.
                    intent.putExtra("idno", 1);
                    intent.putExtra("idname", "");
                    intent.putExtra("dob", mEditTextDOB.getText().toString());
                    intent.putExtra("gender", gender);
                    intent.putExtra("credential", mPasswordEditText.getText().toString());

                    // Launched with request code 2; a result code of 1 from the OTP screen
                    // finishes this screen in onRegisteredActivityResult.
                    launcherRCTwo.launch(intent);
                } else {
                    HelpingClass.makeToast(this, respMessage, Toast.LENGTH_LONG).show();
                }
            } else if (wsflag == 3) {
                // Each array element carries its own respCode. A failing element shows a toast and
                // is skipped, so the name and number lists stay index-aligned.
                JSONArray jsonArray = new JSONArray(response);
                id_type_list.clear();
                id_type_list_no.clear();
                String respMessage;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int respCode = jsonObject.getInt("respCode");
                    respMessage = jsonObject.getString("respMessage");
                    if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                        id_type_list.add(jsonObject.getString("icard"));
                        id_type_list_no.add(jsonObject.getInt("icardTypeID"));
                    } else {
                        HelpingClass.makeToast(this, respMessage, Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }
    }

    /**
     * 401 shows a session-expired dialog. A 5xx code is caught by integer division, so 503 / 100
     * == 5, and its message includes TokenCall's mapped code. Anything else, such as 404 / 100 ==
     * 4, gets the generic connection message.
     */
    @Override
    public void onFailureResponse(int errorCode, String message) {
        dismissDialog();
        if (errorCode == 401) {
            CustomAlertDialog customAlertDialog = new CustomAlertDialog();
            customAlertDialog.createDialog(this, null, getString(R.string.reg_title_text), getString(R.string.session_expired_alert), null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                @Override
                public void onClick(View view, Dialog dialog) {
                    dialog.cancel();
                }
            }, false, true);

        } else if (errorCode / 100 == 5) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.server_error) + " (" + TokenCall.getErrorCode(errorCode) + ")", 'E')
                    .setmFinishFlag(false);
        } else {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.err_in_conn_pls_try_later_text), 'E')
                    .setmFinishFlag(false);
        }
    }

    /**
     * Shows the progress bar for each request; both response callbacks dismiss it first.
     */
    @Override
    public void preExecute() {
        super.preExecute();
        showProgressBar();
    }


    /**
     * Branches on the request codes registered in onCreate. A declined GPS prompt falls back to
     * the settings screen, and returning from settings retries only if GPS is now on.
     */
    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1){
            if (resultCode == Activity.RESULT_OK) {
                workForGettingCurrentLocation();
            } else {
                openLocationSettings();
            }
        }
         else if(requestCode == 201){
                if (isGPSEnabled()) {
                    workForGettingCurrentLocation();
                }}
                else if(requestCode == 2 && resultCode == 1){
                finish();
            } else{
                // Focuses the name field if it is empty; otherwise it retries the location lookup.
                if (mNameEditText.getText().toString().isEmpty()) {
                    mIDTypeSpinner.getParent().requestChildFocus(mMobileNumberEditText, mMobileNumberEditText);
                    mNameEditText.requestFocus();
                } else {

                    workForGettingCurrentLocation();
                }
            }
    }

    /**
     * Opens the location settings screen; its result returns with request code 201.
     */
    @Override
    public void launchLocationSettings(Intent intent) {
        launchLocationSettings.launch(intent);
    }

    /**
     * Enables or disables every input and the OTP button together. The mobile field is not in this
     * list, so it stays editable while the rest wait for the token.
     */
    private void setViewsEnabled(boolean b) {
        mNameEditText.setEnabled(b);
        mPasswordEditText.setEnabled(b);
        mConfirmPasswordEditText.setEnabled(b);
        mAutoCompleteNearestRailwayStation.setEnabled(b);
        mEditTextGender.setEnabled(b);
        mIDTypeSpinner.setEnabled(b);
        mEditTextDOB.setEnabled(b);
        mIDCardEditText.setEnabled(b);
        mGenerateOTPButton.setEnabled(b);
        cb.setEnabled(b);
        // The gender picker is wired only when enabling; each call with true replaces the previous
        // click listener.
        if(b) {
            mEditTextGender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each tap builds a new dialog. The radio choice goes straight into gender,
                    // and OK copies it to the field, so OK with no choice writes the earlier
                    // value, empty at first, and the empty-gender check still fails.
                    Dialog dialog = new Dialog(Registration.this);
                    dialog.setContentView(R.layout.spinner_item_layout);
                    dialog.show();
                    RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            if (checkedId == R.id.men_btn) {
                                gender = "MALE";
                            } else if (checkedId == R.id.women_btn) {
                                gender = "FEMALE";
                            } else if (checkedId == R.id.transgender_btn) {
                                gender = "TRANSGENDER";
                            }
                        }
                    });
                    Button ok_button = dialog.findViewById(R.id.btn_ok);

                    ok_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTextViewErrorGender.setVisibility(View.GONE);
                            mEditTextGender.setText(gender);
                            dialog.dismiss();
                        }
                    });


                }
            });
        }
    }
    /**
     * Clears the inline errors on all fields and the checkbox, so none stay visible while the OTP
     * request runs.
     */
    private void removeErrors() {

        mMobileNumberEditText.setError(null);
        mNameEditText.setError(null);
        mPasswordEditText.setError(null);
        mConfirmPasswordEditText.setError(null);

        mAutoCompleteNearestRailwayStation.setError(null);
        mIDCardEditText.setError(null);
        cb.setError(null);
    }


    /**
     * Saves the chosen station and builds the payload "mobile#IMEI#otpType#osType". The payload is
     * encrypted and appended to the base URL plus the OTP endpoint, and the reply reaches
     * onSuccessResponse or onFailureResponse.
     */
    private void generateOtp() {
        removeErrors();
        UtsApplication.getSharedData(Registration.this).saveVariable(R.string.nearest_station,
                mAutoCompleteNearestRailwayStation.getText().toString().trim());
        String dataToEncrypt = Login.getMobileNumber(mMobileNumberEditText).first
                + "#" + UtsApplication.getSharedData(Registration.this).getIMEI(0)
                + "#" + getString(R.string.otpTypeRG)
                + "#" + getString(R.string.osType);
        // wsflag has to be set before executeTask so that the reply is parsed in the OTP branch of
        // onSuccessResponse.
        wsflag = 2;
        // The encryption key is the global_e_key string saved in shared data; the encrypted result
        // is appended to the URL directly, with nothing placed between.
        String enpData = Encryption.urlEncrypt(dataToEncrypt, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
        executeTask(new String[]{new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("enq_gen_otp", getString(R.string.appType)) + enpData});
    }
}
