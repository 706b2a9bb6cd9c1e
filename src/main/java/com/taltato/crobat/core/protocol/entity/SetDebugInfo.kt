/*
 * Reads a set-debug reply; null bytes or any nonzero value count as success.
 */
package com.taltato.crobat.core.protocol.entity

import com.taltato.base.util.ext.toInt

/**
 * 设置 debug 信息
 */
class SetDebugInfo(
    byteArray: ByteArray?
) {
    var result: Int? = byteArray?.toInt()

    var isSuccess = result == null || result != 0
}
