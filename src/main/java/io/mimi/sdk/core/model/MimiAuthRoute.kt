/*
 * Lists the ways a user can authenticate: sign-up or login with credentials, device authorization,
 * login with an existing anonymous id, or anonymous access that carries no data.
 */
package io.mimi.sdk.core.model

import io.mimi.sdk.core.model.auth.DeviceAuthorizationRequest

sealed class MimiAuthRoute {
    data class SignUp(val name: String? = null, val email: String, val password: String) : MimiAuthRoute()
    data class Login(val email: String, val password: String) : MimiAuthRoute()
    data class DeviceAuthorization(val deviceAuthRequest: DeviceAuthorizationRequest) : MimiAuthRoute()
    data class LoginAnonymously(val anonymousId: String): MimiAuthRoute()

    object Anonymously : MimiAuthRoute()
}
