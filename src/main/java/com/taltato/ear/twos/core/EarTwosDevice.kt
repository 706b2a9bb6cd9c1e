/*
 * Adds firmware checks and OTA updates to a base device built from an address and model id; the
 * server check sends the current firmware version, and the OTA device and its process are linked
 * to each other.
 */
package com.taltato.ear.twos.core

import com.taltato.ear.twos.core.protocol.device.EarTwosOTAProcess
import com.taltato.earbase.base.AbstractNothingDevice
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.network.core.ApiResult
import com.taltato.ota.device.OTADevice

class EarTwosDevice(address: String, modelId: String) : AbstractNothingDevice(address, modelId) {
    override suspend fun checkDeviceServer(): ApiResult<ServerFirmware> {
        return EarDeviceRepo.checkDeviceServer(getFirmwareVersion())
    }

    override fun createOTADevice(): OTADevice? {
        val otaProcess = EarTwosOTAProcess()
        val device = twsDevice?.device
        // Returns null when twsDevice or its device is null; otherwise the new OTADevice is handed
        // back to its process before return, so the process knows the device it drives.
        return (if (device != null) OTADevice(device, otaProcess) else null)?.apply {
            otaProcess.setOTADevice(this)
        }
    }
}
