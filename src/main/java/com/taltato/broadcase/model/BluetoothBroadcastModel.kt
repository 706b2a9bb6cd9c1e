/*
 * Pairs an Android BluetoothDevice with its parsed broadcast data; both are required.
 */
package com.taltato.broadcase.model

import android.bluetooth.BluetoothDevice

class BluetoothBroadcastModel(
    val device: BluetoothDevice,
    val bleDevice: BleBroadcastModel,
) {
    override fun toString(): String {
        return "device:$device,bleDevice:$bleDevice"
    }
}
