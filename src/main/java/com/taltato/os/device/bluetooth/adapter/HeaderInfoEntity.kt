/*
 * Pairs a device address with header values read once from an optional Bundle when the object is
 * built.
 */
package com.taltato.os.device.bluetooth.adapter

import android.os.Bundle

class HeaderInfoEntity(val address: String, headerInfo: Bundle?) {

    var title = headerInfo?.getString("TITLE")
    val summary = headerInfo?.getString("SUB_TITLE")
    val connected = headerInfo?.getBoolean("CONNECTED")
    val isBusy = headerInfo?.getBoolean("IS_BUSY")
    /**
     * A missing key or a null Bundle gives -1; the other fields are null when the Bundle is null.
     */
    val battery = headerInfo?.getInt("BATTERY", -1) ?: -1

    override fun toString(): String {
        return "${title}_${summary}_${connected}_${isBusy}_${battery}"
    }
}
