/*
 * Describes a lesson of repeated sets, with per-set speed, heart-rate and RPE bound lists plus a
 * single cool-down stage, and maps it to and from a nine-slot positional list. toList and fromList
 * share one index order, and equals and hashCode both rely on toList.
 */
package com.taltato.generate

data class NtProgressionLesson (
  val sets: Long,
  val seconds: Long,
  val speedBounds: List<NtCoachBound?>,
  val hrBounds: List<NtCoachBound?>,
  val rpeBounds: List<NtCoachBound?>,
  val coolDownSeconds: Long,
  val coolDownSpeedBound: NtCoachBound,
  val coolDownHRBound: NtCoachBound,
  val coolDownRPEBound: NtCoachBound

) {
  /**
   * No field is nullable, so the list type is List<Any>, though the bound lists may still hold
   * null entries.
   */
  fun toList(): List<Any> {
    return listOf(
      sets,
      seconds,
      speedBounds,
      hrBounds,
      rpeBounds,
      coolDownSeconds,
      coolDownSpeedBound,
      coolDownHRBound,
      coolDownRPEBound,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtProgressionLesson {
      val sets = pigeonVar_list[0] as Long
      val seconds = pigeonVar_list[1] as Long
      // These list casts are unchecked, so element types are not verified here and a wrong element
      // only fails when it is read.
      val speedBounds = pigeonVar_list[2] as List<NtCoachBound?>
      val hrBounds = pigeonVar_list[3] as List<NtCoachBound?>
      val rpeBounds = pigeonVar_list[4] as List<NtCoachBound?>
      val coolDownSeconds = pigeonVar_list[5] as Long
      val coolDownSpeedBound = pigeonVar_list[6] as NtCoachBound
      val coolDownHRBound = pigeonVar_list[7] as NtCoachBound
      val coolDownRPEBound = pigeonVar_list[8] as NtCoachBound
      return NtProgressionLesson(sets, seconds, speedBounds, hrBounds, rpeBounds, coolDownSeconds, coolDownSpeedBound, coolDownHRBound, coolDownRPEBound)
    }
  }
  // Compares the serialized field lists deeply.
  override fun equals(other: Any?): Boolean {
    if (other !is NtProgressionLesson) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtAiCoachPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()
}
