package com.taltato.nt_wifi_transfer.generate

/**
 * Reasons for a Wi-Fi state change, with raw values 0 to 6; ofRaw maps an unknown raw value to
 * null.
 */
enum class WifiStateReason(val raw: Int) {
  NONE(0),
  USER_DISCONNECTED(1),
  NETWORK_LOST(2),
  CONNECTION_FAILED(3),
  TIMEOUT(4),
  SYSTEM_DENIED(5),
  UNKNOWN(6);

  companion object {
    fun ofRaw(raw: Int): WifiStateReason? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
