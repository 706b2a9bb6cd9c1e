/*
 * Packs a track with its pause flag, speed and position into a four-element list for channel
 * messages, and rebuilds the snapshot from one. Slot order is fixed by toList and fromList
 * together. Equality and hashing both work on that list.
 */
package com.taltato.generate

/**
 * 一次播放状态变更回调中携带的"当前正在播放的曲目 + 播放状态"快照。
 */
data class PlayerState (
  val track: Track,
  val isPaused: Boolean,
  val playbackSpeed: Double,
  val playbackPosition: Long

) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): PlayerState {
      // Slot 0 must already hold a Track instance, not a nested list, or this cast throws.
      val track = pigeonVar_list[0] as Track
      val isPaused = pigeonVar_list[1] as Boolean
      val playbackSpeed = pigeonVar_list[2] as Double
      // The cast needs a boxed Long; an Int value in slot 3 throws ClassCastException instead of
      // widening.
      val playbackPosition = pigeonVar_list[3] as Long
      return PlayerState(track, isPaused, playbackSpeed, playbackPosition)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      track,
      isPaused,
      playbackSpeed,
      playbackPosition,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is PlayerState) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSpotifySdkPigeonPigeonUtils.deepEquals(toList(), other.toList())  }
  override fun hashCode(): Int = toList().hashCode()
}
