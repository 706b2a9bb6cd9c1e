/*
 * Maps the two-byte clarity-boost payload to an enabled flag and a level, and back.
 */
package com.taltato.core.entity

import com.taltato.base.protocol.constant.ITWSParse
import com.taltato.base.util.ext.getIntOrZero

/** The clarity-boost TWS payload has two bytes:
 *   - enabled: 0/1
 *   - level:  0=LOW, 1=MID, 2=HIGH */
class ClarityBoostEntity(payload: ByteArray? = null) : ITWSParse {

    enum class Level(val value: Int) { LOW(0), MID(1), HIGH(2) }

    /**
     * A null payload or any first value other than 1 means disabled.
     */
    var enabled: Boolean = (payload != null && payload.getIntOrZero(0) == 1)
    /**
     * A null payload or an unmatched value falls back to MID, so a read of 5 gives MID.
     */
    var level: Level = Level.values().find { payload != null && it.value == payload.getIntOrZero(1) } ?: Level.MID

    /**
     * Writes each field as one byte, so enabled at HIGH yields [1, 2].
     */
    override fun obtainDataPacket() = byteArrayOf(
        (if (enabled) 1 else 0).toByte(),
        level.value.toByte()
    )
}
