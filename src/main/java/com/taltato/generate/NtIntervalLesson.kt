/*
 * Holds fourteen non-null fields, which are set and second counts plus speed, HR and RPE bounds
 * for the intense, rest and warm-up/cool-down phases, and converts them to and from a
 * fourteen-slot list. fromList and toList share one slot order, so calling toList and then
 * fromList rebuilds a lesson with the same fields, and equality and hashing both work on that
 * list.
 */
package com.taltato.generate

data class NtIntervalLesson(
  val sets: Long,
  val intenseSeconds: Long,
  val intenseSpeedBound: NtCoachBound,
  val intenseHRBound: NtCoachBound,
  val intenseRPEBound: NtCoachBound,
  val restSeconds: Long,
  val restSpeedBound: NtCoachBound,
  val restHRBound: NtCoachBound,
  val restRPEBound: NtCoachBound,
  val warmUpSeconds: Long,
  val coolDownSeconds: Long,
  val warmUpCoolDownSpeedBound: NtCoachBound,
  val warmUpCoolDownHRBound: NtCoachBound,
  val warmUpCoolDownRPEBound: NtCoachBound
) {
  companion object {
    /**
     * Every field is non-null here, so a null slot throws instead of giving a default. Numeric
     * slots must hold Long values: for example, a boxed Int 3 in slot 0 fails the Long cast, while
     * 3L passes.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtIntervalLesson {
      val sets = pigeonVar_list[0] as Long
      val intenseSeconds = pigeonVar_list[1] as Long
      val intenseSpeedBound = pigeonVar_list[2] as NtCoachBound
      val intenseHRBound = pigeonVar_list[3] as NtCoachBound
      val intenseRPEBound = pigeonVar_list[4] as NtCoachBound
      val restSeconds = pigeonVar_list[5] as Long
      val restSpeedBound = pigeonVar_list[6] as NtCoachBound
      val restHRBound = pigeonVar_list[7] as NtCoachBound
      val restRPEBound = pigeonVar_list[8] as NtCoachBound
      val warmUpSeconds = pigeonVar_list[9] as Long
      val coolDownSeconds = pigeonVar_list[10] as Long
      val warmUpCoolDownSpeedBound = pigeonVar_list[11] as NtCoachBound
      val warmUpCoolDownHRBound = pigeonVar_list[12] as NtCoachBound
      val warmUpCoolDownRPEBound = pigeonVar_list[13] as NtCoachBound
      return NtIntervalLesson(sets, intenseSeconds, intenseSpeedBound, intenseHRBound, intenseRPEBound, restSeconds, restSpeedBound, restHRBound, restRPEBound, warmUpSeconds, coolDownSeconds, warmUpCoolDownSpeedBound, warmUpCoolDownHRBound, warmUpCoolDownRPEBound)
    }
  }
  /**
   * Returns List<Any> because no field can be null; slot 9 is warmUpSeconds and slot 10 is
   * coolDownSeconds, matching fromList.
   */
  fun toList(): List<Any> {
    return listOf(
      sets,
      intenseSeconds,
      intenseSpeedBound,
      intenseHRBound,
      intenseRPEBound,
      restSeconds,
      restSpeedBound,
      restHRBound,
      restRPEBound,
      warmUpSeconds,
      coolDownSeconds,
      warmUpCoolDownSpeedBound,
      warmUpCoolDownHRBound,
      warmUpCoolDownRPEBound,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtIntervalLesson) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtAiCoachPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
