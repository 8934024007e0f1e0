/*
 * Wraps a PermissionReqActivity and an SSurcharge in the Function3 interface, sending each
 * three-argument callback to a static handler on PermissionReqActivity with these two values
 * placed ahead of the arguments.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import com.dorvanex.ima.utsonmobile.booking.models.inputs.SSurcharge;

import kotlin.jvm.functions.Function3;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda17 implements Function3 {
    public final /* synthetic */ PermissionReqActivity f$0;
    public final /* synthetic */ SSurcharge f$1;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda17(PermissionReqActivity activity, SSurcharge surcharge) {
        this.f$0 = activity;
        this.f$1 = surcharge;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Argument casts to String, Integer and String throw ClassCastException on a mismatch; the
        // handler's result is returned.
        return PermissionReqActivity.$r8$lambda$iRFOfnCt_CPtdY2RlNZ9uerZu_Q(this.f$0, this.f$1, (String) obj, (Integer) obj2, (String) obj3);
    }
}
