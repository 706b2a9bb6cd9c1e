/*
 * Device type that wraps its connected device for firmware updates through a GligarOTAProcess and
 * asks the server about firmware using its current firmware version.
 */
package com.taltato.gligar.core

import com.taltato.earbase.base.AbstractNothingDevice
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.gligar.core.protocol.device.GligarOTAProcess
import com.taltato.network.core.ApiResult
import com.taltato.ota.device.OTADevice

class GligarDevice(address: String, modelId: String) : AbstractNothingDevice(address, modelId) {
    
    override fun createOTADevice(): OTADevice? {
        val process = GligarOTAProcess()
        // If twsDevice or its device is null, no OTADevice is built, the process stays unlinked
        // and null is returned.
        val otaDevice = twsDevice?.device?.let { OTADevice(it, process) }
        // Links the process back to the device that owns it, so the two refer to each other.
        otaDevice?.let { process.setOTADevice(it) }
        return otaDevice
    }

    override suspend fun checkDeviceServer(): ApiResult<ServerFirmware> {
        return EarDeviceRepo.checkDeviceServer(getFirmwareVersion())
    }

}
