/*
 * Room access to the DeepLinkItem table: read all rows, and insert or delete one or more items per
 * call, with deletes matched by primary key.
 */
package com.taltato.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.taltato.database.entity.DeepLinkItem

@Dao
interface DeepLinkDao {

    @Query("select * from DeepLinkItem")
    fun getAllDeepLink(): List<DeepLinkItem>

    @Insert
    fun insertDeepLink(vararg link: DeepLinkItem)

    @Delete
    fun deleteDeepLink(vararg link: DeepLinkItem)

}
