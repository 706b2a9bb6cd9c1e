/*
 * Holds seven nullable string fields and converts them to and from a positional list; fromList
 * reads indices 0 to 6 in the same order that toList writes them, so a round trip keeps every
 * field.
 */
package com.taltato.generate

data class StravaParameters (
  val url: String? = null,
  val clientId: String? = null,
  val redirectUri: String? = null,
  val responseType: String? = null,
  val approvalPrompt: String? = null,
  val scope: String? = null,
  val scheme: String? = null
)
{
  companion object {
    /**
     * Needs a list with at least seven entries; a shorter list throws, and a non-String entry
     * fails its cast.
     */
    fun fromList(pigeonVar_list: List<Any?>): StravaParameters {
      val url = pigeonVar_list[0] as String?
      val clientId = pigeonVar_list[1] as String?
      val redirectUri = pigeonVar_list[2] as String?
      val responseType = pigeonVar_list[3] as String?
      val approvalPrompt = pigeonVar_list[4] as String?
      val scope = pigeonVar_list[5] as String?
      val scheme = pigeonVar_list[6] as String?
      return StravaParameters(url, clientId, redirectUri, responseType, approvalPrompt, scope, scheme)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      url,
      clientId,
      redirectUri,
      responseType,
      approvalPrompt,
      scope,
      scheme,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is StravaParameters) {
      return false
    }
    if (this === other) {
      return true
    }
    return NTSyncHealthPigeonMessagesPigeonUtils.deepEquals(toList(), other.toList())  }

  /**
   * Hashes the same list that equals compares, so equal instances get the same hash code.
   */
  override fun hashCode(): Int = toList().hashCode()
}
