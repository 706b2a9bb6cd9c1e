/*
 * Builds the reply lists that NtNetNativeApi sends back: a one-item list for success and a
 * three-item list for errors.
 */
package unnamed

import android.util.Log

internal object NtNetPigeonPigeonUtils {
  fun createConnectionError(channelName: String): NtNetFlutterError {
    return NtNetFlutterError(
      code = "channel-error",
      message = "Unable to establish connection on channel: '$channelName'.",
      details = ""
    )}
  fun wrapResult(result: Any?): List<Any?> {
    return listOf(result)
  }

  fun wrapError(exception: Throwable): List<Any?> {
    // The fields of an NtNetFlutterError pass through unchanged. Any other Throwable maps to its
    // simple class name, its toString text, and a string holding its cause and stack trace.
    return if (exception is NtNetFlutterError) {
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
