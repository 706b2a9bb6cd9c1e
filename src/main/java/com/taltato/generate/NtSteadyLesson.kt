/*
 * Describes a steady session: a main duration with speed, heart-rate and RPE bounds, plus warm-up
 * and cool-down durations with their own three bounds. fromList and toList map the nine fields to
 * list positions 0 to 8 in one fixed order. Adding or moving a field needs the same change in
 * both.
 */
package com.taltato.generate

data class NtSteadyLesson (
  val seconds: Long,
  val speedBound: NtCoachBound,
  val hrBound: NtCoachBound,
  val rpeBound: NtCoachBound,
  val warmUpSeconds: Long,
  val coolDownSeconds: Long,
  val warmUpCoolDownSpeedBound: NtCoachBound,
  val warmUpCoolDownHRBound: NtCoachBound,
  val warmUpCoolDownRPEBound: NtCoachBound
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtSteadyLesson {
      // All nine casts are to non-null types, so a short list, a null element or an entry of the
      // wrong type makes fromList throw instead of returning a partial lesson.
      val seconds = pigeonVar_list[0] as Long
      val speedBound = pigeonVar_list[1] as NtCoachBound
      val hrBound = pigeonVar_list[2] as NtCoachBound
      val rpeBound = pigeonVar_list[3] as NtCoachBound
      val warmUpSeconds = pigeonVar_list[4] as Long
      val coolDownSeconds = pigeonVar_list[5] as Long
      val warmUpCoolDownSpeedBound = pigeonVar_list[6] as NtCoachBound
      val warmUpCoolDownHRBound = pigeonVar_list[7] as NtCoachBound
      val warmUpCoolDownRPEBound = pigeonVar_list[8] as NtCoachBound
      return NtSteadyLesson(seconds, speedBound, hrBound, rpeBound, warmUpSeconds, coolDownSeconds, warmUpCoolDownSpeedBound, warmUpCoolDownHRBound, warmUpCoolDownRPEBound)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      seconds,
      speedBound,
      hrBound,
      rpeBound,
      warmUpSeconds,
      coolDownSeconds,
      warmUpCoolDownSpeedBound,
      warmUpCoolDownHRBound,
      warmUpCoolDownRPEBound,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtSteadyLesson) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtAiCoachPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
