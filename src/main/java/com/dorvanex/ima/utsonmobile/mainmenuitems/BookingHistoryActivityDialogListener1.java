/*
 * Passes a CustomAlertDialog click to a static handler on BookingHistoryActivity, together with
 * the clicked view, the dialog and the activity held here.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.app.Dialog;
import android.view.View;

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;

public final class BookingHistoryActivityDialogListener1 implements CustomAlertDialog.OnClickListener {
   /**
    * The activity is set once at construction, so every click acts on the instance that created
    * this listener.
    */
   public final BookingHistoryActivity activity;

   public BookingHistoryActivityDialogListener1(final BookingHistoryActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view, Dialog dialog) {
      BookingHistoryActivity.$r8$lambda$8c7P3yOoK5cvnNpZk5qJz2aPgJ4(this.activity, view, dialog);
   }
}
