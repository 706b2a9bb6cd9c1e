/*
 * Signs a user up, first creating and authenticating an anonymous user when the repository holds
 * no user, then registering with the route's details. All work runs inside the repository's user
 * update, which marks loading in progress. On success it stores the registered user as done. On
 * failure it restores the earlier tokens only if no new user was made, records the failure and
 * rethrows.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.auth.AuthApiClient
import io.mimi.sdk.core.api.users.UsersApiClient
import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.securestore.Tokens
import io.mimi.sdk.core.util.TAG

internal class AuthenticationSignUpUseCaseImpl(
    private val authApiClient: AuthApiClient,
    private val usersApiClient: UsersApiClient,
    private val repository: UserRepository
) : AuthenticationSignUpUseCase {
    private val tag = TAG
    override suspend fun invoke(route: MimiAuthRoute.SignUp): MimiUser {
        return repository.mimiUser.update(tag) { setState ->
            setState { it.copy(loadingState = LoadingState.InProgress) }

            // Both snapshots are taken before any change, so the failure path can restore them.
            val user: MimiUser? = repository.mimiUser.state.value
            val tokens: Tokens? = repository.userTokens.state
            // Set to the anonymous user once created, so the failure path knows whether a new user
            // exists.
            var newUser: MimiUser? = null
            try {
                if (user == null) {
                    val anonymousUser = usersApiClient.createAnonymousUser()
                    val newTokens = Tokens.from(
                        authApiClient.authenticate(
                            anonymousUser.anonymousId,
                            "anonymous"
                        )
                    )
                    // New tokens are stored before the registration call.
                    repository.userTokens.update(tag) { setTokens ->
                        setTokens { newTokens }
                    }
                    newUser = anonymousUser
                }
                // An empty name is sent as null, so "" is sent as null while "Ann" is kept.
                val registeredUser = with(route) {
                    usersApiClient.registerAnonymousUser(
                        name?.takeIf { it.isNotEmpty() },
                        email,
                        password
                    )
                }
                newUser = registeredUser
                // Setting the state here makes a later failure impossible to record against this
                // user.
                setState { AsyncState(registeredUser, LoadingState.Done) }
                registeredUser
            } catch (e: Exception) {
                if (newUser == null) { //If we didn't create a new user. We set the tokens back to what they were prior to when this method was invoked.
                    repository.userTokens.update(tag) { setTokens -> setTokens { tokens } }
                }

                setState {
                    AsyncState(
                        value = newUser ?: user, //Keep the newly created user if there is one, otherwise the previous one.
                        loadingState = LoadingState.Failure(e)
                    )
                }
                // Rethrown after the failure state is set, so callers still get the exception.
                throw e
            }
        }
    }

}
