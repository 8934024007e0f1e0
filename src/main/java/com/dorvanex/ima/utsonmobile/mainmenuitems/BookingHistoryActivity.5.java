package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import valretro.in.org.cris.com.valretro.Utils;
import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.gettersetters.BookingHistoryGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.AllowedSSTickets;
import com.dorvanex.ima.utsonmobile.token.TokenCall;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BookingHistoryActivity extends PermissionReqActivity implements InterFaceClass.LocationInterface,
        InterFaceClass.MenuItemListener,
        PermissionReqActivity.ServiceResponseListener,
        ActivityResultListener {

    private BookingHistoryGS mBookingHistoryGS;
    private BookingHistoryAdapter mBookingHistoryAdapter;
    private View mProgressBarLayoutView;
    private boolean fromTicketOptions=false;
    private static String UTSTKTTYPE;
    private ActivityResultLauncher<Intent> launcherRcFour;
    private BigDecimal pass_fare;
    /**
     * Pairs each decrypted booking with its transaction time in epoch millis, so the list can be
     * ordered by time before display.
     */
    static class BookingData implements Comparable<BookingData> {
        long getBookingTime() {
            return bookingTime;
        }

        long bookingTime;
        JSONObject bookingDetails;

        // Newest bookings first
        @Override
        public int compareTo(BookingData bookingData) {
            long milisTime = bookingData.getBookingTime();

            // Returns the gap in whole minutes from this booking to the other one. A later other
            // booking gives a positive value, so newer bookings sort first. For example, this at
            // 10:00 and the other at 10:05 gives 5. Bookings less than a minute apart compare as
            // equal.
            return (int) TimeUnit.MILLISECONDS.toMinutes(milisTime - this.bookingTime);
        }
    }

    private void onSuccessDialogConfirmed(View view, Dialog dialog) {
        dialog.cancel();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("returnValue", 1);
        setResult(RESULT_FIRST_USER, returnIntent);
        finish();
    }


    private void onSuccessDialogDismissed(View view, Dialog dialog) {
        dialog.cancel();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("returnValue", 1);
        setResult(RESULT_FIRST_USER, returnIntent);
        finish();
    }

    ArrayList<BookingHistoryGS> fillts = new ArrayList<>();
    private int isFilteringDone = 0;
    private List<AllowedSSTickets> getQREligibleTickets(List<AllowedSSTickets> tickets, String stnNameCodeQR) {
        List<AllowedSSTickets> eligibleQRTickets = new ArrayList<>();
        for (AllowedSSTickets ticket : tickets) {
            // This is a substring match. A ticket qualifies when its trimmed source code appears
            // anywhere within the trimmed QR station text.
            if (stnNameCodeQR.trim().contains(ticket.getSource().trim())) {
                eligibleQRTickets.add(ticket);
            }
        }
        return eligibleQRTickets;
    }
    void doOnBookingHistoryResponse(String response) {
        try {
            ArrayList<BookingData> bookings = new ArrayList<BookingData>();

            JSONArray res = new JSONArray(response);
            for (int j = 0; j < res.length(); j++){
                JSONObject responseJson = res.getJSONObject(j);
                String respMessageStr = responseJson.getString("respMessage");
                int respCode = responseJson.getInt("respCode");
                // Only entries with respCode 0 and a "success" message are shown. Any other entry
                // raises an error dialog with the finish flag set, while the loop goes on with the
                // remaining entries.
                if (respCode == 0 && respMessageStr.equalsIgnoreCase("success")) {


                    // The "encrypted" value must hold a '#' with at least five characters after
                    // it. The key is the first five characters plus the five that follow '#'. For
                    // a layout of 5 key chars, payload, '#', 5 key chars, the key is those ten
                    // chars joined in that order.
                    String encR = responseJson.getString("encrypted").substring(0, 5)
                            + responseJson.getString("encrypted").substring(responseJson.getString("encrypted").indexOf("#") + 1, responseJson.getString("encrypted").indexOf("#") + 6);
                    // The ciphertext is everything between the first five characters and the '#'.
                    // It is decrypted together with the stored mobile number and the key built
                    // above.
                    String HashKey = Decryption.WSDecrypt(responseJson.getString("encrypted").substring(5, responseJson.getString("encrypted").indexOf("#")),
                            UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), encR);
                    JSONObject decryptedjsonObject = new JSONObject(HashKey);


                    BookingData bookingData = new BookingData();
                    try {
                        // Locale.US keeps English month names parseable whatever the device
                        // language is.
                        SimpleDateFormat iFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.US);

                        Date d = iFormat.parse(decryptedjsonObject.getString("txnTime"));
                        bookingData.bookingTime = d.getTime();
                        bookingData.bookingDetails = decryptedjsonObject;
                        bookings.add(bookingData);


                    } catch (Exception e) {
                        Timber.d( "BookingHistoryActivity : " + e.getMessage());
                        bookingData.bookingTime = System.currentTimeMillis();
                        bookingData.bookingDetails = decryptedjsonObject;
                        bookings.add(bookingData);
                    }
                } else {
                    new DialogBox(BookingHistoryActivity.this, getString(R.string.alert_title),
                            respMessageStr, 'E').setmFinishFlag(true);
                }
            }

            // Sorting happens on the raw entries before they are mapped, so fillts and the adapter
            // get newest-first order.
            Collections.sort(bookings);

            // The list is rebuilt on every response, so a repeated call does not append
            // duplicates.
            if(!fillts.isEmpty())
                fillts.clear();

            for (BookingData bd : bookings) {
                BookingHistoryGS journey = new Gson().fromJson(bd.bookingDetails.toString(), BookingHistoryGS.class);
                // cashReceived must be a numeric string, or the BigDecimal constructor throws.
                // pass_fare is overwritten on every pass, so it ends with the last, oldest,
                // journey's value.
                pass_fare = new BigDecimal(journey.getCashReceived());
                // Stored station codes are replaced with display names from the local station
                // database.
                journey.setSource(UtsApplication.getStationDbInstance(getApplicationContext()).getStationName(journey.getSrcCode()));
                journey.setDestination(UtsApplication.getStationDbInstance(getApplicationContext()).getStationName(journey.getDesCode()));
                fillts.add(journey);
            }
            mBookingHistoryAdapter.setArrayList(fillts);



        } catch (JSONException e) {
            new DialogBox(BookingHistoryActivity.this, getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }
    }

    @Override
    public void onFailureResponse(int responseCode, String errorMessage) {

        mProgressBarLayoutView.setVisibility(View.GONE);
        /*
        progressbar dismiss code
         */
        dismissDialog();
        // 401 means the session has expired. Confirming the alert sends the user back to the main
        // menu instead of only closing this screen.
        if (responseCode == 401) {
            CustomAlertDialog tokenAlert = new CustomAlertDialog();
            tokenAlert.createDialog(BookingHistoryActivity.this, R.drawable.error_uts, getString(R.string.alert_title),
                    getString(R.string.session_expired_alert),
                    null, null, getString(R.string.ok_text), null, null,
                    new CustomAlertDialog.OnClickListener() {


                        @Override
                        public void onClick(View v, Dialog dialog) {
                            dialog.cancel();
                            HelpingClass.startMainMenuOnSessionExpire(BookingHistoryActivity.this);
                        }
                    }, false, false
            );
        }
        else {
            // Any 5xx code shows a server error with the code mapped by TokenCall. Every other
            // code gets the generic connection message.
            if (responseCode / 100 == 5){
                new DialogBox(BookingHistoryActivity.this, getString(R.string.alert_title),
                        getString(R.string.server_error)+" ("+TokenCall.getErrorCode(responseCode) +")", 'E').setmFinishFlag(true);
            }
            else {
                new DialogBox(BookingHistoryActivity.this, getString(R.string.alert_title),
                        getString(R.string.err_in_conn_pls_try_later_text), 'E').setmFinishFlag(true);
            }
        }
    }

    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 5){
            // On cancel, the caller always gets RESULT_FIRST_USER with returnValue 1. Any server
            // message is shown first, and the screen finishes only after it is acknowledged.
            if (resultCode == RESULT_CANCELED){

                // if some message from server
                if (data != null && data.hasExtra("respMessage")) {

                    CustomAlertDialog customAlertDialog = new CustomAlertDialog();

                    customAlertDialog.createDialog(BookingHistoryActivity.this, R.drawable.error_uts,
                            getString(R.string.book_tkt_text), data.getStringExtra("respMessage"), null, null,
                            getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View v, Dialog dialog) {
                                    dialog.cancel();
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("returnValue", 1);
                                    setResult(RESULT_FIRST_USER, returnIntent);
                                    finish();
                                }
                            }, false, false
                    );
                }
                else {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("returnValue", 1);
                    setResult(RESULT_FIRST_USER, returnIntent);
                    finish();
                }
            }
            if(resultCode == RESULT_OK){
                bookPlatformTicket(data);
            }
        }


        else if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                fromTicketOptions=true;
                // book_mode 0 is paperless and goes through the location lookup. 1 is paper and
                // goes straight to the fare call.
                if(data!=null && data.getIntExtra("book_mode",3)==0){
                    UTSTKTTYPE = getString(R.string.paperless);
                    isFilteringDone = 2;
                    workForGettingCurrentLocation();
                }else if(data!=null && data.getIntExtra("book_mode",3)==1){
                    UTSTKTTYPE = getString(R.string.paper);
                    if(UtsApplication.getSharedData(this).getBookingMode()==3){
                        callPfFareAllService(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.paymentCode));
                    }else {
                        callPfFareAllService(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.paymentCode));
                    }
                }
            }
        }
        else if (requestCode == 6) {
            if (resultCode == RESULT_OK) {
                fromTicketOptions  = true;
                if(data.getIntExtra("book_mode",3)==0){
                    UTSTKTTYPE = getString(R.string.paperless);
                }else if(data.getIntExtra("book_mode",3)==1){
                    UTSTKTTYPE = getString(R.string.paper);
                }
                book_ticket(mBookingHistoryGS);
            }
        }
        else if (requestCode == 3){
            finish();
        }
        else if (requestCode == 0){
            finish();
        }

    }
    /**
     * The source station's zone is saved first because the enquiry request below reads
     * station_zone, falling back to defZone.
     */
    private void onBookTicketClicked(BookingHistoryGS mBookingHistoryGS, boolean isBookTicketClicked) {
        UtsApplication.getSharedData(BookingHistoryActivity.this).saveVariable(R.string.station_zone, UtsApplication.getStationDbInstance(this).getZone(mBookingHistoryGS.getSrcCode().trim(), null));
        // Which rebooking path runs depends only on the ticket type letter. Types not listed fall
        // to default and do nothing.
        switch (mBookingHistoryGS.getTktType()) {
            case "P":
                int QRAllowFlag = UtsApplication.getStationDbInstance(this).wifiQRAvailabilityFlag(mBookingHistoryGS.getSrcCode().trim(),false);
                boolean paperAvailable = UtsApplication.getStationDbInstance(this).paperPlatformCheck(mBookingHistoryGS.getSrcCode().trim());
                boolean paperLessAvailable = UtsApplication.getStationDbInstance(this).paperlessPlatformCheck(mBookingHistoryGS.getSrcCode().trim());
                // Only flag values 1 and 3 count as Wi-Fi QR being available at the source
                // station.
                boolean isWifiQRAvailable = (QRAllowFlag == 1 || QRAllowFlag == 3);
                // When both media are allowed, the user chooses in BookingOptionsActivity.
                // TKT_FLAG 7 also offers the QR option, while 3 does not. When only one medium is
                // allowed, the booking mode is set and booking proceeds directly.
                if(paperAvailable && paperLessAvailable && isWifiQRAvailable){
                    Intent switch_intent = new Intent(BookingHistoryActivity.this, BookingOptionsActivity.class);
                    switch_intent.putExtra("TKT_FLAG",7);
                    launcherRcFour.launch(switch_intent);
                } else if (paperAvailable && paperLessAvailable) {
                    Intent switch_intent = new Intent(getApplicationContext(), BookingOptionsActivity.class);
                    switch_intent.putExtra("TKT_FLAG",3);
                    launcherRcFour.launch(switch_intent);
                }
                else if(paperLessAvailable){
                    // Booking mode 2 is paperless and 1 is paper, the same mapping used for
                    // bookingType below.
                    UtsApplication.getSharedData(getApplicationContext()).setBookingMode(2);
                    UTSTKTTYPE = getString(R.string.paperless);
                    isFilteringDone = 2;
                    workForGettingCurrentLocation();
                }else if(paperAvailable){
                    UtsApplication.getSharedData(getApplicationContext()).setBookingMode(1);
                    UTSTKTTYPE = getString(R.string.paper);
                    callPfFareAllService(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.paymentCode));
                }else
                {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                    customAlertDialog.createDialog(this, R.drawable.ok_uts, getString(R.string.rebook_not_allowed_text), getString(R.string.rebooking_not_allowed_alert_text),
                            null, null, getString(R.string.ok_text), null, null,
                            new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View v, Dialog dialog) {
                                    dialog.cancel();
                                }
                            }, false, false
                    );
                }
                break;
            case "H":
            case "J":
            case "Y":
            case "Q":
            case "M":
            case "R":
                // The book button goes straight to doOnClick. Any other trigger first runs a
                // server enquiry, and doOnClick runs only if that enquiry succeeds.
                if(isBookTicketClicked) {
                    doOnClick(mBookingHistoryGS);
                }else {
                    // bookingType "0" maps to mode 1, and any other value maps to mode 2.
                    int bookingMode = mBookingHistoryGS.getBookingType().trim().equals("0") ? 1 : 2;
                    UtsApplication.getSharedData(getApplicationContext()).setBookingMode(bookingMode);
                    // The fields are '#'-separated in a fixed order: mobile, IMEI, app code,
                    // session ID, source, zone, destination, route, -1, -1, 'P', -1, booking mode.
                    // Because the left operand is already a String, each -1 is appended as the
                    // text "-1".
                    String enq_req_str = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + '#'
                            + UtsApplication.getSharedData(getApplicationContext()).getIMEI(0) + '#'
                            + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + '#'
                            + UtsApplication.getSharedData(BookingHistoryActivity.this).getIntVar(R.string.sessionID) + '#'
                            + mBookingHistoryGS.getSrcCode() + '#' + UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.station_zone,
                            UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.defZone)) + '#' + mBookingHistoryGS.getDesCode() + '#'
                            + mBookingHistoryGS.getRouteID() + '#' + -1 + '#' + -1 + '#' + 'P' + '#' + -1 + '#' + bookingMode;
                    // The request is encrypted with the stored key before it is appended to the
                    // enquiry URL.
                    enq_req_str = Encryption.urlEncrypt(enq_req_str, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

                    new HelpingClass.HttpAsyncTask(this, 3, "",  "",
                            (response, errorCode, recordID) -> {
                                onBookingStatusResponse(mBookingHistoryGS, response, errorCode, recordID);
                            }).execute(new Utils().getValueFromKey("URL", getString(R.string.appType)) +
                            new Utils().getValueFromKey("enquiryParameters", getString(R.string.appType)) + enq_req_str);
                }
                break;
            // These types only show an alert. The finish flag is false, so the history stays open.
            case "W":
            case "F":
                new DialogBox(BookingHistoryActivity.this, getString(R.string.alert_title),
                        getString(R.string.rebook_st_tkt_alert_text), 'E').setmFinishFlag(false);
                break;
            case "A":
                new DialogBox(BookingHistoryActivity.this, getString(R.string.alert_title),
                        getString(R.string.rebook_advance_tkt_alert_text), 'E').setmFinishFlag(false);
                break;
            default:
                break;
        }
    }

    private void onBookingStatusResponse(BookingHistoryGS mBookingHistoryGS, String response, int errorCode, String recordID){
        try {
            JSONObject res = new JSONObject(response);
            String respMessage = res.getString("respMessage");
            int respCode = res.getInt("respCode");
            // On success the allowed payment modes from the reply are stored on the application
            // before the booking flow continues. Any other reply shows the server message and,
            // once acknowledged, returns RESULT_FIRST_USER to the caller.
            if(respCode == 0 && respMessage.equalsIgnoreCase("success")){
                UtsApplication application = (UtsApplication) getApplication();
                application.setAllowPayModes(res.optString("allowPayModes"));
                doOnClick(mBookingHistoryGS);
            }else {
                CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                customAlertDialog.createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), respMessage,
                        null, null,
                        getString(R.string.ok_text), null, null,
                        new CustomAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(View view, Dialog dialog) {
                                dialog.cancel();
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("returnValue", 1);
                                setResult(RESULT_FIRST_USER, returnIntent);
                                finish();
                            }
                        }, false, false
                );
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

}
