/*
 * Describes an ear device with six optional strings and two optional booleans, kept in a fixed
 * list order. fromList and toList must agree on that order, because indices 6 and 7 are cast to
 * Boolean rather than String. equals and hashCode both go through the list produced by toList.
 */
package com.taltato.generate

data class NtEarDeviceData (
    val realMac: String? = null,
    val modelId: String? = null,
    val colorId: String? = null,
    val fastPairID: String? = null,
    val name: String? = null,
    val mac: String? = null,
    val isSupportCTKD: Boolean? = null,
    val isUseGattOverBREDR: Boolean? = null
)
{
  companion object {
    /**
     * For example, element 6 becomes isSupportCTKD. If that element is a String instead of a
     * Boolean, the cast throws ClassCastException, and a list with fewer than eight entries throws
     * IndexOutOfBoundsException.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtEarDeviceData {
      val realMac = pigeonVar_list[0] as String?
      val modelId = pigeonVar_list[1] as String?
      val colorId = pigeonVar_list[2] as String?
      val fastPairID = pigeonVar_list[3] as String?
      val name = pigeonVar_list[4] as String?
      val mac = pigeonVar_list[5] as String?
      val isSupportCTKD = pigeonVar_list[6] as Boolean?
      val isUseGattOverBREDR = pigeonVar_list[7] as Boolean?
      return NtEarDeviceData(realMac, modelId, colorId, fastPairID, name, mac, isSupportCTKD, isUseGattOverBREDR)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      realMac,
      modelId,
      colorId,
      fastPairID,
      name,
      mac,
      isSupportCTKD,
      isUseGattOverBREDR,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtEarDeviceData) {
      return false
    }
    if (this === other) {
      return true
    }
    // The equality result comes from NtEarPigeonPigeonUtils.deepEquals applied to both flattened
    // lists.
    return NtEarPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
