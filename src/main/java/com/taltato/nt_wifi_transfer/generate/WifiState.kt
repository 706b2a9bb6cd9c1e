package com.taltato.nt_wifi_transfer.generate

/**
 * Wi-Fi connection states with raw values 0 to 3; ofRaw returns null for any other value.
 */
enum class WifiState(val raw: Int) {
  DISCONNECTED(0),
  CONNECTING(1),
  CONNECTED(2),
  FAILED(3);

  companion object {
    fun ofRaw(raw: Int): WifiState? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
