/*
 * Records which presets are available; softer and richer without recommended never count as
 * multiple.
 */
package io.mimi.sdk.profile.processing

internal data class PresetAvailability(val softer: Boolean, val recommended: Boolean, val richer: Boolean) {
    fun hasMultipleAvailablePresets(): Boolean {
        return recommended && (softer || richer)
    }
}
