/*
 * Shows one booked journey ticket on screen from an encrypted result string passed in the
 * launching Intent. onCreate decrypts that string into a JSON object and fills the fare, stations,
 * ticket type, concession, validity and GST rows from its fields. A BackGroundServiceReceiver is
 * registered with the QR payload built from the JSON, and its result comes back through
 * getTaskResponse into a stored bitmap that the QR button later hands to BackGroundTask. The
 * receiver is registered in onCreate and unregistered in onDestroy. Callers should build the
 * launching Intent with one of the two newIntent overloads so the extras use the keys this screen
 * reads.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityTktInfoBarcodeBinding;
import com.dorvanex.ima.utsonmobile.gettersetters.Ticket;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ConnectedTrainsActivity;
import com.dorvanex.ima.utsonmobile.ntes.livestation.NextTrainsActivity;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeTicketActivity;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;
import com.dorvanex.uts.generalclasses.BackGroundServiceReceiver;
import com.dorvanex.uts.generalclasses.BackGroundTask;
import com.dorvanex.uts.generalclasses.InterFaceClass;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class jrnyTicketWithQRActivity extends PermissionReqActivity implements InterFaceClass.BackGroundTaskCallBack {
    /**
     * QR image delivered by getTaskResponse; it stays null until that callback runs, so an early
     * tap on the QR button passes null.
     */
    private Bitmap bitmap=null;
    /**
     * Station and GST row views, looked up in onCreate and shown or hidden according to the
     * decrypted ticket fields.
     */
    TextView src,dstn,mGServiceCode,mGIRCode,mGHeadText,mGCGST,mGSUGST,mGTGST,mGPSNGSTIN;
    /**
     * QR payload built as the JSON QRCode value, then "#", then QRVersion; it is used both to
     * register the receiver and to open the QR view.
     */
    String qrstring;
    /**
     * Receiver registered in onCreate for the QR payload; onDestroy unregisters it from
     * LocalBroadcastManager.
     */
    private BackGroundServiceReceiver mReceiver;
    private static final String TAG = "JrnyTicketBookedActivity";
    // Layout
    private ActivityTktInfoBarcodeBinding mBinding;

    /**
     * Extra keys shared by newIntent and onCreate; both sides must use the same constant or the
     * value reads back as null.
     */
    private static final String SUPERFAST_SURCHARGE_EXTRA = "com.dorvanex.org.in.uts.on.mobile.superfast_surcharge_extra_jrnyTicketWithQR";
    private static final String RESULT_EXTRA = "com.dorvanex.org.in.uts.on.mobile.result_extra_jrny";
    private static final String ACTIVATION_TIME_EXTRA = "com.dorvanex.org.in.uts.on.mobile.activation_time_extra_jrny";

    /**
     * No action is taken here once permissions are granted; the screen is built in onCreate
     * whatever the outcome.
     */
    @Override
    public void onPermissionGranted() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Checks permissions again each time the activity returns from the stopped state, not only
        // on first creation.
        doIfNotGranted(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        doIfNotGranted(this);

        // requestWindowFeature must run before setContentView adds content, which is why it comes
        // ahead of the data binding call.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(0, 0);

        // Data binding
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_tkt__info_barcode);

        // requireNonNull throws if the theme supplies no action bar, so this screen expects one to
        // exist and hides it.
        Objects.requireNonNull(getSupportActionBar()).hide();

        HelpingClass.setTicker(this);
        HelpingClass.setFooter(getString(R.string.footer_text), this);

        final TextView textViewWatermark = findViewById(R.id.textViewWaterMark);

        // The watermark is animated only when the stored serverInfo value equals 0; for any other
        // value it is removed from the layout.
        if (UtsApplication.getSharedData(this).getIntVar(R.string.serverInfo, "-1") == 0) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.offline_testing_mark_uts);
            textViewWatermark.setAnimation(animation);
        } else {
            textViewWatermark.setVisibility(View.GONE);
        }

        mGServiceCode = findViewById(R.id.gst_service_code);
        mGIRCode = findViewById(R.id.gst_ir_code);
        mGHeadText = findViewById(R.id.gst_heading_text);
        mGCGST = findViewById(R.id.gst_cgst);
        mGSUGST = findViewById(R.id.gst_s_u_gst);
        mGTGST = findViewById(R.id.gst_tgst);
        mGPSNGSTIN = findViewById(R.id.gst_psngstin);

        // QR button; it is made visible later only when the JSON QRShowFlag is anything other than
        // "1", otherwise it keeps its layout visibility.
        final Button btnBarCode = findViewById(R.id.ti_bc_barcode);
        btnBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the QR code
                BackGroundTask.setQRCode(jrnyTicketWithQRActivity.this, qrstring, bitmap);
            }
        });

        // Null when the Intent came from the three-argument newIntent; the surcharge click handler
        // then does nothing.
        final Ticket supSurTicket = getIntent().getParcelableExtra(SUPERFAST_SURCHARGE_EXTRA);
        mBinding.setTicket(supSurTicket);
        mBinding.tvSupSur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (supSurTicket != null){
                    startActivity(SSurchargeTicketActivity.newIntent(jrnyTicketWithQRActivity.this, supSurTicket.getData()));
                }
            }
        });

        // Any JSONException, such as a missing key read with getString, or a NullPointerException,
        // including a null result extra, skips the rest of this block and shows a toast; the exit
        // button and the notes below are still set up.
        try {
            String result = getIntent().getStringExtra(RESULT_EXTRA);
            // The result string carries a 5-character prefix, then the ciphertext, then "#" and
            // more characters. For "ABCDExyz#FGHIJ" the ciphertext is "xyz", and the third
            // argument joins the prefix with the 5 characters after "#" to give "ABCDEFGHIJ". The
            // stored mobile number is passed as the second argument.
            String res = Decryption.WSDecrypt(result.substring(5, result.indexOf("#")), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mn_show_tkt), result.substring(0, 5) + result.substring(result.indexOf("#") + 1, result.indexOf("#") + 6));
            final LinearLayout linearLayout = findViewById(R.id.ti_bc_ll_01);
            final JSONObject json = new JSONObject(res);
            qrstring=json.getString("QRCode")+"#"+json.getString("QRVersion");

            // Registration must happen after qrstring is built, since the same payload is passed
            // to the background task.
            mReceiver =new BackGroundServiceReceiver(this);
            BackGroundTask.registerBroadCastReceiver(this,qrstring,mReceiver);

            if(!json.getString("QRShowFlag").equals("1"))
                btnBarCode.setVisibility(View.VISIBLE);

            // US symbols force a dot as the decimal separator whatever the device locale, and
            // "#0.00" always gives two decimals: "12.5" shows as 12.50 and "0" as 0.00. BigDecimal
            // keeps the received text exact, with no binary floating-point rounding.
            DecimalFormat decimalFormat = new DecimalFormat("#0.00",new DecimalFormatSymbols(Locale.US));
            BigDecimal b1 = new BigDecimal(json.getString("cashReceived"));
            linearLayout.setBackgroundColor(Color.parseColor(json.getString("tktColor")));
            String str ="<font color='black'><b>" +"\u20B9"+"</b></font>"+ "<font color='black'>"+ decimalFormat.format(b1) + "</font>"+"/-";
            ((TextView) findViewById(R.id.ti_bc_fare)).setText(Html.fromHtml(str));
            str ="<font color='black'><b>" + getString(R.string.uts_num_col_text) + "</b></font>"+ "<font color='black'>"+ json.getString("utsno") + "</font>";
            ((TextView) findViewById(R.id.ti_bc_utsno)).setText(Html.fromHtml(str));

            src = findViewById(R.id.ti_bc_Src_Stn);
            dstn = findViewById(R.id.ti_bc_Dstn_Stn);
            TextView via = findViewById(R.id.ti_bc_Via);
            String viastn = json.getString("via");

            // A blank via value hides both the divider and the via row; otherwise the trimmed code
            // is looked up and shown as a station name.
            if (json.getString("via").trim().length()==0) {
                findViewById(R.id.view4).setVisibility(View.GONE);
                findViewById(R.id.linearLayout4).setVisibility(View.GONE);
            } else {
                via.setText(UtsApplication.getStationDbInstance(this).getViaStationName(viastn.trim()));
            }

            str ="<font color='black'><b>" + getString(R.string.child) + " </b></font>"+ "<font color='black'>"+ json.getString("child") + "</font>";
            ((TextView) findViewById(R.id.ti_bc_No_Of_Child)).setText(Html.fromHtml(str));
            str ="<font color='black'><b>" + getString(R.string.adult) + " </b></font>"+ "<font color='black'>"+ json.getString("adult") + "</font>";
            ((TextView) findViewById(R.id.ti_bc_No_Of_Adult)).setText(Html.fromHtml(str));

            TextView classData=findViewById(R.id.ti_classData);
            final DBSQLiteAssetHelper dbSQLiteAssetHelper = UtsApplication.getStationDbInstance(this);
            // The table name comes from the source station and is reused below for the class,
            // train type and station name lookups.
            String tblName=UtsApplication.getStationDbInstance(this).getTableName(json.getString("source"));
            // boldTextView bolds the looked-up text up to and including its first colon.
            boldTextView(dbSQLiteAssetHelper.getClassCode(json.getString("classCode"),tblName),classData);

            TextView tkttype = findViewById(R.id.ti_bc_tkttype);
            // J, A and R get a localized label, with a QR variant in booking mode 4. Only the R
            // branch passes GstDestStnCode for the destination; the other two pass an empty
            // string.
            if (json.getString("tktType").trim().equals("J")) {
                if (json.getInt("bookingMode") == 4) {// QR booking mode
                    str = "<font color='black'><b>" + getString(R.string.jrny_qr) + "</b></font>";
                    tkttype.setText(Html.fromHtml(str));
                } else {
                    str = "<font color='black'><b>" + getString(R.string.journey) + "</b></font>";
                    tkttype.setText(Html.fromHtml(str));
                }
                src.setText(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("source"), tblName, json.getString("GstStateCode")));
                dstn.setText(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("destination"), tblName, ""));
            } else if (json.getString("tktType").trim().equals("A")) {
                if (json.getInt("bookingMode") == 4) {// QR booking mode
                    str = "<font color='black'><b>" + getString(R.string.advance_qr) + "</b></font>";
                    tkttype.setText(Html.fromHtml(str));
                } else {
                    str = "<font color='black'><b>" + getString(R.string.advance) + "</b></font>";
                    tkttype.setText(Html.fromHtml(str));
                }
                src.setText(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("source"), tblName, json.getString("GstStateCode")));
                dstn.setText(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("destination"), tblName, ""));
            } else if (json.getString("tktType").trim().equals("R")) {
                if (json.getInt("bookingMode") == 4) {// QR booking mode
                    str = "<font color='black'><b>" + getString(R.string.return_qr) + "</b></font>";
                    tkttype.setText(Html.fromHtml(str));
                } else {
                    str = "<font color='black'><b>" + getString(R.string.nw_return) + "</b></font>";
                    tkttype.setText(Html.fromHtml(str));
                }
                src.setText(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("source"), tblName, json.getString("GstStateCode")));
                dstn.setText(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("destination"), tblName, json.getString("GstDestStnCode")));
            }else{
                // Unknown ticket types show the raw code; in booking mode 4 a suffix is added, so
                // "X" becomes "X - QR".
                if (json.getInt("bookingMode") == 4) {// QR booking mode
                    tkttype.setText(String.format(Locale.US, "%s - QR", json.getString("tktType")));
                } else {
                    tkttype.setText(json.getString("tktType"));
                }
            }

            if (json.has("concessionCode")) {
                // A concession is shown only when the code, once trimmed, has at least 4
                // characters and is not the literal text "null".
                if (json.getString("concessionCode").trim().length() >= 4 && !json.getString("concessionCode").trim().equals("null")) {
                    TextView seniorTv = findViewById(R.id.caption_senior_text);
                    seniorTv.setText(json.getString("concessionCode"));
                    seniorTv.setBackgroundColor(getResources().getColor(R.color.colorWhite, null));
                    TextView tvSeniorCitizens = findViewById(R.id.tv_senior_alert);
                    String strConcessionAck = "";
                    TextView tvConcession = findViewById(R.id.tv_senior_label);

                    String strCode = json.getString("concessionCode");
                    String strFormNo = json.getString("concessionFormNo");
                    // The form number is added only when it is present: code "EPPASS" with form
                    // "77" gives "EPPASS : 77", and a blank or "null" form gives just "EPPASS".
                    if (strFormNo.equals("null") || strFormNo.trim().length() == 0) {
                        strConcessionAck = strCode;
                    } else {
                        strConcessionAck = String.format(Locale.US, "%s : %s", strCode, strFormNo);
                    }

                    // The three senior codes show a fixed label and the senior alert line. Every
                    // other code shows the acknowledgement text built above and hides the alert.
                    switch (strCode) {
                        case "SRCTZN":
                            tvConcession.setText(R.string.senior_men_label);
                            tvSeniorCitizens.setVisibility(View.VISIBLE);
                            break;
                        case "SRCTZW":
                            tvConcession.setText(R.string.senior_women_label);
                            tvSeniorCitizens.setVisibility(View.VISIBLE);
                            break;
                        case "SRCTZT":
                            tvConcession.setText(R.string.senior_transgender_label);
                            tvSeniorCitizens.setVisibility(View.VISIBLE);
                            break;
                        case "EPPASS":
                            tvConcession.setText(strConcessionAck);
                            tvSeniorCitizens.setVisibility(View.GONE);
                            break;
                        case "EPTORD":
                            tvConcession.setText(strConcessionAck);
                            tvSeniorCitizens.setVisibility(View.GONE);
                            break;
                        default:
                            tvConcession.setText(strConcessionAck);
                            tvSeniorCitizens.setVisibility(View.GONE);
                    }

                    tvConcession.setVisibility(View.VISIBLE);
                    HelpingClass.setHeadingStyle(this, tvSeniorCitizens);
                    HelpingClass.setHeadingStyle(this, tvConcession);

                    // The escort row is filled only when escortCount is "1"; any other value
                    // leaves that view as the layout defines it.
                    if (json.getString("escortCount").equalsIgnoreCase("1")) {
                        str ="<font color='black'><b>" + getString(R.string.escort) + " </b></font>"
                                + "<font color='black'>"+ json.getString("escortCount") + "</font>";
                        ((TextView) findViewById(R.id.ti_bc_No_Of_Escort)).setText(Html.fromHtml(str));
                    }
                }
            }

            Button next_trains = findViewById(R.id.button_next_trains);
            // The button label names the destination station, looked up by its code.
            String nowText = getString(R.string.next_trains_to, UtsApplication.getStationDbInstance(this).getStationName(json.getString("destination")));
            next_trains.setText(nowText);

            int flag=UtsApplication.getSharedData(this).getIntVar(R.string.ntesFlag);
            if(flag==2) { // next trains shown only when the NTES flag is 2
                next_trains.setVisibility(View.VISIBLE);
            }else{
                next_trains.setVisibility(View.GONE);
            }

            // The handler captures the final json object and reads it again on each click. Return
            // tickets open next trains with station codes, names and a null last argument, while
            // others open connected trains. optString gives an empty via when the key is absent.
            next_trains.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (json.getString("tktType").trim().equals("R")) {
                            startActivity(NextTrainsActivity.newIntent(jrnyTicketWithQRActivity.this, json.getString("source"), dbSQLiteAssetHelper.getStationName(json.getString("source")), json.getString("destination"), dbSQLiteAssetHelper.getStationName(json.getString("destination")), null));
                        } else {
                            startActivity(ConnectedTrainsActivity.newIntent(jrnyTicketWithQRActivity.this, json.getString("source"), json.getString("destination"), json.optString("via")));
                        }
                    }catch (JSONException e){
                        Timber.d("jrnyTicketWithQRActivity : " + e.getMessage());
                    }
                }
            });

            TextView tvTrainType = findViewById(R.id.ti_trainTypeData);
            String trainType = json.getString("trainType");
            String res_trainType = dbSQLiteAssetHelper.getTrainType(trainType,tblName);
            boldTextView(res_trainType,tvTrainType);

            str ="<font color='black'><b>" + getString(R.string.booking_time) + "</b></font>"+ "<font color='black'>"+ json.getString("txnTime") + "</font>";
            ((TextView) findViewById(R.id.ti_bc_jco)).setText(Html.fromHtml(str));

            TextView jco=findViewById(R.id.ti_bc_jco_detail);
            // A non-blank ACEMU validity string is prefixed with a newline so it sits on its own
            // line after the journey comment.
            String acevalid=json.getString("acemuValidtyString").trim();
            if(!acevalid.equals(""))
                acevalid="\n"+acevalid;

            // The comment view is hidden only when both the localized journey comment and the
            // validity text are empty. Otherwise both are appended to whatever text the view
            // already has.
            if(CustomAlertDialog.getMessageInSelectedLang(this,json.getString("jrnyCommen")).trim().equals("")&&acevalid.equals(""))
                jco.setVisibility(View.GONE);
            else{
                jco.append(CustomAlertDialog.getMessageInSelectedLang(this,json.getString("jrnyCommen")));
                jco.append(acevalid);
            }

            TextView jco_return=findViewById(R.id.ti_bc_jco_return_detail);
            // The return validity row is hidden when its localized text is blank.
            if(CustomAlertDialog.getMessageInSelectedLang(this,json.getString("retJrnyValdty")).trim().equals(""))
                jco_return.setVisibility(View.GONE);
            else
                jco_return.setText(CustomAlertDialog.getMessageInSelectedLang(this,json.getString("retJrnyValdty")));


            ((TextView) findViewById(R.id.ti_bc_mobno)).setText(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mn_show_tkt));
            ((TextView) findViewById(R.id.ti_bc_sec_code)).setText(json.getString("secretNo"));
            ((TextView) findViewById(R.id.ti_bc_distanceData)).setText(json.getString("distance")+getString(R.string.kilometer_text));
            // The date defaults to the first 10 characters of txnTime; advance tickets replace it
            // with journeyDate just below.
            TextView tv_date=findViewById(R.id.ti_bc_date);
            tv_date.setText(json.getString("txnTime").substring(0,10));

            if(json.getString("tktType").trim().equals("A"))
                tv_date.setText(json.getString("journeyDate"));

            // Covid certificate number, if present
            String strCovidCertNo = json.optString("covidCertNo").trim();
            // optString returns an empty string for a missing key, so trim is never called on null
            // and an absent certificate simply hides the row.
            if (!TextUtils.isEmpty(strCovidCertNo)) {
                findViewById(R.id.ll_vaccinate).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_vaccinate)).setText(strCovidCertNo);
            } else
                findViewById(R.id.ll_vaccinate).setVisibility(View.GONE);

            // GST details
            try {
                // The GST section has its own catch, so any failure here only hides the GST layout
                // and leaves the rest of the ticket as built. The layout is made visible first and
                // hidden again at the end if every listed field is blank.
                findViewById(R.id.gst_layout_ircode).setVisibility(View.VISIBLE);

                //set gst service code
                String gstSac = json.getString("GstSac");
                // Each GST field is shown only when it is non-blank and contains a colon, and only
                // the text after the first colon is bolded: "CGST: 5.00" bolds " 5.00". A field
                // failing either test has its row hidden.
                if (!gstSac.trim().isEmpty() && gstSac.contains(":")) {
                    SpannableString spanStringGstCode = new SpannableString(gstSac);
                    spanStringGstCode.setSpan(new StyleSpan(Typeface.BOLD), gstSac.indexOf(":") + 1,
                            spanStringGstCode.length(), 0);
                    mGServiceCode.setText(spanStringGstCode);
                } else {
                    mGServiceCode.setVisibility(View.GONE);
                }

                //set gstin code in ir operator
                String irGstIn = json.getString("IRGstIN");
                if (!irGstIn.trim().isEmpty() && irGstIn.contains(":")) {
                    SpannableString spanStringGstIN = new SpannableString(irGstIn);
                    spanStringGstIN.setSpan(new StyleSpan(Typeface.BOLD), irGstIn.indexOf(":") + 1,
                            spanStringGstIN.length(), 0);
                    mGIRCode.setText(spanStringGstIN);
                } else {
                    mGIRCode.setVisibility(View.GONE);
                }

                //set gstin code CGST
                String gstBreak1 = json.getString("GstBreak1");
                if (!gstBreak1.trim().isEmpty() && gstBreak1.contains(":")) {
                    SpannableString spanStringGstBrk1 = new SpannableString(gstBreak1);
                    spanStringGstBrk1.setSpan(new StyleSpan(Typeface.BOLD), gstBreak1.indexOf(":") + 1,
                            spanStringGstBrk1.length(), 0);
                    mGCGST.setText(spanStringGstBrk1);
                } else {
                    mGCGST.setVisibility(View.GONE);
                }

                //set gstin code SGST / UGST
                String gstBreak2 = json.getString("GstBreak2");
                if (!gstBreak2.trim().isEmpty() && gstBreak2.contains(":")) {
                    SpannableString spanStringGstBrk2 = new SpannableString(gstBreak2);
                    spanStringGstBrk2.setSpan(new StyleSpan(Typeface.BOLD), gstBreak2.indexOf(":") + 1,
                            spanStringGstBrk2.length(), 0);
                    mGSUGST.setText(spanStringGstBrk2);
                } else {
                    mGSUGST.setVisibility(View.GONE);
                }

                //set gstin code TGST
                String serviceTax = json.getString("serviceTax");
                if (!serviceTax.trim().isEmpty() && serviceTax.contains(":")) {
                    String serviceTaxdata = json.getString("serviceTax");
                    SpannableString spanStringTGSTBrk2 = new SpannableString(serviceTaxdata);
                    spanStringTGSTBrk2.setSpan(new StyleSpan(Typeface.BOLD), serviceTaxdata.indexOf(":") + 1,
                            spanStringTGSTBrk2.length(), 0);
                    mGTGST.setText(spanStringTGSTBrk2);
                } else {
                    mGTGST.setVisibility(View.GONE);
                }

                //set gstin code in psn operator
                String psgnGstIn = json.getString("psgnGstIn");
                if (!psgnGstIn.trim().isEmpty() && psgnGstIn.contains(":")) {
                    SpannableString spanStringGstPsn = new SpannableString(psgnGstIn);
                    spanStringGstPsn.setSpan(new StyleSpan(Typeface.BOLD), psgnGstIn.indexOf(":") + 1,
                            spanStringGstPsn.length(), 0);
                    mGPSNGSTIN.setText(spanStringGstPsn);
                } else {
                    mGPSNGSTIN.setVisibility(View.GONE);
                }

                // With CGST present, SGST/UGST blank and serviceTax present, the serviceTax text
                // moves into the SGST/UGST row. If serviceTax has no colon, indexOf gives -1 and
                // the span starts at 0, so the whole text is bold.
                if (!json.getString("GstBreak1").trim().isEmpty()
                        && json.getString("GstBreak2").trim().isEmpty()
                        && (!json.getString("serviceTax").trim().isEmpty())) {
                    String serviceTaxdata = json.getString("serviceTax");
                    SpannableString spanStringTGSTBrk2 = new SpannableString(serviceTaxdata);
                    spanStringTGSTBrk2.setSpan(new StyleSpan(Typeface.BOLD),
                            serviceTaxdata.indexOf(":") + 1,
                            spanStringTGSTBrk2.length(), 0);
                    mGSUGST.setVisibility(View.VISIBLE);
                    mGSUGST.setText(spanStringTGSTBrk2);

                    String psgnGstIn_data = json.getString("psgnGstIn");
                    // In that case the passenger GSTIN moves into the TGST row and its own row is
                    // hidden. If there is no usable passenger GSTIN, both rows are hidden.
                    if (!psgnGstIn_data.trim().isEmpty() && psgnGstIn_data.contains(":")) {
                        SpannableString spanStringpsgnGstIn_Data = new SpannableString(psgnGstIn_data);
                        spanStringpsgnGstIn_Data.setSpan(new StyleSpan(Typeface.BOLD),
                                psgnGstIn_data.indexOf(":") + 1,
                                spanStringpsgnGstIn_Data.length(), 0);
                        mGTGST.setText(spanStringpsgnGstIn_Data);
                        mGTGST.setVisibility(View.VISIBLE);
                        mGPSNGSTIN.setVisibility(View.GONE);
                    } else {
                        mGPSNGSTIN.setVisibility(View.GONE);
                        mGTGST.setVisibility(View.GONE);
                    }
                }


                // serviceTax is not part of this test, so the whole GST layout is hidden when the
                // other five fields are blank even if serviceTax has a value.
                if (json.getString("GstSac").trim().isEmpty()
                        && json.getString("IRGstIN").trim().isEmpty()
                        && json.getString("GstBreak1").trim().isEmpty()
                        && json.getString("GstBreak2").trim().isEmpty()
                        && json.getString("psgnGstIn").trim().isEmpty()) {
                    findViewById(R.id.gst_layout_ircode).setVisibility(View.GONE);
                }

            }catch(Exception ex){
                Timber.d("jrnyTicketWithQRActivity : " + ex.getMessage());
                findViewById(R.id.gst_layout_ircode).setVisibility(View.GONE);
            }
        }catch (JSONException | NullPointerException e){
            Timber.d("jrnyTicketWithQRActivity : " + e.getMessage());
            HelpingClass.makeToast(this,R.string.something_went_wrong_text,Toast.LENGTH_SHORT).show();
        }

        final Button btnExit = findViewById(R.id.ti_bc_exit);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvMedicalHelp = findViewById(R.id.tv_medical_help);
        HelpingClass.setHeadingStyle(this, tvMedicalHelp);

        TextView tvChangeHandSet = findViewById(R.id.tv_change_handset);
        String strChangeHandsetNote = tvChangeHandSet.getText().toString();

        // The clickable word is taken from the click string resource; the note's full length is
        // passed along with it.
        HelpingClass.setClickableText(this, tvChangeHandSet, getString(R.string.click), strChangeHandsetNote.length());

    }

    @Override
    public void getTaskResponse(Bitmap res) {
        bitmap=res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate, so the receiver is not kept after the
        // activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }//onDestroy

    /**
     * Bolds from index 0 through the first colon: "Class: SL" bolds "Class:". An
     * IndexOutOfBoundsException from setSpan is logged, and the view then keeps its previous text.
     */
    private void boldTextView(String str, TextView text) {
        try{
            SpannableString spanStringRes  = new SpannableString(str);
            spanStringRes.setSpan(new StyleSpan(Typeface.BOLD), 0, str.indexOf(":") + 1, 0);
            text.setText(spanStringRes);
        }catch (IndexOutOfBoundsException e){
            Timber.d("jrnyTicketWithQRActivity : " + e.getMessage());
        }
    }

    /**
     * Builds a launch Intent with no surcharge ticket, so the surcharge extra reads back as null
     * in onCreate.
     */
    public static Intent newIntent(Context packageContext, String result, String activationTime) {
        Intent intent = new Intent(packageContext, jrnyTicketWithQRActivity.class);
        intent.putExtra(RESULT_EXTRA, result);
        intent.putExtra(ACTIVATION_TIME_EXTRA, activationTime);
        return intent;
    }

    /**
     * Same as the overload above, and also adds the surcharge Ticket as a Parcelable extra that
     * onCreate binds to the layout and opens on tap.
     */
    public static Intent newIntent(Context packageContext, String result, String activationTime, Ticket supSurTicket) {
        Intent intent = new Intent(packageContext, jrnyTicketWithQRActivity.class);
        intent.putExtra(RESULT_EXTRA, result);
        intent.putExtra(ACTIVATION_TIME_EXTRA, activationTime);
        intent.putExtra(SUPERFAST_SURCHARGE_EXTRA, supSurTicket);
        return intent;
    }

}//jrnyTicketWithQRActivity class
