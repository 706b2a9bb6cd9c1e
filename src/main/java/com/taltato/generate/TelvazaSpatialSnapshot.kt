/*
 * Holds two nullable Booleans and a nullable Long mode, exchanged as a three-element list with the
 * mode at index 1.
 */
package com.taltato.generate

data class TelvazaSpatialSnapshot (
    val spatializerActive: Boolean? = null,
    val spatializerMode: Long? = null,
    val headTrackEnabled: Boolean? = null
)
 {
  fun toList(): List<Any?> {
    return listOf(
      spatializerActive,
      spatializerMode,
      headTrackEnabled,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): TelvazaSpatialSnapshot {
      val spatializerActive = pigeonVar_list[0] as Boolean?
      val spatializerMode = pigeonVar_list[1] as Long?
      val headTrackEnabled = pigeonVar_list[2] as Boolean?
      return TelvazaSpatialSnapshot(spatializerActive, spatializerMode, headTrackEnabled)
    }
  }
  /**
   * The type check runs before the identity check, so null and other types return false; matching
   * instances then compare their list forms through NtTelvazaPigeonPigeonUtils.deepEquals.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is TelvazaSpatialSnapshot) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtTelvazaPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
