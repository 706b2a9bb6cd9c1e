/*
 * Holds a result sent as the three-element list [realMac, progress, state]; fromList and toList
 * must keep that order.
 */
package com.taltato.generate

data class NTOtaResultModel (
  val realMac: String? = null,
  val progress: Double? = null,
  val state: NTOtaState? = null
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NTOtaResultModel {
      // progress accepts any Number, so an integer 50 from the wire becomes 50.0.
      val realMac = pigeonVar_list[0] as String?
      val progress = (pigeonVar_list[1] as Number?)?.toDouble()
      val state = pigeonVar_list[2] as NTOtaState?
      return NTOtaResultModel(realMac, progress, state)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      realMac,
      progress,
      state,
    )
  }
  /**
   * Equality compares the toList forms, and hashCode hashes the same list, so equal models hash
   * alike.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is NTOtaResultModel) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtBlePigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
