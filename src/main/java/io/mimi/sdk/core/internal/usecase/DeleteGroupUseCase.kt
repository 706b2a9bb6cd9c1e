/*
 * Contract for deleting a group, which may fail with MimiCoreException.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.model.group.MimiGroup

interface DeleteGroupUseCase {
    @Throws(MimiCoreException::class)
    suspend operator fun invoke(group: MimiGroup)
}
