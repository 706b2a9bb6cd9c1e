/*
 * One Room row per device address in ota_breakpoint_down, holding a save path, a version string,
 * two sizes and a validity flag.
 */
package com.taltato.database.old.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ota_breakpoint_down")
class OTABreakpointDown(
        @PrimaryKey val address: String,
        var savePath: String,
        var downloadVersion: String,
        var fileSize: Long,
        var downloadSize: Long,
        var isValid: Boolean
)
