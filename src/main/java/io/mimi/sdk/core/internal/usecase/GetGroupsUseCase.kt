/*
 * Declares a call returning all groups as an observable AsyncState holding a list.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.model.group.MimiGroup

internal interface GetGroupsUseCase {
    operator fun invoke(): MimiObservable<AsyncState<List<MimiGroup>>>
}
