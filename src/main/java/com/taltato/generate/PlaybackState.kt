/*
 * Carries playback flags and an optional error message across a message channel as a positional
 * list. fromList reads indices 0 to 3 in the same order toList writes them, so the two must change
 * together. equals and hashCode both go through toList, so equality is by content.
 */
package com.taltato.generate

data class PlaybackState (
  val isPlaying: Boolean,
  val isCompleted: Boolean,
  val isError: Boolean,
  val errorMessage: String? = null

) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): PlaybackState {
      val isPlaying = pigeonVar_list[0] as Boolean
      val isCompleted = pigeonVar_list[1] as Boolean
      val isError = pigeonVar_list[2] as Boolean
      // Index 3 must exist even when the message is null; a three-element list throws
      // IndexOutOfBoundsException here.
      val errorMessage = pigeonVar_list[3] as String?
      return PlaybackState(isPlaying, isCompleted, isError, errorMessage)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      isPlaying,
      isCompleted,
      isError,
      errorMessage,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is PlaybackState) {
      return false
    }
    if (this === other) {
      return true
    }
    return AudioApiPigeonUtils.deepEquals(toList(), other.toList())  }
  override fun hashCode(): Int = toList().hashCode()
}
