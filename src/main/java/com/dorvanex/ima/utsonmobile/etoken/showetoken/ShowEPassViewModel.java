/*
 * Exposes, as LiveData, the list of WorkManager jobs tagged sync_param_e_token, so a screen can
 * react to changes in their state.
 */
package com.dorvanex.ima.utsonmobile.etoken.showetoken;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

class ShowEPassViewModel extends ViewModel {
    public LiveData<List<WorkInfo>> outputWorkInfos;

    public ShowEPassViewModel(@NonNull Context context) {
        WorkManager instance = WorkManager.getInstance(context.getApplicationContext());
        // The list holds every work request carrying that tag, not just the latest one.
        outputWorkInfos = instance.getWorkInfosByTagLiveData("sync_param_e_token");
    }
}
