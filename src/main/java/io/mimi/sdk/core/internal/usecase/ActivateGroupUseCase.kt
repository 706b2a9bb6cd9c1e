/*
 * Contract for making a given group the repository's active group.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.group.MimiGroup

interface ActivateGroupUseCase {
    suspend operator fun invoke(mimiGroup: MimiGroup)
}
