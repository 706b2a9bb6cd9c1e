package io.mimi.sdk.testflow.internal.debug

import io.mimi.sdk.core.model.tests.HearingTest

/**
 * Both nullable vars start unset, so PTT runs unchanged until one is assigned.
 */
data class PttTestFlowDebugConfiguration(
    override var skipHearingTestWithSampleData: HearingTest? = null,
    override var hasInitialLeAudioConnection: Boolean? = null,
) : DebugSkippableHearingTest, DebugHasLeAudioInitialConnection
