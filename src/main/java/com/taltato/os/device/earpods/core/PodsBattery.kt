/*
 * Decodes a proximity advertisement into pods. parse checks the length, finds the model from
 * characters 6 to 9 and reads the first 16 hex characters as nibbles. It then builds one PodsItem
 * each for the primary, the secondary and the case, and orders them by which side is primary.
 */
package com.taltato.os.device.earpods.core

import com.taltato.os.device.earpods.data.BasePods
import com.taltato.os.device.earpods.data.PodsItem
import com.taltato.os.device.earpods.data.PodsMax

/**
 * The battery of a set of pods as its proximity advertisement tells it. [data] is the hex text of
 * the manufacturer data (id 76): type 07, length 19, a prefix byte, the model (2 bytes, e.g. 0220),
 * the status byte (bit 1 set: the left pod is the primary), one nibble per pod battery (0-10 in
 * tenths, 15 = not connected), the charging nibble (bit 0 primary, bit 1 secondary, bit 2 case)
 * with the case battery nibble.
 */
class PodsBattery(val data: String) {

    val airpods: BasePods? = parse(data)

    /** The pods tell nothing about themselves: unknown model, or no part connected. */
    val isDisconnecting: Boolean
        get() = airpods?.isDisconnected() != false

    private fun parse(data: String): BasePods? {
        if (data.length < MIN_LENGTH) return null
        val model = AirPodsModel.values(true).firstOrNull {
            it.modelId.equals("airpods-" + data.substring(6, 10), true)
        } ?: return null
        // A character that is not a hex digit makes parse return null, through the non-local
        // return.
        val nibble = data.take(MIN_LENGTH).map { it.digitToIntOrNull(16) ?: return null }
        val leftPrimary = nibble[10] and 0x02 != 0
        val charging = nibble[14]
        val inEar = nibble[11]
        val primary = PodsItem(nibble[13], charging and 0x01 != 0, inEar and 0x02 != 0)
        val secondary = PodsItem(nibble[12], charging and 0x02 != 0, inEar and 0x08 != 0)
        val case = PodsItem(nibble[15], charging and 0x04 != 0, null)
        // A single-unit model keeps only the primary item.
        if (model.single) return PodsMax(primary)
        // Example, for a model whose id matches and nibbles 10 to 15 of 2B9807: nibble 10 has bit
        // 0x02, so the left side is primary and is passed first. The primary has battery 8 and is
        // in ear (0xB has 0x02). The secondary has battery 9 and is in ear (0x08). Nothing is
        // charging, and the case battery is 7.
        return if (leftPrimary) BasePods(model, primary, secondary, case) else BasePods(model, secondary, primary, case)
    }

    override fun toString(): String = airpods?.parseStatusForLogger() ?: "PodsBattery(no pods: $data)"

    companion object {
        private const val MIN_LENGTH = 16

        val DISCONNECTED = PodsBattery("")

        /** Pods of the model named [model] (its model name or model id), with no battery known. */
        fun parseBatteryByModel(model: String?): BasePods? =
            AirPodsModel.values().firstOrNull { it.modelName == model || it.modelId == model }
                ?.let { BasePods(it, null, null, null) }
    }
}
