/*
 * Shared token path and the OAuth2 error codes that device polling matches.
 */
package io.mimi.sdk.core.api.auth

internal const val TOKEN_PATH = "oauth2/token"

internal const val AUTHENTICATION_PENDING_ERROR = "authorization_pending"

internal const val AUTHENTICATION_EXPIRED = "expired_token"
