/*
 * Room database that holds only NewsCategory rows, exposed through a process-wide singleton that
 * is built on first use.
 */
package com.taltato.news_service.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.taltato.news_service.bean.NewsCategory

@Database(
    entities = [NewsCategory::class], version = DATABASE_VERSION
)
abstract class NewsDatabase : RoomDatabase() {
    abstract fun newsCategoryDao(): NewsCategoryDao

    companion object {
        /**
         * Volatile lets other threads see the write to instance when they read it outside the
         * lock.
         */
        @Volatile
        private var instance: NewsDatabase? = null

        /**
         * NewsDatabase单例
         */
        @JvmStatic
        fun getInstance(context: Context): NewsDatabase = instance ?: synchronized(this) {
            // A second null check inside the lock stops a thread that waited on the lock from
            // building another database. It picks up the instance the first thread built.
            instance ?: buildDatabase(context).also { instance = it }
        }

        /**
         * 构建数据库
         *
         * @return 新闻数据库实例
         */
        @JvmStatic
        private fun buildDatabase(context: Context): NewsDatabase {
            // When the schema version changes in either direction, Room drops and recreates the
            // tables instead of migrating them, so stored categories are lost.
            return Room.databaseBuilder(
                context, NewsDatabase::class.java, DATABASE_NAME
            ).addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                }
            }).fallbackToDestructiveMigration()
                .fallbackToDestructiveMigrationOnDowngrade()
                .build()
        }
    }
}
