package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bookings of every kind (journey, journey with concession, platform, season issue and renewal,
 * single and multi route, superfast surcharge), each stored as a ticket and answered as its blob;
 * ticket sync, booking history, recent transactions, cancellation with refund, renewal checks and
 * the transfer of a season ticket to the other app.
 * A booking is paid from the R-wallet (RWALLET), or by a gateway payment that a test marked paid
 * (its referenceID); the fare sent must be the fare of the rule (Fares).
 */
class BookingHandlers extends Area {
    /** The fields of the booking requests, as the app's models write them (up to what the server reads). */
    static final String JOURNEY = "mobile imei appCode sessionID source destination via routeID classCode trainType ticketType"
            + " journeyDate adult child seniorMen seniorWomen fare paymentCode latitude longitude deviceAccuracy passengerSpeed"
            + " osBuildVersion bookingMode paymentMode cpgTxnID bankReferenceNo referenceID paymentConfirmTime paymentStatus"
            + " cpgErrorMessage bankDeductedAmount gstPassengerName gstIN bookLatitude bookLongitude bookDeviceAccuracy"
            + " gpsSearchMode registrationID sourceStationName destinationStationName zone";
    static final String CONCESSION = JOURNEY + " escortCount concessionCode concessionFormNo deptCode returnJrnyDate"
            + " concessionPercentage cardNumber returnTrainType returnRouteID idCardFlag fareChargedPercentage transactionId"
            + " routeKms psgnUniquePassNumber otp flag message berthClassI berthClassII employeeName personalMobileNumber"
            + " passType paymentValue";
    static final String PLATFORM = "mobile imei appCode sessionID station passenger fare journeyDate paymentCode latitude"
            + " longitude deviceAccuracy passengerSpeed osBuildVersion bookingMode paymentMode cpgTxnID bankReferenceNo"
            + " referenceID paymentConfirmTime paymentStatus cpgErrorMessage bankDeductedAmount bookLatitude bookLongitude"
            + " bookDeviceAccuracy gpsSearchMode registrationID stationName zone";
    static final String SURCHARGE = "mobile imei appCode sessionID source passenger fare journeyDate paymentCode latitude"
            + " longitude deviceAccuracy passengerSpeed osBuildVersion bookingMode paymentMode cpgTxnID bankReferenceNo"
            + " referenceID paymentConfirmTime paymentStatus cpgErrorMessage bankDeductedAmount bookLatitude bookLongitude"
            + " bookDeviceAccuracy gpsSearchMode registrationID destination zone osType notificationID mobileMake mobileModel"
            + " classCode utsNumber validityType";
    private static final String SEASON_PAYMENT = "fare paymentCode bookingMode paymentMode cpgTxnID bankReferenceNo referenceID"
            + " paymentConfirmTime paymentStatus cpgErrorMessage bankDeductedAmount gstPassengerName gstin registrationID";
    private static final String PERSON = "icardType icardNumber name sex address1 address2 address3 pincode";
    static final String SEASON_SINGLE_ISSUE = "mobile imei appCode sessionID source destination via routeID classCode trainType"
            + " ticketType validFrom dob " + PERSON + " " + SEASON_PAYMENT + " sourceStationName destinationStationName zone";
    static final String SEASON_MULTI_ISSUE = "mobile imei appCode sessionID source source2 source3 destination destination2"
            + " destination3 via routeID classCode trainType ticketType clusterID validFrom dob " + PERSON + " " + SEASON_PAYMENT
            + " sourceStationName sourceStationName2 sourceStationName3 destinationStationName destinationStationName2"
            + " destinationStationName3 zone";
    static final String SEASON_SINGLE_RENEW = "mobile imei appCode sessionID source destination via routeID classCode trainType"
            + " ticketType validFrom dob oldUtsNumber " + PERSON + " " + SEASON_PAYMENT.replace("paymentCode", "paymentCode server")
            + " sourceStationName destinationStationName zone";
    static final String SEASON_MULTI_RENEW = "mobile imei appCode sessionID source source2 source3 destination destination2"
            + " destination3 via routeID classCode trainType ticketType clusterID validFrom dob oldUtsNumber " + PERSON + " "
            + SEASON_PAYMENT.replace("paymentCode", "paymentCode server") + " sourceStationName sourceStationName2"
            + " sourceStationName3 destinationStationName destinationStationName2 destinationStationName3 zone";

    static final int MAX_PAPER_JOURNEY = 4, MAX_PAPER_PLATFORM = 4, MAX_PAPER_TICKETS = 6;
    static final long SAME_TICKET_MS = 10 * 60_000L;
    /** The booking's code when the phone stands where the station's QR code books (the app offers QR booking). */
    static final int QR_AREA = -2;
    static final String[] TICKET_COLOURS = {"#C62828", "#1565C0", "#2E7D32", "#6A1B9A", "#EF6C00", "#00838F", "#4E342E"};

    BookingHandlers(UtsServer server) {
        super(server);
    }

