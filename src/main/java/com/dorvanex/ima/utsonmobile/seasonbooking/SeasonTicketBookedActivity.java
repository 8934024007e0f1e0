/*
 * Shows the confirmation screen for a booked season ticket, filling its fields from a JSON string
 * passed in the "output" intent extra. onCreate parses that JSON once into the json field. It
 * resolves station, train type and class names through the station database, using the table
 * chosen by the source station. It then branches on the renew flag held in shared data and on the
 * "UTSTKTTYPE" extra to pick the route text, stamp, validity wording and snackbar. The OK button
 * reads the same json field and the adv_message field later, when tapped, to build a closing
 * dialog that leads into the rating prompt. setupFundamentalDuties must run after the binding
 * exists because it reads views from it.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivitySeasonTicketBookedBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.BaseActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;
import com.dorvanex.uts.generalclasses.UtilFileKt;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SeasonTicketBookedActivity extends BaseActivity {

    /**
     * Binding returned by DataBindingUtil in onCreate; onResume and setupFundamentalDuties both
     * read it, so it must be set before either runs.
     */
    private ActivitySeasonTicketBookedBinding mBinding;
    /**
     * Text views for the GST rows, looked up in onCreate; each one is hidden when its JSON value
     * is blank or has no colon.
     */
    TextView mGServiceCode;
    TextView mGIRCode;
    TextView mGCGST;
    TextView mGSUGST;
    TextView mGTGST;
    TextView mGPSNGSTIN;
    TextView mGHeadText;

    /**
     * Message from the "userMessage" key, converted to the user's chosen language; it stays empty
     * if parsing fails before it is read, and the OK button appends it to its dialog text.
     */
    String adv_message = "";
    /**
     * Parsed booking response, kept so the OK button's listener can read it later; it stays null
     * when the "output" extra cannot be parsed, and the listener checks for that before reading
     * ocrAvailabilty and bonusCreditAmount.
     */
    JSONObject json = null;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats BaseActivity's doIfNotGranted call each time the screen comes back from the
        // stopped state, as onCreate does on first start.
        doIfNotGranted(SeasonTicketBookedActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to come before any content view is set, which is why it is the
        // first call in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(0, 0);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_season_ticket_booked);
        HelpingClass.setHeader(getString(R.string.header_text), SeasonTicketBookedActivity.this);
        // Runs before the JSON is read, since it depends only on the binding and the shared
        // fundamentalFlagParam value.
        setupFundamentalDuties();
        mGServiceCode = findViewById(R.id.gst_service_code);
        mGIRCode = findViewById(R.id.gst_ir_code);
        mGCGST = findViewById(R.id.gst_cgst);
        mGSUGST = findViewById(R.id.gst_s_u_gst);
        mGTGST = findViewById(R.id.gst_tgst);
        mGPSNGSTIN = findViewById(R.id.gst_psngstin);
        // The whole screen is driven by this string; a JSONException in the try below stops the
        // rest of the filling, but the OK listener after the try is still attached.
        String output = getIntent().getStringExtra("output");
        try {
            json = new JSONObject(output);
            DBSQLiteAssetHelper database = UtsApplication.getStationDbInstance(this);
            // Table name derived from the source station code; every later station, train type and
            // class lookup uses this one table.
            String trainTableName = UtsApplication.getStationDbInstance(this).getTableName(json.getString("source"));
            ((TextView) findViewById(R.id.tv_uts_number_value)).setText(json.getString("utsno"));
            // The renew flag picks the route format: 1 shows one source and one destination, 2
            // joins up to three of each, and 3 joins them only when clusterID is above zero. Any
            // other value leaves the source and destination views as the layout has them. Only the
            // first source lookup passes GstStateCode; the others pass an empty string.
            if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_seasonRenewFlag) == 1) {
                ((TextView) findViewById(R.id.tv_source_value)).setText(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("source"), trainTableName, json.getString("GstStateCode")));
                ((TextView) findViewById(R.id.tv_destination_value)).setText(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("destination"), trainTableName, ""));
            } else if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_seasonRenewFlag) == 2) {
                StringBuilder src, dest;
                src = new StringBuilder();
                src.append(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("source"), trainTableName, json.getString("GstStateCode")));
                // Blank extra stations are skipped, so source "X", source2 "Y" and a blank source3
                // give "X/Y" after the name lookups, with no trailing slash.
                if (!json.getString("source2").trim().equals("")) {
                    src.append("/");
                    src.append(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("source2"), trainTableName, ""));
                }
                if (!json.getString("source3").trim().equals("")) {
                    src.append("/");
                    src.append(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("source3"), trainTableName, ""));
                }
                dest = new StringBuilder();
                dest.append(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("destination"), trainTableName, ""));
                if (!json.getString("destination2").trim().equals("")) {
                    dest.append("/");
                    dest.append(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("destination2"), trainTableName, ""));
                }
                if (!json.getString("destination3").trim().equals("")) {
                    dest.append("/");
                    dest.append(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("destination3"), trainTableName, ""));
                }
                ((TextView) findViewById(R.id.tv_source_value)).setText(src.toString());
                ((TextView) findViewById(R.id.tv_destination_value)).setText(dest.toString());

            } else if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_seasonRenewFlag) == 3) {
                // A clusterID of zero or below falls back to the single source and destination
                // pair, the same output as flag 1.
                if (json.getInt("clusterID") > 0) {
                    StringBuilder src, dest;
                    src = new StringBuilder();
                    src.append(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("source"), trainTableName, json.getString("GstStateCode")));
                    if (!json.getString("source2").trim().equals("")) {
                        src.append("/");
                        src.append(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("source2"), trainTableName, ""));
                    }
                    if (!json.getString("source3").trim().equals("")) {
                        src.append("/");
                        src.append(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("source3"), trainTableName, ""));
                    }
                    dest = new StringBuilder();
                    dest.append(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("destination"), trainTableName, ""));
                    if (!json.getString("destination2").trim().equals("")) {
                        dest.append("/");
                        dest.append(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("destination2"), trainTableName, ""));
                    }
                    if (!json.getString("destination3").trim().equals("")) {
                        dest.append("/");
                        dest.append(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("destination3"), trainTableName, ""));
                    }
                    ((TextView) findViewById(R.id.tv_source_value)).setText(src.toString());
                    ((TextView) findViewById(R.id.tv_destination_value)).setText(dest.toString());
                } else {
                    ((TextView) findViewById(R.id.tv_source_value)).setText(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("source"), trainTableName, json.getString("GstStateCode")));
                    ((TextView) findViewById(R.id.tv_destination_value)).setText(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("destination"), trainTableName, ""));
                }

            }

            // An empty via, or the literal text "null", is shown as "---" instead.
            if (json.getString("via").trim().equals("") || json.getString("via").trim().equals("null")) {
                ((TextView) findViewById(R.id.tv_via_value)).setText("---");
            } else {
                ((TextView) findViewById(R.id.tv_via_value)).setText(json.getString("via"));
            }
            // Train type and class names are looked up by code in the same table chosen from the
            // source station.
            TextView ticket_type = findViewById(R.id.tv_train_type_value);
            ticket_type.setText(database.getTrainType(json.getString("trainType"), trainTableName));
            ticket_type.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_train_class_value)).setText(database.getClassCode(json.getString("classCode"), trainTableName));
            // Maps the one-letter tktType code to a duration label for M, Q, H, Y, W and F; any
            // other code leaves the duration view unchanged.
            if (json.getString("tktType").trim().equals("M")) {
                ((TextView) findViewById(R.id.tv_duration_value)).setText(R.string.nw_monthly);
            } else if (json.getString("tktType").trim().equals("Q")) {
                ((TextView) findViewById(R.id.tv_duration_value)).setText(R.string.nw_quarterly);

            } else if (json.getString("tktType").trim().equals("H")) {
                ((TextView) findViewById(R.id.tv_duration_value)).setText(R.string.nw_half_yearly);

            } else if (json.getString("tktType").trim().equals("Y")) {
                ((TextView) findViewById(R.id.tv_duration_value)).setText(R.string.nw_yearly);

            } else if (json.getString("tktType").trim().equals("W")) {
                ((TextView) findViewById(R.id.tv_duration_value)).setText(R.string.nw_weekly);

            } else if (json.getString("tktType").trim().equals("F")) {
                ((TextView) findViewById(R.id.tv_duration_value)).setText(R.string.nw_fortnightly);
            }
            // Read here so the OK button, which runs later, can append it without parsing the JSON
            // again.
            adv_message = CustomAlertDialog.getMessageInSelectedLang(this, json.getString("userMessage"));

            // Locale.US symbols keep a dot as the decimal separator whatever the device locale.
            // With cashReceived "15" the fare reads "₹15.00/-"; with "12.345" DecimalFormat's
            // default HALF_EVEN rounding gives "₹12.34/-". BigDecimal keeps the string's exact
            // decimal value, which a double would not.
            DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
            BigDecimal bigDecimalCachReceived = new BigDecimal(json.getString("cashReceived"));
            ((TextView) findViewById(R.id.tv_fare_value)).setText(String.format(Locale.US, "₹%s/-", df.format(bigDecimalCachReceived)));
            // Optional first part of the validity text, used by both the paper and the paperless
            // branch below.
            String validalityDateTv = json.getString("acemuValidtyString").trim();
            String snackBarMessage = getString(R.string.tkt_booked_alert_message);
            // Paperless and paperless_current share one branch. Among the other types only paper
            // changes the stamp, labels and snackbar, so any other type keeps the layout defaults
            // and the general booked message.
            if (!getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless)) &&
                    !getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless_current))) {
                if (getString(R.string.paper).equals(getIntent().getStringExtra("UTSTKTTYPE"))) {
                    mBinding.imvTicketTypeStamp.setImageResource(R.drawable.paper_stamp_uts);
                    ((TextView) findViewById(R.id.ti_bookid)).setText(R.string.nw_paper_ticket);
                    ((TextView) findViewById(R.id.ti_distance)).setText(String.format(Locale.US, "%s%s", getString(R.string.booking_id_text), json.getString("bookingID")));
                    ((TextView) findViewById(R.id.ti_validitytext)).setText(getString(R.string.st_tkt_validity_paper, validalityDateTv, json.getString("validFrom"), json.getString("validUpto")));
                    snackBarMessage = getString(R.string.season_book_paper_tkt_alert_message);
                }
            } else {
                // The medical help heading is shown only for the paperless types.
                TextView tvMedicalHelp = findViewById(R.id.tv_medical_help);
                tvMedicalHelp.setVisibility(View.VISIBLE);
                HelpingClass.setHeadingStyle(this, tvMedicalHelp);
                mBinding.imvTicketTypeStamp.setImageResource(R.drawable.paperless_stamp_uts);
                ((TextView) findViewById(R.id.ti_bookid)).setText(R.string.nw_paperless_ticket);
                ((TextView) findViewById(R.id.ti_distance)).setText(String.format(Locale.US, "%s%s", json.getString("distance").trim(), getString(R.string.kilometer_text)));
                // Adds a newline so a non-empty acemu text sits on its own line above the dates;
                // when it is empty, the trim below removes whitespace left at the edges of the
                // formatted string.
                if (!validalityDateTv.equals("")) {
                    validalityDateTv = validalityDateTv + "\n";
                }
                ((TextView) findViewById(R.id.ti_validitytext)).setText(getString(R.string.st_tkt_validity, validalityDateTv, json.getString("validFrom"), json.getString("validUpto")).trim());
                snackBarMessage = getString(R.string.paperless_tkt_alert_message);
            }

            HelpingClass.showSnackBarMessage(findViewById(R.id.btnSTOK), this, snackBarMessage);
            // The GST and route section has its own catch, so a missing key here, such as GstSac,
            // skips the rest of this block, yet the concession part below still runs.
            try {
                findViewById(R.id.gst_layout_ircode).setVisibility(View.VISIBLE);
                String gst_service_code = json.getString("GstSac");
                // Each GST value is shown only if it is non-blank and has a colon, and the text
                // after the first colon is bolded. For "Code:1234" the span runs from index 5 to
                // the end, so "1234" is bold while "Code:" stays normal.
                if (!gst_service_code.trim().isEmpty() && gst_service_code.contains(":")) {
                    Spannable mGstSpanString = new SpannableString(gst_service_code);
                    mGstSpanString.setSpan(new StyleSpan(Typeface.BOLD), gst_service_code.indexOf(":") + 1, mGstSpanString.length(), 0);
                    mGServiceCode.setText(mGstSpanString);
                } else {
                    mGServiceCode.setVisibility(View.GONE);
                }

                String gst_ir_code = json.getString("IRGstIN");
                if (!gst_ir_code.trim().isEmpty() && gst_ir_code.contains(":")) {
                    Spannable mGstSpanString = new SpannableString(gst_ir_code);
                    mGstSpanString.setSpan(new StyleSpan(Typeface.BOLD), gst_ir_code.indexOf(":") + 1, mGstSpanString.length(), 0);
                    mGIRCode.setText(mGstSpanString);
                } else {
                    mGIRCode.setVisibility(View.GONE);
                }

                String gst_cgst = json.getString("GstBreak1");
                if (!gst_cgst.trim().isEmpty() && gst_cgst.contains(":")) {
                    Spannable mGstSpanString = new SpannableString(gst_cgst);
                    mGstSpanString.setSpan(new StyleSpan(Typeface.BOLD), gst_cgst.indexOf(":") + 1, mGstSpanString.length(), 0);
                    mGCGST.setText(mGstSpanString);
                } else {
                    mGCGST.setVisibility(View.GONE);
                }

                String gst_sugst = json.getString("GstBreak2");
                if (!gst_sugst.trim().isEmpty() && gst_sugst.contains(":")) {
                    Spannable mGstSpanString = new SpannableString(gst_sugst);
                    mGstSpanString.setSpan(new StyleSpan(Typeface.BOLD), gst_sugst.indexOf(":") + 1, mGstSpanString.length(), 0);
                    mGSUGST.setText(mGstSpanString);
                } else {
                    mGSUGST.setVisibility(View.GONE);
                }

                String gst_tgst = json.getString("serviceTax");
                if (!gst_tgst.trim().isEmpty() && gst_tgst.contains(":")) {
                    String serviceTax = json.getString("serviceTax");
                    Spannable mGstSpanString = new SpannableString(serviceTax);
                    mGstSpanString.setSpan(new StyleSpan(Typeface.BOLD), serviceTax.indexOf(":") + 1, mGstSpanString.length(), 0);
                    mGTGST.setText(mGstSpanString);
                } else {
                    mGTGST.setVisibility(View.GONE);
                }

                String gst_psngstin = json.getString("psgnGstIn");
                if (!gst_psngstin.trim().isEmpty() && gst_psngstin.contains(":")) {
                    Spannable mGstSpanString = new SpannableString(gst_psngstin);
                    mGstSpanString.setSpan(new StyleSpan(Typeface.BOLD), gst_psngstin.indexOf(":") + 1, mGstSpanString.length(), 0);
                    mGPSNGSTIN.setText(mGstSpanString);
                } else {
                    mGPSNGSTIN.setVisibility(View.GONE);
                }

                // When GstBreak1 is set, GstBreak2 is blank and serviceTax is set, the values move
                // up one row: serviceTax goes into the mGSUGST view and psgnGstIn into the mGTGST
                // view. This branch does not check serviceTax for a colon; without one, indexOf
                // gives -1, so the span starts at 0 and the whole text is bold.
                if (!json.getString("GstBreak1").trim().isEmpty() && json.getString("GstBreak2").trim().isEmpty() && !json.getString("serviceTax").trim().isEmpty()) {


                    String serviceTax = json.getString("serviceTax");
                    Spannable mGstSpanString = new SpannableString(serviceTax);
                    mGstSpanString.setSpan(new StyleSpan(Typeface.BOLD), serviceTax.indexOf(":") + 1, mGstSpanString.length(), 0);
                    mGSUGST.setVisibility(View.VISIBLE);
                    mGSUGST.setText(mGstSpanString);


                    // A psgnGstIn value with a colon moves into mGTGST; otherwise both it and
                    // mGTGST are hidden, leaving only the serviceTax text in the moved row.
                    String psngGSTIn = json.getString("psgnGstIn");
                    if (!psngGSTIn.trim().isEmpty() && psngGSTIn.contains(":")) {
                        Spannable mGstSpanString1 = new SpannableString(psngGSTIn);
                        mGstSpanString1.setSpan(new StyleSpan(Typeface.BOLD), psngGSTIn.indexOf(":") + 1, mGstSpanString1.length(), 0);
                        mGTGST.setText(mGstSpanString1);
                        mGTGST.setVisibility(View.VISIBLE);
                        mGPSNGSTIN.setVisibility(View.GONE);
                    } else {
                        mGPSNGSTIN.setVisibility(View.GONE);
                        mGTGST.setVisibility(View.GONE);

                    }
                }

                // The GST block is hidden only when all five of these keys are blank; serviceTax
                // is not part of the test, so a serviceTax value alone does not keep the block
                // visible.
                if (json.getString("GstSac").trim().isEmpty() &&
                        json.getString("IRGstIN").trim().isEmpty() &&
                        json.getString("GstBreak1").trim().isEmpty() &&
                        json.getString("GstBreak2").trim().isEmpty() &&
                        json.getString("psgnGstIn").trim().isEmpty()) {
                    findViewById(R.id.gst_layout_ircode).setVisibility(View.GONE);
                }


                // A non-blank route message is shown between two divider views; otherwise the text
                // and both dividers are hidden.
                String routeMsg = json.getString("routeMessage");
                if (routeMsg != null && !TextUtils.isEmpty(routeMsg.trim())) {

                    findViewById(R.id.vw_mrts_top).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.ti_mrtstext)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.ti_mrtstext)).setText(routeMsg);
                    findViewById(R.id.vw_mrts_bottom).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.vw_mrts_top).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.ti_mrtstext)).setVisibility(View.GONE);
                    findViewById(R.id.vw_mrts_bottom).setVisibility(View.GONE);
                }


            } catch (Exception ignored) {
                // Only the exception message is logged; views already set in this block keep their
                // values.
                Timber.d("SeasonTicketBookedActivity : " + ignored.getMessage());
            }
            // Concession values come from shared data rather than from the JSON; an empty or
            // "null" description hides the concession section.
            String concession_desc = UtsApplication.getSharedData(SeasonTicketBookedActivity.this).getStringVar(R.string.st_concession_desc_key, "");
            String concession_formno = UtsApplication.getSharedData(SeasonTicketBookedActivity.this).getStringVar(R.string.st_concession_form_no_key, "");
            String escort_id = UtsApplication.getSharedData(SeasonTicketBookedActivity.this).getStringVar(R.string.st_escort_id_key, "");


            if (!TextUtils.isEmpty(concession_desc) && !concession_desc.trim().equalsIgnoreCase("null")) {
                mBinding.llConcessionName.setVisibility(View.VISIBLE);
                mBinding.tiConcessionNameData.setText(concession_desc.trim());
                // The form number and escort rows appear only when their stored values are
                // non-empty.
                if (!TextUtils.isEmpty(concession_formno)) {
                    mBinding.llConcessionFormNo.setVisibility(View.VISIBLE);
                    mBinding.tiConcessionFormNoData.setText(concession_formno);
                } else {
                    mBinding.llConcessionFormNo.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(escort_id)) {
                    mBinding.llEscort.setVisibility(View.VISIBLE);
                    mBinding.tiEscortData.setText(escort_id);
                } else {
                    mBinding.llEscort.setVisibility(View.GONE);
                }
                // The three keys are cleared after display, so opening this screen again shows no
                // concession unless they are saved again.
                UtsApplication.getSharedData(SeasonTicketBookedActivity.this).saveVariable(R.string.st_concession_form_no_key, "");
                UtsApplication.getSharedData(SeasonTicketBookedActivity.this).saveVariable(R.string.st_concession_desc_key, "");
                UtsApplication.getSharedData(SeasonTicketBookedActivity.this).saveVariable(R.string.st_escort_id_key, "");

            } else {
                mBinding.llConcessionName.setVisibility(View.GONE);
                mBinding.tiConcessionFormNoData.setVisibility(View.GONE);
                mBinding.llEscort.setVisibility(View.GONE);
            }


        } catch (JSONException ignored) {
            // Reached on any missing or mistyped key in the main body; the views not yet filled
            // keep their layout defaults.
            Timber.d("SeasonTicketBookedActivity : " + ignored.getMessage());

        }

        // Set outside the JSON try, so OK still works when parsing failed; json is then null,
        // adv_message is empty and the dialog falls back to messages that need no JSON values.
        findViewById(R.id.btnSTOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = null;
                String messageToShow = getString(R.string.your_ticket_booked_successfully);
                // Paperless types get the paperless message plus adv_message. Paper gets a titled
                // activation prompt naming the terminal from getAvailableTerminal, plus
                // adv_message and the OCR line when ocrAvailabilty is 1. Any other type keeps the
                // default success text with no title and no adv_message.
                if (getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless)) || getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless_current))) {
                    messageToShow = getString(R.string.paperless_tkt_alert_message) + "\n" + adv_message;
                } else if (getIntent().getStringExtra("UTSTKTTYPE").equals(getString(R.string.paper))) {
                    boolean ocrAvailability = false;
                    try {
                        ocrAvailability = json != null && json.getInt("ocrAvailabilty") == 1;
                    } catch (JSONException ignored) {
                        Timber.d("SeasonTicketBookedActivity : " + ignored.getMessage());
                    }
                    title = getString(R.string.prnt_tkt_txt);
                    messageToShow = getString(R.string.activation_prompt_season, UtilFileKt.getAvailableTerminal(SeasonTicketBookedActivity.this, "")) + "\n" + adv_message + (ocrAvailability ? "\n" + getString(R.string.ocr_text) : "");
                }

                try {
                    // The bonus text built from bonusCreditAmount goes in front of the message; if
                    // the key is missing, the JSONException is logged and the message is shown
                    // without it.
                    if (json != null) messageToShow = UtilFileKt.getBonusCashBack(SeasonTicketBookedActivity.this, json.getDouble("bonusCreditAmount")) + messageToShow;
                } catch (JSONException ignored) {
                    Timber.d("SeasonTicketBookedActivity : " + ignored.getMessage());

                }
                new CustomAlertDialog()
                        .createDialog(SeasonTicketBookedActivity.this,
                                R.drawable.ok_uts,
                                title,
                                messageToShow,
                                null,
                                null,
                                getString(R.string.ok_text),
                                null,
                                null,
                                new CustomAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(View view, Dialog dialog) {
                                        // The dialog is cancelled before the rating dialog opens,
                                        // so the two are not shown at once.
                                        dialog.cancel();
                                        showRatingDialog(SeasonTicketBookedActivity.this);

                                    }
                                }, false, false);
            }
        });
        // super.onCreate runs only after the layout, fields and OK listener are set, followed by
        // the same permission call used in onRestart.
        super.onCreate(savedInstanceState);
        doIfNotGranted(SeasonTicketBookedActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Smooth scrolling is applied on every resume, not only when the screen is created.
        HelpingClass.setSmoothScroll(mBinding.scrollView);
    }

    /**
     * Shows the fundamental duties label and text according to fundamentalFlagParam. A value of 1
     * shows the label with the text collapsed and a down arrow, 2 shows both expanded with an up
     * arrow, and any other value hides both. Tapping the label toggles the text and swaps the
     * arrow.
     */
    private void setupFundamentalDuties() {
        // A one-element array lets the anonymous listener write to it; it is reread from the view
        // at each click, so its starting value never decides the toggle.
        final int[] visibility = {mBinding.layoutFundamentalDuties.tvFundamentalDuties.getVisibility()};
        mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                visibility[0] = mBinding.layoutFundamentalDuties.tvFundamentalDuties.getVisibility();
                if (visibility[0] == View.VISIBLE) {
                    mBinding.layoutFundamentalDuties.tvFundamentalDuties.setVisibility(View.GONE);
                    mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_blue_24dp_uts, 0);
                } else {
                    mBinding.layoutFundamentalDuties.tvFundamentalDuties.setVisibility(View.VISIBLE);
                    mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_blue_24dp_uts, 0);
                }
            }
        });
        // The listener is attached before the flag sets the starting state; that order does not
        // matter, since the listener reads the visibility only at click time.
        int fundamentalFlagParam = UtsApplication.getSharedData(this).getIntVar(R.string.fundamentalFlagParam);
        if (fundamentalFlagParam == 1) {
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setVisibility(View.VISIBLE);
            mBinding.layoutFundamentalDuties.tvFundamentalDuties.setVisibility(View.GONE);
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_blue_24dp_uts, 0);
            // Label and body come from the first and second halves of the pair returned by
            // getFundamentalDuties.
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setText(HelpingClass.getFundamentalDuties().first);
            mBinding.layoutFundamentalDuties.tvFundamentalDuties.setText(HelpingClass.getFundamentalDuties().second);

        } else if (fundamentalFlagParam == 2) {
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setVisibility(View.VISIBLE);
            mBinding.layoutFundamentalDuties.tvFundamentalDuties.setVisibility(View.VISIBLE);
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_blue_24dp_uts, 0);
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setText(HelpingClass.getFundamentalDuties().first);
            mBinding.layoutFundamentalDuties.tvFundamentalDuties.setText(HelpingClass.getFundamentalDuties().second);

        } else {
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setVisibility(View.GONE);
            mBinding.layoutFundamentalDuties.tvFundamentalDuties.setVisibility(View.GONE);
        }
    }



    /**
     * Required by BaseActivity; nothing further happens here when permission is granted.
     */
    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onBackPressed() {
        // Plain back navigation with no extra handling on this screen.
        super.onBackPressed();
    }
}
