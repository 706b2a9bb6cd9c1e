/*
 * Adapts the EarOne product line to the shared router interface. initRouter registers an EarOne
 * product device with IOTDeviceManager, and the lookup methods delegate to EarOneManager or
 * IOTDeviceManager. getHomeFragment returns an empty Fragment. getUnknownDevice wraps a non-null
 * BluetoothDevice in an EarOneUnknownDevice and returns null when the device is null.
 */
package com.taltato.ear.one.core.router

import android.bluetooth.BluetoothDevice
import androidx.fragment.app.Fragment
import com.taltato.base.router.device.earone.EarOneRouter
import com.taltato.base.router.os.IUnknownDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.one.base.EarOneUnknownDevice
import com.taltato.ear.one.core.device.IOTProductDeviceEarOne
import com.taltato.ear.one.core.protocol.device.EarOneManager
import kotlinx.coroutines.CoroutineScope

/**
 * @Desc EarOne产品线的路由实现
 */
internal class EarOneRouterImpl : EarOneRouter {

    override fun clear() {
        super<EarOneRouter>.clear()
    }

    override fun initRouter() {
        IOTDeviceManager.apply {
            addProductDevice(IOTProductDeviceEarOne())
        }
    }

    override fun getHomeFragment(): Fragment {
        return Fragment()
    }

    override fun getBroadcastModelIdMap(): HashMap<String, String> {
        return EarOneManager.getBroadcastModelIdMap()
    }

    override fun getBuriedBasicNumber(modelId: String): Int {
        // Returns 0 when the model id has no info or its info has no color.
        return IOTDeviceManager.getInfoByModelId(modelId)?.color?.buriedNumber ?: 0
    }

    override fun getUnknownDevice(
        device: BluetoothDevice?,
        coroutineScope: CoroutineScope,
        action: (String) -> Unit
    ): IUnknownDevice? {
        return device?.let { EarOneUnknownDevice(it, coroutineScope, action) }
    }

}
