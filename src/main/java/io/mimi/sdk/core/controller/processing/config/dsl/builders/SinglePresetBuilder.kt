/*
 * Collects the Fitting for single-preset mode and builds a SinglePreset configuration, throwing
 * when the fitting was never assigned.
 */
package io.mimi.sdk.core.controller.processing.config.dsl.builders

import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.controller.processing.config.PersonalizationModeConfiguration
import io.mimi.sdk.core.controller.processing.config.dsl.MimiProcessingDsl

@MimiProcessingDsl
public class SinglePresetBuilder {
    public lateinit var fitting: Fitting

    internal fun build(): PersonalizationModeConfiguration.SinglePreset {
        // isInitialized is the only way to test a lateinit property without triggering an access
        // exception.
        if (!::fitting.isInitialized) {
            throw IllegalArgumentException("The SinglePreset personalization mode must specify a Fitting")
        }

        return PersonalizationModeConfiguration.SinglePreset(fitting)
    }
}
