package io.mimi.sdk.core.model.auth

import com.squareup.moshi.Json
import java.util.Date

/**
 * The tokens the OAuth2 token endpoint returns, with the user they were issued for.
 */
data class AuthToken(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "access_token_expires_at")
    val accessTokenExpiresAt: Date,
    @Json(name = "refresh_token")
    val refreshToken: String? = null,
    @Json(name = "refresh_token_expires_at")
    val refreshTokenExpiresAt: Date? = null,
    @Json(name = "user")
    val user: AuthTokenUser,
) {
    /**
     * The user a token was issued for.
     */
    data class AuthTokenUser(
        @Json(name = "anonymousId")
        val anonymousId: String,
    )
}
