/*
 * Issues queries and settings to the TWS device returned by getTWSDevice(). Every call does
 * nothing when that device is null, and setDualEnable is the only one that suspends and reports a
 * result, falling back to false.
 */
package com.taltato.elekid.core.protocol

import com.taltato.base.util.ext.toByteArray
import com.taltato.core.ext.dual
import com.taltato.earbase.spp.BaseSppProtocol
import com.taltato.log.NTLog

private const val MILLIS_UNIT = 1000

class ElekidSppProtocol(address: String? = null) : BaseSppProtocol(address, "2D6FDA") {

    fun getDetailPageData() {
        getTWSDevice()?.sendCommands(
            intArrayOf(49166, 49217)
        )
    }

    fun getDebugPageData() {
        getTWSDevice()?.sendCommands(
            intArrayOf(64521)
        )
    }

    fun getConfiguration() {
        getTWSDevice()?.sendMessage(49158)
    }

    fun syncUtcTime() {
        // Whole seconds since the epoch, e.g. 5999 ms gives 5.
        val time = System.currentTimeMillis() / MILLIS_UNIT
        getTWSDevice()?.sendMessage(61450, time.toByteArray())
    }

    fun getDualEnable() {
        NTLog.d("Support List getDualEnable callback support")
        getTWSDevice()?.dual()?.sendMessage()
    }

    suspend fun setDualEnable(value: Int): Boolean =
        getTWSDevice()?.dual(value)?.setSync() ?: false

}
