/*
 * Room access to the mac_cache table: an insert, an update, and three single-row lookups by
 * address that run the same query. MacCacheManager reaches these through a lazily fetched
 * instance.
 */
package com.taltato.earbase.os.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.taltato.earbase.os.cache.entity.MacCacheEntity

@Dao
interface MacCacheDao {
    /**
     * On a key conflict the insert is skipped and Room returns -1 instead of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun saveEntity(entity: MacCacheEntity): Long

    @Update
    fun updateEntity(entity: MacCacheEntity): Int

    @Query("select * from mac_cache where address= :address limit 1")
    fun getCacheEntity(address:String):MacCacheEntity?

    @Query("select * from mac_cache where address= :address limit 1")
    fun getNothingEar(address:String):MacCacheEntity?

    @Query("select * from mac_cache where address= :address limit 1")
    fun getAirpods(address:String):MacCacheEntity?
}
