/*
 * Supplies helpers for splitting a SQL script into statements, copying and reading streams, and
 * opening the first entry of a zip stream. It also looks up configuration strings by key through
 * native routines. The lookup path is getValueFromKey, which hands off to getValueFromKeyPrivate.
 * That method compares apptype with the superclass's APPTYPE values to pick the production or the
 * non-production table, passes the key to a native decoder, and prefixes URL keys with
 * getBaseURL(apptype). The static initializer loads the native library when the class is first
 * initialized, before any native method can run. getFileFromZip and writeExtractedFileToDisk can
 * be chained: the stream returned by the first, positioned at the first entry, can be passed as
 * the input of the second, which then closes it.
 */
package valretro.in.org.cris.com.valretro;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extends VersionComparator, which supplies getBaseURL, the APPTYPE constants and the
 * generateQRKeyIn and generateKeyIn methods used below. The stream and SQL helpers are static and
 * need no instance. The key lookup, the native methods and the key generators are instance
 * methods, so they require a Utils object.
 */
public class Utils extends VersionComparator {

    static {
        // Runs once, when the class is initialized, so the native methods are bound before any of
        // them is called. If the library cannot be found, System.loadLibrary throws
        // UnsatisfiedLinkError out of class initialization, and later uses of the class fail as
        // well, including the static helpers.
        System.loadLibrary("native-lib");
    }

    /**
     * Splits script at each delim character that lies outside double quotes and returns the
     * trimmed pieces in order. Only the double quote toggles the quoted state, so a delim inside
     * single quotes still splits. Consecutive delimiters produce no entry, but a whitespace-only
     * piece, such as the space in "a; ;b", is added as an empty string. An empty script gives an
     * empty list, and a null script throws NullPointerException.
     */
    public static List<String> splitSqlScript(String script, char delim) {
        List<String> statements = new ArrayList<String>();
        // Holds the current statement's characters, including quotes and surrounding whitespace,
        // until a separating delim or the end of the script.
        StringBuilder sb = new StringBuilder();
        // Flips on every double quote, so the code assumes quotes come in pairs. An unmatched
        // quote leaves the rest of the script in one piece, because no later delim is treated as a
        // separator.
        boolean inLiteral = false;
        // The loop runs to script.length(), which equals the array length, so every character is
        // visited exactly once and in order.
        char[] content = script.toCharArray();
        for (int i = 0; i < script.length(); i++) {
            // The quote character itself is kept. Unless delim is itself a double quote, the delim
            // test below fails for it and the else branch appends it, so quoted text keeps its
            // quotes in the output.
            if (content[i] == '"') {
                inLiteral = !inLiteral;
            }
            // Worked example with ';' and the script a;"x;y";b. The first ';' ends "a". The ';'
            // between x and y is inside quotes and is appended. The next ';' ends "x;y" with its
            // quotes. Then "b" is added after the loop, giving three statements.
            if (content[i] == delim && !inLiteral) {
                // Skipping an empty builder is what drops consecutive delimiters and a leading
                // delim. The check uses the untrimmed length, so whitespace-only pieces still pass
                // and become empty strings.
                if (sb.length() > 0) {
                    // Trimming removes whitespace around each statement. For example, "a;\n b"
                    // with ';' yields "a" and "b", the newline and space being stripped from the
                    // second piece.
                    statements.add(sb.toString().trim());
                    // A new builder is needed because the old one's text has just been stored;
                    // reusing it unchanged would carry the previous statement into the next.
                    sb = new StringBuilder();
                }
            } else {
                // A quoted delim lands here too, because the branch above also requires inLiteral
                // to be false. This is how delimiters inside string literals stay part of the
                // statement.
                sb.append(content[i]);
            }
        }
        // Adds the text after the last delim, so a script without a trailing delimiter still
        // yields its final statement. A trailing delim leaves the builder empty, and nothing is
        // added here.
        if (sb.length() > 0) {
            statements.add(sb.toString().trim());
        }
        // A new mutable list is built on each call, with statements in script order.
        return statements;
    }

    /**
     * Copies in to outs in 1024-byte chunks, then flushes and closes both streams. The caller
     * gives up both streams and must not use them afterwards. The streams are closed whether the
     * copy finishes or read or write throws.
     */
    public static void writeExtractedFileToDisk(InputStream in, OutputStream outs) throws IOException {

        // The 1024-byte buffer bounds memory use whatever the stream size. A 3000-byte input takes
        // at least three reads, for example 1024, 1024 and 952 bytes.
        byte[] buffer = new byte[1024];
        int length;
        try {
            // InputStream.read with a non-empty buffer either returns at least one byte or -1 at
            // end of stream, so this test ends the loop only at end of input and every byte is
            // copied.
            while ((length = in.read(buffer)) > 0) {
                // Only the length bytes just read are written, because a short final read leaves
                // bytes from the previous chunk in the rest of the buffer.
                outs.write(buffer, 0, length);
            }

            // Reached only when the copy loop ends without an exception; a failure while flushing
            // still passes through the finally block.
            outs.flush();
        } finally {
            // The output is closed first, and the input's close sits in an inner finally, so the
            // input is closed even when closing the output throws. If both closes throw, the
            // exception from in.close is the one the caller sees.
            try {
                outs.close();
            } finally {
                in.close();
            }
        }
    }

