/*
 * Callback for the end of a bond, given the device's address and whether the app removed it.
 */
package com.taltato.link.bluetooth.sdk.device

/**
 * Told when a bonded device's bond ends: [isRemove] when the app removed it itself, false when it
 * ended from elsewhere (the phone's settings, the device reset).
 */
interface BoundListener {
    fun removeBind(address: String, isRemove: Boolean)
}
