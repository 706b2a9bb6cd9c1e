/*
 * Registers the Girafarig product device with IOTDeviceManager when the router is initialised, and
 * leaves clearing to the interface's default behaviour.
 */
package com.taltato.girafarig.core.router

import com.taltato.core.router.GirafarigRouter
import com.taltato.device.IOTDeviceManager
import com.taltato.girafarig.core.device.IOTProductDeviceGirafarig

class GirafarigRouterImpl : GirafarigRouter {

    override fun initRouter() {
        IOTDeviceManager.addProductDevice(IOTProductDeviceGirafarig())
    }

    override fun clear() {
        super.clear()
    }

}
