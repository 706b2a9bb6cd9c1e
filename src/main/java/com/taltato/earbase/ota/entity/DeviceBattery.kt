/*
 * Reads and builds the battery payload of the earbuds. The constructor fills the four parts from
 * the payload's (part, level) pairs, and obtainDataPacket writes the parts that are present back
 * in the fixed order stereo, left, right, case.
 */
package com.taltato.earbase.ota.entity

import com.taltato.base.protocol.constant.ITWSParse

/**
 * Battery payload of the earbuds: a count, then one (part, level) byte pair for each part.
 * Part: 1 single/stereo, 2 left, 3 right, 4 case. Level: bits 0-6 percent, bit 7 charging.
 * A part that is not reported stays null.
 */
class DeviceBattery(payload: ByteArray? = null) : ITWSParse {

    class Battery(val battery: Int, val isRecharging: Boolean) {
        /**
         * For example 75 percent while charging gives 0x4B or 0x80 = 0xCB; a level above 127 loses
         * its high bits to the mask.
         */
        fun toByte(): Byte = ((battery and LEVEL_MASK) or (if (isRecharging) CHARGING_BIT else 0)).toByte()

        override fun toString() = "Battery(battery=$battery, isRecharging=$isRecharging)"
    }

    var stereo: Battery? = null
    var left: Battery? = null
    var right: Battery? = null
    var case: Battery? = null

    init {
        if (payload != null && payload.isNotEmpty()) {
            // The count is read unsigned, so 0xFF means 255 pairs rather than -1.
            val count = payload[0].toInt() and 0xFF
            for (i in 0 until count) {
                val index = 1 + i * 2
                // Stops at the first incomplete pair; a count of 3 with only 5 bytes reads two
                // pairs.
                if (index + 1 >= payload.size) break
                val value = payload[index + 1].toInt() and 0xFF
                // For example 0xCB gives 75 percent, charging.
                val item = Battery(value and LEVEL_MASK, value and CHARGING_BIT != 0)
                // Unknown part types are skipped, and a later pair of the same part overwrites an
                // earlier one.
                when (payload[index].toInt()) {
                    TYPE_STEREO -> stereo = item
                    TYPE_LEFT -> left = item
                    TYPE_RIGHT -> right = item
                    TYPE_CASE -> case = item
                }
            }
        }
    }

    override fun obtainDataPacket(): ByteArray {
        val parts = listOf(TYPE_STEREO to stereo, TYPE_LEFT to left, TYPE_RIGHT to right, TYPE_CASE to case)
            .filter { it.second != null }
        // For example left and right present give five bytes: 2, 2, left level, 3, right level.
        val data = ByteArray(1 + parts.size * 2)
        data[0] = parts.size.toByte()
        parts.forEachIndexed { i, (type, item) ->
            data[1 + i * 2] = type.toByte()
            data[2 + i * 2] = item!!.toByte()
        }
        return data
    }

    override fun toString() = "DeviceBattery(stereo=$stereo, left=$left, right=$right, case=$case)"

    companion object {
        const val TYPE_STEREO = 1
        const val TYPE_LEFT = 2
        const val TYPE_RIGHT = 3
        const val TYPE_CASE = 4
        private const val LEVEL_MASK = 0x7F
        private const val CHARGING_BIT = 0x80
    }
}
