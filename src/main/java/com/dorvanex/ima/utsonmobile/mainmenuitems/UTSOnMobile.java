/*
 * Shows the splash layout, waits one second on the main thread, then starts MainMenuActivity with
 * isCallFromSplash set and closes itself.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvanex.ima.utsonmobile.databinding.ActivitySplashUtsBinding;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;

/**
 * The launcher: shows the logo, then opens the main menu as a fresh start ("isCallFromSplash"),
 * the way HelpingClass.startMainMenuOnSessionExpire restarts the app.
 */
public class UTSOnMobile extends AppCompatActivity {

    private static final long SPLASH_MILLIS = 1000;

    /**
     * Tied to the main looper so the delayed start runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySplashUtsBinding.inflate(getLayoutInflater()).getRoot());
        handler.postDelayed(() -> {
            Intent intent = new Intent(this, MainMenuActivity.class);
            intent.putExtra("isCallFromSplash", true);
            startActivity(intent);
            // Finishing keeps the splash out of the back stack, so Back from the menu does not
            // return here.
            finish();
        }, SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Passing null drops every pending callback, so leaving before the delay ends opens no
        // menu.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
