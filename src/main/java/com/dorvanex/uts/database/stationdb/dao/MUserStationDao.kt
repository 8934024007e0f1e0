/*
 * Room access to the MUSER_STATION table: one bulk insert plus reads filtered by activation mode,
 * validity window, or the SOURCE, DESTINATION and PLATFORM flags. Queries that return LiveData run
 * off the main thread and emit again when the table changes. Queries that return a plain List run
 * synchronously on the caller's thread.
 */
package com.dorvanex.uts.database.stationdb.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorvanex.uts.database.stationdb.entities.MUserStation

@Dao
interface MUserStationDao {

    /**
     * REPLACE overwrites any existing row with the same STATION_CODE.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insetMUserStation(muserStationsList: List<MUserStation>)

    /**
     * VALID_FROM and VALID_UPTO are compared as text. That matches time order only because the
     * zero-padded, year-first format puts the larger units first.
     */
    @Query("SELECT * FROM muser_station WHERE ACTIVATION_MODE IN (1,4) and VALID_FROM <= :currentTime AND VALID_UPTO >= :currentTime ORDER BY STATION_NAME COLLATE NOCASE ASC")
    fun getActiveStations(currentTime: String?): LiveData<List<MUserStation>>

    @Query("SELECT * FROM muser_station WHERE ACTIVATION_MODE IN (1,4) ORDER BY STATION_NAME COLLATE NOCASE ASC")
    fun getAllActiveStations() : LiveData<List<MUserStation>>

    @Query("SELECT * FROM muser_station WHERE SOURCE = 1")
    fun getAllSourceStations() : LiveData<List<MUserStation>>

    @Query("SELECT * FROM muser_station WHERE DESTINATION = 1")
    fun getAllDestinationStations() : List<MUserStation>

    @Query("SELECT * FROM muser_station ORDER BY STATION_NAME COLLATE NOCASE ASC")
    fun getPaperlessSourceDestinationStations() : List<MUserStation>

    @Query("SELECT * FROM muser_station WHERE PLATFORM = 1 ORDER BY STATION_NAME COLLATE NOCASE ASC")
    fun getPaperlessPlatformStations() : List<MUserStation>

}
