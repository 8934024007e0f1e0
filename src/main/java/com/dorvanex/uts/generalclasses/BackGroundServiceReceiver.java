/*
 * Forwards the QR bitmap of each broadcast it receives to the callback given at construction,
 * keeping no other state.
 */
package com.dorvanex.uts.generalclasses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Passes the QR bitmap that BackGroundTask broadcasts to the screen that registered it.
 */
public class BackGroundServiceReceiver extends BroadcastReceiver {

    private final InterFaceClass.BackGroundTaskCallBack mCallBack;

    public BackGroundServiceReceiver(InterFaceClass.BackGroundTaskCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bitmap bitmap = intent.getParcelableExtra(BackGroundTask.EXTRA_QR_BITMAP);
        // LocalBroadcastManager delivers on the main thread, so the callback may update views; a
        // broadcast lacking the extra passes null.
        mCallBack.getTaskResponse(bitmap);
    }
}
