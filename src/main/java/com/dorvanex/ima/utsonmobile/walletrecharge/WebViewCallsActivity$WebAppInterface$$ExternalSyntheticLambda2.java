/*
 * Makes a WebAppInterface usable as a CustomAlertDialog click listener by sending each click to
 * one static WebAppInterface method with that instance.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge;

import android.app.Dialog;
import android.view.View;

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;

public final /* synthetic */ class WebViewCallsActivity$WebAppInterface$$ExternalSyntheticLambda2 implements CustomAlertDialog.OnClickListener {
    public final /* synthetic */ WebViewCallsActivity.WebAppInterface f$0;

    public /* synthetic */ WebViewCallsActivity$WebAppInterface$$ExternalSyntheticLambda2(WebViewCallsActivity.WebAppInterface webAppInterface) {
        this.f$0 = webAppInterface;
    }

    @Override
    public final void onClick(View view, Dialog dialog) {
        // The instance goes first, then the view and the dialog exactly as received. This class
        // does no other work on a click.
        WebViewCallsActivity.WebAppInterface.$r8$lambda$V_6xtgmV5nh_woKuxLwPuF0jMFc(this.f$0, view, dialog);
    }
}
