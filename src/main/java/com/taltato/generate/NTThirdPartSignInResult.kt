/*
 * Holds the outcome of a third-party sign-in and converts it to and from the positional list
 * [isSuccess, token, errorMsg] used on the channel. Equality and hashing are both based on that
 * list.
 */
package com.taltato.generate

data class NTThirdPartSignInResult (
  val isSuccess: Boolean? = null,
  val token: String? = null,
  val errorMsg: String? = null
)
 {
  companion object {
    /**
     * Reads by index, so the list needs at least three elements in this order. Null entries give
     * null fields.
     */
    fun fromList(pigeonVar_list: List<Any?>): NTThirdPartSignInResult {
      val isSuccess = pigeonVar_list[0] as Boolean?
      val token = pigeonVar_list[1] as String?
      val errorMsg = pigeonVar_list[2] as String?
      return NTThirdPartSignInResult(isSuccess, token, errorMsg)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      isSuccess,
      token,
      errorMsg,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NTThirdPartSignInResult) {
      return false
    }
    if (this === other) {
      return true
    }
    return ThirdLoginPigeonMessagesPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
