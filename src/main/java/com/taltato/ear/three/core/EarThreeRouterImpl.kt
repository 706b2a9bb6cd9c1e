/*
 * Registers the ear-three product with IOTDeviceManager when the router is initialised; clear only
 * defers to the interface default.
 */
package com.taltato.ear.three.core

import com.taltato.core.router.EarThreeRouter
import com.taltato.device.IOTDeviceManager

class EarThreeRouterImpl : EarThreeRouter {

    override fun clear() {
        super.clear()
    }

    override fun initRouter() {
        IOTDeviceManager.addProductDevice(IOTProductDeviceEarThree())
    }

}
