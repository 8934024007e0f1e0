package com.dorvanex.uts.readsms;

/**
 * Told by SMSUtils when the SMS retriever delivers a message (the OTP found in it) or gives up
 * waiting.
 */
public interface OnReceivedSMSListener {
    void onSMSReceived(String otp);

    void onTimeout();
}
