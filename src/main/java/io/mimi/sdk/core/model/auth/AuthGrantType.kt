/*
 * Send type, not the enum name, as the value; the device grant's value is the full URN string.
 */
package io.mimi.sdk.core.model.auth

/**
 * OAuth2 grant types sent as "grant_type" to the token endpoint.
 */
enum class AuthGrantType(val type: String) {
    PASSWORD("password"),
    REFRESH_TOKEN("refresh_token"),
    DEVICE_GRANT("urn:ietf:params:oauth:grant-type:device_code"),
}
