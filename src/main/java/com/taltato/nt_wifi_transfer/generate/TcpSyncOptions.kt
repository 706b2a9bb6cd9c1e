/*
 * Holds an optional timeout, match mode, expected command and expected FSN, carried as a
 * four-element list. toList and fromList must use the same field order. Equality compares those
 * lists through NtWifiTransferPigeonPigeonUtils.deepEquals.
 */
package com.taltato.nt_wifi_transfer.generate

/** Generated class from Pigeon that represents data sent in messages. */
data class TcpSyncOptions (
  val timeoutMs: Long? = null,
  val matchMode: TcpMatchMode? = null,
  val expectedCommand: Long? = null,
  val expectedFsn: Long? = null
)
{
  fun toList(): List<Any?> {
    return listOf(
      timeoutMs,
      matchMode,
      expectedCommand,
      expectedFsn,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): TcpSyncOptions {
      val timeoutMs = pigeonVar_list[0] as Long?
      val matchMode = pigeonVar_list[1] as TcpMatchMode?
      val expectedCommand = pigeonVar_list[2] as Long?
      val expectedFsn = pigeonVar_list[3] as Long?
      return TcpSyncOptions(timeoutMs, matchMode, expectedCommand, expectedFsn)
    }
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TcpSyncOptions) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtWifiTransferPigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()
}
