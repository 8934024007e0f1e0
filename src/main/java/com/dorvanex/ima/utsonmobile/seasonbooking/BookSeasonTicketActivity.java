/*
 * Shows a summary of a season-ticket request passed in through intent extras and, once the
 * passenger confirms, sends the booking to the server and passes the returned ticket to the next
 * screen. A tap on the book button starts a chain of steps. First comes a connectivity check, then
 * an optional undertaking dialog, then a GPS fix when the ticket type is the current-paperless
 * kind. The booking is then made straight from the wallet, or after a trip through the payment
 * screen whose result comes back to onRegisteredActivityResult. book_ticket builds a '#'-separated
 * request from the extras, shared preferences, station names and the captured location, encrypts
 * it and hands the URL to executeTask, whose outcome arrives in onSuccessResponse or
 * onFailureResponse. The cached intent, the payment type, the mCountClick send guard and the
 * location fields are shared state that every step reads, and the four get...Route builders pack
 * the same data as typed objects for the payment screen.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SaveBooking;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SeasonMultiIssue;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SeasonMultiRenew;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SeasonSingleIssue;
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SeasonSingleRenew;
import com.dorvanex.ima.utsonmobile.databinding.ActivityStBookTicketBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HashGenerator;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.LogErrorsData;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login;
import com.dorvanex.ima.utsonmobile.payment.PaymentOptionsActivity;
import com.dorvanex.ima.utsonmobile.token.TokenCall;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;
import com.dorvanex.uts.database.DBSQLiteOpenHelper;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.generalclasses.UtilFileKt;
import com.dorvanex.uts.location.AsyncTaskLocation;
import com.dorvanex.uts.location.GetCurrentLocation;
import com.dorvanex.uts.location.GetLocationOnlyGPS;
import com.dorvanex.uts.location.HelpToGetRealLocation;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * @Description Class to display the season ticket details entered by passenger to
 *              book the season pass.
 */

