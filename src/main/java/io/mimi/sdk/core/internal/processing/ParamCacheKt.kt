/*
 * Typed getters and setters for the preset, enabled flag and intensity entries of a ParamCache.
 * Each getter returns null when nothing is cached, and each setter treats null as removing the
 * entry.
 */
@file:JvmName("ParamCacheKt")

package io.mimi.sdk.core.internal.processing

import io.mimi.sdk.core.model.personalization.Personalization
import io.mimi.sdk.core.model.processing.ProcessingParameterV1

internal fun ParamCache.getPreset() = get(ProcessingParameterV1.Preset::class)?.value
/**
 * setPreset(null) clears any cached preset rather than storing a null one.
 */
internal fun ParamCache.setPreset(value: Personalization.PersonalizationPreset?) =
    if (value == null) {
        remove(ProcessingParameterV1.Preset::class)
    } else {
        set(ProcessingParameterV1.Preset(value))
    }


internal fun ParamCache.isEnabled() = get(ProcessingParameterV1.IsEnabled::class)?.value
internal fun ParamCache.setEnabled(value: Boolean?) = if (value == null) {
    remove(ProcessingParameterV1.IsEnabled::class)
} else {
    set(ProcessingParameterV1.IsEnabled(value))
}

internal fun ParamCache.getIntensity() = get(ProcessingParameterV1.Intensity::class)?.value
internal fun ParamCache.setIntensity(value: Double?) = if (value == null) {
    remove(ProcessingParameterV1.Intensity::class)
} else {
    set(ProcessingParameterV1.Intensity(value))
}
