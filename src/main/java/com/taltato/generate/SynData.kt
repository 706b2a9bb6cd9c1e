/*
 * Carries one synced record as nullable fields: an id, a JSON payload, start and end values each
 * paired with a zone id, and a numeric type. A seven-item list of these fields is used for
 * conversion, equality and hashing.
 */
package com.taltato.generate

data class SynData(
    val id: String? = null,
    val jsonData: String? = null,
    val start: Long? = null,
    val startZoneId: String? = null,
    val end: Long? = null,
    val endZoneId: String? = null,
    val type: Long? = null
) {
  fun toList(): List<Any?> {
    return listOf(
        id,
        jsonData,
        start,
        startZoneId,
        end,
        endZoneId,
        type,
    )
  }

  companion object {
    /**
     * Index order must match toList; numeric items must already be Long, since an Int item fails
     * the Long? cast.
     */
    fun fromList(pigeonVar_list: List<Any?>): SynData {
      val id = pigeonVar_list[0] as String?
      val jsonData = pigeonVar_list[1] as String?
      val start = pigeonVar_list[2] as Long?
      val startZoneId = pigeonVar_list[3] as String?
      val end = pigeonVar_list[4] as Long?
      val endZoneId = pigeonVar_list[5] as String?
      val type = pigeonVar_list[6] as Long?
      return SynData(id, jsonData, start, startZoneId, end, endZoneId, type)
    }
  }
  override fun equals(other: Any?): Boolean {
    if (other !is SynData) {
      return false
    }
    if (this === other) {
      return true
    }
    return NTSyncHealthPigeonMessagesPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
