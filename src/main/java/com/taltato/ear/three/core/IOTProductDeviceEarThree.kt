/*
 * Built on the Ear(2s) setup. After the parent's init, this one renames the product and replaces
 * its colours with two of its own.
 */
package com.taltato.ear.three.core

import com.taltato.ear.twos.core.device.IOTProductDeviceEarTwos

/** Product definition of Ear(3): the Ear(2s) product (protocol, screens, firmware) in its own colours. */
class IOTProductDeviceEarThree : IOTProductDeviceEarTwos() {

    init {
        deviceName = "Ear (3)"
        productId = "B173"
        deviceList.clear()
        deviceList.add(IOTEarThreeWhite())
        deviceList.add(IOTEarThreeBlack())
        bluetoothName = "Ear (3)"
        pushTopic = "ear_three_firmware"
        // The gestures must be added again, because the cleared colours were the ones that held
        // them.
        deviceList.forEach { it.addAllGesturesItem(gestureAction.getGesturesList()) }
    }
}