    @Override
    void register() {
        server.handle("tkt_book_jrny_tkt", request -> bookJourney(new Named(JOURNEY, request.fields()), false));
        server.handle("ticketingJourneyConcessionBooking", request -> bookJourney(new Named(CONCESSION, request.fields()), true));
        server.handle("pft_book_pft_ticket", request -> bookPlatform(new Named(PLATFORM, request.fields())));
        for (String key : new String[]{"pass_issue_single_route", "pass_issue_multi_route", "pass_renew_single_route", "pass_renew_multi_route"}) {
            server.handle(key, request -> bookSeason(request.key, request.fields(), false));
            server.handle(key + "_conc", request -> bookSeason(key, request.fields(), true));
        }
        server.handle("sf_allowed_tickets", this::surchargeTickets);
        server.handle("sf_ticket_fare", this::surchargeFare);
        server.handle("sf_book_ticket", request -> bookSurcharge(new Named(SURCHARGE, request.fields())));
        server.handle("pfl_sync_tkt", this::syncTickets);
        server.handle("enq_history", request -> history(request, "MM-dd-yyyy"));
        server.handle("enq_old_history", request -> history(request, "MM/dd/yyyy"));
        server.handle("enq_recent_transaction", this::recentTransactions);
        server.handle("enq_cancel_list", this::cancelList);
        server.handle("tkt_cancel", this::cancel);
        server.handle("pass_validate_pass_renew", this::renewableSeasons);
        server.handle("pass_check_pass_ticket", this::checkRenewal);
        server.handle("transferSeasonTicket", this::transfer);
    }

    // --- journey

    Object bookJourney(Named in, boolean concession) throws Exception {
        Object found = loggedIn(in.fields);
        if (!(found instanceof State.User)) return found;
        State.User user = (State.User) found;
        String code = concession ? in.get("concessionCode") : null;
        Object quote = EnquiryHandlers.JourneyQuote.of(this, in, code, concession ? in.get("concessionFormNo") : null);
        if (!(quote instanceof EnquiryHandlers.JourneyQuote)) return quote;
        EnquiryHandlers.JourneyQuote q = (EnquiryHandlers.JourneyQuote) quote;
        int bookingMode = in.num("bookingMode", 0);
        if (bookingMode < 1 || bookingMode > 4) return failure("Invalid booking mode.");
        // A paperless ticket is not booked by GPS within the source station's QR booking distance:
        // there the station's QR code books it (-2, on which the app offers that).
        double latitude = d(in.fields, in.names.indexOf("latitude"), 0), longitude = d(in.fields, in.names.indexOf("longitude"), 0);
        if (bookingMode == 2 && (latitude != 0 || longitude != 0)
                && Data.straightKm(q.from, latitude, longitude) * 1000 < EnquiryHandlers.QR_BOOK_DISTANCE_M) {
            return Reply.std(QR_AREA, "You are at " + q.from.name + " station. Please book using the station's QR code.");
        }
        Object limit = paperLimit(user, bookingMode, 'J');
        if (limit != null) return limit;
        String utsno = newTicketNumber('X');
        Object paid = pay(user, in.get("fare"), q.fare, in.get("paymentCode"), in.get("referenceID"), utsno);
        if (paid != null) return paid;
        Reply.Json json = ticketJson(utsno, user, q.from, q.to, q.classCode, q.trainType, q.ticketType, bookingMode,
                in.get("paymentCode"), q.fare);
        long end = q.journeyDate + ("R".equals(q.ticketType) ? 2 : 1) * 86_400_000L - 1000;
        json.with("adult", q.adults + q.seniors).with("child", q.children).with("via", in.get("via"))
                .with("jrnyDate", format(q.journeyDate, "dd/MM/yyyy")).with("validUpto", format(end, "dd/MM/yyyy HH:mm:ss"))
                .with("jrnyCommen", q.commencement()).with("jrnyCommString", q.commencement())
                .with("retJrnyValdty", "R".equals(q.ticketType) ? "Return journey valid till " + format(end, "dd/MM/yyyy") : "")
                .with("returnJrnyValdty", "R".equals(q.ticketType) ? "Return journey valid till " + format(end, "dd/MM/yyyy") : "")
                .with("printValidityTime", format(end, "dd/MM/yyyy HH:mm")).with("routeID", in.get("routeID"))
                // The booked screen offers to keep a route the user has not among the (at most 5) frequent ones.
                .with("routeFlag", user.routes.size() < 5 && user.routes.stream().noneMatch(r -> r[0].equals(in.get("routeID"))) ? 1 : 0)
                .with("allowSfFlag", Fares.superfastSurcharge(q.trainType, 1) > 0 ? 1 : 0)
                .with("psgnGstIn", in.get("gstIN").isEmpty() || in.get("gstIN").equals("0") ? "" : "Passenger GSTIN: " + in.get("gstIN"));
        if (code != null) {
            json.with("concessionCode", code).with("concessionFormNo", in.get("concessionFormNo")).with("escortCount", in.num("escortCount", 0))
                    .with("icardFlag", code.startsWith("EP") ? 3 : 1);
        }
        return store(user, 'J', json, q.fare, in.get("referenceID"));
    }

