package stubs.server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Users: OTPs, registration, login (password or OTP), change of handset, forgotten and changed
 * passwords, profile (city, journey defaults, ID card, date of birth and gender, frequent routes,
 * handset OS), the health check, push ids, ratings and the app's error log.
 * OTP purposes are the app's OTP types: 1 registration, 2 change handset, 3 login, 4 travel pass
 * beneficiary, 5 ticket transfer, 6 forgotten password.
 */
class AccountHandlers extends Area {
    static final String REGISTRATION = "1", CHANGE_HANDSET = "2", LOGIN = "3", TRAVEL_PASS = "4", TRANSFER = "5", FORGOT = "6";
    /** The lowest app version the server serves (tkt_login answers 30035 below it). */
    static final String MIN_APP_VERSION = "1.0";
    static final int MAX_FAILED_LOGINS = 3;
    static final int LOCK_MINUTES = 30;
    static final long RATING_INTERVAL_MS = 90L * 86_400_000L;
    /** ID card types the server accepts: id, name. */
    static final String[][] ID_CARD_TYPES = {{"1", "AADHAAR CARD"}, {"2", "PAN CARD"}, {"3", "VOTER ID CARD"},
            {"4", "DRIVING LICENCE"}, {"5", "PASSPORT"}, {"6", "STUDENT ID CARD"}};

    AccountHandlers(UtsServer server) {
        super(server);
    }

    @Override
    void register() {
        server.handle("enq_gen_otp", this::generateOtp);
        server.handle("send_again_otp", this::sendAgainOtp);
        server.handle("enq_validate_otp", this::validateOtp);
        server.handle("tkt_reg_with_id", this::registerUser);
        server.handle("tkt_change_handset_login", this::changeHandset);
        server.handle("tkt_login", this::login);
        server.handle("tkt_uts_info", this::loginFromHostApp);
        server.handle("pfl_forgot_pwd", this::forgotPassword);
        server.handle("not_insert_id", this::pushId);
        server.handle("checkIfOnBoarded", this::onBoarded);
        server.handle("pfl_change_handset_os", this::changeHandsetOs);
        server.handle("pfl_change_pwd", this::changePassword);
        server.handle("pfl_change_city", this::changeCity);
        server.handle("tkt_city_param", this::cityParameters);
        server.handle("pfl_change_jrny_atr", this::journeyDefaults);
        server.handle("pfl_upd_jrny_atr", this::updateJourneyDefaults);
        server.handle("tkt_id", this::idCardTypes);
        server.handle("tkt_id_types", this::idCardTypes);
        server.handle("pfl_upd_id", this::updateIdCard);
        server.handle("tkt_insert_gender", this::dobAndGender);
        server.handle("pfl_add_route", this::addRoute);
        server.handle("pfl_del_route", this::deleteRoute);
        server.handle("pfl_last_hc", this::lastHealthCheck);
        server.handle("fetch_rating_need", this::ratingNeeded);
        server.handle("update_rating", this::rate);
        server.handle("ticketingLogError", this::logError);
    }

    /** mobile#IMEI#otpType#osType */
    Object generateOtp(Request request) {
        String[] f = request.fields();
        String mobile = f(f, 0), purpose = f(f, 2);
        if (!mobile.matches("[0-9]{10}")) return failure("Please enter a valid mobile number.");
        State.User user = state.user(mobile);
        switch (purpose) {
            case REGISTRATION:
                if (user != null) return failure("Mobile number " + mobile + " is already registered. Please login.");
                break;
            case CHANGE_HANDSET: case LOGIN: case FORGOT: case TRANSFER:
                if (user == null) return Reply.std(30052, "Mobile number " + mobile + " is not registered. Please register.");
                break;
            case TRAVEL_PASS:
                break;
            default:
                return failure("Invalid OTP request.");
        }
        state.sendOtp(mobile, purpose);
        return Reply.success();
    }

