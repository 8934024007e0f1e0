/*
 * Displays a booked platform ticket from the encrypted result string passed in the launching
 * intent. onCreate cuts a PIN out of that string, decrypts the rest with the stored mobile number,
 * parses the JSON and fills the fare, UTS number, station, ticket type, time, persons, secret code
 * and GST rows. It also registers a broadcast receiver for the QR string, with this activity as
 * the callback; getTaskResponse keeps the bitmap it is handed, and the QR button passes the
 * current qrstring and bitmap to BackGroundTask.setQRCode. The receiver is unregistered in
 * onDestroy.
 */
package com.dorvanex.ima.utsonmobile.platformbooking;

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
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.ntes.livestation.activity.LiveStationActivity;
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

public class PftTicketWithQRActivity extends PermissionReqActivity implements InterFaceClass.BackGroundTaskCallBack {

	/**
	 * Built in onCreate as QRCode + "#" + QRVersion; it stays null if decryption or parsing fails
	 * before that step.
	 */
	String qrstring;
	private BackGroundServiceReceiver mReceiver;
	/**
	 * Null until getTaskResponse delivers an image; the QR button passes whatever value is held at
	 * click time.
	 */
	private Bitmap bitmap = null;
	TextView src, mGServiceCode, mGIRCode, mGHeadText,mGCGST,mGSUGST,mGTGST,mGPSNGSTIN;
	/**
	 * Intent extra keys written by newIntent; onCreate reads the result key.
	 */
	private static final String RESULT_EXTRA = "com.dorvanex.org.in.uts.on.mobile.result_extra_pft";
	private static final String ACTIVATION_TIME_EXTRA = "com.dorvanex.org.in.uts.on.mobile.activation_time_extra_pft";

	@Override
	public void onPermissionGranted() {

	}


