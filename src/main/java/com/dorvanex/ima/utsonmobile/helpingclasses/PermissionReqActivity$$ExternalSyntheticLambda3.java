/*
 * Serves as a CustomAlertDialog click listener for one PermissionReqActivity; each click hands the
 * activity, view and dialog to $r8$lambda$gY6Jsp8QAUfhRNt30wqtmrilr_8.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.app.Dialog;
import android.view.View;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda3 implements CustomAlertDialog.OnClickListener {
    public final /* synthetic */ PermissionReqActivity f$0;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda3(PermissionReqActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final void onClick(View view, Dialog dialog) {
        PermissionReqActivity.$r8$lambda$gY6Jsp8QAUfhRNt30wqtmrilr_8(this.f$0, view, dialog);
    }
}
