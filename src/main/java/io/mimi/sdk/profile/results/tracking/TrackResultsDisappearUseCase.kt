/*
 * Contract for tracking that test results disappeared, given the test type.
 */
package io.mimi.sdk.profile.results.tracking

import io.mimi.sdk.testflow.activity.TestType

interface TrackResultsDisappearUseCase {
    operator fun invoke(testType: TestType)
}
