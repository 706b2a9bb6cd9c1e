/*
 * Declares an invokable source for a Flow of the nullable MimiUser.
 */
package io.mimi.sdk.profile.usecase

import io.mimi.sdk.core.model.MimiUser
import kotlinx.coroutines.flow.Flow

interface GetUserFlowUseCase {
    operator fun invoke(): Flow<MimiUser?>
}
