/*
 * Calibration states keyed by wire int; ofRaw(4) returns null, since no constant has raw 4.
 */
package com.taltato.generate

enum class TelvazaCalibrationStatus(val raw: Int) {
  IDLE(0),
  RUNNING(1),
  COMPLETED(2),
  FAIL(3);

  companion object {
    fun ofRaw(raw: Int): TelvazaCalibrationStatus? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
