/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, the same scheme as AES, but here the
 * key and the ciphertext are hex strings rather than Base64. A null IV argument selects this
 * class's own static default IV, so both sides must agree on the key and the IV.
 */
package com.dorvanex.ima.utsonmobile.payment;

import cryptix.util.core.Hex;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * This Class is used for Encryption and Decryption of CPG Payment Request.	
 */
public class CPGIntegration {
    /**
     * Default 16-byte IV, the AES block size, used only when niv is null.
     */
    private static byte[] iv = { 0x00, 0x01, 0x00, 0x02, 0x00, 0x03, 0x00, 0x04, 0x00, 0x05, 0x00, 0x06, 0x00, 0x07, 0x00, 0x08 };

    public static String encryptInHex(String text,String key,byte[] niv) throws Exception {
        byte[] keyByte = Hex.fromString(key);
       
        SecretKeySpec keySpec = new SecretKeySpec(keyByte, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(niv==null?iv:niv));
        byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
        return Hex.toString(encrypted);
    }
    
    public static String decryptHex(String hexEncrypted, String key,byte[] niv) throws Exception
    {
    	byte[] keyByte = Hex.fromString(key);
       
        SecretKeySpec keySpec = new SecretKeySpec(keyByte, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(niv==null?iv:niv));
        // The hex ciphertext must decode to a whole multiple of 16 bytes, or doFinal throws.
        byte[] decrypted = cipher.doFinal(Hex.fromString(hexEncrypted));
        return new String(decrypted, "UTF-8");
    }
}
