package stubs.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test set-up: a journey ticket (one adult, second class, today) that the logged-in user booked
 * earlier, made by the replacement server's own journey booking and paid from the R-wallet, which
 * the test credits with the fare first.
 */
public final class EarlierBooking {
    private EarlierBooking() {
    }

    /** Books from to (station codes) on trainType with bookingMode (1 paper, 2 paperless); returns the stored ticket. */
    public static State.Ticket journey(UtsServer server, String mobile, String from, String to, String trainType, int bookingMode) throws Exception {
        State.User user = server.state().user(mobile);
        int fare = Fares.adult(server.data().distance(server.data().station(from), server.data().station(to)), "II", trainType);
        server.state().creditWallet(mobile, fare);
        Map<String, String> values = new HashMap<>();
        values.put("mobile", mobile);
        values.put("imei", user.imei);
        values.put("sessionID", String.valueOf(user.sessionID));
        values.put("source", from);
        values.put("destination", to);
        values.put("classCode", "II");
        values.put("trainType", trainType);
        values.put("ticketType", "J");
        values.put("journeyDate", Area.now("MM-dd-yyyy"));
        values.put("adult", "1");
        values.put("fare", String.valueOf(fare));
        values.put("paymentCode", "RWALLET");
        values.put("bookingMode", String.valueOf(bookingMode));
        values.put("gstIN", "");
        String[] names = BookingHandlers.JOURNEY.split(" ");
        String[] fields = new String[names.length];
        for (int i = 0; i < names.length; i++) fields[i] = values.getOrDefault(names[i], "0");
        Object answer = server.area(BookingHandlers.class).bookJourney(new Area.Named(BookingHandlers.JOURNEY, fields), false);
        List<State.Ticket> tickets = server.state().tickets(mobile);
        if (tickets.isEmpty() || !tickets.get(tickets.size() - 1).json.get("source").equals(from)) {
            throw new IllegalStateException("not booked: " + UtsServer.gson.toJson(answer));
        }
        return tickets.get(tickets.size() - 1);
    }
}
