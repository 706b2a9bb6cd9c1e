package io.mimi.sdk.core.model.auth

import com.squareup.moshi.Json

/**
 * An OAuth2 device authorization: the device polls the token endpoint with [deviceCode] while the
 * user approves [userCode] on a signed-in device.
 *
 * @property expiresIn Seconds until the codes expire.
 * @property interval Seconds the device should wait between polls; null for the default.
 */
data class DeviceAuthorizationRequest(
    @Json(name = "device_code")
    val deviceCode: String,
    @Json(name = "user_code")
    val userCode: String,
    @Json(name = "verification_uri")
    val verificationUri: String? = null,
    @Json(name = "expires_in")
    val expiresIn: Int,
    @Json(name = "interval")
    val interval: Int? = null,
)
