/*
 * SDK-internal host metadata whose sole content is the Bluetooth metadata.
 */
package io.mimi.sdk.core.model.host

internal data class MimiHostMetadata(
    val bluetooth: MimiBluetoothMetadata
)
