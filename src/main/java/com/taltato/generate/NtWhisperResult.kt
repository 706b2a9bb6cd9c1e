/*
 * Wraps a nullable success flag, a result string and a list of NtWhisperSegment values, and
 * converts them to and from a three-slot positional list; equality and hashing compare that list
 * form.
 */
package com.taltato.generate

data class NtWhisperResult (
  val success: Boolean? = null,
  val result: String? = null,
  val segments: List<NtWhisperSegment>? = null,

  ) {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(pigeonVar_list: List<Any?>): NtWhisperResult {
      val success = pigeonVar_list[0] as Boolean?
      val result = pigeonVar_list[1] as String?
      val segments = pigeonVar_list[2] as List<NtWhisperSegment>?
      return NtWhisperResult(success, result, segments)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
            success,
            result,
            segments,
          )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is NtWhisperResult) {
      return false
    }
    if (this === other) {
      return true
    }
    return WhisperPigeonMessagesPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()
}
