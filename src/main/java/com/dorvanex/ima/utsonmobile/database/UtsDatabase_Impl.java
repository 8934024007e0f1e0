/*
 * Builds the SQLite-backed database for the two tables used by UtsDao_Impl: on first open it
 * creates qb_routes, frequent_station and the master table row. On every open it checks the live
 * schema against the expected columns and keys. The open helper wires creation, destructive drop,
 * open and migration hooks into RoomOpenHelper. The listed tables feed the invalidation tracker.
 * clearAllTables empties both tables, then checkpoints and compacts the file. utsDao lazily
 * creates one shared DAO bound to this database.
 */
package com.dorvanex.ima.utsonmobile.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UtsDatabase_Impl extends UtsDatabase {
  // volatile makes a DAO assigned on one thread visible to others, which the lock-free first check
  // in utsDao relies on.
  private volatile UtsDao _utsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 3 is the schema version that UtsDatabase declares. Any column, key or table change here must
    // stay consistent with onValidateSchema and the identity hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // IF NOT EXISTS makes each statement a no-op for a table that is already there. The primary
      // keys here are what give the DAO's INSERT OR REPLACE its replace behaviour.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `qb_routes` (`route_id` INTEGER NOT NULL, `source_code` TEXT, `dest_code` TEXT, `via` TEXT, `adult` INTEGER NOT NULL, `child` INTEGER NOT NULL, `class_code` TEXT, `ticket_type` TEXT, `train_type` TEXT, PRIMARY KEY(`route_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `frequent_station` (`station_type` INTEGER NOT NULL, `station_name_code` TEXT NOT NULL, `time_stamp` INTEGER, PRIMARY KEY(`station_type`, `station_name_code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash string must match the first hash passed to RoomOpenHelper below; a mismatch on
        // a later open is treated as a schema change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'abb698930245e1b288f2796316b3e1d5')");
      }

      // After the tables are dropped, each registered callback is told about the destructive
      // migration, so data it holds elsewhere can be reset.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `qb_routes`");
        _db.execSQL("DROP TABLE IF EXISTS `frequent_station`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set up before the callbacks run,
        // so callbacks that query or observe tables see a ready database.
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
        // This runs before migrations to remove full-text-search sync triggers, which migrations
        // could otherwise break.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Validation checks qb_routes first and stops at the first mismatch; the failure text holds
      // both the expected and the found table description.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsQbRoutes = new HashMap<String, TableInfo.Column>(9);
        // Column arguments are name, type, NOT NULL flag, primary key position (0 means not in the
        // key), default value and origin.
        _columnsQbRoutes.put("route_id", new TableInfo.Column("route_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQbRoutes.put("source_code", new TableInfo.Column("source_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQbRoutes.put("dest_code", new TableInfo.Column("dest_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQbRoutes.put("via", new TableInfo.Column("via", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQbRoutes.put("adult", new TableInfo.Column("adult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQbRoutes.put("child", new TableInfo.Column("child", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQbRoutes.put("class_code", new TableInfo.Column("class_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQbRoutes.put("ticket_type", new TableInfo.Column("ticket_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQbRoutes.put("train_type", new TableInfo.Column("train_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQbRoutes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQbRoutes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQbRoutes = new TableInfo("qb_routes", _columnsQbRoutes, _foreignKeysQbRoutes, _indicesQbRoutes);
        final TableInfo _existingQbRoutes = TableInfo.read(_db, "qb_routes");
        if (! _infoQbRoutes.equals(_existingQbRoutes)) {
          return new RoomOpenHelper.ValidationResult(false, "qb_routes(com.dorvanex.ima.utsonmobile.database.entities.QBRoute).\n"
                  + " Expected:\n" + _infoQbRoutes + "\n"
                  + " Found:\n" + _existingQbRoutes);
        }
        final HashMap<String, TableInfo.Column> _columnsFrequentStation = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 and 2 state the composite key order (station_type, then station_name_code),
        // which must agree with the PRIMARY KEY clause in createAllTables.
        _columnsFrequentStation.put("station_type", new TableInfo.Column("station_type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequentStation.put("station_name_code", new TableInfo.Column("station_name_code", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequentStation.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrequentStation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFrequentStation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFrequentStation = new TableInfo("frequent_station", _columnsFrequentStation, _foreignKeysFrequentStation, _indicesFrequentStation);
        final TableInfo _existingFrequentStation = TableInfo.read(_db, "frequent_station");
        if (! _infoFrequentStation.equals(_existingFrequentStation)) {
          return new RoomOpenHelper.ValidationResult(false, "frequent_station(com.dorvanex.ima.utsonmobile.database.entities.FrequentStation).\n"
                  + " Expected:\n" + _infoFrequentStation + "\n"
                  + " Found:\n" + _existingFrequentStation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "abb698930245e1b288f2796316b3e1d5", "1ceebc53ed0c8029f76629baf39887bc");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper, so the same delegate runs whatever SQLite
    // implementation the configuration supplies.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so observers are invalidated only by changes to the two
    // named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "qb_routes","frequent_station");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread; the deletes run in one transaction so both tables are
    // emptied together or not at all.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `qb_routes`");
      _db.execSQL("DELETE FROM `frequent_station`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead log pages into the main file. VACUUM is skipped while an
      // outer transaction is still open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's list is empty, so no converter instances need to be supplied to the builder.
    _typeConvertersMap.put(UtsDao.class, UtsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // With no specs and no automatic migrations, version changes depend on migrations supplied
  // through the database configuration.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public UtsDao utsDao() {
    // A double-checked lock: the fast path skips locking once the DAO exists, and the second check
    // inside the lock stops two threads from each creating one.
    if (_utsDao != null) {
      return _utsDao;
    } else {
      synchronized(this) {
        if(_utsDao == null) {
          _utsDao = new UtsDao_Impl(this);
        }
        return _utsDao;
      }
    }
  }
}
