/*
 * Connects a CustomAlertDialog click to activity code by calling a static method on
 * BookJrnySinglePageActivity with the stored activity, the view and the dialog.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

import android.app.Dialog;
import android.view.View;

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;

public final class BookJrnySinglePageActivity$$ExternalSyntheticLambda12 implements CustomAlertDialog.OnClickListener {
    /**
     * The only state this listener has, filled in by the constructor and never reassigned.
     */
    public final BookJrnySinglePageActivity f$0;

    public BookJrnySinglePageActivity$$ExternalSyntheticLambda12(BookJrnySinglePageActivity bookJrnySinglePageActivity) {
        this.f$0 = bookJrnySinglePageActivity;
    }

    @Override
    public final void onClick(View view, Dialog dialog) {
        BookJrnySinglePageActivity.$r8$lambda$luzQqdAani_HvrF1Q3ljauY__WU(this.f$0, view, dialog);
    }
}
