/*
 * Wraps a preset payload string in a PersonalizationPreset.
 */
package io.mimi.sdk.core.internal.processing.datasource

import io.mimi.sdk.core.model.personalization.Personalization.PersonalizationPreset

internal fun String.toPersonalizationPreset(): PersonalizationPreset =
    PersonalizationPreset(this)
