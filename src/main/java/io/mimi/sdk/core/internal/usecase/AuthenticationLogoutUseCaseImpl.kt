/*
 * Logs out within one update of the repository's user state: first marks the current user as in
 * progress, then clears the stored tokens, then writes a null user with loading set to Done.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.util.TAG

internal class AuthenticationLogoutUseCaseImpl(
    private val repository: UserRepository,
) : AuthenticationLogoutUseCase {
    private val tag = TAG

    override suspend operator fun invoke() {
        repository.mimiUser
            .update(tag) { replace ->
                replace { it.copy(loadingState = LoadingState.InProgress) }
                // The token clear runs nested inside the user update, after the in-progress state
                // is set and before the null user is written.
                repository.userTokens.update(tag) { replaceTokens -> replaceTokens { null } }
                replace { AsyncState<MimiUser?>(null, LoadingState.Done) }
            }
    }
}
