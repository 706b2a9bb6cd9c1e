/*
 * Maps integer codes 0 to 2 to device kinds, and ofRaw returns null for any other code.
 */
package com.taltato.generate

enum class NtDeviceType(val raw: Int) {
  EARPHONE(0),
  WATCH(1),
  NOTHING_WATCH(2);

  companion object {
    fun ofRaw(raw: Int): NtDeviceType? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
