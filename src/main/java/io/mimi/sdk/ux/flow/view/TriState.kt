/*
 * Button state: in progress, enabled or disabled; from maps a Boolean to the latter two.
 */
package io.mimi.sdk.ux.flow.view

sealed class TriState {
    object InProgress : TriState()
    object Enabled : TriState()
    object Disabled : TriState()

    companion object Factory {
        fun from(enabled: Boolean): TriState =
            if (enabled) Enabled
            else Disabled
    }
}
