/*
 * Device model that checks the server for firmware matching its current firmware version. It
 * builds an OTA device around its paired Bluetooth device and reports no slice OTA support.
 */
package com.taltato.ear.one.core

import com.taltato.ear.one.core.protocol.device.EarOneOTAProcess
import com.taltato.earbase.base.AbstractNothingDevice
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.network.core.ApiResult
import com.taltato.ota.device.OTADevice

class EarOneDevice(address: String, modelId: String) : AbstractNothingDevice(address, modelId) {

    override suspend fun checkDeviceServer(): ApiResult<ServerFirmware> =
        EarDeviceRepo.checkDeviceServer(getFirmwareVersion())

    override fun createOTADevice(): OTADevice? {
        // The process and the OTADevice refer to each other. The process is created first and
        // passed into OTADevice, then receives that OTADevice through apply. With no Bluetooth
        // device, the expression is null and setOTADevice is skipped.
        val earOneOTAProcess = EarOneOTAProcess()
        val bluetoothDevice = twsDevice?.device
        return if (bluetoothDevice != null) {
            OTADevice(bluetoothDevice, earOneOTAProcess)
        } else {
            null
        }?.apply {
            earOneOTAProcess.setOTADevice(this)
        }
    }

    override fun isSupportSliceOTA(): Boolean = false
}
