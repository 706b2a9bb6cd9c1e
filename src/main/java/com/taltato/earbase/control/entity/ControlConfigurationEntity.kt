/*
 * Converts the earbuds' key configuration between its byte payload and a list of Operation
 * records. parse reads the payload once at construction, and obtainDataPacket writes the current
 * list back in the same layout, so any edits made to the records are what the next packet carries.
 */
package com.taltato.earbase.control.entity

import android.os.Parcelable
import com.taltato.base.protocol.constant.ITWSParse
import kotlinx.parcelize.Parcelize

/**
 * Key (gesture) configuration of the earbuds: a count, then four bytes for each operation:
 * device (2 left, 3 right, 6 right/single, 7 case...), button, gesture (1 single, 2 double,
 * 3 triple, 7 hold...), operation (8 skip forward, 11 voice assistant, 10/20/21/22 noise control...).
 */
class ControlConfigurationEntity(val operations: MutableList<Operation> = mutableListOf()) : ITWSParse {

    constructor(operation: Operation) : this(mutableListOf(operation))

    constructor(payload: ByteArray?) : this(parse(payload))

    @Parcelize
    data class Operation(
        var device: Int,
        var button: Int,
        var gesture: Int,
        var operation: Int
    ) : Parcelable

    override fun obtainDataPacket(): ByteArray {
        // One count byte plus four bytes per record: two operations give 9 bytes, laid out as [2,
        // d, b, g, o, d, b, g, o].
        val data = ByteArray(1 + operations.size * OPERATION_SIZE)
        // toByte keeps only the low eight bits, so the count and every field must fit in 0 to 255.
        data[0] = operations.size.toByte()
        operations.forEachIndexed { i, it ->
            val index = 1 + i * OPERATION_SIZE
            data[index] = it.device.toByte()
            data[index + 1] = it.button.toByte()
            data[index + 2] = it.gesture.toByte()
            data[index + 3] = it.operation.toByte()
        }
        return data
    }

    override fun toString() = "ControlConfigurationEntity($operations)"

    companion object {
        private const val OPERATION_SIZE = 4

        private fun parse(payload: ByteArray?): MutableList<Operation> {
            val list = mutableListOf<Operation>()
            if (payload == null || payload.isEmpty()) return list
            // Masked so that a count byte above 127 reads as its unsigned value instead of a
            // negative number.
            val count = payload[0].toInt() and 0xFF
            for (i in 0 until count) {
                val index = 1 + i * OPERATION_SIZE
                // A short payload yields only its complete records: a count of 3 with 10 bytes
                // stops before the third record, whose bytes would end at index 12.
                if (index + OPERATION_SIZE > payload.size) break
                list.add(
                    Operation(
                        payload[index].toInt() and 0xFF,
                        payload[index + 1].toInt() and 0xFF,
                        payload[index + 2].toInt() and 0xFF,
                        payload[index + 3].toInt() and 0xFF
                    )
                )
            }
            return list
        }
    }
}
