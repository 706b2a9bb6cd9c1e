package com.taltato.caseble

import android.bluetooth.le.BluetoothLeScanner

/**
 * Cancellation handler for [NtCaseBleApi.findCaseMacForEar]. When the coroutine is cancelled, stops the BLE scan.
 * On a match or a scan failure the scan is stopped inside [FindCaseMacCallback.onScanResult] or
 * [FindCaseMacCallback.onScanFailed] before resuming.
 */
internal class FindCaseMacCancelHandler(
    private val scanner: BluetoothLeScanner,
    private val callback: FindCaseMacCallback,
) : (Throwable?) -> Unit {
    /**
     * Runs on any cancellation; stopping a scan that the callback already stopped is repeated here
     * regardless.
     */
    override fun invoke(t: Throwable?) {
        scanner.stopScan(callback)
    }
}
