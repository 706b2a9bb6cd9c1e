/*
 * Turns a requested authentication route into a signed-in MimiUser by handing it to one of five
 * route-specific use cases. The secondary constructor builds all five from the same users client,
 * auth client and user repository, so every route reads and writes the same stored user. The
 * primary constructor takes the five ready-made, which lets callers supply substitutes. invoke
 * only chooses the handler and does no work of its own.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.auth.AuthApiClient
import io.mimi.sdk.core.api.users.UsersApiClient
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.MimiUser

internal class AuthenticationUseCaseImpl(
    private val authenticationAnonymousUseCase: AuthenticationAnonymousUseCase,
    private val authenticationLoginAnonymouslyUseCase: AuthenticationLoginAnonymouslyUseCase,
    private val authenticationLoginUseCase: AuthenticationLoginUseCase,
    private val authenticationSignUpUseCase: AuthenticationSignUpUseCase,
    private val authenticationDeviceAuthorizationUseCase: AuthenticationDeviceAuthorizationUseCase,
) : AuthenticationUseCase {

    /**
     * The named arguments let the handlers be built in a different order from the primary
     * constructor's parameters without effect.
     */
    constructor(
        usersApiClient: UsersApiClient,
        authApiClient: AuthApiClient,
        userRepository: UserRepository
    ) : this(
        authenticationAnonymousUseCase = AuthenticationAnonymousUseCaseImpl(
            authApiClient = authApiClient,
            usersApiClient = usersApiClient,
            repository = userRepository
        ),
        authenticationLoginAnonymouslyUseCase = AuthenticationLoginAnonymouslyUseCaseImpl(
            authApiClient = authApiClient,
            usersApiClient = usersApiClient,
            repository = userRepository
        ),
        authenticationSignUpUseCase = AuthenticationSignUpUseCaseImpl(
            authApiClient = authApiClient,
            usersApiClient = usersApiClient,
            repository = userRepository
        ),
        authenticationLoginUseCase = AuthenticationLoginUseCaseImpl(
            authApiClient = authApiClient,
            usersApiClient = usersApiClient,
            repository = userRepository
        ),
        authenticationDeviceAuthorizationUseCase = AuthenticationDeviceAuthorizationUseCaseImpl(
            authApiClient = authApiClient,
            usersApiClient = usersApiClient,
            repository = userRepository
        ),
    )

    override suspend fun invoke(authRoute: MimiAuthRoute): MimiUser {
        // This when has no else branch, so it must cover every MimiAuthRoute subtype, and a new
        // route needs a branch here. The anonymous route passes nothing, login-anonymously passes
        // only its anonymousId, and the other three pass the whole route.
        return when (authRoute) {
            is MimiAuthRoute.Anonymously -> {
                authenticationAnonymousUseCase()
            }
            is MimiAuthRoute.LoginAnonymously -> {
                authenticationLoginAnonymouslyUseCase(anonymousId = authRoute.anonymousId)
            }
            is MimiAuthRoute.Login -> {
                authenticationLoginUseCase(authRoute)
            }
            is MimiAuthRoute.SignUp -> {
                authenticationSignUpUseCase(authRoute)
            }
            is MimiAuthRoute.DeviceAuthorization -> {
                authenticationDeviceAuthorizationUseCase(authRoute)
            }
        }
    }

}
