/*
 * Reads debug state as a triple; with null bytes, level and module stay null and isOpen is false.
 */
package com.taltato.crobat.core.protocol.entity

import com.taltato.base.util.ext.toTriple

/**
 * 获取 debug 信息
 */
class DebugInfo(
    byteArray: ByteArray?
){
    var result: Triple<Int, Int, Int>? = byteArray?.toTriple()

    val isOpen = result?.first == 1 // 1 打开

    val level = result?.second // debug 等级

    val module = result?.third
}
