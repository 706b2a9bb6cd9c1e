/*
 * Entry point of the configuration DSL: runs the block on a fresh builder and builds it, throwing
 * IllegalArgumentException if no personalization was set.
 */
package io.mimi.sdk.core.controller.processing.config.dsl

import io.mimi.sdk.core.controller.processing.config.MimiProcessingConfiguration
import io.mimi.sdk.core.controller.processing.config.dsl.builders.MimiProcessingConfigurationBuilder

fun mimiProcessingConfiguration(
    initializer: MimiProcessingConfigurationBuilder.() -> Unit,
): MimiProcessingConfiguration = MimiProcessingConfigurationBuilder().apply(initializer).build()
