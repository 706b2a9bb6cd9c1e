/*
 * Contract for protocol payload types that turn themselves back into raw bytes for sending.
 */
package com.taltato.base.protocol.constant

/** A payload of the earbud protocol that can be written back as bytes. */
interface ITWSParse {
    fun obtainDataPacket(): ByteArray
}
