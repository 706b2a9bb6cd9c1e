/*
 * Contract for tracking that test results appeared, given the test type.
 */
package io.mimi.sdk.profile.results.tracking

import io.mimi.sdk.testflow.activity.TestType

interface TrackResultsAppearUseCase {
    operator fun invoke(testType: TestType)
}
