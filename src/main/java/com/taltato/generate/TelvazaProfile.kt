/*
 * Carries a profile record over a message channel as a positional list, so fromList and toList
 * must keep the same field order.
 */
package com.taltato.generate

data class TelvazaProfile (
  val id: String? = null,
  val processingOn: Boolean? = null,
  val graph: TelvazaProfileGraph? = null
)
 {
  companion object {
    /**
     * Throws if the list has fewer than three items or an item has a different type.
     */
    fun fromList(pigeonVar_list: List<Any?>): TelvazaProfile {
      val id = pigeonVar_list[0] as String?
      val processingOn = pigeonVar_list[1] as Boolean?
      val graph = pigeonVar_list[2] as TelvazaProfileGraph?
      return TelvazaProfile(id, processingOn, graph)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      id,
      processingOn,
      graph,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TelvazaProfile) {
      return false
    }
    // Reached only when other is a TelvazaProfile, so the list comparison below is between two
    // profiles.
    if (this === other) {
      return true
    }
    return NtTelvazaPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
