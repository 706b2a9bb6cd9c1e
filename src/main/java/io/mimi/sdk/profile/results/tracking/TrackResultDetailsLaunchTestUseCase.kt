/*
 * Declares the contract for recording a test launch from result details, given its TestType.
 */
package io.mimi.sdk.profile.results.tracking

import io.mimi.sdk.testflow.activity.TestType

internal interface TrackResultDetailsLaunchTestUseCase {

    operator fun invoke(testType: TestType)
}
