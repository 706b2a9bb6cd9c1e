/*
 * Holds a matched rule's optional id and name. It converts to and from a two-item list, with
 * ruleId at index 0 and ruleName at 1, and bases equals and hashCode on that list.
 */
package unnamed

import kotlin.collections.listOf

data class NtMatchedEssentialNotificationRuleInfo(
  val ruleId: Long? = null,
  val ruleName: String? = null,
)
 {
  fun toList(): List<Any?> {
    return listOf<Any?>(
      ruleId,
      ruleName,
    )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is NtMatchedEssentialNotificationRuleInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSystemRuntimePigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtMatchedEssentialNotificationRuleInfo {
      // A list with fewer than two items throws IndexOutOfBoundsException, and an item of the
      // wrong type throws ClassCastException.
      val ruleId = pigeonVar_list[0] as Long?
      val ruleName = pigeonVar_list[1] as String?
      return NtMatchedEssentialNotificationRuleInfo(ruleId, ruleName)
    }
  }
}
