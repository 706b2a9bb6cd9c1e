/*
 * Submits a nickname through the users API by wrapping the call in an AsyncUpdate applied to the
 * user repository's mimiUser, and returns the MimiUser that applyTo yields.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.users.UsersApiClient
import io.mimi.sdk.core.internal.update.AsyncUpdate
import io.mimi.sdk.core.internal.update.applyTo
import io.mimi.sdk.core.internal.update.replace
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.util.TAG

internal class SubmitNicknameUseCaseImpl(
	private val apiClient: UsersApiClient,
	private val repository: UserRepository,
) : SubmitNicknameUseCase {

	private val tag = TAG

	/**
	 * The API call is handed over as a lambda, so it runs only when applyTo executes the update;
	 * replace() supplies the update strategy and tag labels it.
	 */
	override suspend operator fun invoke(nickname: String): MimiUser = repository.mimiUser applyTo {
		AsyncUpdate({ apiClient.submitNickname(nickname) }, replace(), tag = tag)
	}
}
