/*
 * Shows the confirmation screen for a booked e-pass. getInstance builds the launch intent, which
 * carries the booking output and a flag recording whether the caller was ShowEpassListActivity.
 * onCreate reads both extras to bind the layout, draw a QR code, colour the background and resolve
 * station names. The same flag picks the heading label and whether back navigation works. Done
 * returns to the main menu and finishes this task's activities.
 */
package com.dorvanex.ima.utsonmobile.etoken.issueetoken;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityPassBookedBinding;
import com.dorvanex.ima.utsonmobile.etoken.generic.ViewAnimation;
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.PassBookingOutput;
import com.dorvanex.ima.utsonmobile.etoken.showetoken.ShowEpassListActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;

import java.util.Locale;

public class PassBookedActivity extends PermissionReqActivity {
    private ActivityPassBookedBinding mBinding;
    private PassBookingOutput mPassBookingOutput;
    private static final String PASS_OUTPUT_EXTRA = "pass_output_extra";
    private static final String IS_CALL_FROM_SHOW_EPASS = "is_call_from_show_e_pass";

    /**
     * The launching context sets the flag: launching from ShowEpassListActivity stores true, and
     * any other context stores false.
     */
    public static Intent getInstance(Context ctx, PassBookingOutput passOutput) {
        Intent intent = new Intent(ctx, PassBookedActivity.class);
        intent.putExtra(PASS_OUTPUT_EXTRA, passOutput);
        intent.putExtra(IS_CALL_FROM_SHOW_EPASS, ctx instanceof ShowEpassListActivity);

        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(0, 0);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pass_booked);
        // This requires an intent built by getInstance. The code below dereferences this value
        // without a null check.
        mPassBookingOutput = (PassBookingOutput) getIntent().getSerializableExtra(PASS_OUTPUT_EXTRA);
        mBinding.setPassOutput(mPassBookingOutput);

        // This applies only on the fresh-booking path. For example, a type containing "R" makes
        // the heading "<epass_label> (<return_text>)". Locale.US keeps the formatting fixed
        // whatever the device locale is.
        if (!getIntent().getBooleanExtra(IS_CALL_FROM_SHOW_EPASS, false) &&
                mPassBookingOutput.getEpassType().contains("R")){
            mBinding.tvEpass.setText(String.format(Locale.US, "%s (%s)",
                    getString(R.string.epass_label), getString(R.string.return_text)));
        }
        getSupportActionBar().hide();
        HelpingClass.setFooter(getString(R.string.footer_text), this);
        // The QR payload joins seven booking fields with '#' in a fixed order, from getMob through
        // getTxnTime.
        Util.generateQRCode(mPassBookingOutput.getMob() + "#" +
                mPassBookingOutput.getPsgnName() + "#" +
                mPassBookingOutput.getIcardNo() + "#" +
                mPassBookingOutput.getSource() + "#" +
                mPassBookingOutput.getDestination() + "#" +
                mPassBookingOutput.getTimeSlot() + "#" +
                mPassBookingOutput.getTxnTime(), mBinding.imvQrCode);

        // Color.parseColor accepts only "#RRGGBB", "#AARRGGBB" or a named colour, and throws
        // IllegalArgumentException otherwise.
        mBinding.scrollView.setBackgroundColor(Color.parseColor(mPassBookingOutput.getEpassColor()));
        // Codes are trimmed first, so padded station codes still match in the lookup.
        mBinding.tvOriginValue.setText(UtsApplication.getStationDbInstance(this)
                .getStationNameAndCode(mPassBookingOutput.getSource().trim()));
        mBinding.tvDestValue.setText(UtsApplication.getStationDbInstance(this)
                .getStationNameAndCode(mPassBookingOutput.getDestination().trim()));

        ViewAnimation.moveView(mBinding.tvHeading, this);

    }

    // Back navigation is only allowed when opened from the e-pass list
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra(IS_CALL_FROM_SHOW_EPASS, false)){
            super.onBackPressed();
        }
    }

    public void onDoneClicked(View view){
        Intent intent = new Intent(this, MainMenuActivity.class);
        // CLEAR_TOP brings back an existing MainMenuActivity instead of stacking a new one. The
        // activity is started before finishAffinity closes this activity and those below it that
        // share its affinity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public void onPermissionGranted() {

    }
}
