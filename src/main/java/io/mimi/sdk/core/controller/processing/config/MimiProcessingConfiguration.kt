/*
 * Top-level result of the processing DSL, holding only the personalization settings.
 */
package io.mimi.sdk.core.controller.processing.config

data class MimiProcessingConfiguration(
    val personalization: PersonalizationConfiguration,
)
