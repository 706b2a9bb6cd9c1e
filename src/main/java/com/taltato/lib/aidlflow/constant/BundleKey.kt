/*
 * Keys for request and response payloads, their class names, method name and error text.
 */
package com.taltato.lib.aidlflow.constant

enum class BundleKey {
  REQUEST_PARCELABLE,
  RESPONSE_PARCELABLE,
  REQUEST_CLASS_NAME,
  RESPONSE_CLASS_NAME,
  METHOD_NAME,
  ERROR_STRING
}
