/*
 * Lists the user's tickets that can still be cancelled, asks for confirmation when one is tapped,
 * sends the cancellation, and shows the refund result. Both requests share one response callback,
 * so WsFlag records which request is in flight: 1 means the list request and 2 means the cancel
 * request. Each request body is a '#'-joined string, encrypted with the stored key and appended to
 * a URL looked up by app type. The fillts list is filled from the list response and read back by
 * list position when a row is tapped. When the server returns no usable list, a separate search
 * screen can supply a zone code, and the list is then fetched again for that zone.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.adapters.CancelTicketADP;
import com.dorvanex.ima.utsonmobile.gettersetters.CancelTicketGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.mainmenuitems.models.CancelTicket;
import com.dorvanex.ima.utsonmobile.token.TokenCall;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class CancelTicketActivity extends PermissionReqActivity implements AdapterView.OnItemClickListener, PermissionReqActivity.ServiceResponseListener, ActivityResultListener {
    /**
     * Request code for the search screen; onRegisteredActivityResult matches results against it.
     */
    private static final int REQUEST_CODE_GET_TICKETS = 10;

    /**
     * Tells onSuccessResponse how to parse the reply. It is set to 1 or 2 just before each
     * executeTask call. Any other value parses nothing and only closes the progress dialog.
     */
    int WsFlag = 0;
    /**
     * Rows shown in the list, in server order. The adapter and onItemClick both index this list by
     * the tapped position, so it must not be reordered between filling and tapping.
     */
    ArrayList<CancelTicketGS> fillts = new ArrayList<>();
    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
    TextView mGSUGST, mGPGSTIN, mGHeadText, mGCGST, mGTGST, mGIRCode, mGServiceCode, mGBreakUp3, mGBreakUp4;
    LinearLayout mLinearLayoutGST;
    Tracker screenTracker;
    /**
     * Holds 12 once the search screen has returned a zone. A failed list reply then offers no
     * second search and only closes the screen.
     */
    private int mResultCode;

    public enum TrackerName {APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER,}

    /**
     * Lazy cache of one analytics tracker per TrackerName, filled by getTracker.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();
    /**
     * Launches the search screen. It is registered in onCreate, before the search button or an
     * error dialog can launch it.
     */
    private ActivityResultLauncher<Intent> launcherRcGetTickets;

    /**
     * The permission check runs again whenever the user comes back to this screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
    }

    /**
     * Checks permissions, builds the screen, logs a screen view, and fetches the list for the
     * saved zone. The launcher must be registered before the button listener below can use it.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cancel_ticket);
        HelpingClass.setupActionBar(R.string.cancel_tkt_text, this);

        // get an instance of the activity result launcher
        launcherRcGetTickets = registerActivityForResult(REQUEST_CODE_GET_TICKETS, this);

        // Sets the screen name, sends a single screen-view hit, then clears the name so later
        // event hits from this tracker do not carry it.
        screenTracker = getTracker(TrackerName.APP_TRACKER);
        screenTracker.setScreenName(getString(R.string.cancel_tkt_text));
        screenTracker.send(new HitBuilders.ScreenViewBuilder().build());
        screenTracker.setScreenName(null);

        // A null code makes getTicketsForCancellation use the saved zone, or the default zone if
        // none is saved.
        getTicketsForCancellation(null);

        // Lets the user search by source station even when the list loaded without errors.
        findViewById(R.id.fab_search_station).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launcherRcGetTickets.launch(new Intent(CancelTicketActivity.this, SearchCTBasedOnSRCActivity.class));
            }
        });
    }

    /**
     * Handles both request types by the value of WsFlag. A JSON error or a missing key anywhere
     * outside the inner block below jumps to the outer catch, which shows a generic error dialog.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccessResponse(String result) {
        dismissDialog();
        try {
            String errorMessage;
            // Case 1 is a JSON array of tickets. Case 2 is a single cancellation result object.
            switch (WsFlag) {
                case 1:
                    JSONArray j = new JSONArray(result);
                    // The list is cleared before parsing, so a second fetch (for example, after a
                    // zone search) replaces the rows instead of adding to them.
                    fillts.clear();

                    for (int i = 0; i < j.length(); i++) {
                        JSONObject jsonObjectNew = j.getJSONObject(i);
                        errorMessage = jsonObjectNew.getString("respMessage");

                        // Each element carries its own respCode and respMessage. An element counts
                        // as a ticket only if the code is 0 and the message equals "success" in
                        // any letter case. Otherwise its respMessage is shown as an error.
                        if (jsonObjectNew.getInt("respCode") == 0 && errorMessage.equalsIgnoreCase("success")) {
                            // The whole element is also mapped into a CancelTicket model.
                            // onItemClick later reads the route, counts, and raw codes from this
                            // model for non-ID-card cancellations.
                            CancelTicket cancelTicket = new Gson().fromJson(jsonObjectNew.toString(), CancelTicket.class);

                            String cn = UtsApplication.getStationDbInstance(this).getCodeToName(R.string.CODE_TO_NAME, jsonObjectNew.getString("classCode"));
                            // Display text is the looked-up name followed by the trimmed code in
                            // brackets. For example, a code "XY " whose name is N becomes "N
                            // (XY)".
                            String classCode = cn + " (" + jsonObjectNew.getString("classCode").trim() + ")";
                            // Unknown ticket types keep the raw code
                            String ticketType = jsonObjectNew.getString("tktType");
                            switch (ticketType) {
                                case "J":
                                    ticketType = getString(R.string.jrny_paper_tkt_label);
                                    break;
                                case "R":
                                    ticketType = getString(R.string.return_paper_tkt_label);
                                    break;
                            }
                            String tType = jsonObjectNew.getString("trainType").trim();
                            // Same name-plus-code format as the class, but looked up in the
                            // train-type table.
                            tType = UtsApplication.getStationDbInstance(this).getCodeToName(R.string.LN_TRAIN_TYPE, tType) + " (" + tType + ")";
                            // Source and destination are shown as station names, and the raw
                            // source code is kept as well. onItemClick uses that code to find the
                            // zone. A missing concession field becomes a single space, not an
                            // exception. The cast to byte keeps small flags such as 3 unchanged.
                            fillts.add(new CancelTicketGS(
                                    UtsApplication.getStationDbInstance(this).getStationName(jsonObjectNew.getString("source")),
                                    UtsApplication.getStationDbInstance(this).getStationName(jsonObjectNew.getString("destination")),
                                    jsonObjectNew.getString("via"),
                                    jsonObjectNew.getString("fare"),
                                    jsonObjectNew.getString("adult"),
                                    jsonObjectNew.getString("child"),
                                    classCode,
                                    ticketType,
                                    tType,
                                    jsonObjectNew.getString("utsNumber"),
                                    jsonObjectNew.getString("txnTime"),
                                    jsonObjectNew.getString("paymentCode"),
                                    jsonObjectNew.getString("source"),
                                    jsonObjectNew.getString("jrnyDate"),
                                    (byte) jsonObjectNew.getInt("icardFlag"),
                                    jsonObjectNew.optString("concessionFormNo", " "),
                                    jsonObjectNew.optString("concessionCode", " "),
                                    cancelTicket
                            ));

                            // The search button is shown only when the last element parsed as a
                            // ticket. A failing last element hides it in the else branch.
                            if (i == j.length() - 1) {
                                setSearchVisibility(View.VISIBLE);
                            }

                        } else {

                            // Hidden because the dialog below offers the search as its own button.
                            setSearchVisibility(View.GONE);
                            // On the first fetch, the dialog offers a search by source station
                            // that reopens the search screen. Its other button closes this screen.
                            if (mResultCode != 12) {
                                CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                                customAlertDialog.createDialog(
                                        CancelTicketActivity.this,
                                        R.drawable.error_uts,
                                        getString(R.string.cancel_tkt_text),
                                        errorMessage,
                                        getString(R.string.search_with_source_station),
                                        null,
                                        getString(R.string.ok_text),
                                        new CustomAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(View view, Dialog confirmOldPwdDialog) {
                                                launcherRcGetTickets.launch(new Intent(CancelTicketActivity.this, SearchCTBasedOnSRCActivity.class));
                                                confirmOldPwdDialog.cancel();
                                            }
                                        },
                                        null,
                                        new CustomAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(View view, Dialog confirmOldPwdDialog) {
                                                confirmOldPwdDialog.cancel();
                                                finish();
                                            }
                                        }, false, false);
                            } else {
                                // After a zone search has already returned (result code 12), only
                                // OK is offered, and it closes the screen.
                                CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                                customAlertDialog.createDialog(
                                        CancelTicketActivity.this,
                                        R.drawable.error_uts,
                                        getString(R.string.cancel_tkt_text),
                                        errorMessage,
                                        null,
                                        null,
                                        getString(R.string.ok_text),
                                        null,
                                        null,
                                        new CustomAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(View view, Dialog confirmOldPwdDialog) {
                                                confirmOldPwdDialog.cancel();
                                                finish();
                                            }
                                        }, false, false);
                            }
                        }
                    }

                    // The adapter is rebuilt even when no element succeeded, so an empty reply
                    // leaves an empty list behind the error dialog.
                    CancelTicketADP adapter = new CancelTicketADP(this, R.layout.list_cancel, fillts);
                    ListView list = findViewById(R.id.lv_cancel_ticket);
                    list.setAdapter(adapter);
                    list.setOnItemClickListener(this);
                    break;

                // The cancel result is logged as a UX event before the reply is parsed.
                case 2:
                    screenTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("UX")
                            .setAction(getString(R.string.cancel_tkt_text))
                            .setLabel(getString(R.string.submit_text))
                            .build());
                    final JSONObject m = new JSONObject(result);
                    // The same success test as the list rows: respCode 0 and a respMessage of
                    // "success" in any letter case.
                    if (m.getInt("respCode") == 0 && m.getString("respMessage").equalsIgnoreCase("success")) {
                        // The local copy of the ticket is deleted on the disk executor, off the UI
                        // thread. optString gives an empty string if "utsnumber" is absent.
                        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                UtsApplication.getTicketDbInstance(CancelTicketActivity.this).deleteTktBasedOnUTSNumber(m.optString("utsnumber"));
                            }
                        });
                        // A custom dialog with no title that can only be closed with its OK
                        // button, since back and outside taps are disabled.
                        Dialog dialog = new Dialog(this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.cancel_ticket_dialog);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        TextView refundAmount = dialog.findViewById(R.id.tv_refund_amount);
                        // A reply without cancelMessage fails here; the message itself is not shown.
                        m.getString("cancelMessage");

                        // Locale.ENGLISH forces a dot as the decimal separator, and %.02f prints
                        // two decimals. Refund 45.5, gross 50, and bonus 4.5 give "₹45.50 (₹50.00
                        // - <bonus label>: ₹4.50)".
                        String remarks2 = String.format(Locale.ENGLISH, getString(R.string.refund_amount) + " ₹%.02f (₹%.02f - " + getString(R.string.bonus_debited) + ": ₹%.02f)",
                                m.getDouble("refundAfterBonusDeduction"), m.getDouble("refundAmount"), m.getDouble("bonusDebitAmount"));
                        refundAmount.setText(remarks2);

                        // These view fields are looked up again from each new dialog. They always
                        // point at the dialog shown last.
                        mGServiceCode = dialog.findViewById(R.id.gst_service_code);
                        mGIRCode = dialog.findViewById(R.id.gst_ir_code);
                        mGHeadText = dialog.findViewById(R.id.gst_heading_text);
                        mGCGST = dialog.findViewById(R.id.gst_cgst);
                        mGSUGST = dialog.findViewById(R.id.gst_s_u_gst);
                        mGTGST = dialog.findViewById(R.id.gst_tgst);
                        mGPGSTIN = dialog.findViewById(R.id.gst_psngstin);
                        mGBreakUp3 = dialog.findViewById(R.id.gst_breakup3);
                        mGBreakUp4 = dialog.findViewById(R.id.gst_breakup4);
                        mLinearLayoutGST = dialog.findViewById(R.id.gst_layout_ircode);

                        // Any missing key in this block is caught and logged only. The dialog
                        // still opens, and the views set before the failure keep their state.
                        try {
                            mLinearLayoutGST.setVisibility(View.VISIBLE);

                            // Each line below follows the same pattern. A value that is not blank
                            // and contains a colon is shown with everything after the first colon
                            // in bold. Otherwise its view is hidden.
                            String gstSac = m.getString("gstSac");
                            if (gstSac.trim().isEmpty() == false && gstSac.contains(":")) {
                                SpannableString str = new SpannableString(gstSac);
                                int ind = gstSac.indexOf(":");
                                StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                                // The span starts one past the colon. In "Code: 12", only " 12" is
                                // bold.
                                str.setSpan(boldSpan, ind + 1, str.length(), 0);
                                mGServiceCode.setText(str);
                            } else
                                mGServiceCode.setVisibility(View.GONE);

                            String irGstIN = m.getString("irGstIN");
                            if (irGstIN.trim().isEmpty() == false && irGstIN.contains(":")) {
                                SpannableString str = new SpannableString(irGstIN);
                                int ind = irGstIN.indexOf(":");
                                StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                                str.setSpan(boldSpan, ind + 1, str.length(), 0);
                                mGIRCode.setText(str);
                            } else
                                mGIRCode.setVisibility(View.GONE);

                            String cgst = m.getString("gstBreakUp1");
                            if (cgst.trim().isEmpty() == false && cgst.contains(":")) {
                                SpannableString str = new SpannableString(cgst);
                                int ind = cgst.indexOf(":");
                                StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                                str.setSpan(boldSpan, ind + 1, str.length(), 0);
                                mGCGST.setText(str);
                            } else
                                mGCGST.setVisibility(View.GONE);

                            String sgst = m.getString("gstBreakUp2");
                            if (sgst.trim().isEmpty() == false && sgst.contains(":")) {
                                SpannableString str = new SpannableString(sgst);
                                int ind = sgst.indexOf(":");
                                StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                                str.setSpan(boldSpan, ind + 1, str.length(), 0);
                                mGSUGST.setText(str);
                            } else
                                mGSUGST.setVisibility(View.GONE);

                            // serviceTax is read twice. The second read feeds the displayed text.
                            String tgst = m.getString("serviceTax");
                            if (tgst.trim().isEmpty() == false && tgst.contains(":")) {
                                String description = m.getString("serviceTax");
                                SpannableString str = new SpannableString(description);
                                int ind = description.indexOf(":");
                                StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                                str.setSpan(boldSpan, ind + 1, str.length(), 0);
                                mGTGST.setText(str);
                            } else
                                mGTGST.setVisibility(View.GONE);

                            String PG = m.getString("psgnGstIn");
                            if (PG.trim().isEmpty() == false && PG.contains(":")) {
                                SpannableString str = new SpannableString(PG);
                                int ind = PG.indexOf(":");
                                StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                                str.setSpan(boldSpan, ind + 1, str.length(), 0);
                                mGPGSTIN.setText(str);
                            } else
                                mGPGSTIN.setVisibility(View.GONE);

                            String gstBreakUp3 = m.getString("gstBreakUp3");
                            if (gstBreakUp3.trim().isEmpty() == false && gstBreakUp3.contains(":")) {
                                SpannableString str = new SpannableString(gstBreakUp3);
                                int ind = gstBreakUp3.indexOf(":");
                                StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                                str.setSpan(boldSpan, ind + 1, str.length(), 0);
                                mGBreakUp3.setText(str);
                            } else
                                mGBreakUp3.setVisibility(View.GONE);

                            String gstBreakUp4 = m.getString("gstBreakUp4");
                            if (gstBreakUp4.trim().isEmpty() == false && gstBreakUp4.contains(":")) {
                                SpannableString str = new SpannableString(gstBreakUp4);
                                int ind = gstBreakUp4.indexOf(":");
                                StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                                str.setSpan(boldSpan, ind + 1, str.length(), 0);
                                mGBreakUp4.setText(str);
                            } else
                                mGBreakUp4.setVisibility(View.GONE);

                            // When break-up 1 and service tax are present but break-up 2 is blank,
                            // the service-tax text moves into the second break-up slot and its own
                            // view is hidden. There is no colon check here: with no colon, indexOf
                            // gives -1 and the whole text turns bold.
                            if (m.getString("gstBreakUp1").trim().isEmpty() == false && m.getString("gstBreakUp2").trim().isEmpty() == true &&
                                    m.getString("serviceTax").trim().isEmpty() == false) {
                                String description = m.getString("serviceTax");
                                SpannableString str = new SpannableString(description);
                                int ind = description.indexOf(":");
                                StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                                str.setSpan(boldSpan, ind + 1, str.length(), 0);
                                mGSUGST.setVisibility(View.VISIBLE);
                                mGSUGST.setText(str);
                                mGTGST.setVisibility(View.GONE);
                            }

                            // The whole block is hidden only if all seven of these values are
                            // blank. serviceTax is not part of this test.
                            if (m.getString("gstSac").trim().isEmpty() == true && m.getString("irGstIN").trim().isEmpty() == true &&
                                    m.getString("gstBreakUp1").trim().isEmpty() == true && m.getString("gstBreakUp2").trim().isEmpty() == true &&
                                    m.getString("psgnGstIn").trim().isEmpty() == true && m.getString("gstBreakUp3").trim().isEmpty() == true &&
                                    m.getString("gstBreakUp4").trim().isEmpty() == true) {
                                mLinearLayoutGST.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Logged only. The refund dialog is still shown after a failure in
                            // this block.
                            Timber.d("CancelTicketActivity : " + e.getMessage());
                        }

                        // Closing the result dialog also closes this screen, because the cancelled
                        // ticket is no longer valid in the list.
                        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        // Skips showing the dialog if the activity is already closing, so no
                        // window is attached to a screen that is going away.
                        if (!isFinishing()) {
                            dialog.show();
                        }

                    } else {
                        // A failed cancellation shows the server's message in an error box with
                        // its finish flag set.
                        errorMessage = m.getString("respMessage");
                        new DialogBox(this, getString(R.string.alert_title), errorMessage, 'E').setmFinishFlag(true);
                    }
                    break;
            }
        } catch (Exception e) {
            // Reached when any JSON parse or key lookup above fails in either case.
            String title = getString(R.string.alert_title);
            String message = getString(R.string.something_went_wrong_alert_text);
            new DialogBox(this, title, message, 'E').setmFinishFlag(true);
        }
    }

    /**
     * Chooses the message by HTTP-like status: 401 means an expired session, 5xx means a server
     * error, and anything else means a connection problem.
     */
    @Override
    public void onFailureResponse(int code, String message) {
        dismissDialog();
        // The session-expired dialog has only OK, and it sends the user to the main menu instead
        // of just closing this screen.
        if (code == 401) {
            CustomAlertDialog customAlertDialog = new CustomAlertDialog();
            customAlertDialog.createDialog(
                    CancelTicketActivity.this,
                    R.drawable.error_uts,
                    getString(R.string.alert_title),
                    getString(R.string.session_expired_alert),
                    null,
                    null,
                    getString(R.string.ok_text),
                    null,
                    null,
                    new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, Dialog confirmOldPwdDialog) {
                            confirmOldPwdDialog.cancel();
                            HelpingClass.startMainMenuOnSessionExpire(CancelTicketActivity.this);
                        }
                    }, false, false);
        } else if (code / 100 == 5) {
            // Integer division puts every code from 500 to 599 in this branch. For example, 503 /
            // 100 is 5. The code is shown converted by TokenCall.
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.server_error) + " (" + TokenCall.getErrorCode(code) + ")", 'E').setmFinishFlag(true);
        } else {
            // Covers every other failure code, including 4xx codes other than 401.
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.err_in_conn_pls_try_later_text), 'E').setmFinishFlag(true);
        }

    }

    /**
     * Shows the progress indicator before each request. Both response callbacks dismiss it first.
     */
    @Override
    public void preExecute() {
        super.preExecute();
        showProgressBar();
    }

    /**
     * Nothing extra is needed once permissions are granted, because the list fetch already started
     * in onCreate.
     */
    @Override
    public void onPermissionGranted() {
        // do nothing
    }

    /**
     * Shows or hides the floating search button.
     */
    private void setSearchVisibility(int visibility) {
        findViewById(R.id.fab_search_station).setVisibility(visibility);
    }

    /**
     * Asks the user to confirm cancelling the tapped ticket, then builds and sends the cancel
     * request. The index i selects the same row in fillts that the adapter shows.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
        // The zone of the ticket's source station is saved before the dialog opens. The cancel
        // body below reads it back as station_zone and falls back to the default zone only if the
        // lookup stored nothing.
        UtsApplication.getSharedData(this).saveVariable(R.string.station_zone, UtsApplication.getStationDbInstance(this).getZone(fillts.get(i).getSourceCode(), null));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog();
        // The message names the ticket number and both station names. The first listener closes
        // the screen, and the second sends the cancellation.
        customAlertDialog.createDialog(
                CancelTicketActivity.this,
                R.drawable.error_uts,
                getString(R.string.cancel_tkt_text),
                getString(R.string.cancel_tkt_alert_part_1) + "\n" +
                        getString(R.string.cancel_tkt_alert_part_2) + fillts.get(i).getUtsno() + getString(R.string.cancel_tkt_alert_part_3) +
                        fillts.get(i).getSrc_Stn() + getString(R.string.cancel_tkt_alert_part_4) + fillts.get(i).getDstn_Stn(),
                getString(R.string.exit_text),
                null,
                getString(R.string.ok_text),
                new CustomAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, Dialog confirmOldPwdDialog) {
                        confirmOldPwdDialog.cancel();
                        finish();
                    }
                },
                null,
                new CustomAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, Dialog confirmOldPwdDialog) {
                        confirmOldPwdDialog.cancel();
                        // Connectivity is checked only after the user confirms. Without a
                        // connection, a message box with its finish flag set is shown instead.
                        if (GlobalClass.isConnected(CancelTicketActivity.this.getApplicationContext())) {
                            screenTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("UX")
                                    .setAction(getString(R.string.cancel_tkt_text))
                                    .setLabel(getString(R.string.submit_text))
                                    .build());
                            // The first eight '#'-joined fields are mobile number, IMEI, app code,
                            // session id, ticket number, payment code, registration id, and zone.
                            // The order must match what the server expects.
                            StringBuilder builder = new StringBuilder();
                            builder.append(UtsApplication.getSharedData(CancelTicketActivity.this.getApplicationContext()).getStringVar(R.string.global_mobile_number));
                            builder.append("#");
                            builder.append(UtsApplication.getSharedData(CancelTicketActivity.this).getIMEI(0));
                            builder.append("#");
                            builder.append(UtsApplication.getSharedData(CancelTicketActivity.this.getApplicationContext()).getStringVar(R.string.global_appCode));
                            builder.append("#");
                            builder.append(UtsApplication.getSharedData(CancelTicketActivity.this.getApplicationContext()).getIntVar(R.string.sessionID));
                            builder.append("#");
                            builder.append(fillts.get(i).getUtsno());
                            builder.append("#");
                            builder.append(fillts.get(i).getPaymentCode());
                            builder.append("#");
                            builder.append(UtsApplication.getSharedData(CancelTicketActivity.this).getStringVar(R.string.registrationID));
                            builder.append("#");
                            builder.append(UtsApplication.getSharedData(CancelTicketActivity.this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(CancelTicketActivity.this).getStringVar(R.string.defZone)));
                            // An ID-card flag of 3 sends a concession tail, for 17 fields in all.
                            // It contains the flag, then adult, child, and 0 twice over, then the
                            // concession form number.
                            if (fillts.get(i).getIdCardFlag() == (byte) 3) {
                                builder.append("#");
                                builder.append(fillts.get(i).getIdCardFlag());
                                builder.append("#");
                                builder.append(fillts.get(i).getAdult());
                                builder.append("#");
                                builder.append(fillts.get(i).getChild());
                                builder.append("#");
                                builder.append("0");
                                builder.append("#");
                                builder.append(fillts.get(i).getAdult());
                                builder.append("#");
                                builder.append(fillts.get(i).getChild());
                                builder.append("#");
                                builder.append("0");
                                builder.append("#");
                                builder.append(fillts.get(i).getConcessionFormNo());
                                builder.append("#");
                                // The letter F is joined directly to the migration flag without a
                                // '#' in between. The flag defaults to "-1" when it is not stored.
                                builder.append("F");
                                builder.append(UtsApplication.getSharedData(CancelTicketActivity.this.getApplicationContext()).getStringVar(R.string.rwalletMigrationFlag, "-1"));
                            } else {
                                // Any other flag sends the flag, six zeros, two single spaces, and
                                // the migration flag, followed by nine values from the
                                // CancelTicket model, for 27 fields in all.
                                builder.append("#");
                                builder.append(fillts.get(i).getIdCardFlag());
                                builder.append("#");
                                builder.append("0");
                                builder.append("#");
                                builder.append("0");
                                builder.append("#");
                                builder.append("0");
                                builder.append("#");
                                builder.append("0");
                                builder.append("#");
                                builder.append("0");
                                builder.append("#");
                                builder.append("0");
                                builder.append("#");
                                builder.append(" ");
                                builder.append("#");
                                builder.append(" ");
                                builder.append("#");
                                // Appending rWalletMigrationFlag
                                builder.append(UtsApplication.getSharedData(CancelTicketActivity.this.getApplicationContext()).getStringVar(R.string.rwalletMigrationFlag, "-1"));
                                // The route, passenger counts, class, ticket type, train type,
                                // journey date, source, and destination here come from the raw
                                // CancelTicket model, not from the display strings built in
                                // onSuccessResponse.
                                builder.append("#");
                                builder.append(fillts.get(i).getCancelTicket().getRouteId());
                                builder.append("#");
                                builder.append(fillts.get(i).getCancelTicket().getAdultCount());
                                builder.append("#");
                                builder.append(fillts.get(i).getCancelTicket().getChildCount());
                                builder.append("#");
                                builder.append(fillts.get(i).getCancelTicket().getClassCode());
                                builder.append("#");
                                builder.append(fillts.get(i).getCancelTicket().getTicketType());
                                builder.append("#");
                                builder.append(fillts.get(i).getCancelTicket().getTrainType());
                                builder.append("#");
                                builder.append(fillts.get(i).getCancelTicket().getJourneyDate());
                                builder.append("#");
                                builder.append(fillts.get(i).getCancelTicket().getSource());
                                builder.append("#");
                                builder.append(fillts.get(i).getCancelTicket().getDestination());
                            }
                            // The whole string is encrypted with the stored key, and the result is
                            // placed directly at the end of the URL.
                            String enq_Data = Encryption.urlEncrypt(builder.toString(),
                                    UtsApplication.getSharedData(CancelTicketActivity.this.getApplicationContext()).getStringVar(R.string.global_e_key));

                            // WsFlag is set before executeTask, so the reply is parsed as a
                            // cancellation result.
                            WsFlag = 2;
                            executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("tkt_cancel", getString(R.string.appType)) + enq_Data);
                        } else {
                            // This message box uses the 'C' type, unlike the 'E' type used for the
                            // same alert in getTicketsForCancellation.
                            new DialogBox(CancelTicketActivity.this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'C').setmFinishFlag(true);
                        }

                    }
                },
                false, false);
    }

    /**
     * Handles the return from the search screen. Any result code other than 12 closes this screen
     * as well.
     */
    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_GET_TICKETS:
                // A result of 12 with a zone extra triggers a new fetch for that zone and records
                // the code, so a failed reply offers no second search. A result of 12 without the
                // extra does nothing.
                if (resultCode == 12) {
                    if (data != null && data.hasExtra("extra_zone_code")) {
                        mResultCode = resultCode;
                        getTicketsForCancellation(data.getStringExtra("extra_zone_code"));
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Creates each tracker on first use and reuses it afterwards. The app tracker uses the
     * property id, and the other two use XML configs. It is synchronized so that concurrent
     * callers cannot create two trackers for one key.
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
            // Caching means every later call with the same TrackerName returns this same tracker.
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }

    /**
     * Requests the cancellable-ticket list. The body has six '#'-joined fields: mobile number,
     * IMEI, app code, session id, registration id, and zone.
     */
    private void getTicketsForCancellation(String code) {
        String mobileNo = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number);
        String IMEI = UtsApplication.getSharedData(this).getIMEI(0);
        String app_code = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode);
        String sessionID = Integer.toString(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID));
        StringBuilder builder = new StringBuilder();
        builder.append(mobileNo);
        builder.append("#");
        builder.append(IMEI);
        builder.append("#");
        builder.append(app_code);
        builder.append("#");
        builder.append(sessionID);
        builder.append("#");
        String regID = UtsApplication.getSharedData(this).getStringVar(R.string.registrationID);
        builder.append(regID);
        builder.append("#");
        // A non-null code comes from the search screen. Otherwise the saved zone is used, falling
        // back to the default zone.
        if (code != null) {
            builder.append(code);
        } else {
            builder.append(UtsApplication.getSharedData(this).getStringVar(R.string.zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));
        }
        // The body is encrypted even when there is no connection, although it is sent only in the
        // connected branch below.
        String enq_Data = Encryption.urlEncrypt(builder.toString(),
                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

        // With a connection, WsFlag is set to 1 so the reply is parsed as the list. Without one, a
        // message box with its finish flag set is shown and no request is made.
        if (GlobalClass.isConnected(getApplicationContext())) {
            WsFlag = 1;
            executeTask(new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("enq_cancel_list", getString(R.string.appType)) + enq_Data);
        } else {
            new DialogBox(CancelTicketActivity.this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(true);
        }
    }
}
