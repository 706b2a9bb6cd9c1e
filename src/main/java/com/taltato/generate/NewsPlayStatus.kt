/*
 * Lists playback states with stable integer codes 0 to 7; ofRaw maps a code back to its state and
 * returns null for any other value, such as 8.
 */
package com.taltato.generate

enum class NewsPlayStatus(val raw: Int) {
  IDLE(0),
  PREPARING(1),
  PREPARING_PAUSE(2),
  LOADED(3),
  PLAYING(4),
  PAUSE(5),
  ENDING(6),
  END(7);

  companion object {
    fun ofRaw(raw: Int): NewsPlayStatus? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
