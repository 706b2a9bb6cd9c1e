/*
 * Sets Flaffy's fixed product values in its initializer and supplies the factories the firmware
 * update path needs: a FlaffyDevice built from an address and model id, and a new
 * FlaffyOTAProcess.
 */
package com.taltato.ear.flaffy.core.device

import com.taltato.base.router.BaseNothingDevice
import com.taltato.device.IOTProductDevice
import com.taltato.ear.flaffy.core.FlaffyDevice
import com.taltato.ear.flaffy.core.protocol.device.FlaffyOTAProcess
import com.taltato.ear.flaffy.core.protocol.device.FlaffyProtocol
import com.taltato.ota.entity.OTAProcess

/** Product definition of Flaffy: its colour, gestures, protocol and firmware update process. */
class IOTProductDeviceFlaffy : IOTProductDevice() {

    /**
     * The order matters: gestureAction and the white variant must be set before the last line
     * copies the gesture list into each variant.
     */
    init {
        deviceName = "Flaffy"
        productId = "B174"
        gestureAction = IOTFlaffyGestureAction()
        deviceList.add(IOTFlaffyWhite())
        protocol = FlaffyProtocol()
        bluetoothName = "Flaffy"
        pushTopic = "ear_flaffy_firmware"
        isStereo = true
        // Each entry in deviceList receives the full gesture list; entries added after this line
        // would get none.
        deviceList.forEach { it.addAllGesturesItem(gestureAction.getGesturesList()) }
    }

    /**
     * Returns a new FlaffyDevice for each call, built from the given address and modelId.
     */
    override fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice =
        FlaffyDevice(address, modelId)

    override fun createOTAProcess(): OTAProcess = FlaffyOTAProcess()
}
