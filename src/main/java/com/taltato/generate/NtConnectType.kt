/*
 * Pairs each connection type with its codec integer; ofRaw returns null for any other integer.
 */
package com.taltato.generate

enum class NtConnectType(val raw: Int) {
  BLE(0),
  BT(1),
  SPP(2);

  companion object {
    fun ofRaw(raw: Int): NtConnectType? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
