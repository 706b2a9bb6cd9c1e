/*
 * Turns test-flow result data into a visualization that matches the selected test type. It returns
 * null when the type is unsupported or the response data is missing.
 */
@file:JvmName("TestResultsVisualizationKt")

package io.mimi.sdk.profile.personalized.visualization

import io.mimi.sdk.core.model.tests.MimiTestResults
import io.mimi.sdk.profile.testflow.TestFlowResultData
import io.mimi.sdk.testflow.activity.TestType

/**
 * Test types other than MT and PTT give null.
 */
internal fun toTestResultsVisualization(testFlowResultData: TestFlowResultData): TestResultsVisualization? {
    return when (testFlowResultData.selectedTest) {
        TestType.MT -> testFlowResultData.toMtVisualization()
        TestType.PTT -> testFlowResultData.toPttVisualization()
        else -> null
    }
}

/**
 * Gives null if there is no embedded submit response or it has no personalization visualization.
 */
private fun TestFlowResultData.toMtVisualization(): TestResultsVisualization? {
    return this.embeddedSubmitResponse?.personalizationVisualization?.let {
        TestResultsVisualization.MT(it)
    }
}

/**
 * Gives null if the test result is missing or is not a PTT result.
 */
private fun TestFlowResultData.toPttVisualization(): TestResultsVisualization.PTT? {
    return this.embeddedSubmitResponse?.testResult?.let {
        it as? MimiTestResults.MimiPTTTestResult
    }?.let {
        TestResultsVisualization.PTT(it)
    }
}
