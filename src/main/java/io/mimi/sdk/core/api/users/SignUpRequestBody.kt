/*
 * The body for UsersApi.elevateUser, in which nickname may be null while email, password and both
 * flags are always set.
 */
package io.mimi.sdk.core.api.users

import com.squareup.moshi.Json

internal data class SignUpRequestBody(
    @Json(name = "nickname") val nickname: String?,
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String,
    @Json(name = "anonymous") val anonymous: Boolean,
    @Json(name = "newsletterOptIn") val newsletterOptIn: Boolean,
)
