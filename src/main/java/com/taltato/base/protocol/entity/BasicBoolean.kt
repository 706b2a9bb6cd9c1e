/*
 * Parses and rebuilds a two-byte payload of flags. The companion builds the same bytes from plain
 * flags, so a setting can be written without a parsed instance.
 */
package com.taltato.base.protocol.entity

import com.taltato.base.protocol.constant.ITWSParse

/**
 * An on/off setting of the earbuds: byte 0 is the switch (1 on), byte 1 the second flag that some
 * settings carry (head tracking of spatial audio, for one). Missing bytes read as off.
 */
class BasicBoolean(payload: ByteArray? = null) : ITWSParse {
    /**
     * Only a byte of exactly 1 counts as on; 0, any other byte or an absent payload reads false.
     */
    var open: Boolean = (payload?.getOrNull(0)?.toInt() ?: 0) == 1
    var head: Boolean = (payload?.getOrNull(1)?.toInt() ?: 0) == 1

    override fun obtainDataPacket(): ByteArray = obtainDataPacket(open, head)

    override fun toString() = "BasicBoolean(open=$open, head=$head)"

    companion object {
        fun obtainDataPacket(open: Boolean, head: Boolean): ByteArray =
            byteArrayOf(if (open) 1 else 0, if (head) 1 else 0)
    }
}
