/*
 * Passes each received chunk through unchanged as one packet and keeps no state between calls.
 */
package com.taltato.link.bluetooth.sdk.connect.tranform

/** Treats each chunk received as one packet, and names no command. */
open class XDefaultParser : XByteArrayParser {
    /**
     * An empty chunk gives no packet rather than an empty one.
     */
    override fun parse(data: ByteArray): List<ByteArray> = if (data.isEmpty()) emptyList() else listOf(data)

    override fun getCommandDescribe(command: String): String = ""

    override fun getOTACommandDescribe(command: String): String = ""
}
