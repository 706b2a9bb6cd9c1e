/*
 * Signs in as a fresh anonymous user. The server creates the user, its anonymous id is
 * authenticated, and the returned tokens are stored. The new user is then applied to
 * repository.mimiUser through a single AsyncUpdate whose data source makes the network calls.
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

internal class AuthenticationAnonymousUseCaseImpl(
    private val authApiClient: AuthApiClient,
    private val usersApiClient: UsersApiClient,
    private val repository: UserRepository,
) : AuthenticationAnonymousUseCase {

    private val tag = TAG

    override suspend operator fun invoke(): MimiUser {
        return repository.mimiUser.applyTo {
            // Tokens are stored inside the data source, so they are written before the created
            // user reaches the update. If user creation or authentication throws, the lambda stops
            // before any tokens are written.
            AsyncUpdate(
                dataSource = {
                    val createdAnonymousUser = usersApiClient.createAnonymousUser()
                    val authToken = authApiClient.authenticate(
                        username = createdAnonymousUser.anonymousId,
                        password = "anonymous"
                    )
                    // Store the tokens of the new anonymous user, whatever was stored before
                    repository.userTokens.update(tag) { updateTokens ->
                        updateTokens { Tokens.from(authToken) }
                    }
                    createdAnonymousUser
                },
                update = replace(),
                tag = tag
            )
        }
    }
}
