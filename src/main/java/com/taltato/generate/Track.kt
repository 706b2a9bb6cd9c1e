/*
 * Describes a playable item, with artist, album and media details, as nullable fields that convert
 * to and from a nine-item positional list; equality and hashing run over that list.
 */
package com.taltato.generate

data class Track(
    val artist: Artist? = null,
    val artists: List<Artist>? = null,
    val album: Album? = null,
    val duration: Long? = null,
    val name: String? = null,
    val uri: String? = null,
    val imageUri: String? = null,
    val isEpisode: Boolean? = null,
    val isPodcast: Boolean? = null
) {
  fun toList(): List<Any?> {
    return listOf(
        artist,
        artists,
        album,
        duration,
        name,
        uri,
        imageUri,
        isEpisode,
        isPodcast,
    )
  }

  companion object {
    fun fromList(pigeonVar_list: List<Any?>): Track {
      // Nested items must already be Artist and Album objects, since the casts do not convert list
      // forms; the List<Artist> cast checks only that the item is a list, so a wrong element type
      // fails later when read.
      val artist = pigeonVar_list[0] as Artist?
      val artists = pigeonVar_list[1] as List<Artist>?
      val album = pigeonVar_list[2] as Album?
      val duration = pigeonVar_list[3] as Long?
      val name = pigeonVar_list[4] as String?
      val uri = pigeonVar_list[5] as String?
      val imageUri = pigeonVar_list[6] as String?
      val isEpisode = pigeonVar_list[7] as Boolean?
      val isPodcast = pigeonVar_list[8] as Boolean?
      return Track(artist, artists, album, duration, name, uri, imageUri, isEpisode, isPodcast)
    }
  }
  override fun equals(other: Any?): Boolean {
    if (other !is Track) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSpotifySdkPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