    // --- platform

    Object bookPlatform(Named in) throws Exception {
        Object found = loggedIn(in.fields);
        if (!(found instanceof State.User)) return found;
        State.User user = (State.User) found;
        Data.Station station = data.station(in.get("station"));
        int persons = in.num("passenger", 0), bookingMode = in.num("bookingMode", 0);
        if (station == null) return failure("Invalid station.");
        if (persons < 1 || persons > EnquiryHandlers.MAX_PASSENGERS) return failure("Invalid number of persons.");
        if (bookingMode < 1 || bookingMode > 4) return failure("Invalid booking mode.");
        Object limit = paperLimit(user, bookingMode, 'P');
        if (limit != null) return limit;
        int fare = Fares.platform(persons);
        String utsno = newTicketNumber('P');
        Object paid = pay(user, in.get("fare"), fare, in.get("paymentCode"), in.get("referenceID"), utsno);
        if (paid != null) return paid;
        long now = System.currentTimeMillis(), end = now + 2 * 3_600_000L;
        // A platform ticket has no destination: the app's live station reads a blank one as "trains at this station".
        Reply.Json json = ticketJson(utsno, user, station, station, "", "", "P", bookingMode, in.get("paymentCode"), fare)
                .with("destination", "").with("adult", persons).with("jrnyDate", format(now, "dd/MM/yyyy")).with("validUpto", format(end, "dd/MM/yyyy HH:mm:ss"))
                .with("printValidityTime", format(end, "dd/MM/yyyy HH:mm")).with("jrnyCommen", "Valid for 2 hours from booking.");
        return store(user, 'P', json, fare, in.get("referenceID"));
    }

    // --- season

    Object bookSeason(String key, String[] f, boolean concession) throws Exception {
        boolean multi = key.contains("multi"), renew = key.contains("renew");
        Named in = new Named(renew ? (multi ? SEASON_MULTI_RENEW : SEASON_SINGLE_RENEW) : (multi ? SEASON_MULTI_ISSUE : SEASON_SINGLE_ISSUE), f);
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        State.User user = (State.User) found;
        EnquiryHandlers enquiry = server.area(EnquiryHandlers.class);
        List<Data.Station> sources = multi ? enquiry.stations(f, in.names.indexOf("source"), in.names.indexOf("source3"))
                : enquiry.stations(f, in.names.indexOf("source"), in.names.indexOf("source"));
        List<Data.Station> destinations = multi ? enquiry.stations(f, in.names.indexOf("destination"), in.names.indexOf("destination3"))
                : enquiry.stations(f, in.names.indexOf("destination"), in.names.indexOf("destination"));
        // a concession adds concessionCode#icardNo#escortId# #0 at the end
        String code = concession && f.length >= 5 ? f(f, f.length - 5) : null;
        String oldUts = renew ? in.get("oldUtsNumber") : "";
        if (renew && oldUts.isEmpty()) return failure("Please give the season ticket to renew.");
        Object quote = EnquiryHandlers.SeasonQuote.of(enquiry, user, sources, destinations, in.get("classCode"), in.get("trainType"),
                in.get("ticketType"), renew ? in.get("validFrom") : "", oldUts, code); // an issue sends ISSUE there: from today
        if (!(quote instanceof EnquiryHandlers.SeasonQuote)) return quote;
        EnquiryHandlers.SeasonQuote q = (EnquiryHandlers.SeasonQuote) quote;
        if (in.get("name").isEmpty() || in.get("icardNumber").isEmpty()) return failure("Please give the passenger's name and ID card.");
        int bookingMode = in.num("bookingMode", 0);
        if (bookingMode < 1 || bookingMode > 4) return failure("Invalid booking mode.");
        String utsno = newTicketNumber('S');
        Object paid = pay(user, in.get("fare"), q.fare, in.get("paymentCode"), in.get("referenceID"), utsno);
        if (paid != null) return paid;
        Data.Station from = q.sources.get(0), to = q.destinations.get(0);
        Reply.Json json = ticketJson(utsno, user, from, to, q.classCode, q.trainType, q.period, bookingMode,
                in.get("paymentCode"), q.fare)
                .with("via", in.get("via")).with("routeID", in.get("routeID")).with("distance", q.km)
                .with("validFrom", format(q.validFrom, "dd/MM/yyyy")).with("validUpto", format(q.validUpto, "dd/MM/yyyy"))
                .with("jrnyDate", format(q.validFrom, "dd/MM/yyyy")).with("printValidityTime", format(q.validUpto, "dd/MM/yyyy"))
                .with("jrnyCommen", "Valid from " + format(q.validFrom, "dd/MM/yyyy") + " to " + format(q.validUpto, "dd/MM/yyyy"))
                .with("name", in.get("name")).with("sex", in.get("sex")).with("age", age(in.get("dob"))).with("dob", in.get("dob"))
                .with("icardNo", in.get("icardNumber")).with("icardTypeID", in.num("icardType", 0))
                .with("address1", in.get("address1")).with("address2", in.get("address2")).with("address3", in.get("address3"))
                .with("pincode", in.get("pincode")).with("allowSfFlag", Fares.superfastSurcharge(q.trainType, 1) > 0 ? 1 : 0)
                .with("clusterID", multi ? String.valueOf(EnquiryHandlers.clusterId(q.sources, q.destinations)) : "0")
                .with("linkedUTSNo", oldUts);
        for (int i = 1; i < 3; i++) {
            json.with("source" + (i + 1), i < q.sources.size() ? q.sources.get(i).code : "")
                    .with("destination" + (i + 1), i < q.destinations.size() ? q.destinations.get(i).code : "");
        }
        if (code != null) json.with("concessionCode", code).with("concessionFormNo", f(f, f.length - 4)).with("escortId", f(f, f.length - 3));
        Object answer = store(user, 'S', json, q.fare, in.get("referenceID"));
        if (q.renewed != null) q.renewed.renewedBy = json.get("utsno").toString();
        return answer;
    }