public class BookSeasonTicketActivity extends PermissionReqActivity implements InterFaceClass.webServiceCallBack,
        PermissionReqActivity.ServiceResponseListener, ActivityResultListener, InterFaceClass.LocationInterface {


    /**
     * Key for the validity type, suffixed with the class name so the same short key used by
     * another screen cannot collide with it; onCreate reads it with a default of -1, and that -1
     * is what the booking string and the payment screen receive when a caller leaves the extra
     * out.
     */
    public static final String EXTRA_VALIDITY_TYPE = "extra_validity_type" + BookSeasonTicketActivity.class.getName();
    /**
     * Validity type from the launching intent, or -1 when absent; it is appended to every booking
     * string just before the location fields, passed as a string to the four route builders, and
     * forwarded to the payment screen under WebViewCallsActivity's own key rather than this
     * class's.
     */
    private int mValidityType;

    /**
     * These two concession keys are plain strings without the class-name suffix the other keys
     * carry, so callers must use the constants rather than retyping a similar text; their values
     * reach the request only when the concession flag is set.
     */
    public static final String EXTRA_CONCESSION_CODE = "extra_concession_code";
    public static final String EXTRA_CONCESSION_ICARD = "extra_concession_icard";
    public static final String EXTRA_OLD_UTS_NUMBER = "extra_old_uts_number" + BookSeasonTicketActivity.class.getName();
    /**
     * When the extra read under this key is true, every send path in book_ticket switches to the
     * endpoint key ending in "_conc" and appends the concession code, I-card, escort ID, a single
     * space and 0 to the request before encrypting it.
     */
    public static final String EXTRA_IS_CONCESSION_BOOKING = "extra_is_concession_booking" + BookSeasonTicketActivity.class.getName();

    // ticket database
    DBSQLiteOpenHelper db = null;

    /**
     * Fare and balance are kept as the strings received and are parsed with Double.parseDouble
     * only in the low-balance check; mCurrentBalance stays null unless the user was logged in at
     * creation or logs in before onRestart runs.
     */
    private String mFare, mGender, mCurrentBalance;
    /**
     * mPaymentType holds "RWALLET" or "OTHERS" in every comparison here; it comes from the
     * "paytype" extra and can be switched to "OTHERS" at runtime by the low-balance dialog, which
     * changes every later branch that tests for wallet payment.
     */
    private String mPinCode, mPaymentType;

    /**
     * Address parts from the intent; wherever a request or booking object is built, an empty or
     * null part is replaced by a single space so the field is present but blank.
     */
    private String mAddress1, mAddress2, mAddress3;
    /**
     * Escort ID defaults to a single space when the extra is missing, so concession requests carry
     * a blank field instead of the text "null" that StringBuilder would write for a null.
     */
    private String mEscortId;
    /**
     * Starts false and is set from EXTRA_IS_CONCESSION_BOOKING with a default of false, so a
     * launch that omits the extra takes the ordinary endpoints.
     */
    private boolean isConcessionBooking = false;
    private String mConcessionCode;
    private String mConcessionICard;

    /**
     * Send guard: book_ticket builds and sends only while this is 0 and then sets it to 1,
     * getLocation ignores fixes unless it is 0, and it goes back to 0 on a server reply, on a
     * failure, on a declined wallet undertaking in declarationDialog and in onRestart.
     */
    private int mCountClick;
    /**
     * Kept as a field so preExecute can make the button unclickable while a request is pending and
     * both response callbacks can make it clickable again.
     */
    private Button mSTBookButton;
    /**
     * Records whether the user was logged in at creation; onRestart uses it to load and show the
     * wallet balance once, the first time it finds the user logged in after the screen started
     * logged out.
     */
    private boolean isLoggedInForRWalledBalance;
    /**
     * Cached launching intent; the builders and callbacks read extras from it, so the extras the
     * previous screen supplied make up the whole input of this screen.
     */
    private Intent mIntent;
    /**
     * Each launcher is created in onCreate with the request code that onRegisteredActivityResult
     * branches on: 1 for the booked-ticket screen, 5 for the payment screen and 101 for the wallet
     * recharge page.
     */
    private ActivityResultLauncher<Intent> launcherRCOne, launcherRCFive, launcherRCRWalletRch;

    // route message passed from the previous activity
    private String routeMessage;

    /**
     * Data binding for the layout; only its progress overlay is reached through the binding, while
     * the other views are looked up with findViewById.
     */
    private ActivityStBookTicketBinding mBinding;
    /**
     * ViewModel whose loading LiveData drives the progress overlay; onLoadStart is called just
     * before each executeTask and onLoadComplete in both response callbacks, so the two calls stay
     * paired.
     */
    private BookSeasonTicketViewModel mViewModel;

    /**
     * Reads the booking details from the intent, fills the summary views, wires the book button
     * and prepares the location helpers and result launchers; an exception while filling the views
     * ends the activity through HelpingClass.finishActivity instead of crashing it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        // A window feature has to be requested before content is added, which is why this call
        // comes before DataBindingUtil.setContentView; Android throws if a feature is requested
        // after the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_st_book_ticket);

        HelpingClass.setHeader(getString(R.string.header_text), this);

        // method initializing the location service
        initializeLocation(BookSeasonTicketActivity.this);

        //getting the database instance
        db = UtsApplication.getTicketDbInstance(BookSeasonTicketActivity.this);

        // The ViewModel comes from ViewModelProvider, so it outlives a configuration change, while
        // the activity fields, including mCountClick and the location values, start again from
        // their defaults in the new instance.
        mViewModel = new ViewModelProvider(this).get(BookSeasonTicketViewModel.class);
        mBinding.setViewModel(mViewModel);

        mValidityType = getIntent().getIntExtra(EXTRA_VALIDITY_TYPE, -1);

        // Launchers are set up here, during creation, so they exist before the button or any
        // dialog can use them; the GPS launcher is the one getGPSStatus uses to show the system
        // request to turn on location.
        launcherGPS = registerActivityForGPSResult(1, this);
        launcherRCOne = registerActivityForResult(1, this);
        launcherRCFive = registerActivityForResult(5, this);
        launcherRCRWalletRch = registerActivityForResult(101, this);

        // A new screen starts with the send guard open.
        mCountClick = 0;

        mIntent = getIntent();
        // Without an intent there are no booking details to show, so the screen shows a toast and
        // finishes; the return stops onCreate before any extra is read.
        if (mIntent == null) {
            HelpingClass.makeToast(BookSeasonTicketActivity.this, R.string.something_went_wrong_alert_text, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The gender code read here is sent in every request; bookSeasonTicket refuses to open the
        // payment screen when it is empty, and the undertaking dialogs map "M" and "F" to a title
        // prefix.
        mGender = mIntent.getStringExtra("sex");


        mAddress1 = mIntent.getStringExtra("address1");
        mAddress2 = mIntent.getStringExtra("address2");
        mAddress3 = mIntent.getStringExtra("address3");
        mPinCode = mIntent.getStringExtra("pincode");
        mEscortId = mIntent.getStringExtra("escortId");
        if (mEscortId == null) {
            mEscortId = " ";
        }

        isConcessionBooking = mIntent.getBooleanExtra(EXTRA_IS_CONCESSION_BOOKING, false);
        mConcessionCode = mIntent.getStringExtra(EXTRA_CONCESSION_CODE);
        mConcessionICard = mIntent.getStringExtra(EXTRA_CONCESSION_ICARD);

        // Everything inside this try reads extras and calls trim() or equals() on them; a missing
        // extra throws NullPointerException, which the catch below turns into
        // HelpingClass.finishActivity.
        try {
            // With renew flag 1 each end is shown as the station name followed by the trimmed code
            // in brackets, so name "Central" with code " ABC " is shown as "Central(ABC)".
            if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_seasonRenewFlag) == 1) {
                ((TextView)findViewById(R.id.ti_source_data)).setText(String.format(Locale.US, "%s(%s)",
                        mIntent.getStringExtra("fromStationName"), mIntent.getStringExtra("fromStation").trim()));
                ((TextView)findViewById(R.id.ti_destionation_data)).setText(String.format(Locale.US, "%s(%s)",
                        mIntent.getStringExtra("toStationName"), mIntent.getStringExtra("toStation").trim()));
            } else {

                // Other route formats allow up to three stations at each end; the second and third
                // names are added after a "/" only when they are not blank, so names A, B and a
                // blank third give "A/B".
                StringBuilder mSourceBuilder = new StringBuilder();
                StringBuilder mDestinationBuilder = new StringBuilder();

                mSourceBuilder.append(mIntent.getStringExtra("fromStationName"));
                if (!mIntent.getStringExtra("fromStationName2").trim().equals("")) {
                    mSourceBuilder.append("/");
                    mSourceBuilder.append(mIntent.getStringExtra("fromStationName2"));
                }
                if (!mIntent.getStringExtra("fromStationName3").trim().equals("")) {
                    mSourceBuilder.append("/");
                    mSourceBuilder.append(mIntent.getStringExtra("fromStationName3"));
                }

                mDestinationBuilder.append(mIntent.getStringExtra("toStationName"));
                if (!mIntent.getStringExtra("toStationName2").trim().equals("")) {
                    mDestinationBuilder.append("/");
                    mDestinationBuilder.append(mIntent.getStringExtra("toStationName2"));
                }
                if (!mIntent.getStringExtra("toStationName3").trim().equals("")) {
                    mDestinationBuilder.append("/");
                    mDestinationBuilder.append(mIntent.getStringExtra("toStationName3"));
                }
                ((TextView)findViewById(R.id.ti_source_data)).setText(mSourceBuilder.toString());

                ((TextView)findViewById(R.id.ti_destionation_data)).setText(mDestinationBuilder.toString());
            }
            // The "paytype" value decides the whole booking path later on; a null here makes the
            // equals call below throw inside the try, which ends the screen.
            mPaymentType = mIntent.getStringExtra("paytype");

            // Wallet rows are hidden when paying by other means or when nobody is logged in, as
            // there is no wallet balance to show; onRestart can show them again after a later
            // login.
            if (mPaymentType.equals("OTHERS") || !HelpingClass.isLoggedIn(this)) {
                findViewById(R.id.ti_walletfare).setVisibility(View.GONE);
                findViewById(R.id.ti_walletfareData).setVisibility(View.GONE);
                findViewById(R.id.rl_wallet_balance).setVisibility(View.GONE);
            }

            // The via row is shown only when the extra is non-null, non-blank and not the literal
            // text "null"; in any of those cases the value, its label and its divider line are all
            // hidden.
            if (mIntent.getStringExtra("via") != null && !mIntent.getStringExtra("via").trim().equals("") && !mIntent.getStringExtra("via").trim().equals("null")) {
                ((TextView)findViewById(R.id.ti_via_data)).setText(mIntent.getStringExtra("via"));
            } else {
                findViewById(R.id.ti_via_data).setVisibility(View.GONE);
                findViewById(R.id.ti_via).setVisibility(View.GONE);
                findViewById(R.id.line_via).setVisibility(View.GONE);
            }

            ((TextView)findViewById(R.id.ti_name_data)).setText(String.format(Locale.US, "%s", mIntent.getStringExtra("name")));
            ((TextView)findViewById(R.id.ti_age_data)).setText(String.format(Locale.US, "%s", mIntent.getStringExtra("age")));
            ((TextView)findViewById(R.id.ti_trainTypeData)).setText(UtsApplication.getStationDbInstance(this)
                    .getCodeToName(R.string.LN_TRAIN_TYPE, mIntent.getStringExtra("trainType").trim()));
            ((TextView)findViewById(R.id.ti_classTypeData)).setText(UtsApplication.getStationDbInstance(this)
                    .getCodeToName(R.string.CODE_TO_NAME, mIntent.getStringExtra("classCode")));

            //condition to check the duration for which ticket is booked
            // for monthly ticket
            if (mIntent.getStringExtra("tktType").trim().equals("M")) {
                ((TextView)findViewById(R.id.ti_durationData)).setText(R.string.nw_monthly);
            }

            // for quarterly ticket
            else if (mIntent.getStringExtra("tktType").trim().equals("Q")) {
                ((TextView)findViewById(R.id.ti_durationData)).setText(R.string.nw_quarterly);
            }

            //for half yearly ticket
            else if (mIntent.getStringExtra("tktType").trim().equals("H")) {
                ((TextView)findViewById(R.id.ti_durationData)).setText(R.string.nw_half_yearly);
            }

            //for yearly ticket
            else if (mIntent.getStringExtra("tktType").trim().equals("Y")) {
                ((TextView)findViewById(R.id.ti_durationData)).setText(R.string.nw_yearly);
            }

            //for weekly ticket
            else if (mIntent.getStringExtra("tktType").trim().equals("W")) {
                ((TextView)findViewById(R.id.ti_durationData)).setText(R.string.nw_weekly);
            }

            //for Fortnightly ticket
            else if (mIntent.getStringExtra("tktType").trim().equals("F")) {
                ((TextView)findViewById(R.id.ti_durationData)).setText(R.string.nw_fortnightly);
            }

            ((TextView)findViewById(R.id.ti_validitytext)).setText(String.format(Locale.US, "%s%s%s",
                            mIntent.getStringExtra("validFrom"), getString(R.string.to_text), mIntent.getStringExtra("validUpto")));

            //method for click event on the Book season button.
            mSTBookButton = findViewById(R.id.btnSTBookTicket);

            // The listener only starts the chain; the connectivity check, undertaking and location
            // steps all happen in bookSeasonTicketAfterDeclaration and the methods it calls.
            mSTBookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bookSeasonTicketAfterDeclaration();
                }
            });
        } catch (Exception e) {
            // Code after this catch keeps running once finishActivity returns, so the fare,
            // balance and observer setup below still run for a screen that is closing.
            HelpingClass.finishActivity(BookSeasonTicketActivity.this);
        }

        //Showing the fare of season ticket.
        mFare = mIntent.getStringExtra("fare");
        routeMessage = mIntent.getStringExtra("routeMessage");
        ((TextView)findViewById(R.id.ti_fareData)).setText(String.format(Locale.US, "\u20b9%s/-", mFare));
        //Showing the wallet balance.
        if (HelpingClass.isLoggedIn(BookSeasonTicketActivity.this)) {
            // The balance is taken from the intent only for a logged-in user; otherwise it stays
            // null until onRestart loads it from shared data.
            mCurrentBalance = mIntent.getStringExtra("currentBalance");
            ((TextView)findViewById(R.id.ti_walletfareData)).setText(String.format(Locale.US, "\u20b9%s/-", mCurrentBalance));
        }

        isLoggedInForRWalledBalance = HelpingClass.isLoggedIn(BookSeasonTicketActivity.this);

        // The observer maps the loading flag straight onto the overlay's visibility, so each
        // onLoadStart needs a matching onLoadComplete or the overlay stays on screen.
        mViewModel.isLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                if (loading) {
                    mBinding.progressBarLayout.progressBarLayout.setVisibility(View.VISIBLE);
                } else {
                    mBinding.progressBarLayout.progressBarLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Inflates the header stub and sets its text; a ViewStub replaces itself in the hierarchy when
     * inflated, so a second call finds no stub under vsHeader and fails.
     */
    public void setHeader(String headerText) {
        ViewStub viewStub = findViewById(R.id.vsHeader);
        View inflated = viewStub.inflate();
        TextView mTxtHeading = inflated.findViewById(R.id.txtHeading);
        mTxtHeading.setTextSize(19);
        mTxtHeading.setText(headerText);
        // Marking the TextView as selected is what lets it scroll when the layout gives it marquee
        // ellipsizing; an unselected marquee view stays still.
        mTxtHeading.setSelected(true);
    }

    /**
     * Same pattern as setHeader for the footer stub, with the same single-use limit and a text
     * size of 15 instead of 19.
     */
    public void setFooter(String footerText) {

        ViewStub footerStub = findViewById(R.id.vsFooter);
        View inflated = footerStub.inflate();
        TextView txtFooter = inflated.findViewById(R.id.txtFooter);
        txtFooter.setTextSize(15);
        txtFooter.setText(footerText);
        txtFooter.setSelected(true);
    }

    //common dialog box for warnings, always shown as an error dialog.
    public void dialogBox(String title, String message, char alertDialogType) {
        DialogBox dialog = new DialogBox(BookSeasonTicketActivity.this, title, message, 'E');
        dialog.setmFinishFlag(false);
    }


    //Method to check service response and then continue with the booking.
    // If the response is not successful then a dialog showing the reason will appear
    @Override
    public void getResponseFromService(String response, int responseFlag, String ip) {
        // Handles the server check made before booking: a reply with respCode 0 and respMessage
        // "success" in any letter case moves on to booking unless the wallet balance is too low,
        // and any other reply shows the server's message and sends the user home when it is
        // dismissed.
        try {
            JSONObject json = new JSONObject(response);

            String message = json.getString("respMessage");
            // Both conditions must hold; a respCode of 0 with another message, or "SUCCESS" with a
            // nonzero code, goes to the error dialog.
            if (json.getInt("respCode") == 0 && message.equalsIgnoreCase("success")) {
                // When the low-balance dialog is shown, booking stops here and goes on only
                // through the choices that dialog offers.
                if (!isSomeThingRequiredForLowBalance()) {
                    bookSeasonTicketAfterDeclaration();
                }
            } else {
                CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                customAlertDialog.createDialog(BookSeasonTicketActivity.this, R.drawable.error_uts,
                        getString(R.string.season_ticket_text), message, null, null,
                        getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(View view, Dialog dialogInterface) {
                                dialogInterface.cancel();
                                HelpingClass.navigateToHome(BookSeasonTicketActivity.this);
                            }
                        }, false, false);
            }
        } catch (JSONException | NumberFormatException ignored) {
            // A missing key, or a respCode that is not an integer, makes the JSON calls throw and
            // lands here instead of in the error-dialog branch above.
            DialogBox dialogBox = new DialogBox(BookSeasonTicketActivity.this, getString(R.string.season_ticket_text), getString(R.string.something_went_wrong_alert_text), 'E');
            dialogBox.setSwitchToHome(true);
        }
    }


    //Method to set progress bar to visible
    @Override
    public void preExecute() {
        // Runs before a request goes out: the base class step runs first, then the book button is
        // made unclickable and a progress indicator is shown, so a second tap cannot start another
        // request while one is pending.
        super.preExecute();
        mSTBookButton.setClickable(false);
        showProgressBar();
    }

    //Booking response received from server.
    @Override
    public void onSuccessResponse(String result) {

        // Handles the booking reply; the button, send guard, dialog and loading state are all
        // reset before parsing, so the screen is usable again even when the parsing below throws.
        mSTBookButton.setClickable(true);

        mCountClick = 0;

        dismissDialog();

        // Pairs with the onLoadStart made before executeTask; without it the progress overlay
        // would stay visible after the reply.
        mViewModel.onLoadComplete();

        try {
            JSONObject json = new JSONObject(result);
            SimpleDateFormat simpleDateFormat;
            simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);

            String message = json.getString("respMessage");
            //Method for successful ticket booking.
            if (json.getInt("respCode") == 0 && message.equalsIgnoreCase("success")) {
                // The "encrypted" field packs ticket and check value together, and the UTS number
                // is its first five characters followed by the five after '#'. For
                // "ABCDEpayload#12345xHASH", '#' sits at index 12, so the number is "ABCDE" +
                // "12345" = "ABCDE12345".
                String utsNumber = json.getString("encrypted").substring(0, 5) + json.getString("encrypted").substring(
                        json.getString("encrypted").indexOf("#") + 1, json.getString("encrypted").indexOf("#") + 6);

                // The check value starts seven places after '#', skipping the one character that
                // follows the five-character part; in the example, index 19 onward gives "HASH",
                // and the 'x' at index 18 is not used.
                String hashValue = json.getString("encrypted").substring(json.getString("encrypted").indexOf("#") + 7);

                // Everything up to and including the five characters after '#' is hashed,
                // "ABCDEpayload#12345" in the example, so the check covers the payload and both
                // halves of the UTS number.
                String value = json.getString("encrypted").substring(0, json.getString("encrypted").indexOf("#") + 6);

                String hashValueCheck = HashGenerator.getHashValue(value);

                // The locally computed hash must equal the received value exactly; on a mismatch
                // the ticket is neither stored nor shown, the user sees an error, and the screen
                // closes with result 1 and returnValue 1.
                if(!hashValue.equals(hashValueCheck)) {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                    customAlertDialog.createDialog(BookSeasonTicketActivity.this, R.drawable.error_uts,
                            getString(R.string.alert_title), getString(R.string.error_in_rec_tkt_resp_text), null, null,
                            getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialogInterface) {
                                    dialogInterface.cancel();
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("returnValue", 1);
                                    setResult(1, returnIntent);
                                    finish();
                                }
                            }, false, false);
                    // The return keeps the mismatch path from going on to storing and decrypting
                    // the ticket.
                    return;
                }

                // Check wether to add the paperless ticket in database or not

                String utsType = mIntent.getStringExtra("UTSTKTTYPE");
                // A null type skips storage; otherwise only the two paperless types are written to
                // the ticket database, and the whole encrypted string, check value included, is
                // what gets stored.
                if (utsType != null) {
                    if (utsType.equals(getString(R.string.paperless)) || utsType.equals(getString(R.string.paperless_current))) {
                        //commit the data in the database(paperless ticket)
                        HelpingClass.commitData(db, json.getString("encrypted"));
                    }
                }
                String encrypted = json.getString("encrypted");


                // The part between the five-character prefix and '#' is the encrypted payload; in
                // the example, substring(5, 12) gives "payload".
                encrypted = encrypted.substring(5, encrypted.indexOf("#"));

                // Decryption takes the stored mobile number and the UTS number derived above as
                // inputs, and its result travels to the booked-ticket screen as the "output"
                // extra.
                String output = Decryption.WSDecrypt(encrypted, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number), utsNumber);

                try {
                    Intent intent = new Intent(BookSeasonTicketActivity.this, SeasonTicketBookedActivity.class);
                    intent.putExtra("utsNumber", utsNumber);
                    intent.putExtra("output", output);
                    intent.putExtra("clusterID", mIntent.getStringExtra("clusterID"));
                    intent.putExtra("UTSTKTTYPE", mIntent.getStringExtra("UTSTKTTYPE"));
                    // The booked-ticket screen is launched, and this screen then finishes at once
                    // with result 1 and returnValue 1, the same pair that
                    // onRegisteredActivityResult treats as a signal to close.
                    launcherRCOne.launch(intent);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("returnValue", 1);
                    setResult(1,returnIntent);
                    finish();
                } catch (ActivityNotFoundException e) {
                    HelpingClass.finishActivity(BookSeasonTicketActivity.this);
                }
            } else {
                //Method for failed ticket booking.
                //showing a dialog showing the failed message.
                CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                // A refusal from the server shows the server's own message and closes the screen
                // with result 1 and returnValue 1 once the user dismisses it.
                customAlertDialog.createDialog(BookSeasonTicketActivity.this, R.drawable.error_uts,
                        getString(R.string.alert_title), message, null, null, getString(R.string.ok_text), null,
                        null, new CustomAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(View view, Dialog dialogInterface) {
                                dialogInterface.cancel();
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("returnValue", 1);
                                setResult(1, returnIntent);
                                finish();
                            }
                        }, false, false);
            }
        } catch (Exception e) {
            //Showing exception dialog.
            new DialogBox(BookSeasonTicketActivity.this, getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text), 'E');
        }
    }

    //if wrong response is received from server
    @Override
    public void onFailureResponse(int errorCode, String failureResult) {
        // Handles a transport or HTTP failure: the button, guard, dialog and loading state are
        // reset first so the user can try again, then the error code decides which message is
        // shown.
        mSTBookButton.setClickable(true);
        mCountClick = 0;
        dismissDialog();
        mViewModel.onLoadComplete();
        // 401 is checked before the 5xx test and leads to the session-expiry flow, with no error
        // log written.
        if (errorCode == 401) {
            CustomAlertDialog customAlertDialog = new CustomAlertDialog();
            customAlertDialog.createDialog(BookSeasonTicketActivity.this, R.drawable.error_uts,
                    getString(R.string.alert_title), getString(R.string.session_expired_alert), null, null,
                    getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialogInterface) {
                            dialogInterface.cancel();
                            HelpingClass.startMainMenuOnSessionExpire(BookSeasonTicketActivity.this);
                        }
                    }, false, false);
        } else if (errorCode / 100 == 5) {
            // Integer division picks out the whole 500 to 599 range, e.g. 503 / 100 = 5, while 404
            // / 100 = 4 falls to the connection-error branch; the shown code goes through
            // TokenCall.getErrorCode first.
            setErrorLogData(R.string.server_error);
            DialogBox dialogBox = new DialogBox(BookSeasonTicketActivity.this, getString(R.string.alert_title),
                    getString(R.string.server_error) + " (" + TokenCall.getErrorCode(errorCode) + ")", 'E');
            dialogBox.setmFinishFlag(false);

        } else {
            // Every remaining code, including 4xx codes other than 401, is reported and logged as
            // a connection error.
            setErrorLogData(R.string.err_in_conn_pls_try_later_text);
            DialogBox dialogBox = new DialogBox(BookSeasonTicketActivity.this, getString(R.string.alert_title),
                    getString(R.string.err_in_conn_pls_try_later_text), 'E');
            dialogBox.setmFinishFlag(false);
        }
    }


    /**
     * Writes one error record for the current booking attempt into the station database: earlier
     * log entries are cleared first, then time, source station, route ID, ticket type, class,
     * train type, message, zone and version are saved.
     */
    private void setErrorLogData(int errorMessage) {
        LogErrorsData errorData = new LogErrorsData();
        DBSQLiteAssetHelper mDB =UtsApplication.getStationDbInstance(this);

        // clear the previous error log
        mDB.truncateErrorLog();
        errorData.setErrorTime(mDB.getCurrentTime());
        errorData.setSourceStationCode(mIntent.getStringExtra("fromStation"));
        // The route ID comes from shared data, the same value appended to every booking string.
        errorData.setRouteID(UtsApplication.getSharedData(this).getStringVar(R.string.seasonRouteID));
        errorData.setTicketType(mIntent.getStringExtra("tktType"));
        errorData.setClassCode(mIntent.getStringExtra("classCode"));
        errorData.setTrainType(mIntent.getStringExtra("trainType"));
        errorData.setErrorMessage(getString(errorMessage));
        // The zone falls back to the stored default zone when no station zone is saved, the same
        // lookup the booking strings use.
        errorData.setZone(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone,
                UtsApplication.getSharedData(this).getStringVar(R.string.defZone)));
        // The record version is set to 2 for every entry written here.
        errorData.setVersion(2);
        mDB.saveErrorLogs(errorData);
    }

    //method for google analytics
    //synchronized specifies that only one thread has access to a block of code at a time.
    synchronized Tracker getTracker(BookJrnyTicketActivity.TrackerName trackerId) {
        // Returns one Tracker per tracker name, creating it on first use and caching it in
        // mTrackers; the method is synchronized on the activity, so two threads asking for the
        // same name cannot both create one.
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            // The app tracker is built from PROPERTY_ID, the global tracker from its XML config,
            // and any other name gets the e-commerce XML config.
            if (trackerId == BookJrnyTicketActivity.TrackerName.APP_TRACKER) {
                t = analytics.newTracker(PROPERTY_ID);
            } else if (trackerId == BookJrnyTicketActivity.TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }

    //Google analytics tracker
    HashMap<BookJrnyTicketActivity.TrackerName, Tracker> mTrackers = new HashMap<>();

    // Google analytics Code
    private static final String PROPERTY_ID = "UA-00000000-0";


    //Method to reverse the date to match the script date.
    public String myDateFomrat(String date) {
        // Rewrites a day-first date (dd/MM/yyyy) in month-first form (MM/dd/yyyy) for the request
        // by swapping the first two fields; if parsing fails, the error is logged and null is
        // returned, which a StringBuilder append writes as the text "null".
        SimpleDateFormat sdFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat reqFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        java.util.Date date2;
        String outputDate = null;

        try {
            // SimpleDateFormat is lenient by default, so out-of-range values such as a month of 13
            // roll over into the next year instead of throwing.
            date2 = sdFormat.parse(date);
            outputDate = reqFormat.format(date2);
        } catch (ParseException e) {
            Timber.d("BookSeasonTicketActivity : " + e.getMessage());
        }
        return outputDate;
    }


    //Method for accepting the declaration
    public void declarationDialog(final String webService, String gender, String name, String address) {
        // Shows an undertaking only for wallet payments before sending the given URL; other
        // payment types go straight to executeTask. Either way the loading state starts first and
        // the booking-history backup flag is reset right after executeTask is called.
        if (mPaymentType.equals("RWALLET")) {
            Dialog dialog = new Dialog(BookSeasonTicketActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.undertaking_dialog);
            // "M" maps to the shri_mr_txt prefix, "F" to smt_ms_text and anything else to no
            // prefix; a null gender throws here.
            String genderPrefix = gender.equals("M") ? getString(R.string.shri_mr_txt) :
                    gender.equals("F") ? getString(R.string.smt_ms_text) : "";
            ((TextView)dialog.findViewById(R.id.tv_message)).setText(getString(R.string.st_declaration,
                    genderPrefix, name, address));
            // Accepting closes the dialog, starts the loading overlay and then sends the request.
            dialog.findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    mViewModel.onLoadStart();
                    executeTask(webService);
                    HelpingClass.resetBookingHistoryBackUpFlag(BookSeasonTicketActivity.this);
                }
            });
            dialog.findViewById(R.id.btn_decline).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    // Declining leaves the screen open and reopens the send guard, so a later
                    // attempt can build a request again.
                    mCountClick = 0;
                }
            });
            // The dialog is not shown once the activity is finishing, because showing a dialog on
            // a closing window can throw a window error.
            if (!isFinishing()) {
                dialog.show();
            }
        } else {
            mViewModel.onLoadStart();
            executeTask(webService);
            HelpingClass.resetBookingHistoryBackUpFlag(BookSeasonTicketActivity.this);
        }
    }

    /**
     * Builds the booking request as one '#'-separated string and sends it. The string starts with
     * the mobile number, the value from getIMEI(0), the app code and the session ID, then carries
     * route, passenger and payment fields, then device, location and extra inputs. callFromFlag 0
     * selects the renewal layout and endpoints, any other value the issue layout, and intent
     * carries the payment result, which is null for wallet bookings.
     */
    void book_ticket(Intent intent) {

        // Saved booking data is cleared before a new request is built, so nothing from an earlier
        // attempt is reused.
        SaveBooking.Companion.clearBookingData(BookSeasonTicketActivity.this);
        // The request is positional: every value is introduced by '#', so adding, dropping or
        // reordering one append shifts every later field, and a missing extra is written as the
        // text "null".
        StringBuilder mBookingBuilder = new StringBuilder();
        mBookingBuilder.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
        mBookingBuilder.append("#");
        mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this).getIMEI(0));
        mBookingBuilder.append("#");
        mBookingBuilder.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode));
        mBookingBuilder.append("#");
        mBookingBuilder.append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID));
        // A callFromFlag of 0, or a missing one, selects renewal; any other value takes the issue
        // layout in the else branch.
        if (mIntent.getIntExtra("callFromFlag", 0) == 0) {
            // condition to check the booking is for single or multi route.

            //single route for routeFormat=1
            if ((UtsApplication.getSharedData(getApplicationContext()).
                    getIntVar(R.string.global_seasonRenewFlag)) == 1) {
                // Route format 1 sends one source, one destination and the via value.
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("fromStation"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("toStation"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("via"));

            }

            //Multi route for routeFormat=2
            else if ((UtsApplication.getSharedData(getApplicationContext()).
                    getIntVar(R.string.global_seasonRenewFlag)) == 2) {
                // Route format 2 sends three sources, three destinations and the via value, each
                // exactly as the extras hold them.
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("fromStation"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("fromStation2"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("fromStation3"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("toStation"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("toStation2"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("toStation3"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("via"));
            }

            //Mixed route for routeFormat=3
            else if ((UtsApplication.getSharedData(getApplicationContext()).
                    getIntVar(R.string.global_seasonRenewFlag)) == 3) {
                //condition To check the mixed route can have single or multi

                //a cluster ID greater than zero means a multi route
                if (Integer.parseInt(mIntent.getStringExtra("clusterID")) > 0) {
                    // For format 3, a cluster ID above zero is sent in the multi-route shape and
                    // zero or less in the single-route shape; a missing or non-numeric cluster ID
                    // makes parseInt throw NumberFormatException here.
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("fromStation"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("fromStation2"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("fromStation3"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("toStation"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("toStation2"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("toStation3"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("via"));
                } else {
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("fromStation"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("toStation"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("via"));
                }
            }

            // Route ID, class, train type and ticket type follow the route fields in every format;
            // a renew flag outside 1 to 3 adds no route fields before them.
            mBookingBuilder.append("#");
            mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.seasonRouteID));
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra("classCode"));
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra("trainType"));
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra("tktType"));
            // The cluster ID is added only for multi-route shapes: always for format 2, and for
            // format 3 only when it is above zero, matching the route fields chosen above.
            if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_seasonRenewFlag) != 1) {
                if ((UtsApplication.getSharedData(getApplicationContext()).
                        getIntVar(R.string.global_seasonRenewFlag)) == 2) {
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("clusterID"));
                } else if ((UtsApplication.getSharedData(getApplicationContext()).
                        getIntVar(R.string.global_seasonRenewFlag)) == 3) {

                    //a cluster ID greater than zero means a multi route
                    if (Integer.parseInt(mIntent.getStringExtra("clusterID")) > 0) {
                        mBookingBuilder.append("#");
                        mBookingBuilder.append(mIntent.getStringExtra("clusterID"));
                    }
                }
            }
            // Renewal sends the start of validity reformatted month-first, while the date of birth
            // goes exactly as received.
            mBookingBuilder.append("#");
            mBookingBuilder.append(myDateFomrat(mIntent.getStringExtra("validFrom")));
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra("dob"));
            mBookingBuilder.append("#");
            // The previous UTS number, I-card number and name are upper-cased; a missing extra
            // throws NullPointerException at the toUpperCase call.
            mBookingBuilder.append(mIntent.getStringExtra("utsNumber").toUpperCase());
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra("icardType"));
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra("icardNo").toUpperCase());
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra("name").toUpperCase());
            mBookingBuilder.append("#");
            mBookingBuilder.append(mGender);
            // An empty or null address part is sent as "# ", keeping the field but leaving it
            // blank.
            if (TextUtils.isEmpty(mAddress1)) {
                mBookingBuilder.append("# ");
            } else {
                mBookingBuilder.append("#");
                mBookingBuilder.append(mAddress1);
            }
            if (TextUtils.isEmpty(mAddress2)) {
                mBookingBuilder.append("# ");
            } else {
                mBookingBuilder.append("#");
                mBookingBuilder.append(mAddress2);
            }

            if (TextUtils.isEmpty(mAddress3)) {
                mBookingBuilder.append("# ");
            } else {
                mBookingBuilder.append("#");
                mBookingBuilder.append(mAddress3);
            }
            mBookingBuilder.append("#");
            mBookingBuilder.append(mPinCode);
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra("fare"));
            mBookingBuilder.append("#");
            mBookingBuilder.append(mPaymentType);
            mBookingBuilder.append("#");
            // An empty or absent "server" extra is sent as a single space.
            mBookingBuilder.append(TextUtils.isEmpty(mIntent.getStringExtra("server"))
                    ? " " : mIntent.getStringExtra("server"));
            // Paperless and current-paperless tickets add "#2" and paper tickets add "#1"; any
            // other type adds nothing at this point.
            if (mIntent.getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless)) ||
                    mIntent.getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless_current))) {
                mBookingBuilder.append("#2");
            } else if (mIntent.getStringExtra("UTSTKTTYPE").equals(getString(R.string.paper))) {
                mBookingBuilder.append("#1");
            }
            // Wallet bookings have no payment result, so the eight payment fields are sent as
            // zeros; for other payments they come from the payment screen's result intent.
            if (mPaymentType.equals("RWALLET")) {
                mBookingBuilder.append("#0#0#0#0#0#0#0#0");
            } else {
                // paymentStatus defaults to 9 when the result intent lacks it, while a missing
                // string field is written as "null".
                mBookingBuilder.append("#");
                mBookingBuilder.append(intent.getStringExtra("paymentMode"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(intent.getStringExtra("cpgTxnID"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(intent.getStringExtra("bankReferenceNo"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(intent.getStringExtra("referenceID"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(intent.getStringExtra("paymentConfirmTime"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(intent.getIntExtra("paymentStatus", 9));
                mBookingBuilder.append("#");
                mBookingBuilder.append(intent.getStringExtra("cpgErrorMessage"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(intent.getStringExtra("bankDeductedAmount"));
            }
            // The GST name and GSTIN extras are looked up with keys taken from string resources,
            // so the key names depend on those resources.
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra(getString(R.string.gst_psn_name)));
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra(getString(R.string.gstinNumber)));

            // The guard is checked only after the common part is built; if a request is already
            // pending, the string is dropped and nothing is sent.
            if (mCountClick == 0) {
                mCountClick++;
                // From here each route format appends the registration ID, station names from the
                // station database, zone, OS type and the value from Login.getFCMId. Three
                // single-space fields and a 0 follow, then four stored pass values, validity type,
                // location, device maker and model, and extra inputs.
                if ((UtsApplication.getSharedData(getApplicationContext()).
                        getIntVar(R.string.global_seasonRenewFlag)) == 1) {
                    // Station codes are turned into names through the station database for these
                    // trailing fields, while the route section above sent the raw codes.
                    DBSQLiteAssetHelper cloneDb = UtsApplication.getStationDbInstance(BookSeasonTicketActivity.this);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.registrationID));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("fromStation")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("toStation")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this).
                            getStringVar(R.string.station_zone, UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                                    .getStringVar(R.string.defZone)));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(getString(R.string.osType));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Login.getFCMId(this));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append("0");
                    mBookingBuilder.append("#");
                    // Each of the four stored pass values is read with a default of "0", so a key
                    // missing from shared data is sent as 0.
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassCertNumber, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassMobNumber, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassPsgName, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassId, "0"));
                    // validity type
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mValidityType);

                    // location details
                    mBookingBuilder.append("#");
                    // Latitude, longitude, accuracy and speed are the last values getLocation
                    // stored; for bookings that skip the GPS step they are still 0.0, the default
                    // for double fields.
                    mBookingBuilder.append(latitude);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(longitude);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(gpsAccuracy);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(speed);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Build.MANUFACTURER);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Build.MODEL);
                    // The extra inputs follow the model directly, with no '#' added before them in
                    // this branch.
                    mBookingBuilder.append(UtilFileKt.getExtraBookingInputs(this, intent));
                    // The plain request is encrypted with the stored key here, before the
                    // concession check; the concession branch encrypts a longer string of its own
                    // instead.
                    String bookingStringTemp = Encryption.urlEncrypt(mBookingBuilder.toString(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                    mViewModel.onLoadStart();
                    // For a concession booking, five fields are appended to the same builder and
                    // that longer string is encrypted, so bookingStringTemp is not what goes out
                    // on this path.
                    if (isConcessionBooking) {
                        executeTask(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) +
                                new Utils().getValueFromKey("pass_renew_single_route_conc", getString(R.string.appType)) +
                                Encryption.urlEncrypt(mBookingBuilder.append("#").append(mConcessionCode).append("#").append(mConcessionICard)
                                        .append("#").append(mEscortId).append("# ").append("#").append("0")
                                        .toString(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key)));
                    } else {
                        // The URL is the season base value followed by the endpoint value, both
                        // looked up by key and app type, then the encrypted request.
                        executeTask(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) + new Utils().getValueFromKey("pass_renew_single_route", getString(R.string.appType)) + bookingStringTemp);
                    }
                    // The booking-history backup flag is reset after each send in this method, in
                    // every route branch.
                    HelpingClass.resetBookingHistoryBackUpFlag(BookSeasonTicketActivity.this);


                } else if ((UtsApplication.getSharedData(getApplicationContext()).
                        getIntVar(R.string.global_seasonRenewFlag)) == 2) {
                    // Multi-route renewal: the same trailing fields as the single-route case, but
                    // with the names of all three sources and all three destinations.
                    DBSQLiteAssetHelper cloneDb = UtsApplication.getStationDbInstance(BookSeasonTicketActivity.this);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.registrationID));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("fromStation")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("fromStation2")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("fromStation3")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("toStation")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("toStation2")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("toStation3")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.station_zone, UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                                    .getStringVar(R.string.defZone)));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(getString(R.string.osType));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Login.getFCMId(this));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append("0");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassCertNumber, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassMobNumber, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassPsgName, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassId, "0"));
                    // validity type
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mValidityType);

                    // location details
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(latitude);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(longitude);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(gpsAccuracy);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(speed);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Build.MANUFACTURER);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Build.MODEL);
                    mBookingBuilder.append(UtilFileKt.getExtraBookingInputs(this, intent));
                    String bookingStringTemp = Encryption.urlEncrypt(mBookingBuilder.toString(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                    mViewModel.onLoadStart();
                    // Multi-route concession renewals use the multi-route "_conc" endpoint key
                    // with the same five extra fields.
                    if (isConcessionBooking) {
                        executeTask(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) +
                                new Utils().getValueFromKey("pass_renew_multi_route_conc", getString(R.string.appType)) +
                                Encryption.urlEncrypt(mBookingBuilder.append("#").append(mConcessionCode).append("#").append(mConcessionICard).append("#").append(mEscortId).append("# ").append("#").append("0").toString(),
                                        UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key)));
                    } else {
                        executeTask(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) + new Utils().getValueFromKey("pass_renew_multi_route", getString(R.string.appType)) + bookingStringTemp);
                    }
                    HelpingClass.resetBookingHistoryBackUpFlag(BookSeasonTicketActivity.this);
                } else if (Integer.parseInt(Objects.requireNonNull(mIntent.getStringExtra("clusterID"))) > 0) {
                    DBSQLiteAssetHelper cloneDb = UtsApplication.getStationDbInstance(BookSeasonTicketActivity.this);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.registrationID));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("fromStation")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("fromStation2")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("fromStation3")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("toStation")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("toStation2")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("toStation3")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.station_zone, UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                                    .getStringVar(R.string.defZone)));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(getString(R.string.osType));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Login.getFCMId(this));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append("0");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassCertNumber, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassMobNumber, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassPsgName, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassId, "0"));
                    // validity type
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mValidityType);

                    // location details
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(latitude);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(longitude);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(gpsAccuracy);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(speed);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Build.MANUFACTURER);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Build.MODEL);
                    mBookingBuilder.append(UtilFileKt.getExtraBookingInputs(this, intent));
                    String bookingStringTemp = Encryption.urlEncrypt(mBookingBuilder.toString(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                    mViewModel.onLoadStart();
                    if (isConcessionBooking) {
                        executeTask(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) +
                                new Utils().getValueFromKey("pass_renew_multi_route_conc", getString(R.string.appType)) +
                                Encryption.urlEncrypt(mBookingBuilder.append("#").append(mConcessionCode).append("#").append(mConcessionICard).append("#").append(mEscortId).append("# ").append("#").append("0").toString(),
                                        UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key)));
                    } else {
                        executeTask(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) + new Utils().getValueFromKey("pass_renew_multi_route", getString(R.string.appType)) + bookingStringTemp);
                    }
                    HelpingClass.resetBookingHistoryBackUpFlag(BookSeasonTicketActivity.this);
                } else {
                    // Remaining case: a cluster ID of zero or below, sent as a single-route
                    // renewal to the single-route endpoints.
                    DBSQLiteAssetHelper cloneDb = UtsApplication.getStationDbInstance(BookSeasonTicketActivity.this);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.registrationID));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("fromStation")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("toStation")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this).
                            getStringVar(R.string.station_zone, UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                                    .getStringVar(R.string.defZone)));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(getString(R.string.osType));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Login.getFCMId(this));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append("0");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassCertNumber, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassMobNumber, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassPsgName, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassId, "0"));
                    // validity type
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mValidityType);

                    // location details
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(latitude);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(longitude);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(gpsAccuracy);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(speed);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Build.MANUFACTURER);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Build.MODEL);
                    mBookingBuilder.append(UtilFileKt.getExtraBookingInputs(this, intent));
                    String bookingString = Encryption.urlEncrypt(mBookingBuilder.toString(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
                    mViewModel.onLoadStart();
                    // Like the other concession requests, this one sends the concession code,
                    // I-card, escort ID, a single space and 0.
                    if (isConcessionBooking) {
                        executeTask(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) +
                                new Utils().getValueFromKey("pass_renew_single_route_conc", getString(R.string.appType)) +
                                Encryption.urlEncrypt(mBookingBuilder.append("#").append(mConcessionCode).append("#").append(mConcessionICard).append("#").append(mEscortId).append("# ").append("#").append("0").toString(),
                                        UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key)));
                    } else {
                        executeTask(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) + new Utils().getValueFromKey("pass_renew_single_route", getString(R.string.appType)) + bookingString);
                    }
                    HelpingClass.resetBookingHistoryBackUpFlag(BookSeasonTicketActivity.this);
                }
            }
        } else {
            // condition to check the booking is for single or multi route.

            //single route for routeFormat=1
            if ((UtsApplication.getSharedData(getApplicationContext()).
                    getIntVar(R.string.global_seasonRenewFlag)) == 1) {
                // Issue requests choose their route fields by the same renew flag and cluster ID
                // rules as the renewal block above.
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("fromStation"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("toStation"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("via"));

            }

            //Multi route for routeFormat=2
            else if ((UtsApplication.getSharedData(getApplicationContext()).
                    getIntVar(R.string.global_seasonRenewFlag)) == 2) {
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("fromStation"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("fromStation2"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("fromStation3"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("toStation"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("toStation2"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("toStation3"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(mIntent.getStringExtra("via"));
            }

            //Mixed route for routeFormat=3
            else if ((UtsApplication.getSharedData(getApplicationContext()).
                    getIntVar(R.string.global_seasonRenewFlag)) == 3) {
                //condition To check the mixed route can have single or multi

                //a cluster ID greater than zero means a multi route
                if (Integer.parseInt(mIntent.getStringExtra("clusterID")) > 0) {
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("fromStation"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("fromStation2"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("fromStation3"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("toStation"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("toStation2"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("toStation3"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("via"));
                } else {
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("fromStation"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("toStation"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("via"));
                }
            }

            mBookingBuilder.append("#");
            mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.seasonRouteID));
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra("classCode"));
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra("trainType"));
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra("tktType"));
            if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_seasonRenewFlag) != 1) {
                if ((UtsApplication.getSharedData(getApplicationContext()).
                        getIntVar(R.string.global_seasonRenewFlag)) == 2) {
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mIntent.getStringExtra("clusterID"));
                } else if ((UtsApplication.getSharedData(getApplicationContext()).
                        getIntVar(R.string.global_seasonRenewFlag)) == 3) {

                    //a cluster ID greater than zero means a multi route
                    if (Integer.parseInt(mIntent.getStringExtra("clusterID")) > 0) {
                        mBookingBuilder.append("#");
                        mBookingBuilder.append(mIntent.getStringExtra("clusterID"));
                    }
                }
            }
            // The literal "ISSUE" sits where renewal puts the validity start, the date of birth is
            // reformatted month-first, and no previous UTS number or server field is sent.
            mBookingBuilder.append("#");
            mBookingBuilder.append("ISSUE");
            mBookingBuilder.append("#");
            mBookingBuilder.append(myDateFomrat(mIntent.getStringExtra("dob")));
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra("icardType"));
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra("icardNo").toUpperCase());
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra("name").toUpperCase());
            mBookingBuilder.append("#");
            mBookingBuilder.append(mGender);
            if (TextUtils.isEmpty(mAddress1)) {
                mBookingBuilder.append("# ");
            } else {
                mBookingBuilder.append("#");
                mBookingBuilder.append(mAddress1);
            }
            if (TextUtils.isEmpty(mAddress2)) {
                mBookingBuilder.append("# ");
            } else {
                mBookingBuilder.append("#");
                mBookingBuilder.append(mAddress2);
            }

            if (TextUtils.isEmpty(mAddress3)) {
                mBookingBuilder.append("# ");
            } else {
                mBookingBuilder.append("#");
                mBookingBuilder.append(mAddress3);
            }
            // Pin code, fare and payment type use chained appends but give the same '#'-prefixed
            // fields as the renewal layout.
            mBookingBuilder.append("#").append(mPinCode);
            mBookingBuilder.append("#").append(mIntent.getStringExtra("fare"));
            mBookingBuilder.append("#").append(mPaymentType);
            if (mIntent.getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless)) ||
                    mIntent.getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless_current))) {
                mBookingBuilder.append("#2");
            } else if (mIntent.getStringExtra("UTSTKTTYPE").equals(getString(R.string.paper))) {
                mBookingBuilder.append("#1");
            }
            // Wallet issue bookings also send the eight payment fields as zeros.
            if (mPaymentType.equals("RWALLET")) {
                mBookingBuilder.append("#0#0#0#0#0#0#0#0");
            } else {
                mBookingBuilder.append("#");
                mBookingBuilder.append(intent.getStringExtra("paymentMode"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(intent.getStringExtra("cpgTxnID"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(intent.getStringExtra("bankReferenceNo"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(intent.getStringExtra("referenceID"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(intent.getStringExtra("paymentConfirmTime"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(intent.getIntExtra("paymentStatus", 9));
                mBookingBuilder.append("#");
                mBookingBuilder.append(intent.getStringExtra("cpgErrorMessage"));
                mBookingBuilder.append("#");
                mBookingBuilder.append(intent.getStringExtra("bankDeductedAmount"));
            }

            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra(getString(R.string.gst_psn_name)));
            mBookingBuilder.append("#");
            mBookingBuilder.append(mIntent.getStringExtra(getString(R.string.gstinNumber)));

            // The same send guard as renewal: only the first pass while the guard is 0 sends a
            // request.
            if (mCountClick == 0) {
                mCountClick++;
                if ((UtsApplication.getSharedData(getApplicationContext()).
                        getIntVar(R.string.global_seasonRenewFlag)) == 1) {
                    DBSQLiteAssetHelper cloneDb = UtsApplication.getStationDbInstance(BookSeasonTicketActivity.this);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.registrationID));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("fromStation")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("toStation")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this).
                            getStringVar(R.string.station_zone, UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                                    .getStringVar(R.string.defZone)));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(getString(R.string.osType));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Login.getFCMId(this));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append("0");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassCertNumber, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassMobNumber, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassPsgName, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassId, "0"));
                    // validity type
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mValidityType);

                    // location details
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(latitude);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(longitude);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(gpsAccuracy);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(speed);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Build.MANUFACTURER);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Build.MODEL);
                    // In the format 1 issue branch the extra inputs follow the model with no
                    // separator; the multi-route and mixed single-route issue branches below put a
                    // '#' before them.
                    mBookingBuilder.append(UtilFileKt.getExtraBookingInputs(this, intent));
                    mViewModel.onLoadStart();
                    // Issue concession requests use the issue "_conc" endpoint keys and append the
                    // same five concession fields as renewals.
                    if (isConcessionBooking) {
                        executeTask(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) +
                                new Utils().getValueFromKey("pass_issue_single_route_conc", getString(R.string.appType)) +
                                Encryption.urlEncrypt(mBookingBuilder.append("#").append(mConcessionCode).append("#").append(mConcessionICard).append("#").append(mEscortId).append("# ").append("#").append("0").toString(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key)));
                    } else {
                        String bookingString = mBookingBuilder.toString();
                        executeTask(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType))
                                + new Utils().getValueFromKey("pass_issue_single_route", getString(R.string.appType))
                                + Encryption.urlEncrypt(bookingString, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key)));
                    }
                    HelpingClass.resetBookingHistoryBackUpFlag(BookSeasonTicketActivity.this);


                } else if ((UtsApplication.getSharedData(getApplicationContext()).
                        getIntVar(R.string.global_seasonRenewFlag)) == 2) {
                    DBSQLiteAssetHelper cloneDb = UtsApplication.getStationDbInstance(BookSeasonTicketActivity.this);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.registrationID));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("fromStation")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("fromStation2")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("fromStation3")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("toStation")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("toStation2")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("toStation3")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.station_zone, UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                                    .getStringVar(R.string.defZone)));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(getString(R.string.osType));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Login.getFCMId(this));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append("0");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassCertNumber, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassMobNumber, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassPsgName, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassId, "0"));
                    // validity type
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mValidityType);

                    // location details
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(latitude);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(longitude);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(gpsAccuracy);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(speed);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Build.MANUFACTURER);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Build.MODEL);
                    // A '#' is appended before the extra inputs in this branch.
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtilFileKt.getExtraBookingInputs(this, intent));
                    mViewModel.onLoadStart();
                    if (isConcessionBooking) {
                        executeTask(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) +
                                new Utils().getValueFromKey("pass_issue_multi_route_conc", getString(R.string.appType)) +
                                Encryption.urlEncrypt(mBookingBuilder.append("#").append(mConcessionCode).append("#").append(mConcessionICard).append("#").append(mEscortId).append("# ").append("#").append("0").toString(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key)));
                    } else {
                        executeTask(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) + new Utils().getValueFromKey("pass_issue_multi_route", getString(R.string.appType)) + Encryption.urlEncrypt(mBookingBuilder.toString(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key)));
                    }
                    HelpingClass.resetBookingHistoryBackUpFlag(BookSeasonTicketActivity.this);
                } else if (Integer.parseInt(Objects.requireNonNull(mIntent.getStringExtra("clusterID"))) > 0) {
                    DBSQLiteAssetHelper cloneDb = UtsApplication.getStationDbInstance(BookSeasonTicketActivity.this);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.registrationID));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("fromStation")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("fromStation2")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("fromStation3")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("toStation")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("toStation2")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("toStation3")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.station_zone, UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                                    .getStringVar(R.string.defZone)));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(getString(R.string.osType));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Login.getFCMId(this));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append("0");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassCertNumber, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassMobNumber, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassPsgName, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassId, "0"));
                    // validity type
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mValidityType);

                    // location details
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(latitude);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(longitude);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(gpsAccuracy);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(speed);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Build.MANUFACTURER);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Build.MODEL);
                    // As in the format 2 issue branch, a '#' precedes the extra inputs.
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtilFileKt.getExtraBookingInputs(this, intent));
                    mViewModel.onLoadStart();
                    if (isConcessionBooking) {
                        executeTask(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) +
                                new Utils().getValueFromKey("pass_issue_multi_route_conc", getString(R.string.appType)) +
                                Encryption.urlEncrypt(mBookingBuilder.append("#").append(mConcessionCode).append("#").append(mConcessionICard).append("#").append(mEscortId).append("# ").append("#").append("0").toString(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key)));
                    } else {
                        executeTask(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) + new Utils().getValueFromKey("pass_issue_multi_route", getString(R.string.appType)) + Encryption.urlEncrypt(mBookingBuilder.toString(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key)));
                    }
                    HelpingClass.resetBookingHistoryBackUpFlag(BookSeasonTicketActivity.this);
                } else {
                    DBSQLiteAssetHelper cloneDb = UtsApplication.getStationDbInstance(BookSeasonTicketActivity.this);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.registrationID));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("fromStation")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(cloneDb.getStationName(mIntent.getStringExtra("toStation")));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this).
                            getStringVar(R.string.station_zone, UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                                    .getStringVar(R.string.defZone)));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(getString(R.string.osType));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Login.getFCMId(this));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(" ");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append("0");
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassCertNumber, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassMobNumber, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassPsgName, "0"));
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                            .getStringVar(R.string.uPassId, "0"));
                    // validity type
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(mValidityType);

                    // location details
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(latitude);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(longitude);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(gpsAccuracy);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(speed);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Build.MANUFACTURER);
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(Build.MODEL);
                    // The mixed single-route issue branch also puts a '#' before the extra inputs.
                    mBookingBuilder.append("#");
                    mBookingBuilder.append(UtilFileKt.getExtraBookingInputs(this, intent));
                    mViewModel.onLoadStart();
                    if (isConcessionBooking) {
                        // Format 3 with a cluster ID of zero or below uses the single-route issue
                        // endpoints.
                        executeTask(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) +
                                new Utils().getValueFromKey("pass_issue_single_route_conc", getString(R.string.appType)) +
                                Encryption.urlEncrypt(mBookingBuilder.append("#").append(mConcessionCode).append("#").append(mConcessionICard).append("#").append(mEscortId).append("# ").append("#").append("0").toString(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key)));
                    } else {
                        executeTask(new Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) + new Utils().getValueFromKey("pass_issue_single_route", getString(R.string.appType)) + Encryption.urlEncrypt(mBookingBuilder.toString(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key)));
                    }
                    HelpingClass.resetBookingHistoryBackUpFlag(BookSeasonTicketActivity.this);
                }
            }

        }

    }


    /**
     * Runs when the activity comes back from being stopped: permissions are checked again before
     * super.onRestart, the send guard is reopened and, the first time a login is seen, the wallet
     * balance is loaded and shown.
     */
    @Override
    protected void onRestart() {
        doIfNotGranted(this);
        super.onRestart();
        // Reopening the guard here means a request that got no callback before the activity was
        // stopped no longer blocks a new attempt.
        mCountClick = 0;
        if (HelpingClass.isLoggedIn(BookSeasonTicketActivity.this)) {

            if (!isLoggedInForRWalledBalance) {
                isLoggedInForRWalledBalance = true;
                // The balance comes from shared data rather than the intent, because the intent
                // carried no balance when the screen started logged out.
                mCurrentBalance = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.currentBalance);
                ((TextView)findViewById(R.id.ti_walletfareData)).setText(String.format(Locale.US, "\u20b9%s/-", mCurrentBalance));
                // Wallet rows become visible only for wallet payments; any other payment type
                // keeps them hidden.
                if (mPaymentType.equals("RWALLET")) {
                    findViewById(R.id.ti_walletfare).setVisibility(View.VISIBLE);
                    findViewById(R.id.ti_walletfareData).setVisibility(View.VISIBLE);
                    findViewById(R.id.rl_wallet_balance).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ti_walletfare).setVisibility(View.GONE);
                    findViewById(R.id.ti_walletfareData).setVisibility(View.GONE);
                    findViewById(R.id.rl_wallet_balance).setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Entry point from the book button and from a successful server check: without a connection it
     * shows an alert and stops; with the undertaking flag set to 1 it first asks the passenger to
     * accept; otherwise it goes straight on.
     */
    private void bookSeasonTicketAfterDeclaration() {
        if (GlobalClass.isConnected(getApplicationContext())) {
            if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_stDeclarationFlag) == 1) {
                String name = mIntent.getStringExtra("name");
                String gender = mGender;
                // The address text joins the three parts and the pin with commas, so parts A, B
                // and C with pin P give "A,B,C,pin code:-P", and a null part appears as "null".
                String mAddress = mAddress1 + "," + mAddress2 + "," + mAddress3 + ",pin code:-" + mPinCode;
                Dialog dialog = new Dialog(BookSeasonTicketActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.undertaking_dialog);
                String genderPrefix = gender.equals("M") ? getString(R.string.shri_mr_txt) :
                        gender.equals("F") ? getString(R.string.smt_ms_text) : "";
                ((TextView)dialog.findViewById(R.id.tv_message)).setText(getString(R.string.st_declaration,
                        genderPrefix, name, mAddress));
                dialog.findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        // Accepting moves on to the ticket-type and location step.
                        bookSeasonTicketWithCurrentDate();

                    }
                });
                dialog.findViewById(R.id.btn_decline).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        // Declining this undertaking finishes the screen, while declining the
                        // wallet undertaking in declarationDialog keeps it open.
                        finish();
                    }
                });
                if (!isFinishing()) {
                    dialog.show();
                }

            } else {
                bookSeasonTicketWithCurrentDate();
            }

        } else {
            // Without a connection nothing is built or sent.
            dialogBox(getString(R.string.season_ticket_text),
                    getString(R.string.internet_connection_alert), 'E');
        }
    }

    /**
     * Current-paperless tickets need a real GPS fix before booking: the device must have GPS
     * hardware, mock-location settings must be off and the GPS provider must be on, and each
     * failed check shows its own prompt. Every other ticket type skips location and books at once.
     */
    private void bookSeasonTicketWithCurrentDate() {
        String utsTktType = mIntent.getStringExtra("UTSTKTTYPE");

        if (utsTktType.equals(getString(R.string.paperless_current))) {
            LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
            if (isHavingGPS(getApplicationContext())) {
                // With mock-location settings on, booking stops at a dialog that offers to open
                // settings.
                if (!HelpToGetRealLocation.isMockSettingsON(getApplicationContext())) {
                    // A null LocationManager is handled like a disabled GPS provider, with the
                    // prompt to turn GPS on.
                    if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        // The location helpers are fetched again before each attempt, and the
                        // mock-permission check result is stored in HelpToGetRealLocation's static
                        // field, then passed to the GPS-only lookup below.
                        initializeLocation(BookSeasonTicketActivity.this);
                        HelpToGetRealLocation.isAppsWithMockPermissionAvailable = HelpToGetRealLocation.
                                isAppsWithMockPermissionAvailable(BookSeasonTicketActivity.this);
                        // The result arrives later through getLocation, which books only on a
                        // fine, accurate fix; this method returns right away.
                        new AsyncTaskLocation(BookSeasonTicketActivity.this, getCurrentLocation, getLocationOnlyGPS)
                                .execute(R.string.ONLY_GPS);
                        getLocationOnlyGPS.execute(HelpToGetRealLocation.isAppsWithMockPermissionAvailable);
                    } else {
                        // Once the user turns GPS on, the request-code 1 and 201 branches of
                        // onRegisteredActivityResult call this method again if permissions are
                        // granted.
                        HelpToGetRealLocation.enableDeviseGPS(BookSeasonTicketActivity.this);
                    }
                } else {
                    HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text),
                            getString(R.string.go_to_settings_text), "", 3, BookSeasonTicketActivity.this);
                }

            } else {
                HelpingClass.showDialogDefault(getString(R.string.dev_not_having_gps_alert_message),
                        getString(R.string.gps_provider_not_found), getString(R.string.ok_text), "", 5, BookSeasonTicketActivity.this);
            }
        } else {
            // Paper and plain paperless tickets are booked with whatever location values are
            // stored, which stay 0.0 if no fix was ever taken.
            bookSeasonTicket();
        }

    }



    /**
     * Wallet payments book at once; other payments open the payment screen with a '#'-separated
     * summary in "str" and a JSON copy of the booking in "extra_booking_data". The booking is sent
     * only when that screen returns RESULT_OK under request code 5.
     */
    private void bookSeasonTicket() {
        if (mPaymentType.equals("RWALLET")) {

            // null is passed because a wallet booking has no payment result; book_ticket reads
            // payment fields from it only in its non-wallet branch, though it also hands it to
            // UtilFileKt.getExtraBookingInputs.
            book_ticket(null);
        } else {
            try {
                Intent intent = new Intent(BookSeasonTicketActivity.this, PaymentOptionsActivity.class);
                intent.putExtra("flag", 5);
                StringBuilder mPaymentInputs = new StringBuilder();

                mPaymentInputs.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number));
                mPaymentInputs.append("#");
                mPaymentInputs.append(UtsApplication.getSharedData(this).getIMEI(0));
                mPaymentInputs.append("#");
                mPaymentInputs.append(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode));
                mPaymentInputs.append("#");
                mPaymentInputs.append(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID));
                mPaymentInputs.append("#");
                mPaymentInputs.append(mIntent.getStringExtra("fromStation"));
                mPaymentInputs.append("#");
                mPaymentInputs.append(mIntent.getStringExtra("toStation"));
                mPaymentInputs.append("#");
                mPaymentInputs.append("3");
                mPaymentInputs.append("#");
                mPaymentInputs.append(mIntent.getStringExtra("fare"));
                mPaymentInputs.append("#");
                // This branch is reached only when mPaymentType is not "RWALLET", and the summary
                // carries the literal "OTHERS" as payment type.
                mPaymentInputs.append("OTHERS");
                mPaymentInputs.append("#");
                // location details
                mPaymentInputs.append(latitude);
                mPaymentInputs.append("#");
                mPaymentInputs.append(longitude);
                mPaymentInputs.append("#");
                mPaymentInputs.append(gpsAccuracy);
                mPaymentInputs.append("#");
                mPaymentInputs.append(speed);
                mPaymentInputs.append("#");
                // The device's Android SDK level goes into the summary after the location fields.
                mPaymentInputs.append(String.valueOf(android.os.Build.VERSION.SDK_INT));
                mPaymentInputs.append("#");

                // Paper tickets give 1 and every other type gives 2, so current-paperless and
                // plain paperless tickets are not told apart in the summary.
                if (mIntent.getStringExtra("UTSTKTTYPE").equals(getString(R.string.paper))) {
                    mPaymentInputs.append(1);
                } else {
                    mPaymentInputs.append(2);
                }
                mPaymentInputs.append("#");
                // Three zero fields come before the stored GPS search mode, which closes the
                // summary.
                mPaymentInputs.append("0").append("#").append("0").append("#").append("0").append("#").append(UtsApplication.getSharedData(this).getGPSSearchMode());
                intent.putExtra("str", mPaymentInputs.toString());
                intent.putExtra("Callclass", "season");
                intent.putExtra("bookingfare", mIntent.getStringExtra("fare"));
                // The validity type is forwarded under WebViewCallsActivity's key rather than this
                // class's.
                intent.putExtra(WebViewCallsActivity.EXTRA_VALIDITY_TYPE, mValidityType);
                // condition to check the booking is for single or multi route.
                if (mIntent.getIntExtra("callFromFlag", 0) == 0) {
                    //single route for routeFormat=1
                    if ((UtsApplication.getSharedData(getApplicationContext()).
                            getIntVar(R.string.global_seasonRenewFlag)) == 1) {

                        // The JSON copy is chosen with the same callFromFlag, renew flag and
                        // cluster ID rules that book_ticket uses, so the payment screen gets the
                        // same route shape that is sent later; the object's JSON is also logged.
                        SeasonSingleRenew seasonSingleRenew = getRenewSingleRoute();
                        intent.putExtra("extra_booking_data", seasonSingleRenew.getSavedBooking().toJson(this));
                        Timber.d(seasonSingleRenew.toJson());


                    }

                    //Multi route for routeFormat=2
                    else if ((UtsApplication.getSharedData(getApplicationContext()).
                            getIntVar(R.string.global_seasonRenewFlag)) == 2) {

                        SeasonMultiRenew seasonMultiRenew = getRenewMultiRoute();

                        intent.putExtra("extra_booking_data", seasonMultiRenew.getSavedBooking().toJson(this));
                        Timber.d(seasonMultiRenew.toJson());

                    }

                    //Mixed route for routeFormat=3
                    else if ((UtsApplication.getSharedData(getApplicationContext()).
                            getIntVar(R.string.global_seasonRenewFlag)) == 3) {
                        //condition To check the mixed route can have single or multi
                        //a cluster ID greater than zero means a multi route
                        if (Integer.parseInt(mIntent.getStringExtra("clusterID")) > 0) {

                            SeasonMultiRenew seasonMultiRenew = getRenewMultiRoute();
                            intent.putExtra("extra_booking_data", seasonMultiRenew.getSavedBooking().toJson(this));
                            Timber.d(seasonMultiRenew.toJson());
                        } else {

                            SeasonSingleRenew seasonSingleRenew = getRenewSingleRoute();
                            intent.putExtra("extra_booking_data", seasonSingleRenew.getSavedBooking().toJson(this));
                            Timber.d(seasonSingleRenew.toJson());
                        }
                    }
                } else {

                    //single route for routeFormat=1
                    if ((UtsApplication.getSharedData(getApplicationContext()).
                            getIntVar(R.string.global_seasonRenewFlag)) == 1) {
                        SeasonSingleIssue seasonSingleIssue = getIssueSingleRoute();
                        intent.putExtra("extra_booking_data", seasonSingleIssue.getSavedBooking().toJson(this));
                        Timber.d(seasonSingleIssue.toJson());
                    }
                    //Multi route for routeFormat=2
                    else if ((UtsApplication.getSharedData(getApplicationContext()).
                            getIntVar(R.string.global_seasonRenewFlag)) == 2) {
                        SeasonMultiIssue seasonMultiIssue = getIssueMultiRoute();
                        intent.putExtra("extra_booking_data", seasonMultiIssue.getSavedBooking().toJson(this));
                        Timber.d(seasonMultiIssue.toJson());

                    }

                    //Mixed route for routeFormat=3
                    else if ((UtsApplication.getSharedData(getApplicationContext()).
                            getIntVar(R.string.global_seasonRenewFlag)) == 3) {
                        //condition To check the mixed route can have single or multi
                        //a cluster ID greater than zero means a multi route
                        if (Integer.parseInt(mIntent.getStringExtra("clusterID")) > 0) {

                            SeasonMultiIssue seasonMultiIssue = getIssueMultiRoute();
                            intent.putExtra("extra_booking_data", seasonMultiIssue.getSavedBooking().toJson(this));
                            Timber.d(seasonMultiIssue.toJson());
                        } else {
                            SeasonSingleIssue seasonSingleIssue = getIssueSingleRoute();
                            intent.putExtra("extra_booking_data", seasonSingleIssue.getSavedBooking().toJson(this));
                            Timber.d(seasonSingleIssue.toJson());
                        }
                    }
                }
                // An empty gender stops the flow with a toast and closes the screen instead of
                // opening the payment screen.
                if (!TextUtils.isEmpty(mGender)) {
                    launcherRCFive.launch(intent);
                } else {

                    HelpingClass.makeToast(BookSeasonTicketActivity.this, getString(R.string.something_went_wrong_alert_text), Toast.LENGTH_LONG).show();
                    HelpingClass.finishActivity(BookSeasonTicketActivity.this);
                }

            } catch (ActivityNotFoundException e) {
                HelpingClass.finishActivity(BookSeasonTicketActivity.this);
            }
        }
    }


    /**
     * Returns true after showing a low-balance dialog when paying from the wallet while logged in
     * and the fare is greater than the balance, and the caller must then hold off booking. In
     * every other case it returns false, including when fare and balance are equal.
     */
    private boolean isSomeThingRequiredForLowBalance() {
        if (mPaymentType.equals("RWALLET")) {
            if (HelpingClass.isLoggedIn(BookSeasonTicketActivity.this)) {

                // Both strings are parsed as doubles, so fare "450" and balance "300.50" give
                // 450.0 > 300.5 and the dialog; mCurrentBalance is set only for logged-in users,
                // and the check above keeps other users away from this parse.
                if (Double.parseDouble(mFare) > Double.parseDouble(mCurrentBalance)) {
                    Dialog dialog = new Dialog(BookSeasonTicketActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.wallet_dialog);

                    ((TextView)dialog.findViewById(R.id.textView_lowbal)).setText(String.format(Locale.US, "%s%s/-",
                            getString(R.string.rwallet_balance_text), new BigDecimal(mCurrentBalance)));
                    ((TextView)dialog.findViewById(R.id.textView_lowbal_fare)).setText(String.format(Locale.US,
                            "%s%s/-", getString(R.string.fare_text), new BigDecimal(mFare)));

                    dialog.findViewById(R.id.btn_other_payments).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findViewById(R.id.ti_walletfare).setVisibility(View.GONE);
                            findViewById(R.id.ti_walletfareData).setVisibility(View.GONE);
                            findViewById(R.id.rl_wallet_balance).setVisibility(View.GONE);
                            // Choosing another payment switches this screen to "OTHERS" for the
                            // rest of its life: the wallet rows are hidden and the next tap on the
                            // book button goes through the payment screen.
                            mPaymentType = "OTHERS";
                            HelpingClass.makeToast(BookSeasonTicketActivity.this, getString(R.string.now_you_can_pay_using), Toast.LENGTH_LONG).show();
                            dialog.cancel();
                        }
                    });
                    dialog.findViewById(R.id.btn_rech_rwallet).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Recharge opens the wallet page under request code 101, and when it
                            // returns, onRegisteredActivityResult finishes this screen whatever
                            // its result.
                            if (GlobalClass.isConnected(BookSeasonTicketActivity.this)) {Intent intent;
                                try {
                                    intent = new Intent(BookSeasonTicketActivity.this, WebViewCallsActivity.class);
                                    intent.putExtra("flag", 4);
                                    launcherRCRWalletRch.launch(intent);
                                } catch (ActivityNotFoundException e) {
                                    HelpingClass.finishActivity(BookSeasonTicketActivity.this);
                                }
                            } else {
                                new DialogBox(BookSeasonTicketActivity.this, getString(R.string.no_internet_title_text),
                                        getString(R.string.internet_connection_alert), 'P');
                            }
                            dialog.cancel();
                        }
                    });
                    if (!isFinishing()) {
                        dialog.show();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onPermissionGranted() {

    }

    /**
     * Routes activity results by request code and result code; the checks are separate ifs, not an
     * else chain, so one result can match more than one branch.
     */
    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5) {
            // A cancelled payment shows the message the payment screen returned, if any, then
            // finishes with result 2 and returnValue 1; without a message it finishes at once with
            // the same result.
            if (resultCode == RESULT_CANCELED) {
                if (data != null && data.hasExtra("respMessage")) {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                    customAlertDialog.createDialog(BookSeasonTicketActivity.this, R.drawable.error_uts,
                            getString(R.string.alert_title), data.getStringExtra("respMessage"), null, null,
                            getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialogInterface) {
                                    dialogInterface.cancel();
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("returnValue", 1);
                                    setResult(2, returnIntent);
                                    finish();
                                }
                            }, false, false);
                } else {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("returnValue", 1);
                    setResult(2, returnIntent);
                    finish();
                }

            }
            // A successful payment calls book_ticket with the result intent, whose fields fill the
            // eight payment slots of the request.
            if (resultCode == RESULT_OK) {
                book_ticket(data);
            }
        }
        // Any result code 1 carrying returnValue 1 is passed up unchanged, so this screen also
        // closes with result 1; returnValue defaults to 2 when absent, which keeps the screen
        // open.
        if (resultCode == 1) {
            if (data != null) {
                if (data.getIntExtra("returnValue", 2) == 1) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("returnValue", 1);
                    setResult(1, returnIntent);
                    finish();
                }
            }
        }

        // Coming back from the wallet recharge page ends this screen whatever the result code.
        if (requestCode == 101) {
            finish();
        }

        // When GPS has just been turned on, booking is retried if permissions are granted;
        // otherwise permissions are requested first.
        if (requestCode == 201
                && isGPSEnabled()) {
            if (isPermissionsGranted(this)) {
                bookSeasonTicketWithCurrentDate();
            } else {
                requestPermit(this);
            }
        }

        // Request code 1 gets the same GPS retry handling as 201.
        if (requestCode == 1
                && isGPSEnabled()) {
            if (isPermissionsGranted(this)) {
                bookSeasonTicketWithCurrentDate();
            } else {
                requestPermit(this);
            }
        }
    }

    // Location capture

    private GetCurrentLocation getCurrentLocation;
    /**
     * Both helpers are fetched through getInstance in initializeLocation, which runs in onCreate
     * and again before each GPS attempt.
     */
    private GetLocationOnlyGPS getLocationOnlyGPS;

    // variable for storing Latitude , longitude , speed and accuracy
    private double latitude;
    /**
     * The fix values start at 0.0 and change only when getLocation receives a fine, accurate fix.
     */
    private double longitude;
    private double gpsAccuracy;
    private double speed;

    private void initializeLocation(AppCompatActivity context) {
        getCurrentLocation = GetCurrentLocation.getInstance(context);
        getLocationOnlyGPS = GetLocationOnlyGPS.getInstance(context);
    }

    /**
     * Checks for GPS hardware through PackageManager, whether or not GPS is switched on at the
     * moment.
     */
    public boolean isHavingGPS(Context mContext) {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    /**
     * Receives a location result with a message describing its quality. It stops further updates
     * first; then, only when a location is present and no request is pending, it either warns
     * about mock locations or stores the fix and moves on to bookSeasonTicket. Any other message
     * is ignored.
     */
    @Override
    public void getLocation(Location mCurrentLocation, String message) {
        try {
            AsyncTaskLocation.setResetFlag(1);
            getCurrentLocation.stopUpdates();
            try {
                // Unregistering may throw; it is caught on its own so a failure here does not skip
                // the booking decision below.
                getLocationOnlyGPS.unregisterAllListeners();
            } catch (Exception e) {
                Timber.d("BookJrnyTicketActivity : " + e.getMessage());
            }
            if (mCurrentLocation != null) {
                // The guard check keeps a late or repeated fix from starting a second booking
                // while one is pending.
                if (mCountClick == 0) {

                    if (message.equals(getString(R.string.HAS_FAKE_LOCATION))) {

                        HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text),
                                getString(R.string.go_to_settings_text), "", 3, this);
                    } else if (message.equals(getString(R.string.FINE_ACCURATE_LOCATION))) {
                        // Accuracy and speed come from Location as floats and are widened to the
                        // double fields.
                        latitude = mCurrentLocation.getLatitude();
                        longitude = mCurrentLocation.getLongitude();
                        gpsAccuracy = mCurrentLocation.getAccuracy();
                        speed = mCurrentLocation.getSpeed();
                        bookSeasonTicket();
                    }
                }
            }
        } catch (Exception e) {
            Timber.d("BookJrnyTicketActivity : " + e.getMessage());
        }
    }

    /**
     * Launches the system request to turn on location; its result comes back through the GPS
     * launcher registered in onCreate.
     */
    @Override
    public void getGPSStatus(IntentSenderRequest intentSenderRequest) {
        launcherGPS.launch(intentSenderRequest);
    }

    /**
     * Builds the typed single-route renewal object sent as JSON to the payment screen. It carries
     * the renewal fields of book_ticket, with eight zero payment fields, fixed trailing values and
     * wallet figures read from shared data. The ticket-type field is "2" for either paperless type
     * and "1" otherwise, and the method returns null when there is no intent.
     */
    SeasonSingleRenew getRenewSingleRoute() {

        // The local mIntent here is a fresh getIntent() call that shadows the field of the same
        // name.
        Intent mIntent = getIntent();
        if (mIntent == null) {
            return null;
        }

        // Required parametr for getRenewSingle
        return new SeasonSingleRenew(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number),
                UtsApplication.getSharedData(this).getIMEI(0), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode),
                String.valueOf(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)),
                mIntent.getStringExtra("fromStation"),
                mIntent.getStringExtra("toStation"), mIntent.getStringExtra("via"),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.seasonRouteID),
                mIntent.getStringExtra("classCode"), mIntent.getStringExtra("trainType"),
                mIntent.getStringExtra("tktType"), mIntent.getStringExtra("clusterID"),
                myDateFomrat(mIntent.getStringExtra("validFrom")), mIntent.getStringExtra("dob"),
                mIntent.getStringExtra("utsNumber").toUpperCase(), mIntent.getStringExtra("icardType"),
                mIntent.getStringExtra("icardNo").toUpperCase(), mIntent.getStringExtra("name").toUpperCase(),
                mGender, TextUtils.isEmpty(mAddress1) ? " " : mAddress1,
                TextUtils.isEmpty(mAddress2) ? " " : mAddress2, TextUtils.isEmpty(mAddress3) ? " " : mAddress3,
                mPinCode, mIntent.getStringExtra("fare"), mPaymentType,
                TextUtils.isEmpty(mIntent.getStringExtra("server")) ? " " : mIntent.getStringExtra("server"),
                /* // V - Paper UTS , S S-Paperless UTS , current S-Current Paperless UTS*/
                ((mIntent.getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless)) ||
                        mIntent.getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless_current))) ? "2" : "1"),

                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                mIntent.getStringExtra(getString(R.string.gst_psn_name)),
                mIntent.getStringExtra(getString(R.string.gstinNumber)),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.registrationID),
                UtsApplication.getStationDbInstance(this).getStationName(mIntent.getStringExtra("fromStation")),
                UtsApplication.getStationDbInstance(this).getStationName(mIntent.getStringExtra("toStation")),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this).
                        getStringVar(R.string.station_zone, UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                                .getStringVar(R.string.defZone)),
                getString(R.string.osType), Login.getFCMId(this), " ", " ", " ", "0",
                UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                        .getStringVar(R.string.uPassCertNumber, "0"),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                        .getStringVar(R.string.uPassMobNumber, "0"),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                        .getStringVar(R.string.uPassPsgName, "0"),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                        .getStringVar(R.string.uPassId, "0"),
                String.valueOf(mValidityType), latitude, longitude, gpsAccuracy, speed,
                Build.MANUFACTURER, Build.MODEL,
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                UtsApplication.getSharedData(this).getStringVar(R.string.rwalletMigrationFlag, "-1"),
                UtsApplication.getSharedData(this).getStringVar(R.string.chargeableAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.bonusCreditAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.bonusDebitAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.tktTypeIDRWallet, "0"),
                "0",
                " "
        );

    }

    // Issue Single Route
    SeasonSingleIssue getIssueSingleRoute() {

        // Builds the single-route issue object. It has no previous UTS number, server or cluster
        // ID, and it sends both the validity start and the date of birth reformatted month-first,
        // where book_ticket's issue string puts "ISSUE" in the validity slot.
        Intent mIntent = getIntent();
        if (mIntent == null) {
            return null;
        }

        // Required parametr for getIssueSingle
        return new SeasonSingleIssue(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number),
                UtsApplication.getSharedData(this).getIMEI(0),
                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode),
                String.valueOf(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)),
                mIntent.getStringExtra("fromStation"),
                mIntent.getStringExtra("toStation"), mIntent.getStringExtra("via"),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.seasonRouteID),
                mIntent.getStringExtra("classCode"), mIntent.getStringExtra("trainType"),
                mIntent.getStringExtra("tktType"), myDateFomrat(mIntent.getStringExtra("validFrom")),
                myDateFomrat(mIntent.getStringExtra("dob")), mIntent.getStringExtra("icardType"),
                mIntent.getStringExtra("icardNo").toUpperCase(),
                mIntent.getStringExtra("name").toUpperCase(),
                mGender, TextUtils.isEmpty(mAddress1) ? " " : mAddress1,
                TextUtils.isEmpty(mAddress2) ? " " : mAddress2,
                TextUtils.isEmpty(mAddress3) ? " " : mAddress3, mPinCode,
                mIntent.getStringExtra("fare"), mPaymentType,
                /* // V - Paper UTS , S S-Paperless UTS , current S-Current Paperless UTS*/
                ((mIntent.getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless)) ||
                        mIntent.getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless_current))) ? "2" : "1"),
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                mIntent.getStringExtra(getString(R.string.gst_psn_name)),
                mIntent.getStringExtra(getString(R.string.gstinNumber)),

                UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.registrationID),
                UtsApplication.getStationDbInstance(this).getStationName(mIntent.getStringExtra("fromStation")),
                UtsApplication.getStationDbInstance(this).getStationName(mIntent.getStringExtra("toStation")),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this).
                        getStringVar(R.string.station_zone, UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                                .getStringVar(R.string.defZone)),
                getString(R.string.osType), Login.getFCMId(this), " ", " ", " ", "0",
                UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                        .getStringVar(R.string.uPassCertNumber, "0"),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                        .getStringVar(R.string.uPassMobNumber, "0"),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                        .getStringVar(R.string.uPassPsgName, "0"),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                        .getStringVar(R.string.uPassId, "0"),
                String.valueOf(mValidityType), latitude, longitude, gpsAccuracy,
                speed, Build.MANUFACTURER, Build.MODEL,
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                UtsApplication.getSharedData(this).getStringVar(R.string.rwalletMigrationFlag, "-1"),
                UtsApplication.getSharedData(this).getStringVar(R.string.chargeableAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.bonusCreditAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.bonusDebitAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.tktTypeIDRWallet, "0"),
                "0",
                " "
        );

    }

    // Issue Multi Route
    SeasonMultiIssue getIssueMultiRoute() {

        // Builds the multi-route issue object with all six station codes, their six names from the
        // station database and the cluster ID; the dates are reformatted month-first as in the
        // single-route issue builder.
        Intent mIntent = getIntent();
        if (mIntent == null) {
            return null;
        }

        // Required parametr for getIssueMulti
        return new SeasonMultiIssue(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number),
                UtsApplication.getSharedData(this).getIMEI(0),
                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode),
                String.valueOf(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)),
                mIntent.getStringExtra("fromStation"),
                mIntent.getStringExtra("fromStation2"),
                mIntent.getStringExtra("fromStation3"),
                mIntent.getStringExtra("toStation"),
                mIntent.getStringExtra("toStation2"),
                mIntent.getStringExtra("toStation3"),
                mIntent.getStringExtra("via"),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.seasonRouteID),
                mIntent.getStringExtra("classCode"), mIntent.getStringExtra("trainType"),
                mIntent.getStringExtra("tktType"),
                mIntent.getStringExtra("clusterID"),
                myDateFomrat(mIntent.getStringExtra("validFrom")),
                myDateFomrat(mIntent.getStringExtra("dob")),
                mIntent.getStringExtra("icardType"),
                mIntent.getStringExtra("icardNo").toUpperCase(),
                mIntent.getStringExtra("name").toUpperCase(),
                mGender, TextUtils.isEmpty(mAddress1) ? " " : mAddress1,
                TextUtils.isEmpty(mAddress2) ? " " : mAddress2,
                TextUtils.isEmpty(mAddress3) ? " " : mAddress3, mPinCode,
                mIntent.getStringExtra("fare"), mPaymentType,
                /* // V - Paper UTS , S S-Paperless UTS , current S-Current Paperless UTS*/
                ((mIntent.getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless)) ||
                        mIntent.getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless_current))) ? "2" : "1"),
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                mIntent.getStringExtra(getString(R.string.gst_psn_name)),
                mIntent.getStringExtra(getString(R.string.gstinNumber)),

                UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.registrationID),
                UtsApplication.getStationDbInstance(this).getStationName(mIntent.getStringExtra("fromStation")),
                UtsApplication.getStationDbInstance(this).getStationName(mIntent.getStringExtra("fromStation2")),
                UtsApplication.getStationDbInstance(this).getStationName(mIntent.getStringExtra("fromStation3")),
                UtsApplication.getStationDbInstance(this).getStationName(mIntent.getStringExtra("toStation")),
                UtsApplication.getStationDbInstance(this).getStationName(mIntent.getStringExtra("toStation2")),
                UtsApplication.getStationDbInstance(this).getStationName(mIntent.getStringExtra("toStation3")),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this).
                        getStringVar(R.string.station_zone, UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                                .getStringVar(R.string.defZone)),
                getString(R.string.osType), Login.getFCMId(this), " ", " ", " ", "0",
                UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                        .getStringVar(R.string.uPassCertNumber, "0"),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                        .getStringVar(R.string.uPassMobNumber, "0"),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                        .getStringVar(R.string.uPassPsgName, "0"),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                        .getStringVar(R.string.uPassId, "0"),
                String.valueOf(mValidityType), latitude, longitude, gpsAccuracy,
                speed, Build.MANUFACTURER, Build.MODEL,
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                UtsApplication.getSharedData(this).getStringVar(R.string.rwalletMigrationFlag, "-1"),
                UtsApplication.getSharedData(this).getStringVar(R.string.chargeableAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.bonusCreditAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.bonusDebitAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.tktTypeIDRWallet, "0"),
                "0",
                " "
        );

    }

    // Renew Multi Route
    SeasonMultiRenew getRenewMultiRoute() {

        // Builds the multi-route renewal object: like getRenewSingleRoute but with six station
        // codes and six station names, the date of birth passed as received, and the ticket-type
        // field set to "2" for either paperless type and "1" otherwise.
        Intent mIntent = getIntent();
        if (mIntent == null) {
            return null;
        }

        // Required parametr for getRenewMulti
        return new SeasonMultiRenew(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number),
                UtsApplication.getSharedData(this).getIMEI(0),
                UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode),
                String.valueOf(UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID)),
                mIntent.getStringExtra("fromStation"),
                mIntent.getStringExtra("fromStation2"),
                mIntent.getStringExtra("fromStation3"),
                mIntent.getStringExtra("toStation"),
                mIntent.getStringExtra("toStation2"),
                mIntent.getStringExtra("toStation3"),
                mIntent.getStringExtra("via"),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.seasonRouteID),
                mIntent.getStringExtra("classCode"), mIntent.getStringExtra("trainType"),
                mIntent.getStringExtra("tktType"),
                mIntent.getStringExtra("clusterID"),
                myDateFomrat(mIntent.getStringExtra("validFrom")),
                mIntent.getStringExtra("dob"),
                mIntent.getStringExtra("utsNumber").toUpperCase(),
                mIntent.getStringExtra("icardType"),
                mIntent.getStringExtra("icardNo").toUpperCase(),
                mIntent.getStringExtra("name").toUpperCase(),
                mGender, TextUtils.isEmpty(mAddress1) ? " " : mAddress1,
                TextUtils.isEmpty(mAddress2) ? " " : mAddress2,
                TextUtils.isEmpty(mAddress3) ? " " : mAddress3, mPinCode,
                mIntent.getStringExtra("fare"),
                mPaymentType,
                TextUtils.isEmpty(mIntent.getStringExtra("server")) ? " " : mIntent.getStringExtra("server"),
                /* // V - Paper UTS , S S-Paperless UTS , current S-Current Paperless UTS*/
                ((mIntent.getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless)) ||
                        mIntent.getStringExtra("UTSTKTTYPE").equals(getString(R.string.paperless_current))) ? "2" : "1"),
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                mIntent.getStringExtra(getString(R.string.gst_psn_name)),
                mIntent.getStringExtra(getString(R.string.gstinNumber)),

                UtsApplication.getSharedData(BookSeasonTicketActivity.this).getStringVar(R.string.registrationID),
                UtsApplication.getStationDbInstance(this).getStationName(mIntent.getStringExtra("fromStation")),
                UtsApplication.getStationDbInstance(this).getStationName(mIntent.getStringExtra("fromStation2")),
                UtsApplication.getStationDbInstance(this).getStationName(mIntent.getStringExtra("fromStation3")),
                UtsApplication.getStationDbInstance(this).getStationName(mIntent.getStringExtra("toStation")),
                UtsApplication.getStationDbInstance(this).getStationName(mIntent.getStringExtra("toStation2")),
                UtsApplication.getStationDbInstance(this).getStationName(mIntent.getStringExtra("toStation3")),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this).
                        getStringVar(R.string.station_zone, UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                                .getStringVar(R.string.defZone)),
                getString(R.string.osType), Login.getFCMId(this), " ", " ", " ", "0",
                UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                        .getStringVar(R.string.uPassCertNumber, "0"),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                        .getStringVar(R.string.uPassMobNumber, "0"),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                        .getStringVar(R.string.uPassPsgName, "0"),
                UtsApplication.getSharedData(BookSeasonTicketActivity.this)
                        .getStringVar(R.string.uPassId, "0"),
                String.valueOf(mValidityType), latitude, longitude, gpsAccuracy, speed,
                Build.MANUFACTURER, Build.MODEL,
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                UtsApplication.getSharedData(this).getStringVar(R.string.rwalletMigrationFlag, "-1"),
                UtsApplication.getSharedData(this).getStringVar(R.string.chargeableAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.bonusCreditAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.bonusDebitAmountRWallet, "0"),
                UtsApplication.getSharedData(this).getStringVar(R.string.tktTypeIDRWallet, "0"),
                "0",
                " "
        );

    }

}
