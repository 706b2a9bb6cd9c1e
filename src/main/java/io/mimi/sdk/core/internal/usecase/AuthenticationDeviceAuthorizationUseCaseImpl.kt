/*
 * Signs a user in through the device authorization route by polling the auth client for a token,
 * saving it as the user's tokens, then fetching and publishing the profile. All of this runs
 * inside the repository's user update, which first marks the user as loading. On any exception,
 * the earlier tokens and user are put back with a failure state, and the exception is rethrown.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.auth.AuthApiClient
import io.mimi.sdk.core.api.users.UsersApiClient
import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.model.auth.AuthToken
import io.mimi.sdk.core.securestore.Tokens
import io.mimi.sdk.core.util.TAG

internal class AuthenticationDeviceAuthorizationUseCaseImpl(
    private val authApiClient: AuthApiClient,
    private val usersApiClient: UsersApiClient,
    private val repository: UserRepository,
    private val defaultPollingIntervalSeconds: Int = 5,
) : AuthenticationDeviceAuthorizationUseCase {

    private val tag = this.TAG

    override suspend operator fun invoke(route: MimiAuthRoute.DeviceAuthorization): MimiUser =
        repository.mimiUser.update(tag) { mutate ->
            mutate { it.copy(loadingState = LoadingState.InProgress) }

            // These snapshots are read after the loading mark, so a failure can roll back both
            // stores.
            val previousUser: MimiUser? = repository.mimiUser.state.value
            val previousTokens: Tokens? = repository.userTokens.state

            try {
                val pollingIntervalSeconds: Int =
                    route.deviceAuthRequest.interval ?: defaultPollingIntervalSeconds
                // The limit uses integer division: with expiresIn 300 and no interval, polling
                // runs every 5 seconds with a limit of 60.
                val token: AuthToken = authApiClient.authenticate(
                    deviceAuthorizationRequest = route.deviceAuthRequest,
                    intervalSeconds = pollingIntervalSeconds,
                    limit = route.deviceAuthRequest.expiresIn / pollingIntervalSeconds,
                )

                // Tokens are saved before the profile request; if that request throws, the catch
                // block restores the earlier tokens.
                repository.userTokens.update(tag) { mutate ->
                    mutate { Tokens.from(token) }
                }

                // The anonymousId from the token replaces the one in the fetched profile.
                val user = usersApiClient.getUserProfile().copy(anonymousId = token.user.anonymousId)

                mutate { AsyncState(user, loadingState = LoadingState.Done) }

                user
            } catch (e: Exception) {
                // Restore the tokens and user that were in place before the attempt
                repository.userTokens.update(tag) { mutate ->
                    mutate { previousTokens }
                }
                mutate { AsyncState(previousUser, LoadingState.Failure(e)) }
                throw e
            }
        }
}