    /**
     * Wraps zipFileStream and advances it to its first entry. It returns the ZipInputStream
     * positioned so that reads yield that entry's uncompressed bytes, or null when the archive has
     * no entries. Only the first entry is reached here; a caller wanting more must call
     * getNextEntry on the returned stream. On the null path the wrapper is not closed, so the
     * caller still owns and must close zipFileStream.
     */
    public static ZipInputStream getFileFromZip(InputStream zipFileStream) throws IOException {
        // The wrapper reads from zipFileStream directly, so closing the returned stream also
        // closes zipFileStream.
        ZipInputStream zis = new ZipInputStream(zipFileStream);
        ZipEntry zEntry;
        // getNextEntry returns null for an archive with no entries. On a malformed stream it can
        // throw ZipException, a kind of IOException, which propagates to the caller.
        if ((zEntry = zis.getNextEntry()) != null) {
            // Logged at warn level under the fixed tag "TAG". For example, an entry named a.txt
            // logs extracting file: 'a.txt'...
            Log.w("TAG", "extracting file: '" + zEntry.getName() + "'...");
            // Returned before any entry data is read, so the caller's first read starts at the
            // first byte of the entry.
            return zis;
        }
        return null;
    }

    /**
     * The \A pattern matches only at the start of input, so no delimiter occurs after the first
     * character. next therefore returns the whole remaining stream as one token, decoded with the
     * platform default charset. An empty stream has no token, so next throws
     * NoSuchElementException. The Scanner is not closed, so the caller stays responsible for
     * closing is.
     */
    public static String convertStreamToString(InputStream is) {
        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.next();
    }

