/*
 * Profile personalization options; by default the sample player is shown and controls are not
 * debounced.
 */
package io.mimi.sdk.core

data class MimiProfilePersonalizationConfiguration(
    val showSampleSoundPlayerInProfile: Boolean = true,
    val uiControlDebounceBehavior: UiControlDebounceBehavior = UiControlDebounceBehavior.None
)
