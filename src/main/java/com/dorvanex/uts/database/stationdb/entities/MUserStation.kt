/*
 * Room entity for one station row in MUSER_STATION, keyed by STATION_CODE. Each property maps to
 * an upper-case column, and those are the names the seeding insert in StationsDatabase writes by
 * hand. Kotlin defaults apply only to objects built in code; rows read from the table take the
 * stored values.
 */
package com.dorvanex.uts.database.stationdb.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "MUSER_STATION")
data class MUserStation(
    @PrimaryKey @ColumnInfo(name = "STATION_CODE") val stationCode: String,
    @ColumnInfo(name = "STATION_NAME") val stationName: String?,
    @ColumnInfo(name = "CITY") val city: String?,
    @ColumnInfo(name = "ZONE") val zone: String?,
    @ColumnInfo(name = "SOURCE") val source: Int = 0,
    @ColumnInfo(name = "DESTINATION") val destination: Int = 0,
    @ColumnInfo(name = "PLATFORM") val platform: Int = 0,
    @ColumnInfo(name = "ACTIVATION_MODE") val activationMode: Int = 0,
    @ColumnInfo(name = "DIST_RESTRICTION_JRNY") val distRestrictionJrny: Int = 0,
    @ColumnInfo(name = "DIST_RESTRICTION_PF") val distRestrictionPf: Int = 0,
    @ColumnInfo(name = "ALLOWED_CLASS") val allowedClass: String?,
    @ColumnInfo(name = "ALLOWED_ST_CLASS") val allowedStClass: String?,
    @ColumnInfo(name = "ALLOWED_TKT") val allowedTkt: String?,
    @ColumnInfo(name = "ALLOWED_ST_TKT") val allowedStTkt: String?,
    @ColumnInfo(name = "ALLOWED_TRAIN") val allowedTrain: String?,
    @ColumnInfo(name = "ALLOWED_ST_TRAIN") val allowedStTrain: String?,
    @ColumnInfo(name = "ALLOWED_ST_AC_TKT") val allowedStAcTkt: String?,
    @ColumnInfo(name = "LATITUDE") val latitude: Double = 0.0,
    @ColumnInfo(name = "LONGITUDE") val longitude: Double = 0.0,
    @ColumnInfo(name = "VALID_FROM") val validFrom: String,
    @ColumnInfo(name = "VALID_UPTO") val validUpto: String,
    @ColumnInfo(name = "STATUS") val status: Int = 0,
    @ColumnInfo(name = "ACTION") val action: String?,
    @ColumnInfo(name = "VERSION") val version: Int = 0,
    @ColumnInfo(name = "STATE") val state: String?,
    @ColumnInfo(name = "SUBURBAN_ID") val suburbanId: Int = 0
)
