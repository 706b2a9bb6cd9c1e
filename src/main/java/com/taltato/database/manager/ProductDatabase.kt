/*
 * Keeps ProductItem rows in a Room database file named "productTab", reached through
 * productItemDao on a single shared instance. getInstance locks on the class, builds the database
 * once using the application context, and returns that same object on later calls from any thread.
 * No migrations are registered, so a version bump wipes existing products.
 */
package com.taltato.database.manager

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.taltato.database.dao.ProductItemDao
import com.taltato.database.entity.ProductItem
import androidx.room.Database

@Database(entities = [ProductItem::class], version = 1, exportSchema = false)
abstract class ProductDatabase : RoomDatabase() {
    abstract val productItemDao: ProductItemDao

    companion object {
        private var instance: ProductDatabase? = null
        fun getInstance(context: Context): ProductDatabase {
            synchronized(ProductDatabase::class) {
                return if (instance == null) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        ProductDatabase::class.java, "productTab"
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
