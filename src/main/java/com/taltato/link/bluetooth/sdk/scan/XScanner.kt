/*
 * startScan stops any scan in progress, builds a fresh XScanCallback, clears the result lists and
 * starts an unfiltered LE scan. A coroutine on the manager's mainScope stops it when the timeout
 * ends. Each result goes through toDevice, which keeps only devices with configured manufacturer
 * data or a matching address prefix. A kept device is added to all and stored in seen by
 * realAddress. stopScan clears callback first, so results or failures arriving afterwards are
 * dropped, and its notify flag decides whether the complete handler receives copies of both lists.
 * Every handler runs through launchInMainThread.
 */
package com.taltato.link.bluetooth.sdk.scan

import android.annotation.SuppressLint
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Bundle
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.device.XBluetoothDevice
import com.taltato.link.bluetooth.sdk.util.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A BLE scan for the devices the config names (manufacturer ids, address prefixes). Each result
 * carries what its advertisement says in [XBluetoothDevice.tag]: FAST_PAIRED_ID (first 3 bytes of
 * the manufacturer data, hex), DEVICE_TYPE (0 = earbuds), MANUFACTURER_DATA (hex); its
 * realAddress is the classic address in the data's last 6 bytes.
 */
@SuppressLint("MissingPermission")
class XScanner(val type: XScanType) {

    /**
     * Non-null only while a scan runs; onScanResult and stopScan use it as the running flag.
     */
    private var callback: XScanCallback? = null
    private var timeoutJob: Job? = null
    /**
     * Keyed by realAddress, so a device advertising from changing addresses counts once. Insertion
     * order makes the unique list follow the order of first sight.
     */
    private val seen = LinkedHashMap<String, XBluetoothDevice>()
    private val all = ArrayList<XBluetoothDevice>()

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            result ?: return
            val device = toDevice(result) ?: return
            val cb = callback ?: return
            // first is decided before the map is updated; seen keeps the newest result for each
            // device.
            val first = !seen.containsKey(device.realAddress)
            seen[device.realAddress] = device
            all.add(device)
            cb.launchInMainThread {
                // The count includes this result, so the third sighting of a device gives 3.
                cb.callScanResult(device, all.count { it.realAddress == device.realAddress })
                if (first) cb.callLeScanDuplicateRemoval(device, device.rssi)
            }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            // When reportDelay is above 0, batched results go through the single-result path one
            // at a time.
            results?.forEach { onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, it) }
        }

        override fun onScanFailed(errorCode: Int) {
            val cb = callback
            // Stops without calling the complete handler; only the failure is reported.
            stopScan(false)
            cb?.launchInMainThread { cb.callScanFail(errorCode) }
        }
    }

    private fun toDevice(result: ScanResult): XBluetoothDevice? {
        val config = XBluetoothManager.get().bluetoothConfig
        val record = result.scanRecord
        val ids = config.scanManufacturerIds
        // With no configured ids, the first manufacturer entry of any id is used; otherwise the
        // first configured id present in the record wins.
        val data = if (ids.isEmpty()) {
            record?.manufacturerSpecificData?.let { if (it.size() > 0) it.valueAt(0) else null }
        } else {
            ids.firstNotNullOfOrNull { record?.getManufacturerSpecificData(it) }
        }
        val address = result.device.address
        val prefixMatch = config.scanDeviceAddressesPrefix.any { address.startsWith(it, true) }
        // A device with neither matching data nor a matching address prefix is dropped.
        if (data == null && !prefixMatch) return null
        // Data of at least 9 bytes carries the classic address in its last 6 bytes. For 12 bytes
        // of data, bytes 6 to 11 become six colon-separated upper-case hex pairs. Shorter data
        // keeps the advertised address.
        val realAddress = if (data != null && data.size >= MODEL_ID_SIZE + MAC_SIZE) {
            data.copyOfRange(data.size - MAC_SIZE, data.size).joinToString(":") { "%02X".format(it) }
        } else address
        val name = try {
            record?.deviceName ?: result.device.name
        } catch (e: SecurityException) {
            null
        }
        return XBluetoothDevice(result.device, registeredBtName = name, registeredMacAddress = realAddress).apply {
            deviceName = name
            deviceAddress = address
            this.realAddress = realAddress
            rssi = result.rssi
            tag = Bundle().apply {
                putInt("DEVICE_TYPE", 0)
                if (data != null) {
                    putString("MANUFACTURER_DATA", data.joinToString("") { "%02X".format(it) })
                    if (data.size >= MODEL_ID_SIZE + MAC_SIZE) {
                        // The first 3 bytes as hex, set only when the data also holds the address.
                        putString("FAST_PAIRED_ID", data.copyOfRange(0, MODEL_ID_SIZE).joinToString("") { "%02X".format(it) })
                    }
                }
            }
        }
    }

    /**
     * Scans for [timeoutMillis] (then completes); [scanMode] is a ScanSettings.SCAN_MODE_* (0 low
     * power); [reportDelay] batches results (0 = at once).
     */
    fun startScan(timeoutMillis: Long, scanMode: Int, reportDelay: Int, callback: XScanCallback.() -> Unit) {
        // A scan already running ends without its complete handler.
        stopScan(false)
        val cb = XScanCallback().apply(callback)
        val scanner = try {
            XBluetoothManager.get().adapter?.bluetoothLeScanner
        } catch (e: SecurityException) {
            null
        }
        if (scanner == null) {
            // Without a scanner only the failure is reported, and no scan state changes.
            cb.launchInMainThread { cb.callScanFail(ScanCallback.SCAN_FAILED_INTERNAL_ERROR) }
            return
        }
        this.callback = cb
        seen.clear()
        all.clear()
        try {
            scanner.startScan(
                null,
                ScanSettings.Builder().setScanMode(scanMode).setReportDelay(reportDelay.toLong()).build(),
                scanCallback
            )
        } catch (e: SecurityException) {
            Logger.e("XScanner no permission: ${e.message}")
            // Cleared so that a later stopScan finds no scan to stop.
            this.callback = null
            cb.launchInMainThread { cb.callScanFail(ScanCallback.SCAN_FAILED_INTERNAL_ERROR) }
            return
        }
        cb.launchInMainThread { cb.callScanStart() }
        // The timeout calls the notifying stopScan, so the complete handler runs when the time
        // ends.
        timeoutJob = XBluetoothManager.get().mainScope.launch {
            delay(timeoutMillis)
            stopScan()
        }
    }

    /**
     * Reports completion to the complete handler; does nothing if no scan is running.
     */
    fun stopScan() = stopScan(true)

    private fun stopScan(notify: Boolean) {
        // A second call returns here, so completion is reported at most once per scan.
        val cb = callback ?: return
        callback = null
        timeoutJob?.cancel()
        timeoutJob = null
        try {
            XBluetoothManager.get().adapter?.bluetoothLeScanner?.stopScan(scanCallback)
        } catch (e: SecurityException) {
            Logger.e("XScanner stop: ${e.message}")
        }
        if (notify) {
            // Copies are handed over because the next startScan clears the lists, possibly before
            // the main-thread handler has run.
            val results = ArrayList(all)
            val unique = ArrayList(seen.values)
            cb.launchInMainThread { cb.callScanComplete(results, unique) }
        }
    }

    companion object {
        private const val MODEL_ID_SIZE = 3
        private const val MAC_SIZE = 6
    }
}
