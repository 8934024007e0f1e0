/*
 * Shows a stored season ticket blob passed in through newIntent: the blob is decrypted with the
 * stored mobile number into JSON, and showTicket fills the data-bound layout from it, using the
 * station database for names, classes and train types. showTicket also builds the QR string and
 * registers a broadcast receiver for it; getTaskResponse stores the bitmap that arrives, a barcode
 * tap reuses it, and onDestroy unregisters the receiver. Helper methods hide rows when concession,
 * route or GST data is absent. Decoding errors of the listed kinds are caught in onCreate and only
 * raise a toast, so the screen can stay partly filled.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityStInfoQrcodeBinding;
import com.dorvanex.ima.utsonmobile.gettersetters.Ticket;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ConnectedTrainsActivity;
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

/**
 * Shows a stored season ticket with its QR code, as the journey and platform ticket screens do.
 * A linked superfast surcharge ticket, when there is one, opens from the surcharge link.
 */
public class SeasonTicketWithQRActivity extends PermissionReqActivity implements InterFaceClass.BackGroundTaskCallBack {

    /**
     * Both extra keys are private, so callers must build the intent through newIntent.
     */
    private static final String RESULT_EXTRA = "com.dorvanex.org.in.uts.on.mobile.result_extra_season";
    private static final String SUPERFAST_SURCHARGE_EXTRA = "com.dorvanex.org.in.uts.on.mobile.superfast_surcharge_extra_season";

    private ActivityStInfoQrcodeBinding mBinding;
    /**
     * Stays null if decoding fails; the barcode tap reads the field when clicked and passes it on
     * as it is.
     */
    private String qrstring;
    /**
     * Null until getTaskResponse delivers the generated image.
     */
    private Bitmap bitmap = null;
    /**
     * Kept so onDestroy can unregister it; it stays null when showTicket never gets that far.
     */
    private BackGroundServiceReceiver mReceiver;

    /**
     * The result is the stored ticket blob: a 5-character prefix, the payload, '#' and at least 5
     * more characters. The linked surcharge ticket may be null.
     */
    public static Intent newIntent(Context packageContext, String result, Ticket supSurTicket) {
        Intent intent = new Intent(packageContext, SeasonTicketWithQRActivity.class);
        intent.putExtra(RESULT_EXTRA, result);
        intent.putExtra(SUPERFAST_SURCHARGE_EXTRA, supSurTicket);
        return intent;
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(0, 0);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_st_info_qrcode);
        Objects.requireNonNull(getSupportActionBar()).hide();
        HelpingClass.setTicker(this);
        HelpingClass.setFooter(getString(R.string.footer_text), this);

        // Only a stored serverInfo of 0 animates the watermark; any other value hides it.
        if (UtsApplication.getSharedData(this).getIntVar(R.string.serverInfo, "-1") == 0) {
            mBinding.textViewWaterMark.setAnimation(AnimationUtils.loadAnimation(this, R.anim.offline_testing_mark_uts));
        } else {
            mBinding.textViewWaterMark.setVisibility(View.GONE);
        }

        // The lambda reads qrstring and bitmap at click time, so it sees whatever showTicket and
        // getTaskResponse have set by then.
        mBinding.tiBcBarcode.setOnClickListener(view -> BackGroundTask.setQRCode(SeasonTicketWithQRActivity.this, qrstring, bitmap));

        final Ticket supSurTicket = getIntent().getParcelableExtra(SUPERFAST_SURCHARGE_EXTRA);
        // The ticket is bound even when null; the surcharge click handler checks for null before
        // opening it.
        mBinding.setTicket(supSurTicket);
        mBinding.tvSupSur.setOnClickListener(view -> {
            if (supSurTicket != null) {
                startActivity(SSurchargeTicketActivity.newIntent(SeasonTicketWithQRActivity.this, supSurTicket.getData()));
            }
        });

