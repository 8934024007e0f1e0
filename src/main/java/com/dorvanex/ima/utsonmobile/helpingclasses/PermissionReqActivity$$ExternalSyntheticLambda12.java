/*
 * Turns a PermissionReqActivity plus a SeasonSingleIssue into a Function3, so a String, Integer,
 * String callback is forwarded to a static handler on PermissionReqActivity with the activity and
 * issue placed first.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import com.dorvanex.ima.utsonmobile.booking.models.inputs.SeasonSingleIssue;

import kotlin.jvm.functions.Function3;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda12 implements Function3 {
    public final /* synthetic */ PermissionReqActivity f$0;
    public final /* synthetic */ SeasonSingleIssue f$1;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda12(PermissionReqActivity activity, SeasonSingleIssue singleIssue) {
        this.f$0 = activity;
        this.f$1 = singleIssue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts throw ClassCastException when argument types differ; null passes through them,
        // and the handler's return value becomes the result.
        return PermissionReqActivity.$r8$lambda$UcNgMBz9SUk6BhP_1TmDMerXU6U(this.f$0, this.f$1, (String) obj, (Integer) obj2, (String) obj3);
    }
}
