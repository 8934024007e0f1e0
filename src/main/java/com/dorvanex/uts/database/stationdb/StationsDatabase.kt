/*
 * Builds one Room database for the MUSER_STATION table, caches it, and fills the table from the
 * application's station list when the database file is first created. Callers get the database
 * through getInstance, which creates the Room object under a lock on first use and returns the
 * same object afterwards. Rows are then reached through mUserStationDao.
 */
package com.dorvanex.uts.database.stationdb

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.uts.database.stationdb.dao.MUserStationDao
import com.dorvanex.uts.database.stationdb.entities.Converters
import com.dorvanex.uts.database.stationdb.entities.MUserStation
import timber.log.Timber

/**
 * The schema is version 3. If the stored version differs and no migration is registered, the
 * destructive fallback drops the table and Room runs onCreate again, so the seed rows are inserted
 * again.
 */
@Database(entities = [MUserStation::class], version = 3, exportSchema = false)
@TypeConverters(Converters::class)
abstract class StationsDatabase : RoomDatabase() {
    abstract fun mUserStationDao(): MUserStationDao

    companion object {
        /**
         * Shared by all callers and written only inside the synchronized block in getInstance.
         */
        private var instance: StationsDatabase? = null

        fun getInstance(context: Context): StationsDatabase {
            // Locking on the companion object stops two threads from both seeing null and building
            // two database objects.
            synchronized(this) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.applicationContext,
                        StationsDatabase::class.java, "stations_db"
                    )
                        .fallbackToDestructiveMigration()
                        .addCallback(object : RoomDatabase.Callback() {
                            // Room calls this only when the database file is created, not on every
                            // open, so the seed runs once per new or destructively recreated
                            // database.
                            override fun onCreate(db: SupportSQLiteDatabase) {
                                super.onCreate(db)
                                // Seed the freshly created table with the bundled station list
                                val muserStationsList = UtsApplication.getStationDbInstance(context).muserStationsList
                                // The listener only logs on commit; its begin and rollback hooks
                                // do nothing. All inserts share this transaction, so either every
                                // row in the list is written or, if an insert throws, none are.
                                db.beginTransactionWithListener(object : SQLiteTransactionListener {
                                    override fun onBegin() {

                                    }
                                    override fun onCommit() {
                                        Timber.d("Inserted Successfully in Database")
                                    }
                                    override fun onRollback() {

                                    }
                                })
                                try {
                                    for (station in muserStationsList){
                                        val values = ContentValues()
                                        // These column names must match the @ColumnInfo names on
                                        // MUserStation, because this raw ContentValues insert does
                                        // not go through the DAO's generated mapping.
                                        values.put("STATION_CODE", station.stationCode)
                                        values.put("STATION_NAME", station.stationName)
                                        values.put("CITY",station.city)
                                        values.put("ZONE",station.zone)
                                        values.put("SOURCE",station.source)
                                        values.put("DESTINATION",station.destination)
                                        values.put("PLATFORM",station.platform)
                                        values.put("ACTIVATION_MODE",station.activationMode)
                                        values.put("DIST_RESTRICTION_JRNY",station.distRestrictionJrny)
                                        values.put("DIST_RESTRICTION_PF",station.distRestrictionPf)
                                        values.put("ALLOWED_CLASS",station.allowedClass)
                                        values.put("ALLOWED_ST_CLASS",station.allowedStClass)
                                        values.put("ALLOWED_TKT",station.allowedTkt)
                                        values.put("ALLOWED_ST_TKT",station.allowedStTkt)
                                        values.put("ALLOWED_TRAIN",station.allowedTrain)
                                        values.put("ALLOWED_ST_TRAIN",station.allowedStTrain)
                                        values.put("ALLOWED_ST_AC_TKT",station.allowedStAcTkt)
                                        values.put("LATITUDE",station.latitude)
                                        values.put("LONGITUDE",station.longitude)
                                        values.put("VALID_FROM",station.validFrom)
                                        values.put("VALID_UPTO",station.validUpto)
                                        values.put("STATUS",station.status)
                                        values.put("ACTION",station.action)
                                        values.put("VERSION",station.version)
                                        values.put("STATE",station.state)
                                        values.put("SUBURBAN_ID",station.suburbanId)
                                        // With CONFLICT_REPLACE, a station code listed twice keeps
                                        // only the later row. For example, two entries with the
                                        // same code and names A then B end with B stored.
                                        db.insert("MUSER_STATION", SQLiteDatabase.CONFLICT_REPLACE, values)
                                    }
                                    // If the loop throws before this point, the transaction is
                                    // never marked successful, and endTransaction in the finally
                                    // block rolls it back.
                                    db.setTransactionSuccessful()
                                } finally {
                                    db.endTransaction()
                                }
                            }
                        })
                        .build()
                }
                // The field is non-null here because it was either set earlier or assigned just
                // above while the lock was held.
                return instance!!
            }
        }
    }
}
