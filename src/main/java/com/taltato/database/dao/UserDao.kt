/*
 * Room access to the users table; insert returns the new row id, update and delete the number of
 * rows affected.
 */
package com.taltato.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.taltato.database.entity.User

@Dao
interface UserDao {

    /**
     * The query has no ordering, so when several rows have status 1 it does not fix which one is
     * returned.
     */
    @Query("select * from users where status = 1 limit 1")
    fun getCurrentUser(): User

    @Query("select * from users where status = 1")
    fun getLoginUser(): List<User>

    @Insert
    fun insert(user: User): Long

    @Update
    fun update(vararg user: User): Int

    @Delete
    fun delete(user: User): Int
}
