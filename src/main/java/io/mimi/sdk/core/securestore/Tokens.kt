/*
 * Holds an access token with its expiry, plus an optional refresh token and its expiry. The from
 * function copies those four values out of an AuthToken in the constructor's order.
 */
package io.mimi.sdk.core.securestore

import io.mimi.sdk.core.model.auth.AuthToken
import java.util.Date

data class Tokens(
    internal val accessToken: String,
    internal val accessTokenExpiresAt: Date,
    internal val refreshToken: String?,
    internal val refreshTokenExpiresAt: Date?,
) {
    companion object {
        fun from(authToken: AuthToken) = Tokens(
            authToken.accessToken,
            authToken.accessTokenExpiresAt,
            authToken.refreshToken,
            authToken.refreshTokenExpiresAt
        )
    }
}
