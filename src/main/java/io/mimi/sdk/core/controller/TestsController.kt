/*
 * Declares hearing-test operations: tracking a connected headphone, loading headphones and
 * test-type configuration, loading, paging and deleting test results, and submitting tests or
 * per-ear audiograms. Headphone connection changes are reported through two non-suspending notify
 * calls, connectedMimiHeadphone is nullable, and latestTestResults exposes the latest results as a
 * nullable value inside an AsyncState.
 */
package io.mimi.sdk.core.controller

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.controller.tests.HeadphoneApplicatorConfiguration
import io.mimi.sdk.core.controller.tests.MimiConnectedHeadphone
import io.mimi.sdk.core.model.MimiPagedItems
import io.mimi.sdk.core.model.config.TestParadigm
import io.mimi.sdk.core.model.headphones.Headphone
import io.mimi.sdk.core.model.headphones.MimiHeadphoneIdentifier
import io.mimi.sdk.core.model.tests.HearingTest
import io.mimi.sdk.core.model.tests.MimiSubmitAudiogramResponse
import io.mimi.sdk.core.model.tests.MimiTestAudiogram
import io.mimi.sdk.core.model.tests.MimiTestResult
import io.mimi.sdk.core.model.tests.MimiTestResults
import io.mimi.sdk.core.model.tests.MimiTestType
import io.mimi.sdk.core.model.tests.MimiTestTypeConfiguration
import io.mimi.sdk.core.model.tests.TestAudiogramMetadata
import io.mimi.sdk.core.model.tests.response.MimiSubmitHearingTestResponse

interface TestsController {

    val connectedMimiHeadphone: MimiConnectedHeadphone?

    fun notifyMimiHeadphoneConnected(
        headphoneIdentifier: MimiHeadphoneIdentifier,
        applicatorConfiguration: HeadphoneApplicatorConfiguration? = null,
    )

    fun notifyMimiHeadphoneDisconnected()

    /**
     * Callers that pass no argument get ConnectionType.ALL.
     */
    suspend fun loadHeadphones(connectionType: Headphone.ConnectionType = Headphone.ConnectionType.ALL): List<Headphone>

    /**
     * The headphone identifier may be null, and the filter is a predicate over MimiTestType.
     */
    suspend fun loadTestTypeConfiguration(
        headphoneIdentifier: MimiHeadphoneIdentifier?,
        allowedTestTypesFilter: (MimiTestType) -> Boolean,
    ): MimiTestTypeConfiguration

    val latestTestResults: MimiObservable<AsyncState<MimiTestResults?>>

    suspend fun loadLatestTestResults(): MimiTestResults

    /**
     * Takes a TestParadigm plus page and limit, and returns one MimiPagedItems page of
     * MimiTestResult.
     */
    suspend fun loadTestResults(
        testType: TestParadigm,
        page: Int,
        limit: Int,
    ): MimiPagedItems<MimiTestResult>

    suspend fun deleteTestResult(id: String)

    suspend fun submitTest(
        hearingTest: HearingTest,
    ): MimiSubmitHearingTestResponse

    /**
     * Takes one audiogram for each ear plus one shared metadata value.
     */
    suspend fun submitAudiogram(
        leftEar: MimiTestAudiogram,
        rightEar: MimiTestAudiogram,
        metadata: TestAudiogramMetadata,
    ): MimiSubmitAudiogramResponse
}
