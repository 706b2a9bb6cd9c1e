/*
 * A Throwable whose code, message and details wrapError forwards unchanged to Flutter.
 */
package unnamed

class NtNetFlutterError(
  val code: String,
  override val message: String? = null,
  val details: Any? = null
) : Throwable()
