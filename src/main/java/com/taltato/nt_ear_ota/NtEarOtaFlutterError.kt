package com.taltato.nt_ear_ota

/** Error carrying a code, message and details reported over a Pigeon channel. */
class NtEarOtaFlutterError (
  val code: String,
  override val message: String? = null,
  val details: Any? = null
) : Throwable()
