/*
 * Describes the Espeon product to the device manager. The init block fills the base fields, and
 * the overrides build the OS-side device, the OTA device and a new OTA process whenever asked.
 */
package com.taltato.espeon.core.device

import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList
import com.taltato.base.router.BaseNothingDevice
import com.taltato.base.router.device.DeviceType
import com.taltato.device.IOTProductDevice
import com.taltato.elekid.base.ElekidImpl
import com.taltato.espeon.core.EspeonDevice
import com.taltato.espeon.core.protocol.device.EspeonOTAProcess
import com.taltato.espeon.core.protocol.device.EspeonProtocol
import com.taltato.ota.entity.OTAProcess
import kotlinx.coroutines.CoroutineScope
import com.taltato.earbase.control.IOTEarTapGestureAction

/**
 * Product definition of this model: its colour variants, protocol, screens and firmware update
 * process, registered with IOTDeviceManager by the model's router.
 */
class IOTProductDeviceEspeon : IOTProductDevice() {

    companion object {
        const val PRODUCT_ID = "B172"
    }

    /**
     * Runs for each instance; every EspeonRouterImpl.initRouter call builds a new one.
     */
    init {
        deviceName = "Espeon"
        productId = PRODUCT_ID
        deviceType = DeviceType.TWS
        action = IOTEspeonAction()
        osAction = IOTEspeonOsAction()
        gestureAction = IOTEarTapGestureAction("espeon")
        // Three colour variants, each of which receives the gesture list at the end of this block.
        deviceList.add(IOTEspeonBlack())
        deviceList.add(IOTEspeonBlue())
        deviceList.add(IOTEspeonWhite())
        protocol = EspeonProtocol()
        bluetoothName = "Espeon"
        helpDeviceName = "Espeon"
        pushTopic = "ear_espeon_firmware"
        isStereo = true
        // Each colour variant gets the product's gesture list; gestureAction is set above.
        deviceList.forEach { it.addAllGesturesItem(gestureAction.getGesturesList()) }
    }

    override fun getSupportANCLevel(): Int = 4

    /**
     * Builds a new EspeonDevice on every call from the given address and model id.
     */
    override fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice =
        EspeonDevice(address, modelId)

    override fun createOTAProcess(): OTAProcess = EspeonOTAProcess()

    /**
     * The OS-side device is an ElekidImpl from the elekid package, built from the caller's
     * callback list, handler, scope, model id and address.
     */
    override fun createOsDevice(
        callbacks: RemoteCallbackList<IInterface>,
        handler: Handler,
        coroutineScope: CoroutineScope,
        modelId: String,
        macAddress: String
    ): BaseNothingDevice = ElekidImpl(callbacks, handler, coroutineScope, modelId, macAddress)
}
