/*
 * Ear(1) product. Its init fills the shared product fields (names, id, colours, actions, protocol
 * and two ANC levels). Its factories build the Ear(1) update device, update process and OS device
 * whenever the product asks for one.
 */
package com.taltato.ear.one.core.device

import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList
import com.taltato.base.router.BaseNothingDevice
import com.taltato.device.IOTProductDevice
import com.taltato.ear.one.base.EarOneImpl
import com.taltato.ear.one.core.EarOneDevice
import com.taltato.ear.one.core.protocol.device.EarOneOTAProcess
import com.taltato.ear.one.core.protocol.device.EarOneProtocol
import com.taltato.ota.entity.OTAProcess
import kotlinx.coroutines.CoroutineScope

/** Product definition of Ear(1): its colours, screens, protocol and firmware update process. */
class IOTProductDeviceEarOne : IOTProductDevice() {

    init {
        deviceName = "Ear (1)"
        productId = "B181"
        action = IOTEarOneAction()
        gestureAction = IOTEarOneGestureAction()
        deviceList.add(IOTEarOneWhite())
        deviceList.add(IOTEarOneBlack())
        protocol = EarOneProtocol()
        bluetoothName = "Ear (1)"
        pushTopic = "ear_one_firmware"
        deviceModel = "Nothing ear(1)"
        isStereo = true
        supportANCLevel = 2
        // Runs last, after gestureAction is assigned, so every colour gets the full gesture list.
        deviceList.forEach { it.addAllGesturesItem(gestureAction.getGesturesList()) }
    }

    /**
     * Builds a new update device each call, for one address and model id.
     */
    override fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice =
        EarOneDevice(address, modelId)

    override fun createOTAProcess(): OTAProcess = EarOneOTAProcess()

    /**
     * Each call builds a new EarOneImpl over the given callbacks, handler, scope, model id and
     * address.
     */
    override fun createOsDevice(
        callbacks: RemoteCallbackList<IInterface>,
        handler: Handler,
        coroutineScope: CoroutineScope,
        modelId: String,
        macAddress: String
    ): BaseNothingDevice = EarOneImpl(callbacks, handler, coroutineScope, modelId, macAddress)
}
