/*
 * Passes a CustomAlertDialog click to a static handler on NormalBooking1Activity, together with
 * the clicked view, the dialog and the activity held here.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

import android.app.Dialog;
import android.view.View;

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;

public final class NormalBooking1ActivityDialogListener2 implements CustomAlertDialog.OnClickListener {
   /**
    * The activity is set once at construction, so every click acts on the instance that created
    * this listener.
    */
   public final NormalBooking1Activity activity;

   public NormalBooking1ActivityDialogListener2(final NormalBooking1Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view, Dialog dialog) {
      NormalBooking1Activity.$r8$lambda$_KPGaPTsKlmd46FdPGiQXLafnL8(this.activity, view, dialog);
   }
}
