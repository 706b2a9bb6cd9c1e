/*
 * Listener for connection lifecycle and adapter power events; failure and disconnect events also
 * carry a ConnectionErrorReason.
 */
package com.taltato.telvaza.bluetooth

interface BluetoothConnectionStatusCallback {
    fun deviceConnecting(audioDevice: AudioDevice)
    fun deviceConnectionSuccessful(audioDevice: AudioDevice)
    fun deviceDisconnected(audioDevice: AudioDevice, reason: ConnectionErrorReason)
    fun bluetoothOn()
    fun bluetoothOff()
    fun deviceConnectionFailed(audioDevice: AudioDevice, reason: ConnectionErrorReason)
}
