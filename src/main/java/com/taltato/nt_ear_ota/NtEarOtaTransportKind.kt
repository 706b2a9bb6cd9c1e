/*
 * Numbers the five transport kinds 0 to 4; ofRaw(3) returns CASE_BLE, and a number outside 0 to 4
 * returns null.
 */
package com.taltato.nt_ear_ota

enum class NtEarOtaTransportKind(val raw: Int) {
  EAR_SPP(0),
  EAR_BLE(1),
  EAR_WIFI(2),
  CASE_BLE(3),
  CASE_WIFI(4);

  companion object {
    fun ofRaw(raw: Int): NtEarOtaTransportKind? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
