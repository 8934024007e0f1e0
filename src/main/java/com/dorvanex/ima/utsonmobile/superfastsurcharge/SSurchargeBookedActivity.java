/*
 * Shows the confirmation screen for a booked superfast surcharge ticket, filling it from the
 * SSBookedExtra carried in the starting Intent. onCreate reads that parcel and hands its response
 * to a view model bound to the layout. It then writes the fare, ticket number, station, ticket
 * type, passenger count, date, GST rows and class straight into views. The submit button builds a
 * mode-dependent alert that ends in the rating dialog, either directly or after a live station
 * screen whose result comes back through onRegisteredActivityResult. The back key is overridden so
 * it does not close the screen.
 */
package com.dorvanex.ima.utsonmobile.superfastsurcharge;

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
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivitySSurchargeBookedBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.BaseActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.ntes.livestation.activity.LiveStationActivity;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedExtra;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;
import com.dorvanex.uts.generalclasses.UtilFileKt;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import timber.log.Timber;

public class SSurchargeBookedActivity extends BaseActivity implements ActivityResultListener {

    /**
     * The simple class name is appended, giving "extra_ss_bookedSSurchargeBookedActivity";
     * newIntent and onCreate both use this constant, so the put and get keys always match.
     */
    private static final String EXTRA_SS_BOOKED = "extra_ss_booked" + SSurchargeBookedActivity.class.getSimpleName();
    /**
     * Passed when registering the live station launcher and compared in
     * onRegisteredActivityResult; a result with any other request code finishes this activity.
     */
    private static final int REQUEST_CODE_LIVE_STN = 1;
    /**
     * GST rows bound in onCreate; each is hidden when its source field is blank or has no colon.
     */
    TextView mGSUGST, mGServiceCode, mGIRCode, mGCGST, mGTGST, mGPSNGSTIN;
    /**
     * Appended to the alert text on submit. It stays empty until onCreate assigns it from
     * getUserMessage after the click listener is attached, so a click made once the screen is up
     * sees the assigned value.
     */
    String adv_message = "";
    private ActivitySSurchargeBookedBinding mBinding;
    private SSurchargeBookedViewModel mViewModel;
    private SSBookedExtra mSSBookedExtra;
    private ActivityResultLauncher<Intent> launcherRcLiveStation;

