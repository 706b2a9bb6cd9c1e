/*
 * Holds optional BLE scan filters plus a timeout and transport value, and converts them to and
 * from a fixed nine-slot positional list. fromList reads slots in the same order toList writes
 * them, so both must change together.
 */
package com.taltato.generate

data class NtBleScanSet (
  val nameFilters: List<String>? = null,
  val advUUIDs: List<String>? = null,
  val serverUUIDs: List<String>? = null,
  val manufactureIds: List<String>? = null,
  val productIDs: List<String>? = null,
  val fastPairIDs: List<String>? = null,
  val macPrefix: List<String>? = null,
  val timeout: Long? = null,
  val androidTransport: Long? = null
)
{
  fun toList(): List<Any?> {
    return listOf(
      nameFilters,
      advUUIDs,
      serverUUIDs,
      manufactureIds,
      productIDs,
      fastPairIDs,
      macPrefix,
      timeout,
      androidTransport,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtBleScanSet) {
      return false
    }
    if (this === other) {
      return true
    }
    // Equality compares the list forms with NtBlePigeonPigeonUtils.deepEquals, and hashCode hashes
    // the same list, so the two stay consistent.
    return NtBlePigeonPigeonUtils.deepEquals(toList(), other.toList())  }
  override fun hashCode(): Int = toList().hashCode()


  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtBleScanSet {
      // A list shorter than nine throws IndexOutOfBoundsException; the list casts check only that
      // the slot is a List, while a non-Long in slots 7 or 8 throws ClassCastException.
      val nameFilters = pigeonVar_list[0] as List<String>?
      val advUUIDs = pigeonVar_list[1] as List<String>?
      val serverUUIDs = pigeonVar_list[2] as List<String>?
      val manufactureIds = pigeonVar_list[3] as List<String>?
      val productIDs = pigeonVar_list[4] as List<String>?
      val fastPairIDs = pigeonVar_list[5] as List<String>?
      val macPrefix = pigeonVar_list[6] as List<String>?
      val timeout = pigeonVar_list[7] as Long?
      val androidTransport = pigeonVar_list[8] as Long?
      return NtBleScanSet(nameFilters, advUUIDs, serverUUIDs, manufactureIds, productIDs, fastPairIDs, macPrefix, timeout, androidTransport)
    }
  }
}
