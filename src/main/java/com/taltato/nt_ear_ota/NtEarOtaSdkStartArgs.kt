/*
 * Holds the inputs for a start call: a required device MAC, an optional firmware path and an
 * optional map of string extras. fromList and toList use that field order.
 */
package com.taltato.nt_ear_ota

data class NtEarOtaSdkStartArgs (
  val deviceMac: String,
  val firmwarePath: String? = null,
  val extras: Map<String, String?>? = null
)
 {
  companion object {
    /**
     * Only the outer Map type of extras is checked at runtime, so a wrong key or value type
     * surfaces later, when an entry is read.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtEarOtaSdkStartArgs {
      val deviceMac = pigeonVar_list[0] as String
      val firmwarePath = pigeonVar_list[1] as String?
      @Suppress("UNCHECKED_CAST")
      val extras = pigeonVar_list[2] as Map<String, String?>?
      return NtEarOtaSdkStartArgs(deviceMac, firmwarePath, extras)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      deviceMac,
      firmwarePath,
      extras,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtEarOtaSdkStartArgs) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtEarOtaPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
