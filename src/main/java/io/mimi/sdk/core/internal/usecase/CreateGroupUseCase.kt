/*
 * Contract for creating a new group and returning it, failing with MimiCoreException.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.model.group.MimiGroup

internal interface CreateGroupUseCase {

    @Throws(MimiCoreException::class)
    suspend operator fun invoke(): MimiGroup

}
