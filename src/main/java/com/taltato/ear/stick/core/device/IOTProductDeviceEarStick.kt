/*
 * Sets the shared product fields with a single white colour, and builds the Ear(stick) update
 * device and process. No protocol, actions or gesture list are set here, so those keep the base
 * product's values.
 */
package com.taltato.ear.stick.core.device

import com.taltato.base.router.BaseNothingDevice
import com.taltato.device.IOTProductDevice
import com.taltato.ear.stick.core.EarStickDevice
import com.taltato.ear.stick.core.protocol.device.EarStickOTAProcess
import com.taltato.ota.entity.OTAProcess

/** Product definition of Ear(stick): its colour and firmware update process. */
class IOTProductDeviceEarStick : IOTProductDevice() {

    init {
        deviceName = "Ear (stick)"
        productId = "B157"
        deviceList.add(IOTEarStickWhite())
        bluetoothName = "Ear (stick)"
        pushTopic = "ear_stick_firmware"
        isStereo = true
    }

    override fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice =
        EarStickDevice(address, modelId)

    override fun createOTAProcess(): OTAProcess = EarStickOTAProcess()
}
