package com.taltato.donphan.core.protocol.entity

import com.taltato.base.util.ext.toTriple

/**
 * Bean mapping for get debug info: isopen, loglevel, module
 */
class DebugInfo(
    byteArray: ByteArray?
) {
    /**
     * A null array leaves result null, so isOpen is false and level and module are null.
     */
    var result: Triple<Int, Int, Int>? = byteArray?.toTriple()
    val isOpen = result?.first == 1
    val level = result?.second
    val module = result?.third
}
