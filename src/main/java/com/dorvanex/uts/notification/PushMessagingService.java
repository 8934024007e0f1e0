package com.dorvanex.uts.notification;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

/**
 * The push-message service. A new token is kept in the prefs "tokenFCM", where the next login
 * reads it and registers it with the server. A received message's data (flashMessage,
 * notifyDetailID, linkWord, linkText, tktDelete) is posted as a notification that opens on
 * NotificationResultActivity.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        getSharedPreferences("tokenFCM", Context.MODE_PRIVATE).edit().putString("tokenFCM", token).apply();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        new HelpingClass(this).sendNotification(new JSONObject(remoteMessage.getData()), getString(R.string.notification));
    }
}
