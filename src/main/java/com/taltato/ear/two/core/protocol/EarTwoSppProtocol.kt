/*
 * Each Mimi property keeps its value locally and sends it as the set command for its id through
 * the current TWSDevice. With no device, the value is still stored, but nothing is sent.
 */
package com.taltato.ear.two.core.protocol

import com.taltato.core.ext.setCommandOf
import com.taltato.earbase.spp.BaseSppProtocol

/** Ear(2) command of the Mimi personalised sound: on/off (1 byte). */
const val CMD_MIMI_ENABLE = 0xC051
/** Ear(2) command of the Mimi intensity (1 byte, percent). */
const val CMD_MIMI_INTENSITY = 0xC052
/** Ear(2) command of the id of the Mimi preset on the earbuds (UTF-8 text). */
const val CMD_MIMI_PRESET_ID = 0xC053
/** Ear(2) command of the Mimi preset payload (UTF-8 text). */
const val CMD_MIMI_PRESET_PAYLOAD = 0xC054

/**
 * SPP protocol of the Ear(2)/Ear(2s) Mimi commands; with no address it speaks to the selected device.
 * The setters push a value to the earbuds without waiting for their reply.
 */
class EarTwoSppProtocol(address: String? = null) : BaseSppProtocol(address) {

    var mimiEnable: Boolean = false
        /**
         * Renames the setter's JVM name, so it does not clash with the setMimiEnable function
         * below.
         */
        @JvmName("putMimiEnable")
        set(value) {
            field = value
            write(CMD_MIMI_ENABLE, byteArrayOf(if (value) 1 else 0))
        }

    var mimiIntensity: Double = 0.0
        set(value) {
            field = value
            // Scaled to percent and truncated: 0.456 gives 45. Values above 1.27 wrap when cast to
            // a signed byte.
            write(CMD_MIMI_INTENSITY, byteArrayOf((value * 100).toInt().toByte()))
        }

    var mimiPresetId: String = ""
        set(value) {
            field = value
            // The text is sent as UTF-8 bytes with no length or terminator added.
            write(CMD_MIMI_PRESET_ID, value.toByteArray(Charsets.UTF_8))
        }

    var mimiPresetPayLoad: String = ""
        set(value) {
            field = value
            write(CMD_MIMI_PRESET_PAYLOAD, value.toByteArray(Charsets.UTF_8))
        }

    fun setMimiEnable(enable: Boolean): Boolean {
        mimiEnable = enable
        // Reports only whether a device exists, not whether the write got through.
        return twsDevice != null
    }

    /**
     * Returns false when there is no device; otherwise it returns the result of sendMessage.
     */
    private fun write(getCommand: Int, payload: ByteArray): Boolean =
        twsDevice?.sendMessage(setCommandOf(getCommand), payload) ?: false
}
