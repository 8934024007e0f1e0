/*
 * Profile hub screen: it binds the profile layout to a ProfileViewModel and wires the entries that
 * open a section fragment or send an encrypted request through HelpingClass.HttpAsyncTask. Every
 * server reply comes back to getResponseFromService, which routes it by the flag string given to
 * the task and by itemNumberClicked, the record of the last chosen entry. Handset change, ticket
 * sync and account close are handled here; any other reply goes to the FragmentListener that the
 * visible section registered through passVal. Ticket sync can chain further requests from
 * doSomethingForTicketSync, so one tap may produce several round trips.
 */
package com.dorvanex.ima.utsonmobile.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityProfileBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HashGenerator;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.login.BiometricManagerKt;
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login;
import com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes.ProfileFrequentTravelRoutesFragment;
import com.dorvanex.uts.database.DBSQLiteOpenHelper;
import com.dorvanex.uts.generalclasses.InterFaceClass;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileActivity extends PermissionReqActivity implements InterFaceClass.webServiceCallBack {

    /**
     * Intent extra key; when it is true on a fresh start, the frequent-travel-routes section opens
     * at once instead of showing the hub first.
     */
    public static final String EXTRA_IS_CALL_FOR_ADD_ROUTE = "IS_CALL_FOR_ADD_ROUTEProfileActivity";
    /**
     * Set by the section currently on screen through passVal; it receives every reply that
     * getResponseFromService does not handle itself.
     */
    private FragmentListener mFragmentListener;
    /**
     * Code of the last tapped entry: 0 personal details, 1 password, 2 sync, 3 routes, 4 journey
     * details, 5 handset change, and -1 before any tap. getResponseFromService checks it so that a
     * reply is matched to the request that caused it.
     */
    private int itemNumberClicked = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before any content is set, so it comes ahead of the
        // binding call that installs the layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The binding gets the ViewModel and this activity as lifecycle owner, so LiveData-backed
        // bindings in the layout refresh while the activity is active.
        ActivityProfileBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        ProfileViewModel viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        HelpingClass.setupActionBar(R.string.profile_label, this);
        findViewById(R.id.btn_download_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMarket("org.cris.aikyam");
            }
        });

        // The floating sync button sends the same request as the sync entry in the list: flag 6,
        // using the saved zone or the default zone when no zone is saved.
        findViewById(R.id.f_action_sync_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalClass.isConnected(getApplicationContext())) {
                    SharedData sData = UtsApplication.getSharedData(ProfileActivity.this);
                    callSyncTicket(6, sData.getStringVar(R.string.zone, sData.getStringVar(R.string.defZone)));

                } else {
                    HelpingClass.makeToast(ProfileActivity.this, R.string.internet_connection_alert, Toast.LENGTH_LONG).show();
                }
            }
        });

        // Checking savedInstanceState keeps a recreated activity from adding the routes section a
        // second time, because the fragment manager restores its back stack by itself.
        if (savedInstanceState == null && getIntent() != null && getIntent().getBooleanExtra(EXTRA_IS_CALL_FOR_ADD_ROUTE, false)) {
            callForChangeFtr(true);
        }

        // The switch card is shown only when the device reports biometric support; the switch's
        // checked state is still loaded below either way.
        if (BiometricManagerKt.checkBiometricAvailability(this)) {
            binding.switchBiometricCV.setVisibility(View.VISIBLE);
        } else {
            binding.switchBiometricCV.setVisibility(View.GONE);
        }

        // The stored state is applied before the listener is attached, so restoring it does not
        // open the biometric prompt.
        binding.switchBiometric.setChecked(BiometricManagerKt.isBiometricEnabledForApp(this));
        binding.switchBiometric.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on only counts after a successful prompt. On failure the flag
                // is saved as false and the switch is unchecked, which calls this listener again
                // with false and saves false once more.
                if (isChecked) {
                    BiometricManagerKt.setupBiometricPrompt(ProfileActivity.this, new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean aBoolean) {
                            if (aBoolean) {
                                BiometricManagerKt.saveIsBiometricEnabledForApp(true, ProfileActivity.this);
                            } else {
                                BiometricManagerKt.saveIsBiometricEnabledForApp(false, ProfileActivity.this);
                                binding.switchBiometric.setChecked(false);
                            }
                            return null;
                        }
                    });
                } else {
                    BiometricManagerKt.saveIsBiometricEnabledForApp(false, ProfileActivity.this);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches on the tapped view's id. Every matched branch hides the floating sync button,
     * then either starts a request or replaces the hub with a section.
     */
    public void onClickProfileButtons(View view) {
        int id = view.getId();
        if (id == R.id.ll_sync_ticket) {
            // The sync entry marks item 2 and then sends the same flag-6 sync request as the
            // floating button.
            itemNumberClicked = 2;
            setSyncButtonVisibility();
            if (GlobalClass.isConnected(getApplicationContext())) {
                SharedData sData = UtsApplication.getSharedData(this);
                callSyncTicket(6, sData.getStringVar(R.string.zone, sData.getStringVar(R.string.defZone)));
            } else {
                HelpingClass.makeToast(this, R.string.internet_connection_alert, Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.ll_change_password) {
            setSyncButtonVisibility();
            itemNumberClicked = 1;
            showSection(new ProfileChangePasswordFragment());
        } else if (id == R.id.ll_change_personal_details) {
            itemNumberClicked = 0;
            setSyncButtonVisibility();
            showSection(ChangePersonalDetailsFragment.newInstance(this, false, false));
        } else if (id == R.id.ll_change_ftr) {
            callForChangeFtr(false);
        } else if (id == R.id.ll_change_journey_details) {
            setSyncButtonVisibility();
            itemNumberClicked = 4;
            showSection(new EditJourneyDetailsFragment());
        } else if (id == R.id.ll_change_handset) {
            setSyncButtonVisibility();
            // The default text is the ticket-deletion warning. When a valid ticket exists, it
            // switches to a formatted message built from the stored showTimeOldApp value, which
            // defaults to "1" and is parsed as an int.
            String tktMessage = getString(R.string.tkt_deletion_alert);
            if (Util.isHavingValidTicket(this)) {
                int showTimeOld = Integer.parseInt(UtsApplication.getSharedData(this).getStringVar(R.string.showTimeOldApp, "1"));
                tktMessage = String.format(Locale.US, getString(R.string.tkt_visibility_alert_change_handset), showTimeOld);
            }
            // Two buttons: quit only closes the dialog, while OK sends the handset-change request
            // when a connection is available.
            new CustomAlertDialog().createDialog(this, R.drawable.ok_uts, getString(R.string.chng_handset_req_title_text), tktMessage,
                    getString(R.string.quit_text), null, getString(R.string.ok_text), new CustomAlertDialog.OnClickListener() {
                @Override
                public void onClick(View viwDialog, Dialog dialog) {
                    dialog.cancel();
                }
            }, null, new CustomAlertDialog.OnClickListener() {
                @Override
                public void onClick(View viwDialog, Dialog dialog) {
                    dialog.cancel();
                    if (GlobalClass.isConnected(getApplicationContext())) {
                        itemNumberClicked = 5;
                        // Request fields joined by '#': mobile number, IMEI slot 0, app code,
                        // session ID, IMEI slot 1, OS type. The registration ID is appended before
                        // encryption with the stored key. Here the second IMEI comes before the OS
                        // type, which is the reverse of the order in callSyncTicket.
                        String urlDeviceChangeRequest = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) +
                                "#" + UtsApplication.getSharedData(ProfileActivity.this).getIMEI(0) + "#" +
                                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#" +
                                UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#" +
                                UtsApplication.getSharedData(ProfileActivity.this).getIMEI(1) + "#" +
                                getString(R.string.osType);

                        String encryptedParam = Encryption.urlEncrypt(urlDeviceChangeRequest + "#" +
                                        UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.registrationID)
                                , UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                        // Flag "1" together with itemNumberClicked 5 is the pair that
                        // getResponseFromService expects for a handset-change reply.
                        HelpingClass.HttpAsyncTask httpAsyncTask = new HelpingClass.HttpAsyncTask(ProfileActivity.this, 3, getString(R.string.loading_prog_alert), "1");
                        // The URL is the profile base address plus the handset-change endpoint,
                        // both looked up by key and app type, followed by the encrypted parameter.
                        httpAsyncTask.execute(new Utils().getValueFromKey("URLprofile", getString(R.string.appType)) + new Utils().getValueFromKey("pfl_change_handset_os", getString(R.string.appType)) + encryptedParam);

                    } else {
                        new DialogBox(ProfileActivity.this, getString(R.string.alert_title),
                                ProfileActivity.this.getString(R.string.internet_connection_alert), 'C');

                    }
                }
            }, false, false);
        }
    }

    private void callForChangeFtr(boolean isDirectCallForAddRoute) {
        setSyncButtonVisibility();
        itemNumberClicked = 3;
        showSection(new ProfileFrequentTravelRoutesFragment());
    }

    /**
     * Opens a profile section over the hub; back returns to the hub. The section registers its
     * reply listener with passVal when its view is created.
     */
    private void showSection(Fragment section) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, section).addToBackStack(null).commit();
    }

    /**
     * Only one listener is kept, so a section registering later replaces the earlier one.
     */
    public void passVal(FragmentListener passVal) {
        mFragmentListener = passVal;
    }

    @Override
    public void getResponseFromService(String svrResp, int result, String fValue) {
        // The flag is parsed before the try block, so a non-numeric flag is not caught by the
        // generic error dialog below.
        int fKey = 0;
        fKey = Integer.parseInt(fValue);
        try {
            // Item 5 is tested before the flag, so after a handset-change request only a flag-1
            // reply is acted on, and other flags fall through with no action.
            if (itemNumberClicked == 5) {
                if (fKey == 1) {
                    JSONObject jsonObject = new JSONObject(svrResp);
                    String stResponseMessage = jsonObject.getString("respMessage");
                    int respCode = jsonObject.getInt("respCode");
                    // Success needs respCode 0 and a respMessage of "success" in any letter case;
                    // any other answer shows the server's message in an error dialog.
                    if (respCode == 0 && stResponseMessage.equalsIgnoreCase("success")) {
                        new CustomAlertDialog().createDialog(this, R.drawable.ok_uts, getString(R.string.alert_title),
                                getString(R.string.chng_handset_req_alert), null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(View viwDialog, Dialog dialog) {
                                dialog.cancel();
                                // Clearing stored tickets and resetting the PIN run on the disk
                                // executor, off the main thread. The toast and the return to the
                                // main menu do not wait for that work to finish.
                                AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        UtsApplication.getTicketDbInstance(ProfileActivity.this).truncate_ticket();
                                        HelpingClass.resetUserPin(ProfileActivity.this);
                                    }
                                });
                                HelpingClass.makeToast(ProfileActivity.this, R.string.tkt_del_from_mob_device, Toast.LENGTH_LONG).show();
                                HelpingClass.startMainMenuOnSessionExpire(ProfileActivity.this);
                            }
                        }, false, false);

                    } else {
                        new DialogBox(this, getString(R.string.chng_handset_label), stResponseMessage, 'E');

                    }
                }

            } else if (fKey == 4 || fKey == 5 || fKey == 6) {
                // flags 4, 5 and 6 are ticket sync responses
                doSomethingForTicketSync(svrResp, fKey);

            } else if (fKey == 2 && itemNumberClicked == 6) {
                JSONObject jsonObject = new JSONObject(svrResp);
                String responseMessage = jsonObject.getString("respMessage");
                int respCode = jsonObject.getInt("respCode");
                if (respCode == 0 && responseMessage.equalsIgnoreCase("success")) {
                    // optString gives "" for a missing key, so an absent or empty userMessage
                    // falls back to the local account-closed text.
                    String userMessage = jsonObject.optString("userMessage").isEmpty() ? getString(R.string.close_account_success) : jsonObject.optString("userMessage");
                    new CustomAlertDialog().createDialog(this, R.drawable.ok_uts, getString(R.string.alert_title),
                            userMessage, null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View viwDialog, Dialog dialog) {
                            dialog.cancel();
                            AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                                @Override
                                public void run() {
                                    UtsApplication.getTicketDbInstance(ProfileActivity.this).truncate_ticket();
                                    HelpingClass.resetUserPin(ProfileActivity.this);
                                }
                            });
                            HelpingClass.startMainMenuOnSessionExpire(ProfileActivity.this);
                        }
                    }, false, false);

                } else {
                    new DialogBox(this, getString(R.string.close_account), responseMessage, 'E');
                }
            } else {
                // Any other reply goes to the section listener unchanged, with the parsed flag and
                // the original flag string.
                mFragmentListener.getResponseFromService(svrResp, fKey, fValue);
            }
        } catch (Exception e) {
            // Any JSON or parsing failure in the branches above ends here and shows the generic
            // error dialog.
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E');
        }
    }

    /**
     * This method only hides the button, and nothing in this class shows it again.
     */
    private void setSyncButtonVisibility() {
        findViewById(R.id.f_action_sync_button).setVisibility(View.GONE);
    }

    /**
     * Each reply element whose respCode is 0 with a "success" message is checked and stored. The
     * "encrypted" string is split at its first '#': the prefix runs up to 6 characters past the
     * '#', and the check text starts 7 characters past it. For example, with '#' at index 10, the
     * prefix is indices 0 to 15, index 16 is skipped, and the check text starts at index 17 and
     * must equal the hash of the prefix.
     */
    private void doSomethingForTicketSync(String fResult, int callingFlag) {
        DBSQLiteOpenHelper dbHelperObj;
        dbHelperObj = UtsApplication.getTicketDbInstance(this);
        try {
            JSONArray jsonArray = new JSONArray(fResult);
            int respCode;
            String respMessage;
            String decryptedResp;
            String encryptedResp, uniqueNumber;
            // The list of stored ticket numbers is read once before the loop and is not updated as
            // tickets are committed.
            ArrayList<String> listOfUtsNumbers = dbHelperObj.getUtsNumberList();
            JSONObject obj;
            for (int i = 0; i < jsonArray.length(); i++) {
                obj = jsonArray.getJSONObject(i);
                respCode = obj.getInt("respCode");
                respMessage = obj.getString("respMessage");
                if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                    decryptedResp = obj.getString("encrypted").substring(obj.getString("encrypted").indexOf("#") + 7);
                    encryptedResp = obj.getString("encrypted").substring(0, obj.getString("encrypted").indexOf("#") + 6);
                    uniqueNumber = Login.getUniqueNumber(obj.getString("encrypted"));
                    if (decryptedResp.equals(HashGenerator.getHashValue(encryptedResp))) {
                        // A ticket is committed only if its unique number is not already in that
                        // list, but deleteTicketIfRequired runs for every ticket that passes the
                        // hash check.
                        if (!listOfUtsNumbers.contains(uniqueNumber))
                            HelpingClass.commitData(dbHelperObj, obj.getString("encrypted"));
                        HelpingClass.deleteTicketIfRequired(this, obj.getString("encrypted"));
                    } else
                        new DialogBox(this, getString(R.string.alert_title),
                                getString(R.string.error_in_rec_tkt_resp_text), 'E').setmFinishFlag(false);
                }
            }
            // After the loop, the sync status is recorded and the next step is chosen. Flag 4
            // requests flag 5 for the default zone; flag 5 requests flag 6 for the saved zone only
            // if that zone differs from the default; any other case shows the success toast.
            // Example: default zone A and saved zone B give 4, then 5 (A), then 6 (B), then the
            // toast; with no saved zone, the flag-5 step ends with the toast.
            SharedData sData = UtsApplication.getSharedData(this);
            UtsApplication.getStationDbInstance(this).setLastSyncStatus();

            if (callingFlag == 4)
                callSyncTicket(5, sData.getStringVar(R.string.defZone));
            else if (callingFlag == 5 && !sData.getStringVar(R.string.defZone).equals(sData.getStringVar(R.string.zone, sData.getStringVar(R.string.defZone))))
                callSyncTicket(6, sData.getStringVar(R.string.zone, sData.getStringVar(R.string.defZone)));
            else
                HelpingClass.makeToast(this, R.string.tkt_sync_succ, Toast.LENGTH_SHORT).show();
        } catch (Exception exception) {
            // A parsing failure shows the generic error and stops the chain, so no further zone is
            // requested.
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E');
        }
    }

    /**
     * Builds the sync request: mobile number, IMEI slot 0, app code, session ID, OS type and IMEI
     * slot 1, then registration ID, zone and two "0" fields, all joined by '#' and encrypted with
     * the stored key. fKey becomes the task's flag string, which getResponseFromService reads to
     * route the reply.
     */
    private void callSyncTicket(int fKey, String zone) {
        String params, encryptedParam;

        SharedData sData;
        sData = UtsApplication.getSharedData(this);
        params = UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.global_mobile_number) +
                "#" + sData.getIMEI(0) + "#" +
                UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.global_appCode) + "#" +
                sData.getIntVar(R.string.sessionID) + "#" +
                this.getString(R.string.osType) + "#" +
                sData.getIMEI(1);

        encryptedParam = Encryption.urlEncrypt(params +
                "#" + UtsApplication.getSharedData(this).getStringVar(R.string.registrationID) +
                "#" + zone + "#0#0", UtsApplication.getSharedData(this.getApplicationContext()).getStringVar(R.string.global_e_key));
        HelpingClass.HttpAsyncTask httpAsyncTask = new HelpingClass.HttpAsyncTask(this, 3,
                this.getString(R.string.show_progress_bar), String.valueOf(fKey));
        httpAsyncTask.execute(new Utils().getValueFromKey("URLprofile", this.getString(R.string.appType)) +
                new Utils().getValueFromKey("pfl_sync_tkt", this.getString(R.string.appType)) + encryptedParam);
    }

    @Override
    public void onPermissionGranted() {

    }

    /**
     * Implemented by profile sections to receive replies this activity passes on; its method has
     * the same shape as the web-service callback, so arguments are forwarded as they are.
     */
    public interface FragmentListener {
        void getResponseFromService(String svrResp, int result, String fValue);
    }

}
