/*
 * Pairs each state with a fixed integer for the message codec; ofRaw returns null for any integer
 * that matches no entry.
 */
package com.taltato.generate

enum class NtBleAdapterState(val raw: Int) {
  UNKNOWN(0),
  ON(1),
  OFF(2);

  companion object {
    fun ofRaw(raw: Int): NtBleAdapterState? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
