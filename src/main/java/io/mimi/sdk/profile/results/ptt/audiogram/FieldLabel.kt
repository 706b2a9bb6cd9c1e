package io.mimi.sdk.profile.results.ptt.audiogram

/**
 * A label to display in the chart grid, aligned to the top or bottom of the grid.
 *
 * @property position The frequency position (x value) of the label
 * @property text The text to display
 * @property align The vertical alignment of the label within the grid
 */
internal data class FieldLabel(
    val position: Float,
    val text: String,
    val align: Align
) {
    /**
     * Vertical anchor of a field label within the grid: TOP or BOTTOM edge.
     */
    internal enum class Align {
        TOP,
        BOTTOM
    }
}
