/*
 * Gives this device type its OTA updater and its server firmware check, which passes the current
 * firmware version to the shared repository.
 */
package com.taltato.espeon.core

import com.taltato.earbase.base.AbstractNothingDevice
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.espeon.core.protocol.device.EspeonOTAProcess
import com.taltato.network.core.ApiResult
import com.taltato.ota.device.OTADevice

class EspeonDevice(address: String, modelId: String) : AbstractNothingDevice(address, modelId) {
    override fun createOTADevice(): OTADevice? {
        val series = EspeonOTAProcess()
        // Null when twsDevice or its device is missing; otherwise the process gets a
        // back-reference to its new wrapper.
        return twsDevice?.device?.let {
            OTADevice(it, series)
        }?.apply {
            series.setOTADevice(this)
        }
    }

    override suspend fun checkDeviceServer(): ApiResult<ServerFirmware> {
        return EarDeviceRepo.checkDeviceServer(getFirmwareVersion())
    }
}
