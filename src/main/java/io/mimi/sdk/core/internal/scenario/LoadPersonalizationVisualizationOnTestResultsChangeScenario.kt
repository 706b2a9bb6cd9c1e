/*
 * Watches the latest test results and loads the personalization visualization when loaded results
 * carry mt or ptt ids that differ from the results seen before. Each emission goes through
 * haveTestsChanged, which filters with definedAndLoadedTests and then compares ids with
 * haveTestIdsChanged. After that, previousTestResults is overwritten with the emitted value,
 * whether it finished loading or not.
 */
package io.mimi.sdk.core.internal.scenario

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.common.MimiObserver
import io.mimi.sdk.core.internal.tests.TestsRepository
import io.mimi.sdk.core.internal.usecase.LoadPersonalizationVisualizationUseCase
import io.mimi.sdk.core.model.tests.MimiTestResults
import io.mimi.sdk.core.util.TAG

class LoadPersonalizationVisualizationOnTestResultsChangeScenario(
    private val testRepository: TestsRepository,
    private val loadPersonalizationVisualizationUseCase: LoadPersonalizationVisualizationUseCase,
) {

    internal var previousTestResults: MimiTestResults? = null

    private val tag = TAG

    suspend fun apply() {
        testRepository.latestTestResults.observe(
            object : MimiObserver<Any?>, Any() {
                override suspend fun emit(value: Any?) {
                    val newTests: AsyncState<MimiTestResults?> =
                        value as AsyncState<MimiTestResults?>

                    // Nothing loads while previousTestResults is null. For example, if the
                    // emissions are null, then Done with mt id A, then Done with mt id B, only the
                    // third emission triggers a load.
                    if (newTests.haveTestsChanged()) {
                        // This passes the scenario's own tag, not the observer's.
                        loadPersonalizationVisualizationUseCase(this@LoadPersonalizationVisualizationOnTestResultsChangeScenario.tag)
                    }

                    previousTestResults = newTests.value
                }

                private val tag = this@LoadPersonalizationVisualizationOnTestResultsChangeScenario.TAG
                override fun toString(): String {
                    return tag ?: super.toString()
                }
            }
        )
    }

    private fun AsyncState<MimiTestResults?>.haveTestsChanged(): Boolean {
        return this.definedAndLoadedTests()?.haveTestIdsChanged() ?: false
    }

    // Only loaded results count, and only once earlier results exist to compare with
    private fun AsyncState<MimiTestResults?>.definedAndLoadedTests(): MimiTestResults? {
        return if (
            this.value != null &&
            previousTestResults != null &&
            this.loadingState == LoadingState.Done
        ) this.value else null
    }

    private fun MimiTestResults.haveTestIdsChanged(): Boolean {
        // A null mt or ptt on one side and a non-null one on the other counts as changed. Both
        // null counts as unchanged.
        return this.mt?.id != previousTestResults?.mt?.id ||
            this.ptt?.id != previousTestResults?.ptt?.id
    }
}
