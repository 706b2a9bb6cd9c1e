/*
 * Room access to the DeviceItem table; the address lookup returns an empty list when nothing
 * matches. Plain @Insert uses Room's default abort strategy, so an existing key throws.
 */
package com.taltato.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.taltato.database.entity.DeviceItem

@Dao
interface DeviceItemDao {

    @Query("select * from DeviceItem")
    fun getAllDeviceItem(): List<DeviceItem>

    @Query("select * from DeviceItem where address = :address")
    fun getDeviceItem(address: String): List<DeviceItem>

    @Insert
    fun insertDeviceItem(vararg deviceItem: DeviceItem)

    @Update
    fun updateDeviceItem(vararg deviceItem: DeviceItem)

    @Delete
    fun deleteDeviceItem(vararg deviceItem: DeviceItem)

}
