/*
 * Registers the Gligar product device with the shared device manager whenever the router is
 * initialised.
 */
package com.taltato.gligar.core.router

import com.taltato.core.router.GligarRouter
import com.taltato.device.IOTDeviceManager
import com.taltato.gligar.core.device.IOTProductDeviceGligar

class GligarRouterImpl : GligarRouter {
    override fun initRouter() {
        IOTDeviceManager.addProductDevice(IOTProductDeviceGligar())
    }
}
