/*
 * Collects the Fitting for fine-tuning mode and turns it into a FineTuning configuration, failing
 * fast when none was assigned.
 */
package io.mimi.sdk.core.controller.processing.config.dsl.builders

import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.controller.processing.config.PersonalizationModeConfiguration
import io.mimi.sdk.core.controller.processing.config.dsl.MimiProcessingDsl

@MimiProcessingDsl
public class FineTuningBuilder {
    public lateinit var fitting: Fitting

    internal fun build(): PersonalizationModeConfiguration.FineTuning {
        // Reading an unset lateinit property would throw UninitializedPropertyAccessException, so
        // this check reports a descriptive IllegalArgumentException instead.
        if (!::fitting.isInitialized) {
            throw IllegalArgumentException("The FineTuning personalization mode must specify a Fitting")
        }

        return PersonalizationModeConfiguration.FineTuning(fitting)
    }
}
