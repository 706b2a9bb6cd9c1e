/*
 * Reads a byte triple as an open flag (set when the first value is 1), a level and a module; null
 * input gives false and nulls.
 */
package com.taltato.ear.stick.core.protocol.entity

import com.taltato.base.util.ext.toTriple

class DebugInfo(byteArray: ByteArray?) {

    var result: Triple<Int, Int, Int>? = byteArray?.toTriple()

    val isOpen = result?.first == 1
    val level = result?.second
    val module = result?.third

}
