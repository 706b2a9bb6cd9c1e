/*
 * Declares the Room database file "magic" holding the deep link, media session and SDK account
 * tables, and hands out one shared instance per process. getInstance builds it lazily under a
 * class-level lock, and callers then read DAOs from that instance. Version 1 files reach version 2
 * through MIGRATION_1_2; any other version gap drops and recreates the tables.
 */
package com.taltato.database.manager

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.taltato.database.dao.DeepLinkDao
import com.taltato.database.dao.MediaSessionDao
import com.taltato.database.dao.SdkAccountDao
import com.taltato.database.entity.DeepLinkItem
import com.taltato.database.entity.MediaSessionItem
import com.taltato.database.entity.SdkAccountItem
import androidx.room.Database

@Database(entities = [DeepLinkItem::class, MediaSessionItem::class, SdkAccountItem::class], version = 2, exportSchema = false)
abstract class MagicDatabase : RoomDatabase() {

    abstract val deepLinkDao: DeepLinkDao

    abstract val mediaSessionDao: MediaSessionDao

    abstract val accountDao: SdkAccountDao

    companion object {
        /**
         * Read and written only inside getInstance's synchronized block.
         */
        private var instance: MagicDatabase? = null
        fun getInstance(context: Context): MagicDatabase {
            synchronized(MagicDatabase::class) {
                return if (instance == null) {
                    // Uses the application context so the singleton outlives no Activity;
                    // main-thread queries are allowed, so DAO calls on the UI thread do not throw.
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        MagicDatabase::class.java, "magic"
                    )
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .addMigrations(MIGRATION_1_2)
                        .build()
                    instance!!
                } else {
                    instance!!
                }
            }
        }

        /**
         * IF NOT EXISTS keeps this harmless when the table already exists; the columns must match
         * what Room expects for SdkAccountItem or opening the database fails validation.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `sdk_account` " +
                            "(`packageName` TEXT NOT NULL, " +
                            "`appName` TEXT NOT NULL , " +
                            "`head` TEXT NOT NULL , " +
                            "`user` TEXT NOT NULL , " +
                            "`token` TEXT NOT NULL, " +
                            "PRIMARY KEY(`packageName`))"
                )
            }
        }
    }
}
