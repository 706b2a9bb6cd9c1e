/*
 * Holds one log record as four strings and converts it to and from the positional list the log
 * codec sends. Equality compares those lists by content.
 */
package unnamed

data class NtLogEntry (
  val time: String,
  val tag: String,
  val stackTrace: String,
  val message: String
)
 {
  companion object {
    /**
     * Expects at least four elements, in the order toList writes them. A missing index, or a null
     * or non-string element, makes the cast throw.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtLogEntry {
      val time = pigeonVar_list[0] as String
      val tag = pigeonVar_list[1] as String
      val stackTrace = pigeonVar_list[2] as String
      val message = pigeonVar_list[3] as String
      return NtLogEntry(time, tag, stackTrace, message)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      time,
      tag,
      stackTrace,
      message,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtLogEntry) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtLogPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
