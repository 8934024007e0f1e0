/*
 * Stores and reads two kinds of rows, saved routes and recently used stations, through SQLite via
 * the Room library, against the database handed in at construction. Writes go through reusable
 * compiled statements: the insert adapters and shared delete statements are built once in the
 * constructor, and each write method runs inside its own transaction on the shared database. Reads
 * build a fresh query, walk the cursor into a list and release the cursor and query in finally.
 * Station lists are kept short by pairing an insert with deleteOldStation, which keeps only the
 * five newest rows of one station type.
 */
package com.dorvanex.ima.utsonmobile.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvanex.ima.utsonmobile.database.entities.FrequentStation;
import com.dorvanex.ima.utsonmobile.database.entities.QBRoute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UtsDao_Impl implements UtsDao {
  // Every statement, transaction and query here runs against this one database object.
  private final RoomDatabase __db;

  // Each insert replaces any row with the same route_id, because route_id is the table's primary
  // key.
  private final EntityInsertionAdapter<QBRoute> __insertionAdapterOfQBRoute;

  private final EntityInsertionAdapter<FrequentStation> __insertionAdapterOfFrequentStation;

  // Holds one compiled statement that is reused across calls; each user acquires it and must
  // release it after the transaction ends.
  private final SharedSQLiteStatement __preparedStmtOfDeleteQBRoutes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteQBRoutes_1;

  // Keeps only the five newest stations of one type; it is bound twice with the same type, once
  // for the outer delete and once for the inner select.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldStation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFreqStation;

  public UtsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The nine values are bound in the same order as the column list, so a column added to the
    // query needs a matching bind index here.
    this.__insertionAdapterOfQBRoute = new EntityInsertionAdapter<QBRoute>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `qb_routes` (`route_id`,`source_code`,`dest_code`,`via`,`adult`,`child`,`class_code`,`ticket_type`,`train_type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QBRoute value) {
        // route_id, adult and child are primitives and always bound as numbers, while each text
        // field binds SQL NULL when it is null.
        stmt.bindLong(1, value.getRouteId());
        if (value.getSrcCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSrcCode());
        }
        if (value.getDestCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDestCode());
        }
        if (value.getVia() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVia());
        }
        stmt.bindLong(5, value.getAdult());
        stmt.bindLong(6, value.getChild());
        if (value.getClassCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClassCode());
        }
        if (value.getTicketType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTicketType());
        }
        if (value.getTrainType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTrainType());
        }
      }
    };
    // The primary key is the pair (station_type, station_name_code), so inserting a station that
    // is already stored replaces its row and refreshes its time_stamp instead of adding a
    // duplicate.
    this.__insertionAdapterOfFrequentStation = new EntityInsertionAdapter<FrequentStation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `frequent_station` (`station_type`,`station_name_code`,`time_stamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FrequentStation value) {
        stmt.bindLong(1, value.getStationType());
        if (value.getStationNameCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStationNameCode());
        }
        // A null time stamp is stored as NULL; SQLite sorts NULL lowest, so such a row is the
        // first one deleteOldStation drops.
        if (value.getTimeStamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimeStamp());
        }
      }
    };
    this.__preparedStmtOfDeleteQBRoutes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from qb_routes";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteQBRoutes_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from qb_routes where route_id =?";
        return _query;
      }
    };
    // Example: with seven stations of one type, the inner select returns the five with the highest
    // time_stamp, and the outer delete removes the other two of that type. Rows of other types are
    // not touched.
    this.__preparedStmtOfDeleteOldStation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from frequent_station where station_type =? and station_name_code not in (select station_name_code from frequent_station where station_type=? order by time_stamp desc limit 5)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFreqStation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from frequent_station where station_name_code =? and station_type=?";
        return _query;
      }
    };
  }

  @Override
  public void insertQBRoutes(final List<QBRoute> routes) {
    // This fails fast if called from inside a suspending transaction, where a blocking call on
    // this thread could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All routes in the list are written in one transaction, so an exception partway through
      // rolls back every row of that call.
      __insertionAdapterOfQBRoute.insert(routes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertFrequentStation(final FrequentStation station) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned value is the SQLite row id of the inserted or replacing row.
      long _result = __insertionAdapterOfFrequentStation.insertAndReturnId(station);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteQBRoutes() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so the next caller can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQBRoutes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteQBRoutes.release(_stmt);
    }
  }

  @Override
  public void deleteQBRoutes(final String routeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQBRoutes_1.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and "route_id = NULL" is never true in SQL, so this deletes nothing.
    if (routeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, routeId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteQBRoutes_1.release(_stmt);
    }
  }

  @Override
  public void deleteOldStation(final char stationType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldStation.acquire();
    int _argIndex = 1;
    // The char widens to its UTF-16 code, so for example 'S' is bound and stored as 83. Both
    // placeholders need the same value for the subquery to rank the same type.
    _stmt.bindLong(_argIndex, stationType);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, stationType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldStation.release(_stmt);
    }
  }

  @Override
  public void deleteFreqStation(final String station, final char stationType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFreqStation.acquire();
    int _argIndex = 1;
    // A null station binds NULL, which matches no row, so nothing is deleted.
    if (station == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, station);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, stationType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFreqStation.release(_stmt);
    }
  }

  @Override
  public List<QBRoute> getQBRoutes() {
    final String _sql = "select * from qb_routes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent from the result, so a renamed column fails here
      // rather than reading the wrong field.
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "route_id");
      final int _cursorIndexOfSrcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "source_code");
      final int _cursorIndexOfDestCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_code");
      final int _cursorIndexOfVia = CursorUtil.getColumnIndexOrThrow(_cursor, "via");
      final int _cursorIndexOfAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "adult");
      final int _cursorIndexOfChild = CursorUtil.getColumnIndexOrThrow(_cursor, "child");
      final int _cursorIndexOfClassCode = CursorUtil.getColumnIndexOrThrow(_cursor, "class_code");
      final int _cursorIndexOfTicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_type");
      final int _cursorIndexOfTrainType = CursorUtil.getColumnIndexOrThrow(_cursor, "train_type");
      // The list is sized to the row count, and an empty table gives an empty list, never null.
      final List<QBRoute> _result = new ArrayList<QBRoute>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QBRoute _item;
        final int _tmpRouteId;
        // route_id is NOT NULL in the table, so it is read without a null check.
        _tmpRouteId = _cursor.getInt(_cursorIndexOfRouteId);
        final String _tmpSrcCode;
        if (_cursor.isNull(_cursorIndexOfSrcCode)) {
          _tmpSrcCode = null;
        } else {
          _tmpSrcCode = _cursor.getString(_cursorIndexOfSrcCode);
        }
        final String _tmpDestCode;
        if (_cursor.isNull(_cursorIndexOfDestCode)) {
          _tmpDestCode = null;
        } else {
          _tmpDestCode = _cursor.getString(_cursorIndexOfDestCode);
        }
        final String _tmpVia;
        if (_cursor.isNull(_cursorIndexOfVia)) {
          _tmpVia = null;
        } else {
          _tmpVia = _cursor.getString(_cursorIndexOfVia);
        }
        final int _tmpAdult;
        _tmpAdult = _cursor.getInt(_cursorIndexOfAdult);
        final int _tmpChild;
        _tmpChild = _cursor.getInt(_cursorIndexOfChild);
        final String _tmpClassCode;
        if (_cursor.isNull(_cursorIndexOfClassCode)) {
          _tmpClassCode = null;
        } else {
          _tmpClassCode = _cursor.getString(_cursorIndexOfClassCode);
        }
        final String _tmpTicketType;
        if (_cursor.isNull(_cursorIndexOfTicketType)) {
          _tmpTicketType = null;
        } else {
          _tmpTicketType = _cursor.getString(_cursorIndexOfTicketType);
        }
        final String _tmpTrainType;
        if (_cursor.isNull(_cursorIndexOfTrainType)) {
          _tmpTrainType = null;
        } else {
          _tmpTrainType = _cursor.getString(_cursorIndexOfTrainType);
        }
        // Arguments follow the constructor's parameter order, not the table's column order, so
        // reordering either side needs this call changed.
        _item = new QBRoute(_tmpRouteId,_tmpSrcCode,_tmpDestCode,_tmpVia,_tmpAdult,_tmpChild,_tmpClassCode,_tmpTicketType,_tmpTrainType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getFrequentStations(final char stationType) {
    // Rows come back newest first, ordered by time_stamp.
    final String _sql = "select station_name_code from frequent_station where station_type=? order by time_stamp desc";
    // The 1 is the number of placeholders in the SQL, and it must match the binds below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stationType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Only one column is selected, so index 0 is always station_name_code.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters; the database reports this empty list for it in
  // getRequiredTypeConverters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
