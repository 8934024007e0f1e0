/*
 * The dob field is shared by the date picker, the clear button, the proceed check and the success
 * save. Proceeding first checks that a date is set. It then joins the mobile number, device id,
 * app code, session, gender, date and registration id with '#' and encrypts the result with the
 * stored key. executeTask sends it appended to the insert-gender URL. The reply comes through the
 * listener callbacks. A success saves both values and, after the user confirms, opens the main
 * menu with the login extras. Failures show a dialog and keep the screen open.
 */
package com.dorvanex.ima.utsonmobile.enquiry;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityDobGenderBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;
import com.dorvanex.ima.utsonmobile.token.TokenCall;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Asks for the date of birth and gender after a login whose profile lacks them, saves them on
 * the server (tkt_insert_gender) and in shared data, then opens the main menu the way Login
 * does. The "pwd" extra from Login is handed on to the main menu for the partner app code.
 */
public class DobGenderActivity extends PermissionReqActivity implements PermissionReqActivity.ServiceResponseListener {

    private ActivityDobGenderBinding mBinding;
    /**
     * Holds the chosen date as dd/MM/yyyy text. An empty string means no date, and proceeding
     * checks for that.
     */
    private String dob = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDobGenderBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        HelpingClass.setHeader(getString(R.string.header_text), this);

