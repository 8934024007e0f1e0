/*
 * Shows an app rating prompt and, when the prompt is skipped or any of its controls is used,
 * starts MainMenuActivity with the activities above it cleared. showRatingDialog first checks an
 * app code from UtsApplication's shared data. It then checks two boolean flags and a saved day
 * string in the private preferences file named by R.string.mypref. The never flag suppresses the
 * prompt on every later call. The later flag suppresses it only while the saved yyyy-MM-dd string
 * equals today's, which getDate and funcDateCheck compute. The dialog buttons write those
 * preferences before navigating, so the next call reads what the previous one stored.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * Adds the rating prompt and the preference read and write helpers to PermissionReqActivity, so
 * subclasses get them by extending this class.
 */
public class BaseActivity extends PermissionReqActivity {
    /**
     * The activity argument only serves as the Intent's context in finishActivity; the dialog
     * itself is built on this activity and guarded by its own isFinishing state.
     */
    public void showRatingDialog(final AppCompatActivity activity) {
        // Only apps whose code is set and differs from "IMA" get the prompt; a null code takes the
        // outer else branch instead of reaching equals.
        if (UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) != null && !UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode).equals("IMA")) {

            if (!getPrefBoolean(getString(R.string.key_pref_never))) {
                // The dialog shows when later was never chosen, or when it was chosen on another
                // day. A date saved yesterday no longer equals today's string, so funcDateCheck
                // returns false and the prompt appears again.
                if (!getPrefBoolean(getString(R.string.key_pref_later)) || !funcDateCheck()) {

                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Neither back nor an outside tap closes the dialog, so it stays open until
                    // one of its controls is used, and each control navigates away.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.rating_dialog_layout);
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    //Rating Dialog Buttons and RatingBar
                    Button btn_never = dialog.findViewById(R.id.btn_never);
                    Button btn_later = dialog.findViewById(R.id.btn_later);
                    Button btn_rate_5_star = dialog.findViewById(R.id.btn_rate_5_star);
                    if (!isFinishing()) {//avoid showing if activity is finished
                        dialog.show();
                    }
                    //Setting pref and dismiss the dialog
                    btn_never.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!isFinishing()) dialog.dismiss();
                            // Once this is true, the check above skips the dialog on all later
                            // calls and goes straight to the main menu.
                            savePref(getString(R.string.key_pref_never), true);
                            finishActivity(activity);
                        }
                    });

                    btn_later.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!isFinishing()) dialog.dismiss();
                            savePref(getString(R.string.key_pref_later), true);
                            // Stores today's day string next to the later flag, so funcDateCheck
                            // can tell whether the deferral still falls on the current day.
                            savePref(getString(R.string.key_pref_date), getDate(0));
                            finishActivity(activity);
                        }
                    });

                    btn_rate_5_star.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The rate path saves no flag, so the prompt can appear again on a
                            // later call.
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }
                            finishActivity(activity);

                            //on Play_Market(rate_5_star)
                            launchMarket(getApplicationContext().getPackageName());
                        }
                    });


                    RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
                    ratingBar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }
                            finishActivity(activity);

                            //on Play_Market(rate_5_star)
                            launchMarket(getApplicationContext().getPackageName());
                        }
                    });
                    // Returning true consumes every touch event, so the bar's own touch handling
                    // does not run and its stars do not follow the finger. Only the release of a
                    // touch dismisses the dialog, navigates and calls launchMarket.
                    ratingBar.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // Any action other than ACTION_UP, such as down or move, matches no
                            // case and is only consumed.
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_UP: {
                                    if (!isFinishing()) {
                                        dialog.dismiss();
                                    }
                                    finishActivity(activity);

                                    //on Play_Market(rate_5_star)
                                    launchMarket(getApplicationContext().getPackageName());
                                }
                            }
                            return true;
                        }
                    });

                } else {
                    finishActivity(activity);
                }
            } else {
                finishActivity(activity);
            }
        } else {
            finishActivity(activity);
        }
    }


    @Override
    public void onPermissionGranted() {
    }

    //To get the pref. value
    private boolean getPrefBoolean(String key) {
        // Mode 0 is MODE_PRIVATE. A key that was never written reads as false, so a fresh install
        // shows the prompt.
        return getApplicationContext().getSharedPreferences(getString(R.string.mypref), 0).getBoolean(key, false);
    }

    //To save the pref. to true or false if never or later
    public void savePref(String key, boolean value) {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(getString(R.string.mypref), 0).edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this sees the new value.
        editor.apply();
    }

    //To get the string pref. value
    protected String getPrefString(String key) {
        // Returns null for a key that was never written, which funcDateCheck treats as having no
        // deferral date.
        return getApplicationContext().getSharedPreferences(getString(R.string.mypref), 0).getString(key, null);
    }

    //To save the string pref. value if date
    protected void savePref(String key, String value) {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(getString(R.string.mypref), 0).edit();
        editor.putString(key, value);
        editor.apply();
    }

    //To check the date
    protected boolean funcDateCheck() {
        String fetchedDate = getPrefString(getString(R.string.key_pref_date));
        // Uses exact equality on the yyyy-MM-dd form: a deferral stored earlier today matches and
        // hides the prompt, while any other day or a missing value does not.
        return fetchedDate != null && fetchedDate.equals(getDate(0));
    }

    //To Get the date based on int to add/subtract number of days
    String getDate(int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, i);
        // Locale.US keeps the digits ASCII, so stored strings and fresh strings compare equal
        // whatever the device language is.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return dateFormat.format(calendar.getTime());
    }

    //Open MainMenuActivity using intent
    private void finishActivity(AppCompatActivity activity) {
        // Starts MainMenuActivity from this activity and uses the given activity only as the
        // Intent's context; no finish call is made here.
        Intent itn = new Intent(activity, MainMenuActivity.class);
        itn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //clears the activities above MainMenuActivity so back doesn't return to them
        startActivity(itn);
    }
}
