/*
 * Holds the flow's start configuration, null by default, alongside its test flow data.
 */
package io.mimi.sdk.testflow.activity.model

import io.mimi.sdk.testflow.flowfactory.TestFlowData

internal data class TestFlowState(
    val testFlowStartConfiguration: TestFlowStartConfiguration? = null,
    val mutableTestFlowData: TestFlowData = TestFlowData(),
)
