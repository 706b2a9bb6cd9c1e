/*
 * Carries the thirteen settings of a tempo lesson and moves them to and from a flat positional
 * list. fromList reads slot N into the Nth constructor parameter and toList writes the fields back
 * in the same order, so the two methods must change together. Every field is non-null, so a short
 * list, a null, or a wrong type in any slot throws. equals and hashCode both go through toList, so
 * equal lessons also hash alike.
 */
package com.taltato.generate

data class NtTempoLesson (
  val warmUp2Seconds: Long,
  val warmUp2SpeedBound: NtCoachBound,
  val warmUp2HRBound: NtCoachBound,
  val warmUp2RPEBound: NtCoachBound,
  val seconds: Long,
  val speedBound: NtCoachBound,
  val hrBound: NtCoachBound,
  val rpeBound: NtCoachBound,
  val warmUpSeconds: Long,
  val coolDownSeconds: Long,
  val warmUpCoolDownSpeedBound: NtCoachBound,
  val warmUpCoolDownHRBound: NtCoachBound,
  val warmUpCoolDownRPEBound: NtCoachBound,

  ) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtTempoLesson {
      // Slots 0 to 3 hold the warmUp2 values and 4 to 7 the main seconds and bounds. Slots 8 and 9
      // hold the warm-up and cool-down durations, and 10 to 12 hold their shared bounds.
      val warmUp2Seconds =pigeonVar_list[0] as Long
      val warmUp2SpeedBound =pigeonVar_list[1] as NtCoachBound
      val warmUp2HRBound =pigeonVar_list[2] as NtCoachBound
      val warmUp2RPEBound =pigeonVar_list[3] as NtCoachBound
      val seconds =pigeonVar_list[4] as Long
      val speedBound =pigeonVar_list[5] as NtCoachBound
      val hrBound =pigeonVar_list[6] as NtCoachBound
      val rpeBound =pigeonVar_list[7] as NtCoachBound
      val warmUpSeconds =pigeonVar_list[8] as Long
      val coolDownSeconds =pigeonVar_list[9] as Long
      val warmUpCoolDownSpeedBound =pigeonVar_list[10] as NtCoachBound
      val warmUpCoolDownHRBound =pigeonVar_list[11] as NtCoachBound
      val warmUpCoolDownRPEBound =pigeonVar_list[12] as NtCoachBound

      return NtTempoLesson(warmUp2Seconds, warmUp2SpeedBound, warmUp2HRBound,
          warmUp2RPEBound, seconds, speedBound, hrBound, rpeBound, warmUpSeconds,
          coolDownSeconds, warmUpCoolDownSpeedBound, warmUpCoolDownHRBound,
            warmUpCoolDownRPEBound)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
        warmUp2Seconds,
        warmUp2SpeedBound,
        warmUp2HRBound,
        warmUp2RPEBound,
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
    if (other !is NtTempoLesson) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtAiCoachPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()
}
