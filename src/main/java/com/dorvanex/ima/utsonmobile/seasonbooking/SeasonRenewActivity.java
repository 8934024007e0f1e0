/*
 * Collects a season ticket number, checks that it is not blank and that the device is online, then
 * sends an encrypted '#'-joined request through HelpingClass.HttpAsyncTask, whose reply arrives in
 * getResponseFromService. A successful reply is parsed into a list of ValidateRenew and handed to
 * PassListActivity through the launcher registered in onCreate. That screen's result comes back to
 * onRegisteredActivityResult, which passes a completed renewal on to this screen's caller and
 * finishes. The ticket type read from the launching intent decides the medium field of the request
 * and also travels with the pass list.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityStRenewBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonrenew.ValidateRenew;
import com.dorvanex.ima.utsonmobile.seasonbooking.passlist.PassListActivity;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * First step of a season ticket renewal: the user enters the number (UTS number) of the season
 * ticket to renew. The server returns the renewable passes for it, which PassListActivity shows.
 */
public class SeasonRenewActivity extends PermissionReqActivity implements InterFaceClass.webServiceCallBack, ActivityResultListener {

    /**
     * Request code given with this listener when the launcher is registered;
     * onRegisteredActivityResult never checks it, since this is the only launcher registered here.
     */
    private static final int RC_PASS_LIST = 1;

    private ActivityStRenewBinding mBinding;
    private ActivityResultLauncher<Intent> launcherPassList;
    /**
     * Value of the "UTSTKTTYPE" extra, or null when the extra is absent; only an exact match with
     * the paper string selects medium 1, so null also yields 2.
     */
    private String mTicketType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permissions are checked again in onRestart; onPermissionGranted is empty, so a grant
        // triggers nothing extra.
        doIfNotGranted(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = ActivityStRenewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        HelpingClass.setupActionBar(R.string.season_ticket_text, this);
        // Registered during onCreate so the launcher already exists before the proceed button can
        // launch it.
        launcherPassList = registerActivityForResult(RC_PASS_LIST, this);
        // The spinner stays hidden until a request is sent, is shown just before the request, and
        // is hidden first thing in the reply handler.
        mBinding.progressBarLayout.progressBarLayout.setVisibility(View.GONE);
        mTicketType = getIntent().getStringExtra("UTSTKTTYPE");
        mBinding.btnProceed.setOnClickListener(view -> callValidatePassRenew());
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
     * Fields, '#'-joined: mobile, IMEI, app code, session ID, UTS number, medium (1 paper, 2
     * paperless), zone and registration ID.
     */
    private void callValidatePassRenew() {
        // Trimmed first, so input made only of spaces is rejected like empty input and only the
        // error is set.
        String utsNumber = mBinding.etUtsNumber.getText().toString().trim();
        if (TextUtils.isEmpty(utsNumber)) {
            mBinding.etUtsNumber.setError(getString(R.string.enter_uts_number));
            return;
        }
        // Without a connection an alert is shown and nothing is sent, so the spinner is never
        // shown.
        if (!GlobalClass.isConnected(this)) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E')
                    .setmFinishFlag(false);
            return;
        }
        // Field order must match the server's expectation; the zone is read with the stored
        // defZone value passed as its fallback argument.
        String input = UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number) + "#" +
                UtsApplication.getSharedData(this).getIMEI(0) + "#" +
                UtsApplication.getSharedData(this).getStringVar(R.string.global_appCode) + "#" +
                UtsApplication.getSharedData(this).getIntVar(R.string.sessionID) + "#" +
                utsNumber + "#" +
                (getString(R.string.paper).equals(mTicketType) ? 1 : 2) + "#" +
                UtsApplication.getSharedData(this).getStringVar(R.string.zone,
                        UtsApplication.getSharedData(this).getStringVar(R.string.defZone)) + "#" +
                UtsApplication.getSharedData(this).getStringVar(R.string.registrationID);
        // The encrypted text is appended directly after the base URL and endpoint path, both
        // looked up by key for this app type.
        String encryptedInput = Encryption.urlEncrypt(input, UtsApplication.getSharedData(this).getStringVar(R.string.global_e_key));
        mBinding.progressBarLayout.progressBarLayout.setVisibility(View.VISIBLE);
        // The reply comes back through getResponseFromService, which ignores the wsFlag and extras
        // values it is handed.
        new HelpingClass.HttpAsyncTask(this, 3, getString(R.string.loading_prog_alert), "1")
                .execute(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) +
                        new Utils().getValueFromKey("pass_validate_pass_renew", getString(R.string.appType)) + encryptedInput);
    }

    /**
     * The reply is an array of renewable passes, each carrying respCode and respMessage; the first
     * element's code decides.
     */
    @Override
    public void getResponseFromService(String result, int wsFlag, String extras) {
        // Hidden before parsing so the spinner also clears when the reply turns out to be
        // malformed.
        mBinding.progressBarLayout.progressBarLayout.setVisibility(View.GONE);
        try {
            // A reply that is not a JSON array, or an empty array, throws here or on the next line
            // and ends in the generic alert.
            JSONArray jsonArray = new JSONArray(result);
            JSONObject first = jsonArray.getJSONObject(0);
            String respMessage = first.getString("respMessage");
            // Both checks must pass: code 0 and a message equal to "success" in any letter case;
            // otherwise the server's own message is shown as the alert.
            if (first.getInt("respCode") == 0 && respMessage.equalsIgnoreCase("success")) {
                // The whole array, first element included, is parsed as the pass list; the
                // TypeToken gives Gson the generic list type.
                ArrayList<ValidateRenew> passList = new Gson().fromJson(jsonArray.toString(),
                        new TypeToken<ArrayList<ValidateRenew>>() {
                        }.getType());
                launcherPassList.launch(PassListActivity.newIntent(this, passList, mTicketType));
            } else {
                new DialogBox(this, getString(R.string.alert_title), respMessage, 'E').setmFinishFlag(false);
            }
        } catch (Exception e) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E')
                    .setmFinishFlag(false);
        }
    }

    /**
     * A finished renewal comes back as result 1 with returnValue 1, which closes this screen too.
     */
    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        // The default of 2 means a missing returnValue never counts as done; for example a screen
        // closed with RESULT_CANCELED (0) leaves this screen open.
        if (resultCode == 1 && data != null && data.getIntExtra("returnValue", 2) == 1) {
            Intent intent = new Intent();
            intent.putExtra("returnValue", 1);
            setResult(1, intent);
            finish();
        }
    }
}
