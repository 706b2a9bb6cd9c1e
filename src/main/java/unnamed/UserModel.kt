/*
 * Carries a user record across a message channel as a flat list of 18 values in a fixed positional
 * order. fromList rebuilds an instance from such a list, and toList produces one. equals and
 * hashCode both work on the toList output, so the field order in fromList and toList must stay in
 * step.
 */
package unnamed

// Generated class from Pigeon that represents data sent in messages.
data class UserModel (
  val uuid: String? = null,
  val username: String? = null,
  val nickname: String? = null,
  val avatar: String? = null,
  val email: String? = null,
  val signupCountry: String? = null,
  val gender: Long? = null,
  val loginType: String? = null,
  val password: String? = null,
  val login: Boolean? = null,
  val defaultAvatarColor: Long? = null,
  val nothingToken: String? = null,
  val thirdPartToken: String? = null,
  val country: String? = null,
  val tokenUpdateTime: Long? = null,
  val profile: String? = null,
  val location: String? = null,
  val phone: String? = null
)
 {
  companion object {
    /**
     * Needs at least 18 entries, or indexing throws IndexOutOfBoundsException. A non-null entry of
     * the wrong type throws ClassCastException. A null entry gives a null field.
     */
    fun fromList(pigeonVar_list: List<Any?>): UserModel {
      val uuid = pigeonVar_list[0] as String?
      val username = pigeonVar_list[1] as String?
      val nickname = pigeonVar_list[2] as String?
      val avatar = pigeonVar_list[3] as String?
      val email = pigeonVar_list[4] as String?
      val signupCountry = pigeonVar_list[5] as String?
      val gender = pigeonVar_list[6] as Long?
      val loginType = pigeonVar_list[7] as String?
      val password = pigeonVar_list[8] as String?
      val login = pigeonVar_list[9] as Boolean?
      val defaultAvatarColor = pigeonVar_list[10] as Long?
      val nothingToken = pigeonVar_list[11] as String?
      val thirdPartToken = pigeonVar_list[12] as String?
      val country = pigeonVar_list[13] as String?
      val tokenUpdateTime = pigeonVar_list[14] as Long?
      val profile = pigeonVar_list[15] as String?
      val location = pigeonVar_list[16] as String?
      val phone = pigeonVar_list[17] as String?
      return UserModel(uuid, username, nickname, avatar, email, signupCountry, gender, loginType, password, login, defaultAvatarColor, nothingToken, thirdPartToken, country, tokenUpdateTime, profile, location, phone)
    }
  }
  /**
   * Index n here is the index fromList reads for the same field; for example, entry 9 is login and
   * entry 14 is tokenUpdateTime.
   */
  fun toList(): List<Any?> {
    return listOf(
      uuid,
      username,
      nickname,
      avatar,
      email,
      signupCountry,
      gender,
      loginType,
      password,
      login,
      defaultAvatarColor,
      nothingToken,
      thirdPartToken,
      country,
      tokenUpdateTime,
      profile,
      location,
      phone,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is UserModel) {
      return false
    }
    // Runs after the type check, so a comparison with the same instance returns without building
    // either list.
    if (this === other) {
      return true
    }
    // Both sides are flattened in the same field order, so values are compared position by
    // position.
    return NtAccountPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
