/*
 * Acts as a CustomAlertDialog click listener holding a PermissionReqActivity and a SaveBooking, so
 * the dialog's click handler can still reach the booking that was current when the listener was
 * built.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.app.Dialog;
import android.view.View;

import com.dorvanex.ima.utsonmobile.booking.models.inputs.SaveBooking;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda2 implements CustomAlertDialog.OnClickListener {
    public final /* synthetic */ PermissionReqActivity f$0;
    public final /* synthetic */ SaveBooking f$1;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda2(PermissionReqActivity activity, SaveBooking saveBooking) {
        this.f$0 = activity;
        this.f$1 = saveBooking;
    }

    @Override
    public final void onClick(View view, Dialog dialog) {
        // Passes the activity, then the held booking, then the clicked view and dialog, in that
        // order.
        PermissionReqActivity.$r8$lambda$OghqQE5mDI0eouL4C_VrGQB4Im8(this.f$0, this.f$1, view, dialog);
    }
}
