/*
 * Room row for a used station, keyed by type and code together.
 */
package com.dorvanex.ima.utsonmobile.database.entities

import androidx.room.Entity

@Entity(primaryKeys = ["stationType", "stationNameCode"])
data class FrequentStation(
    val stationType: Char='X',
    val stationNameCode : String="",
    val timeStamp:Long?=0
)