    /**
     * doIfNotGranted runs again whenever the activity comes back from the stopped state, not only
     * on first creation.
     */
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
    }

    /**
     * The extra is parceled under EXTRA_SS_BOOKED, and onCreate dereferences it at once, so
     * callers must pass a non-null SSBookedExtra.
     */
    public static Intent newIntent(AppCompatActivity activity, SSBookedExtra sSBookedExtra) {
        Intent intent = new Intent(activity, SSurchargeBookedActivity.class);
        intent.putExtra(EXTRA_SS_BOOKED, sSBookedExtra);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        // Window features must be requested before content is added, so this has to stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(0, 0);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_s_surcharge_booked);

        HelpingClass.setHeader(getString(R.string.header_text), this);

        mViewModel = new ViewModelProvider(this).get(SSurchargeBookedViewModel.class);

        // The launcher is kept for the live station button in the submit dialog; its result is
        // routed to onRegisteredActivityResult with REQUEST_CODE_LIVE_STN.
        launcherRcLiveStation = registerActivityForResult(REQUEST_CODE_LIVE_STN, this);
        // Needs mBinding, so it must run after setContentView.
        setupFundamentalDuties();
        mSSBookedExtra = getIntent().getParcelableExtra(EXTRA_SS_BOOKED);

        // Both the booking response and the whole extra reach the view model before setViewModel,
        // so the first binding pass already sees them; setLifecycleOwner then ties bound
        // observable data to this activity.
        mViewModel.setBookResponse(mSSBookedExtra.getsSBookedResponse());
        mViewModel.setExtraResponse(mSSBookedExtra);
        mBinding.setViewModel(mViewModel);

        mBinding.setLifecycleOwner(this);
        mGServiceCode = mBinding.gstServiceCode;
        mGIRCode = mBinding.gstIrCode;
        mGCGST = mBinding.gstCgst;
        mGSUGST = mBinding.gstSUGst;
        mGTGST = mBinding.gstTgst;
        mGPSNGSTIN = mBinding.gstPsngstin;
        Button tktInfoSubmit = mBinding.tktInfoSubmit;
        // Shows the extra's message in a snack bar anchored to the submit button.
        HelpingClass.showSnackBarMessage(tktInfoSubmit, this, mSSBookedExtra.getMessage());

        tktInfoSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title defaults to the surcharge ticket name and is replaced only in mode 1.
                // Mode 1 builds a print prompt from the available terminal, the source station
                // name and the print validity time, then adv_message, then an OCR line when
                // getOcrAvailabilty is 1. Modes 2 and 4 get the paperless text and any other mode
                // the activate text, each followed by a newline and adv_message. For example, mode
                // 4 keeps the default title and shows the paperless message, a line break, then
                // adv_message.
                String title = getString(R.string.superfast_surcharge_ticket);
                String bookedSMSText = getString(R.string.tkt_booked_alert_message);
                if (mSSBookedExtra.getBookingMode() == 1) {
                    title = getString(R.string.prnt_tkt_txt);
                    String ocrText = "";
                    if (mSSBookedExtra.getsSBookedResponse().getOcrAvailabilty() == 1)
                        ocrText = "\n" + getString(R.string.ocr_text);
                    bookedSMSText = getString(R.string.activation_promt, UtilFileKt.getAvailableTerminal(SSurchargeBookedActivity.this, ""), UtsApplication.getStationDbInstance(SSurchargeBookedActivity.this).getStationName(mSSBookedExtra.getsSBookedResponse().getSource()), mSSBookedExtra.getsSBookedResponse().getPrintValidityTime()) + "\n" + adv_message + ocrText;
                } else if (mSSBookedExtra.getBookingMode() == 2 || mSSBookedExtra.getBookingMode() == 4) {
                    bookedSMSText = getString(R.string.paperless_tkt_alert_message) + "\n" + adv_message;
                } else {
                    bookedSMSText = getString(R.string.jrny_book_activate_alert_message) + "\n" + adv_message;
                }

                // Bonus cash back text is prepended, so it always appears before the mode-specific
                // message.
                bookedSMSText = UtilFileKt.getBonusCashBack(SSurchargeBookedActivity.this, mSSBookedExtra.getsSBookedResponse().getBonusCreditAmount()) + bookedSMSText;

                // A shared ntesFlag of 2 adds a Live Station button beside OK; otherwise only OK
                // is offered. In both dialogs OK cancels the dialog and opens the rating dialog.
                if (UtsApplication.getSharedData(SSurchargeBookedActivity.this).getIntVar(R.string.ntesFlag) == 2) {
                    new CustomAlertDialog().createDialog(SSurchargeBookedActivity.this,
                            R.drawable.ok_uts,
                            title,
                            bookedSMSText,
                            getString(R.string.live_station),
                            null,
                            getString(R.string.ok_text),
                            (view, dialog) -> {
                                dialog.cancel();
                                // Opens the live station screen for the ticket's source and
                                // destination; the rating dialog is shown when it returns, through
                                // onRegisteredActivityResult, instead of here.
                                launcherRcLiveStation.launch(LiveStationActivity.newIntent(SSurchargeBookedActivity.this, mSSBookedExtra.getsSBookedResponse().getSource(), mSSBookedExtra.getsSBookedResponse().getDestination()));
                            }, null,
                            (view, dialog) -> {
                                dialog.cancel();
                                showRatingDialog(SSurchargeBookedActivity.this);
                            }, false, true);
                } else {
                    new CustomAlertDialog().createDialog(SSurchargeBookedActivity.this,
                            R.drawable.ok_uts,
                            title,
                            bookedSMSText,
                            null,
                            null,
                            getString(R.string.ok_text),
                            null,
                            null,
                            (v1, dialog) -> {
                                dialog.cancel();
                                showRatingDialog(SSurchargeBookedActivity.this);
                            },
                            false, true);
                }
            }
        });

        // The received cash goes through BigDecimal and the "#0.00" pattern with US symbols, so
        // 12.5 shows as "₹12.50/-" with a dot separator whatever the device locale.
        mBinding.tiFare.setText(String.format(Locale.US, "\u20b9%s/-", (new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US))).format(new BigDecimal(mSSBookedExtra.getsSBookedResponse().getCashReceived()))));
        mBinding.tiUtsno.setText(mSSBookedExtra.getsSBookedResponse().getUtsno());
        mBinding.tiSrcStn.setText(UtsApplication.getStationDbInstance(SSurchargeBookedActivity.this).getStationNameString(mSSBookedExtra.getsSBookedResponse().getSource(), UtsApplication.getStationDbInstance(SSurchargeBookedActivity.this).getTableName(mSSBookedExtra.getsSBookedResponse().getSource()), ""));
        // Only mode 1, the paper ticket, fills the booking id and print instructions and uses the
        // paper stamp. Every other mode instead shows the medical help heading and the paperless
        // stamp, and leaves tiBookId and tiJcoDetail untouched.
        if (mSSBookedExtra.getBookingMode() == 1) {
            mBinding.tiBookId.setText(String.format(Locale.US, "%s%s", getString(R.string.booking_id_text), mSSBookedExtra.getsSBookedResponse().getBookingID()));
            mBinding.tiTktType.setText(R.string.nw_paper_ticket);
            mBinding.tiJcoDetail.setText(getString(R.string.jrny_book_paper_tkt_print_message, UtilFileKt.getAvailableTerminal(SSurchargeBookedActivity.this, "")));
            mBinding.imvTicketTypeStamp.setImageResource(R.drawable.paper_stamp_uts);
        } else {
            mBinding.tvMedicalHelp.setVisibility(View.VISIBLE);
            HelpingClass.setHeadingStyle(SSurchargeBookedActivity.this, mBinding.tvMedicalHelp);
            mBinding.tiTktType.setText(R.string.nw_paperless_ticket);
            mBinding.imvTicketTypeStamp.setImageResource(R.drawable.paperless_stamp_uts);
        }
        // Adults and children are summed into one count, so 2 adults and 1 child show "3".
        mBinding.tiNoOfAdult.setText(String.valueOf(mSSBookedExtra.getsSBookedResponse().getAdult() + mSSBookedExtra.getsSBookedResponse().getChild()));
        // Shows the first ten characters of the transaction time; a shorter string throws here,
        // outside the try block below.
        mBinding.tiJco.setText(mSSBookedExtra.getsSBookedResponse().getTxnTime().substring(0, 10));
        adv_message = CustomAlertDialog.getMessageInSelectedLang(SSurchargeBookedActivity.this, mSSBookedExtra.getsSBookedResponse().getUserMessage());
        // Any exception in the GST block or the class lookup is logged through Timber and skips
        // the remaining steps. Views already changed keep their state, and since the container is
        // made visible first, an early failure leaves it visible.
        try {
            mBinding.gstLayoutIrcode.setVisibility(View.VISIBLE);

            // Each GST field follows the same rule: it is shown only if non-blank and containing a
            // colon, and the text after the first colon is bolded. For "Code:123", indexOf gives
            // 4, so bold runs from index 5 to the end, covering "123".
            String name1 = mSSBookedExtra.getsSBookedResponse().getGstSac();
            if (!name1.trim().isEmpty() && name1.contains(":")) {
                SpannableString spanString = new SpannableString(name1);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), name1.indexOf(":") + 1, spanString.length(), 0);
                mGServiceCode.setText(spanString);
            } else {
                mGServiceCode.setVisibility(View.GONE);
            }

            String name2 = mSSBookedExtra.getsSBookedResponse().getIrgstIN();
            if (!name2.trim().isEmpty() && name2.contains(":")) {
                SpannableString spanString = new SpannableString(name2);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), name2.indexOf(":") + 1, spanString.length(), 0);
                mGIRCode.setText(spanString);
            } else {
                mGIRCode.setVisibility(View.GONE);
            }

            String name3 = mSSBookedExtra.getsSBookedResponse().getGstBreak1();
            if (!name3.trim().isEmpty() && name3.contains(":")) {
                SpannableString spanString = new SpannableString(name3);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), name3.indexOf(":") + 1, spanString.length(), 0);
                mGCGST.setText(spanString);
            } else {
                mGCGST.setVisibility(View.GONE);
            }

            String name4 = mSSBookedExtra.getsSBookedResponse().getGstBreak2();
            if (!name4.trim().isEmpty() && name4.contains(":")) {
                SpannableString spanString = new SpannableString(name4);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), name4.indexOf(":") + 1, spanString.length(), 0);
                mGSUGST.setText(spanString);
            } else {
                mGSUGST.setVisibility(View.GONE);
            }

            String name5 = mSSBookedExtra.getsSBookedResponse().getServiceTax();
            if (!name5.trim().isEmpty() && name5.contains(":")) {
                name5 = mSSBookedExtra.getsSBookedResponse().getServiceTax();
                SpannableString spanString = new SpannableString(name5);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), name5.indexOf(":") + 1, spanString.length(), 0);
                mGTGST.setText(spanString);
            } else {
                mGTGST.setVisibility(View.GONE);
            }

            String name6 = mSSBookedExtra.getsSBookedResponse().getPsgnGstIn();
            if (!name6.trim().isEmpty() && name6.contains(":")) {
                SpannableString spanString = new SpannableString(name6);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), name6.indexOf(":") + 1, spanString.length(), 0);
                mGPSNGSTIN.setText(spanString);
            } else {
                mGPSNGSTIN.setVisibility(View.GONE);
            }

            // When GstBreak1 is set, GstBreak2 is blank and ServiceTax is set, the rows are
            // reused. Service tax moves into the mGSUGST row, which the blank GstBreak2 had
            // hidden, and a usable passenger GSTIN moves into the mGTGST row while its own row is
            // hidden. No colon is required here; if service tax has none, indexOf returns -1 and
            // the bold span starts at 0, bolding the whole text.
            if (!mSSBookedExtra.getsSBookedResponse().getGstBreak1().trim().isEmpty() && mSSBookedExtra.getsSBookedResponse().getGstBreak2().trim().isEmpty() && !mSSBookedExtra.getsSBookedResponse().getServiceTax().trim().isEmpty()) {
                name5 = mSSBookedExtra.getsSBookedResponse().getServiceTax();
                SpannableString spanString = new SpannableString(name5);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), name5.indexOf(":") + 1, spanString.length(), 0);
                mGSUGST.setVisibility(View.VISIBLE);
                mGSUGST.setText(spanString);

                name6 = mSSBookedExtra.getsSBookedResponse().getPsgnGstIn();
                if (!name6.trim().isEmpty() && name6.contains(":")) {
                    spanString = new SpannableString(name6);
                    spanString.setSpan(new StyleSpan(Typeface.BOLD), name6.indexOf(":") + 1, spanString.length(), 0);
                    mGTGST.setText(spanString);
                    mGTGST.setVisibility(View.VISIBLE);
                    mGPSNGSTIN.setVisibility(View.GONE);
                } else {
                    mGPSNGSTIN.setVisibility(View.GONE);
                    mGTGST.setVisibility(View.GONE);
                }
            }

            // The container is hidden only when all five of these fields are blank. ServiceTax is
            // not part of this test, so a service tax row is hidden along with the container when
            // everything else is empty.
            if (mSSBookedExtra.getsSBookedResponse().getGstSac().trim().isEmpty() && mSSBookedExtra.getsSBookedResponse().getIrgstIN().trim().isEmpty() && mSSBookedExtra.getsSBookedResponse().getGstBreak1().trim().isEmpty() && mSSBookedExtra.getsSBookedResponse().getGstBreak2().trim().isEmpty() && mSSBookedExtra.getsSBookedResponse().getPsgnGstIn().trim().isEmpty()) {
                mBinding.gstLayoutIrcode.setVisibility(View.GONE);
            }

            // The class code is resolved against the station table chosen for the source station,
            // the same table lookup used for the source name.
            DBSQLiteAssetHelper stationInstance = UtsApplication.getStationDbInstance(SSurchargeBookedActivity.this);
            String tableName = UtsApplication.getStationDbInstance(SSurchargeBookedActivity.this).getTableName(mSSBookedExtra.getsSBookedResponse().getSource());
            mBinding.tktClass.setText(stationInstance.getClassCode(mSSBookedExtra.getsSBookedResponse().getClassCode(), tableName));
        } catch (Exception e) {
            Timber.d("SSurchargeBookedActivity : " + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the scroll behaviour is applied again after
        // returning from the live station screen.
        HelpingClass.setSmoothScroll(mBinding.scrollView);
    }

    /**
     * Label and body text come from the pair returned by getFundamentalDuties; tapping the label
     * toggles the body and swaps the arrow icon. The shared fundamentalFlagParam sets the starting
     * state: 1 starts collapsed with a down arrow, 2 starts expanded with an up arrow, and any
     * other value hides both views, so the toggle cannot be reached.
     */
    private void setupFundamentalDuties() {
        mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setText(HelpingClass.getFundamentalDuties().first);
        mBinding.layoutFundamentalDuties.tvFundamentalDuties.setText(HelpingClass.getFundamentalDuties().second);
        // A one-element array lets the anonymous listener assign to it; each click re-reads the
        // body's current visibility before deciding which way to toggle.
        final int[] visibility = {mBinding.layoutFundamentalDuties.tvFundamentalDuties.getVisibility()};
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
        int flag = UtsApplication.getSharedData(SSurchargeBookedActivity.this).getIntVar(R.string.fundamentalFlagParam);
        if (flag == 1) {
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setVisibility(View.VISIBLE);
            mBinding.layoutFundamentalDuties.tvFundamentalDuties.setVisibility(View.GONE);
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_blue_24dp_uts, 0);
        } else if (flag == 2) {
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setVisibility(View.VISIBLE);
            mBinding.layoutFundamentalDuties.tvFundamentalDuties.setVisibility(View.VISIBLE);
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_blue_24dp_uts, 0);
        } else {
            mBinding.layoutFundamentalDuties.tvFundamentalDutiesLabel.setVisibility(View.GONE);
            mBinding.layoutFundamentalDuties.tvFundamentalDuties.setVisibility(View.GONE);
        }
    }

    /**
     * super is not called, so the back key leaves the booked ticket screen open.
     */
    @Override
    public void onBackPressed() {
        /*prevent finish*/
    }

    @Override
    public void onPermissionGranted() {

    }

    /**
     * Inflating replaces the stub in the hierarchy, so a second call finds no vsHeader and fails.
     * Selecting the text is what lets a marquee-ellipsized TextView scroll.
     */
    public void setHeader(String string) {
        ViewStub stub = findViewById(R.id.vsHeader);
        View inflated = stub.inflate();
        TextView headerText = inflated.findViewById(R.id.txtHeading);
        headerText.setTextSize(19.0F);
        headerText.setText(string);
        headerText.setSelected(true);
    }

    /**
     * Same single-use stub rule as setHeader, with the footer stub and a 15sp size.
     */
    public void setFooter(String string) {
        ViewStub stub = findViewById(R.id.vsFooter);
        View inflated = stub.inflate();
        TextView footerText = inflated.findViewById(R.id.txtFooter);
        footerText.setTextSize(15.0F);
        footerText.setText(string);
        footerText.setSelected(true);
    }

    /**
     * Returning from the live station screen leads to the rating dialog, the same end the OK
     * button reaches; a result for any other request code closes this activity.
     */
    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LIVE_STN) {
            showRatingDialog(SSurchargeBookedActivity.this);
        } else {
            finish();
        }
    }
}
