/*
 * Describes an output device by mac, product name and BluetoothProfile, each nullable. It converts
 * them to and from a three-slot list whose order fromList and toList must share, and equality and
 * hashing use that list.
 */
package com.taltato.generate

data class OutputDevice (
  val mac: String? = null,
  val productName: String? = null,
  val profie: BluetoothProfile? = null,

  ) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): OutputDevice {
      val mac = pigeonVar_list[0] as String?
      val productName = pigeonVar_list[1] as String?
      val profie = pigeonVar_list[2] as BluetoothProfile?
      return OutputDevice(mac, productName, profie)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
            mac,
            productName,
            profie,
          )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is OutputDevice) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSupermicWalkTalkPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()
}
