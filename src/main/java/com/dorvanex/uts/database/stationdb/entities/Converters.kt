/*
 * Room type converters between Date and text in the pattern yyyy-MM-dd HH:mm:ss.SSS, sharing one
 * SimpleDateFormat per converter instance.
 */
package com.dorvanex.uts.database.stationdb.entities

import androidx.room.TypeConverter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Converters {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH)

    @Throws(ParseException::class)
    @TypeConverter
    fun fromTimestamp(value: String): Date {
        // Text that does not match the pattern makes parse throw ParseException, which reaches the
        // Room caller.
        val timestamp: Date = dateFormat.parse(value) as Date
        return timestamp
    }

    @TypeConverter
    fun dateToTimestamp(date: Date): String {
        val dateStr: String = dateFormat.format(date)
        return dateStr
    }
}
