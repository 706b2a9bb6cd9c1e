/*
 * Holds a host's Bluetooth details; the absolute-volume status is nullable, so it may be missing.
 */
package io.mimi.sdk.core.api.tests

data class BluetoothDto(
    val absoluteVolumeSupportStatus: AbsoluteVolumeSupportStatusDto?
)
