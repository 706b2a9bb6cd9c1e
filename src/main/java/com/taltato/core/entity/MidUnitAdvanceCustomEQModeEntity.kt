/*
 * Reads and writes a single on/off mode for the mid unit's advanced custom EQ, defaulting to OFF.
 */
package com.taltato.core.entity

import com.taltato.base.protocol.constant.ITWSParse
import com.taltato.base.util.ext.getIntOrZero
import com.taltato.base.util.ext.toByteArray

class MidUnitAdvanceCustomEQModeEntity(payload: ByteArray? = null) : ITWSParse {

    enum class Mode(val value: Int) {
        OFF(0),
        ON(1),
    }

    /**
     * Unlike AdvanceCustomEQEntity, this is never null: a missing payload or an unknown value
     * gives OFF.
     */
    var mode = Mode.values().find { payload != null && it.value == payload.getIntOrZero(0) } ?: Mode.OFF

    override fun obtainDataPacket(): ByteArray {
        return mode.value.toByteArray()
    }
}
