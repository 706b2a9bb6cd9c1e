/*
 * Configures the product in its initializer: identity strings, device type, settings screens and
 * two colour variants, and then it hands each variant the gesture list. The overrides report four
 * noise-cancelling levels and supply the device and process for firmware updates.
 */
package com.taltato.gligar.core.device

import com.taltato.base.router.BaseNothingDevice
import com.taltato.base.router.device.DeviceType
import com.taltato.device.IOTProductDevice
import com.taltato.gligar.core.GligarDevice
import com.taltato.gligar.core.protocol.device.GligarOTAProcess
import com.taltato.ota.entity.OTAProcess

/**
 * Product definition of this model: its colour variants, protocol, screens and firmware update
 * process, registered with IOTDeviceManager by the model's router.
 */
class IOTProductDeviceGligar : IOTProductDevice() {

    companion object {
        const val PRODUCT_ID = "B184"
    }

    init {
        deviceName = "Gligar"
        productId = PRODUCT_ID
        deviceType = DeviceType.TWS
        osAction = IOTGligarOsAction()
        // Both variants are added before the gesture loop below, which only reaches variants
        // already in the list.
        deviceList.add(IOTGligarBlue())
        deviceList.add(IOTGligarWhite())
        bluetoothName = "Gligar"
        helpDeviceName = "Gligar"
        pushTopic = "ear_gligar_firmware"
        isStereo = true
        // Each colour variant gets the product's gesture list; gestureAction is set above.
        deviceList.forEach { it.addAllGesturesItem(gestureAction.getGesturesList()) }
    }

    override fun getSupportANCLevel(): Int = 4

    /**
     * Builds the firmware-update device for the given address and model id.
     */
    override fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice =
        GligarDevice(address, modelId)

    override fun createOTAProcess(): OTAProcess = GligarOTAProcess()
}
