package stubs.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's payload crypto, server side: AES with the settings' cipher transformation and a raw
 * key text (URL-decoded, its bytes the key), Base64 cipher text; the ticket key and checksum.
 */
public class Crypto {
    private final Settings settings;

    public Crypto(Settings settings) {
        this.settings = settings;
    }

    public String encrypt(String plain, String keyText) throws GeneralSecurityException {
        return encrypt(plain, textKey(keyText));
    }

    public String decrypt(String base64, String keyText) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(settings.get("cipher_transformation_sting"));
        cipher.init(Cipher.DECRYPT_MODE, textKey(keyText));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private String encrypt(String plain, Key key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(settings.get("cipher_transformation_sting"));
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    private static Key textKey(String keyText) {
        return new SecretKeySpec(URLDecoder.decode(keyText, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8), "AES");
    }

    /** SHA-256 of the UTF-8 bytes in upper-case hex: the app's HashGenerator.getHashValue. */
    public static String hash(String value) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The key of one ticket, as the app's VersionComparator.generateKeyIn(mobile, ticketNo) makes it. */
    private static Key ticketKey(String mobile, String ticketNo) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((mobile + ticketNo).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    /**
     * The "encrypted" field of a booked ticket (protocol.md 1.5.3): T[0..5) + C + "#" + T[5..10)
     * + "|" + checksum, where T is the 10-character ticket number and C the ticket JSON encrypted
     * with the key of (mobile, T).
     */
    public String ticketBlob(String ticketNo, String mobile, String ticketJson) throws GeneralSecurityException {
        String signed = ticketNo.substring(0, 5) + encrypt(ticketJson, ticketKey(mobile, ticketNo)) + "#" + ticketNo.substring(5, 10);
        return signed + "|" + hash(signed);
    }

    /**
     * The 3-key answer {respCode 0, respMessage success, respData} that the app's transports
     * replace by respData decrypted with tknFareRspDecrpPinSecret (used for fare answers).
     */
    public Reply.Json wrapped(String json) throws GeneralSecurityException {
        return Reply.success().with("respData", encrypt(json, settings.get("tknFareRspDecrpPinSecret")));
    }
}
