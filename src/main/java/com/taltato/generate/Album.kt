/*
 * Pigeon data class for an album's name and URI. It is converted to and from a two-element list,
 * in field order, for channel transport.
 */
package com.taltato.generate

/**
 * Generated class from Pigeon.
 *
 */
@Suppress("UNCHECKED_CAST", "ArrayInDataClass")
data class Album (
  val name: String? = null,
  val uri: String? = null
)
 {
  companion object {
    @Suppress("LocalVariableName", "FunctionName")
    fun fromList(pigeonVar_list: List<Any?>): Album {
      val name = pigeonVar_list[0] as String?
      val uri = pigeonVar_list[1] as String?
      return Album(name, uri)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      name,
      uri,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is Album) {
      return false
    }
    if (this === other) {
      return true
    }
    // Equality deep-compares the list forms, and hashCode hashes the same list, which keeps the
    // two consistent.
    return NtSpotifySdkPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
