/*
 * Implements TestsController as a thin layer where each public member forwards to one injected use
 * case and hands back its result unchanged. Fetching, submitting, deleting and caching hearing
 * test results, headphones and test configurations are all done in those use cases. The secondary
 * constructor builds the default use cases from one API client and one TestsRepository, so the use
 * cases that read or write latest results and the connected headphone share that repository.
 * Connected-headphone state goes through the get and set use cases: the notify methods write it
 * and connectedMimiHeadphone reads it back.
 */
package io.mimi.sdk.core.internal.tests

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.api.tests.TestsApiClient
import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.controller.TestsController
import io.mimi.sdk.core.controller.tests.HeadphoneApplicator
import io.mimi.sdk.core.controller.tests.HeadphoneApplicatorConfiguration
import io.mimi.sdk.core.controller.tests.HeadphoneNotificationReceiver
import io.mimi.sdk.core.controller.tests.MimiConnectedHeadphone
import io.mimi.sdk.core.internal.usecase.DeleteTestResultsUseCase
import io.mimi.sdk.core.internal.usecase.DeleteTestResultsUseCaseImpl
import io.mimi.sdk.core.internal.usecase.GetLatestTestResultsUseCase
import io.mimi.sdk.core.internal.usecase.GetLatestTestResultsUseCaseImpl
import io.mimi.sdk.core.internal.usecase.GetMimiConnectedHeadphoneUseCase
import io.mimi.sdk.core.internal.usecase.GetMimiConnectedHeadphoneUseCaseImpl
import io.mimi.sdk.core.internal.usecase.LoadHeadphonesUseCase
import io.mimi.sdk.core.internal.usecase.LoadHeadphonesUseCaseImpl
import io.mimi.sdk.core.internal.usecase.LoadLatestTestResultsUseCase
import io.mimi.sdk.core.internal.usecase.LoadMimiTestConfigurationsUseCase
import io.mimi.sdk.core.internal.usecase.LoadMimiTestConfigurationsUseCaseImpl
import io.mimi.sdk.core.internal.usecase.LoadTestResultsUseCase
import io.mimi.sdk.core.internal.usecase.LoadTestResultsUseCaseImpl
import io.mimi.sdk.core.internal.usecase.SetMimiConnectedHeadphoneUseCase
import io.mimi.sdk.core.internal.usecase.SetMimiConnectedHeadphoneUseCaseImpl
import io.mimi.sdk.core.internal.usecase.SubmitTestAudiogramUseCase
import io.mimi.sdk.core.internal.usecase.SubmitTestAudiogramUseCaseImpl
import io.mimi.sdk.core.internal.usecase.SubmitTestForResultUseCase
import io.mimi.sdk.core.internal.usecase.SubmitTestForResultUseCaseImpl
import io.mimi.sdk.core.mapper.response.LatestTestResultsMapper
import io.mimi.sdk.core.mapper.response.PagedMimiTestResultsMapper
import io.mimi.sdk.core.mapper.response.TestResultMapper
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
import io.mimi.sdk.core.util.BuildInfoProvider
import io.mimi.sdk.core.util.BuildInfoProviderImpl

/**
 * Each dependency is typed as a use case interface, so any one can be swapped without touching the
 * others.
 */
