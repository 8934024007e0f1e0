/*
 * Reverses WalletRechargeClient's encoding. It decrypts the string with AES.Decrypt and the given
 * password, splits the text on '|' into pairs and then splits each pair on '='. It copies each
 * recognised key's value into a new AppTxnRequestParameter and ignores unknown keys. A failure
 * anywhere in decryption or parsing makes the method return null instead of a partly filled
 * object.
 */
package com.dorvanex.uts;

import com.dorvanex.ima.utsonmobile.payment.AES;
import java.text.SimpleDateFormat;

public class WalletRechargeServer {
    public static AppTxnRequestParameter decryptPaymentRequestData(String encryptedData,String password)
    {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        AppTxnRequestParameter appTxnRequestParameter = new AppTxnRequestParameter();
        String key = "";
        String empty = "";
        try {
            String decryptedData = AES.Decrypt(encryptedData, password, null);
            // The '|' is escaped because String.split takes a regular expression, and an unescaped
            // '|' would split between every character.
            String[] arr = decryptedData.split("\\|");
            for (String string: arr)
            {
                String split[] = string.split("\\=");;
                key = split[0];
                // String.split drops trailing empty strings, so "imei=".split("=") gives ["imei"]
                // with length 1 and the value becomes "". A value that itself contains '=' keeps
                // only the part before that '='.
                if(split.length < 2) { // to avoid exception when value is null
                    empty = "";
                } else {
                    empty = split[1];
                }
                if (empty == null) {
                    empty = "";
                }
                if (key.equals("userId")) {
                    appTxnRequestParameter.setUserId(empty);
                }
                if (key.equals("appCode")) {
                    appTxnRequestParameter.setAppCode(empty);
                }
                if (key.equals("appSessionId")) {
                    appTxnRequestParameter.setAppSessionId(empty);
                }
                if (key.equals("imei")) {
                    appTxnRequestParameter.setImei(empty);
                }
                if (key.equals("registrationId")) {
                    appTxnRequestParameter.setRegistrationId(empty);
                }
                // extra1, extra2 and extra3 also write registrationId, so the last of these keys
                // that appears in the string decides the final value. In the client's order that
                // key is extra3.
                if (key.equals("extra1")) {
                    appTxnRequestParameter.setRegistrationId(empty);
                }
                if (key.equals("extra2")) {
                    appTxnRequestParameter.setRegistrationId(empty);
                }
                if (key.equals("extra3")) {
                    appTxnRequestParameter.setRegistrationId(empty);
                }
            }
        } catch (Exception e){
            // Reached if decryption or splitting throws; the partly filled parameter object is
            // discarded.
            return null;
        }
        return appTxnRequestParameter;

        }
}
