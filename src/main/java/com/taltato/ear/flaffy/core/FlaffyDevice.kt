/*
 * Gives the Flaffy device its OTA update path: a FlaffyOTAProcess bound to a new OTADevice, plus a
 * server firmware check keyed on the current firmware version.
 */
package com.taltato.ear.flaffy.core

import com.taltato.ear.flaffy.core.protocol.device.FlaffyOTAProcess
import com.taltato.earbase.base.AbstractNothingDevice
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.network.core.ApiResult
import com.taltato.ota.device.OTADevice

class FlaffyDevice(address: String, modelId: String) : AbstractNothingDevice(address, modelId) {


    override fun createOTADevice(): OTADevice? {
        val process = FlaffyOTAProcess()
        // Returns null when twsDevice or its device is null. The process learns its OTADevice only
        // after both objects exist.
        val ota = OTADevice(this.twsDevice?.device ?: return null, process)
        process.setOTADevice(ota)
        return ota
    }

    override suspend fun checkDeviceServer(): ApiResult<ServerFirmware> =
        EarDeviceRepo.checkDeviceServer(getFirmwareVersion())

}
