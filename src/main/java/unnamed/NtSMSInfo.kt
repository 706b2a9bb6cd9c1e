/*
 * Carries one text message record with every field optional, and converts it to and from the
 * five-element positional list used on the channel. Equality compares those lists by content.
 */
package unnamed

data class NtSMSInfo (
  val time: Long? = null,
  val contactName: String? = null,
  val phoneNumber: String? = null,
  val text: String? = null,
  val isMms: Boolean? = null
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtSMSInfo {
      // Fields are read by position in toList's order, so reordering either side breaks decoding.
      // Null entries are allowed, but a missing index throws.
      val time = pigeonVar_list[0] as Long?
      val contactName = pigeonVar_list[1] as String?
      val phoneNumber = pigeonVar_list[2] as String?
      val text = pigeonVar_list[3] as String?
      val isMms = pigeonVar_list[4] as Boolean?
      return NtSMSInfo(time, contactName, phoneNumber, text, isMms)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      time,
      contactName,
      phoneNumber,
      text,
      isMms,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtSMSInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSystemRuntimePigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
