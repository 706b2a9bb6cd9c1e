/*
 * Runtime exception whose message and underlying cause are both optional, each defaulting to null.
 */
package com.taltato.xhost.cardparser.exception

class NullValueParserException constructor(
    msg: String? = null, throwable: Throwable? = null
): RuntimeException(msg, throwable) {
    val serialVersionUID: Long = -7034897190745755939L
}
