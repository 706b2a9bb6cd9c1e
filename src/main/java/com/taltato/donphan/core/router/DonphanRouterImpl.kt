/*
 * Registers a new Donphan product object with the device manager each time the router is
 * initialised.
 */
package com.taltato.donphan.core.router

import com.taltato.core.router.DonphanRouter
import com.taltato.device.IOTDeviceManager
import com.taltato.donphan.core.device.IOTProductDeviceDonphan

class DonphanRouterImpl : DonphanRouter {

    /**
     * Registers this product with the device manager so its devices can be recognised.
     */
    override fun initRouter() {
        IOTDeviceManager.addProductDevice(IOTProductDeviceDonphan())
    }

    override fun clear() {
        super.clear()
    }
}
