/*
 * Runs the hearing-test start and finish flow for an activity. It checks that a user is signed in,
 * loads the test configurations, lets a use case pick one, and turns each outcome into a
 * navigation event. Start initialization writes one state flow, which the finish tracking and the
 * final JSON response later read, so they only carry a selected test after a start event has been
 * built. Events go out through a private shared flow that is re-shared with a replay of one. Mimi
 * processing is paused in the view model scope and restored in a separate scope.
 */
package io.mimi.sdk.testflow.activity

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.moshi
import io.mimi.sdk.core.controller.UserController
import io.mimi.sdk.core.controller.processing.InterruptionRequestResult
import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.model.host.MimiAbsoluteVolumeSupportStatus
import io.mimi.sdk.core.model.tests.MimiTestConfiguration
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.testflow.activity.model.TestConfigurationsFailure
import io.mimi.sdk.testflow.activity.model.TestFlowNavigationEvent
import io.mimi.sdk.testflow.activity.model.TestFlowStartConfiguration
import io.mimi.sdk.testflow.activity.model.TestFlowState
import io.mimi.sdk.testflow.activity.usecase.BuildPttTestFlowStartConfiguration
import io.mimi.sdk.testflow.activity.usecase.DisableMimiProcessingUseCase
import io.mimi.sdk.testflow.activity.usecase.DisableMimiProcessingUseCaseImpl
import io.mimi.sdk.testflow.activity.usecase.GetMimiConnectedHeadphoneUseCase
import io.mimi.sdk.testflow.activity.usecase.GetMimiConnectedHeadphoneUseCaseImpl
import io.mimi.sdk.testflow.activity.usecase.IsBleAudioHeadphoneConnection
import io.mimi.sdk.testflow.activity.usecase.IsBleAudioHeadphoneConnectionImpl
import io.mimi.sdk.testflow.activity.usecase.LoadTestTypeConfigurationsUseCase
import io.mimi.sdk.testflow.activity.usecase.LoadTestTypeConfigurationsUseCaseImpl
import io.mimi.sdk.testflow.activity.usecase.RestoreMimiProcessingUseCase
import io.mimi.sdk.testflow.activity.usecase.RestoreMimiProcessingUseCaseImpl
import io.mimi.sdk.testflow.activity.usecase.SelectTestTypeConfigurationsUseCase
import io.mimi.sdk.testflow.activity.usecase.SelectTestTypeConfigurationsUseCaseImpl
import io.mimi.sdk.testflow.activity.usecase.TestLaunchAction
import io.mimi.sdk.testflow.analytics.IsAccessibilityTalkBackEnabledUseCase
import io.mimi.sdk.testflow.analytics.TrackAbsVolSupportedFailureUseCase
import io.mimi.sdk.testflow.analytics.TrackPartnerHeadphoneConnectedUseCase
import io.mimi.sdk.testflow.analytics.TrackTestFlowFinishUseCase
import io.mimi.sdk.testflow.analytics.TrackTestFlowStartUseCase
import io.mimi.sdk.testflow.flowfactory.TestFlowData
import io.mimi.sdk.testflow.flowfactory.TestFlowResponse
import io.mimi.sdk.testflow.flowfactory.VolumeAdjustmentType
import io.mimi.sdk.testflow.shared.QueryIsAbsoluteVolumeSupported
import io.mimi.sdk.testflow.shared.QueryIsAbsoluteVolumeSupportedImpl
import io.mimi.sdk.testflow.shared.headphones.BluetoothHeadphoneProviderImpl
import io.mimi.sdk.testflow.shared.volume.AudioManagerWrapperImpl
import io.mimi.sdk.testflow.shared.volume.MediaVolumeProvider
import io.mimi.sdk.testflow.shared.volume.MediaVolumeProviderImpl
import io.mimi.sdk.testflow.util.toHeadphone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Most collaborators default to MimiCore objects. The three parameters without defaults need an
 * Application, so the Factory below supplies them. processingSession is read once here, so both
 * processing use cases act on the session that was active at construction. The PTT builder's
 * default is built from the other parameters, so replacing one of them also changes what the
 * default builder uses.
 */