    static String renewalProblem(State.Ticket ticket, State.User user) {
        if (ticket == null || !ticket.mobile.equals(user.mobile) || ticket.kind != 'S') return "No season ticket with this number is yours.";
        if (!"BOOKED".equals(ticket.status)) return "The season ticket was cancelled or transferred.";
        if (ticket.renewedBy != null) return "The season ticket is already renewed (" + ticket.renewedBy + ").";
        long validUpto = parse(ticket.field("validUpto"), "dd/MM/yyyy");
        if (validUpto + 31 * 86_400_000L < System.currentTimeMillis()) return "The season ticket expired more than 30 days ago.";
        return null;
    }

    /** M4#utsNumber#medium#zone#registrationID: the user's renewable season tickets (that one, when given). */
    Object renewableSeasons(Request request) {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        State.User user = (State.User) found;
        List<Reply.Json> list = new ArrayList<>();
        for (State.Ticket t : state.tickets(user.mobile)) {
            if ((!f(f, 4).isEmpty() && !t.utsno.equals(f(f, 4))) || renewalProblem(t, user) != null) continue;
            list.add(Reply.success().with("utsNumber", t.utsno).with("fromStation", t.field("source")).with("fromStation2", t.field("source2"))
                    .with("fromStation3", t.field("source3")).with("toStation", t.field("destination"))
                    .with("toStation2", t.field("destination2")).with("toStation3", t.field("destination3")).with("via", t.field("via"))
                    .with("classCode", t.field("classCode")).with("tktType", t.field("tktType")).with("trainType", t.field("trainType"))
                    .with("routeID", Long.parseLong(t.field("routeID").isEmpty() ? "0" : t.field("routeID")))
                    .with("clusterID", Integer.parseInt(t.field("clusterID"))).with("distance", t.json.get("distance"))
                    .with("name", t.field("name")).with("age", t.json.get("age")).with("sex", t.field("sex"))
                    .with("icardNo", t.field("icardNo")).with("icardTypeID", t.json.get("icardTypeID"))
                    .with("address1", t.field("address1")).with("address2", t.field("address2")).with("address3", t.field("address3"))
                    .with("pincode", t.field("pincode")).with("server", "1").with("validFrom", "")
                    .with("oldValidFrom", t.field("validFrom")).with("oldValidUpto", t.field("validUpto")));
        }
        if (list.isEmpty()) return List.of(failure("No season ticket to renew."));
        return list;
    }

    /** M4#mode#zone#registrationID#routeID#recordVersion#fromStation#utsNumber#clusterID; an issue (no utsNumber) has nothing to check. */
    Object checkRenewal(Request request) {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        String problem = f(f, 10).isEmpty() ? null : renewalProblem(state.tickets.get(f(f, 10)), (State.User) found);
        return problem == null ? Reply.success() : failure(problem);
    }

    // --- superfast surcharge

    /** Tickets that can take a superfast surcharge: the user's valid journey and season tickets on slower trains. */
    List<State.Ticket> surchargeable(State.User user) {
        List<State.Ticket> list = new ArrayList<>();
        for (State.Ticket t : state.tickets(user.mobile)) {
            if ((t.kind == 'J' || t.kind == 'S') && "BOOKED".equals(t.status) && !t.surcharged && isValid(t)
                    && Fares.superfastSurcharge(t.field("trainType"), 1) > 0) list.add(t);
        }
        return list;
    }

    /** M4#registrationID#zone */
    Object surchargeTickets(Request request) {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        List<Reply.Json> list = new ArrayList<>();
        for (State.Ticket t : surchargeable((State.User) found)) {
            list.add(Reply.success().with("sfAllowMode", "3").with("utsNumber", t.utsno).with("passenger", passengers(t))
                    .with("fare", t.fare).with("classCode", t.field("classCode")).with("trainType", t.field("trainType"))
                    .with("tktType", t.field("tktType")).with("source", t.field("source")).with("destination", t.field("destination"))
                    .with("via", t.field("via")).with("txnTime", format(t.bookedAt, "MMM dd, yyyy HH:mm:ss"))
                    .with("distance", t.json.get("distance")).with("bookingMode", t.json.get("bookingMode")).with("jrnyDate", t.field("jrnyDate")));
        }
        if (list.isEmpty()) return List.of(failure("No ticket is eligible for a superfast surcharge."));
        return list;
    }