    /** mobile#IMEI#osType: a new OTP for what the mobile's last OTP was sent for. */
    Object sendAgainOtp(Request request) {
        String mobile = f(request.fields(), 0);
        String purpose = state.lastOtpPurpose(mobile);
        if (purpose == null) return failure("No OTP was requested for " + mobile + ".");
        state.sendOtp(mobile, purpose);
        return Reply.success();
    }

    /** mobile#IMEI#otp#otpType#nonce, or mobile#IMEI#otp for a forgotten password. */
    Object validateOtp(Request request) {
        String[] f = request.fields();
        String mobile = f(f, 0), otp = f(f, 2), purpose = f.length > 3 ? f(f, 3) : FORGOT;
        if (!state.checkOtp(mobile, purpose, otp)) return failure("Invalid or expired OTP.");
        state.setValidated(mobile, purpose);
        LocalDateTime now = LocalDateTime.now(ZONE.toZoneId());
        return Reply.success().with("clientString", f(f, 4)).with("serverString", State.randomText(16))
                .with("validationTime", new Reply.Json()
                        .with("date", new Reply.Json().with("year", now.getYear()).with("month", now.getMonthValue()).with("day", now.getDayOfMonth()))
                        .with("time", new Reply.Json().with("hour", now.getHour()).with("minute", now.getMinute())
                                .with("second", now.getSecond()).with("nano", now.getNano())));
    }

    /**
     * mobile#2#IMEI#1#appCode#U#1111#name#city#class#tktType#MNO#trainType#adult#child#payType
     * #route x5#idType#idNo#make#model#gender#dob#osType#password (after the OTP of type 1).
     */
    Object registerUser(Request request) {
        String[] f = request.fields();
        String mobile = f(f, 0);
        if (state.user(mobile) != null) return failure("Mobile number " + mobile + " is already registered. Please login.");
        if (!state.takeValidated(mobile, REGISTRATION)) return failure("Please validate the OTP sent to " + mobile + ".");
        String password = String.join("#", java.util.Arrays.copyOfRange(f, Math.min(28, f.length), f.length));
        if (password.length() < 4) return failure("Please enter a valid password.");
        State.User user = state.addUser(mobile, password, f(f, 7));
        user.imei = f(f, 2);
        user.city = f(f, 8);
        user.classCode = f(f, 9);
        user.tktType = f(f, 10);
        user.trainType = f(f, 12);
        user.adult = n(f, 13, 1);
        user.child = n(f, 14, 0);
        user.paymentCode = f(f, 15);
        user.icardTypeID = n(f, 21, 0);
        user.icardNumber = f(f, 22);
        user.gender = f(f, 25);
        user.dob = f(f, 26);
        user.osType = f(f, 27);
        user.handsetChangedAt = System.currentTimeMillis();
        state.sendMessage(mobile, "You are registered for mobile ticketing.");
        return Reply.success();
    }

    /** mobile#IMEI0#IMEI1#appCode#osUpdateFlag#osType#SDK (after the OTP of type 2). */
    Object changeHandset(Request request) {
        String[] f = request.fields();
        State.User user = state.user(f(f, 0));
        if (user == null) return Reply.std(30052, "Mobile number is not registered. Please register.");
        if (!state.takeValidated(user.mobile, CHANGE_HANDSET)) return failure("Please validate the OTP first.");
        user.imei = f(f, 1);
        user.imei1 = f(f, 2);
        user.osType = f(f, 5);
        user.sessionID = 0;
        user.handsetChangedAt = System.currentTimeMillis();
        return Reply.success();
    }

