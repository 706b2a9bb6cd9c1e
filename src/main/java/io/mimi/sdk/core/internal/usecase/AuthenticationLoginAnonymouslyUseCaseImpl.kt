/*
 * Signs a user in anonymously: an AsyncUpdate applied to the repository's user state authenticates
 * the given id with the "anonymous" type, writes the resulting tokens into the repository's token
 * store, fetches the user profile, and replaces the stored user with that profile, which invoke
 * returns.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.auth.AuthApiClient
import io.mimi.sdk.core.api.users.UsersApiClient
import io.mimi.sdk.core.internal.update.AsyncUpdate
import io.mimi.sdk.core.internal.update.applyTo
import io.mimi.sdk.core.internal.update.replace
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.securestore.Tokens
import io.mimi.sdk.core.util.TAG

internal class AuthenticationLoginAnonymouslyUseCaseImpl(
    private val authApiClient: AuthApiClient,
    private val usersApiClient: UsersApiClient,
    private val repository: UserRepository
) : AuthenticationLoginAnonymouslyUseCase {
    private val tag = TAG

    override suspend operator fun invoke(anonymousId: String): MimiUser = repository
            .mimiUser
            .applyTo {
                // The token write runs inside the data source before getUserProfile, so tokens
                // stay saved even if the profile request then throws.
                AsyncUpdate(
                        dataSource = {
                            val token = authApiClient.authenticate(anonymousId, "anonymous")
                            repository.userTokens.update(tag) { replace ->
                                replace { Tokens.from(token) }
                            }
                            usersApiClient.getUserProfile()
                        },
                        update = replace(),
                        tag = tag
                )
            }
}
