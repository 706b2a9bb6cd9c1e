/*
 * Gives each channel priority a fixed integer for the codec; ofRaw maps integers that match no
 * entry to null.
 */
package com.taltato.generate

enum class NtChannelPriority(val raw: Int) {
  ONLY_BLE(0),
  ONLY_SPP(1),
  SPP_FIRST(2);

  companion object {
    fun ofRaw(raw: Int): NtChannelPriority? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
