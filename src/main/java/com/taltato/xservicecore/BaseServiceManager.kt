/*
 * Base class for service managers: stores the client battery callback, holds a UUID list for
 * subclasses, and defines hooks that subclasses override. setBatteryCallback keeps only the two
 * battery-info callback types and hands them on to setBatteryCallbackInner.
 */
package com.taltato.xservicecore

import android.bluetooth.BluetoothDevice
import android.os.ParcelUuid
import com.taltato.xservicesdk.XServiceManager
import com.taltato.xservicesdk.XServiceManager.CallbackWithBatteryInfo
import com.taltato.xservicesdk.XServiceManager.CallbackWithBatteryInfo3

open class BaseServiceManager {

    var clientCallback: CallbackWithBatteryInfo? = null

    val nothingAudioUuids: ArrayList<ParcelUuid> = arrayListOf()

    init {
        nothingAudioUuids.add(ParcelUuid.fromString("AEAC4A03-DFF5-498F-843A-34487CF133EB"))
    }

    open fun setBatteryCallback(callback: XServiceManager.Callback) {
        // Exceptions from the subclass hook are swallowed here. A callback of any other Callback
        // type is ignored and leaves clientCallback unchanged.
        runCatching {
            when (callback) {
                is CallbackWithBatteryInfo3 -> {
                    clientCallback = callback
                    setBatteryCallbackInner(callback)
                }

                is CallbackWithBatteryInfo -> {
                    clientCallback = callback
                    setBatteryCallbackInner(callback)
                }
            }
        }
    }

    open fun setBatteryCallbackInner(callback: CallbackWithBatteryInfo) {

    }

    open fun getBattery(device: BluetoothDevice) {}
}
