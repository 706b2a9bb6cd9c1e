package io.mimi.sdk.profile.personalized.visualization

import io.mimi.sdk.core.model.personalization.PersonalizationVisualization
import io.mimi.sdk.core.model.tests.MimiTestResults

/**
 * Result visualization for each supported test type. MT holds a personalization visualization, and
 * PTT holds the raw PTT test result.
 */
internal sealed class TestResultsVisualization {
    data class MT(val visualization: PersonalizationVisualization) : TestResultsVisualization()
    data class PTT(val pttTestResult: MimiTestResults.MimiPTTTestResult) : TestResultsVisualization()
}
