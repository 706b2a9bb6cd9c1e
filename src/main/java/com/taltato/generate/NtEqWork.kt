/*
 * Holds one Eq work record and converts it to and from the positional five-element list the codec
 * sends; every field is an optional string.
 */
package com.taltato.generate

data class NtEqWork (
  val id: String? = null,
  val name: String? = null,
  val creator: String? = null,
  val workName: String? = null,
  val originEqData: String? = null
)
 {
  companion object {
    /**
     * Reads positions 0 to 4 in the same order toList writes them; a list shorter than five throws
     * IndexOutOfBoundsException.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtEqWork {
      val id = pigeonVar_list[0] as String?
      val name = pigeonVar_list[1] as String?
      val creator = pigeonVar_list[2] as String?
      val workName = pigeonVar_list[3] as String?
      val originEqData = pigeonVar_list[4] as String?
      return NtEqWork(id, name, creator, workName, originEqData)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      id,
      name,
      creator,
      workName,
      originEqData,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtEqWork) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtEqExplorerPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  /**
   * Hashes the same field list that equals compares, so equal records always produce equal hashes.
   */
  override fun hashCode(): Int = toList().hashCode()
}
