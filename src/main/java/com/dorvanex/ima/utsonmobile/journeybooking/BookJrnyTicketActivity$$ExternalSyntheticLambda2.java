/*
 * Binds one BookJrnyTicketActivity to its static onAlertDialogClick2 as a
 * CustomAlertDialog.OnClickListener, so any dialog holding this listener sends its clicks there.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

import android.app.Dialog;
import android.view.View;

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;

public final class BookJrnyTicketActivity$$ExternalSyntheticLambda2 implements CustomAlertDialog.OnClickListener {
    public final BookJrnyTicketActivity activity;

    public BookJrnyTicketActivity$$ExternalSyntheticLambda2(BookJrnyTicketActivity activity) {
        this.activity = activity;
    }

    @Override // com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog.OnClickListener
    public final void onClick(View view, Dialog dialog) {
        // Passes the held activity first, then the view and dialog unchanged.
        BookJrnyTicketActivity.onAlertDialogClick2(this.activity, view, dialog);
    }
}
