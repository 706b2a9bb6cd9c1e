/*
 * Builds the description of one product in the init block: identity, screens, protocol and two
 * colour variants, and then gives each variant the gesture list. The overrides supply the objects
 * that the phone-settings pages and the firmware update drive, each a new instance per call.
 */
package com.taltato.donphan.core.device

import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList
import com.taltato.base.router.BaseNothingDevice
import com.taltato.base.router.device.DeviceType
import com.taltato.device.IOTProductDevice
import com.taltato.donphan.base.DonphanImpl
import com.taltato.donphan.core.DonphanDevice
import com.taltato.donphan.core.protocol.device.DonphanOTAProcess
import com.taltato.donphan.core.protocol.device.DonphanProtocol
import com.taltato.ota.entity.OTAProcess
import kotlinx.coroutines.CoroutineScope

/**
 * Product definition of this model: its colour variants, protocol, screens and firmware update
 * process, registered with IOTDeviceManager by the model's router.
 */
class IOTProductDeviceDonphan : IOTProductDevice() {

    companion object {
        /**
         * The product instance's productId is set from this constant.
         */
        const val PRODUCT_ID = "B168"
    }

    init {
        deviceName = "Donphan"
        productId = PRODUCT_ID
        deviceType = DeviceType.TWS
        osAction = IOTDonphanOsAction()
        gestureAction = IOTEarDonphanGestureAction()
        // The variants are added directly rather than through addIotDevice, so no replacement by
        // model id happens here.
        deviceList.add(IOTDonphanBlack())
        deviceList.add(IOTDonphanWhite())
        protocol = DonphanProtocol()
        bluetoothName = "Donphan"
        helpDeviceName = "Donphan"
        pushTopic = "ear_donphan_firmware"
        isStereo = true
        // Each colour variant gets the product's gesture list; gestureAction is set above.
        deviceList.forEach { it.addAllGesturesItem(gestureAction.getGesturesList()) }
    }

    /**
     * This overrides the base getter, so isSupportANC answers false, because 0 > 0 fails.
     */
    override fun getSupportANCLevel(): Int = 0

    /**
     * Unlike the base class, these factories never return null; each call builds a new object.
     */
    override fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice =
        DonphanDevice(address, modelId)

    override fun createOTAProcess(): OTAProcess = DonphanOTAProcess()

    override fun createOsDevice(
        callbacks: RemoteCallbackList<IInterface>,
        handler: Handler,
        coroutineScope: CoroutineScope,
        modelId: String,
        macAddress: String
    ): BaseNothingDevice = DonphanImpl(callbacks, handler, coroutineScope, modelId, macAddress)
}
