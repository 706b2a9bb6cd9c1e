/*
 * Holds one scan result as six fields and converts it to and from a positional list whose index
 * order toList and fromList must share; equality and hashing both go through that list.
 */
package com.taltato.generate

data class NtPeerLinkScanItem (
  val connectKey: String,
  val peerBdAddr: String,
  val name: String? = null,
  val rssi: Long,
  val productIdHex: String,
  val connectionByte: Long

) {
  fun toList(): List<Any?> {
    return listOf(
      connectKey,
      peerBdAddr,
      name,
      rssi,
      productIdHex,
      connectionByte,
    )
  }
  companion object {
    /**
     * Each cast throws if a slot holds another type, and a list shorter than six entries fails on
     * indexing; only index 2 may be null.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtPeerLinkScanItem {
      val connectKey = pigeonVar_list[0] as String
      val peerBdAddr = pigeonVar_list[1] as String
      val name = pigeonVar_list[2] as String?
      val rssi = pigeonVar_list[3] as Long
      val productIdHex = pigeonVar_list[4] as String
      val connectionByte = pigeonVar_list[5] as Long
      return NtPeerLinkScanItem(connectKey, peerBdAddr, name, rssi, productIdHex, connectionByte)
    }
  }
  // Compares the serialized field lists deeply.
  override fun equals(other: Any?): Boolean {
    if (other !is NtPeerLinkScanItem) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtPeerLinkPigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()
}
