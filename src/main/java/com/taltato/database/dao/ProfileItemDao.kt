/*
 * Room access to the profiles table, scoped by device_address. It reads a device's profiles,
 * optionally only those whose data also matches, and deleteAll wipes one device. Partial changes
 * take ProfileData, ProfileName or ProfileId values.
 */
package com.taltato.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.taltato.database.entity.ProfileData
import com.taltato.database.entity.ProfileId
import com.taltato.database.entity.ProfileItem
import com.taltato.database.entity.ProfileName

@Dao
interface ProfileItemDao {

    @Query("select * from profiles where device_address = :address")
    fun getProfileByData(address: String): List<ProfileItem>

    @Query("select * from profiles where device_address = :address and data = :data")
    fun getProfileByData(address: String, data: String): List<ProfileItem>

    @Query("select * from profiles")
    fun getAllProfiles(): List<ProfileItem>

    /**
     * REPLACE removes any conflicting row before writing, so insert also works as an upsert; it
     * returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(profileItem: ProfileItem): Long

    /**
     * Update and delete calls return how many rows they changed, so 0 means nothing matched.
     */
    @Update
    fun updateProfileData(vararg profile: ProfileData): Int

    @Update
    fun updateProfileName(vararg profile: ProfileName): Int

    @Delete
    fun delete(vararg profile: ProfileId): Int

    @Query("delete from profiles where device_address = :address")
    fun deleteAll(address: String): Int

}
