/*
 * Holds four optional identity strings and converts them to and from the positional list used on
 * the channel. fromList reads indices 0 to 3 in the same order that toList writes them.
 */
package com.taltato.generate

data class NtSppService (
  val normalIdentity: String? = null,
  val otaIdentity: String? = null,
  val logIdentity: String? = null,
  val dialIdentity: String? = null
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtSppService {
      val normalIdentity = pigeonVar_list[0] as String?
      val otaIdentity = pigeonVar_list[1] as String?
      val logIdentity = pigeonVar_list[2] as String?
      val dialIdentity = pigeonVar_list[3] as String?
      return NtSppService(normalIdentity, otaIdentity, logIdentity, dialIdentity)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      normalIdentity,
      otaIdentity,
      logIdentity,
      dialIdentity,
    )
  }
  /**
   * Equality and hashing both use toList(), so two instances holding the same four strings are
   * equal and have the same hash.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is NtSppService) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtBlePigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
