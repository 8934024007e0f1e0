/*
 * Lists the user's RWallet recharge records. The caller passes the current balance through
 * newIntent. onCreate shows that balance, attaches RechargeHistoryAdapter to a vertical
 * RecyclerView and requests the history. The request uses the same encrypted '#'-joined session
 * fields as the balance screen, but the enq_recharge_details path. getResponseFromService reads
 * the reply as a JSON array, turns each successful entry into a RechargeHistory with Gson and
 * hands the list to the adapter.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge.rwallet.rechargehistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.walletrecharge.rwallet.RWalletMainActivity;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeHistoryActivity extends PermissionReqActivity implements InterFaceClass.webServiceCallBack, RechargeHistoryAdapter.OnItemClickListener {
    /**
     * The key ends with the class's simple name, giving
     * "extra_current_balanceRechargeHistoryActivity".
     */
    private static final String EXTRA_CURRENT_BALANCE = "extra_current_balance" + RechargeHistoryActivity.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private ArrayList<RechargeHistory> rechargeHistoryList;
    private RechargeHistoryAdapter mRechargeHistoryAdapter;
    private ProgressBar mProgressBarLarge;

    /**
     * Accepts only RWalletMainActivity as the context. The balance string is passed through
     * unchanged.
     */
    public static Intent newIntent(RWalletMainActivity packageContext, String currentBalance) {
        Intent intent = new Intent(packageContext, RechargeHistoryActivity.class);
        intent.putExtra(EXTRA_CURRENT_BALANCE, currentBalance);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_recharge_history);

        HelpingClass.setupActionBar(R.string.rech_history_text,this);

        //---Display wallet balance---//
        TextView textViewWalletBalance = findViewById(R.id.tv_balance);
        // Shown exactly as received, without the "/-" suffix the main screen adds.
        textViewWalletBalance.setText(getIntent().getStringExtra(EXTRA_CURRENT_BALANCE));

        mProgressBarLarge = findViewById(R.id.progressBarLarge);
        mRecyclerView = findViewById(R.id.recycler_view);
        // The adapter starts empty and is filled through setArrayList once the reply arrives.
        mRechargeHistoryAdapter = new RechargeHistoryAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mRechargeHistoryAdapter);

        //---e-wallet integration---//
        callRechargeHistoryDetails();

        //-----Initializing Ads-------//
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

    private void callRechargeHistoryDetails() {

        if(GlobalClass.isConnected(getApplicationContext())) {

            // Same six '#'-separated fields as the balance request, including the "-1" default for
            // the migration flag.
            String urlParam = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" +
                    UtsApplication.getSharedData(RechargeHistoryActivity.this).getIMEI(0) + "#" +
                    UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#" +
                    UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#" +
                    UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.registrationID)
                    + "#" + UtsApplication.getSharedData(getApplicationContext())
                    .getStringVar(R.string.rwalletMigrationFlag, "-1");

            String encryptedUrl = Encryption.urlEncrypt(urlParam, UtsApplication.getSharedData(getApplicationContext())
                    .getStringVar(R.string.global_e_key));

            // The "1" returns as wsFlagForVersion and marks this reply in getResponseFromService.
            HelpingClass.HttpAsyncTask httpAsyncTask = new HelpingClass.HttpAsyncTask(RechargeHistoryActivity.this, 3,
                    getString(R.string.loading_prog_alert), "1");

            httpAsyncTask.execute(new Utils().getValueFromKey("URL", getString(R.string.appType)) +
                    new Utils().getValueFromKey("enq_recharge_details", getString(R.string.appType)) + encryptedUrl);

        } else {
            DialogBox mDialogBox=new DialogBox(this,  getString(R.string.alert_title),
                    getString(R.string.internet_connection_alert),'E');
            mDialogBox.setmFinishFlag(true);
        }
    }

    @Override
    public void getResponseFromService(String response, int calledWsFlag, String wsFlagForVersion) {
        // Parsed outside the try block, so a non-numeric flag throws instead of showing the error
        // dialog.
        int wsFlag = Integer.parseInt(wsFlagForVersion);

        if (wsFlag == 1) {
            try {
                // Hidden only for flag-1 replies.
                mProgressBarLarge.setVisibility(View.GONE);
                JSONArray jsonArray = new JSONArray(response);

                // For an empty array, the dialog is shown, the loop does nothing and the adapter
                // receives an empty list.
                if (jsonArray.length() == 0) {

                    DialogBox mDialogBox=new DialogBox(this,  getString(R.string.alert_title),
                            getString(R.string.no_trans_found),'E');
                    mDialogBox.setmFinishFlag(true);
                }

                ArrayList<RechargeHistory> rechargeHistoryArrayList = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String respMessage;
                    int respCode;

                    respMessage = jsonObject.getString("respMessage");
                    respCode = jsonObject.getInt("respCode");

                    // Each entry carries its own status. Failed entries are left out of the list,
                    // and each one opens a separate dialog.
                    if ((respCode == 0) && (respMessage.equalsIgnoreCase("success"))) {
                        // The entry is turned back into a string and mapped onto RechargeHistory
                        // by Gson.
                        rechargeHistoryArrayList.add(new Gson().fromJson(String.valueOf(jsonObject), RechargeHistory.class));

                    } else {

                        DialogBox mDialogBox = new DialogBox(RechargeHistoryActivity.this, getString(R.string.alert_title),
                                respMessage, 'E');
                        mDialogBox.setmFinishFlag(true);
                    }
                }
                rechargeHistoryList = rechargeHistoryArrayList;
                // Replaces the adapter's data with the new list rather than adding to it.
                mRechargeHistoryAdapter.setArrayList(rechargeHistoryArrayList);
            } catch (Exception e) {

                // Any exception, such as a non-array reply or a missing key, ends in this generic
                // error dialog.
                DialogBox mDialogBox=new DialogBox(this,  getString(R.string.alert_title),
                        getString(R.string.something_went_wrong_alert_text), 'E');
                mDialogBox.setmFinishFlag(true);
            }
        }
    }

    @Override
    public void onItemClick(RechargeHistory mRechargeHistory) {

    }
}
