/*
 * Reuses the Ear(color) product setup. This init runs after the parent's, so it overrides the
 * name, id and topic, and swaps the parent's colours for three of its own.
 */
package com.taltato.ear.hitmontop.core.device

import com.taltato.ear.color.core.device.IOTProductDeviceEarColor

/** Product definition of Hitmontop: the Ear(color) product (protocol, screens, firmware) in its own colours. */
class IOTProductDeviceHitmontop : IOTProductDeviceEarColor() {

    init {
        deviceName = "Hitmontop"
        productId = "B183"
        // Clearing drops the parent's colours, so the gestures must be added again to the new ones
        // at the end.
        deviceList.clear()
        deviceList.add(IOTHitmontopWhite())
        deviceList.add(IOTHitmontopBlack())
        deviceList.add(IOTHitmontopYellow())
        bluetoothName = "Hitmontop"
        pushTopic = "ear_hitmontop_firmware"
        deviceList.forEach { it.addAllGesturesItem(gestureAction.getGesturesList()) }
    }
}
