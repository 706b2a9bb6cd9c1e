/*
 * Unchecked exception with an optional message and cause, both defaulting to null.
 */
package com.taltato.xhost.cardparser.exception

class AsyncInvokeParserException constructor(
    msg: String? = null, throwable: Throwable? = null
): RuntimeException(msg, throwable) {
    val serialVersionUID: Long = -7034897190745755931L
}
