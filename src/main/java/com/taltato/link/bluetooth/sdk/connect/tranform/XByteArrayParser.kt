/*
 * Each connector gives its parser the raw chunks a link delivers and gets whole packets back. A
 * parser may keep partial bytes between calls.
 */
package com.taltato.link.bluetooth.sdk.connect.tranform

/**
 * Cuts the bytes a link receives into the packets the app handles, and names commands in the log.
 */
interface XByteArrayParser {
    /** Takes received [data]; returns the complete packets it finished (none while one is partial). */
    fun parse(data: ByteArray): List<ByteArray>

    /** Text appended to the log line of command [command] (hex). */
    fun getCommandDescribe(command: String): String

    fun getOTACommandDescribe(command: String): String
}
