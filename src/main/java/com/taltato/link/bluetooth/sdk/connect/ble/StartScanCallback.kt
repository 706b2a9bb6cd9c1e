/*
 * Turns scan callbacks into the result of a suspended coroutine. The first scan failure or scan
 * result stops scanning and resumes the continuation: with null on failure, or with the
 * connector's device after the found device is copied into it. The shared scanSuccess flag makes
 * sure only that first event acts, and later events are ignored.
 */
package com.taltato.link.bluetooth.sdk.connect.ble

import android.util.Log
import com.taltato.link.bluetooth.sdk.device.XBluetoothDevice
import com.taltato.link.bluetooth.sdk.scan.XScanCallback
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * @description 开始设备扫描
 **/
internal class StartScanCallback(
    private val scanSuccess: Ref.BooleanRef,
    private val connector: XBaseBleConnector,
    private val coroutine: CancellableContinuation<XBluetoothDevice?>
) :
    (XScanCallback) -> Unit {

    override fun invoke(callback: XScanCallback) {
        callback.onScanFail {
            // Both handlers set the flag before anything else, so whichever event comes first wins
            // and this class resumes the continuation at most once; a second resume would throw.
            if (!scanSuccess.element) {
                scanSuccess.element = true
                connector.scan.stopScan()
                // After cancellation isActive is false, so a cancelled waiter is never resumed.
                if (coroutine.isActive) {
                    coroutine.resume(null)
                }
            }
        }

        callback.onScanResult { device, scanCount ->
            if (!scanSuccess.element) {
                scanSuccess.element = true
                connector.scan.stopScan()
                // If mBleDevice is null, nothing is copied and the coroutine resumes with null,
                // the same as on failure.
                connector.mBleDevice?.copyDevice(device)
                logDebug {
                    "onScan success, device=${connector.mBleDevice} ,scanCount=$scanCount"
                }
                if (coroutine.isActive) {
                    coroutine.resume(connector.mBleDevice)
                }
            }
        }

        // Completion resumes nothing; only a failure or a result ends the wait here.
        callback.onScanComplete { _, _ ->

        }
    }
}

// Writes a debug line to the file log and, in debug builds, to logcat; the message is only built when logging is enabled.
private inline fun logDebug(message: () -> String) {
    val logger: Logger = com.taltato.link.bluetooth.sdk.util.Logger
    val tag = logger.TAG
    val depth = logger.depth
    if (logger.isCanLogger(true)) {
        val text = message()
        if (text.isNotEmpty()) {
            val (tagSuffix, trace) = logger.getTrace(depth)
            val time = logger.sdf.format(Date())
            FileLog.print(Log.DEBUG, time, tag, "$text $trace")
            if (logger.isDebug) {
                Log.i(tag + tagSuffix, "$text $trace")
            }
        }
    }
}
