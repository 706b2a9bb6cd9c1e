/*
 * Holds one two-factor method entry and converts it to and from a positional list for Pigeon
 * messages. fromList reads the seven fields by index in the same order that toList writes them, so
 * both must change together. Equality and hashing both go through toList.
 */
package unnamed

/**
 * A two-factor authentication method entry exchanged over Pigeon.
 */
data class TwoFAMethodModel (
  val type: Long,
  val enabled: Boolean,
  val maskedDestination: String? = null,
  val cooldownSeconds: Long? = null,
  val maxSendsPerChallenge: Long? = null,
  val remainingSends: Long? = null,
  val displayName: String? = null
)
{
  companion object {
    /**
     * A list shorter than seven entries throws an index error. A null or wrongly typed value at
     * index 0 or 1 throws on the non-null cast.
     */
    fun fromList(pigeonVar_list: List<Any?>): TwoFAMethodModel {
      return TwoFAMethodModel(
        type = (pigeonVar_list[0] as Long),
        enabled = (pigeonVar_list[1] as Boolean),
        maskedDestination = (pigeonVar_list[2] as String?),
        cooldownSeconds = (pigeonVar_list[3] as Long?),
        maxSendsPerChallenge = (pigeonVar_list[4] as Long?),
        remainingSends = (pigeonVar_list[5] as Long?),
        displayName = (pigeonVar_list[6] as String?)
      )
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      type,
      enabled,
      maskedDestination,
      cooldownSeconds,
      maxSendsPerChallenge,
      remainingSends,
      displayName,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TwoFAMethodModel) {
      return false
    }
    if (this === other) {
      return true
    }
    // Compares the two field lists with the Pigeon helper instead of using the data-class default.
    return NtAccountPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
