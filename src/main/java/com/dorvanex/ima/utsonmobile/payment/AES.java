/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The key is given as a
 * Base64 string, and ciphertext is produced or accepted as Base64 text. Both methods fall back to
 * the shared static iv when the caller passes a null IV, so a decrypt must use the same key and IV
 * as the encrypt that made the ciphertext.
 */
package com.dorvanex.ima.utsonmobile.payment;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * This Class is used for Encryption and Decryption of String Data using AES.
 *
 */
public class AES {

    /**
     * Default 16-byte IV, matching the AES block size, used by both methods whenever niv is null.
     */
    private static byte[] iv = { 0x00, 0x01, 0x00, 0x02, 0x00, 0x03, 0x00, 0x04, 0x00, 0x05, 0x00, 0x06, 0x00, 0x07, 0x00, 0x08 };

    public static String Encrypt(String text,String key,byte[] niv) throws Exception
    {
        byte[] keyByte = Base64.decodeBase64(key.getBytes("UTF-8"));
       
        SecretKeySpec keySpec = new SecretKeySpec(keyByte, "AES");       
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(niv==null?iv:niv));        
        byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
        return new String(Base64.encodeBase64(encrypted),"UTF-8");
    }

    public static String Decrypt(String text, String key,byte[] niv) throws Exception
    {
        byte[] keyByte = Base64.decodeBase64(key.getBytes("UTF-8"));
       
        SecretKeySpec keySpec = new SecretKeySpec(keyByte, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(niv==null?iv:niv));
        byte[] decrypted = cipher.doFinal(Base64.decodeBase64(text.getBytes("UTF-8")));
        return new String(decrypted, "UTF-8");
    }
}
