/*
 * Starts GATT service discovery only while the shared startSuccess flag is still false. Each
 * invoke logs the current service count and the caller's retry counter, then, if permissions pass,
 * calls discoverServices and stores its boolean result in that flag. The flag and counter belong
 * to the caller: the counter is only read here, and once a request has started, later invokes just
 * log.
 */
package com.taltato.link.bluetooth.sdk.connect.ble

import android.util.Log
import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * @description 发现服务
 **/
internal class DiscoverServicesTask(
    private val connector: XBaseBleConnector,
    private val startSuccess: Ref.BooleanRef,
    private val discoverCount: AtomicInteger
) {

    operator fun invoke() {
        val serviceCount = connector.bluetoothGatt?.services?.size
        logDebug {
            "discover services $serviceCount ,retry count ${discoverCount.get()}"
        }
        // A false result from an earlier call leaves the flag false, so the next invoke asks for
        // discovery again.
        if (!startSuccess.element) {
            if (BleUtil.checkBluetoothPermissions()) {
                // A null gatt gives false instead of throwing, which keeps the flag false for a
                // retry.
                startSuccess.element = connector.bluetoothGatt?.discoverServices() ?: false
                logDebug {
                    "discover services startSuccess ${startSuccess.element} "
                }
            }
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
