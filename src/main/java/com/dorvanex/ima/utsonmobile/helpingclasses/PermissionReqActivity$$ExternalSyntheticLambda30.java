/*
 * Holds an ActivityResultListener and an int as an AndroidX ActivityResultCallback, sending each
 * result to PermissionReqActivity._lambda$registerActivityForGPSResult$33.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final /* synthetic */ class PermissionReqActivity$$ExternalSyntheticLambda30 implements ActivityResultCallback {
    public final /* synthetic */ ActivityResultListener f$0;
    public final /* synthetic */ int f$1;

    public /* synthetic */ PermissionReqActivity$$ExternalSyntheticLambda30(ActivityResultListener activityResultListener, int i) {
        this.f$0 = activityResultListener;
        this.f$1 = i;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Casts the result to ActivityResult, with ClassCastException on another type, and
        // forwards it after the listener and int.
        PermissionReqActivity._lambda$registerActivityForGPSResult$33(this.f$0, this.f$1, (ActivityResult) obj);
    }
}
