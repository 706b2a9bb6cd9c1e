package unnamed

/** Error class for passing custom error details to Flutter via a thrown PlatformException. */
class NtLifecycleFlutterError (
  val code: String,
  override val message: String? = null,
  val details: Any? = null
) : Throwable()
