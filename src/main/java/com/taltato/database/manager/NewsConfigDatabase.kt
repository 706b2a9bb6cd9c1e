/*
 * Provides one process-wide Room database file named "news" that stores UserNewsConfig rows
 * through NewsConfigDao. getInstance creates it on the first call while holding a lock on the
 * class and returns the cached object afterwards. With version 1 and no migrations registered, any
 * later version change rebuilds the tables and discards stored rows.
 */
package com.taltato.database.manager

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.taltato.database.dao.NewsConfigDao
import com.taltato.database.entity.UserNewsConfig
import androidx.room.Database

@Database(entities = [UserNewsConfig::class], version = 1, exportSchema = false)
abstract class NewsConfigDatabase : RoomDatabase() {
    abstract val newsConfigDao: NewsConfigDao

    companion object {
        private var instance: NewsConfigDatabase? = null
        fun getInstance(context: Context): NewsConfigDatabase {
            synchronized(NewsConfigDatabase::class) {
                return if (instance == null) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        NewsConfigDatabase::class.java, "news"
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
