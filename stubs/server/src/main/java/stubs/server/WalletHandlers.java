/*
 * Binds the wallet and gateway-payment settings keys to handlers that read and change the shared
 * State; the wallet calls resolve the user through loggedIn and answer with its refusal when no
 * user comes back. A gateway booking starts with bookingReference, which turns the reference input
 * into a booking key and that call's positional fields and stores them on a new Payment.
 * bookingPage and paymentStatus report whether that payment is paid. processBooking decrypts the
 * page's result, requires the payment paid and not yet booked, fills in referenceID and sessionID,
 * and hands the fields to BookingHandlers. Every gateway AES step uses state.payIv as its IV.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The R-wallet (balance, recharges, passbook, transactions, surrender) and the payment gateway
 * stand-in: payment references for gateway bookings, the gateway pages (URL_Booking,
 * URL_WalletRecharge, URL_SmcRecharge), payment status and the booking of a paid reference.
 * The gateway answers unpaid: only a test's State.markPaid(txnId) pays a reference, and only
 * State.creditWallet(mobile, amount) puts money in a wallet.
 * Gateway data is AES/CBC/PKCS5Padding with the keys of the settings (crisBookingKey, crisKey:
 * Base64; paymentStatusKey: hex) and the IV text handed out at login (State.payIv).
 */
class WalletHandlers extends Area {
    /** BookReferenceInput / SeasonPFReferenceInput names of the booking fields where they differ. */
    static final Map<String, String> ALIASES = Map.of("mobile", "mob", "ticketType", "tktType", "source", "source1",
            "destination", "destination1", "station", "source1", "passenger", "pfPassengerCount", "gstIN", "GstIN",
            "gstin", "GstIN", "oldUtsNumber", "oldUTSNumber", "utsNumber", "oldUTSNumber");

    WalletHandlers(UtsServer server) {
        super(server);
    }

    @Override
    void register() {
        server.handle("enq_balance", this::balance);
        server.handle("enq_recharge_details", this::recharges);
        server.handle("passBookDetails", this::passbook);
        server.handle("transactionStatus", this::transactions);
        server.handle("pfl_wallet_surrender", this::surrender);
        server.handle("payment_gateway_book_ref_id", this::bookingReference);
        server.handle("payment_gateway_pf_ref_id", this::bookingReference);
        server.handle("paymentStatus", this::paymentStatus);
        server.handle("process_booking_data", this::processBooking);
        server.handle("tkt_failed_trans", this::failedTransaction);
        server.handleRaw("URL_Booking", this::bookingPage);
        server.handleRaw("URL_WalletRecharge", this::rechargePage);
        server.handleRaw("URL_SmcRecharge", this::rechargePage);
    }

    /** M4#registrationID#rwFlag */
    Object balance(Request request) {
        Object found = loggedIn(request.fields());
        if (!(found instanceof State.User)) return found;
        return Reply.success().with("currentBalance", ((State.User) found).balance);
    }

    /** M4#registrationID#rwFlag: the wallet's credits by recharge. */
    Object recharges(Request request) {
        Object found = loggedIn(request.fields());
        // the recharge history reads a refusal from the rows of its list
        if (!(found instanceof State.User)) return List.of(found);
        List<Reply.Json> list = new ArrayList<>();
        for (State.WalletTxn txn : state.walletTxns(((State.User) found).mobile)) {
            if (!txn.purpose.equals("RECHARGE")) continue;
            list.add(Reply.success().with("txnReferenceID", txn.reference).with("txnTime", format(txn.time, "dd/MM/yyyy HH:mm:ss"))
                    .with("creditTime", format(txn.time, "dd/MM/yyyy HH:mm:ss")).with("amount", money(txn.amount))
                    .with("previousBalance", money(txn.balance - txn.amount)).with("bankCode", "TEST")
                    .with("bankReferenceID", txn.id).with("status", "SUCCESS").with("remark", "Wallet credited"));
        }
        return list;
    }

