/*
 * Shows one of three help pages in an embedded web view, chosen by the integer "flag" extra and
 * defaulting to the FAQ page. onCreate finds the title text, title image, web view and progress
 * bar, then calls onSupportClicked with the layout view whose id matches the flag.
 * onSupportClicked checks connectivity first. When connected, it sets the title, icon and page for
 * that view id and installs a client that shows the progress bar while a page loads. When offline,
 * it opens an error dialog instead. Permission checks run on both create and restart.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;

public class HelpActivity extends PermissionReqActivity {
    /**
     * The "flag" extra is matched against these values. Any other value, including the -1 used
     * when the extra is absent, opens the FAQ page.
     */
    public static final int FLAG_GETTING_STARTED = 2;
    public static final int FLAG_FAQ = 3;
    public static final int FLAG_CONTACT_US = 6;
    private TextView mTitleTextView;
    private WebView mWebView;
    private ImageView mImageViewTitle;
    private ProgressBar mProgressBar;

    @Override
    public void onPermissionGranted() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the permission check whenever the user comes back to this screen.
        doIfNotGranted(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_help_web_view);
        HelpingClass.setupActionBar(R.string.help_label, this);
        mTitleTextView = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.wv_support);
        mImageViewTitle = findViewById(R.id.imv_title);
        mProgressBar = findViewById(R.id.progressBar);

        // -1 stands for a missing extra and falls through to the default branch below.
        int val = getIntent().getIntExtra("flag", -1);
        switch (val) {
            case FLAG_FAQ:
                onSupportClicked(findViewById(R.id.FAQ));
                break;
            case FLAG_GETTING_STARTED:
                onSupportClicked(findViewById(R.id.Getting_Started));
                break;
            case FLAG_CONTACT_US:
                onSupportClicked(findViewById(R.id.contact_us));
                break;
            default:
                onSupportClicked(findViewById(R.id.FAQ));
                break;
        }
    }

    public void onSupportClicked(View v) {

        // When there is no connection, nothing is loaded and the title and web view keep their
        // current state.
        if (GlobalClass.isConnected(getApplicationContext())) {
            // JavaScript and the chrome client are set again on every call, before any page is
            // loaded.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.setWebChromeClient(new WebChromeClient());
            int id = v.getId();
            // If the view id matches none of the three branches, no page is loaded, but the client
            // below is still replaced.
            if (id == R.id.Getting_Started) {
                mTitleTextView.setText(R.string.getting_started);
                mImageViewTitle.setImageDrawable(getResources().getDrawable(R.drawable.get_started_uts));
                mWebView.loadUrl("https://www.utsonmobile.indianrail.gov.in/RDS/policy/getting_started.html");
            } else if (id == R.id.FAQ) {
                mTitleTextView.setText(R.string.faq);
                mImageViewTitle.setImageDrawable(getResources().getDrawable(R.drawable.faq_uts));
                mWebView.loadUrl("https://www.utsonmobile.indianrail.gov.in/RDS/policy/faq.html");
            } else if (id == R.id.contact_us) {
                mTitleTextView.setText(R.string.contact_us);
                mImageViewTitle.setImageDrawable(getResources().getDrawable(R.drawable.helpline_uts));
                mWebView.loadUrl("https://www.utsonmobile.indianrail.gov.in/RDS/policy/contactUs.html");
            }

            // A new client replaces the previous one on each call. It shows the bar when a page
            // starts and hides it when the page finishes, using INVISIBLE so the bar keeps its
            // space in the layout.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    progressBarVisibility(View.VISIBLE);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progressBarVisibility(View.INVISIBLE);
                }
            });
        } else {
            // The dialog gets the 'E' type and setmFinishFlag(true). Nothing is loaded in this
            // branch.
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(true);
        }

    }

    private void progressBarVisibility(int visibility) {
        mProgressBar.setVisibility(visibility);
    }
}
