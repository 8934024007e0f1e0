/*
 * Lets a WebAppInterface handle a CustomAlertDialog click: each onClick is routed to one static
 * method of WebAppInterface with the bound instance.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge;

import android.app.Dialog;
import android.view.View;

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;

public final /* synthetic */ class WebViewCallsActivity$WebAppInterface$$ExternalSyntheticLambda8 implements CustomAlertDialog.OnClickListener {
    public final /* synthetic */ WebViewCallsActivity.WebAppInterface f$0;

    public /* synthetic */ WebViewCallsActivity$WebAppInterface$$ExternalSyntheticLambda8(WebViewCallsActivity.WebAppInterface webAppInterface) {
        this.f$0 = webAppInterface;
    }

    @Override
    public final void onClick(View view, Dialog dialog) {
        // The instance comes first, then the view and the dialog, unchanged. This listener adds no
        // checks and keeps no state beyond the instance.
        WebViewCallsActivity.WebAppInterface.$r8$lambda$IaHYmNaeus7gkIlbohIXWT2hJuc(this.f$0, view, dialog);
    }
}
