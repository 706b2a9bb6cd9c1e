/*
 * Holds the single chosen mode: singlePreset, fineTuning and group overwrite it, and build refuses
 * to proceed when none was set.
 */
package io.mimi.sdk.core.controller.processing.config.dsl.builders

import io.mimi.sdk.core.controller.processing.config.PersonalizationConfiguration
import io.mimi.sdk.core.controller.processing.config.PersonalizationModeConfiguration
import io.mimi.sdk.core.controller.processing.config.dsl.MimiProcessingDsl

@MimiProcessingDsl
public class PersonalizationConfigurationBuilder {
    /**
     * Being a public var, it can also be set directly, for example to the Manual object, which
     * needs no fitting.
     */
    public lateinit var mode: PersonalizationModeConfiguration

    internal fun build(): PersonalizationConfiguration {
        if (!::mode.isInitialized) {
            throw IllegalArgumentException("The personalization configuration must specify a mode")
        }

        return PersonalizationConfiguration(mode)
    }
}
