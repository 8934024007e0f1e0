/*
 * Ties one broadcast receiver to each screen that starts listening and keeps it in a weak map
 * keyed by that screen, so stopSMSRetriever can find and unregister it. The receiver reads the
 * status from the broadcast. On success it hands the OTP pulled from the message text to the
 * screen, on a time-out it calls onTimeout, and it ignores every other status.
 */
package com.dorvanex.uts.readsms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens for the SMS retriever's broadcast while an OTP screen is open. The screen passed to
 * startSMSRetriever must implement OnReceivedSMSListener: it gets the OTP (the first group of 4
 * to 8 digits in the message) or a time-out. stopSMSRetriever stops listening for that screen.
 */
public final class SMSUtils {

    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    private static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    private static final Pattern OTP_PATTERN = Pattern.compile("\\d{4,8}");
    /**
     * Weak keys keep the map from holding a screen alive by itself.
     */
    private static final Map<Context, BroadcastReceiver> RECEIVERS = new WeakHashMap<>();

    private SMSUtils() {
    }

    public static void startSMSRetriever(Context context) {
        // A context that cannot take the result is ignored, and no receiver is registered for it.
        if (!(context instanceof OnReceivedSMSListener)) {
            return;
        }
        // Drops any receiver from an earlier call first, so repeated starts leave one receiver per
        // screen.
        stopSMSRetriever(context);
        final OnReceivedSMSListener listener = (OnReceivedSMSListener) context;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                Bundle extras = intent.getExtras();
                if (extras == null || !SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                    return;
                }
                Status status = (Status) extras.get(EXTRA_STATUS);
                // A missing status counts as an error, which matches neither branch below, so the
                // listener hears nothing.
                int statusCode = status == null ? CommonStatusCodes.ERROR : status.getStatusCode();
                if (statusCode == CommonStatusCodes.SUCCESS) {
                    String otp = getOtpFromMessage(extras.getString(EXTRA_SMS_MESSAGE));
                    // A message without 4 to 8 digits in a row is dropped without a call.
                    if (otp != null) {
                        listener.onSMSReceived(otp);
                    }
                } else if (statusCode == CommonStatusCodes.TIMEOUT) {
                    listener.onTimeout();
                }
            }
        };
        // Only a sender holding SEND_PERMISSION reaches this receiver; it is exported because the
        // broadcast comes from another app.
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(SMS_RETRIEVED_ACTION), SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
        RECEIVERS.put(context, receiver);
    }

    public static void stopSMSRetriever(Context context) {
        BroadcastReceiver receiver = RECEIVERS.remove(context);
        if (receiver != null) {
            // Only a registered receiver is unregistered, so stopping twice, or before any start,
            // does nothing instead of throwing.
            context.unregisterReceiver(receiver);
        }
    }

    static String getOtpFromMessage(String message) {
        if (message == null) {
            return null;
        }
        Matcher matcher = OTP_PATTERN.matcher(message);
        // Takes the first run of 4 to 8 digits: "Ref 12, OTP 482913 valid" gives "482913", and a
        // run of 10 digits gives its first 8.
        return matcher.find() ? matcher.group() : null;
    }
}
