/*
 * Holds the account SDK settings sent to Flutter and converts them to and from the ten-element
 * list the codec writes.
 */
package unnamed

data class NtAccountConfig (
  val serverClientId: String,
  val isTestEnv: Boolean,
  val isChina: Boolean,
  val themeMode: Long,
  val appPlatform: String,
  val loginJumpProfile: Boolean,
  val sdkType: Long,
  val allowAnalytics: Boolean,
  val analyticsProjectName: String? = null,
  val isTrial: Boolean
)
 {
  companion object {
    /**
     * Indices 0 to 9 follow the order of toList, so moving a field in one needs the same change in
     * the other. A missing element or a mismatched type throws while decoding.
     */
    fun fromList(pigeonVar_list: List<Any?>): NtAccountConfig {
      val serverClientId = pigeonVar_list[0] as String
      val isTestEnv = pigeonVar_list[1] as Boolean
      val isChina = pigeonVar_list[2] as Boolean
      val themeMode = pigeonVar_list[3] as Long
      val appPlatform = pigeonVar_list[4] as String
      val loginJumpProfile = pigeonVar_list[5] as Boolean
      val sdkType = pigeonVar_list[6] as Long
      val allowAnalytics = pigeonVar_list[7] as Boolean
      // Index 8 is the only entry allowed to be null. Every other cast here is to a non-null type
      // and throws on null.
      val analyticsProjectName = pigeonVar_list[8] as String?
      val isTrial = pigeonVar_list[9] as Boolean
      return NtAccountConfig(serverClientId, isTestEnv, isChina, themeMode, appPlatform, loginJumpProfile, sdkType, allowAnalytics, analyticsProjectName, isTrial)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      serverClientId,
      isTestEnv,
      isChina,
      themeMode,
      appPlatform,
      loginJumpProfile,
      sdkType,
      allowAnalytics,
      analyticsProjectName,
      isTrial,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NtAccountConfig) {
      return false
    }
    if (this === other) {
      return true
    }
    // Equality compares the two field lists through deepEquals, and hashCode hashes the same list.
    return NtAccountPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
