/*
 * Collects the Fitting for group mode and builds a Group configuration, though build declares the
 * general mode type as its result.
 */
package io.mimi.sdk.core.controller.processing.config.dsl.builders

import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.controller.processing.config.PersonalizationModeConfiguration
import io.mimi.sdk.core.controller.processing.config.dsl.MimiProcessingDsl

@MimiProcessingDsl
public class GroupBuilder {
    public lateinit var fitting: Fitting

    internal fun build(): PersonalizationModeConfiguration {
        // Without this check, an unset fitting would fail on access rather than with this message.
        if (!::fitting.isInitialized) {
            throw IllegalArgumentException("The Group personalization mode must specify a Fitting")
        }

        return PersonalizationModeConfiguration.Group(fitting)
    }
}
