/*
 * Adapts a TWSDevice to IUnknownDevice. connect registers this object as the device callback and
 * then starts the connection, and onDestroy unregisters it. After a connection, a missing or empty
 * firmware version goes to retryGetFirmwareVersion. Otherwise the version is logged and
 * getModelIdByTws runs. Both hooks are empty open methods for subclasses to override, and
 * subclasses can also use coroutineScope and action.
 */
package com.taltato.earbase.os.unknown

import android.bluetooth.BluetoothDevice
import android.util.Log
import com.taltato.base.router.os.IUnknownDevice
import com.taltato.base.util.Logger
import com.taltato.log.FileLog
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import java.util.Date
import kotlinx.coroutines.CoroutineScope

open class UnknownDevice(
    device: BluetoothDevice,
    val coroutineScope: CoroutineScope,
    val action: (String) -> Unit,
) : IUnknownDevice,
    TWSDevice.Callback {

    /**
     * Must be assigned before connect, because while it is null, connect and onDestroy do nothing.
     */
    var twsDevice: TWSDevice? = null

    override fun connect() {
        val tag = Logger.TAG
        val depth = Logger.depth
        if (Logger.isCanLogger(true)) {
            val (traceTag, traceInfo) = Logger.getTrace(depth)
            FileLog.print(Log.INFO, Logger.sdf.format(Date()), tag, "UnknownDevice connect $traceInfo")
            if (Logger.isDebug) {
                Log.i(tag + traceTag, "UnknownDevice connect $traceInfo")
            }
        }
        twsDevice?.register(this)
        twsDevice?.connect()
    }

    override fun onDestroy() {
        twsDevice?.unregister(this)
    }

    override fun onConnected() {
        // This covers both a null twsDevice and a version that is null or empty.
        if (twsDevice?.version.isNullOrEmpty()) {
            retryGetFirmwareVersion()
            return
        }

        val tag = Logger.TAG
        val depth = Logger.depth
        if (Logger.isCanLogger(true)) {
            val msg = "hasVersion ${twsDevice?.version}"
            if (msg.isNotEmpty()) {
                val (traceTag, traceInfo) = Logger.getTrace(depth)
                FileLog.print(Log.INFO, Logger.sdf.format(Date()), tag, "$msg $traceInfo")
                if (Logger.isDebug) {
                    Log.i(tag + traceTag, "$msg $traceInfo")
                }
            }
        }

        getModelIdByTws()

    }

    override fun onDisconnected() {
    }

    override fun onError(code: Int, message: String?) {
        //ignore
    }

    override fun onUpdate(cmdType: Int, data: Message) {
        //ignore
    }

    /**
     * A plain prefix test: "0.6700.12" gives true, "0.67001" gives false, and null gives false.
     */
    fun isEarOneVersion(version: String?): Boolean {
        return version?.startsWith("0.6700.") ?: false
    }

    open fun getModelIdByTws() {

    }

    open fun retryGetFirmwareVersion() {
    }
}
