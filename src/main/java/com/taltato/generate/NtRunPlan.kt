/*
 * Holds a run plan made of lessons plus training info text, passed as a two-slot list. Equality is
 * list-based, as in NtRunLesson.
 */
package com.taltato.generate

/**
 * 跑步计划
 */
data class NtRunPlan (
  val lessons: List<NtRunLesson>,
  val trainingInfo: String
) {
  companion object {
    /**
     * Slot 0 must be a list and slot 1 a non-null String, or a cast throws.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtRunPlan {
      val lessons = pigeonVar_list[0] as List<NtRunLesson?>
      val trainingInfo = pigeonVar_list[1] as String
      return NtRunPlan(lessons as List<NtRunLesson>, trainingInfo)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      lessons,
      trainingInfo,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtRunPlan) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtAiCoachPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