internal class TestFlowViewModel(
    private val testFlowState: MutableStateFlow<TestFlowState> = MutableStateFlow(TestFlowState()),
    private val userController: UserController = MimiCore.userController,
    private val restoreMimiProcessingScope: CoroutineScope = GlobalScope,
    processingSession: ProcessingSession? = MimiCore.processingController.activeSession.state,
    private val disableMimiProcessingUseCase: DisableMimiProcessingUseCase = DisableMimiProcessingUseCaseImpl(processingSession),
    private val restoreMimiProcessingUseCase: RestoreMimiProcessingUseCase = RestoreMimiProcessingUseCaseImpl(processingSession),
    private val loadTestTypeConfigurationsUseCase: LoadTestTypeConfigurationsUseCase = LoadTestTypeConfigurationsUseCaseImpl(MimiCore.testsController),
    private val selectTestTypeConfigurationUseCase: SelectTestTypeConfigurationsUseCase = SelectTestTypeConfigurationsUseCaseImpl(),
    private val getMimiConnectedHeadphoneUseCase: GetMimiConnectedHeadphoneUseCase = GetMimiConnectedHeadphoneUseCaseImpl(MimiCore.testsController),
    private val isAbsoluteVolumeSupportedQuery: QueryIsAbsoluteVolumeSupported = QueryIsAbsoluteVolumeSupportedImpl(),
    private val mediaVolumeProvider: MediaVolumeProvider,
    private val isBleAudioConnectionUseCase: IsBleAudioHeadphoneConnection,
    private val isAccessibilityTalkBackEnabledUseCase: IsAccessibilityTalkBackEnabledUseCase,
    private val trackTestFlowStartUseCase: TrackTestFlowStartUseCase = TrackTestFlowStartUseCase(),
    private val trackTestFlowFinishUseCase: TrackTestFlowFinishUseCase = TrackTestFlowFinishUseCase(),
    private val trackPartnerHeadphoneConnectedUseCase: TrackPartnerHeadphoneConnectedUseCase = TrackPartnerHeadphoneConnectedUseCase(),
    private val trackAbsVolSupportedFailureUseCase: TrackAbsVolSupportedFailureUseCase = TrackAbsVolSupportedFailureUseCase(),
    private val buildPttTestFlowStartConfigurationConfiguration: BuildPttTestFlowStartConfiguration = BuildPttTestFlowStartConfiguration(
        getMimiConnectedHeadphoneUseCase,
        isAbsoluteVolumeSupportedQuery,
        isBleAudioConnectionUseCase,
        mediaVolumeProvider,
        trackPartnerHeadphoneConnectedUseCase,
        trackAbsVolSupportedFailureUseCase

    )

) : ViewModel() {
    private val log: Log by Log
    private val _navigationFlow = MutableSharedFlow<TestFlowNavigationEvent>()

    // SharingStarted.Eagerly starts collecting in viewModelScope at once and replays the latest
    // event to new collectors. The source flow has no buffer of its own, so each emit waits until
    // this sharer takes the event. onEach comes after shareIn, so the log line runs once per
    // collector: two collectors log every event twice.
    internal val navigationFlow =
        _navigationFlow
            .asSharedFlow()
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)
            .onEach { log.d("TestFlow Navigation event: $it") }

    // TalkBack status is read when this is called, not cached.
    fun trackTestFlowStarted() {
        trackTestFlowStartUseCase(isAccessibilityTalkBackEnabledUseCase())
    }

    fun trackTestFlowFinished() {
        // If no start configuration has been stored yet, for example when the request ended in
        // test selection or failure, nothing is tracked.
        testFlowState.value.testFlowStartConfiguration?.let {
            trackTestFlowFinishUseCase(it.selectedTest)
        }
    }

    // Only Ptt and Mt are handled. Any other configuration type leaves the state as it was, so the
    // start configuration read afterwards is whatever an earlier call stored, or null.
    private suspend fun initializeTestFlowStartState(configuration: MimiTestConfiguration) {
        if (configuration is MimiTestConfiguration.Ptt) {
            initializePttData(configuration)
        } else if (configuration is MimiTestConfiguration.Mt) {
            initializeMtData()
        }
    }

    private suspend fun initializePttData(config: MimiTestConfiguration.Ptt) {
        // The builder suspends and was constructed with the headphone, absolute-volume, BLE,
        // media-volume and tracking collaborators from the constructor.
        val configuration = buildPttTestFlowStartConfigurationConfiguration.build(config)
        // The whole state is replaced, so data from an earlier run is discarded. The used
        // headphone is taken from the configuration's metadata.
        testFlowState.value = TestFlowState(
            configuration,
            TestFlowData(usedHeadphone = config.metadata.headphone.toHeadphone())
        )
    }

    private fun initializeMtData() {
        // MT needs no device queries. It always uses manual volume adjustment and an UNKNOWN
        // absolute-volume status.
        val messageTestConfiguration = TestFlowStartConfiguration(
            TestType.MT,
            VolumeAdjustmentType.Manual,
            MimiAbsoluteVolumeSupportStatus.UNKNOWN
        )
        val mutableTestFlowData = TestFlowData()

        testFlowState.value = TestFlowState(messageTestConfiguration, mutableTestFlowData)
    }

    // Runs in viewModelScope, so it is cancelled when the view model is cleared. Only
    // MimiCoreException is turned into a Failure event; other exception types propagate out of the
    // coroutine.
    fun requestTestFlow() {
        viewModelScope.launch {
            try {
                // A null user makes this throw into the catch below, so the caller receives a
                // ConfigurationFetchFailure event rather than a silent stop.
                if (userController.mimiUser.state.value == null) {
                    throw MimiCoreException.Generic("The user seems not to be authenticated.")
                }
                val configurations = loadTestTypeConfigurationsUseCase()
                val testConfigurationAction = selectTestTypeConfigurationUseCase(configurations)
                val navigationEvent = prepareNextNavigationEvent(testConfigurationAction)
                _navigationFlow.emit(navigationEvent)
            } catch (e: MimiCoreException) {
                log.w("Failed getting the test type configurations", e)
                // A null localized message becomes an empty string.
                _navigationFlow.emit(
                    TestFlowNavigationEvent.Failure(
                        TestConfigurationsFailure.ConfigurationFetchFailure(
                            message = e.localizedMessage.orEmpty()
                        )
                    )
                )
            }
        }
    }

    // Used after a TestTypeSelection event, once the user has picked a test. It does not repeat
    // the sign-in check or the configuration loading.
    fun startUserSelectedTestFlow(testConfiguration: MimiTestConfiguration) {
        viewModelScope.launch {
            val event = initializeForStartEvent(
                testConfiguration = testConfiguration,
                fromUserTestSelection = true
            )
            _navigationFlow.emit(event)
        }
    }

    // The order matters: the state is written first and then read back. The requireNotNull throws
    // IllegalArgumentException if initialization stored no start configuration.
    private suspend fun initializeForStartEvent(
        testConfiguration: MimiTestConfiguration,
        fromUserTestSelection: Boolean
    ) : TestFlowNavigationEvent.StartTestFlow {
        initializeTestFlowStartState(testConfiguration)
        val testFlowStartConfiguration =
            requireNotNull(testFlowState.value.testFlowStartConfiguration) {
                "No TestConfiguration was defined when attempting to start the PTT TestFlow"
            }
        // The event carries this state's data object itself, so the test screens and finalizeTest
        // share it.
        val mutableTestFlowData = testFlowState.value.mutableTestFlowData
        return TestFlowNavigationEvent.StartTestFlow(
            configuration = testFlowStartConfiguration,
            mutableTestFlowData = mutableTestFlowData,
            fromUserTestSelection = fromUserTestSelection // if true it is coming from Test selection UI, otherwise it is directly from request
        )
    }

    // Example: Launch with a Ptt configuration builds PTT state and yields StartTestFlow with
    // fromUserTestSelection false. UserSelectionRequired forwards the sorted list unchanged.
    // NoSupportedTestTypes yields a NoConfigurationsFound failure.
    private suspend fun prepareNextNavigationEvent(testAction: TestLaunchAction): TestFlowNavigationEvent {
        return when (testAction) {
            is TestLaunchAction.Launch -> {
                initializeForStartEvent(
                    testConfiguration = testAction.testConfiguration,
                    fromUserTestSelection = false)
            }
            is TestLaunchAction.UserSelectionRequired -> {
                TestFlowNavigationEvent.TestTypeSelection(testAction.sortedTestsConfigurations)
            }
            TestLaunchAction.NoSupportedTestTypes -> {
                TestFlowNavigationEvent.Failure(TestConfigurationsFailure.NoConfigurationsFound)
            }
        }
    }

    // The current state is converted and serialized to a JSON string with the shared moshi
    // instance, and the FinishTestFlow event carries that string.
    fun finalizeTest() {
        viewModelScope.launch {
            val response = moshi.adapter(TestFlowResponse::class.java).toJson(testFlowState.value.toTestFlowResponse())
            _navigationFlow.emit(TestFlowNavigationEvent.FinishTestFlow(response))
        }
    }
    // selectedTest is null when no start configuration was stored. The other fields come straight
    // from the shared test data.
    private fun TestFlowState.toTestFlowResponse(): TestFlowResponse =
        TestFlowResponse(
            hteVersion = mutableTestFlowData.hteVersion,
            usedHeadphone = mutableTestFlowData.usedHeadphone,
            hearingTestResults = mutableTestFlowData.hearingTestResults,
            selectedTest = testFlowStartConfiguration?.selectedTest,
            embeddedSubmitResponse = mutableTestFlowData.embeddedSubmitResponse
        )


    /**
     * Interrupt MimiProcessing from happening while PTT Hearing Test is running. If no session is active, this is set as a no-op
     */
    fun disableMimiProcessing() {
        // The use case returns null when there is no session, so that case is only logged at debug
        // level.
        viewModelScope.launch {

            when (val disableResult = disableMimiProcessingUseCase()) {
                is InterruptionRequestResult.Failure -> log.w("Failed to disable Mimi Processing for hearing test: $disableResult")
                is InterruptionRequestResult.Success -> log.d("Mimi Processing was successfully disabled for hearing test")
                null -> log.d("Mimi Processing was unavailable to disable")
            }
        }
    }

    /**
     * Resume MimiProcessing after PTT Hearing Test has ended. If no session is active, this is set as a no-op
     */
    fun restoreMimiProcessing() {
        // restoreMimiProcessingScope defaults to GlobalScope, so the restore is not cancelled when
        // viewModelScope is cleared at the end of the test.
        restoreMimiProcessingScope.launch {
            when (val restoreResult = restoreMimiProcessingUseCase()) {
                is InterruptionRequestResult.Failure -> log.w("Failed to restore Mimi Processing after hearing test: $restoreResult")
                is InterruptionRequestResult.Success -> log.d("Mimi Processing state was successfully restored after hearing test")
                null -> log.d("Mimi Processing was unavailable to restore")
            }
        }
    }

    internal companion object {

        /**
         * The factory builds the Android-dependent volume, Bluetooth and accessibility
         * collaborators from the Application in the creation extras. All other parameters take
         * their defaults.
         */
        internal val Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // checkNotNull throws IllegalStateException if the extras carry no Application.
                val application: Application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                // modelClass is ignored: a TestFlowViewModel is always returned and cast to T
                // without a check.
                return TestFlowViewModel(
                    mediaVolumeProvider = MediaVolumeProviderImpl(AudioManagerWrapperImpl(application)),
                    isBleAudioConnectionUseCase = IsBleAudioHeadphoneConnectionImpl(BluetoothHeadphoneProviderImpl(application)),
                    isAccessibilityTalkBackEnabledUseCase = IsAccessibilityTalkBackEnabledUseCase(application)
                ) as T
            }
        }

    }
}
