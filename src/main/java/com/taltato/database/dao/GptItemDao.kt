/*
 * Room access to the gpt table keyed by userId. The same userId query comes back either as a raw
 * Cursor, which the caller must close, or as a GptItem list. Insert returns the new row id, update
 * the changed row count, and the delete query the rows removed.
 */
package com.taltato.database.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.taltato.database.entity.GptItem

@Dao
interface GptItemDao {

    @Query("select * from gpt")
    fun getAllGptItem(): Cursor

    @Query("select * from gpt where userId = :address")
    fun getDeviceItem(address: String): Cursor

    @Query("select * from gpt where userId = :address")
    fun getDeviceItemByMac(address: String): List<GptItem>

    @Insert
    fun insertDeviceItem(deviceItem: GptItem): Long?

    @Update
    fun updateDeviceItem(deviceItem: GptItem): Int?

    @Query("DELETE FROM gpt where userId = :address")
    fun deleteDeviceItemByMac(address: String): Int?

}
