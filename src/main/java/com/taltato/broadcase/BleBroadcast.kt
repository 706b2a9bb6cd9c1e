package com.taltato.broadcase

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import com.taltato.broadcase.util.BleBroadcastParseUtil
import com.taltato.link.bluetooth.sdk.util.Logger

/**
 * The BLE scan that runs beside classic discovery while the app looks for earbuds: it reads their
 * advertisements and reports each one whose classic device was found.
 */
class BleBroadcast private constructor() {

    @Volatile
    private var scanning = false

    private val callback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            val model = result?.let { BleBroadcastParseUtil.parse(it) } ?: return
            val matched = BleBroadcastParseUtil.addBleModel(model)
            if (matched.isNotEmpty()) {
                BluetoothBroadcast.getInstance().bleCallback(matched)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            Logger.e("BleBroadcast scan failed $errorCode")
            scanning = false
        }
    }

    /** Starts ([start]) or stops the scan. */
    @SuppressLint("MissingPermission")
    fun bleScan(start: Boolean) {
        val scanner = try {
            BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner
        } catch (e: SecurityException) {
            null
        } ?: return
        try {
            if (start && !scanning) {
                scanning = true
                scanner.startScan(
                    null,
                    ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                    callback
                )
            } else if (!start && scanning) {
                scanning = false
                scanner.stopScan(callback)
            }
        } catch (e: SecurityException) {
            scanning = false
            Logger.e("BleBroadcast no permission: ${e.message}")
        }
    }

    companion object {
        @JvmStatic
        val instance: BleBroadcast by lazy { BleBroadcast() }
    }
}
