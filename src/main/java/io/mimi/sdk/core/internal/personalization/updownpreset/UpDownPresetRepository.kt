/*
 * Declares the observable that exposes the current up/down preset, or null when there is none,
 * together with its loading state.
 */
package io.mimi.sdk.core.internal.personalization.updownpreset

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.model.personalization.updown.UpDownPreset

internal interface UpDownPresetRepository {
    val upDownPresets: MimiObservable<AsyncState<UpDownPreset?>>
}
