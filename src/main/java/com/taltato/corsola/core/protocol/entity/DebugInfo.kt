/*
 * Splits a debug payload into an open flag, a level and a module; a null payload leaves isOpen
 * false.
 */
package com.taltato.corsola.core.protocol.entity

import com.taltato.base.util.ext.toTriple

class DebugInfo(byteArray: ByteArray?) {
    var result = byteArray?.toTriple()
    val isOpen = result?.first == 1
    val level = result?.second
    val module = result?.third
}