    /**
     * mobile#IMEI0#pwd|0#appCode#appVersion#make#model#IMEI1#SDK#osType#ticketIMEI#retries
     * [#zone#isStationZone#bookingMode#loginType#otp]; loginType 2 logs in with the OTP of type 3.
     */
    Object login(Request request) {
        String[] f = request.fields();
        if (compareVersions(f(f, 4), MIN_APP_VERSION) < 0) return Reply.std(30035, "Please update the app to the latest version.");
        State.User user = state.user(f(f, 0));
        if (user == null) return Reply.std(30052, "Mobile number " + f(f, 0) + " is not registered. Please register.");
        if (System.currentTimeMillis() < user.lockedUntil) return locked(user);
        if (!f(f, 1).equals(user.imei)) return Reply.std(30056, "You are logging in from a new handset. Please register the handset.");
        if (n(f, 15, 1) == 2) {
            if (!state.hasOtp(user.mobile, LOGIN)) return Reply.std(30012, "The OTP has expired. Please login with your password.");
            if (!state.checkOtp(user.mobile, LOGIN, f(f, 16))) return wrongCredentials(user, "Invalid OTP.");
        } else if (!user.password.equals(f(f, 2))) {
            return wrongCredentials(user, "Invalid mobile number or password.");
        }
        user.failedLogins = 0;
        user.imei1 = f(f, 7);
        user.osType = f(f, 9);
        user.sessionID = newSessionId();
        return loginAnswer(user);
    }

    /** mobile#IMEI0#IMEI1#appCode#sessionID#appVersion#make#model#osType: the host app's user, in its session. */
    Object loginFromHostApp(Request request) {
        String[] f = request.fields();
        State.User user = state.user(f(f, 0));
        if (user == null) return Reply.std(30052, "Mobile number " + f(f, 0) + " is not registered. Please register.");
        if (!f(f, 0).equals(request.authorizationField(1))) return failure("The login belongs to another mobile number.");
        int sessionID = n(f, 4, 0);
        user.sessionID = sessionID > 0 ? sessionID : newSessionId();
        user.imei = f(f, 1);
        user.imei1 = f(f, 2);
        return loginAnswer(user);
    }

    private Object wrongCredentials(State.User user, String message) {
        user.failedLogins++;
        if (user.failedLogins >= MAX_FAILED_LOGINS) {
            user.failedLogins = 0;
            user.lockedUntil = System.currentTimeMillis() + LOCK_MINUTES * 60_000L;
            return locked(user);
        }
        return Reply.std(30005, message + " " + (MAX_FAILED_LOGINS - user.failedLogins) + " attempt(s) left.");
    }

    private Object locked(State.User user) {
        return Reply.std(30058, "Your account has been locked till '" + format(user.lockedUntil, "MMM dd yyyy h:mma") + "'.");
    }

    private int newSessionId() {
        return 3 + State.randomInt(99_999_000);
    }

    private Object loginAnswer(State.User user) {
        state.recordSignIn(user.mobile);
        String now = now("yyyy-MM-dd HH:mm:ss");
        List<Reply.Json> params = new ArrayList<>();
        Object[][] items = {{"MTKT_DEL_TIME", 24}, {"SHOW_TIM_OLDAPP", 0}, {"SHOW_TIM_OTHAPP", 0}, {"MOB_ST_NONSUB", 0},
                {"ST_DECLARATION", 1}, {"SRC_LIST_DIST", 1}, {"GST_JRNY_GSTIN", 0}, {"GST_ST_GSTIN", 0}, {"MTKT_SHOW", 1},
                {"TKT_SYNC_INTVL", 1}, {"SERVER_INFO", 0}, {"NTES_SERVICE", 2}, {"FUND_MNTL_DUTY", 0}};
        for (Object[] item : items) params.add(new Reply.Json().with("paramItem", item[0]).with("paramValue", item[1]));
        Reply.Json answer = Reply.success().with("userName", user.name).with("sessionID", user.sessionID).with("role", "U")
                .with("paymentCode", user.paymentCode).with("registrationID", user.registrationID)
                .with("icardTypeID", user.icardTypeID).with("icardNumber", user.icardNumber)
                .with("gender", user.gender).with("dob", user.dob).with("imei", user.imei).with("currentTime", now)
                .with("hcrCompleteTime", format(user.handsetChangedAt, "yyyy-MM-dd HH:mm:ss")).with("oldTktShowTime", now)
                .with("isHcrHappend", "N").with("oldTktTypesShow", "ALL").with("healthCheckInterval", 6)
                .with("data", new Reply.Json().with("bookPay", server.settings().get("crisBookingKey") + "|" + state.payIv)
                        .with("rechPay", server.settings().get("crisKey") + "|" + state.payIv)
                        .with("payStatus", server.settings().get("paymentStatusKey") + "|" + state.payIv))
                .with("sfAllowMode", "3").with("paramItems", params);
        return answer.with("rwalletMigrationFlag", 1).withAll(BookingHandlers.paperLimits(state, user));
    }

