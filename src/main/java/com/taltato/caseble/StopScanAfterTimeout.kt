package com.taltato.caseble

import android.bluetooth.le.BluetoothLeScanner

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay

/**
 * Suspends for [scanTimeoutMs], then if [cont] is not completed stops the scan and resumes
 * [cont] with null.
 */
internal suspend fun stopScanAfterTimeout(
    scanTimeoutMs: Long,
    cont: CancellableContinuation<CaseMatch?>,
    scanner: BluetoothLeScanner,
    callback: FindCaseMacCallback,
) {
    // The callback may resume cont during this delay; the check below keeps that result.
    delay(scanTimeoutMs)
    if (!cont.isCompleted) {
        scanner.stopScan(callback)
        // Null signals that no matching case was found within the timeout.
        cont.resume(null)
    }
}
