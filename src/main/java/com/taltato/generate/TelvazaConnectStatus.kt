/*
 * Connection states keyed by wire int; ofRaw(3) yields null, since only 0 to 2 exist.
 */
package com.taltato.generate

enum class TelvazaConnectStatus(val raw: Int) {
  IDLE(0),
  CONNECTING(1),
  CONNECTED(2);

  companion object {
    fun ofRaw(raw: Int): TelvazaConnectStatus? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
