/*
 * Decrypts Base64 ciphertext with a key from one of three sources and undoes repeated URL
 * encoding. WSDecrypt and urlDecrypt both go through the private decrypt. It uses either a key
 * that Utils derives from a mobile number and UTS number, or a key built from a URL key. Both of
 * those methods turn any failure into an empty string. The public decrypt(String) uses the QR key
 * from Utils and lets exceptions reach the caller. In every path the cipher transformation is
 * looked up through Utils, and the plaintext is read as UTF-8.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.util.Base64;

import valretro.in.org.cris.com.valretro.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class Decryption {
    /**
     * Values of urlEncrypt that select the key source in the private decrypt.
     */
    private static final int URLENCRYPT=2;
    private static final int WSENCRYPT=1;
    private static String decrypt(String data, String MobileNo, String utsNumber, int urlEncrypt, String urlKey) throws Exception {
        // The URL key arrives URL-encoded and is decoded here before it becomes key bytes.
        urlKey = URLDecoder.decode(urlKey,"UTF-8");
        Key key = null;
        if (urlEncrypt == WSENCRYPT){
            key = new Utils().generateKey(MobileNo, utsNumber);
        }else if (urlEncrypt == URLENCRYPT){
            key = generateURLKey(urlKey);
        }
        Cipher c = Cipher.getInstance(new Utils().getValueFromKey("cipher_transformation_sting", ""));
        c.init(Cipher.DECRYPT_MODE, key);
        // The input is Base64 text; its decoded bytes are the ciphertext, and the decrypted bytes
        // are read as UTF-8.
        byte[] dec_value = c.doFinal(android.util.Base64.decode(data.getBytes(Charset.forName("UTF-8")),Base64.DEFAULT));
        return new String(dec_value, Charset.forName("UTF-8"));
    }

    private static Key generateURLKey(String urlKey) {
        // AES accepts only 16-, 24- or 32-byte keys, so the decoded key string must have one of
        // those byte lengths or cipher init throws.
        byte arrKEeyByte[] = urlKey.getBytes();
        return new SecretKeySpec(arrKEeyByte, "AES");
    }

    /**
     * Produces two uppercase hex digits per byte. Masking with 0x0f removes the sign extension
     * from the shift, so byte -1 gives "FF" and 0x0A gives "0A".
     */
    public static String bytesToHex(byte[] b) {
        char hexDigit[] = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        StringBuilder sb = new StringBuilder();
        for (byte aB : b) {
            sb.append(hexDigit[(aB >> 4) & 0x0f]).append(hexDigit[aB & 0x0f]);
        }
        return sb.toString();
    }


    /*
     * To decrypt the Web Service Response
     * @param - encrypted String
     * @param - MobileNo
     * @param - UtsNumber
     * @return - Decrypted Value else return ("")
     */
    public static String WSDecrypt(String encryptedString, String MobileNo, String UTSNumber) {
        String value = "";
        try {
            // Any exception, such as bad Base64, a wrong key or bad padding, is logged and yields
            // "", so callers cannot tell an empty plaintext from a failure.
            value = decrypt(encryptedString, MobileNo, UTSNumber, WSENCRYPT, "");
        } catch (Exception e) {
            Timber.d("Decryption : %s", e.getMessage());
        }
        return value;
    }
    /*
     * To decrypt the URL ID Response
     * @param - encrypted id String
     * @param - URLKey
     * @return - Decrypted Value else return ("")
     */
    public static String urlDecrypt(String encryptedString, String UrlKey) {
        String value = "";
        try {
            // The mobile and UTS numbers are not used in URL mode, so empty strings are passed for
            // them.
            value = decrypt(encryptedString,"","",URLENCRYPT,UrlKey);
        } catch (Exception e) {
            Timber.d("Decryption : %s", e.getMessage());
        }
        return value;
    }

    public static String decrypt(String cipherText) throws Exception {
        Key key = new Utils().generateQRKey();
        Cipher c = Cipher.getInstance(new Utils().getValueFromKey("cipher_transformation_sting", ""));
        c.init(Cipher.DECRYPT_MODE, key);
        // Uses Apache Commons Codec for Base64 here rather than android.util.Base64, and
        // cipherText.getBytes uses the platform charset.
        byte[] decordedValue = org.apache.commons.codec.binary.Base64.decodeBase64(cipherText.getBytes());
        byte[] decValue = c.doFinal(decordedValue);
        String decryptedValue = new String(decValue, Charset.forName("UTF-8"));
        return decryptedValue;
    }

    /**
     * Decodes repeatedly until a pass changes nothing, so text encoded several times comes back
     * fully decoded: "%2541" becomes "%41", then "A", and a third pass confirms it. A "+" turns
     * into a space on each pass.
     */
    public static String decode(String url) {
        try {
            String prevURL = "";
            String decodeURL=url;
            while(!prevURL.equals(decodeURL))
            {
                prevURL=decodeURL;
                decodeURL= URLDecoder.decode( decodeURL, "utf-8" );
            }
            return decodeURL;
        } catch (UnsupportedEncodingException e) {
            // On this exception it returns an error text instead of throwing, and callers receive
            // that text in place of a decoded URL.
            return "Issue while decoding" + e.getMessage();
        }
    }
}
