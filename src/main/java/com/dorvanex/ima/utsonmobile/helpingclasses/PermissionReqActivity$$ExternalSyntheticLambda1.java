/*
 * Acts as a CustomAlertDialog click listener bound to one PermissionReqActivity; each click passes
 * that activity, the clicked view and the dialog to a static handler on PermissionReqActivity.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.app.Dialog;
import android.view.View;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda1 implements CustomAlertDialog.OnClickListener {
    public final /* synthetic */ PermissionReqActivity f$0;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda1(PermissionReqActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final void onClick(View view, Dialog dialog) {
        PermissionReqActivity.$r8$lambda$FnAw8Tcseas0AtMDq9ytQZUBuC4(this.f$0, view, dialog);
    }
}
