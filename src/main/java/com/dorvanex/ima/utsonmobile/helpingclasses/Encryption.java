package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.util.Base64;

import valretro.in.org.cris.com.valretro.Utils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/**
 * Counterpart of Decryption: encrypts request inputs for the URL.
 */
public class Encryption {

    /*
     * To encrypt the request inputs
     * @param - plain String
     * @param - URLKey
     * @return - URL-encoded Base64 of the cipher text, which Decryption.urlDecrypt turns back,
     * else ("")
     */
    public static String urlEncrypt(String data, String urlKey) {
        // Before the first token there is no key: the '#'-separated inputs go on as they are and
        // the token callbacks encrypt them once the key exists (PermissionReqActivity, HttpAsyncTask).
        if (urlKey == null || urlKey.isEmpty()) return data;
        try {
            byte[] keyBytes = URLDecoder.decode(urlKey, "UTF-8").getBytes();
            Cipher c = Cipher.getInstance(new Utils().getValueFromKey("cipher_transformation_sting", ""));
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            byte[] encValue = c.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return URLEncoder.encode(Base64.encodeToString(encValue, Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            Timber.d("Encryption : %s", e.getMessage());
        }
        return "";
    }
}
