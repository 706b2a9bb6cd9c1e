/*
 * Wraps an optional three-value reply. A null input leaves every property null and isOpen false.
 */
package com.taltato.elekid.core.protocol.entity

import com.taltato.base.util.ext.toTriple

class DebugInfo(byteArray: ByteArray?) {
    var result: Triple<Int, Int, Int>? = byteArray?.toTriple()
    val isOpen = result?.first == 1
    val level = result?.second
    val module = result?.third
}
