/*
 * Holds four nullable Double readings that cross as a positional list, channel first and totalTone
 * last, with fromList reading the same indexes that toList writes.
 */
package com.taltato.generate

data class CalibrationInfo (
    val channel: Double? = null,
    val frequency: Double? = null,
    val currentTone: Double? = null,
    val totalTone: Double? = null
)
 {
  fun toList(): List<Any?> {
    return listOf(
      channel,
      frequency,
      currentTone,
      totalTone,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): CalibrationInfo {
      // Each slot must hold a Double or null; an Int or Float there fails the cast rather than
      // being converted.
      val channel = pigeonVar_list[0] as Double?
      val frequency = pigeonVar_list[1] as Double?
      val currentTone = pigeonVar_list[2] as Double?
      val totalTone = pigeonVar_list[3] as Double?
      return CalibrationInfo(channel, frequency, currentTone, totalTone)
    }
  }
  override fun equals(other: Any?): Boolean {
    if (other !is CalibrationInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtTelvazaPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
