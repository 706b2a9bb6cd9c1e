/*
 * Wraps outgoing commands for the selected earbuds over the base SPP protocol. Every call goes
 * through the nullable `twsDevice`, so without a device nothing is sent and `setDualEnable`
 * reports false.
 */
package com.taltato.espeon.core.protocol

import com.taltato.base.util.ext.toByteArray
import com.taltato.core.ext.dual
import com.taltato.earbase.spp.BaseSppProtocol
import com.taltato.log.NTLog

private const val MILLIS_UNIT = 1000

class EspeonSppProtocol(address: String? = null) : BaseSppProtocol(address, "F29566") {

    fun getDetailPageData() {
        twsDevice?.sendCommands(
            intArrayOf(0xC00E, 0xC041)
        )
    }

    fun getDebugPageData() {
        twsDevice?.sendCommands(intArrayOf(0xFC09))
    }

    fun getConfiguration() {
        twsDevice?.sendMessage(0xC006)
    }

    fun syncUtcTime() {
        // Converts milliseconds to whole epoch seconds by integer division, e.g. 1700000000123 ms
        // becomes 1700000000.
        val timestamp = System.currentTimeMillis() / MILLIS_UNIT
        twsDevice?.sendMessage(0xF00A, timestamp.toByteArray())
    }

    fun getDualEnable() {
        NTLog.d("Support List getDualEnable callback support")
        twsDevice?.dual()?.sendMessage()
    }

    suspend fun setDualEnable(value: Int): Boolean {
        // Yields false when there is no device, or when `dual(value)` returns null.
        return twsDevice?.dual(value)?.setSync() ?: false
    }

}
