/*
 * Error carrying a code and details that wrapError passes on unchanged.
 */
package com.taltato.generate

class ThirdLoginFlutterError (
    val code: String,
    override val message: String? = null,
    val details: Any? = null
) : Throwable()
