/*
 * Registers an IOTProductDeviceEarColor with IOTDeviceManager when initRouter is called.
 */
package com.taltato.ear.color.core.router

import com.taltato.core.router.EarColorRouter
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.color.core.device.IOTProductDeviceEarColor

class EarColorRouterImpl : EarColorRouter {


    override fun initRouter() {
        IOTDeviceManager.addProductDevice(IOTProductDeviceEarColor())
    }
}