    /**
     * Resolves key to a string for the environment named by apptype. storage_access_key is checked
     * first. Every other key is looked up in one of two tables and passed unchanged as the
     * decoder's argument: the production table calls the online decoder, and the other table
     * mostly calls the offline decoder. Keys in neither table give the four-character string
     * "null", not a null reference. A null key throws NullPointerException at the first
     * comparison, and a null apptype throws at the production check.
     */
    public String getValueFromKeyPrivate(String key, String apptype) {

        // Handled before the apptype test, so this key never reaches either switch and gets the
        // same value in every environment. It is also the only lookup that passes no argument to
        // native code.
        if (key.equals("storage_access_key")) {
            return Java_decode_code_stringForDB();
        }

        // Only an exact match with the production app type selects this table. Any other value,
        // including one that matches no APPTYPE constant, falls to the non-production branch.
        if (apptype.equals(APPTYPE.PRODUCTION.getAppType())) {

            // Each case passes its own label string to the online decoder. The label and the
            // argument must stay identical when a key is added or renamed, otherwise the case
            // would fetch a different entry.
            switch (key) {
                case "enq_validate_pass_conc":
                    // Like most of this table, returns the decoder's result directly, with no
                    // prefix or trimming.
                    return Java_decode_code_stringFromJNIOnline("enq_validate_pass_conc");
                case "u_pass_verify_pass":
                    return Java_decode_code_stringFromJNIOnline("u_pass_verify_pass");
                case "enq_recharge_details":
                    return Java_decode_code_stringFromJNIOnline("enq_recharge_details");
                case "ntesPin":
                    return Java_decode_code_stringFromJNIOnline("ntesPin");
                case "enq_val_zone":
                    return Java_decode_code_stringFromJNIOnline("enq_val_zone");
                case "pfl_wallet_surrender":
                    return Java_decode_code_stringFromJNIOnline("pfl_wallet_surrender");
                case "payment_gateway_pf_ref_id":
                    return Java_decode_code_stringFromJNIOnline("payment_gateway_pf_ref_id");
                case "URL_E_PASS":
                    // URL keys are built as the base followed by the decoded path, with no
                    // separator added, so any separator between them must already be in one of the
                    // parts. For example, a 20-character base and an 8-character path give a
                    // 28-character URL.
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOnline("URL_E_PASS");
                case "tkt_change_handset_login":
                    return Java_decode_code_stringFromJNIOnline("tkt_change_handset_login");
                case "pfl_last_hc":
                    return Java_decode_code_stringFromJNIOnline("pfl_last_hc");
                case "enq_recent_transaction":
                    return Java_decode_code_stringFromJNIOnline("enq_recent_transaction");
                case "tkt_sync_reg_lang_name":
                    return Java_decode_code_stringFromJNIOnline("tkt_sync_reg_lang_name");
                case "cipher_transformation_sting":
                    return Java_decode_code_stringFromJNIOnline("cipher_transformation_sting");
                case "URL_AT":
                    // getBaseURL is evaluated before the native call, because Java evaluates the
                    // left operand of + first. In this table it always receives the production app
                    // type.
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOnline("URL_AT");
                case "URL_RT":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOnline("URL_RT");
                case "pass_check_pass_ticket":
                    return Java_decode_code_stringFromJNIOnline("pass_check_pass_ticket");
                case "transactionStatus":
                    return Java_decode_code_stringFromJNIOnline("transactionStatus");
                case "enq_balance":
                    return Java_decode_code_stringFromJNIOnline("enq_balance");
                case "pass_renew_single_route_conc":
                    return Java_decode_code_stringFromJNIOnline("pass_renew_single_route_conc");
                case "URL_RATING":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOnline("URL_RATING");
                case "pass_issue_single_route_conc":
                    return Java_decode_code_stringFromJNIOnline("pass_issue_single_route_conc");
                case "URL_Booking":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOnline("URL_Booking");
                case "URL_U_PASS":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOnline("URL_U_PASS");
                case "secret_ima":
                    return Java_decode_code_stringFromJNIOnline("secret_ima");
                case "secret_uts":
                    return Java_decode_code_stringFromJNIOnline("secret_uts");
                case "tkt_uts_info":
                    return Java_decode_code_stringFromJNIOnline("tkt_uts_info");
                case "update_rating":
                    return Java_decode_code_stringFromJNIOnline("update_rating");
                case "hrms_authorization":
                    return Java_decode_code_stringFromJNIOnline("hrms_authorization");
                case "ticketingJourneyConcessionBooking":
                    return Java_decode_code_stringFromJNIOnline("ticketingJourneyConcessionBooking");
                case "enq_gen_otp":
                    return Java_decode_code_stringFromJNIOnline("enq_gen_otp");
                case "pass_get_season_type_flag":
                    return Java_decode_code_stringFromJNIOnline("pass_get_season_type_flag");
                case "enq_qb":
                    return Java_decode_code_stringFromJNIOnline("enq_qb");
                case "ntesUserName":
                    return Java_decode_code_stringFromJNIOnline("ntesUserName");
                case "URL_TOKEN_AT":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOnline("URL_TOKEN_AT");
                case "pfl_upd_jrny_atr":
                    return Java_decode_code_stringFromJNIOnline("pfl_upd_jrny_atr");
                case "activate_tkt":
                    return Java_decode_code_stringFromJNIOnline("activate_tkt");
                case "pass_get_multi_route":
                    return Java_decode_code_stringFromJNIOnline("pass_get_multi_route");
                case "pass_multi_route_fare_conc":
                    return Java_decode_code_stringFromJNIOnline("pass_multi_route_fare_conc");
                case "paymentStatusKey":
                    return Java_decode_code_stringFromJNIOnline("paymentStatusKey");
                case "crisBookingKey":
                    return Java_decode_code_stringFromJNIOnline("crisBookingKey");
                case "pass_single_route_fare_conc":
                    return Java_decode_code_stringFromJNIOnline("pass_single_route_fare_conc");
                case "pfl_del_route":
                    return Java_decode_code_stringFromJNIOnline("pfl_del_route");
                case "pinSecret":
                    return Java_decode_code_stringFromJNIOnline("pinSecret");
                case "next_train":
                    return Java_decode_code_stringFromJNIOnline("next_train");
                case "tkt_city_param":
                    return Java_decode_code_stringFromJNIOnline("tkt_city_param");
                case "tkt_id":
                    return Java_decode_code_stringFromJNIOnline("tkt_id");
                case "key_ima":
                    return Java_decode_code_stringFromJNIOnline("key_ima");
                case "key_uts":
                    return Java_decode_code_stringFromJNIOnline("key_uts");
                case "value_ima":
                    return Java_decode_code_stringFromJNIOnline("value_ima");
                case "value_uts":
                    return Java_decode_code_stringFromJNIOnline("value_uts");
                case "pft_platform_fare":
                    return Java_decode_code_stringFromJNIOnline("pft_platform_fare");
                case "enquiryParameters":
                    return Java_decode_code_stringFromJNIOnline("enquiryParameters");
                case "pass_issue_single_route":
                    return Java_decode_code_stringFromJNIOnline("pass_issue_single_route");
                case "pass_renew_multi_route_conc":
                    return Java_decode_code_stringFromJNIOnline("pass_renew_multi_route_conc");
                case "pfl_change_pwd":
                    return Java_decode_code_stringFromJNIOnline("pfl_change_pwd");
                case "not_insert_id":
                    return Java_decode_code_stringFromJNIOnline("not_insert_id");
                case "tkt_sync_stn":
                    return Java_decode_code_stringFromJNIOnline("tkt_sync_stn");
                case "pfl_change_jrny_atr":
                    return Java_decode_code_stringFromJNIOnline("pfl_change_jrny_atr");
                case "tknURLEncrpPinSecret":
                    return Java_decode_code_stringFromJNIOnline("tknURLEncrpPinSecret");
                case "tkt_sync_conc_code":
                    return Java_decode_code_stringFromJNIOnline("tkt_sync_conc_code");
                case "checkIfOnBoarded":
                    return Java_decode_code_stringFromJNIOnline("checkIfOnBoarded");
                case "transferSeasonTicket":
                    return Java_decode_code_stringFromJNIOnline("transferSeasonTicket");
                case "enq_history":
                    return Java_decode_code_stringFromJNIOnline("enq_history");
                case "tkt_check_service":
                    return Java_decode_code_stringFromJNIOnline("tkt_check_service");
                case "enq_old_history":
                    return Java_decode_code_stringFromJNIOnline("enq_old_history");
                case "enq_validate_divyang_conc":
                    return Java_decode_code_stringFromJNIOnline("enq_validate_divyang_conc");
                case "sslErrormode":
                    return Java_decode_code_stringFromJNIOnline("sslErrormode");
                case "pfl_add_route":
                    return Java_decode_code_stringFromJNIOnline("pfl_add_route");
                case "URL_NTES":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOnline("URL_NTES");
                case "appCode_ima":
                    return Java_decode_code_stringFromJNIOnline("appCode_ima");
                case "appCode_uts":
                    return Java_decode_code_stringFromJNIOnline("appCode_uts");
                case "e_token_id_cards":
                    return Java_decode_code_stringFromJNIOnline("e_token_id_cards");
                case "ticketingLogError":
                    return Java_decode_code_stringFromJNIOnline("ticketingLogError");
                case "passTypeFlag":
                    return Java_decode_code_stringFromJNIOnline("passTypeFlag");
                case "pass_issue_multi_route":
                    return Java_decode_code_stringFromJNIOnline("pass_issue_multi_route");
                case "pass_multi_route_fare":
                    return Java_decode_code_stringFromJNIOnline("pass_multi_route_fare");
                case "URL_WalletRecharge":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOnline("URL_WalletRecharge");
                case "URL":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOnline("URL");
                case "URLpfseason":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOnline("URLpfseason");
                case "tkt_book_jrny_tkt":
                    return Java_decode_code_stringFromJNIOnline("tkt_book_jrny_tkt");
                case "seasonTicketingValidateConcession":
                    return Java_decode_code_stringFromJNIOnline("seasonTicketingValidateConcession");
                case "enq_uts_route":
                    return Java_decode_code_stringFromJNIOnline("enq_uts_route");
                case "fetch_rating_need":
                    return Java_decode_code_stringFromJNIOnline("fetch_rating_need");
                case "tkt_cancel":
                    return Java_decode_code_stringFromJNIOnline("tkt_cancel");
                case "payment_gateway_book_ref_id":
                    return Java_decode_code_stringFromJNIOnline("payment_gateway_book_ref_id");
                case "hrms_pass_validation":
                    return Java_decode_code_stringFromJNIOnline("hrms_pass_validation");
                case "enq_validate_otp":
                    return Java_decode_code_stringFromJNIOnline("enq_validate_otp");
                case "connect_train_via":
                    return Java_decode_code_stringFromJNIOnline("connect_train_via");
                case "sign_uts":
                    return Java_decode_code_stringFromJNIOnline("sign_uts");
                case "URL_TOKEN_TEMP":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOnline("URL_TOKEN_TEMP");
                case "next_train_via":
                    return Java_decode_code_stringFromJNIOnline("next_train_via");
                case "tknDecPinSecret":
                    return Java_decode_code_stringFromJNIOnline("tknDecPinSecret");
                case "token_code_string_1":
                    return Java_decode_code_stringFromJNIOnline("token_code_string_1");
                case "token_code_string_2":
                    return Java_decode_code_stringFromJNIOnline("token_code_string_2");
                case "pfl_get_id":
                    return Java_decode_code_stringFromJNIOnline("pfl_get_id");
                case "process_booking_data":
                    return Java_decode_code_stringFromJNIOnline("process_booking_data");
                case "UTS_LOGIN_INFO_URL":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOnline("UTS_LOGIN_INFO_URL");
                case "u_pass_get_pass_info":
                    return Java_decode_code_stringFromJNIOnline("u_pass_get_pass_info");
                case "tkt_failed_trans":
                    return Java_decode_code_stringFromJNIOnline("tkt_failed_trans");
                case "enquiryJourneyParameters":
                    return Java_decode_code_stringFromJNIOnline("enquiryJourneyParameters");
                case "sf_allowed_tickets":
                    return Java_decode_code_stringFromJNIOnline("sf_allowed_tickets");
                case "pfl_sync_tkt":
                    return Java_decode_code_stringFromJNIOnline("pfl_sync_tkt");
                case "tkt_insert_gender":
                    return Java_decode_code_stringFromJNIOnline("tkt_insert_gender");
                case "pass_renew_single_route":
                    return Java_decode_code_stringFromJNIOnline("pass_renew_single_route");
                case "pfl_change_handset_os":
                    return Java_decode_code_stringFromJNIOnline("pfl_change_handset_os");
                case "pfl_upd_id":
                    return Java_decode_code_stringFromJNIOnline("pfl_upd_id");
                case "enq_gst_fare":
                    return Java_decode_code_stringFromJNIOnline("enq_gst_fare");
                case "pft_book_pft_ticket":
                    return Java_decode_code_stringFromJNIOnline("pft_book_pft_ticket");
                case "tkt_login":
                    return Java_decode_code_stringFromJNIOnline("tkt_login");
                case "crisKey":
                    return Java_decode_code_stringFromJNIOnline("crisKey");
                case "tkt_reg_with_id":
                    return Java_decode_code_stringFromJNIOnline("tkt_reg_with_id");
                case "passBookDetails":
                    return Java_decode_code_stringFromJNIOnline("passBookDetails");
                case "pfl_city":
                    return Java_decode_code_stringFromJNIOnline("pfl_city");
                case "enq_cancel_list":
                    return Java_decode_code_stringFromJNIOnline("enq_cancel_list");
                case "pfl_forgot_pwd":
                    return Java_decode_code_stringFromJNIOnline("pfl_forgot_pwd");
                case "e_token_sync_station":
                    return Java_decode_code_stringFromJNIOnline("e_token_sync_station");
                case "e_token_sync_param":
                    return Java_decode_code_stringFromJNIOnline("e_token_sync_param");
                case "URL_SmcRecharge":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOnline("URL_SmcRecharge");
                case "enq_get_reg_route":
                    return Java_decode_code_stringFromJNIOnline("enq_get_reg_route");
                case "ticketingValidateConcession":
                    return Java_decode_code_stringFromJNIOnline("ticketingValidateConcession");
                case "tknFareRspDecrpPinSecret":
                    return Java_decode_code_stringFromJNIOnline("tknFareRspDecrpPinSecret");
                case "paymentStatus":
                    return Java_decode_code_stringFromJNIOnline("paymentStatus");
                case "e_token_book_token":
                    return Java_decode_code_stringFromJNIOnline("e_token_book_token");
                case "e_token_pass_enc_key":
                    return Java_decode_code_stringFromJNIOnline("e_token_pass_enc_key");
                case "URL_Notify_FlashMessage":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOnline("URL_Notify_FlashMessage");
                case "pass_get_multi_single_route":
                    return Java_decode_code_stringFromJNIOnline("pass_get_multi_single_route");
                case "tkt_id_types":
                    return Java_decode_code_stringFromJNIOnline("tkt_id_types");
                case "pass_issue_multi_route_conc":
                    return Java_decode_code_stringFromJNIOnline("pass_issue_multi_route_conc");
                case "URLprofile":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOnline("URLprofile");
                case "tknEncPinSecret":
                    return Java_decode_code_stringFromJNIOnline("tknEncPinSecret");
                case "pass_single_route_fare":
                    return Java_decode_code_stringFromJNIOnline("pass_single_route_fare");
                case "tkt_sync_version":
                    return Java_decode_code_stringFromJNIOnline("tkt_sync_version");
                case "pass_renew_multi_route":
                    return Java_decode_code_stringFromJNIOnline("pass_renew_multi_route");
                case "pfl_change_city":
                    return Java_decode_code_stringFromJNIOnline("pfl_change_city");
                case "sf_book_ticket":
                    return Java_decode_code_stringFromJNIOnline("sf_book_ticket");
                case "send_again_otp":
                    return Java_decode_code_stringFromJNIOnline("send_again_otp");
                case "pfl_delete_account":
                    return Java_decode_code_stringFromJNIOnline("pfl_delete_account");
                case "pass_validate_pass_renew":
                    return Java_decode_code_stringFromJNIOnline("pass_validate_pass_renew");
                case "sf_ticket_fare":
                    return Java_decode_code_stringFromJNIOnline("sf_ticket_fare");
                case "enquiryFareConcession":
                    // No default branch: an unmatched key leaves the switch and reaches the final
                    // return.
                    return Java_decode_code_stringFromJNIOnline("enquiryFareConcession");
            }
        } else {
            // Non-production service paths get an environment segment in place of their leading character
            String apptype_text = "";

            // Development and internal types get their own segment. Every other non-production
            // value, including a string matching no constant, gets /off, so an unknown apptype is
            // not rejected here.
            if (apptype.equals(APPTYPE.DEVELOPMENT.getAppType())) {
                apptype_text = "/dev";
            } else if (apptype.equals(APPTYPE.INTERNAL.getAppType())) {
                apptype_text = "/int";
            } else {
                apptype_text = "/off";
            }
            // Most cases here call the offline decoder with the key unchanged, so production and
            // non-production values for a key can differ. A key added to only one of the two
            // tables yields "null" in the other environment.
            switch (key) {
                case "enq_validate_pass_conc":
                    // Same key as the first production case, but resolved through the offline
                    // decoder.
                    return Java_decode_code_stringFromJNIOffline("enq_validate_pass_conc");
                case "u_pass_verify_pass":
                    return Java_decode_code_stringFromJNIOffline("u_pass_verify_pass");
                case "enq_recharge_details":
                    return Java_decode_code_stringFromJNIOffline("enq_recharge_details");
                case "ntesPin":
                    return Java_decode_code_stringFromJNIOffline("ntesPin");
                case "enq_val_zone":
                    return Java_decode_code_stringFromJNIOffline("enq_val_zone");
                case "pfl_wallet_surrender":
                    return Java_decode_code_stringFromJNIOffline("pfl_wallet_surrender");
                case "payment_gateway_pf_ref_id":
                    return Java_decode_code_stringFromJNIOffline("payment_gateway_pf_ref_id");
                case "URL_E_PASS":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOffline("URL_E_PASS");
                case "tkt_change_handset_login":
                    return Java_decode_code_stringFromJNIOffline("tkt_change_handset_login");
                case "pfl_last_hc":
                    return Java_decode_code_stringFromJNIOffline("pfl_last_hc");
                case "enq_recent_transaction":
                    return Java_decode_code_stringFromJNIOffline("enq_recent_transaction");
                case "tkt_sync_reg_lang_name":
                    return Java_decode_code_stringFromJNIOffline("tkt_sync_reg_lang_name");
                case "cipher_transformation_sting":
                    return Java_decode_code_stringFromJNIOffline("cipher_transformation_sting");
                case "URL_AT":
                    // Takes the path from the online decoder, as production does, drops its first
                    // character and inserts the environment segment. For a development app and a
                    // 10-character path, the result is the base, then /dev, then the path's last 9
                    // characters. An empty path makes substring(1) throw
                    // StringIndexOutOfBoundsException, and a null return throws
                    // NullPointerException.
                    return getBaseURL(apptype) + apptype_text + Java_decode_code_stringFromJNIOnline("URL_AT").substring(1);
                case "URL_RT":
                    // Built the same way as URL_AT: the online path with its first character
                    // replaced by the segment.
                    return getBaseURL(apptype) + apptype_text + Java_decode_code_stringFromJNIOnline("URL_RT").substring(1);
                case "pass_check_pass_ticket":
                    return Java_decode_code_stringFromJNIOffline("pass_check_pass_ticket");
                case "transactionStatus":
                    return Java_decode_code_stringFromJNIOffline("transactionStatus");
                case "enq_balance":
                    return Java_decode_code_stringFromJNIOffline("enq_balance");
                case "pass_renew_single_route_conc":
                    return Java_decode_code_stringFromJNIOffline("pass_renew_single_route_conc");
                case "URL_RATING":
                    // Unlike URL_AT, this key keeps the offline path whole and gets no environment
                    // segment; only the base from getBaseURL differs by environment.
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOffline("URL_RATING");
                case "pass_issue_single_route_conc":
                    return Java_decode_code_stringFromJNIOffline("pass_issue_single_route_conc");
                case "URL_Booking":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOffline("URL_Booking");
                case "URL_U_PASS":
                    // Uses the offline decoder's path, drops its first character and adds the
                    // segment. For an internal app and a 6-character path, the result is the base,
                    // then /int, then 5 characters.
                    return getBaseURL(apptype) + apptype_text + Java_decode_code_stringFromJNIOffline("URL_U_PASS").substring(1);
                case "secret_ima":
                    return Java_decode_code_stringFromJNIOffline("secret_ima");
                case "secret_uts":
                    return Java_decode_code_stringFromJNIOffline("secret_uts");
                case "tkt_uts_info":
                    return Java_decode_code_stringFromJNIOffline("tkt_uts_info");
                case "update_rating":
                    return Java_decode_code_stringFromJNIOffline("update_rating");
                case "hrms_authorization":
                    return Java_decode_code_stringFromJNIOffline("hrms_authorization");
                case "ticketingJourneyConcessionBooking":
                    return Java_decode_code_stringFromJNIOffline("ticketingJourneyConcessionBooking");
                case "enq_gen_otp":
                    return Java_decode_code_stringFromJNIOffline("enq_gen_otp");
                case "pass_get_season_type_flag":
                    return Java_decode_code_stringFromJNIOffline("pass_get_season_type_flag");
                case "enq_qb":
                    return Java_decode_code_stringFromJNIOffline("enq_qb");
                case "ntesUserName":
                    return Java_decode_code_stringFromJNIOffline("ntesUserName");
                case "URL_TOKEN_AT":
                    // Offline path with its first character replaced by the segment, as for
                    // URL_U_PASS.
                    return getBaseURL(apptype) + apptype_text + Java_decode_code_stringFromJNIOffline("URL_TOKEN_AT").substring(1);
                case "pfl_upd_jrny_atr":
                    return Java_decode_code_stringFromJNIOffline("pfl_upd_jrny_atr");
                case "activate_tkt":
                    return Java_decode_code_stringFromJNIOffline("activate_tkt");
                case "pass_get_multi_route":
                    return Java_decode_code_stringFromJNIOffline("pass_get_multi_route");
                case "pass_multi_route_fare_conc":
                    return Java_decode_code_stringFromJNIOffline("pass_multi_route_fare_conc");
                case "paymentStatusKey":
                    return Java_decode_code_stringFromJNIOffline("paymentStatusKey");
                case "crisBookingKey":
                    return Java_decode_code_stringFromJNIOffline("crisBookingKey");
                case "pass_single_route_fare_conc":
                    return Java_decode_code_stringFromJNIOffline("pass_single_route_fare_conc");
                case "pfl_del_route":
                    return Java_decode_code_stringFromJNIOffline("pfl_del_route");
                case "pinSecret":
                    return Java_decode_code_stringFromJNIOffline("pinSecret");
                case "next_train":
                    return Java_decode_code_stringFromJNIOffline("next_train");
                case "tkt_city_param":
                    return Java_decode_code_stringFromJNIOffline("tkt_city_param");
                case "tkt_id":
                    return Java_decode_code_stringFromJNIOffline("tkt_id");
                case "key_ima":
                    return Java_decode_code_stringFromJNIOffline("key_ima");
                case "key_uts":
                    return Java_decode_code_stringFromJNIOffline("key_uts");
                case "value_ima":
                    return Java_decode_code_stringFromJNIOffline("value_ima");
                case "value_uts":
                    return Java_decode_code_stringFromJNIOffline("value_uts");
                case "pft_platform_fare":
                    return Java_decode_code_stringFromJNIOffline("pft_platform_fare");
                case "enquiryParameters":
                    return Java_decode_code_stringFromJNIOffline("enquiryParameters");
                case "pass_issue_single_route":
                    return Java_decode_code_stringFromJNIOffline("pass_issue_single_route");
                case "pass_renew_multi_route_conc":
                    return Java_decode_code_stringFromJNIOffline("pass_renew_multi_route_conc");
                case "pfl_change_pwd":
                    return Java_decode_code_stringFromJNIOffline("pfl_change_pwd");
                case "not_insert_id":
                    return Java_decode_code_stringFromJNIOffline("not_insert_id");
                case "tkt_sync_stn":
                    return Java_decode_code_stringFromJNIOffline("tkt_sync_stn");
                case "pfl_change_jrny_atr":
                    return Java_decode_code_stringFromJNIOffline("pfl_change_jrny_atr");
                case "tknURLEncrpPinSecret":
                    return Java_decode_code_stringFromJNIOffline("tknURLEncrpPinSecret");
                case "tkt_sync_conc_code":
                    return Java_decode_code_stringFromJNIOffline("tkt_sync_conc_code");
                case "checkIfOnBoarded":
                    return Java_decode_code_stringFromJNIOffline("checkIfOnBoarded");
                case "transferSeasonTicket":
                    return Java_decode_code_stringFromJNIOffline("transferSeasonTicket");
                case "enq_history":
                    return Java_decode_code_stringFromJNIOffline("enq_history");
                case "tkt_check_service":
                    return Java_decode_code_stringFromJNIOffline("tkt_check_service");
                case "enq_old_history":
                    return Java_decode_code_stringFromJNIOffline("enq_old_history");
                case "enq_validate_divyang_conc":
                    return Java_decode_code_stringFromJNIOffline("enq_validate_divyang_conc");
                case "sslErrormode":
                    return Java_decode_code_stringFromJNIOffline("sslErrormode");
                case "pfl_add_route":
                    return Java_decode_code_stringFromJNIOffline("pfl_add_route");
                case "URL_NTES":
                    // Offline path with its first character replaced by the segment, as for
                    // URL_U_PASS.
                    return getBaseURL(apptype) + apptype_text + Java_decode_code_stringFromJNIOffline("URL_NTES").substring(1);
                case "appCode_ima":
                    return Java_decode_code_stringFromJNIOffline("appCode_ima");
                case "appCode_uts":
                    return Java_decode_code_stringFromJNIOffline("appCode_uts");
                case "e_token_id_cards":
                    return Java_decode_code_stringFromJNIOffline("e_token_id_cards");
                case "ticketingLogError":
                    return Java_decode_code_stringFromJNIOffline("ticketingLogError");
                case "passTypeFlag":
                    return Java_decode_code_stringFromJNIOffline("passTypeFlag");
                case "pass_issue_multi_route":
                    return Java_decode_code_stringFromJNIOffline("pass_issue_multi_route");
                case "pass_multi_route_fare":
                    return Java_decode_code_stringFromJNIOffline("pass_multi_route_fare");
                case "URL_WalletRecharge":
                    // No segment is inserted for this key, the same as for URL_RATING,
                    // URL_Booking, URL_E_PASS and URL_SmcRecharge, so the path is used exactly as
                    // the offline decoder returns it.
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOffline("URL_WalletRecharge");
                case "URL":
                    // The general URL key follows the URL_AT pattern: the online path with its
                    // first character replaced by the segment.
                    return getBaseURL(apptype) + apptype_text + Java_decode_code_stringFromJNIOnline("URL").substring(1);
                case "URLpfseason":
                    return getBaseURL(apptype) + apptype_text + Java_decode_code_stringFromJNIOnline("URLpfseason").substring(1);
                case "tkt_book_jrny_tkt":
                    return Java_decode_code_stringFromJNIOffline("tkt_book_jrny_tkt");
                case "seasonTicketingValidateConcession":
                    return Java_decode_code_stringFromJNIOffline("seasonTicketingValidateConcession");
                case "enq_uts_route":
                    return Java_decode_code_stringFromJNIOffline("enq_uts_route");
                case "fetch_rating_need":
                    return Java_decode_code_stringFromJNIOffline("fetch_rating_need");
                case "tkt_cancel":
                    return Java_decode_code_stringFromJNIOffline("tkt_cancel");
                case "payment_gateway_book_ref_id":
                    return Java_decode_code_stringFromJNIOffline("payment_gateway_book_ref_id");
                case "hrms_pass_validation":
                    return Java_decode_code_stringFromJNIOffline("hrms_pass_validation");
                case "enq_validate_otp":
                    return Java_decode_code_stringFromJNIOffline("enq_validate_otp");
                case "connect_train_via":
                    return Java_decode_code_stringFromJNIOffline("connect_train_via");
                case "URL_TOKEN_TEMP":
                    // Offline path with its first character replaced by the segment, as for
                    // URL_U_PASS.
                    return getBaseURL(apptype) + apptype_text + Java_decode_code_stringFromJNIOffline("URL_TOKEN_TEMP").substring(1);
                case "next_train_via":
                    return Java_decode_code_stringFromJNIOffline("next_train_via");
                case "tknDecPinSecret":
                    return Java_decode_code_stringFromJNIOffline("tknDecPinSecret");
                case "token_code_string_1":
                    return Java_decode_code_stringFromJNIOffline("token_code_string_1");
                case "token_code_string_2":
                    return Java_decode_code_stringFromJNIOffline("token_code_string_2");
                case "pfl_get_id":
                    return Java_decode_code_stringFromJNIOffline("pfl_get_id");
                case "process_booking_data":
                    return Java_decode_code_stringFromJNIOffline("process_booking_data");
                case "UTS_LOGIN_INFO_URL":
                    // Online path with the segment, built as for URL_AT.
                    return getBaseURL(apptype) + apptype_text + Java_decode_code_stringFromJNIOnline("UTS_LOGIN_INFO_URL").substring(1);
                case "u_pass_get_pass_info":
                    return Java_decode_code_stringFromJNIOffline("u_pass_get_pass_info");
                case "tkt_failed_trans":
                    return Java_decode_code_stringFromJNIOffline("tkt_failed_trans");
                case "enquiryJourneyParameters":
                    return Java_decode_code_stringFromJNIOffline("enquiryJourneyParameters");
                case "sf_allowed_tickets":
                    return Java_decode_code_stringFromJNIOffline("sf_allowed_tickets");
                case "pfl_sync_tkt":
                    return Java_decode_code_stringFromJNIOffline("pfl_sync_tkt");
                case "tkt_insert_gender":
                    return Java_decode_code_stringFromJNIOffline("tkt_insert_gender");
                case "pass_renew_single_route":
                    return Java_decode_code_stringFromJNIOffline("pass_renew_single_route");
                case "pfl_change_handset_os":
                    return Java_decode_code_stringFromJNIOffline("pfl_change_handset_os");
                case "pfl_upd_id":
                    return Java_decode_code_stringFromJNIOffline("pfl_upd_id");
                case "enq_gst_fare":
                    return Java_decode_code_stringFromJNIOffline("enq_gst_fare");
                case "pft_book_pft_ticket":
                    return Java_decode_code_stringFromJNIOffline("pft_book_pft_ticket");
                case "tkt_login":
                    return Java_decode_code_stringFromJNIOffline("tkt_login");
                case "crisKey":
                    return Java_decode_code_stringFromJNIOffline("crisKey");
                case "tkt_reg_with_id":
                    return Java_decode_code_stringFromJNIOffline("tkt_reg_with_id");
                case "passBookDetails":
                    return Java_decode_code_stringFromJNIOffline("passBookDetails");
                case "pfl_city":
                    return Java_decode_code_stringFromJNIOffline("pfl_city");
                case "enq_cancel_list":
                    return Java_decode_code_stringFromJNIOffline("enq_cancel_list");
                case "pfl_forgot_pwd":
                    return Java_decode_code_stringFromJNIOffline("pfl_forgot_pwd");
                case "e_token_sync_station":
                    return Java_decode_code_stringFromJNIOffline("e_token_sync_station");
                case "e_token_sync_param":
                    return Java_decode_code_stringFromJNIOffline("e_token_sync_param");
                case "URL_SmcRecharge":
                    return getBaseURL(apptype) + Java_decode_code_stringFromJNIOffline("URL_SmcRecharge");
                case "enq_get_reg_route":
                    return Java_decode_code_stringFromJNIOffline("enq_get_reg_route");
                case "ticketingValidateConcession":
                    return Java_decode_code_stringFromJNIOffline("ticketingValidateConcession");
                case "tknFareRspDecrpPinSecret":
                    return Java_decode_code_stringFromJNIOffline("tknFareRspDecrpPinSecret");
                case "paymentStatus":
                    return Java_decode_code_stringFromJNIOffline("paymentStatus");
                case "e_token_book_token":
                    return Java_decode_code_stringFromJNIOffline("e_token_book_token");
                case "e_token_pass_enc_key":
                    return Java_decode_code_stringFromJNIOffline("e_token_pass_enc_key");
                case "URL_Notify_FlashMessage":
                    // Split over two lines but built the same way as URL_AT: base, then segment,
                    // then the online path without its first character.
                    return getBaseURL(apptype) + apptype_text
                            + Java_decode_code_stringFromJNIOnline("URL_Notify_FlashMessage").substring(1);
                case "pass_get_multi_single_route":
                    return Java_decode_code_stringFromJNIOffline("pass_get_multi_single_route");
                case "tkt_id_types":
                    return Java_decode_code_stringFromJNIOffline("tkt_id_types");
                case "pass_issue_multi_route_conc":
                    return Java_decode_code_stringFromJNIOffline("pass_issue_multi_route_conc");
                case "URLprofile":
                    // Online path with the segment, built as for URL_AT.
                    return getBaseURL(apptype) + apptype_text + Java_decode_code_stringFromJNIOnline("URLprofile").substring(1);
                case "tknEncPinSecret":
                    return Java_decode_code_stringFromJNIOffline("tknEncPinSecret");
                case "pass_single_route_fare":
                    return Java_decode_code_stringFromJNIOffline("pass_single_route_fare");
                case "tkt_sync_version":
                    return Java_decode_code_stringFromJNIOffline("tkt_sync_version");
                case "pass_renew_multi_route":
                    return Java_decode_code_stringFromJNIOffline("pass_renew_multi_route");
                case "pfl_change_city":
                    return Java_decode_code_stringFromJNIOffline("pfl_change_city");
                case "sf_book_ticket":
                    return Java_decode_code_stringFromJNIOffline("sf_book_ticket");
                case "send_again_otp":
                    return Java_decode_code_stringFromJNIOffline("send_again_otp");
                case "pfl_delete_account":
                    return Java_decode_code_stringFromJNIOffline("pfl_delete_account");
                case "pass_validate_pass_renew":
                    return Java_decode_code_stringFromJNIOffline("pass_validate_pass_renew");
                case "sf_ticket_fare":
                    return Java_decode_code_stringFromJNIOffline("sf_ticket_fare");
                case "enquiryFareConcession":
                    // As in the production table there is no default, so unmatched keys fall
                    // through to the return below.
                    return Java_decode_code_stringFromJNIOffline("enquiryFareConcession");
            }
        }
        // The fallback is the literal text "null". A caller that checks the result against a null
        // reference will not detect an unknown key and will pass that four-letter text on as a
        // value or URL.
        return "null";
    }

