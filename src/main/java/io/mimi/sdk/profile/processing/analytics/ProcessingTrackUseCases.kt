/*
 * Shared property keys and the short preset-type labels that the tracking use cases put into
 * analytics event properties.
 */
package io.mimi.sdk.profile.processing.analytics

import io.mimi.sdk.profile.processing.PresetType

internal const val PRESET_TYPE_PROPERTY_NAME = "preset_type"

internal const val VALUE_PROPERTY_NAME = "value"

internal fun PresetType.toAnalyticsPropertyValue() =
    when (this) {
        PresetType.SOFTER -> "soft"
        PresetType.RECOMMENDED -> "rec"
        PresetType.RICHER -> "rich"
    }
