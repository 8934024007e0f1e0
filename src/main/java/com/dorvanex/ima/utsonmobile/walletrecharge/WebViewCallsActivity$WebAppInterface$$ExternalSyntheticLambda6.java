/*
 * Adapts a WebAppInterface to a three-argument function, so that each call goes to one static
 * WebAppInterface method with that instance.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge;

import kotlin.jvm.functions.Function3;

public final /* synthetic */ class WebViewCallsActivity$WebAppInterface$$ExternalSyntheticLambda6 implements Function3 {
    public final /* synthetic */ WebViewCallsActivity.WebAppInterface f$0;

    public /* synthetic */ WebViewCallsActivity$WebAppInterface$$ExternalSyntheticLambda6(WebViewCallsActivity.WebAppInterface webAppInterface) {
        this.f$0 = webAppInterface;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Casts the arguments to String, Integer and String. An argument of any other type throws
        // ClassCastException before the target runs, while null passes through. The target's
        // result is returned unchanged.
        return WebViewCallsActivity.WebAppInterface.$r8$lambda$opI3lLvTojrbWhDUgiCR7uL0IoQ(this.f$0, (String) obj, (Integer) obj2, (String) obj3);
    }
}
