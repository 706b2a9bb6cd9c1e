/*
 * Contract for starting a device connection and asking whether it is disconnected.
 */
package com.taltato.telvaza.bluetooth

interface ConnectionHandler {
    fun connectToDevice(audioDevice: AudioDevice)
    fun isDisconnected(): Boolean
}
