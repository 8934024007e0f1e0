package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import valretro.in.org.cris.com.valretro.Utils;
import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.gettersetters.BookingHistoryGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import java.util.Arrays;
import java.util.Locale;

/**
 * Screen that re-books a ticket from a booking-history entry. It builds a '#'-separated request
 * string and sends it, encrypted, as a fare enquiry.
 */
public class BookingHistoryActivity extends PermissionReqActivity implements InterFaceClass.LocationInterface, InterFaceClass.MenuItemListener,
        PermissionReqActivity.ServiceResponseListener, ActivityResultListener {

    /**
     * Compared against the paper, paperless and qr string resources. It must be non-null before a
     * non-platform booking, because equals is called on it.
     */
    private static String UTSTKTTYPE;
    private String GSTIN;
    private String GSTPassengerName;
    private BookingHistoryGS mBookingHistoryGS;

    private String sourceStationCode;
    private EditText mGSTIN;
    private EditText mGSTPassengerName;
    private String mConcessionCode;
    private String stringForFareCall;

    Tracker t;
    int wsflag = 0;
    StringBuilder sb = new StringBuilder();
    /**
     * Set to 1 when a paperless booking is waiting for the current location before its fare call.
     */
    private int isFilteringDone = 0;
    /**
     * Three states. In fareCall, null is treated the same as true; only false selects the wallet
     * fare request.
     */
    private Boolean isBookTicketClicked = null;


    private void book_ticket(BookingHistoryGS bookingHistoryGS) {

        if (GlobalClass.isConnected(getApplicationContext())) {
            // sb is a field reused across bookings, so it is cleared before the new request is
            // built.
            sb.setLength(0);

            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
            sb.append("#").append(UtsApplication.getSharedData(BookingHistoryActivity.this).getIMEI(0));
            sb.append("#").append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode)).append("#");
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID));
            sb.append("#");
            // The trimmed code is kept for later use, but the untrimmed value is what goes into
            // the request.
            sourceStationCode = bookingHistoryGS.getSrcCode().trim();
            sb.append(bookingHistoryGS.getSrcCode());
            sb.append("#").append(bookingHistoryGS.getDesCode());
            sb.append("#").append(bookingHistoryGS.getVia());
            sb.append("#").append(bookingHistoryGS.getRouteID());
            sb.append("#").append(bookingHistoryGS.getClassCode());
            sb.append("#").append(bookingHistoryGS.getTrainType()).append("#");
            sb.append(bookingHistoryGS.getTktType()).append("#");
            sb.append(Util.currentDate());

            wsflag = 1;

            // Platform tickets ("P") do not build the concession and GST fields below. They go
            // through a confirmation dialog and then a payment-mode choice.
            if (bookingHistoryGS.getTktType().trim().equals("P")) {

                sb.append("#").append(bookingHistoryGS.getAdult()).append("#").append(bookingHistoryGS.getChild()).append("#0#0");

                // On a rooted device only an event and a closing error dialog are produced; no
                // booking is made.
                if (isRooted()) {
                    t.send(new HitBuilders.EventBuilder().setCategory("UX").setAction(BookingHistoryActivity.this.getString(R.string.device_rooted_book_tkt))
                            .setLabel(BookingHistoryActivity.this.getString(R.string.submit_text)).build());

                    DialogBox dialog = new DialogBox(this, getString(R.string.alert_title), getString(R.string.rooted_device_alert_message), 'E');
                    dialog.setmFinishFlag(true);
                } else {
                    new CustomAlertDialog().createDialog(BookingHistoryActivity.this, R.drawable.ok_uts, getString(R.string.pft_tkt_text),
                            getString(R.string.going_to_book_pft, bookingHistoryGS.getSource().trim(), bookingHistoryGS.getAdult().trim()),
                            getString(R.string.cancel_text), null, getString(R.string.ok_text), new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dailog) {
                                    dailog.cancel();
                                }
                            }, null,
                            new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dailog1) {
                                    dailog1.cancel();

                                    // A result of zero or less means the available balance covers
                                    // the fare.
                                    int reqBalance = pass_fare.compareTo(availableBalance);
                                    if (GlobalClass.isConnected(BookingHistoryActivity.this.getApplicationContext())) {
                                        // The balance is enough, so the stored payment mode is
                                        // used as is.
                                        if (reqBalance <= 0) {
                                            bookPftAfterStatusCheck(UtsApplication.getSharedData(BookingHistoryActivity.this.getApplicationContext()).
                                                    getStringVar(R.string.paymentCode), bookingHistoryGS);
                                        } else if (UtsApplication.getSharedData(BookingHistoryActivity.this.getApplicationContext()).
                                                getStringVar(R.string.paymentCode).equals("RWALLET")) {
                                            Dialog dlg = new Dialog(BookingHistoryActivity.this);
                                            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dlg.setContentView(R.layout.wallet_dialog);
                                            TextView textView_lowBal = dlg.findViewById(R.id.textView_lowbal);
                                            textView_lowBal.setText(String.format(Locale.US, "%s%s/-",
                                                    getString(R.string.rwallet_balance_text), availableBalance));
                                            TextView textView_requiredBal = dlg.findViewById(R.id.textView_lowbal_fare);
                                            textView_requiredBal.setText(String.format(Locale.US, "%s%s/-", getString(R.string.fare_text),
                                                    pass_fare));
                                            Button othersButton = dlg.findViewById(R.id.btn_other_payments);
                                            othersButton.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View view) {
                                                    dlg.cancel();
                                                    bookPftAfterStatusCheck("OTHERS", bookingHistoryGS);
                                                }
                                            });
                                            Button rechargeRWalletBtn = dlg.findViewById(R.id.btn_rech_rwallet);
                                            rechargeRWalletBtn.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View view) {
                                                    if (GlobalClass.isConnected(BookingHistoryActivity.this)) {
                                                        Intent intentLoadRwallet = new Intent(BookingHistoryActivity.this,
                                                                WebViewCallsActivity.class);
                                                        // Flag 4 and the stored password are passed to the
                                                        // web view for the wallet recharge.
                                                        intentLoadRwallet.putExtra("flag", 4);
                                                        intentLoadRwallet.putExtra("pwd", getIntent().getStringExtra("pwd"));
                                                        launcherRcThree.launch(intentLoadRwallet);

                                                    } else
                                                        new DialogBox(BookingHistoryActivity.this, getString(R.string.no_internet_title_text),
                                                                getString(R.string.internet_connection_alert), 'P');
                                                    // The dialog closes whether or not the recharge was
                                                    // launched.
                                                    dlg.cancel();
                                                }
                                            });

                                            // Showing a dialog on a finishing activity throws a
                                            // BadTokenException, so it is skipped.
                                            if (!isFinishing()) {
                                                dlg.show();
                                            }
                                        } else {
                                            bookPftAfterStatusCheck(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.paymentCode), mBookingHistoryGS);
                                        }
                                    } else
                                        HelpingClass.showDialogDefault(getString(R.string.internet_connection_alert),
                                                getString(R.string.book_tkt_text), getString(R.string.ok_text), "", 4, BookingHistoryActivity.this);
                                }
                            }, false, false);
                }
            } else {
                mConcessionCode = bookingHistoryGS.getConcessionCode();
                // A switch on a String throws NullPointerException for null, so the concession
                // code must be set. The four count slots differ per code: SRCTZN gives "#0#0#1#0",
                // SRCTZT gives "#1#0#0#0", SRCTZW gives "#0#0#0#1". Any other code gives
                // adult#child#0#0.
                switch (mConcessionCode) {
                    case "SRCTZN":
                        sb.append("#0#0");
                        sb.append("#1#0");
                        break;
                    case "SRCTZT":
                        sb.append("#1#0");
                        sb.append("#0#0");
                        break;
                    case "SRCTZW":
                        sb.append("#0#0");
                        sb.append("#0#1");
                        break;
                    default:
                        sb.append("#").append(bookingHistoryGS.getAdult()).append("#")
                                .append(bookingHistoryGS.getChild()).append("#0#0");
                        break;
                }
                // Ticket mode digit: paperless 2, paper 1 (or 3 when booking mode is 3), qr 4. If
                // none matches, the field stays empty between separators.
                sb.append("#");
               if (UTSTKTTYPE.equals(getString(R.string.paperless)))
                    sb.append("2");
                if (UTSTKTTYPE.equals(getString(R.string.paper))) {
                   if (UtsApplication.getSharedData(BookingHistoryActivity.this).getBookingMode() == 3)
                        sb.append("3");
                    else sb.append("1");
                }
                if (UTSTKTTYPE.equals(getString(R.string.qr)))
                    sb.append("4");

                sb.append("#").append(UtsApplication.getSharedData(getApplicationContext()).getStringVar
                        (R.string.paymentCode));

                // Runs before the GST fields are appended below.
                initializeGSTIN();

                // The GST dialog appears only when the GST journey flag is 1 and the class code
                // contains "FC".
                if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_gstJrnyFlag) == 1 && bookingHistoryGS.getClassCode().contains("FC")) {
                    Dialog dlg1 = new Dialog(BookingHistoryActivity.this);
                    dlg1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dlg1.setContentView(R.layout.dialog_gstin);
                    mGSTPassengerName = dlg1.findViewById(R.id.psn_cmp_name);
                    mGSTPassengerName.setText(UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.userName));
                    mGSTIN = dlg1.findViewById(R.id.gstin_value);
                    Button gstInskip = dlg1.findViewById(R.id.btn_skip);
                    Button gstInsubmit = dlg1.findViewById(R.id.btn_submit);

                    gstInsubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Empty inputs leave the earlier GSTPassengerName and GSTIN values
                            // unchanged.
                            if (!mGSTPassengerName.getText().toString().isEmpty())
                                GSTPassengerName = mGSTPassengerName.getText().toString();
                            if (!mGSTIN.getText().toString().isEmpty())
                                GSTIN = mGSTIN.getText().toString();

                            dlg1.cancel();
                            wsflag = 1;

                            sb.append("#").append(GSTPassengerName).append("#").append(GSTIN);
                            if (UTSTKTTYPE.equals(getString(R.string.paperless))) {
                                stringForFareCall = sb.toString();
                                isFilteringDone = 1;
                                // For paperless tickets the request is stored in stringForFareCall
                                // and the fare call waits for the location.
                                workForGettingCurrentLocation();
                            } else
                                fareCall(sb.toString());


                        }
                    });


                    // Skip only closes the dialog; no fare call is made.
                    gstInskip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dlg1.cancel();

                        }
                    });
                    if (!isFinishing())
                        dlg1.show();


                } else {
                    // Same ending as the GST submit path, using whatever GST values are already
                    // held.
                    wsflag = 1;

                    sb.append("#").append(GSTPassengerName).append("#").append(GSTIN);
                    if (UTSTKTTYPE.equals(getString(R.string.paperless))) {
                        stringForFareCall = sb.toString();
                        isFilteringDone = 1;
                        workForGettingCurrentLocation();
                    } else
                        fareCall(sb.toString());
                }

            }
        } else new DialogBox(this, getString(R.string.tkt_booking_text), getString(R.string.internet_connection_alert), 'E');
    }



    /**
     * Sends the fare enquiry. The parameter is the '#'-separated request built by the caller.
     */
    private void fareCall(String locationDetails) {

        if (isBookTicketClicked == null || isBookTicketClicked) {

            // Both stored values default to "0". A non-numeric stored value makes the parse throw
            // NumberFormatException.
            int uPassFlag = Integer.parseInt(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.uPassFlag, "0"));
            long uPassCertNumber = Long.parseLong(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.uPassCertNumber,
                    "0"));

            // With the U-pass flag set but no certificate number, normal booking is launched
            // instead of a fare enquiry.
            if (uPassFlag == 1 && uPassCertNumber == 0)
                launchNormalBooking1();
            else {

                // This local sb shadows the field, so the caller's builder is not extended.
                StringBuilder sb = new StringBuilder(locationDetails);

                sb.append("#").append(UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.registrationID));
                sb.append("#").append(UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.station_zone,
                        UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.defZone)));


                // mConcessionCode is set only on the non-platform path of book_ticket and must be
                // non-null here. The senior-citizen codes use the concession fare endpoint.
                if (mConcessionCode.equals("SRCTZW") || mConcessionCode.equals("SRCTZN") || mConcessionCode.equals("SRCTZT")) {

                    sb.append("#").append(mConcessionCode).append("#0#0");
                    String[] params = new String[1];

                    // Order after the concession fields: certificate number, then migration flag
                    // (default "-1"). The whole string is encrypted with the stored key.
                    locationDetails = sb.toString() + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar
                            (R.string.uPassCertNumber, "0");
                    locationDetails = Encryption.urlEncrypt(locationDetails + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar
                            (R.string.rwalletMigrationFlag, "-1"), UtsApplication.getSharedData(getApplicationContext()).getStringVar
                            (R.string.global_e_key));

                    Utils utils = new Utils();
                    params[0] = utils.getValueFromKey("URL", getString(R.string.appType)) + utils.getValueFromKey("enquiryFareConcession",
                            getString(R.string.appType)) + locationDetails;

                    executeTask(params);

                } else {

                    String[] params = new String[1];

                    // Same tail as the concession request, without the concession fields, sent to
                    // the GST fare endpoint.
                    locationDetails = Encryption.urlEncrypt(sb + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar
                            (R.string.uPassCertNumber, "0") + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar
                            (R.string.rwalletMigrationFlag, "-1"), UtsApplication.getSharedData(getApplicationContext()).getStringVar
                            (R.string.global_e_key));

                    Utils utils = new Utils();

                    params[0] = utils.getValueFromKey("URL", getString(R.string.appType)) + utils.getValueFromKey("enq_gst_fare",
                            getString(R.string.appType)) + locationDetails;
                    executeTask(params);
                }
            }
        } else {

            // Wallet fare request, built from mBookingHistoryGS rather than from the caller's
            // string.
            StringBuilder sb = new StringBuilder("");

            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number)).append("#").
                    append(UtsApplication.getSharedData(BookingHistoryActivity.this).getIMEI(0)).append("#");
            sb.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode)).append("#").
                    append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)).append("#");

            // Unlike book_ticket, paper is always 1 here, and any type other than paper or
            // paperless is sent as 4.
            if (UTSTKTTYPE.equals(getString(R.string.paper)))
                sb.append("1");
            else if (UTSTKTTYPE.equals(getString(R.string.paperless)))
                sb.append("2");
            else sb.append("4");

            // The payment mode is fixed to RWALLET in this request.
            sb.append("#RWALLET#").append(mBookingHistoryGS.getClassCode()).append("#");

            String[] availableTktTypes = {"J", "R"};

            // Types "J" and "R" use the entry's journey date, read as dd/MM/yyyy. Other types use
            // today, read as MM-dd-yyyy. Both are sent as MM/dd/yyyy. The match uses equals, so
            // the type must be exactly "J" or "R".
            if (Arrays.asList(availableTktTypes).contains(mBookingHistoryGS.getTktType()))
                sb.append(Util.DateUtil.getFormattedDate(mBookingHistoryGS.getJrnyDate(), 0,
                        "dd/MM/yyyy", "MM/dd/yyyy"));
            else
                sb.append(Util.DateUtil.getFormattedDate(Util.currentDate(), 0,
                        "MM-dd-yyyy", "MM/dd/yyyy"));

            // Adult and child are parsed and summed; for example "2" and "1" send 3. Non-numeric
            // counts throw NumberFormatException. The "# " after the destination sends a
            // single-space field.
            sb.append("#").append(Integer.parseInt(mBookingHistoryGS.getAdult()) + Integer.parseInt(mBookingHistoryGS.getChild()))
                    .append("#").append(mBookingHistoryGS.getUtsno()).append("#D").append("#")
                    .append(mBookingHistoryGS.getSrcCode()).append("#")
                    .append(mBookingHistoryGS.getDesCode()).append("# ").append("#").
                    append(UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar
                            (R.string.registrationID)).append("#").
                    append(UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.station_zone,
                            UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.defZone))).append("#").
                    append(UtsApplication.getSharedData(getApplicationContext()).getStringVar
                            (R.string.rwalletMigrationFlag, "-1"));

            // wsflag is 8 for this request, distinct from the 1 used by the fare enquiries in
            // book_ticket.
            wsflag = 8;
            locationDetails = Encryption.urlEncrypt(sb.toString(), UtsApplication.getSharedData(getApplicationContext()).getStringVar
                    (R.string.global_e_key));

            Utils utils = new Utils();

            String[] data = new String[1];
            data[0] = utils.getValueFromKey("URL", getString(R.string.appType)) + utils.getValueFromKey("sf_ticket_fare",
                    getString(R.string.appType)) + locationDetails;
            executeTask(data);
        }

    }


}
