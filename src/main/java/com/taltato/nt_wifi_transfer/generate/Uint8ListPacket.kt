/*
 * Wraps an optional list of Long values in a one-element list for messaging; equality and hashing
 * use that list.
 */
package com.taltato.nt_wifi_transfer.generate

/** Generated class from Pigeon that represents data sent in messages. */
data class Uint8ListPacket (
  val value: List<Long>? = null
)
{
  fun toList(): List<Any?> {
    return listOf(
      value,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): Uint8ListPacket {
      // The element type is not checked at runtime, so a list of other numbers gets past this cast
      // and fails only when an element is read as Long.
      val value = pigeonVar_list[0] as List<Long>?
      return Uint8ListPacket(value)
    }
  }
  override fun equals(other: Any?): Boolean {
    if (other !is Uint8ListPacket) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtWifiTransferPigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()
}
