/*
 * Pigeon message type whose four optional fields are sent as a list, so fromList and toList must
 * keep the same order.
 */
package com.taltato.nt_wifi_transfer.generate

data class FileSendOptions (
  val chunkSize: Long? = null,
  val command: Long? = null,
  val crc: Boolean? = null,
  val multiFrames: Boolean? = null
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): FileSendOptions {
      // Reads positions 0 to 3; a value of another type throws ClassCastException.
      val chunkSize = pigeonVar_list[0] as Long?
      val command = pigeonVar_list[1] as Long?
      val crc = pigeonVar_list[2] as Boolean?
      val multiFrames = pigeonVar_list[3] as Boolean?
      return FileSendOptions(chunkSize, command, crc, multiFrames)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      chunkSize,
      command,
      crc,
      multiFrames,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is FileSendOptions) {
      return false
    }
    if (this === other) {
      return true
    }
    // Compares the two field lists with the shared deepEquals helper.
    return NtWifiTransferPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  /**
   * Hashes the same list, so equal options get equal hashes.
   */
  override fun hashCode(): Int = toList().hashCode()
}
