/*
 * Holds a PermissionReqActivity and a SeasonSingleRenew and exposes them as a Kotlin Function3,
 * forwarding each three-argument call to a static handler on PermissionReqActivity with these two
 * values leading.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import com.dorvanex.ima.utsonmobile.booking.models.inputs.SeasonSingleRenew;

import kotlin.jvm.functions.Function3;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda13 implements Function3 {
    public final /* synthetic */ PermissionReqActivity f$0;
    public final /* synthetic */ SeasonSingleRenew f$1;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda13(PermissionReqActivity activity, SeasonSingleRenew renew) {
        this.f$0 = activity;
        this.f$1 = renew;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments are cast to String, Integer and String in order, so a wrong type fails with
        // ClassCastException before the handler runs.
        return PermissionReqActivity.$r8$lambda$voNlJ2DWuabtVvGIObXvS1eviYw(this.f$0, this.f$1, (String) obj, (Integer) obj2, (String) obj3);
    }
}
