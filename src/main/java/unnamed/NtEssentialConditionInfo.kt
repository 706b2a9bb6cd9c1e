/*
 * Carries the fields of one condition, all nullable, and turns them into a positional list and
 * back for message passing. toList writes the fields in a fixed order and fromList reads indices 0
 * to 7 in that same order, so the two must change together. Equality and hashing both work on that
 * list.
 */
package unnamed

data class NtEssentialConditionInfo (
  val type: String? = null,
  val packageName: String? = null,
  val userId: Long? = null,
  val channelIds: List<String>? = null,
  val keywords: List<String>? = null,
  val contactNames: List<String>? = null,
  val contactPhones: List<String>? = null,
  val contactEmails: List<String>? = null
) {
  companion object {
    /**
     * A list shorter than eight elements throws IndexOutOfBoundsException, and a top-level value
     * of the wrong type throws ClassCastException. The casts do not check the elements inside each
     * List.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtEssentialConditionInfo {
      val type = pigeonVar_list[0] as String?
      val packageName = pigeonVar_list[1] as String?
      val userId = pigeonVar_list[2] as Long?
      val channelIds = pigeonVar_list[3] as List<String>?
      val keywords = pigeonVar_list[4] as List<String>?
      val contactNames = pigeonVar_list[5] as List<String>?
      val contactPhones = pigeonVar_list[6] as List<String>?
      val contactEmails = pigeonVar_list[7] as List<String>?
      return NtEssentialConditionInfo(type, packageName, userId, channelIds, keywords, contactNames, contactPhones, contactEmails)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      type,
      packageName,
      userId,
      channelIds,
      keywords,
      contactNames,
      contactPhones,
      contactEmails,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtEssentialConditionInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    // Compares the two field lists with deepEquals instead of relying on the data class's
    // generated comparison.
    return NtSystemRuntimePigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
