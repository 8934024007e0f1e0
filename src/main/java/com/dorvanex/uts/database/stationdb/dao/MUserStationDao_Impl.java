/*
 * Stores and reads rows of the MUSER_STATION table through Room, turning each row into an
 * MUserStation and back across 26 columns. Writes go through one batch insert that binds every
 * field into a reusable INSERT OR ABORT statement inside a single transaction. Reads come in two
 * forms: three methods return LiveData whose query runs again when the table changes, and three
 * run on the calling thread and return a plain list. All six reads keep only STATUS = 1 rows and
 * share the same row-to-object mapping, so a column change touches the insert SQL, the bind
 * indexes and six mapping blocks. The database passed to the constructor is the only shared state.
 */
package com.dorvanex.uts.database.stationdb.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvanex.uts.database.stationdb.entities.MUserStation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the station DAO on top of one RoomDatabase. Both fields are final and set in the
 * constructor, so an instance holds no state that changes between calls. Each query method builds
 * its own statement and cursor, and the read methods do not depend on each other.
 */
@SuppressWarnings("unchecked")
public final class MUserStationDao_Impl implements MUserStationDao {
  /**
   * Every query, transaction and invalidation lookup in this class goes through this instance. It
   * is the same object handed to the insertion adapter, so inserts and reads share one connection
   * pool and one invalidation tracker.
   */
  private final RoomDatabase db;

  /**
   * Built once and reused for every insert, so the INSERT statement text is prepared from
   * createQuery rather than rebuilt per call. It is only used inside the transaction opened by
   * insetMUserStation.
   */
  private final EntityInsertionAdapter<MUserStation> __insertionAdapterOfMUserStation;

