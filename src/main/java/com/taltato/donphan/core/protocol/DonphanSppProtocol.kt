/*
 * Sends fixed query and setting commands through a base SPP protocol that can be bound to an
 * address. Every call goes through twsDevice and quietly does nothing when that is null.
 */
package com.taltato.donphan.core.protocol

import com.taltato.base.util.ext.toByteArray
import com.taltato.core.ext.dual
import com.taltato.earbase.spp.BaseSppProtocol
import com.taltato.log.NTLog

private const val MILLIS_UNIT = 1000

class DonphanSppProtocol(address: String? = null) : BaseSppProtocol(address, "150A27") {

    fun getDetailPageData() {
        twsDevice?.sendCommands(
            intArrayOf(0xC00E, 0xC041)
        )
    }

    fun getDebugPageData() {
        twsDevice?.sendCommands(
            intArrayOf(0xFC09)
        )
    }

    fun getConfiguration() {
        twsDevice?.sendMessage(0xC006)
    }

    fun syncUtcTime() {
        // Turns epoch milliseconds into whole seconds, so 1,700,000,000,123 ms becomes
        // 1,700,000,000.
        val nowUtc = System.currentTimeMillis() / MILLIS_UNIT
        twsDevice?.sendMessage(0xF00A, nowUtc.toByteArray())
    }

    fun getDualEnable() {
        NTLog.d("Support List getDualEnable callback support")
        twsDevice?.dual()?.sendMessage()
    }

    suspend fun setDualEnable(value: Int): Boolean {
        // Suspends until setSync returns. With no device the result is false.
        return twsDevice?.dual(value)?.setSync() ?: false
    }
}
