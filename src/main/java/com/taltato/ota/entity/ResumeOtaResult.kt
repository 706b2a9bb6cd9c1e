/*
 * Holds a resume result code and a random byte array; toString renders both as hex.
 */
package com.taltato.ota.entity

import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.toHexString

class ResumeOtaResult(
    val result: Int,
    val random: ByteArray,
) {
    override fun toString(): String {
        return "ResumeOtaResult(result=${result.toHexString()}, random=${random.contentToHexString()})"
    }
}
