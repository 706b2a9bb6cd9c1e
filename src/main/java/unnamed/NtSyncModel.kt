/*
 * Holds one sync record that crosses the Flutter channel as a six-element list, in the fixed order
 * platform, uniqueKey, time, modifyCount, isCache, data; toList and fromList must keep that order
 * in step, and equality compares those lists element by element.
 */
package unnamed

data class NtSyncModel (
  val platform: String? = null,
  val uniqueKey: String? = null,
  val time: Long? = null,
  val modifyCount: Long? = null,
  val isCache: Boolean? = null,
  val data: String? = null
)
 {
  companion object {
    /**
     * Expects at least six elements: a shorter list throws IndexOutOfBoundsException, and a slot
     * of the wrong type throws ClassCastException.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtSyncModel {
      val platform = pigeonVar_list[0] as String?
      val uniqueKey = pigeonVar_list[1] as String?
      val time = pigeonVar_list[2] as Long?
      val modifyCount = pigeonVar_list[3] as Long?
      val isCache = pigeonVar_list[4] as Boolean?
      val data = pigeonVar_list[5] as String?
      return NtSyncModel(platform, uniqueKey, time, modifyCount, isCache, data)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      platform,
      uniqueKey,
      time,
      modifyCount,
      isCache,
      data,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtSyncModel) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSyncPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
