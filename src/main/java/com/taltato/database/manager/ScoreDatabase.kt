/*
 * Stores ScoreItem rows in the Room file "shopScore" and exposes them through scoreDao. The
 * companion keeps one lazily created instance, built under a class lock so concurrent first calls
 * still share a single object. Queries may run on the main thread, and schema changes without
 * migrations recreate the table empty.
 */
package com.taltato.database.manager

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.taltato.database.dao.ScoreDao
import com.taltato.database.entity.ScoreItem
import androidx.room.Database

@Database(entities = [ScoreItem::class], version = 1, exportSchema = false)
abstract class ScoreDatabase : RoomDatabase() {
    abstract val scoreDao: ScoreDao

    companion object {
        private var instance: ScoreDatabase? = null
        fun getInstance(context: Context): ScoreDatabase {
            synchronized(ScoreDatabase::class) {
                return if (instance == null) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        ScoreDatabase::class.java, "shopScore"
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
