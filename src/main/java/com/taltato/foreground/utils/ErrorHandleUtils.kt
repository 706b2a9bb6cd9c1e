/*
 * Turns an exception into a Flutter method-channel error, using its simple class name as the code
 * and its message as the text.
 */
package com.taltato.foreground.utils

import io.flutter.plugin.common.MethodChannel

class ErrorHandleUtils {
    companion object {
        fun handleMethodCallError(result: MethodChannel.Result, exception: Exception) {
            result.error(exception.javaClass.simpleName, exception.message, null)
        }
    }
}
