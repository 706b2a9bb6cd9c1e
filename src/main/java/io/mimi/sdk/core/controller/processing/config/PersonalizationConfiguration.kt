/*
 * Wraps the chosen personalization mode, built by PersonalizationConfigurationBuilder after its
 * mode check.
 */
package io.mimi.sdk.core.controller.processing.config

data class PersonalizationConfiguration(
    val mode: PersonalizationModeConfiguration,
)
