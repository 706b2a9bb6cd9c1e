/*
 * Decodes a noise-reduction payload into a type and a value, then answers which modes are
 * reported. Each Boolean property checks that type equals NOISE_REDUCTION_MODE and that its own
 * bit is set in value. Because every mode is a separate bit, several flags can be true at once,
 * and all are false for any other type.
 */
package com.taltato.smart.protocol.model

import c.g.a.b.d.l.s.a

/**
 * 降噪模式配置
 */
@Suppress("unused")
class NoiseReductionConfig(payload: ByteArray) {

    val type = a.F1(payload, 0, 1)
    val value = a.F1(payload, 1, payload.size - 1)

    /**
     * Example: type 0x01 with value 0x41 makes this flag and passThrough true, since 0x41 sets
     * bits 0x01 and 0x40; with type 0x02 every flag is false.
     */
    val noiseReductionStrong: Boolean get() = type == NOISE_REDUCTION_MODE && (value and MODE_NOISE_REDUCTION_STRONG) != 0
    val noiseReductionMedium: Boolean get() = type == NOISE_REDUCTION_MODE && (value and MODE_NOISE_REDUCTION_MEDIUM) != 0
    val noiseReductionWeak: Boolean get() = type == NOISE_REDUCTION_MODE && (value and MODE_NOISE_REDUCTION_WEAK) != 0
    val noiseReductionSmart1: Boolean get() = type == NOISE_REDUCTION_MODE && (value and MODE_NOISE_REDUCTION_SMART_1) != 0
    val noiseReductionClose: Boolean get() = type == NOISE_REDUCTION_MODE && (value and MODE_NOISE_REDUCTION_CLOSE) != 0
    val noiseComfortable: Boolean get() = type == NOISE_REDUCTION_MODE && (value and MODE_NOISE_COMFORTABLE) != 0
    val passThrough: Boolean get() = type == NOISE_REDUCTION_MODE && (value and MODE_PASS_THROUGH) != 0
    val noiseReductionSmart2: Boolean get() = type == NOISE_REDUCTION_MODE && (value and MODE_NOISE_REDUCTION_SMART_2) != 0

    /**
     * Prints the raw type and value next to every derived flag, so a log line shows both the bits
     * and how they were read.
     */
    override fun toString(): String {
        return "NoiseReductionConfig(" +
                "type=$type, " +
                "value=$value, " +
                "noiseReductionStrong=$noiseReductionStrong, " +
                "noiseReductionMedium=$noiseReductionMedium, " +
                "noiseReductionWeak=$noiseReductionWeak, " +
                "noiseReductionSmart1=$noiseReductionSmart1, " +
                "noiseReductionClose=$noiseReductionClose, " +
                "noiseComfortable=$noiseComfortable, " +
                "passThrough=$passThrough, " +
                "noiseReductionSmart2=$noiseReductionSmart2" +
                ")"
    }

    companion object {
        /**
         * The only type under which any mode flag can be true.
         */
        const val NOISE_REDUCTION_MODE = 0x01
        /**
         * No property here tests for this type, so a level payload reads as all flags false.
         */
        const val NOISE_REDUCTION_LEVEL = 0x02

        // 降噪模式
        const val MODE_NOISE_REDUCTION_STRONG = 0x01
        /**
         * Each mode constant is a distinct single bit from 0x01 to 0x80, so all eight fit in one
         * byte.
         */
        const val MODE_NOISE_REDUCTION_MEDIUM = 0x02
        const val MODE_NOISE_REDUCTION_WEAK = 0x04
        const val MODE_NOISE_REDUCTION_SMART_1 = 0x08
        const val MODE_NOISE_REDUCTION_CLOSE = 0x10
        const val MODE_NOISE_COMFORTABLE = 0x20
        const val MODE_PASS_THROUGH = 0x40
        const val MODE_NOISE_REDUCTION_SMART_2 = 0x80
    }
}
