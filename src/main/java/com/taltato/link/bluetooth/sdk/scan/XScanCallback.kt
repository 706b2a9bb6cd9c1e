/*
 * The caller's block in XScanner.startScan registers handlers through the on* setters, and the
 * scanner fires them through the call* methods. A call* method does nothing when its handler was
 * never set.
 */
package com.taltato.link.bluetooth.sdk.scan

import com.taltato.link.bluetooth.sdk.connect.tranform.XBaseCallback
import com.taltato.link.bluetooth.sdk.device.XBluetoothDevice

/**
 * Handlers of one scan: start, each device (with the number of times seen), first sight of each
 * device, failure, and the end (every result, and each device once).
 */
open class XScanCallback : XBaseCallback() {
    /**
     * Each slot holds the last handler set; setting it again replaces the earlier one.
     */
    private var start: (() -> Unit)? = null
    private var result: ((XBluetoothDevice, Int) -> Unit)? = null
    private var duplicateRemoval: ((XBluetoothDevice, Int) -> Unit)? = null
    private var fail: ((Int) -> Unit)? = null
    private var complete: ((List<XBluetoothDevice>, List<XBluetoothDevice>) -> Unit)? = null

    fun onScanStart(value: () -> Unit) { start = value }
    fun onScanResult(value: (XBluetoothDevice, Int) -> Unit) { result = value }
    fun onLeScanDuplicateRemoval(value: (XBluetoothDevice, Int) -> Unit) { duplicateRemoval = value }
    fun onScanFail(value: (Int) -> Unit) { fail = value }
    fun onScanComplete(value: (List<XBluetoothDevice>, List<XBluetoothDevice>) -> Unit) { complete = value }

    fun callScanStart() = start?.invoke()
    /**
     * count is how many results so far carried this device's realAddress, so it is 1 on first
     * sight.
     */
    fun callScanResult(device: XBluetoothDevice, count: Int) = result?.invoke(device, count)
    fun callLeScanDuplicateRemoval(device: XBluetoothDevice, rssi: Int) = duplicateRemoval?.invoke(device, rssi)
    fun callScanFail(code: Int) = fail?.invoke(code)
    fun callScanComplete(all: List<XBluetoothDevice>, unique: List<XBluetoothDevice>) = complete?.invoke(all, unique)
}
