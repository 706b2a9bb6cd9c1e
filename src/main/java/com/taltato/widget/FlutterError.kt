package com.taltato.widget

/** Error class for passing custom error details to Flutter via a thrown PlatformException. */
class FlutterError (
  val code: String,
  override val message: String? = null,
  /** The cause of the exception can be sent as a string or another object*/
  val details: Any? = null
) : Throwable()
