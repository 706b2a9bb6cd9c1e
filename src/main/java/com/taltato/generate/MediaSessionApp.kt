/*
 * Describes a media app entry with a required package name and addedTime, plus an optional icon,
 * name, activity flag, play state and latest MediaMetaData. Its fields travel as a seven-slot
 * positional list that toList builds and fromList reads back in the same order.
 */
package com.taltato.generate

data class MediaSessionApp (
  val packageName: String,
  val iconPath: String? = null,
  val appName: String? = null,
  val isActive: Boolean? = null,
  val state: PlayState? = null,
  val addedTime: Long,
  val metaData: MediaMetaData? = null
)
 {
  fun toList(): List<Any?> {
    return listOf(
      packageName,
      iconPath,
      appName,
      isActive,
      state,
      addedTime,
      metaData,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is MediaSessionApp) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtMediaSessionPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()

  companion object {
    // Index 5 must hold a Long, and index 6 an already built MediaMetaData or null. Any other type
    // makes these casts throw.
    fun fromList(pigeonVar_list: List<Any?>): MediaSessionApp {
      val packageName = pigeonVar_list[0] as String
      val iconPath = pigeonVar_list[1] as String?
      val appName = pigeonVar_list[2] as String?
      val isActive = pigeonVar_list[3] as Boolean?
      val state = pigeonVar_list[4] as PlayState?
      val addedTime = pigeonVar_list[5] as Long
      val metaData = pigeonVar_list[6] as MediaMetaData?
      return MediaSessionApp(packageName, iconPath, appName, isActive, state, addedTime, metaData)
    }
  }
}
