/*
 * Holds two mutable lists, both empty until a caller assigns them.
 */
package com.taltato.link.bluetooth.sdk

/** What BLE scans keep: advertisements of these manufacturer ids, or from addresses with these prefixes. */
class XBluetoothConfig {
    var scanManufacturerIds: List<Int> = emptyList()
    var scanDeviceAddressesPrefix: List<String> = emptyList()
}
