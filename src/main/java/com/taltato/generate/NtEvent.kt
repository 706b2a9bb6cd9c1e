/*
 * Converts an event record to and from a seven-slot positional list; fromList reads slots 0 to 6
 * in the same order toList writes them, and equals and hashCode both work on that list.
 */
package com.taltato.generate

data class NtEvent(
  val eventId: String? = null,
  val eventName: String? = null,
  val timeStamp: String? = null,
  val isBehavior: Boolean? = null,
  val sourceType: String? = null,
  val deviceEvent: NtDeviceParams? = null,
  val eventParams: List<NtEventParams>? = null
) {
  companion object {
    /**
     * A null slot gives a null field, while a list with fewer than seven entries or a slot holding
     * another type makes the index or cast throw.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtEvent {
      val eventId = pigeonVar_list[0] as String?
      val eventName = pigeonVar_list[1] as String?
      val timeStamp = pigeonVar_list[2] as String?
      val isBehavior = pigeonVar_list[3] as Boolean?
      val sourceType = pigeonVar_list[4] as String?
      val deviceEvent = pigeonVar_list[5] as NtDeviceParams?
      val eventParams = pigeonVar_list[6] as List<NtEventParams>?
      return NtEvent(eventId, eventName, timeStamp, isBehavior, sourceType, deviceEvent, eventParams)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      eventId,
      eventName,
      timeStamp,
      isBehavior,
      sourceType,
      deviceEvent,
      eventParams,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtEvent) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtEarPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
