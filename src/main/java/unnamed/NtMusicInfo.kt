/*
 * Carries optional player state, volume, maximum volume and track fields. toList flattens them
 * into an eight-item positional list, and fromList rebuilds an instance from such a list. equals
 * passes both lists to NtSystemRuntimePigeonPigeonUtils.deepEquals, and hashCode is the list's
 * hash.
 */
package unnamed

import kotlin.collections.listOf

data class NtMusicInfo(
  val playState: Long? = null,
  val volume: Long? = null,
  val maxVolume: Long? = null,
  val playerName: String? = null,
  val songName: String? = null,
  val singerName: String? = null,
  val albumUri: String? = null,
  val uniqueId: String? = null,
) {
  /**
   * The order here fixes each field's position and must match the indices that fromList reads.
   * Reordering only one side shifts every later field.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      playState,
      volume,
      maxVolume,
      playerName,
      songName,
      singerName,
      albumUri,
      uniqueId,
    )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is NtMusicInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSystemRuntimePigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtMusicInfo {
      // The nullable casts accept null items, and a list with fewer than eight items throws
      // IndexOutOfBoundsException.
      val playState = pigeonVar_list[0] as Long?
      val volume = pigeonVar_list[1] as Long?
      val maxVolume = pigeonVar_list[2] as Long?
      val playerName = pigeonVar_list[3] as String?
      val songName = pigeonVar_list[4] as String?
      val singerName = pigeonVar_list[5] as String?
      val albumUri = pigeonVar_list[6] as String?
      val uniqueId = pigeonVar_list[7] as String?
      return NtMusicInfo(playState, volume, maxVolume, playerName, songName, singerName, albumUri, uniqueId)
    }
  }
}
