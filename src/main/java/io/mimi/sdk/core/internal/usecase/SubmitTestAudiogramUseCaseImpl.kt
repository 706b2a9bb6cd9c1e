/*
 * Submits left and right audiograms with metadata through the tests API and returns that response
 * to the caller. After the submit, it refreshes the tests repository's latestTestResults by
 * fetching them from the API and mapping them with LatestTestResultsMapper.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.tests.TestsApiClient
import io.mimi.sdk.core.internal.tests.TestsRepository
import io.mimi.sdk.core.internal.update.AsyncUpdate
import io.mimi.sdk.core.internal.update.applyToAndIgnoreException
import io.mimi.sdk.core.internal.update.replace
import io.mimi.sdk.core.mapper.response.LatestTestResultsMapper
import io.mimi.sdk.core.model.tests.MimiSubmitAudiogramResponse
import io.mimi.sdk.core.model.tests.MimiTestAudiogram
import io.mimi.sdk.core.model.tests.TestAudiogramMetadata
import io.mimi.sdk.core.util.TAG

internal class SubmitTestAudiogramUseCaseImpl(
    private val testsApiClient: TestsApiClient,
    private val testsRepository: TestsRepository,
    private val latestTestResultsMapper: LatestTestResultsMapper,
): SubmitTestAudiogramUseCase {

    private val tag = TAG

    override suspend operator fun invoke(leftEar: MimiTestAudiogram, rightEar: MimiTestAudiogram, metadata: TestAudiogramMetadata): MimiSubmitAudiogramResponse {
        // If submitAudiogram throws, the also block never runs, so the refresh happens only after
        // a successful submit; also returns the submit response regardless of what the refresh
        // produces.
        return testsApiClient.submitAudiogram(leftEar, rightEar, metadata).also {
            // This refresh uses applyToAndIgnoreException, unlike the plain applyTo used for
            // nickname updates.
            testsRepository.latestTestResults applyToAndIgnoreException {
                AsyncUpdate({ latestTestResultsMapper(testsApiClient.latestTestResults()) }, replace(), tag = tag)
            }
        }
    }
}
