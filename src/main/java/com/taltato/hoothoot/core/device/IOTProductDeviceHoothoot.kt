/*
 * Defines this product using another product's settings screens and gesture action, with a single
 * white variant and no noise-cancelling levels. The overrides supply the firmware-update device
 * and process.
 */
package com.taltato.hoothoot.core.device

import com.taltato.base.router.BaseNothingDevice
import com.taltato.base.router.device.DeviceType
import com.taltato.device.IOTProductDevice
import com.taltato.hoothoot.core.HoothootDevice
import com.taltato.hoothoot.core.protocol.HoothootOTAProcess
import com.taltato.ota.entity.OTAProcess

/**
 * Product definition of this model: its colour variants, protocol, screens and firmware update
 * process, registered with IOTDeviceManager by the model's router.
 */
class IOTProductDeviceHoothoot : IOTProductDevice() {

    companion object {
        const val PRODUCT_ID = "B185"
    }

    init {
        deviceName = "Hoothoot"
        productId = PRODUCT_ID
        deviceType = DeviceType.TWS
        osAction = com.taltato.donphan.core.device.IOTDonphanOsAction()
        // Must be assigned before the gesture loop below, which reads gestureAction.
        gestureAction = com.taltato.donphan.core.device.IOTEarDonphanGestureAction()
        // This is the only variant, so it is the only one that receives the gesture list.
        deviceList.add(IOTHoothootWhite())
        bluetoothName = "Hoothoot"
        helpDeviceName = "Hoothoot"
        pushTopic = "ear_hoothoot_firmware"
        isStereo = true
        // Each colour variant gets the product's gesture list; gestureAction is set above.
        deviceList.forEach { it.addAllGesturesItem(gestureAction.getGesturesList()) }
    }

    /**
     * Reports zero levels, where the other products here report four.
     */
    override fun getSupportANCLevel(): Int = 0

    override fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice =
        HoothootDevice(address, modelId)

    override fun createOTAProcess(): OTAProcess = HoothootOTAProcess()
}
