/*
 * The raw values 0 to 4 are what travel on the wire; ofRaw(7) returns null.
 */
package com.taltato.generate

enum class NTOtaState(val raw: Int) {
  IDLE(0),
  START(1),
  UPGRADING(2),
  SUCCESS(3),
  FAILED(4);

  companion object {
    fun ofRaw(raw: Int): NTOtaState? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
