/*
 * Unpacks a debug reply's triple into open flag, level and module; null input gives isOpen false.
 */
package com.taltato.espeon.core.protocol.entity

import com.taltato.base.util.ext.toTriple

class DebugInfo(byteArray: ByteArray?) {
    var result = byteArray?.toTriple()
    val isOpen = (result?.first == 1)
    val level = result?.second
    val module = result?.third
}
