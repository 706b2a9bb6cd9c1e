/*
 * Carries an upper and a lower number and converts them to and from a two-item list for message
 * passing, with upper first.
 */
package com.taltato.generate

data class NtCoachBound (
  val upper: Double,
  val lower: Double
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtCoachBound {
      // The cast to Number accepts any boxed number, so an Integer 5 becomes 5.0.
      val upper = (pigeonVar_list[0] as Number).toDouble()
      val lower = (pigeonVar_list[1] as Number).toDouble()
      return NtCoachBound(upper, lower)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      upper,
      lower,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtCoachBound) {
      return false
    }
    if (this === other) {
      return true
    }
    // Equality is delegated to NtAiCoachPigeonUtils.deepEquals on both list forms.
    return NtAiCoachPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