    /**
     * M4#registrationID#rwFlag: every credit and debit with the balance after it, and since when
     * data is available as the passbook shows it ("DT,dd/MM/yyyy").
     */
    Object passbook(Request request) {
        Object found = loggedIn(request.fields());
        // the passbook reads a refusal from its entries
        if (!(found instanceof State.User)) return new Reply.Json().with("data", List.of(found));
        List<State.WalletTxn> txns = state.walletTxns(((State.User) found).mobile);
        List<Reply.Json> list = new ArrayList<>();
        for (int i = txns.size() - 1; i >= 0; i--) {
            State.WalletTxn txn = txns.get(i);
            String time = format(txn.time, "dd/MM/yyyy HH:mm:ss");
            boolean credit = txn.type == 'C';
            list.add(Reply.success().with("txnTime", time).with("txnType", txn.purpose).with("debitTime", credit ? "" : time)
                    .with("creditTime", credit ? time : "").with("debitAmount", credit ? 0 : txn.amount)
                    .with("creditAmount", credit ? txn.amount : 0).with("balance", txn.balance).with("bonusAmount", 0)
                    .with("txnAbbrev", credit ? "C" : "D"));
        }
        return Reply.success().with("data", list).with("dataAvailable", txns.isEmpty() ? "" : "DT," + format(txns.get(0).time, "dd/MM/yyyy"));
    }

    /**
     * M4#registrationID#rwFlag#from#to (MM/dd/yyyy, " " for no bound): wallet transactions and
     * gateway payments; R- recharges, T- ticket bookings and refunds, S- surrender.
     */
    Object transactions(Request request) {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return List.of(found);
        State.User user = (State.User) found;
        long from = f(f, 6).isEmpty() ? 0 : parse(f(f, 6), "MM/dd/yyyy"), to = f(f, 7).isEmpty() ? Long.MAX_VALUE - 86_400_000L : parse(f(f, 7), "MM/dd/yyyy");
        if (from < 0 || to < 0) return List.of(failure("Invalid dates."));
        List<Reply.Json> list = new ArrayList<>();
        for (State.WalletTxn txn : state.walletTxns(user.mobile)) {
            if (txn.time < from || txn.time >= to + 86_400_000L) continue;
            String prefix = txn.purpose.equals("RECHARGE") ? "R-" : txn.purpose.equals("SURRENDER") ? "S-" : "T-";
            list.add(transaction(txn.time, txn.purpose, prefix, "RWALLET", txn.amount, "SUCCESS", 100, txn.reference, txn.type == 'C' ? "C" : "D"));
        }
        for (State.Payment payment : state.payments(user.mobile)) {
            if (payment.createdAt < from || payment.createdAt >= to + 86_400_000L) continue;
            list.add(transaction(payment.createdAt, "BOOKING", "T-", "GATEWAY", payment.amount, payment.paid ? "SUCCESS" : "PENDING",
                    payment.paid ? 100 : 50, payment.utsno == null ? payment.txnId : payment.utsno, "D"));
        }
        list.sort((a, b) -> b.get("orderBy").toString().compareTo(a.get("orderBy").toString()));
        return list;
    }

    private Reply.Json transaction(long time, String type, String prefix, String mode, double amount, String status, int progress,
                                   String reference, String debitOrCredit) {
        String text = format(time, "dd/MM/yyyy HH:mm:ss");
        return Reply.success().with("txnTime", text).with("txnAbbrev", debitOrCredit).with("txnType", type)
                .with("txnTypeAbbrev", prefix + type).with("paymentMode", mode).with("amount", amount).with("bonusAmount", 0)
                .with("status", status).with("progress", progress).with("rdsReferenceID", reference).with("typeOfTxn", debitOrCredit)
                .with("debitCreditTime", text).with("orgTxnRefId", reference).with("orderBy", String.format("%015d", time))
                .with("bonusDebitAmt", 0);
    }

    /** M4#registrationID#icardTypeID#icardNumber#rwFlag: the balance goes back to the user's bank. */
    Object surrender(Request request) {
        String[] f = request.fields();
        Object found = loggedIn(f);
        if (!(found instanceof State.User)) return found;
        State.User user = (State.User) found;
        if (!f(f, 5).equals(String.valueOf(user.icardTypeID)) || !f(f, 6).equals(user.icardNumber)) {
            return failure("The ID card does not match your profile.");
        }
        double balance = user.balance;
        if (balance > 0) state.walletDebit(user, balance, "SURRENDER", "BANK");
        return Reply.success().with("userMessage", "Your R-Wallet is surrendered. Rs " + money(balance) + " will be refunded to your bank account.");
    }

