/*
 * Thrown by BaseCapture.capture when a subclass's captureByType fails, with the original exception
 * kept as its cause.
 */
package com.bratefen.issue.core.logcapture

internal class CaptureException : Exception {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
