/*
 * Exposes a PermissionReqActivity and a SaveBooking as a Kotlin Function3, so a three-argument
 * callback reaches a static handler on PermissionReqActivity with the booking held from
 * construction.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import com.dorvanex.ima.utsonmobile.booking.models.inputs.SaveBooking;

import kotlin.jvm.functions.Function3;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda33 implements Function3 {
    public final /* synthetic */ PermissionReqActivity f$0;
    public final /* synthetic */ SaveBooking f$1;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda33(PermissionReqActivity activity, SaveBooking saveBooking) {
        this.f$0 = activity;
        this.f$1 = saveBooking;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The String, Integer and String casts throw ClassCastException on a mismatch; the
        // handler's return value is returned.
        return PermissionReqActivity.$r8$lambda$q75a1VTa2Ib5Z5xpwGaKD2_AF2E(this.f$0, this.f$1, (String) obj, (Integer) obj2, (String) obj3);
    }
}
