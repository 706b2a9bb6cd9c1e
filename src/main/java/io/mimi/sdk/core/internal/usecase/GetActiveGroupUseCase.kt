/*
 * Declares a call returning an observable active group that may be null.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.model.group.MimiGroup

internal interface GetActiveGroupUseCase {
    operator fun invoke(): MimiObservable<MimiGroup?>
}
