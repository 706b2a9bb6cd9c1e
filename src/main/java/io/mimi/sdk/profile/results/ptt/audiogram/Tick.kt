package io.mimi.sdk.profile.results.ptt.audiogram

/**
 * Represents a tick mark on the audiogram's x or y axis.
 *
 * @property position Position of the tick on the axis
 * @property label The text label to display for this tick
 * @property highlightLabel Whether the tick label should be highlighted
 * @property highlightLine Whether the tick line should be highlighted
 * @property displayPosition Whether this tick's position should be displayed
 * @property displayLine Whether this tick's line should be displayed
 */
internal data class Tick(
    val position: Float,
    val label: String,
    val highlightLabel: Boolean = false,
    val highlightLine: Boolean = false,
    val displayPosition: Boolean = true,
    val displayLine: Boolean = true
) {
    /**
     * Lets ints such as the dB constants be used directly; the label defaults to
     * position.toString(), so Tick(20) gets the label "20".
     */
    constructor(
        position: Number,
        label: String = position.toString(),
        highlightLabel: Boolean = false,
        highlightLine: Boolean = false,
        displayPosition: Boolean = true,
        displayLine: Boolean = true
    ) : this(
        position = position.toFloat(),
        label = label,
        highlightLabel = highlightLabel,
        highlightLine = highlightLine,
        displayPosition = displayPosition,
        displayLine = displayLine
    )
}