    /** mobile#appCode: a new password sent by message; mobile#appCode#newPassword after the OTP of type 6. */
    Object forgotPassword(Request request) {
        String[] f = request.fields();
        State.User user = state.user(f(f, 0));
        if (user == null) return Reply.std(30052, "Mobile number is not registered. Please register.");
        if (f.length < 3) {
            user.password = State.randomText(8);
            state.sendMessage(user.mobile, "Your new password is " + user.password);
        } else {
            if (!state.takeValidated(user.mobile, FORGOT)) return failure("Please validate the OTP first.");
            String password = String.join("#", java.util.Arrays.copyOfRange(f, 2, f.length));
            if (password.length() < 4) return failure("Please enter a valid password.");
            user.password = password;
        }
        user.failedLogins = 0;
        user.lockedUntil = 0;
        return Reply.success();
    }

    /** mobile#FCM token#ANDROID */
    Object pushId(Request request) {
        String[] f = request.fields();
        State.User user = state.user(f(f, 0));
        if (user == null) return failure("Mobile number is not registered.");
        user.fcmToken = f(f, 1);
        return Reply.success();
    }

    /** JSON {mobileNo, imei, appCode, sessionID, registrationID}: is the user on board the other app. */
    Object onBoarded(Request request) {
        JsonObject in = request.json();
        Object user = loggedIn(new String[]{text(in, "mobileNo"), text(in, "imei"), text(in, "appCode"), text(in, "sessionID")});
        if (!(user instanceof State.User)) return user;
        return Reply.success().with("userOnboarded", ((State.User) user).onboarded);
    }

    /** M4#IMEI1#osType#registrationID */
    Object changeHandsetOs(Request request) {
        String[] f = request.fields();
        Object user = loggedIn(f);
        if (!(user instanceof State.User)) return user;
        ((State.User) user).imei1 = f(f, 4);
        ((State.User) user).osType = f(f, 5);
        return Reply.success();
    }

    /** M4#currentPassword#newPassword#C#registrationID */
    Object changePassword(Request request) {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        State.User user = (State.User) found;
        if (!user.password.equals(f(f, 4))) return failure("Current password is not correct.");
        if (f(f, 5).length() < 4 || f(f, 5).equals(user.password)) return failure("Please enter a new valid password.");
        user.password = f(f, 5);
        return Reply.success();
    }

    /** M4#city#registrationID#osType#SDK */
    Object changeCity(Request request) {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        String city = servedCity(f(f, 4));
        if (city == null) return failure("Mobile ticketing is not available in " + f(f, 4) + ".");
        ((State.User) found).city = city;
        return Reply.success().with("showTktFlag", 1).with("seasonRenewFlag", "0").with("seasonNonSubFlag", "0")
                .with("sourceDisplayFlag", "1").with("transitCity", city)
                .with("maxQRBookDistance", String.valueOf(EnquiryHandlers.QR_BOOK_DISTANCE_M))
                .with("maxQRSpeed", String.valueOf(EnquiryHandlers.QR_BOOK_SPEED_MPS))
                .with("allowedZones", UtsServer.gson.toJson(data.zones(city)));
    }

    /** nearest city: the zones, ticket types, train types and classes served there (by name and code). */
    Object cityParameters(Request request) {
        String city = servedCity(request.inputs);
        if (city == null) return failure("Mobile ticketing is not available in " + request.inputs.trim() + ".");
        return Reply.success().with("allowedZones", UtsServer.gson.toJson(data.zones(city)))
                .with("allowedTkts", named(EnquiryHandlers.JOURNEY_TICKET_TYPES))
                .with("allowedTrains", named(data.trainTypes))
                .with("allowedClass", named(data.classes));
    }

