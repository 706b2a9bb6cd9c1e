/*
 * Reloads the user profile from the API and applies it to the repository's mimiUser holder through
 * an AsyncUpdate, then returns the value that applyTo yields. The update merges the locally held
 * user into the remote one, so a local anonymous id survives the refresh.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.users.UsersApiClient
import io.mimi.sdk.core.internal.update.AsyncUpdate
import io.mimi.sdk.core.internal.update.applyTo
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.util.TAG

internal class RefreshUserUseCaseImpl(
    internal val usersApiClient: UsersApiClient,
    private val usersRepository: UserRepository,
) : RefreshUserUseCase {

    private val tag = TAG

    override suspend fun invoke(): MimiUser {
        return usersRepository.mimiUser.applyTo {
            AsyncUpdate(
                dataSource = { usersApiClient.getUserProfile() },
                update = { localMimiUser: MimiUser?, remoteMimiUser: MimiUser ->
                    mergeUsers(localMimiUser, remoteMimiUser)
                },
                tag = tag,
            )
        }
    }

    // Keeps the local anonymous id on the freshly loaded remote user, if there is one.
    internal fun mergeUsers(localMimiUser: MimiUser?, remoteMimiUser: MimiUser) =
        localMimiUser?.anonymousId?.let { anonymousId ->
            remoteMimiUser.copy(anonymousId = anonymousId)
        } ?: remoteMimiUser
}
