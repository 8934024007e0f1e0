/*
 * Registers four handlers on the server and keeps their results in the shared State. bookEToken
 * checks the fields: a 10-digit mobile, today or tomorrow, an hour slot that has not passed, and
 * for a round trip a later return slot. It allows two tokens per mobile and date, then stores the
 * token JSON in state.eTokens. verifyTravelPass accepts a pass only after travelPasses listed it
 * to that same logged-in mobile; listing another number's passes uses up that beneficiary's
 * validated-OTP mark.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.List;

/**
 * E-tokens (a passenger's entry to a station in an hour's time slot, today or tomorrow) and
 * travel passes (U-pass: a beneficiary's passes, shown after the beneficiary's OTP of type 4).
 * E-token calls come under /epass/, encrypted with e_token_pass_enc_key and with no token.
 */
class PassHandlers extends Area {
    static final int MAX_TOKENS_PER_DAY = 2;
    static final String[] SLOT_COLOURS = {"#1565C0", "#2E7D32", "#6A1B9A", "#EF6C00"};

    PassHandlers(UtsServer server) {
        super(server);
    }

    @Override
    void register() {
        server.handle("e_token_id_cards", request -> server.area(AccountHandlers.class).idCardTypes(request));
        server.handle("e_token_book_token", this::bookEToken);
        server.handle("u_pass_get_pass_info", this::travelPasses);
        server.handle("u_pass_verify_pass", this::verifyTravelPass);
    }

    /** mobile#IMEI#date(MM-dd-yyyy)#slot#source#destination#name#idCardTypeID#idCardNo#type(O|R)#returnSlot */
    Object bookEToken(Request request) {
        String[] f = request.fields();
        String mobile = f(f, 0);
        if (!mobile.matches("[0-9]{10}")) return failure("Please enter a valid mobile number.");
        long date = parse(f(f, 2), "MM-dd-yyyy"), today = parse(now("MM-dd-yyyy"), "MM-dd-yyyy");
        if (date != today && date != today + 86_400_000L) return failure("E-tokens are issued for today and tomorrow only.");
        int slot = n(f, 3, -1), returnSlot = n(f, 10, -1);
        boolean roundTrip = f(f, 9).contains("R");
        int hourNow = Integer.parseInt(now("HH"));
        if (slot < 0 || slot > 23 || (date == today && slot < hourNow)) return failure("Please choose a time slot that has not passed.");
        if (roundTrip && (returnSlot <= slot || returnSlot > 23)) return failure("The return slot must be after the onward slot.");
        Data.Station from = data.station(f(f, 4)), to = data.station(f(f, 5));
        if (from == null || to == null || from == to) return failure("Invalid stations.");
        if (f(f, 6).isEmpty() || AccountHandlers.idCardName(n(f, 7, -1)) == null || f(f, 8).length() < 4) return failure("Please give the passenger's name and ID card.");
        String epassDate = format(date, "dd/MM/yyyy");
        int booked = 0;
        for (Reply.Json token : state.eTokens) if (token.get("mob").toString().equals(mobile) && token.get("epassDate").equals(epassDate)) booked++;
        if (booked >= MAX_TOKENS_PER_DAY) return failure("You can book at most " + MAX_TOKENS_PER_DAY + " e-tokens a day.");
        Reply.Json token = Reply.success().with("mob", Long.parseLong(mobile)).with("epassNo", "E" + state.next()).with("epassDate", epassDate)
                .with("timeSlot", slotLabel(slot)).with("source", from.code).with("destination", to.code).with("psgnName", f(f, 6))
                .with("icardTypeID", n(f, 7, 0)).with("icardNo", f(f, 8)).with("epassColor", SLOT_COLOURS[slot % SLOT_COLOURS.length])
                .with("txnTime", now("yyyy-MM-dd HH:mm:ss")).with("epassType", roundTrip ? "R" : "O")
                .with("retEpassNo", roundTrip ? "E" + state.next() : "").with("retTimeSlot", roundTrip ? slotLabel(returnSlot) : "")
                .with("retEpassColor", roundTrip ? SLOT_COLOURS[returnSlot % SLOT_COLOURS.length] : "");
        state.eTokens.add(token);
        return token;
    }

    static String slotLabel(int hour) {
        return String.format("%02d:00 - %02d:59", hour, hour);
    }

    /**
     * loggedInMobile#beneficiaryMobile: the beneficiary's passes, once the beneficiary validated the OTP of type 4
     * (the user's own passes need none: the app asks no OTP for its own number).
     */
    Object travelPasses(Request request) {
        String[] f = request.fields();
        if (state.user(f(f, 0)) == null) return failure("Please login first.");
        if (!f(f, 0).equals(f(f, 1)) && !state.takeValidated(f(f, 1), AccountHandlers.TRAVEL_PASS)) return failure("Please validate the beneficiary's OTP first.");
        List<Reply.Json> passes = new ArrayList<>();
        for (State.TravelPass pass : state.travelPasses) {
            if (!pass.beneficiaryMobile.equals(f(f, 1))) continue;
            pass.shownTo = f(f, 0);
            passes.add(new Reply.Json().with("id", pass.id).with("beneficiaryId", pass.certificateNumber).with("name", pass.name).with("gender", pass.gender));
        }
        if (passes.isEmpty()) return failure("No travel pass is issued to " + f(f, 1) + ".");
        return Reply.success().with("passes", passes);
    }

    /** loggedInMobile#passId: the pass was shown to this user after the beneficiary's OTP. */
    Object verifyTravelPass(Request request) {
        String[] f = request.fields();
        for (State.TravelPass pass : state.travelPasses) {
            if (pass.id.equals(f(f, 1)) && f(f, 0).equals(pass.shownTo)) {
                pass.verified = true;
                return Reply.success();
            }
        }
        return failure("The travel pass could not be verified.");
    }
}
