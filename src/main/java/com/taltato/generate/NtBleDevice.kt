/*
 * Holds one device record with every field optional, and converts it to and from a positional list
 * that the codec writes after its own type tag. Equality compares those lists element by element,
 * and the hash comes from the same list.
 */
package com.taltato.generate

data class NtBleDevice (
  val deviceName: String? = null,
  val deviceKey: String? = null,
  val macAddress: String? = null,
  val productId: String? = null,
  val colorId: String? = null,
  val fastPairId: String? = null,
  val deviceType: NtDeviceType? = null,
  val manufactureType: ManufactureType? = null,
  val manufacturerData: String? = null
)
 {
  companion object {
    /**
     * Reads fields by fixed index 0 to 8 in the order toList writes them, so the two must change
     * together; a list shorter than nine items throws IndexOutOfBoundsException, and an element of
     * the wrong type throws ClassCastException.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtBleDevice {
      val deviceName = pigeonVar_list[0] as String?
      val deviceKey = pigeonVar_list[1] as String?
      val macAddress = pigeonVar_list[2] as String?
      val productId = pigeonVar_list[3] as String?
      val colorId = pigeonVar_list[4] as String?
      val fastPairId = pigeonVar_list[5] as String?
      val deviceType = pigeonVar_list[6] as NtDeviceType?
      val manufactureType = pigeonVar_list[7] as ManufactureType?
      val manufacturerData = pigeonVar_list[8] as String?
      return NtBleDevice(deviceName, deviceKey, macAddress, productId, colorId, fastPairId, deviceType, manufactureType, manufacturerData)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      deviceName,
      deviceKey,
      macAddress,
      productId,
      colorId,
      fastPairId,
      deviceType,
      manufactureType,
      manufacturerData,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtBleDevice) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtBlePigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  /**
   * The fields are only strings and enums, so deepEquals here agrees with plain list equality, and
   * equal devices get equal hashes.
   */
  override fun hashCode(): Int = toList().hashCode()
}
