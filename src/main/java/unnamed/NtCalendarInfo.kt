/*
 * Holds a calendar entry whose fields are all nullable and round-trips it through a ten-element
 * positional list. toList writes the fields in declaration order, and fromList reads them back
 * from the same indices, so the two must change together. Equality and hashing both work on that
 * list.
 */
package unnamed

data class NtCalendarInfo (
  val id: Long? = null,
  val title: String? = null,
  val location: String? = null,
  val description: String? = null,
  val startTime: Long? = null,
  val endTime: Long? = null,
  val reminderTime: Long? = null,
  val rrule: String? = null,
  val timeZone: String? = null,
  val allDay: Boolean? = null
)
 {
  /**
   * This order fixes each field's index. For example, allDay sits at index 9.
   */
  fun toList(): List<Any?> {
    return listOf(
      id,
      title,
      location,
      description,
      startTime,
      endTime,
      reminderTime,
      rrule,
      timeZone,
      allDay,
    )
  }
  /**
   * The type check comes first, so null or any other type returns false before the identity
   * shortcut runs.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is NtCalendarInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSystemRuntimePigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtCalendarInfo {
      // Indexing throws if the list has fewer than ten entries. A cast throws if a non-null
      // element has a different type.
      val id = pigeonVar_list[0] as Long?
      val title = pigeonVar_list[1] as String?
      val location = pigeonVar_list[2] as String?
      val description = pigeonVar_list[3] as String?
      val startTime = pigeonVar_list[4] as Long?
      val endTime = pigeonVar_list[5] as Long?
      val reminderTime = pigeonVar_list[6] as Long?
      val rrule = pigeonVar_list[7] as String?
      val timeZone = pigeonVar_list[8] as String?
      val allDay = pigeonVar_list[9] as Boolean?
      return NtCalendarInfo(id, title, location, description, startTime, endTime, reminderTime, rrule, timeZone, allDay)
    }
  }
}
