/*
 * Registers the ear stick product device with the device manager when the router initialises, and
 * returns an empty fragment as the home screen.
 */
package com.taltato.ear.stick.core.router

import androidx.fragment.app.Fragment

import com.taltato.base.router.device.stick.StickRouter
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.stick.core.device.IOTProductDeviceEarStick

class StickRouterImpl : StickRouter {

    override fun initRouter() {
        IOTDeviceManager.addProductDevice(IOTProductDeviceEarStick())
    }

    override fun getHomeFragment(): Fragment = Fragment()

    override fun clear() {
        super.clear()
    }
}
