/*
 * Root builder of the DSL: the personalization extension assigns its property, and build checks
 * that it was set before wrapping it in the final configuration.
 */
package io.mimi.sdk.core.controller.processing.config.dsl.builders

import io.mimi.sdk.core.controller.processing.config.MimiProcessingConfiguration
import io.mimi.sdk.core.controller.processing.config.PersonalizationConfiguration
import io.mimi.sdk.core.controller.processing.config.dsl.MimiProcessingDsl

@MimiProcessingDsl
public class MimiProcessingConfigurationBuilder {
    /**
     * Public and lateinit, so callers may also assign a ready PersonalizationConfiguration
     * directly instead of using the personalization block.
     */
    public lateinit var personalization: PersonalizationConfiguration

    internal fun build(): MimiProcessingConfiguration {
        if (!::personalization.isInitialized) {
            throw IllegalArgumentException("The MimiProcessingConfiguration must specify a personalization configuration")
        }

        return MimiProcessingConfiguration(personalization = personalization)
    }
}