        try {
            String result = getIntent().getStringExtra(RESULT_EXTRA);
            // Example: for "ABCDEpayload#FGHIJxyz" the ciphertext is "payload", the key is the
            // stored mobile number, and the third argument is "ABCDE" + "FGHIJ". A null blob, a
            // missing '#' (indexOf gives -1) or fewer than five characters after '#' throws, and
            // the catch below handles it.
            String res = Decryption.WSDecrypt(result.substring(5, result.indexOf("#")),
                    UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mn_show_tkt),
                    result.substring(0, 5) + result.substring(result.indexOf("#") + 1, result.indexOf("#") + 6));
            final JSONObject json = new JSONObject(res);
            showTicket(json);
        } catch (JSONException | NullPointerException | StringIndexOutOfBoundsException | IllegalArgumentException e) {
            Timber.d("SeasonTicketWithQRActivity : " + e.getMessage());
            HelpingClass.makeToast(SeasonTicketWithQRActivity.this, R.string.something_went_wrong_text, Toast.LENGTH_SHORT).show();
        }

        // Set after the try block so the exit button works even when decoding failed.
        mBinding.tiBcExit.setOnClickListener(view -> finish());
        HelpingClass.setHeadingStyle(this, mBinding.tvMedicalHelp);
        HelpingClass.setClickableText(this, mBinding.tvChangeHandset, getString(R.string.click), mBinding.tvChangeHandset.getText().toString().length());
    }

    private void showTicket(final JSONObject json) throws JSONException {
        // QR code and version are joined with '#' to form the string that both the receiver and
        // the barcode tap use.
        qrstring = json.getString("QRCode") + "#" + json.getString("QRVersion");
        mReceiver = new BackGroundServiceReceiver(this);
        BackGroundTask.registerBroadCastReceiver(this, qrstring, mReceiver);
        // The barcode view is made visible unless QRShowFlag is exactly "1".
        if (!json.getString("QRShowFlag").equals("1")) {
            mBinding.tiBcBarcode.setVisibility(View.VISIBLE);
        }

        final DBSQLiteAssetHelper stationDb = UtsApplication.getStationDbInstance(this);
        // The table found from the source station is reused for the source name, class and train
        // type lookups.
        String tableName = stationDb.getTableName(json.getString("source"));
        // An unparsable colour throws IllegalArgumentException, which onCreate catches, leaving
        // every later field unset.
        mBinding.tiBcLl01.setBackgroundColor(Color.parseColor(json.getString("tktColor")));
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        // Example: cashReceived "150" shows as "₹150.00/-" and ".5" as "₹0.50/-"; US symbols keep
        // the dot as the decimal separator. Non-numeric text throws NumberFormatException, an
        // IllegalArgumentException.
        mBinding.tiBcFareData.setText(String.format(Locale.US, "\u20B9%s/-", decimalFormat.format(new BigDecimal(json.getString("cashReceived")))));
        mBinding.tiBcUtsnoData.setText(json.getString("utsno"));

        // Up to three stations a side, joined by "/"; blank extra stations are left out.
        mBinding.tiBcSrcStn.setText(joinStations(stationDb, tableName, json.getString("source"),
                json.optString("source2"), json.optString("source3"), json.optString("GstStateCode")));
        // Only the source side passes the GST state code; the destination lookup gets an empty
        // one.
        mBinding.tiBcDstnStn.setText(joinStations(stationDb, tableName, json.getString("destination"),
                json.optString("destination2"), json.optString("destination3"), ""));
        String via = json.optString("via").trim();
        // optString returns the text "null" for a JSON null, so that text is treated as no via
        // station and the via row and its divider are hidden.
        if (via.isEmpty() || via.equals("null")) {
            mBinding.linearLayout4.setVisibility(View.GONE);
            mBinding.view4.setVisibility(View.GONE);
        } else {
            mBinding.tiBcVia.setText(stationDb.getViaStationName(via));
        }

        mBinding.tiClassData.setText(stationDb.getClassCode(json.getString("classCode"), tableName));
        mBinding.tiTrainTypeData.setText(stationDb.getTrainType(json.getString("trainType"), tableName));
        String tktType = json.getString("tktType").trim();
        // An unknown or blank code gives 0, and both duration views then keep the text the layout
        // gives them.
        int durationId = getDurationText(tktType);
        if (durationId != 0) {
            mBinding.tiBcDuration.setText(durationId);
            mBinding.tiBcDurationTop.setText(durationId);
        }
        // Booking mode 4 appends " - QR" to the season ticket label.
        mBinding.tiBcTkttype.setText(json.getInt("bookingMode") == 4
                ? String.format(Locale.US, "%s - QR", getString(R.string.season_ticket_text)) : getString(R.string.season_ticket_text));

        mBinding.tiValifFrom.setText(json.optString("validFrom"));
        mBinding.tiValiupto.setText(json.optString("validUpto"));
        // A newline is added only when validity text exists, and the final trim drops leading
        // whitespace when it does not.
        String validityText = json.optString("acemuValidtyString").trim();
        if (!validityText.isEmpty()) {
            validityText = validityText + "\n";
        }
        mBinding.tiValidity.setText(getString(R.string.st_tkt_validity, validityText, json.optString("validFrom"), json.optString("validUpto")).trim());

        mBinding.tiName.setText(json.optString("name"));
        mBinding.tiAgeData.setText(json.optString("age"));
        mBinding.tiIdnoData.setText(json.optString("icardNo"));
        // The mobile number shown comes from shared data, not from the ticket JSON.
        mBinding.tiBcMobno.setText(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mn_show_tkt));
        mBinding.tiBcSecCode.setText(json.getString("secretNo"));
        String txnTime = json.getString("txnTime");
        mBinding.tiBookingTimeData.setText(txnTime);
        // Shows the first ten characters of the booking time; a shorter value is shown whole.
        mBinding.tiBcDate.setText(txnTime.length() >= 10 ? txnTime.substring(0, 10) : txnTime);
        mBinding.tiBcBookid.setText(json.optString("bookingID"));
        // Example: distance "45" shows as "45" followed by the kilometre text.
        mBinding.tiBcDistanceData.setText(String.format(Locale.US, "%s%s", json.optString("distance").trim(), getString(R.string.kilometer_text)));

        String vaccinateCertNo = json.optString("covidCertNo").trim();
        if (!TextUtils.isEmpty(vaccinateCertNo)) {
            mBinding.llVaccinate.setVisibility(View.VISIBLE);
            mBinding.tvVaccinate.setText(vaccinateCertNo);
        } else {
            mBinding.llVaccinate.setVisibility(View.GONE);
        }

        showConcession(json);
        showRouteMessage(json.optString("routeMessage"));
        showGst(json);

        // The button shows only when ntesFlag is 2; its click handler reuses the JSON captured
        // here.
        mBinding.buttonNextTrains.setText(getString(R.string.next_trains_to, stationDb.getStationName(json.getString("destination"))));
        mBinding.buttonNextTrains.setVisibility(UtsApplication.getSharedData(this).getIntVar(R.string.ntesFlag) == 2 ? View.VISIBLE : View.GONE);
        mBinding.buttonNextTrains.setOnClickListener(view -> {
            try {
                startActivity(ConnectedTrainsActivity.newIntent(SeasonTicketWithQRActivity.this,
                        json.getString("source"), json.getString("destination"), json.optString("via")));
            } catch (JSONException e) {
                Timber.d("SeasonTicketWithQRActivity : " + e.getMessage());
            }
        });
    }

    /**
     * The first station is named with the table and GST state code, the others by plain lookup;
     * for example "A", "", "C" gives the name of A, then "/", then the name of C.
     */
    private String joinStations(DBSQLiteAssetHelper stationDb, String tableName, String first, String second, String third, String gstStateCode) {
        StringBuilder stations = new StringBuilder(stationDb.getStationNameString(first, tableName, gstStateCode));
        if (!second.trim().isEmpty()) {
            stations.append("/").append(stationDb.getStationName(second.trim()));
        }
        if (!third.trim().isEmpty()) {
            stations.append("/").append(stationDb.getStationName(third.trim()));
        }
        return stations.toString();
    }

    /**
     * Maps a one-letter period code to a string resource and returns 0 for anything else, which
     * the caller takes to mean no duration text.
     */
    private int getDurationText(String tktType) {
        switch (tktType) {
            case "M":
                return R.string.nw_monthly;
            case "Q":
                return R.string.nw_quarterly;
            case "H":
                return R.string.nw_half_yearly;
            case "Y":
                return R.string.nw_yearly;
            case "W":
                return R.string.nw_weekly;
            case "F":
                return R.string.nw_fortnightly;
            default:
                return 0;
        }
    }

    /**
     * Concession rows show only for a concession code; "null" counts as none.
     */
    private void showConcession(JSONObject json) {
        // The text is set even when the row is hidden.
        String concessionCode = json.optString("concessionCode").trim();
        boolean isConcession = !concessionCode.isEmpty() && !concessionCode.equals("null");
        mBinding.llConcessionCode.setVisibility(isConcession ? View.VISIBLE : View.GONE);
        mBinding.tiConcessionCodeData.setText(concessionCode);
        String formNo = json.optString("concessionFormNo").trim();
        // Form number and escort rows appear only alongside a concession code.
        boolean hasFormNo = isConcession && !formNo.isEmpty() && !formNo.equals("null");
        mBinding.llConcessionFormNo.setVisibility(hasFormNo ? View.VISIBLE : View.GONE);
        mBinding.tiConcessionFormNoData.setText(formNo);
        String escortId = json.optString("escortId").trim();
        boolean hasEscort = isConcession && !escortId.isEmpty() && !escortId.equals("null");
        mBinding.llEscort.setVisibility(hasEscort ? View.VISIBLE : View.GONE);
        mBinding.tiEscortIdData.setText(escortId);
    }

    private void showRouteMessage(String routeMessage) {
        // The null check keeps a missing message from throwing before it is trimmed.
        if (routeMessage != null && !TextUtils.isEmpty(routeMessage.trim()) && !routeMessage.trim().equals("null")) {
            mBinding.tvMrtsText.setVisibility(View.VISIBLE);
            mBinding.tvMrtsText.setText(routeMessage);
        } else {
            mBinding.tvMrtsText.setVisibility(View.GONE);
        }
    }

    /**
     * Each GST row shows "Label: value" with the value in bold; a row that is empty or has no ':'
     * is hidden, and so is the whole block when every row is.
     */
    private void showGst(JSONObject json) {
        // The non-short-circuit |= evaluates every row, so each is shown or hidden individually;
        // the block appears when at least one row is shown.
        boolean anyShown = setGstRow(mBinding.gstServiceCode, json.optString("GstSac"));
        anyShown |= setGstRow(mBinding.gstIrCode, json.optString("IRGstIN"));
        anyShown |= setGstRow(mBinding.gstCgst, json.optString("GstBreak1"));
        anyShown |= setGstRow(mBinding.gstSUGst, json.optString("GstBreak2"));
        anyShown |= setGstRow(mBinding.gstTgst, json.optString("serviceTax"));
        anyShown |= setGstRow(mBinding.gstPsngstin, json.optString("psgnGstIn"));
        mBinding.gstLayoutIrcode.setVisibility(anyShown ? View.VISIBLE : View.GONE);
    }

    private boolean setGstRow(TextView row, String text) {
        if (text == null || text.trim().isEmpty() || !text.contains(":")) {
            row.setVisibility(View.GONE);
            return false;
        }
        SpannableString spannable = new SpannableString(text);
        // Example: "SAC: 9964" is shown with " 9964" in bold; only the first ':' counts.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(":") + 1, spannable.length(), 0);
        row.setText(spannable);
        row.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void getTaskResponse(Bitmap bitmap) {
        // Stored for the next barcode tap, which passes it to BackGroundTask.setQRCode.
        this.bitmap = bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when showTicket failed before registering the receiver.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
    }
}
