/*
 * Builds one process-wide Room database named account that holds the user table, and hands out its
 * DAO.
 */
package com.taltato.user.core.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.taltato.user.User

@Database(entities = [User::class], version = 1)
abstract class UserDatabase : RoomDatabase() {

    abstract fun getUserDao(): UserDao

    companion object {
        private var INSTANCE: UserDatabase? = null

        fun getInstance(context: Context): UserDatabase {
            // The class lock makes the null check and the build one step, so concurrent first
            // calls create only one instance.
            synchronized(UserDatabase::class) {
                if (INSTANCE == null) {
                    INSTANCE =
                        Room.databaseBuilder(context.applicationContext, UserDatabase::class.java,
                            "account")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build()
                }
                return INSTANCE as UserDatabase
            }
        }
    }
}
