/*
 * Unpacks a byte triple; isOpen needs first value 1, and null input gives nulls.
 */
package com.taltato.girafarig.core.protocol.entity

import com.taltato.base.util.ext.toTriple

class DebugInfo(byteArray: ByteArray?) {
    var result = byteArray?.toTriple()
    val isOpen: Boolean = result?.first == 1
    val level: Int? = result?.second
    val module: Int? = result?.third
}
