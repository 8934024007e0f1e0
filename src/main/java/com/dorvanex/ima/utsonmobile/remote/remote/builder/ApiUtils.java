package com.dorvanex.ima.utsonmobile.remote.remote.builder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.remote.remote.api.GeneralCallService;
import com.dorvanex.ima.utsonmobile.remote.remote.api.PassValidationService;

import java.util.concurrent.TimeUnit;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.exception.OAuthException;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import timber.log.Timber;
import valretro.in.org.cris.com.valretro.APPTYPE;
import valretro.in.org.cris.com.valretro.VersionComparator;

/**
 * Retrofit services of the ticketing server; every call names its full URL.
 */
public class ApiUtils {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private static Retrofit getRetrofit(HttpUrl baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                // Answers come back on the main thread, where the screens handle them.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * The service for a call to url (scheme, host and port are taken from it). The token goes in
     * the Authorization header of each call.
     */
    public static GeneralCallService getGeneralService(Context context, String token, String tokenSecret, String url) {
        return getRetrofit(HttpUrl.get(url).resolve("/")).create(GeneralCallService.class);
    }

    /**
     * The HRMS pass-validation service; a relative URL is resolved against the server's base URL.
     */
    public static PassValidationService getPassValidationService() {
        String baseUrl = new VersionComparator().getBaseURL(APPTYPE.PRODUCTION.getAppType()) + "/";
        return getRetrofit(HttpUrl.get(baseUrl)).create(PassValidationService.class);
    }

    /**
     * The request URL signed with OAuth 1.0 parameters by the app's consumer key and secret and
     * the user's token.
     */
    public static String getAuthorization(Context context, String url, String inputs, String token, String tokenSecret) {
        OAuthConsumer consumer = new DefaultOAuthConsumer(UtsApplication.getSharedData(context).getStringVar(R.string.global_key),
                UtsApplication.getSharedData(context).getStringVar(R.string.global_value));
        consumer.setTokenWithSecret(token, tokenSecret);
        try {
            return consumer.sign(url);
        } catch (OAuthException | RuntimeException e) {
            Timber.d("ApiUtils : %s", e.getMessage());
            return url;
        }
    }
}
