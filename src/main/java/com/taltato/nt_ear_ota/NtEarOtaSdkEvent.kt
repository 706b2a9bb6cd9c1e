/*
 * Describes one event as a required kind plus an optional progress, error code and message. It
 * round-trips through a four-entry list in that field order, and equals compares the two objects'
 * toList results.
 */
package com.taltato.nt_ear_ota

data class NtEarOtaSdkEvent (
  val kind: NtEarOtaSdkEventKind,
  val progress: Double? = null,
  val errorCode: Long? = null,
  val message: String? = null
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtEarOtaSdkEvent {
      // The kind entry must already be an NtEarOtaSdkEventKind, not its raw Int, or this cast
      // throws.
      val kind = pigeonVar_list[0] as NtEarOtaSdkEventKind
      // Null passes these casts, so an event may carry only its kind; a present error code must
      // arrive as a Long.
      val progress = pigeonVar_list[1] as Double?
      val errorCode = pigeonVar_list[2] as Long?
      val message = pigeonVar_list[3] as String?
      return NtEarOtaSdkEvent(kind, progress, errorCode, message)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      kind,
      progress,
      errorCode,
      message,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtEarOtaSdkEvent) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtEarOtaPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
