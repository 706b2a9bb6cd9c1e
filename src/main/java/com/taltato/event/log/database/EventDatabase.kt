/*
 * Room database stored in a file named "event" that holds the event, product and use-time tables.
 * Nested fields are stored through the EventParamsConvert converters. One shared instance per
 * process comes from getInstance, which builds it lazily behind a lock.
 */
package com.taltato.event.log.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.taltato.event.log.database.convert.EventParamsConvert
import com.taltato.event.log.database.entity.EventEntity
import com.taltato.event.log.database.entity.ProductEntity
import com.taltato.event.log.database.entity.UseTimeEntity

@Database(
    entities = [EventEntity::class, ProductEntity::class, UseTimeEntity::class],
    version = 3,
    exportSchema = true
)
@TypeConverters(EventParamsConvert::class)
abstract class EventDatabase : RoomDatabase() {

    abstract fun getEventDao(): EventDao

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var INSTANCE: EventDatabase? = null

        fun getInstance(context: Context): EventDatabase {
            // The second null check inside the lock stops two threads that both passed the first
            // check from building two databases.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): EventDatabase {
            // The application context keeps an Activity from being held. Main-thread queries let
            // the DAO be called from the UI thread. A version change with no migration drops and
            // recreates the tables, so stored events are lost.
            return Room.databaseBuilder(
                context.applicationContext,
                EventDatabase::class.java,
                "event"
            ).allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
