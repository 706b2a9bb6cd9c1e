/*
 * Holds one run lesson: a required interval, four optional nested lesson variants and optional
 * timing, status and sport fields. It converts to and from a positional list of 19 values.
 * fromList reads slot i into the i-th constructor parameter and toList writes them in the same
 * order, so adding or moving a field means changing both together. Equality and hashing are built
 * on toList rather than on the data class defaults.
 */
package com.taltato.generate

data class NtRunLesson (
  val interval: Long,
  val steadyLesson: NtSteadyLesson? = null,
  val progressionLesson: NtProgressionLesson? = null,
  val intervalLesson: NtIntervalLesson? = null,
  val tempoLesson: NtTempoLesson? = null,
  val updateTime: Long? = null,
  val lessonTagTime: Long? = null,
  val finish: Boolean? = null,
  val index: Long? = null,
  val type: Long? = null,
  val createTime: Long? = null,
  val status: Long? = null,
  val delayType: Long? = null,
  val delayLess: Long? = null,
  val sportId: String? = null,
  val calories: Long? = null,
  val distance: Long? = null,
  val duration: Long? = null,
  val sportType: Long? = null
) {
  companion object {
    /**
     * Each slot is cast by position, and elements past index 18 are ignored. A list shorter than
     * 19 elements throws on indexing. Slot 0 must hold a non-null Long or its cast throws, while
     * every other slot accepts null.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtRunLesson {
      val interval = pigeonVar_list[0] as Long
      val steadyLesson = pigeonVar_list[1] as NtSteadyLesson?
      val progressionLesson = pigeonVar_list[2] as NtProgressionLesson?
      val intervalLesson = pigeonVar_list[3] as NtIntervalLesson?
      val tempoLesson = pigeonVar_list[4] as NtTempoLesson?
      val updateTime = pigeonVar_list[5] as Long?
      val lessonTagTime = pigeonVar_list[6] as Long?
      val finish = pigeonVar_list[7] as Boolean?
      val index = pigeonVar_list[8] as Long?
      val type = pigeonVar_list[9] as Long?
      val createTime = pigeonVar_list[10] as Long?
      val status = pigeonVar_list[11] as Long?
      val delayType = pigeonVar_list[12] as Long?
      val delayLess = pigeonVar_list[13] as Long?
      val sportId = pigeonVar_list[14] as String?
      val calories = pigeonVar_list[15] as Long?
      val distance = pigeonVar_list[16] as Long?
      val duration = pigeonVar_list[17] as Long?
      val sportType = pigeonVar_list[18] as Long?
      return NtRunLesson(interval, steadyLesson, progressionLesson, intervalLesson, tempoLesson, updateTime, lessonTagTime, finish, index, type, createTime, status, delayType, delayLess, sportId, calories, distance, duration, sportType)
    }
  }
  /**
   * The order mirrors the fromList indices, for example sportId at index 14 and sportType last at
   * index 18.
   */
  fun toList(): List<Any?> {
    return listOf(
      interval,
      steadyLesson,
      progressionLesson,
      intervalLesson,
      tempoLesson,
      updateTime,
      lessonTagTime,
      finish,
      index,
      type,
      createTime,
      status,
      delayType,
      delayLess,
      sportId,
      calories,
      distance,
      duration,
      sportType,
    )
  }
  /**
   * The type check runs first, so null or any other class gives false before the identity shortcut
   * skips building both lists.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is NtRunLesson) {
      return false
    }
    if (this === other) {
      return true
    }
    // Compares the two positional lists with deepEquals, so nested lessons are compared through
    // their own list contents.
    return NtAiCoachPigeonUtils.deepEquals(toList(), other.toList())  }

  /**
   * Hashes the same list that equals compares.
   */
  override fun hashCode(): Int = toList().hashCode()
}
