/*
 * Holds a time zone id, start and end timestamps in milliseconds and a maximum count, all
 * nullable. It round-trips them through a four-element list in a fixed order that toList and
 * fromList share.
 */
package unnamed

data class NtDstQuery (
  val timeZoneId: String? = null,
  val startTimestampMillis: Long? = null,
  val endTimestampMillis: Long? = null,
  val maxCount: Long? = null
)
 {
  fun toList(): List<Any?> {
    return listOf(
      timeZoneId,
      startTimestampMillis,
      endTimestampMillis,
      maxCount,
    )
  }
  /**
   * Decided by deepEquals on the two toList outputs, so nulls must match field by field.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is NtDstQuery) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSystemRuntimePigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtDstQuery {
      val timeZoneId = pigeonVar_list[0] as String?
      val startTimestampMillis = pigeonVar_list[1] as Long?
      val endTimestampMillis = pigeonVar_list[2] as Long?
      val maxCount = pigeonVar_list[3] as Long?
      return NtDstQuery(timeZoneId, startTimestampMillis, endTimestampMillis, maxCount)
    }
  }
}
