/*
 * Turns a stream of asynchronous test-result states into recommendation triggers, and emits only
 * when the user's test-results situation changes. Values pass through filterAtRest and are mapped
 * to a private three-way state. Each state is compared with the last one seen, which is held in a
 * mutable field, and then converted to the public status. The field is overwritten after every
 * comparison, so each comparison is always made against the state that came directly before.
 */
package io.mimi.sdk.core.internal.processing.recommendation.detection

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationTrigger
import io.mimi.sdk.core.model.tests.MimiTestResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class UserTestResultsChangedDetector(
    private val testResultsFlow: Flow<AsyncState<MimiTestResults?>>,
) : RecommendationTriggerDetector {

    /**
     * The last state seen by the filter, compared against the next one to detect a change.
     */
    private var previousTestResults: UserTestResultsState? = null

    /**
     * One instance holds a single previous state, so every collection of this flow reads and
     * updates the same field.
     */
    override fun detect(): Flow<RecommendationTrigger> =
        testResultsFlow.filterAtRest()
            .map { testResults -> toUserTestResultsState(testResults) }
            .filter { testResultsState -> filterIsTestResultsChange(testResultsState).also { previousTestResults = testResultsState } }
            .map { testResultsState -> RecommendationTrigger.UserTestResultsChanged(testResultsState.asStatus()) }

    private sealed class UserTestResultsState {

        /**
         * No test results value is available at all. This is different from [HasNoTestResults].
         */
        object Undefined : UserTestResultsState()

        object HasNoTestResults : UserTestResultsState()

        data class HasTestResults(val idKey: String) : UserTestResultsState()
    }

    /**
     * The first state ever seen is dropped only if it is Undefined. A first HasNoTestResults or
     * HasTestResults always passes, because the previous state is null.
     */
    private fun filterIsTestResultsChange(testResultsState: UserTestResultsState): Boolean =
        when (testResultsState) {
            is UserTestResultsState.Undefined -> previousTestResults != null
            is UserTestResultsState.HasNoTestResults -> previousTestResults.isTestResultsChange(testResultsState)
            is UserTestResultsState.HasTestResults -> previousTestResults.isTestResultsChange(testResultsState)
        }

    private fun UserTestResultsState?.isTestResultsChange(noTestResultsState: UserTestResultsState.HasNoTestResults): Boolean =
        if (this == null) {
            true
        } else {
            when (this) {
                is UserTestResultsState.Undefined -> true
                is UserTestResultsState.HasNoTestResults -> false
                is UserTestResultsState.HasTestResults -> true
            }
        }

    /**
     * Two HasTestResults states count as different only when their id keys differ. For example,
     * "a|b" followed by "a|c" emits, while "a|b" seen twice does not.
     */
    private fun UserTestResultsState?.isTestResultsChange(testResultsState: UserTestResultsState.HasTestResults): Boolean =
        if (this == null) {
            true
        } else {
            when (this) {
                is UserTestResultsState.Undefined -> true
                is UserTestResultsState.HasNoTestResults -> true
                is UserTestResultsState.HasTestResults -> this.idKey != testResultsState.idKey
            }
        }

    /**
     * Joins the mt and ptt ids with "|", and a missing id becomes the text "null". For example, mt
     * id "7" with no ptt gives "7|null".
     */
    private fun MimiTestResults.testResultsIdKey(): String =
        this.mt?.id + "|" + this.ptt?.id

    private fun toUserTestResultsState(testResults: MimiTestResults?): UserTestResultsState =
        when {
            // A null value maps to Undefined, which is kept separate from a results object that
            // holds no tests.
            testResults == null -> UserTestResultsState.Undefined
            testResults.hasTestResults() -> UserTestResultsState.HasTestResults(testResults.testResultsIdKey())
            else -> UserTestResultsState.HasNoTestResults
        }

    private fun UserTestResultsState.asStatus(): UserTestResultsStatus =
        when (this) {
            is UserTestResultsState.Undefined -> UserTestResultsStatus.Undefined
            is UserTestResultsState.HasNoTestResults -> UserTestResultsStatus.HasNoTestResults
            is UserTestResultsState.HasTestResults -> UserTestResultsStatus.HasTestResults
        }
}
