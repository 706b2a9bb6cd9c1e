/*
 * Wraps a single-byte payload as an unsigned value and writes it back as one byte.
 */
package com.taltato.base.protocol.entity

import com.taltato.base.protocol.constant.ITWSParse

/** A one-byte number setting of the earbuds (a mode or a type), 0..255. */
class BasicInt(payload: ByteArray? = null) : ITWSParse {
    /**
     * The mask turns a signed byte such as -1 into 255.
     */
    var value: Int = (payload?.getOrNull(0)?.toInt() ?: 0) and 0xFF

    override fun obtainDataPacket(): ByteArray = byteArrayOf(value.toByte())

    override fun toString() = "BasicInt(value=$value)"
}
