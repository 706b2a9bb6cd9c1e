/*
 * Reads per-device volume values from a payload keyed by device type. It exposes one getter per
 * type and formats the present values as text.
 */
package com.taltato.smart.protocol.model

import c.g.a.b.d.l.s.J1
import c.g.a.b.d.l.s.K1
import com.app.base.AppConfig
import com.app.base.log.Logger

class DeviceVolume(payload: ByteArray) {
    val volumes = payload.J1().K1 { k, v -> v }
    /**
     * Keys 1..6 use the same type numbering that DeviceUpgradeCapability labels. A getter returns
     * null when the lookup finds no entry for its key.
     */
    val watch get() = volumes[1]
    val left get() = volumes[2]
    val right get() = volumes[3]
    val case get() = volumes[4]
    val tws get() = volumes[5]
    val stereo get() = volumes[6]
    /**
     * Only non-null volumes are printed, each followed by a comma and space. When
     * AppConfig.isDebug is true, the text is also passed to Logger.dump, so every call logs.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        if (watch != null) {
            builder.append("watch:" + watch)
            builder.append(", ")
        }
        if (left != null) {
            builder.append("左耳音量:" + left)
            builder.append(", ")
        }
        if (right != null) {
            builder.append("右耳音量:" + right)
            builder.append(", ")
        }
        if (case != null) {
            builder.append("case:" + case)
            builder.append(", ")
        }
        if (tws != null) {
            builder.append("tws:" + tws)
            builder.append(", ")
        }
        if (stereo != null) {
            builder.append("stereo:" + stereo)
            builder.append(", ")
        }
        if (AppConfig.isDebug) Logger.dump(builder.toString())
        return builder.toString()
    }
}
