/*
 * Declares one stereo earbud product: the init block fills inherited fields with names, an
 * identifier, an update push topic, a protocol and an ANC level count of four, and registers three
 * colour variants. The class also reports bass boost support, and its factory overrides supply the
 * device object and the firmware update process.
 */
package com.taltato.ear.color.core.device

import com.taltato.base.router.BaseNothingDevice
import com.taltato.device.IOTProductDevice
import com.taltato.ear.color.core.EarColorDevice
import com.taltato.ear.color.core.protocol.device.EarColorOTAProcess
import com.taltato.ear.color.core.protocol.device.EarColorProtocol
import com.taltato.ota.entity.OTAProcess

/** Product definition of Ear(color): its colours, screens, protocol and firmware update process. */
open class IOTProductDeviceEarColor : IOTProductDevice() {

    init {
        deviceName = "Ear (color)"
        productId = "B162"
        osAction = IOTEarColorOsAction()
        gestureAction = IOTEarColorGestureAction()
        deviceList.add(IOTEarColorWhite())
        deviceList.add(IOTEarColorBlack())
        deviceList.add(IOTEarColorYellow())
        protocol = EarColorProtocol()
        bluetoothName = "Ear (color)"
        pushTopic = "ear_color_firmware"
        isStereo = true
        supportANCLevel = 4
        // Runs after gestureAction and all three variants are set, so each variant receives the
        // gesture list; a variant added after this line would get none.
        deviceList.forEach { it.addAllGesturesItem(gestureAction.getGesturesList()) }
    }

    override fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice =
        EarColorDevice(address, modelId)

    override fun createOTAProcess(): OTAProcess = EarColorOTAProcess()

    override fun hasBassBoostFunction(): Boolean = true
}
