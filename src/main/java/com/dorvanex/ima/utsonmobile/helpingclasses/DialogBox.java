package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvanex.ima.utsonmobile.R;

/**
 * A one-button alert that shows itself when built. The context must be an activity. OK closes
 * the dialog and then, as set after construction, goes home (setSwitchToHome) or finishes the
 * activity with result 1 (setmFinishFlag). The kind ('E' error, 'C', 'P', 'O') does not change
 * the three-button layout, which has no icon.
 */
public class DialogBox {

    private boolean mFinishFlag = false;
    private boolean mSwitchToHome = false;

    public DialogBox(final Context context, String title, String message, char kind) {
        new CustomAlertDialog().createDialog(context, null, title, message, null, null,
                context.getString(R.string.ok_text), null, null, (view, dialog) -> {
                    dialog.dismiss();
                    if (mSwitchToHome) {
                        HelpingClass.navigateToHome((AppCompatActivity) context);
                    } else if (mFinishFlag) {
                        HelpingClass.finishActivity(context);
                    }
                }, false, false);
    }

    public void setmFinishFlag(boolean finishFlag) {
        mFinishFlag = finishFlag;
    }

    public void setSwitchToHome(boolean switchToHome) {
        mSwitchToHome = switchToHome;
    }
}
