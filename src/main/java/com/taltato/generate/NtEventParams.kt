/*
 * Holds a type, label and value triple and converts it to and from a three-item list: slot 0 is
 * type, slot 1 label and slot 2 value, and fromList and toList must keep that order in step.
 */
package com.taltato.generate

data class NtEventParams(
  val type: String? = null,
  val label: String? = null,
  val value: String? = null
) {
  companion object {
    /**
     * Null slots pass through, and a shorter list throws.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtEventParams {
      val type = pigeonVar_list[0] as String?
      val label = pigeonVar_list[1] as String?
      val value = pigeonVar_list[2] as String?
      return NtEventParams(type, label, value)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      type,
      label,
      value,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtEventParams) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtEarPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
