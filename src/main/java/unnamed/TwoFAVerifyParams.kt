package unnamed

/**
 * Parameters passed when verifying a 2FA code.
 *
 * - [appName] is the name of the application requesting 2FA.
 * - [action] is a description of the action the user is performing.
 */
data class TwoFAVerifyParams (
  val appName: String? = null,
  val action: String? = null
)
{
  companion object {
    /**
     * Both entries may be null, but the list must still hold two items or indexing throws.
     */
    fun fromList(pigeonVar_list: List<Any?>): TwoFAVerifyParams {
      return TwoFAVerifyParams(
        appName = (pigeonVar_list[0] as String?),
        action = (pigeonVar_list[1] as String?)
      )
    }
  }
  /**
   * Position 0 is appName and position 1 is action, as fromList expects.
   */
  fun toList(): List<Any?> {
    return listOf(
      appName,
      action,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TwoFAVerifyParams) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtAccountPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
