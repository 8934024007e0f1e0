package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityBookingHistoryBinding;
import com.dorvanex.ima.utsonmobile.gettersetters.BookingHistoryGS;
import com.dorvanex.ima.utsonmobile.gettersetters.JourneyFare;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HashGenerator;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketActivity;
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ConnectedTrainsActivity;
import com.dorvanex.ima.utsonmobile.ntes.livestation.activity.LiveStationActivity;
import com.dorvanex.ima.utsonmobile.platformbooking.PftTicketBookedActivity;
import com.dorvanex.ima.utsonmobile.routes.model.AllowedTypeKt;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SSListAdapter;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeBookActivity;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.AllowedSSTickets;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSFareResponse;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;
import com.dorvanex.uts.database.DBSQLiteOpenHelper;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.generalclasses.UtilFileKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookingHistoryActivity extends PermissionReqActivity implements InterFaceClass.LocationInterface,InterFaceClass.MenuItemListener, PermissionReqActivity.ServiceResponseListener, ActivityResultListener{

    private ActivityResultLauncher<Intent> launcherRcZero;
    String balance;
    private String GSTIN;
    private String GSTPassengerName;
    private BigDecimal pass_fare, availableBalance;
    private char mTicketType;
    private static String UTSTKTTYPE;
    private ActivityBookingHistoryBinding mBinding;
    private BookingHistoryGS mBookingHistoryGS;
    private String mStnNameCodeQR;
    private boolean isCalledByOldHistory;
    private View mProgressBarLayoutView;
    int wsflag = 0;
    private int ticketBookStatus = 0;
    private Boolean isBookTicketClicked = null;

    DBSQLiteOpenHelper db;

    public interface OnBookOrSuperFastClicked {
        void onItemClick(BookingHistoryGS p0, int p1, boolean p2);

        void onNextTrainsClicked(BookingHistoryGS p0);
    }

    @Override
    public void onSuccessResponse(String result) {
        dismissDialog();
        mProgressBarLayoutView.setVisibility(View.GONE);
        try {
            switch (wsflag) {
            // booking history list
            case 0:
                if (mTicketType == 'N') {
                    JSONArray jsonArray = new JSONArray(result);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String res_message = jsonObject.getString("respMessage");
                    int res_code = jsonObject.getInt("respCode");
                    if (res_code == 0 && res_message.equalsIgnoreCase("success")) {
                        if (!isCalledByOldHistory) {
                            AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                                @Override
                                public void run() {
                                    HelpingClass.saveBookingHistoryDetails(
                                            BookingHistoryActivity.this, result);
                                    HelpingClass.setBookingHistoryBackUpFlag(
                                            BookingHistoryActivity.this);
                                }
                            });
                        } else {
                            isCalledByOldHistory = false;
                        }
                        doOnBookingHistoryResponse(result);
                    } else {
                        HelpingClass.makeToast(BookingHistoryActivity.this,
                                res_message, Toast.LENGTH_LONG).show();
                    }
                }
                if (mTicketType == 'S') {
                    Type listType = new TypeToken<List<AllowedSSTickets>>() {
                    }.getType();
                    List<AllowedSSTickets> mAllowedSSTktList = new Gson().fromJson(result, listType);
                    String res_message = mAllowedSSTktList.get(0).getRespMessage();
                    int res_code = mAllowedSSTktList.get(0).getRespCode();
                    if (res_code == 0 && res_message.equalsIgnoreCase("success")) {
                        if (mStnNameCodeQR !=null) {
                            List<AllowedSSTickets> mQREligibleTicketList = getQREligibleTickets(mAllowedSSTktList, mStnNameCodeQR);
                            if (mQREligibleTicketList.isEmpty()) {
                                new DialogBox(this, getString(R.string.alert_title),
                                        getString(R.string.no_eligible_ticket_found_for_ss), 'E')
                                        .setmFinishFlag(true);
                            } else {
                                SSListAdapter mAdapter = new SSListAdapter(new OnBookOrSuperFastClicked() {
                                    @Override
                                    public void onItemClick(BookingHistoryGS gs, int pos, boolean isBookTktClicked) {
                                        mBookingHistoryGS = gs;
                                        isBookTicketClicked = isBookTktClicked;
                                        onBookTicketClicked(gs, isBookTktClicked);
                                    }

                                    @Override
                                    public void onNextTrainsClicked(BookingHistoryGS bookingHistoryGS) {
                                        if (bookingHistoryGS.getTktType().trim().equals("P")) {
                                            startActivity(LiveStationActivity.newIntent(
                                                    BookingHistoryActivity.this,
                                                    bookingHistoryGS.getSrcCode(),
                                                    bookingHistoryGS.getDesCode()));
                                        } else {
                                            startActivity(ConnectedTrainsActivity.newIntent(
                                                    BookingHistoryActivity.this,
                                                    bookingHistoryGS.getSrcCode(),
                                                    bookingHistoryGS.getDesCode(),
                                                    bookingHistoryGS.getVia()));
                                        }
                                    }
                                });
                                mBinding.BookingHistoryRoutes.setAdapter(mAdapter);
                                mAdapter.submitList(mQREligibleTicketList);
                            }
                        } else {
                            SSListAdapter mAdapter = new SSListAdapter(new OnBookOrSuperFastClicked() {
                                @Override
                                public void onItemClick(BookingHistoryGS gs, int pos, boolean isBookTktClicked) {
                                    mBookingHistoryGS = gs;
                                    isBookTicketClicked = isBookTktClicked;
                                    onBookTicketClicked(gs, isBookTktClicked);
                                }

                                @Override
                                public void onNextTrainsClicked(BookingHistoryGS bookingHistoryGS) {
                                    if (bookingHistoryGS.getTktType().trim().equals("P")) {
                                        startActivity(LiveStationActivity.newIntent(
                                                BookingHistoryActivity.this,
                                                bookingHistoryGS.getSrcCode(),
                                                bookingHistoryGS.getDesCode()));
                                    } else {
                                        startActivity(ConnectedTrainsActivity.newIntent(
                                                BookingHistoryActivity.this,
                                                bookingHistoryGS.getSrcCode(),
                                                bookingHistoryGS.getDesCode(),
                                                bookingHistoryGS.getVia()));
                                    }
                                }
                            });
                            mBinding.BookingHistoryRoutes.setAdapter(mAdapter);
                            mAdapter.submitList(mAllowedSSTktList);
                        }
                    } else {
                        new DialogBox(this, getString(R.string.alert_title), res_message, 'E')
                                .setmFinishFlag(true);
                    }
                }
                break;
            // journey ticket fare
            case 1:
                JSONObject jsonObject1 = new JSONObject(result);
                String res_message = jsonObject1.getString("respMessage");
                int res_code = jsonObject1.getInt("respCode");
                if (res_code == 0 && res_message.equalsIgnoreCase("success")) {
                    Intent booktkt = BookJrnyTicketActivity.newIntent(mBookingHistoryGS, this);

                    booktkt.putExtra("src", mBookingHistoryGS.getSrcCode());
                    booktkt.putExtra("dstn", mBookingHistoryGS.getDesCode());
                    booktkt.putExtra("srcname", mBookingHistoryGS.getSource());
                    booktkt.putExtra("dstnname", mBookingHistoryGS.getDestination());
                    booktkt.putExtra("via", mBookingHistoryGS.getVia());
                    booktkt.putExtra("routeid", mBookingHistoryGS.getRouteID());
                    booktkt.putExtra("class", mBookingHistoryGS.getClassCode());
                    booktkt.putExtra("traintype", mBookingHistoryGS.getTrainType());
                    booktkt.putExtra("tkttype", mBookingHistoryGS.getTktType());

                    String adult = mBookingHistoryGS.getAdult();
                    booktkt.putExtra("adult", adult);

                    booktkt.putExtra("child", mBookingHistoryGS.getChild());
                    String p_fare = jsonObject1.getString("fare");
                    booktkt.putExtra("fare", p_fare);
                    JourneyFare journeyFare = new Gson().fromJson(result, JourneyFare.class);
                    booktkt.putExtra(BookJrnyTicketActivity.EXTRA_JOURNEY_FARE, (Parcelable) journeyFare);

                    String gpsDistance = jsonObject1.getString("gpsDistanceThreshold");
                    booktkt.putExtra("gpsDistanceThreshold", gpsDistance);

                    String confirm_msg = jsonObject1.getString("confirmMsg");
                    booktkt.putExtra("confirmMsg", confirm_msg);

                    String jrnyCommString = jsonObject1.getString("jrnyCommString");
                    booktkt.putExtra("jrnyCommString", jrnyCommString);

                    StringBuilder seniorCitizenMenWomen = new StringBuilder();
                    switch (mBookingHistoryGS.getConcessionCode()) {
                    case "SRCTZN":
                        booktkt.putExtra(BookJrnyTicketActivity.CONCESSION_CODE, "SRCTZN");
                        booktkt.putExtra("IS_SENIOR_CITIZEN_BOOKING", true);
                        booktkt.putExtra("SENIOR_CITIZEN_MEN_WOMEN", seniorCitizenMenWomen.append("#").append(adult).append("#").append(0).append("#").toString());
                        break;
                    case "SRCTZW":
                        booktkt.putExtra(BookJrnyTicketActivity.CONCESSION_CODE, "SRCTZW");
                        booktkt.putExtra("IS_SENIOR_CITIZEN_BOOKING", true);
                        booktkt.putExtra("SENIOR_CITIZEN_MEN_WOMEN", seniorCitizenMenWomen.append("#").append(0).append("#").append(adult).append("#").toString());
                        break;
                    case "SRCTZT":
                        booktkt.putExtra(BookJrnyTicketActivity.CONCESSION_CODE, "SRCTZT");
                        booktkt.putExtra("IS_SENIOR_CITIZEN_BOOKING", true);
                        booktkt.putExtra("SENIOR_CITIZEN_MEN_WOMEN", "#0#0#");
                        break;
                    }
                    balance = jsonObject1.getString("currentBalance");
                    booktkt.putExtra("balance", balance);
                    booktkt.putExtra("UTSTKTTYPE", UTSTKTTYPE);

                    Util.savePaperLimitValues(this, jsonObject1);
                    UtilFileKt.saveRWalletParameters(this, jsonObject1);

                    booktkt.putExtra(getString(R.string.gst_psn_name), GSTPassengerName);
                    booktkt.putExtra(getString(R.string.gstinNumber), GSTIN);

                    booktkt.putExtra(BookJrnyTicketActivity.TKT_BOOK_STATUS_KEY, jsonObject1.getInt("ticketBookStatus"));

                    if (UtsApplication.getSharedData(getApplicationContext()).
                            getStringVar(R.string.paymentCode).equals("RWALLET")) {
                        double balance_dbl = Double.parseDouble(balance);
                        double ticketFare = Double.parseDouble(mBookingHistoryGS.getCashReceived());
                        if (ticketFare > balance_dbl) {
                            final Dialog dialog = new Dialog(this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.wallet_dialog);
                            try {
                                String rwallet_balance_text_dialogVar = getString(R.string.rwallet_balance_text);
                                BigDecimal balanceBigDecimal = new BigDecimal(balance);
                                TextView textView = dialog.findViewById(R.id.textView_lowbal);
                                textView.setText(String.format(Locale.US, "%s%s/-", rwallet_balance_text_dialogVar, balanceBigDecimal));

                                String fare_text_dialogVar = getString(R.string.fare_text);
                                BigDecimal fareBigDecimal = new BigDecimal(mBookingHistoryGS.getCashReceived());
                                TextView textView_fare = dialog.findViewById(R.id.textView_lowbal_fare);
                                textView_fare.setText(String.format(Locale.US, "%s%s/-", fare_text_dialogVar, fareBigDecimal));
                            } catch (Exception e) {
                                finish();
                            }

                            Button btn_other_payment = dialog.findViewById(R.id.btn_other_payments);
                            btn_other_payment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    booktkt.putExtra("paytype", "OTHERS");
                                    dialog.cancel();
                                    launcherRcZero.launch(booktkt);
                                }
                            });

                            Button btn_rech_rwallet = dialog.findViewById(R.id.btn_rech_rwallet);
                            btn_rech_rwallet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(GlobalClass.isConnected(BookingHistoryActivity.this)) {
                                        Intent intent2 = new Intent(BookingHistoryActivity.this, WebViewCallsActivity.class);
                                        intent2.putExtra("flag", 4);
                                        intent2.putExtra("pwd", getIntent().getStringExtra("pwd"));
                                        launcherRcThree.launch(intent2);
                                    } else {
                                        new DialogBox(BookingHistoryActivity.this, getString(R.string.no_internet_title_text),
                                                getString(R.string.internet_connection_alert), 'P');
                                    }
                                    dialog.cancel();
                                }
                            });
                            if (!isFinishing())
                                dialog.show();
                        } else {
                            booktkt.putExtra("paytype",
                                    UtsApplication.getSharedData(getApplicationContext()).
                                            getStringVar(R.string.paymentCode));
                            launcherRcZero.launch(booktkt);
                        }
                    } else {
                        booktkt.putExtra("paytype",
                                UtsApplication.getSharedData(getApplicationContext()).
                                        getStringVar(R.string.paymentCode));
                        launcherRcZero.launch(booktkt);
                    }
                } else {
                    new DialogBox(this, getString(R.string.alert_title), res_message, 'E')
                            .setmFinishFlag(true);
                }
                break;
            // allowed ticket types check before booking
            case 7:
                JSONObject jsonObject17 = new JSONObject(result);
                res_message = jsonObject17.getString("respMessage");
                res_code = jsonObject17.getInt("respCode");
                if (res_code == 0 && res_message.equalsIgnoreCase("success")) {
                    int availableTerminal = jsonObject17.getInt("availableTerminal");
                    ((UtsApplication) getApplication()).setAvailableTerminal(availableTerminal);
                    ((UtsApplication) getApplication()).setAllowPayModes(jsonObject17.optString("allowPayModes"));

                    int upassFlag = jsonObject17.getInt("upassFlag");
                    UtsApplication.getSharedData(this).saveVariable(R.string.uPassFlag,
                            String.valueOf(upassFlag));
                    Util.saveTicketDefaultInputs(jsonObject17.getJSONArray("defaultTktValues"),
                            this);

                    List mAllowedTypeList = AllowedTypeKt.getAllowedTypes(
                            jsonObject17.optJSONArray("allowedTypes"));
                    if (mAllowedTypeList.size() == 0) {
                        new CustomAlertDialog().createDialog(this, R.drawable.error_uts,
                                getString(R.string.alert_title),
                                getString(R.string.booking_not_allowed_alert),
                                null, null, getString(R.string.ok_text), null,
                                null, (view, dialog) -> {
                                    dialog.cancel();
                                    Intent intent = new Intent();
                                    intent.putExtra("returnValue", 1);
                                    setResult(RESULT_CANCELED, intent);
                                    finish();
                                }, false, true);
                    } else if (AllowedTypeKt.isBookingAllowed(mBookingHistoryGS.getClassCode(),
                            mBookingHistoryGS.getTrainType(), mBookingHistoryGS.getTktType(),
                            mAllowedTypeList)) {
                        doOnListItemClick(mBookingHistoryGS);
                    } else {
                        new CustomAlertDialog().createDialog(this, R.drawable.error_uts,
                                getString(R.string.alert_title),
                                getString(R.string.booking_not_allowed_alert),
                                null, null, getString(R.string.ok_text), null,
                                null, (view, dialog) -> {
                                    dialog.cancel();
                                    finish();
                                }, false, true);
                    }
                } else {
                    new CustomAlertDialog().createDialog(this, R.drawable.error_uts,
                            getString(R.string.alert_title), res_message,
                            null, null, getString(R.string.ok_text), null, null,
                            (view, dialog) -> {
                                dialog.cancel();
                                Intent intent = new Intent();
                                intent.putExtra("returnValue", 1);
                                setResult(RESULT_FIRST_USER, intent);
                                finish();
                            }, false, false);
                }
                break;
            // superfast surcharge fare
            case 8:
                JSONObject jsonObject2 = new JSONObject(result);
                String message = jsonObject2.getString("respMessage");
                int code = jsonObject2.getInt("respCode");
                if (code == 0 && message.equalsIgnoreCase("success")) {
                    Util.savePaperLimitValues(this, jsonObject2);
                    UtilFileKt.saveRWalletParameters(this, jsonObject2);

                    String jsonString = jsonObject2.toString();
                    Gson GsonSs = new Gson();
                    SSFareResponse mSsResponse = GsonSs.fromJson(jsonString, SSFareResponse.class);
                    Intent booktkt = SSurchargeBookActivity.newIntent(mBookingHistoryGS, mSsResponse, this);
                    booktkt.putExtra("src", mBookingHistoryGS.getSrcCode());
                    booktkt.putExtra("dstn", mBookingHistoryGS.getDesCode());
                    booktkt.putExtra("srcname", mBookingHistoryGS.getSource());
                    booktkt.putExtra("dstnname", mBookingHistoryGS.getDestination());
                    booktkt.putExtra("via", mBookingHistoryGS.getVia());
                    booktkt.putExtra("routeid", mBookingHistoryGS.getRouteID());
                    booktkt.putExtra("class", mBookingHistoryGS.getClassCode());
                    booktkt.putExtra("traintype", "S");
                    booktkt.putExtra("tkttype", mBookingHistoryGS.getTktType());
                    String adult = mBookingHistoryGS.getAdult();
                    booktkt.putExtra("adult", adult);
                    booktkt.putExtra("child", mBookingHistoryGS.getChild());
                    String p_fare = jsonObject2.getString("fare");
                    booktkt.putExtra("fare", p_fare);
                    String gpsDistance = jsonObject2.getString("gpsDistanceThreshold");
                    booktkt.putExtra("gpsDistanceThreshold", gpsDistance);
                    String confirm_msg = jsonObject2.getString("confirmMsg");
                    booktkt.putExtra("confirmMsg", confirm_msg);
                    String userMsg = jsonObject2.getString("userMsg");
                    booktkt.putExtra("userMsg", userMsg);

                    StringBuilder seniorCitizenMenWomen = new StringBuilder();
                    switch (mBookingHistoryGS.getConcessionCode()) {
                    case "SRCTZN":
                        booktkt.putExtra(BookJrnyTicketActivity.CONCESSION_CODE, "SRCTZN");
                        booktkt.putExtra("IS_SENIOR_CITIZEN_BOOKING", true);
                        booktkt.putExtra("SENIOR_CITIZEN_MEN_WOMEN", seniorCitizenMenWomen.append("#").append(adult).append("#").append(0).append("#").toString());
                        break;
                    case "SRCTZW":
                        booktkt.putExtra(BookJrnyTicketActivity.CONCESSION_CODE, "SRCTZW");
                        booktkt.putExtra("IS_SENIOR_CITIZEN_BOOKING", true);
                        booktkt.putExtra("SENIOR_CITIZEN_MEN_WOMEN", seniorCitizenMenWomen.append("#").append(0).append("#").append(adult).append("#").toString());
                        break;
                    case "SRCTZT":
                        booktkt.putExtra(BookJrnyTicketActivity.CONCESSION_CODE, "SRCTZT");
                        booktkt.putExtra("IS_SENIOR_CITIZEN_BOOKING", true);
                        booktkt.putExtra("SENIOR_CITIZEN_MEN_WOMEN", "#0#0#");
                        break;
                    }
                    balance = jsonObject2.getString("currentBalance");
                    booktkt.putExtra("balance", balance);
                    booktkt.putExtra("UTSTKTTYPE", UTSTKTTYPE);
                    booktkt.putExtra(getString(R.string.gst_psn_name), GSTPassengerName);
                    booktkt.putExtra(getString(R.string.gstinNumber), GSTIN);
                    booktkt.putExtra(BookJrnyTicketActivity.TKT_BOOK_STATUS_KEY, jsonObject2.getInt("ticketBookStatus"));

                    if (UtsApplication.getSharedData(getApplicationContext()).
                            getStringVar(R.string.paymentCode).equals("RWALLET")) {
                        double balance_dbl = Double.parseDouble(balance);
                        double ticketFare = Double.parseDouble(String.valueOf(mSsResponse.getFare()));
                        if (ticketFare > balance_dbl) {
                            final Dialog dialog = new Dialog(this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.wallet_dialog);
                            try {
                                String rwallet_balance_text_dialogVar = getString(R.string.rwallet_balance_text);
                                BigDecimal balanceBigDecimal = new BigDecimal(balance);
                                TextView textView = dialog.findViewById(R.id.textView_lowbal);
                                textView.setText(String.format(Locale.US, "%s%s/-", rwallet_balance_text_dialogVar, balanceBigDecimal));

                                String fare_text_dialogVar = getString(R.string.fare_text);
                                BigDecimal fareBigDecimal = new BigDecimal(String.valueOf(mSsResponse.getFare()));
                                TextView textView_fare = dialog.findViewById(R.id.textView_lowbal_fare);
                                textView_fare.setText(String.format(Locale.US, "%s%s/-", fare_text_dialogVar, fareBigDecimal));
                            } catch (Exception e) {
                                finish();
                            }

                            Button btn_other_payment = dialog.findViewById(R.id.btn_other_payments);
                            btn_other_payment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    booktkt.putExtra("paytype", "OTHERS");
                                    dialog.cancel();
                                    launcherRcZero.launch(booktkt);
                                }
                            });

                            Button btn_rech_rwallet = dialog.findViewById(R.id.btn_rech_rwallet);
                            btn_rech_rwallet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(GlobalClass.isConnected(BookingHistoryActivity.this)){
                                        Intent intent2 = new Intent(BookingHistoryActivity.this, WebViewCallsActivity.class);
                                        intent2.putExtra("flag", 4);
                                        intent2.putExtra("pwd", getIntent().getStringExtra("pwd"));
                                        launcherRcThree.launch(intent2);
                                    } else {
                                        new DialogBox(BookingHistoryActivity.this, getString(R.string.no_internet_title_text),
                                                getString(R.string.internet_connection_alert), 'P');
                                    }
                                    dialog.cancel();
                                }
                            });
                            if (!isFinishing())
                                dialog.show();
                        } else {
                            booktkt.putExtra("paytype",
                                    UtsApplication.getSharedData(getApplicationContext()).
                                            getStringVar(R.string.paymentCode));
                            launcherRcZero.launch(booktkt);
                        }
                    } else {
                        booktkt.putExtra("paytype",
                                UtsApplication.getSharedData(getApplicationContext()).
                                        getStringVar(R.string.paymentCode));
                        launcherRcZero.launch(booktkt);
                    }
                } else {
                    new DialogBox(this, getString(R.string.alert_title), message, 'E')
                            .setmFinishFlag(true);
                }
                break;
            // platform ticket fare and booking
            default:
                JSONObject jsonObject3 = new JSONObject(result);
                String res_message1 = jsonObject3.getString("respMessage");
                int res_code1 = jsonObject3.getInt("respCode");
                if (res_code1 == 0 && res_message1.equalsIgnoreCase("success")) {
                    String pass_tokenKey_s, pass_dgtlsgn_s;
                    if (wsflag == 4) {
                        DecimalFormat df2 = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                        pass_fare = new BigDecimal(df2.format(jsonObject3.get("platformFare")));
                        ticketBookStatus = jsonObject3.getInt("ticketBookStatus");
                        balance = jsonObject3.getString("currentBalance");
                        availableBalance = new BigDecimal(balance);
                        book_ticket(mBookingHistoryGS);
                    } else {
                        pass_tokenKey_s = jsonObject3.getString("encrypted").substring(0, 5) +
                                jsonObject3.getString("encrypted").substring(jsonObject3.getString("encrypted").indexOf("#") + 1, jsonObject3.getString("encrypted").indexOf("#") + 6);
                        // the part after the separator is the hash of the data before it
                        pass_dgtlsgn_s = jsonObject3.getString("encrypted").substring(jsonObject3.getString("encrypted").indexOf("#") + 7);
                        if (!pass_dgtlsgn_s.equals(HashGenerator.getHashValue(jsonObject3.getString("encrypted").
                                substring(0, jsonObject3.getString("encrypted").indexOf("#") + 6)))) {
                            new DialogBox(this, getString(R.string.alert_title),
                                    getString(R.string.error_in_rec_tkt_resp_text), 'E')
                                    .setmFinishFlag(true);
                            return;
                        }
                        String pass_data_result = Decryption.WSDecrypt(jsonObject3.getString("encrypted").
                                        substring(5, jsonObject3.getString("encrypted").indexOf("#")),
                                UtsApplication.getSharedData(getApplicationContext()).
                                        getStringVar(R.string.global_mobile_number), pass_tokenKey_s);
                        String pft_dialogMessage = "";
                        int bookingMode = UtsApplication.getSharedData(BookingHistoryActivity.this).getBookingMode();
                        switch (bookingMode) {
                            case 2:
                            case 4:
                                HelpingClass.commitData(db, jsonObject3.getString("encrypted"));
                                pft_dialogMessage = getString(R.string.paperless_tkt_alert_message);
                                break;
                            case 3:
                                HelpingClass.commitData(db, jsonObject3.getString("encrypted"));
                                pft_dialogMessage = getString(R.string.pft_book_activation_tkt_alert_message);
                                break;
                            default:
                                pft_dialogMessage = getString(R.string.pft_book_paper_tkt_alert_message);
                                break;
                        }
                        Intent intent = new Intent(BookingHistoryActivity.this, PftTicketBookedActivity.class);
                        intent.putExtra("Result", pass_data_result);
                        intent.putExtra("bookingMode", bookingMode);
                        intent.putExtra("message", pft_dialogMessage);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    new DialogBox(this, getString(R.string.alert_title), res_message1, 'E')
                            .setmFinishFlag(true);
                }
                break;
            }
        } catch (Exception e) {
            new DialogBox(this, getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text), 'E')
                    .setmFinishFlag(true);
        }
    }
}
