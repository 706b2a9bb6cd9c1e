package io.mimi.sdk.testflow.internal.debug

import io.mimi.sdk.core.model.tests.HearingTest

/**
 * The property is a var, so debug tooling can change it on the shared instance.
 */
data class MtTestFlowDebugConfiguration(
    override var skipHearingTestWithSampleData: HearingTest? = null,
) : DebugSkippableHearingTest
