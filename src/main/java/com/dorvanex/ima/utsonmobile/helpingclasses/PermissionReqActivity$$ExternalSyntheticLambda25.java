/*
 * Serves as a CustomAlertDialog click listener bound to a PermissionReqActivity; each click hands
 * the activity, view and dialog to $r8$lambda$TE74kkdO87oyyA2dpEhoF92UFqc.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.app.Dialog;
import android.view.View;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda25 implements CustomAlertDialog.OnClickListener {
    public final /* synthetic */ PermissionReqActivity f$0;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda25(PermissionReqActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final void onClick(View view, Dialog dialog) {
        PermissionReqActivity.$r8$lambda$TE74kkdO87oyyA2dpEhoF92UFqc(this.f$0, view, dialog);
    }
}
