/*
 * Page data action for the color variants, adding nothing to its base.
 */
package com.taltato.corsola.core.device

import com.taltato.device.IOTDevice
import com.taltato.device.IOTDevicePageDataAction

class IOTEarCorsolaPageData(private val iotDevice: IOTDevice): IOTDevicePageDataAction(iotDevice)
