/*
 * Holds three Double lists, left, right and frequency, moved as a three-element list in that
 * order, with equality and hash both taken from that list.
 */
package com.taltato.generate

data class TelvazaProfileGraph (
    val leftValues: List<Double>? = null,
    val rightValues: List<Double>? = null,
    val frequencyValues: List<Double>? = null
)
 {
  fun toList(): List<Any?> {
    return listOf(
      leftValues,
      rightValues,
      frequencyValues,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): TelvazaProfileGraph {
      // These casts do not check element types, so a list holding non-Double items passes here and
      // fails later, where an element is used as a Double.
      val leftValues = pigeonVar_list[0] as List<Double>?
      val rightValues = pigeonVar_list[1] as List<Double>?
      val frequencyValues = pigeonVar_list[2] as List<Double>?
      return TelvazaProfileGraph(leftValues, rightValues, frequencyValues)
    }
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TelvazaProfileGraph) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtTelvazaPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
