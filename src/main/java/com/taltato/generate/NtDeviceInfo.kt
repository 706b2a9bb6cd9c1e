/*
 * Holds twelve optional string fields describing a device and converts them to and from a
 * positional list. fromList reads indices 0 through 11 in the same order that toList writes them,
 * so adding, removing or reordering a field means changing both methods together. equals and
 * hashCode are both built on toList, so they compare the flattened lists rather than the fields
 * directly.
 */
package com.taltato.generate

data class NtDeviceInfo (
    val osVersion: String? = null,
    val category: String? = null,
    val brandName: String? = null,
    val modelName: String? = null,
    val marketingName: String? = null,
    val osHardwareModel: String? = null,
    val operatingSystem: String? = null,
    val operatingSystemVersion: String? = null,
    val deviceId: String? = null,
    val language: String? = null,
    val ramSize: String? = null,
    val romSize: String? = null
)
{
  companion object {
    /**
     * Each index maps to one field, so index 8 becomes deviceId. A list shorter than 12 throws
     * IndexOutOfBoundsException. A non-null element that is not a String throws
     * ClassCastException.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtDeviceInfo {
      val osVersion = pigeonVar_list[0] as String?
      val category = pigeonVar_list[1] as String?
      val brandName = pigeonVar_list[2] as String?
      val modelName = pigeonVar_list[3] as String?
      val marketingName = pigeonVar_list[4] as String?
      val osHardwareModel = pigeonVar_list[5] as String?
      val operatingSystem = pigeonVar_list[6] as String?
      val operatingSystemVersion = pigeonVar_list[7] as String?
      val deviceId = pigeonVar_list[8] as String?
      val language = pigeonVar_list[9] as String?
      val ramSize = pigeonVar_list[10] as String?
      val romSize = pigeonVar_list[11] as String?
      return NtDeviceInfo(osVersion, category, brandName, modelName, marketingName, osHardwareModel, operatingSystem, operatingSystemVersion, deviceId, language, ramSize, romSize)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      osVersion,
      category,
      brandName,
      modelName,
      marketingName,
      osHardwareModel,
      operatingSystem,
      operatingSystemVersion,
      deviceId,
      language,
      ramSize,
      romSize,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtDeviceInfo) {
      return false
    }
    // The identity shortcut runs only after the type check has passed, so a null or foreign
    // argument returns false first.
    if (this === other) {
      return true
    }
    return NtEarPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  /**
   * The hash uses List.hashCode, which combines each element's hash in field order. A null field
   * adds zero to the hash.
   */
  override fun hashCode(): Int = toList().hashCode()
}
