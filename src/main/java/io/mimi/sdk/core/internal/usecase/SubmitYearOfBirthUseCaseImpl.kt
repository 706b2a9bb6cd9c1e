/*
 * Sends a year of birth to the users API as an update of the repository's mimiUser state and
 * returns the user that the update yields.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.users.UsersApiClient
import io.mimi.sdk.core.internal.update.AsyncUpdate
import io.mimi.sdk.core.internal.update.applyTo
import io.mimi.sdk.core.internal.update.replace
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.util.TAG

internal class SubmitYearOfBirthUseCaseImpl(
    private val usersApiClient: UsersApiClient,
    private val userRepository: UserRepository
) : SubmitYearOfBirthUseCase {

    private val tag = TAG

    override suspend operator fun invoke(year: Int): MimiUser {
        // The plain applyTo variant is used here, not applyToAndIgnoreException; its result is
        // returned as is.
        val responseMimiUser = userRepository.mimiUser.applyTo {
            AsyncUpdate(
                { usersApiClient.submitYearOfBirth(year) },
                replace(),
                tag = tag
            )
        }
        return responseMimiUser
    }

}
