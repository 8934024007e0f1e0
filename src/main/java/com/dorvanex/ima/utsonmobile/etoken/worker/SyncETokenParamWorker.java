/*
 * Runs as a WorkManager background job that pulls e-token parameter records from a server and
 * stores them in the station database. doWork hands off to one private method. That method reads
 * the highest stored sync version for the ETOKEN_PARAM key, encrypts it with the app key and
 * appends it to a URL built from two configured values. The JSON array reply is parsed item by
 * item with Gson, and only accepted items are saved in one batch. A missing, unsuccessful or
 * unparsable reply ends the work as failed.
 */
package com.dorvanex.ima.utsonmobile.etoken.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.TokenParamsOutput;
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

public class SyncETokenParamWorker extends Worker {

    private final Context mContext;
    private static final String TAG = "SyncETokenParamWorker";
    public static final String TAG_SYNC_PARAM_E_TOKEN = "sync_param_e_token";

    public SyncETokenParamWorker(@NonNull Context context,
                                 @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // The context kept here is the one every database, settings and network call in the sync
        // uses.
        mContext = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        return syncETokenParams(mContext);
    }

    // fetches e-token params newer than the stored sync version and saves the successful ones
    @NonNull
    private Result syncETokenParams(final Context mContext) {
        // The stored maximum version, as text, is the whole request payload; a stored maximum of
        // 12 sends "12", encrypted.
        String s = String.valueOf(UtsApplication.getStationDbInstance(mContext).getMaxSyncVersion("ETOKEN_PARAM"));
        String encData = Encryption.urlEncrypt(s, Util.getEncKey(mContext));

        Utils objUtil = new Utils();
        // Base address from URL_E_PASS plus the endpoint path, both looked up for this build's
        // appType, then the encrypted payload.
        String url = objUtil.getValueFromKey("URL_E_PASS", mContext.getString(R.string.appType))
                + objUtil.getValueFromKey("e_token_sync_param", mContext.getString(R.string.appType)) + encData;

        // A null reply and a non-2xx reply both skip parsing and end in failure.
        Response<String> stringResponse = PermissionReqActivity.sPost(url, mContext);
        if (stringResponse != null && stringResponse.isSuccessful()) {
            try {
                // Each array element is read back as text with getString and handed to Gson as one
                // object.
                JSONArray jsonArray = new JSONArray(stringResponse.body());
                List<TokenParamsOutput> paramList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    TokenParamsOutput obj = new Gson().fromJson(jsonArray.getString(i), TokenParamsOutput.class);
                    // Rejected items are dropped without failing the job; with three items where
                    // one has code 1, two are saved.
                    if (obj.getRespCode() == 0 && obj.getRespMessage().equals("success")) {
                        paramList.add(obj);
                    }
                }
                // The save runs even for an empty list, and the job still reports success.
                UtsApplication.getStationDbInstance(mContext).saveETokenParamDetails(paramList);

                return Result.success();
            } catch (JSONException ex) {
                Timber.d("SyncETokenParamWorker : " + ex.getMessage());
            }
        }
        // In WorkManager, failure ends this work without a retry.
        return Result.failure();
    }

}
