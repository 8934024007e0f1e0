/*
 * Shows the confirmation screen for a booked ticket. It parses the JSON passed in the "Result"
 * extra and fills the fare, station, class, GST, validity and paper or paperless views. The OK
 * button's dialog text depends on the "bookingMode" extra. Closing that dialog leads to
 * doSomethingOnClickOk, which may offer to save the route to frequent routes. That save request is
 * answered through onSuccessResponse or onFailureResponse; otherwise the screen ends with a rating
 * dialog. onCreate stores json, routeflag, strvia, jrny_det, adv_message and mFTRListItem, and the
 * later click handlers and callbacks read them, so the parse must succeed before any of that flow
 * works.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityTicketBookedBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors;
import com.dorvanex.ima.utsonmobile.helpingclasses.BaseActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ConnectedTrainsActivity;
import com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes.FTRListItem;
import com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes.ProfileFrequentTravelRoutesFragment;
import com.dorvanex.ima.utsonmobile.token.TokenCall;
import com.dorvanex.uts.generalclasses.UtilFileKt;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class JrnyTicketBookedActivity extends BaseActivity implements PermissionReqActivity.ServiceResponseListener, ActivityResultListener {

    /**
     * Views filled from the ticket JSON; each GST view is hidden when its JSON value is blank or
     * lacks a colon.
     */
    TextView mSrcStation,mDestStation,mGServiceCode,mGCGST,mGIRCode,mGPSNGSTIN,mGTGST,mGSUGST,mGHeadText;
    String mSrcStationName, mDesStationName;
    /**
     * Copied from "routeFlag"; only the value 1 makes doSomethingOnClickOk offer the add-route
     * dialog. It stays 0 if parsing stops before that key is read.
     */
    int routeflag = 0;
    /**
     * Text pieces built in onCreate from the localized journey comment and user message, then
     * joined into the OK dialog body by the click handler.
     */
    String jrny_det = "", adv_message = "";
    /**
     * Parsed ticket response, null until onCreate parses it; the click handler and live-station
     * action read it again later.
     */
    JSONObject json = null;
    /**
     * Trimmed via-station code, appended as the last '#'-separated field of the add-route payload;
     * it is empty when the ticket has no via station.
     */
    String strvia;
    /**
     * Route built from the ticket JSON plus the "routeid" extra; it is written to the station
     * database only after the add-route call reports success.
     */
    private FTRListItem mFTRListItem;
    private ActivityTicketBookedBinding mBinding;
    /**
     * Passed when registering the live-station launcher and compared in onRegisteredActivityResult
     * to tell that result from any other.
     */
    private static final int REQUEST_CODE_LIVE_STN = 1;
    private ActivityResultLauncher<Intent> launcherRcLiveStation;

    /**
     * Repeats the doIfNotGranted check from onCreate each time the activity returns from the
     * stopped state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(JrnyTicketBookedActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(JrnyTicketBookedActivity.this);
        // requestWindowFeature has to run before any content is set, so it comes before the
        // data-binding setContentView call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(0, 0);
        // mBinding must be assigned here, before setupFundamentalDuties and onResume use it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ticket_booked);
        // The launcher is created during onCreate and used later by the dialog's live-station
        // button. Its result comes back to onRegisteredActivityResult tagged with
        // REQUEST_CODE_LIVE_STN.
        launcherRcLiveStation = registerActivityForResult(REQUEST_CODE_LIVE_STN, this);
        HelpingClass.setHeader(getString(R.string.header_text),JrnyTicketBookedActivity.this);
        String result = getIntent().getStringExtra("Result");

        // Must come after the binding exists because it reads the fundamental duties layout
        // through mBinding.
        setupFundamentalDuties();
        mGServiceCode = findViewById(R.id.gst_service_code);
        mGIRCode = findViewById(R.id.gst_ir_code);
        mGCGST = findViewById(R.id.gst_cgst);
        mGSUGST = findViewById(R.id.gst_s_u_gst);
        mGTGST = findViewById(R.id.gst_tgst);
        mSrcStation = findViewById(R.id.ti_Src_Stn);
        mDestStation = findViewById(R.id.ti_Dstn_Stn);
        mGPSNGSTIN = findViewById(R.id.gst_psngstin);

        Button info_ok = findViewById(R.id.tkt_info_submit);

        // The "message" extra passed by the booking screen is shown as a snackbar anchored on the
        // OK button.
        HelpingClass.showSnackBarMessage(info_ok,JrnyTicketBookedActivity.this,getIntent().getStringExtra("message"));

        // A JSONException from any required key below skips the rest of the setup and jumps to the
        // catch. That catch makes the OK button simply finish the activity.
        try {
            json = new JSONObject(result);
            // The frequent-route item is prepared now but saved only if the user later accepts the
            // add-route prompt and the server agrees.
            mFTRListItem = ProfileFrequentTravelRoutesFragment.getFTRListFromJson(json);
            mFTRListItem.setRouteId(getIntent().getStringExtra("routeid"));

            TextView tkt_fare = findViewById(R.id.ti_fare);


            // US symbols keep a dot as the decimal separator on any device locale. "#0.00" always
            // prints two decimals and at least one integer digit, so "12.5" becomes "12.50" and
            // ".5" becomes "0.50".
            DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));

            // BigDecimal keeps the server's decimal string exact. DecimalFormat then rounds
            // half-even, so "12.345" displays as "₹12.34/-".
            BigDecimal bd = new BigDecimal(json.getString("cashReceived"));
            tkt_fare.setText(String.format(Locale.US, "₹%s/-", df.format(bd)));

            ((TextView) findViewById(R.id.ti_utsno)).setText(json.getString("utsno"));

            TextView tkt_via = findViewById(R.id.ti_Via);
            // A blank via code hides the via row; otherwise the code is turned into a name through
            // the station database.
            if (json.getString("via").trim().equals("")) {
                tkt_via.setVisibility(View.GONE);
            } else {

                String strViaName = UtsApplication.getStationDbInstance(JrnyTicketBookedActivity.this).getViaStationName(json.getString("via").trim());
                tkt_via.setText(strViaName);
            }
            // Stored separately from the display text because the add-route request needs the raw
            // code, not the looked-up name.
            strvia = json.getString("via").trim();
            // getInt throws if "routeFlag" is missing or not numeric, which aborts the remaining
            // setup through the outer catch.
            routeflag = json.getInt("routeFlag");


            ((TextView) findViewById(R.id.ti_No_Of_Child)).setText(json.getString("child"));
            ((TextView) findViewById(R.id.ti_No_Of_Adult)).setText(json.getString("adult"));

            TextView tkt_class = findViewById(R.id.tkt_class);

            // optString gives an empty string when the key is absent, so a ticket without a
            // concession takes the else branch instead of failing. Inside the branch, getString on
            // the escort and form-number keys still throws if they are missing.
            String concCode = json.optString("concessionCode");

            if (!concCode.trim().isEmpty()) {

                ((TextView) findViewById(R.id.ti_No_Of_Escort)).setText(json.getString("escortCount"));

                (findViewById(R.id.ll_conc_code)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.ti_Conc_Code)).setText(json.getString("concessionCode") + " :");
                ((TextView) findViewById(R.id.ti_Conc_Id)).setText(json.getString("concessionFormNo"));

                // Show concession type
                ArrayList<String> mUserConcessionCodes = UtsApplication.getStationDbInstance(JrnyTicketBookedActivity.this).getValidConcessionCodes("J");
                TextView mTxtConcessionType = findViewById(R.id.concession_type_textView);
                // Substring match against the valid journey concession entries: the first entry
                // whose text contains the ticket's code is shown, and if none match the type view
                // stays as laid out.
                for (String userConcessionCode : mUserConcessionCodes) {
                    if (userConcessionCode.contains(concCode)) {
                        mTxtConcessionType.setVisibility(View.VISIBLE);
                        mTxtConcessionType.setText(getString(R.string.concession_applied, userConcessionCode));
                        break;
                    }
                }


            } else {
                ((TextView) findViewById(R.id.ti_No_Of_Escort)).setText("0");
            }

            // The table name depends on the source station and is reused for the class, station
            // names and train type lookups below.
            String tableName = UtsApplication.getStationDbInstance(JrnyTicketBookedActivity.this).getTableName(json.getString("source"));
            tkt_class.setText(UtsApplication.getStationDbInstance(JrnyTicketBookedActivity.this).getClassCode(json.getString("classCode"), tableName));

            TextView tkt_type = findViewById(R.id.ti_tkttype);
            findViewById(R.id.gst_layout_ircode).setVisibility(View.VISIBLE);
            mSrcStationName = UtsApplication.getStationDbInstance(JrnyTicketBookedActivity.this).getStationName(json.getString("source").trim());
            mDesStationName = UtsApplication.getStationDbInstance(JrnyTicketBookedActivity.this).getStationName(json.getString("destination").trim());

            // "J" and "A" differ only in the label. Both pass the GST state code for the source
            // alone, "R" also passes a destination GST code, and any other type shows its raw code
            // with no GST codes.
            if (json.getString("tktType").equals("J")) {

                tkt_type.setText(R.string.journey_ticket);

                mSrcStation.setText(UtsApplication.getStationDbInstance(JrnyTicketBookedActivity.this).getStationNameString(json.getString("source"), tableName, json.getString("GstStateCode")));

                mDestStation.setText(UtsApplication.getStationDbInstance(JrnyTicketBookedActivity.this).getStationNameString(json.getString("destination"), tableName, ""));

            } else if (json.getString("tktType").equals("A")) {

                tkt_type.setText(R.string.advance_ticket);

                mSrcStation.setText(UtsApplication.getStationDbInstance(JrnyTicketBookedActivity.this).getStationNameString(json.getString("source"), tableName, json.getString("GstStateCode")));

                mDestStation.setText(UtsApplication.getStationDbInstance(JrnyTicketBookedActivity.this).getStationNameString(json.getString("destination"), tableName, ""));

            } else if (json.getString("tktType").equals("R")) {

                mSrcStation.setText(UtsApplication.getStationDbInstance(JrnyTicketBookedActivity.this).getStationNameString(json.getString("source"), tableName, json.getString("GstStateCode")));

                mDestStation.setText(UtsApplication.getStationDbInstance(JrnyTicketBookedActivity.this).getStationNameString(json.getString("destination"), tableName, json.getString("GstDestStnCode")));

                tkt_type.setText(R.string.return_ticket);
            } else {
                tkt_type.setText(json.getString("tktType"));

                mSrcStation.setText(UtsApplication.getStationDbInstance(JrnyTicketBookedActivity.this).getStationNameString(json.getString("source"), tableName, ""));

                mDestStation.setText(UtsApplication.getStationDbInstance(JrnyTicketBookedActivity.this).getStationNameString(json.getString("destination"), tableName, ""));

            }
            // Nested try so that a missing GST key only hides the GST block and does not abort the
            // rest of the ticket display.
            try {
                String gstSac = json.getString("GstSac");
                // Each GST value is expected as "label:value". The bold span starts one past the
                // first colon, so in "Label:value" only "value" is bold. A colon as the last
                // character gives an empty span.
                if (!gstSac.trim().isEmpty() && gstSac.contains(":")) {
                    SpannableString spanString = new SpannableString(gstSac);
                    spanString.setSpan(new StyleSpan(Typeface.BOLD), gstSac.indexOf(":") + 1, spanString.length(), 0);
                    mGServiceCode.setText(spanString);
                } else {
                    mGServiceCode.setVisibility(View.GONE);
                }
                String ir = json.getString("IRGstIN");
                if (!ir.trim().isEmpty() && ir.contains(":")) {
                    SpannableString spanString = new SpannableString(ir);
                    spanString.setSpan(new StyleSpan(Typeface.BOLD), ir.indexOf(":") + 1, spanString.length(), 0);
                    mGIRCode.setText(spanString);
                } else {
                    mGIRCode.setVisibility(View.GONE);
                }
                String tgst1 = json.getString("GstBreak1");
                if (!tgst1.trim().isEmpty() && tgst1.contains(":")) {

                    SpannableString spanString = new SpannableString(tgst1);
                    spanString.setSpan(new StyleSpan(Typeface.BOLD), tgst1.indexOf(":") + 1, spanString.length(), 0);
                    mGCGST.setText(spanString);
                } else {
                    mGCGST.setVisibility(View.GONE);
                }

                String tgst2 = json.getString("GstBreak2");
                if (!tgst2.trim().isEmpty() && tgst2.contains(":")) {
                    SpannableString spanString = new SpannableString(tgst2);
                    spanString.setSpan(new StyleSpan(Typeface.BOLD), tgst2.indexOf(":") + 1, spanString.length(), 0);
                    mGSUGST.setText(spanString);
                } else {
                    mGSUGST.setVisibility(View.GONE);
                }
                String tgst3 = json.getString("serviceTax");
                if (!tgst3.trim().isEmpty() && tgst3.contains(":")) {
                    String tgStt3 = json.getString("serviceTax");
                    SpannableString spanString = new SpannableString(tgStt3);
                    spanString.setSpan(new StyleSpan(Typeface.BOLD), tgStt3.indexOf(":") + 1, spanString.length(), 0);
                    mGTGST.setText(spanString);
                } else {
                    mGTGST.setVisibility(View.GONE);
                }
                String psgnstring = json.getString("psgnGstIn");
                if (!psgnstring.trim().isEmpty() && psgnstring.contains(":")) {
                    SpannableString spanString = new SpannableString(psgnstring);
                    spanString.setSpan(new StyleSpan(Typeface.BOLD), psgnstring.indexOf(":") + 1, spanString.length(), 0);
                    mGPSNGSTIN.setText(spanString);
                } else {
                    mGPSNGSTIN.setVisibility(View.GONE);
                }

                // Case with GstBreak1 present, GstBreak2 blank and serviceTax present. serviceTax
                // moves into the S/UGST view, and psgnGstIn moves into the TGST view or both are
                // hidden, so the rows shift up. If serviceTax has no colon, indexOf returns -1 and
                // the bold span starts at 0, covering the whole text.
                if (!json.getString("GstBreak1").trim().isEmpty() && json.getString("GstBreak2").trim().isEmpty() && !json.getString("serviceTax").trim().isEmpty()) {
                    tgst1 = json.getString("serviceTax");
                    SpannableString spanString = new SpannableString(tgst1);
                    spanString.setSpan(new StyleSpan(Typeface.BOLD), tgst1.indexOf(":") + 1, spanString.length(), 0);
                    mGSUGST.setVisibility(View.VISIBLE);

                    mGSUGST.setText(spanString);

                    tgst2 = json.getString("psgnGstIn");
                    if (!tgst2.trim().isEmpty() && tgst2.contains(":")) {
                        SpannableString spang = new SpannableString(tgst2);
                        spang.setSpan(new StyleSpan(Typeface.BOLD), tgst2.indexOf(":") + 1, spang.length(), 0);
                        mGTGST.setText(spang);
                        mGTGST.setVisibility(View.VISIBLE);
                        mGPSNGSTIN.setVisibility(View.GONE);
                    } else {
                        mGPSNGSTIN.setVisibility(View.GONE);
                        mGTGST.setVisibility(View.GONE);
                    }
                }
                // The whole GST block is hidden only when all five of these values are blank;
                // serviceTax alone does not keep it visible.
                if (json.getString("GstSac").trim().isEmpty() && json.getString("IRGstIN").trim().isEmpty() && json.getString("GstBreak1").trim().isEmpty() && json.getString("GstBreak2").trim().isEmpty() && json.getString("psgnGstIn").trim().isEmpty()) {
                    findViewById(R.id.gst_layout_ircode).setVisibility(View.GONE);
                }

            } catch (Exception e) {
                Timber.d("JrnyTicketBookedActivity : " + e.getMessage());
                findViewById(R.id.gst_layout_ircode).setVisibility(View.GONE);
            }
            ((TextView) findViewById(R.id.ti_traintype)).setText(UtsApplication.getStationDbInstance(JrnyTicketBookedActivity.this).getTrainType(json.getString("trainType"), tableName));


            TextView txtViewValidatyDetal = findViewById(R.id.ti_bookid);
            // When non-empty, the AC EMU validity text gets a trailing newline so it sits on its
            // own line ahead of the journey comment.
            String acemuValidityMsg = json.getString("acemuValidtyString").trim();

            if (!acemuValidityMsg.trim().equals("")) {
                acemuValidityMsg += "\n";
            }
            // A missing extra gives -1. Only mode 1 gets the paper layout here; every other value,
            // including -1, gets the paperless layout.
            int mode = getIntent().getIntExtra("bookingMode", -1);
            // In paper mode the distance view is reused to show the booking ID, and the journey
            // comment is followed by the print-at-terminal instruction.
            if (mode == 1) {
                txtViewValidatyDetal.setText(R.string.nw_paper_ticket);

                ((TextView) findViewById(R.id.ti_distance)).setText(String.format(Locale.US, "%s%s", getString(R.string.booking_id_text), json.getString("bookingID")));


                ((TextView) findViewById(R.id.ti_jco_detail)).setText(String.format(Locale.US, "%s\n%s%s", CustomAlertDialog.getMessageInSelectedLang(JrnyTicketBookedActivity.this, json.getString("jrnyCommen")), acemuValidityMsg, getString(R.string.jrny_book_paper_tkt_print_message, UtilFileKt.getAvailableTerminal(JrnyTicketBookedActivity.this, ""))));


                ((TextView) findViewById(R.id.ti_jco_return_detail)).setVisibility(View.GONE);

                adv_message = CustomAlertDialog.getMessageInSelectedLang(JrnyTicketBookedActivity.this, json.getString("userMessage"));

                mBinding.imvTicketTypeStamp.setImageResource(R.drawable.paper_stamp_uts);
            } else {
                TextView tvMedicalHelp = findViewById(R.id.tv_medical_help);
                tvMedicalHelp.setVisibility(View.VISIBLE);
                HelpingClass.setHeadingStyle(JrnyTicketBookedActivity.this, tvMedicalHelp);

                mBinding.imvTicketTypeStamp.setImageResource(R.drawable.paperless_stamp_uts);
                txtViewValidatyDetal.setText(R.string.nw_paperless_ticket);

                // The journey detail row is hidden only when both the localized journey comment
                // and the validity text are blank.
                TextView txtVwJCOReturnDetail = ((TextView) findViewById(R.id.ti_jco_detail));
                if (CustomAlertDialog.getMessageInSelectedLang(JrnyTicketBookedActivity.this, json.getString("jrnyCommen")).trim().equals("") && acemuValidityMsg.equals("")) {
                    txtVwJCOReturnDetail.setVisibility(View.GONE);
                } else {

                    txtVwJCOReturnDetail.setText(String.format(Locale.US, "%s%s", acemuValidityMsg, CustomAlertDialog.getMessageInSelectedLang(JrnyTicketBookedActivity.this, json.getString("jrnyCommen"))));

                    // The trailing " , " lets the click handler place this comment directly ahead
                    // of the no-printout message.
                    jrny_det = CustomAlertDialog.getMessageInSelectedLang(JrnyTicketBookedActivity.this, json.getString("jrnyCommen")) + " , ";
                }

                adv_message = CustomAlertDialog.getMessageInSelectedLang(JrnyTicketBookedActivity.this, json.getString("userMessage"));

                TextView txtVwReturnDetal = ((TextView) findViewById(R.id.ti_jco_return_detail));
                // The return-journey validity row appears only when the localized text is
                // non-blank, and is shown with a full stop appended.
                if (CustomAlertDialog.getMessageInSelectedLang(JrnyTicketBookedActivity.this, json.getString("retJrnyValdty")).trim().equals("")) {
                    txtVwReturnDetal.setVisibility(View.GONE);
                } else {
                    txtVwReturnDetal.setText(String.format(Locale.US, "%s.", CustomAlertDialog.getMessageInSelectedLang(JrnyTicketBookedActivity.this, json.getString("retJrnyValdty")).trim()));
                }


                ((TextView) findViewById(R.id.ti_distance)).setText(String.format(Locale.US, "%s%s", json.getString("distance"), getString(R.string.kilometer_text)));

            }
            // Built at click time from state set above, so the dialog text reflects jrny_det,
            // adv_message and the JSON as left by onCreate.
            info_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String alert_text;
                    String mhead = getString(R.string.tkt_booked_alert_message);
                    if (getIntent().getIntExtra("bookingMode", -1) == 1) {
                        alert_text = getString(R.string.prnt_tkt_txt);
                        try {
                            String ocrNotice = "";
                            // If "ocrAvailabilty" or "printValidityTime" is missing, the
                            // JSONException leaves mhead at the generic booked-alert text.
                            if (json.getInt("ocrAvailabilty") == 1) {
                                ocrNotice = "\n" + getString(R.string.ocr_text);
                            }
                            mhead = getString(R.string.activation_promt, UtilFileKt.getAvailableTerminal(JrnyTicketBookedActivity.this, ""), mSrcStationName, json.getString("printValidityTime")) + "\n" + adv_message + ocrNotice;
                        } catch (JSONException e) {
                            Timber.d("JrnyTicketBookedActivity : " + e.getMessage());
                        }
                    } else if (getIntent().getIntExtra("bookingMode", -1) == 2 || getIntent().getIntExtra("bookingMode", -1) == 4) {
                        alert_text = getString(R.string.tkt_info_txt);
                        mhead = "";
                        if (!jrny_det.trim().equals("")) {
                            jrny_det += "\n";
                        }
                        if (!adv_message.trim().equals("")) {
                            adv_message = "\n" + adv_message;
                        }
                        mhead += jrny_det + getString(R.string.no_printout_req_text) + adv_message;

                        // Different message when advance booking is opted
                        if (Util.AdvanceBooking.getInstance().isOptedForAdvance()) {
                            mhead = jrny_det + getString(R.string.no_printout_req_can_allowed) + adv_message;
                        }

                    } else {
                        alert_text = getString(R.string.tkt_info_txt);
                        mhead = getString(R.string.kndly_activate_tkt, mSrcStationName) + "\n" + adv_message;
                    }


                    try {
                        // The bonus cash-back text is put in front of whatever body was chosen; if
                        // "bonusCreditAmount" is missing, the body is left unchanged.
                        mhead = UtilFileKt.getBonusCashBack(JrnyTicketBookedActivity.this, json.getDouble("bonusCreditAmount")) + mhead;
                    } catch (JSONException e) {
                        Timber.d("JrnyTicketBookedActivity : " + e.getMessage());
                    }

                    // When ntesFlag is 2 the dialog gets an extra live-station button. It opens
                    // ConnectedTrainsActivity for the source, destination and via codes, and its
                    // result later leads to the rating dialog.
                    if (UtsApplication.getSharedData(JrnyTicketBookedActivity.this).getIntVar(R.string.ntesFlag) == 2) {
                        new CustomAlertDialog().createDialog(JrnyTicketBookedActivity.this, Integer.valueOf(R.drawable.ok_uts), alert_text,
                                mhead, getString(R.string.live_station), null,
                                getString(R.string.ok_text),
                                (view, dialog) -> { // Negative
                                    launcherRcLiveStation.launch(ConnectedTrainsActivity.newIntent(JrnyTicketBookedActivity.this,
                                            getIntent().getStringExtra("srccode"),
                                            getIntent().getStringExtra("dstncode"),
                                            json.optString("via")));
                                },
                                null,
                                (view, dialog) -> { // Positive
                                    doSomethingOnClickOk(dialog);
                                }, false, true);
                    } else {
                        new CustomAlertDialog().createDialog(JrnyTicketBookedActivity.this, Integer.valueOf(R.drawable.ok_uts), alert_text, mhead,
                                null, null, getString(R.string.ok_text), null, null,
                                (view, dialog) -> { // Positive
                                    doSomethingOnClickOk(dialog);
                                }, false, true);
                    }
                }

            });


        } catch (JSONException e) {

            Timber.d("JrnyTicketBookedActivity : " + e.getMessage());
            info_ok.setOnClickListener(v -> HelpingClass.finishActivity(JrnyTicketBookedActivity.this));
        }


    }

    /**
     * Closes the summary dialog first. With routeflag 1 it asks whether to add the route: Exit
     * goes straight to the rating dialog, and OK sends the add-route request. Any other routeflag
     * shows the rating dialog directly.
     */
    private void doSomethingOnClickOk(Dialog prevDialog) {
        prevDialog.cancel();
        if (routeflag == 1) {
            new CustomAlertDialog().createDialog(JrnyTicketBookedActivity.this, null, getString(R.string.add_route_title_text),
                    getString(R.string.add_route_to_ftr_alert), getString(R.string.exit_text), null,
                    getString(R.string.ok_text),
                    (view, dialog) -> { // Negative
                        dialog.cancel();
                        showRatingDialog(this);
                    },
                    null,
                    (view, dialog) -> { // Positive
                        dialog.cancel();
                        // Without a connection no request is sent; an alert is shown instead and
                        // the user stays on this screen.
                        if (GlobalClass.isConnected(getApplicationContext())) {
                            // The plain payload is
                            // mobile#IMEI#appCode#sessionID#routeid#srccode#dstncode#via, in that
                            // fixed order. An empty via leaves a trailing '#'. The whole string is
                            // encrypted with the stored key and appended to the configured profile
                            // base and add-route path.
                            String encData = Encryption.urlEncrypt(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" +
                                    UtsApplication.getSharedData(JrnyTicketBookedActivity.this).getIMEI(0) + "#" +
                                    UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#" +
                                    UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#" +
                                    getIntent().getStringExtra("routeid") + "#" + getIntent().getStringExtra("srccode") + "#" + getIntent().getStringExtra("dstncode") + "#" + strvia, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                            // The request's reply is handled by preExecute, onSuccessResponse and
                            // onFailureResponse in this class.
                            executeTask(new String[]{new Utils().getValueFromKey("URLprofile", getString(R.string.appType)) + new Utils().getValueFromKey("pfl_add_route", getString(R.string.appType)) + encData});

                        } else {
                            new DialogBox(JrnyTicketBookedActivity.this, getString(R.string.route_text), getString(R.string.internet_connection_alert), 'C');

                        }
                    }, false, true);
        } else {
            showRatingDialog(this);
        }
    }

    /**
     * Back is ignored, so the screen can only be left through its dialogs or result handling.
     */
    @Override
    public void onBackPressed() {
        /*Disabled*/
    }

    /**
     * Fills the fundamental duties label and text. The label toggles the text open and shut with
     * an arrow icon. The stored flag sets the start state: 1 is collapsed, 2 is expanded, and any
     * other value hides both views.
     */
    private void setupFundamentalDuties() {
        mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setText(HelpingClass.getFundamentalDuties().first);
        mBinding.layoutFundamentalDuties.tvFundamentalDuties.setText(HelpingClass.getFundamentalDuties().second);
        // A one-element array lets the click lambda update the value, since captured locals must
        // be effectively final.
        final int[] visibility = {mBinding.layoutFundamentalDuties.tvFundamentalDuties.getVisibility()};
        mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setOnClickListener(v -> {
            // Visibility is re-read on every click because the flag code below changes it after
            // this listener is set.
            visibility[0] = mBinding.layoutFundamentalDuties.tvFundamentalDuties.getVisibility();
            if (visibility[0] == View.VISIBLE) {
                mBinding.layoutFundamentalDuties.tvFundamentalDuties.setVisibility(View.GONE);
                mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_blue_24dp_uts, 0);
            } else {
                mBinding.layoutFundamentalDuties.tvFundamentalDuties.setVisibility(View.VISIBLE);
                mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_blue_24dp_uts, 0);
            }
        });
        int mFlag = UtsApplication.getSharedData(this).getIntVar(R.string.fundamentalFlagParam);
        if (mFlag == 1) {
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setVisibility(View.VISIBLE);
            mBinding.layoutFundamentalDuties.tvFundamentalDuties.setVisibility(View.GONE);
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_blue_24dp_uts, 0);
        } else if (mFlag == 2) {
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setVisibility(View.VISIBLE);
            mBinding.layoutFundamentalDuties.tvFundamentalDuties.setVisibility(View.VISIBLE);
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_blue_24dp_uts, 0);
        } else {
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setVisibility(View.GONE);
            mBinding.layoutFundamentalDuties.tvFundamentalDuties.setVisibility(View.GONE);
        }
    }

    /**
     * A ViewStub can be inflated only once; it then leaves the hierarchy, so a second call finds
     * no stub and fails.
     */
    public void setHeader(String headerText){

        ViewStub topBar = findViewById(R.id.vsHeader);
        View v = topBar.inflate();
        final TextView textView= v.findViewById(R.id.txtHeading);
        textView.setTextSize(19);
        textView.setText(headerText);
        // A view must be selected for a marquee ellipsize to scroll, so long headings can move if
        // the layout uses one.
        textView.setSelected(true);
    }

    /**
     * Same single-inflate rule as setHeader, applied to the footer stub.
     */
    public void setFooter(String footerText){

        ViewStub topBar = findViewById(R.id.vsFooter);
        View v = topBar.inflate();
        final TextView textView= v.findViewById(R.id.txtFooter);
        textView.setTextSize(15);
        textView.setText(footerText);
        textView.setSelected(true);
    }

    /**
     * Handles the add-route reply. Success needs both respCode 0 and respMessage equal to
     * "success", ignoring case; anything else shows the server's message and ends the screen.
     */
    @Override
    public void onSuccessResponse(String result) {

        dismissDialog();

        try{
            String respMessage = null;
            JSONObject respObject = new JSONObject(result);
            respMessage = respObject.getString("respMessage");
            int respCode = respObject.getInt("respCode");

            // The route is saved on the disk executor so the database write stays off the main
            // thread. The success dialog is shown without waiting for that save.
            if(respCode==0 && respMessage.equalsIgnoreCase("success"))
            {
                AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<FTRListItem> alFTRList = new ArrayList<FTRListItem>();
                        alFTRList.add(mFTRListItem);
                        UtsApplication.getStationDbInstance(JrnyTicketBookedActivity.this).saveQuickBookingRoutes(alFTRList);
                    }
                });

                new CustomAlertDialog().createDialog(JrnyTicketBookedActivity.this, Integer.valueOf(R.drawable.ok_uts), getString(R.string.route_text),
                        getString(R.string.route_added_scfly), null, null,
                        getString(R.string.ok_text),null, null,
                        (viewd, dialogd) -> { // Positive
                            dialogd.cancel();
                            showRatingDialog(this);
                        }, false, true);

            }
            else
            {
                new CustomAlertDialog().createDialog(JrnyTicketBookedActivity.this, Integer.valueOf(R.drawable.error_uts), getString(R.string.route_text),
                        respMessage, null, null,
                        getString(R.string.ok_text),null, null,
                        (viewd, dialogd) -> { // Positive
                            dialogd.cancel();
                            // Result code 1 with returnValue 1 is returned to the caller before
                            // finishing.
                            Intent data = new Intent();
                            data.putExtra("returnValue",1);
                            setResult(1, data);
                            finish();
                        }, false, true);
            }
        }catch (Exception e){
            new DialogBox(JrnyTicketBookedActivity.this, getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }
    }

    /**
     * 401 sends the user to the main menu as an expired session. Integer division maps 500 to 599
     * to the server-error branch, since 503 / 100 is 5, and the error code is shown in brackets.
     * Everything else gets the connection error. All branches except 401 set result code 1 before
     * the finishing dialog.
     */
    @Override
    public void onFailureResponse(int errCode, String errorMessage) {
        dismissDialog();
        if (errCode == 401)
        {
            new CustomAlertDialog().createDialog(this,null,getString(R.string.route_text),getString(R.string.session_expired_alert),null,
                    null,getString(R.string.ok_text),null,null,
                    (viewd, dialogd) -> { // Positive
                        dialogd.cancel();
                        HelpingClass.startMainMenuOnSessionExpire(JrnyTicketBookedActivity.this);
                    }, false, true);
        }
        else if(errCode/100 == 5)
        {
            Intent data = new Intent();
            data.putExtra("returnValue",1);
            setResult(1, data);
            new DialogBox(JrnyTicketBookedActivity.this, getString(R.string.alert_title),
                    getString(R.string.server_error)+" ("+ TokenCall.getErrorCode(errCode)+")", 'E').setmFinishFlag(true);
        }
        else
        {
            Intent data = new Intent();
            data.putExtra("returnValue",1);
            setResult(1, data);
            new DialogBox(JrnyTicketBookedActivity.this, getString(R.string.alert_title),
                    getString(R.string.err_in_conn_pls_try_later_text), 'E').setmFinishFlag(true);
        }
    }

    /**
     * Shows progress before the add-route request runs; both response callbacks call dismissDialog
     * first.
     */
    @Override
    public void preExecute() {
        super.preExecute();
        showProgressBar();
    }

    /**
     * Returning from the live-station screen leads to the rating dialog; any other request code
     * closes this activity.
     */
    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LIVE_STN) {
            showRatingDialog(this);
        } else {
            finish();
        }

    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    protected void onResume() {
        // mBinding is already set in onCreate, which always runs before onResume.
        super.onResume();
        HelpingClass.setSmoothScroll(mBinding.scrollView);
    }
}
