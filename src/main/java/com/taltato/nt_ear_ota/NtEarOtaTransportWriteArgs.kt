/*
 * Pairs a session id with a payload of Long values and an optional opcode to expect in the
 * response. It is carried as a three-entry list in that order.
 */
package com.taltato.nt_ear_ota

data class NtEarOtaTransportWriteArgs (
  val sessionId: String,
  val payload: List<Long>,
  val expectResponseOpcode: Long? = null
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtEarOtaTransportWriteArgs {
      val sessionId = pigeonVar_list[0] as String
      // Unlike the other fields, the payload goes through ntEarOtaPayloadFromPigeon instead of a
      // direct cast.
      val payload = ntEarOtaPayloadFromPigeon(pigeonVar_list[1])
      // A null opcode passes this cast.
      val expectResponseOpcode = pigeonVar_list[2] as Long?
      return NtEarOtaTransportWriteArgs(sessionId, payload, expectResponseOpcode)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      sessionId,
      payload,
      expectResponseOpcode,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtEarOtaTransportWriteArgs) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtEarOtaPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
