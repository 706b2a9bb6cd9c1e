/*
 * Room access to the OTAFirmware table: list all rows, filter by product code, and insert, update
 * or delete several rows per call. An empty list means no match.
 */
package com.taltato.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.taltato.database.entity.OTAFirmware

@Dao
interface OTAFirmwareDao {

    @Query("select * from OTAFirmware")
    fun getAllOTAFirmware(): List<OTAFirmware>

    /**
     * The parameter is named address but is compared with product_code.
     */
    @Query("select * from OTAFirmware where product_code = :address")
    fun getOTAFirmware(address: String): List<OTAFirmware>

    @Insert
    fun insertOTAFirmware(vararg firmware: OTAFirmware)

    @Update
    fun updateOTAFirmware(vararg firmware: OTAFirmware)

    @Delete
    fun deleteOTAFirmware(vararg firmware: OTAFirmware)

}