    /** Each code with its name, as the app lists and parses them: "SECOND (II)". */
    private static String named(java.util.Map<String, String> codes) {
        List<String> list = new ArrayList<>();
        codes.forEach((code, name) -> list.add(name + " (" + code + ")"));
        return UtsServer.gson.toJson(list);
    }

    private String servedCity(String city) {
        for (String served : data.cities()) if (served.equalsIgnoreCase(city.trim())) return served;
        return null;
    }

    /** M4#registrationID: the user's journey defaults. */
    Object journeyDefaults(Request request) {
        Object found = loggedIn(request.fields());
        if (!(found instanceof State.User)) return found;
        State.User user = (State.User) found;
        return Reply.success().with("tktType", user.tktType).with("trainType", user.trainType).with("classCode", user.classCode)
                .with("adult", user.adult).with("child", user.child).with("paymentCode", user.paymentCode);
    }

    /** M4#trainType#class#ticketType#adult#child#paymentType#registrationID */
    Object updateJourneyDefaults(Request request) {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        if (!data.trainTypes.containsKey(f(f, 4)) || !data.classes.containsKey(f(f, 5))
                || !EnquiryHandlers.JOURNEY_TICKET_TYPES.containsKey(f(f, 6))) return failure("Invalid journey details.");
        int adult = n(f, 7, -1), child = n(f, 8, -1);
        if (adult < 0 || child < 0 || adult + child < 1 || adult + child > EnquiryHandlers.MAX_PASSENGERS) return failure("Invalid number of passengers.");
        State.User user = (State.User) found;
        user.trainType = f(f, 4);
        user.classCode = f(f, 5);
        user.tktType = f(f, 6);
        user.adult = adult;
        user.child = child;
        user.paymentCode = f(f, 9);
        return Reply.success();
    }

    /** No inputs: the ID card types. */
    Object idCardTypes(Request request) {
        List<Reply.Json> list = new ArrayList<>();
        for (String[] type : ID_CARD_TYPES) list.add(Reply.success().with("icard", type[1]).with("icardTypeID", Integer.parseInt(type[0])));
        return list;
    }

    static String idCardName(int id) {
        for (String[] type : ID_CARD_TYPES) if (type[0].equals(String.valueOf(id))) return type[1];
        return null;
    }

    /** M4#icardTypeID#icardNumber#registrationID */
    Object updateIdCard(Request request) {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        if (idCardName(n(f, 4, -1)) == null || f(f, 5).length() < 4) return failure("Please enter a valid ID card.");
        ((State.User) found).icardTypeID = n(f, 4, 0);
        ((State.User) found).icardNumber = f(f, 5);
        return Reply.success();
    }

    /** M4#gender#dob(MM/dd/yyyy)#registrationID */
    Object dobAndGender(Request request) {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        long dob = parse(f(f, 5), "MM/dd/yyyy");
        if (f(f, 4).isEmpty() || dob < 0 || dob > System.currentTimeMillis()) return failure("Please enter a valid date of birth and gender.");
        ((State.User) found).gender = f(f, 4);
        // Kept as the app keeps and shows it (dd/MM/yyyy), which login hands back.
        ((State.User) found).dob = format(dob, "dd/MM/yyyy");
        return Reply.success();
    }