    /**
     * payment_gateway_book_ref_id (BookReferenceInput) and payment_gateway_pf_ref_id
     * (SeasonPFReferenceInput): checks the booking and its fare, and issues the gateway reference.
     */
    Object bookingReference(Request request) {
        JsonObject in = request.json();
        String mobile = AccountHandlers.text(in, "mob");
        Object found = loggedIn(new String[]{mobile, AccountHandlers.text(in, "imei"), AccountHandlers.text(in, "appCode"), AccountHandlers.text(in, "sessionID")});
        if (!(found instanceof State.User)) return found;
        if ("CPS".equals(AccountHandlers.text(in, "paymentCode"))) return failure("This payment option is not available.");
        String key = bookingKey(in, request.key.equals("payment_gateway_pf_ref_id"));
        if (key == null) return failure("Invalid booking.");
        double fare;
        try {
            fare = Double.parseDouble(AccountHandlers.text(in, "fare"));
        } catch (NumberFormatException e) {
            return failure("Invalid fare.");
        }
        if (fare <= 0) return failure("Invalid fare.");
        State.Payment payment = state.newPayment(mobile, fare, key);
        payment.bookingFields = fields(in, key);
        return Reply.success().with("mob", mobile).with("referenceID", payment.txnId).with("appReferenceID", state.next())
                .with("paymentCode", AccountHandlers.text(in, "paymentCode")).with("callType", request.key.equals("payment_gateway_pf_ref_id") ? 2 : 1)
                .with("zone", AccountHandlers.text(in, "zone"));
    }

    /** The booking call a reference input stands for; null when it stands for none. */
    static String bookingKey(JsonObject in, boolean seasonOrPlatform) {
        boolean concession = !AccountHandlers.text(in, "concessionCode").isEmpty();
        if (!seasonOrPlatform) {
            if (AccountHandlers.text(in, "tktType").startsWith("S")) return "sf_book_ticket";
            return concession ? "ticketingJourneyConcessionBooking" : "tkt_book_jrny_tkt";
        }
        String[] keys = {null, "pass_issue_single_route", "pass_issue_multi_route", "pass_renew_single_route", "pass_renew_multi_route", "pft_book_pft_ticket"};
        int type = in.has("seasonType") ? in.get("seasonType").getAsInt() : 0;
        if (type < 1 || type > 5) return null;
        return keys[type] + (concession && type < 5 ? "_conc" : "");
    }

    /** The reference input as the positional fields of its booking call. */
    static String[] fields(JsonObject in, String key) {
        String names = key.startsWith("tkt_book") ? BookingHandlers.JOURNEY : key.startsWith("ticketing") ? BookingHandlers.CONCESSION
                : key.startsWith("sf") ? BookingHandlers.SURCHARGE : key.startsWith("pft") ? BookingHandlers.PLATFORM
                : key.startsWith("pass_issue_single") ? BookingHandlers.SEASON_SINGLE_ISSUE : key.startsWith("pass_issue_multi") ? BookingHandlers.SEASON_MULTI_ISSUE
                : key.startsWith("pass_renew_single") ? BookingHandlers.SEASON_SINGLE_RENEW : BookingHandlers.SEASON_MULTI_RENEW;
        List<String> values = new ArrayList<>();
        for (String name : names.trim().split("\\s+")) {
            String value = AccountHandlers.text(in, name);
            if (value.isEmpty() && ALIASES.containsKey(name)) value = AccountHandlers.text(in, ALIASES.get(name));
            values.add(value);
        }
        if (key.endsWith("_conc")) {
            values.addAll(List.of(AccountHandlers.text(in, "concessionCode"), AccountHandlers.text(in, "concessionFormNo"),
                    AccountHandlers.text(in, "escIcardNo"), " ", "0"));
        }
        return values.toArray(new String[0]);
    }

