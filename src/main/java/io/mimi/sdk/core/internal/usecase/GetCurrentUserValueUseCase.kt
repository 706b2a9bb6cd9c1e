/*
 * Declares a call returning the current user's value, or null.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.MimiUser

internal interface GetCurrentUserValueUseCase {
    operator fun invoke(): MimiUser?
}
