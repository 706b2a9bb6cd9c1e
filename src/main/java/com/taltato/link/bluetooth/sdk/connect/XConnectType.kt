/*
 * Names the three kinds of link that a connector can be.
 */
package com.taltato.link.bluetooth.sdk.connect

/** The kind of link a connector opens. */
enum class XConnectType {
    BLE,
    SPP,
    BT,
}
