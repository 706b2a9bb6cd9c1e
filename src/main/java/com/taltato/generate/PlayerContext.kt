/*
 * Holds four optional strings and converts them to and from a positional list for channel
 * messages. fromList expects at least four elements in the order uri, title, subtitle, type,
 * matching toList. equals compares the two lists deeply and hashCode hashes the same list, keeping
 * the two consistent.
 */
package com.taltato.generate

/** 当前播放上下文的元信息。 */
data class PlayerContext (
  val uri: String? = null,
  val title: String? = null,
  val subtitle: String? = null,
  val type: String? = null

) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): PlayerContext {
      val uri = pigeonVar_list[0] as String?
      val title = pigeonVar_list[1] as String?
      val subtitle = pigeonVar_list[2] as String?
      val type = pigeonVar_list[3] as String?
      return PlayerContext(uri, title, subtitle, type)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      uri,
      title,
      subtitle,
      type,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is PlayerContext) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSpotifySdkPigeonPigeonUtils.deepEquals(toList(), other.toList())  }
  override fun hashCode(): Int = toList().hashCode()
}
