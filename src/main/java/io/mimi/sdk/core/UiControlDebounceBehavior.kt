/*
 * Chooses between no debouncing and debouncing over a given Duration.
 */
package io.mimi.sdk.core

import kotlin.time.Duration

sealed class UiControlDebounceBehavior {
    object None: UiControlDebounceBehavior()
    data class Debounce(val interval: Duration): UiControlDebounceBehavior()
}
