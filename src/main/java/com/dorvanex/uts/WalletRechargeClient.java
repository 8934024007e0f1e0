/*
 * Turns an AppTxnRequestParameter into one encrypted string. It joins fixed keys and their values
 * as key=value pairs separated by '|', then encrypts the text with AES.Encrypt and the given
 * password. The result is null if encryption throws.
 */
package com.dorvanex.uts;

import com.dorvanex.ima.utsonmobile.payment.AES;
import java.text.SimpleDateFormat;

public class WalletRechargeClient {
    public static String encryptPaymentRequestData(AppTxnRequestParameter appTxnRequestParameter,String password){
        String encryptedRequest = null;
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        StringBuilder requestData = new StringBuilder();
        // The keys and the '|' and '=' separators must match what
        // WalletRechargeServer.decryptPaymentRequestData parses. A value containing '|' or '='
        // would be split apart on the receiving side. The extra1 to extra3 entries all carry the
        // registration id value.
        requestData.append("userId").append("=").append(appTxnRequestParameter.getUserId()).append("|")
                .append("appCode").append("=").append(appTxnRequestParameter.getAppCode()).append("|")
                .append("appSessionId").append("=").append(appTxnRequestParameter.getAppSessionId()).append("|")
                .append("imei").append("=").append(appTxnRequestParameter.getImei()).append("|")
                .append("registrationId").append("=").append(appTxnRequestParameter.getRegistrationId()).append("|")
                .append("extra1").append("=").append(appTxnRequestParameter.getRegistrationId()).append("|")
                .append("extra2").append("=").append(appTxnRequestParameter.getRegistrationId()).append("|")
                .append("extra3").append("=").append(appTxnRequestParameter.getRegistrationId());
        try {
            // Any exception is swallowed, so callers must treat a null return as failure.
            encryptedRequest = AES.Encrypt(requestData.toString(), password, null);
        } catch (Exception e) {
        }
        return encryptedRequest;
    }
}
