package com.dorvanex.ima.utsonmobile.journeybooking;

import android.app.Dialog;
import android.view.View;

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;

/**
 * Dialog click listener that holds no activity. _lambda$doFareCall$22 therefore receives only the
 * clicked view and the dialog.
 */
public final class BookJrnySinglePageActivity$$ExternalSyntheticLambda6 implements CustomAlertDialog.OnClickListener {
    @Override
    public final void onClick(View view, Dialog dialog) {
        BookJrnySinglePageActivity._lambda$doFareCall$22(view, dialog);
    }
}
