package unnamed

/**
 * Generated class from Pigeon that represents data sent in messages.
 * This class should not be extended by any user class outside of the generated file.
 */
data class NtPermissionModel (
  val enable: Boolean? = null,
  val state: NtPigeonPermissionState? = null
) {
  companion object {
    /**
     * Index 0 must hold enable and index 1 state, the same order toList writes; a shorter list
     * throws.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtPermissionModel {
      val enable = pigeonVar_list[0] as Boolean?
      val state = pigeonVar_list[1] as NtPigeonPermissionState?
      return NtPermissionModel(enable, state)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      enable,
      state
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtPermissionModel) {
      return false
    }
    if (this === other) {
      return true
    }
    // Equality compares the lists from toList, so it depends only on enable and state.
    return NtPermissionPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
