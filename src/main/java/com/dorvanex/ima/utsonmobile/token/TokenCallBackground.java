/*
 * requestToken does the work. It splits the input into three IDs, runs the two requests through
 * post and checks the echoed state. It then saves the token, secret, request key, expiry and call
 * time in SharedData, returning null or a message for the user. The callRTA2 overloads wrap it for
 * WorkManager workers, turning any message into Result.retry. post encrypts and sends one request
 * and throws HttpError on a non-2xx status, which requestToken maps to a message by status class.
 */
package com.dorvanex.ima.utsonmobile.token;

import android.content.Context;

import androidx.work.ListenableWorker.Result;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.HashGenerator;
import com.dorvanex.ima.utsonmobile.helpingclasses.Pair;
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.remote.models.AccessTokenInput;
import com.dorvanex.ima.utsonmobile.remote.models.AccessTokenOutput;
import com.dorvanex.ima.utsonmobile.remote.models.TempTokenInput;
import com.dorvanex.ima.utsonmobile.remote.models.TempTokenOutput;
import com.dorvanex.ima.utsonmobile.remote.models.TokenOutputResp;
import com.dorvanex.ima.utsonmobile.remote.remote.builder.ApiUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import retrofit2.Response;
import timber.log.Timber;
import valretro.in.org.cris.com.valretro.Utils;

/**
 * The token exchange, run on the calling thread (workers call it directly, TokenCall from its own
 * thread). Two calls, both encrypted with tknEncPinSecret and answered as
 * {respCode, respMessage, respData} with respData encrypted with tknDecPinSecret:
 * URL_TOKEN_TEMP with a PKCE code challenge gives a one-time code; URL_TOKEN_AT with that code
 * and the code verifier gives the access token and its lifetime in seconds. The token secret is
 * the code verifier; the request key (global_e_key) is the first 32 hex digits of
 * HashGenerator.getHashValue(verifier + "#" + access token), which the server derives the same way.
 */
public class TokenCallBackground {
    private static final String CODE_CHALLENGE_METHOD = "S256";
    private final Context mContext;

    public TokenCallBackground(Context context) {
        this.mContext = context;
    }

    public Result callRTA2(String input) {
        return callRTA2(input, Result.success());
    }

    /**
     * @param input  appCode#mobile (or IMEI)#IMEI
     * @param result what to return once the token is saved; a failed exchange returns retry
     */
    public Result callRTA2(String input, Result result) {
        // The error text is dropped here; the worker only reports retry, and WorkManager
        // reschedules it under its backoff policy.
        return requestToken(input) == null ? result : Result.retry();
    }

