/*
 * Shows the user's RWallet balance and links to related screens. callRWalletBalance runs in
 * onCreate, on manual refresh and whenever a screen launched for result returns. It joins session
 * fields with '#', encrypts them and starts an HttpAsyncTask. The reply comes back through
 * getResponseFromService, which parses the JSON and displays the balance. mCurrentBalance holds
 * the DUMMY_AMOUNT sentinel until a successful reply, and recharge history opens only after that.
 * Recharging is replaced by a dialog that points to the RailOne app instead.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge.rwallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.transactionhistory.TransactionHistoryActivity;
import com.dorvanex.ima.utsonmobile.walletrecharge.SurrenderWalletActivity;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;
import com.dorvanex.ima.utsonmobile.walletrecharge.rwallet.rechargehistory.RechargeHistoryActivity;
import com.dorvanex.uts.generalclasses.InterFaceClass;

import java.util.Locale;

import org.json.JSONObject;

public class RWalletMainActivity extends PermissionReqActivity implements InterFaceClass.webServiceCallBack, ActivityResultListener {

    /**
     * Sentinel meaning "no balance fetched yet". onRechargeHistory compares against it with
     * equals.
     */
    private static final String DUMMY_AMOUNT = "-1000000";
    private TextView mTextViewWalletBalance;
    private ProgressBar mProgressBar;
    /**
     * Last balance string from the server, or DUMMY_AMOUNT while a fetch is pending or after it
     * failed.
     */
    private String mCurrentBalance;

    private ActivityResultLauncher<Intent> launcherRCOne;
    private ActivityResultLauncher<Intent> launcherRCTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_rwallet_main);

        // Both launchers deliver results to onRegisteredActivityResult, which refreshes the
        // balance for request codes 1 and 2.
        launcherRCOne = registerActivityForResult(1, this);
        launcherRCTwo = registerActivityForResult(2, this);

        HelpingClass.setupActionBar(R.string.rwallet_label,this);

        mTextViewWalletBalance = findViewById(R.id.tv_wallet_balance);
        mProgressBar = findViewById(R.id.progressBar);

        //---e-wallet integration---//
        callRWalletBalance();

    }

    //--wallet integration---//
    private void callRWalletBalance() {

        // Reset before every fetch, so a stale balance cannot open history if this request fails
        // or the device is offline.
        mCurrentBalance = DUMMY_AMOUNT;

        if(GlobalClass.isConnected(getApplicationContext())) {

            mProgressBar.setVisibility(View.VISIBLE);
            mTextViewWalletBalance.setVisibility(View.GONE);
            // Six fields in this order, separated by '#': mobile number, IMEI, app code, session
            // ID, registration ID and migration flag. The flag defaults to "-1" when it is unset.
            String urlParam = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" +
                    UtsApplication.getSharedData(getApplicationContext()).getIMEI(0) + "#" +
                    UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#" +
                    UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#" +
                    UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.registrationID)
                    + "#" + UtsApplication.getSharedData(getApplicationContext())
                    .getStringVar(R.string.rwalletMigrationFlag, "-1");

            String encryptedUrl = Encryption.urlEncrypt(urlParam, UtsApplication.getSharedData(getApplicationContext())
                    .getStringVar(R.string.global_e_key));

            // The "1" passed here comes back as wsFlagForVersion, which getResponseFromService
            // checks to recognise this reply.
            HelpingClass.HttpAsyncTask httpAsyncTask = new HelpingClass.HttpAsyncTask(RWalletMainActivity.this, 3,
                    getString(R.string.getting_wallet_balance), "1");

            // The URL is the base URL plus the enq_balance path, both looked up per appType,
            // followed by the encrypted parameters.
            httpAsyncTask.execute(new Utils().getValueFromKey("URL", getString(R.string.appType)) +
                    new Utils().getValueFromKey("enq_balance", getString(R.string.appType)) + encryptedUrl);

        } else {

            DialogBox mDialogBox=new DialogBox(this,  getString(R.string.alert_title),
                    getString(R.string.internet_connection_alert),'E');
            mDialogBox.setmFinishFlag(false);

        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void getResponseFromService(String response, int calledWsFlag, String wsFlagForVersion) {
        // Parsed outside the try block, so a non-numeric flag throws instead of closing the
        // screen.
        int wsFlag = Integer.parseInt(wsFlagForVersion);
        // Hidden for every reply, before the flag is checked.
        mProgressBar.setVisibility(View.GONE);
        if (wsFlag == 1) {
            String respMessage;
            int respCode;

            try {
                JSONObject j = new JSONObject(response);
                respMessage = j.getString("respMessage");
                respCode = j.getInt("respCode");

                // Both conditions must hold: respCode 0 and respMessage "success" in any letter
                // case.
                if ((respCode == 0) && (respMessage.equalsIgnoreCase("success"))) {

                    mTextViewWalletBalance.setVisibility(View.VISIBLE);
                    mCurrentBalance = j.getString("currentBalance");
                    // A balance of "150.00" is shown as "150.00/-".
                    mTextViewWalletBalance.setText(String.format(Locale.US,"%s/-",mCurrentBalance));

                } else {

                    // On failure the balance text stays hidden and mCurrentBalance stays at the
                    // sentinel.
                    DialogBox mDialogBox=new DialogBox(RWalletMainActivity.this,  getString(R.string.alert_title),
                            respMessage, 'E');
                    mDialogBox.setmFinishFlag(true);
                }
            } catch (Exception e) {
                // Any parse error, such as non-JSON text or a missing key, closes the screen.
                finish();
            }
        }
    }

    public void onRechargeWallet(View v) {

        // Recharge is not performed here. The dialog offers only Cancel, or Download Now to open
        // the store listing.
        new CustomAlertDialog()
                .createDialog(
                        RWalletMainActivity.this,
                        R.drawable.error_uts,
                        "RWallet Recharge Permanently Disabled",
                        "RWallet recharge has been permanently disabled on the UTSonMobile app. To recharge RWallet, please download the RailOne app.",
                        "Cancel",
                        null,
                        "Download Now",
                        (view, dialog) -> {
                            // Cancel action
                            dialog.cancel();
                        },
                        null,
                        (view, dialog) -> {
                            // Proceed action
                            dialog.cancel();

                            // The result is set before finish so the caller receives code 1 with
                            // returnValue 1. launchMarket runs after finish has been requested.
                            Intent intent = new Intent();
                            intent.putExtra("returnValue", 1);
                            setResult(1, intent);
                            finish();
                            launchMarket("org.cris.aikyam");
                        },
                        false,
                        false
                );
    }

    public void onCurrentBalance(View v) {
        // Manual refresh. The balance goes back to the sentinel until the new reply arrives.
        callRWalletBalance();
    }

    public void onRechargeHistory(View v) {
        // Taps are ignored while no balance has been fetched.
        if (!mCurrentBalance.equals(DUMMY_AMOUNT))
            startActivity(RechargeHistoryActivity.newIntent(RWalletMainActivity.this, mCurrentBalance));
    }

    public void onSurrenderWallet(View v) {
        startActivity(new Intent(this, SurrenderWalletActivity.class));
    }

    public void onSmcRecharge(View v) {
        if (GlobalClass.isConnected(this)) {
            Intent intent = new Intent(this, WebViewCallsActivity.class);
            // Launched through launcherRCTwo, so returning from the web view triggers a balance
            // refresh.
            intent.putExtra("flag", 7);
            launcherRCTwo.launch(intent);
        } else {
            DialogBox mDialogBox = new DialogBox(this, getString(R.string.alert_title),
                    getString(R.string.internet_connection_alert), 'P');
            mDialogBox.setmFinishFlag(false);
        }
    }

    @Override
    public void onPassBookClicked(View v) {
        //Check for Internet connection
        if (GlobalClass.isConnected(this)) {
            startActivity(TransactionHistoryActivity.newIntent(this, true));
        } else {
            DialogBox mDialogBox = new DialogBox(this, getString(R.string.alert_title),
                    getString(R.string.internet_connection_alert), 'P');
            mDialogBox.setmFinishFlag(false);

        }
    }

    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes for both registered codes, whatever the resultCode.
        if (requestCode == 1 || requestCode == 2) {
            callRWalletBalance();
        }
    }
}