    /** M4#bookingMode#payType#class#jrnyDate#passengers#utsno#validityType#src#dst# #registrationID#zone#rwFlag */
    Object surchargeFare(Request request) {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        State.User user = (State.User) found;
        State.Ticket t = state.tickets.get(f(f, 9));
        if (t == null || !surchargeable(user).contains(t)) return failure("The ticket is not eligible for a superfast surcharge.");
        int fare = Fares.superfastSurcharge(t.field("trainType"), passengers(t));
        long now = System.currentTimeMillis();
        return Reply.success().with("fare", fare).with("currentBalance", user.balance).with("gpsDistanceThreshold", 0)
                .with("ticketBookStatus", 0).with("validFrom", format(now, "dd/MM/yyyy HH:mm:ss")).with("validUpto", surchargeEnd(t))
                .with("confirmMsg", "Superfast surcharge for ticket " + t.utsno + ": Rs " + fare)
                .with("userMsg", "The surcharge is valid with ticket " + t.utsno + ".")
                .with("chargeableAmount", String.valueOf(fare)).with("bonusCreditAmount", "0").with("bonusDebitAmount", "0").with("tktTypeID", "4");
    }

    private String surchargeEnd(State.Ticket t) {
        String end = t.field("validUpto");
        return t.kind == 'S' ? end + " 23:59:59" : end;
    }

    Object bookSurcharge(Named in) throws Exception {
        Object found = loggedIn(in.fields);
        if (!(found instanceof State.User)) return found;
        State.User user = (State.User) found;
        State.Ticket t = state.tickets.get(in.get("utsNumber"));
        if (t == null || !surchargeable(user).contains(t)) return failure("The ticket is not eligible for a superfast surcharge.");
        int bookingMode = in.num("bookingMode", 0);
        if (bookingMode < 1 || bookingMode > 4) return failure("Invalid booking mode.");
        int fare = Fares.superfastSurcharge(t.field("trainType"), passengers(t));
        String utsno = newTicketNumber('F');
        Object paid = pay(user, in.get("fare"), fare, in.get("paymentCode"), in.get("referenceID"), utsno);
        if (paid != null) return paid;
        String validityType = t.kind == 'S' ? t.field("tktType") : "D";
        Reply.Json json = ticketJson(utsno, user, data.station(t.field("source")), data.station(t.field("destination")),
                t.field("classCode"), "S", t.kind == 'S' ? "S" + validityType : "S", bookingMode, in.get("paymentCode"), fare)
                .with("adult", t.json.get("adult")).with("child", t.json.get("child")).with("via", t.field("via"))
                .with("jrnyDate", t.field("jrnyDate")).with("validFrom", now("dd/MM/yyyy HH:mm:ss")).with("validUpto", surchargeEnd(t))
                .with("printValidityTime", surchargeEnd(t)).with("linkedUTSNo", t.utsno).with("validityType", validityType)
                .with("showTktValidity", surchargeEnd(t)).with("jrnyCommen", "Valid with ticket " + t.utsno + ".")
                .with("jrnyCommString", "Valid with ticket " + t.utsno + ".");
        Object answer = store(user, 'F', json, fare, in.get("referenceID"));
        t.surcharged = true;
        return answer;
    }

    // --- sync, history, recent transactions

    /** mobile#IMEI0#appCode#sessionID#osType#IMEI1#registrationID#zone#0#0 */
    Object syncTickets(Request request) throws Exception {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        List<Reply.Json> list = new ArrayList<>();
        for (State.Ticket t : state.tickets(((State.User) found).mobile)) {
            if (!isValid(t) || "1".equals(t.field("bookingMode"))) continue;
            if ("BOOKED".equals(t.status)) {
                list.add(ticketReply(t));
            } else {
                Reply.Json deleted = new Reply.Json().withAll(t.json).with("tktDeleteFlag", 1);
                list.add(Reply.success().with("encrypted", blob(t.utsno, t.mobile, deleted)));
            }
        }
        return list;
    }

    /** M4#registrationID#zone#from#to: the user's bookings between the dates (history blobs). */
    Object history(Request request, String datePattern) throws Exception {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        long from = parse(f(f, 6), datePattern), to = parse(f(f, 7), datePattern);
        if (from < 0 || to < 0 || from > to) return List.of(failure("Invalid dates."));
        List<Reply.Json> list = new ArrayList<>();
        for (State.Ticket t : state.tickets(((State.User) found).mobile)) {
            if (t.bookedAt >= from && t.bookedAt < to + 86_400_000L) list.add(historyEntry(t));
        }
        if (list.isEmpty()) return List.of(failure("No booking history found."));
        return list;
    }

