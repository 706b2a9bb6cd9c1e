/*
 * Opens the Room file "smart" containing Device, OTABreakpointDown, OTABreakpointResume and
 * WidgetsID tables, while this class exposes only deviceDao for access. getInstance returns one
 * cached instance, creating it under a class-level lock on first use with the application context.
 * Main-thread queries are permitted, and because no migrations are supplied, a version change
 * drops all four tables.
 */
package com.taltato.database.manager

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.taltato.database.old.DeviceDao
import com.taltato.database.old.entity.Device
import com.taltato.database.old.entity.OTABreakpointDown
import com.taltato.database.old.entity.OTABreakpointResume
import com.taltato.database.old.entity.WidgetsID
import androidx.room.Database

@Database(entities = [Device::class, OTABreakpointDown::class, OTABreakpointResume::class, WidgetsID::class], version = 1, exportSchema = false)
abstract class SmartDatabase : RoomDatabase() {
    abstract val deviceDao: DeviceDao

    companion object {
        private var instance: SmartDatabase? = null
        fun getInstance(context: Context): SmartDatabase {
            synchronized(SmartDatabase::class) {
                return if (instance == null) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        SmartDatabase::class.java, "smart"
                    )
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build()
                    instance!!
                } else {
                    instance!!
                }
            }
        }
    }
}
