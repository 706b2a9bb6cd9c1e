package com.taltato.caseble

import android.bluetooth.le.ScanResult
import android.os.Bundle

/**
 * Reads a charging case's advertisement (manufacturer data, as hex):
 * byte 0 device type (1 = case), bytes 1..6 the case's BLE address, bytes 7..12 the classic
 * address of the earbuds it is paired with.
 */
class NothingCaseParser {

    /** device_type, device_address and paired_earphone_mac; null when the data is not a case's. */
    fun parser(hex: String, manufacturerId: Int, result: ScanResult?): Bundle? {
        if (hex.length < DATA_SIZE * 2) return null
        val bytes = try {
            ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        } catch (e: NumberFormatException) {
            return null
        }
        return Bundle().apply {
            putInt("device_type", bytes[0].toInt() and 0xFF)
            putString("device_address", mac(bytes, 1))
            putString("paired_earphone_mac", mac(bytes, 7))
            putInt("manufacturer_id", manufacturerId)
            result?.let { putInt("rssi", it.rssi) }
        }
    }

    private fun mac(bytes: ByteArray, from: Int): String =
        (from until from + 6).joinToString(":") { "%02X".format(bytes[it]) }

    companion object {
        private const val DATA_SIZE = 13
    }
}
