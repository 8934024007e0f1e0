/*
 * onCreate builds the screen and checks the stored ID card number. The submit button leads to
 * onSurrenderClicked, which checks the typed number and asks for confirmation; callSurrenderWallet
 * then sends the encrypted request through HelpingClass.HttpAsyncTask, and the reply arrives in
 * getResponseFromService. The progress bar and the disabled submit button mark a request in
 * flight, and every reply path restores them first. On success the stored balance becomes "0" and
 * OK returns result 1 to the caller.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivitySurrenderWalletBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.uts.generalclasses.InterFaceClass;

import org.json.JSONObject;

/**
 * Closes the user's R-wallet. The wallet balance is refunded against the user's ID card, so an
 * account without ID card details is sent to update them first. The user confirms by typing the
 * registered mobile number (the user ID).
 */
public class SurrenderWalletActivity extends PermissionReqActivity implements InterFaceClass.webServiceCallBack {

    private ActivitySurrenderWalletBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // doIfNotGranted runs here and again in onRestart, so returning to the screen repeats the
        // check.
        doIfNotGranted(this);
        // Must come before setContentView, since Android rejects window features once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = ActivitySurrenderWalletBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        HelpingClass.setupActionBar(R.string.rwallet_surrender, this);
        mBinding.progressBarLayout.progressBarLayout.setVisibility(View.GONE);

        // trim() is called on the stored value, so getStringVar must return non-null here. A blank
        // number sends the user to update ID details while this screen stays underneath.
        if (TextUtils.isEmpty(UtsApplication.getSharedData(this).getStringVar(R.string.icardNumber).trim())) {
            HelpingClass.callToUpdateIDDetails(this, true);
        }

        mBinding.surSubmit.setOnClickListener(view -> onSurrenderClicked());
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

    private void onSurrenderClicked() {
        String userId = mBinding.etUserId.getText().toString().trim();
        // The typed text is trimmed before an exact comparison: " 12345 " matches a stored
        // "12345", but any difference in the stored form fails.
        if (!userId.equals(UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number))) {
            mBinding.etUserId.setError(getString(R.string.enter_correct_mobile_number));
            return;
        }
        // Nothing is sent until OK is tapped; Cancel only closes the dialog.
        new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.rwallet_surrender),
                getString(R.string.surrender_wallet_confirm), getString(R.string.cancel_text), null,
                getString(R.string.ok_text), (view, dialog) -> dialog.cancel(), null,
                (view, dialog) -> {
                    dialog.cancel();
                    callSurrenderWallet();
                }, false, false);
    }

    /**
     * Same '#'-joined user fields as the balance enquiry, then the ID card the refund goes to.
     */
    private void callSurrenderWallet() {
        if (GlobalClass.isConnected(getApplicationContext())) {
            // Eight fields in this order: mobile, IMEI, app code, session ID, registration ID, ID
            // card type, ID card number, and the migration flag, which defaults to "-1" when none
            // is stored.
            String urlParam = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" +
                    UtsApplication.getSharedData(getApplicationContext()).getIMEI(0) + "#" +
                    UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#" +
                    UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#" +
                    UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.registrationID) + "#" +
                    UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.icardTypeID) + "#" +
                    UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.icardNumber) + "#" +
                    UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.rwalletMigrationFlag, "-1");
            // Uses the request key that the token exchange stores as global_e_key, so a token must
            // already have been fetched.
            String encryptedUrl = Encryption.urlEncrypt(urlParam, UtsApplication.getSharedData(getApplicationContext())
                    .getStringVar(R.string.global_e_key));
            mBinding.progressBarLayout.progressBarLayout.setVisibility(View.VISIBLE);
            // Stays disabled until the reply arrives, so a second tap cannot send a second
            // surrender.
            mBinding.surSubmit.setEnabled(false);
            // The URL is the profile base, then the surrender path, then the encrypted fields.
            new HelpingClass.HttpAsyncTask(SurrenderWalletActivity.this, 3, getString(R.string.loading_prog_alert), "1")
                    .execute(new Utils().getValueFromKey("URLprofile", getString(R.string.appType)) +
                            new Utils().getValueFromKey("pfl_wallet_surrender", getString(R.string.appType)) + encryptedUrl);
        } else {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E')
                    .setmFinishFlag(false);
        }
    }

    @Override
    public void getResponseFromService(String response, int calledWsFlag, String extras) {
        // Reset before parsing, so the screen is usable again whatever the reply holds.
        mBinding.progressBarLayout.progressBarLayout.setVisibility(View.GONE);
        mBinding.surSubmit.setEnabled(true);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String respMessage = jsonObject.getString("respMessage");
            // getString and getInt throw on a missing key or a non-integer code, which leads to
            // the catch below.
            int respCode = jsonObject.getInt("respCode");
            if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                // The wallet is gone, so the stored balance is cleared; OK closes the wallet
                // screens with returnValue 1.
                UtsApplication.getSharedData(this).saveVariable(R.string.currentBalance, "0");
                // Shows userMessage when the reply has it, otherwise respMessage.
                new CustomAlertDialog().createDialog(this, R.drawable.ok_uts, getString(R.string.rwallet_surrender),
                        jsonObject.optString("userMessage", respMessage), null, null, getString(R.string.ok_text), null, null,
                        (view, dialog) -> {
                            dialog.cancel();
                            Intent intent = new Intent();
                            intent.putExtra("returnValue", 1);
                            setResult(1, intent);
                            finish();
                        }, false, false);
            } else {
                new DialogBox(this, getString(R.string.alert_title), respMessage, 'E').setmFinishFlag(false);
            }
        } catch (Exception e) {
            // Any reply that cannot be parsed as expected ends here with the generic message;
            // unlike the error branch, this passes true to setmFinishFlag.
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E')
                    .setmFinishFlag(true);
        }
    }
}
