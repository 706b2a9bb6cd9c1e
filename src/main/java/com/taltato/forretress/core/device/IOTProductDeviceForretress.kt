/*
 * Fills in the shared IOTProductDevice fields for product B175 once, in init, and gives the base
 * class factories that return Elekid classes for the device, the OS-side device and the update
 * process. The init steps run in order, so gestureAction and the three colour variants must be in
 * place before the final loop copies the gesture list into each variant.
 */
package com.taltato.forretress.core.device

import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList
import com.taltato.base.router.BaseNothingDevice
import com.taltato.base.router.device.DeviceType
import com.taltato.device.IOTProductDevice
import com.taltato.elekid.base.ElekidImpl
import com.taltato.elekid.core.ElekidDevice
import com.taltato.elekid.core.protocol.device.ElekidOTAProcess
import com.taltato.elekid.core.protocol.device.ElekidProtocol
import com.taltato.ota.entity.OTAProcess
import kotlinx.coroutines.CoroutineScope

/**
 * Product definition of this model: its colour variants, protocol, screens and firmware update
 * process, registered with IOTDeviceManager by the model's router.
 */
class IOTProductDeviceForretress : IOTProductDevice() {

    companion object {
        /**
         * The same code is assigned to productId in init.
         */
        const val PRODUCT_ID = "B175"
    }

    init {
        deviceName = "Forretress"
        productId = PRODUCT_ID
        deviceType = DeviceType.TWS
        action = IOTForretressAction()
        osAction = IOTForretressOsAction()
        gestureAction = com.taltato.earbase.control.IOTEarTapGestureAction("elekid")
        // These are the colour variants. Each one receives the gesture list in the last init step,
        // so a variant added after that loop gets no gestures.
        deviceList.add(IOTForretressBlack())
        deviceList.add(IOTForretressGreen())
        deviceList.add(IOTForretressWhite())
        protocol = ElekidProtocol()
        bluetoothName = "Forretress"
        helpDeviceName = "Forretress"
        pushTopic = "ear_forretress_firmware"
        isStereo = true
        // Each colour variant gets the product's gesture list; gestureAction is set above.
        deviceList.forEach { it.addAllGesturesItem(gestureAction.getGesturesList()) }
    }

    override fun getSupportANCLevel(): Int = 4

    /**
     * Each call builds a new ElekidDevice from the given address and model id.
     */
    override fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice =
        ElekidDevice(address, modelId)

    override fun createOTAProcess(): OTAProcess = ElekidOTAProcess()

    override fun createOsDevice(
        callbacks: RemoteCallbackList<IInterface>,
        handler: Handler,
        coroutineScope: CoroutineScope,
        modelId: String,
        macAddress: String
    ): BaseNothingDevice = ElekidImpl(callbacks, handler, coroutineScope, modelId, macAddress)
}
