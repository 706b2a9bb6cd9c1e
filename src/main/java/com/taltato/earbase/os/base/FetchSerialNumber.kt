/*
 * Reads the serial number from the device's protocol payload into the shared serialNumber field,
 * then, on the Main dispatcher, broadcasts it in a bundle under "KEY_VALUE_STRING" with code 1300.
 */
package com.taltato.earbase.os.base

import android.os.Bundle
import com.taltato.base.protocol.entity.DeviceConfiguration
import com.taltato.base.util.Logger
import com.taltato.earbase.os.DeviceProtocol
import com.taltato.earbase.os.OsMemoryCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * get device serial number
 */
internal suspend fun BaseNothingEarImpl.fetchSerialNumber(extras: Bundle) {
    // A missing reply or payload stores an empty string rather than null.
    serialNumber =
        DeviceProtocol.getSerialNumber(OsMemoryCache.getTwsDevice(extras))
            ?.obtainPayload(DeviceConfiguration::class.java)
            ?.serialNumber
            ?: ""
    withContext(Dispatchers.Main) {
        val bundle = DeviceProtocol.obtainBundle(extras).apply {
            putString(
                "KEY_VALUE_STRING",
                serialNumber
            )
        }
        Logger.d("Response: ORDER_SERIAL_NUMBER $bundle")
        remoteBroadcast {
            // The safe call keeps a null serialNumber false, and an empty string also fails, so ""
            // leads to onFail(1300, -1).
            if (serialNumber?.isNotEmpty() == true) {
                it.onSuccess(
                    1300,
                    bundle
                )
            } else {
                it.onFail(1300, -1)
            }
        }
    }
}