    /**
     * Public entry point that forwards both arguments unchanged, so it has the same null handling,
     * fallback and environment rules as getValueFromKeyPrivate.
     */
    public String getValueFromKey(String key, String apptype) {
        return getValueFromKeyPrivate(key, apptype);
    }

    /**
     * Implemented in native-lib. It takes a key name and returns a String, and it needs the
     * library loaded by the static block first. Being public, it can be called directly, which
     * skips the base-URL and segment handling done by the lookup.
     */
    public native String Java_decode_code_stringFromJNIOnline(String input);

    /**
     * Private, so it is reached only through getValueFromKeyPrivate, which passes the key name as
     * its argument.
     */
    private native String Java_decode_code_stringFromJNIOffline(String input);

    /**
     * Takes no argument; in this class it backs only the storage_access_key lookup.
     */
    public native String Java_decode_code_stringForDB();

    /**
     * Forwards to the inherited generateQRKeyIn and passes on any exception unchanged, as the
     * broad throws clause allows.
     */
    public Key generateQRKey() throws Exception {
        return generateQRKeyIn();
    }

    /**
     * Passes password and algorithm unchanged to the inherited generateKeyIn. Nothing is checked
     * here, so null or unsupported values reach that method as given.
     */
    public Key generateKey(String password, String algorithm) throws Exception {
        return generateKeyIn(password, algorithm);
    }
}
