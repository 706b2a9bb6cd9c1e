/*
 * Toolbar settings a step supplies; defaults mean an empty title and no up button.
 */
package io.mimi.sdk.ux.flow

data class ToolbarData(
    val title: String = "",
    val isUpButtonVisible: Boolean = false,
    var isTitleVisible: Boolean = true
)
