/*
 * Pairs a PermissionReqActivity with a SeasonMultiIssue behind the Function3 interface; each
 * invoke reaches a static handler on PermissionReqActivity with both held values before the three
 * call arguments.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import com.dorvanex.ima.utsonmobile.booking.models.inputs.SeasonMultiIssue;

import kotlin.jvm.functions.Function3;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda14 implements Function3 {
    public final /* synthetic */ PermissionReqActivity f$0;
    public final /* synthetic */ SeasonMultiIssue f$1;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda14(PermissionReqActivity activity, SeasonMultiIssue issue) {
        this.f$0 = activity;
        this.f$1 = issue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Casting fails with ClassCastException on a mismatched type; the handler's result is
        // returned unchanged to the caller.
        return PermissionReqActivity.$r8$lambda$o_zp_iGIvTCD7LZ8wA4M_HSIQSg(this.f$0, this.f$1, (String) obj, (Integer) obj2, (String) obj3);
    }
}
