/*
 * Carries a nullable app version name and code and converts them to and from a positional list.
 * Equality uses deepEquals on those lists, and the hash comes from the same list.
 */
package unnamed

import kotlin.collections.listOf

data class AccountAppVersionInfo (
  val versionName: String? = null,
  val versionCode: Long? = null
)
{
  fun toList(): List<Any?> {
    return listOf(
      versionName,
      versionCode,
    )
  }
  companion object {
    /**
     * Index 0 must hold the name and index 1 the code; a short list or a wrong type throws.
     */
    fun fromList(pigeonVar_list: List<Any?>): AccountAppVersionInfo {
      val versionName = pigeonVar_list[0] as String?
      val versionCode = pigeonVar_list[1] as Long?
      return AccountAppVersionInfo(versionName, versionCode)
    }
  }
  override fun equals(other: Any?): Boolean {
    if (other !is AccountAppVersionInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtAccountPigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()
}
