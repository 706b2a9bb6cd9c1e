/*
 * Ear implementation that ignores serial-number requests and offers no extra function list. The
 * older firmware version is read by opening an OTA connection to the current TWS device, waiting
 * one second, then asking the OTA process for its version; a coroutine hands the result to the
 * caller's callback.
 */
package com.taltato.ear.one.base

import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList
import com.taltato.ear.one.core.protocol.device.EarOneOTAProcess
import com.taltato.earbase.os.base.BaseNothingEarImpl
import com.taltato.ota.device.OTADevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EarOneImpl(
    callbacks: RemoteCallbackList<IInterface>, handler: Handler, coroutineScope: CoroutineScope,
    modelId: String, address: String
) :
    BaseNothingEarImpl(callbacks, handler, coroutineScope, modelId, address) {

    override fun orderGetSerialNumber(command: Int, extras: Bundle) {
    }

    override fun getExtraFunctionList(firmwareVersion: String, extras: Bundle): Bundle? {
        return null
    }

    /**
     * If coroutineScope is null nothing launches and action is never called.
     */
    override fun getOlderFirmwareVersion(action: (String) -> Unit) {
        coroutineScope?.launch {
            val version = getBesVersion()
            action(version)
        }

    }


    private suspend fun getBesVersion(): String {
        val process = EarOneOTAProcess()
        val device = twsDevice?.device?.let {
            OTADevice(it, process).also { otaDevice ->
                process.setOTADevice(otaDevice)
            }
        }
        if (device != null) {
            device.connect()
            // give the OTA connection time to come up before querying
            delay(1000)
        }
        val version = process.getCurrentVersion()
        // Returns an empty string when the process reports no version.
        return version?.version ?: ""
    }

}
