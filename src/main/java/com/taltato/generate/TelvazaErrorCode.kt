/*
 * Error codes keyed by wire int; ofRaw returns the first match, or null.
 */
package com.taltato.generate

enum class TelvazaErrorCode(val raw: Int) {
  TERMINAL_BY_OTHERS(0),
  OTHER_REASON(1);

  companion object {
    fun ofRaw(raw: Int): TelvazaErrorCode? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
