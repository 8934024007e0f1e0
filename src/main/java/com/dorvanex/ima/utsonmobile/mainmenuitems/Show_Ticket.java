/*
 * Lists the tickets stored on the device and keeps them in step with the server. Raw records come
 * from the ticket database. Each record is decrypted with the user's mobile number and a key cut
 * from the record itself, then turned into a ShowTicketGS row for a RecyclerView. A sync sends an
 * encrypted request through callSyncTicket. The reply comes back to onSuccessResponse, which uses
 * the wsflag field to tell which stage of the sync it belongs to. doSomethingForTicketSync then
 * checks each ticket's checksum, stores the new ones and rebuilds the rows. A record whose IMEI
 * matches neither device IMEI makes addToList empty the ticket table and start a single resync.
 * Tapping a row opens that ticket type's screen, a next-train search or a ticket transfer.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityShowTicketBinding;
import com.dorvanex.ima.utsonmobile.databinding.ListItemShowTicketBinding;
import com.dorvanex.ima.utsonmobile.etoken.generic.ViewAnimation;
import com.dorvanex.ima.utsonmobile.gettersetters.ShowTicketGS;
import com.dorvanex.ima.utsonmobile.gettersetters.Ticket;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HashGenerator;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.LogErrorsData;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.journeybooking.jrnyTicketWithQRActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitems.showticket.ShowTicketViewModel;
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ConnectedTrainsActivity;
import com.dorvanex.ima.utsonmobile.ntes.livestation.NextTrainsActivity;
import com.dorvanex.ima.utsonmobile.ntes.livestation.activity.LiveStationActivity;
import com.dorvanex.ima.utsonmobile.platformbooking.PftTicketWithQRActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.SeasonTicketWithQRActivity;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeTicketActivity;
import com.dorvanex.ima.utsonmobile.token.TokenCall;
import com.dorvanex.ima.utsonmobile.transferticket.TransferTicketActivity;
import com.dorvanex.ima.utsonmobile.transferticket.TransferTicketInput;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;
import com.dorvanex.uts.database.DBSQLiteOpenHelper;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class Show_Ticket extends PermissionReqActivity implements TokenCall.OnTokenRequestComplete,
        PermissionReqActivity.ServiceResponseListener, ActivityResultListener {

    /**
     * Analytics property ID that getTracker passes to newTracker the first time it builds the app
     * tracker.
     */
    private static final String PROPERTY_ID = "UA-00000000-0";
    /**
     * Stage number of the sync request in flight. callSyncTicket stores it before starting the
     * request. onSuccessResponse reads it: 4, 5 and 6 mean the reply is ticket data, and
     * doSomethingForTicketSync uses 4 and 5 to decide whether another zone must be fetched.
     */
    private int wsflag;
    private boolean isCallForShowTicket;
    /**
     * Raw encrypted records from the ticket database. Each has five leading characters, the
     * ciphertext, a '#' and at least five more characters. bindShowTicketData searches this list
     * through findTicketRecord, so it must hold the records the rows were built from.
     */
    private ArrayList<String> tktList = new ArrayList<>();
    /**
     * Rows shown by the adapter. The field is final so the same instance is filled, cleared and
     * handed to submitList. addToList is the only method that appends to it.
     */
    private final ArrayList<ShowTicketGS> fillts = new ArrayList<>();
    private String mMobileNumber;
    /**
     * Scratch builders for the joined station names of clustered season tickets. They are shared
     * by both list-building loops and emptied before each season record, so a value never carries
     * over from the previous ticket.
     */
    StringBuilder sbFrom = new StringBuilder();
    StringBuilder sbTo = new StringBuilder();
    DBSQLiteOpenHelper db = null;
    /**
     * Caches trackers by name so getTracker builds the analytics tracker once per activity
     * instance.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();
    private ShowTicketAdapter mShowTicketAdapter;
    private ActivityShowTicketBinding mBinding;
    private ActivityResultLauncher<Intent> launcherRcGetStation;
    /**
     * Whether the sync FAB menu is expanded. doOnFabClick flips it and stores the result of the
     * rotation.
     */
    private boolean isRotate = false;
    /**
     * Set when addToList starts a resync after an IMEI mismatch, and cleared at the top of
     * doSomethingForTicketSync. While it is set, further mismatching records in the same pass skip
     * the error log and the finish call.
     */
    private boolean isImeiResyncStarted = false;
    /**
     * Request code that onRegisteredActivityResult checks to recognise the reply from the
     * source-station search screen.
     */
    private static final int RC_GET_STATION = 100;


    /**
     * Keys for the tracker cache. In this class only APP_TRACKER is used as a key.
     */
    public enum TrackerName {

        APP_TRACKER,

        GLOBAL_TRACKER,

        ECOMMERCE_TRACKER,
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Data binding inflates the layout and returns the binding that is used throughout the
        // activity to reach the ticket list, the empty layout and the sync FAB group.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_show_ticket);
        HelpingClass.setupActionBar(R.string.booked_tickets, this);
        // The database must be assigned before the adapter is built, because the ShowTicketAdapter
        // constructor reads the superfast tickets from db.
        db = UtsApplication.getTicketDbInstance(this);
        mShowTicketAdapter = new ShowTicketAdapter(this, R.layout.list_item_show_ticket);
        // Runs the ticket-deletion routine on the disk executor, off the main thread. It is given
        // the current time formatted as yyyy-MM-dd HH:mm:ss, for example 2000-01-01 10:15:00.
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                db.doSomethingForTicketDeletion(HelpingClass.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            }
        });
        launcherRcGetStation = registerActivityForResult(RC_GET_STATION, this);
        // The permission check is skipped when the screen is opened with the isCallFromIMA extra.
        if (!getIntent().getBooleanExtra("isCallFromIMA", false)) {
            doIfNotGranted(this);
        }

        // Sends a single screen-view hit, then clears the screen name so that later hits from the
        // shared tracker are not tagged with this screen.
        Tracker t = getTracker();
        t.setScreenName(getString(R.string.show_ticket));
        t.send(new HitBuilders.ScreenViewBuilder().build());
        t.setScreenName(null);
        // The stored mobile number serves as the decryption input for every record and as the
        // first field of the sync request.
        mMobileNumber = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mn_show_tkt);
        Intent callingIntent = getIntent();
        if (callingIntent != null) {
            isCallForShowTicket = callingIntent.getBooleanExtra(getResources().getString(R.string.callForShowTicket), false);
        }
        ShowTicketViewModel viewModel = new ViewModelProvider(this).get(ShowTicketViewModel.class);
        mBinding.setViewModel(viewModel);
        mBinding.setLifecycleOwner(this);
        // Each non-null delivery rebuilds the screen and wires the sync FABs, then tells the view
        // model the load is done. The delivered list is replaced straight away, because
        // doForShowTicket reads the database again.
        viewModel.getTicketLiveData().observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(ArrayList<String> ticketData) {
                if (ticketData != null) {
                    tktList = ticketData;
                    doForShowTicket();
                    doForSyncFab();
                    viewModel.onLoadComplete();
                }
            }
        });

    }


    /**
     * Picks what the screen shows from the intent extras and the stored records. With no records
     * it shows one of three things: a blocking alert when withoutLogin is set, an immediate server
     * sync when callForShowTicket is set, or the empty layout with its two sync buttons. With
     * records but none of withoutLogin, fromMainmenuoff or fromMainmenu set, it shows an error
     * dialog that closes the screen. Otherwise it either syncs or builds the rows locally.
     */
    private void doForShowTicket() {
        mShowTicketAdapter.submitList(fillts);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mShowTicketAdapter);
        // Reads the records again from the ticket database, so the list delivered by the observer
        // is not what decides the outcome.
        tktList = db.getTicketsIncludingSomeSS();
        if (tktList.size() == 0) {
            setNoTicketLayoutVisibility(true);
            if (getIntent().getBooleanExtra("withoutLogin", false)) {
                String text;
                if (getIntent().getBooleanExtra("isCallFromIMA", false)) {
                    text = getString(R.string.show_ticket_alert);
                } else {
                    text = getString(R.string.show_tkt_no_trans_found_alert);
                }
                // With no tickets and no login, the only choice is OK, which cancels the dialog
                // and closes the screen.
                new CustomAlertDialog()
                        .createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), text,
                                null, null, getString(R.string.ok_text), null, null,
                                new CustomAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(View view, Dialog dialog) {
                                        dialog.cancel();
                                        Show_Ticket.this.finish();
                                    }
                                }, false, false);
            } else if (isCallForShowTicket) {
                syncTicketService();
            } else {
                // Both empty-layout buttons require a login first. This one syncs the saved zone;
                // the next one lets the user pick a source station and then syncs that station's
                // zone.
                mBinding.layoutShowTicketEmpty.syncTextBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (HelpingClass.isLoggedIn(Show_Ticket.this)) {
                            syncTicketService();
                        } else {
                            HelpingClass.loginToProceedFurther(Show_Ticket.this);
                        }
                    }
                });
                mBinding.layoutShowTicketEmpty.syncWithSourceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (HelpingClass.isLoggedIn(Show_Ticket.this)) {
                            launcherRcGetStation.launch(new Intent(Show_Ticket.this, SearchCTBasedOnSRCActivity.class));
                        } else {
                            HelpingClass.loginToProceedFurther(Show_Ticket.this);
                        }
                    }
                });
            }
        } else {
            // A launch that carries none of these three extras is treated as unauthorised: the
            // empty layout is shown and the dialog closes the screen when dismissed.
            if (!getIntent().getBooleanExtra("withoutLogin", false)
                    && !getIntent().getBooleanExtra("fromMainmenuoff", false) && !getIntent().getBooleanExtra("fromMainmenu", false)) {
                setNoTicketLayoutVisibility(true);
                if (getIntent().getBooleanExtra("isCallFromIMA", false)) {
                    new DialogBox(this, getString(R.string.alert_title), getResources().getString(R.string.show_ticket_alert), 'E')
                            .setmFinishFlag(true);
                } else {
                    new DialogBox(this, getString(R.string.alert_title), getString(R.string.show_tkt_not_athorised_alert), 'E').setmFinishFlag(true);
                }

            } else {
                setNoTicketLayoutVisibility(false);
                if (isCallForShowTicket) {
                    syncTicketService();
                } else {
                    ShowTicketGS rowItem;
                    // Clears and reloads the list so the loop below walks the current database
                    // contents.
                    tktList.clear();
                    tktList = db.getTicketsIncludingSomeSS();
                    for (int i = 0; i < tktList.size(); i ++) {
                        // The decryption key text is the record's first five characters followed
                        // by the five after '#'. For the record "ABCDEcipher#12345x…" this gives
                        // "ABCDE12345", and the ciphertext passed to WSDecrypt is "cipher".
                        String channelName = tktList.get(i).substring(0, 5) + tktList.get(i).substring(tktList.get(i).indexOf("#") + 1, tktList.get(i).indexOf("#") + 6);
                        String dData = Decryption.WSDecrypt(tktList.get(i).substring(5, tktList.get(i).indexOf("#")), mMobileNumber, channelName);
                        try {
                            final JSONObject json = new JSONObject(dData);
                            String tktType = json.getString("tktType");
                            tktType = tktType.trim();
                            String classCodeName = "";
                            // A non-blank class code becomes "Name (CODE)". For example, code X1
                            // with looked-up name Alpha gives "Alpha (X1)". A blank code leaves
                            // the label empty.
                            if (!json.getString("classCode").trim().equals("")) {
                                classCodeName = UtsApplication.getStationDbInstance(this).getCodeToName(R.string.CODE_TO_NAME, json.getString("classCode"));
                                classCodeName = classCodeName + " (" + json.getString("classCode").trim() + ")";
                            }
                            // The train type is labelled the same way as the class code.
                            // bindShowTicketData later reads the code back out of the brackets.
                            String trainType = json.getString("trainType").trim();
                            if (!trainType.equals("")) {
                                trainType = UtsApplication.getStationDbInstance(this).getCodeToName(R.string.LN_TRAIN_TYPE, trainType);
                                trainType = trainType + " (" + json.getString("trainType").trim() + ")";
                            }
                            // Replaces the one- or two-letter type code with a display label. For
                            // J, R and P, bookingMode 4 picks the QR label and any other mode
                            // picks the mobile-ticket label. A code not listed here keeps its raw
                            // value and falls to the final else branch below.
                            switch (tktType) {
                                case "J":
                                    if (json.getInt("bookingMode") == 4) {
                                        tktType = getString(R.string.jrny_qr_ticket_label);
                                    } else {
                                        tktType = getString(R.string.jrny_mticket_label);
                                    }
                                    break;
                                case "R":
                                    if (json.getInt("bookingMode") == 4) {
                                        tktType = getString(R.string.return_qr_ticket_label);
                                    } else {
                                        tktType = getString(R.string.return_mticket_label);
                                    }
                                    break;
                                case "P":
                                    if (json.getInt("bookingMode") == 4) {
                                        tktType = getString(R.string.pft_qr_ticket_label);
                                    } else {
                                        tktType = getString(R.string.pft_mticket_label);
                                    }
                                    break;
                                case "S":
                                case "SM":
                                case "SQ":
                                    tktType = getString(R.string.superfast_mticket_label);
                                    break;

                                case "M":
                                case "Q":
                                case "W":
                                case "Y":
                                case "H":
                                case "F":
                                    tktType = getString(R.string.season_mticket_label);
                                    sbFrom.setLength(0);
                                    sbTo.setLength(0);
                                    // A clustered season ticket has up to three sources and three
                                    // destinations, joined with '/' and skipping blank names. For
                                    // example, sources Alpha, Beta and a blank third give
                                    // "Alpha/Beta".
                                    if (Integer.parseInt(json.getString("clusterID").trim()) > 0) {
                                        sbFrom.append(UtsApplication.getStationDbInstance(this).getStationName(json.getString("source")));
                                        if (!UtsApplication.getStationDbInstance(this).getStationName(json.getString("source2")).trim().equals("")) {
                                            sbFrom.append("/");
                                            sbFrom.append(UtsApplication.getStationDbInstance(this).getStationName(json.getString("source2")));
                                        }
                                        if (!UtsApplication.getStationDbInstance(this).getStationName(json.getString("source3")).trim().equals("")) {
                                            sbFrom.append("/");
                                            sbFrom.append(UtsApplication.getStationDbInstance(this).getStationName(json.getString("source3")));
                                        }
                                        sbTo.append(UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination")));

                                        if (!UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination2")).trim().equals("")) {
                                            sbTo.append("/");
                                            sbTo.append(UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination2")));
                                        }
                                        if (!UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination3")).trim().equals("")) {
                                            sbTo.append("/");
                                            sbTo.append(UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination3")));
                                        }
                                    }
                                    break;
                            }
                            // Every branch maps the decrypted JSON to a row with Gson and then
                            // overwrites the display fields. The branches differ only in where the
                            // source and destination names come from: the platform and superfast
                            // branches look up the names of the row's own Gson-mapped codes.
                            if (tktType.equals(getString(R.string.pft_mticket_label)) || tktType.equals(getString(R.string.pft_qr_ticket_label))) {
                                rowItem = new Gson().fromJson(json.toString(), ShowTicketGS.class);
                                rowItem.setSource(UtsApplication.getStationDbInstance(this).getStationName(rowItem.getSource()));
                                rowItem.setDestination(UtsApplication.getStationDbInstance(this).getStationName(rowItem.getDestination()));
                                rowItem.setClassCode(classCodeName);
                                rowItem.setTktType(tktType);
                                rowItem.setTrainType(trainType);
                                addToList(json, rowItem);
                            } else if(tktType.equals(getString(R.string.superfast_mticket_label))) {
                                rowItem = new Gson().fromJson(json.toString(), ShowTicketGS.class);
                                rowItem.setSource(UtsApplication.getStationDbInstance(this).getStationName(rowItem.getSource()));
                                rowItem.setDestination(UtsApplication.getStationDbInstance(this).getStationName(rowItem.getDestination()));
                                rowItem.setClassCode(classCodeName);
                                rowItem.setTktType(tktType);
                                rowItem.setTrainType(trainType);
                                addToList(json, rowItem);
                            } else if (tktType.equals(getString(R.string.season_mticket_label))) {
                                // Only clustered season tickets use the joined names built in the
                                // switch. Other season tickets look up the single source and
                                // destination.
                                if(Integer.parseInt(json.getString("clusterID").trim()) > 0) {
                                    rowItem = new Gson().fromJson(json.toString(), ShowTicketGS.class);
                                    rowItem.setSource(sbFrom.toString());
                                    rowItem.setDestination(sbTo.toString());
                                    rowItem.setClassCode(classCodeName);
                                    rowItem.setTktType(tktType);
                                    rowItem.setTrainType(trainType);
                                    addToList(json, rowItem);
                                } else {
                                    rowItem = new Gson().fromJson(json.toString(), ShowTicketGS.class);
                                    rowItem.setSource(UtsApplication.getStationDbInstance(this).getStationName(json.getString("source")));
                                    rowItem.setDestination(UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination")));
                                    rowItem.setClassCode(classCodeName);
                                    rowItem.setTktType(tktType);
                                    rowItem.setTrainType(trainType);
                                    addToList(json, rowItem);
                                }
                            } else {
                                rowItem = new Gson().fromJson(json.toString(), ShowTicketGS.class);
                                rowItem.setSource(UtsApplication.getStationDbInstance(this).getStationName(json.getString("source")));
                                rowItem.setDestination(UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination")));
                                rowItem.setClassCode(classCodeName);
                                rowItem.setTktType(tktType);
                                rowItem.setTrainType(trainType);
                                addToList(json, rowItem);
                            }
                        } catch (JSONException e) {
                            // A record with a missing JSON field is logged and skipped; the other
                            // records are still listed.
                            Timber.d("Show_Ticket : " + e.getMessage());
                        }
                    }
                    mShowTicketAdapter.submitList(fillts);
                    // The rows layout is shown only when at least one record passed addToList's
                    // IMEI check.
                    if (!fillts.isEmpty()) {
                        setNoTicketLayoutVisibility(false);
                    }
                }
            }
        }
    }

    /**
     * Switches between the ticket list and the empty layout. The sync FAB groups are shown only
     * together with the list.
     */
    private void setNoTicketLayoutVisibility(boolean isVisible) {
        if (isVisible) {
            mBinding.ticketsFL.setVisibility(View.GONE);
            mBinding.emptyFL.setVisibility(View.VISIBLE);
            mBinding.layoutSyncTicketFab.group.setVisibility(View.GONE);
            mBinding.layoutSyncTicketFab.group2.setVisibility(View.GONE);
        } else {
            mBinding.ticketsFL.setVisibility(View.VISIBLE);
            mBinding.emptyFL.setVisibility(View.GONE);
            mBinding.layoutSyncTicketFab.group.setVisibility(View.VISIBLE);
            mBinding.layoutSyncTicketFab.group2.setVisibility(View.VISIBLE);
        }
    }

    public void setHeader(String header) {
        // A ViewStub can be inflated once; after that it is gone from the hierarchy, so each of
        // these methods works for a single call per layout.
        ViewStub stub = findViewById(R.id.vsHeader);
        TextView txtHeader = stub.inflate().findViewById(R.id.txtHeading);
        txtHeader.setTextSize(19);
        txtHeader.setText(header);
        txtHeader.setSelected(true);
    }

    public void setFooter(String footer) {
        ViewStub stub = findViewById(R.id.vsFooter);
        TextView txtFooter = stub.inflate().findViewById(R.id.txtFooter);
        txtFooter.setTextSize(15);
        txtFooter.setText(footer);
        txtFooter.setSelected(true);
    }

    @Override
    public void onSuccessResponse(String fResult) {
        // Stages 4, 5 and 6 carry ticket data, and doSomethingForTicketSync dismisses the progress
        // dialog itself once the chain ends. Any other stage only dismisses the dialog.
        switch (wsflag) {
            case 4:
            case 5:
            case 6:
                doSomethingForTicketSync(fResult, wsflag);
                break;
            default:
                dismissDialog();
                break;
        }
    }

    @Override
    public void onFailureResponse(int fResult, String errMsg) {
        dismissDialog();
        // 401 sends the user back to the main menu for a new session. A code whose hundreds digit
        // is 5 (for example 503 / 100 = 5) is shown as a server error with its code. Anything else
        // is reported as a connection error. The last two dialogs close this screen.
        if (fResult == 401) {
            new CustomAlertDialog()
                    .createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.session_expired_alert), null, null,
                            getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.cancel();
                                    HelpingClass.startMainMenuOnSessionExpire(Show_Ticket.this);
                                }
                            }, false, false);
        } else if (fResult / 100 == 5) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.server_error) +
                    " (" + TokenCall.getErrorCode(fResult) + ")", 'E').setmFinishFlag(true);
        } else {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.err_in_conn_pls_try_later_text),
                    'E').setmFinishFlag(true);
        }
    }

    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_GET_STATION) {
            // Only result code 12 with a non-empty extra_zone_code starts a sync, and it fetches
            // that zone alone. Any other result leaves the screen as it is.
            if (resultCode == 12 && data != null) {
                if (data.hasExtra("extra_zone_code")) {
                    String zone = data.getStringExtra("extra_zone_code");
                    if (!TextUtils.isEmpty(zone)) {
                        syncTicketService(zone);
                    }
                }
            }
        }
    }

    /**
     * Builds the tracker from PROPERTY_ID on the first call and caches it under APP_TRACKER, so
     * later calls return the same object. It is synchronized so that two callers cannot both build
     * it.
     */
    synchronized Tracker getTracker() {
        if (!mTrackers.containsKey(TrackerName.APP_TRACKER)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = (TrackerName.APP_TRACKER == TrackerName.APP_TRACKER) ? analytics.newTracker(PROPERTY_ID) :
                    (TrackerName.APP_TRACKER == TrackerName.GLOBAL_TRACKER) ? analytics.newTracker(R.xml.global_tracker)
                            : analytics.newTracker(R.xml.ecommerce_tracker);
            mTrackers.put(TrackerName.APP_TRACKER, t);
        }
        return mTrackers.get(TrackerName.APP_TRACKER);
    }

    @Override
    protected void onRestart() {
        // Runs the permission check again on return, then recreate rebuilds the activity so
        // onCreate reloads the tickets from the database.
        if (!getIntent().getBooleanExtra("isCallFromIMA", false)) {
            doIfNotGranted(this);
        }
        mShowTicketAdapter.submitList(fillts);
        if (!fillts.isEmpty()) {
            setNoTicketLayoutVisibility(false);
        }
        recreate();
        super.onRestart();

    }

    @Override
    public void TokenResponse() {
    }

    @Override
    public void TokenResponseError(String errorMessage) {
        // A token error only informs the user; the dialog's single button just dismisses it.
        new CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), errorMessage,
                null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, Dialog dialog) {
                        dialog.cancel();
                    }
                }, false, false);
    }

    /**
     * Adapter over the ShowTicketGS rows. Each holder finds its raw record in the activity's
     * tktList and wires its buttons to the activity's navigation methods.
     */
    public class ShowTicketAdapter extends ListAdapter<ShowTicketGS, ShowTicketAdapter.ShowTicketViewHolder> {
        private final Context mContext;
        private final int mListCHId;
        private final ArrayList<Ticket> sSurchargeTicketList;

        public ShowTicketAdapter(Context c, int id) {
            // Rows are matched by UTS number and redrawn when ShowTicketGS.equals reports a
            // change.
            super(new DiffUtil.ItemCallback<ShowTicketGS>() {
                @Override
                public boolean areItemsTheSame(ShowTicketGS oldItem, ShowTicketGS newItem) {
                    return oldItem.getUtsno().equals(newItem.getUtsno());
                }

                @Override
                public boolean areContentsTheSame(ShowTicketGS oldItem, ShowTicketGS newItem) {
                    return oldItem.equals(newItem);
                }
            });
            mContext = c;
            mListCHId = id;
            // The superfast surcharge tickets are loaded once here. A surcharge added later only
            // appears after the adapter is rebuilt, for example by recreate in onRestart.
            sSurchargeTicketList = db.getAllSuperFastTickets();
        }

        @NonNull
        @Override
        public ShowTicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(mListCHId, parent, false);
            return new ShowTicketViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ShowTicketViewHolder holder, int position) {
            holder.bindShowTicketData(getCurrentList().get(position));
        }

        /**
         * Holds the views of one ticket card. View lookups happen once in the constructor, and all
         * per-row state is set again in bindShowTicketData.
         */
        public class ShowTicketViewHolder extends RecyclerView.ViewHolder {
            TextView mTextViewTicketType, mTextViewSource, mTextViewDestination, mTextViewVia,
                    mTextViewViaLabel, mTextViewAdult, mTextViewChild, mTextViewAdultLabel,
                    mTextViewClass, mTextViewTrainType, mTextViewFare, mTextViewUtsNumber,
                    mTextViewDate;
            ImageView mImageViewDestination;
            LinearLayout mLinearLayoutJourneyDate, mLinearLayoutVia, mLinearLayoutChild;
            TextView mTextViewJourneyDate;
            private RelativeLayout mRelativeLayoutShowTicket;
            private LinearLayout mLinearLayoutNextTrain;
            RelativeLayout mRelativeLayoutUtsNumber;
            ImageView mImageViewStamp;
            private LinearLayout mLinearLayoutViewTicket;
            private LinearLayout mLinearLayoutTransferTicket;
            private ListItemShowTicketBinding mBinding;

            public ShowTicketViewHolder(@NonNull View itemView) {
                super(itemView);
                // The item binding carries the showTransferTicket variable and is flushed at the
                // end of each bind.
                mBinding = DataBindingUtil.bind(itemView);
                mTextViewTicketType = itemView.findViewById(R.id.tv_ticket_type_value);
                mTextViewSource = itemView.findViewById(R.id.tv_source);
                mTextViewDestination = itemView.findViewById(R.id.tv_destination);
                mTextViewVia = itemView.findViewById(R.id.tv_via_value);
                mTextViewViaLabel = itemView.findViewById(R.id.tv_via_label);
                mLinearLayoutVia = itemView.findViewById(R.id.ll_via);
                mTextViewAdult = itemView.findViewById(R.id.tv_adult_value);
                mTextViewChild = itemView.findViewById(R.id.tv_child_value);
                mTextViewAdultLabel = itemView.findViewById(R.id.tv_adult_label);
                mTextViewClass = itemView.findViewById(R.id.tv_class_value);
                mTextViewTrainType = itemView.findViewById(R.id.tv_train_type_value);
                mTextViewTicketType = itemView.findViewById(R.id.tv_ticket_type_value);
                mTextViewFare = itemView.findViewById(R.id.tv_fare_value);
                mTextViewUtsNumber = itemView.findViewById(R.id.tv_uts_number_value);
                mTextViewDate = itemView.findViewById(R.id.tv_date_value);
                mLinearLayoutNextTrain = itemView.findViewById(R.id.ll_next_train);
                mImageViewDestination = itemView.findViewById(R.id.imv_destination);
                mRelativeLayoutShowTicket = itemView.findViewById(R.id.rl_show_ticket);
                mTextViewJourneyDate = itemView.findViewById(R.id.tv_journey_date);
                mLinearLayoutJourneyDate = itemView.findViewById(R.id.ll_journey_date);
                mRelativeLayoutUtsNumber = itemView.findViewById(R.id.rl_uts_number);
                mImageViewStamp = itemView.findViewById(R.id.imv_stamp);
                mLinearLayoutChild = itemView.findViewById(R.id.ll_child);
                mLinearLayoutViewTicket = itemView.findViewById(R.id.ll_view_ticket);
                mLinearLayoutTransferTicket = itemView.findViewById(R.id.llTransferTicket);
            }

            /**
             * Fills a recycled card from the row, then decrypts the row's raw record again to wire
             * its click handlers. If the record cannot be found or parsed, the card is shown but
             * its handlers stay cleared.
             */
            public void bindShowTicketData(final ShowTicketGS rowItem) {
                String concession;
                boolean isOnBoarded = UtsApplication.getSharedData(Show_Ticket.this).getVar(R.string.isOnBoardedUserParam);
                // The transfer button is offered only to onboarded users, and only for the season
                // and SM/SQ type codes kept by addToList in actualTicketType.
                boolean isShowTransferTicket = isOnBoarded && Arrays.asList("M", "Q", "H", "Y", "F", "W","SM","SQ")
                        .contains(rowItem.getActualTicketType().trim());
                mBinding.setShowTransferTicket(isShowTransferTicket);
                mTextViewSource.setText(rowItem.getSource());
                mTextViewDestination.setText(rowItem.getDestination());
                mTextViewVia.setText(rowItem.getVia());
                mTextViewAdult.setText(rowItem.getAdult());
                mTextViewChild.setText(rowItem.getChild());
                mTextViewClass.setText(rowItem.getClassCode());

                String trainType;
                try {
                    // Takes the code between the last brackets of the label, so "Alpha (S)" gives
                    // "S". A label without brackets makes substring(0, -1) throw, and trainType
                    // becomes empty.
                    trainType = rowItem.getTrainType().substring(rowItem.getTrainType().lastIndexOf("(") + 1, rowItem.getTrainType().lastIndexOf(")"));
                } catch (Exception e) {
                    Timber.d("Show_Ticket : " + e.getMessage());
                    trainType = "";
                }

                // The train-type view is made visible for season tickets whose code is S, T or U.
                if ((trainType.trim().equalsIgnoreCase("S") || (trainType.trim().equalsIgnoreCase("T"))
                        || trainType.trim().equalsIgnoreCase("U")) && rowItem.getTktType().equals(getString(R.string.season_mticket_label))) {
                    mTextViewTrainType.setVisibility(View.VISIBLE);
                }
                // A surcharge ticket linked to this UTS number replaces the train-type text with
                // the super-fast label, and it is passed on to the ticket screens.
                Ticket ticket = getLinkedTicket(sSurchargeTicketList, rowItem.getUtsno());
                if (ticket != null) {
                    mTextViewTrainType.setText(getString(R.string.label_super_fast));
                } else {
                    mTextViewTrainType.setText(rowItem.getTrainType());
                }
                mTextViewTicketType.setText(rowItem.getTktType());
                mTextViewFare.setText(rowItem.getCashReceived());
                mTextViewUtsNumber.setText(rowItem.getUtsno());
                mTextViewDate.setText(rowItem.getTxnTime());
                // Platform and superfast tickets count persons only, so the destination arrow, via
                // and child rows are hidden. Other tickets show them and label the count by
                // concession.
                if (rowItem.getTktType().trim().equals(mContext.getString(R.string.pft_mticket_label)) ||
                        rowItem.getTktType().trim().equals(mContext.getString(R.string.pft_qr_ticket_label))) {
                    mTextViewAdultLabel.setText(mContext.getString(R.string.persons_col_text));
                    mImageViewDestination.setVisibility(View.GONE);
                    mLinearLayoutVia.setVisibility(View.GONE);
                    mLinearLayoutChild.setVisibility(View.GONE);

                } else if(rowItem.getTktType().trim().equals(mContext.getString(R.string.superfast_mticket_label))){
                    mTextViewAdultLabel.setText(mContext.getString(R.string.persons_col_text));
                    mImageViewDestination.setVisibility(View.GONE);
                    mLinearLayoutVia.setVisibility(View.GONE);
                    mLinearLayoutChild.setVisibility(View.GONE);
                } else {
                    concession = rowItem.getConcessionCode();
                    // Senior-citizen concession codes relabel the adult count and hide the child
                    // count.
                    if (concession.equals("SRCTZN") || (concession.equals("SRCTZW"))
                            || (concession.equals("SRCTZT"))) {
                        mTextViewAdultLabel.setText(mContext.getString(R.string.senior_col));
                        mLinearLayoutChild.setVisibility(View.GONE);
                    } else {
                        mTextViewAdultLabel.setText(mContext.getString(R.string.adult));
                        mLinearLayoutChild.setVisibility(View.VISIBLE);
                    }
                    mImageViewDestination.setVisibility(View.VISIBLE);
                    mLinearLayoutVia.setVisibility(View.VISIBLE);
                }


                // The next-train link appears only when the stored ntesFlag equals 2.
                if (UtsApplication.getSharedData(Show_Ticket.this).getIntVar(R.string.ntesFlag) == 2) {
                    mLinearLayoutNextTrain.setVisibility(View.VISIBLE);

                } else {
                    mLinearLayoutNextTrain.setVisibility(View.GONE);
                }
                // Handlers are cleared first so that a recycled card whose record fails to load
                // does not keep the previous ticket's actions.
                mLinearLayoutNextTrain.setOnClickListener(null);
                mLinearLayoutViewTicket.setOnClickListener(null);
                mRelativeLayoutShowTicket.setOnClickListener(null);
                mLinearLayoutTransferTicket.setOnClickListener(null);
                try {
                    // Reads the raw record in tktList whose UTS number matches the bound row.
                    final String ticketData = findTicketRecord(rowItem.getUtsno());
                    // A null record from findTicketRecord throws here, and the outer catch leaves
                    // the card without handlers. The key and ciphertext are cut as in the
                    // list-building loop.
                    String channelName = ticketData.substring(0, 5) + ticketData.substring(ticketData.indexOf("#") + 1, ticketData.indexOf("#") + 6);
                    final String dData = Decryption.WSDecrypt(ticketData.substring(5, ticketData.indexOf("#")), mMobileNumber, channelName);
                    final JSONObject json = new JSONObject(dData);
                    DBSQLiteAssetHelper db = UtsApplication.getStationDbInstance(Show_Ticket.this);
                    // Stores the source station's zone on every bind, so the saved value is the
                    // zone of the card bound most recently.
                    UtsApplication.getSharedData(Show_Ticket.this).saveVariable(R.string.station_zone, db.getZone(json.getString("source"), null));
                    mLinearLayoutNextTrain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Platform tickets open the live station board. Season and return
                                // codes open next trains, with station names looked up. Any other
                                // type opens connected trains, with the ticket's via.
                                if (json.getString("tktType").trim().equals("P")) {
                                    startActivity(LiveStationActivity.newIntent(mContext, json.getString("source"), json.getString("destination")));
                                } else {
                                    DBSQLiteAssetHelper db = UtsApplication.getStationDbInstance(Show_Ticket.this);
                                    if (Arrays.asList("M", "Q", "H", "Y", "W", "F", "R")
                                            .contains(json.getString("tktType").trim())) {
                                        startActivity(NextTrainsActivity.newIntent(Show_Ticket.this, json.getString("source"),
                                                db.getStationName(json.getString("source")),
                                                json.getString("destination"),
                                                db.getStationName(json.getString("destination")), null));
                                    } else {
                                        startActivity(ConnectedTrainsActivity.newIntent(mContext,
                                                json.getString("source"), json.getString("destination"), json.getString("via")));
                                    }
                                }
                            } catch (JSONException e) {
                                Timber.d("Show_Ticket : " + e.getMessage());
                            }
                        }
                    });
                    mLinearLayoutViewTicket.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The button and the whole card lead to the same screen, chosen by
                            // navigateToBookedTicket.
                            navigateToBookedTicket(mContext, dData, ticketData, ticket);
                        }
                    });
                    mRelativeLayoutShowTicket.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navigateToBookedTicket(mContext, dData, ticketData, ticket);
                        }
                    });
                    mLinearLayoutTransferTicket.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The transfer request is built from the stored session values and the
                            // ticket's zone, with the receiver number left empty. Any failure is
                            // logged and shown in a dialog that leaves this screen open.
                            if (HelpingClass.isLoggedIn(Show_Ticket.this)) {
                                try {
                                    SharedData sharedData = SharedData.getInstance(mContext);
                                    DBSQLiteAssetHelper db = UtsApplication.getStationDbInstance(Show_Ticket.this);
                                    String senderMobileNo = mMobileNumber;
                                    String senderTransferTktIMEI = sharedData.getIMEI(0);
                                    String appCode = sharedData.getStringVar(R.string.global_appCode);
                                    int sessionID = sharedData.getIntVar(R.string.sessionID);
                                    String utsNo = rowItem.getUtsno();
                                    String rID = sharedData.getStringVar(R.string.registrationID);
                                    String zone = db.getZone(json.getString("source"), null);
                                    String receiverMobileNo = "";
                                    TransferTicketInput input = new TransferTicketInput(senderMobileNo, senderTransferTktIMEI, appCode, sessionID, utsNo, rID, zone, receiverMobileNo);
                                    startActivity(TransferTicketActivity.Companion.newIntent(Show_Ticket.this, input));
                                } catch (Exception e) {
                                    Timber.d("Show_Ticket : " + e.getMessage());
                                    new DialogBox(Show_Ticket.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
                                }
                            } else {
                                HelpingClass.loginToProceedFurther(Show_Ticket.this);
                            }
                        }
                    });

                } catch (Exception e) {
                    Timber.d("Show_Ticket : " + e.getMessage());
                }

                // Applies the pending binding change (the transfer flag) immediately, so a
                // recycled card does not show the previous row's state for a frame.
                mBinding.executePendingBindings();
            }

            /**
             * Returns the first surcharge ticket whose linked UTS number equals the row's, or null
             * if none matches.
             */
            private Ticket getLinkedTicket(ArrayList<Ticket> sSurchargeTicketList, String utsno) {
                for (Ticket ticket : sSurchargeTicketList) {
                    if (ticket.getLinkedUtsNumber().equals(utsno)) {
                        return ticket;
                    }
                }
                return null;
            }
        }
    }


    /**
     * Opens the screen for the decrypted ticket. Season codes go to the season screen. Otherwise,
     * a bookingMode other than 3 opens the platform, superfast or journey screen. bookingMode 3
     * first checks the activation status stored for the UTS number.
     */
    private void navigateToBookedTicket(final Context mContext, String dData, String ticketData, Ticket ticket) {
        try {
            JSONObject jsonObject = new JSONObject(dData);
            String ticketType = jsonObject.getString("tktType");
            if (ticketType.trim().equals("M") || ticketType.trim().equals("Q") || ticketType.trim().equals("H") ||
                    ticketType.trim().equals("Y") || ticketType.trim().equals("W") || ticketType.trim().equals("F")) {
                mContext.startActivity(SeasonTicketWithQRActivity.newIntent(mContext, ticketData, ticket));
            } else {
                String utsnoFrST = jsonObject.getString("utsno");
                // The value is not kept, but a missing bookingID throws a JSONException and ends
                // in the error toast.
                jsonObject.getString("bookingID");
                if (jsonObject.getInt("bookingMode") != 3) {
                    if (ticketType.trim().equals("P")) {
                        startActivity(PftTicketWithQRActivity.newIntent(mContext, ticketData, null));
                    } else {
                        if (Arrays.asList("S", "SM", "SQ").contains(ticketType.trim())) {
                            startActivity(SSurchargeTicketActivity.newIntent(mContext, ticketData));
                        } else
                            startActivity(jrnyTicketWithQRActivity.newIntent(mContext, ticketData, null, ticket));
                    }
                } else {
                    final int activatedFlag = db.getActivationStatus(utsnoFrST);
                    // Status 0 shows the not-yet-activated notice naming the source station, and
                    // status 1 shows the already-printed notice; neither opens a ticket. Any other
                    // status opens the ticket as in the non-3 case.
                    if (activatedFlag == 0) {
                        new CustomAlertDialog()
                                .createDialog(this, R.drawable.ok_uts, getString(R.string.act_tkt_txt),
                                        mContext.getString(R.string.act_not_yet_act_1) +
                                                UtsApplication.getStationDbInstance(mContext).getStationName(jsonObject.getString("source")).trim() +
                                                mContext.getString(R.string.railway_station_text),
                                        getString(R.string.exit_text), null, getString(R.string.activate_text),
                                        new CustomAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(View view, Dialog dialog) {
                                                dialog.cancel();
                                            }
                                        }, null, new CustomAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(View view, Dialog dialog) {
                                                dialog.cancel();

                                            }
                                        }, false, false);
                    } else if (db.getActivationStatus(utsnoFrST) == 1) {
                        new CustomAlertDialog().createDialog(mContext, R.drawable.ok_uts, null, getString(R.string.act_tkt_alrdy_printed),
                                null, null, getString(R.string.ok_text), null, null,
                                new CustomAlertDialog.OnClickListener() {

                                    @Override
                                    public void onClick(View view, Dialog dialog) {
                                        dialog.cancel();
                                    }
                                }, false, false);

                    } else {
                        if (ticketType.trim().equals("P")) {
                            startActivity(PftTicketWithQRActivity.newIntent(mContext, ticketData, null));
                        } else if (Arrays.asList("S", "SM", "SQ").contains(ticketType.trim())) {
                            startActivity(SSurchargeTicketActivity.newIntent(mContext, ticketData));
                        } else {
                            startActivity(jrnyTicketWithQRActivity.newIntent(mContext, ticketData, null, ticket));
                        }
                    }
                }
            }


        } catch (JSONException e) {
            Timber.d("Show_Ticket : " + e.getMessage());
            // The cast requires the caller to pass an AppCompatActivity; the adapter passes this
            // activity.
            HelpingClass.makeToast((AppCompatActivity) mContext, getString(R.string.something_went_wrong_alert_text), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Processes one sync reply, which is a JSON array of per-ticket results. Only entries with
     * respCode 0 and a case-insensitive "success" message are checked and stored. It then either
     * starts the next zone stage or re-reads the database and rebuilds the rows.
     */
    private void doSomethingForTicketSync(String tkttxtdatagot, int wsflag) {
        isImeiResyncStarted = false;
        try {
            ShowTicketGS rowItem;
            JSONArray response = new JSONArray(tkttxtdatagot);
            ArrayList<String> utsnumberlist = db.getUtsNumberList();
            for (int p = 0; p < response.length(); p++) {
                JSONObject c = response.getJSONObject(p);
                int respCode = c.getInt("respCode");
                String respMessage = c.getString("respMessage");

                if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                    // The checksum is everything from six characters after '#' onward, and it is
                    // checked against a hash of the record up to five characters past '#'. For
                    // "AB#12345|h", the hash of "AB#12345" must equal "h".
                    String gotchecksum = c.getString("encrypted").substring(c.getString("encrypted").indexOf("#") + 7);
                    String datatoverifycheck = c.getString("encrypted").substring(0, c.getString("encrypted").indexOf("#") + 6);
                    String utsnum = Login.getUniqueNumber(c.getString("encrypted"));
                    if (!gotchecksum.equals(HashGenerator.getHashValue(datatoverifycheck))) {
                        // A failed checksum shows an alert for that entry, and the loop goes on
                        // with the rest of the reply.
                        new CustomAlertDialog()
                                .createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.error_in_rec_tkt_resp_text),
                                        null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(View view, Dialog dialog) {
                                                dialog.cancel();
                                            }
                                        }, false, false);
                    } else {
                        // Only UTS numbers not already in the database are committed, so a
                        // repeated sync adds no duplicates. The deletion check runs for every
                        // verified entry.
                        if (!utsnumberlist.contains(utsnum)) {
                            HelpingClass.commitData(db, c.getString("encrypted"));
                        }
                        HelpingClass.deleteTicketIfRequired(this, c.getString("encrypted"));
                    }
                }
            }
            //to save the time for last ticket sync
            SharedData sData = UtsApplication.getSharedData(this);
            DBSQLiteAssetHelper stationDb = UtsApplication.getStationDbInstance(this);
            // Records the time of this sync in the station database before any follow-up stage
            // starts.
            stationDb.setLastSyncStatus();
            // Stage 4 is followed by a fetch of the default zone as stage 5. Stage 5 is followed
            // by stage 6 only when the saved zone differs from the default. Each return keeps the
            // progress dialog up for the next request.
            if (wsflag == 4) {
                callSyncTicket(5, sData.getStringVar(R.string.defZone));
                return;
            }
            if (wsflag == 5 && !sData.getStringVar(R.string.defZone).equals(sData.getStringVar(R.string.zone, sData.getStringVar(R.string.defZone)))) {
                callSyncTicket(6, sData.getStringVar(R.string.zone, sData.getStringVar(R.string.defZone)));
                return;
            }
            dismissDialog();
            // Rebuilds from the whole database, not only from this reply, so tickets from earlier
            // stages and syncs are listed too.
            tktList = db.getTicketsIncludingSomeSS();
            // With no stored tickets after the sync, a toast is shown and the current rows stay on
            // screen.
            if (tktList.isEmpty()) {
                HelpingClass.makeToast(this, R.string.no_trans_found, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Clearing the adapter before fillts is emptied keeps it from showing the list
                // while the list is being rebuilt.
                mShowTicketAdapter.submitList(null);
                fillts.clear();
                for (int i = 0; i < tktList.size(); i ++) {
                    String channelName = tktList.get(i).substring(0, 5) + tktList.get(i).substring(tktList.get(i).indexOf("#") + 1, tktList.get(i).indexOf("#") + 6);
                    String dData = Decryption.WSDecrypt(tktList.get(i).substring(5, tktList.get(i).indexOf("#")), mMobileNumber, channelName);
                    try {
                        final JSONObject json = new JSONObject(dData);
                        String tktType = json.getString("tktType").trim();
                        String classCodeName = "";
                        if (!json.getString("classCode").trim().equals("")) {
                            classCodeName = UtsApplication.getStationDbInstance(this).getCodeToName(R.string.CODE_TO_NAME, json.getString("classCode"));
                            classCodeName = classCodeName + " (" + json.getString("classCode").trim() + ")";
                        }
                        String trainType = json.getString("trainType").trim();
                        if (!trainType.equals("")) {
                            trainType = UtsApplication.getStationDbInstance(this).getCodeToName(R.string.LN_TRAIN_TYPE, trainType);
                            trainType = trainType + " (" + json.getString("trainType").trim() + ")";
                        }
                        switch (tktType) {
                            case "J":
                                if (json.getInt("bookingMode") == 4) {
                                    tktType = getString(R.string.jrny_qr_ticket_label);
                                } else {
                                    tktType = getString(R.string.jrny_mticket_label);
                                }
                                break;
                            case "R":
                                if (json.getInt("bookingMode") == 4) {
                                    tktType = getString(R.string.return_qr_ticket_label);
                                } else {
                                    tktType = getString(R.string.return_mticket_label);
                                }
                                break;
                            case "P":
                                if (json.getInt("bookingMode") == 4) {
                                    tktType = getString(R.string.pft_qr_ticket_label);
                                } else {
                                    tktType = getString(R.string.pft_mticket_label);
                                }
                                break;
                            case "S":
                            case "SM":
                            case "SQ":
                                tktType = getString(R.string.superfast_mticket_label);
                                break;
                            case "M":
                            case "Q":
                            case "W":
                            case "Y":
                            case "H":
                            case "F":
                                tktType = getString(R.string.season_mticket_label);
                                sbFrom.setLength(0);
                                sbTo.setLength(0);
                                if (Integer.parseInt(json.getString("clusterID").trim()) > 0) {
                                    sbFrom.append(UtsApplication.getStationDbInstance(this).getStationName(json.getString("source")));
                                    if (!UtsApplication.getStationDbInstance(this).getStationName(json.getString("source2")).trim().equals("")) {
                                        sbFrom.append("/");
                                        sbFrom.append(UtsApplication.getStationDbInstance(this).getStationName(json.getString("source2")));
                                    }
                                    if (!UtsApplication.getStationDbInstance(this).getStationName(json.getString("source3")).trim().equals("")) {
                                        sbFrom.append("/");
                                        sbFrom.append(UtsApplication.getStationDbInstance(this).getStationName(json.getString("source3")));
                                    }

                                    sbTo.append(UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination")));
                                    if (!UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination2")).trim().equals("")) {
                                        sbTo.append("/");
                                        sbTo.append(UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination2")));
                                    }
                                    if (!UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination3")).trim().equals("")) {
                                        sbTo.append("/");
                                        sbTo.append(UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination3")));
                                    }
                                }
                                break;
                        }
                        if (tktType.equals(getString(R.string.pft_mticket_label)) || tktType.equals(getString(R.string.pft_qr_ticket_label))) {
                            rowItem = new Gson().fromJson(json.toString(), ShowTicketGS.class);
                            rowItem.setSource(UtsApplication.getStationDbInstance(this).getStationName(json.getString("source")));
                            rowItem.setDestination(UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination")));
                            rowItem.setClassCode(classCodeName);
                            rowItem.setTktType(tktType);
                            rowItem.setTrainType(trainType);
                            addToList(json, rowItem);
                        } else if (tktType.equals(getString(R.string.superfast_mticket_label))) {
                            rowItem = new Gson().fromJson(json.toString(), ShowTicketGS.class);
                            rowItem.setSource(UtsApplication.getStationDbInstance(this).getStationName(json.getString("source")));
                            rowItem.setDestination(UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination")));
                            rowItem.setClassCode(classCodeName);
                            rowItem.setTktType(tktType);
                            rowItem.setTrainType(trainType);
                            addToList(json, rowItem);
                        } else if (tktType.equals(getString(R.string.season_mticket_label))) {
                            if (Integer.parseInt(json.getString("clusterID").trim()) > 0) {
                                rowItem = new Gson().fromJson(json.toString(), ShowTicketGS.class);
                                rowItem.setSource(sbFrom.toString());
                                rowItem.setDestination(sbTo.toString());
                                rowItem.setClassCode(classCodeName);
                                rowItem.setTktType(tktType);
                                rowItem.setTrainType(trainType);
                                addToList(json, rowItem);
                            } else {
                                rowItem = new Gson().fromJson(json.toString(), ShowTicketGS.class);
                                rowItem.setSource(UtsApplication.getStationDbInstance(this).getStationName(json.getString("source")));
                                rowItem.setDestination(UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination")));
                                rowItem.setClassCode(classCodeName);
                                rowItem.setTktType(tktType);
                                rowItem.setTrainType(trainType);
                                addToList(json, rowItem);
                            }
                        } else {
                            rowItem = new Gson().fromJson(json.toString(), ShowTicketGS.class);
                            rowItem.setSource(UtsApplication.getStationDbInstance(this).getStationName(json.getString("source")));
                            rowItem.setDestination(UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination")));
                            rowItem.setClassCode(classCodeName);
                            rowItem.setTktType(tktType);
                            rowItem.setTrainType(trainType);
                            addToList(json, rowItem);
                        }
                    } catch (JSONException e) {
                        Timber.d("Show_Ticket : " + e.getMessage());
                    }
                }
                HelpingClass.makeToast(this, R.string.tkt_sync_succ, Toast.LENGTH_SHORT).show();
                // Passes a copy, so the adapter receives a list instance different from the one it
                // held and diffs it against the old rows.
                mShowTicketAdapter.submitList(new ArrayList<>(fillts));
                if (!fillts.isEmpty()) {
                    setNoTicketLayoutVisibility(false);
                }
            } catch (Exception e) {
                // Any other failure while listing the synced tickets closes the screen
                HelpingClass.makeToast(this, R.string.tkt_sync_succ, Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            // A reply that is not a valid array, or that lacks a field, dismisses the progress
            // dialog and reports an error.
            Timber.d("Show_Ticket : " + e.getMessage());
            dismissDialog();
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E');

        }
    }

    /**
     * Fetches a single zone chosen on the source-station screen, as stage 6, so no follow-up stage
     * runs. Offline, the only button closes the screen.
     */
    private void syncTicketService(String zoneCode) {
        if (GlobalClass.isConnected(getApplicationContext())) {
            showProgressBar();
            callSyncTicket(6, zoneCode);
        } else {
            new CustomAlertDialog()
                    .createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.internet_connection_alert),
                            null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    Show_Ticket.this.finish();
                                }
                            }, false, false);
        }
    }

    /**
     * Fetches the saved zone, with defZone given as the fallback argument, as stage 6. Offline,
     * the only button closes the screen.
     */
    private void syncTicketService() {
        if (GlobalClass.isConnected(getApplicationContext())) {
            showProgressBar();
            callSyncTicket(6, UtsApplication.getSharedData(this).getStringVar(R.string.zone,
                    UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));
        } else {
            new CustomAlertDialog()
                    .createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.internet_connection_alert),
                            null, null, getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    Show_Ticket.this.finish();
                                }
                            }, false, false);
        }
    }

    private void callSyncTicket(int fulltktsyncflag, String syncZone) {
        Utils utils = new Utils();
        String[] urls = new String[1];
        // The request is ten '#'-separated fields: mobile number, first IMEI, app code, session
        // ID, OS type, second IMEI, registration ID, zone and two zeros. It is encrypted as one
        // string with the stored key.
        String URLWithParam = mMobileNumber + "#" + UtsApplication.getSharedData(this).getIMEI(0) + "#" +
                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#" + UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#" +
                getString(R.string.osType) + "#" + UtsApplication.getSharedData(this).getIMEI(1);
        String w_e_key = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key);
        URLWithParam = URLWithParam + "#" + UtsApplication.getSharedData(this).getStringVar(R.string.registrationID) + "#" + syncZone + "#" + 0 + "#" + 0;
        URLWithParam = Encryption.urlEncrypt(URLWithParam, w_e_key);
        // The URL is the profile base plus the sync path for this app type, with the encrypted
        // parameters appended.
        String scanUrl = utils.getValueFromKey("URLprofile", getString(R.string.appType)) +
                utils.getValueFromKey("pfl_sync_tkt", getString(R.string.appType)) + URLWithParam;
        // The stage is recorded before the request starts so that onSuccessResponse can route the
        // reply.
        wsflag = fulltktsyncflag;
        urls[0] = scanUrl;
        executeTask(urls);
    }

    /**
     * Appends a row only when the ticket's IMEI matches one of the device's two IMEIs, or when the
     * first device IMEI equals the null_string resource. actualTicketType is set only if no row
     * with this UTS number is already in fillts.
     */
    private void addToList(JSONObject jsonObject, ShowTicketGS rowItem) {
        String imei = jsonObject.optString("IMEI").trim();
        SharedData sharedData = UtsApplication.getSharedData(this);
        if ((imei.equals(sharedData.getIMEI(0)) || imei.equals(sharedData.getIMEI(1)))) {
            if (!isHavingUTSNumber(fillts, rowItem.getUtsno())) {
                try {
                    rowItem.setActualTicketType(jsonObject.getString("tktType").trim());
                } catch (JSONException e) {
                    Timber.d("Error in fetching Ticket Type :%s", e.getMessage());
                }
            }
            fillts.add(rowItem);
        } else if (sharedData.getIMEI(0).equals(getString(R.string.null_string))) {
            if (!isHavingUTSNumber(fillts, rowItem.getUtsno())) {
                try {
                    rowItem.setActualTicketType(jsonObject.getString("tktType").trim());
                } catch (JSONException e) {
                    Timber.d("Error in fetching Ticket Type :%s", e.getMessage());
                }
            }
            fillts.add(rowItem);
        } else {
            // A mismatch empties the whole ticket table. For the app code matching appCode_uts,
            // the first mismatch triggers a single resync when the user is logged in, and records
            // that in a stored flag.
            db.truncate_ticket();
            if (UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode).equals(
                    new Utils().getValueFromKey("appCode_uts", getString(R.string.appType)))) {
                if (!sharedData.getVar(R.string.isTicketSyncedForIMEIMismatch)) {
                    if (HelpingClass.isLoggedIn(this)) {
                        syncTicketService();
                        sharedData.setVar(R.string.isTicketSyncedForIMEIMismatch, true);
                        isImeiResyncStarted = true;
                    } else {
                        HelpingClass.loginToProceedFurther(this);
                    }
                } else if (!isImeiResyncStarted) {
                    setErrorLogData(imei, sharedData);
                    HelpingClass.makeToast(this, getString(R.string.imei_mismatch_with_tkt_data), Toast.LENGTH_LONG).show();
                    finish();
                }
            } else {
                // For any other app code, a mismatch closes the screen without a resync.
                finish();
            }
        }
    }

    private void setErrorLogData(String ticketIMEI, SharedData sharedData) {
        String errorMsg = "Device IMEI1: " + sharedData.getIMEI(0) + " Device IMEI2: " + sharedData.getIMEI(1)
                + " Ticket IMEI: " + ticketIMEI;
        // Puts the two device IMEIs and the ticket's IMEI into one message for the error log.
        setErrorLogData(errorMsg);
    }

    private void setErrorLogData(String msg) {
        LogErrorsData logErrorsData = new LogErrorsData();
        DBSQLiteAssetHelper db = UtsApplication.getStationDbInstance(this);
        // The error table is emptied first, so it holds only this latest entry. Fields with no
        // value here are filled with NA or 0.
        db.truncateErrorLog();
        String currentTime = db.getCurrentTime();
        logErrorsData.setErrorTime(currentTime);
        logErrorsData.setSourceStationCode("NA");
        logErrorsData.setRouteID("0");
        logErrorsData.setTicketType("NA");
        logErrorsData.setClassCode("NA");
        logErrorsData.setTrainType("NA");
        logErrorsData.setErrorMessage("Mobile Number: " + mMobileNumber + " " + msg);
        // Uses the zone saved by the latest card bind, with defZone given as the fallback
        // argument.
        logErrorsData.setZone(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));
        logErrorsData.setVersion(1);
        db.saveErrorLogs(logErrorsData);
    }

    // A record's UTS number is its first five characters and the five after '#' (as the ticket
    // database's getUtsNumberList reads it), so no record is decrypted to find the row's one.
    private String findTicketRecord(String utsno) {
        // Returns the first record whose UTS number matches, or null if none does. Records too
        // short to cut are logged and skipped.
        for (String record : tktList) {
            try {
                if ((record.substring(0, 5) + record.substring(record.indexOf("#") + 1, record.indexOf("#") + 6)).equals(utsno)) {
                    return record;
                }
            } catch (Exception e) {
                Timber.d("Show_Ticket : " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Linear scan over the rows that skips null entries and returns true on the first equal UTS
     * number.
     */
    private boolean isHavingUTSNumber(ArrayList<ShowTicketGS> fillts, String utsno) {
        for (ShowTicketGS s : fillts) {
            if (s != null) {
                String value = s.getUtsno();
                if (value.equals(utsno)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onPermissionGranted() {

    }

    /**
     * Prepares the source-station FAB and its label for animation, then wires the main FAB to
     * expand or collapse the menu. The source-station FAB requires a login before opening the
     * station search.
     */
    private void doForSyncFab() {
        ViewAnimation.init(mBinding.layoutSyncTicketFab.fabSrcStnSync);
        ViewAnimation.init(mBinding.layoutSyncTicketFab.tvSrcStnSync);
        mBinding.layoutSyncTicketFab.fabSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnFabClick(view, isRotate);
            }
        });
        mBinding.layoutSyncTicketFab.fabSrcStnSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HelpingClass.isLoggedIn(Show_Ticket.this)) {
                    launcherRcGetStation.launch(new Intent(Show_Ticket.this, SearchCTBasedOnSRCActivity.class));

                } else {
                    HelpingClass.loginToProceedFurther(Show_Ticket.this);
                }
            }
        });
    }

    private void doOnFabClick(View view, boolean isRotate) {
        // Rotates the FAB toward the opposite of the current state and keeps the returned state.
        // The parameter shadows the field, so the result is copied back into this.isRotate for the
        // next click.
        isRotate = ViewAnimation.rotateFab(view, !isRotate);
        this.isRotate = isRotate;
        if (isRotate) {
            ViewAnimation.showIn(mBinding.layoutSyncTicketFab.fabSrcStnSync);
            ViewAnimation.showIn(mBinding.layoutSyncTicketFab.tvSrcStnSync);
            mBinding.layoutSyncTicketFab.group.setVisibility(View.VISIBLE);
        } else {
            ViewAnimation.showOut(mBinding.layoutSyncTicketFab.fabSrcStnSync);
            ViewAnimation.showOut(mBinding.layoutSyncTicketFab.tvSrcStnSync);
            mBinding.layoutSyncTicketFab.group.setVisibility(View.GONE);
        }

    }


}