    /** M4#registrationID#zone#ticketType: the user's last 10 bookings of the type. */
    Object recentTransactions(Request request) throws Exception {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        List<State.Ticket> tickets = state.tickets(((State.User) found).mobile);
        List<Reply.Json> list = new ArrayList<>();
        for (int i = tickets.size() - 1; i >= 0 && list.size() < 10; i--) {
            if (tickets.get(i).field("tktType").equals(f(f, 6))) list.add(historyEntry(tickets.get(i)));
        }
        if (list.isEmpty()) return List.of(failure("No recent transaction found."));
        return list;
    }

    private Reply.Json historyEntry(State.Ticket t) throws Exception {
        boolean sf = surchargeable(state.user(t.mobile)).contains(t);
        Reply.Json json = new Reply.Json().with("utsno", t.utsno).with("cashReceived", String.valueOf((int) t.fare))
                .with("source", t.field("source")).with("destination", t.field("destination")).with("via", t.field("via"))
                .with("adult", t.field("adult")).with("child", t.field("child")).with("classCode", t.field("classCode"))
                .with("tktType", t.field("tktType")).with("trainType", t.field("trainType")).with("serviceTax", t.field("serviceTax"))
                .with("bookingID", t.field("bookingID")).with("txnTime", format(t.bookedAt, "MMM dd, yyyy HH:mm:ss"))
                .with("routeID", t.field("routeID")).with("srcCode", t.field("source")).with("desCode", t.field("destination"))
                .with("bookingType", "1".equals(t.field("bookingMode")) ? "0" : "1").with("orderBy", String.valueOf(t.bookedAt))
                .with("concessionCode", t.field("concessionCode")).with("IRCode", "").with("jrnyDate", t.field("jrnyDate"))
                .with("covidCertNo", "0").with("covidCertName", "").with("covidCertMob", "").with("passID", "")
                .with("allowSfFlag", sf ? "1" : "0").with("sfAllowMode", sf ? "3" : "0").with("status", t.status);
        return Reply.success().with("encrypted", blob(t.utsno, t.mobile, json));
    }

    // --- cancellation

    /** Cancellable: the user's booked paper journey tickets whose validity has not ended. */
    List<State.Ticket> cancellable(State.User user) {
        List<State.Ticket> list = new ArrayList<>();
        for (State.Ticket t : state.tickets(user.mobile)) {
            if (t.kind == 'J' && "BOOKED".equals(t.status) && "1".equals(t.field("bookingMode")) && !t.surcharged && isValid(t)) list.add(t);
        }
        return list;
    }

    /** M4#registrationID#zone */
    Object cancelList(Request request) {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        List<Reply.Json> list = new ArrayList<>();
        for (State.Ticket t : cancellable((State.User) found)) {
            list.add(Reply.success().with("routeID", Long.parseLong(t.field("routeID").isEmpty() ? "0" : t.field("routeID")))
                    .with("source", t.field("source")).with("destination", t.field("destination")).with("via", t.field("via"))
                    .with("adult", t.json.get("adult")).with("child", t.json.get("child")).with("classCode", t.field("classCode"))
                    .with("tktType", t.field("tktType")).with("trainType", t.field("trainType")).with("fare", t.fare)
                    .with("utsNumber", t.utsno).with("txnTime", format(t.bookedAt, "dd/MM/yyyy HH:mm:ss"))
                    .with("paymentCode", t.field("paymentCode")).with("bookingMode", t.json.get("bookingMode"))
                    .with("jrnyDate", t.field("jrnyDate")).with("icardFlag", t.json.getOrDefault("icardFlag", 0))
                    .with("concessionFormNo", t.field("concessionFormNo")).with("concessionCode", t.field("concessionCode")));
        }
        if (list.isEmpty()) return List.of(failure("No ticket can be cancelled."));
        return list;
    }

    /** M4#utsno#paymentCode#registrationID#zone#icardFlag#...: refund the fare less clerkage. */
    Object cancel(Request request) {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        State.User user = (State.User) found;
        State.Ticket t = state.tickets.get(f(f, 4));
        if (t == null || !cancellable(user).contains(t)) return failure("The ticket cannot be cancelled.");
        t.status = "CANCELLED";
        double refund = Fares.refund(t.fare, passengers(t));
        boolean wallet = "RWALLET".equals(t.field("paymentCode"));
        if (wallet) state.walletCredit(user, refund, "REFUND", t.utsno);
        double[] gst = Fares.gst(refund, t.field("classCode"));
        String to = wallet ? "your R-Wallet" : "your bank account";
        return Reply.success().with("utsnumber", t.utsno)
                .with("cancelMessage", "Ticket " + t.utsno + " is cancelled. Refund of Rs. " + String.format("%.2f", refund) + " goes to " + to + ".")
                .with("refundAfterBonusDeduction", refund).with("refundAmount", refund).with("bonusDebitAmount", 0.0)
                .with("gstSac", gst[0] > 0 ? "SAC: 996411" : "").with("irGstIN", gst[0] > 0 ? "IR GSTIN: 27LOCAL0000R1Z0" : "")
                .with("gstBreakUp1", gst[0] > 0 ? "CGST 2.5% refunded: " + String.format("%.2f", gst[0]) : "")
                .with("gstBreakUp2", gst[0] > 0 ? "SGST 2.5% refunded: " + String.format("%.2f", gst[1]) : "")
                .with("gstBreakUp3", "").with("gstBreakUp4", "").with("psgnGstIn", t.field("psgnGstIn")).with("serviceTax", "");
    }

