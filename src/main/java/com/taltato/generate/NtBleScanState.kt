/*
 * Integer-coded scan states; ofRaw returns null for unknown codes.
 */
package com.taltato.generate

enum class NtBleScanState(val raw: Int) {
  SCANNING(0),
  STOPPED(1);

  companion object {
    fun ofRaw(raw: Int): NtBleScanState? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
