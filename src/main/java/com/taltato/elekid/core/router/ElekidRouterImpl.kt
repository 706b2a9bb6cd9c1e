/*
 * Router entry for this product: each initRouter call adds one new IOTProductDeviceElekid to
 * IOTDeviceManager.
 */
package com.taltato.elekid.core.router

import com.taltato.core.router.ElekidRouter
import com.taltato.device.IOTDeviceManager
import com.taltato.elekid.core.device.IOTProductDeviceElekid

class ElekidRouterImpl : ElekidRouter {

    /**
     * Registers this product with the device manager so its devices can be recognised.
     */
    override fun initRouter() {
        IOTDeviceManager.addProductDevice(IOTProductDeviceElekid())
    }

    /**
     * Adds nothing to the interface's own clear.
     */
    override fun clear() {
        super.clear()
    }
}
