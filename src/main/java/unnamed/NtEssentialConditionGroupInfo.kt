/*
 * Wraps a nullable list of NtEssentialConditionInfo in a one-element list, which toList, fromList,
 * equals and hashCode all use.
 */
package unnamed

data class NtEssentialConditionGroupInfo(
  /** 包含的条件列表 */
  val conditions: List<NtEssentialConditionInfo>? = null
) {
  fun toList(): List<Any?> {
    return listOf(
      conditions,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtEssentialConditionGroupInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSystemRuntimePigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtEssentialConditionGroupInfo {
      // The element type is not checked here. A wrong item fails only when it is later used as
      // NtEssentialConditionInfo.
      val conditions = pigeonVar_list[0] as List<NtEssentialConditionInfo>?
      return NtEssentialConditionGroupInfo(conditions)
    }
  }
}
