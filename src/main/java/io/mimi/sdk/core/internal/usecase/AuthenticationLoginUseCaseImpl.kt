/*
 * Logs a user in by email and password, first merging the stored account into those credentials
 * when it is anonymous. All of it runs inside one update of the repository's user state, which is
 * marked in progress, then done with the fetched profile or failed with the error. The steps are
 * merge, then authenticate and store tokens, then fetch the profile, and each failure is rethrown.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.api.auth.AuthApiClient
import io.mimi.sdk.core.api.users.UsersApiClient
import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.securestore.Tokens
import io.mimi.sdk.core.util.TAG

internal class AuthenticationLoginUseCaseImpl(
    private val authApiClient: AuthApiClient,
    private val usersApiClient: UsersApiClient,
    private val repository: UserRepository,
) : AuthenticationLoginUseCase {
    private val tag = TAG

    override suspend fun invoke(loginRoute: MimiAuthRoute.Login): MimiUser = repository.mimiUser.update(tag) { user ->
        user { it.copy(it.value, LoadingState.InProgress) }
        // This is read after the in-progress mark. A null user counts as not mergeable, so the
        // merge step is skipped.
        val isMergeableUser = repository.mimiUser.state.value?.anonymous == true
        // Captured before authentication replaces the tokens, so a failed profile fetch on a
        // normal login can put them back.
        val oldTokens = repository.userTokens.state

        if (isMergeableUser) {
            try {
                // If the merge fails, the tokens are untouched and the current user value is kept
                // with a failure state.
                usersApiClient.mergeAnonymousUser(email = loginRoute.email, password = loginRoute.password)
            } catch (e: Exception) {
                user { it.copy(it.value, LoadingState.Failure(e)) }
                throw e
            }
        }

        try {
            authApiClient
                .authenticate(username = loginRoute.email, password = loginRoute.password)
                .let { Tokens.from(authToken = it) }
                .also { tokens -> repository.userTokens.update(tag) { it { tokens } } }
        } catch (e: Exception) {
            if (isMergeableUser) {
                // The anonymous account is already merged, so the session cannot be kept
                repository.userTokens.update(tag) { it { null } }
                MimiCoreException.ForciblyLoggedOut(anonymous = true, cause = e).let { cause ->
                    user { AsyncState(null, LoadingState.Failure(cause)) }
                    throw cause
                }
            } else {
                user { it.copy(it.value, LoadingState.Failure(e)) }
                throw e
            }
        }

        try {
            usersApiClient.getUserProfile()
                .also { newUser -> user { AsyncState(newUser, LoadingState.Done) } }
        } catch (e: Exception) {
            // After a merge, any failure clears both the tokens and the user, and raises
            // ForciblyLoggedOut in place of the raw error.
            if (isMergeableUser) {
                repository.userTokens.update(tag) { it { null } }
                MimiCoreException.ForciblyLoggedOut(anonymous = true, cause = e).let { cause ->
                    user { AsyncState(null, LoadingState.Failure(cause)) }
                    throw cause
                }
            } else {
                // Puts back the session from before this login, while the user value stays as it
                // was.
                repository.userTokens.update(tag) { it { oldTokens } }
                user { it.copy(it.value, LoadingState.Failure(e)) }
                throw e
            }
        }
    }
}
