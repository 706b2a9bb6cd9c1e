/*
 * Maps integer codes 0–2 to container kinds; unmatched codes give null.
 */
package com.taltato.generate

enum class AMContainerType(val raw: Int) {
  NONE(0),
  ALBUM(1),
  PLAYLIST(2);

  companion object {
    fun ofRaw(raw: Int): AMContainerType? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
