/*
 * Lets a PermissionReqActivity and a Platform stand in as a Kotlin Function3, so a three-argument
 * callback reaches a static handler on the activity with both held values placed first.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import com.dorvanex.ima.utsonmobile.booking.models.inputs.Platform;

import kotlin.jvm.functions.Function3;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda10 implements Function3 {
    public final /* synthetic */ PermissionReqActivity f$0;
    public final /* synthetic */ Platform f$1;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda10(PermissionReqActivity activity, Platform platform) {
        this.f$0 = activity;
        this.f$1 = platform;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A first or third argument that is not a String, or a second that is not an Integer,
        // throws ClassCastException; otherwise the handler's result is returned.
        return PermissionReqActivity.$r8$lambda$u4GEinfw9ElShbJ6NBgCjX28GfA(this.f$0, this.f$1, (String) obj, (Integer) obj2, (String) obj3);
    }
}
