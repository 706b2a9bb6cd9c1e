/*
 * Maps each scope to its literal request value; only email is defined.
 */
package io.mimi.sdk.core.model.auth

/**
 * OAuth2 scopes sent as "scope".
 */
enum class AuthScope(val scope: String) {
    EMAIL("email"),
}
