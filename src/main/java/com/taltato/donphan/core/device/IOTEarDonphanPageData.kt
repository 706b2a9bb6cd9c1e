/*
 * Wraps an IOTDevice in the shared page-data action and adds no behavior of its own.
 */
package com.taltato.donphan.core.device

import com.taltato.device.IOTDevice
import com.taltato.device.IOTDevicePageDataAction

class IOTEarDonphanPageData(private val iotDevice: IOTDevice) : IOTDevicePageDataAction(iotDevice) {

}
