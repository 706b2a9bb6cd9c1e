/*
 * Turns the payload bytes into a trimmed serial-number string, and the string back into ASCII
 * bytes.
 */
package com.taltato.base.protocol.entity

import com.taltato.base.protocol.constant.ITWSParse

/** The device's configuration answer: its serial number, as ASCII text. */
class DeviceConfiguration(payload: ByteArray? = null) : ITWSParse {
    /**
     * Decodes as UTF-8. The trim drops spaces and control characters such as NUL padding at both
     * ends, and a null payload gives "".
     */
    var serialNumber: String = payload?.decodeToString()?.trim { it <= ' ' } ?: ""

    override fun obtainDataPacket(): ByteArray = serialNumber.toByteArray(Charsets.US_ASCII)

    override fun toString() = "DeviceConfiguration(serialNumber=$serialNumber)"
}
