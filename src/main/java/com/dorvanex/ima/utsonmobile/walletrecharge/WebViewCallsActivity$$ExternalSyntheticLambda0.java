/*
 * Adapts a WebViewCallsActivity to the webServiceCallBack interface, so that each service response
 * is handed to a static method of that activity.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge;

import com.dorvanex.uts.generalclasses.InterFaceClass;

public final /* synthetic */ class WebViewCallsActivity$$ExternalSyntheticLambda0 implements InterFaceClass.webServiceCallBack {
    public final /* synthetic */ WebViewCallsActivity f$0;

    public /* synthetic */ WebViewCallsActivity$$ExternalSyntheticLambda0(WebViewCallsActivity webViewCallsActivity) {
        this.f$0 = webViewCallsActivity;
    }

    @Override
    public final void getResponseFromService(String str, int i, String str2) {
        // Passes the bound activity first, then the two strings and the int unchanged and in their
        // original order.
        WebViewCallsActivity.$r8$lambda$qF4WIrBpwG39YR4pWIOKgHBb6L8(this.f$0, str, i, str2);
    }
}
