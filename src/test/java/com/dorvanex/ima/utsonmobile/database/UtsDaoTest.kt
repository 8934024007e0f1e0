/*
 * Checks the Room DAO's rules against a database file in the Robolectric sandbox. These are
 * frequent stations trimmed per type, quick-booking routes kept when the app opens an existing
 * file, and routes replaced or deleted by id. Every test body goes through offMainThread. The dao
 * field comes from the shared UtsDatabase instance when the test object is made. The second test
 * instead writes a file by hand, clears the cached instance and opens the file anew.
 */
package com.dorvanex.ima.utsonmobile.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorvanex.ima.utsonmobile.database.entities.FrequentStation
import com.dorvanex.ima.utsonmobile.database.entities.QBRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class UtsDaoTest {
    /** Room refuses the main thread; the app reaches the DAO from its disk executor. */
    private fun offMainThread(block: () -> Unit) {
        // get() blocks until the block ends and rethrows any failure wrapped in an
        // ExecutionException, so a failed assert still fails the test.
        Executors.newSingleThreadExecutor().submit(block).get()
    }

    private val dao = UtsDatabase.getDataBase(ApplicationProvider.getApplicationContext()).utsDao()

    @Test
    fun onlyTheFiveNewestFrequentStationsOfATypeAreKept() = offMainThread {
        (1..6).forEach { dao.insertFrequentStation(FrequentStation('S', "ST$it", it.toLong())) }
        // A 'D' row with the same name shows that trimming and deleting touch one station type
        // only.
        dao.insertFrequentStation(FrequentStation('D', "ST1", 1))
        // Six 'S' rows now exist, and ST1 carries the newest timestamp, 7.
        dao.insertFrequentStation(FrequentStation('S', "ST1", 7)) // re-added: refreshed, not doubled
        // Trim to five by timestamp: ST1=7, ST6=6, ST5=5, ST4=4, ST3=3, ST2=2, so only ST2 is
        // dropped.
        dao.deleteOldStation('S')
        assertEquals(listOf("ST1", "ST6", "ST5", "ST4", "ST3"), dao.getFrequentStations('S')) // newest first
        assertEquals(listOf("ST1"), dao.getFrequentStations('D'))

        // Deletion is keyed by name and type, so the 'D' row named ST1 survives.
        dao.deleteFreqStation("ST1", 'S')
        assertEquals(4, dao.getFrequentStations('S').size)
        assertEquals(listOf("ST1"), dao.getFrequentStations('D'))
    }

    @Test
    fun routesKeptByTheSchemaVersionStayWhenTheAppOpensItsDatabase() = offMainThread {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The file is written with plain SQLite under the name the app opens, before Room touches
        // it. It holds both tables, a room_master_table row with an identity hash and one route
        // row.
        context.openOrCreateDatabase("rm_uts", 0, null).use { db ->
            db.execSQL("CREATE TABLE `qb_routes` (`route_id` INTEGER NOT NULL, `source_code` TEXT, `dest_code` TEXT, `via` TEXT, `adult` INTEGER NOT NULL, `child` INTEGER NOT NULL, `class_code` TEXT, `ticket_type` TEXT, `train_type` TEXT, PRIMARY KEY(`route_id`))")
            db.execSQL("CREATE TABLE `frequent_station` (`station_type` INTEGER NOT NULL, `station_name_code` TEXT NOT NULL, `time_stamp` INTEGER, PRIMARY KEY(`station_type`, `station_name_code`))")
            db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'abb698930245e1b288f2796316b3e1d5')")
            db.execSQL("INSERT INTO qb_routes VALUES (11, 'NDLS', 'BCT', ' ', 1, 0, 'II', 'J', 'O')")
            // Room compares this stored version with its own when the app opens the file. The
            // route row must survive whatever it does then.
            db.version = 3
        }
        // The database object lives in the static INSTANCE field and may already be open through
        // the dao field. Setting the field to null makes getDataBase open the hand-made file.
        UtsDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        assertEquals(listOf("BCT"), UtsDatabase.getDataBase(context).utsDao().getQBRoutes().map { it.destCode })
    }

    @Test
    fun quickBookRoutesAreReplacedAndDeletedByRouteId() = offMainThread {
        dao.insertQBRoutes(listOf(QBRoute(11, "NDLS", "BCT"), QBRoute(12, "MAS", "SBC")))
        // Same route id 11 with other fields: the insert replaces the row instead of adding a
        // second one, so route 11 now goes to CSMT with two adults.
        dao.insertQBRoutes(listOf(QBRoute(11, "NDLS", "CSMT", adult = 2)))
        // The id is passed as a string. Route 12 is removed, which leaves only the replaced route
        // 11.
        dao.deleteQBRoutes("12")
        val left = dao.getQBRoutes()
        assertEquals(listOf("CSMT"), left.map { it.destCode })
        assertEquals(2, left[0].adult)
    }
}
