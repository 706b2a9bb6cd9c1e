/*
 * Carries one notification rule, with its condition groups nested, as nullable fields that convert
 * to and from a seven-element positional list. fromList reads indices 0 to 6 in the order that
 * toList writes them, and equality compares those lists deeply.
 */
package unnamed

data class NtEssentialNotificationRuleInfo (
  val id: Long? = null,
  val userId: Long? = null,
  val name: String? = null,
  val enable: Boolean? = null,
  val ruleContentVersion: Long? = null,
  val rawRuleContent: String? = null,
  val conditionGroups: List<NtEssentialConditionGroupInfo>? = null
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtEssentialNotificationRuleInfo {
      val id = pigeonVar_list[0] as Long?
      val userId = pigeonVar_list[1] as Long?
      val name = pigeonVar_list[2] as String?
      val enable = pigeonVar_list[3] as Boolean?
      val ruleContentVersion = pigeonVar_list[4] as Long?
      val rawRuleContent = pigeonVar_list[5] as String?
      val conditionGroups = pigeonVar_list[6] as List<NtEssentialConditionGroupInfo>?
      return NtEssentialNotificationRuleInfo(id, userId, name, enable, ruleContentVersion, rawRuleContent, conditionGroups)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      id,
      userId,
      name,
      enable,
      ruleContentVersion,
      rawRuleContent,
      conditionGroups,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtEssentialNotificationRuleInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSystemRuntimePigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
