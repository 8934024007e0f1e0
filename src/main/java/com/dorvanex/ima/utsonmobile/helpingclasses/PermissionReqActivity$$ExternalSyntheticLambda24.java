/*
 * Connects a CustomAlertDialog click to one PermissionReqActivity; every click forwards the
 * activity, view and dialog to $r8$lambda$AcNsX_muL9nYR0jTkTCmGUJKGno.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.app.Dialog;
import android.view.View;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda24 implements CustomAlertDialog.OnClickListener {
    public final /* synthetic */ PermissionReqActivity f$0;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda24(PermissionReqActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final void onClick(View view, Dialog dialog) {
        PermissionReqActivity.$r8$lambda$AcNsX_muL9nYR0jTkTCmGUJKGno(this.f$0, view, dialog);
    }
}
