/*
 * Device model that asks the server about firmware for its current version and builds an OTADevice
 * wired to a DonphanOTAProcess for updates.
 */
package com.taltato.donphan.core

import com.taltato.donphan.core.protocol.device.DonphanOTAProcess
import com.taltato.earbase.base.AbstractNothingDevice
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.network.core.ApiResult
import com.taltato.ota.device.OTADevice

class DonphanDevice(address: String, modelId: String) :
    AbstractNothingDevice(address, modelId) {
    override suspend fun checkDeviceServer(): ApiResult<ServerFirmware> {
        return EarDeviceRepo.checkDeviceServer(getFirmwareVersion())
    }

    /**
     * Returns null when twsDevice or its device is null; otherwise setOTADevice links the process
     * back to the new OTADevice, so each refers to the other.
     */
    override fun createOTADevice(): OTADevice? {
        val ota = DonphanOTAProcess()

        val twsDevice = this.twsDevice
        val device = twsDevice?.device?.let {
            OTADevice(it, ota)
        }
        device?.let { ota.setOTADevice(it) }
        return device
    }


}
