/*
 * Registers an IOTProductDeviceFlaffy with IOTDeviceManager when the router initialises; clear
 * just defers to the interface's default.
 */
package com.taltato.ear.flaffy.core.router

import com.taltato.core.router.FlaffyRouter
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.flaffy.core.device.IOTProductDeviceFlaffy

class FlaffyRouterImpl : FlaffyRouter {
    override fun initRouter() {
        IOTDeviceManager.addProductDevice(IOTProductDeviceFlaffy())
    }

    override fun clear() {
        super.clear()
    }
}
