/*
 * Runs as a WorkManager background job that pulls e-token station records for the saved mobile
 * number and stores them in the station database. doWork hands off to a private method. That
 * method joins the mobile number and the highest stored STATION_TOKEN sync version with "#",
 * encrypts the result and appends it to a URL built from two configured values. Each element of
 * the JSON array reply is parsed with Gson, and only items with code 0 and message "success" are
 * saved together. A missing, unsuccessful or unparsable reply makes the job fail.
 */
package com.dorvanex.ima.utsonmobile.etoken.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.SyncETokenStationOutput;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Response;

import timber.log.Timber;

public class SyncETokenStationWorker extends Worker {

    private final Context mContext;
    private static final String TAG = "SyncETokenStationWorker";
    public static final String TAG_SYNC_STATION_E_TOKEN = "sync_station_e_token";

    public SyncETokenStationWorker(@NonNull Context context,
                                 @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // This context is passed to the shared settings, the database, the URL lookup and the POST
        // call.
        mContext = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        return syncETokenStations(mContext);
    }

    // fetches e-token stations for the mobile number newer than the stored sync version and saves the successful ones
    @NonNull
    private Result syncETokenStations(final Context mContext) {
        // When no mobile number is saved, "0" is sent in its place; with a stored maximum of 5 the
        // payload becomes "0#5" before encryption.
        String data = UtsApplication.getSharedData(mContext).getStringVar(R.string.global_mobile_number_e_token, "0") + "#" +
                UtsApplication.getStationDbInstance(mContext).getMaxSyncVersion("STATION_TOKEN");
        String encData = Encryption.urlEncrypt(data, Util.getEncKey(mContext));

        Utils objUtil = new Utils();
        // The URL is the URL_E_PASS base plus the station sync path, both read for the build's
        // appType, followed by the encrypted payload.
        String url = objUtil.getValueFromKey("URL_E_PASS", mContext.getString(R.string.appType))
                + objUtil.getValueFromKey("e_token_sync_station", mContext.getString(R.string.appType)) + encData;

        Response<String> stringResponse = PermissionReqActivity.sPost(url, mContext);
        // isSuccessful is true only for 2xx codes, so a null reply or any other status goes
        // straight to failure.
        if (stringResponse != null && stringResponse.isSuccessful()) {
            try {
                JSONArray jsonArray = new JSONArray(stringResponse.body());
                List<SyncETokenStationOutput> syncList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    SyncETokenStationOutput obj = new Gson().fromJson(jsonArray.getString(i), SyncETokenStationOutput.class);
                    // Filtering is per item, so one rejected station does not stop the others from
                    // being stored.
                    if (obj.getRespCode() == 0 && obj.getRespMessage().equals("success")) {
                        syncList.add(obj);
                    }
                }
                // All accepted stations are saved in one call, even when none passed the filter.
                UtsApplication.getStationDbInstance(mContext).saveETokenStationDetails(syncList);

                return Result.success();
            } catch (JSONException ex) {
                // A reply that is not a valid JSON array is logged at debug level, and the job
                // then fails.
                Timber.d("SyncETokenStationWorker : " + ex.getMessage());
            }
        }
        return Result.failure();
    }

}
