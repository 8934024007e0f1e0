/*
 * Acts as a CustomAlertDialog click listener for one PermissionReqActivity; each click forwards
 * the activity, view and dialog to $r8$lambda$jdaLegPqIM5GQPo4HWGe2LqIP5s.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.app.Dialog;
import android.view.View;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda28 implements CustomAlertDialog.OnClickListener {
    public final /* synthetic */ PermissionReqActivity f$0;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda28(PermissionReqActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final void onClick(View view, Dialog dialog) {
        PermissionReqActivity.$r8$lambda$jdaLegPqIM5GQPo4HWGe2LqIP5s(this.f$0, view, dialog);
    }
}
