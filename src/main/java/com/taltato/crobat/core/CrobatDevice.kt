/*
 * Binds a headset address and model id to the shared device base and supplies two things for
 * firmware updates: the server check, which sends the current firmware version to the repository,
 * and the OTA device, which is linked to its process in both directions.
 */
package com.taltato.crobat.core

import com.taltato.crobat.core.protocol.device.CrobatOTAProcess
import com.taltato.earbase.base.AbstractNothingDevice
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.network.core.ApiResult
import com.taltato.ota.device.OTADevice

class CrobatDevice(
    address: String,
    modelId: String,
) : AbstractNothingDevice(address, modelId) {
    override suspend fun checkDeviceServer(): ApiResult<ServerFirmware> {
        val firmwareVersion = getFirmwareVersion()
        return EarDeviceRepo.checkDeviceServer(firmwareVersion)
    }

    override fun createOTADevice(): OTADevice? {
        val nothingOTAProcess = CrobatOTAProcess()
        // This is null when there is no TWS device or no underlying device, and the process is
        // then never linked.
        val otaDevice = twsDevice?.device?.let { OTADevice(it, nothingOTAProcess) }
        otaDevice?.let {
            nothingOTAProcess.setOTADevice(otaDevice)
        }
        return otaDevice
    }
}
