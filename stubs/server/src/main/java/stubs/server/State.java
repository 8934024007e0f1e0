package stubs.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Everything the server keeps, in memory: users (profile, device, session, wallet), token
 * sessions, the one-time codes of the token exchange, the OTPs, passwords and sign-ins it "sent"
 * (written to its log and kept for tests), booked tickets, wallet transactions, gateway payments,
 * and the smaller stores of flash messages, ratings, error logs, e-tokens, railway passes (HRMS)
 * and travel passes. Tests reach it through UtsServer.state(); markPaid and creditWallet are the
 * only ways money gets in.
 */
public class State {
    private static final SecureRandom random = new SecureRandom();

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, PendingCode> codes = new ConcurrentHashMap<>();
    private final Map<String, Otp> currentOtps = new ConcurrentHashMap<>();
    private final List<Otp> otps = new CopyOnWriteArrayList<>();
    private final List<String> signIns = new CopyOnWriteArrayList<>();
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private volatile long tokenLifetimeSeconds = 3600;
    private volatile long otpLifetimeSeconds = 600;
    /** The IV text of the gateway keys handed out at login (PaymentInfo: key|IV), 16 characters. */
    public final String payIv = randomText(16);
    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis() % 1_000_000);

    public final Map<String, Ticket> tickets = new ConcurrentHashMap<>();
    public final List<WalletTxn> walletTxns = new CopyOnWriteArrayList<>();
    public final Map<String, Payment> payments = new ConcurrentHashMap<>();
    public final List<FlashMessage> flashMessages = new CopyOnWriteArrayList<>();
    public final List<String[]> ratings = new CopyOnWriteArrayList<>();
    public final List<String[]> errorLogs = new CopyOnWriteArrayList<>();
    public final List<Reply.Json> eTokens = new CopyOnWriteArrayList<>();
    public final Map<String, RailwayPass> railwayPasses = new ConcurrentHashMap<>();
    /** HRMS validations: transaction id -> the pass validated */
    public final Map<String, RailwayPass> passValidations = new ConcurrentHashMap<>();
    /** Divyangjan concession cards the server knows: card number -> card type */
    public final Map<String, String> divyangCards = new ConcurrentHashMap<>();
    public final List<TravelPass> travelPasses = new CopyOnWriteArrayList<>();

    /** A registered user: profile, device, session and wallet. */
    public static class User {
        public final String mobile;
        public volatile String password;
        public volatile String name;
        public volatile String city = "";
        public volatile String gender = "";
        public volatile String dob = "";
        public volatile String imei = "";
        public volatile String imei1 = "";
        public volatile String osType = "";
        public volatile String registrationID;
        /** The session of the last login; 0 when logged out. */
        public volatile int sessionID;
        public volatile String paymentCode = "RWALLET";
        public volatile String classCode = "II";
        public volatile String tktType = "J";
        public volatile String trainType = "O";
        public volatile int adult = 1;
        public volatile int child = 0;
        public volatile int icardTypeID;
        public volatile String icardNumber = "";
        public volatile int failedLogins;
        public volatile long lockedUntil;
        public volatile double balance;
        public volatile String fcmToken = "";
        /** When the handset was registered or last changed (tickets on an older handset go then). */
        public volatile long handsetChangedAt = System.currentTimeMillis();
        /** Whether the user is on board the other app that season tickets can be transferred to. */
        public volatile boolean onboarded;
        /** Frequent routes: routeId, source, destination, via, classCode, tktType, trainType, adult, child. */
        public final List<String[]> routes = new CopyOnWriteArrayList<>();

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

    /** An OTP as it was sent; validated marks one that a validation call accepted. */
    public static class Otp {
        public final String mobile;
        public final String purpose;
        public final String otp;
        public final long expiresAt;
        volatile boolean validated;

        Otp(String mobile, String purpose, String otp, long expiresAt) {
            this.mobile = mobile;
            this.purpose = purpose;
            this.otp = otp;
            this.expiresAt = expiresAt;
        }
    }

    /** A booked ticket: the ticket JSON inside its blob and what the server needs besides. */
    public static class Ticket {
        public final String utsno;
        public volatile String mobile;
        /** J journey, P platform, S season, F superfast surcharge */
        public final char kind;
        public final Reply.Json json;
        public final double fare;
        public final long bookedAt;
        /** BOOKED, CANCELLED or TRANSFERRED */
        public volatile String status = "BOOKED";
        public volatile boolean surcharged;
        /** the season ticket that renewed this one */
        public volatile String renewedBy;

        public Ticket(String utsno, String mobile, char kind, Reply.Json json, double fare, long bookedAt) {
            this.utsno = utsno;
            this.mobile = mobile;
            this.kind = kind;
            this.json = json;
            this.fare = fare;
            this.bookedAt = bookedAt;
        }

        public String field(String name) {
            Object value = json.get(name);
            return value == null ? "" : String.valueOf(value);
        }
    }

    /** One credit (C) or debit (D) of a wallet. */
    public static class WalletTxn {
        public final String id;
        public final String mobile;
        public final long time;
        public final char type;
        /** what it was for: BOOKING, REFUND, RECHARGE, SURRENDER */
        public final String purpose;
        public final double amount;
        public final double balance;
        public final String reference;

        WalletTxn(String id, String mobile, long time, char type, String purpose, double amount, double balance, String reference) {
            this.id = id;
            this.mobile = mobile;
            this.time = time;
            this.type = type;
            this.purpose = purpose;
            this.amount = amount;
            this.balance = balance;
            this.reference = reference;
        }
    }

    /** A payment at the gateway stand-in: unpaid until a test marks it paid. */
    public static class Payment {
        public final String txnId;
        public final String mobile;
        public final double amount;
        public final long createdAt;
        /** what the payment is for: the booking key it was issued for, or RECHARGE */
        public final String purpose;
        public volatile boolean paid;
        public volatile long paidAt;
        public volatile String bankRefNo = "";
        /** the ticket booked with it, once booked */
        public volatile String utsno;
        /** the inputs of the booking call it was issued for (purpose) */
        public volatile String[] bookingFields;

        Payment(String txnId, String mobile, double amount, String purpose) {
            this.txnId = txnId;
            this.mobile = mobile;
            this.amount = amount;
            this.purpose = purpose;
            this.createdAt = System.currentTimeMillis();
        }
    }

    /** A flash notification of a city (or "ALL"); version orders them for the app's sync. */
    public static class FlashMessage {
        public final int id;
        public final int version;
        public final String zoneCity;
        public final String message;
        public final int messageType;
        public final long start;
        public final long end;

        FlashMessage(int id, int version, String zoneCity, String message, int messageType, long start, long end) {
            this.id = id;
            this.version = version;
            this.zoneCity = zoneCity;
            this.message = message;
            this.messageType = messageType;
            this.start = start;
            this.end = end;
        }
    }

    /** A railway employee's pass as the HRMS stand-in knows it; otp is what its holder received. */
    public static class RailwayPass {
        public final String passNumber;
        /** "PTO" (privilege ticket order) or another pass type */
        public final String passType;
        public final String employeeName;
        public final String mobile;
        public final int fareChargedPercentage;
        public final String otp;

        RailwayPass(String passNumber, String passType, String employeeName, String mobile, int fareChargedPercentage, String otp) {
            this.passNumber = passNumber;
            this.passType = passType;
            this.employeeName = employeeName;
            this.mobile = mobile;
            this.fareChargedPercentage = fareChargedPercentage;
            this.otp = otp;
        }
    }

    /** A travel pass (U-pass) issued to a beneficiary. */
    public static class TravelPass {
        public final String id;
        public final String beneficiaryMobile;
        public final String name;
        public final String gender;
        public final String certificateNumber;
        public volatile boolean verified;
        /** the user the pass was listed to after the beneficiary's OTP */
        volatile String shownTo;

        TravelPass(String id, String beneficiaryMobile, String name, String gender, String certificateNumber) {
            this.id = id;
            this.beneficiaryMobile = beneficiaryMobile;
            this.name = name;
            this.gender = gender;
            this.certificateNumber = certificateNumber;
        }
    }

    /** Random letters and digits. */
    public static String randomText(int length) {
        return randomText(length, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");
    }

    public static String randomText(int length, String chars) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) text.append(chars.charAt(random.nextInt(chars.length())));
        return text.toString();
    }

    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }

    /** A number not given out before by this server. */
    public long next() {
        return sequence.incrementAndGet();
    }

    // --- users

    public User addUser(String mobile, String password, String name) {
        User user = new User(mobile, password, name);
        user.registrationID = "RG" + String.format("%08d", next() % 100_000_000);
        users.put(mobile, user);
        return user;
    }

    /** The user registered with mobile, or null. */
    public User user(String mobile) {
        return mobile == null ? null : users.get(mobile.trim());
    }

    public void removeUser(String mobile) {
        users.remove(mobile);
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

    // --- OTPs, messages and sign-ins

    public void setOtpLifetimeSeconds(long seconds) {
        otpLifetimeSeconds = seconds;
    }

    /**
     * Makes a 4-digit OTP for mobile and purpose, "sends" it (log) and returns it. It replaces the
     * mobile's earlier OTP of that purpose and expires after the OTP lifetime (10 minutes).
     */
    public String sendOtp(String mobile, String purpose) {
        Otp otp = new Otp(mobile, purpose, String.format("%04d", random.nextInt(10000)),
                System.currentTimeMillis() + otpLifetimeSeconds * 1000);
        currentOtps.put(mobile + "#" + purpose, otp);
        otps.add(otp);
        System.out.println("[server] OTP for " + mobile + " (" + purpose + "): " + otp.otp);
        return otp.otp;
    }

    /**
     * Whether otp is the last one sent to mobile for purpose and has not expired; a matching OTP is
     * used up. A wrong OTP leaves it in place.
     */
    public boolean checkOtp(String mobile, String purpose, String otp) {
        Otp current = currentOtps.get(mobile + "#" + purpose);
        if (current == null || otp == null || System.currentTimeMillis() > current.expiresAt || !current.otp.equals(otp.trim())) return false;
        currentOtps.remove(mobile + "#" + purpose, current);
        return true;
    }

    /** Whether mobile has an OTP of purpose that has not expired or been used. */
    public boolean hasOtp(String mobile, String purpose) {
        Otp current = currentOtps.get(mobile + "#" + purpose);
        return current != null && System.currentTimeMillis() <= current.expiresAt;
    }

    /** The purpose of the last OTP sent to mobile, or null. */
    public String lastOtpPurpose(String mobile) {
        for (int i = otps.size() - 1; i >= 0; i--) {
            if (otps.get(i).mobile.equals(mobile)) return otps.get(i).purpose;
        }
        return null;
    }

    /** Marks that mobile validated an OTP of purpose (the step a later call rests on). */
    void setValidated(String mobile, String purpose) {
        currentOtps.put(mobile + "#validated#" + purpose, new Otp(mobile, purpose, "", System.currentTimeMillis() + otpLifetimeSeconds * 1000));
    }

    /** Whether mobile validated an OTP of purpose within the OTP lifetime; the mark is used up. */
    boolean takeValidated(String mobile, String purpose) {
        Otp mark = currentOtps.remove(mobile + "#validated#" + purpose);
        return mark != null && System.currentTimeMillis() <= mark.expiresAt;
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

    /** "Sends" a text message to mobile (log) and keeps it. */
    public void sendMessage(String mobile, String text) {
        messages.add(mobile + ": " + text);
        System.out.println("[server] message to " + mobile + ": " + text);
    }

    /** The messages sent, "mobile: text", in order. */
    public List<String> messages() {
        return new ArrayList<>(messages);
    }

    public void recordSignIn(String mobile) {
        signIns.add(mobile);
        System.out.println("[server] sign-in: " + mobile);
    }

    /** The mobiles that signed in, in order. */
    public List<String> signIns() {
        return new ArrayList<>(signIns);
    }

    // --- wallet and payments

    /** A test's own credit of a wallet (the only way money gets into one besides refunds). */
    public void creditWallet(String mobile, double amount) {
        User user = user(mobile);
        if (user == null) throw new IllegalArgumentException("no user " + mobile);
        walletCredit(user, amount, "RECHARGE", "TEST" + next());
    }

    synchronized WalletTxn walletCredit(User user, double amount, String purpose, String reference) {
        user.balance = Fares.round2(user.balance + amount);
        WalletTxn txn = new WalletTxn("W" + next(), user.mobile, System.currentTimeMillis(), 'C', purpose, amount, user.balance, reference);
        walletTxns.add(txn);
        return txn;
    }

    /** Debits the wallet; false (and nothing done) when the balance is short. */
    synchronized boolean walletDebit(User user, double amount, String purpose, String reference) {
        if (user.balance + 1e-9 < amount) return false;
        user.balance = Fares.round2(user.balance - amount);
        walletTxns.add(new WalletTxn("W" + next(), user.mobile, System.currentTimeMillis(), 'D', purpose, amount, user.balance, reference));
        return true;
    }

    public List<WalletTxn> walletTxns(String mobile) {
        List<WalletTxn> list = new ArrayList<>();
        for (WalletTxn txn : walletTxns) if (txn.mobile.equals(mobile)) list.add(txn);
        return list;
    }

    Payment newPayment(String mobile, double amount, String purpose) {
        Payment payment = new Payment(String.valueOf(100_000_000_000L + next()), mobile, amount, purpose);
        payments.put(payment.txnId, payment);
        return payment;
    }

    /** A test's own call: the gateway reports the payment txnId paid. */
    public void markPaid(String txnId) {
        Payment payment = payments.get(txnId);
        if (payment == null) throw new IllegalArgumentException("no payment " + txnId);
        payment.bankRefNo = "BR" + next();
        payment.paidAt = System.currentTimeMillis();
        payment.paid = true;
    }

    /** The payments of mobile, oldest first. */
    public List<Payment> payments(String mobile) {
        List<Payment> list = new ArrayList<>();
        for (Payment payment : payments.values()) if (payment.mobile.equals(mobile)) list.add(payment);
        list.sort((a, b) -> Long.compare(a.createdAt, b.createdAt));
        return list;
    }

    // --- tickets

    /** The tickets booked for mobile (and still its), oldest first. */
    public List<Ticket> tickets(String mobile) {
        List<Ticket> list = new ArrayList<>();
        for (Ticket ticket : tickets.values()) if (ticket.mobile.equals(mobile)) list.add(ticket);
        list.sort((a, b) -> Long.compare(a.bookedAt, b.bookedAt));
        return list;
    }

    // --- the smaller stores

    /** Adds a flash message for a city ("ALL" for every city), shown from now for days. */
    public FlashMessage addFlashMessage(String zoneCity, String message, int messageType, int days) {
        int version = flashMessages.size() + 1;
        FlashMessage flash = new FlashMessage((int) next(), version, zoneCity, message, messageType,
                System.currentTimeMillis(), System.currentTimeMillis() + days * 86_400_000L);
        flashMessages.add(flash);
        return flash;
    }

    /** Adds a railway pass to the HRMS stand-in; its holder's OTP is written to the log. */
    public RailwayPass addRailwayPass(String passNumber, String passType, String employeeName, String mobile, int fareChargedPercentage) {
        RailwayPass pass = new RailwayPass(passNumber, passType, employeeName, mobile, fareChargedPercentage, sendOtp(mobile, "HRMS"));
        railwayPasses.put(passNumber, pass);
        return pass;
    }

    /** Issues a travel pass to a beneficiary. */
    public TravelPass addTravelPass(String beneficiaryMobile, String name, String gender, String certificateNumber) {
        TravelPass pass = new TravelPass("UP" + next(), beneficiaryMobile, name, gender, certificateNumber);
        travelPasses.add(pass);
        return pass;
    }
}
