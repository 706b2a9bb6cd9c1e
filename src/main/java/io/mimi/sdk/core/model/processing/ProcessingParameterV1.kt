/*
 * Wraps one processing parameter value as an intensity, an enabled flag or a nullable
 * personalization preset, so callers can match all three exhaustively.
 */
package io.mimi.sdk.core.model.processing

import io.mimi.sdk.core.model.personalization.Personalization

sealed class ProcessingParameterV1 {
    data class Intensity(
        val value: Double,
    ) : ProcessingParameterV1() {
        companion object {
            /**
             * Full intensity of 1.0 serves as the default.
             */
            val DEFAULT = Intensity(1.0)
        }
    }

    data class IsEnabled(
        val value: Boolean,
    ) : ProcessingParameterV1()

    data class Preset(
        val value: Personalization.PersonalizationPreset?,
    ) : ProcessingParameterV1()
}
