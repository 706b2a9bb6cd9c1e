/*
 * Declares a call returning the current user as an observable AsyncState, possibly null.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.model.MimiUser

interface GetCurrentUserUseCase {
    operator fun invoke(): MimiObservable<AsyncState<MimiUser?>>
}
