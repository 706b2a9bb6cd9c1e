/*
 * Builds the reply list sent back over a message channel. Success gives a one-element list holding
 * the result, and failure gives a three-element list of code, message and details.
 */
package com.taltato.widget

import android.util.Log

internal object NtWidgetMessagesPigeonUtils {

  fun wrapResult(result: Any?): List<Any?> {
    return listOf(result)
  }

  fun wrapError(exception: Throwable): List<Any?> {
    return if (exception is FlutterError) {
      listOf(
        exception.code,
        exception.message,
        exception.details
      )
    } else {
      listOf(
        exception.javaClass.simpleName,
        exception.toString(),
        "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
      )
    }
  }
}
