/*
 * Opens, creates, checks and clears the station database, whose only entity table is
 * MUSER_STATION, and hands out its DAO. createOpenHelper wires a RoomOpenHelper delegate into the
 * SQLite helper named in the configuration. On a new file the delegate creates the table and
 * records the schema hash; on a destructive migration it drops the table. It also checks the
 * on-disk columns against the expected ones and starts change tracking when the database opens.
 * The invalidation tracker watches only MUSER_STATION. The DAO is created lazily, once per
 * database object.
 */
package com.dorvanex.uts.database.stationdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorvanex.uts.database.stationdb.dao.MUserStationDao;
import com.dorvanex.uts.database.stationdb.dao.MUserStationDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room's generated implementation of {@link StationsDatabase} (schema version 3, table MUSER_STATION). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StationsDatabase_Impl extends StationsDatabase {
  // volatile lets the first, unsynchronised check in mUserStationDao see a fully built DAO.
  private volatile MUserStationDao _mUserStationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 is compared with the file's stored version. When they differ, RoomOpenHelper runs
    // the configured migrations, or calls dropAllTables then createAllTables when the
    // configuration allows destructive fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types, NOT NULL flags and the STATION_CODE key must match onValidateSchema
        // exactly; changing one side alone makes validation fail on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MUSER_STATION` (`STATION_CODE` TEXT NOT NULL, `STATION_NAME` TEXT, `CITY` TEXT, `ZONE` TEXT, `SOURCE` INTEGER NOT NULL, `DESTINATION` INTEGER NOT NULL, `PLATFORM` INTEGER NOT NULL, `ACTIVATION_MODE` INTEGER NOT NULL, `DIST_RESTRICTION_JRNY` INTEGER NOT NULL, `DIST_RESTRICTION_PF` INTEGER NOT NULL, `ALLOWED_CLASS` TEXT, `ALLOWED_ST_CLASS` TEXT, `ALLOWED_TKT` TEXT, `ALLOWED_ST_TKT` TEXT, `ALLOWED_TRAIN` TEXT, `ALLOWED_ST_TRAIN` TEXT, `ALLOWED_ST_AC_TKT` TEXT, `LATITUDE` REAL NOT NULL, `LONGITUDE` REAL NOT NULL, `VALID_FROM` TEXT NOT NULL, `VALID_UPTO` TEXT NOT NULL, `STATUS` INTEGER NOT NULL, `ACTION` TEXT, `VERSION` INTEGER NOT NULL, `STATE` TEXT, `SUBURBAN_ID` INTEGER NOT NULL, PRIMARY KEY(`STATION_CODE`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same string is passed twice to RoomOpenHelper at the end of the delegate. On open,
        // the stored value is compared with it, and a differing one stops the open with an
        // integrity error.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e9d750cdd243f51b4cef07c596fc2398')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive fallback; the callbacks hear of it only after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `MUSER_STATION`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs for a new file after createAllTables, so the callbacks see the table already in
        // place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so that tracker setup and the open callbacks work on this
        // connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMUSERSTATION = new HashMap<String, TableInfo.Column>(26);
        // The arguments are name, declared type, NOT NULL, position in the primary key and
        // default. The position is 1 here and 0, meaning not in the key, for every other column;
        // LATITUDE below, for example, reads REAL, true, 0, matching REAL NOT NULL.
        _columnsMUSERSTATION.put("STATION_CODE", new TableInfo.Column("STATION_CODE", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("STATION_NAME", new TableInfo.Column("STATION_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("CITY", new TableInfo.Column("CITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("ZONE", new TableInfo.Column("ZONE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("SOURCE", new TableInfo.Column("SOURCE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("DESTINATION", new TableInfo.Column("DESTINATION", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("PLATFORM", new TableInfo.Column("PLATFORM", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("ACTIVATION_MODE", new TableInfo.Column("ACTIVATION_MODE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("DIST_RESTRICTION_JRNY", new TableInfo.Column("DIST_RESTRICTION_JRNY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("DIST_RESTRICTION_PF", new TableInfo.Column("DIST_RESTRICTION_PF", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("ALLOWED_CLASS", new TableInfo.Column("ALLOWED_CLASS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("ALLOWED_ST_CLASS", new TableInfo.Column("ALLOWED_ST_CLASS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("ALLOWED_TKT", new TableInfo.Column("ALLOWED_TKT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("ALLOWED_ST_TKT", new TableInfo.Column("ALLOWED_ST_TKT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("ALLOWED_TRAIN", new TableInfo.Column("ALLOWED_TRAIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("ALLOWED_ST_TRAIN", new TableInfo.Column("ALLOWED_ST_TRAIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("ALLOWED_ST_AC_TKT", new TableInfo.Column("ALLOWED_ST_AC_TKT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("LATITUDE", new TableInfo.Column("LATITUDE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("LONGITUDE", new TableInfo.Column("LONGITUDE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("VALID_FROM", new TableInfo.Column("VALID_FROM", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("VALID_UPTO", new TableInfo.Column("VALID_UPTO", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("ACTION", new TableInfo.Column("ACTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("STATE", new TableInfo.Column("STATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSERSTATION.put("SUBURBAN_ID", new TableInfo.Column("SUBURBAN_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMUSERSTATION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMUSERSTATION = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMUSERSTATION = new TableInfo("MUSER_STATION", _columnsMUSERSTATION, _foreignKeysMUSERSTATION, _indicesMUSERSTATION);
        final TableInfo _existingMUSERSTATION = TableInfo.read(_db, "MUSER_STATION");
        // On a mismatch Room refuses the database with this message, which prints the expected and
        // found tables so the differing column can be spotted.
        if (! _infoMUSERSTATION.equals(_existingMUSERSTATION)) {
          return new RoomOpenHelper.ValidationResult(false, "MUSER_STATION(com.dorvanex.uts.database.stationdb.entities.MUserStation).\n"
                  + " Expected:\n" + _infoMUSERSTATION + "\n"
                  + " Found:\n" + _existingMUSERSTATION);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e9d750cdd243f51b4cef07c596fc2398", "e9d750cdd243f51b4cef07c596fc2398");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so MUSER_STATION is the only name the tracker maps.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MUSER_STATION");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deleting inside a transaction makes the clear all-or-nothing, and the tracker notifies
      // observers once it ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MUSER_STATION`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the write-ahead log is copied back into the main file before
      // VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while the caller still holds an outer
      // one that endTransaction did not close.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO reports the type converters it needs; Room checks that the configuration supplies
    // them.
    _typeConvertersMap.put(MUserStationDao.class, MUserStationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no automatic migrations, so moving between schema versions relies on migrations or
    // destructive fallback given in the configuration.
    return Arrays.asList();
  }

  @Override
  public MUserStationDao mUserStationDao() {
    // The lock is taken only while the DAO is missing, and the second check inside it keeps two
    // threads from each creating one.
    if (_mUserStationDao != null) {
      return _mUserStationDao;
    } else {
      synchronized(this) {
        if(_mUserStationDao == null) {
          _mUserStationDao = new MUserStationDao_Impl(this);
        }
        return _mUserStationDao;
      }
    }
  }
}
