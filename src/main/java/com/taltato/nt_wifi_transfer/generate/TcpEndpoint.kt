/*
 * Holds an optional IP string and port that travel as a two-element list. toList and fromList
 * convert by position, with ip at index 0 and port at index 1. Equality and hashing both work on
 * that list form.
 */
package com.taltato.nt_wifi_transfer.generate

/** Generated class from Pigeon that represents data sent in messages. */
data class TcpEndpoint (
  val ip: String? = null,
  val port: Long? = null
)
{
  fun toList(): List<Any?> {
    return listOf(
      ip,
      port,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): TcpEndpoint {
      // A list shorter than two elements throws here, and a value of the wrong type fails the
      // cast.
      val ip = pigeonVar_list[0] as String?
      val port = pigeonVar_list[1] as Long?
      return TcpEndpoint(ip, port)
    }
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TcpEndpoint) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtWifiTransferPigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()
}
