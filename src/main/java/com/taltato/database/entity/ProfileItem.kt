/*
 * Room row in the profiles table; address is stored in column device_address.
 */
package com.taltato.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.ColumnInfo

@Entity(tableName = "profiles")
data class ProfileItem(
    var name: String,
    @ColumnInfo(name = "device_address") val address: String,
    val data: String,
    val source: Int = 0
) {
    /**
     * Outside the constructor, so equals, hashCode and copy ignore it; null lets Room generate it
     * on insert.
     */
    @PrimaryKey(autoGenerate = true) var id: Long? = null
}
