/*
 * Reads and writes a single on/off value for the advanced custom EQ setting through ITWSParse.
 */
package com.taltato.core.entity

import com.taltato.base.protocol.constant.ITWSParse
import com.taltato.base.util.ext.getIntOrZero
import com.taltato.base.util.ext.toByteArray

class AdvanceCustomEQEntity(byteArray: ByteArray? = null) : ITWSParse {

    enum class Mode(val value: Int) {
        OFF(0),
        ON(1),
    }

    /**
     * Stays null when byteArray is null or the value read matches no Mode; obtainDataPacket then
     * encodes OFF.
     */
    var model = Mode.values().find { byteArray != null && it.value == byteArray.getIntOrZero(0) }

    /**
     * Runs the primary constructor with a null array, then overwrites the null model.
     */
    constructor(mode: Mode) : this() {
        this.model = mode
    }

    override fun obtainDataPacket(): ByteArray {
        return (model ?: Mode.OFF).value.toByteArray()
    }
}
