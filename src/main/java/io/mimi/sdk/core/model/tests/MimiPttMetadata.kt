/*
 * Groups the headphone and Bluetooth metadata that a PTT test configuration carries.
 */
package io.mimi.sdk.core.model.tests

import io.mimi.sdk.core.model.headphones.MimiHeadphoneMetadata
import io.mimi.sdk.core.model.host.MimiBluetoothMetadata

data class MimiPttMetadata(
    val headphone: MimiHeadphoneMetadata,
    val bluetooth: MimiBluetoothMetadata,
)
