/*
 * Closed set of personalization modes: three modes wrap one Fitting, Custom defers to a preset
 * parameter data source, and Manual carries nothing.
 */
package io.mimi.sdk.core.controller.processing.config

import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.controller.processing.MimiPresetParameterDataSource

sealed class PersonalizationModeConfiguration {

    /** Use fittings specified by its Data Source */
    class Custom(val dataSource: MimiPresetParameterDataSource) : PersonalizationModeConfiguration()

    class FineTuning(val fitting: Fitting) : PersonalizationModeConfiguration()

    class Group(val fitting: Fitting) : PersonalizationModeConfiguration()

    /**
     * A singleton with no fitting, so it can be assigned directly as a mode.
     */
    object Manual : PersonalizationModeConfiguration()

    class SinglePreset(val fitting: Fitting) : PersonalizationModeConfiguration()
}