    /** M4#routeId#source#destination#via */
    Object addRoute(Request request) {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        State.User user = (State.User) found;
        if (data.station(f(f, 5)) == null || data.station(f(f, 6)) == null) return failure("Invalid route.");
        // A route added again (the phone forgets its routes when the journey details change) is
        // kept once, with the preferences as they are now.
        user.routes.removeIf(route -> route[0].equals(f(f, 4)));
        if (user.routes.size() >= 5) return failure("You can keep at most 5 frequent routes.");
        // Kept with the user's journey preferences (the plain defaults where none are set) and
        // answered as kept, in the form the app keeps a route for quick booking.
        boolean noPassengers = user.adult + user.child < 1;
        String[] route = {f(f, 4), f(f, 5), f(f, 6), f(f, 7), user.classCode.isEmpty() ? "II" : user.classCode,
                user.tktType.isEmpty() ? "J" : user.tktType, user.trainType.isEmpty() ? "O" : user.trainType,
                String.valueOf(noPassengers ? 1 : user.adult), String.valueOf(noPassengers ? 0 : user.child)};
        user.routes.add(route);
        return Reply.success().with("source", route[1]).with("destination", route[2]).with("via", route[3]).with("classCode", route[4])
                .with("tktType", route[5]).with("trainType", route[6]).with("adult", route[7]).with("child", route[8]);
    }

    /** M4#routeId#source#destination#via */
    Object deleteRoute(Request request) {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        if (!((State.User) found).routes.removeIf(route -> route[0].equals(f(f, 4)))) return failure("The route is not in your frequent routes.");
        return Reply.success();
    }

    /** mobile#IMEI#appCode#registrationID: server time, the registered handset and since when. */
    Object lastHealthCheck(Request request) {
        String[] f = request.fields();
        State.User user = state.user(f(f, 0));
        if (user == null || !user.registrationID.equals(f(f, 3))) return failure("Mobile number is not registered.");
        return Reply.success().with("currentTime", now("yyyy-MM-dd HH:mm:ss"))
                .with("tktDeleteTime", format(user.handsetChangedAt, "yyyy-MM-dd HH:mm:ss")).with("imei", user.imei);
    }

    /** mobile#appCode#appVersion#sessionID: whether the user is asked to rate (no rating within 90 days). */
    Object ratingNeeded(Request request) {
        String[] f = request.fields();
        if (state.user(f(f, 0)) == null) return failure("Mobile number is not registered.");
        String[] last = lastRating(f(f, 0));
        boolean recent = last != null && System.currentTimeMillis() - Long.parseLong(last[4]) < RATING_INTERVAL_MS;
        return Reply.success().with("ratingFlag", recent ? 0 : 1).with("lastAvgRating", last == null ? "" : last[2])
                .with("message", recent ? "" : "Please rate your experience.");
    }

    /** mobile#appCode#appVersion#sessionID#rating#feedback */
    Object rate(Request request) {
        String[] f = request.fields();
        State.User user = state.user(f(f, 0));
        if (user == null || user.sessionID != n(f, 3, -1)) return Reply.std(SESSION_REPLACED, "Please login again.");
        int rating = n(f, 4, 0);
        if (rating < 1 || rating > 5) return failure("Please give a rating from 1 to 5.");
        String feedback = String.join("#", java.util.Arrays.copyOfRange(f, Math.min(5, f.length), f.length)).trim();
        if (rating <= 2 && feedback.isEmpty()) return failure("Please tell us what went wrong.");
        state.ratings.add(new String[]{user.mobile, f(f, 2), String.valueOf(rating), feedback, String.valueOf(System.currentTimeMillis())});
        return Reply.success().with("successFlag", 1).with("message", "Thank you for your feedback.");
    }

    private String[] lastRating(String mobile) {
        for (int i = state.ratings.size() - 1; i >= 0; i--) if (state.ratings.get(i)[0].equals(mobile)) return state.ratings.get(i);
        return null;
    }

    /** M4#registrationID#errorTime#source#routeID#ticketType#classCode#trainType#errorMessage#zone */
    Object logError(Request request) {
        String[] f = request.fields();
        if (state.user(f(f, 0)) == null) return failure("Mobile number is not registered.");
        state.errorLogs.add(f);
        System.out.println("[server] app error of " + f(f, 0) + ": " + request.inputs);
        return Reply.success();
    }

    /** Compares dotted version numbers: negative when a is lower. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseOr(x[i]) : 0, q = i < y.length ? parseOr(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseOr(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }
}
