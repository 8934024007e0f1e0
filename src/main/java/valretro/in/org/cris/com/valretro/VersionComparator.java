package valretro.in.org.cris.com.valretro;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

/**
 * Superclass of Utils: the server's base URL and the AES keys of tickets and station QR codes.
 */
public class VersionComparator {

    /** Where the base URL is set; a loopback address when it is not. */
    public static final String SERVER_URL_PROPERTY = "uts.server.url";
    private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8180";
    private static final String QR_KEY_TEXT = "uts-station-qr-code-key";

    /**
     * Scheme, host and port of the ticketing server, without a trailing '/'. The same for every
     * app type: the non-production paths differ in their first segment only.
     */
    public String getBaseURL(String apptype) {
        return System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
    }

    /**
     * The AES key of one ticket: the first 16 bytes of SHA-256 over the mobile number and the
     * ticket number. The server derives the same key when it encrypts the ticket.
     */
    public Key generateKeyIn(String password, String algorithm) throws Exception {
        return sha256Key(password + algorithm);
    }

    /**
     * The AES key of the station QR codes.
     */
    public Key generateQRKeyIn() throws Exception {
        return sha256Key(QR_KEY_TEXT);
    }

    private static Key sha256Key(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
