package com.taltato.nt_wifi_transfer.generate

/**
 * Error class for passing custom error details to Flutter via a thrown PlatformException.
 * @property code The error code.
 * @property message The error message.
 * @property details The error details. Must be a datatype supported by the api codec.
 */
class NtWifiTransferFlutterError (
  val code: String,
  override val message: String? = null,
  val details: Any? = null
) : Throwable()
