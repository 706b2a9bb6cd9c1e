/*
 * Router setup that registers a newly created Forretress product device with the device manager,
 * while clearing uses only the inherited behaviour.
 */
package com.taltato.forretress.core.router

import com.taltato.core.router.ForretressRouter
import com.taltato.device.IOTDeviceManager
import com.taltato.forretress.core.device.IOTProductDeviceForretress

internal class ForretressRouterImpl : ForretressRouter {

    override fun clear() {
        super.clear()
    }

    override fun initRouter() {
        IOTDeviceManager.addProductDevice(IOTProductDeviceForretress())
    }
}
