/*
 * Builds, from a payload, a collection of Device objects keyed by device type. Each Device holds
 * three capability flags, and each flag is one bit of that type's value. toString joins the Device
 * descriptions.
 */
package com.taltato.smart.protocol.model

import androidx.core.util.valueIterator
import c.g.a.b.d.l.s.J1
import c.g.a.b.d.l.s.K1

class DeviceUpgradeCapability(payload: ByteArray) {
    companion object {
        /**
         * These are bit masks tested against each per-type value. A value of 0x13 sets all three
         * flags, and 0x11 sets OTA and resume but not silent.
         */
        private const val SUPPORT_OTA = 0x01
        private const val SUPPORT_SILENT = 0x02
        private const val SUPPORT_RESUME = 0x10

    }

    class Device(val type: Int, val ota: Boolean, val silent: Boolean, val resume: Boolean) {
        override fun toString(): String {
            val builder = StringBuilder()
            // A type outside 0x01..0x06 gets no label, so only its flag text is printed.
            when (type) {
                0x01 -> builder.append("Watch:")
                0x02 -> builder.append("left:")
                0x03 -> builder.append("right:")
                0x04 -> builder.append("充电盒:")
                0x05 -> builder.append("TWS耳机:")
                0x06 -> builder.append("stereo:")
            }
            if (ota) {
                builder.append("OTA;")
            }
            if (silent) {
                builder.append("静默升级;")
            }
            if (resume) {
                builder.append("断点续传")
            }
            return builder.toString()
        }
    }

    // device type -> capability bit flags
    val devices = payload.J1().K1 { key, value -> Device(key, value.and(SUPPORT_OTA) != 0, value.and(SUPPORT_SILENT) != 0, value.and(SUPPORT_RESUME) != 0) }
    override fun toString(): String {
        val builder = StringBuilder()
        // valueIterator walks the values in ascending key order, so the output follows device
        // type. Each entry ends with a comma and space.
        devices.valueIterator().forEach {
            builder.append(it.toString())
            builder.append(", ")
        }
        return builder.toString()
    }
}
