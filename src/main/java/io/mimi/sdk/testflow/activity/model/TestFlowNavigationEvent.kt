/*
 * Closed set of test-flow navigation outcomes: start a flow with a configuration and flow data,
 * offer a choice among configurations, finish with a JSON string, or fail.
 */
package io.mimi.sdk.testflow.activity.model

import io.mimi.sdk.core.model.tests.MimiTestConfiguration
import io.mimi.sdk.testflow.flowfactory.TestFlowData

sealed class TestFlowNavigationEvent {
    data class StartTestFlow(
        val configuration: TestFlowStartConfiguration,
        val mutableTestFlowData: TestFlowData,
        val fromUserTestSelection: Boolean,
    ) : TestFlowNavigationEvent()

    data class TestTypeSelection(
        val configurations: List<MimiTestConfiguration>,
    ) : TestFlowNavigationEvent()

    data class FinishTestFlow(val jsonExtra: String) : TestFlowNavigationEvent()

    /**
     * Wraps both fetch errors and empty results in a single event case.
     */
    data class Failure(val failure: TestConfigurationsFailure) : TestFlowNavigationEvent()
}
