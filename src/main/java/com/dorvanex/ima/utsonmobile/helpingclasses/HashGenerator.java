package com.dorvanex.ima.utsonmobile.helpingclasses;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checksum of a ticket blob: the server appends it, the app recomputes and compares it.
 */
public class HashGenerator {

    /*
     * @param - the signed part of the blob
     * @return - SHA-256 of its UTF-8 bytes in upper-case hex
     */
    public static String getHashValue(String value) {
        try {
            return Decryption.bytesToHex(MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
