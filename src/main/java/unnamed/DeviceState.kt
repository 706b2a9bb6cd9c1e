package unnamed

import kotlin.collections.listOf

data class DeviceState (
  val address: String? = null,
  val deviceName: String? = null,
  val isConnect: Boolean? = null
)
{
  fun toList(): List<Any?> {
    return listOf(
      address,
      deviceName,
      isConnect,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): DeviceState {
      // Index order is address, device name, connection flag, matching toList.
      val address = pigeonVar_list[0] as String?
      val deviceName = pigeonVar_list[1] as String?
      val isConnect = pigeonVar_list[2] as Boolean?
      return DeviceState(address, deviceName, isConnect)
    }
  }
  override fun equals(other: Any?): Boolean {
    if (other !is DeviceState) {
      return false
    }
    if (this === other) {
      return true
    }
    // Equality compares the list forms, so hashCode is taken from the same list to stay
    // consistent.
    return NtLifecyclePigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()
}
