/*
 * Declares a call returning the UpDownPreset as an observable AsyncState, possibly null.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.model.personalization.updown.UpDownPreset

internal interface GetUpDownPresetsStateUseCase {

    operator fun invoke(): MimiObservable<AsyncState<UpDownPreset?>>
}
