/*
 * Splits a debug reply into an open flag (first value 1), a level and a module; null bytes give
 * nulls.
 */
package com.taltato.gligar.core.protocol.entity

import com.taltato.base.util.ext.toTriple

class DebugInfo(byteArray: ByteArray?) {
    var result: Triple<Int, Int, Int>? = byteArray?.toTriple()
    val isOpen = result?.first == 1
    val level = result?.second
    val module = result?.third
}
