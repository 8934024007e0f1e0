/*
 * Wraps one BookJrnySinglePageActivity as a CustomAlertDialog listener, and relays each click to a
 * static handler that also gets the view and the dialog.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

import android.app.Dialog;
import android.view.View;

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;

public final class BookJrnySinglePageActivity$$ExternalSyntheticLambda13 implements CustomAlertDialog.OnClickListener {
    /**
     * The handler's first argument. It is fixed when the listener is built, so clicks always refer
     * to this activity.
     */
    public final BookJrnySinglePageActivity f$0;

    public BookJrnySinglePageActivity$$ExternalSyntheticLambda13(BookJrnySinglePageActivity bookJrnySinglePageActivity) {
        this.f$0 = bookJrnySinglePageActivity;
    }

    @Override
    public final void onClick(View view, Dialog dialog) {
        BookJrnySinglePageActivity.$r8$lambda$Fcn3xHP7huorHay1WwFpp3dX3nE(this.f$0, view, dialog);
    }
}
