/*
 * Holds optional settings and flags, a Long progress value and a MimiType selection in a fixed
 * positional order. fromList reads indices 0 to 6 in the order toList writes them. Equality and
 * hashing both run over that list.
 */
package com.taltato.generate

data class NtEarMimiData (
    val enable: Boolean? = null,
    val progress: Long? = null,
    val presetIsNull: Boolean? = null,
    val isShowSofter: Boolean? = null,
    val isShowRecommend: Boolean? = null,
    val isShowRicher: Boolean? = null,
    val selectedType: MimiType? = null
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NtEarMimiData {
      // Index 1 must already be a Long, because a boxed Integer there fails the cast with
      // ClassCastException. Index 6 must be a MimiType instance or null, and a list with fewer
      // than seven entries throws IndexOutOfBoundsException.
      val enable = pigeonVar_list[0] as Boolean?
      val progress = pigeonVar_list[1] as Long?
      val presetIsNull = pigeonVar_list[2] as Boolean?
      val isShowSofter = pigeonVar_list[3] as Boolean?
      val isShowRecommend = pigeonVar_list[4] as Boolean?
      val isShowRicher = pigeonVar_list[5] as Boolean?
      val selectedType = pigeonVar_list[6] as MimiType?
      return NtEarMimiData(enable, progress, presetIsNull, isShowSofter, isShowRecommend, isShowRicher, selectedType)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      enable,
      progress,
      presetIsNull,
      isShowSofter,
      isShowRecommend,
      isShowRicher,
      selectedType,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtEarMimiData) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtEarPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  /**
   * The hash is the list hash of all seven values in order, so two instances with equal fields
   * hash alike.
   */
  override fun hashCode(): Int = toList().hashCode()
}
