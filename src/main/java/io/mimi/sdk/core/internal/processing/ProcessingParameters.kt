package io.mimi.sdk.core.internal.processing

import io.mimi.sdk.core.model.personalization.Personalization

/**
 * The processing parameters of a session as they stand in the [ParamCache]; null means nothing is
 * cached, and setting null removes the entry.
 */
internal var ParamCache.isEnabled: Boolean?
    get() = isEnabled()
    set(value) {
        setEnabled(value)
    }

internal var ParamCache.intensity: Double?
    get() = getIntensity()
    set(value) {
        setIntensity(value)
    }

internal var ParamCache.preset: Personalization.PersonalizationPreset?
    get() = getPreset()
    set(value) {
        setPreset(value)
    }
