/*
 * Holds host Bluetooth details: only whether Absolute Volume is supported.
 */
package io.mimi.sdk.core.model.host

data class MimiBluetoothMetadata(
    val absoluteVolumeSupport: MimiAbsoluteVolumeSupportStatus,
)
