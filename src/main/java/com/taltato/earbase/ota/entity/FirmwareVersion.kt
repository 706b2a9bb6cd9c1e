/*
 * Turns a firmware version reply from ASCII bytes into trimmed text, and encodes that text back to
 * ASCII for sending.
 */
package com.taltato.earbase.ota.entity

import com.taltato.base.protocol.constant.ITWSParse

/**
 * Firmware version payload: the version text in ASCII, e.g. "1.0.1.64"; empty when absent.
 */
class FirmwareVersion(payload: ByteArray? = null) : ITWSParse {

    /**
     * Trimming drops spaces and control characters at both ends, zero bytes included; a null
     * payload gives an empty string.
     */
    var version: String = payload?.toString(Charsets.US_ASCII)?.trim { it <= ' ' } ?: ""

    override fun obtainDataPacket(): ByteArray = version.toByteArray(Charsets.US_ASCII)

    override fun toString() = "FirmwareVersion($version)"
}