    /**
     * @return null when the token is saved, else the message to show
     */
    String requestToken(String input) {
        try {
            String appType = mContext.getString(R.string.appType);
            Utils utils = new Utils();
            SharedData sharedData = UtsApplication.getSharedData(mContext);
            // ids[0], ids[1] and ids[2] are used below, so input needs at least three
            // '#'-separated parts. With fewer, ArrayIndexOutOfBoundsException is thrown and caught
            // as a RuntimeException, giving the something-went-wrong text.
            String[] ids = input.split("#");
            String clientId = sharedData.getStringVar(R.string.global_key);
            // A new verifier and challenge pair is made on every call. Only the challenge goes in
            // the first request and only the verifier in the second.
            Pair<String, String> verifierAndChallenge = Util.getChallengeAndVerifier();
            String verifier = verifierAndChallenge.first;
            // This random value must come back unchanged in the temp reply; the check below
            // refuses a reply that carries any other state.
            String state = UUID.randomUUID().toString();

            TempTokenInput tempTokenInput = new TempTokenInput(utils.getValueFromKey("token_code_string_1", appType), clientId,
                    verifierAndChallenge.second, ids[0], ids[1], CODE_CHALLENGE_METHOD, state, ids[2]);
            // The raw input string goes as the authorization argument of both requests.
            TokenOutputResp tempResp = post(utils.getValueFromKey("URL_TOKEN_TEMP", appType), tempTokenInput.toJson(), input);
            if (!isSuccess(tempResp)) {
                return errorMessage(tempResp);
            }
            TempTokenOutput tempTokenOutput = TempTokenOutput.Companion.fromJson(decrypt(tempResp));
            // A missing state also fails here, because equals(null) is false. The exchange then
            // stops before the access token URL is called.
            if (!state.equals(tempTokenOutput.getState())) {
                return mContext.getString(R.string.something_went_wrong_alert_text);
            }

            AccessTokenInput accessTokenInput = new AccessTokenInput(utils.getValueFromKey("token_code_string_2", appType), clientId,
                    tempTokenOutput.getCode(), ids[0], ids[1], verifier, ids[2]);
            TokenOutputResp accessResp = post(utils.getValueFromKey("URL_TOKEN_AT", appType), accessTokenInput.toJson(), input);
            if (!isSuccess(accessResp)) {
                return errorMessage(accessResp);
            }
            AccessTokenOutput accessTokenOutput = AccessTokenOutput.Companion.fromJson(decrypt(accessResp));

            long currentTime = System.currentTimeMillis();
            // expiresIn is read as seconds. For example, "3600" with currentTime 1,000,000 ms
            // gives expiresAt 4,600,000 ms. A non-numeric value throws NumberFormatException
            // before anything is saved.
            long expiresAt = currentTime + Long.parseLong(accessTokenOutput.getExpiresIn()) * 1000;
            sharedData.saveVariable(R.string.global_tkn_value, accessTokenOutput.getAccessToken());
            sharedData.saveVariable(R.string.global_tkn_secret, verifier);
            // substring(0, 32) throws if the hash is shorter than 32 characters; that is reported
            // as something-went-wrong, while the token and secret saved above stay stored.
            sharedData.saveVariable(R.string.global_e_key, HashGenerator.getHashValue(verifier + "#" + accessTokenOutput.getAccessToken()).substring(0, 32));
            // Locale.ENGLISH keeps the formatted digits ASCII whatever the device locale; the time
            // is the device's local time.
            sharedData.saveVariable(R.string.sessionExpireTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(expiresAt)));
            sharedData.saveVariable(R.string.timeOfTokenCall, String.valueOf(currentTime));
            // The flag is cleared last, so it turns false only after every value above is stored.
            sharedData.setVar(R.string.isTokenExpired, false);
            return null;
        } catch (HttpError e) {
            // HttpError extends IOException, so its catch must stay before the IOException one.
            // Integer division picks the status class: 503 / 100 = 5 gives the server error text
            // with "(503)", while 404 / 100 = 4 gives the connection message.
            return e.code / 100 == 5
                    ? mContext.getString(R.string.server_error) + " (" + TokenCall.getErrorCode(e.code) + ")"
                    : mContext.getString(R.string.err_in_conn_pls_try_later_text);
        } catch (IOException e) {
            Timber.d("TokenCallBackground : %s", e.getMessage());
            return mContext.getString(R.string.err_in_conn_pls_try_later_text);
        } catch (RuntimeException e) {
            Timber.d("TokenCallBackground : %s", e.getMessage());
            return mContext.getString(R.string.something_went_wrong_alert_text);
        }
    }

    /**
     * POSTs the encrypted json to url (a path ending in "data=") and returns the parsed answer.
     */
    private TokenOutputResp post(String url, String json, String authorization) throws IOException {
        String appType = mContext.getString(R.string.appType);
        String data = Decryption.decode(Encryption.urlEncrypt(json, new Utils().getValueFromKey("tknEncPinSecret", appType))).replaceAll(" ", "+");
        // url must contain '?', otherwise indexOf returns -1 and substring throws, which is
        // reported as something-went-wrong. For example, "a/b?data=" sends to "a/b", with the
        // encrypted data passed as a separate argument.
        String urlToPass = url.substring(0, url.indexOf('?'));
        Response<String> response = ApiUtils.getGeneralService(mContext, "", "", urlToPass)
                .callRetroService(urlToPass, data, authorization).execute();
        // A non-2xx status becomes HttpError, so requestToken can choose its message by status
        // class.
        if (!response.isSuccessful()) {
            throw new HttpError(response.code());
        }
        // For an empty body Gson returns null, which isSuccess then treats as a failure.
        return new Gson().fromJson(response.body(), TokenOutputResp.class);
    }

    private String decrypt(TokenOutputResp resp) {
        return Decryption.urlDecrypt(resp.getRespData(), new Utils().getValueFromKey("tknDecPinSecret", mContext.getString(R.string.appType)));
    }

    private static boolean isSuccess(TokenOutputResp resp) {
        // Success needs both respCode "0" and respMessage "success" in any letter case; a null
        // reply fails.
        return resp != null && "0".equals(resp.getRespCode()) && "success".equalsIgnoreCase(resp.getRespMessage());
    }

    private String errorMessage(TokenOutputResp resp) {
        // Falls back to the generic text when there is no reply or the reply has no message.
        return resp != null && resp.getRespMessage() != null ? resp.getRespMessage() : mContext.getString(R.string.something_went_wrong_alert_text);
    }

    /**
     * Carries the HTTP status from post to requestToken's catch.
     */
    private static class HttpError extends IOException {
        final int code;

        HttpError(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }
}
