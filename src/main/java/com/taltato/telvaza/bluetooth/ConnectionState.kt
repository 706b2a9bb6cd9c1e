/*
 * Lifecycle states of a device connection, plus one for Bluetooth being off.
 */
package com.taltato.telvaza.bluetooth

enum class ConnectionState {
    BLUETOOTH_OFF,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED
}
