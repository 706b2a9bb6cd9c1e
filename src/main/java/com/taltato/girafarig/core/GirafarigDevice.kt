/*
 * Adds firmware update support to a device identified by address and model id. Server checks send
 * the current firmware version.
 */
package com.taltato.girafarig.core

import com.taltato.earbase.base.AbstractNothingDevice
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.girafarig.core.protocol.device.GirafarigOTAProcess
import com.taltato.network.core.ApiResult
import com.taltato.ota.device.OTADevice

class GirafarigDevice(address: String, modelId: String) :
    AbstractNothingDevice(address, modelId) {
    override suspend fun checkDeviceServer(): ApiResult<ServerFirmware> {
        return EarDeviceRepo.checkDeviceServer(getFirmwareVersion())
    }

    /**
     * Yields null when twsDevice or its device is null. The process and OTADevice hold references
     * to each other, so setOTADevice can only run after the OTADevice is built.
     */
    override fun createOTADevice(): OTADevice? {
        val process = GirafarigOTAProcess()
        return twsDevice?.device?.let {
            OTADevice(it, process)
        }?.apply {
            process.setOTADevice(this)
        }
    }
}
