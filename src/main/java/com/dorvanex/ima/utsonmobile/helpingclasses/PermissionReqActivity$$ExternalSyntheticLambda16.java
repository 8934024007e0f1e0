/*
 * Lets a PermissionReqActivity and a Journey serve as a Function3; each call forwards the
 * activity, the journey and the three arguments to a static handler on PermissionReqActivity.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import com.dorvanex.ima.utsonmobile.booking.models.inputs.Journey;

import kotlin.jvm.functions.Function3;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda16 implements Function3 {
    public final /* synthetic */ PermissionReqActivity f$0;
    public final /* synthetic */ Journey f$1;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda16(PermissionReqActivity activity, Journey journey) {
        this.f$0 = activity;
        this.f$1 = journey;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Any argument of an unexpected type throws ClassCastException at its cast, and the
        // handler's return value is passed back.
        return PermissionReqActivity.$r8$lambda$KWIHfnGBO9KjQM4cnIbS_fLMvec(this.f$0, this.f$1, (String) obj, (Integer) obj2, (String) obj3);
    }
}