	@Override
	protected void onRestart() {
		super.onRestart();
		// Repeats the permission check from onCreate each time the activity comes back from being
		// stopped.
		doIfNotGranted(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doIfNotGranted(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(0, 0);
		setContentView(R.layout.activity_pft__ticket_info_with__qrcode);
		Objects.requireNonNull(getSupportActionBar()).hide();
		HelpingClass.setTicker(this);
		HelpingClass.setFooter(getString(R.string.footer_text), this);

		TextView textViewWaterMark =findViewById(R.id.textViewWaterMark);

		// A stored serverInfo of 0 animates the watermark; any other value, including the "-1"
		// default, hides it.
		if (UtsApplication.getSharedData(this).getIntVar(R.string.serverInfo, "-1") == 0) {
			textViewWaterMark.setAnimation(AnimationUtils.loadAnimation(this, R.anim.offline_testing_mark_uts));
		}else{
			textViewWaterMark.setVisibility(View.GONE);
		}


		mGServiceCode =findViewById(R.id.gst_service_code);
		mGIRCode = findViewById(R.id.gst_ir_code);
		mGHeadText = findViewById(R.id.gst_heading_text);
		mGCGST = findViewById(R.id.gst_cgst);
		mGSUGST = findViewById(R.id.gst_s_u_gst);
		mGTGST = findViewById(R.id.gst_tgst);
		mGPSNGSTIN = findViewById(R.id.gst_psngstin);
		final Button button = findViewById(R.id.ti_bc_barcode);
		// The lambda reads the fields when clicked, not when registered, so it sees the qrstring
		// and bitmap set later in onCreate or by getTaskResponse.
		button.setOnClickListener(view -> BackGroundTask.setQRCode(PftTicketWithQRActivity.this, qrstring, bitmap));

		try {
			String result = getIntent().getStringExtra(RESULT_EXTRA);
			// The PIN is the first 5 characters plus the 5 after the first '#'. For example,
			// "ABCDEqwerty#FGHIJrest" gives PIN "ABCDEFGHIJ" and encParam "qwerty". The string
			// needs at least 5 characters before and after '#'; a null extra throws
			// NullPointerException, which the outer catch handles.
			String pin = result.substring(0, 5)
					+ result.substring(result.indexOf("#") + 1, result.indexOf("#") + 6);
			String encParam = result.substring(5, result.indexOf("#"));
			// The decryption key is the stored mobile number, which is also shown in the
			// ti_bc_mobno field below.
			result= Decryption.WSDecrypt(encParam, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mn_show_tkt), pin);
			LinearLayout LL = findViewById(R.id.ti_bc_ll_platform);
			final JSONObject json = new JSONObject(result);

			qrstring = json.getString("QRCode") + "#" + json.getString("QRVersion");

			mReceiver = new BackGroundServiceReceiver(PftTicketWithQRActivity.this);
			// Registered before the views are filled; onDestroy removes this same mReceiver.
			BackGroundTask.registerBroadCastReceiver(PftTicketWithQRActivity.this, qrstring, mReceiver);

			// The QR button is made visible only when QRShowFlag is anything but "1"; otherwise it
			// keeps the visibility set by the layout.
			if (!json.getString("QRShowFlag").equals("1")) {

				button.setVisibility(View.VISIBLE);

			}

			// optString returns an empty string for a missing key, so an absent certificate hides
			// the row instead of throwing.
			String vaccinateCertNo = json.optString("covidCertNo").trim();
			if (!TextUtils.isEmpty(vaccinateCertNo)) {
				findViewById(R.id.ll_vaccinate).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.tv_vaccinate)).setText(vaccinateCertNo);
			}
			else
				findViewById(R.id.ll_vaccinate).setVisibility(View.GONE);

			// US symbols keep '.' as the decimal separator whatever the device locale, so a
			// cashReceived of "10" shows as "10.00".
			DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
			final BigDecimal formatedFare = new BigDecimal(json.getString("cashReceived"));
			// tktColor must be a string Color.parseColor accepts, such as "#RRGGBB".
			LL.setBackgroundColor(Color.parseColor(json.getString("tktColor")));
			String fare = "<font color='black'><b>" + "\u20B9</b></font><font color='black'>" + df.format(formatedFare) + "</font>/-";
			((TextView) findViewById(R.id.ti_bc_fare)).setText(Html.fromHtml(fare));
			String utsno = "<font color='black'><b>" + getString(R.string.uts_num_col_text) + "</b></font><font color='black'>" + json.getString("utsno") + "</font>";
			((TextView) findViewById(R.id.ti_bc_utsno)).setText(Html.fromHtml(utsno));
			src = findViewById(R.id.ti_bc_Src_Stn);

			src.setText(UtsApplication.getStationDbInstance(this).getStationNameString(json.getString("source"), UtsApplication.getStationDbInstance(this).getTableName(json.getString("source")), ""));
			final Button btnNearByStn = findViewById(R.id.button_next_trains);
			btnNearByStn.setText(getString(R.string.next_trains_from, UtsApplication.getStationDbInstance(this).getStationName(json.getString("source"))));

			// The next-trains button appears only when the stored ntesFlag equals 2.
			if (UtsApplication.getSharedData(this).getIntVar(R.string.ntesFlag) == 2) {
				btnNearByStn.setVisibility(View.VISIBLE);
			} else {
				btnNearByStn.setVisibility(View.GONE);
			}

			btnNearByStn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// Reads the final json captured from onCreate; a missing source or
						// destination is only logged.
						startActivity(LiveStationActivity.newIntent(PftTicketWithQRActivity.this, json.getString("source"), json.getString("destination")));
					} catch (JSONException e) {
						Timber.d("PftTicketWithQRActivity : " + e.getMessage());
					}
				}
			});

			TextView tvAct = findViewById(R.id.ti_bc_tkttype);

			// Type "P" gets a localized platform label, choosing the QR variant when bookingMode
			// is 4. Other types show the raw code, so "X" with bookingMode 4 becomes "X - QR".
			if (json.getString("tktType").trim().equals("P")) {

				String tktType = json.getInt("bookingMode") == 4 ? "<font color='black'><b>" + getString(R.string.platform_qr) + "</b></font>" : "<font color='black'><b>" + getString(R.string.nw_platform).toUpperCase() + "</b></font>";

				tvAct.setText(Html.fromHtml(tktType));
			} else {
				if (json.getInt("bookingMode") == 4) {
					tvAct.setText(String.format(Locale.US, "%s - QR", json.getString("tktType")));
				} else {
					tvAct.setText(json.getString("tktType"));
				}
			}

			String jco = "<font color='black'><b>" + getString(R.string.booking_time) + "</b></font><font color='black'>" + json.getString("txnTime") + "</font>";
			((TextView) findViewById(R.id.ti_bc_jco)).setText(Html.fromHtml(jco));
			String adult = "<font color='black'><b>" + getString(R.string.no_of_persons_col_text) + "</b></font><font color='black'>" + json.getString("adult") + "</font>";
			((TextView) findViewById(R.id.ti_bc_No_Of_Adult)).setText(Html.fromHtml(adult));
			((TextView) findViewById(R.id.ti_bc_mobno)).setText(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mn_show_tkt));
			((TextView) findViewById(R.id.ti_bc_sec_code)).setText(json.getString("secretNo"));
			((TextView) findViewById(R.id.ti_bc_date)).setText(json.getString("txnTime").substring(0, 10));


			// A nested try, so a failure in the GST block is only logged and the ticket details
			// above stay on screen.
			try {
				findViewById(R.id.gst_layout_ircode).setVisibility(View.VISIBLE);

				// Each GST row has the form label:value. Text after the first ':' is bold, so
				// "SAC:9985" shows "9985" in bold. Empty text, or text with no ':', hides the row.
				String gstServiceText = json.getString("GstSac");
				if (!gstServiceText.trim().isEmpty() && gstServiceText.contains(":")) {

					SpannableString SStextService = new SpannableString(gstServiceText);
					SStextService.setSpan(new StyleSpan(Typeface.BOLD), gstServiceText.indexOf(":") + 1, SStextService.length(), 0);
					mGServiceCode.setText(SStextService);

				} else {
					mGServiceCode.setVisibility(View.GONE);
				}


				String irCode = json.getString("IRGstIN");
				if (!irCode.trim().isEmpty() && irCode.contains(":")) {

					SpannableString SSIRCode = new SpannableString(irCode);
					SSIRCode.setSpan(new StyleSpan(Typeface.BOLD), irCode.indexOf(":") + 1, SSIRCode.length(), 0);
					mGIRCode.setText(SSIRCode);

				} else {
					mGIRCode.setVisibility(View.GONE);
				}


				String cGST = json.getString("GstBreak1");
				if (!cGST.trim().isEmpty() && cGST.contains(":")) {

					SpannableString SSCGST = new SpannableString(cGST);
					SSCGST.setSpan(new StyleSpan(Typeface.BOLD), cGST.indexOf(":") + 1, SSCGST.length(), 0);
					mGCGST.setText(SSCGST);

				} else {
					mGCGST.setVisibility(View.GONE);
				}


				String sgUgST = json.getString("GstBreak2");
				if (!sgUgST.trim().isEmpty() && sgUgST.contains(":")) {

					SpannableString SGUGSTText = new SpannableString(sgUgST);
					SGUGSTText.setSpan(new StyleSpan(Typeface.BOLD), sgUgST.indexOf(":") + 1, SGUGSTText.length(), 0);
					mGSUGST.setText(SGUGSTText);

				} else {
					mGSUGST.setVisibility(View.GONE);
				}


				String tGST = json.getString("serviceTax");
				if (!tGST.trim().isEmpty() && tGST.contains(":")) {

					SpannableString TGSTText = new SpannableString(tGST);
					TGSTText.setSpan(new StyleSpan(Typeface.BOLD), tGST.indexOf(":") + 1, TGSTText.length(), 0);
					mGTGST.setText(TGSTText);

				} else {
					mGTGST.setVisibility(View.GONE);
				}

				String gstinText = json.getString("psgnGstIn");
				if (!gstinText.trim().isEmpty() && gstinText.contains(":")) {

					SpannableString GSTINTextSp = new SpannableString(gstinText);
					GSTINTextSp.setSpan(new StyleSpan(Typeface.BOLD), gstinText.indexOf(":") + 1, GSTINTextSp.length(), 0);
					mGPSNGSTIN.setText(GSTINTextSp);

				} else {
					mGPSNGSTIN.setVisibility(View.GONE);
				}

				// Only one GST break given: show the total in the second break row and the passenger GSTIN in the total row
				if (!json.getString("GstBreak1").trim().isEmpty() && json.getString("GstBreak2").trim().isEmpty()) {

					// Requires a non-empty serviceTax. With no ':' in it, indexOf returns -1, so
					// the span starts at 0 and the whole text is bold.
					if (!json.getString("serviceTax").trim().isEmpty()) {
						SpannableString SGUGSTText2 = new SpannableString(json.getString("serviceTax"));
						SGUGSTText2.setSpan(new StyleSpan(Typeface.BOLD), json.getString("serviceTax").indexOf(":") + 1, SGUGSTText2.length(), 0);
						mGSUGST.setVisibility(View.VISIBLE);
						mGSUGST.setText(SGUGSTText2);

						// If the passenger GSTIN is empty or has no ':', both the total row and
						// the GSTIN row are hidden.
						if (!json.getString("psgnGstIn").trim().isEmpty() && json.getString("psgnGstIn").contains(":")) {
							SpannableString TxtPGstText = new SpannableString(json.getString("psgnGstIn"));
							TxtPGstText.setSpan(new StyleSpan(Typeface.BOLD), json.getString("psgnGstIn").indexOf(":") + 1, TxtPGstText.length(), 0);
							mGTGST.setText(TxtPGstText);
							mGTGST.setVisibility(View.VISIBLE);
							mGPSNGSTIN.setVisibility(View.GONE);

						} else {
							mGPSNGSTIN.setVisibility(View.GONE);
							mGTGST.setVisibility(View.GONE);
						}
					}
				}
				// The whole GST layout is hidden only when all five of these fields are empty;
				// serviceTax is not checked here.
				if (json.getString("GstSac").trim().isEmpty() && json.getString("IRGstIN").trim().isEmpty() && json.getString("GstBreak1").trim().isEmpty() && json.getString("GstBreak2").trim().isEmpty() && json.getString("psgnGstIn").trim().isEmpty()) {
					findViewById(R.id.gst_layout_ircode).setVisibility(View.GONE);
				}
				}
			catch (Exception e){
					Timber.d("PftTicketWithQRActivity : " + e.getMessage());
				}
		} catch (JSONException | NullPointerException e) {
			Timber.d("PftTicketWithQRActivity : " + e.getMessage());
			HelpingClass.makeToast(PftTicketWithQRActivity.this, R.string.something_went_wrong_text, Toast.LENGTH_SHORT).show();
		}

		// Set up after the try, so the exit button works even when the ticket data failed to load.
		Button btnExit = findViewById(R.id.ti_bc_exit);
		btnExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		HelpingClass.setHeadingStyle(this, findViewById(R.id.tv_medical_help));
		TextView tvChangeHandset = findViewById(R.id.tv_change_handset);
		HelpingClass.setClickableText(this, tvChangeHandset, getString(R.string.click), tvChangeHandset.getText().toString().length());
	}


	@Override
	public void getTaskResponse(Bitmap bitmap) {
		// Keeps the image so the next QR button click can pass it to setQRCode.
		this.bitmap = bitmap;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
	}


	/**
	 * Packs the encrypted result and activation time under this class's extra keys; the result
	 * must be in the format onCreate cuts and decrypts.
	 */
	public static Intent newIntent(Context packageContext, String result, String activationTime) {
		Intent i = new Intent(packageContext, PftTicketWithQRActivity.class);
		i.putExtra(RESULT_EXTRA, result);
		i.putExtra(ACTIVATION_TIME_EXTRA, activationTime);
		return i;
	}
}
