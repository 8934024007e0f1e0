/*
 * Shared static helpers for the ticketing screens. They keep login and session state in
 * UtsApplication's shared data, build the action bar, header, footer and ticker, and show
 * snackbars, toasts, dialogs and a touch-blocking progress overlay. They also post notifications,
 * enqueue WorkManager chains for station and regional-language sync, and answer time and
 * token-freshness questions. The nested HttpAsyncTask runs each web service call in order. execute
 * shows progress, then callTokenIfRequired fetches a fresh token if isTokenCallNecessaryNew asks
 * for one. callService then signs and sends the request with Retrofit, and the reply lands in
 * onPostExecuteSuccess or onPostExecuteFailure. Those clear the overlay and pass the result to the
 * caller's webServiceCallBack.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.enquiry.ChangeHandsetActivity;
import com.dorvanex.ima.utsonmobile.enquiry.EditIDCardActivity;
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.PassIssue1Activity;
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.PassIssue2Activity;
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnySinglePageActivity;
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketActivity;
import com.dorvanex.ima.utsonmobile.journeybooking.model.JourneyFareResponse;
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login;
import com.dorvanex.ima.utsonmobile.mainmenuitems.NotificationResultActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitems.Show_Ticket;
import com.dorvanex.ima.utsonmobile.mainmenuitems.workers.sync.info.SyncConcessionCodeWorker;
import com.dorvanex.ima.utsonmobile.mainmenuitems.workers.sync.reglang.SyncRegLangWorker;
import com.dorvanex.ima.utsonmobile.mainmenuitems.workers.sync.stations.LoadStationWorker;
import com.dorvanex.ima.utsonmobile.mainmenuitems.workers.sync.stations.SyncStationWorker;
import com.dorvanex.ima.utsonmobile.mainmenuitems.workers.sync.version.SyncVersionWorker;
import com.dorvanex.ima.utsonmobile.mainmenuitems.workers.token.TokenWorker;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;
import com.dorvanex.ima.utsonmobile.ntes.livestation.activity.LiveStationActivity;
import com.dorvanex.ima.utsonmobile.qrbooking.qrjourney.QRJourneyActivity;
import com.dorvanex.ima.utsonmobile.qrbooking.qrplatform.QRPlatformActivity;
import com.dorvanex.ima.utsonmobile.qrbooking.worker.QRFlagsWorker;
import com.dorvanex.ima.utsonmobile.remote.remote.builder.ApiUtils;
import com.dorvanex.ima.utsonmobile.seasonbooking.BookSeasonTicketActivity;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SFAllowedMode;
import com.dorvanex.ima.utsonmobile.token.TokenCall;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;
import com.dorvanex.ima.utsonmobile.walletrecharge.model.BodyData;
import com.dorvanex.ima.utsonmobile.walletrecharge.rwallet.RWalletMainActivity;
import com.dorvanex.ima.utsonmobile.walletrecharge.rwallet.rechargehistory.RechargeHistoryActivity;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;
import com.dorvanex.uts.database.DBSQLiteOpenHelper;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.basic.DefaultOAuthConsumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class HelpingClass {
    /**
     * Intent extra key under which NavigateForTicketStatus stores 'J' when called from
     * BookJrnyTicketActivity and 'N' from any other activity.
     */
    public static final String EXTRA_CALL_FROM_WHICH_BOOKING = "callFromWhichBooking";
    public static int Errorcode;
    private static int WsSuccess;
    private static final int ERROR_DIALOG_REQUEST_CODE = 1;
    /**
     * String keys exposed for other classes to read and write notification and sync data; this
     * class only defines them.
     */
    public static final String messageType = "MESSAGE_TYPE";
    public static final String actionAddDel = "ACTION";
    public static final String notifyDetailID = "NOTIFY_DETAIL_ID";
    public static final String startDate = "START_DATE";
    public static final String endDate = "END_DATE";
    public static final String zoneCity = "ZONE_CITY";
    /**
     * Set only by the no-argument constructor, so getDate works only on instances built that way;
     * with the Context constructor it stays null.
     */
    private Date mDate;
    /**
     * Set only by the Context constructor; the instance methods sendNotification,
     * sendNotificationWithoutSave and getNameFromCode all depend on it.
     */
    private Context mContext;
    public static final String notificationVersion = "VERSION";
    /**
     * callService unwraps an encrypted respData field only when the response object has exactly
     * this many top-level keys, such as respCode, respMessage and respData together.
     */
    public static final int FARE_RESPONSE_LENGTH = 3;
    /**
     * Kept as a field so the CountDownTimer callbacks created in showToast can re-show and finally
     * cancel the same toast instance.
     */
    private Toast mToastToShow;

    public HelpingClass(Context context) {
        this.mContext = context;
    }

    /* Switches the session to without-login mode */
    public static void setDataForWol(Context context) {
        // Session ID becomes the zero string and the registration ID a dummy value. The mode flag
        // "1" is what isLoggedIn compares against "2", so isLoggedIn returns false after this
        // runs.
        UtsApplication.getSharedData(context).saveVariable(R.string.sessionID, context.getString(R.string.zero));
        UtsApplication.getSharedData(context).saveVariable(R.string.registrationID, context.getString(R.string.dummyString));
        UtsApplication.getSharedData(context).saveVariable(R.string.withOrWithOutLogin, "1");
    }

    /**
     * Only these five response codes push the app back into without-login mode; any other code
     * leaves the stored session untouched.
     */
    public static void setUserLoggedOutOnRespCode(int respCode, Context context) {
        int LoggedOutRespCodeA = 32511;
        int LoggedOutRespCodeB = 32510;
        int LoggedOutRespCodeC = 20057;
        int LoggedOutRespCodeD = 20058;
        int LoggedOutRespCodeE = 30047;
        if (respCode == LoggedOutRespCodeA || respCode == LoggedOutRespCodeB ||
                respCode == LoggedOutRespCodeC || respCode == LoggedOutRespCodeD ||
                respCode == LoggedOutRespCodeE) {
            setDataForWol(context);
        }
    }

    public static void setUserLoggedOutOnRespCode(String result, Context context) {
        try {
            // A leading '[' selects array parsing. Only the first element that has a respCode is
            // checked, because the loop breaks after it.
            if (result.trim().startsWith("[")) {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("respCode")) {
                        setUserLoggedOutOnRespCode(jsonObject.getInt("respCode"), context);
                        break;
                    }
                }
            } else {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("respCode"))
                    setUserLoggedOutOnRespCode(jsonObject.getInt("respCode"), context);
            }
        } catch (Exception e) {
            // Bad JSON, a null result or a respCode that is not an int all end here. They are only
            // logged, so session state stays as it was.
            Timber.d("Unable to parse the response from the API");
        }
    }

    public static void startMainMenuOnSessionExpire(Context context) {
        Intent intent;
        // Session data is reset before the target screen is chosen, so Login or MainMenuActivity
        // starts in without-login mode.
        setDataForWol(context);
        // Login is chosen only when the stored app code equals the value Utils returns for
        // "appCode_ima" under this appType; every other code goes to MainMenuActivity.
        if (UtsApplication.getSharedData(context).getStringVar(R.string.global_appCode).equals(new Utils().getValueFromKey("appCode_ima", context.getString(R.string.appType)))) {
            intent = new Intent(context, Login.class);
        } else {
            intent = new Intent(context, MainMenuActivity.class);
        }
        intent.putExtra("isCallFromSplash", true);
        // Result code 1 with returnValue 1 is set before finish so the calling activity can tell
        // that the session ended. The context must be an AppCompatActivity or the casts fail.
        intent.putExtra("returnValue", 1);
        ((AppCompatActivity) context).setResult(1, intent);
        context.startActivity(intent);
        ((AppCompatActivity) context).finish();

    }

    public static boolean isNewFlashMessageAvailable(Context context) {
        boolean ret;
        int backEndVersion;
        int localVersion;
        backEndVersion = UtsApplication.getSharedData(context).getIntVar(R.string.notificationVersionParam);
        localVersion = UtsApplication.getStationDbInstance(context).getMaxSyncVersion("ALERT_NOTIFICATION");
        // A newer flash message exists only when the version stored in shared data is strictly
        // greater than the local maximum. For example, 7 against 5 gives true, and 5 against 5
        // gives false.
        ret = backEndVersion > localVersion;
        return ret;
    }

    public static void setClickableText(final AppCompatActivity context, TextView alreadySetTextView, String startIndexString, int lastIndex) {
        String textForLink = context.getString(R.string.change_handset_recommendation);
        SpannableString ss = new SpannableString(textForLink);
        ClickableSpan clickableSpan = new CustomClickableSpan(context);
        // The span starts at the last occurrence of startIndexString and ends at the caller's
        // lastIndex. If the substring is missing, lastIndexOf returns -1 and setSpan rejects it.
        int startIndex = textForLink.lastIndexOf(startIndexString);
        int endIndex = lastIndex;
        ss.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        alreadySetTextView.setText(ss);
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan; without it
        // the span shows but does nothing when tapped.
        alreadySetTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setupActionBar(int titleTextId, final AppCompatActivity activity) {
        // When the activity has no support action bar, nothing is set up and no back handling is
        // installed.
        if (activity.getSupportActionBar() != null) {
            /*
             * Enabling action bar to be customized
             */
            activity.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            activity.getSupportActionBar().setDisplayShowCustomEnabled(true);

            /*
             * Setting the layout for action bar
             */
            activity.getSupportActionBar().setCustomView(R.layout.actionbar_notification);
            activity.getSupportActionBar().setBackgroundDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.gradient_bg_uts, null));
            View v = activity.getSupportActionBar().getCustomView();
            // Both the back button and the title text finish the activity, so either can be tapped
            // to close the screen.
            v.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });

            /*
             * Action bar title
             */
            TextView mTitleTextView = v.findViewById(R.id.actionbarTextView);
            mTitleTextView.setText(titleTextId);
            v.findViewById(R.id.actionbarTextView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    public static void setSmoothScroll(final ScrollView scrollView) {
        // The timer ticks every second but does nothing per tick. The scroll to the bottom happens
        // once, when the five seconds run out.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try {
                    // Any exception from the scroll, for example because the view is gone by then,
                    // is only logged.
                    scrollView.smoothScrollTo(0, scrollView.getBottom());
                } catch (Exception ex) {
                    Timber.d("HelpingClass : " + ex.getMessage());
                }
            }
        }.start();
    }

    public static void deleteTicketIfRequired(final Context context, String toDecrypt) {
        final String decrypt;
        // Characters from index 5 up to the first '#' are the cipher text. For
        // "ABCDExyz#12345rest", msgText is "xyz".
        String msgText = toDecrypt.substring(5, toDecrypt.indexOf("#"));
        // The key is the first five characters plus the five after the first '#'. In the same
        // example it is "ABCDE" + "12345". A '#' before index 5, a missing '#' or too few
        // characters after it make substring throw, and only JSONException is caught below.
        String secret = toDecrypt.substring(0, 5) + toDecrypt.substring(toDecrypt.indexOf("#") + 1, toDecrypt.indexOf("#") + 4 + 2);
        decrypt = Decryption.WSDecrypt(msgText, UtsApplication.getSharedData(context).getStringVar(R.string.global_mobile_number), secret);

        try {
            final JSONObject json = new JSONObject(decrypt);
            // A tktDeleteFlag of 1 removes the ticket whose utsno is in the payload. A missing
            // flag reads as 0 and leaves the ticket stored.
            if (json.optInt("tktDeleteFlag") == 1) {
                // The delete runs on the disk IO executor so the database write stays off the
                // calling thread.
                AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        UtsApplication.getTicketDbInstance(context).deleteTktBasedOnUTSNumber(json.optString("utsno"));

                    }
                });
            }

        } catch (JSONException e) {
            Timber.d("HelpingClass : " + e.getMessage());
        }
    }

    public static String setTokenWithSecretAndReturn(OAuthConsumer consumer, String token, String tokenSecret) {
        // The returned value is the suffixed token, so callers send exactly the string the OAuth
        // consumer was given.
        token = token + "#V1";    // Adding V1 parameter to the token
        consumer.setTokenWithSecret(token, tokenSecret);
        return token;
    }

    public static boolean isWifiDebuggingEnabled(Context context) {
        boolean isWifiDebuggingEnabled = false;
        // Below Android 11 the check is skipped and the method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {    // for android 11 and above
            try {
                // The adb_wifi_enabled global setting defaults to 0 when absent; only the value 1
                // counts as enabled.
                int wifiDebugValue = Settings.Global.getInt(context.getContentResolver(), "adb_wifi_enabled", 0);
                if (wifiDebugValue == 1) {
                    isWifiDebuggingEnabled = true;
                }
            } catch (Exception e) {
                isWifiDebuggingEnabled = false;
            }
        }
        return isWifiDebuggingEnabled;
    }

    public String getDate() {
        // Formats as a three-letter month, two-digit day and four-digit year from the instance's
        // stored date.
        CharSequence timeStamp = DateFormat.format("MMM dd, yyyy", mDate);
        return timeStamp.toString();
    }

    public HelpingClass() {
        // Captures the creation time that getDate later formats.
        mDate = new Date();
    }


    /* ------------------------------------- To display ticker on the screen ------------------------------------- */
    public static void setTicker(final AppCompatActivity activity) {
        // A ViewStub inflates only once and is then replaced in the hierarchy. A second call on
        // the same activity finds no stub and throws.
        View vheader = ((ViewStub) (activity.findViewById(R.id.vsHeader))).inflate();

        TextView txtHeading = vheader.findViewById(R.id.txtHeading);
        ImageView logout = vheader.findViewById(R.id.imageView1);
        ImageView changeLanguage = vheader.findViewById(R.id.imageView2);
        txtHeading.setText(activity.getString(R.string.header_text));

        changeLanguage.measure(0, 0);
        logout.measure(0, 0);
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        float width = size.x;

        float leftMargin = 0;
        float rightMargin = 0;

        /*
         * Calculating extra margin to hide
         * complete text from screen
         */
        float diff = txtHeading.getMeasuredWidth() - (width - leftMargin - rightMargin);
        if (diff < 0) {        // String length is less than the width of screen (diff = negative)
            rightMargin -= width;
        } else {            // String length is greater than the width of screen (diff = positive)
            // With a 1080-pixel screen and a 1500-pixel heading, diff is 420 and rightMargin
            // becomes -1500, so the end point is -1155. A 600-pixel heading gives diff -480,
            // rightMargin -1080 and end -831.6.
            rightMargin = rightMargin - width - diff;
        }

        float width80p = width * 0.8F;
        float endPosition = rightMargin * 0.77F;
        // The heading slides from 80% of the screen width (864 on a 1080-pixel screen) to the
        // computed negative end point, with no vertical movement.
        TranslateAnimation anim = new TranslateAnimation(width80p, endPosition, 0, 0);
        anim.setDuration(4500);
        anim.setRepeatMode(Animation.INFINITE);
        // Each pass lasts 4.5 seconds, and the repeat count makes it restart without end.
        anim.setRepeatCount(Animation.INFINITE);
        txtHeading.setAnimation(anim);

    }
    /* ----------------------------------------------------------------------------------------------------------- */


    /* ------------------------------------- To display header on the screen ------------------------------------- */
    public static void setHeader(String mHeading, final AppCompatActivity activity) {

        if (activity.getSupportActionBar() != null) {
            // The custom header layout replaces the default action bar content and only shows when
            // the custom display option is on.
            activity.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
            activity.getSupportActionBar().setCustomView(R.layout.header_login);
            activity.getSupportActionBar().setBackgroundDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.gradient_bg_uts, null));
            View v = activity.getSupportActionBar().getCustomView();

            TextView txtHeading = v.findViewById(R.id.txtHeading);
            setFontStyle(activity, txtHeading, "fonts/moon_bold.otf");
        }

        // Screens that have no ti_class view throw NullPointerException here. It is caught so the
        // header setup above still stands.
        try {
            TextView txtTitle = activity.findViewById(R.id.ti_class);
            txtTitle.setTextSize(16);
            setHeadingStyle(activity, txtTitle);
        } catch (NullPointerException ne) {
            Timber.d("HelpingClass : " + ne.getMessage());
        }
    }

    public static void setFooter(String mFooter, final AppCompatActivity activity) {
        // Like setTicker, this inflates a ViewStub, so each activity can call one of the setFooter
        // overloads once.
        View vFooter = ((ViewStub) (activity.findViewById(R.id.vsFooter))).inflate();
        TextView txtFooter = vFooter.findViewById(R.id.txtFooter);
        txtFooter.setText(mFooter);
        // The selected state is what lets a TextView with marquee ellipsizing scroll; an
        // unselected marquee view stays still.
        txtFooter.setSelected(true);
    }

    public static void setFooter(final AppCompatActivity activity) {

        View vFooter = ((ViewStub) (activity.findViewById(R.id.vsFooter))).inflate();
        TextView txtFooter = vFooter.findViewById(R.id.txtFooter);
        txtFooter.setSelected(true);
    }

    public static int getAppVersionCode(Context context) {
        int versionCode;
        try {
            PackageInfo pInfo;
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns 0 when the package manager cannot find this app's own package.
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
        return versionCode;
    }

    /* ----------------------------------------------------------------------------------------------------------- */

    public static void startActivity(final AppCompatActivity activity, final Intent intent, final int requestCode, final int ticketBookStatus, final String tktBookingMode, final int tktType) {
        try {
            switch (ticketBookStatus) {
                // Status 0 means no recent duplicate. The screen is launched directly, but only
                // for journey tickets; other ticket types start nothing.
                case 0:
                    if (tktType == R.string.tktTypeJrny)
                        activity.startActivityForResult(intent, requestCode);
                    break;
                default:
                    String checkBookingText;
                    // Status 1 labels the second button for checking the booking ID. Any other
                    // nonzero status labels it for showing the ticket.
                    if (ticketBookStatus == 1)
                        checkBookingText = activity.getString(R.string.check_booking_id_text);
                    else
                        checkBookingText = activity.getString(R.string.check_tkt_text);
                    CustomAlertDialog mCustomAlertDialog = new CustomAlertDialog();
                    mCustomAlertDialog.createDialog(activity, R.drawable.error_uts, activity.getString(R.string.tkt_already_booked_title_text), activity.getString(R.string.booked_same_ticket_in_10_min_alert_text), activity.getString(R.string.book_again_title_text), null, checkBookingText, new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {
                            dialog.cancel();
                            // Booking again only relaunches the screen for journey tickets,
                            // matching the status-0 branch.
                            if (tktType == R.string.tktTypeJrny) {
                                activity.startActivityForResult(intent, requestCode);
                            }
                        }
                    }, null, new CustomAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {
                            Intent intent = new Intent(activity, MainMenuActivity.class);
                            // The extra chosen here makes MainMenuActivity open booking history
                            // for status 1 and the ticket view otherwise. CLEAR_TOP reuses an
                            // existing MainMenuActivity instead of stacking a new one.
                            if (ticketBookStatus == 1)
                                intent.putExtra(activity.getString(R.string.callForBookingHistory), true);
                            else
                                intent.putExtra(activity.getString(R.string.callForShowTicket), true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }, false, false);
                    break;
            }
        } catch (ActivityNotFoundException e) {
            activity.finish();
        }

    }

    public static void NavigateForTicketStatus(final AppCompatActivity activity, char TktsFailStatus) {
        String alertMessage;
        // 'E' selects the message that points the user to booking history; any other status
        // character gets the generic problem message.
        if (TktsFailStatus == 'E')
            alertMessage = activity.getString(R.string.helpingclass_book_history_alert);
        else
            alertMessage = activity.getString(R.string.helpingclass_we_enc_problem_alert);
        CustomAlertDialog mCustomAlertDialog = new CustomAlertDialog();
        // The dialog offers a single OK button. It leads to booking history in MainMenuActivity
        // and finishes the current screen.
        mCustomAlertDialog.createDialog(activity, R.drawable.error_uts, activity.getString(R.string.alert_title), alertMessage, null, null, activity.getString(R.string.ok_text), null, null, new CustomAlertDialog.OnClickListener() {
            @Override
            public void onClick(View view, Dialog dialog) {
                Intent intent = new Intent(activity, MainMenuActivity.class);
                intent.putExtra(activity.getString(R.string.callForBookingHistory), true);
                intent.putExtra(EXTRA_CALL_FROM_WHICH_BOOKING, activity instanceof BookJrnyTicketActivity ? 'J' : 'N');
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        }, false, false);
    }

    public static String getPaymentSpinnerItem(Spinner spinner, Context context) {
        String paymentModeSpinnerSelectedItem = context.getResources().getString(R.string.other_payment_type);
        // The wallet label is returned only when the selection matches it exactly. A null
        // selection or any other item yields the other-payment label.
        if (spinner.getSelectedItem() != null && spinner.getSelectedItem().toString().equals(context.getResources().getString(R.string.rwallet_payment_type)))
            paymentModeSpinnerSelectedItem = spinner.getSelectedItem().toString();
        return paymentModeSpinnerSelectedItem;
    }

    public static List<String> retrieveSpinnerItems(Spinner theSpinner) {
        // Every adapter item must be a String or the cast throws. An empty adapter gives an empty
        // list, and a spinner without an adapter throws NullPointerException.
        Adapter adapter = theSpinner.getAdapter();

        int n = adapter.getCount();

        List<String> spinnerItems = new ArrayList<>(n);

        for (int i = 0; i < n; i++) {
            String currItem = (String) adapter.getItem(i);
            spinnerItems.add(currItem);
        }

        return spinnerItems;
    }

    /* -------------------------------------------------------------------------- */


    // Function to implement SnackBar design
    public static void showSnackBarMessage(View view, Context context, String message) {
        // The duration is given in milliseconds (3000) instead of a LENGTH constant, and the
        // "Action" button has no listener.
        Snackbar mSnackBar = Snackbar.make(view, message, 3000).setAction("Action", null);
        View mSnackbarView = mSnackBar.getView();
        mSnackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.SnackBarColor));
        // The snackbar's layout params must be FrameLayout.LayoutParams; any other params type
        // makes this cast throw.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSnackbarView.getLayoutParams();
        params.gravity = Gravity.TOP;
        mSnackbarView.setLayoutParams(params);
        TextView textView = mSnackBar.getView().findViewById(com.dorvanex.ima.utsonmobile.R.id.snackbar_text);
        textView.setTextSize(14);
        textView.setMaxLines(5);
        textView.setTextColor(context.getResources().getColor(R.color.colorWhite, null));
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_regular.ttf"));
        // The context is cast to AppCompatActivity, and the snackbar is skipped if that activity
        // is already finishing.
        if (!((AppCompatActivity) context).isFinishing()) {
            mSnackBar.show();
        }
    }

    // A function to set font style of TextView
    public static void setFontStyle(Context context, TextView fontTypeTextView, String fontStyle) {
        // The typeface is loaded from assets on every call. The text swap below only happens when
        // the view currently shows the app-name string.
        fontTypeTextView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontStyle));
        if (fontTypeTextView.getText().toString().equals(context.getString(R.string.app_name_uts))) {
            // appType "1" selects the online label; any other appType gets the offline label.
            if (context.getString(R.string.appType).equals("1"))
                fontTypeTextView.setText(R.string.online_uts_app);
            else
                fontTypeTextView.setText(R.string.offline_uts_app);
        }
    }

    public static void setHeadingStyle(Context context, TextView fontTypeTextView) {
        setFontStyle(context, fontTypeTextView, "fonts/moon_bold.otf");
    }

    // Function to implement SnackBar with Prompt design
    public static void showSnackBarPrompt(View view, Context context, String message, int gravity) {
        // Same construction as showSnackBarMessage, but the caller picks the gravity and the text
        // keeps its default size, line limit and font.
        Snackbar mSnackBar = Snackbar.make(view, message, 3000).setAction("Action", null);
        View mSnackbarView = mSnackBar.getView();
        mSnackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.SnackBarColor));
        TextView textView = mSnackBar.getView().findViewById(com.dorvanex.ima.utsonmobile.R.id.snackbar_text);
        textView.setTextColor(context.getResources().getColor(R.color.colorWhite, null));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSnackbarView.getLayoutParams();
        params.gravity = gravity;
        mSnackbarView.setLayoutParams(params);
        if (!((AppCompatActivity) context).isFinishing()) {
            mSnackBar.show();
        }
    }

    public static void hideKeyboard(final AppCompatActivity activity) {
        // When nothing has focus, a fresh View is used so the call still has a view to pass; that
        // view is not attached and so has no window token.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(AutoCompleteTextView autoCompleteTextView, final AppCompatActivity activity) {
        try {
            // The keyboard is hidden when a suggestion is picked from the dropdown, not at setup
            // time.
            autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    hideKeyboard(activity);
                }
            });
        } catch (Exception ex) {
            Timber.d("HelpingClass : " + ex.getMessage());
        }
    }

    public static void showKeyboard(AppCompatActivity activity) {
        View view = activity.getCurrentFocus();
        // Does nothing when no view has focus.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInputFromInputMethod(view.getWindowToken(), 0);

        }
    }

    public static void setTypeFace(TextInputLayout tyTextInputLayout) {
        tyTextInputLayout.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
    }

    public static void disableSpinner(Spinner nb_ticket_type, int allowedList, Context context) {
        // disable the spinner when it has a single item
        if (nb_ticket_type.getAdapter().getCount() == 1) {
            nb_ticket_type.setClickable(false);
        }
    }

    public static void setSpinnerEnabled(Spinner spinner, boolean isEnabled, Context context) {
        // Clickable and enabled are set together, and the same background is applied in both
        // states.
        spinner.setClickable(isEnabled);
        spinner.setEnabled(isEnabled);
        spinner.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_spinner_uts));
    }

    public static void callToUpdateIDDetails(final Context context, final boolean isCallFromSurrenderWallet) {
        final String alertMessage;
        if (isCallFromSurrenderWallet)
            alertMessage = context.getString(R.string.id_card_details_not_available_alert_surrender_wallet);
        else
            alertMessage = context.getString(R.string.id_card_details_not_available_alert);
        CustomAlertDialog mCustomAlertDialog = new CustomAlertDialog();
        // Cancel closes the dialog and finishes the calling activity. Update opens
        // EditIDCardActivity with the surrender-wallet flag and then also finishes it. The context
        // must be an Activity.
        mCustomAlertDialog.createDialog(context, R.drawable.error_uts, null, alertMessage, context.getString(R.string.cancel_text), null, context.getString(R.string.update_text), new CustomAlertDialog.OnClickListener() {
            @Override
            public void onClick(View view, Dialog dialog) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        }, null, new CustomAlertDialog.OnClickListener() {
            @Override
            public void onClick(View view, Dialog dialog) {
                dialog.cancel();
                Intent intent = EditIDCardActivity.getIntent(context, true, isCallFromSurrenderWallet);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        }, false, false);
    }

    public static void resetUserPin(final Context context) {
        // The pin text and its checked flag are cleared together so the next pin check starts
        // fresh.
        UtsApplication.getSharedData(context).setPinChecked(false);
        UtsApplication.getSharedData(context).saveVariable(R.string.userPinID, "");
    }

    public static void showProgress(Context context) {
        showProgressBar(context);
    }

    public static void showProgressBar(Context context) {
        try {
            ((AppCompatActivity) context).findViewById(R.id.progressBarLayout).findViewById(R.id.progressBarLayout).setVisibility(View.VISIBLE);
            ((AppCompatActivity) context).getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception ex) {
            // A screen without progressBarLayout, or a context that is not an AppCompatActivity,
            // only logs here, and no touch block is set.
            Timber.d("HelpingClass : " + ex.getMessage());
        }
    }

    public static void showProgressBar(ProgressBar waitBar, AppCompatActivity activity) {
        try {
            // Same overlay behaviour as the Context overload, using a bar the caller already
            // holds.
            waitBar.setVisibility(View.VISIBLE);
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception ex) {
            Timber.d("HelpingClass : " + ex.getMessage());
        }
    }

    public static void dismissProgressBar(ProgressBar waitBar, AppCompatActivity activity) {
        try {
            // Hides the bar and restores touch input; pairs with the ProgressBar overload of
            // showProgressBar.
            waitBar.setVisibility(View.GONE);
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception ex) {
            Timber.d("HelpingClass : " + ex.getMessage());
        }
    }

    public static void dismissProgressBar(Context context) {
        try {
            ((AppCompatActivity) context).findViewById(R.id.progressBarLayout).findViewById(R.id.progressBarLayout).setVisibility(View.GONE);
            ((AppCompatActivity) context).getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception ex2) {
            // If the layout lookup failed, the flag is still cleared in this inner attempt so the
            // screen does not stay untouchable.
            try {
                ((AppCompatActivity) context).getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } catch (Exception ex) {
                Timber.d("HelpingClass : " + ex.getMessage());
            }
            Timber.d("HelpingClass : " + ex2.getMessage());
        }
    }

    public static void cancelProgress(Context context) {
        dismissProgressBar(context);
    }







    public static void showDropDown(final AutoCompleteTextView autoCompleteTextView, final Context context) {

        // A zero-delay post runs the dropdown after the current message-queue work, such as a
        // pending layout. The no-argument Handler uses the calling thread's looper, so call this
        // from the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!((Activity) context).isFinishing()) {
                    try {
                        if (autoCompleteTextView != null)
                            autoCompleteTextView.showDropDown();
                    } catch (Exception ex) {
                        // A failure to show the dropdown closes the screen through finishActivity,
                        // which reports result code 1.
                        finishActivity(context);
                    }
                }
            }
        }, 0);
    }

    public static void finishActivity(Context context) {
        Intent intent = new Intent();
        // Result code 1 with returnValue 1 is the same signal startMainMenuOnSessionExpire sets.
        intent.putExtra("returnValue", 1);
        ((AppCompatActivity) context).setResult(1, intent);
        ((AppCompatActivity) context).finish();
    }

    public static void navigateToHome(AppCompatActivity activity) {
        try {
            Intent logout = new Intent(activity, MainMenuActivity.class);
            // CLEAR_TOP brings an existing MainMenuActivity forward. finishAffinity then closes
            // this activity and the ones below it with the same affinity, and any exception is
            // ignored.
            logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(logout);
            activity.finishAffinity();
        } catch (Exception ex) {
        }
    }

    public static void showDialogDefault(String s2, final String s1, String button1, String button2, final int flag, final Context context) {
        // s2 is the message, translated to the selected language, and s1 is the title. Only the
        // right-hand button is shown, labelled with button1.
        String msgToShow = CustomAlertDialog.getMessageInSelectedLang(context, s2);
        LayoutInflater inflater = LayoutInflater.from(context);
        View subView = inflater.inflate(R.layout.alert_dialog_three_btn, (ViewGroup) ((AppCompatActivity) context).findViewById(android.R.id.content), false);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(subView);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        TextView title = subView.findViewById(R.id.tv_title);
        title.setText(s1);
        // Flag 4 falls back to the internet-connection text when translation gives null; other
        // flags show the translated text as is.
        if (flag == 4) {
            if (msgToShow == null) {
                TextView message = subView.findViewById(R.id.tv_message);
                message.setText(context.getString(R.string.internet_connection_alert));
            } else {
                TextView message = subView.findViewById(R.id.tv_message);
                message.setText(msgToShow);
            }
        } else {
            TextView message = subView.findViewById(R.id.tv_message);
            message.setText(msgToShow);
        }


        subView.findViewById(R.id.btn_left).setVisibility(View.GONE);
        subView.findViewById(R.id.btn_center).setVisibility(View.GONE);
        subView.findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
        ((Button) subView.findViewById(R.id.btn_right)).setText(button1);
        subView.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 1 checks GPS and may open location settings. Flag 2 opens location settings
                // and flag 3 developer settings, finishing the activity if no settings screen
                // exists. Flag 4 and any other value just dismiss.
                switch (flag) {
                    case 1:
                        SwitchOnGps(context);
                        break;
                    case 2:
                        Intent intent2 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        try {
                            dialog.cancel();
                            context.startActivity(intent2);
                        } catch (ActivityNotFoundException ex) {
                            ((Activity) context).finish();
                        }
                        break;
                    case 3:
                        try {
                            dialog.cancel();
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            ((Activity) context).finish();
                        }
                        break;
                    case 4:
                        dialog.setCancelable(true);
                        dialog.cancel();
                        break;
                    default:
                        dialog.cancel();
                        break;
                }
            }
        });

        // The dialog is not cancelable, so only the button closes it. It is not shown when the
        // activity is already finishing.
        dialog.setCancelable(false);
        if (!((AppCompatActivity) context).isFinishing()) {
            dialog.show();
        }
    }

    private static void SwitchOnGps(Context context) {
        //if gps switch is off.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The location settings screen opens only when there is no location manager or the GPS
        // provider is off; with GPS on, nothing happens.
        if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Timber.d("HelpingClass : " + ex.getMessage());
                ((AppCompatActivity) context).finish();
            }
        }
    }

    public static String getAppVersionName(Context context) {
        String version;
        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();
        // The result is the version prefix plus a space, then the version name in parentheses. If
        // the package is not found, only the prefix and space are returned.
        version = context.getString(R.string.appVersionG) + " ";
        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            version = version + "(" + info.versionName + ")";
        } catch (PackageManager.NameNotFoundException e) {
            Timber.d("HelpingClass" + "", context.getString(R.string.something_went_wrong_text));
        }
        return version;
    }

    public static boolean isLoggedIn(Context context) {
        boolean status = false;
        // Only the stored mode "2" counts as logged in; setDataForWol writes "1".
        if (UtsApplication.getSharedData(context).getStringVar(R.string.withOrWithOutLogin).equals("2"))
            status = true;
        return status;
    }

    public static void loginToProceedFurther(Context context) {
        // On the four booking screens the booking-specific message is shown and
        // requireCallForBalance is set before Login opens. The booking screen stays in the back
        // stack.
        if(context instanceof BookJrnyTicketActivity || context instanceof BookSeasonTicketActivity || context instanceof QRJourneyActivity || context instanceof QRPlatformActivity) {
            makeToast((AppCompatActivity) context, context.getString(R.string.kindly_login_to_proceed_booking), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(context, Login.class);
            intent.putExtra(Login.EXTRA_CALL_FOR_BOOKING, true);
            UtsApplication.getSharedData(context).setVar(R.string.requireCallForBalance, true);
            context.startActivity(intent);
        }else{
            // Other screens get the generic message. Show_Ticket is additionally finished with
            // result code 1 after Login starts.
            makeToast((AppCompatActivity) context, context.getString(R.string.kindly_login_to_proceed), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(context, Login.class);
            intent.putExtra(Login.EXTRA_CALL_FOR_BOOKING, true);
            context.startActivity(intent);
            if (context instanceof Show_Ticket)
                finishActivity(context);
        }

    }

    public static void loginToProceedFurtherWithData(Context context,int bookingMode) {
        // Same split as loginToProceedFurther, but it checks the two journey booking screens and
        // forwards bookingMode to Login in both branches.
        if(context instanceof BookJrnyTicketActivity || context instanceof BookJrnySinglePageActivity) {
            makeToast((AppCompatActivity) context, context.getString(R.string.kindly_login_to_proceed_booking), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(context, Login.class);
            intent.putExtra(Login.EXTRA_CALL_FOR_BOOKING, true);
            intent.putExtra(Login.EXTRA_BOOING_MODE_PAPER_LMT, bookingMode);
            UtsApplication.getSharedData(context).setVar(R.string.requireCallForBalance, true);
            context.startActivity(intent);
        }else{
            makeToast((AppCompatActivity) context, context.getString(R.string.kindly_login_to_proceed), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(context, Login.class);
            intent.putExtra(Login.EXTRA_CALL_FOR_BOOKING, true);
            intent.putExtra(Login.EXTRA_BOOING_MODE_PAPER_LMT, bookingMode);
            context.startActivity(intent);
        }

    }

    public void showToast(int id, int time, final Context context) {
        // The id is a string resource, and the toast is built with LENGTH_LONG whatever value time
        // has.
        mToastToShow = makeToast((AppCompatActivity) context, id, Toast.LENGTH_LONG);
        // Set the countdown to display the toast
        final CountDownTimer toastCountDown = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                mToastToShow.show();
            }

            public void onFinish() {
                mToastToShow.cancel();
            }
        };

        // Show the toast and starts the countdown
        mToastToShow.show();
        toastCountDown.start();
    }


    /**
     * Creates and shows a notification for the received flash message,
     * if the message is applicable to store.
     *
     * param jsonObject the received message data
     * param title      the notification title
     */
    public void sendNotification(JSONObject jsonObject, String title) {

        // A missing notifyDetailID reads as 0, which then serves as both the PendingIntent request
        // code and the notification ID.
        String messageBody = jsonObject.optString("flashMessage");
        int notifyMessageID = jsonObject.optInt("notifyDetailID");


        // The station database decides from the message body whether to notify at all. When it
        // returns false, nothing is posted.
        boolean isApplicable = UtsApplication.getStationDbInstance(mContext).isMessageApplicableToStore(messageBody);
        if (isApplicable) {
            Intent intent = new Intent(mContext, NotificationResultActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("message", messageBody);
            intent.putExtra("messageLink", jsonObject.optString("linkWord"));
            intent.putExtra("messageClick", jsonObject.optString("linkText"));
            intent.putExtra("action", jsonObject.optString("tktDelete"));
            intent.putExtra("intentType", "foreground");
            // Using the message ID as the request code keeps separate PendingIntents for different
            // messages. FLAG_IMMUTABLE is required when targeting Android 12 or later, and
            // ONE_SHOT lets the intent fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, notifyMessageID, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            String channelId = mContext.getString(R.string.default_notification_channel_id);
            NotificationCompat.Builder notificationBuilder;
            // From Android 8 a notification needs a channel. Creating one that already exists only
            // updates its name, so repeating this per message is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {    // for High version
                NotificationChannel mChannel = new NotificationChannel(channelId, mContext.getString(R.string.message_notifications), NotificationManager.IMPORTANCE_HIGH);

                notificationBuilder =
                        new NotificationCompat.Builder(mContext, channelId)
                                .setSmallIcon(R.drawable.ic_notify_uts)
                                .setColor(ContextCompat.getColor(mContext, R.color.title_background))
                                .setContentTitle(title)
                                .setContentText(messageBody)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                                .setAutoCancel(true)
                                .setSound(defaultSoundUri).setChannelId(channelId)
                                .setContentIntent(pendingIntent);
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(mChannel);
                // Notifying with the message ID means a second message with the same ID replaces
                // the first instead of stacking.
                notificationManager.notify(notifyMessageID, notificationBuilder.build());
            } else {     // for low version
                int color = mContext.getResources().getColor(R.color.title_background, null);
                notificationBuilder =
                        new NotificationCompat.Builder(mContext, channelId)
                                .setSmallIcon(R.drawable.ic_notify_uts)
                                .setColor(color)
                                .setContentTitle(title)
                                .setContentText(messageBody)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                                .setAutoCancel(true)
                                .setSound(defaultSoundUri)
                                .setContentIntent(pendingIntent);
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(notifyMessageID, notificationBuilder.build());
            }
        }


    }

    /**
     * To Add Notification,without SAVE.
     */
    public void sendNotificationWithoutSave(String messageBody, String title) {

        // Tapping opens MainMenuActivity. Request code 0 means each new PendingIntent with the
        // same intent matches the previous one.
        Intent intent = new Intent(mContext, MainMenuActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String channelId = mContext.getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {    // for High version
            NotificationChannel mChannel = new NotificationChannel(channelId, mContext.getString(R.string.message_notifications), NotificationManager.IMPORTANCE_HIGH);
            notificationBuilder =
                    new NotificationCompat.Builder(mContext, channelId)
                            .setSmallIcon(R.drawable.ic_notify_uts)
                            .setColor(ContextCompat.getColor(mContext, R.color.title_background))
                            .setContentTitle(title)
                            .setContentText(messageBody)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri).setChannelId(channelId)
                            .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
            // The fixed ID 881 makes each call replace the previous notification posted by this
            // method.
            notificationManager.notify(881, notificationBuilder.build());
        } else {     // for low version
            int color = mContext.getResources().getColor(R.color.title_background, null);
            notificationBuilder =
                    new NotificationCompat.Builder(mContext, channelId)
                            .setSmallIcon(R.drawable.ic_notify_uts)
                            .setColor(color)
                            .setContentTitle(title)
                            .setContentText(messageBody)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(881, notificationBuilder.build());
        }


    }


    public static void commitData(final DBSQLiteOpenHelper db, final String encrypted) {
        // The encrypted ticket string is handed straight to the database helper.
        db.addData_TKT(encrypted);
    }

    /**
     * Returns the first array element as the heading and joins the rest as the body. With these 25
     * elements the body has 24 lines separated by 23 newlines, and no newline follows the last
     * line.
     */
    public static Pair<String, String> getFundamentalDuties() {
        String[] fundamentalDuties = 
            { "(मूल कर्तव्य) Fundamental Duties",
          "भारत के प्रत्येक नागरिक का यह कर्तव्य होगा कि वह-",
          "It shall be the duty of every citizen of India-",
           "(क) संविधान का पालन करे और उसके आदर्शों, संस्थाओं, राष्ट्र ध्वज और राष्ट्रगान का आदर करे;",
          "1. to abide by the Constitution and respect its ideals and institutions, the National Flag and the National Anthem.",
        "(ख) स्वतंत्रता के लिए हमारे राष्ट्रीय आंदोलन को प्रेरित करने वाले उच्च आदर्र्शों को हृदय में संजोए रखे और उनका पालन करे;",
        "2. to cherish and follow the noble ideals which inspired our national struggle for freedom.",
        "(ग) भारत की प्रभुता, एकता और अखंडता की रक्षा करे और उसे अक्षुण्ण रखे;",
        "3. to uphold and protect the sovereignty, unity and integrity of India.",
        "(घ) देश की रक्षा करे और आह्वान किए जाने पर राष्ट्र की सेवा करे;",
        "4. to defend the country and render national service when called upon to do so.",
        "(ङ) भारत के सभी लोगों में समरसता और समान भ्रातृत्व की भावना का निर्माण करे जो धर्म, भाषा और प्रदेश या वर्ग पर आधारित सभी भेदभाव से परे हो, ऐसी प्रथाओं का त्याग करे जो स्त्रियों के सम्मान के विरुद्ध है;",
        "5. to promote harmony and the spirit of common brotherhood amongst all the people of India transcending religious, linguistic and regional or sectional diversities; to renounce practices derogatory to the dignity of women.",
        "(च) हमारी सामासिक संस्कृति की गौरवशाली परंपरा का महत्व समझे और उसका परिरक्षण करे;",
        "6. to value and preserve the rich heritage of our composite culture.",
        "(छ) प्राकृतिक पर्यावरण की, जिसके अंतर्गत वन, झील, नदी और वन्य जीव हैं, रक्षा करे और उसका संवर्धन करे तथा प्राणि मात्र के प्रति दयाभाव रखे;",
        "7. to protect and improve the natural environment including forests, lakes, rivers and wild life, and to have compassion for living creatures.",
        "(ज) वैज्ञानिक दृष्टिकोण, मानववाद और ज्ञानार्जन तथा सुधार की भावना का विकास करे;",
        "8. to develop the scientific temper, humanism and the spirit of inquiry and reform.",
        "(झ) सार्वजनिक संपत्ति को सुरक्षित रखे और हिंसा से दूर रहे;",
        "9. to safeguard public property and to abjure violence.",
        "(ञ) व्यक्तिगत और सामूहिक गतिविधियों के सभी क्षेत्रों में उत्कर्ष की ओर बढ़ने का सतत प्रयास करे जिससे राष्ट्र निरंतर बढ़ते हुए प्रयत्न और उपलब्धि की नई ऊँचाइयों को छू ले;",
        "10. to strive towards excellence in all spheres of individual and collective activity so that the nation constantly rises to higher levels of endeavor and achievement.",
        "(ट) यदि माता-पिता या संरक्षक है, छह वर्ष से चौदह वर्ष तक की आयु वाले अपने, यथास्थिति, बालक या प्रतिपाल्य के लिए शिक्षा के अवसर प्रदान करे।",
        "11. who is a parent or guardian to provide opportunities for education to his child or, as the case may be, ward between the age of six and fourteen years."
             };
 
        // Create a StringBuilder object
        StringBuilder sb = new StringBuilder();
 
        // Loop through the array of strings and add each one to the StringBuilder object
        for (int i = 1; i < fundamentalDuties.length; i++) {
           // Every element except the last gets a trailing newline, which keeps the body free of a
           // final blank line.
           if(i != (fundamentalDuties.length)-1) {
               sb.append(fundamentalDuties[i]);
               sb.append("\n");
           }
           else
           {
               sb.append(fundamentalDuties[i]);
           }
        }
        Pair<String, String> fundamentalDutyPair = new Pair<>(fundamentalDuties[0], sb.toString());
        return fundamentalDutyPair;
    }
    
    public static void getListViewSize(ListView myListView, int adUnitId) {
        try {
            // Despite the name, no list size is computed. An ad view is built with three candidate
            // sizes and added as the list's footer.
            Context context = myListView.getContext();
            AdManagerAdView adView = new AdManagerAdView(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            int marginTopInDp = 64;
            // setMargins takes pixels, so 64 is a pixel value applied to the top of the ad view.
            layoutParams.setMargins(0, marginTopInDp, 0, 0);
            adView.setLayoutParams(layoutParams);
            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE, AdSize.LARGE_BANNER, AdSize.BANNER);
            // adUnitId is a string resource ID, not the unit string itself.
            adView.setAdUnitId(context.getString(adUnitId));
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            myListView.addFooterView(adView);
            if (adView.getAdSize() == null) {
                adView.getAdUnitId();
            }
        } catch (Exception e) {
            Timber.d("HelpingClass : " + e.getMessage());
        }
        // Runs after the try, so it still happens when the ad view setup threw.
        initializeAds(myListView.getContext(), R.id.publisherAdView, R.id.multiple_ad_sizes_view);
    }

    public String getNameFromCode(int code) {
        // code is a zero-based index into the string array; a value outside the array throws
        // IndexOutOfBoundsException.
        return Arrays.asList(mContext.getResources().getStringArray(R.array.no_0f_passengers)).get(code);
    }

    public static Toast makeToast(AppCompatActivity context, int stringID, int duration) {
        Toast toast;
        try {
            LayoutInflater layoutInflater = context.getLayoutInflater();
            // The custom toast inflates layout_custom_toast into a view with the text set. Any
            // failure falls back to a plain toast below.
            View customToastRoot = layoutInflater.inflate(R.layout.layout_custom_toast, (ViewGroup) context.findViewById(R.id.toast_layout_root));
            TextView customToastTextView = customToastRoot.findViewById(R.id.tv_toast);
            customToastTextView.setText(context.getString(stringID));
            toast = new Toast(context);
            toast.setView(customToastRoot);
            toast.setDuration(duration);

        } catch (Exception e) {
            Timber.d("HelpingClass : " + e.getMessage());
            // The fallback uses LENGTH_SHORT whatever duration was requested.
            toast = Toast.makeText(context, context.getString(stringID), Toast.LENGTH_SHORT);
        }
        return toast;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset, Toast toast) {
        try {
            // Exceptions from setGravity are only logged, and the toast keeps its previous
            // placement.
            toast.setGravity(gravity, xOffset, yOffset);
        } catch (Exception e) {
            Timber.d("HelpingClass : " + e.getMessage());
        }
    }

    public static Toast makeToast(AppCompatActivity context, String s2, int duration) {
        Toast toast;
        try {
            // The text is translated first, so the custom view and the fallback both show the
            // selected-language message.
            s2 = CustomAlertDialog.getMessageInSelectedLang(context, s2);
            LayoutInflater layoutInflater = context.getLayoutInflater();
            View customToastRoot = layoutInflater.inflate(R.layout.layout_custom_toast, (ViewGroup) context.findViewById(R.id.toast_layout_root));
            TextView customToastTextView = customToastRoot.findViewById(R.id.tv_toast);
            customToastTextView.setText(s2);
            // Toasts from PermissionReqActivity are bound to the application context instead of
            // the activity.
            if (context instanceof PermissionReqActivity) {
                toast = new Toast(context.getApplicationContext());
            } else {
                toast = new Toast(context);
            }
            toast.setView(customToastRoot);
            toast.setDuration(duration);
        } catch (Exception e) {
            Timber.d("HelpingClass : " + e.getMessage());
            toast = Toast.makeText(context, s2, Toast.LENGTH_SHORT);
        }
        return toast;
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////WORKER METHODS////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////

    public static void loadStationsWithWorker(Context context) {
        // No network constraint is set, so station loading runs about one second after enqueue
        // whether or not the device is online.
        Constraints constraints = new Constraints.Builder().build();
        OneTimeWorkRequest loadStationWork = new OneTimeWorkRequest.Builder(LoadStationWorker.class).setConstraints(constraints)
                .setInitialDelay(1, TimeUnit.SECONDS).build();
        WorkManager.getInstance(context.getApplicationContext()).beginWith(loadStationWork).enqueue();
    }

    public static void sync_stations(final Context context) {
        Context applicationContext = context.getApplicationContext();
        // Every request below requires a connected network, so none of the chain runs offline.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest getToken = new OneTimeWorkRequest.Builder(TokenWorker.class).setConstraints(constraints).
                setInitialDelay(1, TimeUnit.NANOSECONDS).build();

        OneTimeWorkRequest workRequestSyncVersion = new OneTimeWorkRequest.Builder(SyncVersionWorker.class)
                .setConstraints(constraints).addTag("sync_version_worker_tag").setInitialDelay(1, TimeUnit.SECONDS).build();

        OneTimeWorkRequest workRequestSyncStations = new OneTimeWorkRequest.Builder(SyncStationWorker.class)
                .setConstraints(constraints).setInitialDelay(1, TimeUnit.SECONDS).build();

        OneTimeWorkRequest syncConcessionCode = new OneTimeWorkRequest.Builder(SyncConcessionCodeWorker.class).setConstraints(constraints)
                .setInitialDelay(30, TimeUnit.SECONDS).build();


        // The worker receives the string resource ID of the language name; syncRegLang resolves it
        // to the language ID and version.
        Data dataForHindi = new Data.Builder().putInt(SyncRegLangWorker.KEY_REG_LANG_ID, R.string.STATION_HINDI).build();
        // Each regional language worker waits a random 0–299 seconds, spreading the eleven
        // language requests over time instead of sending them together.
        OneTimeWorkRequest workRequestSyncRegLangHindi = new OneTimeWorkRequest.Builder(SyncRegLangWorker.class).setConstraints(constraints)
                .setInitialDelay(new SecureRandom().nextInt(300), TimeUnit.SECONDS).setInputData(dataForHindi).build();


        Data dataForKannada = new Data.Builder().putInt(SyncRegLangWorker.KEY_REG_LANG_ID, R.string.STATION_KANNADA).build();
        OneTimeWorkRequest workRequestSyncRegLangKannada = new OneTimeWorkRequest.Builder(SyncRegLangWorker.class).setConstraints(constraints)
                .setInitialDelay(new SecureRandom().nextInt(300), TimeUnit.SECONDS).setInputData(dataForKannada).build();

        Data dataForTamil = new Data.Builder().putInt(SyncRegLangWorker.KEY_REG_LANG_ID, R.string.STATION_TAMIL).build();
        OneTimeWorkRequest workRequestSyncRegLangTamil = new OneTimeWorkRequest.Builder(SyncRegLangWorker.class).setConstraints(constraints)
                .setInitialDelay(new SecureRandom().nextInt(300), TimeUnit.SECONDS).setInputData(dataForTamil).build();

        Data dataForTelugu = new Data.Builder().putInt(SyncRegLangWorker.KEY_REG_LANG_ID, R.string.STATION_TELUGU).build();
        OneTimeWorkRequest workRequestSyncRegLangTelugu = new OneTimeWorkRequest.Builder(SyncRegLangWorker.class).setConstraints(constraints)
                .setInitialDelay(new SecureRandom().nextInt(300), TimeUnit.SECONDS).setInputData(dataForTelugu).build();

        Data dataForMarathi = new Data.Builder().putInt(SyncRegLangWorker.KEY_REG_LANG_ID, R.string.STATION_MARATHI).build();
        OneTimeWorkRequest workRequestSyncRegLangMarathi = new OneTimeWorkRequest.Builder(SyncRegLangWorker.class).setConstraints(constraints)
                .setInitialDelay(new SecureRandom().nextInt(300), TimeUnit.SECONDS).setInputData(dataForMarathi).build();

        Data dataForMalayalam = new Data.Builder().putInt(SyncRegLangWorker.KEY_REG_LANG_ID, R.string.STATION_MALAYALAM).build();
        OneTimeWorkRequest workRequestSyncRegLangMalayalam = new OneTimeWorkRequest.Builder(SyncRegLangWorker.class).setConstraints(constraints)
                .setInitialDelay(new SecureRandom().nextInt(300), TimeUnit.SECONDS).setInputData(dataForMalayalam).build();

        Data dataForOdia = new Data.Builder().putInt(SyncRegLangWorker.KEY_REG_LANG_ID, R.string.STATION_ODIA).build();
        OneTimeWorkRequest workRequestSyncRegLangOdia = new OneTimeWorkRequest.Builder(SyncRegLangWorker.class).setConstraints(constraints)
                .setInitialDelay(new SecureRandom().nextInt(300), TimeUnit.SECONDS).setInputData(dataForOdia).build();

        Data dataForAssamese = new Data.Builder().putInt(SyncRegLangWorker.KEY_REG_LANG_ID, R.string.STATION_ASSAMESE).build();
        OneTimeWorkRequest workRequestSyncRegLangAssamese = new OneTimeWorkRequest.Builder(SyncRegLangWorker.class).setConstraints(constraints)
                .setInitialDelay(new SecureRandom().nextInt(300), TimeUnit.SECONDS).setInputData(dataForAssamese).build();

        Data dataForBengali = new Data.Builder().putInt(SyncRegLangWorker.KEY_REG_LANG_ID, R.string.STATION_BENGALI).build();
        OneTimeWorkRequest syncRegLangBengali = new OneTimeWorkRequest.Builder(SyncRegLangWorker.class).setConstraints(constraints)
                .setInitialDelay(new SecureRandom().nextInt(300), TimeUnit.SECONDS).setInputData(dataForBengali).build();


        Data dataForGujarati = new Data.Builder().putInt(SyncRegLangWorker.KEY_REG_LANG_ID, R.string.STATION_GUJARATI).build();
        OneTimeWorkRequest syncRegLangGujarati = new OneTimeWorkRequest.Builder(SyncRegLangWorker.class).setConstraints(constraints)
                .setInitialDelay(new SecureRandom().nextInt(300), TimeUnit.SECONDS).setInputData(dataForGujarati).build();


        Data dataForPunjabi = new Data.Builder().putInt(SyncRegLangWorker.KEY_REG_LANG_ID, R.string.STATION_PUNJABI).build();
        OneTimeWorkRequest workRequestSyncRegLangPunjabi = new OneTimeWorkRequest.Builder(SyncRegLangWorker.class).setConstraints(constraints)
                .setInitialDelay(new SecureRandom().nextInt(300), TimeUnit.SECONDS).setInputData(dataForPunjabi).build();

        // Logged-in users skip the version sync at the head of the chain and start with the
        // concession codes.
        if (isLoggedIn(context)) {
            // The unique name with KEEP means a call made while a SYNC_WORK chain is still pending
            // or running is dropped. Stations sync only after concession codes, and the eleven
            // language workers run in parallel after stations.
            WorkManager.getInstance(applicationContext)
                    .beginUniqueWork("SYNC_WORK", ExistingWorkPolicy.KEEP, syncConcessionCode)
                    .then(workRequestSyncStations)
                    .then(Arrays.asList(workRequestSyncRegLangHindi, workRequestSyncRegLangKannada, workRequestSyncRegLangTamil,
                            workRequestSyncRegLangTelugu, workRequestSyncRegLangMarathi, workRequestSyncRegLangMalayalam, workRequestSyncRegLangOdia,
                            workRequestSyncRegLangAssamese, syncRegLangBengali, syncRegLangGujarati, workRequestSyncRegLangPunjabi))
                    .enqueue();

        } else {

            // Without login the chain begins with the version sync, then concession codes,
            // stations and the parallel language workers.
            WorkManager.getInstance(applicationContext)
                    .beginUniqueWork("SYNC_WORK", ExistingWorkPolicy.KEEP, workRequestSyncVersion)
                    .then(syncConcessionCode)
                    .then(workRequestSyncStations)
                    .then(Arrays.asList(workRequestSyncRegLangHindi, workRequestSyncRegLangKannada, workRequestSyncRegLangTamil,
                            workRequestSyncRegLangTelugu, workRequestSyncRegLangMarathi, workRequestSyncRegLangMalayalam, workRequestSyncRegLangOdia,
                            workRequestSyncRegLangAssamese, syncRegLangBengali, syncRegLangGujarati, workRequestSyncRegLangPunjabi))
                    .enqueue();
        }
    }


    public static void getQRConstants(String SourceCodes,final Context context) {
        Context applicationContext = context.getApplicationContext();
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        // The source codes travel to QRFlagsWorker as input data. No unique name is used, so each
        // call enqueues its own run.
        OneTimeWorkRequest qrFlagsOneTimeWorkRequest = new OneTimeWorkRequest.Builder(QRFlagsWorker.class).setConstraints(constraints)
                .setInitialDelay(1, TimeUnit.NANOSECONDS).setInputData(new Data.Builder()
                        .putString(QRFlagsWorker.KEY_SOURCE_CODE, SourceCodes).build()).build();

        WorkManager.getInstance(applicationContext)
                .beginWith(qrFlagsOneTimeWorkRequest).enqueue();
    }
    
    public static void tokenWorkerCall(Context context) {
        Context applicationContext = context.getApplicationContext();
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        OneTimeWorkRequest workRequestToken = new OneTimeWorkRequest.Builder(TokenWorker.class).setConstraints(constraints)
                .setInitialDelay(1, TimeUnit.NANOSECONDS).build();

        // The unique name with KEEP allows only one token request at a time; calls made while one
        // is queued or running are ignored.
        WorkManager
                .getInstance(applicationContext)
                .beginUniqueWork("token_work_tag", ExistingWorkPolicy.KEEP, workRequestToken).enqueue();

    }

    private static Response<String> getRegionalLangData(int languageSyncVersion, int maxVersion, int languageID, final Context context) {

        // The request input is mobile#syncVersion#maxVersion#languageID#zone, where zone falls
        // back to the stored default zone when unset.
        String input = UtsApplication.getSharedData(context).getStringVar(R.string.global_mobile_number) + "#" + languageSyncVersion + "#" + maxVersion + "#" + languageID + "#" + UtsApplication.getSharedData(context).getStringVar(R.string.zone, UtsApplication.getSharedData(context).getStringVar(R.string.defZone));

        String encrypted = Encryption.urlEncrypt(input, UtsApplication.getSharedData(context).getStringVar(R.string.global_e_key));
        String url = new Utils().getValueFromKey("URL", context.getString(R.string.appType)) + new Utils().getValueFromKey("tkt_sync_reg_lang_name", context.getString(R.string.appType)) + encrypted;
        // The Response comes back directly from sPost, which is why syncRegLang, returning a
        // worker Result, is where this is called.
        return PermissionReqActivity.sPost(url, context);
    }

    public static ListenableWorker.Result syncRegLang(int language, final Context context) {
        DBSQLiteAssetHelper db = UtsApplication.getStationDbInstance(context);
        SharedData sharedData = UtsApplication.getSharedData(context);
        int languageID = db.getLanguageID(language);
        final int languageSyncVersion = sharedData.getLangSyncVersion(languageID);
        final int maxSyncVersion = db.getMaxSyncVersion(context.getResources().getString(language));

        // Data is fetched only when the version in shared data exceeds the local maximum. For
        // example, 12 against 10 fetches, while 10 against 10 returns success without any network
        // call.
        if (languageSyncVersion > maxSyncVersion) {
            Response<String> response = getRegionalLangData(languageSyncVersion, maxSyncVersion, languageID, context);

            if (response != null && response.isSuccessful()) {
                String jsonResponse = response.body();
                JSONObject jsonObject;
                try {
                    ArrayList<JSONObject> inputs = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(jsonResponse);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);

                        String respMessage = jsonObject.getString("respMessage");
                        // Collection stops at the first entry that is not respCode 0 with a
                        // "success" message. The entries before it are still saved below.
                        if (!((jsonObject.getInt("respCode") == 0) && (respMessage.equalsIgnoreCase("success"))))
                            break;
                        // Inserting at index i works only because every earlier entry was added,
                        // so i always equals the list size here.
                        inputs.add(i, jsonObject);
                    }
                    UtsApplication.getStationDbInstance(context).syncRegLangStationDetails(context.getString(language), inputs);

                    return ListenableWorker.Result.success();
                } catch (Exception e) {
                    Timber.d("HelpingClass : " + e.getMessage());
                }
            }
            // A null or unsuccessful response, or any parse or storage error, reports failure to
            // WorkManager.
            return ListenableWorker.Result.failure();
        }

        return ListenableWorker.Result.success();
    }

    /* --------------- Streams the list of items for the AutoComplete in memory --------------- */
    public static void initializeStationData(final Context context) {
        // Lists that depend on position are cached only when a location is available, passed as
        // latitude then longitude. The remaining lists are cached in every case.
        Location location = Util.DbCache.getInstance().getLocation();
        if (null != location) {
            ArrayList<Double> latLngList = new ArrayList<>();
            latLngList.add(location.getLatitude());
            latLngList.add(location.getLongitude());
            Util.DbCache.getInstance().getPaperlessJourneySource(context, latLngList);
            Util.DbCache.getInstance().getPaperlessPlatform(context, latLngList);
        }
        Util.DbCache.getInstance().getPaperlessJourneyDest(context);
        Util.DbCache.getInstance().getPaperJourneySource(context);
        Util.DbCache.getInstance().getPaperJourneyDest(context);
        Util.DbCache.getInstance().getPaperPlatform(context);
        Util.DbCache.getInstance().getPaperlessSeasonSource(context);
        Util.DbCache.getInstance().getPaperlessSeasonDest(context);
        Util.DbCache.getInstance().getPaperSeasonSource(context);
        Util.DbCache.getInstance().getPaperSeasonDest(context);
        Util.DbCache.getInstance().getAllJourneySource(context);
        Util.DbCache.getInstance().getAllJourneyDestination(context);
    }

    public static boolean isTimeForPrompt() {
        boolean isItTimeForPrompt = false;
        String startTime = "23:00:00";
        SimpleDateFormat dateformat;
        dateformat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        try {
            // Times parsed with only hours, minutes and seconds share the same base day. Adding
            // one day to all three keeps the comparison on the time of day alone.
            Date date = dateformat.parse(startTime);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(date);
            startCalendar.add(Calendar.DATE, 1);

            String endTime = "23:59:00";
            SimpleDateFormat dateformat2;
            dateformat2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
            Date date1 = dateformat2.parse(endTime);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(date1);
            endCalendar.add(Calendar.DATE, 1);

            String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
            Date d = new SimpleDateFormat("HH:mm:ss", Locale.US).parse(currentTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            calendar.add(Calendar.DATE, 1);

            Date x = calendar.getTime();
            // Both bounds are exclusive. 23:30:00 gives true, while exactly 23:00:00 or 23:59:30
            // gives false.
            if (x.after(startCalendar.getTime()) && x.before(endCalendar.getTime())) {
                isItTimeForPrompt = true;
            }

        } catch (ParseException e) {
            Timber.d("HelpingClass : " + e.getMessage());
        }
        return isItTimeForPrompt;
    }

    public static void setProgressBarVisibility(AppCompatActivity activity, int progressBarVisible) {
        try {
            // Only the visibility changes; touch blocking set by showProgressBar is not cleared
            // here. A missing view is ignored.
            activity.findViewById(R.id.progressBarLayout).setVisibility(progressBarVisible);
        } catch (Exception ex) {
        }
    }

    /*Method to set booking history backup flag*/
    public static void setBookingHistoryBackUpFlag(Context context) {
        // Stored as the string "1"; isBooingHistoryBackUpFlagSet reads it back as an int.
        UtsApplication.getSharedData(context).saveVariable(R.string.bookingHistoryBackupFlag, "1");
    }

    /*Method to reset booking history backup flag*/
    public static void resetBookingHistoryBackUpFlag(Context context) {
        UtsApplication.getSharedData(context).saveVariable(R.string.bookingHistoryBackupFlag, "0");
    }

    /*Method to get booking history backup flag*/
    public static boolean isBooingHistoryBackUpFlagSet(Context context) {
        // An unset flag defaults to "0", so it reads as not set.
        return UtsApplication.getSharedData(context).getIntVar(R.string.bookingHistoryBackupFlag, "0") != 0;
    }

    /*Stores details of booking history backup*/
    public static void saveBookingHistoryDetails(Context context, String bookingHistoryData) {
        UtsApplication.getSharedData(context).saveVariable(R.string.bhBackupData, bookingHistoryData);
    }

    /*Retrieves saved sharedPref details of booking history backup*/
    public static String getBookingHistoryDetails(Context context) {
        // Returns an empty string when no backup has been saved.
        return UtsApplication.getSharedData(context).getStringVar(R.string.bhBackupData, "");
    }

    /*Generates an HMAC-SHA1 signature and URL-encodes it*/
    public static String getSignature(String AtoU, String PNR) throws UnsupportedEncodingException {
        // AtoU is the signed message and PNR's UTF-8 bytes are the HMAC key.
        byte[] data = AtoU.getBytes(StandardCharsets.UTF_8);
        byte[] mac = null;
        try {
            mac = PNR.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.d("HelpingClass : " + e.getMessage());
        }
        SecretKeySpec secret = new SecretKeySpec(mac, "HMAC-SHA1");
        Mac mac1 = null;
        try {
            mac1 = Mac.getInstance("HMAC-SHA1");

        } catch (NoSuchAlgorithmException e) {
            Timber.d("HelpingClass : " + e.getMessage());
        }
        try {
            mac1.init(secret);
        } catch (InvalidKeyException e) {
            Timber.d("HelpingClass : " + e.getMessage());
        }
        byte[] signature = mac1.doFinal(data);
        // The 20-byte HMAC-SHA1 output becomes 28 Base64 characters. Base64.DEFAULT adds a
        // trailing newline, which URL-encodes to %0A, just as '=' becomes %3D and '+' becomes %2B
        // below.
        String s = Base64.encodeToString(signature, Base64.DEFAULT);

        s = URLEncoder.encode(s, "utf-8");

        return s;
    }

    public static long getTimeInMilliSeconds(String dateString, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
        try {
            Date date = dateFormat.parse(dateString);
            // An unparseable string returns the current time instead of failing. A null parse
            // result throws NullPointerException, which is not caught.
            return Objects.requireNonNull(date).getTime();
        } catch (ParseException e) {
            Timber.d("HelpingClass : " + e.getMessage());
        }
        // Reached only after a ParseException.
        return new Date().getTime();
    }

    public static String getCurrentTime(String format) {
        // The English locale keeps month and day names in English whatever the device language.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        return dateFormat.format(new Date());
    }

    public static ArrayList<String> getTrainTypeList(String trainTypes, Context context) {
        ArrayList<String> trainTypeList = new ArrayList<>();
        try {
            // A comma list such as "A,B" becomes two codes, which the station database then maps
            // to names with the 4 selector.
            String[] trainType = trainTypes.split(",");
            for (int i = 0; i < trainType.length; i++) {
                trainTypeList.add(i, trainType[i]);
            }
            DBSQLiteAssetHelper stationDb = UtsApplication.getStationDbInstance(context);
            trainTypeList = stationDb.codesToNameList(4, trainTypeList);
        } catch (Exception e) {
            Timber.d("HelpingClass : " + e.getMessage());
        }
        return trainTypeList;
    }

    /**
     * Checks if the token is expired by comparing the saved
     * session expire time with the current time.
     *
     * @param context of the requesting activity
     * @return true if the current time is past the session expire time
     */
    public static boolean isTokenExpired(Context context) {
        boolean isExpired = false;
        String sessionTimeDateString;
        // The stored expiry string is parsed by Util.DateUtil and compared with the current time
        // in milliseconds.
        sessionTimeDateString = UtsApplication.getSharedData(context).getStringVar(R.string.sessionExpireTime);
        long sessionTime = Util.DateUtil.getTimeInMilliSeconds(sessionTimeDateString, null);
        long currentTime = getCurrentTime();
        // Only a current time strictly after the expiry counts as expired; the exact expiry
        // millisecond is still valid.
        if (currentTime > sessionTime) {
            isExpired = true;
        }
        return isExpired;
    }


    /*  If difference of current and open time is >= 15 min then go to home page  */
    public static boolean isRequiredToGoHomePage(Context context) {
        // A missing open time defaults to now, giving a zero difference and false. An app opened
        // 16 minutes ago gives true.
        long appOpenTime = Long.parseLong(UtsApplication.getSharedData(context).getStringVar(R.string.applicationOpenTime, String.valueOf(getCurrentTime())));
        return getCurrentTime() - appOpenTime >= TimeUnit.MINUTES.toMillis(15);
    }


    /**
     * Checks if a new token call is necessary.
     * It is not necessary only if the userId matches the saved one,
     * the expired token flag is not set, a token call time is saved
     * and the session is not expired.
     *
     * @param userId  entered by the user
     * @param context of the requesting activity
     * @return true or false
     */
    public static boolean isTokenCallNecessaryNew(Context context, String userId) {
        // The stored mobile number, or IMEI slot 0 when none is stored, must appear inside userId.
        // Otherwise a token call is required.
        if (userId.contains(UtsApplication.getSharedData(context).getStringVar(R.string.global_mobile_number, UtsApplication.getSharedData(context).getIMEI(0)))) {
            boolean isTokenExpired = UtsApplication.getSharedData(context).getVar(R.string.isTokenExpired);
            if (isTokenExpired) {
                return true;
            } else {
                long currentTime = getCurrentTime();
                // A missing token-call time defaults to the current time, so the equality below
                // catches "never called" and requires a token.
                long timeOfTokenCall = Long.parseLong(UtsApplication.getSharedData(context).getStringVar(R.string.timeOfTokenCall, String.valueOf(currentTime)));
                if (timeOfTokenCall == currentTime) {
                    return true;
                }
                // With a stored call time and no expired flag, the decision falls to the session
                // expiry time.
                return isTokenExpired(context);
            }
        }
        return true;
    }

    public static long getCurrentTime() {
        try {
            // Epoch milliseconds; the fallback returns the same clock value if creating the Date
            // throws.
            return (new Date()).getTime();
        } catch (Exception ex) {
            return System.currentTimeMillis();
        }
    }

    public static void upgradeSecurityProvider(Context context) {
        // The provider update runs asynchronously. On failure, Play services shows its own error
        // notification for the returned code.
        ProviderInstaller.installIfNeededAsync(context, new ProviderInstaller.ProviderInstallListener() {
            @Override
            public void onProviderInstalled() {

            }

            @Override
            public void onProviderInstallFailed(int i, Intent intent) {
                GoogleApiAvailability.getInstance().showErrorNotification(context, i);
            }
        });
    }

    public static boolean isTokenAvailable(Context context) {
        boolean isTokenAvailable;
        // A missing token time reads as "0" and means no token.
        long currentTokenTime = Long.parseLong(UtsApplication.getSharedData(context).getStringVar(R.string.tokenTime, "0"));
        long currentTimeInSystem = System.currentTimeMillis();

        if (currentTokenTime == 0) {
            isTokenAvailable = false;
        } else {
            long actualTime = currentTimeInSystem - currentTokenTime;
            long minutesFromMillis = TimeUnit.MILLISECONDS.toMinutes(actualTime);
            // Whole minutes are compared, so 4 min 59 s still counts as fresh and 5 min does not.
            // A token time later than the clock gives a negative age, which also counts as fresh.
            isTokenAvailable = minutesFromMillis < 5;
        }
        return isTokenAvailable;
    }

    private static List<String> retrieveAllItems(Spinner theSpinner) {
        // Same result as retrieveSpinnerItems: String items only, an empty list for an empty
        // adapter.
        Adapter adapter = theSpinner.getAdapter();

        int n = adapter.getCount();

        List<String> spinnerItems = new ArrayList<String>(n);

        for (int i = 0; i < n; i++) {
            String currItem = (String) adapter.getItem(i);
            spinnerItems.add(currItem);
        }
        return spinnerItems;
    }

    public static void saveUserId(Context context, String appUserID) {
        // This is the same key the token and request code read as the user's mobile number.
        UtsApplication.getSharedData(context).saveVariable(R.string.global_mobile_number, appUserID);
    }

    public static Intent getWebIntent(String url, final Context context) {
        if (!url.contains("http://") && !url.contains("https://")) {
            url = "http://" + url;
        }

        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Returns null when no installed activity can open the URL, so callers must check before
        // starting it.
        if (webIntent.resolveActivity(context.getPackageManager()) != null) {
            return webIntent;
        }
        return null;
    }


    public static boolean isValidInput(String input, String charString) {
        boolean isValid = true;
        char[] list = input.toCharArray();
        for (char inputCharacter : list) {
            // Every input character must appear in charString. An empty input returns true.
            if (!charString.contains(String.valueOf(inputCharacter))) {
                isValid = false;
                break;
            }
        }
        return isValid;
    }

    public static Pair<Boolean, Boolean> getPaperPaperlessPair(int allowedSFMode) {

        List<Pair<Boolean, Boolean>> paperAndPaperlessPairList = new ArrayList<>();
        paperAndPaperlessPairList.add(new Pair<>(false, false));
        paperAndPaperlessPairList.add(new Pair<>(true, false));
        paperAndPaperlessPairList.add(new Pair<>(false, true));
        paperAndPaperlessPairList.add(new Pair<>(true, true));

        // A value inside the ZERO–THREE range is used directly as the list index. For example, 2
        // gives (false, true), and anything outside the range gives (false, false).
        if (allowedSFMode >= SFAllowedMode.ZERO.getValue() && allowedSFMode <= SFAllowedMode.THREE.getValue()) {
            return paperAndPaperlessPairList.get(allowedSFMode);
        } else {
            return paperAndPaperlessPairList.get(0);
        }


    }

    public static boolean checkIfUSBDebuggingOptionsEnabled(Context context) {
        // Returns false for every context.
        return false;
    }

    public static boolean checkIfDeveloperOptionEnabled(Context context) {
        // Returns false for every context.
        return false;
    }

    public static void initializeAds(Context context, Integer publisherAdViewId, Integer multipleAdSizesViewId) {
    }

    private static class CustomClickableSpan extends ClickableSpan {
        /**
         * The activity that starts ChangeHandsetActivity when the span is tapped.
         */
        private AppCompatActivity mContext;

        public CustomClickableSpan(AppCompatActivity context) {
            mContext = context;
        }

        @Override
        public void onClick(View widget) {
            mContext.startActivity(new Intent(mContext, ChangeHandsetActivity.class));
        }
    }

    /**
     * Despite the name, this is not an AsyncTask. execute runs on the calling thread up to the
     * Retrofit enqueue, and results come back later through the callbacks. mFlag 1 handles a
     * forgot-password reply, 2 stores the allowed lists, and any other flag forwards the raw
     * result.
     */
    public static class HttpAsyncTask {
        private final AppCompatActivity mContext;
        private int mFlag;
        private final String mMessage;
        private final String mExtras;
        /**
         * Left null when mFlag is 1, since that reply is handled entirely inside
         * onPostExecuteSuccess.
         */
        InterFaceClass.webServiceCallBack wsCaller;

        private void callTokenIfRequired(final String receivedApiCall) {
            // The same identity (stored mobile number, or IMEI slot 0) used in the token check is
            // sent in the token request below.
            if (isTokenCallNecessaryNew(mContext, UtsApplication.getSharedData(mContext).getStringVar(R.string.global_mobile_number, UtsApplication.getSharedData(mContext).getIMEI(0)))) {
                new TokenCall(mContext, new TokenCall.OnTokenRequestComplete() {
                    @Override
                    public void TokenResponse() {
                        // After a new token, sync services start and the original call is resent.
                        MainMenuActivity.callSyncServices(mContext);

                        // A call carrying both '#' and '=' is re-encrypted with the mobile number
                        // prefixed. For ".../svc=#A#B" the text "#A#B" becomes urlEncrypt(mobile +
                        // "#A#B"). Only the part between the first and second '=' is kept.
                        if (receivedApiCall.contains("#") && receivedApiCall.contains("=")) {
                            // re-encrypt the inputs with the mobile number prefixed
                            String url = receivedApiCall.split("=")[0];
                            String encryptedData = Encryption.urlEncrypt(UtsApplication.getSharedData(mContext).getStringVar(R.string.global_mobile_number) + receivedApiCall.split("=")[1], UtsApplication.getSharedData(mContext).getStringVar(R.string.global_e_key));
                            String encryptedUrl = String.format(Locale.US, "%s=%s", url, encryptedData);
                            callService(encryptedUrl);
                        } else {
                            callService(receivedApiCall);
                        }
                    }

                    @Override
                    public void TokenResponseError(String error) {
                        // A failed token request shows the error and does not send the original
                        // call, so no success or failure callback follows.
                        DialogBox hDialog;
                        hDialog = new DialogBox(mContext, mContext.getString(R.string.alert_title), error, 'E');
                        hDialog.setmFinishFlag(false);
                    }
                }).callRTA2(new Utils().getValueFromKey("appCode_uts", mContext.getString(R.string.appType)) + "#" + UtsApplication.getSharedData(mContext).getStringVar(R.string.global_mobile_number, UtsApplication.getSharedData(mContext).getIMEI(0)) + "#" + UtsApplication.getSharedData(mContext).getIMEI(0));
            } else {
                callService(receivedApiCall);
            }
        }

        // For an activity implementing webServiceCallBack
        public HttpAsyncTask(AppCompatActivity mContext, int wsCallFlag, String message, String extras) {
            this.mContext = mContext;
            this.mFlag = wsCallFlag;
            this.mMessage = message;
            this.mExtras = extras;
            if (mFlag != 1) {
                // The activity itself must implement webServiceCallBack, or this cast throws
                // ClassCastException.
                wsCaller = (InterFaceClass.webServiceCallBack) mContext;
            }

        }

        // For a separate webServiceCallBack instance
        public HttpAsyncTask(AppCompatActivity mContext, int wsCallFlag, String message, String extras, InterFaceClass.webServiceCallBack wsCaller) {
            this.mContext = mContext;
            this.mFlag = wsCallFlag;
            this.mMessage = message;
            this.mExtras = extras;
            if (mFlag != 1) {
                // Lets a caller supply a callback object other than the activity.
                this.wsCaller = wsCaller;
            }
        }

        protected void onPreExecute() {
            // The checks run in order. Wallet, recharge history and single-page booking screens
            // show no indicator. The show_progress_bar message shows only the layout, without
            // blocking touch. Finishing screens, failed-transaction login waits, web views and
            // pass issue screens show nothing, and every other case blocks touch with
            // showProgressBar.
            if (mContext instanceof RWalletMainActivity || mContext instanceof RechargeHistoryActivity || mContext instanceof BookJrnySinglePageActivity) {
                //do not show progress bar
            } else if (mMessage.equals(mContext.getString(R.string.show_progress_bar))) {
                setProgressBarVisibility(mContext, View.VISIBLE);
            } else if ((mExtras != null && mExtras.equals(mContext.getString(R.string.failed_transaction)) && mMessage.equals(mContext.getString(R.string.login_login_please_wait_progress_dialog))) || mContext.isFinishing()) {
                //do not show progress bar
            } else if (mContext instanceof WebViewCallsActivity || mContext instanceof PassIssue1Activity
                    || mContext instanceof PassIssue2Activity) {
                //do not show progress bar
            } else {
                showProgressBar(mContext);
            }
        }

        public void execute(String... data) {
            onPreExecute();
            // Only the first argument is used; calling with no arguments throws
            // ArrayIndexOutOfBoundsException.
            callTokenIfRequired(data[0]);
        }


        protected void onPostExecuteSuccess(String result) {
            // Logout codes are handled before any UI so the session is already reset when dialogs
            // or callbacks run.
            setUserLoggedOutOnRespCode(result, mContext);
            doBeforeSuccessOrFailure();
            try {
                if (mFlag == 1) {
                    JSONObject jsonObject = new JSONObject(result);
                    int respCode = jsonObject.getInt("respCode");
                    String respMessage = jsonObject.getString("respMessage");

                    if ((respCode == 0) && (respMessage.equalsIgnoreCase("success"))) {
                        // A successful forgot-password reply clears the stored pin before the
                        // confirmation dialog.
                        resetUserPin(mContext);
                        new DialogBox(mContext, mContext.getString(R.string.forgot_password), mContext.getString(R.string.pwd_sent_response), 'O').setmFinishFlag(true);
                    } else {
                        //show a dialog with server's respMessage
                        new DialogBox(mContext, mContext.getString(R.string.forgot_password), respMessage, 'E').setmFinishFlag(true);

                    }
                } else if (mFlag == 2) {
                    JSONObject jsonObject = new JSONObject(result);
                    int respCode = jsonObject.getInt("respCode");
                    String respMessage = jsonObject.getString("respMessage");

                    if ((respCode == 0) && (respMessage.equalsIgnoreCase("success"))) {
                        ArrayList<String> allowedList = new ArrayList<>();
                        // Each list field arrives as a string holding a JSON array. It is parsed
                        // again and its elements are stored in GlobalClass as strings.
                        JSONArray jsonAllowedZones = new JSONArray(jsonObject.getString("allowedZones"));
                        for (int i = 0; i < jsonAllowedZones.length(); i++) {
                            allowedList.add(jsonAllowedZones.get(i).toString());
                        }
                        GlobalClass.AllowedZones = allowedList;

                        ArrayList<String> allowedList2 = new ArrayList<>();
                        JSONArray jsonAllowedTickets = new JSONArray(jsonObject.getString("allowedTkts"));
                        for (int i = 0; i < jsonAllowedTickets.length(); i++) {
                            allowedList2.add(jsonAllowedTickets.get(i).toString());
                        }
                        GlobalClass.AllowedTickets = allowedList2;

                        ArrayList<String> allowedList3 = new ArrayList<>();
                        JSONArray jsonAllowedTrains = new JSONArray(jsonObject.getString("allowedTrains"));
                        for (int i = 0; i < jsonAllowedTrains.length(); i++) {
                            allowedList3.add(jsonAllowedTrains.get(i).toString());
                        }
                        GlobalClass.AllowedTrains = allowedList3;


                        ArrayList<String> allowedList4 = new ArrayList<>();
                        JSONArray jsonAllowedClass = new JSONArray(jsonObject.getString("allowedClass"));
                        for (int i = 0; i < jsonAllowedClass.length(); i++) {
                            allowedList4.add(jsonAllowedClass.get(i).toString());
                        }
                        GlobalClass.AllowedClass = allowedList4;
                        // The callback runs only after all four lists are stored; a missing field
                        // jumps to the generic error dialog instead.
                        wsCaller.getResponseFromService(result, mFlag, mExtras);
                    } else {
                        new DialogBox(mContext, mContext.getString(R.string.alert_title), respMessage, 'E').setmFinishFlag(true);
                    }
                }
                else {
                    // Every flag other than 1 and 2 gets the raw result, which may be null when
                    // the body was empty.
                    wsCaller.getResponseFromService(result, mFlag, mExtras);
                }
            } catch (Exception e) {
                // Any parse failure, including a null result for flags 1 and 2, shows the generic
                // error dialog.
                new DialogBox(mContext, mContext.getString(R.string.alert_title), mContext.getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);


            }
        }

        protected void onPostExecuteFailure(int errorCode, String errorMsg) {
            doBeforeSuccessOrFailure();
            // 401 marks the token expired so the next isTokenCallNecessaryNew check asks for a new
            // one. The dialog then resets the session and restarts the app flow.
            if (errorCode == 401) {
                UtsApplication.getSharedData(mContext).setVar(R.string.isTokenExpired, true);
                CustomAlertDialog mCustomAlertDialog = new CustomAlertDialog();
                mCustomAlertDialog.createDialog(mContext, R.drawable.error_uts, mContext.getString(R.string.alert_title),
                        mContext.getString(R.string.session_expired_alert), null, null, mContext.getString(R.string.ok_text), null, null,
                        new CustomAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(View view, Dialog dialog) {
                                dialog.cancel();
                                startMainMenuOnSessionExpire(mContext);
                            }
                        }, false, false);

            } else {

                // When extras are set, the caller handles the failure itself. LiveStationActivity
                // gets an empty string and every other screen gets null.
                if (mExtras != null) {
                    if (mContext instanceof LiveStationActivity) {
                        wsCaller.getResponseFromService("", mFlag, mExtras);
                    } else {
                        wsCaller.getResponseFromService(null, mFlag, mExtras);
                    }
                } else if (errorCode / 100 == 5) {
                    new DialogBox(mContext, mContext.getString(R.string.alert_title), mContext.getString(R.string.server_error) + " (" + TokenCall.getErrorCode(errorCode) + ")", 'E').setmFinishFlag(true);
                } else {
                    new DialogBox(mContext, mContext.getString(R.string.alert_title), mContext.getString(R.string.err_in_conn_pls_try_later_text), 'E').setmFinishFlag(true);
                }
            }
        }
        
        private void doBeforeSuccessOrFailure() {
            // Both the visibility-only and the touch-blocking forms of the indicator are cleared,
            // since onPreExecute may have used either.
            setProgressBarVisibility(mContext, View.GONE);
            dismissProgressBar(mContext);
        }

        public void callService(String receivedApiCall) {
            try {
                // The OAuth consumer key and secret come from shared data. The token set next
                // combines several session values.
                OAuthConsumer consumer = new DefaultOAuthConsumer(UtsApplication.getSharedData(mContext).getStringVar(R.string.global_key), UtsApplication.getSharedData(mContext).getStringVar(R.string.global_value));
                String tokenToReturn, tokenSecret, ekey;
                // epass URLs sign with a fresh challenge and verifier pair and a separately
                // derived key; all other URLs use the stored token, secret and encryption key.
                if (receivedApiCall.contains("/epass/")) {
                    Pair<String, String> pair = Util.getChallengeAndVerifier();
                    tokenToReturn = pair.first;
                    tokenSecret = pair.second;
                    ekey = Util.getEncKey(mContext);
                } else {
                    tokenToReturn = UtsApplication.getSharedData(mContext).getStringVar(R.string.global_tkn_value);
                    tokenSecret = UtsApplication.getSharedData(mContext).getStringVar(R.string.global_tkn_secret);
                    ekey = UtsApplication.getSharedData(mContext).getStringVar(R.string.global_e_key);
                }

                // The token is appCode#userId#token#registrationID#sessionID, to which
                // setTokenWithSecretAndReturn adds "#V1".
                tokenToReturn = setTokenWithSecretAndReturn(consumer, UtsApplication.getSharedData(mContext).getStringVar(R.string.global_appCode) + "#" + UtsApplication.getSharedData(mContext).getStringVar(R.string.global_mobile_number, UtsApplication.getSharedData(mContext).getIMEI(0)) + "#" + tokenToReturn + "#" + UtsApplication.getSharedData(mContext).getStringVar(R.string.registrationID) + "#" + UtsApplication.getSharedData(mContext).getIntVar(R.string.sessionID), tokenSecret);

                //Decrypts the request inputs, which are in URL encoded format
                String stringResultInURLEnc = receivedApiCall.substring(receivedApiCall.indexOf('=') + 1);
                stringResultInURLEnc = Decryption.decode(stringResultInURLEnc);
                // Decoding turns '+' into spaces, so spaces are turned back into '+' before
                // decryption. The decrypted value is only used for logging and the authorization
                // call.
                stringResultInURLEnc = stringResultInURLEnc.replaceAll(" ", "+");
                String value = Decryption.urlDecrypt(stringResultInURLEnc, ekey);

                Timber.d("API URL : %s", receivedApiCall);
                Timber.d("API Inputs : %s", value);
                ApiUtils.getAuthorization(mContext, receivedApiCall, value, URLEncoder.encode(tokenToReturn, "utf-8"), tokenSecret);


                //If URL contains values after a ?, separate them out for calling retrofit
                String urlToPass = null;
                // Anything from the first '?' on is removed, so the endpoint matching and the POST
                // split below work on the path only.
                if (receivedApiCall.contains("?")) {
                    urlToPass = receivedApiCall.substring(0, receivedApiCall.indexOf("?"));
                } else {
                    urlToPass = receivedApiCall;
                }

                if (urlToPass.contains(new Utils().getValueFromKey("process_booking_data", mContext.getString(R.string.appType))) || urlToPass.contains(new Utils().getValueFromKey("transferSeasonTicket", mContext.getString(R.string.appType)))
                        || urlToPass.contains(new Utils().getValueFromKey("checkIfOnBoarded", mContext.getString(R.string.appType)))) {
                    // post request, data after '#' is sent as raw data in body
                    String message = (urlToPass.substring(urlToPass.indexOf("#") + 1));
                    final BodyData bodyData = new BodyData(message);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), bodyData.toJon());


                    String url = urlToPass.substring(0, urlToPass.indexOf("#"));
                    ApiUtils.getGeneralService(mContext, tokenToReturn, tokenSecret, url).callRetroServiceWithBody(url, tokenToReturn, body).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
                            if (response.isSuccessful()) {
                                String result = response.body();
                                try {
                                    Timber.d("API Response: %s", result);
                                    JSONObject job = new JSONObject(Objects.requireNonNull(result));
                                    // Only three-key responses are unwrapped; any other shape
                                    // reaches onPostExecuteSuccess unchanged.
                                    if(job.length()==FARE_RESPONSE_LENGTH) {
                                        int respCode = job.optInt("respCode");
                                        String respMsg = job.optString("respMessage");
                                        // A non-success code in a wrapped response only runs the
                                        // logout check here; the raw body is still passed on.
                                        if(respCode !=0 || !respMsg.equalsIgnoreCase("success")){
                                            setUserLoggedOutOnRespCode(respCode, mContext);
                                        }else {
                                            if(job.has("respData")){
                                                String resp = job.getString("respData");
                                                // respData is decrypted with a key looked up from
                                                // Utils, and the decrypted JSON replaces the raw
                                                // body as the result.
                                                resp = Decryption.urlDecrypt(resp,
                                                        new Utils().getValueFromKey("tknFareRspDecrpPinSecret",mContext.getString(R.string.appType)));
                                                result = resp;
                                                JSONObject jsonObject = new JSONObject(resp);
                                                if(jsonObject.has("currentBalance")) {
                                                    double value = jsonObject.optDouble("currentBalance");
                                                    // A currentBalance that cannot be read as a number
                                                    // becomes 0, so callers receive a numeric balance.
                                                    if (Double.isNaN(value)) value = 0;
                                                    jsonObject.put("currentBalance", value);
                                                    result = jsonObject.toString();
                                                }
                                                if(jsonObject.has("capacityEnabledFlag")) {
                                                    JourneyFareResponse.INSTANCE.setCapacityEnabledFlag(mContext,jsonObject.getInt("capacityEnabledFlag"));
                                                }
                                            }
                                        }

                                    }
                                } catch (JSONException | NullPointerException ex) {
                                    Timber.d("HelpingClass : " + ex.getMessage());
                                }
                                // Reached even when unwrapping threw, in which case the raw or
                                // partly processed result is passed on.
                                HttpAsyncTask.this.onPostExecuteSuccess(result);
                            } else {
                                // A 401 marks the token expired and repeats the whole request
                                // after a new token. A request that keeps returning 401 keeps
                                // cycling this way.
                                if (response.code() == 401) {
                                    UtsApplication.getSharedData(mContext).setVar(R.string.isTokenExpired, true);
                                    callTokenIfRequired(receivedApiCall);
                                } else {
                                    onPostExecuteFailure(response.code(), null);
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {

                            // All transport failures report -200. The message depends on whether
                            // there is no connection, a connection without internet, a certificate
                            // path failure or another error.
                            if (GlobalClass.isConnected(mContext)) {
                                if (GlobalClass.isOnline(mContext)) {
                                    if (null != t.getMessage() && t.getMessage().contains("java.security.cert.CertPathValidatorException")) {
                                        onPostExecuteFailure(-200, t.getMessage());
                                    } else {
                                        onPostExecuteFailure(-200, mContext.getString(R.string.on_failure_dns_error));
                                    }
                                } else {
                                    onPostExecuteFailure(-200, mContext.getString(R.string.no_internet_available_to_uts));
                                }
                            } else {
                                onPostExecuteFailure(-200, mContext.getString(R.string.internet_connection_alert));
                            }
                        }
                    });


                } else {
                    String url = urlToPass;
                    // Non-POST endpoints send the decoded but still encrypted query value to
                    // Retrofit. Response handling below matches the POST branch.
                    ApiUtils.getGeneralService(mContext, tokenToReturn, tokenSecret, url).callRetroService(urlToPass, stringResultInURLEnc, tokenToReturn).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
                            if (response.isSuccessful()) {
                                String result = response.body();
                                try {
                                    Timber.d("API Response: %s", result);
                                    JSONObject job = new JSONObject(Objects.requireNonNull(result));
                                    // Same three-key unwrapping as the POST branch: non-success
                                    // codes only run the logout check, and success decrypts
                                    // respData.
                                    if (job.length() == FARE_RESPONSE_LENGTH) {
                                        int respCode = job.optInt("respCode");
                                        String respMsg = job.optString("respMessage");
                                        if (respCode != 0 || !respMsg.equalsIgnoreCase("success")) {
                                            setUserLoggedOutOnRespCode(respCode, mContext);
                                        } else {
                                            if (job.has("respData")) {
                                                String resp = job.getString("respData");
                                                resp = Decryption.urlDecrypt(resp,
                                                        new Utils().getValueFromKey("tknFareRspDecrpPinSecret", mContext.getString(R.string.appType)));
                                                result = resp;
                                                JSONObject jsonObject = new JSONObject(resp);
                                                if(jsonObject.has("currentBalance")) {
                                                    double value = jsonObject.optDouble("currentBalance");
                                                    // Same NaN-to-zero rule for currentBalance as in the
                                                    // POST branch.
                                                    if (Double.isNaN(value)) value = 0;
                                                    jsonObject.put("currentBalance", value);
                                                    result = jsonObject.toString();
                                                }
                                                if(jsonObject.has("capacityEnabledFlag")) {
                                                    JourneyFareResponse.INSTANCE.setCapacityEnabledFlag(mContext,jsonObject.getInt("capacityEnabledFlag"));
                                                }
                                            }
                                        }

                                    }
                                } catch (JSONException | NullPointerException ex) {
                                    Timber.d("HelpingClass : " + ex.getMessage());
                                }
                                HttpAsyncTask.this.onPostExecuteSuccess(result);

                            } else {
                                // Same 401 handling as the POST branch: mark the token expired and
                                // retry through callTokenIfRequired.
                                if (response.code() == 401) {
                                    UtsApplication.getSharedData(mContext).setVar(R.string.isTokenExpired, true);
                                    callTokenIfRequired(receivedApiCall);
                                } else {
                                    onPostExecuteFailure(response.code(), null);
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {

                            if (GlobalClass.isConnected(mContext)) {
                                if (GlobalClass.isOnline(mContext)) {
                                    // A certificate path failure passes the exception message
                                    // through; other online failures get the DNS error text.
                                    if (null != t.getMessage() && t.getMessage().contains("java.security.cert.CertPathValidatorException")) {
                                        onPostExecuteFailure(-200, t.getMessage());
                                    } else {
                                        onPostExecuteFailure(-200, mContext.getString(R.string.on_failure_dns_error));
                                    }
                                } else {
                                    onPostExecuteFailure(-200, mContext.getString(R.string.no_internet_available_to_uts));
                                }
                            } else {
                                onPostExecuteFailure(-200, mContext.getString(R.string.internet_connection_alert));
                            }
                        }
                    });

                }

            } catch (Exception ex) {
                Timber.d(mContext.getString(R.string.global_error_message, "HelpingClass", ex.getMessage()));
                // Any exception while building or sending the request, such as a bad URL split or
                // a decryption error, becomes a -200 failure with the generic message.
                onPostExecuteFailure(-200, mContext.getString(R.string.something_went_wrong_alert_text));
            }
        }
    }
}
