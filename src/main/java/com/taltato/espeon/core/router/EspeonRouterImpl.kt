/*
 * Router entry for this product: each initRouter call adds one new IOTProductDeviceEspeon to
 * IOTDeviceManager.
 */
package com.taltato.espeon.core.router

import com.taltato.core.router.EspeonRouter
import com.taltato.device.IOTDeviceManager
import com.taltato.espeon.core.device.IOTProductDeviceEspeon

class EspeonRouterImpl : EspeonRouter {

    /**
     * Registers this product with the device manager so its devices can be recognised.
     */
    override fun initRouter() {
        IOTDeviceManager.addProductDevice(IOTProductDeviceEspeon())
    }

    /**
     * Adds nothing to the interface's own clear.
     */
    override fun clear() {
        super.clear()
    }
}
