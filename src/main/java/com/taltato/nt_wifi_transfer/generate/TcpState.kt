package com.taltato.nt_wifi_transfer.generate

/**
 * TCP connection states with raw values 0 to 4; ofRaw returns null when no entry matches.
 */
enum class TcpState(val raw: Int) {
  DISCONNECTED(0),
  CONNECTING(1),
  CONNECTED(2),
  DISCONNECTING(3),
  FAILED(4);

  companion object {
    fun ofRaw(raw: Int): TcpState? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
