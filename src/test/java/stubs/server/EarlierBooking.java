package stubs.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test set-up: tickets that the logged-in user booked earlier (a journey ticket for one adult,
 * today; a superfast surcharge on it; a platform ticket), made by the replacement server's own booking: the journey
 * paid through the gateway (the test marks the payment paid), the surcharge from the R-wallet,
 * which the test credits with the fare first.
 */
public final class EarlierBooking {
    private EarlierBooking() {
    }

    /** The request fields that name the logged-in user (mobile, imei, sessionID); a booking adds its own. */
    private static Map<String, String> values(State.User user) {
        Map<String, String> values = new HashMap<>();
        values.put("mobile", user.mobile);
        values.put("imei", user.imei);
        values.put("sessionID", String.valueOf(user.sessionID));
        return values;
    }

    /** The request with values in the order of names, "0" for each name that values leaves out. */
    private static Area.Named request(String names, Map<String, String> values) {
        String[] order = names.split(" ");
        String[] fields = new String[order.length];
        for (int i = 0; i < order.length; i++) fields[i] = values.getOrDefault(order[i], "0");
        return new Area.Named(names, fields);
    }

    /** The user has booked nothing yet (the suite's tests share one server and its user). */
    public static void none(UtsServer server, String mobile) {
        server.state().tickets.values().removeIf(ticket -> ticket.mobile.equals(mobile));
    }

    /** Books from to (station codes) in classCode on trainType with bookingMode (1 paper, 2 paperless); returns the stored ticket. */
    public static State.Ticket journey(UtsServer server, String mobile, String from, String to, String classCode, String trainType,
                                       int bookingMode) throws Exception {
        State.User user = server.state().user(mobile);
        int fare = Fares.adult(server.data().distance(server.data().station(from), server.data().station(to)), classCode, trainType);
        State.Payment payment = server.state().newPayment(mobile, fare, "BOOKING");
        server.state().markPaid(payment.txnId);
        Map<String, String> values = values(user);
        values.put("source", from);
        values.put("destination", to);
        values.put("classCode", classCode);
        values.put("trainType", trainType);
        values.put("ticketType", "J");
        values.put("journeyDate", Area.now("MM-dd-yyyy"));
        values.put("adult", "1");
        values.put("fare", String.valueOf(fare));
        values.put("paymentCode", "CPS");
        values.put("referenceID", payment.txnId);
        values.put("bookingMode", String.valueOf(bookingMode));
        values.put("gstIN", "");
        List<State.Ticket> before = server.state().tickets(mobile);
        Object answer = server.area(BookingHandlers.class).bookJourney(request(BookingHandlers.JOURNEY, values), false);
        for (State.Ticket ticket : server.state().tickets(mobile)) {
            if (!before.contains(ticket)) return ticket;
        }
        throw new IllegalStateException("not booked: " + UtsServer.gson.toJson(answer));
    }

    /** Books a paper platform ticket at station (code) for one person from the R-wallet, which is credited with the fare first; returns the stored ticket. */
    public static State.Ticket platform(UtsServer server, String mobile, String station) throws Exception {
        State.User user = server.state().user(mobile);
        int fare = Fares.platform(1);
        server.state().creditWallet(mobile, fare);
        Map<String, String> values = values(user);
        values.put("station", station);
        values.put("passenger", "1");
        values.put("fare", String.valueOf(fare));
        values.put("paymentCode", "RWALLET");
        values.put("bookingMode", "1");
        Object answer = server.area(BookingHandlers.class).bookPlatform(request(BookingHandlers.PLATFORM, values));
        for (State.Ticket ticket : server.state().tickets(mobile)) {
            if (ticket.kind == 'P') return ticket;
        }
        throw new IllegalStateException("not booked: " + UtsServer.gson.toJson(answer));
    }

    /** Pays the superfast surcharge on the journey ticket (paperless); returns the stored surcharge ticket. */
    public static State.Ticket surcharge(UtsServer server, State.Ticket journey) throws Exception {
        State.User user = server.state().user(journey.mobile);
        int fare = Fares.superfastSurcharge(journey.field("trainType"), 1);
        server.state().creditWallet(user.mobile, fare);
        Map<String, String> values = values(user);
        values.put("fare", String.valueOf(fare));
        values.put("paymentCode", "RWALLET");
        values.put("bookingMode", "2");
        values.put("utsNumber", journey.utsno);
        Object answer = server.area(BookingHandlers.class).bookSurcharge(request(BookingHandlers.SURCHARGE, values));
        for (State.Ticket ticket : server.state().tickets(user.mobile)) {
            if (ticket.kind == 'F' && journey.utsno.equals(ticket.field("linkedUTSNo"))) return ticket;
        }
        throw new IllegalStateException("not booked: " + UtsServer.gson.toJson(answer));
    }
}
