/*
 * Names a session, a device MAC, a transport kind and optional string extras for opening a
 * transport. It is exchanged as a four-entry list in that order, and equality compares those
 * lists.
 */
package com.taltato.nt_ear_ota

data class NtEarOtaTransportOpenArgs (
  val sessionId: String,
  val deviceMac: String,
  val kind: NtEarOtaTransportKind,
  val extras: Map<String, String?>? = null
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtEarOtaTransportOpenArgs {
      val sessionId = pigeonVar_list[0] as String
      val deviceMac = pigeonVar_list[1] as String
      // The list must hold an NtEarOtaTransportKind value at index 2; a raw integer such as 1
      // fails this cast rather than mapping to EAR_BLE.
      val kind = pigeonVar_list[2] as NtEarOtaTransportKind
      @Suppress("UNCHECKED_CAST")
      val extras = pigeonVar_list[3] as Map<String, String?>?
      return NtEarOtaTransportOpenArgs(sessionId, deviceMac, kind, extras)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      sessionId,
      deviceMac,
      kind,
      extras,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtEarOtaTransportOpenArgs) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtEarOtaPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
