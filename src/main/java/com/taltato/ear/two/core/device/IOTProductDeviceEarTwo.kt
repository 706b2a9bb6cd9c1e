/*
 * Ear(2) product. Its init sets the names, id, colours, OS action, protocol and four ANC levels,
 * and its factories build the Ear(2) update device and process. Unlike Ear(1) and Ear(2s), no
 * gesture action is set here and no gesture list is added to the colours.
 */
package com.taltato.ear.two.core.device

import com.taltato.base.router.BaseNothingDevice
import com.taltato.device.IOTProductDevice
import com.taltato.ear.two.core.EarTwoDevice
import com.taltato.ear.two.core.protocol.device.EarTwoOTAProcess
import com.taltato.ear.two.core.protocol.device.EarTwoProtocol
import com.taltato.ota.entity.OTAProcess

/** Product definition of Ear(2): its colours, screens, protocol and firmware update process. */
class IOTProductDeviceEarTwo : IOTProductDevice() {

    init {
        deviceName = "Ear (2)"
        productId = "B155"
        osAction = IOTEarTwoOsAction()
        deviceList.add(IOTEarTwoWhite())
        deviceList.add(IOTEarTwoBlack())
        protocol = EarTwoProtocol()
        bluetoothName = "Ear (2)"
        pushTopic = "ear_two_firmware"
        isStereo = true
        supportANCLevel = 4
    }

    override fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice =
        EarTwoDevice(address, modelId)

    override fun createOTAProcess(): OTAProcess = EarTwoOTAProcess()
}
