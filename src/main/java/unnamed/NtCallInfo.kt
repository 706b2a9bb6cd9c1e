/*
 * Holds a call's post time, name and phone, all nullable, as a three-slot list whose order toList
 * and fromList share. Equality and hashing both work on that list.
 */
package unnamed

data class NtCallInfo (
  val postTime: Long? = null,
  val name: String? = null,
  val phone: String? = null
)
 {
  fun toList(): List<Any?> {
    return listOf(
      postTime,
      name,
      phone,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtCallInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSystemRuntimePigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  companion object {
    // Needs at least three entries. Any extra entries are ignored.
    fun fromList(pigeonVar_list: List<Any?>): NtCallInfo {
      val postTime = pigeonVar_list[0] as Long?
      val name = pigeonVar_list[1] as String?
      val phone = pigeonVar_list[2] as String?
      return NtCallInfo(postTime, name, phone)
    }
  }
}
