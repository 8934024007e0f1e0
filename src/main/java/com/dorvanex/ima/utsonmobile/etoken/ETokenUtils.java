/*
 * Queues background syncing of e-token station data and then e-token parameters through
 * WorkManager. Both jobs need a connected network. doBackgroundWork is the only entry point, and
 * each call enqueues a new two-step chain.
 */
package com.dorvanex.ima.utsonmobile.etoken;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dorvanex.ima.utsonmobile.etoken.worker.SyncETokenParamWorker;
import com.dorvanex.ima.utsonmobile.etoken.worker.SyncETokenStationWorker;

import java.util.concurrent.TimeUnit;

public final class ETokenUtils {

    public static void doBackgroundWork(final Context context) {
        // Both requests share this constraint, so neither job starts until a network connection is
        // available.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();


        OneTimeWorkRequest syncETokenStationWorker =
                new OneTimeWorkRequest.Builder(SyncETokenStationWorker.class)
                        .setConstraints(constraints)
                        .addTag("sync_station_e_token")
                        .setInitialDelay(1, TimeUnit.NANOSECONDS)
                        .build();

        OneTimeWorkRequest syncETokenParamWorker =
                new OneTimeWorkRequest.Builder(SyncETokenParamWorker.class)
                        .setConstraints(constraints)
                        .addTag("sync_param_e_token")
                        .setInitialDelay(1, TimeUnit.NANOSECONDS)
                        .build();

        // Station sync runs first, parameter sync follows it
        WorkManager.getInstance(context.getApplicationContext()).beginWith(syncETokenStationWorker)
                .then(syncETokenParamWorker).enqueue();
    }
}
