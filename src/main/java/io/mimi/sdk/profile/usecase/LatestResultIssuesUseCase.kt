package io.mimi.sdk.profile.usecase

import io.mimi.sdk.core.model.tests.MimiTestResults
import io.mimi.sdk.profile.results.model.TestResultIssuesReasonsData

/**
 * A use case which accepts latest Tests' result and converts it to a domain model object requried by the UI.
 */
interface LatestResultIssuesUseCase {

    /**
     * @param latestResults The latest MT or PTT result from core SDK.
     *
     * @return the issues from the latest test result to be displayed to the user in the test results view with its reason message
     */
    operator fun invoke(latestResults: MimiTestResults): TestResultIssuesReasonsData?
}
