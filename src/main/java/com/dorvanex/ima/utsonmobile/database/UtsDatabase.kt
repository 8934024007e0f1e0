/*
 * Room database for the station and route tables, handed out as one shared instance per process. A
 * version change drops and rebuilds the tables instead of migrating them, so stored stations and
 * routes are lost on a schema bump.
 */
package com.dorvanex.ima.utsonmobile.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dorvanex.ima.utsonmobile.database.entities.FrequentStation
import com.dorvanex.ima.utsonmobile.database.entities.QBRoute

@Database(entities = [FrequentStation::class, QBRoute::class], version = 3, exportSchema = false)
abstract class UtsDatabase() : RoomDatabase() {
    abstract fun utsDao(): UtsDao
    companion object {
        @Volatile
        private var INSTANCE: UtsDatabase? = null
        @JvmStatic
        fun getDataBase(context: Context): UtsDatabase {
            return INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a database; the application context keeps no activity alive.
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, UtsDatabase::class.java, "rm_uts")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
