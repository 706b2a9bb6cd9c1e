/*
 * Carries one battery report as six nullable fields that travel as a positional list: toList
 * writes them in declaration order and fromList reads them back by the same indexes, so both must
 * change together.
 */
package com.taltato.generate

data class BatteryInfo (
    val colorId: String? = null,
    val fastPairId: String? = null,
    val modelId: String? = null,
    val address: String? = null,
    val charging: Boolean? = null,
    val battery: Long? = null
)
 {
  fun toList(): List<Any?> {
    return listOf(
      colorId,
      fastPairId,
      modelId,
      address,
      charging,
      battery,
    )
  }
  companion object {
    /**
     * Reads indexes 0 to 5 in field order; a shorter list throws, and an element of the wrong
     * type, such as an Int at index 5, fails its cast.
     */
    fun fromList(pigeonVar_list: List<Any?>): BatteryInfo {
      val colorId = pigeonVar_list[0] as String?
      val fastPairId = pigeonVar_list[1] as String?
      val modelId = pigeonVar_list[2] as String?
      val address = pigeonVar_list[3] as String?
      val charging = pigeonVar_list[4] as Boolean?
      val battery = pigeonVar_list[5] as Long?
      return BatteryInfo(colorId, fastPairId, modelId, address, charging, battery)
    }
  }
  override fun equals(other: Any?): Boolean {
    if (other !is BatteryInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    // Unlike the Telvaza types, equality goes through NtEarPigeonPigeonUtils.deepEquals.
    return NtEarPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
