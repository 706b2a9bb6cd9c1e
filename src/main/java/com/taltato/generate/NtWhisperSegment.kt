/*
 * Holds nullable start and end numbers, their text forms and a segment string, and converts them
 * to and from a five-slot list in declaration order; equals and hashCode compare that list form.
 */
package com.taltato.generate

data class NtWhisperSegment (
  val start: Long? = null,
  val end: Long? = null,
  val startText: String? = null,
  val endText: String? = null,
  val segment: String? = null,

  ) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtWhisperSegment {
      // A null slot gives a null field, but a missing slot throws IndexOutOfBoundsException, and a
      // value of another type, such as an Int, throws ClassCastException.
      val start = pigeonVar_list[0] as Long?
      val end = pigeonVar_list[1] as Long?
      val startText = pigeonVar_list[2] as String?
      val endText = pigeonVar_list[3] as String?
      val segment = pigeonVar_list[4] as String?
      return NtWhisperSegment(start, end, startText, endText, segment)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
            start,
            end,
            startText,
            endText,
            segment,
          )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is NtWhisperSegment) {
      return false
    }
    if (this === other) {
      return true
    }
    return WhisperPigeonMessagesPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()
}
