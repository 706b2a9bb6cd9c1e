/*
 * Registers a Corsola product device with IOTDeviceManager when the router initializes, and leaves
 * clearing to the inherited default.
 */
package com.taltato.corsola.core.router

import com.taltato.core.router.CorsolaRouter
import com.taltato.corsola.core.device.IOTProductDeviceCorsola
import com.taltato.device.IOTDeviceManager

class CorsolaRouterImpl : CorsolaRouter {

    override fun initRouter() {
        IOTDeviceManager.addProductDevice(IOTProductDeviceCorsola())
    }

    override fun clear() {
        super.clear()
    }
}
