/*
 * A single shared SQLiteOpenHelper for a local database with a TICKET table and an
 * ACTIVATION_STATUS table. Each ticket row keeps the encrypted ticket string and its expiry and
 * type taken from the decrypted JSON. Reads rebuild a Decryption.WSDecrypt key from the string's
 * first five characters, the five after '#' and the stored mobile number. Inserts and deletes are
 * queued on AppExecutors' disk IO executor, while reads run on the calling thread, so a read made
 * right after a write may not see it yet.
 */
package com.dorvanex.uts.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dorvanex.ima.utsonmobile.gettersetters.ShowTicketGS;
import com.dorvanex.ima.utsonmobile.gettersetters.Ticket;
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors;
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.utsmobile.R;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import timber.log.Timber;

public class DBSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "MUTS_DB";
    /**
     * Raising this value makes onUpgrade run on existing installs, and onUpgrade drops both tables
     * with every stored ticket.
     */
    public static final int DATABASE_VERSION = 28;
    private static final String TABLE_TICKET = "TICKET";
    private final String ACTIVATION_STATUS = "ACTIVATION_STATUS";
    private final Context mContext;

    /**
     * The volatile field and LOCK support double-checked locking, so a thread that sees a non-null
     * instance also sees it fully constructed.
     */
    private static volatile DBSQLiteOpenHelper sInstance;
    private static final Object LOCK = new Object();

    /**
     * The context from the first call is kept for the life of the process; context arguments on
     * later calls are ignored.
     */
    public static DBSQLiteOpenHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new DBSQLiteOpenHelper(context);
                }
            }

        }
        return sInstance;
    }

    private DBSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // VALID_UPTO is stored as "yyyy-MM-dd HH:mm:ss" text, so plain string comparison in
        // doSomethingForTicketDeletion orders rows chronologically. The autoincrement ID gives the
        // insertion order that the "order by ID desc" queries rely on.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_TICKET + " (" +
                "VALID_UPTO" + " TEXT,"
                + "DATA" + " TEXT,"
                + "TKT_TYPE" + " TEXT,"
                + "ID" + " INTEGER PRIMARY KEY AUTOINCREMENT"
                + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
        // This table has no unique constraint; setActivationStauts deletes before inserting to
        // keep one row per UTSNO.
        db.execSQL("CREATE TABLE " + ACTIVATION_STATUS + " (UTSNO TEXT,ACT_STATUS NUMBER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade ignores oldVersion and newVersion and always recreates both tables empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TICKET);
        db.execSQL("DROP TABLE IF EXISTS " + ACTIVATION_STATUS);
        onCreate(db);
    }

    /**
     * Returns before the rows are gone, because the delete only runs when the disk IO executor
     * picks it up.
     */
    public void truncate_ticket() {

        String deleteQuery = "DELETE FROM " + TABLE_TICKET;

        final SQLiteDatabase db = this.getWritableDatabase();

        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                db.execSQL(deleteQuery);
            }
        });

    }

    /**
     * The string must have at least five characters before a '#' and five after it. For
     * "ABCDExyz#FGHIJrest" the ciphertext is "xyz" and the key part is "ABCDE" + "FGHIJ". These
     * substring calls are outside the try, so a malformed string throws to the caller.
     */
    public void addData_TKT(String data_TKT) {
        final SQLiteDatabase db = this.getWritableDatabase();
        final ContentValues values = new ContentValues();

        String decryptedData = Decryption.WSDecrypt(data_TKT.substring(5, data_TKT.indexOf("#")),
                UtsApplication.getSharedData(mContext).getStringVar(R.string.global_mobile_number),
                data_TKT.substring(0, 5) + data_TKT.substring(data_TKT.indexOf("#") + 1, data_TKT.indexOf("#") + 6));

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(decryptedData);
            String validUpto = jsonObject.getString("validUpto");
            String tktType = jsonObject.getString("tktType").trim();
            // On a parse failure this yields "", and that empty VALID_UPTO sorts below any date
            // string, so the next expiry cleanup removes the row.
            validUpto = getTimeWithFormat(validUpto,tktType);

            values.put("VALID_UPTO", validUpto);
            // The original encrypted string is stored, not the decrypted JSON; every reader
            // decrypts it again.
            values.put("DATA", data_TKT);
            values.put("TKT_TYPE", tktType);


            // No ID is supplied, so each call adds a new row, and the same ticket added twice is
            // kept twice. The insert is only queued, so the code below runs before it completes.
            AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // Inserting Row
                    db.insertWithOnConflict(TABLE_TICKET, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            });
            // If bookingMode or the activation fields are missing, the JSONException is caught
            // below; the ticket insert is already queued, but no activation status is written.
            int bookingMode = jsonObject.getInt("bookingMode");
            // booking mode 3 tickets carry an activation status
            if(bookingMode == 3)
            {
                String utsno = jsonObject.getString("utsno");
                int activationStatus = jsonObject.getInt("activationStatus");
                setActivationStauts(utsno,activationStatus);
            }

        } catch (Exception e) {
            // Failures are only logged at debug level, so the caller cannot tell whether the
            // ticket was stored.
            Timber.d(this.getClass().getSimpleName() + " : " + e.getMessage());
        }

    }

    /**
     * Deletes rows whose VALID_UPTO text compares lower than currentDbTime. The argument must use
     * the same "yyyy-MM-dd HH:mm:ss" layout for that comparison to follow time order.
     */
    public void doSomethingForTicketDeletion(final String currentDbTime) {

        final String deleteQuery = "delete from " + TABLE_TICKET + " where VALID_UPTO < ?";

        final SQLiteDatabase db = this.getWritableDatabase();

        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                db.execSQL(deleteQuery, new Object[]{String.valueOf(currentDbTime)});
            }
        });

    }

    /**
     * Types J, P, R, S, SM and SQ carry a full "dd/MM/yyyy HH:mm:ss" value, which is only
     * reordered. Other types carry a date only, so "DD/MM/YYYY" becomes "YYYY-MM-DD 23:59:00",
     * keeping the ticket valid until the end of that day.
     */
    private String getTimeWithFormat(String dateTime, String tktType) {
        SimpleDateFormat sdf = null;
        if (tktType.equals("J") ||
                tktType.equals("P") ||
                tktType.equals("R") ||
                Arrays.asList(new String[]{"S", "SM", "SQ"}).contains(tktType)) {

            sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

            try {
                Date date = sdf.parse(dateTime);
                dateTime = df.format(date);
                return dateTime;
            } catch (ParseException e) {
                Timber.d(this.getClass().getSimpleName() + " : " + e.getMessage());
            }
        }
        else {
            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            try {
                Date date = sdf.parse(dateTime);
                dateTime = df.format(date) + " 23:59:00";
                return dateTime;
            } catch (ParseException e) {
                Timber.d(this.getClass().getSimpleName() + " : " + e.getMessage());
            }
        }

        // Reached only when parsing failed; see addData_TKT for how an empty expiry is handled.
        return "";
    }

    /**
     * Returns the ten-character number built from the first five characters plus the five after
     * '#' of each row, in table order. A row without a '#' throws.
     */
    public ArrayList<String> getUtsNumberList() {
        ArrayList<String> utsNoList = new ArrayList();
        String selectQuery = "SELECT DATA FROM " + TABLE_TICKET;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        String qrCodeData = "";
        if (cursor.moveToFirst()) {
            do {
                qrCodeData = cursor.getString(0);
                utsNoList.add(qrCodeData.substring(0, 5) + qrCodeData.substring(qrCodeData.indexOf("#") + 1, qrCodeData.indexOf("#") + 6));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return utsNoList;
    }

    /**
     * Null or empty input returns at once. Otherwise the executor scans every row, compares the
     * rebuilt number ignoring case and deletes only the first matching row.
     */
    public void deleteTktBasedOnUTSNumber(final String utsNo) {
        if (TextUtils.isEmpty(utsNo))
            return;

        final SQLiteDatabase db = this.getWritableDatabase();

        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                String selectQuery = "SELECT DATA,ID FROM " + TABLE_TICKET;
                Cursor cursor = db.rawQuery(selectQuery, null);
                String qrCodeData = "";
                if (cursor.moveToFirst()) {
                    do {
                        qrCodeData = cursor.getString(0);
                        int id = cursor.getInt(1);
                        String qrUtsNumber = qrCodeData.substring(0, 5) + qrCodeData.substring(qrCodeData.indexOf("#") + 1, qrCodeData.indexOf("#") + 6);
                        if (utsNo.equalsIgnoreCase(qrUtsNumber)) {
                            // The id comes from an integer column, so concatenating it into the
                            // SQL is limited to a number.
                            String deleteQuery = "delete from " + TABLE_TICKET + " where " + "ID" + " = " + id + "";
                            db.execSQL(deleteQuery);
                            break;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        });

    }

    /**
     * Index 1 is DATA because of the column order in onCreate; reordering the CREATE TABLE columns
     * would break every getString(1) in this class. Newest rows come first.
     */
    public ArrayList<String> getData_TKT() {
        ArrayList<String> all_TKT = new ArrayList<String>();
        String selectQuery = "SELECT  * FROM " + TABLE_TICKET + " order by ID desc";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                all_TKT.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return all_TKT;
    }

    /**
     * Decrypts each row and drops rows that fail to parse or that Util.isTicketAllowedToView
     * rejects. It then removes any S, SM or SQ ticket whose linked number matches another kept
     * ticket's number. The remaining encrypted strings keep newest-first order.
     */
    public ArrayList<String> getTicketsIncludingSomeSS() {
        ArrayList<String> all_TKT = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_TICKET + " order by ID desc";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        ArrayList<Ticket> mallTickets = new ArrayList<>();
        String data = "";
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                data = cursor.getString(1);

                String decryptedData = Decryption.WSDecrypt(data.substring(5, data.indexOf("#")),
                        UtsApplication.getSharedData(mContext).getStringVar(R.string.global_mobile_number),
                        data.substring(0, 5) + data.substring(data.indexOf("#") + 1, data.indexOf("#") + 6));
                Gson gson = new Gson();
                ShowTicketGS showTicketGS = gson.fromJson(decryptedData, ShowTicketGS.class);

                if (showTicketGS != null) {
                    boolean isAllowed = Util.isTicketAllowedToView(mContext, showTicketGS);

                    // In a do-while, continue jumps to the loop condition, so moveToNext still
                    // runs and the loop does not repeat the same row.
                    if (isAllowed == false)
                        continue;

                    mallTickets.add(new Ticket(showTicketGS.getUtsno(), data, showTicketGS.getTktType(),showTicketGS.getLinkedUTSNo()));
                }
            } while (cursor.moveToNext());
        }

        // For example, if an S ticket links to number X and a J ticket with number X is also
        // listed, only the J ticket's data is returned.
        for (Ticket ticket : mallTickets) {
            // The type from the decrypted JSON is trimmed here because it is not trimmed when the
            // Ticket is built.
            if (Arrays.asList(new String[]{"S", "SM", "SQ"}).contains(ticket.getTicketType().trim())) {
                if(!isHavingLinkedTicket(ticket,mallTickets)){
                    all_TKT.add(ticket.getData());
                }
            }
            else{
                all_TKT.add(ticket.getData());
            }
        }
        cursor.close();

        return all_TKT;
    }

    /**
     * A linear scan of the kept tickets, comparing each ticket's number to the given ticket's
     * linked number with equals.
     */
    private boolean isHavingLinkedTicket(Ticket superFastTicket,ArrayList<Ticket> tickets){

        for (int i = 0;i < tickets.size();i++) {
            if (tickets.get(i).getUtsNumber().equals(superFastTicket.getLinkedUtsNumber())) {
                return true;
            }
        }

        return false;
    }


    /**
     * The SQL filter matches exactly because addData_TKT trims TKT_TYPE before storing it. The
     * Ticket's type comes from the column rather than the JSON, and disallowed tickets are skipped
     * as in getTicketsIncludingSomeSS.
     */
    public ArrayList<Ticket> getAllSuperFastTickets() {
        ArrayList<Ticket> superFastTickets = new ArrayList<>();
        String data = "";
        String selectQuery = "SELECT  * FROM " + TABLE_TICKET + " where"
                + " TKT_TYPE in ('S','SM','SQ')"
                + " order by ID desc";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                data = cursor.getString(1);
                String type = cursor.getString(2);

                String decryptedData = Decryption.WSDecrypt(data.substring(5, data.indexOf("#")),
                        UtsApplication.getSharedData(mContext).getStringVar(R.string.global_mobile_number),
                        data.substring(0, 5) + data.substring(data.indexOf("#") + 1, data.indexOf("#") + 6));
                Gson gson = new Gson();
                ShowTicketGS showTicketGS = gson.fromJson(decryptedData, ShowTicketGS.class);

                if (showTicketGS != null) {
                    boolean isAllowed = Util.isTicketAllowedToView(mContext, showTicketGS);

                    if (isAllowed == false)
                        continue;

                    superFastTickets.add(new Ticket(showTicketGS.getUtsno(), data, type,showTicketGS.getLinkedUTSNo()));
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        return superFastTickets;
    }

    /**
     * No visibility filter is applied here. If Gson returns null for a row, that null is added to
     * the list as is.
     */
    public ArrayList<ShowTicketGS> getAllTickets() {
        ArrayList<ShowTicketGS> allTICKET = new ArrayList<>();
        String data = "";
        String selectQuery = "SELECT  * FROM " + TABLE_TICKET + " order by ID desc";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                data = cursor.getString(1);
                String decryptedData = Decryption.WSDecrypt(data.substring(5, data.indexOf("#")),
                        UtsApplication.getSharedData(mContext).getStringVar(R.string.global_mobile_number),
                        data.substring(0, 5) + data.substring(data.indexOf("#") + 1, data.indexOf("#") + 6));
                Gson gson = new Gson();
                ShowTicketGS showTicketGS = gson.fromJson(decryptedData, ShowTicketGS.class);
                allTICKET.add(showTicketGS);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return allTICKET;
    }

    /**
     * Returns 0 when no row exists for the number. Index 1 is ACT_STATUS, following the column
     * order in onCreate.
     */
    public int getActivationStatus(String utsno){
        String selectQuery = "SELECT * FROM "+ACTIVATION_STATUS+" WHERE UTSNO=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(utsno)});

        int activationStauts = 0;
        if (cursor.moveToFirst()) {
            activationStauts = cursor.getInt(1);
        }
        cursor.close();
        return activationStauts;
    }

    /**
     * The delete and insert run in the same queued task, so they stay in order relative to each
     * other. The table has no unique key, so CONFLICT_REPLACE never triggers, and the delete is
     * what replaces an older status.
     */
    private void setActivationStauts(final String utsno,final int actStauts)
    {
        final SQLiteDatabase db = this.getWritableDatabase();
        final ContentValues values = new ContentValues();

        values.put("UTSNO", utsno);
        values.put("ACT_STATUS",actStauts);

        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
             public void run() {
                 // Inserting Row
                 db.delete(ACTIVATION_STATUS, "UTSNO=?", new String[]{utsno});
                 db.insertWithOnConflict(ACTIVATION_STATUS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        });
    }
}
