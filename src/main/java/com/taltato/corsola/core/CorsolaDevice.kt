/*
 * Builds the OTA device for this earbud model and checks the server firmware against the current
 * firmware version.
 */
package com.taltato.corsola.core

import com.taltato.corsola.core.protocol.device.CorsolaOTAProcess
import com.taltato.earbase.base.AbstractNothingDevice
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.network.core.ApiResult
import com.taltato.ota.device.OTADevice

class CorsolaDevice(address: String, modelId: String): AbstractNothingDevice(address, modelId) {
    override suspend fun checkDeviceServer(): ApiResult<ServerFirmware> {
        return EarDeviceRepo.checkDeviceServer(getFirmwareVersion())
    }

    override fun createOTADevice(): OTADevice? {
        val otaProc = CorsolaOTAProcess()
        // If twsDevice or its device is null, this returns null and the new process is dropped.
        val otaDevice = twsDevice?.device?.let { OTADevice(it, otaProc) }
        // The process is created before the OTADevice that needs it, then given a reference back
        // to it.
        otaDevice?.run { otaProc.setOTADevice(this) }
        return otaDevice
    }
}
