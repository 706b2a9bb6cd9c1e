/*
 * Room access to the score table: list all score items, and insert or update any number of them,
 * with updates matched by primary key.
 */
package com.taltato.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.taltato.database.entity.ScoreItem

@Dao
interface ScoreDao {

    @Query("select * from score")
    fun getAllScoreItem(): List<ScoreItem>

    @Insert
    fun insertScoreItem(vararg scoreItem: ScoreItem)

    @Update
    fun updateScoreItem(vararg scoreItem: ScoreItem)

}
