/*
 * Wraps optional Bluetooth details for the host side of test-type metadata.
 */
package io.mimi.sdk.core.api.tests

data class HostDto(val bluetooth: BluetoothDto?)
