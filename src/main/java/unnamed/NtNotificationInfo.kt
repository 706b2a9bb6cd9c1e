/*
 * Describes one notification with optional id, package, post time, text, reply support, key,
 * channel, user and matched rules. toList and fromList convert it to and from a ten-item
 * positional list. equals passes both lists to NtSystemRuntimePigeonPigeonUtils.deepEquals, and
 * hashCode is the list's hash.
 */
package unnamed

import kotlin.collections.listOf

data class NtNotificationInfo(
  val notificationId: Long? = null,
  val packageName: String? = null,
  val postTime: Long? = null,
  val title: String? = null,
  val content: String? = null,
  val isSupportReply: Boolean? = null,
  val key: String? = null,
  val channelId: String? = null,
  val userId: Long? = null,
  val matchedRules: List<NtMatchedEssentialNotificationRuleInfo>? = null,
)
 {
  /**
   * matchedRules goes into the list as the nested objects themselves, not flattened, so index 9
   * holds a list of NtMatchedEssentialNotificationRuleInfo.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      notificationId,
      packageName,
      postTime,
      title,
      content,
      isSupportReply,
      key,
      channelId,
      userId,
      matchedRules,
    )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is NtNotificationInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSystemRuntimePigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtNotificationInfo {
      // The cast at index 9 checks only that the item is a List. Its element types are not checked
      // here, so a wrong element throws ClassCastException only when it is read later.
      val notificationId = pigeonVar_list[0] as Long?
      val packageName = pigeonVar_list[1] as String?
      val postTime = pigeonVar_list[2] as Long?
      val title = pigeonVar_list[3] as String?
      val content = pigeonVar_list[4] as String?
      val isSupportReply = pigeonVar_list[5] as Boolean?
      val key = pigeonVar_list[6] as String?
      val channelId = pigeonVar_list[7] as String?
      val userId = pigeonVar_list[8] as Long?
      val matchedRules = pigeonVar_list[9] as List<NtMatchedEssentialNotificationRuleInfo>?
      return NtNotificationInfo(notificationId, packageName, postTime, title, content, isSupportReply, key, channelId, userId, matchedRules)
    }
  }
}
