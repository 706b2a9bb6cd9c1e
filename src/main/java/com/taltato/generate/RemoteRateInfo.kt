/*
 * Holds three optional values and converts them to and from a three-element positional list, with
 * equality and hashing both based on that list.
 */
package com.taltato.generate

//设备名称
//产品id
data class RemoteRateInfo (
  val deviceName: String? = null,
  val productId: String? = null,
  val enable: Boolean? = null

) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): RemoteRateInfo {
      val deviceName = pigeonVar_list[0] as String?
      val productId = pigeonVar_list[1] as String?
      val enable = pigeonVar_list[2] as Boolean?
      return RemoteRateInfo(deviceName, productId, enable)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      deviceName,
      productId,
      enable,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is RemoteRateInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtEarPigeonPigeonUtils.deepEquals(toList(), other.toList())  }
  override fun hashCode(): Int = toList().hashCode()
}
