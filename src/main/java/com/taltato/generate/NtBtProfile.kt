/*
 * Integer-coded Bluetooth profile choices; ofRaw returns null for unmatched codes.
 */
package com.taltato.generate

enum class NtBtProfile(val raw: Int) {
  HEADSET(0),
  A2DP(1),
  BOTH(2);

  companion object {
    fun ofRaw(raw: Int): NtBtProfile? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
