/*
 * Gives each event kind a fixed integer; ofRaw(2) returns FAIL and ofRaw(7) returns null.
 */
package com.taltato.nt_ear_ota

enum class NtEarOtaSdkEventKind(val raw: Int) {
  PROGRESS(0),
  SUCCESS(1),
  FAIL(2),
  UNKNOWN(3);

  companion object {
    fun ofRaw(raw: Int): NtEarOtaSdkEventKind? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
