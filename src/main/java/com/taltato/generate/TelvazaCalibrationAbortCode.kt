/*
 * Abort reasons keyed by their wire ints; ofRaw returns null for an int with no constant, such as
 * 7.
 */
package com.taltato.generate

enum class TelvazaCalibrationAbortCode(val raw: Int) {
  UNKNOWN(0),
  INCOMING_CALL(1),
  PAUSE_TIMEOUT(2),
  PREPARATION_FAILED(3);

  companion object {
    fun ofRaw(raw: Int): TelvazaCalibrationAbortCode? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
