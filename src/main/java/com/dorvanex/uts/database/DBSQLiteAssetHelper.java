/*
 * Keeps the app's encrypted local database behind one shared helper and holds its station,
 * fare-code, e-pass, notification, sync and error-log queries. getInstance builds the helper once.
 * The constructor fixes a reference time and the database key, and most methods open the database
 * with that key, run a query with bound arguments and turn the cursor into strings, lists or
 * pairs. Most station lookups use the same validity filter, and their flag columns treat 1 and 3
 * as paper and 2 and 3 as paperless. The sync and save*Details methods apply server change lists
 * (D deletes, A upserts), then record the highest version seen in MAX_VERSION, where
 * getMaxSyncVersion reads it back.
 */
package com.dorvanex.uts.database;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import valretro.in.org.cris.com.valretro.SQLiteAssetHelper;
import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.database.UtsDao;
import com.dorvanex.ima.utsonmobile.database.UtsDatabase;
import com.dorvanex.ima.utsonmobile.database.entities.QBRoute;
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.SyncETokenStationOutput;
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.TokenParamsOutput;
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors;
import com.dorvanex.ima.utsonmobile.helpingclasses.LocaleHelper;
import com.dorvanex.ima.utsonmobile.helpingclasses.LogErrorsData;
import com.dorvanex.ima.utsonmobile.helpingclasses.Pair;
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.journeybooking.jrnyTicketWithQRActivity;
import com.dorvanex.ima.utsonmobile.platformbooking.PftTicketWithQRActivity;
import com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes.FTRListItem;
import com.dorvanex.ima.utsonmobile.seasonbooking.SeasonTicketWithQRActivity;
import com.dorvanex.uts.database.stationdb.entities.MUserStation;
import com.dorvanex.uts.location.LocationData;
import com.dorvanex.uts.location.Station;
import com.dorvanex.uts.notification.savenotification.CustomTypefaceSpan;
import com.dorvanex.uts.notification.savenotification.NotificationData;
import com.dorvanex.uts.notification.savenotification.alert.NotificationUtils;
import com.dorvanex.uts.notification.savenotification.alert.model.AlertMessage;
import com.dorvanex.utsmobile.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Extends the asset-helper base with the app's queries. Each call that opens this helper's own
 * database passes mKey to getReadableDatabase or getWritableDatabase. Writes handed to the disk
 * I/O executor finish after the calling method has returned, so a read that follows at once may
 * not see them yet.
 */
