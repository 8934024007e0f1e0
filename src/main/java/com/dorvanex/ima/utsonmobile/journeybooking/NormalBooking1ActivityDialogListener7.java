/*
 * Passes a CustomAlertDialog click to NormalBooking1Activity._lambda$workDoneOnButtonClick$4 and
 * holds no state of its own.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

import android.app.Dialog;
import android.view.View;

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;

public final class NormalBooking1ActivityDialogListener7 implements CustomAlertDialog.OnClickListener {
   public NormalBooking1ActivityDialogListener7() {
   }

   @Override
   public final void onClick(View view, Dialog dialog) {
      // No activity is passed, so the handler gets only the view and the dialog.
      NormalBooking1Activity._lambda$workDoneOnButtonClick$4(view, dialog);
   }
}
