package com.taltato.generate

/** Generated class from Pigeon that represents data sent in messages. */
enum class MimiType(val raw: Int) {
  SOFTER(0),
  RECOMMEND(1),
  RICHER(2);

  companion object {
    /**
     * Returns null for any raw value outside 0 to 2.
     */
    fun ofRaw(raw: Int): MimiType? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
