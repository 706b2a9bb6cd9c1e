package com.taltato.database.manager

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.taltato.database.old.DeviceDao

abstract class SmartDatabase : RoomDatabase() {
    abstract fun getDeviceDao(): DeviceDao

    companion object {
        private var instance: SmartDatabase? = null
        fun getInstance(context: Context): SmartDatabase {
            // Locking on the class makes concurrent first calls share one instance.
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
