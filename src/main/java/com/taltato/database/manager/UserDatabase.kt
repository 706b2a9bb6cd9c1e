/*
 * Holds User rows in the Room file "account" at schema version 3 and serves them through userDao
 * on one shared instance created lazily under a class lock. A version 2 file is upgraded in place
 * by MIGRATION_2_3; a version 1 file has no migration path, so the destructive fallback drops and
 * recreates the users table.
 */
package com.taltato.database.manager

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.taltato.database.dao.UserDao
import com.taltato.database.entity.User
import androidx.room.Database

@Database(entities = [User::class], version = 3, exportSchema = false)
abstract class UserDatabase : RoomDatabase() {
    abstract val userDao: UserDao

    companion object {
        private var instance: UserDatabase? = null
        fun getInstance(context: Context): UserDatabase {
            synchronized(UserDatabase::class) {
                return if (instance == null) {
                    // Room prefers a registered migration over the destructive fallback whichever
                    // order the two builder calls are in, so only gaps other than 2 to 3 lose
                    // data.
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        UserDatabase::class.java, "account"
                    )
                        .allowMainThreadQueries()
                        .addMigrations(MIGRATION_2_3)
                        .fallbackToDestructiveMigration()
                        .build()
                    instance!!
                } else {
                    instance!!
                }
            }
        }

        /**
         * The column default fills the new column in rows that existed before the upgrade, which
         * lets NOT NULL hold without touching each row.
         */
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE users ADD COLUMN mimiAnonymousId TEXT " + " NOT NULL DEFAULT ''"
                )
            }
        }
    }
}
