/*
 * Page-data action for this model that adds nothing to IOTDevicePageDataAction.
 */
package com.taltato.ear.one.core.device

import com.taltato.device.IOTDevice
import com.taltato.device.IOTDevicePageDataAction

class IOTEarOnePageData(private val iotDevice: IOTDevice) : IOTDevicePageDataAction(iotDevice) {

}
