/*
 * Builds reply lists and connection errors for the app-common channels, and compares nested
 * message data by content.
 */
package com.taltato.generate

import android.util.Log

internal object NtAppCommonPigeonPigeonUtils {
  /**
   * Uses the fixed code "channel-error" and sets details to an empty string rather than null.
   */
  fun createConnectionError(channelName: String): NtAppCommonFlutterError {
    return NtAppCommonFlutterError("channel-error",  "Unable to establish connection on channel: '$channelName'.", "")}

  fun wrapResult(result: Any?): List<Any?> {
    return listOf(result)
  }

  /**
   * An NtAppCommonFlutterError is sent with its own fields. Any other exception keeps only its
   * class name, string form and a combined cause and stack-trace text.
   */
  fun wrapError(exception: Throwable): List<Any?> {
    return if (exception is NtAppCommonFlutterError) {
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
  /**
   * Maps match when they have the same size and every key of a is present in b with a deeply equal
   * value. containsKey is checked first, so a key mapped to null in a does not match a key missing
   * from b.
   */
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
    if (a is Map<*, *> && b is Map<*, *>) {
      return a.size == b.size && a.all {
          (b as Map<Any?, Any?>).containsKey(it.key) &&
          deepEquals(it.value, b[it.key])
      }
    }
    return a == b
  }
}
