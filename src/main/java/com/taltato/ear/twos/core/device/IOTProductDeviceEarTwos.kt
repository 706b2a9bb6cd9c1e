/*
 * Open so that Ear(3) can extend it. Its init sets the shared fields, the OS and gesture actions,
 * two colours, the protocol and four ANC levels, and its factories build the Ear(2s) update device
 * and process. Subclass inits run after this one, so a subclass that replaces the colours must add
 * the gestures again.
 */
package com.taltato.ear.twos.core.device

import com.taltato.base.router.BaseNothingDevice
import com.taltato.device.IOTProductDevice
import com.taltato.ear.twos.core.EarTwosDevice
import com.taltato.ear.twos.core.protocol.device.EarTwosOTAProcess
import com.taltato.ear.twos.core.protocol.device.EarTwosProtocol
import com.taltato.ota.entity.OTAProcess

/** Product definition of Ear(2s): its colours, screens, protocol and firmware update process. */
open class IOTProductDeviceEarTwos : IOTProductDevice() {

    init {
        deviceName = "Ear (2s)"
        productId = "B171"
        osAction = IOTEarTwosOsAction()
        gestureAction = IOTEarTwosGestureAction()
        deviceList.add(IOTEarTwosWhite())
        deviceList.add(IOTEarTwosBlack())
        protocol = EarTwosProtocol()
        bluetoothName = "Ear (2s)"
        pushTopic = "ear_twos_firmware"
        isStereo = true
        supportANCLevel = 4
        // Runs last, after gestureAction is assigned.
        deviceList.forEach { it.addAllGesturesItem(gestureAction.getGesturesList()) }
    }

    override fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice =
        EarTwosDevice(address, modelId)

    override fun createOTAProcess(): OTAProcess = EarTwosOTAProcess()
}