    // --- transfer

    /** JSON {mobileNo, imei, appCode, sessionID, utsNumber, registrationID, zone, otp} after the OTP of type 5. */
    Object transfer(Request request) {
        JsonObject in = request.json();
        String mobile = AccountHandlers.text(in, "mobileNo");
        Object found = loggedIn(new String[]{mobile, AccountHandlers.text(in, "imei"), AccountHandlers.text(in, "appCode"), AccountHandlers.text(in, "sessionID")});
        if (!(found instanceof State.User)) return found;
        State.User user = (State.User) found;
        if (!state.checkOtp(mobile, AccountHandlers.TRANSFER, AccountHandlers.text(in, "otp"))) return failure("Invalid or expired OTP.");
        if (!user.onboarded) return failure("Please register on the other app before transferring a ticket.");
        State.Ticket t = state.tickets.get(AccountHandlers.text(in, "utsNumber"));
        if (t == null || !t.mobile.equals(mobile) || t.kind != 'S' || !"BOOKED".equals(t.status) || !isValid(t)) {
            return failure("Only your valid season ticket can be transferred.");
        }
        t.status = "TRANSFERRED";
        return Reply.success();
    }

    // --- shared parts

    /** Whether the ticket's validity has not ended. */
    static boolean isValid(State.Ticket t) {
        long end = parse(t.field("validUpto"), "dd/MM/yyyy HH:mm:ss");
        if (end < 0) end = parse(t.field("validUpto"), "dd/MM/yyyy") + 86_400_000L - 1;
        return end >= System.currentTimeMillis();
    }

    static int passengers(State.Ticket t) {
        return Integer.parseInt(t.field("adult").isEmpty() ? "1" : t.field("adult")) + Integer.parseInt(t.field("child").isEmpty() ? "0" : t.field("child"));
    }

    /** The daily paper-ticket counts and limits the fare and login answers carry. */
    static Map<String, Object> paperLimits(State state, State.User user) {
        int journey = 0, platform = 0;
        long today = parse(now("dd/MM/yyyy"), "dd/MM/yyyy");
        for (State.Ticket t : state.tickets(user.mobile)) {
            if (t.bookedAt < today || !"1".equals(t.field("bookingMode"))) continue;
            if (t.kind == 'J') journey++;
            if (t.kind == 'P') platform++;
        }
        Map<String, Object> limits = new LinkedHashMap<>();
        limits.put("totalJrnyBooked", journey);
        limits.put("totalPfBooked", platform);
        limits.put("maxPaperJrnyAllowed", MAX_PAPER_JOURNEY);
        limits.put("maxPaperPfAllowed", MAX_PAPER_PLATFORM);
        limits.put("maxPaperTktAllowed", MAX_PAPER_TICKETS);
        return limits;
    }

    private Object paperLimit(State.User user, int bookingMode, char kind) {
        if (bookingMode != 1) return null;
        Map<String, Object> limits = paperLimits(state, user);
        int journey = (Integer) limits.get("totalJrnyBooked"), platform = (Integer) limits.get("totalPfBooked");
        if ((kind == 'J' && journey >= MAX_PAPER_JOURNEY) || (kind == 'P' && platform >= MAX_PAPER_PLATFORM) || journey + platform >= MAX_PAPER_TICKETS) {
            return failure("You have reached today's limit of paper tickets.");
        }
        return null;
    }

    /** Whether the user booked the same journey in the last 10 minutes. */
    static boolean sameTicketRecently(State state, State.User user, EnquiryHandlers.JourneyQuote q) {
        for (State.Ticket t : state.tickets(user.mobile)) {
            if (t.kind == 'J' && System.currentTimeMillis() - t.bookedAt < SAME_TICKET_MS && t.field("source").equals(q.from.code)
                    && t.field("destination").equals(q.to.code) && t.field("classCode").equals(q.classCode)) return true;
        }
        return false;
    }

    /**
     * Takes the fare: the fare sent must be the rule's; RWALLET debits the wallet, any other
     * payment code needs the gateway payment referenceID, paid, of the fare and not used yet.
     * Returns null when paid, else the failure answer.
     */
    private Object pay(State.User user, String fareSent, int fare, String paymentCode, String referenceID, String utsno) {
        double sent;
        try {
            sent = Double.parseDouble(fareSent);
        } catch (NumberFormatException e) {
            sent = -1;
        }
        if (Math.abs(sent - fare) > 0.001) return failure("The fare has changed to Rs " + fare + ". Please check the fare again.");
        if (fare == 0) return null;
        if ("RWALLET".equals(paymentCode)) {
            if (!state.walletDebit(user, fare, "BOOKING", utsno)) {
                return failure("Insufficient balance in your R-Wallet (Rs " + String.format("%.2f", user.balance) + ").");
            }
            return null;
        }
        State.Payment payment = state.payments.get(referenceID);
        if (payment == null || !payment.mobile.equals(user.mobile) || !payment.paid || payment.utsno != null || Math.abs(payment.amount - fare) > 0.001) {
            return failure("Payment of Rs " + fare + " has not been received.");
        }
        return null;
    }