public class DBSQLiteAssetHelper extends SQLiteAssetHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;
    /**
     * Monitor for the second, locked null check in getInstance, so that only one thread builds the
     * helper.
     */
    private static final Object LOCK = new Object();
    // Database Name
    public static final String DATABASE_NAME = "UTS1225.db";
    /**
     * Volatile so that a thread reading sInstance outside the lock in getInstance sees the
     * finished object that another thread stored.
     */
    private static volatile DBSQLiteAssetHelper sInstance;
    /**
     * Reference time bound into every validity filter. It comes from shared data or, when that is
     * empty, from the device clock in "yyyy-MM-dd HH:mm:ss" form. It is assigned only in the
     * constructor, so for the life of the singleton, validity is judged against the moment the
     * helper was built, not the moment of each query.
     */
    private String currentTime;
    /**
     * Context from the first getInstance call. It is kept for resources, shared data, Snackbar and
     * dialog display, and the activity-type check in getStationName, so contexts passed in later
     * calls have no effect.
     */
    private Context mContext;
    /**
     * Key handed to every SQLCipher open call in this class. It is read once from Utils by name
     * and app type, and no query can run without it.
     */
    private String mKey;

    /**
     * Table and column name constants for quick-booking routes. The route methods below read and
     * write those rows through the DAO, not through raw SQL.
     */
    public static class QuickBookingRoutes{
        public static final String TABLE_NAME = "QUICK_BOOKING_ROUTES";
        public static final String ROUTE_ID = "ROUTE_ID";
        public static final String SOURCE_CODE = "SOURCE_CODE";
        public static final String DESTINATION_CODE = "DESTINATION_CODE";
        public static final String VIA = "VIA";
        public static final String TICKET_TYPE = "TICKET_TYPE";
        public static final String CLASS_CODE = "CLASS_CODE";
        public static final String TRAIN_TYPE = "TRAIN_TYPE";
        public static final String ADULT = "ADULT";
        public static final String CHILD = "CHILD";
    }

    /**
     * Describes the MAX_VERSION table (ID, TABLE_NAME, MAX_VERSION). The other constants are
     * TABLE_NAME values that mark which synced dataset a stored version belongs to. For example,
     * syncStationDetails files its highest version under MUSER_STATION.
     */
    public static class MaxSyncVersion{
        public static final String TABLE_NAME = "MAX_VERSION";
        public static final String COL_ID = "ID";
        public static final String COL_TABLE_NAME = "TABLE_NAME";
        public static final String COL_MAX_VERSION = "MAX_VERSION";
        public static final String MUSER_STATION = "MUSER_STATION";
        public static final String CONCESSION_CODE = "CONCESSION_CODE";
        public static final String STATION_HINDI = "STATION_HINDI";
        public static final String STATION_BENGALI = "STATION_BENGALI";
        public static final String STATION_TAMIL = "STATION_TAMIL";
        public static final String STATION_TELUGU = "STATION_TELUGU";
        public static final String STATION_KANNADA = "STATION_KANNADA";
        public static final String STATION_MALAYALAM = "STATION_MALAYALAM";
        public static final String STATION_MARATHI = "STATION_MARATHI";
        public static final String STATION_ODIA = "STATION_ODIA";
        public static final String STATION_GUJARATI = "STATION_GUJARATI";
        public static final String STATION_ASSAMESE = "STATION_ASSAMESE";
        public static final String STATION_PUNJABI = "STATION_PUNJABI";
        public static final String ETOKEN_PARAM = "ETOKEN_PARAM";
        public static final String ALERT_NOTIFICATION = "ALERT_NOTIFICATION";
        public static final String FLASH_NOTIFICATION = "FLASH_NOTIFICATION";
        public static final String STATION_TOKEN = "STATION_TOKEN";


    }
    /**
     * STATION_TOKEN table: saveETokenStationDetails writes it and getStationNameAndCodeForEToken
     * reads it. Its name matches MaxSyncVersion.STATION_TOKEN, the key under which the sync
     * version is stored.
     */
    public static final String table_station_token = "STATION_TOKEN";

    /**
     * Column names for ALERT_NOTIFICATION. syncNotificationDetails writes that table. The alert
     * queries read it back by column position (0 to 11), so these names do not fix that order.
     */
    public static class AlertNotification{

        public static final String TABLE_NAME = "ALERT_NOTIFICATION";

        /**
         * Receives the server's "version" field for each alert row. The highest of these values is
         * what syncNotificationDetails files in MAX_VERSION.
         */
        public static final String notificationVersion  = "VERSION";

        public static final String message = "FLASH_MESSAGE";

        public static final String messageLink = "LINK_WORD";

        /**
         * Stores the server's "linkText" field. LINK_WORD just above stores "linkWord".
         */
        public static final String getMessageClick = "LINK_TEXT";

        public static final String action = "TKT_DELETE";

        public static final String dateTime = "RECEIVED_DATE";

        /**
         * Key for deletes in syncNotificationDetails and for the IN list in updateDisplayStatus.
         * The alert queries also sort on it in descending order, which puts the highest ID first.
         */
        public static final String notifyDetailID = "NOTIFY_DETAIL_ID";

        /**
         * Matched against either the stored zone or the stored nearest city, so one row can target
         * a zone or a single city.
         */
        public static final String zoneCity ="ZONE_CITY";

        /**
         * START_DATE and END_DATE are compared through SQLite datetime(). A value that datetime()
         * cannot parse gives NULL, which fails the comparison and drops the row.
         */
        public static final String startDate="START_DATE";

        public static final String endDate="END_DATE";

        /**
         * Value 1 selects rows for getValidAlertPopups, and any other non-null value selects rows
         * for getValidAlertNotifications. A NULL type matches neither, because SQL comparisons
         * with NULL are not true.
         */
        public static final String messageType="MESSAGE_TYPE";

        /**
         * 0 means not yet shown. updateDisplayStatus sets 1, which removes the row from both
         * getValid* queries.
         */
        public static final String displayed="DISPLAYED";

    }
    /**
     * Column names for the FLASH_NOTIFICATION table used by saveNotification, getNotification and
     * isMessageApplicableToStore. They share column names with AlertNotification but apply to a
     * different table.
     */
    public static final String table_notification = "FLASH_NOTIFICATION";
    public static final String notificationVersion  = "VERSION";
    /**
     * The duplicate check in isMessageApplicableToStore compares message text on this column.
     */
    public static final String message = "FLASH_MESSAGE";
    public static final String messageLink = "LINK_WORD";
    public static final String getMessageClick = "LINK_TEXT";
    public static final String action = "TKT_DELETE";
    public static final String dateTime = "RECEIVED_DATE";
    public static final String notifyDetailID = "NOTIFY_DETAIL_ID";
    public static final String zoneCity ="ZONE_CITY";
    public static final String startDate="START_DATE";
    public static final String endDate="END_DATE";
    public static final String messageType="MESSAGE_TYPE";

    /**
     * EPASS_TICKET holds one row per pass: PASS_NUMBER, DATA, TXN_TIME, END_SLOT_TIME and the
     * STATUS flag that deleteOrUpdateOlderETokens clears.
     */
    public static final String table_epass_data = "EPASS_TICKET";

    /**
     * Master station table, read by almost every station lookup and rewritten by
     * syncStationDetails.
     */
    public static final String TABLE_STATION = "MUSER_STATION";

    //ETOKEN PARAMS
    public static final String TABLE_ETOKEN_PARAM = "ETOKEN_PARAM";



    // Common Column Name
    public static final String actionAddDel = "ACTION";

    /**
     * Private, so getInstance is the only way to build one. mContext must be set before the
     * shared-data and resource lookups that follow.
     */
    private DBSQLiteAssetHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
        SharedData au = UtsApplication.getSharedData(mContext);
        currentTime = au.getStringVar(R.string.currentTime);
        Utils u = new Utils();
        mKey = u.getValueFromKey("storage_access_key", mContext.getString(R.string.appType));
        // Falls back to the device clock when no time is stored, so the validity filters never
        // bind an empty string.
        if (TextUtils.isEmpty(currentTime))
            currentTime = getCurrentTime();
        // Called here and again in onUpgrade, so the base class's forced-upgrade setting is in
        // place before the database is first opened.
        setForcedUpgrade();
    }

    /**
     * Double-checked locking: the unlocked read avoids the monitor once the helper exists, and the
     * locked re-check stops two racing callers from both building it. Only the first caller's
     * context is kept.
     */
    public static DBSQLiteAssetHelper getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null)
                    sInstance = new DBSQLiteAssetHelper(context);
            }
        }
        return sInstance;
    }

    /**
     * Parses both "yyyy-MM-dd HH:mm:ss" strings in the default time zone and returns laterDate
     * minus earlierDate in whole minutes. The result is negative when laterDate is earlier.
     */
    private static long minutesDiff(String earlierDate, String laterDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Date dt1 = sdf.parse(earlierDate);
            Date dt2 = sdf.parse(laterDate);

            Calendar endCal = Calendar.getInstance();
            endCal.setTime(dt1);
            long end = endCal.getTimeInMillis();

            Calendar startCal = Calendar.getInstance();
            startCal.setTime(dt2);
            long start = startCal.getTimeInMillis();

            // For example, 10:00:00 and 10:45:30 on the same day give 2,730,000 ms. TimeUnit
            // truncates toward zero, so the result is 45 minutes.
            long diff = start - end;

            long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
            return minutes;
        } catch (ParseException e) {
            Timber.d("DBSQLiteAssetHelper : "+e.getMessage());
        }
        // A parse failure returns 0. isSyncTicketRequired then treats the gap as zero elapsed
        // minutes.
        return 0;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        setForcedUpgrade();
    }

    private void updateVersionIfRequired() {
    }

    //ticket type-based station data (name or code)
    public ArrayList<String> getStationNameOrCode(int stnDataFlag, int bookingMode, int ticketType, int stationRole, ArrayList<Double> coordinates) {
        // Builds the station picker list. stnDataFlag 1 returns codes and 2 returns names, both in
        // STATION_NAME order. Any other flag returns "NAME - CODE" entries, with distance-tagged
        // stations moved to the front. Distance limits apply only in paperless journey and
        // platform booking, and a station outside its limit is left out completely.
        try {
            // The last fetched location may be null. Branches that use it then fall back to plain
            // name-code entries in name order.
            LocationData lastLocation = LocationData.getLocation(UtsApplication.getSharedData(mContext).getStringVar(R.string.lastFetchedLocation, ""));
            SQLiteDatabase db = getWritableDatabase(mKey);
            ArrayList<String> stations = new ArrayList<>();
            Cursor cursor;
            // Both placeholders take the same reference time, so a row qualifies when VALID_FROM
            // is at or before it and VALID_UPTO at or after it.
            String[] validityArgs = new String[]{currentTime, currentTime};

            // The flag column depends on ticket type and role: PLATFORM for platform tickets,
            // otherwise SOURCE or DESTINATION. Paperless mode accepts flag values 2 and 3, the
            // all-modes branch accepts any positive flag, and the remaining modes accept 1 and 3.
            // A station flagged 3 is therefore offered in both paper and paperless lists.
            if (bookingMode == R.string.bookingModePaperLess) {
                if (ticketType == R.string.ticketTypePlatform)
                    cursor = db.rawQuery("SELECT * FROM " + TABLE_STATION + " WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? and STATUS=1 and PLATFORM in (2,3) order by STATION_NAME", validityArgs);
                else if (stationRole == R.string.stationRoleSource)
                    cursor = db.rawQuery("SELECT * FROM " + TABLE_STATION + " WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? and STATUS=1 and SOURCE in (2,3) order by STATION_NAME", validityArgs);
                else
                    cursor = db.rawQuery("SELECT * FROM " + TABLE_STATION + " WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? and STATUS=1 and DESTINATION in (2,3) order by STATION_NAME", validityArgs);
            } else if (bookingMode == R.string.bookingModeAll) {
                // The all-modes branch has no platform case, so a platform ticket here is filtered
                // on SOURCE or DESTINATION by role.
                if (stationRole == R.string.stationRoleSource) {
                    cursor = db.rawQuery("SELECT * FROM " + TABLE_STATION + " WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? and STATUS=1 and SOURCE >0 order by STATION_NAME", validityArgs);
                } else {
                    cursor = db.rawQuery("SELECT * FROM " + TABLE_STATION + " WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? and STATUS=1 and DESTINATION >0 order by STATION_NAME", validityArgs);
                }
            } else if (ticketType == R.string.ticketTypePlatform)
                cursor = db.rawQuery("SELECT * FROM " + TABLE_STATION + " WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? and STATUS=1 and PLATFORM in (1,3) order by STATION_NAME", validityArgs);
            else {
                if (stationRole == R.string.stationRoleSource)
                    cursor = db.rawQuery("SELECT * FROM " + TABLE_STATION + " WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? and STATUS=1 and SOURCE in (1,3) order by STATION_NAME", validityArgs);
                else
                    cursor = db.rawQuery("SELECT * FROM " + TABLE_STATION + " WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? and STATUS=1 and DESTINATION in (1,3) order by STATION_NAME", validityArgs);
            }
            // stnDataFlag 1 and 2 ignore location entirely. They return trimmed codes or names in
            // query order.
            if (stnDataFlag == 1) {
                if (cursor.moveToFirst()) {
                    do {
                        stations.add(cursor.getString(cursor.getColumnIndexOrThrow("STATION_CODE")).trim()); //for Code
                    } while (cursor.moveToNext());
                }
            }else if (stnDataFlag == 2) {
                if (cursor.moveToFirst()) {
                    do {
                        stations.add(cursor.getString(cursor.getColumnIndexOrThrow("STATION_NAME")).trim()); //for Name
                    } while (cursor.moveToNext());
                }
            } else if (cursor.moveToFirst()) {
                // Collects stations tagged with their distance from the reference point. They are
                // sorted after the loop and placed ahead of the untagged entries in stations.
                List<Station> filteredList = new ArrayList<>();
                do {
                    if (bookingMode == R.string.bookingModePaperLess) {
                        if (ticketType == R.string.ticketTypeJourney) {
                            // A non-zero DIST_RESTRICTION_JRNY is a limit in kilometres: it is
                            // multiplied by 1000 and compared with the metre distance that
                            // distanceBetween returns. With a limit of 2, a station 1,500 m away
                            // is kept and one 2,500 m away is dropped from the list.
                            if (cursor.getInt(cursor.getColumnIndexOrThrow("DIST_RESTRICTION_JRNY")) != 0 && coordinates != null) {
                                // distanceBetween writes the distance in metres to results[0] and
                                // the bearings to the next slots, so the array needs at least
                                // three entries.
                                float[] results = new float[3];
                                Location.distanceBetween(coordinates.get(0), coordinates.get(1), cursor.getDouble(cursor.getColumnIndexOrThrow("LATITUDE")), cursor.getDouble(cursor.getColumnIndexOrThrow("LONGITUDE")), results);
                                if (results[0] <= cursor.getInt(cursor.getColumnIndexOrThrow("DIST_RESTRICTION_JRNY")) * 1000) {
                                    String nameAndCode = cursor.getString(cursor.getColumnIndexOrThrow("STATION_NAME")).trim() + " - " + cursor.getString(cursor.getColumnIndexOrThrow("STATION_CODE")).trim();
                                    filteredList.add(new Station(nameAndCode, results[0]));
                                }
                            } else if (coordinates == null) {
                                stations.add(cursor.getString(cursor.getColumnIndexOrThrow("STATION_NAME")).trim() + " - " + cursor.getString(cursor.getColumnIndexOrThrow("STATION_CODE")).trim());
                            } else {
                                populateStations(coordinates, cursor, filteredList);
                            }
                        } else if (ticketType == R.string.ticketTypePlatform) {
                            // Same rule as the journey branch, but uses the platform limit column
                            // DIST_RESTRICTION_PF.
                            if (cursor.getInt(cursor.getColumnIndexOrThrow("DIST_RESTRICTION_PF")) != 0 && coordinates != null) {
                                float[] results = new float[3];
                                Location.distanceBetween(coordinates.get(0), coordinates.get(1), cursor.getDouble(cursor.getColumnIndexOrThrow("LATITUDE")), cursor.getDouble(cursor.getColumnIndexOrThrow("LONGITUDE")), results);
                                if (results[0] <= cursor.getInt(cursor.getColumnIndexOrThrow("DIST_RESTRICTION_PF")) * 1000) {
                                    String nameAndCode = cursor.getString(cursor.getColumnIndexOrThrow("STATION_NAME")).trim() + " - " + cursor.getString(cursor.getColumnIndexOrThrow("STATION_CODE")).trim();
                                    filteredList.add(new Station(nameAndCode, results[0]));
                                }
                            } else if (coordinates == null) {
                                stations.add(cursor.getString(cursor.getColumnIndexOrThrow("STATION_NAME")).trim() + " - " + cursor.getString(cursor.getColumnIndexOrThrow("STATION_CODE")).trim());
                            } else {
                                populateStations(coordinates, cursor, filteredList);
                            }
                        } else {
                            // Other paperless ticket types ignore the passed coordinates and use
                            // the stored last location, without any distance limit.
                            if (lastLocation == null)
                                stations.add(cursor.getString(cursor.getColumnIndexOrThrow("STATION_NAME")).trim() + " - " + cursor.getString(cursor.getColumnIndexOrThrow("STATION_CODE")).trim());
                            else
                                populateStations(new ArrayList<>(Arrays.asList(lastLocation.getLatitude(), lastLocation.getLongitude())), cursor, filteredList);
                        }
                    } else if (lastLocation == null)
                        stations.add(cursor.getString(cursor.getColumnIndexOrThrow("STATION_NAME")).trim() + " - " + cursor.getString(cursor.getColumnIndexOrThrow("STATION_CODE")).trim());
                    else
                        populateStations(new ArrayList<>(Arrays.asList(lastLocation.getLatitude(), lastLocation.getLongitude())), cursor, filteredList);
                } while (cursor.moveToNext());
                // Sorting uses Station's own ordering, applied to the distance-tagged entries
                // only.
                if (!filteredList.isEmpty()) {
                    Collections.sort(filteredList);
                    // Inserting at index 0 from the last sorted item back to the first keeps the
                    // sorted order at the front. For sorted [A, B, C], C is inserted first, then
                    // B, then A, giving [A, B, C, untagged…].
                    for (int i = filteredList.size() - 1; i >= 0; i--) {
                        stations.add(0, filteredList.get(i).getNameAndCode());
                    }
                }
            }
            cursor.close();
            return stations;
        } catch (Exception e) {
            // On any failure, callers get a one-element list holding "" instead of an exception or
            // an empty list.
            return new ArrayList<>(Collections.singletonList(""));
        }
    }

    /**
     * Tags the current cursor row with its metre distance from the given point, with no limit
     * check. Index 0 of the list is the latitude and index 1 the longitude.
     */
    private static void populateStations(ArrayList<Double> currentLatLngList, Cursor cursor, List<Station> filteredList) {
        float [] results = new float[3];
        Location.distanceBetween(currentLatLngList.get(0), currentLatLngList.get(1), cursor.getDouble(cursor.getColumnIndexOrThrow("LATITUDE")), cursor.getDouble(cursor.getColumnIndexOrThrow("LONGITUDE")), results);
        String nameAndCode = cursor.getString(cursor.getColumnIndexOrThrow("STATION_NAME")).trim() + " - " + cursor.getString(cursor.getColumnIndexOrThrow("STATION_CODE")).trim();
        filteredList.add(new Station(nameAndCode, results[0]));
    }

    /**
     * Returns every AMOUNT in FREQ_AMOUNT as decimal text, in the order the table returns the
     * rows, since the query has no ORDER BY. Values are read as int first, so any fraction is
     * dropped.
     */
    public ArrayList<String> getName() {
        SQLiteDatabase db = getReadableDatabase(mKey);
        ArrayList<String> idList2 = new ArrayList<>();
        Cursor cursor = db.query("FREQ_AMOUNT", new String[]{"AMOUNT"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                idList2.add(String.valueOf(cursor.getInt(0)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return idList2;
    }

    private long getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.MILLISECOND);
    }

    /**
     * Parses "dd-MMM-yy" text and returns Date.toString() form, not the input pattern. Text that
     * fails to parse comes back unchanged.
     */
    private String getGivenDate(String givenDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy", Locale.US);
        try {
            givenDate = sdf.parse(givenDate).toString();
        } catch (ParseException e) {
            // unparsable text is returned unchanged
        }
        return givenDate;
    }

    /**
     * Stores the zone of the given station in shared data. getZone supplies the stored default
     * zone when the code has no row.
     */
    public void saveStationDetails(String stationCode) {
        UtsApplication.getSharedData(mContext).saveVariable(R.string.station_zone, getZone(stationCode,null));
    }

    /**
     * Turns codes into display names in the same order as codeList. Each code is matched to a
     * fetched name that contains "(CODE)", and any code without a match is returned as it is.
     * detailType 4 or 5 reads LN_TRAIN_TYPE, and any other value reads CODE_TO_NAME.
     */
    public ArrayList<String> codesToNameList(int detailType, List<String> codeList) {

        SQLiteDatabase db = getReadableDatabase(mKey);
        StringBuilder stringBuilderCodeList = new StringBuilder();
        // One bound argument per code, so each code is passed as a parameter instead of being
        // spliced into the SQL text.
        String[] codeArgs = new String[codeList.size()];
        int argIndex = 0;
        for (String itemData : codeList) {
            stringBuilderCodeList.append("?,");
            codeArgs[argIndex++] = String.valueOf(itemData);
        }
        // Removes the trailing comma, turning "?,?,?," into "?,?,?". codeList must not be empty,
        // because an empty builder makes deleteCharAt(-1) throw StringIndexOutOfBoundsException.
        stringBuilderCodeList.deleteCharAt(stringBuilderCodeList.length() - 1);

        Cursor c;
        if (4 != detailType && 5 != detailType)
            c = db.rawQuery("select NAME from CODE_TO_NAME where CODE in (" + stringBuilderCodeList.toString() + ")", codeArgs);
        else
            c = db.rawQuery("select NAME from LN_TRAIN_TYPE where TRAIN_TYPE_CODE in (" + stringBuilderCodeList.toString() + ")", codeArgs);

        ArrayList<String> stringArrayList = new ArrayList<String>();

        if (c.moveToFirst()) {
            do {
                // getPosition equals the list's current size on each pass, so this appends.
                stringArrayList.add(c.getPosition(), c.getString(0));
            } while (c.moveToNext());
        }
        c.close();

        ArrayList<String> namesList = new ArrayList<String>();
        for (int i = 0; i < codeList.size(); i++) {
            // Codes are trimmed before matching, so " AB " still finds a name containing "(AB)".
            namesList.add(i, getName(codeList.get(i).trim(), stringArrayList));
        }
        return namesList;
    }

    /**
     * Returns the first name that contains "(" + s + ")" as plain text, not as a regex, or s
     * itself if none matches. For example, s = "AB" matches "Name (AB)" but not "Name (ABC)".
     */
    private String getName(String s, ArrayList<String> codeList) {

        final String MATCH_PATTERN = "(" + s + ")";

        for (int i = 0; i < codeList.size(); i++) {
            if (codeList.get(i).contains(MATCH_PATTERN)) {
                return codeList.get(i);
            }
        }
        return s;
    }

    /**
     * Looks up a localized train-type or class name for the app's current language, trimmed. An
     * unmatched code is returned as given. Any exception, including a null column value that makes
     * trim fail, returns the untrimmed input code.
     */
    public String getCodeToName(int tableId, String code) {
        String lang_code = LocaleHelper.getLanguage(mContext);
        String nameForCode = "";
        SQLiteDatabase db = this.getReadableDatabase(mKey);
        try {

        Cursor cursor;

        String[] codeArgs = new String[]{code.trim()};

        // Regional languages read the language-named column. For those languages, tableId
        // CODE_TO_NAME and any other value both read LN_CLASS_CODE. Only the fallback branch for
        // other languages reads NAME_ONLY from CODE_TO_NAME.
        if (lang_code.equals("hi")) {
            if (tableId == R.string.LN_TRAIN_TYPE)
                cursor = db.rawQuery("select HINDI from LN_TRAIN_TYPE where TRAIN_TYPE_CODE =?", codeArgs);
            else if (tableId == R.string.CODE_TO_NAME)
                cursor = db.rawQuery("select HINDI from LN_CLASS_CODE where CLASS_CODE =?", codeArgs);
            else
                cursor = db.rawQuery("select HINDI from LN_CLASS_CODE where CLASS_CODE =?", codeArgs);
        } else if (lang_code.equals("bn")) {
            if (tableId == R.string.LN_TRAIN_TYPE)
                cursor = db.rawQuery("select BENGALI from LN_TRAIN_TYPE where TRAIN_TYPE_CODE =?", codeArgs);
            else if (tableId == R.string.CODE_TO_NAME)
                cursor = db.rawQuery("select BENGALI from LN_CLASS_CODE where CLASS_CODE =?", codeArgs);
            else
                cursor = db.rawQuery("select BENGALI from LN_CLASS_CODE where CLASS_CODE =?", codeArgs);
        } else if (lang_code.equals(LocaleHelper.lang_code_kannada)) {
            if (tableId == R.string.LN_TRAIN_TYPE)
                cursor = db.rawQuery("select KANNADA from LN_TRAIN_TYPE where TRAIN_TYPE_CODE =?", codeArgs);
            else if (tableId == R.string.CODE_TO_NAME)
                cursor = db.rawQuery("select KANNADA from LN_CLASS_CODE where CLASS_CODE =?", codeArgs);
            else
                cursor = db.rawQuery("select KANNADA from LN_CLASS_CODE where CLASS_CODE =?", codeArgs);
        } else if (lang_code.equals(LocaleHelper.lang_code_marathi)) {
            if (tableId == R.string.LN_TRAIN_TYPE)
                cursor = db.rawQuery("select MARATHI from LN_TRAIN_TYPE where TRAIN_TYPE_CODE =?", codeArgs);
            else if (tableId == R.string.CODE_TO_NAME)
                cursor = db.rawQuery("select MARATHI from LN_CLASS_CODE where CLASS_CODE =?", codeArgs);
            else
                cursor = db.rawQuery("select MARATHI from LN_CLASS_CODE where CLASS_CODE =?", codeArgs);
        } else if (lang_code.equals(LocaleHelper.lang_code_oriya)) {
            if (tableId == R.string.LN_TRAIN_TYPE)
                cursor = db.rawQuery("select ODIA from LN_TRAIN_TYPE where TRAIN_TYPE_CODE =?", codeArgs);
            else if (tableId == R.string.CODE_TO_NAME)
                cursor = db.rawQuery("select ODIA from LN_CLASS_CODE where CLASS_CODE =?", codeArgs);
            else
                cursor = db.rawQuery("select ODIA from LN_CLASS_CODE where CLASS_CODE =?", codeArgs);
        } else if (lang_code.equals(LocaleHelper.lang_code_telugu)) {
            if (tableId == R.string.LN_TRAIN_TYPE)
                cursor = db.rawQuery("select TELUGU from LN_TRAIN_TYPE where TRAIN_TYPE_CODE =?", codeArgs);
            else if (tableId == R.string.CODE_TO_NAME)
                cursor = db.rawQuery("select TELUGU from LN_CLASS_CODE where CLASS_CODE =?", codeArgs);
            else
                cursor = db.rawQuery("select TELUGU from LN_CLASS_CODE where CLASS_CODE =?", codeArgs);
        } else if (lang_code.equals(LocaleHelper.lang_code_tamil)) {
            if (tableId == R.string.LN_TRAIN_TYPE)
                cursor = db.rawQuery("select TAMIL from LN_TRAIN_TYPE where TRAIN_TYPE_CODE =?", codeArgs);
            else if (tableId == R.string.CODE_TO_NAME)
                cursor = db.rawQuery("select TAMIL from LN_CLASS_CODE where CLASS_CODE =?", codeArgs);
            else
                cursor = db.rawQuery("select TAMIL from LN_CLASS_CODE where CLASS_CODE =?", codeArgs);
        } else if (lang_code.equals(LocaleHelper.lang_code_malayalam)) {
            if (tableId == R.string.LN_TRAIN_TYPE)
                cursor = db.rawQuery("select MALAYALAM from LN_TRAIN_TYPE where TRAIN_TYPE_CODE =?", codeArgs);
            else if (tableId == R.string.CODE_TO_NAME)
                cursor = db.rawQuery("select MALAYALAM from LN_CLASS_CODE where CLASS_CODE =?", codeArgs);
            else
                cursor = db.rawQuery("select MALAYALAM from LN_CLASS_CODE where CLASS_CODE =?", codeArgs);

        } else {
            if (tableId == R.string.LN_TRAIN_TYPE)
                cursor = db.rawQuery("select TRAIN_TYPE_NAME from LN_TRAIN_TYPE where TRAIN_TYPE_CODE =?", codeArgs);
            else if (tableId == R.string.CODE_TO_NAME)
                cursor = db.rawQuery("select NAME_ONLY from CODE_TO_NAME where CODE =?", codeArgs);
            else
                cursor = db.rawQuery("select NAME_ONLY from CODE_TO_NAME where CODE =?", codeArgs);
        }

        // If several rows match, the last one wins.
        if (cursor.moveToFirst()) {
            do {
                nameForCode = cursor.getString(0).trim();
            } while (cursor.moveToNext());
        } else
            nameForCode = code;

        cursor.close();
        }catch (Exception e){return code;}
        return nameForCode.trim();
    }

    /**
     * Returns the station's trimmed English name, or the input code if no row matches. The query
     * has no validity filter, so expired stations still resolve.
     */
    public String getStationName(String stationCode) {
        if (stationCode == null)
            return "";

        SQLiteDatabase db = getReadableDatabase(mKey);
        String selectSrcStn = "select STATION_NAME from " + TABLE_STATION + " where STATION_CODE=?";
        Cursor cursor = db.rawQuery(selectSrcStn, new String[]{stationCode.trim()});
        // The default is the code exactly as passed, untrimmed, even though the query binds the
        // trimmed code.
        String sourceStation = stationCode;
        if (cursor.moveToFirst()) {
            do {
                sourceStation = cursor.getString(cursor.getColumnIndexOrThrow("STATION_NAME")).trim();
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The bracket suffix is removed only when the singleton's stored context is one of the
        // three QR ticket activities. For example, "NAME [X]" becomes "NAME". Because the context
        // comes from the first getInstance call, the same call can give different text in
        // different app sessions.
        if (sourceStation.contains("[") && (this.mContext instanceof jrnyTicketWithQRActivity || this.mContext instanceof PftTicketWithQRActivity || this.mContext instanceof SeasonTicketWithQRActivity))
                sourceStation = sourceStation.subSequence(0, sourceStation.indexOf("[")).toString().trim();
        return sourceStation;
    }

    /**
     * Returns the station's coordinates, or (0.0, 0.0) when the code has no row. A null code
     * throws at trim.
     */
    public LatLng getLatLngForStation(String stationCode){
        SQLiteDatabase db = getReadableDatabase(mKey);
        stationCode = stationCode.trim();
        String selectSrcStn = "select LATITUDE,LONGITUDE from " + TABLE_STATION + " where STATION_CODE=?";
        Cursor cursor = db.rawQuery(selectSrcStn, new String[]{stationCode});
        double latitude = 0.0, longitude = 0.0;
        if (cursor.moveToFirst()) {
            do {
                latitude = cursor.getDouble(0);
                longitude = cursor.getDouble(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return new LatLng(latitude, longitude);
    }


    /**
     * An unknown code gives "CODE - CODE", because getStationName falls back to the code.
     */
    public String getStationNameAndCode(String stationCode) {
        return getStationName(stationCode) + " - " + stationCode;
    }

    /**
     * Returns ACTIVATION_MODE for a valid, active station, or 0 when none matches. Elsewhere,
     * modes 1 and 3 feed getAllSrcStationsForWifi and modes 2 and 3 feed getCityListForQRTicket.
     */
    public int wifiQRAvailabilityFlag(String stationCode, boolean isPFTicket) {
        String query = "SELECT  ACTIVATION_MODE  FROM " + TABLE_STATION + " where STATION_CODE=? and VALID_FROM <= ?" +
                " AND VALID_UPTO >= ? and STATUS=1";
        final SQLiteDatabase db = getWritableDatabase(mKey);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(stationCode), currentTime, currentTime});
        int wifiQRFlag = 0;
        if (cursor.moveToFirst()) {
            do {
                wifiQRFlag = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wifiQRFlag;
    }

    /**
     * Returns the STATE text used by getTableName, or "" when the code has no row.
     */
    private String getState(String stationCode) {
        String query = "select STATE from " + TABLE_STATION + " where STATION_CODE=?";
        SQLiteDatabase db = getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(query, new String[]{stationCode.trim()});
        String state = "";
        if (cursor.moveToFirst()) {
            do {
                state = cursor.getString(0).trim();
            } while (cursor.moveToNext());
        }
        cursor.close();
        return state;
    }

    /**
     * language is a table name that also names the column holding the localized name. An empty
     * name returns "" at once. Names that do not contain HINDI come back with a leading newline so
     * they can be appended as a new line.
     */
    public String getStationName(String stationCode, String language) {
        String sourceStation = "";
        if (language.equals(""))
            return sourceStation;

        // The table name is spliced into the SQL because identifiers cannot be bound. It is
        // expected to come from the table-name resources, as getTableName returns them.
        String selectSrcStn = "SELECT * FROM " + language + " where STATION_CODE=? AND VALID_FROM <= ?" +
                " AND VALID_UPTO >= ? and STATUS=1";
        SQLiteDatabase db = getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(selectSrcStn, new String[]{stationCode.trim(), currentTime, currentTime});
        if (cursor.moveToFirst()) {
            do {
                sourceStation = cursor.getString(cursor.getColumnIndexOrThrow(language)).trim();
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (language.contains("HINDI"))
            return sourceStation;
        return "\n" + sourceStation;
    }


    /**
     * Builds the multi-line label: Hindi name, then gstStateCode on the same line, a newline, the
     * English name, then the regional name. When language is "", the result ends after the English
     * name because no newline is added.
     */
    public String getStationNameString(String stationCode, String language, String gstStateCode) {
        return getStationName(stationCode, mContext.getString(R.string.STATION_HINDI)) + gstStateCode + "\n" + getStationName(stationCode) + getStationName(stationCode, language);
    }

    /**
     * Returns Hindi and English class names, plus a third line in the requested language when one
     * is given. "" if the class code is unknown.
     */
    public String getClassCode(String classCode, String language) {
        String classCodeResult = "";
        if (!language.contains("HINDI")) {
            // Keeps the text after the first underscore as the column name, so a value such as
            // STATION_TAMIL becomes TAMIL. A string with no underscore is kept whole, because
            // indexOf returns -1.
            int index = language.indexOf('_');
            language = language.substring(index + 1);
        }
        String query = "SELECT * FROM LN_CLASS_CODE where CLASS_CODE=?";
        SQLiteDatabase db = getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(query, new String[]{classCode.trim()});
        if (cursor.moveToFirst()) {
            do {
                // An empty language skips the third column, so the result has exactly two lines.
                if (language.equals(""))
                    classCodeResult = cursor.getString(cursor.getColumnIndexOrThrow("HINDI")).trim() + "\n" + cursor.getString(cursor.getColumnIndexOrThrow("ENGLISH")).trim();
                else
                    classCodeResult = cursor.getString(cursor.getColumnIndexOrThrow("HINDI")).trim() + "\n" + cursor.getString(cursor.getColumnIndexOrThrow("ENGLISH")).trim() + "\n" + cursor.getString(cursor.getColumnIndexOrThrow(language)).trim();
            } while (cursor.moveToNext());
        }
        cursor.close();
        return classCodeResult;
    }

    /**
     * Same pattern as getClassCode, but reads LN_TRAIN_TYPE and uses TRAIN_TYPE_NAME as the
     * English line.
     */
    public String getTrainType(String typeCode, String language) {
        String trainTypeResult = "";
        if (!language.contains("HINDI")) {
            int index = language.indexOf('_');
            language = language.substring(index + 1);
        }
        String query = "SELECT * FROM LN_TRAIN_TYPE where TRAIN_TYPE_CODE=?";
        SQLiteDatabase db = getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(query, new String[]{typeCode.trim()});
        if (cursor.moveToFirst()) {
            do {
                if (language.equals(""))
                    trainTypeResult = cursor.getString(cursor.getColumnIndexOrThrow("HINDI")).trim() + "\n" + cursor.getString(cursor.getColumnIndexOrThrow("TRAIN_TYPE_NAME")).trim();
                else
                    trainTypeResult = cursor.getString(cursor.getColumnIndexOrThrow("HINDI")).trim() + "\n" + cursor.getString(cursor.getColumnIndexOrThrow("TRAIN_TYPE_NAME")).trim() + "\n" + cursor.getString(cursor.getColumnIndexOrThrow(language)).trim();
            } while (cursor.moveToNext());
        }
        cursor.close();
        return trainTypeResult;
    }

    /**
     * Maps the station's STATE to a regional-language table name. Two states can share one table;
     * for example, TAMIL NADU and PUDUCHERRY both map to the Tamil table.
     */
    public String getTableName(String sourceCode) {
        String stateName = getState(sourceCode);
        switch (stateName) {
            case "GUJARAT":
                return mContext.getString(R.string.STATION_GUJARATI);
            case "KARNATAKA":
                return mContext.getString(R.string.STATION_KANNADA);
            case "PUNJAB":
                return mContext.getString(R.string.STATION_PUNJABI);
            case "TAMIL NADU":
            case "PUDUCHERRY":
                return mContext.getString(R.string.STATION_TAMIL);
            case "TELANGANA":
            case "ANDHRA PRADESH":
                return mContext.getString(R.string.STATION_TELUGU);
            case "WEST BENGAL":
                return mContext.getString(R.string.STATION_BENGALI);
            case "MAHARASHTRA":
                return mContext.getString(R.string.STATION_MARATHI);
            case "KERALA":
                return mContext.getString(R.string.STATION_MALAYALAM);
            case "ODISHA":
                return mContext.getString(R.string.STATION_ODIA);
            default:
                // Unlisted or unknown states give "". getStationName(code, "") then returns "", so
                // labels carry no regional line.
                return "";
        }
    }

    /**
     * STATION_NAME_CODE returns untrimmed "NAME - CODE" entries. Any other id returns one trimmed
     * CITY per station, without DISTINCT, so a city with several stations repeats.
     */
    public ArrayList<String> getAllSrcStationsForWifi(int requiredId) {
        ArrayList<String> allStations = new ArrayList<>();
        // activation mode 3 stations are shared by both activation modes
        String query = "SELECT  STATION_NAME,STATION_CODE,CITY  FROM " + TABLE_STATION + "  where (ACTIVATION_MODE=1 " +
                "OR ACTIVATION_MODE=3) AND VALID_FROM <= ? AND VALID_UPTO >= ? and STATUS=1 ORDER BY STATION_NAME";
        final SQLiteDatabase db = getWritableDatabase(mKey);
        Cursor cursor = db.rawQuery(query, new String[]{currentTime, currentTime});
        if (requiredId == R.string.STATION_NAME_CODE) {
            if (cursor.moveToFirst()) {
                do {
                    allStations.add(cursor.getString(0) + " - " + cursor.getString(1));
               } while (cursor.moveToNext());
            }
        } else if (cursor.moveToFirst())
            do {
                allStations.add(cursor.getString(2).trim());
            } while (cursor.moveToNext());
        cursor.close();
        return allStations;
    }

    public ArrayList<String> getValidConcessionCodes(String ticketType) {
        ArrayList<String> allValidCodes = new ArrayList<>();
        String query = "SELECT  CONCESSION_DESC,CONCESSION_CODE FROM CONCESSION_CODE  where TICKET_TYPE=? AND VALID_FROM <= ? AND VALID_UPTO >= ? AND STATUS=1 ORDER BY CONCESSION_CODE";
        final SQLiteDatabase db = getWritableDatabase(mKey);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(ticketType), currentTime, currentTime});
        // A prompt is placed at index 0, so real concession entries ("DESC - CODE") start at index
        // 1, and the list is never empty.
        allValidCodes.add("SELECT CONCESSION TYPE");
        if (cursor.moveToFirst()) {
            do {
                allValidCodes.add(cursor.getString(0).trim() + " - " + cursor.getString(1).trim());
            } while (cursor.moveToNext());
        }
        cursor.close();
        return allValidCodes;
    }

    /**
     * DISTINCT removes repeated cities among activation modes 2 and 3.
     */
    public ArrayList<String> getCityListForQRTicket() {
        ArrayList<String> allCities = new ArrayList<>();
        // activation mode 3 stations are shared by both activation modes
        String query = "SELECT DISTINCT CITY  FROM " + TABLE_STATION + "  where (ACTIVATION_MODE=2 " +
                "OR ACTIVATION_MODE=3) AND VALID_FROM <= ? AND VALID_UPTO >= ? and STATUS=1 ORDER BY STATION_NAME";
        final SQLiteDatabase db = getWritableDatabase(mKey);
        Cursor cursor = db.rawQuery(query, new String[]{currentTime, currentTime});
        if (cursor.moveToFirst()) {
            do {
                allCities.add(cursor.getString(0).trim());
            } while (cursor.moveToNext());
        }
        cursor.close();
        return allCities;
    }

    /**
     * Existence check: true when the code is a valid, active station whose PLATFORM flag is 2 or
     * 3, the paperless values. The five checks below follow the same pattern on PLATFORM, SOURCE
     * or DESTINATION with {1,3} for paper and {2,3} for paperless.
     */
    public boolean paperlessPlatformCheck(String SRC_STN_CODE) {
        String selectSrcStn = "SELECT * FROM " + TABLE_STATION + " WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? AND STATUS=1 AND PLATFORM in (2,3) AND STATION_CODE=?";
        SQLiteDatabase db = this.getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(selectSrcStn, new String[]{currentTime, currentTime, String.valueOf(SRC_STN_CODE)});
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public boolean paperPlatformCheck(String SRC_STN_CODE){
        String selectSrcStn = "SELECT * FROM "+TABLE_STATION+" WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? AND STATUS=1 AND PLATFORM in (1,3) AND STATION_CODE=?";
        SQLiteDatabase db = this.getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(selectSrcStn, new String[]{currentTime, currentTime, String.valueOf(SRC_STN_CODE)});
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public boolean paperlessSourceCheck(String SRC_STN_CODE) {

        String selectSrcStn = "SELECT * FROM " + TABLE_STATION + " WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? AND STATUS=1 AND SOURCE in (2,3) AND STATION_CODE=?";
        SQLiteDatabase db = this.getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(selectSrcStn, new String[]{currentTime, currentTime, String.valueOf(SRC_STN_CODE)});
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public boolean paperlessDestinationCheck(String DSTN_STN_CODE) {

        String selectDstnStn = "SELECT * FROM " + TABLE_STATION + " WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? AND STATUS=1 AND DESTINATION in (2,3) AND STATION_CODE=?";
        SQLiteDatabase db = this.getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(selectDstnStn, new String[]{currentTime, currentTime, String.valueOf(DSTN_STN_CODE)});
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }


    public boolean paperSourceCheck(String SRC_STN_CODE){
        String selectSrcStn = "SELECT * FROM "+TABLE_STATION+" WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? AND STATUS=1 AND SOURCE in (1,3) AND STATION_CODE=?";
        SQLiteDatabase db = this.getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(selectSrcStn, new String[]{currentTime, currentTime, String.valueOf(SRC_STN_CODE)});
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;

    }

    public boolean paperDestinationCheck(String SRC_STN_CODE){
        String selectSrcStn = "SELECT * FROM "+TABLE_STATION+" WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? AND STATUS=1 AND DESTINATION in (1,3) AND STATION_CODE=?";
        SQLiteDatabase db = this.getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(selectSrcStn, new String[]{currentTime, currentTime, String.valueOf(SRC_STN_CODE)});
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Highest VERSION among station rows, read straight from MUSER_STATION and not from
     * MAX_VERSION.
     */
    public int getMaxVersion() {
        SQLiteDatabase db = this.getReadableDatabase(mKey);
        String query = "select max(VERSION) from " + TABLE_STATION;
        Cursor cursor = db.rawQuery(query, null);
        int maxVersionLocal = 0;
        if (cursor.moveToFirst()) {
            do {
                maxVersionLocal = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return maxVersionLocal;
    }

    /**
     * The resource id resolves to the regional table name whose highest VERSION is returned.
     */
    public int getMaxVersionForRegLang(int languageTableName) {
        String query = "select max(VERSION) from " + mContext.getString(languageTableName);
        SQLiteDatabase db = this.getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(query, null);
        int maxVersionLocal = 0;
        if (cursor.moveToFirst()) {
            do {
                maxVersionLocal = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return maxVersionLocal;
    }

    /**
     * Applies a server change list to MUSER_STATION and files the highest version under
     * MUSER_STATION. An error inside one record is logged and that record skipped. A missing
     * "action" or "version" field raises JSONException outside the inner try, which ends the whole
     * run and skips the version update.
     */
    public void syncStationDetails(ArrayList<JSONObject> jsonObjList) {
        try{
        SQLiteDatabase db = this.getWritableDatabase(mKey);
        int maxVersionLocal = 0;
        int maxVersionTemp;
        int maxVersionSize = jsonObjList.size();

        for (int k = 0; k < maxVersionSize; k++) {
            JSONObject stationObject = jsonObjList.get(k);
            String action = stationObject.getString("action");
            action = action.trim();
            try {
                // D is checked before A, so an action containing both deletes the row and then
                // inserts it again. An action containing neither letter changes nothing, but its
                // version still counts.
                if (action.contains("D")) {
                    db.delete(TABLE_STATION, "STATION_CODE=?", new String[]{stationObject.getString("stationCode")});
                }
                if (action.contains("A")) {
                    ContentValues values = new ContentValues();
                    values.put("STATION_CODE", stationObject.getString("stationCode"));
                    values.put("STATION_NAME", stationObject.getString("stationName"));
                    values.put("CITY", stationObject.getString("cityID"));
                    values.put("ZONE", stationObject.getString("zone"));
                    values.put("SOURCE", stationObject.getString("sourceFlag"));
                    values.put("DESTINATION", stationObject.getString("destinationFlag"));
                    values.put("PLATFORM", stationObject.getString("platformFlag"));
                    values.put("ACTIVATION_MODE", stationObject.getString("activationMode"));
                    values.put("DIST_RESTRICTION_JRNY", stationObject.getString("jrnyRestrictDistance"));
                    values.put("DIST_RESTRICTION_PF", stationObject.getString("pfRestrictDistance"));
                    // The ALLOWED_* fields use optString, so missing keys become "". The other
                    // fields use getString, so a missing key throws, and that record is logged and
                    // skipped.
                    values.put("ALLOWED_CLASS", stationObject.optString("allowedClass"));
                    values.put("ALLOWED_ST_CLASS", stationObject.optString("allowedClassSeason"));
                    values.put("ALLOWED_TKT", stationObject.optString("allowedTkts"));
                    values.put("ALLOWED_ST_TKT", stationObject.optString("allowedTktsSesaon"));
                    values.put("ALLOWED_TRAIN", stationObject.optString("allowedTrains"));
                    values.put("ALLOWED_ST_TRAIN", stationObject.optString("allowedTrainsSeason"));
                    values.put("ALLOWED_ST_AC_TKT", stationObject.optString("allowedACemuDuration"));
                    values.put("LATITUDE", stationObject.getString("lattitude"));
                    values.put("LONGITUDE", stationObject.getString("longitude"));
                    values.put("VALID_FROM", stationObject.getString("validFrom"));
                    values.put("VALID_UPTO", stationObject.getString("validUpto"));
                    values.put("STATUS", stationObject.getString("status"));
                    values.put(actionAddDel, stationObject.getString("action"));
                    values.put("VERSION", stationObject.getString("version"));
                    values.put("STATE", stationObject.getString("stateName"));
                    values.put("SUBURBAN_ID", stationObject.getString("suburbanCityID"));
                    // REPLACE turns a second add for the same key into an overwrite, not a
                    // constraint failure.
                    db.insertWithOnConflict(TABLE_STATION, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            } catch (Exception e) {
                Timber.d("DBSQLiteAssetHelper : "+e.getMessage());
            }
            // The version counts even when the record's own insert or delete failed.
            maxVersionTemp = stationObject.getInt("version");
            if (maxVersionLocal < maxVersionTemp)
                maxVersionLocal = maxVersionTemp;
            // The version is written once, after the last record. An empty list writes nothing.
            if (k == maxVersionSize - 1)
                updateMaxSyncVersion(MaxSyncVersion.MUSER_STATION, maxVersionLocal);
        }
        } catch (JSONException e) {
            Timber.d("DBSQLiteAssetHelper : "+e.getMessage());
        }

    }

    /**
     * Same change-list handling as syncStationDetails for CONCESSION_CODE, keyed by concessionCode
     * and filed under the CONCESSION_CODE version key.
     */
    public void syncConcessionCodeDetails(ArrayList<JSONObject> jsonObjList) {
        try{
        SQLiteDatabase db = this.getWritableDatabase(mKey);
        int maxVersionLocal = 0;
        int maxVersionTemp;
        int maxVersionSize = jsonObjList.size();

        for (int k = 0; k < maxVersionSize; k++) {
            JSONObject stationObject = jsonObjList.get(k);
            String action = stationObject.getString("action");
            action = action.trim();
            try {
                if (action.contains("D")) {
                    db.delete("CONCESSION_CODE", "CONCESSION_CODE=?", new String[]{stationObject.getString("concessionCode")});
                }
                if (action.contains("A")) {
                    ContentValues values = new ContentValues();
                    values.put("CONCESSION_CODE", stationObject.getString("concessionCode"));
                    values.put("TICKET_TYPE", stationObject.getString("tktType"));
                    values.put("CONCESSION_DESC", stationObject.getString("concessionDesc"));
                    values.put("VALID_FROM", stationObject.getString("validFrom"));
                    values.put("VALID_UPTO", stationObject.getString("validUpto"));
                    values.put("STATUS", stationObject.getString("status"));
                    values.put(actionAddDel, stationObject.getString("action"));
                    values.put("VERSION", stationObject.getString("version"));
                    db.insertWithOnConflict("CONCESSION_CODE", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            } catch (Exception e) {
                Timber.d("DBSQLiteAssetHelper : "+e.getMessage());
            }
            maxVersionTemp = stationObject.getInt("version");
            if (maxVersionLocal < maxVersionTemp)
                maxVersionLocal = maxVersionTemp;
            if (k == maxVersionSize - 1)
                updateMaxSyncVersion(MaxSyncVersion.CONCESSION_CODE, maxVersionLocal);
        }
        } catch (JSONException e) {
            Timber.d("DBSQLiteAssetHelper : "+e.getMessage());
        }

    }

    /**
     * Applies changes to one regional station table. The localized name goes into the column named
     * after the table, and the highest version is filed under the table's own name.
     */
    public void syncRegLangStationDetails(String languageTableName, ArrayList<JSONObject> jsonObjList) {
        SQLiteDatabase db = this.getWritableDatabase(mKey);
        try {
            int maxVersionLocal = 0;
            int maxVersionTemp;
            int maxVersionSize = jsonObjList.size();

            for (int k = 0; k < maxVersionSize; k++) {
                JSONObject stationObject = jsonObjList.get(k);
                String action = stationObject.getString("action");
                action = action.trim();
                try {
                    if (action.contains("D")) {
                        db.delete(languageTableName, "STATION_CODE=?", new String[]{stationObject.getString("stationCode")});
                    }
                    if (action.contains("A")) {
                        ContentValues values = new ContentValues();
                        values.put("STATION_CODE", stationObject.getString("stationCode"));
                        values.put("LANGUAGE_ID", stationObject.getString("languageID"));
                        values.put("VALID_FROM", stationObject.getString("validFrom"));
                        values.put("VALID_UPTO", stationObject.getString("validUpto"));
                        values.put("STATUS", stationObject.getString("status"));
                        values.put(actionAddDel, stationObject.getString("action"));
                        values.put("VERSION", stationObject.getString("version"));
                        values.put(languageTableName, stationObject.getString("stationName"));
                        db.insertWithOnConflict(languageTableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                } catch (Exception e) {
                    Timber.d("DBSQLiteAssetHelper : "+e.getMessage());
                }
                maxVersionTemp = stationObject.getInt("version");
                if (maxVersionLocal < maxVersionTemp)
                    maxVersionLocal = maxVersionTemp;
                if (k == maxVersionSize - 1)
                    updateMaxSyncVersion(languageTableName, maxVersionLocal);
            }
        } catch (JSONException e) {
            Timber.d("DBSQLiteAssetHelper : "+e.getMessage());
        }
    }

    /**
     * Turns JSON array text into the elements' toString() values joined by commas. For example,
     * [1,"a"] gives 1,a. Null, invalid JSON or an empty array gives "".
     */
    private String getCommaSeparatedString(String valuesToConcatenate) {
        if (valuesToConcatenate == null)
            return "";
        try {
            StringBuilder returnResult = new StringBuilder();
            JSONArray ss = new JSONArray(valuesToConcatenate);
            if (ss.length() > 0) {
                for (int i = 0; i < ss.length(); i++) {
                    returnResult.append(ss.get(i).toString());
                    returnResult.append(",");
                }
                returnResult.deleteCharAt(returnResult.length() - 1);
                return returnResult.toString();
            }
        } catch (JSONException e) {
            return "";
        }
        return "";
    }

    /**
     * Replaces the station codes in a via string with names. With ">>", the text up to and
     * including ">>" is kept as it is. The rest is split by "/" into routes and each route by "-"
     * into codes. Null, blank or the literal "null" gives "".
     */
    public String getViaStationNameForRoute(String viaString) {
        if (viaString != null && !viaString.trim().equals("null")) {
            viaString = viaString.trim();
            if (viaString.equals(""))
                return "";
            else if (viaString.contains(">>")) {
                // For "P>>AB-CD/EF", the prefix is "P>>", the routes are "AB-CD" and "EF", and the
                // result is "P>>" + name(AB) + "-" + name(CD) + "/" + name(EF). Unknown codes stay
                // as codes.
                String onlyViaStationCodes = viaString.substring(viaString.indexOf(">>") + 2);
                StringBuilder viaRouteAlongWithStationName = new StringBuilder();
                String[] routes = onlyViaStationCodes.split("/");
                for (String route : routes) {
                    String[] stations = route.trim().split("-");
                    for (String station : stations) {
                        viaRouteAlongWithStationName.append(getStationName(station.trim()));
                        viaRouteAlongWithStationName.append("-");
                    }
                    // Removes the hyphen after the route's last station. The length check protects
                    // a builder that is still almost empty.
                    if (viaRouteAlongWithStationName.length() >= 2)
                        viaRouteAlongWithStationName.deleteCharAt(viaRouteAlongWithStationName.length() - 1);
                    viaRouteAlongWithStationName.append("/");
                }
                if (viaRouteAlongWithStationName.length() >= 2)
                    viaRouteAlongWithStationName.deleteCharAt(viaRouteAlongWithStationName.length() - 1);
                return viaString.substring(0, viaString.indexOf(">>") + 2) + viaRouteAlongWithStationName.toString();
            } else {
                // Without ">>", the whole string is one hyphen-separated route.
                StringBuilder viaStationName = new StringBuilder();
                String[] viaStationTokens = viaString.split("-");
                for (String viaStationToken : viaStationTokens) {
                    viaStationName.append(getStationName(viaStationToken.trim()));
                    viaStationName.append("-");
                }
                if (viaStationName.length() >= 2)
                    viaStationName.deleteCharAt(viaStationName.length() - 1);
                return viaStationName.toString();
            }
        }
        return "";
    }

    public String getViaStationName(String viaString) {
        return viaString;
    }

    /**
     * Replaces the contents of SYNC_TKT_INFO with a single new row on the disk I/O executor, so
     * the row is not visible as soon as the call returns.
     */
    private void addDetailsToSyncTicketInfo(String lastLoginTime, int syncInterval, int lastSyncStatus) {
        SQLiteDatabase db = getWritableDatabase(mKey);
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Clearing before inserting keeps a single row from this writer.
                // syncTicketInfoList reads the latest one from positions 0 to 2.
                db.delete("SYNC_TKT_INFO", null, null);
                ContentValues values = new ContentValues();
                values.put("LAST_LOGIN", lastLoginTime);
                values.put("SYNC_INTERVAL", syncInterval);
                values.put("LAST_SYNC_STATUS", lastSyncStatus);
                db.insertWithOnConflict("SYNC_TKT_INFO", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        });
    }

    /**
     * Returns LAST_LOGIN, SYNC_INTERVAL and LAST_SYNC_STATUS as text, or an empty list when the
     * table has no rows.
     */
    private ArrayList<String> syncTicketInfoList() {
        SQLiteDatabase db = this.getReadableDatabase(mKey);
        String query = "select LAST_LOGIN,SYNC_INTERVAL,LAST_SYNC_STATUS from SYNC_TKT_INFO";
        Cursor cursor = db.rawQuery(query, null);
        ArrayList<String> idList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // Inserting at 0, 1 and 2 for each row puts the last row's values first. With two
                // rows, the list ends up as [a2, b2, c2, a1, b1, c1].
                idList.add(0, cursor.getString(0));
                idList.add(1, cursor.getString(1));
                idList.add(2, cursor.getString(2));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return idList;
    }

    /**
     * Returns (sync needed, first run). The first call with no stored row records currentTime and
     * returns (true, true). Sync is skipped only when the stored time is the same day as
     * currentTime, less than syncInterval minutes earlier, and the stored status is 1.
     */
    public Pair<Boolean, Boolean> isSyncTicketRequired(String currentTime, int syncInterval) {
        // no sync while the session is marked as expired
        if (UtsApplication.getSharedData(mContext).getIntVar(R.string.sessionID) == 1) return new Pair<>(false, false);
        ArrayList<String> syncTicketInfo = syncTicketInfoList();
        // A first run is recorded with status 0, so the next call syncs unless setLastSyncStatus
        // marks success first.
        if (syncTicketInfo.isEmpty()) {
            addDetailsToSyncTicketInfo(currentTime, syncInterval, 0);
            return new Pair<>(true, true);
        }
        String lastLoginDay = getDate(syncTicketInfo.get(0));
        String currentDay = getDate(currentTime);
        String lastLoginTime = syncTicketInfo.get(0);
        int lastSyncStatus = Integer.parseInt(syncTicketInfo.get(2));
        long minutesDiff = minutesDiff(lastLoginTime, currentTime);
        // Each skip overwrites the stored time, so the gap is measured from the previous call and
        // not from the last sync. With an interval of 30, calls at 10:00 (status 1), 10:20 and
        // 10:45 all skip, because the gaps are 20 and 25 minutes.
        if (lastLoginDay.equals(currentDay) && minutesDiff < syncInterval && lastSyncStatus == 1) {
            addDetailsToSyncTicketInfo(currentTime, syncInterval, 1);
            return new Pair<>(false, false);
        }
        // Stores status 0 with the new time; setLastSyncStatus is what sets it back to 1 after a
        // successful sync.
        addDetailsToSyncTicketInfo(currentTime, syncInterval, 0);
        return new Pair<>(true, false);
    }

    /**
     * Marks the last sync as successful by rewriting the single SYNC_TKT_INFO row on the disk I/O
     * executor. It uses the time and interval stored in shared data.
     */
    public void setLastSyncStatus() {
        SQLiteDatabase db = getWritableDatabase(mKey);
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                db.delete("SYNC_TKT_INFO", null, null);
                ContentValues values = new ContentValues();
                values.put("LAST_LOGIN", UtsApplication.getSharedData(mContext).getStringVar(R.string.currentTime));
                values.put("SYNC_INTERVAL", UtsApplication.getSharedData(mContext).getIntVar(R.string.tktSyncInterval));
                values.put("LAST_SYNC_STATUS", 1);
                db.insertWithOnConflict("SYNC_TKT_INFO", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        });
    }

    /**
     * Reduces "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd" for same-day checks. Parse failure gives "".
     */
    private String getDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            date = sdf1.format(sdf.parse(date));
        } catch (ParseException e) {
            Timber.d("DBSQLiteAssetHelper : "+e.getMessage());
            return "";
        }
        return date;
    }

    /**
     * Device-clock time in the default time zone, in the same pattern that the validity filters
     * compare as text.
     */
    public String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return sdf.format(new Date());
    }

    /**
     * Looks up the language ID for the text after the first underscore of languageName. The
     * default is 1 when no row matches. A database error here propagates to the caller.
     */
    public int getLanguageID(String languageName) {
        int indexOf_ = languageName.indexOf('_');
        String searchCurrentLanguage = "select LANGUAGE_ID from REGIONAL_LANGUAGE_INFO where LANGUAGE_NAME=?";
        SQLiteDatabase db = getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(searchCurrentLanguage, new String[]{languageName.substring(indexOf_ + 1).trim()});
        int languageID = 1;
        if (cursor.moveToFirst()) {
            do {
                languageID = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return languageID;
    }

    /**
     * Same lookup, but the name comes from a string resource, and any exception returns the
     * default ID 1.
     */
    public int getLanguageID(int language) {
        try {
            String currentLocale = mContext.getString(language);
            int indexOf_ = currentLocale.indexOf('_');
            String searchCurrentLanguage = "select LANGUAGE_ID from REGIONAL_LANGUAGE_INFO where LANGUAGE_NAME=?";
            SQLiteDatabase db = getReadableDatabase(mKey);
            Cursor cursor = db.rawQuery(searchCurrentLanguage, new String[]{currentLocale.substring(indexOf_ + 1).trim()});
            int languageID = 1;
            if (cursor.moveToFirst()) {
                do {
                    languageID = cursor.getInt(0);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return languageID;
        }catch (Exception e){
            return 1;
        }
    }

    /**
     * Returns valid source stations as "NAME - CODE" with the closest one first and the rest in
     * name order. No rows gives an empty list, and a failure gives a one-element list holding "".
     */
    public ArrayList<String> getNearestRailwayStationList(double lat, double lng) {
        try {
            ArrayList<String> nearestStationList = new ArrayList<>(); //return value
            ArrayList<String> nonNearestStationList = new ArrayList<>();
            String selectSrcStn = "SELECT * FROM " + TABLE_STATION + " WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? and STATUS=1 and SOURCE >0 order by STATION_NAME";
            SQLiteDatabase db = this.getReadableDatabase(mKey);
            Cursor cursor = db.rawQuery(selectSrcStn, new String[]{currentTime, currentTime});
            String nearestStation = "";
            if (cursor.moveToFirst()) {
                float[] results = new float[3];
                Location.distanceBetween(lat, lng, cursor.getDouble(cursor.getColumnIndexOrThrow("LATITUDE")), cursor.getDouble(cursor.getColumnIndexOrThrow("LONGITUDE")), results);
                // The first row's distance is the starting minimum, so the first row always passes
                // the check below at least once.
                double prevDistance = results[0];
                do {
                    Location.distanceBetween(lat, lng, cursor.getDouble(cursor.getColumnIndexOrThrow("LATITUDE")), cursor.getDouble(cursor.getColumnIndexOrThrow("LONGITUDE")), results);
                    String nameAndCode = cursor.getString(cursor.getColumnIndexOrThrow("STATION_NAME")).trim() + " - " + cursor.getString(cursor.getColumnIndexOrThrow("STATION_CODE")).trim();
                    nonNearestStationList.add(nameAndCode);
                    // The >= test means that, for equal distances, the later row in name order
                    // wins.
                    if (prevDistance >= results[0]) {
                        prevDistance = results[0];
                        nearestStation = nameAndCode;
                    }
                } while (cursor.moveToNext());
            }
            // Removes the first entry equal to the chosen station text before it is reinserted at
            // index 0. When there were no rows, nearestStation stays "", the removal fails, and
            // the empty list is returned.
            if (nonNearestStationList.remove(nearestStation)) {
                nearestStationList.add(0, nearestStation);
                nearestStationList.addAll(1, nonNearestStationList);
            } else
                nearestStationList.addAll(nonNearestStationList);
            cursor.close();
            return nearestStationList;
        } catch (Exception e) {
            ArrayList<String> placeHolderStationName = new ArrayList<>();
            placeHolderStationName.add("");
            return placeHolderStationName;
        }
    }

    /**
     * Same nearest-station scan as getNearestRailwayStationList, but it returns that station's
     * ZONE and CITY. With no qualifying rows, the pair is ("", "").
     */
    public Pair<String, String> getNearestZoneAndCity(double lat, double lng) {
        String zone = "";
        String city = "";
        SQLiteDatabase db = this.getReadableDatabase(mKey);
        try{
            String selectSrcStn = "SELECT * FROM " + TABLE_STATION + " WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? and STATUS=1 and SOURCE >0";
            Cursor cursor = db.rawQuery(selectSrcStn, new String[]{currentTime, currentTime});
            if (cursor.moveToFirst()) {
                float[] results = new float[3];
                Location.distanceBetween(lat, lng, cursor.getDouble(cursor.getColumnIndexOrThrow("LATITUDE")), cursor.getDouble(cursor.getColumnIndexOrThrow("LONGITUDE")), results);
                double minDistance = results[0];
                do {
                    Location.distanceBetween(lat, lng, cursor.getDouble(cursor.getColumnIndexOrThrow("LATITUDE")), cursor.getDouble(cursor.getColumnIndexOrThrow("LONGITUDE")), results);
                    // >= makes a later row win a tie. Without ORDER BY, which row is later is up
                    // to the database.
                    if (minDistance >= results[0]) {
                        minDistance = results[0];
                        zone = cursor.getString(cursor.getColumnIndexOrThrow("ZONE"));
                        city = cursor.getString(cursor.getColumnIndexOrThrow("CITY"));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            return new Pair<>(zone, city);
        }catch (Exception e){
            // keep the closest match found before the failure
            return new Pair<>(zone, city);
        }
    }

    public String getNearestStation(double lat, double lng) {
        ArrayList<String> nearestStations = getNearestRailwayStationList(lat, lng);
        // When no station row qualifies, the list is empty and this returns "". A database
        // failure instead gives a one-element list holding "", so this also returns "".
        if (nearestStations.isEmpty())
            return "";
        return nearestStations.get(0);
    }

    /**
     * Returns the first matching row's trimmed CITY, or the default-city resource when the code is
     * unknown.
     */
    public String getCityFromStationCode(String stationCode) {
        String selectSrcStn = "SELECT CITY from " + TABLE_STATION + " where STATION_CODE=?";
        SQLiteDatabase db = getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(selectSrcStn, new String[]{stationCode.trim()});
        String nearest_city = mContext.getString(R.string.default_city);
        if (cursor.moveToFirst())
            nearest_city = cursor.getString(0).trim();
        cursor.close();
        return nearest_city;
    }

    /**
     * Stores "2" in the season-renew flag when the saved nearest city equals the literal in the
     * comparison, ignoring case, and "1" otherwise.
     */
    public void setSeasonRenewFlag() {
        SharedData sharedData = UtsApplication.getSharedData(mContext);
        if (sharedData.getStringVar(R.string.nearest_city).equalsIgnoreCase("MUMBAI"))
            sharedData.saveVariable(R.string.global_seasonRenewFlag, "2");
        else
            sharedData.saveVariable(R.string.global_seasonRenewFlag, "1");
    }

    /**
     * Returns a zone, looked up by station code when one is given, otherwise by city. If neither
     * is given or no row matches, the stored default zone from shared data is returned.
     */
    public String getZone(String stationCode, String city) {
        String zone;
        zone = UtsApplication.getSharedData(mContext).getStringVar(R.string.defZone);
        String selectZone;
        String[] zoneArgs;
        if (stationCode != null) {
            selectZone = "SELECT ZONE from " + TABLE_STATION + " where STATION_CODE=?";
            zoneArgs = new String[]{stationCode.trim()};
        } else if (city != null) {
            selectZone = "SELECT ZONE from " + TABLE_STATION + " where CITY=?";
            zoneArgs = new String[]{city.trim()};
        } else
            return zone;
        SQLiteDatabase db = getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(selectZone, zoneArgs);
        if (cursor.moveToFirst())
            zone = cursor.getString(0);
        cursor.close();
        return zone;
    }

    /**
     * Returns SUBURBAN_ID as text, or "0" when the code is null or has no row.
     */
    public String getSuburbanId(String stationCode) {
        String suburbanId = "0";
        if (stationCode != null) {
            stationCode = stationCode.trim();
            String query = "SELECT SUBURBAN_ID from " + TABLE_STATION + " where STATION_CODE=?";
            SQLiteDatabase db = getReadableDatabase(mKey);
            Cursor cursor = db.rawQuery(query, new String[]{stationCode});
            if (cursor.moveToFirst())
                suburbanId = cursor.getString(0);
            cursor.close();
        }
        return suburbanId;
    }

    /**
     * Scans valid source stations in name order and returns the first positive SUBURBAN_ID among
     * stations within 20,000 m (20 km). It does not look for the nearest station. If none is
     * positive, the result is the last in-range value read, or 0 if none is in range.
     */
    public int getSuburbanId(double lat, double lng) {
        try {
            SQLiteDatabase db = this.getReadableDatabase(mKey);
            String selectSrcStn = "SELECT * FROM " + TABLE_STATION + " WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? and STATUS=1 and SOURCE >0 order by STATION_NAME";
            Cursor cursor = db.rawQuery(selectSrcStn, new String[]{currentTime, currentTime});
            int suburbanId = 0;
            if (cursor.moveToFirst()) {
                do {
                    float[] results = new float[3];
                    Location.distanceBetween(lat, lng, cursor.getDouble(cursor.getColumnIndexOrThrow("LATITUDE")), cursor.getDouble(cursor.getColumnIndexOrThrow("LONGITUDE")), results);
                    // distanceBetween gives metres, so 20000 is a 20 km radius.
                    if (results[0] <= 20000) {
                        suburbanId = cursor.getInt(cursor.getColumnIndexOrThrow("SUBURBAN_ID"));
                        if (suburbanId > 0)
                            break;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            return suburbanId;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Appends "NAME - CODE" for stations in the given suburban area whose codes appear in sb. sb
     * must already hold a quoted, comma-terminated list such as "('A','B',". Cutting at the last
     * comma and adding ")" makes it "('A','B')". The text goes into the SQL as it is.
     */
    public void searchFilteredStationsList(StringBuilder sb, ArrayList<String> newList, int suburbanId) {

        // sb must contain a comma; otherwise lastIndexOf returns -1 and substring throws.
        String key = sb.substring(0, sb.lastIndexOf(",")) + ")";

        String selectSrcStn = "select STATION_NAME,STATION_CODE from " + TABLE_STATION + " where SUBURBAN_ID = " + suburbanId + " and STATION_CODE in " + key;
        SQLiteDatabase db = getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(selectSrcStn, null);
        if (cursor.moveToFirst()) {
            do {
                newList.add(cursor.getString(0) + " - " + cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Takes the text after the last hyphen, so "Some-Name - ABC" gives "ABC". A string with no
     * hyphen is returned whole, trimmed.
     */
    public String getStationCodeFromName(String stationName) {
        return stationName.substring(stationName.lastIndexOf('-') + 1).trim();
    }

    /**
     * Returns the station's distance limit, the value other methods multiply by 1000 to get
     * metres. Journey reads DIST_RESTRICTION_JRNY and platform reads DIST_RESTRICTION_PF.
     */
    public int getMaxAllowedDistance(String stationCode, int bookingType) {
        try {
            String selectDistance = "SELECT DIST_RESTRICTION_JRNY,DIST_RESTRICTION_PF from " + TABLE_STATION + " where STATION_CODE=?";
            SQLiteDatabase db = this.getReadableDatabase(mKey);
            Cursor cursor = db.rawQuery(selectDistance, new String[]{stationCode.trim()});
            // Defaults apply when the code has no row: 5 for journey, and 2 for platform or any
            // other type.
            int maxDistance = bookingType == R.string.journey ? 5 : 2;
            if (cursor.moveToFirst()) {
                if (bookingType == R.string.journey)
                    maxDistance = cursor.getInt(0);
                else if (bookingType == R.string.platform)
                    maxDistance = cursor.getInt(1);
            }
            cursor.close();
            return maxDistance;
        } catch (Exception e) {
            return bookingType != R.string.platform ? 5 : 2;
        }
    }

    /**
     * Distinct cities of stations with any positive SOURCE flag, sorted. There is no validity or
     * STATUS filter, and null or blank cities are skipped.
     */
    public ArrayList<String> getAllCity() {
        ArrayList<String> cityList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase(mKey);
        String selectQuery = "select distinct CITY from " + TABLE_STATION + " where SOURCE > 0 order by CITY";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                String city = cursor.getString(0);
                if (city != null && !city.trim().isEmpty())
                    cityList.add(city);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cityList;
    }

    // ----------------------------------- Epass Performance related changes -------------------------------------------

    public void saveETokenParamDetails(List<TokenParamsOutput> outputList) {
        // Applies e-token parameter changes by ITEM_NAME with the usual D-then-A order and files
        // the highest version under ETOKEN_PARAM. There is no outer catch, so a failure reading
        // the action or version propagates and the version is not updated.
        SQLiteDatabase db = getWritableDatabase(mKey);
        int maxVersionLocal = 0;
        int maxVersionTemp;
        int maxVersionSize = outputList.size();
        for (int k = 0; k < maxVersionSize; k++) {
            TokenParamsOutput tokenParamsOutput = outputList.get(k);
            String action = tokenParamsOutput.getAction().trim();
            try {
                if (action.contains("D")) {
                    db.delete(TABLE_ETOKEN_PARAM, "ITEM_NAME=?", new String[]{String.valueOf(tokenParamsOutput.getItemName())});
                }
                if (action.contains("A")) {
                    ContentValues values = new ContentValues();
                    values.put("ITEM_NAME", tokenParamsOutput.getItemName());
                    values.put("ITEM_DESC", tokenParamsOutput.getItemDesc());
                    values.put("VALUE", tokenParamsOutput.getValue());
                    values.put("VALID_FROM", tokenParamsOutput.getValidFrom());
                    values.put("VALID_UPTO", tokenParamsOutput.getValidUpto());
                    values.put(actionAddDel, tokenParamsOutput.getAction());
                    values.put("VERSION", tokenParamsOutput.getVersion());
                    db.insertWithOnConflict(TABLE_ETOKEN_PARAM, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            } catch (Exception e) {
                Timber.d("DBSQLiteAssetHelper : "+e.getMessage());
            }
            maxVersionTemp = tokenParamsOutput.getVersion();
            if (maxVersionLocal < maxVersionTemp)
                maxVersionLocal = maxVersionTemp;
            if (k == maxVersionSize - 1)
                updateMaxSyncVersion(TABLE_ETOKEN_PARAM, maxVersionLocal);
        }
    }

    /**
     * Returns (VALUE, ITEM_DESC) for a parameter, with the last matching row winning. An unknown
     * item gives (2, "desc"), which deleteOrUpdateOlderETokens then uses as its hour offset.
     */
    public Pair<Integer, String> getItemValueDescPair(String itemName) {
        String selectQuery = "select VALUE,ITEM_DESC from " + TABLE_ETOKEN_PARAM + " where ITEM_NAME=?";
        SQLiteDatabase db = this.getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(itemName)});
        Pair<Integer, String> valueDescPair = new Pair<>(2, "desc");
        if (cursor.moveToFirst()) {
            do {
                valueDescPair = new Pair<>(cursor.getInt(0), cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return valueDescPair;
    }

    /**
     * Builds the row on the caller's thread and inserts it later on the disk I/O executor. REPLACE
     * means saving the same key again overwrites the row. STATUS is not set here.
     */
    public void savePassDetails(String passNo, String result, String txnTime, String endSlotTime) {
        SQLiteDatabase db = getWritableDatabase(mKey);
        try {
            final ContentValues values = new ContentValues();
            values.put("PASS_NUMBER", passNo);
            values.put("DATA", result);
            values.put("TXN_TIME", txnTime);
            values.put("END_SLOT_TIME", endSlotTime);
            AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    db.insertWithOnConflict(table_epass_data, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            });
        } catch (Exception e) {
            Timber.d("DBSQLiteAssetHelper : "+e.getMessage());
        }
    }

    /**
     * Returns the DATA text of passes whose STATUS is 1, in the order the table returns them.
     */
    public List<String> getPassDetails() {
        SQLiteDatabase db = this.getReadableDatabase(mKey);
        String selectQuery = "select DATA from " + table_epass_data + " where STATUS=1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<String> epass = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                epass.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return epass;
    }

    /**
     * Counts passes whose TXN_TIME falls on the selected day, whatever their STATUS. The day's
     * bounds are 00:00:00 and 23:59:59 on the reformatted date. The comparison is plain text,
     * which matches time order only because "yyyy-MM-dd HH:mm:ss" sorts chronologically.
     */
    public int getTodayTokenCount(String selectedDate) {
        String[] whereArgs = {Util.DateUtil.getFormattedDate(selectedDate, 0, "dd/MM/yyyy", "yyyy-MM-dd") + " 00:00:00",
                Util.DateUtil.getFormattedDate(selectedDate, 0, "dd/MM/yyyy", "yyyy-MM-dd") + " 23:59:59"};
        SQLiteDatabase db = getWritableDatabase(mKey);
        // A failure in the date helper's reformatting would change the bound strings and therefore
        // the count, because the comparison is on text.
        Cursor cursor = db.query(table_epass_data, null, "TXN_TIME >= ? AND TXN_TIME <= ?", whereArgs, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // expires passes whose slot has ended and removes passes booked before today
    public void deleteOrUpdateOlderETokens() {
        // Offset for the expiry cutoff. It comes from EPASS_DEL_TIME, or the default 2 when that
        // parameter is missing.
        int eTokenDate = getItemValueDescPair("EPASS_DEL_TIME").first;
        // The negated offset is passed to the hour-based helper, which produces the cutoff time in
        // the same pattern as END_SLOT_TIME.
        String deletedDates = Util.DateUtil.getFormattedDateForHours(new Date(), -eTokenDate, "yyyy-MM-dd HH:mm:ss");
        String[] whereArg = {deletedDates};
        SQLiteDatabase db = getWritableDatabase(mKey);
        ContentValues values = new ContentValues();
        values.put("STATUS", 0);
        // Runs at once on the caller's thread: passes whose slot ended before the cutoff get
        // STATUS 0 and drop out of getPassDetails.
        db.update(table_epass_data, values, "END_SLOT_TIME < ?", whereArg);
        // The delete of passes booked before today's 00:00:00 runs later on the disk I/O executor,
        // after the STATUS update above.
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                String todayStart = Util.DateUtil.getFormattedDate(new Date(), 0, "yyyy-MM-dd") + " 00:00:00";
                getWritableDatabase(mKey).delete(table_epass_data, "TXN_TIME < ?", new String[]{todayStart});
            }
        });
    }

    /**
     * Lists e-token stations as "NAME - CODE" in name order, filtered on validity and EPASS_FLAG =
     * 1 but not on STATUS. A failure gives a one-element list holding "".
     */
    public ArrayList<String> getStationNameAndCodeForEToken() {
        try {
            SQLiteDatabase db = getReadableDatabase(mKey);
            ArrayList<String> nameCode = new ArrayList<>(); //return value
            String selectSrcStn = "SELECT * FROM " + table_station_token + " WHERE  VALID_FROM <= ? AND VALID_UPTO >= ? and EPASS_FLAG=1 order by STATION_NAME";
            Cursor cursor = db.rawQuery(selectSrcStn, new String[]{currentTime, currentTime});
            if (cursor.moveToFirst()) {
                do {
                    String nameCodeToken = cursor.getString(cursor.getColumnIndexOrThrow("STATION_NAME")).trim() + " - " + cursor.getString(cursor.getColumnIndexOrThrow("STATION_CODE")).trim();
                    nameCode.add(nameCodeToken);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return nameCode;
        } catch (Exception e) {
            ArrayList<String> modifiedNameCode = new ArrayList<>();
            modifiedNameCode.add("");
            return modifiedNameCode;
        }
    }

    /**
     * Applies e-token station changes with the usual D-then-A order and files the highest version
     * under STATION_TOKEN.
     */
    public void saveETokenStationDetails(List<SyncETokenStationOutput> outputList) {
        SQLiteDatabase db = getWritableDatabase(mKey);
        int maxVersionLocal = 0;
        int maxVersionTemp;
        int maxVersionSize = outputList.size();
        for (int k = 0; k < maxVersionSize; k++) {
            SyncETokenStationOutput stationObject = outputList.get(k);
            // The action is used as received, without the trim that the other sync methods apply.
            // Surrounding spaces do not affect contains("D") or contains("A").
            String action = stationObject.getAction();
            try {
                if (action.contains("D")) {
                    db.delete(table_station_token, "STATION_CODE=?", new String[]{String.valueOf(stationObject.getStationCode())});
                }
                if (action.contains("A")) {
                    ContentValues values = new ContentValues();
                    values.put("STATION_CODE", stationObject.getStationCode());
                    values.put("STATION_NAME", stationObject.getStationName());
                    values.put("VALID_FROM", stationObject.getValidFrom());
                    values.put("VALID_UPTO", stationObject.getValidUpto());
                    values.put(actionAddDel, stationObject.getAction());
                    values.put("VERSION", stationObject.getVersion());
                    values.put("EPASS_FLAG", stationObject.getEpassFlag());
                    db.insertWithOnConflict(table_station_token, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            } catch (Exception e) {
                Timber.d("DBSQLiteAssetHelper : "+e.getMessage());
            }
            maxVersionTemp = stationObject.getVersion();
            if (maxVersionLocal < maxVersionTemp)
                maxVersionLocal = maxVersionTemp;
            if (k == maxVersionSize - 1)
                updateMaxSyncVersion(MaxSyncVersion.STATION_TOKEN, maxVersionLocal);
        }

    }

    /**
     * Maps every MUSER_STATION row into MUserStation by column position 0 to 25. SELECT * makes
     * this depend on the table's physical column order. Any exception gives an empty list.
     */
    public List<MUserStation> getMuserStationsList() {
        try {
            SQLiteDatabase db = getReadableDatabase(mKey);
            ArrayList<MUserStation> stationList = new ArrayList<>();
            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_STATION, null);
            if (cursor.moveToFirst()) {
                do {
                    stationList.add(new MUserStation(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7),
                            cursor.getInt(8), cursor.getInt(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15),
                            cursor.getString(16), cursor.getDouble(17), cursor.getDouble(18), cursor.getString(19),
                            cursor.getString(20), cursor.getInt(21), cursor.getString(22), cursor.getInt(23),
                            cursor.getString(24), cursor.getInt(25)));
                } while (cursor.moveToNext());
            }
            cursor.close();
            return stationList;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Deletes a single quick-booking route through the DAO on the disk I/O executor. The call
     * returns before the delete has run.
     */
    public void deleteQuickBookingRoute(String routeID){
        UtsDao uts = UtsDatabase.getDataBase(mContext).utsDao();
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                uts.deleteQBRoutes(routeID);
            }
        });
    }
    // Truncating database table
    public void deleteQuickBookingRoutes() {
        UtsDao uts = UtsDatabase.getDataBase(mContext).utsDao();
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                uts.deleteQBRoutes();
            }
        });
    }

    /**
     * Turns the list items into route entities on the caller's thread, then inserts them through
     * the DAO on the disk I/O executor.
     */
    public void saveQuickBookingRoutes(ArrayList<FTRListItem> ftrListItems) {
        ArrayList<QBRoute> qbRoutes = new ArrayList<>();
        for (FTRListItem ftrListItem : ftrListItems) {
            qbRoutes.add(ftrListItem.getQBRoute());
        }
        UtsDao uts = UtsDatabase.getDataBase(mContext).utsDao();
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                uts.insertQBRoutes(qbRoutes);
            }
        });
    }

    /**
     * Returns a LiveData at once; the routes arrive later through postValue from the disk I/O
     * executor. Both flags true gives every stored route unfiltered, one flag gives the paper or
     * paperless subset, and neither gives null.
     */
    public LiveData<List<FTRListItem>> getQuickBookingRoutes(boolean isPaperless, boolean isPaper) {
        final MutableLiveData<List<FTRListItem>> ftrList = new MutableLiveData<>();
        final ArrayList<FTRListItem> qbRoutes = new ArrayList<>();
        UtsDao uts = UtsDatabase.getDataBase(mContext).utsDao();
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                List<QBRoute> tmpQBRoutes = uts.getQBRoutes();
                for(QBRoute route : tmpQBRoutes){
                    qbRoutes.add(route.toFtr());
                }
                ArrayList<FTRListItem> paperRoutes = new ArrayList<>();
                ArrayList<FTRListItem> paperlessRoutes = new ArrayList<>();

                // Each route's source and destination are checked against the station flags
                // through the instance from UtsApplication. A route valid for both modes goes into
                // both lists.
                for (FTRListItem ftrListItem : qbRoutes) {
                    UtsApplication.getStationDbInstance(mContext)
                            .wifiQRAvailabilityFlag(ftrListItem.getSource(),false);
                    boolean srcPaperCheck = UtsApplication.getStationDbInstance(mContext)
                            .paperSourceCheck(ftrListItem.getSource());

                    boolean dstnPaperCheck = UtsApplication.getStationDbInstance(mContext)
                            .paperDestinationCheck(ftrListItem.getDestination());

                    boolean srcPaperLessCheck = UtsApplication.getStationDbInstance(mContext)
                            .paperlessSourceCheck(ftrListItem.getSource());

                    boolean dstnPaperLessCheck = UtsApplication.getStationDbInstance(mContext)
                            .paperlessDestinationCheck(ftrListItem.getDestination());

                    // Both ends must pass the paper checks for a route to count as paper. A route
                    // whose ends qualify in different modes appears in neither subset.
                    if(srcPaperCheck && dstnPaperCheck ){
                        paperRoutes.add(ftrListItem);
                    }

                    if(srcPaperLessCheck && dstnPaperLessCheck ){
                        paperlessRoutes.add(ftrListItem);
                    }
                }

                if(isPaperless && isPaper){
                    ftrList.postValue(qbRoutes);
                }else if (isPaper){
                    ftrList.postValue(paperRoutes);
                }else if(isPaperless){
                    ftrList.postValue(paperlessRoutes);
                }else{
                    ftrList.postValue(null);
                }
            }
        });
        return ftrList;
    }

    /**
     * Stores a flash notification unless isMessageApplicableToStore rejects it. The insert and
     * trim run on the disk I/O executor, so the rejection check runs earlier, on the caller's
     * thread.
     */
    public void saveNotification(ContentValues contentValues) {
        try {
            if (isMessageApplicableToStore(contentValues.getAsString(message))) {
                SQLiteDatabase db = getWritableDatabase(mKey);
                AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        db.insertWithOnConflict(table_notification, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                        Cursor cursor = db.rawQuery("select * from " + table_notification, null);
                        // Keeps at most 15 rows. After an insert pushes the count to 16, the row
                        // with the smallest ID is deleted, bringing it back to 15.
                        if (cursor.getCount() > 15) {
                            db.delete(table_notification, " ID in (select MIN(ID) from " + table_notification + ")", null);
                        }
                        cursor.close();
                    }
                });
            }
        } catch (Exception e) {
            Timber.d("DBSQLiteAssetHelper : "+e.getMessage());
        }
    }

    /**
     * Returns an open cursor of up to 15 flash notifications whose window contains the stored time
     * (or device time), ordered by ID. The caller must close the cursor.
     */
    public Cursor getNotification() {
        String date = UtsApplication.getSharedData(mContext).getStringVar(R.string.currentTime);
        if (TextUtils.isEmpty(date))
            date = getCurrentTime();
        SQLiteDatabase db = getReadableDatabase(mKey);
        String select = "SELECT * from " + table_notification + " where datetime(" + startDate + ") <= datetime(?) AND " +
                "datetime(" + endDate + ") >= datetime(?) order by ID limit 15";
        return db.rawQuery(select, new String[]{date, date});
    }

    /**
     * Returns false when the same message text is already stored, or when the message contains the
     * password phrase from resources, compared case-insensitively. A failure during the check
     * returns true.
     */
    public boolean isMessageApplicableToStore(String mMessage){
        try {
            SQLiteDatabase db = getReadableDatabase(mKey);
            String select = "SELECT * from " + table_notification + " where "+message+ " = ?";
            Cursor cursor = db.rawQuery(select, new String[]{mMessage});
            if (cursor.moveToFirst()) {
                cursor.close();
                return false;
            } else {
                cursor.close();
                return !mMessage.toLowerCase().contains(mContext.getString(R.string.your_password_is).toLowerCase());
            }

        }catch (Exception e){return true;}
    }

    /**
     * Returns the version stored for a dataset in MAX_VERSION, or 0 when it has no row. Any
     * exception returns Integer.MAX_VALUE.
     */
    public int getMaxSyncVersion(String tableName) {
        try{
        String query = "select " + MaxSyncVersion.COL_MAX_VERSION + " from " + MaxSyncVersion.TABLE_NAME + " where " + MaxSyncVersion.COL_TABLE_NAME + "=?";
        SQLiteDatabase db = this.getReadableDatabase(mKey);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(tableName)});
        int maxVersionLocal = 0;
        if (cursor.moveToFirst()) {
            do {
                maxVersionLocal = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return maxVersionLocal;
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Updates an existing MAX_VERSION row only. A dataset key with no row is left without a stored
     * version, because no insert follows.
     */
    public void updateMaxSyncVersion(String tableName, int maxVersion) {
        SQLiteDatabase db = getWritableDatabase(mKey);
        ContentValues contentValues = new ContentValues();
        contentValues.put(MaxSyncVersion.COL_MAX_VERSION, maxVersion);
        db.update(MaxSyncVersion.TABLE_NAME, contentValues, MaxSyncVersion.COL_TABLE_NAME + "=?", new String[]{String.valueOf(tableName)});
    }

    /**
     * Applies alert changes to ALERT_NOTIFICATION. There is no per-record catch, so the first
     * missing field or failed read stops the rest of the list. The version update is then skipped.
     */
    public void syncNotificationDetails(ArrayList<JSONObject> jsonObjStringList) {
        SQLiteDatabase db = this.getWritableDatabase(mKey);
        try {
            int maxVersionLocal = 0;
            int maxVersionTemp;
            int maxVersionSize = jsonObjStringList.size();
            for (int k = 0; k < maxVersionSize; k++) {
                JSONObject stationObject = jsonObjStringList.get(k);
                String flashAction = stationObject.getString("action");
                // The delete key is read as an int and spliced into the WHERE clause, so a
                // non-numeric value throws and stops the run.
                if (flashAction.contains("D"))
                    db.delete(AlertNotification.TABLE_NAME, AlertNotification.notifyDetailID + "=" +stationObject.getInt("notifyDetailID"),null);

                if (flashAction.contains("A")) {
                    String normalMsg = stationObject.getString("flashMessage");
                    String withOutPswd = stationObject.getString("linkText");
                    String msgLink = stationObject.getString("linkWord");
                    String msgAction = stationObject.getString("tktDelete");
                    ContentValues values = new ContentValues();
                    values.put(AlertNotification.message, normalMsg);
                    values.put(AlertNotification.messageLink, msgLink);
                    values.put(AlertNotification.getMessageClick, withOutPswd);
                    values.put(AlertNotification.action, msgAction);
                    // RECEIVED_DATE records the local arrival time in "MMM dd, yyyy HH:mm:ss" US
                    // form, a different pattern from the server's START_DATE and END_DATE.
                    SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.US);
                    String getDate = sdf1.format(new Date());
                    values.put(AlertNotification.dateTime, getDate);
                    values.put(AlertNotification.notifyDetailID, stationObject.getString("notifyDetailID"));
                    values.put(AlertNotification.notificationVersion, stationObject.getString("version"));
                    values.put(AlertNotification.zoneCity, stationObject.getString("zoneCity"));
                    values.put(AlertNotification.startDate, stationObject.getString("startDate"));
                    values.put(AlertNotification.endDate, stationObject.getString("endDate"));
                    values.put(AlertNotification.messageType, stationObject.getInt("messageType"));
                    // Goes through the shared instance from UtsApplication. Calling the private
                    // insert from inside this class is allowed.
                    UtsApplication.getStationDbInstance(mContext).saveAlertNotifications(values);

                }

                maxVersionTemp = stationObject.getInt("version");
                if (maxVersionLocal < maxVersionTemp)
                    maxVersionLocal = maxVersionTemp;

                // Only the last record schedules the MAX_VERSION write, which runs on the disk I/O
                // executor after this method returns.
                if (k == maxVersionSize - 1) {
                    int finalMaxVersionLocal = maxVersionLocal;
                    AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            updateMaxSyncVersion(MaxSyncVersion.ALERT_NOTIFICATION, finalMaxVersionLocal);
                        }
                    });
                }

            }

        } catch (Exception e) {
            Timber.d(e);
        }
    }

    /**
     * Upserts one alert row. A SQLException is logged, and the alert is lost.
     */
    private void saveAlertNotifications(ContentValues values) {
        try {
            SQLiteDatabase db = getWritableDatabase(mKey);
            db.insertWithOnConflict(AlertNotification.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLException e) {
            Timber.d("DBSQLiteAssetHelper : " + e.getMessage());
        }
    }

    /**
     * Returns every alert active at the stored time (or device time) for the stored zone or
     * nearest city, highest NOTIFY_DETAIL_ID first. DISPLAYED and MESSAGE_TYPE are not checked.
     */
    public List<AlertMessage> getAllValidAlertPopups() {
        String date = UtsApplication.getSharedData(mContext).getStringVar(R.string.currentTime);
        if (TextUtils.isEmpty(date))
            date = getCurrentTime();
        String cityName = UtsApplication.getSharedData(mContext).getStringVar(R.string.nearest_city).trim();
        String zone = UtsApplication.getSharedData(mContext).getStringVar(R.string.zone).trim();
        SQLiteDatabase db = getReadableDatabase(mKey);
        String select = "SELECT * from " + AlertNotification.TABLE_NAME + " where datetime(" + AlertNotification.startDate + ") <= datetime(?) AND " +
                "datetime(" + AlertNotification.endDate + ") >= datetime(?) " + " " + " AND" +
                " (" + AlertNotification.zoneCity + " = ?  OR " + AlertNotification.zoneCity + " = ? )" +

                "order by " + AlertNotification.notifyDetailID + " DESC";

        Cursor cursor = db.rawQuery(select, new String[]{date, date, zone, cityName});
        List<AlertMessage> alertMessages = new ArrayList<>();
        // moveToNext on a new cursor moves to the first row, so this loop reads every row. The
        // positional reads assume the table's column order matches the AlertMessage constructor.
        while (cursor.moveToNext()) {

            alertMessages.add(new AlertMessage(cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getInt(10),
                    cursor.getInt(11)));
        }
        cursor.close();

        return alertMessages;
    }

    /**
     * Same filter as getAllValidAlertPopups, narrowed to rows not yet shown (DISPLAYED = 0) with
     * MESSAGE_TYPE 1.
     */
    public List<AlertMessage> getValidAlertPopups() {
        String date = UtsApplication.getSharedData(mContext).getStringVar(R.string.currentTime);

        if (TextUtils.isEmpty(date)) {
            date = getCurrentTime();
        }
        String cityName = UtsApplication.getSharedData(mContext).getStringVar(R.string.nearest_city).trim();
        String zone = UtsApplication.getSharedData(mContext).getStringVar(R.string.zone).trim();
        SQLiteDatabase db = getReadableDatabase(mKey);
        String select = "SELECT * from " + AlertNotification.TABLE_NAME + " where datetime(" + AlertNotification.startDate + ") <= datetime(?) AND " +
                "datetime(" + AlertNotification.endDate + ") >= datetime(?) " +
                " AND " + AlertNotification.displayed + " = 0 AND" +
                " " + AlertNotification.messageType + " = 1  AND" +
                " (" + AlertNotification.zoneCity + " = ?  OR " + AlertNotification.zoneCity + " = ? )" +
                "order by " + AlertNotification.notifyDetailID + " DESC";

        Cursor cursor = db.rawQuery(select, new String[]{date, date, zone, cityName});
        List<AlertMessage> alertMessages = new ArrayList<>();
        while (cursor.moveToNext()) {

            alertMessages.add(new AlertMessage(cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getInt(10),
                    cursor.getInt(11)));
        }
        cursor.close();

        return alertMessages;
    }

    /**
     * Returns unseen active alerts whose MESSAGE_TYPE is not 1. Together with getValidAlertPopups,
     * this splits the unseen alerts by type.
     */
    public List<AlertMessage> getValidAlertNotifications() {

        String date = UtsApplication.getSharedData(mContext).getStringVar(R.string.currentTime);

        if (TextUtils.isEmpty(date)) {
            date = getCurrentTime();
        }
        String cityName = UtsApplication.getSharedData(mContext).getStringVar(R.string.nearest_city).trim();
        String zone = UtsApplication.getSharedData(mContext).getStringVar(R.string.zone).trim();
        SQLiteDatabase db = getReadableDatabase(mKey);
        String select = "SELECT * from " + AlertNotification.TABLE_NAME + " where datetime(" + AlertNotification.startDate + ") <= datetime(?) AND " +
                "datetime(" + AlertNotification.endDate + ") >= datetime(?) " +
                " AND " + AlertNotification.displayed + " = 0 AND" +
                " " + AlertNotification.messageType + " != 1  AND" +
                " (" + AlertNotification.zoneCity + " = ?  OR " + AlertNotification.zoneCity + " = ? )" +
                "order by " + AlertNotification.notifyDetailID + " DESC";

        Cursor cursor = db.rawQuery(select, new String[]{date, date, zone, cityName});
        List<AlertMessage> alertMessages = new ArrayList<>();
        while (cursor.moveToNext()) {

            alertMessages.add(new AlertMessage(cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getInt(10),
                    cursor.getInt(11)));
        }
        cursor.close();

        return alertMessages;
    }


    /**
     * Sets DISPLAYED to 1 for the IDs that NotificationUtils builds from the list. The ID text is
     * placed inside IN (...) as it is.
     */
    public void updateDisplayStatus(List<AlertMessage> list) {
        SQLiteDatabase db = getWritableDatabase(mKey);
        ContentValues contentValues = new ContentValues();
        contentValues.put(AlertNotification.displayed, 1);
        db.update(AlertNotification.TABLE_NAME, contentValues, AlertNotification.notifyDetailID + " in (" + NotificationUtils.getNotificationIds(list) + ")", null);
    }

    /**
     * True when the current time is at or after the start and at or before the end, both
     * inclusive. Unparsable or null-parsed dates give false.
     */
    private boolean isDateValid(String startDate, String endDate) {
        Date date1= null;
        Date date2 = null;
        try {
            date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(startDate);
            date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(endDate);
            Date currentDate = new Date();

            if (date1 != null && date2 != null && date1.compareTo(currentDate) <= 0 && date2.compareTo(currentDate) >= 0)
                return true;
        } catch (ParseException e) {
        }
        return false;
    }


    /**
     * Shows a notification as a five-second Snackbar when messageType is SNACK_BAR, otherwise as a
     * dialog with an OK button. mContext must be an AppCompatActivity, because it is cast for the
     * root view and the isFinishing check.
     */
    private void showPopUpNotification(final NotificationData notification, int messageType) {
        TextView message;
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog_notification);
        TextView title = dialog.findViewById(R.id.title);
        // In the Snackbar branch the dialog is created but never shown; its title view is still
        // styled below.
        if (messageType == R.string.SNACK_BAR) {
            Snackbar snackbar = Snackbar.make(((AppCompatActivity) mContext).findViewById(android.R.id.content).getRootView(), "FLASH_MESSAGE", 5000).setAction("Action", null);
            View view = snackbar.getView();
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.SnackBarColor));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            view.setLayoutParams(layoutParams);
            message = snackbar.getView().findViewById(R.id.snackbar_text);
            message.setTextSize(16);
            message.setMaxLines(5);
            message.setTextColor(mContext.getResources().getColor(R.color.colorWhite, null));
            message.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_regular.ttf"));
            // Showing UI on a finishing activity would fail, so both branches check isFinishing
            // first.
            if (!((AppCompatActivity) mContext).isFinishing()) {
                snackbar.show();
            }
        } else {
            message = dialog.findViewById(R.id.notify_message);
            dialog.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            if (!((AppCompatActivity) mContext).isFinishing()) {
                dialog.show();
            }
        }

        message.setText(notification.getMessage());
        Typeface type = Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_medium.ttf");
        title.setTypeface(type);
        try {

            // Applies the medium typeface across the whole message, then adds a tappable span that
            // opens the message link through ACTION_VIEW.
            SpannableString linkedString = new SpannableString(notification.getMessage());
            linkedString.setSpan(new CustomTypefaceSpan("", type), 0, linkedString.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getMessageLink())));
                    } catch (Exception e) {
                        Timber.d("DBSQLiteAssetHelper : " + e.getMessage());
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            String wordString = notification.getMessageClick();
            // Only the first occurrence of the link text becomes clickable. If the text is absent,
            // indexOf returns -1 and no span is added. A null link text throws at length() and
            // falls back to plain text in the catch.
            int startIndex = notification.getMessage().indexOf(wordString);
            int endIndex = startIndex + wordString.length();
            if(startIndex > -1){
                linkedString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            message.setText(linkedString);
        } catch (Exception e) {
            message.setText(notification.getMessage());
        }
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // removes the tap flash.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setHighlightColor(Color.TRANSPARENT);


    }

    /**
     * Returns the first ERROR_LOG row, chosen by the database, since there is no ORDER BY. An
     * empty table gives a LogErrorsData with nothing set.
     */
    public LogErrorsData getErrorLogs() {
        SQLiteDatabase db = getReadableDatabase(mKey);
        String query = "SELECT * from  ERROR_LOG limit 1";
        Cursor cursor = db.rawQuery(query, null);
        LogErrorsData logErrorsData = new LogErrorsData();
        if (cursor.moveToFirst()) {
            logErrorsData.setErrorTime(cursor.getString(cursor.getColumnIndexOrThrow("ERROR_TIME")));
            logErrorsData.setSourceStationCode(cursor.getString(cursor.getColumnIndexOrThrow("SOURCE_CODE")));
            logErrorsData.setRouteID(cursor.getString(cursor.getColumnIndexOrThrow("ROUTE_ID")));
            logErrorsData.setTicketType(cursor.getString(cursor.getColumnIndexOrThrow("TICKET_TYPE")));
            logErrorsData.setClassCode(cursor.getString(cursor.getColumnIndexOrThrow("CLASS_CODE")));
            logErrorsData.setTrainType(cursor.getString(cursor.getColumnIndexOrThrow("TRAIN_TYPE")));
            logErrorsData.setErrorMessage(cursor.getString(cursor.getColumnIndexOrThrow("ERROR_MESSAGE")));
            logErrorsData.setZone(cursor.getString(cursor.getColumnIndexOrThrow("ZONE")));
            logErrorsData.setVersion(cursor.getInt(cursor.getColumnIndexOrThrow("VERSION")));
        }
        cursor.close();
        return logErrorsData;
    }

    /**
     * True when ERROR_LOG has at least one row.
     */
    public boolean isErrorLogAvailable() {
        SQLiteDatabase db = getReadableDatabase(mKey);
        String query = "SELECT * from  ERROR_LOG";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Copies the fields on the caller's thread and inserts with REPLACE on the disk I/O executor,
     * so the row is not visible as soon as the call returns.
     */
    public void saveErrorLogs(final LogErrorsData errorsData) {
        final SQLiteDatabase db = getWritableDatabase(mKey);
        final ContentValues contentValues = new ContentValues();
        contentValues.put("ERROR_TIME", errorsData.getErrorTime());
        contentValues.put("SOURCE_CODE", errorsData.getSourceStationCode());
        contentValues.put("ROUTE_ID", errorsData.getRouteID());
        contentValues.put("TICKET_TYPE", errorsData.getTicketType());
        contentValues.put("CLASS_CODE", errorsData.getClassCode());
        contentValues.put("TRAIN_TYPE", errorsData.getTrainType());
        contentValues.put("ERROR_MESSAGE", errorsData.getErrorMessage());
        contentValues.put("ZONE", errorsData.getZone());
        contentValues.put("VERSION", errorsData.getVersion());
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                db.insertWithOnConflict("ERROR_LOG", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
        });
    }


    /**
     * Clears ERROR_LOG on the disk I/O executor, after the call has returned.
     */
    public void truncateErrorLog() {
        final SQLiteDatabase db = getWritableDatabase(mKey);
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                db.delete("ERROR_LOG", null, null);
            }
        });
    }

}
