/*
 * Filters BLE scan results down to pods advertisements and returns their manufacturer payload as
 * an uppercase hex string.
 */
package com.taltato.os.device

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import com.taltato.os.device.earpods.core.PodsScanCallBack

/** Reads the proximity advertisements of AirPods-like pods from BLE scan results. */
object DeviceParseUtil {

    /**
     * (device, manufacturer data as hex, rssi) of a pods advertisement close enough to be the
     * phone's own pods; null for any other result.
     */
    fun parseAirpodsData(scanResult: ScanResult): Triple<BluetoothDevice, String, Int>? {
        val device = scanResult.device ?: return null
        val data = scanResult.scanRecord?.getManufacturerSpecificData(PodsScanCallBack.AIRPODS_MANUFACTURER) ?: return null
        // Payloads of any other length, or signals weaker than MIN_RSSI, are dropped.
        if (data.size != PodsScanCallBack.AIRPODS_DATA_LENGTH || scanResult.rssi < PodsScanCallBack.MIN_RSSI) return null
        // Masking with 0xFF keeps each byte to two digits: byte -1 prints FF, not FFFFFFFF.
        return Triple(device, data.joinToString("") { "%02X".format(it.toInt() and 0xFF) }, scanResult.rssi)
    }
}
