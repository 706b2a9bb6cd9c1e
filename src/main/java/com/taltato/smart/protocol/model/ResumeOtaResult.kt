/*
 * Holds the earphone's resume-transfer reply, a result code and random bytes, and renders both
 * through a in toString.
 */
package com.taltato.smart.protocol.model

import c.g.a.b.d.l.s.a

/**
 * 耳机回复"断点续传"消息
 */
class ResumeOtaResult(
    val result: Int,
    val random: ByteArray
) {
    override fun toString(): String {
        return "ResumeOtaResult(result=${a.E1(result)}, random=${a.F(random)})"
    }
}