internal class TestsControllerImpl(
    private val getLatestTestResultsUseCase: GetLatestTestResultsUseCase,
    private val loadLatestTestResultsUseCase: LoadLatestTestResultsUseCase,
    private val submitTestForResultUseCase: SubmitTestForResultUseCase,
    private val deleteTestResultsUseCase: DeleteTestResultsUseCase,
    private val loadTestResultsUseCase: LoadTestResultsUseCase,
    private val loadHeadphonesUseCase: LoadHeadphonesUseCase,
    private val getMimiConnectedHeadphoneUseCase: GetMimiConnectedHeadphoneUseCase,
    private val setMimiConnectedHeadphoneUseCase: SetMimiConnectedHeadphoneUseCase,
    private val loadMimiTestConfigurationsUseCase: LoadMimiTestConfigurationsUseCase,
    private val submitTestAudiogramUseCase: SubmitTestAudiogramUseCase,
) : TestsController {

    /**
     * Builds the default use case implementations. loadLatestTestResultsUseCase is taken as given
     * rather than built here. Each use case gets its own fresh mapper instances, and
     * buildInfoProvider, which defaults to BuildInfoProviderImpl, is used only by the headphone
     * loader.
     */
    @Suppress("unused")
    internal constructor(
        testsApiClient: TestsApiClient,
        testsRepository: TestsRepository,
        loadLatestTestResultsUseCase: LoadLatestTestResultsUseCase,
        buildInfoProvider: BuildInfoProvider = BuildInfoProviderImpl(),
    ) : this(
        getLatestTestResultsUseCase = GetLatestTestResultsUseCaseImpl(testsRepository),
        loadLatestTestResultsUseCase = loadLatestTestResultsUseCase,
        submitTestForResultUseCase = SubmitTestForResultUseCaseImpl(
            testsApiClient,
            testsRepository,
            TestResultMapper(),
            LatestTestResultsMapper(
                testResultMapper = TestResultMapper()
            )
        ),
        deleteTestResultsUseCase = DeleteTestResultsUseCaseImpl(
            testsApiClient,
            testsRepository,
            LatestTestResultsMapper(
                testResultMapper = TestResultMapper()
            )
        ),
        loadTestResultsUseCase = LoadTestResultsUseCaseImpl(
            testsApiClient,
            PagedMimiTestResultsMapper(TestResultMapper())
        ),
        loadHeadphonesUseCase = LoadHeadphonesUseCaseImpl(testsApiClient, buildInfoProvider),
        getMimiConnectedHeadphoneUseCase = GetMimiConnectedHeadphoneUseCaseImpl(testsRepository),
        setMimiConnectedHeadphoneUseCase = SetMimiConnectedHeadphoneUseCaseImpl(testsRepository),
        loadMimiTestConfigurationsUseCase = LoadMimiTestConfigurationsUseCaseImpl(testsApiClient),
        submitTestAudiogramUseCase = SubmitTestAudiogramUseCaseImpl(
            testsApiClient,
            testsRepository,
            LatestTestResultsMapper(
                testResultMapper = TestResultMapper()
            )
        )
    )

    /**
     * Assigned once at construction, so every read returns the same observable; unlike
     * connectedMimiHeadphone, it is not a getter.
     */
    override val latestTestResults: MimiObservable<AsyncState<MimiTestResults?>> =
        getLatestTestResultsUseCase.invoke()

    /**
     * Suspends until the use case finishes and returns its value as is.
     */
    override suspend fun loadLatestTestResults(): MimiTestResults {
        return loadLatestTestResultsUseCase.invoke()
    }

    /**
     * The hearing test is passed straight through; any exception from the use case is not caught
     * here and reaches the caller.
     */
    override suspend fun submitTest(hearingTest: HearingTest): MimiSubmitHearingTestResponse {
        return submitTestForResultUseCase.invoke(hearingTest)
    }

    /**
     * Only the id is forwarded, and nothing is returned; failures surface as exceptions from the
     * use case.
     */
    override suspend fun deleteTestResult(id: String) {
        deleteTestResultsUseCase.invoke(id)
    }

    /**
     * testType, page and limit are forwarded unchecked, so which values are valid, including zero
     * or negative ones, is decided by the use case.
     */
    override suspend fun loadTestResults(
        testType: TestParadigm,
        page: Int,
        limit: Int
    ): MimiPagedItems<MimiTestResult> {
        return loadTestResultsUseCase.invoke(testType, page, limit)
    }

    /**
     * The connection type is forwarded as is, and the returned list is passed through unchanged.
     */
    override suspend fun loadHeadphones(connectionType: Headphone.ConnectionType): List<Headphone> {
        return loadHeadphonesUseCase.invoke(connectionType)
    }

    /**
     * The custom getter calls the use case on every access, so the value is never cached in this
     * class.
     */
    override val connectedMimiHeadphone: MimiConnectedHeadphone?
        get() = getMimiConnectedHeadphoneUseCase.invoke()

    /**
     * Each call builds a new MimiConnectedHeadphone with a fresh HeadphoneNotificationReceiver. A
     * null configuration gives a null applicator; otherwise the three configuration callbacks are
     * copied into a HeadphoneApplicator.
     */
    override fun notifyMimiHeadphoneConnected(
        headphoneIdentifier: MimiHeadphoneIdentifier,
        applicatorConfiguration: HeadphoneApplicatorConfiguration?
    ) {
        setMimiConnectedHeadphoneUseCase.invoke(
            MimiConnectedHeadphone(
                headphoneIdentifier = headphoneIdentifier,
                notificationReceiver = HeadphoneNotificationReceiver(),
                applicator = applicatorConfiguration?.let { config ->
                    HeadphoneApplicator(
                        isAbsoluteVolumeSupported = config.onIsAbsoluteVolumeSupported,
                        sendHearingTestStartCommand = config.onSendHearingTestStartCommand,
                        sendHearingTestEndCommand = config.onSendHearingTestEndCommand,
                    )
                }
            )
        )
    }

    /**
     * Disconnection is written as null through the same setter that records a connection.
     */
    override fun notifyMimiHeadphoneDisconnected() {
        setMimiConnectedHeadphoneUseCase.invoke(null)
    }

    @Throws(MimiCoreException::class)
    override suspend fun loadTestTypeConfiguration(
        headphoneIdentifier: MimiHeadphoneIdentifier?,
        allowedTestTypesFilter: ((MimiTestType) -> Boolean)
    ): MimiTestTypeConfiguration {
        return loadMimiTestConfigurationsUseCase.invoke(headphoneIdentifier, allowedTestTypesFilter)
    }

    /**
     * Both ears and the metadata are sent together in one use case call.
     */
    override suspend fun submitAudiogram(
        leftEar: MimiTestAudiogram,
        rightEar: MimiTestAudiogram,
        metadata: TestAudiogramMetadata
    ): MimiSubmitAudiogramResponse {
        return submitTestAudiogramUseCase.invoke(leftEar, rightEar, metadata)
    }
}
