/*
 * Serves as a CustomAlertDialog click listener for one PermissionReqActivity; every click hands
 * the activity, view and dialog to $r8$lambda$8E2WHTas0ZeIFqDCEvHiYi2BRas.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.app.Dialog;
import android.view.View;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda20 implements CustomAlertDialog.OnClickListener {
    public final /* synthetic */ PermissionReqActivity f$0;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda20(PermissionReqActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final void onClick(View view, Dialog dialog) {
        PermissionReqActivity.$r8$lambda$8E2WHTas0ZeIFqDCEvHiYi2BRas(this.f$0, view, dialog);
    }
}
