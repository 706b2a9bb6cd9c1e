/*
 * Pairs a MAC string with a model ID, converted to and from a two-element list in that order;
 * equals and hashCode both work on that list, so they agree for equal field values.
 */
package com.taltato.generate

data class DeviceInfo (
    val realMac: String? = null,
    val modelID: String? = null
)
 {
  fun toList(): List<Any?> {
    return listOf(
      realMac,
      modelID,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): DeviceInfo {
      val realMac = pigeonVar_list[0] as String?
      val modelID = pigeonVar_list[1] as String?
      return DeviceInfo(realMac, modelID)
    }
  }
  override fun equals(other: Any?): Boolean {
    if (other !is DeviceInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtTelvazaPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
