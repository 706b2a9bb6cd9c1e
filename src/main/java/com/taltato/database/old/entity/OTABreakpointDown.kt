package com.taltato.database.old.entity

/**
 * Download progress for a device, tracked by fileSize against downloadSize.
 */
class OTABreakpointDown(
        val address: String,
        var savePath: String,
        var downloadVersion: String,
        var fileSize: Long,
        var downloadSize: Long,
        var isValid: Boolean
)
