/*
 * Registers the Heracross product device with the device manager when the router initialises,
 * while clearing only defers to the inherited behaviour.
 */
package com.taltato.heracross.router

import com.taltato.core.router.HeracrossRouter
import com.taltato.device.IOTDeviceManager
import com.taltato.heracross.device.IOTProductDeviceHeracross

class HeracrossRouterImpl : HeracrossRouter {
  override fun clear() {
    super.clear()
  }

  override fun initRouter() {
      IOTDeviceManager.addProductDevice(IOTProductDeviceHeracross())
  }

}
