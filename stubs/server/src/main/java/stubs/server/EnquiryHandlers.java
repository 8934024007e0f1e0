package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes, booking parameters, concessions and fares, from the data files and the fare rule
 * (Fares): journey and concession fares, platform and season fares, the QR booking limits, the
 * Divyangjan card check and the HRMS railway-pass validation (an outside service: a stand-in that
 * knows the passes the state holds).
 */
class EnquiryHandlers extends Area {
    static final Map<String, String> JOURNEY_TICKET_TYPES = new LinkedHashMap<>(Map.of("J", "JOURNEY"));
    static final Map<String, String> SEASON_TICKET_TYPES = new LinkedHashMap<>();
    static final int MAX_PASSENGERS = 4;
    /** Tickets may be booked for a later day only on routes of at least this many km. */
    static final int ADVANCE_BOOKING_KM = 200;
    /** QR booking: within this many metres of the station, moving at most this many m/s. */
    static final int QR_BOOK_DISTANCE_M = 1000;
    static final int QR_BOOK_SPEED_MPS = 3;
    static final String PAY_MODES = "RWALLET,PTM,MBQ";

    static {
        JOURNEY_TICKET_TYPES.put("R", "RETURN");
        SEASON_TICKET_TYPES.put("M", "MONTHLY");
        SEASON_TICKET_TYPES.put("Q", "QUARTERLY");
        SEASON_TICKET_TYPES.put("H", "HALF YEARLY");
        SEASON_TICKET_TYPES.put("Y", "YEARLY");
    }

    EnquiryHandlers(UtsServer server) {
        super(server);
    }

    @Override
    void register() {
        server.handle("enq_uts_route", this::routes);
        server.handle("pass_get_multi_route", this::multiRoute);
        server.handle("pass_get_multi_single_route", this::multiRoute);
        server.handle("enquiryParameters", this::parameters);
        server.handle("enq_gst_fare", this::journeyFare);
        server.handle("enquiryFareConcession", this::journeyFare);
        server.handle("ticketingValidateConcession", this::validateConcession);
        server.handle("seasonTicketingValidateConcession", this::validateConcession);
        server.handle("enq_validate_divyang_conc", this::divyangCard);
        server.handleRaw("hrms_pass_validation", this::passValidation);
        server.handle("pft_platform_fare", this::platformFare);
        server.handle("pass_single_route_fare", this::seasonFare);
        server.handle("pass_single_route_fare_conc", this::seasonFare);
        server.handle("pass_multi_route_fare", this::seasonFare);
        server.handle("pass_multi_route_fare_conc", this::seasonFare);
        server.handle("pass_get_season_type_flag", this::stationParameters);
    }

    /** M4#source#0#destination#zone#J|S: the route between the two stations. */
    Object routes(Request request) {
        String[] f = request.fields();
        Data.Station from = data.station(f(f, 4)), to = data.station(f(f, 6));
        if (from == null || to == null || from == to) return failure("No route is available between the stations.");
        Reply.Json route = route(from, to).with("clusterID", "0");
        return routesAnswer(from, to, List.of(route));
    }

    /** M4#src1#src2#src3#dst1#dst2#dst3# # #zone[...]: one route over the cluster of stations (cluster 0: one station a side, a single route). */
    Object multiRoute(Request request) {
        String[] f = request.fields();
        List<Data.Station> sources = stations(f, 4, 6), destinations = stations(f, 7, 9);
        if (sources == null || destinations == null || sources.isEmpty() || destinations.isEmpty()) return failure("Invalid stations.");
        Data.Station from = sources.get(0), to = destinations.get(0);
        int km = clusterDistance(sources, destinations);
        if (km == 0) return failure("No route is available between the stations.");
        Reply.Json route = route(from, to).with("distance", String.valueOf(km)).with("clusterID", String.valueOf(sources.size() + destinations.size() == 2 ? 0 : clusterId(sources, destinations)));
        return routesAnswer(from, to, List.of(route));
    }

