/*
 * Room access to the MediaSession table: list all sessions, and insert or delete one or more
 * MediaSessionItem values per call, with deletes matched by primary key.
 */
package com.taltato.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.taltato.database.entity.MediaSessionItem

@Dao
interface MediaSessionDao {

    @Query("select * from MediaSession")
    fun getAllMediaSession(): List<MediaSessionItem>

    @Insert
    fun insertMediaSession(vararg session: MediaSessionItem)

    @Delete
    fun deleteMediaSession(vararg session: MediaSessionItem)

}
