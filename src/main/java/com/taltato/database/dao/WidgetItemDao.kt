/*
 * Room access to the widgets table. Rows can be read by appWidgetId or address, or as a raw Cursor
 * for the content provider, which the caller must close. Overloaded deleteWidgetItem variants
 * remove rows by entity primary key, by address or by appWidgetId.
 */
package com.taltato.database.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.taltato.database.entity.WidgetItem

@Dao
interface WidgetItemDao {

    @Query("select * from widgets")
    fun getAllWidgetItem(): List<WidgetItem>

    @Query("select * from widgets where appWidgetId = :id")
    fun getWidgetItem(id: Int): List<WidgetItem>

    @Query("select * from widgets where address = :address")
    fun getWidgetItem(address: String): List<WidgetItem>

    @Query("select * from widgets")
    fun getCursorAllWidget(): Cursor

    @Insert
    fun insertWidgetItem(vararg widgetItem: WidgetItem)

    @Update
    fun updateWidgetItem(vararg widgetItem: WidgetItem)

    @Delete
    fun deleteWidgetItem(vararg widgetItem: WidgetItem)

    /**
     * Deletes every widget row for that address, not just one.
     */
    @Query("DELETE FROM widgets where address = :address")
    fun deleteWidgetItem(address: String)

    @Query("DELETE FROM widgets where appWidgetId = :appWidgetId")
    fun deleteWidgetItem(appWidgetId: Int)

}
