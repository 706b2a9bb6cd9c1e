/*
 * Bundles three nullable Long settings that move as a three-element list, whose order toList and
 * fromList must share: main type value first, head-track value last.
 */
package com.taltato.generate

data class TelvazaSpatialApplyRequest (
    val mainTypeValue: Long? = null,
    val spatialSubModeBit: Long? = null,
    val headTrackSubModeBit: Long? = null
)
 {
  fun toList(): List<Any?> {
    return listOf(
      mainTypeValue,
      spatialSubModeBit,
      headTrackSubModeBit,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): TelvazaSpatialApplyRequest {
      // Values must arrive as Long or null; an Int in any slot fails its cast, and a list with
      // fewer than three elements throws on indexing.
      val mainTypeValue = pigeonVar_list[0] as Long?
      val spatialSubModeBit = pigeonVar_list[1] as Long?
      val headTrackSubModeBit = pigeonVar_list[2] as Long?
      return TelvazaSpatialApplyRequest(mainTypeValue, spatialSubModeBit, headTrackSubModeBit)
    }
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TelvazaSpatialApplyRequest) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtTelvazaPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