    /** Stores the ticket, ties the payment to it and answers its blob. */
    private Object store(State.User user, char kind, Reply.Json json, int fare, String referenceID) throws Exception {
        String utsno = json.get("utsno").toString();
        State.Ticket ticket = new State.Ticket(utsno, user.mobile, kind, json, fare, System.currentTimeMillis());
        state.tickets.put(utsno, ticket);
        State.Payment payment = state.payments.get(referenceID);
        if (!"RWALLET".equals(json.get("paymentCode")) && payment != null) payment.utsno = utsno;
        return ticketReply(ticket);
    }

    /** The ticket JSON (protocol.md 2.16, and the superfast model's names) with the common fields. */
    Reply.Json ticketJson(String utsno, State.User user, Data.Station from, Data.Station to, String classCode, String trainType,
                          String tktType, int bookingMode, String paymentCode, int fare) {
        long now = System.currentTimeMillis();
        double[] gst = Fares.gst(fare, classCode);
        boolean taxed = gst[0] > 0;
        Calendar calendar = calendar();
        String colour = TICKET_COLOURS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        int km = data.distance(from, to);
        Reply.Json json = new Reply.Json().with("utsno", utsno).with("cashReceived", fare).with("source", from.code)
                .with("destination", to.code).with("via", "").with("adult", 1).with("child", 0).with("classCode", classCode)
                .with("tktType", tktType).with("trainType", trainType).with("serviceTax", "").with("serviceTaxOld", "")
                .with("txnTime", format(now, "dd/MM/yyyy HH:mm:ss")).with("icardNo", "").with("routeFlag", 0)
                .with("QRShowFlag", 0).with("qrshowFlag", 0).with("tktColor", colour)
                .with("suburbanFlag", from.isSuburban() && to.isSuburban() ? 1 : 0).with("jrnyCommen", "").with("jrnyCommString", "")
                .with("retJrnyValdty", "").with("returnJrnyValdty", "").with("secretNo", String.format("%04d", State.randomInt(10000)))
                .with("distance", from == to ? 0 : km).with("userMessage", "Happy journey.").with("bookingID", "B" + state.next())
                .with("QRCode", "").with("QRVersion", "").with("qrkey", "").with("bookingMode", bookingMode).with("paymentCode", paymentCode)
                .with("activationStatus", bookingMode == 3 ? 0 : 1)
                .with("IRGstIN", taxed ? "IR GSTIN: 27LOCAL0000R1Z0" : "").with("irgstIN", taxed ? "IR GSTIN: 27LOCAL0000R1Z0" : "")
                .with("psgnGstIn", "").with("GstSac", taxed ? "SAC: 996411" : "").with("gstSac", taxed ? "SAC: 996411" : "")
                .with("GstBreak1", taxed ? "CGST 2.5%: " + String.format("%.2f", gst[0]) : "")
                .with("gstBreak1", taxed ? "CGST 2.5%: " + String.format("%.2f", gst[0]) : "")
                .with("GstBreak2", taxed ? "SGST 2.5%: " + String.format("%.2f", gst[1]) : "")
                .with("gstBreak2", taxed ? "SGST 2.5%: " + String.format("%.2f", gst[1]) : "")
                .with("GstStateCode", "").with("gstStateCode", "").with("GstPsgnNameFlag", 0).with("gstPsgnNameFlag", 0)
                .with("GstDestStnCode", "").with("gstDestStnCode", "").with("ocrAvailabilty", 0).with("acemuValidtyString", "")
                .with("printValidityTime", "").with("IMEI", user.imei).with("imei", user.imei).with("validFrom", format(now, "dd/MM/yyyy"))
                .with("validUpto", "").with("jrnyDate", format(now, "dd/MM/yyyy")).with("covidCertNo", "").with("linkedUTSNo", "")
                .with("allowSfFlag", 0).with("concessionCode", "").with("concessionFormNo", "").with("escortCount", 0)
                .with("ircode", "").with("showTktValidity", "").with("validityType", "").with("bonusCreditAmount", 0.0)
                .with("clusterID", "0").with("source2", "").with("source3", "").with("destination2", "").with("destination3", "")
                .with("routeID", String.valueOf(Data.routeId(from, to))).with("name", user.name).with("age", 0).with("escortId", "")
                .with("routeMessage", "");
        return json;
    }

    /** Age in years of a date of birth (dd/MM/yyyy or MM/dd/yyyy); 0 when unreadable. */
    static int age(String dob) {
        long born = parse(dob, "dd/MM/yyyy", "MM/dd/yyyy");
        if (born < 0) return 0;
        Calendar birth = calendar(), today = calendar();
        birth.setTimeInMillis(born);
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) age--;
        return Math.max(0, age);
    }
}
