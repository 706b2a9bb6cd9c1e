/*
 * Carries a package name, an app name and icon bytes across the message channel as a three-element
 * list.
 */
package unnamed

data class InsertedItemModel (
  val packageName: String,
  val appName: String,
  val iconBytes: ByteArray
)
 {
  companion object {
    /**
     * Reads by fixed index in the order toList writes, so both must change together. A short list
     * or a wrong element type throws.
     */
    fun fromList(pigeonVar_list: List<Any?>): InsertedItemModel {
      val packageName = pigeonVar_list[0] as String
      val appName = pigeonVar_list[1] as String
      val iconBytes = pigeonVar_list[2] as ByteArray
      return InsertedItemModel(packageName, appName, iconBytes)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      packageName,
      appName,
      iconBytes,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is InsertedItemModel) {
      return false
    }
    if (this === other) {
      return true
    }
    // Compares through deepEquals, so iconBytes is matched by content and not by array identity.
    return NtAccountPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
