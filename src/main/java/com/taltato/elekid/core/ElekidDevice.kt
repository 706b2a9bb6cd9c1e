/*
 * Binds an Elekid device address and model id to the shared ear-device base. Firmware checks go to
 * the device repository with the current firmware version, and each call to createOTADevice builds
 * a new update process linked to the update device.
 */
package com.taltato.elekid.core

import com.taltato.earbase.base.AbstractNothingDevice
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.elekid.core.protocol.device.ElekidOTAProcess
import com.taltato.network.core.ApiResult
import com.taltato.ota.device.OTADevice

class ElekidDevice(address: String, modelId: String) : AbstractNothingDevice(address, modelId) {


    override suspend fun checkDeviceServer(): ApiResult<ServerFirmware> {
        return EarDeviceRepo.checkDeviceServer(getFirmwareVersion())
    }

    override fun createOTADevice(): OTADevice? {
        val process = ElekidOTAProcess()
        // OTADevice takes the process in its constructor, so the link back from process to device
        // can only be made afterwards; with no connected Bluetooth device both stay unlinked and
        // null is returned.
        val device: OTADevice? = twsDevice?.device?.let { OTADevice(it, process) }
        device?.let {
            process.setOTADevice(it)
        }
        return device
    }

}
