/*
 * Room DAO for the single user table: it reads one row, and it inserts, updates or deletes rows,
 * returning row ids or affected-row counts.
 */
package com.taltato.user.core.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.taltato.user.User

@Dao
interface UserDao {

    @Query("select * from user")
    fun getCurrentUser(): User?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: User): Long

    @Update
    fun update(vararg user:User): Int

    @Delete
    fun delete(user: User):Int
}
