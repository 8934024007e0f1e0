/*
 * Lets a PermissionReqActivity receive web-service replies through
 * InterFaceClass.webServiceCallBack by forwarding each reply to a static method on its class.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import com.dorvanex.uts.generalclasses.InterFaceClass;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda5 implements InterFaceClass.webServiceCallBack {
    public final /* synthetic */ PermissionReqActivity f$0;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda5(PermissionReqActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final void getResponseFromService(String response, int requestCode, String type) {
        // Passes the held activity first, then the response, request code and type as received.
        PermissionReqActivity.$r8$lambda$S1XzFTaY1RFTYuqYJwx9T_YirBg(this.f$0, response, requestCode, type);
    }
}
