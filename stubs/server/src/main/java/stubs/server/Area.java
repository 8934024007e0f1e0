package stubs.server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What the handler classes (one an area) share: the server's state, data and crypto, reading
 * '#'-separated inputs, the logged-in check of the common prefix mobile#IMEI#appCode#sessionID,
 * times in the app's formats and the ticket answer.
 */
abstract class Area {
    /** Logged-out codes the app acts on (protocol.md 1.4): the session was replaced by a newer login. */
    static final int SESSION_REPLACED = 32511;
    /** ... the user is logged out (no session, e.g. after a handset change). */
    static final int NOT_LOGGED_IN = 32510;
    /** ... the request comes from another handset than the registered one. */
    static final int OTHER_HANDSET = 20057;
    /** A failure the app shows with its respMessage. */
    static final int FAILED = 1;

    final UtsServer server;
    final State state;
    final Data data;
    final Crypto crypto;

    Area(UtsServer server) {
        this.server = server;
        this.state = server.state();
        this.data = server.data();
        this.crypto = server.crypto();
    }

    /** Adds this area's handlers to the server. */
    abstract void register();

    /** Field i trimmed, "" when absent. */
    static String f(String[] fields, int i) {
        return i < fields.length ? fields[i].trim() : "";
    }

    /** Field i as an int, fallback when absent or not a number. */
    static int n(String[] fields, int i, int fallback) {
        try {
            return Integer.parseInt(f(fields, i));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static double d(String[] fields, int i, double fallback) {
        try {
            return Double.parseDouble(f(fields, i));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Positional inputs read by the names of the app model's fields. */
    static class Named {
        final java.util.List<String> names;
        final String[] fields;

        Named(String names, String[] fields) {
            this.names = java.util.Arrays.asList(names.trim().split("\\s+"));
            this.fields = fields;
        }

        /** The field of that name trimmed, "" when absent. */
        String get(String name) {
            int i = names.indexOf(name);
            if (i < 0) throw new IllegalArgumentException("no field " + name);
            return f(fields, i);
        }

        int num(String name, int fallback) {
            try {
                return (int) Double.parseDouble(get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static Reply.Json failure(String message) {
        return Reply.std(FAILED, message);
    }

    /**
     * The logged-in user of a call whose inputs start mobile#IMEI#appCode#sessionID, or the reply
     * that tells the app it is not (a logged-out code where the session was replaced or ended).
     */
    Object loggedIn(String[] fields) {
        State.User user = state.user(f(fields, 0));
        if (user == null) return Reply.std(NOT_LOGGED_IN, "Mobile number is not registered. Please register.");
        int sessionID = n(fields, 3, -1);
        if (user.sessionID == 0) return Reply.std(NOT_LOGGED_IN, "Your session has ended. Please login again.");
        if (sessionID != user.sessionID) return Reply.std(SESSION_REPLACED, "You have logged in on another device or again. Please login again.");
        if (!f(fields, 1).equals(user.imei)) return Reply.std(OTHER_HANDSET, "This handset is not registered for your mobile number.");
        return user;
    }

    /** The railway's time: every date and time the server writes or reads is Indian time, as the app's journey date is. */
    static final java.util.TimeZone ZONE = java.util.TimeZone.getTimeZone("Asia/Kolkata");

    static java.util.Calendar calendar() {
        return java.util.Calendar.getInstance(ZONE, Locale.US);
    }

    static String format(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(ZONE);
        return format.format(new Date(time));
    }

    static String now(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    /** Parses a date in one of the patterns (the first that fits); -1 when none does. */
    static long parse(String text, String... patterns) {
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setTimeZone(ZONE);
                format.setLenient(false);
                return format.parse(text.trim()).getTime();
            } catch (Exception ignored) {
                // next pattern
            }
        }
        return -1;
    }

    /** {respCode 0, respMessage success, encrypted: the ticket's blob}. */
    Reply.Json ticketReply(State.Ticket ticket) throws Exception {
        return Reply.success().with("encrypted", blob(ticket.utsno, ticket.mobile, ticket.json));
    }

    String blob(String utsno, String mobile, Object json) throws Exception {
        return crypto.ticketBlob(utsno, mobile, UtsServer.gson.toJson(json));
    }

    /** A new ticket number: the kind's letter and 9 letters or digits (10 characters, no '#'). */
    String newTicketNumber(char kind) {
        String number;
        do {
            number = kind + State.randomText(9, "ABCDEFGHJKLMNPQRSTUVWXYZ0123456789");
        } while (state.tickets.containsKey(number));
        return number;
    }
}
