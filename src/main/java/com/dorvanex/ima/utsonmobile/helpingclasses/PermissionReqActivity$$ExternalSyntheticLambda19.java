/*
 * Binds one PermissionReqActivity to a CustomAlertDialog click listener; each click forwards the
 * activity, view and dialog to $r8$lambda$8KcHbNr3twMmxU8x1yV4uIiRnrs.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.app.Dialog;
import android.view.View;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda19 implements CustomAlertDialog.OnClickListener {
    public final /* synthetic */ PermissionReqActivity f$0;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda19(PermissionReqActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final void onClick(View view, Dialog dialog) {
        PermissionReqActivity.$r8$lambda$8KcHbNr3twMmxU8x1yV4uIiRnrs(this.f$0, view, dialog);
    }
}
