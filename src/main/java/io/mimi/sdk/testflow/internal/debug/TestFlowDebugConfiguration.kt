package io.mimi.sdk.testflow.internal.debug

import io.mimi.sdk.core.model.tests.MimiTestTypeConfiguration

/**
 * The MT and PTT entries are never null; they default to empty configurations, so only the
 * override is optional.
 */
data class TestFlowDebugConfiguration(
    var testTypeConfigurationsDebugOverride: MimiTestTypeConfiguration? = null,
    var mtDebugConfiguration: MtTestFlowDebugConfiguration = MtTestFlowDebugConfiguration(),
    var pttDebugConfiguration: PttTestFlowDebugConfiguration = PttTestFlowDebugConfiguration(),
)
