/*
 * Reads the first byte as a color index: colorHex keeps it as two hex digits, and color becomes
 * the DeviceColor whose ordinal matches, staying WHITE for empty input or no match.
 */
package com.taltato.earbase.ota.entity

import com.taltato.base.router.device.DeviceColor

class DeviceColorEntity(byteArray: ByteArray) {
    var color = DeviceColor.WHITE
    var colorHex = ""

    init {
        if (byteArray.isNotEmpty()) {
            val data = byteArray[0]
            colorHex = String.format("%02X", data.toInt())
            DeviceColor.values().forEach { value ->
                if (data.toInt() == value.ordinal) {
                    color = value
                }
            }
        }
    }

}
