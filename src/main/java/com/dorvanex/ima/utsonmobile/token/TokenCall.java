package com.dorvanex.ima.utsonmobile.token;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches a token (TokenCallBackground) off the main thread and reports to the listener on it.
 */
public class TokenCall {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Context mContext;
    private final OnTokenRequestComplete mListener;

    public interface OnTokenRequestComplete {
        void TokenResponse();

        void TokenResponseError(String errorMessage);
    }

    // For a context implementing OnTokenRequestComplete
    public TokenCall(Context context) {
        this(context, (OnTokenRequestComplete) context);
    }

    public TokenCall(Context context, OnTokenRequestComplete listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * @param input appCode#mobile (or IMEI)#IMEI
     */
    public void callRTA2(final String input) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            final String error = new TokenCallBackground(mContext).requestToken(input);
            mainHandler.post(() -> {
                if (error == null) {
                    mListener.TokenResponse();
                } else {
                    mListener.TokenResponseError(error);
                }
            });
        });
    }

    /**
     * The code shown in brackets after "server error" for an HTTP status.
     */
    public static String getErrorCode(int httpCode) {
        return String.valueOf(httpCode);
    }
}
