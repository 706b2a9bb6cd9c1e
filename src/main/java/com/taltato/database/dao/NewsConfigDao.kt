/*
 * Room access to the news table, read per user_id; insert, update and delete accept any number of
 * UserNewsConfig rows, and update and delete match by primary key.
 */
package com.taltato.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.taltato.database.entity.UserNewsConfig

@Dao
interface NewsConfigDao {

    @Query("select * from news where user_id = :id")
    fun getNewsConfigItem(id: String): List<UserNewsConfig>

    @Insert
    fun insertNewsConfig(vararg config: UserNewsConfig)

    @Update
    fun updateNewsConfig(vararg config: UserNewsConfig)

    @Delete
    fun deleteNewsConfig(vararg config: UserNewsConfig)

}
