package com.taltato.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Firmware download and transfer state of one device (ota_firmware_data table); updateStatus takes
 * the [OTAUpdateType] values, codes and fileMD5 let a broken transfer resume.
 */
@Entity(tableName = "ota_firmware_data")
data class OTAFirmware(
    @PrimaryKey
    var address: String,
    var updateStatus: Int = OTAUpdateType.LATEST,
    var fileSize: Long? = null,
    var serverVersion: String? = null,
    var downloadUrl: String? = null,
    var filePath: String? = null,
    var codes: String? = null,
    var fileMD5: String? = null
) {
    /** The saved [codes] ("1,-2,...") as bytes, for a breakpoint resume; null when none are saved. */
    val codesBytes: ByteArray?
        get() = codes?.takeIf { it.isNotEmpty() }?.split(",")?.map { it.toIntOrNull()?.toByte() ?: 0 }?.toByteArray()
}
