package com.taltato.database.manager

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.taltato.database.dao.DeepLinkDao
import com.taltato.database.dao.MediaSessionDao
import com.taltato.database.dao.SdkAccountDao

abstract class MagicDatabase : RoomDatabase() {

    abstract fun getDeepLinkDao(): DeepLinkDao

    abstract fun getMediaSessionDao(): MediaSessionDao

    abstract fun getAccountDao(): SdkAccountDao

    companion object {
        private var instance: MagicDatabase? = null
        fun getInstance(context: Context): MagicDatabase {
            // Locking on the class makes concurrent first calls build only one database.
            synchronized(MagicDatabase::class) {
                return if (instance == null) {
                    // Uses the application context so the singleton never holds an Activity.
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
         * IF NOT EXISTS lets this run even when the table already exists. The columns must match
         * the SdkAccount entity exactly or Room fails schema validation after migrating.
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
