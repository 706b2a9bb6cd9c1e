/*
 * Pairs an optional unique key with an optional cache flag and converts them to and from a
 * two-element list for the channel. Both equality and the hash code come from that list.
 */
package unnamed

data class NtSyncCheckModel (
  val uniqueKey: String? = null,
  val isCache: Boolean? = null
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtSyncCheckModel {
      val uniqueKey = pigeonVar_list[0] as String?
      val isCache = pigeonVar_list[1] as Boolean?
      return NtSyncCheckModel(uniqueKey, isCache)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      uniqueKey,
      isCache,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtSyncCheckModel) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSyncPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
