/*
 * Unchecked exception built from an optional message and an optional cause.
 */
package com.taltato.xhost.cardparser.exception

class OutOfTypeParserException constructor(
    msg: String? = null, throwable: Throwable? = null
): RuntimeException(msg, throwable) {
    val serialVersionUID: Long = -7034897190745775939L
}