    /**
     * mobile#IMEI#appTxnId#URL-encoded hex AES(paymentStatusKey) of {appCode, appTxnId, amount,
     * timestamp}: cpgResponse {status 1, encdata: hex AES of {status (1 paid, 0 not), appTxnId,
     * amount (paise), bankCode, cpgId, bankRefNo, timestamp, message}}; status 0 for an unknown one.
     */
    Object paymentStatus(Request request) throws Exception {
        String[] f = request.fields();
        State.Payment payment = state.payments.get(f(f, 2));
        String key = server.settings().get("paymentStatusKey");
        Reply.Json cpg = new Reply.Json();
        JsonObject asked;
        try {
            asked = JsonParser.parseString(aes(false, URLDecoder.decode(f(f, 3), StandardCharsets.UTF_8), HexFormat.of().parseHex(key), true))
                    .getAsJsonObject();
        } catch (Exception e) {
            return failure("Invalid payment status request.");
        }
        if (payment == null || !payment.mobile.equals(f(f, 0)) || !payment.txnId.equals(AccountHandlers.text(asked, "appTxnId"))) {
            return Reply.success().with("cpgResponse", UtsServer.gson.toJson(cpg.with("status", 0).with("message", "Unknown transaction")));
        }
        Reply.Json data = new Reply.Json().with("status", payment.paid ? 1 : 0).with("appTxnId", payment.txnId)
                .with("amount", paise(payment.amount)).with("bankCode", payment.paid ? "TEST" : "")
                .with("cpgId", payment.paid ? "CPG" + payment.txnId : "").with("bankRefNo", payment.bankRefNo)
                .with("timestamp", format(payment.paid ? payment.paidAt : payment.createdAt, "dd-MM-yyyy HH:mm:ss"))
                .with("message", payment.paid ? "Payment successful" : "Payment not received");
        String encdata = aes(true, UtsServer.gson.toJson(data), HexFormat.of().parseHex(key), true);
        return Reply.success().with("cpgResponse", UtsServer.gson.toJson(cpg.with("status", 1).with("encdata", encdata)));
    }

    /**
     * JSON {mob, imei, appCode, sessionID, urlData (the gateway page's result), zone,
     * registrationID}: books what the paid reference was issued for. 113 payment not received,
     * 114 already booked with it, 115 unknown transaction.
     */
    Object processBooking(Request request) throws Exception {
        JsonObject in = request.json();
        String mobile = AccountHandlers.text(in, "mob");
        Object found = loggedIn(new String[]{mobile, AccountHandlers.text(in, "imei"), AccountHandlers.text(in, "appCode"), AccountHandlers.text(in, "sessionID")});
        if (!(found instanceof State.User)) return found;
        Map<String, String> result;
        try {
            result = pipeFields(aes(false, AccountHandlers.text(in, "urlData"), Base64.getDecoder().decode(server.settings().get("crisBookingKey")), false));
        } catch (Exception e) {
            return Reply.std(115, "Unknown transaction.");
        }
        State.Payment payment = state.payments.get(result.getOrDefault("utsTxnId", ""));
        if (payment == null || !payment.mobile.equals(mobile) || payment.bookingFields == null) return Reply.std(115, "Unknown transaction.");
        if (!payment.paid) return Reply.std(113, "Payment of Rs " + money(payment.amount) + " has not been received.");
        if (payment.utsno != null) return Reply.std(114, "A ticket is already booked with this payment (" + payment.utsno + ").");
        String[] fields = payment.bookingFields.clone();
        String names = payment.purpose.startsWith("tkt_book") ? BookingHandlers.JOURNEY : payment.purpose.startsWith("ticketing") ? BookingHandlers.CONCESSION
                : payment.purpose.startsWith("sf") ? BookingHandlers.SURCHARGE : payment.purpose.startsWith("pft") ? BookingHandlers.PLATFORM
                : payment.purpose.contains("issue_single") ? BookingHandlers.SEASON_SINGLE_ISSUE : payment.purpose.contains("issue_multi") ? BookingHandlers.SEASON_MULTI_ISSUE
                : payment.purpose.contains("renew_single") ? BookingHandlers.SEASON_SINGLE_RENEW : BookingHandlers.SEASON_MULTI_RENEW;
        List<String> list = List.of(names.trim().split("\\s+"));
        fields[list.indexOf("referenceID")] = payment.txnId;
        fields[list.indexOf("sessionID")] = AccountHandlers.text(in, "sessionID");
        BookingHandlers booking = server.area(BookingHandlers.class);
        switch (payment.purpose) {
            case "tkt_book_jrny_tkt": return booking.bookJourney(new Named(names, fields), false);
            case "ticketingJourneyConcessionBooking": return booking.bookJourney(new Named(names, fields), true);
            case "sf_book_ticket": return booking.bookSurcharge(new Named(names, fields));
            case "pft_book_pft_ticket": return booking.bookPlatform(new Named(names, fields));
            default: return booking.bookSeason(payment.purpose.replace("_conc", ""), fields, payment.purpose.endsWith("_conc"));
        }
    }

