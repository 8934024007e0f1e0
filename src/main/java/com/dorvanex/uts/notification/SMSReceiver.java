package com.dorvanex.uts.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * Receives the system's SMS_RECEIVED broadcast (registered by the OTP screen while it is open)
 * and hands the text of the message, all its parts joined, to the listener set with
 * setOnMsgReceived. Picking the OTP out of the text is left to the listener.
 */
public class SMSReceiver extends BroadcastReceiver {

    public interface OnMsgReceived {
        void onSuccess(String message);
    }

    private OnMsgReceived onMsgReceived;

    public void setOnMsgReceived(OnMsgReceived onMsgReceived) {
        this.onMsgReceived = onMsgReceived;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null || onMsgReceived == null) {
            return;
        }
        Object[] pdus = (Object[]) bundle.get("pdus");
        if (pdus == null) {
            return;
        }
        String format = bundle.getString("format");
        StringBuilder message = new StringBuilder();
        for (Object pdu : pdus) {
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu, format);
            if (smsMessage != null && smsMessage.getMessageBody() != null) {
                message.append(smsMessage.getMessageBody());
            }
        }
        if (message.length() > 0) {
            onMsgReceived.onSuccess(message.toString());
        }
    }
}
