/*
 * Carries a user's numeric profile and turns it into, and back from, an eight-item list whose
 * positions fix the order of the fields; fromList and toList must keep the same order.
 */
package com.taltato.generate

data class NtCoachUserInfo (
  val age: Long,
  val gender: Long,
  val height: Double,
  val weight: Double,
  val maxHR: Long,
  val restingHR: Long,
  val vo2Max: Double,
  val staminaLevel: Double
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtCoachUserInfo {
      // Whole-number fields are cast straight to Long, so positions 0, 1, 4 and 5 must hold Long
      // values, and any other box throws ClassCastException.
      val age = pigeonVar_list[0] as Long
      val gender = pigeonVar_list[1] as Long
      // Decimal fields go through Number, so a whole value such as 70 arrives as 70.0.
      val height = (pigeonVar_list[2] as Number).toDouble()
      val weight = (pigeonVar_list[3] as Number).toDouble()
      val maxHR = pigeonVar_list[4] as Long
      val restingHR = pigeonVar_list[5] as Long
      val vo2Max = (pigeonVar_list[6] as Number).toDouble()
      val staminaLevel = (pigeonVar_list[7] as Number).toDouble()
      return NtCoachUserInfo(age, gender, height, weight, maxHR, restingHR, vo2Max, staminaLevel)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      age,
      gender,
      height,
      weight,
      maxHR,
      restingHR,
      vo2Max,
      staminaLevel,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtCoachUserInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    // Equality compares the two list forms through NtAiCoachPigeonUtils.deepEquals, and the hash
    // comes from the same list.
    return NtAiCoachPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
