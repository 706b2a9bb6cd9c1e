package com.taltato.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A paired earbud device as stored in the DeviceItem table, keyed by its Bluetooth address.
 */
@Entity(tableName = "DeviceItem")
data class DeviceItem(
    var name: String,
    @PrimaryKey
    var address: String,
    var isStereo: Boolean = false,
    var deviceVersion: String = "",
    var modelId: String = "",
    var guideShow: Boolean = false,
    var sn: String = ""
)
