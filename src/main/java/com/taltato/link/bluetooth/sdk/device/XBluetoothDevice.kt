/*
 * Holds a device's system handle, its registered details and its scan data. The scanner builds one
 * per result, and copyDevice merges a newer scan into a device already known. deviceName,
 * deviceAddress and realAddress take their start values once, at construction, so changing device
 * later does not update them.
 */
package com.taltato.link.bluetooth.sdk.device

import android.bluetooth.BluetoothDevice
import android.os.Bundle

/**
 * A device as the SDK knows it: the system's [device] and what the app registered for it (or what
 * a scan read from its advertisement, in [tag]).
 */
data class XBluetoothDevice(
    var device: BluetoothDevice?,
    var aliasName: String? = null,
    var registeredBtName: String? = null,
    var registeredMacAddress: String? = null,
    var modelId: String? = null,
    var deviceImagePath: String? = null,
    var logoPath: String? = null,
    var lineColor: String? = null,
    var partNumber: String? = null,
    var vid: String? = null,
    var pid: String? = null,
) {
    /** Extra data read from the device's advertisement. */
    var tag: Bundle? = null

    /**
     * Signal strength from the latest scan; 0 until a scan sets it.
     */
    var rssi: Int = 0

    /** Name shown: the advertised or registered name. */
    var deviceName: String? = registeredBtName

    /** Address the device advertises (may be a private address). */
    var deviceAddress: String = device?.address ?: registeredMacAddress ?: ""

    /** The device's public (identity) address. */
    var realAddress: String = registeredMacAddress ?: device?.address ?: ""

    /** Takes what a scan found of this device. */
    fun copyDevice(other: XBluetoothDevice): XBluetoothDevice {
        tag = other.tag
        rssi = other.rssi
        // A scan with no name keeps the old name, while tag, rssi and the advertised address are
        // always taken from the scan.
        deviceName = other.deviceName ?: deviceName
        deviceAddress = other.deviceAddress
        // The system device is filled in only when missing, and realAddress is replaced only by a
        // non-empty value.
        if (device == null) device = other.device
        if (other.realAddress.isNotEmpty()) realAddress = other.realAddress
        return this
    }
}
