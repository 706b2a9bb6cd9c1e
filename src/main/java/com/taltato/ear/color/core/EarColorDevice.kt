/*
 * Device model for this earbud: the server firmware check passes the base class's firmware version
 * to EarDeviceRepo, and createOTADevice pairs a new EarColorOTAProcess with an OTADevice.
 */
package com.taltato.ear.color.core

import com.taltato.ear.color.core.protocol.device.EarColorOTAProcess
import com.taltato.earbase.base.AbstractNothingDevice
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.network.core.ApiResult
import com.taltato.ota.device.OTADevice

class EarColorDevice(address: String, modelId: String) : AbstractNothingDevice(address, modelId) {
    override suspend fun checkDeviceServer(): ApiResult<ServerFirmware> {
        val hex = super.getFirmwareVersion()
        return EarDeviceRepo.checkDeviceServer(hex)
    }

    override fun createOTADevice(): OTADevice? {
        val process = EarColorOTAProcess()
        val device = twsDevice?.device?.let {
            OTADevice(it, process)
        }
        // Process and device point at each other; if twsDevice or its device is null, the result
        // is null and the process is dropped.
        device?.let {
            process.setOTADevice(it)
        }
        return device
    }
}