        List<String> gender = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Gender)));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, gender);
        mBinding.spGender.setAdapter(dataAdapter);

        SharedData sharedData = UtsApplication.getSharedData(this);
        // Indexes 0, 1 and 2 follow the order of R.array.Gender: M, F and anything else.
        String savedGender = sharedData.getStringVar(R.string.genderParam);
        // An empty or M-prefixed saved gender makes no call, so the spinner stays on its first
        // item.
        if (savedGender.startsWith("F")) {
            mBinding.spGender.setSelection(1, true);
        } else if (!savedGender.isEmpty() && !savedGender.startsWith("M")) {
            mBinding.spGender.setSelection(2, true);
        }
        String savedDob = sharedData.getStringVar(R.string.dob);
        // The saved date is shown and used as it is. If it is not in dd/MM/yyyy form, toServerDate
        // cannot parse it and sends it unchanged.
        if (savedDob != null && !savedDob.trim().isEmpty()) {
            dob = savedDob.trim();
            mBinding.etDob.setText(dob);
        }

        // The field cannot be focused, so no keyboard opens and a date can only come from the
        // picker or be wiped by the clear button.
        mBinding.etDob.setFocusable(false);
        mBinding.etDob.setOnClickListener(v -> setDate());
        mBinding.clearDate.setOnClickListener(v -> {
            dob = "";
            mBinding.etDob.setText("");
        });
        mBinding.btnProceed.setOnClickListener(v -> onProceedClicked());
    }

    private void setDate() {
        DatePickerDialog.OnDateSetListener datePickerListener = (view, selectedYear, selectedMonth, selectedDay) -> {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            Calendar newDate = Calendar.getInstance();
            newDate.set(selectedYear, selectedMonth, selectedDay);
            // The picker's month is zero-based, as Calendar.set expects. Example: year 2000, month
            // 1, day 5 is formatted as "05/02/2000".
            dob = sdf.format(newDate.getTime());
            mBinding.etDob.setText(dob);
            mBinding.tvErrorDob.setVisibility(View.GONE);
        };
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The youngest allowed birth date is today minAge years back, the oldest maxAge years back.
        int maxYear = mYear - GlobalClass.getMinAge(this);
        int minYear = mYear - GlobalClass.getMaxAge(this);
        // Example: in year Y, with minimum age 18 and maximum age 100, birth dates from today's
        // day and month in Y-100 up to today's day and month in Y-18 are allowed. The picker opens
        // on the latest allowed date.
        DatePickerDialogWithMaxMinRange dpd = new DatePickerDialogWithMaxMinRange(this,
                datePickerListener, minYear, mMonth, mDay, maxYear, mMonth, mDay);
        // Showing a dialog from a finishing activity can fail with a window token error, so the
        // picker is skipped then.
        if (!isFinishing()) {
            dpd.show();
        }
    }

    private void onProceedClicked() {
        // Only the date is checked, because the gender spinner always has an item selected.
        if (dob.isEmpty()) {
            mBinding.tvErrorDob.setVisibility(View.VISIBLE);
            mBinding.tvErrorDob.setText(getString(R.string.pls_ent_ur_dob));
            return;
        }
        mBinding.tvErrorDob.setVisibility(View.GONE);
        SharedData sharedData = UtsApplication.getSharedData(getApplicationContext());
        // mobile#IMEI#appCode#sessionID#gender#dob(MM/dd/yyyy)#registrationID
        String hashString = Encryption.urlEncrypt(sharedData.getStringVar(R.string.global_mobile_number) + "#"
                + sharedData.getIMEI(0) + "#"
                + sharedData.getStringVar(R.string.global_appCode) + "#"
                + sharedData.getIntVar(R.string.sessionID) + "#"
                + mBinding.spGender.getSelectedItem() + "#"
                + toServerDate(dob) + "#"
                + sharedData.getStringVar(R.string.registrationID), sharedData.getStringVar(R.string.global_e_key));
        // The base URL and the endpoint name are looked up by app type, and the encrypted string
        // is appended as the last part.
        executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType))
                + new Utils().getValueFromKey("tkt_insert_gender", getString(R.string.appType)) + hashString);
    }

    /**
     * Turns dd/MM/yyyy into MM/dd/yyyy. For example, "05/02/2000" becomes "02/05/2000". If parsing
     * fails, the input is returned unchanged.
     */
    private String toServerDate(String date) {
        try {
            SimpleDateFormat dmy = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            SimpleDateFormat mdy = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            return mdy.format(dmy.parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    @Override
    public void preExecute() {
        super.preExecute();
        // The progress bar shown here is dismissed first in both the success and the failure
        // callbacks.
        showProgressBar();
    }

    @Override
    public void onSuccessResponse(String response) {
        dismissProgressBar();
        try {
            JSONObject obj = new JSONObject(response);
            String respMessage = obj.getString("respMessage");
            int respCode = obj.getInt("respCode");
            // Success needs both respCode 0 and the message "success" in any case. Otherwise the
            // server's message is shown and nothing is saved.
            if (respCode != 0 || !respMessage.equalsIgnoreCase("success")) {
                new DialogBox(this, getString(R.string.alert_title), respMessage, 'E').setmFinishFlag(false);
                return;
            }
            // Both values are saved only after the server confirms. Gender is stored as the
            // spinner's label, which onCreate later reads back by its first letter.
            UtsApplication.getSharedData(this).saveVariable(R.string.dob, dob.trim());
            UtsApplication.getSharedData(this).saveVariable(R.string.genderParam, mBinding.spGender.getSelectedItem().toString());
            new CustomAlertDialog().createDialog(this, R.drawable.ok_uts, getString(R.string.alert_title), getString(R.string.det_updtd_succ),
                    null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View v, Dialog dialog) {
                            dialog.cancel();
                            // The main menu opens only when the user presses OK on the success
                            // dialog.
                            openMainMenu();
                        }
                    }, false, false);
        } catch (Exception e) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
        }
    }

    private void openMainMenu() {
        Intent intent = new Intent(this, MainMenuActivity.class);
        intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true);
        // As in Login, only the partner app code hands the password on to the main menu.
        if (UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode)
                .equals(new Utils().getValueFromKey("appCode_ima", getString(R.string.appType)))) {
            intent.putExtra("pwd", getIntent().getStringExtra("pwd"));
        }
        startActivity(intent);
        // Finishing removes this screen, so going back from the main menu does not return to it.
        finish();
    }

    @Override
    public void onFailureResponse(int code, String response) {
        dismissProgressBar();
        // A 401 means the session has expired. After OK, the app restarts at the main menu through
        // the session-expiry path.
        if (code == 401) {
            new CustomAlertDialog().createDialog(this, R.drawable.error_uts,
                    getString(R.string.alert_title), getString(R.string.session_expired_alert), null, null, getString(R.string.ok_text), null, null,
                    new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View v, Dialog dialog) {
                            dialog.cancel();
                            HelpingClass.startMainMenuOnSessionExpire(DobGenderActivity.this);
                        }
                    }, false, false);
        } else if (code / 100 == 5) {
            new DialogBox(this, getString(R.string.alert_title),
                    getString(R.string.server_error) + " (" + TokenCall.getErrorCode(code) + ")", 'E').setmFinishFlag(false);
        } else {
            // For any other code, the server's response text is shown, or a generic connection
            // message when the response is null.
            new DialogBox(this, getString(R.string.alert_title),
                    response != null ? response : getString(R.string.err_in_conn_pls_try_later_text), 'E').setmFinishFlag(false);
        }
    }

    @Override
    public void onPermissionGranted() {
        //Do nothing.
    }
}
