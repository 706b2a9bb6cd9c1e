package io.mimi.sdk.testflow.internal.debug

import io.mimi.sdk.core.model.tests.HearingTest

/**
 * A null sample test means the hearing test runs normally instead of being skipped.
 */
interface DebugSkippableHearingTest {
    val skipHearingTestWithSampleData: HearingTest?
}
