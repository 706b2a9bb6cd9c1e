/*
 * Snapshot of playback state sent over the channels, with all four fields nullable. fromList reads
 * positions 0 to 3 in the order toList writes them, so adding or reordering a field must change
 * both, and equality and hashing go through toList.
 */
package com.taltato.generate

data class NewsPlayInfo (
  val status: NewsPlayStatus? = null,
  val currentIndex: Long? = null,
  val totalDuration: Double? = null,
  val startTime: Double? = null
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NewsPlayInfo {
      val status = pigeonVar_list[0] as NewsPlayStatus?
      val currentIndex = pigeonVar_list[1] as Long?
      val totalDuration = pigeonVar_list[2] as Double?
      val startTime = pigeonVar_list[3] as Double?
      return NewsPlayInfo(status, currentIndex, totalDuration, startTime)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      status,
      currentIndex,
      totalDuration,
      startTime,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NewsPlayInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtNewsPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
