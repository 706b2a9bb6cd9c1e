/*
 * Runtime exception taking an optional message and cause, passed straight to RuntimeException.
 */
package com.taltato.xhost.cardparser.exception

class UnExpectedInfoTypeParserException constructor(
    msg: String? = null, throwable: Throwable? = null
): RuntimeException(msg, throwable) {
    val serialVersionUID: Long = -7034897910745775939L
}
