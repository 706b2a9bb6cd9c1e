package com.taltato.telvaza.bluetooth

/**
 * This is the transport-specific link to one audio device.
 */
abstract class BluetoothConnection {
    /**
     * Close the connection.
     */
    abstract fun close()

    /**
     * Connect to a device
     */
    abstract fun connectToDevice(audioDevice: AudioDevice)

    /**
     * Disconnect to a device.
     */
    abstract fun disconnectDevice()

}
