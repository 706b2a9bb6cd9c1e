/*
 * Router for this product: initialisation builds a fresh product definition for the device
 * manager, and clear only defers to the interface's default.
 */
package com.taltato.hoothoot.core.router

import com.taltato.core.router.HoothootRouter
import com.taltato.device.IOTDeviceManager
import com.taltato.hoothoot.core.device.IOTProductDeviceHoothoot

class HoothootRouterImpl : HoothootRouter {

    /**
     * Registers this product with the device manager so its devices can be recognised.
     */
    override fun initRouter() {
        IOTDeviceManager.addProductDevice(IOTProductDeviceHoothoot())
    }

    override fun clear() {
        super.clear()
    }
}