    /** M4#...#registrationID: the app reports a failed gateway transaction; kept in the error log. */
    Object failedTransaction(Request request) {
        String[] f = request.fields();
        if (state.user(f(f, 0)) == null) return failure("Mobile number is not registered.");
        state.errorLogs.add(f);
        System.out.println("[server] failed transaction of " + f(f, 0) + ": " + request.inputs);
        return Reply.success();
    }

    /**
     * The gateway page of a booking: data = URL-encoded Base64 AES(crisBookingKey) of
     * userId=..|..|fare=..|txnId=..|... + "#V1". The page reports the reference's state to the
     * app's Android.PaymentStatus: enquiryStatus 1 only when a test marked it paid.
     */
    Object bookingPage(Request request) throws Exception {
        byte[] key = Base64.getDecoder().decode(server.settings().get("crisBookingKey"));
        Map<String, String> asked;
        try {
            String data = formValue(request.inputs, "data");
            asked = pipeFields(aes(false, data.endsWith("#V1") ? data.substring(0, data.length() - 3) : data, key, false));
        } catch (Exception e) {
            return Reply.html(400, page("Payment", "The payment request could not be read.", null));
        }
        State.Payment payment = state.payments.get(asked.getOrDefault("txnId", ""));
        if (payment == null || !payment.mobile.equals(asked.get("userId"))) {
            return Reply.html(200, page("Payment", "Unknown transaction.", null));
        }
        boolean paid = payment.paid;
        String result = "utsTxnId=" + payment.txnId + "|fare=" + paise(payment.amount) + "|paymentStatus=" + (paid ? 1 : 0)
                + "|enquiryStatus=" + (paid ? 1 : 0) + "|cpgTxnId=" + (paid ? "CPG" + payment.txnId : "") + "|bankTxnId=" + payment.bankRefNo
                + "|paymentOption=" + (paid ? "TEST" : "") + "|txnTime=" + format(paid ? payment.paidAt : payment.createdAt, "dd-MM-yyyy HH:mm:ss")
                + "|errorMessage=" + (paid ? "" : "Payment not received");
        return Reply.html(200, page("Payment of Rs " + money(payment.amount), paid ? "Paid." : "Not paid.", aes(true, result, key, false)));
    }

    /**
     * The recharge pages: the request names the user; no money is taken here (creditWallet only).
     * The page ends by closing itself in the app (Android.callandroid), whose caller then asks for
     * the balance again.
     */
    Object rechargePage(Request request) throws Exception {
        byte[] key = Base64.getDecoder().decode(server.settings().get("crisKey"));
        Map<String, String> asked;
        try {
            asked = pipeFields(aes(false, formValue(request.inputs, "data"), key, false));
        } catch (Exception e) {
            return Reply.html(400, page("Wallet recharge", "The recharge request could not be read.", null));
        }
        State.User user = state.user(asked.get("userId"));
        return Reply.html(200, page("Wallet recharge", user == null ? "Unknown user." : "No recharge was received.", null)
                .replace("</body>", "<script>if (window.Android) Android.callandroid();</script></body>"));
    }

    private static String page(String title, String text, String paymentStatus) {
        String script = paymentStatus == null ? "" : "<script>if (window.Android) Android.PaymentStatus('" + paymentStatus + "');</script>";
        return "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p>" + script + "</body></html>";
    }

    /** AES/CBC/PKCS5Padding with the login's IV text; Base64 text, or hex when hex is set. */
    private String aes(boolean encrypt, String text, byte[] key, boolean hex) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(state.payIv.getBytes(StandardCharsets.ISO_8859_1)));
        if (encrypt) {
            byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return hex ? HexFormat.of().withUpperCase().formatHex(out) : Base64.getEncoder().encodeToString(out);
        }
        byte[] in = hex ? HexFormat.of().parseHex(text.trim()) : Base64.getMimeDecoder().decode(text.trim());
        return new String(cipher.doFinal(in), StandardCharsets.UTF_8);
    }

    /** "k=v|k=v" as a map. */
    static Map<String, String> pipeFields(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text.split("\\|")) {
            int equals = pair.indexOf('=');
            if (equals > 0) map.put(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
        }
        return map;
    }

    /** A form field of a www-form-urlencoded body, URL-decoded. */
    static String formValue(String body, String name) {
        for (String pair : body.split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        throw new IllegalArgumentException("no " + name);
    }

    static String paise(double amount) {
        return String.valueOf(Math.round(amount * 100));
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }
}
