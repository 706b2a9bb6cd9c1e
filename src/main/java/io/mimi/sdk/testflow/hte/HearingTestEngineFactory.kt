/*
 * Builds the HearingTestEngine for a given config type. Each call creates a new
 * SingletonHearingTestEngineImpl. That engine is either returned as is, or wrapped so that
 * headphone start and end sequences run around it.
 */
package io.mimi.sdk.testflow.hte

import kotlinx.coroutines.CoroutineScope

internal object HearingTestEngineFactory {
    fun createHearingTestEngine(
        configType: PttHearingTestConfigType,
        hteCoroutineScope: CoroutineScope
    ) : HearingTestEngine {
        val singletonImplementation = SingletonHearingTestEngineImpl()
        // This when is an expression with no else branch, so it must cover every config subtype,
        // and a new subtype needs its own branch here.
        return when (configType) {
            is PttHearingTestConfigType.ConnectedHeadphoneSequenceConfiguration -> {
                // The executor takes the config's volume settings, and the orchestrator takes the
                // scope passed in by the caller.
                val orchestrator = HtSequenceExecutorOrchestrator(
                    HtApplicatorSequenceExecutor(
                        configType.isAbsoluteVolumeSupported,
                        configType.mediaVolumeProvider
                    ),
                    hteCoroutineScope
                )
                ConnectedHeadphoneSequenceHearingTestEngine(
                    singletonImplementation,
                    orchestrator,
                    configType.headphoneApplicator
                )
            }
            is PttHearingTestConfigType.SingletonSequenceConfiguration -> {
                singletonImplementation
            }
        }
    }
}
