/*
 * Returns the user repository's mimiUser observable directly; the AsyncState wrapper is passed
 * through and the user inside may be null.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiUser

internal class GetCurrentUserUseCaseImpl(
    private val userRepository: UserRepository
): GetCurrentUserUseCase {

    override operator fun invoke(): MimiObservable<AsyncState<MimiUser?>> = userRepository.mimiUser
}
