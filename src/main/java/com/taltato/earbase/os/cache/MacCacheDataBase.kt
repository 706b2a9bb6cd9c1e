/*
 * Builds one process-wide Room database, os_mac_cache_db, holding mac_cache rows at schema version
 * 4, and hands out its DAO. getInstance creates the database once under a lock on the class and
 * returns the same object afterwards. A version 3 database is upgraded by an explicit migration,
 * while any other upgrade without a migration drops and recreates the tables.
 */
package com.taltato.earbase.os.cache

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.taltato.earbase.os.cache.entity.MacCacheEntity

@Database(
    entities = [MacCacheEntity::class],
    version = 4,
    exportSchema = false
)
abstract class MacCacheDataBase:RoomDatabase() {

    abstract fun getMacDao():MacCacheDao

    companion object {
        private var INSTANCE: MacCacheDataBase? = null

        private val MIGRATION_3_4:Migration = object :Migration(3,4){
            override fun migrate(database: SupportSQLiteDatabase) {
                // NOT NULL needs the default so that rows already stored get autoUpdate 0 and stay
                // valid.
                database.execSQL("ALTER TABLE mac_cache ADD COLUMN autoUpdate INTEGER NOT NULL DEFAULT 0")
            }
        }

        fun getInstance(context: Context): MacCacheDataBase {
            synchronized(MacCacheDataBase::class) {
                if (INSTANCE == null) {
                    val applicationContext = context.applicationContext
                    // Main-thread queries are allowed, so manager calls do disk I/O on whatever
                    // thread calls them.
                    INSTANCE = Room.databaseBuilder(
                        applicationContext,
                        MacCacheDataBase::class.java,
                        "os_mac_cache_db"
                    )
                        .allowMainThreadQueries()
                        .addMigrations(MIGRATION_3_4)
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            return INSTANCE!!
        }
    }
}
