/*
 * Holds the metadata of one media session: a required package name, with every other field
 * optional. toList flattens the eleven fields into a fixed positional list, and fromList rebuilds
 * an instance by reading the same indices, so the two must change together. Equality and hashing
 * are both computed over that list.
 */
package com.taltato.generate

data class MediaMetaData (
  val packageName: String,
  val appName: String? = null,
  val mediaId: String? = null,
  val mediaUri: String? = null,
  val title: String? = null,
  val artist: String? = null,
  val album: String? = null,
  val albumArtUrl: String? = null,
  val state: PlayState? = null,
  val appleMusic: AppleMusicExtra? = null,
  val appIcon: String? = null
)
 {
  /**
   * This order is the index contract that fromList reads. state and appleMusic go in as objects,
   * not as nested lists.
   */
  fun toList(): List<Any?> {
    return listOf(
      packageName,
      appName,
      mediaId,
      mediaUri,
      title,
      artist,
      album,
      albumArtUrl,
      state,
      appleMusic,
      appIcon,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is MediaMetaData) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtMediaSessionPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()

  companion object {
    // Expects at least eleven entries. A null or non-String at index 0 makes the cast throw.
    fun fromList(pigeonVar_list: List<Any?>): MediaMetaData {
      val packageName = pigeonVar_list[0] as String
      val appName = pigeonVar_list[1] as String?
      val mediaId = pigeonVar_list[2] as String?
      val mediaUri = pigeonVar_list[3] as String?
      val title = pigeonVar_list[4] as String?
      val artist = pigeonVar_list[5] as String?
      val album = pigeonVar_list[6] as String?
      val albumArtUrl = pigeonVar_list[7] as String?
      val state = pigeonVar_list[8] as PlayState?
      val appleMusic = pigeonVar_list[9] as AppleMusicExtra?
      val appIcon = pigeonVar_list[10] as String?
      return MediaMetaData(packageName, appName, mediaId, mediaUri, title, artist, album, albumArtUrl, state, appleMusic, appIcon)
    }
  }
}
