/*
 * Carries five optional string device parameters and round-trips them through a positional list.
 * fromList reads the indices in the order toList writes them. equals and hashCode compare through
 * that list.
 */
package com.taltato.generate

data class NtDeviceParams (
    val sn: String? = null,
    val modelId: String? = null,
    val deviceName: String? = null,
    val deviceColor: String? = null,
    val version: String? = null
)
{
  companion object {
    /**
     * Index 0 is sn and index 4 is version. A shorter list throws IndexOutOfBoundsException, and a
     * non-String element throws ClassCastException.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtDeviceParams {
      val sn = pigeonVar_list[0] as String?
      val modelId = pigeonVar_list[1] as String?
      val deviceName = pigeonVar_list[2] as String?
      val deviceColor = pigeonVar_list[3] as String?
      val version = pigeonVar_list[4] as String?
      return NtDeviceParams(sn, modelId, deviceName, deviceColor, version)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      sn,
      modelId,
      deviceName,
      deviceColor,
      version,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtDeviceParams) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtEarPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
