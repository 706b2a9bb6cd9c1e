package com.taltato.generate

/**
 * Connection lifecycle states for the case BLE link.
 */
enum class NtCaseBleConnectionState(val raw: Int) {
  IDLE(0),
  DISCONNECTED(1),
  CONNECTING(2),
  CONNECTED(3),
  FAILED(4);

  companion object {
    /**
     * Returns null outside 0 to 4; raw numbers are part of the wire contract, so never renumber
     * existing states.
     */
    fun ofRaw(raw: Int): NtCaseBleConnectionState? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
