/*
 * Throwable carrying an error code, optional message and arbitrary details.
 */
package com.taltato.generate

class NtCaseBleFlutterError (
  val code: String,
  override val message: String? = null,
  val details: Any? = null
) : Throwable()
