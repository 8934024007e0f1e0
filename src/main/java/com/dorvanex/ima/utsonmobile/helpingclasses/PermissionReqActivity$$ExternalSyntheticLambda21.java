/*
 * Adapts a PermissionReqActivity to a one-argument Kotlin function taking a Boolean, forwarding it
 * with the activity to a static handler.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda21 implements Function1 {
    public final /* synthetic */ PermissionReqActivity f$0;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda21(PermissionReqActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Boolean argument throws ClassCastException; the handler's result is returned.
        return PermissionReqActivity.$r8$lambda$_F59uvK7yThvFoZ4KRG_OUyjz_8(this.f$0, (Boolean) obj);
    }
}
