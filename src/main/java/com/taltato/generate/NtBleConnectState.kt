/*
 * Gives each connection state a fixed integer for the codec; ofRaw scans values() in order and
 * returns null when nothing matches, for example for 4.
 */
package com.taltato.generate

enum class NtBleConnectState(val raw: Int) {
  DISCONNECTED(0),
  CONNECTING(1),
  CONNECTED(2),
  DISCONNECTING(3);

  companion object {
    fun ofRaw(raw: Int): NtBleConnectState? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
