/*
 * Packs call results and errors into lists and compares nested values by content rather than
 * identity.
 */
package com.taltato.generate

import android.util.Log

object ThirdLoginPigeonMessagesPigeonUtils {
  fun wrapResult(result: Any?): List<Any?> {
    return listOf(result)
  }
  /**
   * A ThirdLoginFlutterError passes its own three fields; other throwables report class name,
   * toString text, and cause with stack trace.
   */
  fun wrapError(exception: Throwable): List<Any?> {
    return if (exception is ThirdLoginFlutterError) {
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
  fun deepEquals(a: Any?, b: Any?): Boolean {
    if (a is ByteArray && b is ByteArray) {
      return a.contentEquals(b)
    }
    if (a is IntArray && b is IntArray) {
      return a.contentEquals(b)
    }
    if (a is LongArray && b is LongArray) {
      return a.contentEquals(b)
    }
    if (a is DoubleArray && b is DoubleArray) {
      return a.contentEquals(b)
    }
    if (a is Array<*> && b is Array<*>) {
      return a.size == b.size &&
        a.indices.all{ deepEquals(a[it], b[it]) }
    }
    if (a is List<*> && b is List<*>) {
      return a.size == b.size &&
        a.indices.all{ deepEquals(a[it], b[it]) }
    }
    // Sizes must match and each key of a must be in b; without containsKey, {k: null} would equal
    // {j: null} because a missing key also reads as null.
    if (a is Map<*, *> && b is Map<*, *>) {
      return a.size == b.size &&
        a.all {
          b.containsKey(it.key) && deepEquals(it.value, b[it.key])
        }
    }
    return a == b
  }
}
