/*
 * Battery levels for the left ear, right ear and case, starting at 0 and writable only inside this
 * class.
 */
package com.taltato.device

class IOTDeviceBattery {
    var leftBattery: Int = 0
        private set

    var rightBattery: Int = 0
        private set

    var caseBattery: Int = 0
        private set
}
