/*
 * Holds a device name and alias, which toList packs as a two-element list and fromList unpacks by
 * index; equality compares those lists through NtBlePigeonPigeonUtils.deepEquals, and the hash
 * comes from the same list.
 */
package com.taltato.generate

data class BluetoothInfo (
    val name: String? = null,
    val alias: String? = null
)
 {
  fun toList(): List<Any?> {
    return listOf(
      name,
      alias,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): BluetoothInfo {
      val name = pigeonVar_list[0] as String?
      val alias = pigeonVar_list[1] as String?
      return BluetoothInfo(name, alias)
    }
  }
  override fun equals(other: Any?): Boolean {
    if (other !is BluetoothInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtBlePigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
