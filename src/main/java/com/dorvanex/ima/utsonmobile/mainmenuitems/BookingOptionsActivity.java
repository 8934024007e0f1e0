/*
 * Lets the user choose between book-and-travel (paperless) and book-and-print (paper) and returns
 * that choice to the caller as an activity result. Checking a radio button shows the matching
 * description panel. If permissions are granted and the user is logged in, it also stores the
 * choice in bookingMode; otherwise it asks for permissions or for login. OK then branches on
 * bookingMode: paper returns at once, while paperless first needs GPS on. If GPS is off, the
 * enable-GPS flow starts, and its result comes back through onRegisteredActivityResult, which
 * retries. The SharedData booking mode is reset to 0 on create and set to 1 or 2 on success.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.IntentSenderRequest;
import androidx.databinding.DataBindingUtil;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.BookingModeDialogBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.BaseActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.uts.location.HelpToGetRealLocation;

import timber.log.Timber;

public class BookingOptionsActivity extends BaseActivity implements InterFaceClass.LocationInterface, ActivityResultListener, InterFaceClass.LocationSettings {

    private static final String TAG = "BookingOptionsActivity";

    /**
     * This is an intent extra key. A value of 1 lets paperless booking go ahead without GPS
     * enabled.
     */
    public static final String CALL_FROM_KEY = BookingOptionsActivity.class.getSimpleName() + "CallFrom";
    private static final String EXTRA_ALLOWED_SF_FLAG = "extra_allowed_sf_flag" + BookingOptionsActivity.class.getSimpleName();
    private static final String EXTRA_ALLOWED_TICKETS_MODE = "extra_allowed_tickets_mode" + BookingOptionsActivity.class.getSimpleName();
    protected RadioButton mRbBookAndTravel;
    protected RadioButton mRbBookAndPrint;
    protected LinearLayout mLlBookTravel;
    protected LinearLayout mLlBookPrint;
    protected RadioGroup mRgTicketType;
    private Button mButtonOk;
    private Button mButtonCancel;
    private TextView mTextViewPaperless;
    private TextView mTextViewPrint;
    /**
     * Starts as a placeholder string and is replaced with the paperless or paper string only after
     * the permission and login checks pass. The OK handler compares against these strings.
     */
    private String bookingMode;
    SharedData sharedData;
    private BookingModeDialogBinding mBinding;

    /**
     * Puts both flags under keys that carry the class name, then returns the same intent so the
     * call can be chained.
     */
    public static Intent attachSuperfastFlag(Intent intent, String allowedSFFlag, String allowedTicketsMode) {
        intent.putExtra(EXTRA_ALLOWED_SF_FLAG, allowedSFFlag);
        intent.putExtra(EXTRA_ALLOWED_TICKETS_MODE, allowedTicketsMode);
        return intent;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Checks permissions again each time the activity comes back, since they can change while
        // it is in the background.
        doIfNotGranted(BookingOptionsActivity.this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(BookingOptionsActivity.this);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DataBindingUtil.setContentView(BookingOptionsActivity.this, R.layout.booking_mode_dialog);

        // The request codes 1 and 201 given here are the values that onRegisteredActivityResult
        // branches on.
        launcherGPS = registerActivityForGPSResult(1, this);
        launchLocationSettings = registerActivityForResult(201, this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        bookingMode = getString(R.string.dummyString);

        sharedData = UtsApplication.getSharedData(BookingOptionsActivity.this);
        // Resets the stored mode to 0 so that an earlier choice does not carry over. It becomes 1
        // for paper or 2 for paperless only when OK succeeds.
        sharedData.setBookingMode(0);
        getIntent().getIntExtra("TKT_FLAG", Integer.MIN_VALUE);
        // Resets the saved QR locations to zeros before a new choice is made.
        UtsApplication.getSharedData(BookingOptionsActivity.this).saveQRLocation("0", "0", false);
        UtsApplication.getSharedData(BookingOptionsActivity.this).saveLocationAfterQR("0", "0", "0", false);

        //storing View Ref
        mRgTicketType = findViewById(R.id.ticketType);
        mRbBookAndTravel = findViewById(R.id.paperless);
        mRbBookAndPrint = findViewById(R.id.paperPrint);
        mLlBookTravel = findViewById(R.id.paperLessBooking);
        mLlBookPrint = findViewById(R.id.bookPrint);
        mTextViewPaperless = findViewById(R.id.tv_book_and_travel_desc);
        mTextViewPrint = findViewById(R.id.tv_book_and_print_desc);

        mButtonOk = findViewById(R.id.btn_ok);
        mButtonCancel = findViewById(R.id.btn_cancel);

        //As a Bold and Red String
        try {
            // Text from the last '*' to the end is made bold and red. If there is no '*',
            // lastIndexOf gives -1 and setSpan throws; the catch logs this, and the view keeps its
            // text from the layout.
            int startIndex = getString(R.string.str_text_book_and_print_paper).lastIndexOf("*");
            SpannableString spannableString = new SpannableString
                    (getString(R.string.str_text_book_and_print_paper));
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, spannableString.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), startIndex, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextViewPrint.setText(spannableString);
        } catch (Exception e) {
            Timber.d(TAG + " : " + e.getMessage());
        }


        //setting ClickListener
        mRgTicketType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int optionID) {
                // Both handlers run on every change, so the unchecked option's panel is hidden as
                // well as the checked option's panel being shown.
                doSomethingOnPaperOrPaperless();
            }
        });


        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, if paperless was checked with permissions granted and the user
                // logged in, bookingMode equals the paperless string and the GPS check follows. If
                // a check failed, bookingMode keeps its earlier value, and if that is still the
                // placeholder, only a toast appears.
                if (bookingMode.equals(getString(R.string.paperless))) {
                    doSomethingForBookAndTravel();
                } else if (bookingMode.equals(getString(R.string.paper))) {
                    Intent intent = new Intent();
                    intent.putExtra("book_mode", 1);
                    // Paper puts book_mode 1 in the result and also stores 1. Paperless puts
                    // book_mode 0 in the result but stores 2.
                    sharedData.setBookingMode(1);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else
                    HelpingClass.makeToast(BookingOptionsActivity.this, R.string.select_booking_mode, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void doSomethingOnPaperOrPaperless() {
        doSomethingOnBookAndTravel();
        doSomethingOnBookAndPrint();
    }

    private void doSomethingOnBookAndTravel() {
        if (mRbBookAndTravel.isChecked()) {
            mLlBookTravel.setVisibility(View.VISIBLE);
            mLlBookPrint.setVisibility(View.GONE);
            // The mode is set only when permissions are granted and the user is logged in.
            // Otherwise the panel still shows, but bookingMode keeps its earlier value.
            if (isPermissionsGranted(BookingOptionsActivity.this)) {
                if (HelpingClass.isLoggedIn(BookingOptionsActivity.this))
                    bookingMode = getString(R.string.paperless);
                else
                    HelpingClass.loginToProceedFurther(BookingOptionsActivity.this);
            } else
                requestPermit(BookingOptionsActivity.this);
        } else
            mLlBookTravel.setVisibility(View.GONE);
    }

    private void doSomethingOnBookAndPrint() {
        if (mRbBookAndPrint.isChecked()) {
            mLlBookTravel.setVisibility(View.GONE);
            mLlBookPrint.setVisibility(View.VISIBLE);
            if (isPermissionsGranted(BookingOptionsActivity.this)) {
                if (HelpingClass.isLoggedIn(BookingOptionsActivity.this))
                    bookingMode = getString(R.string.paper);
                else
                    HelpingClass.loginToProceedFurther(BookingOptionsActivity.this);
            } else
                requestPermit(BookingOptionsActivity.this);
        } else
            mLlBookPrint.setVisibility(View.GONE);
    }

    private void doSomethingForBookAndTravel() {
        // A CALL_FROM_KEY value of 1 skips the GPS requirement. Otherwise the GPS-enable flow
        // runs, and this method is entered again from onRegisteredActivityResult.
        if (isDeviseGPSEnabled() || getIntent().getIntExtra(CALL_FROM_KEY, 0) == 1) {
            Intent intent = new Intent();
            intent.putExtra("book_mode", 0);
            sharedData.setBookingMode(2);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else
            HelpToGetRealLocation.enableDeviseGPS(BookingOptionsActivity.this);
    }

    public boolean isDeviseGPSEnabled() {
        HelpToGetRealLocation.isAppsWithMockPermissionAvailable(BookingOptionsActivity.this);
        LocationManager lm = (LocationManager) (getSystemService(Context.LOCATION_SERVICE));
        // Returns true only when the Play services check passes, a LocationManager exists and the
        // GPS provider is on; network location alone does not count.
        return HelpToGetRealLocation.checkForGooglePlayServices(BookingOptionsActivity.this) && lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void setHeader(String header) {
        // A ViewStub can be inflated only once, so this method must be called at most once per
        // activity.
        View inflatedMergeHeaderView = ((ViewStub) findViewById(R.id.vsHeader)).inflate();
        TextView headerTextView = inflatedMergeHeaderView.findViewById(R.id.txtHeading);
        // Marking the view as selected lets marquee scrolling run if the layout sets it.
        headerTextView.setTextSize(19);
        headerTextView.setText(header);
        headerTextView.setSelected(true);
    }

    public void setFooter(String footer) {
        View footerView = ((ViewStub) findViewById(R.id.vsFooter)).inflate();
        TextView footerTextView = footerView.findViewById(R.id.txtFooter);
        footerTextView.setTextSize(15);
        footerTextView.setText(footer);
        footerTextView.setSelected(true);
    }

    @Override
    public void getLocation(Location location, String LOCATION_FLAG) {

    }

    @Override
    public void getGPSStatus(IntentSenderRequest intentSenderRequest) {
        // Launches the system request to turn on GPS; its result comes back with request code 1.
        launcherGPS.launch(intentSenderRequest);
    }

    @Override
    public void onRegisteredActivityResult(int reqCode, int resultCode, Intent data) {
        // For code 1, accepting the GPS prompt retries paperless booking, while declining it opens
        // location settings. For code 201, the user is back from settings, and the booking is
        // retried only if GPS is now on.
        if (reqCode == 1) {
            if (resultCode == RESULT_OK) {
                doSomethingForBookAndTravel();
            } else {
                openLocationSettings();
            }
        }
        if (reqCode == 201) {
            if (isGPSEnabled())
                doSomethingForBookAndTravel();
        }
        // This is checked whatever the request code. A result code of 1 with returnValue 1 is
        // passed up to the caller and this screen closes; if the extra is missing it defaults to
        // 2, and nothing happens.
        if (resultCode == 1 && data != null) {
            int returnValue = data.getIntExtra("returnValue", 2);
            if (returnValue == 1) {
                Intent intent = new Intent();
                intent.putExtra("returnValue", 1);
                setResult(1, intent);
                finish();
            }

        }
    }

    @Override
    public void launchLocationSettings(Intent intent) {
        // The result of the settings screen comes back with request code 201.
        launchLocationSettings.launch(intent);
    }

    @Override
    public void onPermissionGranted() {

    }
}
