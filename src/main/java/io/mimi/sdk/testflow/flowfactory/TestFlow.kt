package io.mimi.sdk.testflow.flowfactory

import io.mimi.sdk.ux.flow.Flow

/**
 * Objectified [Flow]
 *
 * @param flow the flow itself
 * @param practiceStepIndex the index at which the practice step appears in the flow
 */
class TestFlow(
    val flow: Flow,
    val practiceStepIndex: Int,
    val firstEarTestStepIndex: TestEarSideFlowIndex,
    val secondEarTestStepIndex: TestEarSideFlowIndex
)
