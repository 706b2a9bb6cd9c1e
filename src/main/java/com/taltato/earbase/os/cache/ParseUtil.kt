/*
 * Turns a Fast Pair scan result into an (address, model id, 0) triple and decides from a model id
 * or a Bluetooth name whether a device belongs to this app and supports noise cancellation. All
 * product lookups go through IOTDeviceManager.
 */
package com.taltato.earbase.os.cache

import android.bluetooth.le.ScanResult
import android.os.ParcelUuid
import com.taltato.device.IOTDeviceManager

/**
 * Reads earbuds from what Settings hands over: a BLE scan result (Fast Pair service data with the
 * 3-byte model id) or a model id and Bluetooth name.
 */
object ParseUtil {

    private val FAST_PAIR_UUID: ParcelUuid = ParcelUuid.fromString("0000FE2C-0000-1000-8000-00805F9B34FB")
    private const val MODEL_ID_SIZE = 3
    private val NAME_PREFIXES = arrayOf("Nothing", "CMF")

    /** (address, model id, 0) of a scan result that carries a model id; null otherwise. */
    fun parseData(scanResult: ScanResult?): Triple<String, String, Int>? {
        val result = scanResult ?: return null
        val data = result.scanRecord?.getServiceData(FAST_PAIR_UUID) ?: return null
        // Only exactly three bytes of service data count as a model id; any other length gives
        // null.
        if (data.size != MODEL_ID_SIZE) return null
        // Each byte becomes two uppercase hex digits, so bytes 0x0A 0xB1 0x02 give "0AB102"; the
        // 0xFF mask keeps negative bytes from sign-extending.
        val modelId = data.joinToString("") { "%02X".format(it.toInt() and 0xFF) }
        // A result without a device gives an empty address.
        return Triple(result.device?.address ?: "", modelId, 0)
    }

    /** A model of this app, or a name of its brands. */
    fun isNothingDevice(modelId: String?, name: String?): Boolean {
        if (IOTDeviceManager.getProductByModelId(modelId) != null) return true
        // A name matches on a case-insensitive prefix, so "cmf buds" counts and a null name never
        // does.
        return name != null && NAME_PREFIXES.any { name.startsWith(it, ignoreCase = true) }
    }

    /** The model has noise cancellation. */
    fun isSupportAnc(modelId: String, name: String): Boolean {
        // A model that IOTDeviceManager does not know gives false.
        return IOTDeviceManager.getProductByModelId(modelId)?.isSupportANC() == true
    }
}
