/*
 * Connects a PermissionReqActivity to InterFaceClass.webServiceCallBack, so a web-service reply
 * reaches that activity through a static method on its class.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import com.dorvanex.uts.generalclasses.InterFaceClass;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda0 implements InterFaceClass.webServiceCallBack {
    public final /* synthetic */ PermissionReqActivity f$0;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda0(PermissionReqActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final void getResponseFromService(String response, int requestcode, String type) {
        // Sends the held activity first, then the response, request code and type unchanged.
        PermissionReqActivity.$r8$lambda$LyFhNUJ25IXheLbmubvpmvZ7nek(this.f$0, response, requestcode, type);
    }
}
