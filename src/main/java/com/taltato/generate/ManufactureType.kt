/*
 * ofRaw returns null for any raw value other than 0 and 1.
 */
package com.taltato.generate

enum class ManufactureType(val raw: Int) {
  NOTHING(0),
  OTHER(1);

  companion object {
    fun ofRaw(raw: Int): ManufactureType? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
