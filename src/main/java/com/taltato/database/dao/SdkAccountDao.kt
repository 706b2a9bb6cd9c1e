/*
 * Room access to the sdk_account table: list every account, and insert, update or delete one or
 * more SdkAccountItem rows per call, with updates and deletes matched by primary key.
 */
package com.taltato.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.taltato.database.entity.SdkAccountItem

@Dao
interface SdkAccountDao {

    @Query("select * from sdk_account")
    fun getAllAccount(): List<SdkAccountItem>

    @Insert
    fun insertAccount(vararg sdk: SdkAccountItem)

    @Update
    fun updateDeviceItem(vararg sdk: SdkAccountItem)

    @Delete
    fun deleteAccount(vararg sdk: SdkAccountItem)
}
