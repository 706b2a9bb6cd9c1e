/*
 * The three selectable fine-tuning presets; RECOMMENDED is the UI default.
 */
package io.mimi.sdk.profile.processing

internal enum class PresetType {
    SOFTER,
    RECOMMENDED,
    RICHER
}
