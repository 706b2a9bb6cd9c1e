/*
 * Splits a debug reply into three ints via toTriple; null input leaves all fields null and isOpen
 * false.
 */
package com.taltato.ear.one.core.protocol.entity

import com.taltato.base.util.ext.toTriple

/**
 * < IN >
 *  运行结果：01：log已打开
 *           其他：log未打开
 *  Log等级
 *  Log模块
 * */
class DebugInfo(byteArray: ByteArray?) {

    var result: Triple<Int, Int, Int>? = byteArray?.toTriple()
    val isOpen = result?.first == 1
    val level = result?.second
    val module = result?.third
}
