package stubs.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Everything the server keeps, in memory: users, token sessions, the one-time codes of the token
 * exchange, and the OTPs and sign-ins it "sent" (written to its log and kept for tests).
 */
public class State {
    private static final SecureRandom random = new SecureRandom();

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, PendingCode> codes = new ConcurrentHashMap<>();
    private final Map<String, String> currentOtps = new ConcurrentHashMap<>();
    private final List<Otp> otps = new CopyOnWriteArrayList<>();
    private final List<String> signIns = new CopyOnWriteArrayList<>();
    private volatile long tokenLifetimeSeconds = 3600;

    /** A registered user; the server's handlers add what else they keep of a user. */
    public static class User {
        public final String mobile;
        public volatile String password;
        public volatile String name;

        public User(String mobile, String password, String name) {
            this.mobile = mobile;
            this.password = password;
            this.name = name;
        }
    }

    /** A token: its value, the secret (PKCE verifier), the request key and whom it was issued to. */
    public static class Session {
        public final String token;
        public final String verifier;
        public final String eKey;
        public final String appCode;
        public final String id;
        public final String deviceId;
        public final long expiresAt;

        Session(String token, String verifier, String eKey, String appCode, String id, String deviceId, long expiresAt) {
            this.token = token;
            this.verifier = verifier;
            this.eKey = eKey;
            this.appCode = appCode;
            this.id = id;
            this.deviceId = deviceId;
            this.expiresAt = expiresAt;
        }

        public boolean isExpired() {
            return System.currentTimeMillis() > expiresAt;
        }
    }

    /** A one-time code of the token exchange, waiting for its verifier. */
    static class PendingCode {
        final String challenge;
        final String appCode;
        final String id;
        final long expiresAt;

        PendingCode(String challenge, String appCode, String id, long expiresAt) {
            this.challenge = challenge;
            this.appCode = appCode;
            this.id = id;
            this.expiresAt = expiresAt;
        }
    }

    /** An OTP as it was sent. */
    public static class Otp {
        public final String mobile;
        public final String purpose;
        public final String otp;

        Otp(String mobile, String purpose, String otp) {
            this.mobile = mobile;
            this.purpose = purpose;
            this.otp = otp;
        }
    }

    /** Random letters and digits. */
    public static String randomText(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) text.append(chars.charAt(random.nextInt(chars.length())));
        return text.toString();
    }

    // --- users

    public User addUser(String mobile, String password, String name) {
        User user = new User(mobile, password, name);
        users.put(mobile, user);
        return user;
    }

    /** The user registered with mobile, or null. */
    public User user(String mobile) {
        return users.get(mobile);
    }

    // --- tokens

    public void setTokenLifetimeSeconds(long seconds) {
        tokenLifetimeSeconds = seconds;
    }

    public long tokenLifetimeSeconds() {
        return tokenLifetimeSeconds;
    }

    Session newSession(String verifier, String appCode, String id, String deviceId) {
        String token = randomText(32);
        Session session = new Session(token, verifier, Crypto.hash(verifier + "#" + token).substring(0, 32), appCode, id, deviceId,
                System.currentTimeMillis() + tokenLifetimeSeconds * 1000);
        sessions.put(token, session);
        return session;
    }

    /** The session of a token, or null when the token is unknown or has expired. */
    public Session session(String token) {
        Session session = token == null ? null : sessions.get(token);
        return session == null || session.isExpired() ? null : session;
    }

    String newCode(String challenge, String appCode, String id) {
        String code = randomText(24);
        codes.put(code, new PendingCode(challenge, appCode, id, System.currentTimeMillis() + 300_000));
        return code;
    }

    /** The pending code, used up; null when unknown or expired. */
    PendingCode takeCode(String code) {
        PendingCode pending = code == null ? null : codes.remove(code);
        return pending == null || System.currentTimeMillis() > pending.expiresAt ? null : pending;
    }

    // --- OTPs and sign-ins

    /** Makes a 4-digit OTP for mobile and purpose, "sends" it (log) and returns it. */
    public String sendOtp(String mobile, String purpose) {
        String otp = String.format("%04d", random.nextInt(10000));
        currentOtps.put(mobile + "#" + purpose, otp);
        otps.add(new Otp(mobile, purpose, otp));
        System.out.println("[server] OTP for " + mobile + " (" + purpose + "): " + otp);
        return otp;
    }

    /** Whether otp is the last one sent to mobile for purpose; a matching OTP is used up. */
    public boolean checkOtp(String mobile, String purpose, String otp) {
        return otp != null && currentOtps.remove(mobile + "#" + purpose, otp);
    }

    public List<Otp> otps() {
        return new ArrayList<>(otps);
    }

    /** The last OTP sent to mobile, or null. */
    public String lastOtp(String mobile) {
        for (int i = otps.size() - 1; i >= 0; i--) {
            if (otps.get(i).mobile.equals(mobile)) return otps.get(i).otp;
        }
        return null;
    }

    public void recordSignIn(String mobile) {
        signIns.add(mobile);
        System.out.println("[server] sign-in: " + mobile);
    }

    /** The mobiles that signed in, in order. */
    public List<String> signIns() {
        return new ArrayList<>(signIns);
    }
}