    private Reply.Json route(Data.Station from, Data.Station to) {
        return new Reply.Json().with("via", "").with("distance", String.valueOf(data.distance(from, to)))
                .with("routeID", String.valueOf(Data.routeId(from, to))).with("gpsDistanceThreshold", "0")
                .with("combinationFlag", 0).with("suburbanFlag", from.isSuburban() && to.isSuburban() ? 1 : 0);
    }

    private Reply.Json routesAnswer(Data.Station from, Data.Station to, List<Reply.Json> routes) {
        return Reply.success().with("currentTime", now("yyyy-MM-dd HH:mm:ss")).with("advTktDistance", String.valueOf(ADVANCE_BOOKING_KM))
                .with("sourceStation", from.code).with("destinationStation", to.code).with("routes", routes);
    }

    /** Fields from..to as stations, blanks skipped; null when one is unknown. */
    List<Data.Station> stations(String[] f, int from, int to) {
        List<Data.Station> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            if (f(f, i).isEmpty()) continue;
            Data.Station station = data.station(f(f, i));
            if (station == null) return null;
            list.add(station);
        }
        return list;
    }

    /** The longest distance between a source and a destination of a cluster; 0 when they overlap. */
    int clusterDistance(List<Data.Station> sources, List<Data.Station> destinations) {
        int km = 0;
        for (Data.Station s : sources) {
            for (Data.Station d : destinations) {
                if (s == d) return 0;
                km = Math.max(km, data.distance(s, d));
            }
        }
        return km;
    }

    static int clusterId(List<Data.Station> sources, List<Data.Station> destinations) {
        int id = 0;
        for (Data.Station s : sources) id = id * 13 + s.index + 1;
        for (Data.Station d : destinations) id = id * 13 + d.index + 1;
        return 100_000 + Math.abs(id) % 900_000;
    }

    /** M4#src#zone#dst#routeId#-1#suburbanFlag#J|P|S#combinationFlag#bookingMode */
    Object parameters(Request request) {
        String[] f = request.fields();
        Data.Station from = data.station(f(f, 4)), to = data.station(f(f, 6));
        String kind = f(f, 10);
        if (from == null || (to == null && !kind.equals("P"))) return failure("Invalid station.");
        Map<String, String> ticketTypes = kind.equals("S") ? SEASON_TICKET_TYPES : kind.equals("P") ? Map.of("P", "PLATFORM") : JOURNEY_TICKET_TYPES;
        List<Reply.Json> allowed = new ArrayList<>();
        if (!kind.equals("P")) {
            for (Map.Entry<String, String> ticket : ticketTypes.entrySet()) {
                for (Map.Entry<String, String> train : data.trainTypes.entrySet()) {
                    for (String classCode : data.classes.keySet()) {
                        allowed.add(new Reply.Json().with("tktTypeCode", ticket.getKey()).with("tktTypeName", ticket.getValue())
                                .with("trainTypeCode", train.getKey()).with("trainTypeDesc", train.getValue()).with("classCode", classCode));
                    }
                }
            }
        }
        List<Reply.Json> defaults = new ArrayList<>();
        State.User user = state.user(f(f, 0));
        if (user != null && user.sessionID == n(f, 3, -1)) {
            defaults.add(new Reply.Json().with("defaultItem", "paymentCode").with("defaultValue", user.paymentCode));
        }
        // The passenger limits the app checks before asking for a fare (MAX_ALLOWED).
        for (String limit : List.of("MAX_PASS_II_TKT", "MAX_AD_II_TKT", "MAX_CH_II_TKT", "MAX_PASS_FC_TKT", "MAX_AD_FC_TKT", "MAX_CH_FC_TKT")) {
            defaults.add(new Reply.Json().with("defaultItem", limit).with("defaultValue", String.valueOf(MAX_PASSENGERS)));
        }
        boolean concessions = false;
        for (List<String> row : data.concessions) concessions |= row.get(1).equals(kind);
        // A travel pass (U-pass) applies to suburban journeys of a user it is issued to.
        boolean travelPass = false;
        for (State.TravelPass pass : state.travelPasses) travelPass |= pass.beneficiaryMobile.equals(f(f, 0));
        travelPass &= kind.equals("J") && to != null && from.isSuburban() && to.isSuburban();
        return Reply.success().with("availableTerminal", 3).with("allowPayModes", PAY_MODES).with("defaultTktValues", defaults)
                .with("allowedTypes", allowed).with("defaultTrainType", data.trainTypes.keySet().iterator().next())
                .with("upassFlag", travelPass ? 1 : 0).with("jrnyConcessionFlag", concessions ? 1 : 0);
    }

    /**
     * enq_gst_fare: M4#src#dst#via#routeId#class#trainType#tktType#date#adult#child#srMen#srWomen
     * #bookingMode#payType#gstName#gstin#registrationID#zone#uPassCert#rwFlag; enquiryFareConcession
     * has concessionCode#passNo#paymentValue[...] after zone.
     */
    Object journeyFare(Request request) throws Exception {
        String[] f = request.fields();
        boolean concession = request.key.equals("enquiryFareConcession");
        Object fare = JourneyQuote.of(this, new Named(FARE_ENQUIRY, f), concession ? f(f, 22) : null, concession ? f(f, 23) : null);
        if (!(fare instanceof JourneyQuote)) return fare;
        JourneyQuote quote = (JourneyQuote) fare;
        State.User user = state.user(f(f, 0));
        boolean loggedIn = user != null && user.sessionID == n(f, 3, -1);
        Reply.Json answer = Reply.success().with("fare", quote.fare).with("gpsDistanceThreshold", "0")
                .with("confirmMsg", "Fare for " + quote.passengers() + " passenger(s) from " + quote.from.name + " to " + quote.to.name + ": Rs " + quote.fare)
                .with("jrnyCommString", quote.commencement()).with("errorMessage", "").with("hrmsData", "")
                .with("chargeableAmount", String.valueOf(quote.fare)).with("bonusCreditAmount", "0").with("bonusDebitAmount", "0")
                .with("tktTypeID", "1");
        if (loggedIn) {
            answer.with("currentBalance", user.balance).with("ticketBookStatus", BookingHandlers.sameTicketRecently(state, user, quote) ? 1 : 0)
                    .withAll(BookingHandlers.paperLimits(state, user));
        } else {
            answer.with("ticketBookStatus", 0);
        }
        return answer;
    }

    static final String FARE_ENQUIRY = "mobile imei appCode sessionID source destination via routeID classCode trainType ticketType"
            + " journeyDate adult child seniorMen seniorWomen bookingMode payType gstName gstin registrationID zone";

    /** A journey's fare from the common fields of fare enquiries and bookings (protocol.md 2.4/2.5). */
    static class JourneyQuote {
        Data.Station from, to;
        int km, adults, children, seniors, concessionPercent, fare;
        String classCode, trainType, ticketType, concessionCode;
        long journeyDate;

        int passengers() {
            return adults + seniors + children;
        }

        String commencement() {
            return "Journey should commence on " + format(journeyDate, "dd/MM/yyyy") + ("R".equals(ticketType) ? "; the return journey by the next day." : ".");
        }

        /**
         * From the source, destination, class, train type, ticket type, journey date (MM-dd-yyyy),
         * adults, children, senior men and women of the inputs, and the concession code and pass
         * number when there is one. Returns the quote or the failure answer.
         */
        static Object of(Area area, Named in, String concessionCode, String passNumber) {
            JourneyQuote q = new JourneyQuote();
            q.from = area.data.station(in.get("source"));
            q.to = area.data.station(in.get("destination"));
            q.classCode = in.get("classCode");
            q.trainType = in.get("trainType");
            q.ticketType = in.get("ticketType");
            if (q.from == null || q.to == null || q.from == q.to) return failure("No route is available between the stations.");
            if (!area.data.classes.containsKey(q.classCode) || !area.data.trainTypes.containsKey(q.trainType)
                    || !JOURNEY_TICKET_TYPES.containsKey(q.ticketType)) return failure("Invalid class, train type or ticket type.");
            q.km = area.data.distance(q.from, q.to);
            q.journeyDate = parse(in.get("journeyDate"), "MM-dd-yyyy", "MM/dd/yyyy");
            long today = parse(now("MM-dd-yyyy"), "MM-dd-yyyy");
            if (q.journeyDate < today || (q.journeyDate > today && q.km < ADVANCE_BOOKING_KM) || q.journeyDate > today + 3 * 86_400_000L) {
                return failure("Tickets for this route can be booked only for today.");
            }
            q.adults = in.num("adult", -1);
            q.children = in.num("child", -1);
            q.seniors = Math.max(0, in.num("seniorMen", 0)) + Math.max(0, in.num("seniorWomen", 0));
            if (q.adults < 0 || q.children < 0 || q.passengers() < 1 || q.passengers() > MAX_PASSENGERS) return failure("Invalid number of passengers.");
            int adultFare = Fares.adult(q.km, q.classCode, q.trainType);
            int concessionAdults = 0;
            if (concessionCode != null && !concessionCode.isEmpty()) {
                if (area.data.concession(concessionCode, "J") == null) return failure("Invalid concession.");
                Integer charged = null;
                if (concessionCode.startsWith("EP")) {
                    State.RailwayPass pass = area.state.railwayPasses.get(passNumber == null ? "" : passNumber.trim());
                    if (pass == null || !area.state.passValidations.containsValue(pass)) return failure("Please validate the railway pass first.");
                    charged = pass.fareChargedPercentage;
                }
                q.concessionCode = concessionCode;
                q.concessionPercent = Fares.concessionPercent(concessionCode, charged);
                // SRCTZN / SRCTZW name their senior men / women; the other codes cover all adults
                concessionAdults = q.seniors > 0 ? q.seniors : q.adults;
            }
            int fullAdults = q.adults + q.seniors - concessionAdults;
            int oneWay = fullAdults * adultFare + q.children * Fares.child(adultFare)
                    + (int) Math.ceil(concessionAdults * adultFare * (100 - q.concessionPercent) / 100.0 - 1e-9);
            q.fare = "R".equals(q.ticketType) ? 2 * oneWay : oneWay;
            return q;
        }
    }

    /** M4#concessionCode#class#ticketType#date#zone: the concession's terms. */
    Object validateConcession(Request request) {
        String[] f = request.fields();
        String code = f(f, 4), ticketType = f(f, 6);
        List<String> row = data.concession(code, ticketType);
        if (row == null && JOURNEY_TICKET_TYPES.containsKey(ticketType)) row = data.concession(code, "J");
        if (row == null && SEASON_TICKET_TYPES.containsKey(ticketType)) row = data.concession(code, "S");
        if (row == null) return failure("Concession " + code + " is not available for this ticket.");
        boolean pass = code.startsWith("EP");
        return Reply.success().with("icardFlag", pass ? 3 : 1).with("minDistance", 0).with("escortMandatory", "N")
                .with("minAge", code.equals("SRCTZW") ? 58 : code.startsWith("SRCTZ") ? 60 : 0).with("maxAge", 120)
                .with("childAllowed", pass ? "Y" : "N").with("maxPassenger", MAX_PASSENGERS).with("jrnyAllowed", 1)
                .with("formNo", "N").with("debitable", "Y").with("minPassenger", 1).with("maxReturnDays", 1)
                .with("reservationFlag", 0).with("returnMandatory", 0).with("ordTrain", "Y").with("concessionDesc", row.get(2));
    }

    /** M4#cardNo#zone#divyangType: the card must be one the state knows. */
    Object divyangCard(Request request) {
        String[] f = request.fields();
        String type = state.divyangCards.get(f(f, 4));
        if (type == null || !type.equals(f(f, 6))) return failure("The Divyangjan card could not be verified.");
        return Reply.success().with("icardNo", f(f, 4));
    }

    /**
     * The HRMS stand-in: JSON {passengerUniquePassNumber, otp, berthClass, trainType, routeKms,
     * totalNumberOfAdultPassengers, totalNumberOfChildPassengers, ...}, Authorization
     * hrms_authorization. The pass's holder must give the OTP the pass was issued with.
     */
    Object passValidation(Request request) {
        if (!server.settings().get("hrms_authorization").equals(request.authorization)) return Reply.status(401);
        JsonObject in = JsonParser.parseString(request.inputs).getAsJsonObject();
        State.RailwayPass pass = state.railwayPasses.get(AccountHandlers.text(in, "passengerUniquePassNumber"));
        Reply.Json answer = new Reply.Json();
        if (pass == null || !pass.otp.equals(AccountHandlers.text(in, "otp"))) {
            return answer.with("flag", "N").with("message", "Invalid pass number or OTP.");
        }
        int km, passengers;
        try {
            km = (int) Math.ceil(Double.parseDouble(AccountHandlers.text(in, "routeKms")));
            passengers = Integer.parseInt(AccountHandlers.text(in, "totalNumberOfAdultPassengers"));
        } catch (NumberFormatException e) {
            return answer.with("flag", "N").with("message", "Invalid journey details.");
        }
        String classCode = AccountHandlers.text(in, "berthClass"), trainType = AccountHandlers.text(in, "trainType");
        int adultFare = data.classes.containsKey(classCode) && data.trainTypes.containsKey(trainType) ? Fares.adult(Math.max(1, km), classCode, trainType) : 0;
        String transactionId = "HR" + state.next();
        state.passValidations.put(transactionId, pass);
        return answer.with("flag", "Y").with("passType", pass.passType).with("message", "Pass validated.")
                .with("paymentValue", Math.ceil(passengers * adultFare * pass.fareChargedPercentage / 100.0))
                .with("fareChargedPercentage", pass.fareChargedPercentage).with("transactionId", transactionId)
                .with("otp", pass.otp).with("berth_class_I", classCode).with("berth_class_II", classCode)
                .with("employeeName", pass.employeeName).with("personalMobileNumber", pass.mobile);
    }

    /** M4#station#bookingMode#payType#registrationID#zone#beneficiary#rwFlag */
    Object platformFare(Request request) {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        State.User user = (State.User) found;
        if (data.station(f(f, 4)) == null) return failure("Invalid station.");
        return Reply.success().with("platformFare", Fares.platform(1)).with("currentBalance", user.balance)
                .with("ticketBookStatus", 0).with("chargeableAmount", String.valueOf(Fares.platform(1)))
                .with("bonusCreditAmount", "0").with("bonusDebitAmount", "0").with("tktTypeID", "2")
                .withAll(BookingHandlers.paperLimits(state, user));
    }

    /**
     * M4#src1#src2#src3#dst1#dst2#dst3#via#routeID#clusterID#class#trainType#period#validFrom#dob
     * #medium#payType#registrationID#zone#rwFlag#oldUtsNumber[#concessionCode#icardNo#escortId]
     */
    Object seasonFare(Request request) throws Exception {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        Object quote = SeasonQuote.of(this, (State.User) found, stations(f, 4, 6), stations(f, 7, 9), f(f, 13), f(f, 14), f(f, 15),
                f(f, 16), f(f, 23), request.key.endsWith("_conc") ? f(f, 24) : null);
        if (!(quote instanceof SeasonQuote)) return quote;
        SeasonQuote q = (SeasonQuote) quote;
        return Reply.success().with("fare", q.fare).with("currentBalance", ((State.User) found).balance)
                .with("validFrom", format(q.validFrom, "dd/MM/yyyy")).with("validUpto", format(q.validUpto, "dd/MM/yyyy"))
                .with("routeMessage", "").with("chargeableAmount", String.valueOf(q.fare)).with("bonusCreditAmount", "0")
                .with("bonusDebitAmount", "0").with("tktTypeID", "3");
    }

    /** A season ticket's fare and validity. */
    static class SeasonQuote {
        List<Data.Station> sources, destinations;
        int km, fare;
        long validFrom, validUpto;
        String classCode, trainType, period;
        State.Ticket renewed;

        static Object of(EnquiryHandlers area, State.User user, List<Data.Station> sources, List<Data.Station> destinations,
                         String classCode, String trainType, String period, String validFrom, String oldUtsNumber, String concessionCode) {
            SeasonQuote q = new SeasonQuote();
            if (sources == null || destinations == null || sources.isEmpty() || destinations.isEmpty()) return failure("Invalid stations.");
            q.sources = sources;
            q.destinations = destinations;
            q.km = area.clusterDistance(sources, destinations);
            if (q.km == 0) return failure("No route is available between the stations.");
            if (!area.data.classes.containsKey(classCode) || !area.data.trainTypes.containsKey(trainType) || !SEASON_TICKET_TYPES.containsKey(period)) {
                return failure("Invalid class, train type or period.");
            }
            q.classCode = classCode;
            q.trainType = trainType;
            q.period = period;
            if (concessionCode != null && area.data.concession(concessionCode, "S") == null) return failure("Concession " + concessionCode + " is not available for season tickets.");
            long today = parse(now("dd/MM/yyyy"), "dd/MM/yyyy");
            q.validFrom = today;
            if (!oldUtsNumber.isEmpty()) {
                q.renewed = area.state.tickets.get(oldUtsNumber);
                String problem = BookingHandlers.renewalProblem(q.renewed, user);
                if (problem != null) return failure(problem);
                q.validFrom = Math.max(today, parse(q.renewed.field("validUpto"), "dd/MM/yyyy") + 86_400_000L);
            }
            if (!validFrom.isEmpty()) {
                long chosen = parse(validFrom, "dd/MM/yyyy", "MM/dd/yyyy", "MM-dd-yyyy");
                if (chosen < today || chosen < q.validFrom || chosen > q.validFrom + 10 * 86_400_000L) return failure("The season ticket may start from today up to 10 days ahead.");
                q.validFrom = chosen;
            }
            java.util.Calendar end = calendar();
            end.setTimeInMillis(q.validFrom);
            end.add(java.util.Calendar.MONTH, Fares.SEASON_MONTHS.get(period));
            end.add(java.util.Calendar.DAY_OF_MONTH, -1);
            q.validUpto = end.getTimeInMillis();
            q.fare = Fares.season(q.km, classCode, trainType, period, Fares.concessionPercent(concessionCode, null));
            return q;
        }
    }

    /** M4#station#paramNames(,)#zone: one value a name (MTKT_SEASON_TKT, QR_BOOK_DIST, QR_BOOK_SPEED). */
    Object stationParameters(Request request) {
        String[] f = request.fields();
        Data.Station station = data.station(f(f, 4));
        List<Object> values = new ArrayList<>();
        for (String name : f(f, 5).split(",")) {
            switch (name.trim()) {
                // the season route formats a station offers: 1 single route, 3 single and multi route (suburban)
                case "MTKT_SEASON_TKT": values.add(station == null ? 0 : station.isSuburban() ? 3 : 1); break;
                case "QR_BOOK_DIST": values.add(String.valueOf(QR_BOOK_DISTANCE_M)); break;
                case "QR_BOOK_SPEED": values.add(String.valueOf(QR_BOOK_SPEED_MPS)); break;
                default: return failure("Unknown parameter " + name.trim() + ".");
            }
        }
        return Reply.success().with("seasonTypeFlag", values);
    }
}
