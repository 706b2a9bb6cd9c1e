/*
 * Contract for submitting a nickname and getting back the resulting MimiUser.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.MimiUser

interface SubmitNicknameUseCase {
    suspend operator fun invoke(nickname: String): MimiUser
}
