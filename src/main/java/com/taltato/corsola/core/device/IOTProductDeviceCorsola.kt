/*
 * Declares one earbud model to the device layer. Its init block fills the shared product fields,
 * adds the colour variants and copies the gesture list into each of them. The overrides supply the
 * ANC level, the device object used for firmware updates and the update process.
 */
package com.taltato.corsola.core.device

import com.taltato.base.router.BaseNothingDevice
import com.taltato.base.router.device.DeviceType
import com.taltato.device.IOTProductDevice
import com.taltato.corsola.core.CorsolaDevice
import com.taltato.corsola.core.protocol.device.CorsolaOTAProcess
import com.taltato.corsola.core.protocol.device.CorsolaProtocol
import com.taltato.donphan.core.device.IOTEarDonphanGestureAction
import com.taltato.ota.entity.OTAProcess

/**
 * Product definition of this model: its colour variants, protocol, screens and firmware update
 * process, registered with IOTDeviceManager by the model's router.
 */
class IOTProductDeviceCorsola : IOTProductDevice() {

    companion object {
        const val PRODUCT_ID = "B163"
    }

    init {
        deviceName = "Corsola"
        productId = PRODUCT_ID
        deviceType = DeviceType.TWS
        osAction = IOTCorsolaOsAction()
        gestureAction = IOTEarDonphanGestureAction()
        // The variants must be in deviceList before the forEach below runs, or they get no
        // gestures.
        deviceList.add(IOTCorsolaBlack())
        deviceList.add(IOTCorsolaWhite())
        protocol = CorsolaProtocol()
        bluetoothName = "Corsola"
        helpDeviceName = "Corsola"
        pushTopic = "ear_corsola_firmware"
        isStereo = true
        // Each colour variant gets the product's gesture list; gestureAction is set above.
        deviceList.forEach { it.addAllGesturesItem(gestureAction.getGesturesList()) }
    }

    override fun getSupportANCLevel(): Int = 3

    /**
     * The firmware-update device object for this model is a CorsolaDevice for the given address
     * and model id.
     */
    override fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice =
        CorsolaDevice(address, modelId)

    override fun createOTAProcess(): OTAProcess = CorsolaOTAProcess()
}
