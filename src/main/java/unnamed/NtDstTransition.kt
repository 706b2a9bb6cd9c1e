/*
 * Holds a transition time in milliseconds, the offsets before and after in seconds, and a flag for
 * the later side. These map to list indices 0 to 3 in both toList and fromList, and equality and
 * hashing use that list.
 */
package unnamed

data class NtDstTransition (
  val transitionTimeMillis: Long? = null,
  val offsetBeforeSeconds: Long? = null,
  val offsetAfterSeconds: Long? = null,
  val isDstAfter: Boolean? = null
)
 {
  fun toList(): List<Any?> {
    return listOf(
      transitionTimeMillis,
      offsetBeforeSeconds,
      offsetAfterSeconds,
      isDstAfter,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtDstTransition) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSystemRuntimePigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  companion object {
    // A list shorter than four throws when indexed. A wrongly typed non-null element fails its
    // cast.
    fun fromList(pigeonVar_list: List<Any?>): NtDstTransition {
      val transitionTimeMillis = pigeonVar_list[0] as Long?
      val offsetBeforeSeconds = pigeonVar_list[1] as Long?
      val offsetAfterSeconds = pigeonVar_list[2] as Long?
      val isDstAfter = pigeonVar_list[3] as Boolean?
      return NtDstTransition(transitionTimeMillis, offsetBeforeSeconds, offsetAfterSeconds, isDstAfter)
    }
  }
}
