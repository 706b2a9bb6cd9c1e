/*
 * Configures the product entirely in its initializer: identity strings, device type, settings
 * screens, colour variants and protocol, and then it hands each variant the gesture list. The
 * overrides report the number of noise-cancelling levels and create the device and process used
 * for firmware updates.
 */
package com.taltato.girafarig.core.device

import com.taltato.base.router.BaseNothingDevice
import com.taltato.base.router.device.DeviceType
import com.taltato.device.IOTProductDevice
import com.taltato.girafarig.core.GirafarigDevice
import com.taltato.girafarig.core.protocol.device.GirafarigOTAProcess
import com.taltato.girafarig.core.protocol.device.GirafarigProtocol
import com.taltato.ota.entity.OTAProcess

/**
 * Product definition of this model: its colour variants, protocol, screens and firmware update
 * process, registered with IOTDeviceManager by the model's router.
 */
class IOTProductDeviceGirafarig : IOTProductDevice() {

    companion object {
        const val PRODUCT_ID = "B179"
    }

    init {
        deviceName = "Girafarig"
        productId = PRODUCT_ID
        deviceType = DeviceType.TWS
        osAction = IOTGirafarigOsAction()
        // Variants must be added before the gesture loop below, because the loop only reaches
        // variants already in deviceList.
        deviceList.add(IOTGirafarigBlack())
        deviceList.add(IOTGirafarigGreen())
        deviceList.add(IOTGirafarigOrange())
        protocol = GirafarigProtocol()
        bluetoothName = "Girafarig"
        helpDeviceName = "Girafarig"
        pushTopic = "ear_girafarig_firmware"
        isStereo = true
        // Each colour variant gets the product's gesture list; gestureAction is set above.
        deviceList.forEach { it.addAllGesturesItem(gestureAction.getGesturesList()) }
    }

    override fun getSupportANCLevel(): Int = 4

    /**
     * Creates the firmware-update device object for the given address and model id.
     */
    override fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice =
        GirafarigDevice(address, modelId)

    /**
     * A new process object is created on every call.
     */
    override fun createOTAProcess(): OTAProcess = GirafarigOTAProcess()
}
