/*
 * Error type that carries a string code, an optional message and arbitrary details as a Throwable.
 */
package com.taltato.generate

class NtEarFlutterError (
  val code: String,
  override val message: String? = null,
  val details: Any? = null
) : Throwable()
