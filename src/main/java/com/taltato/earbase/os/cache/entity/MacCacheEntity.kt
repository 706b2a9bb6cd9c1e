package com.taltato.earbase.os.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * What the Settings integration remembers of a device address: its model (Fast Pair model id or
 * pods model name), the model number, the last firmware version read, and auto-update.
 */
@Entity(tableName = "mac_cache")
data class MacCacheEntity(
    @PrimaryKey
    @ColumnInfo(name = "address")
    var address: String,
    @ColumnInfo(name = "modelId")
    var modelId: String?,
    @ColumnInfo(name = "modelInt")
    var modelInt: Int,
    @ColumnInfo(name = "autoUpdate")
    var autoUpdate: Int,
    @ColumnInfo(name = "firmwareVersion")
    var firmwareVersion: String? = ""
) {
    /** No model known yet for this address. */
    fun isUndefine(): Boolean = modelId.isNullOrEmpty()
}
