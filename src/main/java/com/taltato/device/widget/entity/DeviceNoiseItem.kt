/*
 * Holds the mode as an unsigned value from 0 to 255, and 0 when the payload is null or empty.
 */
package com.taltato.device.widget.entity

/**
 * The earbuds' noise-control mode (the payload's first byte), as the noise-cancelling read
 * command and its change event report it.
 */
class DeviceNoiseItem(payload: ByteArray? = null) {
    /**
     * Masking with 0xFF turns a byte of -1 into 255 instead of keeping -1.
     */
    var value: Int = payload?.firstOrNull()?.toInt()?.and(0xFF) ?: 0

    override fun toString(): String = "DeviceNoiseItem(value=$value)"
}
