package com.taltato.nt_wifi_transfer.generate

/**
 * Match modes with raw values 0 to 4; ofRaw returns null for any other value, such as 5.
 */
enum class TcpMatchMode(val raw: Int) {
  REQUEST_RESPONSE_AND_FSN(0),
  COMMAND_AND_FSN(1),
  COMMAND_ONLY(2),
  FSN_ONLY(3),
  ANY_PACKET(4);

  companion object {
    fun ofRaw(raw: Int): TcpMatchMode? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
