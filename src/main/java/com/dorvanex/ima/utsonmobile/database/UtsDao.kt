/*
 * Room queries for two tables: recently used stations grouped by a type character, and saved
 * quick-book routes. Inserts into either table replace any row with the same primary key, so
 * saving a station again overwrites it instead of adding a duplicate.
 */
package com.dorvanex.ima.utsonmobile.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorvanex.ima.utsonmobile.database.entities.FrequentStation
import com.dorvanex.ima.utsonmobile.database.entities.QBRoute

@Dao
interface UtsDao {
    /**
     * Only the code column is returned, newest first; an unknown type gives an empty list.
     */
    @Query("SELECT stationNameCode FROM FrequentStation WHERE stationType = :stationType ORDER BY timestamp DESC")
    fun getFrequentStations(stationType: Char): List<String?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFrequentStation(station: FrequentStation) : Long

    /**
     * Both key parts are needed, because one station code can be stored under several types.
     */
    @Query("DELETE FROM FrequentStation WHERE stationNameCode = :station and stationType = :stationType")
    fun deleteFreqStation(station:String,stationType: Char)

    @Query("DELETE FROM FrequentStation WHERE stationType = :stationType")
    fun deleteOldStation(stationType: Char)
//-----------------------------------------------------------------------------------------------
    // QuickBook
    // Query
    @Query("SELECT * FROM QBRoute")
    fun getQBRoutes(): List<QBRoute>

    // Delete all rows from table
    @Query("DELETE FROM QBRoute")
    fun deleteQBRoutes()

    // Delete the row from table by routeId key
    @Query("DELETE FROM QBRoute WHERE routeId = :routeId")
    fun deleteQBRoutes(routeId: String)

    // Insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQBRoutes(qbRoutes: List<QBRoute>)
}
