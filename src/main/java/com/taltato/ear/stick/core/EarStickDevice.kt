/*
 * Represents this earbud model as a device that checks the server for firmware by its current
 * version and builds an OTA device for updates.
 */
package com.taltato.ear.stick.core

import com.taltato.ear.stick.core.protocol.device.EarStickOTAProcess
import com.taltato.earbase.base.AbstractNothingDevice
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.network.core.ApiResult
import com.taltato.ota.device.OTADevice

class EarStickDevice(address: String, modelId: String) :
    AbstractNothingDevice(address, modelId) {

    /**
     * The repository lookup is keyed only by the firmware version currently reported by the
     * device.
     */
    override suspend fun checkDeviceServer(): ApiResult<ServerFirmware> {
        return EarDeviceRepo.checkDeviceServer(getFirmwareVersion())
    }

    /**
     * No OTA device is built unless twsDevice exposes a device, in which case null is returned.
     * The process and the OTADevice refer to each other, so the process is handed its device right
     * after construction.
     */
    override fun createOTADevice(): OTADevice? {
        val otaProcess = EarStickOTAProcess()
        val device = twsDevice?.device
        val otaDevice = if (device != null) {
            OTADevice(device, otaProcess)
        } else {
            null
        }
        otaDevice?.apply {
            otaProcess.setOTADevice(this)
        }
        return otaDevice
    }

}
