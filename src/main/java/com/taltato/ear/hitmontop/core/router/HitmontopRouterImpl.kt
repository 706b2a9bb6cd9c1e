/*
 * Registers the Hitmontop product device with the shared device manager when the router is
 * initialized; clearing only defers to the interface default.
 */
package com.taltato.ear.hitmontop.core.router

import com.taltato.core.router.HitmontopRouter
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.hitmontop.core.device.IOTProductDeviceHitmontop

class HitmontopRouterImpl : HitmontopRouter {
    override fun initRouter() {
        IOTDeviceManager.addProductDevice(productDevice = IOTProductDeviceHitmontop())
    }

    override fun clear() {
        super.clear()
    }
}
