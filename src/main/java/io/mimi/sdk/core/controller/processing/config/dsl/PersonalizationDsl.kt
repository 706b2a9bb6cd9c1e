/*
 * Nested DSL steps: each function runs its block on a new builder, builds it at once, and stores
 * the result on the enclosing builder, so a missing fitting throws inside the nested call itself.
 */
package io.mimi.sdk.core.controller.processing.config.dsl

import io.mimi.sdk.core.controller.processing.config.dsl.builders.FineTuningBuilder
import io.mimi.sdk.core.controller.processing.config.dsl.builders.GroupBuilder
import io.mimi.sdk.core.controller.processing.config.dsl.builders.MimiProcessingConfigurationBuilder
import io.mimi.sdk.core.controller.processing.config.dsl.builders.PersonalizationConfigurationBuilder
import io.mimi.sdk.core.controller.processing.config.dsl.builders.SinglePresetBuilder

fun MimiProcessingConfigurationBuilder.personalization(
    initializer: PersonalizationConfigurationBuilder.() -> Unit,
) {
    // Calling personalization twice replaces the earlier configuration.
    personalization = PersonalizationConfigurationBuilder().apply(initializer).build()
}

fun PersonalizationConfigurationBuilder.singlePreset(block: SinglePresetBuilder.() -> Unit) {
    // All mode functions write the same mode property, so the last one called wins; for example,
    // singlePreset followed by group leaves a Group mode.
    mode = SinglePresetBuilder().apply(block).build()
}

fun PersonalizationConfigurationBuilder.fineTuning(block: FineTuningBuilder.() -> Unit) {
    mode = FineTuningBuilder().apply(block).build()
}

fun PersonalizationConfigurationBuilder.group(block: GroupBuilder.() -> Unit) {
    mode = GroupBuilder().apply(block).build()
}
