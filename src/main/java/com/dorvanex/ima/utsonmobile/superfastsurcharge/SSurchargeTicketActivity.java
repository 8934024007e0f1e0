/*
 * Shows a surcharge ticket from an encrypted string passed in the launching intent. newIntent
 * stores the raw string under a private extra key; onCreate splits it into a key and a ciphertext,
 * decrypts it with the stored mobile number, parses the JSON into SSBookedResponse and fills the
 * bound fields and views. The QR string built from the response is given to a broadcast receiver
 * registered in onCreate and unregistered in onDestroy. The bitmap that arrives through
 * getTaskResponse is kept in a field, so the barcode button can pass it to
 * BackGroundTask.setQRCode together with qrstring. If parsing or formatting fails, a toast
 * appears, but the exit button, medical heading and handset text are still set up.
 */
package com.dorvanex.ima.utsonmobile.superfastsurcharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.dorvanex.ima.utsonmobile.databinding.ActivitySsurchargeTicketBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.ntes.livestation.activity.LiveStationActivity;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedResponse;
import com.dorvanex.uts.generalclasses.BackGroundServiceReceiver;
import com.dorvanex.uts.generalclasses.BackGroundTask;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SSurchargeTicketActivity extends PermissionReqActivity implements InterFaceClass.BackGroundTaskCallBack {
    /**
     * The key is a fixed prefix plus the simple class name; newIntent writes it and onCreate reads
     * it, so both must use this constant.
     */
    private static final String RESULT_EXTRA = "com.dorvanex.org.in.uts.on.mobile.result_extra" + SSurchargeTicketActivity.class.getSimpleName();
    /**
     * Assigned only after the ticket has been decrypted and parsed; it is null before that point.
     */
    private BackGroundServiceReceiver mReceiver;
    /**
     * Holds the QR code and its version joined by '#'. It stays null if parsing fails, and the
     * barcode button reads whatever value it has at click time.
     */
    String qrstring;
    TextView mGServiceCode, mGIRCode;
    TextView mGCGST, mGSUGST, mGTGST, mGPSNGSTIN, mGHeadText;
    /**
     * Null until getTaskResponse delivers a bitmap; each barcode click passes the current value.
     */
    private Bitmap bitmap = null;
    TextView src;

    private ActivitySsurchargeTicketBinding mBinding;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the permission check each time the activity comes back from being stopped, not
        // only on first creation.
        doIfNotGranted(SSurchargeTicketActivity.this);
    }

    /**
     * onCreate builds the screen without waiting for permission, so nothing is held back to run
     * here.
     */
    @Override
    public void onPermissionGranted() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(SSurchargeTicketActivity.this);

        // requestWindowFeature has to run before setContentView, which is why it comes before the
        // binding is created.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title
        // A mask of 0 tells setFlags to change no window flags.
        getWindow().setFlags(0, 0);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ssurcharge_ticket);
        //to hide the action bar
        Objects.requireNonNull(getSupportActionBar()).hide();
        //setting the ticker and footer
        HelpingClass.setTicker(this);
        HelpingClass.setFooter(getString(R.string.footer_text), this);
        final TextView watermark = findViewById(R.id.textViewWaterMark);

        // The watermark animates only when the stored serverInfo value is 0; any other value hides
        // it.
        if ((UtsApplication.getSharedData(this)).getIntVar(R.string.serverInfo, "-1") == 0) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.offline_testing_mark_uts);
            watermark.setAnimation(animation);
        } else {
            watermark.setVisibility(View.GONE);
        }
        mGServiceCode = findViewById(R.id.gst_service_code);
        mGIRCode = findViewById(R.id.gst_ir_code);
        mGHeadText = findViewById(R.id.gst_heading_text);
        mGCGST = findViewById(R.id.gst_cgst);
        mGSUGST = findViewById(R.id.gst_s_u_gst);
        mGTGST = findViewById(R.id.gst_tgst);
        mGPSNGSTIN = findViewById(R.id.gst_psngstin);

        Button barcodeButton = findViewById(R.id.ti_bc_barcode);
        barcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads qrstring and bitmap when the button is clicked, so a bitmap that arrives
                // after onCreate is still used.
                BackGroundTask.setQRCode(SSurchargeTicketActivity.this, qrstring, bitmap);
            }
        });
        try {

            Intent i = getIntent();
            String rawQR = i.getStringExtra(RESULT_EXTRA);
            // Worked example: for "abcdeXYZ#fghij", decKey is "abcde" + "fghij" = "abcdefghij".
            // With no '#', indexOf returns -1, so this line yields just the first five characters.
            String decKey = rawQR.substring(0, 5) + rawQR.substring(rawQR.indexOf("#") + 1, rawQR.indexOf("#") + 6);
            // Continuing the example, outString is "XYZ". With no '#', the end index is -1, so
            // substring throws StringIndexOutOfBoundsException and the outer catch shows the
            // toast.
            String outString = rawQR.substring(5, rawQR.indexOf("#"));
            String mobileNumber = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mn_show_tkt);
            // Decrypts with the stored mobile number plus the ten-character key built above.
            String decrypted_string = Decryption.WSDecrypt(outString, mobileNumber, decKey);
            LinearLayout mTicketColor = findViewById(R.id.ti_bc_ll_platform);
            // throws JSONException if the decrypted text is not valid JSON
            new JSONObject(decrypted_string);
            Gson gson = new Gson();
            // If any getter used below returns null, the trim or substring call on it throws
            // NullPointerException, and the outer catch shows the toast.
            SSBookedResponse response = gson.fromJson(decrypted_string, SSBookedResponse.class);

            mBinding.setValidityDuration(response.getValidityType());
            mBinding.setValidFrom(response.getValidFrom());
            mBinding.setValidUpto(response.getValidUpto());

            // For example, code "Q" and version 2 give "Q#2".
            qrstring = response.getQrcode() + "#" + response.getQrversion();
            mReceiver = new BackGroundServiceReceiver(SSurchargeTicketActivity.this);
            // The same receiver instance is kept in mReceiver so that onDestroy unregisters
            // exactly this object.
            BackGroundTask.registerBroadCastReceiver(this, qrstring, mReceiver);

            // The button becomes visible for any flag other than 1; with 1 it keeps its layout
            // visibility.
            if (response.getQrshowFlag() != 1) {
                barcodeButton.setVisibility(View.VISIBLE);
            }
            //VaccinatedData
            final String vCertificateNo = response.getCovidCertNo().trim();
            if (!TextUtils.isEmpty(vCertificateNo)) {
                findViewById(R.id.ll_vaccinate).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_vaccinate)).setText(vCertificateNo);
            } else {
                findViewById(R.id.ll_vaccinate).setVisibility(View.GONE);
            }
            // US symbols make the decimal separator '.' on every device locale. For example, cash
            // "12.5" is formatted as "12.50".
            DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
            // A non-numeric value throws NumberFormatException, which is a subclass of
            // IllegalArgumentException, so the outer catch handles it.
            final BigDecimal rSurcharge = new BigDecimal(response.getCashReceived());
            // parseColor throws IllegalArgumentException for a colour string it cannot read; the
            // outer catch handles that too.
            int mcolor = Color.parseColor(response.getTktColor());
            mTicketColor.setBackgroundColor(mcolor);
            // With cash 12.5 the text reads ₹12.50/- with the rupee sign in bold.
            String cashstringbal = "<font color='black'><b>" + "\u20B9" + "</b></font>" + "<font color='black'>" + df.format(rSurcharge) + "</font>" + "/-";
            ((TextView) findViewById(R.id.ti_bc_fare)).setText(Html.fromHtml(cashstringbal));

            ((TextView) findViewById(R.id.ti_bc_utsno)).setText(Html.fromHtml("<font color='black'><b>" + getString(R.string.uts_num_col_text) + "</b></font>" + "<font color='black'>" + response.getUtsno() + "</font>"));
            src = findViewById(R.id.ti_bc_Src_Stn);


            // The station name comes from the table that getTableName chooses for the source code.
            String source = UtsApplication.getStationDbInstance(this).getStationNameString(response.getSource(), UtsApplication.getStationDbInstance(this).getTableName(response.getSource()), "");
            ((TextView) findViewById(R.id.ti_bc_Src_Stn)).setText(source);

            final Button nextTrainsButton = findViewById(R.id.button_next_trains);
            // A separate lookup supplies the name for the next-trains button label, apart from the
            // source field above.
            final String sStnName = UtsApplication.getStationDbInstance(this).getStationName(response.getSource());
            nextTrainsButton.setText(getString(R.string.next_trains_from, sStnName));

            /*setting next trains button visibility according to flag from preferences*/
            int flag = (UtsApplication.getSharedData(this)).getIntVar(R.string.ntesFlag);
            // Only a flag value of exactly 2 shows the button.
            if (flag == 2) {
                nextTrainsButton.setVisibility(View.VISIBLE);
            } else {
                nextTrainsButton.setVisibility(View.GONE);
            }
            nextTrainsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this ticket's response, so it opens the live station
                    // screen with this ticket's source and destination.
                    startActivity(LiveStationActivity.newIntent(SSurchargeTicketActivity.this, response.getSource(), response.getDestination()));
                }
            });
            TextView tktType = findViewById(R.id.ti_bc_tkttype);
            // After trimming, the codes S, SM and SQ get a localized bold label; any other code is
            // shown as received.
            String[] checkTicketType = {"S", "SM", "SQ"};

            if (Arrays.asList(checkTicketType).contains(response.getTktType().trim())) {
                String finalTicketText;
                // Booking mode 4 selects the QR surcharge label; every other mode uses the plain
                // surcharge label.
                if (response.getBookingMode() == 4) {
                    String superFastTktText = getString(R.string.superfast_surcharge_qr).toUpperCase(Locale.US);
                    // Formatting with "%s" returns the same text unchanged.
                    finalTicketText = String.format(Locale.US, "%s", superFastTktText);
                    Spanned rawTxt2 = Html.fromHtml("<font color='black'><b>" + finalTicketText + "</b></font>");
                    tktType.setText(rawTxt2);
                } else {
                    finalTicketText = getString(R.string.label_superfast_surcharge).toUpperCase(Locale.US);
                    Spanned rawTxt2 = Html.fromHtml("<font color='black'><b>" + finalTicketText + "</b></font>");
                    tktType.setText(rawTxt2);
                }

            } else {
                tktType.setText(response.getTktType());
            }
            TextView jStatus = findViewById(R.id.ti_bc_jco);
            String jStatText = "<font color='black'><b>" + getString(R.string.booking_time) + "</b></font>" + "<font color='black'>" + response.getTxnTime() + "</font>";
            jStatus.setText(Html.fromHtml(jStatText));

            String adultText = "<font color='black'><b>" + getString(R.string.no_of_persons_col_text) + "</b></font>" + "<font color='black'>" + response.getAdult() + "</font>";
            ((TextView) findViewById(R.id.ti_bc_No_Of_Adult)).setText(Html.fromHtml(adultText));
            String mob_no = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mn_show_tkt);
            ((TextView) findViewById(R.id.ti_bc_mobno)).setText(mob_no);
            ((TextView) findViewById(R.id.ti_bc_sec_code)).setText(response.getSecretNo());
            ((TextView) findViewById(R.id.ti_bc_date)).setText(response.getTxnTime().substring(0, 10));
            // Failures in the GST section are only logged, so the fields already filled above stay
            // on screen.
            try {


                findViewById(R.id.gst_layout_ircode).setVisibility(View.VISIBLE);

                // Each of the six blocks follows the same rule: for "Label:Value", the text after
                // the first ':' is made bold. An empty value, or one without a ':', hides that
                // view.
                if (!response.getGstSac().trim().isEmpty() && response.getGstSac().contains(":")) {
                    SpannableString styledString = new SpannableString(response.getGstSac());
                    styledString.setSpan(new StyleSpan(Typeface.BOLD), response.getGstSac().indexOf(":") + 1, styledString.length(), 0);
                    mGServiceCode.setText(styledString);
                } else {
                    mGServiceCode.setVisibility(View.GONE);
                }
                if (!response.getIrgstIN().trim().isEmpty() && response.getIrgstIN().contains(":")) {
                    SpannableString styledString = new SpannableString(response.getIrgstIN());
                    styledString.setSpan(new StyleSpan(Typeface.BOLD), response.getIrgstIN().indexOf(":") + 1, styledString.length(), 0);
                    mGIRCode.setText(styledString);
                } else {
                    mGIRCode.setVisibility(View.GONE);
                }
                if (!response.getGstBreak1().trim().isEmpty() && response.getGstBreak1().contains(":")) {
                    SpannableString styledString = new SpannableString(response.getGstBreak1());
                    styledString.setSpan(new StyleSpan(Typeface.BOLD), response.getGstBreak1().indexOf(":") + 1, styledString.length(), 0);
                    mGCGST.setText(styledString);
                } else {
                    mGCGST.setVisibility(View.GONE);
                }
                if (!response.getGstBreak2().trim().isEmpty() && response.getGstBreak2().contains(":")) {
                    SpannableString styledString = new SpannableString(response.getGstBreak2());
                    styledString.setSpan(new StyleSpan(Typeface.BOLD), response.getGstBreak2().indexOf(":") + 1, styledString.length(), 0);
                    mGSUGST.setText(styledString);
                } else {
                    mGSUGST.setVisibility(View.GONE);
                }
                if (!response.getServiceTax().trim().isEmpty() && response.getServiceTax().contains(":")) {
                    SpannableString styledString = new SpannableString(response.getServiceTax());
                    styledString.setSpan(new StyleSpan(Typeface.BOLD), response.getServiceTax().indexOf(":") + 1, styledString.length(), 0);
                    mGTGST.setText(styledString);
                } else {
                    mGTGST.setVisibility(View.GONE);
                }
                if (!response.getPsgnGstIn().trim().isEmpty() && response.getPsgnGstIn().contains(":")) {
                    SpannableString styledString = new SpannableString(response.getPsgnGstIn());
                    styledString.setSpan(new StyleSpan(Typeface.BOLD), response.getPsgnGstIn().indexOf(":") + 1, styledString.length(), 0);
                    mGPSNGSTIN.setText(styledString);
                } else {
                    mGPSNGSTIN.setVisibility(View.GONE);
                }

                // When CGST is present, S/U GST is empty and service tax is present, service tax
                // is moved into the S/U GST slot. If service tax has no ':', indexOf gives -1, so
                // the bold span starts at 0 and covers the whole text.
                if (!response.getGstBreak1().trim().isEmpty() && response.getGstBreak2().trim().isEmpty() && !response.getServiceTax().trim().isEmpty()) {

                    SpannableString styledString = new SpannableString(response.getServiceTax());
                    styledString.setSpan(new StyleSpan(Typeface.BOLD), response.getServiceTax().indexOf(":") + 1, styledString.length(), 0);
                    mGSUGST.setVisibility(View.VISIBLE);
                    mGSUGST.setText(styledString);

                    // The passenger GSTIN then moves up into the TGST slot, and its own view stays
                    // hidden either way.
                    if (!response.getPsgnGstIn().trim().isEmpty() && response.getPsgnGstIn().contains(":")) {
                        SpannableString styledString1 = new SpannableString(response.getPsgnGstIn());
                        styledString1.setSpan(new StyleSpan(Typeface.BOLD), response.getPsgnGstIn().indexOf(":") + 1, styledString1.length(), 0);
                        mGTGST.setText(styledString1);
                        mGTGST.setVisibility(View.VISIBLE);
                        mGPSNGSTIN.setVisibility(View.GONE);
                    } else {
                        mGPSNGSTIN.setVisibility(View.GONE);
                        mGTGST.setVisibility(View.GONE);
                    }

                }

                // The whole GST block is hidden only when these five values are all empty; service
                // tax is not part of this check.
                if (response.getGstSac().trim().isEmpty() && response.getIrgstIN().trim().isEmpty() && response.getGstBreak1().trim().isEmpty() && response.getGstBreak2().trim().isEmpty() && response.getPsgnGstIn().trim().isEmpty()) {
                    findViewById(R.id.gst_layout_ircode).setVisibility(View.GONE);
                }


            } catch (Exception e) {
                Timber.d("SSurchargeTicketActivity : " + e.getMessage());
            }

        } catch (JSONException | NullPointerException | IndexOutOfBoundsException | IllegalArgumentException e) {
            Timber.d("SSurchargeTicketActivity : " + e.getMessage());
            HelpingClass.makeToast(this, R.string.something_went_wrong_text, Toast.LENGTH_SHORT).show();


        }


        // Set up outside the try, so the exit button works even when the ticket could not be
        // parsed.
        Button btnexit = this.findViewById(R.id.ti_bc_exit);
        btnexit.setOnClickListener(new View.OnClickListener() {
            //To Finish the Activity.
            @Override
            public void onClick(View v) {
                SSurchargeTicketActivity.this.finish();
            }
        });

        /*Set medical help heading*/
        TextView tvMedicalHelp=findViewById(R.id.tv_medical_help);
        HelpingClass.setHeadingStyle(this,tvMedicalHelp);


        /*Set change handset*/
        TextView textViewHandSet=findViewById(R.id.tv_change_handset);
        // Passes the full length of the handset text as it is shown in the layout.
        HelpingClass.setClickableText(this,textViewHandSet,getString(R.string.click),textViewHandSet.getText().toString().length());
    }

    @Override
    public void getTaskResponse(Bitmap result) {
        // Only stored here; the next barcode click passes it on.
        bitmap = result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered through BackGroundTask.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    /**
     * Callers should build the intent through this method so the extra is stored under the key
     * that onCreate reads.
     */
    public static Intent newIntent(Context packageContext, String rawScanResult) {
        Intent i = new Intent(packageContext, SSurchargeTicketActivity.class);
        i.putExtra(RESULT_EXTRA, rawScanResult);
        return i;
    }

}
