/*
 * Passes a CustomAlertDialog click to a static handler on BookingHistoryActivity, together with
 * the clicked view, the dialog and the activity held here.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.app.Dialog;
import android.view.View;

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;

public final class BookingHistoryActivityDialogListener2 implements CustomAlertDialog.OnClickListener {
   /**
    * The activity is set once at construction, so every click acts on the instance that created
    * this listener.
    */
   public final BookingHistoryActivity activity;

   public BookingHistoryActivityDialogListener2(final BookingHistoryActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view, Dialog dialog) {
      BookingHistoryActivity.$r8$lambda$a0sgMdqzwFEw_FfQMUgNBe_zpgY(this.activity, view, dialog);
   }
}
