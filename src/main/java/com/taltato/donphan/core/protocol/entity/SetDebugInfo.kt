package com.taltato.donphan.core.protocol.entity

import com.taltato.base.util.ext.toInt

/**
 * Bean mapping for set debug info result
 */
class SetDebugInfo(
    byteArray: ByteArray?
) {
    var result: Int? = byteArray?.toInt()
    /**
     * A missing result counts as success; only a parsed 0 means failure.
     */
    var isSuccess = result == null || result != 0
}
