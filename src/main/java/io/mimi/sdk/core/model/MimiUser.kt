/*
 * Maps users API JSON into MimiUser through Moshi @Json names, with defaults for fields the
 * response may leave out, and derives a user id from an anonymous id.
 */
package io.mimi.sdk.core.model

import com.squareup.moshi.Json

/**
 * A Mimi user as the users API returns it.
 *
 * @property id The user id.
 * @property anonymousId The id an anonymous user signs in with (OAuth2 password grant username).
 * @property anonymous Whether the user has no account (no email and password) yet.
 * @property verified Whether the user's email address is verified; null when unknown.
 * @property email The email address of a registered user.
 * @property nickname The user's nickname.
 * @property yearOfBirth The user's year of birth.
 */
data class MimiUser(
    @Json(name = "id")
    val id: String,
    @Json(name = "anonymousId")
    val anonymousId: String = "",
    @Json(name = "anonymous")
    val anonymous: Boolean = false,
    @Json(name = "verified")
    val verified: Boolean? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "nickname")
    val nickname: String? = null,
    @Json(name = "yearOfBirth")
    val yearOfBirth: Int? = null,
)

/**
 * substringAfterLast returns the whole string when the separator is absent. For "a|b|c" the result
 * is "c", and a trailing separator gives an empty string.
 */
private const val ANONYMOUS_ID_SEPARATOR = '|'

/**
 * An anonymous id is "<connection>|<user id>": the user id is the part after the last separator.
 * An id without a separator is a user id already.
 */
fun anonymousIdToMimiUserId(anonymousId: String): String = anonymousId.substringAfterLast(ANONYMOUS_ID_SEPARATOR)
