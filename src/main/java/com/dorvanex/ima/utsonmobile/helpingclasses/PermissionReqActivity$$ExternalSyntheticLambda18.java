/*
 * Turns a PermissionReqActivity and a JourneyConcession into a Kotlin Function3, so a String,
 * Integer, String callback reaches a static handler on PermissionReqActivity with both held values
 * first.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import com.dorvanex.ima.utsonmobile.booking.models.inputs.JourneyConcession;

import kotlin.jvm.functions.Function3;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda18 implements Function3 {
    public final /* synthetic */ PermissionReqActivity f$0;
    public final /* synthetic */ JourneyConcession f$1;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda18(PermissionReqActivity activity, JourneyConcession journeyConcession) {
        this.f$0 = activity;
        this.f$1 = journeyConcession;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A mismatched argument type throws ClassCastException before the handler is reached; null
        // values pass the casts, and the handler's result is returned.
        return PermissionReqActivity.$r8$lambda$8ULUFllcLxNcw2S5Tpe3Ike6JiE(this.f$0, this.f$1, (String) obj, (Integer) obj2, (String) obj3);
    }
}
