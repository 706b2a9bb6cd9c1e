/*
 * Registers a Crobat product device with IOTDeviceManager when the router is initialized; clear
 * only runs the inherited behavior.
 */
package com.taltato.crobat.core.router

import com.taltato.core.router.CrobatRouter
import com.taltato.crobat.core.device.IOTProductDeviceCrobat
import com.taltato.device.IOTDeviceManager

class CrobatRouterImpl : CrobatRouter {
    override fun initRouter() {
        IOTDeviceManager.addProductDevice(IOTProductDeviceCrobat())
    }

    override fun clear() {
        super.clear()
    }
}
