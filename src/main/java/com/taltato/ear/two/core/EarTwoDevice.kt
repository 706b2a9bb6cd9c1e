/*
 * Device type that checks the server for firmware using the current firmware version and builds an
 * OTA device around twsDevice's device. The OTA process and the OTA device are linked in both
 * directions before the device is returned.
 */
package com.taltato.ear.two.core

import com.taltato.ear.two.core.protocol.device.EarTwoOTAProcess
import com.taltato.earbase.base.AbstractNothingDevice
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.network.core.ApiResult
import com.taltato.ota.device.OTADevice

class EarTwoDevice(address: String, modelId: String) : AbstractNothingDevice(address, modelId) {

    override suspend fun checkDeviceServer(): ApiResult<ServerFirmware> {
        return EarDeviceRepo.checkDeviceServer(getFirmwareVersion())
    }

    override fun createOTADevice(): OTADevice? {
        val otaProcess = EarTwoOTAProcess()
        val device = twsDevice?.device
        // When twsDevice or its device is null, no OTA device is made and null is returned.
        val otaDevice = if (device != null) {
            OTADevice(device, otaProcess)
        } else {
            null
        }
        // Gives the process a back-reference to the device that wraps it; skipped when the device
        // is null.
        otaDevice?.let { otaProcess.setOTADevice(it) }
        return otaDevice
    }
}