  /**
   * The database must be fully built before this runs, because the adapter captures it
   * immediately. Nothing is queried here; the first database access happens on the first insert or
   * read.
   */
  public MUserStationDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // The anonymous adapter supplies two things: the SQL text and a bind step that maps one
    // MUserStation onto its placeholders. The adapter calls bind once per entity before executing
    // the statement.
    this.__insertionAdapterOfMUserStation = new EntityInsertionAdapter<MUserStation>(__db) {
      @Override
      public String createQuery() {
        // Lists 26 columns and 26 placeholders. The position of a column in this list is the bind
        // index used below, so adding or reordering a column means changing both this string and
        // every index in bind. OR ABORT makes any constraint violation throw instead of replacing
        // or skipping the row.
        return "INSERT OR ABORT INTO `MUSER_STATION` (`STATION_CODE`,`STATION_NAME`,`CITY`,`ZONE`,`SOURCE`,`DESTINATION`,`PLATFORM`,`ACTIVATION_MODE`,`DIST_RESTRICTION_JRNY`,`DIST_RESTRICTION_PF`,`ALLOWED_CLASS`,`ALLOWED_ST_CLASS`,`ALLOWED_TKT`,`ALLOWED_ST_TKT`,`ALLOWED_TRAIN`,`ALLOWED_ST_TRAIN`,`ALLOWED_ST_AC_TKT`,`LATITUDE`,`LONGITUDE`,`VALID_FROM`,`VALID_UPTO`,`STATUS`,`ACTION`,`VERSION`,`STATE`,`SUBURBAN_ID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MUserStation value) {
        // Text fields may be null: a null getter value is written as SQL NULL rather than as an
        // empty string. The same null check repeats for every String column in this method.
        if (value.getStationCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStationCode());
        }
        if (value.getStationName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStationName());
        }
        if (value.getCity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCity());
        }
        if (value.getZone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getZone());
        }
        // The int fields from index 5 to 10 are bound with bindLong, which widens the int without
        // loss. These have no null branch, so a row always gets a number here; a field left at its
        // Java default is stored as 0.
        stmt.bindLong(5, value.getSource());
        stmt.bindLong(6, value.getDestination());
        stmt.bindLong(7, value.getPlatform());
        stmt.bindLong(8, value.getActivationMode());
        stmt.bindLong(9, value.getDistRestrictionJrny());
        stmt.bindLong(10, value.getDistRestrictionPf());
        if (value.getAllowedClass() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAllowedClass());
        }
        if (value.getAllowedStClass() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAllowedStClass());
        }
        if (value.getAllowedTkt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAllowedTkt());
        }
        if (value.getAllowedStTkt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAllowedStTkt());
        }
        if (value.getAllowedTrain() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAllowedTrain());
        }
        if (value.getAllowedStTrain() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAllowedStTrain());
        }
        if (value.getAllowedStAcTkt() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAllowedStAcTkt());
        }
        // Coordinates are bound as doubles. Like the int columns they cannot be null on this path.
        stmt.bindDouble(18, value.getLatitude());
        stmt.bindDouble(19, value.getLongitude());
        // The validity bounds are stored as plain text exactly as the getters return them;
        // getActiveStations later compares them against a bound string, so their format decides
        // whether that range check works.
        if (value.getValidFrom() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getValidFrom());
        }
        if (value.getValidUpto() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getValidUpto());
        }
        // STATUS is stored as given, but every read in this class keeps only rows with STATUS = 1,
        // so a row inserted with any other value is written and yet never returned by these
        // methods.
        stmt.bindLong(22, value.getStatus());
        if (value.getAction() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAction());
        }
        // VERSION and the later SUBURBAN_ID are ints bound with bindLong like the earlier numeric
        // fields.
        stmt.bindLong(24, value.getVersion());
        if (value.getState() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getState());
        }
        // Index 26 is the last placeholder; a bind count that differs from the placeholder count
        // in createQuery would fail or leave a column unset.
        stmt.bindLong(26, value.getSuburbanId());
      }
    };
  }

  /**
   * Inserts the whole list as one unit. If any row fails, for example on a constraint violation
   * under OR ABORT, the exception skips setTransactionSuccessful and endTransaction rolls back
   * every row of this call, including rows already inserted. An empty list commits a transaction
   * that changes nothing. A successful commit notifies the invalidation tracker, which makes the
   * active LiveData queries below run again.
   */
  @Override
  public void insetMUserStation(final List<MUserStation> values) {
    // Guards against running this blocking transaction from inside a suspending transaction on the
    // same database, where it would conflict with the coroutine-managed one.
    this.db.assertNotSuspendingTransaction();
    // Opening the transaction before the loop means all rows share one commit instead of each
    // insert committing alone.
    this.db.beginTransaction();
    try {
      // The adapter walks the list, binds each entity with bind above and executes the prepared
      // statement once per element, in list order.
      this.__insertionAdapterOfMUserStation.insert(values);
      // Only reached when every insert returned normally; without this call endTransaction rolls
      // back.
      this.db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is closed on both success and failure; it commits only if
      // setTransactionSuccessful ran.
      this.db.endTransaction();
    }
  }

  /**
   * Returns every STATUS = 1 row as LiveData. The query does not run here: it runs when the
   * LiveData becomes active and again after each committed write to MUSER_STATION while it is
   * observed. The SQL has no ORDER BY, so row order is whatever SQLite returns.
   */
  @Override
  public LiveData<List<MUserStation>> getAllActiveStations() {
    final String _sql = "SELECT * FROM MUSER_STATION WHERE STATUS = 1";
    // No arguments are bound, so the statement is acquired with zero slots and can be reused
    // unchanged by every run of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only MUSER_STATION, so writes to other tables do not trigger a refresh. The false
    // flag runs call without wrapping it in a transaction.
    return this.db.getInvalidationTracker().createLiveData(new String[] {"MUSER_STATION"}, false, new Callable<List<MUserStation>>() {
      @Override
      public List<MUserStation> call() throws Exception {
        // Runs the shared statement against the database without copying the cursor and without a
        // cancellation signal; the cursor is closed in the finally below.
        final Cursor _cursor = DBUtil.query(MUserStationDao_Impl.this.db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run instead of once per row.
          // getColumnIndexOrThrow throws if the table no longer has the named column, so a schema
          // change surfaces here instead of as wrong data.
          final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_CODE");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CITY");
          final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "ZONE");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "SOURCE");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "DESTINATION");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "PLATFORM");
          final int _cursorIndexOfActivationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVATION_MODE");
          final int _cursorIndexOfDistRestrictionJrny = CursorUtil.getColumnIndexOrThrow(_cursor, "DIST_RESTRICTION_JRNY");
          final int _cursorIndexOfDistRestrictionPf = CursorUtil.getColumnIndexOrThrow(_cursor, "DIST_RESTRICTION_PF");
          final int _cursorIndexOfAllowedClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_CLASS");
          final int _cursorIndexOfAllowedStClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_CLASS");
          final int _cursorIndexOfAllowedTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_TKT");
          final int _cursorIndexOfAllowedStTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_TKT");
          final int _cursorIndexOfAllowedTrain = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_TRAIN");
          final int _cursorIndexOfAllowedStTrain = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_TRAIN");
          final int _cursorIndexOfAllowedStAcTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_AC_TKT");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_FROM");
          final int _cursorIndexOfValidUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_UPTO");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "STATE");
          final int _cursorIndexOfSuburbanId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBURBAN_ID");
          // Sized to the cursor's row count so the list does not grow while rows are added; zero
          // rows gives an empty list, never null.
          final List<MUserStation> _result = new ArrayList<MUserStation>(_cursor.getCount());
          // moveToNext starts before the first row, so the first call moves to row one and the
          // loop ends when no row is left.
          while(_cursor.moveToNext()) {
            final MUserStation _item;
            final String _tmpStationCode;
            // For text columns, isNull is checked first so that a stored NULL becomes a Java null;
            // the same check is used for every String column in this loop.
            if (_cursor.isNull(_cursorIndexOfStationCode)) {
              _tmpStationCode = null;
            } else {
              _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
            }
            final String _tmpStationName;
            if (_cursor.isNull(_cursorIndexOfStationName)) {
              _tmpStationName = null;
            } else {
              _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpZone;
            if (_cursor.isNull(_cursorIndexOfZone)) {
              _tmpZone = null;
            } else {
              _tmpZone = _cursor.getString(_cursorIndexOfZone);
            }
            // Integer columns are read with getInt and no null check, unlike the text columns, so
            // the constructor always receives a plain int for them.
            final int _tmpSource;
            _tmpSource = _cursor.getInt(_cursorIndexOfSource);
            final int _tmpDestination;
            _tmpDestination = _cursor.getInt(_cursorIndexOfDestination);
            final int _tmpPlatform;
            _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
            final int _tmpActivationMode;
            _tmpActivationMode = _cursor.getInt(_cursorIndexOfActivationMode);
            final int _tmpDistRestrictionJrny;
            _tmpDistRestrictionJrny = _cursor.getInt(_cursorIndexOfDistRestrictionJrny);
            final int _tmpDistRestrictionPf;
            _tmpDistRestrictionPf = _cursor.getInt(_cursorIndexOfDistRestrictionPf);
            final String _tmpAllowedClass;
            if (_cursor.isNull(_cursorIndexOfAllowedClass)) {
              _tmpAllowedClass = null;
            } else {
              _tmpAllowedClass = _cursor.getString(_cursorIndexOfAllowedClass);
            }
            final String _tmpAllowedStClass;
            if (_cursor.isNull(_cursorIndexOfAllowedStClass)) {
              _tmpAllowedStClass = null;
            } else {
              _tmpAllowedStClass = _cursor.getString(_cursorIndexOfAllowedStClass);
            }
            final String _tmpAllowedTkt;
            if (_cursor.isNull(_cursorIndexOfAllowedTkt)) {
              _tmpAllowedTkt = null;
            } else {
              _tmpAllowedTkt = _cursor.getString(_cursorIndexOfAllowedTkt);
            }
            final String _tmpAllowedStTkt;
            if (_cursor.isNull(_cursorIndexOfAllowedStTkt)) {
              _tmpAllowedStTkt = null;
            } else {
              _tmpAllowedStTkt = _cursor.getString(_cursorIndexOfAllowedStTkt);
            }
            final String _tmpAllowedTrain;
            if (_cursor.isNull(_cursorIndexOfAllowedTrain)) {
              _tmpAllowedTrain = null;
            } else {
              _tmpAllowedTrain = _cursor.getString(_cursorIndexOfAllowedTrain);
            }
            final String _tmpAllowedStTrain;
            if (_cursor.isNull(_cursorIndexOfAllowedStTrain)) {
              _tmpAllowedStTrain = null;
            } else {
              _tmpAllowedStTrain = _cursor.getString(_cursorIndexOfAllowedStTrain);
            }
            final String _tmpAllowedStAcTkt;
            if (_cursor.isNull(_cursorIndexOfAllowedStAcTkt)) {
              _tmpAllowedStAcTkt = null;
            } else {
              _tmpAllowedStAcTkt = _cursor.getString(_cursorIndexOfAllowedStAcTkt);
            }
            // Latitude and longitude are read as doubles with no null check, matching how bind
            // writes them.
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpValidFrom;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmpValidFrom = null;
            } else {
              _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
            }
            final String _tmpValidUpto;
            if (_cursor.isNull(_cursorIndexOfValidUpto)) {
              _tmpValidUpto = null;
            } else {
              _tmpValidUpto = _cursor.getString(_cursorIndexOfValidUpto);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpAction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpAction = null;
            } else {
              _tmpAction = _cursor.getString(_cursorIndexOfAction);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final int _tmpSuburbanId;
            _tmpSuburbanId = _cursor.getInt(_cursorIndexOfSuburbanId);
            // Arguments must follow the MUserStation constructor order, which here matches the
            // column order of the insert SQL; swapping two same-typed arguments would compile yet
            // put values in the wrong fields.
            _item = new MUserStation(_tmpStationCode,_tmpStationName,_tmpCity,_tmpZone,_tmpSource,_tmpDestination,_tmpPlatform,_tmpActivationMode,_tmpDistRestrictionJrny,_tmpDistRestrictionPf,_tmpAllowedClass,_tmpAllowedStClass,_tmpAllowedTkt,_tmpAllowedStTkt,_tmpAllowedTrain,_tmpAllowedStTrain,_tmpAllowedStAcTkt,_tmpLatitude,_tmpLongitude,_tmpValidFrom,_tmpValidUpto,_tmpStatus,_tmpAction,_tmpVersion,_tmpState,_tmpSuburbanId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a constructor throws.
          // The statement is not released here because the next refresh reuses it.
          _cursor.close();
        }
      }

      // The statement lives as long as the Callable, since call may run many times; it is returned
      // to the pool only when this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns STATUS = 1 rows whose validity range contains currentTime. The value is bound once,
   * here, so every refresh of the returned LiveData compares against the same currentTime and the
   * window does not advance with the clock; a new time needs a new call. A null currentTime binds
   * NULL, and a comparison with NULL is never true in SQL, so that LiveData always yields an empty
   * list.
   */
  @Override
  public LiveData<List<MUserStation>> getActiveStations(final String currentTime) {
    // Both bounds are inclusive. With VALID_FROM "A" and VALID_UPTO "C", a currentTime of "A", "B"
    // or "C" matches and "D" does not. A row with either bound NULL never matches. The comparison
    // works on the stored values rather than on parsed times, so as text "10" sorts before "9";
    // stored bounds and currentTime need a format that sorts in time order.
    final String _sql = "SELECT * FROM MUSER_STATION WHERE VALID_FROM <= ? AND VALID_UPTO >= ? AND STATUS = 1";
    // Two slots, one for each placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder 1 is the lower check against VALID_FROM.
    int _argIndex = 1;
    if (currentTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentTime);
    }
    // Placeholder 2 is the upper check against VALID_UPTO; it receives the same value as
    // placeholder 1, with the same null handling.
    _argIndex = 2;
    if (currentTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentTime);
    }
    // Same table observation as getAllActiveStations: any committed write to MUSER_STATION reruns
    // this query with the bound currentTime.
    return this.db.getInvalidationTracker().createLiveData(new String[]{"MUSER_STATION"}, false, new Callable<List<MUserStation>>() {
      @Override
      public List<MUserStation> call() throws Exception {
        // Each run reads through the same pre-bound statement, so the arguments stay in place
        // between refreshes.
        final Cursor _cursor = DBUtil.query(MUserStationDao_Impl.this.db, _statement, false, null);
        try {
          // Same name-based column lookup as in the other readers; a missing column throws before
          // any row is read.
          final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_CODE");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CITY");
          final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "ZONE");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "SOURCE");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "DESTINATION");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "PLATFORM");
          final int _cursorIndexOfActivationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVATION_MODE");
          final int _cursorIndexOfDistRestrictionJrny = CursorUtil.getColumnIndexOrThrow(_cursor, "DIST_RESTRICTION_JRNY");
          final int _cursorIndexOfDistRestrictionPf = CursorUtil.getColumnIndexOrThrow(_cursor, "DIST_RESTRICTION_PF");
          final int _cursorIndexOfAllowedClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_CLASS");
          final int _cursorIndexOfAllowedStClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_CLASS");
          final int _cursorIndexOfAllowedTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_TKT");
          final int _cursorIndexOfAllowedStTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_TKT");
          final int _cursorIndexOfAllowedTrain = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_TRAIN");
          final int _cursorIndexOfAllowedStTrain = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_TRAIN");
          final int _cursorIndexOfAllowedStAcTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_AC_TKT");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_FROM");
          final int _cursorIndexOfValidUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_UPTO");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "STATE");
          final int _cursorIndexOfSuburbanId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBURBAN_ID");
          // An empty match, including the null currentTime case, produces an empty list here.
          final List<MUserStation> _result = new ArrayList<MUserStation>(_cursor.getCount());
          // The row loop and its null handling match getAllActiveStations; only the SQL filter
          // differs.
          while(_cursor.moveToNext()) {
            final MUserStation _item;
            final String _tmpStationCode;
            if (_cursor.isNull(_cursorIndexOfStationCode)) {
              _tmpStationCode = null;
            } else {
              _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
            }
            final String _tmpStationName;
            if (_cursor.isNull(_cursorIndexOfStationName)) {
              _tmpStationName = null;
            } else {
              _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpZone;
            if (_cursor.isNull(_cursorIndexOfZone)) {
              _tmpZone = null;
            } else {
              _tmpZone = _cursor.getString(_cursorIndexOfZone);
            }
            final int _tmpSource;
            _tmpSource = _cursor.getInt(_cursorIndexOfSource);
            final int _tmpDestination;
            _tmpDestination = _cursor.getInt(_cursorIndexOfDestination);
            final int _tmpPlatform;
            _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
            final int _tmpActivationMode;
            _tmpActivationMode = _cursor.getInt(_cursorIndexOfActivationMode);
            final int _tmpDistRestrictionJrny;
            _tmpDistRestrictionJrny = _cursor.getInt(_cursorIndexOfDistRestrictionJrny);
            final int _tmpDistRestrictionPf;
            _tmpDistRestrictionPf = _cursor.getInt(_cursorIndexOfDistRestrictionPf);
            final String _tmpAllowedClass;
            if (_cursor.isNull(_cursorIndexOfAllowedClass)) {
              _tmpAllowedClass = null;
            } else {
              _tmpAllowedClass = _cursor.getString(_cursorIndexOfAllowedClass);
            }
            final String _tmpAllowedStClass;
            if (_cursor.isNull(_cursorIndexOfAllowedStClass)) {
              _tmpAllowedStClass = null;
            } else {
              _tmpAllowedStClass = _cursor.getString(_cursorIndexOfAllowedStClass);
            }
            final String _tmpAllowedTkt;
            if (_cursor.isNull(_cursorIndexOfAllowedTkt)) {
              _tmpAllowedTkt = null;
            } else {
              _tmpAllowedTkt = _cursor.getString(_cursorIndexOfAllowedTkt);
            }
            final String _tmpAllowedStTkt;
            if (_cursor.isNull(_cursorIndexOfAllowedStTkt)) {
              _tmpAllowedStTkt = null;
            } else {
              _tmpAllowedStTkt = _cursor.getString(_cursorIndexOfAllowedStTkt);
            }
            final String _tmpAllowedTrain;
            if (_cursor.isNull(_cursorIndexOfAllowedTrain)) {
              _tmpAllowedTrain = null;
            } else {
              _tmpAllowedTrain = _cursor.getString(_cursorIndexOfAllowedTrain);
            }
            final String _tmpAllowedStTrain;
            if (_cursor.isNull(_cursorIndexOfAllowedStTrain)) {
              _tmpAllowedStTrain = null;
            } else {
              _tmpAllowedStTrain = _cursor.getString(_cursorIndexOfAllowedStTrain);
            }
            final String _tmpAllowedStAcTkt;
            if (_cursor.isNull(_cursorIndexOfAllowedStAcTkt)) {
              _tmpAllowedStAcTkt = null;
            } else {
              _tmpAllowedStAcTkt = _cursor.getString(_cursorIndexOfAllowedStAcTkt);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpValidFrom;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmpValidFrom = null;
            } else {
              _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
            }
            final String _tmpValidUpto;
            if (_cursor.isNull(_cursorIndexOfValidUpto)) {
              _tmpValidUpto = null;
            } else {
              _tmpValidUpto = _cursor.getString(_cursorIndexOfValidUpto);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpAction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpAction = null;
            } else {
              _tmpAction = _cursor.getString(_cursorIndexOfAction);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final int _tmpSuburbanId;
            _tmpSuburbanId = _cursor.getInt(_cursorIndexOfSuburbanId);
            // Same constructor order as the other five readers; all six must change together if
            // MUserStation's constructor changes.
            _item = new MUserStation(_tmpStationCode,_tmpStationName,_tmpCity,_tmpZone,_tmpSource,_tmpDestination,_tmpPlatform,_tmpActivationMode,_tmpDistRestrictionJrny,_tmpDistRestrictionPf,_tmpAllowedClass,_tmpAllowedStClass,_tmpAllowedTkt,_tmpAllowedStTkt,_tmpAllowedTrain,_tmpAllowedStTrain,_tmpAllowedStAcTkt,_tmpLatitude,_tmpLongitude,_tmpValidFrom,_tmpValidUpto,_tmpStatus,_tmpAction,_tmpVersion,_tmpState,_tmpSuburbanId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run; the bound statement survives for the next run.
          _cursor.close();
        }
      }

      // Release waits for garbage collection because the bound arguments must stay available to
      // later runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs on the calling thread and returns STATUS = 1 rows whose PLATFORM is 2 or 3, sorted by
   * STATION_NAME. A row with PLATFORM 1 or 4 is left out. The result is a snapshot: later inserts
   * do not update it.
   */
  @Override
  public List<MUserStation> getPaperlessPlatformStations() {
    // ORDER BY STATION_NAME sorts by the column's collation; rows with a NULL name sort first in
    // SQLite's ascending order.
    final String _sql = "SELECT * FROM MUSER_STATION WHERE STATUS = 1 AND PLATFORM IN (2,3) ORDER BY STATION_NAME";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before querying so this blocking read is not issued from inside a suspending
    // transaction.
    this.db.assertNotSuspendingTransaction();
    // The query runs immediately; the cursor and statement are both freed in the finally below.
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      // Column lookups by name, as in the LiveData readers; a missing column throws before the
      // loop starts.
      final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_CODE");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CITY");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "ZONE");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "SOURCE");
      final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "DESTINATION");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "PLATFORM");
      final int _cursorIndexOfActivationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVATION_MODE");
      final int _cursorIndexOfDistRestrictionJrny = CursorUtil.getColumnIndexOrThrow(_cursor, "DIST_RESTRICTION_JRNY");
      final int _cursorIndexOfDistRestrictionPf = CursorUtil.getColumnIndexOrThrow(_cursor, "DIST_RESTRICTION_PF");
      final int _cursorIndexOfAllowedClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_CLASS");
      final int _cursorIndexOfAllowedStClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_CLASS");
      final int _cursorIndexOfAllowedTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_TKT");
      final int _cursorIndexOfAllowedStTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_TKT");
      final int _cursorIndexOfAllowedTrain = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_TRAIN");
      final int _cursorIndexOfAllowedStTrain = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_TRAIN");
      final int _cursorIndexOfAllowedStAcTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_AC_TKT");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_FROM");
      final int _cursorIndexOfValidUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_UPTO");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "STATE");
      final int _cursorIndexOfSuburbanId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBURBAN_ID");
      // Capacity comes from the cursor's row count; no rows gives an empty list.
      final List<MUserStation> _result = new ArrayList<MUserStation>(_cursor.getCount());
      // Reads rows in the sorted order the SQL produced; the list keeps that order.
      while(_cursor.moveToNext()) {
        final MUserStation _item;
        final String _tmpStationCode;
        if (_cursor.isNull(_cursorIndexOfStationCode)) {
          _tmpStationCode = null;
        } else {
          _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
        }
        final String _tmpStationName;
        if (_cursor.isNull(_cursorIndexOfStationName)) {
          _tmpStationName = null;
        } else {
          _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpZone;
        if (_cursor.isNull(_cursorIndexOfZone)) {
          _tmpZone = null;
        } else {
          _tmpZone = _cursor.getString(_cursorIndexOfZone);
        }
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpDestination;
        _tmpDestination = _cursor.getInt(_cursorIndexOfDestination);
        final int _tmpPlatform;
        _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
        final int _tmpActivationMode;
        _tmpActivationMode = _cursor.getInt(_cursorIndexOfActivationMode);
        final int _tmpDistRestrictionJrny;
        _tmpDistRestrictionJrny = _cursor.getInt(_cursorIndexOfDistRestrictionJrny);
        final int _tmpDistRestrictionPf;
        _tmpDistRestrictionPf = _cursor.getInt(_cursorIndexOfDistRestrictionPf);
        final String _tmpAllowedClass;
        if (_cursor.isNull(_cursorIndexOfAllowedClass)) {
          _tmpAllowedClass = null;
        } else {
          _tmpAllowedClass = _cursor.getString(_cursorIndexOfAllowedClass);
        }
        final String _tmpAllowedStClass;
        if (_cursor.isNull(_cursorIndexOfAllowedStClass)) {
          _tmpAllowedStClass = null;
        } else {
          _tmpAllowedStClass = _cursor.getString(_cursorIndexOfAllowedStClass);
        }
        final String _tmpAllowedTkt;
        if (_cursor.isNull(_cursorIndexOfAllowedTkt)) {
          _tmpAllowedTkt = null;
        } else {
          _tmpAllowedTkt = _cursor.getString(_cursorIndexOfAllowedTkt);
        }
        final String _tmpAllowedStTkt;
        if (_cursor.isNull(_cursorIndexOfAllowedStTkt)) {
          _tmpAllowedStTkt = null;
        } else {
          _tmpAllowedStTkt = _cursor.getString(_cursorIndexOfAllowedStTkt);
        }
        final String _tmpAllowedTrain;
        if (_cursor.isNull(_cursorIndexOfAllowedTrain)) {
          _tmpAllowedTrain = null;
        } else {
          _tmpAllowedTrain = _cursor.getString(_cursorIndexOfAllowedTrain);
        }
        final String _tmpAllowedStTrain;
        if (_cursor.isNull(_cursorIndexOfAllowedStTrain)) {
          _tmpAllowedStTrain = null;
        } else {
          _tmpAllowedStTrain = _cursor.getString(_cursorIndexOfAllowedStTrain);
        }
        final String _tmpAllowedStAcTkt;
        if (_cursor.isNull(_cursorIndexOfAllowedStAcTkt)) {
          _tmpAllowedStAcTkt = null;
        } else {
          _tmpAllowedStAcTkt = _cursor.getString(_cursorIndexOfAllowedStAcTkt);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpValidFrom;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmpValidFrom = null;
        } else {
          _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
        }
        final String _tmpValidUpto;
        if (_cursor.isNull(_cursorIndexOfValidUpto)) {
          _tmpValidUpto = null;
        } else {
          _tmpValidUpto = _cursor.getString(_cursorIndexOfValidUpto);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final int _tmpSuburbanId;
        _tmpSuburbanId = _cursor.getInt(_cursorIndexOfSuburbanId);
        // Arguments follow the same constructor order used by every reader in this class.
        _item = new MUserStation(_tmpStationCode,_tmpStationName,_tmpCity,_tmpZone,_tmpSource,_tmpDestination,_tmpPlatform,_tmpActivationMode,_tmpDistRestrictionJrny,_tmpDistRestrictionPf,_tmpAllowedClass,_tmpAllowedStClass,_tmpAllowedTkt,_tmpAllowedStTkt,_tmpAllowedTrain,_tmpAllowedStTrain,_tmpAllowedStAcTkt,_tmpLatitude,_tmpLongitude,_tmpValidFrom,_tmpValidUpto,_tmpStatus,_tmpAction,_tmpVersion,_tmpState,_tmpSuburbanId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the statement, whether the method returns or throws.
      _cursor.close();
      // Unlike the LiveData readers, this statement is used once, so it goes back to the pool
      // right away.
      _statement.release();
    }
  }

  /**
   * Returns STATUS = 1 rows where SOURCE or DESTINATION is 2 or 3, sorted by name. For example,
   * SOURCE 2 with DESTINATION 0 matches, SOURCE 1 with DESTINATION 3 matches, and SOURCE 1 with
   * DESTINATION 1 does not. A station is listed once even if both columns match, because the OR
   * works row by row.
   */
  @Override
  public List<MUserStation> getPaperlessSourceDestinationStations() {
    // The parentheses matter: without them STATUS = 1 would bind only to the SOURCE test, and
    // inactive rows whose DESTINATION is 2 or 3 would be returned.
    final String _sql = "SELECT * FROM MUSER_STATION WHERE STATUS = 1 AND (SOURCE IN (2,3) OR DESTINATION IN (2,3)) ORDER BY STATION_NAME";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same check as the other blocking readers before the query runs.
    this.db.assertNotSuspendingTransaction();
    // Executed on the calling thread with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      // Column positions are looked up once; each must exist in MUSER_STATION.
      final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_CODE");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CITY");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "ZONE");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "SOURCE");
      final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "DESTINATION");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "PLATFORM");
      final int _cursorIndexOfActivationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVATION_MODE");
      final int _cursorIndexOfDistRestrictionJrny = CursorUtil.getColumnIndexOrThrow(_cursor, "DIST_RESTRICTION_JRNY");
      final int _cursorIndexOfDistRestrictionPf = CursorUtil.getColumnIndexOrThrow(_cursor, "DIST_RESTRICTION_PF");
      final int _cursorIndexOfAllowedClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_CLASS");
      final int _cursorIndexOfAllowedStClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_CLASS");
      final int _cursorIndexOfAllowedTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_TKT");
      final int _cursorIndexOfAllowedStTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_TKT");
      final int _cursorIndexOfAllowedTrain = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_TRAIN");
      final int _cursorIndexOfAllowedStTrain = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_TRAIN");
      final int _cursorIndexOfAllowedStAcTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_AC_TKT");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_FROM");
      final int _cursorIndexOfValidUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_UPTO");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "STATE");
      final int _cursorIndexOfSuburbanId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBURBAN_ID");
      // List capacity matches the row count of this result.
      final List<MUserStation> _result = new ArrayList<MUserStation>(_cursor.getCount());
      // Same row mapping as the other readers; only the filter in the SQL differs.
      while(_cursor.moveToNext()) {
        final MUserStation _item;
        final String _tmpStationCode;
        if (_cursor.isNull(_cursorIndexOfStationCode)) {
          _tmpStationCode = null;
        } else {
          _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
        }
        final String _tmpStationName;
        if (_cursor.isNull(_cursorIndexOfStationName)) {
          _tmpStationName = null;
        } else {
          _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpZone;
        if (_cursor.isNull(_cursorIndexOfZone)) {
          _tmpZone = null;
        } else {
          _tmpZone = _cursor.getString(_cursorIndexOfZone);
        }
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpDestination;
        _tmpDestination = _cursor.getInt(_cursorIndexOfDestination);
        final int _tmpPlatform;
        _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
        final int _tmpActivationMode;
        _tmpActivationMode = _cursor.getInt(_cursorIndexOfActivationMode);
        final int _tmpDistRestrictionJrny;
        _tmpDistRestrictionJrny = _cursor.getInt(_cursorIndexOfDistRestrictionJrny);
        final int _tmpDistRestrictionPf;
        _tmpDistRestrictionPf = _cursor.getInt(_cursorIndexOfDistRestrictionPf);
        final String _tmpAllowedClass;
        if (_cursor.isNull(_cursorIndexOfAllowedClass)) {
          _tmpAllowedClass = null;
        } else {
          _tmpAllowedClass = _cursor.getString(_cursorIndexOfAllowedClass);
        }
        final String _tmpAllowedStClass;
        if (_cursor.isNull(_cursorIndexOfAllowedStClass)) {
          _tmpAllowedStClass = null;
        } else {
          _tmpAllowedStClass = _cursor.getString(_cursorIndexOfAllowedStClass);
        }
        final String _tmpAllowedTkt;
        if (_cursor.isNull(_cursorIndexOfAllowedTkt)) {
          _tmpAllowedTkt = null;
        } else {
          _tmpAllowedTkt = _cursor.getString(_cursorIndexOfAllowedTkt);
        }
        final String _tmpAllowedStTkt;
        if (_cursor.isNull(_cursorIndexOfAllowedStTkt)) {
          _tmpAllowedStTkt = null;
        } else {
          _tmpAllowedStTkt = _cursor.getString(_cursorIndexOfAllowedStTkt);
        }
        final String _tmpAllowedTrain;
        if (_cursor.isNull(_cursorIndexOfAllowedTrain)) {
          _tmpAllowedTrain = null;
        } else {
          _tmpAllowedTrain = _cursor.getString(_cursorIndexOfAllowedTrain);
        }
        final String _tmpAllowedStTrain;
        if (_cursor.isNull(_cursorIndexOfAllowedStTrain)) {
          _tmpAllowedStTrain = null;
        } else {
          _tmpAllowedStTrain = _cursor.getString(_cursorIndexOfAllowedStTrain);
        }
        final String _tmpAllowedStAcTkt;
        if (_cursor.isNull(_cursorIndexOfAllowedStAcTkt)) {
          _tmpAllowedStAcTkt = null;
        } else {
          _tmpAllowedStAcTkt = _cursor.getString(_cursorIndexOfAllowedStAcTkt);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpValidFrom;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmpValidFrom = null;
        } else {
          _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
        }
        final String _tmpValidUpto;
        if (_cursor.isNull(_cursorIndexOfValidUpto)) {
          _tmpValidUpto = null;
        } else {
          _tmpValidUpto = _cursor.getString(_cursorIndexOfValidUpto);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final int _tmpSuburbanId;
        _tmpSuburbanId = _cursor.getInt(_cursorIndexOfSuburbanId);
        // Constructor order must stay in step with the other five readers.
        _item = new MUserStation(_tmpStationCode,_tmpStationName,_tmpCity,_tmpZone,_tmpSource,_tmpDestination,_tmpPlatform,_tmpActivationMode,_tmpDistRestrictionJrny,_tmpDistRestrictionPf,_tmpAllowedClass,_tmpAllowedStClass,_tmpAllowedTkt,_tmpAllowedStTkt,_tmpAllowedTrain,_tmpAllowedStTrain,_tmpAllowedStAcTkt,_tmpLatitude,_tmpLongitude,_tmpValidFrom,_tmpValidUpto,_tmpStatus,_tmpAction,_tmpVersion,_tmpState,_tmpSuburbanId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed before the statement is released, in finally so both happen on a throw.
      _cursor.close();
      // Returned to the pool at once because this statement is not reused.
      _statement.release();
    }
  }

  /**
   * Returns STATUS = 1 rows with SOURCE greater than 0, sorted by name, as LiveData. This is wider
   * than the paperless filter: SOURCE 1 is included here but not in
   * getPaperlessSourceDestinationStations. Rows with SOURCE 0 or below are left out. The LiveData
   * reruns after committed writes to MUSER_STATION while observed.
   */
  @Override
  public LiveData<List<MUserStation>> getAllSourceStations() {
    // SOURCE > 0 counts every positive value, not just 2 or 3, so a new positive code is included
    // without changing this query.
    final String _sql = "SELECT * FROM MUSER_STATION WHERE STATUS = 1 AND SOURCE > 0 ORDER BY STATION_NAME";
    // No bound arguments, so the same statement serves every refresh unchanged.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes MUSER_STATION only; a committed insert through insetMUserStation triggers a rerun
    // of call.
    return this.db.getInvalidationTracker().createLiveData(new String[] {"MUSER_STATION"}, false, new Callable<List<MUserStation>>() {
      @Override
      public List<MUserStation> call() throws Exception {
        // Each refresh opens a fresh cursor on the shared statement and closes it in finally.
        final Cursor _cursor = DBUtil.query(MUserStationDao_Impl.this.db, _statement, false, null);
        try {
          // Name-based lookups, redone on each refresh, so the indexes always come from the
          // current cursor.
          final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_CODE");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CITY");
          final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "ZONE");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "SOURCE");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "DESTINATION");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "PLATFORM");
          final int _cursorIndexOfActivationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVATION_MODE");
          final int _cursorIndexOfDistRestrictionJrny = CursorUtil.getColumnIndexOrThrow(_cursor, "DIST_RESTRICTION_JRNY");
          final int _cursorIndexOfDistRestrictionPf = CursorUtil.getColumnIndexOrThrow(_cursor, "DIST_RESTRICTION_PF");
          final int _cursorIndexOfAllowedClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_CLASS");
          final int _cursorIndexOfAllowedStClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_CLASS");
          final int _cursorIndexOfAllowedTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_TKT");
          final int _cursorIndexOfAllowedStTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_TKT");
          final int _cursorIndexOfAllowedTrain = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_TRAIN");
          final int _cursorIndexOfAllowedStTrain = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_TRAIN");
          final int _cursorIndexOfAllowedStAcTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_AC_TKT");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_FROM");
          final int _cursorIndexOfValidUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_UPTO");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "STATE");
          final int _cursorIndexOfSuburbanId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBURBAN_ID");
          // Capacity matches the rows of this run.
          final List<MUserStation> _result = new ArrayList<MUserStation>(_cursor.getCount());
          // Rows arrive sorted by STATION_NAME, and the list keeps that order for observers.
          while(_cursor.moveToNext()) {
            final MUserStation _item;
            final String _tmpStationCode;
            if (_cursor.isNull(_cursorIndexOfStationCode)) {
              _tmpStationCode = null;
            } else {
              _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
            }
            final String _tmpStationName;
            if (_cursor.isNull(_cursorIndexOfStationName)) {
              _tmpStationName = null;
            } else {
              _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpZone;
            if (_cursor.isNull(_cursorIndexOfZone)) {
              _tmpZone = null;
            } else {
              _tmpZone = _cursor.getString(_cursorIndexOfZone);
            }
            final int _tmpSource;
            _tmpSource = _cursor.getInt(_cursorIndexOfSource);
            final int _tmpDestination;
            _tmpDestination = _cursor.getInt(_cursorIndexOfDestination);
            final int _tmpPlatform;
            _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
            final int _tmpActivationMode;
            _tmpActivationMode = _cursor.getInt(_cursorIndexOfActivationMode);
            final int _tmpDistRestrictionJrny;
            _tmpDistRestrictionJrny = _cursor.getInt(_cursorIndexOfDistRestrictionJrny);
            final int _tmpDistRestrictionPf;
            _tmpDistRestrictionPf = _cursor.getInt(_cursorIndexOfDistRestrictionPf);
            final String _tmpAllowedClass;
            if (_cursor.isNull(_cursorIndexOfAllowedClass)) {
              _tmpAllowedClass = null;
            } else {
              _tmpAllowedClass = _cursor.getString(_cursorIndexOfAllowedClass);
            }
            final String _tmpAllowedStClass;
            if (_cursor.isNull(_cursorIndexOfAllowedStClass)) {
              _tmpAllowedStClass = null;
            } else {
              _tmpAllowedStClass = _cursor.getString(_cursorIndexOfAllowedStClass);
            }
            final String _tmpAllowedTkt;
            if (_cursor.isNull(_cursorIndexOfAllowedTkt)) {
              _tmpAllowedTkt = null;
            } else {
              _tmpAllowedTkt = _cursor.getString(_cursorIndexOfAllowedTkt);
            }
            final String _tmpAllowedStTkt;
            if (_cursor.isNull(_cursorIndexOfAllowedStTkt)) {
              _tmpAllowedStTkt = null;
            } else {
              _tmpAllowedStTkt = _cursor.getString(_cursorIndexOfAllowedStTkt);
            }
            final String _tmpAllowedTrain;
            if (_cursor.isNull(_cursorIndexOfAllowedTrain)) {
              _tmpAllowedTrain = null;
            } else {
              _tmpAllowedTrain = _cursor.getString(_cursorIndexOfAllowedTrain);
            }
            final String _tmpAllowedStTrain;
            if (_cursor.isNull(_cursorIndexOfAllowedStTrain)) {
              _tmpAllowedStTrain = null;
            } else {
              _tmpAllowedStTrain = _cursor.getString(_cursorIndexOfAllowedStTrain);
            }
            final String _tmpAllowedStAcTkt;
            if (_cursor.isNull(_cursorIndexOfAllowedStAcTkt)) {
              _tmpAllowedStAcTkt = null;
            } else {
              _tmpAllowedStAcTkt = _cursor.getString(_cursorIndexOfAllowedStAcTkt);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpValidFrom;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmpValidFrom = null;
            } else {
              _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
            }
            final String _tmpValidUpto;
            if (_cursor.isNull(_cursorIndexOfValidUpto)) {
              _tmpValidUpto = null;
            } else {
              _tmpValidUpto = _cursor.getString(_cursorIndexOfValidUpto);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpAction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpAction = null;
            } else {
              _tmpAction = _cursor.getString(_cursorIndexOfAction);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final int _tmpSuburbanId;
            _tmpSuburbanId = _cursor.getInt(_cursorIndexOfSuburbanId);
            // Same constructor order as the other readers.
            _item = new MUserStation(_tmpStationCode,_tmpStationName,_tmpCity,_tmpZone,_tmpSource,_tmpDestination,_tmpPlatform,_tmpActivationMode,_tmpDistRestrictionJrny,_tmpDistRestrictionPf,_tmpAllowedClass,_tmpAllowedStClass,_tmpAllowedTkt,_tmpAllowedStTkt,_tmpAllowedTrain,_tmpAllowedStTrain,_tmpAllowedStAcTkt,_tmpLatitude,_tmpLongitude,_tmpValidFrom,_tmpValidUpto,_tmpStatus,_tmpAction,_tmpVersion,_tmpState,_tmpSuburbanId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each refresh; the statement stays for the next one.
          _cursor.close();
        }
      }

      // The statement goes back to the pool only when this Callable is collected, since refreshes
      // keep using it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns STATUS = 1 rows with DESTINATION greater than 0, sorted by name, as a one-time list on
   * the calling thread. Unlike getAllSourceStations, which returns LiveData, this result does not
   * update after later inserts; callers must query again to see new rows.
   */
  @Override
  public List<MUserStation> getAllDestinationStations() {
    // DESTINATION > 0 includes every positive code; 0 and negative values are left out.
    final String _sql = "SELECT * FROM MUSER_STATION WHERE STATUS = 1 AND DESTINATION > 0 ORDER BY STATION_NAME";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking reads are refused from inside a suspending transaction on this database.
    this.db.assertNotSuspendingTransaction();
    // Runs the query immediately on the calling thread.
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      // Each named column must exist, or this throws before any row is read.
      final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_CODE");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CITY");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "ZONE");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "SOURCE");
      final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "DESTINATION");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "PLATFORM");
      final int _cursorIndexOfActivationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVATION_MODE");
      final int _cursorIndexOfDistRestrictionJrny = CursorUtil.getColumnIndexOrThrow(_cursor, "DIST_RESTRICTION_JRNY");
      final int _cursorIndexOfDistRestrictionPf = CursorUtil.getColumnIndexOrThrow(_cursor, "DIST_RESTRICTION_PF");
      final int _cursorIndexOfAllowedClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_CLASS");
      final int _cursorIndexOfAllowedStClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_CLASS");
      final int _cursorIndexOfAllowedTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_TKT");
      final int _cursorIndexOfAllowedStTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_TKT");
      final int _cursorIndexOfAllowedTrain = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_TRAIN");
      final int _cursorIndexOfAllowedStTrain = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_TRAIN");
      final int _cursorIndexOfAllowedStAcTkt = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOWED_ST_AC_TKT");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_FROM");
      final int _cursorIndexOfValidUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_UPTO");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "STATE");
      final int _cursorIndexOfSuburbanId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBURBAN_ID");
      // Capacity comes from the result's row count; zero rows gives an empty list.
      final List<MUserStation> _result = new ArrayList<MUserStation>(_cursor.getCount());
      // Rows come in STATION_NAME order and are appended in that order.
      while(_cursor.moveToNext()) {
        final MUserStation _item;
        final String _tmpStationCode;
        if (_cursor.isNull(_cursorIndexOfStationCode)) {
          _tmpStationCode = null;
        } else {
          _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
        }
        final String _tmpStationName;
        if (_cursor.isNull(_cursorIndexOfStationName)) {
          _tmpStationName = null;
        } else {
          _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpZone;
        if (_cursor.isNull(_cursorIndexOfZone)) {
          _tmpZone = null;
        } else {
          _tmpZone = _cursor.getString(_cursorIndexOfZone);
        }
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpDestination;
        _tmpDestination = _cursor.getInt(_cursorIndexOfDestination);
        final int _tmpPlatform;
        _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
        final int _tmpActivationMode;
        _tmpActivationMode = _cursor.getInt(_cursorIndexOfActivationMode);
        final int _tmpDistRestrictionJrny;
        _tmpDistRestrictionJrny = _cursor.getInt(_cursorIndexOfDistRestrictionJrny);
        final int _tmpDistRestrictionPf;
        _tmpDistRestrictionPf = _cursor.getInt(_cursorIndexOfDistRestrictionPf);
        final String _tmpAllowedClass;
        if (_cursor.isNull(_cursorIndexOfAllowedClass)) {
          _tmpAllowedClass = null;
        } else {
          _tmpAllowedClass = _cursor.getString(_cursorIndexOfAllowedClass);
        }
        final String _tmpAllowedStClass;
        if (_cursor.isNull(_cursorIndexOfAllowedStClass)) {
          _tmpAllowedStClass = null;
        } else {
          _tmpAllowedStClass = _cursor.getString(_cursorIndexOfAllowedStClass);
        }
        final String _tmpAllowedTkt;
        if (_cursor.isNull(_cursorIndexOfAllowedTkt)) {
          _tmpAllowedTkt = null;
        } else {
          _tmpAllowedTkt = _cursor.getString(_cursorIndexOfAllowedTkt);
        }
        final String _tmpAllowedStTkt;
        if (_cursor.isNull(_cursorIndexOfAllowedStTkt)) {
          _tmpAllowedStTkt = null;
        } else {
          _tmpAllowedStTkt = _cursor.getString(_cursorIndexOfAllowedStTkt);
        }
        final String _tmpAllowedTrain;
        if (_cursor.isNull(_cursorIndexOfAllowedTrain)) {
          _tmpAllowedTrain = null;
        } else {
          _tmpAllowedTrain = _cursor.getString(_cursorIndexOfAllowedTrain);
        }
        final String _tmpAllowedStTrain;
        if (_cursor.isNull(_cursorIndexOfAllowedStTrain)) {
          _tmpAllowedStTrain = null;
        } else {
          _tmpAllowedStTrain = _cursor.getString(_cursorIndexOfAllowedStTrain);
        }
        final String _tmpAllowedStAcTkt;
        if (_cursor.isNull(_cursorIndexOfAllowedStAcTkt)) {
          _tmpAllowedStAcTkt = null;
        } else {
          _tmpAllowedStAcTkt = _cursor.getString(_cursorIndexOfAllowedStAcTkt);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpValidFrom;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmpValidFrom = null;
        } else {
          _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
        }
        final String _tmpValidUpto;
        if (_cursor.isNull(_cursorIndexOfValidUpto)) {
          _tmpValidUpto = null;
        } else {
          _tmpValidUpto = _cursor.getString(_cursorIndexOfValidUpto);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final int _tmpSuburbanId;
        _tmpSuburbanId = _cursor.getInt(_cursorIndexOfSuburbanId);
        // Same constructor order as the other readers.
        _item = new MUserStation(_tmpStationCode,_tmpStationName,_tmpCity,_tmpZone,_tmpSource,_tmpDestination,_tmpPlatform,_tmpActivationMode,_tmpDistRestrictionJrny,_tmpDistRestrictionPf,_tmpAllowedClass,_tmpAllowedStClass,_tmpAllowedTkt,_tmpAllowedStTkt,_tmpAllowedTrain,_tmpAllowedStTrain,_tmpAllowedStAcTkt,_tmpLatitude,_tmpLongitude,_tmpValidFrom,_tmpValidUpto,_tmpStatus,_tmpAction,_tmpVersion,_tmpState,_tmpSuburbanId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally so a throw during mapping still frees the cursor.
      _cursor.close();
      // Released right away because this statement is used once.
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to a String, int or double, so no
   * type converters are needed to read or write MUserStation.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
