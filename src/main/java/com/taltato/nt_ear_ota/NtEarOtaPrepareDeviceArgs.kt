/*
 * Bundles the device MAC, firmware path and firmware version into one value. It converts to and
 * from a positional list holding those fields at indices 0, 1 and 2, and equality and hashing both
 * work on that list.
 */
package com.taltato.nt_ear_ota

data class NtEarOtaPrepareDeviceArgs (
  val deviceMac: String,
  val firmwarePath: String,
  val firmwareVersion: String
)
 {
  companion object {
    /**
     * Each entry is cast to a non-null String, so a null entry, a non-string entry or a list
     * shorter than three entries throws.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtEarOtaPrepareDeviceArgs {
      val deviceMac = pigeonVar_list[0] as String
      val firmwarePath = pigeonVar_list[1] as String
      val firmwareVersion = pigeonVar_list[2] as String
      return NtEarOtaPrepareDeviceArgs(deviceMac, firmwarePath, firmwareVersion)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      deviceMac,
      firmwarePath,
      firmwareVersion,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtEarOtaPrepareDeviceArgs) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtEarOtaPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
