/*
 * Static helpers for ticket booking and display: they read and write values through getSharedData,
 * query the station and ticket databases, schedule periodic WorkManager jobs and convert date
 * strings. Stored timestamps use "yyyy-MM-dd HH:mm:ss", and getTimeInMil maps a missing or
 * unparsable one to thirty years ago, so checks such as isAutomaticTimeEnabled and
 * isDeviceOfflineForLongTime treat it as very old. DateUtil holds formatting helpers, DbCache
 * caches station lists for the process with location-aware reloads, and AdvanceBooking keeps the
 * chosen advance date in a singleton. Database work in saveZoneBasedOnLastLocation and
 * deleteTicketIfIMEIMismatch is handed to the disk executor from AppExecutors.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import static com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication.getSharedData;
import static com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication.getStationDbInstance;
import static com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication.getTicketDbInstance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.gettersetters.ShowTicketGS;
import com.dorvanex.ima.utsonmobile.profile.worker.LastHCWorker;
import com.dorvanex.ima.utsonmobile.profile.worker.OfflineWorker;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;
import com.dorvanex.uts.database.DBSQLiteOpenHelper;
import com.dorvanex.uts.generalclasses.BackGroundTask;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class Util {
    @NonNull
    public static String getDeviceMakeAndModel() {
        // Joins manufacturer and model with '#'; for example, manufacturer "M" and model "X1" give
        // "M#X1".
        return Build.MANUFACTURER
                + "#" + Build.MODEL;
    }

    /**
     * Clears the stored pass data by overwriting five entries with "0", or a single space for the
     * passenger name, rather than removing them.
     */
    public static void resetUPassData(Context context) {
        SharedData sharedData = getSharedData(context);
        sharedData.saveVariable(R.string.uPassMobNumber, "0");
        sharedData.saveVariable(R.string.uPassCertNumber, "0");
        sharedData.saveVariable(R.string.uPassId, "0");
        sharedData.saveVariable(R.string.uPassFlag, "0");
        sharedData.saveVariable(R.string.uPassPsgName, " ");
    }
    @NonNull
    public static Pair<Boolean, String> isValidTicketInputs(int adultCount, int childCount, String ticketClass, Context context) {
        int passCount = adultCount + childCount;
        SharedData sharedData = getSharedData(context);
        if (ticketClass.contains("II")) {
            // Limits are looked up by the MAX_ALLOWED constant's name() string, so renaming a
            // constant changes which stored value is read.
            if (passCount > sharedData.getIntVar(MAX_ALLOWED.MAX_PASS_II_TKT.name())) {
                return new Pair<>(false, context.getString(R.string.no_of_passengers_should_not_exceed,
                        sharedData.getIntVar(MAX_ALLOWED.MAX_PASS_II_TKT.name())));
            } else if (adultCount > sharedData.getIntVar(MAX_ALLOWED.MAX_AD_II_TKT.name())) {
                return new Pair<>(false, context.getString(R.string.no_of_adults_should_not_exceed,
                        sharedData.getIntVar(MAX_ALLOWED.MAX_AD_II_TKT.name())));
            } else if (childCount > sharedData.getIntVar(MAX_ALLOWED.MAX_CH_II_TKT.name())) {
                return new Pair<>(false, context.getString(R.string.no_of_child_should_not_exceed,
                        sharedData.getIntVar(MAX_ALLOWED.MAX_CH_II_TKT.name())));
            }
        } else if (ticketClass.contains("FC")) {
            if (passCount > sharedData.getIntVar(MAX_ALLOWED.MAX_PASS_FC_TKT.name())) {
                return new Pair<>(false, context.getString(R.string.no_of_passengers_should_not_exceed,
                        sharedData.getIntVar(MAX_ALLOWED.MAX_PASS_FC_TKT.name())));
            } else if (adultCount > sharedData.getIntVar(MAX_ALLOWED.MAX_AD_FC_TKT.name())) {
                return new Pair<>(false, context.getString(R.string.no_of_adults_should_not_exceed,
                        sharedData.getIntVar(MAX_ALLOWED.MAX_AD_FC_TKT.name())));
            } else if (childCount > sharedData.getIntVar(MAX_ALLOWED.MAX_CH_FC_TKT.name())) {
                return new Pair<>(false, context.getString(R.string.no_of_child_should_not_exceed,
                        sharedData.getIntVar(MAX_ALLOWED.MAX_CH_FC_TKT.name())));
            }
        }
        return new Pair<>(true, null);
    }
    /**
     * Each array element is parsed into a DefaultTicketInputs and stored under its defaultItem key
     * with its defaultValue. An element that is not a JSON object is logged and skipped, and the
     * remaining elements are still processed.
     */
    public static void saveTicketDefaultInputs(JSONArray jsonArray, Context context) {
        for (int i = 0; i < jsonArray.length(); i++) {
            Gson gson = new Gson();
            DefaultTicketInputs defaultTicketInputs;
            try {
                defaultTicketInputs = gson.fromJson(jsonArray.getJSONObject(i).toString(), DefaultTicketInputs.class);
                getSharedData(context).saveVariable(defaultTicketInputs.getDefaultItem(),
                        defaultTicketInputs.getDefaultValue());
            } catch (JSONException e) {
                Timber.d("Util : %s", e.getMessage());
            }
        }
    }
    @NonNull
    public static String getCodeFromName(Spinner stationSpinner) {
        if (stationSpinner.getSelectedItem() == null) {
            return "";
        } else if (!stationSpinner.getSelectedItem().toString().contains("(")) {
            return stationSpinner.getSelectedItem().toString();
        }
        return stationSpinner.getSelectedItem().toString().substring(
                stationSpinner.getSelectedItem().toString().indexOf("(") + 1,
                stationSpinner.getSelectedItem().toString().length() - 1);
    }
    @NonNull
    public static String getStationCodeFromName(String stationName) {
        // Takes the trimmed text after the last '-'; for example, "North Stn - NS" gives "NS".
        // Without a '-', lastIndexOf is -1, so the whole trimmed name is returned.
        return stationName.substring(stationName.lastIndexOf('-') + 1).trim();
    }
    /**
     * Turns a slot label into its starting hour on the 24-hour clock. The text is cut just after
     * the first "M", or the first "m" if there is no "M", so "1:00 PM to 2:00 PM" becomes "1:00
     * PM" and yields 13. Text with neither letter becomes empty and fails to parse. Any parse
     * failure returns 0, which is the same value as the 12:00 AM slot.
     */
    public static int getTimeSlot(String timeSlot) {
        DateFormat inputFormat = new SimpleDateFormat("h:mm a", Locale.US);
        String validTimeSlot = timeSlot.substring(0, timeSlot.indexOf(!timeSlot.contains("M") ? "m" : "M") + 1);
        Date d;
        try {
            d = inputFormat.parse(validTimeSlot);
        } catch (ParseException e) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c.get(Calendar.HOUR_OF_DAY);
    }
    /**
     * Encodes msg as a square QR matrix sized by BackGroundTask.getQRCodeSize, then copies it
     * pixel by pixel into an RGB_565 bitmap, with set modules black and all others white. An
     * encoding failure is only logged and leaves the view's previous image in place. Call this on
     * the thread that owns imageView, since it sets the image directly.
     */
    public static void generateQRCode(String msg, ImageView imageView) {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            int qrCodeSize = BackGroundTask.getQRCodeSize(imageView.getContext());
            BitMatrix bitMatrix = writer.encode(msg, BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            imageView.setImageBitmap(bmp);
        } catch (WriterException e) {
            Timber.d("Util : %s", e.getMessage());
        }
    }
    @NonNull
    public static String getEncKey(@NonNull Context context) {
        // The key name is fixed, and the second argument is the appType string resource.
        return new Utils().getValueFromKey("e_token_pass_enc_key", context.getString(R.string.appType));
    }
    @NonNull
    public static Pair<String, String> getChallengeAndVerifier() {
        try {
            SecureRandom sr = new SecureRandom();
            byte[] code = new byte[32];
            sr.nextBytes(code);
            String codeVerifier = Base64.encodeToString(code, 11);
            byte[] bytes = codeVerifier.getBytes(StandardCharsets.US_ASCII);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(bytes, 0, bytes.length);
            byte[] digest = messageDigest.digest();
            String codeChallenge = Base64.encodeToString(digest, 11);
            return new Pair<>(codeVerifier, codeChallenge);
        } catch (Exception ex) {
            Timber.d("Util : %s", ex.getMessage());
        }
        return new Pair<>(null, null);
    }
    /**
     * Queues two independent jobs on the disk executor; nothing here orders them or waits for
     * them. The first stores the suburban id for the location and has no catch of its own. The
     * second stores the zone and city of the nearest station.
     */
    public static void saveZoneBasedOnLastLocation(Context context, Location location) {
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            DBSQLiteAssetHelper stationDb = getStationDbInstance(context);
            int nearestSuburbanSubZoneVersion = stationDb.getSuburbanId(location.getLatitude(), location.getLongitude());
            getSharedData(context).saveVariable(R.string.nearestSuburbanID, String.valueOf(nearestSuburbanSubZoneVersion));
        });
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            try {
                DBSQLiteAssetHelper stationDb = getStationDbInstance(context);
                // The first entry of the nearest-station list is used, and its code is the text
                // after its last '-'. An empty list throws here; the exception is caught below and
                // logged, and zone and city keep their previous values.
                String nearestStationCodeName = stationDb.getNearestRailwayStationList(location.getLatitude(),
                        location.getLongitude()).get(0);
                String nearestStationCode = nearestStationCodeName.substring(nearestStationCodeName.lastIndexOf('-') + 1).trim();
                String nearestZone = stationDb.getZone(nearestStationCode, null);
                getSharedData(context).saveVariable(R.string.zone, nearestZone);
                String nearestCity = stationDb.getCityFromStationCode(nearestStationCode);
                getSharedData(context).saveVariable(R.string.nearest_city, nearestCity);
            } catch (Exception ex) {
                Timber.d("Util : %s", ex.getMessage());
            }
        });
    }
    /**
     * Formats the current moment in Asia/Kolkata time regardless of the device zone, so near
     * midnight the result can differ from the device's local date.
     */
    public static String currentDate(){
        Date date = new Date();
        SimpleDateFormat formatter= new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone(ZoneId.of("Asia/Kolkata")));
        return formatter.format(date);
    }

    /**
     * Starts the view intent only when some activity resolves it; otherwise nothing happens and no
     * error is reported. No new-task flag is added, so context should be an Activity.
     */
    public static void openWebPage(String url, Context context) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
    /**
     * Copies the adapter's items into a new list in adapter order; later changes to the adapter do
     * not reach this list.
     */
    public static List<String> getListFromArrayAdapter(ArrayAdapter<String> vehicleTypes) {
        List<String> lists = new ArrayList<>();
        for (int i = 0; i < vehicleTypes.getCount(); i++) {
            lists.add(vehicleTypes.getItem(i));
        }
        return lists;
    }
    /**
     * Returns true only when automatic time and automatic time zone are both on and the clock
     * passes a check against the latest stored sync time. Within 10 minutes either way the clock
     * is accepted; beyond that, only if now is not earlier than the sync time. For example, a sync
     * stored 2 hours ahead of now gives false, while one 2 hours behind gives true. With no stored
     * sync time the 30-years-back default makes the check pass.
     */
    public static boolean isAutomaticTimeEnabled(Context context) {
        try {
            // getInt without a default throws SettingNotFoundException when a setting is absent;
            // it is caught below, and the method falls through to false.
            boolean inUse =
                    Settings.Global.getInt(context.getContentResolver(),
                            Settings.Global.AUTO_TIME) == 1 && Settings.Global.getInt(context.getContentResolver(),
                            Settings.Global.AUTO_TIME_ZONE) == 1;
            long mills = getLatestSyncTime(context);
            if (inUse) {
                return Math.abs(getCurrentTime() - mills) > TimeUnit.MINUTES.toMillis(10)
                        ? getCurrentTime() >= mills : true;
            }
        } catch (Settings.SettingNotFoundException ignored) {
        }
        return false;
    }

    private static long getLatestSyncTime(Context context) {
        // Takes the later of the stored lastHcLoginTime and lastHCSyncTime. Each missing or
        // unparsable value becomes the 30-years-back default, so if both are missing the result is
        // that default.
        long tsAtLogin = getTimeInMil(getSharedData(context).getStringVar(R.string.lastHcLoginTime, ""));
        long tsAtHC = getTimeInMil(getSharedData(context).getStringVar(R.string.lastHCSyncTime, ""));
        return Math.max(tsAtLogin, tsAtHC);
    }
    public static void scheduleTaskIfRequired(Context context, ExistingPeriodicWorkPolicy policy) {
        // The stored healthCheckInterval must be an integer string, or Integer.parseInt throws
        // here.
        int initialDelay = getInitialDelayInHours(Integer.parseInt(getSharedData(context)
                .getStringVar(R.string.healthCheckInterval, "0")));
        // The work is always enqueued; policy decides whether an existing "LAST_HC_WORK" schedule
        // is kept or replaced. It runs every 2 hours on a connected network with linear 30-minute
        // backoff. The first run is delayed to the stored hour on the 12-hour clock.
        WorkManager.getInstance(context.getApplicationContext()).enqueueUniquePeriodicWork("LAST_HC_WORK", policy,
                new PeriodicWorkRequest.Builder(LastHCWorker.class, 2, TimeUnit.HOURS)
                        .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                .build())
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.MINUTES)
                        .setInitialDelay(initialDelay, TimeUnit.HOURS)
                        .build());
    }

    public static void scheduleOfflineTask(Context context, ExistingPeriodicWorkPolicy policy) {
        // Unique periodic work "OFFLINE_WORK" runs hourly, needs no network and starts after one
        // hour; policy decides how an existing entry of that name is treated.
        WorkManager.getInstance(context.getApplicationContext()).enqueueUniquePeriodicWork("OFFLINE_WORK", policy,
                new PeriodicWorkRequest.Builder(OfflineWorker.class, 1, TimeUnit.HOURS)
                        .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build())
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.MINUTES)
                        .setInitialDelay(1, TimeUnit.HOURS)
                        .build());
    }
    /**
     * Decides in this order. If the device counts as offline too long, the ticket is hidden. If
     * isHcrHappend is not "Y", it is shown. Otherwise a ticket bought after hcrCompleteTime is
     * shown, and an older one is shown only once now is past oldTktShowTime and oldTktTypesShow
     * contains "ALL" or the ticket's type. The type test is a substring match, so a type that is
     * part of a longer listed code also matches.
     */
    public static boolean isTicketAllowedToView(Context context, ShowTicketGS ticket) {
        SharedData sharedData = getSharedData(context);
        // A missing hcrCompleteTime or oldTktShowTime defaults to the current time string,
        // truncated to the second.
        long hcrCompleteTime = getTimeInMil(sharedData.getStringVar(R.string.hcrCompleteTime, getCurrentTimeStr()));
        long oldTktShowTime = getTimeInMil(sharedData.getStringVar(R.string.oldTktShowTime, getCurrentTimeStr()));
        String isHcrHappened = sharedData.getStringVar(R.string.isHcrHappend, "N");
        String oldTktShowTypes = sharedData.getStringVar(R.string.oldTktTypesShow, "ALL");
        // A transaction time that neither format in getTimeWithFormat can parse becomes "", then
        // the 30-years-back default, so the ticket counts as older than hcrCompleteTime.
        long ticketTxnTime = getTimeInMil(DateUtil.getTimeWithFormat(ticket.getTxnTime(), "dd/MM/yyyy HH:mm"));
        // returns false if not synced for longer than the allowed time
        if (isDeviceOfflineForLongTime(context)) {
            return false;
        }
        if (isHcrHappened.trim().equals("Y")) {
            if (ticketTxnTime > hcrCompleteTime) {
                return true;
            } else {
                if (getCurrentTime() > oldTktShowTime) {
                    if (oldTktShowTypes.contains("ALL"))
                        return true;
                    else return oldTktShowTypes.contains(ticket.getTktType().trim());
                }
            }
            return false;
        }
        return true;
    }
    private static long getCurrentTime() {
        return new Date().getTime();
    }
    /**
     * Whole hours from the latest stored sync time to now, truncated; for example, 5 h 59 min
     * gives 5. A sync time in the future gives a negative value, and with none stored the default
     * makes the result over 260,000 hours.
     */
    public static long getTimeDifferenceFromLastSync(Context context) {
        long lastCheckTime = getLatestSyncTime(context);
        long currentTime = getCurrentTime();
        long diff = currentTime - lastCheckTime;
        return TimeUnit.MILLISECONDS.toHours(diff);
    }
    public static long getTicketDeleteTimeInHours(Context context) {
        // A missing value defaults to 24; a stored non-numeric value makes Long.parseLong throw.
        String allowedTimeStr = getSharedData(context).getStringVar(R.string.mtktDelTime, "24");
        return Long.parseLong(allowedTimeStr);
    }
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device zone. Null, blank or unparsable input returns
     * getDefaultTime's value, so a missing timestamp compares as far in the past rather than
     * failing.
     */
    private static long getTimeInMil(String timeStr) {
        if (timeStr != null && !TextUtils.isEmpty(timeStr.trim())) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            try {
                Date date = dateFormat.parse(timeStr);
                if (date != null) {
                    return date.getTime();
                }
                return getDefaultTime();
            } catch (ParseException e) {
                return getDefaultTime();
            }
        } else return getDefaultTime();
    }
    private static long getDefaultTime() {
        // Now minus 30 calendar years, recomputed on each call, so two defaults taken moments
        // apart differ slightly.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.add(Calendar.YEAR, -30);
        return calendar.getTimeInMillis();
    }
    @NonNull
    private static String getCurrentTimeStr() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Hours from the current 12-hour clock hour to the target hour, wrapped by adding 12 before
     * the remainder. For example, target 3 at 5 o'clock gives (12+3-5)%12 = 10, and target 3 at 3
     * o'clock gives 0. Minutes are ignored. Java's remainder keeps the sign, so a sufficiently
     * negative stored interval gives a negative delay.
     */
    private static int getInitialDelayInHours(int healthCheckInterval) {
        int hourDiff = (12 + healthCheckInterval - getCurrentTimeHour());
        return hourDiff % 12;
    }

    private static int getCurrentTimeHour() {
        // Calendar.HOUR runs 0 to 11, so 1 AM and 1 PM both give 1; this is why the delay above
        // wraps at 12.
        return Calendar.getInstance(Locale.getDefault()).get(Calendar.HOUR);
    }

    @SuppressWarnings("unused")
    public static boolean isHavingValidSeasonTicket(Context context) {
        for (ShowTicketGS t : getTicketDbInstance(context).getAllTickets()) {
            if (t != null && Arrays.asList("M", "Q", "H", "Y", "F", "W", "SM", "SQ").contains(t.getTktType().trim())) {
                return true;
            }
        }
        return false;
    }
    @SuppressWarnings("unused")
    public static boolean isHavingValidTicket(Context context) {
        // True when the ticket database returns at least one ticket of any type.
        return !getTicketDbInstance(context).getAllTickets().isEmpty();
    }
    public static void deleteTicketIfIMEIMismatch(Context context) {
        SharedData data = getSharedData(context);
        // Feeds the current time and the stored lastHCImei and lastHCTktDeleteTime into the
        // four-argument form.
        deleteTicketIfIMEIMismatch(context,
                getCurrentTimeStr(),
                data.getStringVar(R.string.lastHCImei, ""),
                data.getStringVar(R.string.lastHCTktDeleteTime, ""));
    }
    public static void deleteTicketIfIMEIMismatch(Context context, String currentTime, String imei, String tktDeleteTime) {
        // All work runs on the disk executor, including the empty check, so the caller returns
        // before any deletion happens.
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            // With no imei to compare against, no tickets are read or deleted.
            if (TextUtils.isEmpty(imei)) return;
            DBSQLiteOpenHelper ticketDb = getTicketDbInstance(context);
            List<ShowTicketGS> tickets = ticketDb.getAllTickets();
            // A missing or unparsable tktDeleteTime becomes the 30-years-back default, so the time
            // test below passes.
            long lastDeleteTime = getTimeInMil(tktDeleteTime);
            long currentTimeInMs = getTimeInMil(currentTime);
            for (ShowTicketGS t : tickets) {
                // Tickets with a null imei are skipped. The first ticket whose imei differs
                // triggers a truncation of the whole table, provided currentTime is not before the
                // delete time. The break ends the scan after that first mismatch whether or not
                // the table was truncated.
                if (t.getImei() != null && !t.getImei().equals(imei)) {
                    if (currentTimeInMs >= lastDeleteTime)
                        ticketDb.truncate_ticket();
                    break;
                }
            }
        });
    }

    @SuppressWarnings("unused")
    public static boolean isDeviceOfflineForLongTime(Context context) {
        if (isHavingValidSeasonTicket(context)) {
            return getTimeDifferenceFromLastSync(context) >= getTicketDeleteTimeInHours(context);
        }
        return false;
    }
    /**
     * Each comparison uses >=. For example, 3 journeys and 2 Pf bookings with limits of 5, 5 and 5
     * reach the combined limit of 5, so the result is true.
     */
    public static boolean isPaperTktDailyLimitReached(Context context) {
        SharedData data = getSharedData(context);
        int totalJrnyBooked = data.getIntVar(R.string.totalJrnyBooked);
        int totalPfBooked = data.getIntVar(R.string.totalPfBooked);
        int maxPaperJrnyAllowed = data.getIntVar(R.string.maxPaperJrnyAllowed);
        int maxPaperPfAllowed = data.getIntVar(R.string.maxPaperPfAllowed);
        int maxPaperTktAllowed = data.getIntVar(R.string.maxPaperTktAllowed);

        return totalJrnyBooked >= maxPaperJrnyAllowed
                || totalPfBooked >= maxPaperPfAllowed
                || totalJrnyBooked + totalPfBooked >= maxPaperTktAllowed;

    }

    /**
     * optString returns an empty string for a missing key, so that counter is stored as empty;
     * isPaperTktDailyLimitReached reads these back with getIntVar.
     */
    public static void savePaperLimitValues(Context context, JSONObject o) {
        SharedData data = getSharedData(context);
        data.saveVariable(R.string.totalJrnyBooked, o.optString("totalJrnyBooked"));
        data.saveVariable(R.string.totalPfBooked, o.optString("totalPfBooked"));
        data.saveVariable(R.string.maxPaperJrnyAllowed, o.optString("maxPaperJrnyAllowed"));
        data.saveVariable(R.string.maxPaperPfAllowed, o.optString("maxPaperPfAllowed"));
        data.saveVariable(R.string.maxPaperTktAllowed, o.optString("maxPaperTktAllowed"));
    }

    /**
     * Gson target for one element of the defaults array: defaultItem is the key and defaultValue
     * the value saveTicketDefaultInputs stores under it. Fields absent from the JSON stay null.
     */
    public static class DefaultTicketInputs {

        @SerializedName("defaultItem")
        @Expose
        private String defaultItem;
        @SerializedName("defaultValue")
        @Expose
        private String defaultValue;

        public String getDefaultItem() {
            return defaultItem;
        }

        public void setDefaultItem(String defaultItem) {
            this.defaultItem = defaultItem;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

    }
    /**
     * Helpers for parsing and formatting dates; {@link Locale#US} is used for formatting.
     */
    public static class DateUtil {

        public static final int TODAY = 0;
        public static final int TOMORROW = 1;
        public static final int DAY_AFTER_TOMORROW = 2;
        public static final int SECOND_DAY_AFTER_TOMORROW = 3;

        /**
         * This is the form getTimeWithFormat produces and the form AdvanceBooking's current
         * date-time is parsed with.
         */
        public static final String FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
        public static final String FORMAT_DD_MM_YYYY_HH_MM = "dd/MM/yyyy HH:mm";
        public static final String FORMAT_DD_MM_YYYY_HH_MM_SS =  "dd/MM/yyyy HH:mm:ss";
        public static final String FORMAT_MM_DD_YYYY = "MM-dd-yyyy";
        public static final String FORMAT_EEE_DD_MMM = "EEE, dd MMM";
        public static final String FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
        public static final String FORMAT_DD_MM_YYYY = "dd/MM/yyyy";
        public static final String FORMAT_DD_MM_YYYY_2 = "dd-MM-yyyy";

        /**
         * Rewrites dateStr from format into "yyyy-MM-dd HH:mm:ss", so a "dd/MM/yyyy HH:mm" value
         * is reordered year first and gains ":00" seconds. If that parse fails, it retries as
         * "dd/MM/yyyy HH:mm:ss". If both fail, it returns an empty string, which getTimeInMil
         * treats as the 30-years-back default.
         */
        public static String getTimeWithFormat(String dateStr, String format) {
            SimpleDateFormat originalFormat = new SimpleDateFormat(format, Locale.US);
            SimpleDateFormat targetFormat = new SimpleDateFormat(FORMAT_YYYY_MM_DD_HH_MM_SS, Locale.US);
            try {
                return targetFormat.format(originalFormat.parse(dateStr));
            } catch (ParseException pe) {
                try {
                    return targetFormat.format(new SimpleDateFormat(FORMAT_DD_MM_YYYY_HH_MM_SS, Locale.US).parse(dateStr));
                } catch (ParseException e) {
                    Timber.d("Util : %s", e.getMessage());
                }
            }
            return "";
        }

        @NonNull
        public static String getFormattedDate(String dateTime, int noOfDays, String currentFormat, String targetFormat) {
            SimpleDateFormat sdf = new SimpleDateFormat(currentFormat, Locale.US);
            SimpleDateFormat resultFormatter = new SimpleDateFormat(targetFormat, Locale.US);
            try {
                Date date = sdf.parse(dateTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_YEAR, noOfDays);

                return resultFormatter.format(calendar.getTime());
            } catch (ParseException e) {
                Timber.d("Util : %s", e.getMessage());
            }

            return "";
        }
        @NonNull
        public static String getFormattedDate(Date date, int noOfDays, String format) {
            SimpleDateFormat resultFormatter = new SimpleDateFormat(format, Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_YEAR, noOfDays);
            return resultFormatter.format(calendar.getTime());
        }
        @NonNull
        public static String getFormattedDateForHours(Date date, int noOfHours, String format) {
            SimpleDateFormat resultFormatter = new SimpleDateFormat(format, Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.HOUR_OF_DAY, noOfHours);
            return resultFormatter.format(calendar.getTime());
        }
        /**
         * Builds hourly labels of the form "h:mm a to h:mm a". For any day except TODAY, all 24
         * slots are returned, from "12:00 AM to 1:00 AM" through "11:00 PM to 12:00 AM". For TODAY
         * the list is rebuilt to start at the current device-zone hour, so at 14:xx it begins
         * "2:00 PM to 3:00 PM".
         */
        public static List<String> getAllTimeSlots(Days forDay, int flag) {
            long time = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance(Locale.US);
            calendar.setTimeInMillis(time);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            ArrayList<String> timeSlots = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                String timeSlotString = i + ":00";
                DateFormat inputFormat = new SimpleDateFormat("H:mm", Locale.US);
                DateFormat outputFormat = new SimpleDateFormat("h:mm a", Locale.US);
                try {
                    Date d = inputFormat.parse(timeSlotString);
                    Calendar c = Calendar.getInstance();
                    c.setTime(d);
                    c.add(Calendar.HOUR_OF_DAY, 1);
                    // add(i, ...) appends only while each earlier hour was added, since the index
                    // may not exceed the list size.
                    timeSlots.add(i, outputFormat.format(d) + " to " + outputFormat.format(c.getTime()));
                } catch (ParseException e) {
                    Timber.d("Util : %s", e.getMessage());
                }
            }
            if (forDay == Days.TODAY) {

                timeSlots = new ArrayList<>();
                // i counts list positions from 0 while hour runs from the current hour up to 23.
                for (int i = 0; hour < 24; i++, hour++) {
                    String timeSlotString = hour + ":00";
                    DateFormat inputFormat = new SimpleDateFormat("H:mm", Locale.US);
                    DateFormat outputFormat = new SimpleDateFormat("h:mm a", Locale.US);
                    try {
                        Date d = inputFormat.parse(timeSlotString);
                        Calendar c = Calendar.getInstance();
                        c.setTime(d);
                        c.add(Calendar.HOUR_OF_DAY, 1);
                        timeSlots.add(i, outputFormat.format(d) + " to " + outputFormat.format(c.getTime()));
                    } catch (ParseException e) {
                        Timber.d("Util : %s", e.getMessage());
                    }
                }
                // flag 0 also drops the slot already in progress; at 23:xx this leaves an empty
                // list.
                if (flag == 0)
                    timeSlots.remove(0);
            }
            return timeSlots;
        }

        /**
         * Retrieves Time in milli-seconds if valid date time string is passed
         * otherwise return current time in milli-sec as default optimistic value
         *
         * @param dateTimeStr Valid date Time string as per the passed dateFormat, e.g. "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"
         * @param dateFormat  Date format to be used to convert the date time string into corresponding milliseconds
         *                    in case not specified format will be yyyy-MM-dd HH:mm:ss
         * @return Converted string in milliseconds
         */
        public static long getTimeInMilliSeconds(@NonNull String dateTimeStr, @Nullable String dateFormat) {
            if (dateFormat == null) {
                dateFormat = "yyyy-MM-dd HH:mm:ss";
            }
            // An invalid dateFormat makes this constructor throw before the try, so that exception
            // reaches the caller. Unlike Util's private getTimeInMil, parse failures here fall
            // back to now rather than thirty years ago.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            try {
                return ((Date) BackportHelper.getOrSupply(simpleDateFormat.parse(dateTimeStr), new CurrentDateSupplier())).getTime();
            } catch (Exception e) {
                return new Date().getTime();
            }
        }

        public enum Days {
            /**
             * Only TODAY changes what getAllTimeSlots returns; TOMORROW takes the full-day path.
             */
            TODAY,
            TOMORROW
        }
    }

    /**
     * Process-wide singleton that loads station lists from the station database on first use and
     * hands out a fresh copy each time, so callers may change what they receive. The journey and
     * platform lists reload when empty. Paperless journey source and paperless platform also
     * reload when the caller is more than DISTANCE_THRESHOLD metres from where they were loaded.
     * The season and all-mode lists reload only when null.
     */
    public static class DbCache {
        /**
         * Metres, compared with the first result of Location.distanceBetween.
         */
        static final int DISTANCE_THRESHOLD = 100;
        /**
         * toMinutes truncates, so a location up to 5 min 59 s old still counts as fresh.
         */
        private static final long EXPIRE_TIME_IN_MINUTES = 5;
        private static final Object LOCK = new Object();
        private static DbCache sInstance;

        private Location mLocation;
        /**
         * The second element is treated as an epoch-millisecond timestamp by isLocationExpired.
         */
        private Pair<Location, Long> mLocationLongPair;
        private ArrayList<String> mPaperlessJourneySource;
        private ArrayList<String> mPaperlessJourneyDest;
        private ArrayList<String> mPaperJourneySource;
        private ArrayList<String> mPaperJourneyDest;

        private ArrayList<String> mPaperlessPlatform;
        private ArrayList<String> mPaperPlatform;

        private ArrayList<String> mAllJourneySource;
        private ArrayList<String> mAllJourneyDest;

        private ArrayList<String > mPaperlessSeasonSource;
        private ArrayList<String > mPaperlessSeasonDest;

        private ArrayList<String > mPaperSeasonSource;
        private ArrayList<String > mPaperSeasonDest;

        /**
         * Reference point for mPaperlessJourneySource, with latitude at index 0 and longitude at
         * 1; mPlatformCoordinateList plays the same role for mPaperlessPlatform.
         */
        private ArrayList<Double> mCoordinateList;
        private ArrayList<Double> mPlatformCoordinateList;

        public Pair<Location, Long> getLocationLongPair() {
            return mLocationLongPair;
        }

        public void setLocationLongPair(Pair<Location, Long> latLonTimePair) {
            // A null pair throws on .first; the pair's location also becomes the one getLocation
            // returns.
            this.mLocationLongPair = latLonTimePair;
            setLocation(latLonTimePair.first);
        }
        private DbCache() {
        }

        /**
         * Returns the same instance until resetStationsCache or reset clears it; the next call
         * then builds a new instance with every list empty.
         */
        public static DbCache getInstance() {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new DbCache();
                }
            }
            return sInstance;
        }
        /**
         * Drops every cached list and reference point at once; code still holding the old instance
         * keeps its cached data.
         */
        public static void resetStationsCache() {
            sInstance = null;
        }

        // Distance in metres between the given coordinates and the ones the cached lists were loaded for
        private boolean isDistantGreaterThan(ArrayList<Double> coordinates, int threshold) {
            // mCoordinateList must already be set. That holds because callers test the cached list
            // for null or empty first, and that short-circuits until a load has stored the point.
            return isDistantGreaterThan(coordinates, mCoordinateList, threshold);
        }

        // Distance in metres between the given coordinates and a reference point
        private static boolean isDistantGreaterThan(ArrayList<Double> coordinates, ArrayList<Double> reference, int threshold) {
            // distanceBetween writes the distance to results[0] and bearings to later slots; both
            // lists need at least two entries.
            float[] results = new float[3];
            Location.distanceBetween(coordinates.get(0), coordinates.get(1),
                    reference.get(0), reference.get(1), results);
            return results[0] > threshold;
        }

        /**
         * Reloads near coordinates when the cache is empty or the caller has moved more than 100 m
         * from the last load point, then makes coordinates the new point; a move of 100 m or less
         * keeps the old list.
         */
        public ArrayList<String> getPaperlessJourneySource(Context context, ArrayList<Double> coordinates) {
            // Paperless journey source and paperless platform each keep their own reference
            // point, so loading one does not move the distance check for the other.
            if (mPaperlessJourneySource == null || mPaperlessJourneySource.size() == 0
                    || isDistantGreaterThan(coordinates, DISTANCE_THRESHOLD)) {
                mPaperlessJourneySource = getStationDbInstance(context)
                        .getStationNameOrCode(3,
                                R.string.bookingModePaperLess,
                                R.string.ticketTypeJourney,
                                R.string.stationRoleSource,
                                coordinates);
                // Copied so that later changes to the caller's list cannot shift the reference
                // point.
                mCoordinateList = new ArrayList<>(coordinates);
            }
            return new ArrayList<>(mPaperlessJourneySource);
        }

        public ArrayList<String> getPaperlessJourneyDest(Context context) {
            // Loaded without coordinates and reloaded only when null or empty, so this list never
            // follows location; the two paper journey lists below work the same way.
            if (mPaperlessJourneyDest == null || mPaperlessJourneyDest.size() == 0) {
                mPaperlessJourneyDest = getStationDbInstance(context)
                        .getStationNameOrCode(3,
                                R.string.bookingModePaperLess,
                                R.string.ticketTypeJourney,
                                R.string.stationRoleDestination,
                                null);
            }
            return new ArrayList<>(mPaperlessJourneyDest);
        }

        public ArrayList<String> getPaperJourneySource(Context context) {
            if (mPaperJourneySource == null || mPaperJourneySource.size() == 0) {
                mPaperJourneySource = getStationDbInstance(context)
                        .getStationNameOrCode(3,
                                R.string.bookingModePaper,
                                R.string.ticketTypeJourney,
                                R.string.stationRoleSource,
                                null);
            }
            return new ArrayList<>(mPaperJourneySource);
        }

        public ArrayList<String> getPaperJourneyDest(Context context) {
            if (mPaperJourneyDest == null || mPaperJourneyDest.size() == 0) {
                mPaperJourneyDest = getStationDbInstance(context)
                        .getStationNameOrCode(3,
                                R.string.bookingModePaper,
                                R.string.ticketTypeJourney,
                                R.string.stationRoleDestination,
                                null);
            }
            return new ArrayList<>(mPaperJourneyDest);
        }

        public ArrayList<String> getPaperlessPlatform(Context context, ArrayList<Double> coordinates) {
            // Uses the same refresh rule as getPaperlessJourneySource but measures against
            // mPlatformCoordinateList, so a journey-source reload leaves the platform point alone.
            if (mPaperlessPlatform == null || mPaperlessPlatform.size() == 0
                    || isDistantGreaterThan(coordinates, mPlatformCoordinateList, DISTANCE_THRESHOLD)) {
                mPaperlessPlatform = getStationDbInstance(context)
                        .getStationNameOrCode(3,
                                R.string.bookingModePaperLess,
                                R.string.ticketTypePlatform,
                                R.string.stationRolePlatform,
                                coordinates);
                mPlatformCoordinateList = new ArrayList<>(coordinates);
            }
            return new ArrayList<>(mPaperlessPlatform);
        }

        public ArrayList<String> getPaperPlatform(Context context) {
            if (mPaperPlatform == null || mPaperPlatform.size() == 0) {
                mPaperPlatform = getStationDbInstance(context)
                        .getStationNameOrCode(3,
                                R.string.bookingModePaper,
                                R.string.ticketTypePlatform,
                                R.string.stationRolePlatform,
                                null);
            }
            return new ArrayList<>(mPaperPlatform);
        }

        public ArrayList<String> getPaperlessSeasonSource(Context context){
            // Only null triggers a load, so an empty result from the database stays cached until
            // the instance is reset, unlike the journey lists, which retry when empty.
            if (mPaperlessSeasonSource == null) {
                mPaperlessSeasonSource = getStationDbInstance(context)
                        .getStationNameOrCode(3,
                                R.string.bookingModePaperLess,
                                R.string.ticketTypeSeason,
                                R.string.stationRoleSource,
                                null);
            }
            return new ArrayList<>(mPaperlessSeasonSource);
        }

        public ArrayList<String> getPaperlessSeasonDest(Context context){
            if (mPaperlessSeasonDest == null) {
                mPaperlessSeasonDest =  getStationDbInstance(context)
                        .getStationNameOrCode(3,
                                R.string.bookingModePaperLess,
                                R.string.ticketTypeSeason,
                                R.string.stationRoleDestination,
                                null);
            }
            return new ArrayList<>(mPaperlessSeasonDest);
        }

        public ArrayList<String> getPaperSeasonSource(Context context){
            if (mPaperSeasonSource == null) {
                mPaperSeasonSource = getStationDbInstance(context)
                        .getStationNameOrCode(3,
                                R.string.bookingModePaper,
                                R.string.ticketTypeSeason,
                                R.string.stationRoleSource,
                                null);
            }
            return new ArrayList<>(mPaperSeasonSource);
        }

        public ArrayList<String> getPaperSeasonDest(Context context){
            if (mPaperSeasonDest == null) {
                mPaperSeasonDest = getStationDbInstance(context)
                        .getStationNameOrCode(3,
                                R.string.bookingModePaper,
                                R.string.ticketTypeSeason,
                                R.string.stationRoleDestination,
                                null);
            }
            return new ArrayList<>(mPaperSeasonDest);
        }

        public ArrayList<String> getAllJourneySource(Context context) {
            // Uses the all-mode resource and, like the season lists, keeps even an empty result.
            if (mAllJourneySource == null) {
                mAllJourneySource = getStationDbInstance(context)
                        .getStationNameOrCode(3,
                                R.string.bookingModeAll,
                                R.string.ticketTypeJourney,
                                R.string.stationRoleSource,
                                null);
            }
            return new ArrayList<>(mAllJourneySource);
        }

        public ArrayList<String> getAllJourneyDestination(Context context) {
            if (mAllJourneyDest == null) {
                mAllJourneyDest = getStationDbInstance(context)
                        .getStationNameOrCode(3,
                                R.string.bookingModeAll,
                                R.string.ticketTypeJourney,
                                R.string.stationRoleDestination,
                                null);
            }
            return new ArrayList<>(mAllJourneyDest);
        }

        public Location getLocation() {
            return mLocation;
        }

        public void setLocation(Location location) {
            this.mLocation = location;
        }

        public void reset() {
            // Same effect as resetStationsCache: this object stays usable by whoever holds it, but
            // getInstance will return a new one.
            sInstance = null;
        }

        public boolean isLocationExpired() {
            // True when no timestamped location was ever set, or when its whole-minute age exceeds
            // 5; for example, 6 minutes gives true and 5 min 30 s gives false. A timestamp in the
            // future gives a negative age and counts as fresh.
            if (getLocationLongPair() != null) {
                return (TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - getLocationLongPair().second) > EXPIRE_TIME_IN_MINUTES);
            }
            return true;
        }
    }

    /**
     * Process-wide holder for the advance-booking choice. setCurrentDateTime must receive a
     * "yyyy-MM-dd HH:mm:ss" string before setAdvanceDate or isCorrectDate are called, because both
     * shift that date by whole days and format the result as MM-dd-yyyy.
     */
    public static class AdvanceBooking {
        private static final Object LOCK = new Object();
        public static final char TICKET_TYPE_ADVANCE = 'A';
        /**
         * volatile lets the double-checked creation in getInstance publish a fully built instance
         * to other threads.
         */
        private static volatile AdvanceBooking sInstance;
        private boolean mIsOptedForAdvance;
        private String mCurrentDateTime;
        private String mAdvanceDistance;
        private String mAdvanceDate;

        /**
         * The day offset isCorrectDate applies to both dates; it is set independently of the flags
         * setAdvanceDate takes.
         */
        private int advanceDayCount;

        private AdvanceBooking() {
        }

        public static AdvanceBooking getInstance() {
            if (sInstance == null) {
                synchronized (LOCK) {
                    if (sInstance == null)
                        sInstance = new AdvanceBooking();
                }
            }
            return sInstance;
        }

        public boolean isOptedForAdvance() {
            return mIsOptedForAdvance;
        }

        public void setOptedForAdvance(boolean optedForAdvance) {
            mIsOptedForAdvance = optedForAdvance;
        }

        public String getCurrentDateTime() {
            return mCurrentDateTime;
        }

        public void setCurrentDateTime(String currentDateTime) {
            this.mCurrentDateTime = currentDateTime;
        }

        public String getAdvanceDistance() {
            return mAdvanceDistance;
        }

        public void setAdvanceDistance(String advanceDistance, Context context) {
            // This is the only field also written to shared data, under advanceDistance; the
            // others exist only in memory.
            mAdvanceDistance = advanceDistance;
            getSharedData(context).saveVariable(R.string.advanceDistance, advanceDistance);
        }

        /**
         * The first true flag wins in one-, two-, three-day order, so two- and three-day both true
         * gives +2. All flags false gives the stored day itself. An unparsable current date-time
         * leaves mAdvanceDate empty.
         */
        public void setAdvanceDate(boolean isOneDayAdvanced, boolean isTwoDaysAdvanced, boolean isThreeDaysAdvanced) {
            if (isOneDayAdvanced) {
                mAdvanceDate = DateUtil.getFormattedDate(this.getCurrentDateTime(), 1, 
                        DateUtil.FORMAT_YYYY_MM_DD_HH_MM_SS, DateUtil.FORMAT_MM_DD_YYYY);
            } else if (isTwoDaysAdvanced) {
                mAdvanceDate = DateUtil.getFormattedDate(this.getCurrentDateTime(), 2, 
                        DateUtil.FORMAT_YYYY_MM_DD_HH_MM_SS, DateUtil.FORMAT_MM_DD_YYYY);
            } else if (isThreeDaysAdvanced) {
                mAdvanceDate = DateUtil.getFormattedDate(this.getCurrentDateTime(), 3, 
                        DateUtil.FORMAT_YYYY_MM_DD_HH_MM_SS, DateUtil.FORMAT_MM_DD_YYYY);
            } else {
                mAdvanceDate = DateUtil.getFormattedDate(this.getCurrentDateTime(), 0, 
                        DateUtil.FORMAT_YYYY_MM_DD_HH_MM_SS, DateUtil.FORMAT_MM_DD_YYYY);
            }
        }

        public String getAdvanceDate() {
            return mAdvanceDate;
        }

        int getAdvanceDayCount() {
            return advanceDayCount;
        }

        void setAdvanceDayCount(int advanceDayCount) {
            this.advanceDayCount = advanceDayCount;
        }

        public boolean isCorrectDate() {
            // Both today and the stored date are shifted by the same count, so the result is true
            // only when the stored date falls on today in the device zone; a stored date from
            // yesterday gives false. An unparsable stored value gives an empty string and so
            // false.
            int daysToBeAdded = getAdvanceDayCount();
            String currentDate = DateUtil.getFormattedDate(new Date(), daysToBeAdded, DateUtil.FORMAT_MM_DD_YYYY);
            String advanceDate = DateUtil.getFormattedDate(this.getCurrentDateTime(), daysToBeAdded, 
                    DateUtil.FORMAT_YYYY_MM_DD_HH_MM_SS, DateUtil.FORMAT_MM_DD_YYYY);

            return currentDate.equals(advanceDate);

        }
    }
}
