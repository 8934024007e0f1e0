/*
 * Shows the confirmation screen for a platform ticket that has just been booked. The screen is
 * built from a JSON string passed in the launching intent's "Result" extra. onCreate parses it
 * into the json field and fills the fare, ticket number, source station, adult count, date and
 * optional GST rows. It picks paper or paperless wording and stamp from the "bookingMode" extra.
 * The submit button's listener reads json and adv_message only when clicked, so it relies on
 * onCreate having filled them. A shared-data flag decides whether the final dialog also offers a
 * live-station screen, whose result comes back through onRegisteredActivityResult and leads to the
 * rating dialog.
 */
package com.dorvanex.ima.utsonmobile.platformbooking;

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
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityPlatformTicketBookedBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.BaseActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.ntes.livestation.activity.LiveStationActivity;
import com.dorvanex.uts.generalclasses.UtilFileKt;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PftTicketBookedActivity extends BaseActivity implements ActivityResultListener {
    ActivityPlatformTicketBookedBinding mBinding;
    static String FResult;
    static int WsSuccess;
    static int Errorcode;
    TextView src;
    TextView dstn;
    String strsrc,strdstn,strvia,strroute;
    int routeflag=0;
    /**
     * Request code handed to registerActivityForResult; onRegisteredActivityResult uses it to tell
     * a return from the live-station screen apart from any other result, which finishes this
     * activity instead.
     */
    private static final int REQUEST_CODE_LIVE_STN = 1;
    private ActivityResultLauncher<Intent> launcherRcLiveStation;
    /**
     * Localized "userMessage" from the booking JSON, set near the end of the JSON parsing in
     * onCreate and appended to every dialog message; it stays empty if parsing fails before that
     * step.
     */
    String adv_message = "";

    @Override
    protected void onRestart() {
        super.onRestart();
        // The permission check runs again on every restart as well as in onCreate, so coming back
        // to this screen repeats it.
        doIfNotGranted(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        // requestWindowFeature has to run before any content view is set, which is why it comes
        // before the data binding inflate below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(0, 0);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_platform_ticket_booked);
        HelpingClass.setHeader(getString(R.string.header_text),this);
        // The launcher is obtained here in onCreate, well before the live-station dialog button
        // can call launch on it.
        launcherRcLiveStation = registerActivityForResult(REQUEST_CODE_LIVE_STN, this);
        setupFundamentalDuties();
        // The GST rows are looked up once here and later either filled from the JSON or hidden.
        mGServiceCode = findViewById(R.id.gst_service_code);
        mGIRCode = findViewById(R.id.gst_ir_code);
        mGCGST = findViewById(R.id.gst_cgst);
        mGSUGST = findViewById(R.id.gst_s_u_gst);
        mGTGST = findViewById(R.id.gst_tgst);
        mGPSNGSTIN = findViewById(R.id.gst_psngstin);
        String Result = getIntent().getStringExtra("Result");
        Button txtNxt = findViewById(R.id.tkt_info_submit);
        // The "message" extra from the launching intent is shown as a snackbar anchored to the
        // submit button.
        HelpingClass.showSnackBarMessage(txtNxt,this,getIntent().getStringExtra("message"));
        txtNxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title=getString(R.string.pft_tkt_text);
                String message=getString(R.string.tkt_booked_alert_message);
                if (getIntent().getIntExtra("bookingMode", -1) == 1) {//paper ticket booking
                    title=getString(R.string.prnt_tkt_txt);
                    try {
                        String ocrNotice="";
                        // Mode 1 builds an activation prompt from the available terminal, the
                        // source station name and "printValidityTime", then adds adv_message and
                        // an OCR notice when "ocrAvailabilty" is 1. If a key is missing, the
                        // exception is logged and the title stays switched to the print text while
                        // the message keeps the generic booked text.
                        if(json.getInt("ocrAvailabilty")==1){
                            ocrNotice ="\n"+getString(R.string.ocr_text);
                        }
                        message=getString(R.string.activation_promt, UtilFileKt.getAvailableTerminal(PftTicketBookedActivity.this, ""),UtsApplication.getStationDbInstance(PftTicketBookedActivity.this).getStationName( json.getString("source")),json.getString("printValidityTime"))+"\n"+adv_message+ocrNotice;
                    } catch (JSONException | NullPointerException e) {
                        Timber.d("PftTicketBookedActivity : "+e.getMessage());
                    }

                } else if (getIntent().getIntExtra("bookingMode", -1) == 2||getIntent().getIntExtra("bookingMode", -1) == 4) {//paperless booking

                    // Modes 2 and 4 share the paperless text; any other mode, including -1 when
                    // the extra is absent, falls through to the activation text in the else
                    // branch.
                    message =getString(R.string.pft_book_paperless_alert_mess)+"\n"+adv_message;
                }else{
                    message =getString(R.string.pft_book_activate_alert_message)+"\n"+adv_message;
                }

                try {
                    // The bonus cashback text is put in front of whichever message was chosen; if
                    // "bonusCreditAmount" is absent the exception is only logged and the message
                    // is left as it was.
                    message=UtilFileKt.getBonusCashBack(PftTicketBookedActivity.this,json.getDouble("bonusCreditAmount"))+message;
                } catch (JSONException | NullPointerException e) {
                    Timber.d("JrnyTicketBookedActivity : "+e.getMessage());
                }

                // An ntesFlag of 2 adds a live-station button that opens LiveStationActivity for
                // the ticket's source and destination codes, while OK shows the rating dialog; any
                // other value gives an OK-only dialog.
                if (UtsApplication.getSharedData(PftTicketBookedActivity.this).getIntVar(R.string.ntesFlag) == 2) {

                    new CustomAlertDialog().createDialog(PftTicketBookedActivity.this, R.drawable.ok_uts, title, message, getString(R.string.live_station), null, getString(R.string.ok_text), (v1, dialog) -> {
                        dialog.cancel();
                        try {
                            // The dialog is already cancelled at this point, so if "source" or
                            // "destination" is missing the user sees only the toast and nothing is
                            // launched.
                            launcherRcLiveStation.launch(LiveStationActivity.newIntent(PftTicketBookedActivity.this, json.getString("source"), json.getString("destination")));
                        } catch (JSONException e) {
                            HelpingClass.makeToast(PftTicketBookedActivity.this, R.string.something_went_wrong_alert_text, Toast.LENGTH_SHORT).show();
                        }
                    }, null, (v1, dialog) -> {
                        dialog.cancel();
                        showRatingDialog(PftTicketBookedActivity.this);
                    }, false, true);
                } else {
                    new CustomAlertDialog().createDialog(PftTicketBookedActivity.this, R.drawable.ok_uts, title, message, null, null, getString(R.string.ok_text), null, null, (v2, dialog) -> {
                        dialog.cancel();
                        showRatingDialog(PftTicketBookedActivity.this);
                    }, false, true);
                }
            }
        });
        try {
            // A JSONException anywhere in this outer block stops filling the rest of the screen,
            // but views set before the failing key keep their values.
            json = new JSONObject(Result);
            TextView ti_fare = findViewById(R.id.ti_fare);
            // Locale.US symbols keep the decimal separator a dot, and parsing into BigDecimal
            // keeps the exact value. For example "10" shows as "₹10.00/-" and "5.5" as "₹5.50/-",
            // while "7.125" shows as "₹7.12/-" because DecimalFormat rounds half-even by default.
            DecimalFormat decim = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
            BigDecimal roundOffValue = new BigDecimal(json.getString("cashReceived"));
            ti_fare.setText(String.format(Locale.US, "\u20B9%s/-", decim.format(roundOffValue)));
            TextView ti_utsno = findViewById(R.id.ti_utsno);
            ti_utsno.setText(json.getString("utsno"));
            src = findViewById(R.id.ti_Src_Stn);
            // The station code is used twice, once to find its table name and once to look up the
            // display name in that table.
            src.setText(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("source"), UtsApplication.getStationDbInstance(this).getTableName(json.getString("source")), ""));
            if (getIntent().getIntExtra("bookingMode", -1)==1) {//paper ticket booking
                TextView ti_bookingID = findViewById(R.id.ti_book_id);
                // Only paper tickets show the booking ID, a print-at-terminal instruction and the
                // paper stamp.
                ti_bookingID.setText(String.format(Locale.US, "%s%s", getString(R.string.booking_id_text), json.getString("bookingID")));
                TextView ti_tktType = findViewById(R.id.ti_tktType);
                ti_tktType.setText(R.string.nw_paper_ticket);
                TextView tvPptpJco = findViewById(R.id.ti_jco_detail);
                tvPptpJco.setText(getString(R.string.jrny_book_paper_tkt_print_message,UtilFileKt.getAvailableTerminal(this,"")));
                mBinding.imvTicketTypeStamp.setImageResource(R.drawable.paper_stamp_uts);
            } else {//paperless booking|activation
                // Only the paperless and activation branch shows the medical help heading, styled
                // as a heading.
                TextView medicalHelp = findViewById(R.id.tv_medical_help);
                medicalHelp.setVisibility(View.VISIBLE);
                HelpingClass.setHeadingStyle(this, medicalHelp);
                TextView ti_tktType = findViewById(R.id.ti_tktType);
                ti_tktType.setText(R.string.nw_paperless_ticket);
                mBinding.imvTicketTypeStamp.setImageResource(R.drawable.paperless_stamp_uts);
            }
            TextView ti_No_Of_Adult = findViewById(R.id.ti_No_Of_Adult);
            ti_No_Of_Adult.setText(json.getString("adult"));
            TextView ti_jco = findViewById(R.id.ti_jco);
            // Only the first ten characters of "txnTime" are kept as the displayed date.
            ti_jco.setText(json.getString("txnTime").substring(0,10));
            adv_message = CustomAlertDialog.getMessageInSelectedLang(this, json.getString("userMessage"));
            try {
                // The GST container is made visible first and hidden at the end only when its
                // source fields are all blank. The inner catch means a GST failure is logged
                // without undoing the fields already filled above.
                findViewById(R.id.gst_layout_ircode).setVisibility(View.VISIBLE);
                String gstsac = json.getString("GstSac");
                // Each GST row is shown only when its value is non-blank and has a colon, and
                // everything after the first colon is bolded. For "SAC:996421" the colon sits at
                // index 3, so the bold span runs from index 4 and covers "996421".
                if(!gstsac.trim().isEmpty()&&gstsac.contains(":")) {//if services code is not empty
                    SpannableString HeadingText = new SpannableString(gstsac);
                    HeadingText.setSpan(new StyleSpan(Typeface.BOLD), gstsac.indexOf(":") + 1, HeadingText.length(), 0);
                    mGServiceCode.setText(HeadingText);
                }else{
                    mGServiceCode.setVisibility(View.GONE);
                }
                String irgstn = json.getString("IRGstIN");
                if(!irgstn.trim().isEmpty()&&irgstn.contains(":")) {//if IRGstIN code is not empty
                    SpannableString HeadingText = new SpannableString(irgstn);
                    HeadingText.setSpan(new StyleSpan(Typeface.BOLD), irgstn.indexOf(":") + 1, HeadingText.length(), 0);
                    mGIRCode.setText(HeadingText);
                }else{
                    mGIRCode.setVisibility(View.GONE);
                }
                String gstbreak1 = json.getString("GstBreak1");
                if(!gstbreak1.trim().isEmpty()&&gstbreak1.contains(":")) {//if Break 1 is not empty
                    SpannableString HeadingText = new SpannableString(gstbreak1);
                    HeadingText.setSpan(new StyleSpan(Typeface.BOLD), gstbreak1.indexOf(":") + 1, HeadingText.length(), 0);
                    mGCGST.setText(HeadingText);
                }else{
                    mGCGST.setVisibility(View.GONE);
                }
                String gstbreak2 = json.getString("GstBreak2");
                if(!gstbreak2.trim().isEmpty()&&gstbreak2.contains(":")) {//if Break 2 is not empty
                    SpannableString HeadingText = new SpannableString(gstbreak2);
                    HeadingText.setSpan(new StyleSpan(Typeface.BOLD), gstbreak2.indexOf(":") + 1, HeadingText.length(), 0);
                    mGSUGST.setText(HeadingText);
                }else{
                    mGSUGST.setVisibility(View.GONE);
                }
                String servicetax = json.getString("serviceTax");
                if(!servicetax.trim().isEmpty()&&servicetax.contains(":")) {//if service Tax is not empty
                    // The serviceTax key is read again here; the value is the same string already
                    // held in servicetax, so the span bounds computed from servicetax match.
                    SpannableString HeadingText = new SpannableString(json.getString("serviceTax"));

                    HeadingText.setSpan(new StyleSpan(Typeface.BOLD), servicetax.indexOf(":") + 1, HeadingText.length(), 0);
                    mGTGST.setText(HeadingText);
                }else{
                    mGTGST.setVisibility(View.GONE);
                }
                String psggst = json.getString("psgnGstIn");
                if(!psggst.trim().isEmpty()&&psggst.contains(":")) {//if PSGNGstIN is not empty
                    SpannableString HeadingText = new SpannableString(psggst);
                    HeadingText.setSpan(new StyleSpan(Typeface.BOLD), psggst.indexOf(":") + 1, HeadingText.length(), 0);
                    mGPSNGSTIN.setText(HeadingText);
                }else{
                    mGPSNGSTIN.setVisibility(View.GONE);
                }
                // When break 1 is present, break 2 is blank and serviceTax is present, the rows
                // shift up by one. serviceTax moves into the S/UGST row and the passenger GSTIN
                // moves into the TGST row, leaving its own row hidden. Here indexOf can return -1
                // because no colon check is made, and then the bold span starts at 0 and covers
                // the whole text.
                if((!(json.getString("GstBreak1").trim().isEmpty())&&(json.getString("GstBreak2")).trim().isEmpty()&&(!json.getString("serviceTax").trim().isEmpty()))) {
                        String servicetax1 = json.getString("serviceTax");
                        SpannableString HeadingText = new SpannableString(servicetax1);
                        HeadingText.setSpan(new StyleSpan(Typeface.BOLD), servicetax1.indexOf(":") + 1, HeadingText.length(), 0);
                    mGSUGST.setVisibility(View.VISIBLE);
                    mGSUGST.setText(HeadingText);

                    String psggstpin = json.getString("psgnGstIn");
                    if (!psggstpin.trim().isEmpty()&&psggstpin.contains(":")) {//if PSGNGstIN is not empty
                        SpannableString HeadingText1 = new SpannableString(psggstpin);
                        HeadingText1.setSpan(new StyleSpan(Typeface.BOLD), psggstpin.indexOf(":") + 1, HeadingText1.length(), 0);
                        mGTGST.setText(HeadingText1);
                        mGTGST.setVisibility(View.VISIBLE);
                        mGPSNGSTIN.setVisibility(View.GONE);
                    }else{
                        mGPSNGSTIN.setVisibility(View.GONE);
                        mGTGST.setVisibility(View.GONE);
                    }
                }
                // serviceTax is not part of this test, so the container can hide even when a
                // service tax value exists, as long as the other five fields are blank.
                if (json.getString("GstSac").trim().isEmpty()
                        &&json.getString("IRGstIN").trim().isEmpty()&&
                        (json.getString("GstBreak1").trim().isEmpty()&&json.getString("GstBreak2").trim().isEmpty())
                        &&(json.getString("psgnGstIn").trim().isEmpty())){
                    findViewById(R.id.gst_layout_ircode).setVisibility(View.GONE);
                }
            }catch(Exception e){
                Timber.d("PftTicketBookedActivity : "+e.getMessage());
            }
        } catch (JSONException e) {
            Timber.d("PftTicketBookedActivity : "+e.getMessage());
        }
    }

    /**
     * The body is empty with no super call, so the system back action does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Smooth scrolling is applied to the scroll view again on every resume.
        HelpingClass.setSmoothScroll(mBinding.scrollView);
    }

    /**
     * Fills the fundamental duties label and body from the pair HelpingClass returns. A click on
     * the label toggles the body's visibility and swaps the arrow icon. The shared
     * fundamentalFlagParam sets the starting state: 1 shows a collapsed label, 2 shows it
     * expanded, and any other value hides both views.
     */
    private void setupFundamentalDuties() {
        mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setText(HelpingClass.getFundamentalDuties().first);
        mBinding.layoutFundamentalDuties.tvFundamentalDuties.setText(HelpingClass.getFundamentalDuties().second);
        // A one-element array lets the anonymous listener write the value. The listener re-reads
        // the real visibility on every click, so the toggle follows the view's current state
        // rather than the value stored here.
        int[] visibility = {mBinding.layoutFundamentalDuties.tvFundamentalDuties.getVisibility()};
        mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Read after the click listener is attached, so the starting visibility set below is what
        // the first click will invert.
        final int fundamental_flag = UtsApplication.getSharedData(this).getIntVar(R.string.fundamentalFlagParam);

        if (fundamental_flag == 1) {
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setVisibility(View.VISIBLE);
            mBinding.layoutFundamentalDuties.tvFundamentalDuties.setVisibility(View.GONE);
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_blue_24dp_uts, 0);
        } else if (fundamental_flag == 2) {
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setVisibility(View.VISIBLE);
            mBinding.layoutFundamentalDuties.tvFundamentalDuties.setVisibility(View.VISIBLE);
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_blue_24dp_uts, 0);
        } else {
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setVisibility(View.GONE);
            mBinding.layoutFundamentalDuties.tvFundamentalDuties.setVisibility(View.GONE);
        }
    }

    TextView mGServiceCode;
    TextView mGIRCode;
    TextView mGCGST;
    TextView mGSUGST;
    TextView mGTGST;
    TextView mGHeadText;
    TextView mGPSNGSTIN;
    JSONObject json = null;

    public void setHeader(String Header)
    {
        // A ViewStub can be inflated only once and leaves the layout after inflating, so this
        // method may be called at most once per activity; a second call would not find the stub.
        ViewStub viewStub = findViewById(R.id.vsHeader);
        View inflated = viewStub.inflate();

        TextView headerText = inflated.findViewById(R.id.txtHeading);
        // setTextSize with a plain number uses scaled pixels, so the header respects the user's
        // font scale.
        headerText.setTextSize(19);
        headerText.setText(Header);
        // Marking the view selected lets it scroll as a marquee when the layout gives it marquee
        // ellipsizing.
        headerText.setSelected(true);
    }

    public void setFooter(String Footer)
    {
        ViewStub viewStub = findViewById(R.id.vsFooter);
        // As with the header, the footer stub can be inflated only once, so this method is a
        // single-use call as well.
        View inflated 	= viewStub.inflate();

        TextView footerText = inflated.findViewById(R.id.txtFooter);
        footerText.setTextSize(15);
        footerText.setText(Footer);

        // Selected for the same marquee reason as the header text.
        footerText.setSelected(true);

    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the live-station screen, whatever its result code, leads to the rating
        // dialog, and any other request code closes this activity.
        switch (requestCode) {
            case REQUEST_CODE_LIVE_STN:
                showRatingDialog(this);
                break;
            default:
                finish();
        }
    }
}
